/*
 * Opens the Father event from the lobby's button and taps Play. The player search must show with
 * the player's name in its first slot, and 1,000 gold must be taken as the entry.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.MindiFatherEvent;

import org.junit.Test;

public class FatherPlayTest extends EventsAppTest {
    /** The lobby's Father entry opens the event (GMF); Play pays the entry and shows the player search (GTIFL). */
    @Test
    public void playNowPaysTheEntryAndShowsThePlayerSearch() throws Exception {
        Dashboard lobby = lobby();
        MindiFatherEvent father = opened(lobby, MindiFatherEvent.class, lobby.findViewById(R.id.lobby_father)::performClick);
        long gold = player.gold;
        father.findViewById(R.id.play_now).performClick();
        // stepUntil is used rather than waitUntil, because the search animation keeps the main
        // looper busy.
        stepUntil("the player search", 10000, () -> father.findViewById(R.id.searching_frm).getVisibility() == View.VISIBLE);
        assertEquals(player.name, text(father, R.id.txt_search_name1));
        // Compared with the snapshot taken after the screen opened, so only the entry is counted.
        assertEquals(gold - 1000, player.gold);
    }
}
