/*
 * Checks the live-table list and seating. Two open tables are listed, and the empty-table block is
 * hidden. A tap on seat 2 of the first row puts the player's name in that seat.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LiveTable;

import org.junit.Test;

import app.socket.EventSender;

public class LiveTableSeatTest extends EventsAppTest {
    /** The tables tab lists the open tables; a tap on an open seat seats the player there. */
    @Test
    public void tappingAnOpenSeatSeatsThePlayer() throws Exception {
        LiveTable live = opened(lobby(), LiveTable.class, EventSender::sendLoadOptions);
        RecyclerView list = live.findViewById(R.id.table_recy);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, live.findViewById(R.id.table_linear).getVisibility());
        // The list is measured and laid out by hand so the RecyclerView creates its rows; without
        // this, getChildAt(0) has no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 1000);
        View row = list.getChildAt(0);
        row.findViewById(R.id.sit2).performClick();
        // Each poll lays the list out again so the rebound row, with the new name, is what
        // getChildAt(0) returns.
        waitUntil("the player in seat 2", 10000, () -> {
            list.measure(0, 0);
            list.layout(0, 0, 2000, 1000);
            TextView name = list.getChildAt(0).findViewById(R.id.player_name2);
            return name.getVisibility() == View.VISIBLE && name.getText().toString().equals(player.name);
        });
    }
}
