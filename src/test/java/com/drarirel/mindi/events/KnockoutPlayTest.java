package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.EventKnockOut;

import org.junit.Test;

import app.socket.EventSender;

public class KnockoutPlayTest extends EventsAppTest {
    /** The lobby's knockout entry (ED) opens the event; Play pays the entry and shows the player search, which the table's bots join. */
    @Test
    public void playingTheKnockoutShowsThePlayerSearch() throws Exception {
        EventKnockOut ko = opened(lobby(), EventKnockOut.class, () -> EventSender.sendExitDialogEvent(false));
        assertEquals("Wins 0 / 10", text(ko, R.id.ko_wins));
        long gold = player.gold;
        ko.findViewById(R.id.ko_play).performClick();
        waitUntil("the player search", 10000, () -> ko.findViewById(R.id.ko_search).getVisibility() == View.VISIBLE);
        assertEquals("Searching players: " + player.name + ", Bot 1, Bot 2, Bot 3", text(ko, R.id.ko_search));
        assertEquals(gold - 200, player.gold);
    }
}
