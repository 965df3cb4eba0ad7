/*
 * With one won game recorded, opens the Father event, taps the leaderboard button and checks that
 * the board shows exactly one row.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.MindiFatherEvent;

import org.junit.Test;

import app.socket.EventSender;
import standin.EventsEvents;

public class FatherLeaderboardTest extends EventsAppTest {
    @Test
    public void theLeaderboardListsThePlayersWithWins() throws Exception {
        Dashboard lobby = lobby();
        // A single win puts the player on the board; an item count of 1 means no one else is
        // listed.
        EventsEvents.gameEnded(player, 5, true);
        MindiFatherEvent father = opened(lobby, MindiFatherEvent.class, EventSender::sendGetMoreFreeEvent);
        idle(3000);
        father.findViewById(R.id.leaderboard_btn).performClick();
        // Checked right after the click without waiting, so the panel must show at once.
        assertEquals(View.VISIBLE, father.findViewById(R.id.leader_board_rel).getVisibility());
        assertEquals(1, ((RecyclerView) father.findViewById(R.id.leader_recycle)).getAdapter().getItemCount());
    }
}
