/*
 * Shows the scratch card dialog twice on the lobby. Closed at once, it pays nothing. On the second
 * showing, btn3 first plays the rewarded video, and the server's answer credits the shown chips. A
 * second btn3 tap collects them and closes the dialog, after which the lobby's gold label counts
 * up from the old balance.
 */
package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import standin.Player;

public class ScratchCardTest extends LobbyAppTest {

    @Test
    public void aVideoWinsTheScratchCardsChips() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        long gold = player.gold;
        ShadowChoreographer.setPaused(true);
        lobby.dialogs.showScratchCardDialog();
        Dialog card = dialogWith(R.id.scratch_frm);
        // closed before a video: nothing is won
        card.findViewById(R.id.close).performClick();
        assertFalse(card.isShowing());
        assertEquals(gold, player.gold);

        lobby.dialogs.showScratchCardDialog();
        Dialog card2 = dialogWith(R.id.scratch_frm);
        // Turns the shown amount into a number: "1,500" becomes 1500 and "5K" becomes 5000.
        long won = Long.parseLong(((TextView) card2.findViewById(R.id.earn_chips)).getText().toString().replace(",", "").replace("K", "000"));
        card2.findViewById(R.id.btn3).performClick();
        waitUntil("VR", 10000, () -> player.gold == gold + won);
        waitUntil("the gold", 5000, () -> text(lobby, R.id.lobby_gold).equals(PrefrenceManager.formatCompact(player.gold)));
        idle(1100);
        card2.findViewById(R.id.btn3).performClick();
        assertFalse(card2.isShowing());
        // collected: the lobby's gold counts the chips up, from the gold before them
        assertEquals(PrefrenceManager.formatCompact(gold), text(lobby, R.id.lobby_gold));
        waitUntil("the chips counted in", 5000, () -> text(lobby, R.id.lobby_gold).equals(PrefrenceManager.formatCompact(player.gold)));
    }
}
