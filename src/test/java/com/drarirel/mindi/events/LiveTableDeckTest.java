/*
 * Checks that the deck count chosen in the create-table dialog sets the win value shown, and that
 * the dialog opens again on one deck. The boot is read from the list behind the boot seek bar, and
 * its win values are compared through formatCompact.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LiveTable;
import com.drarirel.mindi.model.BootModel;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import app.socket.EventSender;

public class LiveTableDeckTest extends EventsAppTest {
    /** Three decks show the boot's three-deck win; the create-table dialog opens again on one deck and its win. */
    @Test
    public void theDeckPicksTheWinShown() throws Exception {
        LiveTable live = opened(lobby(), LiveTable.class, EventSender::sendLoadOptions);
        live.findViewById(R.id.create_table).performClick();
        Dialog create = dialogWith(R.id.create_table_btn);
        // The seek bar's progress is used as the index into GameHelper.pendingItems, and the item
        // there is taken to be a BootModel.
        BootModel boot = (BootModel) GameHelper.pendingItems.get(((SeekBar) create.findViewById(R.id.seekBar_boot)).getProgress());
        // Two taps on deck_right reach the choice whose win comes from getWinbv3.
        create.findViewById(R.id.deck_right).performClick();
        create.findViewById(R.id.deck_right).performClick();
        assertEquals(PrefrenceManager.formatCompact(boot.getWinbv3()), ((TextView) create.findViewById(R.id.info_value1)).getText().toString());
        create.findViewById(R.id.close).performClick();
        idle(1100);
        live.findViewById(R.id.create_table).performClick();
        Dialog again = dialogWith(R.id.create_table_btn);
        // The dialog opened a second time starts again at "1 Deck" and shows getWinbv, not the
        // three-deck win chosen before.
        assertEquals("1 Deck", ((TextView) again.findViewById(R.id.deck_type)).getText().toString());
        assertEquals(PrefrenceManager.formatCompact(boot.getWinbv()), ((TextView) again.findViewById(R.id.info_value1)).getText().toString());
    }
}
