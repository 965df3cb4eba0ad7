package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LiveTable;

import org.junit.Test;

import app.socket.EventSender;

public class LiveTableTournamentsTest extends EventsAppTest {
    /** The tournaments tab lists them; its empty-state text stays hidden. */
    @Test
    public void theTournamentsTabListsTheTournaments() throws Exception {
        LiveTable live = opened(lobby(), LiveTable.class, EventSender::sendLoadOptions);
        live.findViewById(R.id.tap2).performClick();
        RecyclerView list = live.findViewById(R.id.table_recy);
        waitUntil("the tournaments", 10000, () -> list.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager
                && !(list.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager));
        assertEquals(2, list.getAdapter().getItemCount());
        // "No tournaments right now." is in the empty-state block, hidden under a filled list
        assertFalse(live.findViewById(R.id.table_txt).isShown());
    }
}
