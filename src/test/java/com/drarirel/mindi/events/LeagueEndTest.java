package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LeagueMaster;

import org.junit.Test;

import java.lang.reflect.Field;

import app.socket.EventSender;
import standin.Player;

public class LeagueEndTest extends EventsAppTest {
    /** The league ends 50 s after the login (stub.server.league): its board's first is paid the rank's reward and Play goes (LE). */
    @Test
    public void theLeaguesEndPaysTheBoardAndTakesPlayAway() throws Exception {
        System.setProperty("stub.server.league", "50");
        com.drarirel.mindi.activity.Dashboard lobby = lobby();
        // the player has won a league game: first on the board
        java.lang.reflect.Method of = Class.forName("standin.EventsEvents").getDeclaredMethod("league", Player.class);
        of.setAccessible(true);
        Object l = of.invoke(null, player);
        Field games = l.getClass().getDeclaredField("games"), points = l.getClass().getDeclaredField("points");
        games.setAccessible(true);
        points.setAccessible(true);
        games.setInt(l, 1);
        points.setLong(l, 100);
        LeagueMaster league = opened(lobby, LeagueMaster.class, EventSender::sendLeaderboardInfo);
        // its last hour counts down live
        assertTrue(text(league, R.id.league_timer), text(league, R.id.league_timer).matches("00:00:\\d\\d"));
        long gold = player.gold;
        waitUntil("the league's end", 20000, () -> league.findViewById(R.id.play_now_frm).getVisibility() == View.GONE);
        assertEquals(gold + 3000, player.gold);
    }
}
