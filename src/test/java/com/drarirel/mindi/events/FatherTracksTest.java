package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.MindiFatherEvent;

import org.junit.Test;

import app.socket.EventSender;

public class FatherTracksTest extends EventsAppTest {
    /** The ten-win track with its nine reward slots (the tenth is the jackpot), the wins and the timer. */
    @Test
    public void theEventShowsItsRewardTrack() throws Exception {
        MindiFatherEvent father = opened(lobby(), MindiFatherEvent.class, EventSender::sendGetMoreFreeEvent);
        assertEquals("Win : 0 / 10", text(father, R.id.total_wins));
        assertEquals("x 1,000", text(father, R.id.reward_value1));
        assertEquals("x 10", text(father, R.id.reward_value2));
        assertEquals(View.VISIBLE, father.findViewById(R.id.reward_lin9).getVisibility());
        assertEquals(View.VISIBLE, father.findViewById(R.id.play_now).getVisibility());
        // two days left read "2D ", not one day more
        assertEquals("2D ", text(father, R.id.event_timer));
    }
}
