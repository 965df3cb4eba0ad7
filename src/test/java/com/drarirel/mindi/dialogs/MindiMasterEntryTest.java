package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class MindiMasterEntryTest extends LobbyAppTest {

    @Test
    public void theEntryShowsTheDaysLeftAndTakesTheLoaderDown() throws Exception {
        Dashboard lobby = loginAsGuest();
        // the event ends in 200000 s (and a few more while the request travels): 2 days and 7 hours
        Field end = Class.forName("standin.LobbyEvents").getDeclaredField("MASTER_END");
        end.setAccessible(true);
        end.setLong(null, System.currentTimeMillis() + 200030 * 1000L);

        lobby.findViewById(R.id.lobby_master).performClick();
        Dialog master = dialogWith(R.id.point_event);
        assertEquals("0/100", ((TextView) master.findViewById(R.id.point_event)).getText().toString());
        assertEquals(100, ((SeekBar) master.findViewById(R.id.seekBar)).getMax());
        assertEquals(PrefrenceManager.formatCompact(5000), ((TextView) master.findViewById(R.id.reward_txt)).getText().toString());
        // the loader the tap showed goes when the event comes, so the lobby can be used again
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("the loader is still up", d instanceof LoadingDialog && d.isShowing());
        }
        waitUntil("TMS", 5000, () -> text(lobby, R.id.lobby_master_timer).equals("2D 07H"));
        assertEquals("2D 07H", ((TextView) master.findViewById(R.id.event_timer)).getText().toString());

        // the event ends in a second: the stand-in's OTM stops and hides the lobby's board
        end.setLong(null, System.currentTimeMillis() + 1000);
        waitUntil("OTM", 5000, () -> lobby.findViewById(R.id.lobby_master).getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.GONE, lobby.findViewById(R.id.lobby_master_timer).getVisibility());
        // its message shows as the lobby shows a server's text
        Dialog over = dialogWith(R.id.msg);
        assertEquals("The Mindi Master event is over.", ((TextView) over.findViewById(R.id.msg)).getText().toString());
        over.findViewById(R.id.yes).performClick();
        assertFalse(over.isShowing());
        // and the free-chips dialog's free-gold panel with it
        lobby.findViewById(R.id.lobby_free_chips).performClick();
        assertEquals(android.view.View.GONE, dialogWith(R.id.free_chips_bg).findViewById(R.id.frm_free_gold).getVisibility());
    }
}
