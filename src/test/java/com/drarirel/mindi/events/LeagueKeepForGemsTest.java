/*
 * Checks that a lost second multiplier can be kept by paying gems. The player's gems and the app's
 * stored gems both start at 100, and a won then a lost game are recorded. The keep dialog's gem
 * option is tapped, and the test waits for the multiplier and for the lowered gem count on the
 * league screen.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LeagueMaster;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import app.socket.EventSender;
import standin.EventsEvents;

public class LeagueKeepForGemsTest extends EventsAppTest {
    /** 2X lost in the last game: kept for its price in gems (LLA), the gems go down. */
    @Test
    public void aLostMultiplierIsKeptForGems() throws Exception {
        Dashboard lobby = lobby();
        // The server-side player and the app's stored value are set alike, so the screen and the
        // assertions start from the same 100.
        player.gems = 100;
        PrefrenceManager.setGems(100);
        EventsEvents.gameEnded(player, 1, true);
        EventsEvents.gameEnded(player, 1, false);
        LeagueMaster league = opened(lobby, LeagueMaster.class, EventSender::sendLeaderboardInfo);
        Dialog broken = dialogWith(R.id.keep_frm2);
        // The price shown here is 10, so 100 - 10 = 90 is what both later checks expect.
        assertEquals("10", ((TextView) broken.findViewById(R.id.keep_chip2)).getText().toString());
        broken.findViewById(R.id.keep_frm2).performClick();
        // Keeping shows up as the second multiplier's marker becoming visible on the league
        // screen.
        waitUntil("the kept multiplier", 10000,
                () -> league.findViewById(R.id.select_multiplayer2).getVisibility() == View.VISIBLE);
        assertEquals(90, player.gems);
        // The label changes only after the new count reaches the screen, so it is polled rather
        // than read once.
        waitUntil("the gems shown", 10000, () -> text(league, R.id.user_gems).equals("90"));
    }
}
