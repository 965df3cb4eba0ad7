/*
 * Opens the lobby's free-chips dialog again and again and taps each tile. Each tile must start its
 * place: HollywoodTable, MiniGame and GemsConverter, with the close tile only shutting the dialog.
 * With the Mindi-master event set to 600 s, the free-gold panel hides the mini-game and shows a
 * countdown. Its spinner's claim raises the player's gold on the server. On a later opening, the
 * panel's countdown must match the lobby's master timer rather than restart.
 */
package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.GemsConverter;
import com.drarirel.mindi.activity.HollywoodTable;
import com.drarirel.mindi.activity.MiniGame;
import com.drarirel.mindi.lobby.LobbyAppTest;

import org.junit.Test;

import standin.Player;

public class FreeChipsTest extends LobbyAppTest {

    @Test
    public void eachFreeChipsGameOpensItsPlace() throws Exception {
        // the Mindi-master event runs ten minutes, which the lobby's board counts down by the second
        System.setProperty("stub.server.master", "600");
        Dashboard lobby = loginAsGuest();
        lobby.findViewById(R.id.lobby_free_chips).performClick();
        Dialog chips = dialogWith(R.id.free_chips_bg);
        chips.findViewById(R.id.play_now1).performClick();
        assertFalse(chips.isShowing());
        // next builds and resumes the started HollywoodTable from its intent; null until it has
        // been started.
        waitUntil("the Hollywood table", 5000, () -> next(lobby, HollywoodTable.class) != null);
        idle(1100);
        lobby.findViewById(R.id.lobby_free_chips).performClick();
        chips = dialogWith(R.id.free_chips_bg);
        chips.findViewById(R.id.imgs3).performClick();
        // MiniGame and GemsConverter are only checked by the class named in the started intent;
        // they are not created.
        assertEquals(MiniGame.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
        lobby.findViewById(R.id.lobby_free_chips).performClick();
        chips = dialogWith(R.id.free_chips_bg);
        chips.findViewById(R.id.cards4).performClick();
        assertEquals(GemsConverter.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
        lobby.findViewById(R.id.lobby_free_chips).performClick();
        chips = dialogWith(R.id.free_chips_bg);
        chips.findViewById(R.id.close_img).performClick();
        assertFalse(chips.isShowing());
        // the Mindi-master event runs (TMS at the lobby's opening): its free-gold panel counts down its time
        Player player = playerOf(lobby);
        long gold = player.gold;
        assertTrue(Dashboard.lastTapTime > 0);
        lobby.findViewById(R.id.lobby_free_chips).performClick();
        chips = dialogWith(R.id.free_chips_bg);
        // While the event runs, the mini-game tile is hidden from the panel.
        assertEquals(View.GONE, chips.findViewById(R.id.frm_free_minigame).getVisibility());
        assertFalse(((TextView) chips.findViewById(R.id.txt_timer_free_gold)).getText().toString().isEmpty());
        chips.findViewById(R.id.frm_free_gold).performClick();
        assertFalse(chips.isShowing());
        Dialog spinner = dialogWith(R.id.btn_spin);
        assertEquals("How to Earn FreeGold Reward Point ?", ((TextView) spinner.findViewById(R.id.info_title)).getText().toString());
        spinner.findViewById(R.id.btn_spin).performClick();
        // 120 looper steps of 50 ms give the spin 6 s of looper time before the claim.
        idle(6000);
        spinner.findViewById(R.id.claim_btn_mini).performClick();
        waitUntil("CFSPIN", 5000, () -> player.gold > gold);
        // The reward points go back to 0 of 100 once the server answers the spin.
        waitUntil("the spin's answer", 5000, () -> ((TextView) spinner.findViewById(R.id.progress_txt)).getText().toString().equals("0/100"));

        // reopened later, the free-gold panel goes on from the time the event's own timer has left, not from the lobby's TMS
        lobby.findViewById(R.id.lobby_free_chips).performClick();
        chips = dialogWith(R.id.free_chips_bg);
        // Two 50 ms looper steps let the reopened panel write its timer text.
        idle(100);
        // For example, "00:09:50" reads as 590.
        long left = seconds(text(lobby, R.id.lobby_master_timer));
        // The 6 s spin idle alone ran the event's clock, so fewer than 594 seconds can be left.
        assertTrue(left < 600 - 6);
        // A tolerance of one second covers a tick falling between the two readings.
        assertEquals(left, seconds(((TextView) chips.findViewById(R.id.txt_timer_free_gold)).getText().toString()), 1);
    }

    /** A countdown's "HH:MM:SS" in seconds. */
    private static long seconds(String time) {
        // Expects exactly three fields; fewer throw on the index, and non-digits throw in
        // parseLong.
        String[] parts = time.split(":");
        // For example, "01:02:03" gives 3600 + 120 + 3 = 3723.
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }
}
