/*
 * Checks that pressing play on the league screen charges the 500 entry and shows the player
 * search. It also checks that the EventBackgroundMusic service is started when the screen opens
 * and stopped when the search begins.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LeagueMaster;
import com.drarirel.mindi.util.EventBackgroundMusic;

import org.junit.Test;

import app.socket.EventSender;

public class LeaguePlayTest extends EventsAppTest {
    @Test
    public void playingALeagueGamePaysTheEntryAndShowsThePlayerSearch() throws Exception {
        LeagueMaster league = opened(lobby(), LeagueMaster.class, EventSender::sendLeaderboardInfo);
        // the league's music runs with the screen (the lobby's KillNotificationsService may be started too)
        // and stops for the player search
        android.content.Intent started = shadowOf(league).getNextStartedService();
        // Other started services are skipped one by one; if none is the music service, started
        // ends null and the next assertion fails.
        while (started != null && !started.getComponent().getClassName().equals(EventBackgroundMusic.class.getName())) {
            started = shadowOf(league).getNextStartedService();
        }
        assertNotNull(started);
        long gold = player.gold;
        league.findViewById(R.id.play_now_frm).performClick();
        // The search panel is polled until it becomes visible, then the player's own name is
        // checked in the first search slot.
        stepUntil("the player search", 10000, () -> league.findViewById(R.id.searching_frm).getVisibility() == View.VISIBLE);
        assertEquals(player.name, text(league, R.id.txt_search_name1));
        // The 500 entry is taken when play is pressed, before any game is played.
        assertEquals(gold - 500, player.gold);
        // The first service stopped after play must be the music service.
        assertEquals(EventBackgroundMusic.class.getName(),
                shadowOf(league).getNextStoppedService().getComponent().getClassName());
    }
}
