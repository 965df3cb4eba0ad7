package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LiveTable;

import org.junit.Test;

public class LiveTableTournamentsTest extends EventsAppTest {
    /** The tournaments tab lists them; its empty-state text stays hidden. */
    @Test
    public void theTournamentsTabListsTheTournaments() throws Exception {
        com.drarirel.mindi.activity.Dashboard lobby = lobby();
        LiveTable live = opened(lobby, LiveTable.class, () -> lobby.findViewById(R.id.lobby_live_tables).performClick());
        // the config's live tables and tournaments are on: the tab strip shows
        assertEquals(android.view.View.VISIBLE, live.findViewById(R.id.tap).getVisibility());
        live.findViewById(R.id.tap2).performClick();
        RecyclerView list = live.findViewById(R.id.table_recy);
        waitUntil("the tournaments", 10000, () -> list.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager
                && !(list.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager));
        assertEquals(2, list.getAdapter().getItemCount());
        // "No tournaments right now." is in the empty-state block, hidden under a filled list
        assertFalse(live.findViewById(R.id.table_txt).isShown());
    }
}
