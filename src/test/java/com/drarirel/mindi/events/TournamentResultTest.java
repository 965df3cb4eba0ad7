package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LiveTable;
import com.drarirel.mindi.activity.Tournament;

import org.junit.Test;

import app.socket.EventSender;
import standin.EventsEvents;

public class TournamentResultTest extends EventsAppTest {
    /**
     * Joined from the live tables' tournaments tab, TD opens the tournament; round 1 won, the winners go
     * on (SRJU) and round 2 shows; the final won, WINTOUR shows the result.
     */
    @Test
    public void aTournamentJoinedFromLiveTablesGoesThroughItsRoundsToTheResult() throws Exception {
        LiveTable live = opened(lobby(), LiveTable.class, EventSender::sendLoadOptions);
        live.findViewById(R.id.tap2).performClick();
        RecyclerView list = live.findViewById(R.id.table_recy);
        waitUntil("the tournaments", 10000, () -> !(list.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager));
        idle(1600);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        Tournament tour = opened(live, Tournament.class, () -> list.getChildAt(0).findViewById(R.id.join_btn).performClick());
        assertTrue(text(tour, R.id.tour_players), text(tour, R.id.tour_players).contains(player.name));
        long gold = player.gold;
        EventsEvents.tournamentEnded(server, "T500", true);
        waitUntil("round 2", 10000, () -> text(tour, R.id.tour_players).equals("Round 2: " + player.name + ", Bot 4, Bot 2, Bot 6"));
        EventsEvents.tournamentEnded(server, "T500", true);
        waitUntil("the result", 10000, () -> text(tour, R.id.tour_result).equals("You won the tournament!"));
        assertEquals(gold + 1000, player.gold);
    }
}
