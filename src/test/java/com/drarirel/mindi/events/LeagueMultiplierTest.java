/*
 * Plays league games from the lobby until one is won or eight have been played, then checks that
 * the second multiplier shows. Each game opens the league screen, starts play, auto-plays the
 * table to its result and goes back to the lobby, checking the gold change on the way.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LeagueMaster;
import com.drarirel.mindi.activity.WinnerScreen;

import org.junit.Test;

public class LeagueMultiplierTest extends EventsAppTest {
    /** League games played to their end cost their entry only; the first one won raises the multiplier. */
    @Test
    public void aWonLeagueGameRaisesTheMultiplier() throws Exception {
        Dashboard lobby = lobby();
        boolean won = false;
        // The loop stops at the first win or after 8 games, whichever comes first; if none is won,
        // the final wait fails.
        for (int game = 0; game < 8 && !won; game++) {
            LeagueMaster league = opened(lobby, LeagueMaster.class, () -> lobby.findViewById(R.id.lobby_league).performClick());
            // Gold is read afresh each game so the check covers that game alone.
            long gold = player.gold;
            league.findViewById(R.id.play_now_frm).performClick();
            WinnerScreen result = autoPlay(table(league));
            won = won(result);
            // The drop is exactly 500 whether the game was won or lost.
            assertEquals(gold - 500, player.gold);
            result.findViewById(R.id.lobby_btn).performClick();
        }
        // A fresh league screen is opened after the loop so it shows the multiplier state left by
        // the last game.
        LeagueMaster league = opened(lobby, LeagueMaster.class, () -> lobby.findViewById(R.id.lobby_league).performClick());
        waitUntil("the second multiplier", 10000,
                () -> league.findViewById(R.id.select_multiplayer2).getVisibility() == View.VISIBLE);
    }
}
