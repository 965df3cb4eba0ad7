/*
 * Checks leaving a tournament before its start. The player joins the second listed tournament,
 * waits for the timer, presses leave, and the screen closes with gold back at its value before
 * joining.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.widget.LinearLayout;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Tournament;

import org.junit.Test;

import app.socket.EventSender;

public class TournamentLeaveTest extends EventsAppTest {
    /** Leave before the start (EGT): the boot value comes back and the screen closes. */
    @Test
    public void leavingATournamentGivesTheBootBack() throws Exception {
        Tournament tour = opened(lobby(), Tournament.class, EventSender::sendLeagueTable);
        // Gold is read before joining, so getting it back shows the boot was returned.
        long gold = player.gold;
        ((LinearLayout) tour.findViewById(R.id.tour_list)).getChildAt(1).performClick();
        waitUntil("the timer", 10000, () -> text(tour, R.id.tour_timer).startsWith("Starts in"));
        tour.findViewById(R.id.tour_leave).performClick();
        // The screen must finish before the gold check.
        waitUntil("the screen closed", 10000, tour::isFinishing);
        assertEquals(gold, player.gold);
    }
}
