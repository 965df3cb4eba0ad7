package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.MindiFatherEvent;

import org.junit.Test;

import app.socket.EventSender;

public class FatherPlayTest extends EventsAppTest {
    /** Play pays the entry and shows the player search (GTIFL). */
    @Test
    public void playNowPaysTheEntryAndShowsThePlayerSearch() throws Exception {
        MindiFatherEvent father = opened(lobby(), MindiFatherEvent.class, EventSender::sendGetMoreFreeEvent);
        long gold = player.gold;
        father.findViewById(R.id.play_now).performClick();
        stepUntil("the player search", 10000, () -> father.findViewById(R.id.searching_frm).getVisibility() == View.VISIBLE);
        assertEquals(player.name, text(father, R.id.txt_search_name1));
        assertEquals(gold - 1000, player.gold);
    }
}
