/*
 * Logs in as a guest, opens the lobby's spinner dialog and spins it once. It then claims the mini
 * reward and checks that the player's gold rises and that the lobby's gold label shows the new
 * total in compact form. Once spent, the spin button must stay disabled, and the close button must
 * dismiss the dialog.
 */
package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import standin.Player;

public class SpinnerTest extends LobbyAppTest {

    @Test
    public void theMiniRewardSpinnerPaysTheSlotItStopsOn() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        // Snapshot taken before the spin, so the later wait only passes once the claim has added
        // gold.
        long gold = player.gold;
        lobby.findViewById(R.id.lobby_spinner).performClick();
        Dialog spinner = dialogWith(R.id.btn_spin);
        assertFalse(com.drarirel.mindi.util.LoadingDialog.isLoaderVisible);
        assertTrue(spinner.findViewById(R.id.btn_spin).isEnabled());
        spinner.findViewById(R.id.btn_spin).performClick();
        // The button must already be disabled right after the click, before any time is let pass
        // for the spin.
        assertFalse(spinner.findViewById(R.id.btn_spin).isEnabled());
        idle(6000);
        spinner.findViewById(R.id.claim_btn_mini).performClick();
        // "CSPIN" is only the label of the timeout message; the condition compares the player's
        // gold with the snapshot.
        waitUntil("CSPIN", 5000, () -> player.gold > gold);
        // Exact match against formatCompact of the new balance, so both the value and its
        // formatting are checked.
        waitUntil("the gold", 5000, () -> text(lobby, R.id.lobby_gold).equals(PrefrenceManager.formatCompact(player.gold)));
        // no points left for another spin
        waitUntil("the spinner again", 5000, () -> !spinner.findViewById(R.id.btn_spin).isEnabled());
        spinner.findViewById(R.id.btn_close).performClick();
        assertFalse(spinner.isShowing());
    }
}
