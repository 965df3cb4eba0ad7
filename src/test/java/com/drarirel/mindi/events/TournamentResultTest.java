package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LiveTable;
import com.drarirel.mindi.activity.Tournament;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

public class TournamentResultTest extends EventsAppTest {
    /**
     * Joined from the live tables' tournaments tab, the round's table opens when the start timer runs out;
     * a round won leads to the next round's table, and after the final (or the round lost) the result shows,
     * the winners paid what the tournament's row offers.
     */
    @Test
    public void aTournamentJoinedFromLiveTablesIsPlayedThroughItsRoundsToTheResult() throws Exception {
        Dashboard lobby = lobby();
        LiveTable live = opened(lobby, LiveTable.class, () -> lobby.findViewById(R.id.lobby_live_tables).performClick());
        live.findViewById(R.id.tap2).performClick();
        RecyclerView list = live.findViewById(R.id.table_recy);
        waitUntil("the tournaments", 10000, () -> !(list.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager));
        idle(1600);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        // the 500 tournament's row offers 2,000 to each winner
        assertEquals("Win: 2,000", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.titl2)).getText().toString());
        Tournament tour = opened(live, Tournament.class, () -> list.getChildAt(0).findViewById(R.id.join_btn).performClick());
        // the start timer, sent with TD before this screen existed, shows its countdown
        waitUntil("the timer", 10000, () -> text(tour, R.id.tour_timer).startsWith("Starts in"));
        long gold = player.gold;
        boolean won = true;
        for (int round = 1; round <= 2 && won; round++) {
            won = won(autoPlay(table(tour)));
        }
        PrefrenceManager.setGold(0);
        // WINTOUR shows on an open Tournament, else opens one (the table closed the first, which Robolectric keeps with its handler)
        Tournament[] end = new Tournament[1];
        waitUntil("the tournament's result", 30000, () -> (end[0] = tour.findViewById(R.id.tour_result).getVisibility() == View.VISIBLE
                ? tour : next(tour, Tournament.class)) != null);
        assertEquals(won, text(end[0], R.id.tour_result).equals(end[0].getString(R.string.tour_won)));
        assertEquals(won ? gold + 2000 : gold, player.gold);
        // WINTOUR comes with the wallet (UG)
        waitUntil("the wallet", 10000, () -> PrefrenceManager.getGold() == player.gold);
    }
}
