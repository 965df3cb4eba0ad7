/*
 * Opens the league board through the leaderboard-info request and checks its 500 entry, a timer
 * that starts at two days and the first-game tutorial. Tapping through hides the tutorial, after
 * which the help button must show the game-type rules.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LeagueMaster;

import org.junit.Test;

import app.socket.EventSender;

public class LeagueBoardTest extends EventsAppTest {
    /** The board with its entry, the timer, the first-game tutorial and the rules behind the help button. */
    @Test
    public void leagueBoardShowsTimerTutorialAndRules() throws Exception {
        LeagueMaster league = opened(lobby(), LeagueMaster.class, EventSender::sendLeaderboardInfo);
        assertEquals("500", text(league, R.id.entry_chip));
        // The timer text doubles as the assertion message, so a failure shows what was displayed.
        assertTrue(text(league, R.id.league_timer), text(league, R.id.league_timer).startsWith("2D "));
        assertEquals(View.VISIBLE, league.findViewById(R.id.info_first).getVisibility());
        // Time is let pass before the tutorial's tap_to_continue is used.
        idle(6000);
        league.findViewById(R.id.tap_to_continue).performClick();
        // Checked right after the tap, so the tutorial must hide at once.
        assertEquals(View.GONE, league.findViewById(R.id.info_first).getVisibility());
        idle(1100);
        league.findViewById(R.id.help_btn).performClick();
        assertEquals(View.VISIBLE, league.findViewById(R.id.game_type_lin).getVisibility());
    }
}
