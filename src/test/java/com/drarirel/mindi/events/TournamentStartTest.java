/*
 * Checks that a joined tournament's round begins when the start timer runs out. While the timer
 * runs, leave is offered; once the round starts, leave is hidden and the timer text reads "Round
 * starting".
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.LinearLayout;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Tournament;

import org.junit.Test;

import app.socket.EventSender;

public class TournamentStartTest extends EventsAppTest {
    /** When the start timer runs out the round starts (GST): leaving is no longer offered. */
    @Test
    public void theRoundStartsWhenTheTimerRunsOut() throws Exception {
        Tournament tour = opened(lobby(), Tournament.class, EventSender::sendLeagueTable);
        ((LinearLayout) tour.findViewById(R.id.tour_list)).getChildAt(0).performClick();
        waitUntil("the timer", 10000, () -> text(tour, R.id.tour_timer).startsWith("Starts in"));
        // Leave is offered while the countdown runs.
        assertEquals(View.VISIBLE, tour.findViewById(R.id.tour_leave).getVisibility());
        // The wait allows 20 seconds for the countdown to run out and hide leave.
        waitUntil("the round", 20000, () -> tour.findViewById(R.id.tour_leave).getVisibility() == View.GONE);
        assertEquals("Round starting", text(tour, R.id.tour_timer));
    }
}
