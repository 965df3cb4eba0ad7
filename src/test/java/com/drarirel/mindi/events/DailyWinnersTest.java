/*
 * Opens the lobby's winners screen and checks its title, its "Today" tab, the player's own name
 * and a non-empty countdown. It then closes that screen and opens the mode selection from Play.
 * There the daily winners panel must show, locked at level 3.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.WeeklyWinner;

import org.junit.Test;

public class DailyWinnersTest extends EventsAppTest {
    /**
     * The lobby's Winners entry opens today's winners and the countdown; beside the tables the daily winners
     * stay locked below the config's level (3) for a new player.
     */
    @Test
    public void dailyWinnersShowTodayAndTheCountdown() throws Exception {
        Dashboard lobby = lobby();
        // opened clicks the entry, then waits up to 10 s for a WeeklyWinner screen started from
        // the lobby.
        WeeklyWinner daily = opened(lobby, WeeklyWinner.class, lobby.findViewById(R.id.lobby_winners)::performClick);
        assertEquals("Daily Winner", text(daily, R.id.title));
        assertEquals("Today", text(daily, R.id.tap_txt1));
        // player was set by lobby(), so this is the guest's own name.
        assertEquals(player.name, text(daily, R.id.player_name1));
        assertFalse(text(daily, R.id.timer_draw).isEmpty());
        // Finishing it returns to the lobby so its Play button can be clicked next.
        daily.finish();

        lobby.findViewById(R.id.lobby_play).performClick();
        Dialog mode = dialogWith(R.id.daily_recycle_frm);
        waitUntil("the server's winners", 5000, () -> mode.findViewById(R.id.daily_recycle_frm).getVisibility() == View.VISIBLE);
        // Exact text match, so the "Level : " prefix is checked along with the level.
        assertEquals("Level : 3", ((android.widget.TextView) mode.findViewById(R.id.lock_txt)).getText().toString());
        assertEquals(View.VISIBLE, mode.findViewById(R.id.lock_linear).getVisibility());
    }
}
