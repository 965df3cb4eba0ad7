/*
 * Covers keeping a lost third multiplier by paying notes, in two tests. Both record two won games
 * and then a lost one before the league screen opens. The first test taps the notes option while
 * short of notes and sees the offers instead, then raises the notes and taps again. The second
 * test buys a notes pack through the offers with billing that succeeds, then keeps the multiplier
 * with the notes it bought.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.PaidBilling;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LeagueMaster;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import app.socket.EventSender;
import standin.EventsEvents;

public class LeagueKeepMultiplierTest extends EventsAppTest {
    /** 3X lost in the last game: with too few notes the notes offers open; with enough it is kept for its price in notes (LLA), the notes go down. */
    @Test
    public void aLostMultiplierIsKeptForNotes() throws Exception {
        Dashboard lobby = lobby();
        // 20 notes is below the price of 30 checked a few lines down, so the first tap can't pay.
        player.notes = 20;
        PrefrenceManager.setNotes(20);
        EventsEvents.gameEnded(player, 1, true);
        EventsEvents.gameEnded(player, 1, true);
        EventsEvents.gameEnded(player, 1, false);
        LeagueMaster league = opened(lobby, LeagueMaster.class, EventSender::sendLeaderboardInfo);
        Dialog broken = dialogWith(R.id.keep_frm1);
        assertEquals("30", ((TextView) broken.findViewById(R.id.keep_chip1)).getText().toString());
        broken.findViewById(R.id.keep_frm1).performClick();
        // With too few notes the tap opens the offers dialog, found by its save_lbl3 label, and no
        // multiplier is kept.
        Dialog offers = dialogWith(R.id.save_lbl3);
        assertEquals("Save 20%", ((TextView) offers.findViewById(R.id.save_lbl3)).getText().toString());
        offers.findViewById(R.id.img_close).performClick();
        // Notes are raised on both sides before the second tap, so this time 100 covers the price
        // of 30.
        player.notes = 100;
        PrefrenceManager.setNotes(100);
        // Time passes before the same view is tapped again, as in the other tests between taps.
        idle(1100);
        broken.findViewById(R.id.keep_frm1).performClick();
        waitUntil("the kept multiplier", 10000,
                () -> league.findViewById(R.id.select_multiplayer3).getVisibility() == View.VISIBLE);
        // 100 - 30 = 70 notes left on the player.
        assertEquals(70, player.notes);
        waitUntil("the notes shown", 10000, () -> text(league, R.id.user_note).equals("70"));
    }

    /** 3X lost with no notes: a notes pack bought from the offers (billing paid) shows in the league's notes, and keeps 3X. */
    @Test
    @Config(shadows = PaidBilling.class)
    public void notesBoughtFromTheOfferKeepTheMultiplier() throws Exception {
        Dashboard lobby = lobby();
        EventsEvents.gameEnded(player, 1, true);
        EventsEvents.gameEnded(player, 1, true);
        EventsEvents.gameEnded(player, 1, false);
        // Here the league is opened from the lobby's league button rather than by sending the
        // leaderboard event.
        LeagueMaster league = opened(lobby, LeagueMaster.class, () -> lobby.findViewById(R.id.lobby_league).performClick());
        Dialog broken = dialogWith(R.id.keep_frm1);
        broken.findViewById(R.id.keep_frm1).performClick();
        // The player starts this test with no notes set, so the tap on keep_frm1 brings up the
        // offers.
        Dialog offers = dialogWith(R.id.btn_purchase_1);
        offers.findViewById(R.id.btn_purchase_1).performClick();
        // the purchase's summary
        dialogWith(R.id.collect).findViewById(R.id.collect).performClick();
        // The first pack leaves the player with 50 notes, both on the league screen and in the
        // stored value.
        waitUntil("the notes shown", 10000, () -> text(league, R.id.user_note).equals("50"));
        assertEquals(50, PrefrenceManager.getNotes());
        idle(1100);
        broken.findViewById(R.id.keep_frm1).performClick();
        waitUntil("the kept multiplier", 10000,
                () -> league.findViewById(R.id.select_multiplayer3).getVisibility() == View.VISIBLE);
        // 50 bought - 30 for keeping = 20 left.
        assertEquals(20, player.notes);
    }
}
