/*
 * Checks joining a tournament from the list filled by the league-table event. Two tournaments are
 * listed, and a tap on the first joins it. The test then checks the start timer, the four players
 * seated, the hidden list and the 500 taken from gold.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Tournament;

import org.junit.Test;

import app.socket.EventSender;

public class TournamentJoinTest extends EventsAppTest {
    /** The lobby's Tournament entry lists them (LT); joining one shows its players (TD, TJ) and the start timer. */
    @Test
    public void joiningATournamentFillsItsSeatsAndStartsTheTimer() throws Exception {
        Tournament tour = opened(lobby(), Tournament.class, EventSender::sendLeagueTable);
        LinearLayout list = tour.findViewById(R.id.tour_list);
        assertEquals(2, list.getChildCount());
        // The first row reads boot 500 and win 2,000 with no players yet.
        assertEquals("Boot 500 · Win 2,000 · 0/8 players", ((TextView) list.getChildAt(0)).getText().toString());
        long gold = player.gold;
        list.getChildAt(0).performClick();
        waitUntil("the timer", 10000, () -> text(tour, R.id.tour_timer).startsWith("Starts in"));
        // The player takes the first of four seats; the other three are filled by Bot 1 to Bot 3.
        assertEquals("Players 4/4: " + player.name + ", Bot 1, Bot 2, Bot 3", text(tour, R.id.tour_players));
        assertEquals(View.GONE, list.getVisibility());
        // Joining takes the boot of 500 from gold.
        assertEquals(gold - 500, player.gold);
    }
}
