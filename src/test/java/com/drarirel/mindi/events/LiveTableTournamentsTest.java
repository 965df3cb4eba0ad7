package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LiveTable;

import org.junit.Test;

import app.socket.EventSender;

public class LiveTableTournamentsTest extends EventsAppTest {
    @Test
    public void theTournamentsTabListsTheTournaments() throws Exception {
        LiveTable live = opened(lobby(), LiveTable.class, EventSender::sendLoadOptions);
        live.findViewById(R.id.tap2).performClick();
        RecyclerView list = live.findViewById(R.id.table_recy);
        waitUntil("the tournaments", 10000, () -> list.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager
                && !(list.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(live.getString(R.string.live_no_tournament), text(live, R.id.table_txt));
    }
}
