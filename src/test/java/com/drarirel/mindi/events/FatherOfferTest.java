package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.MindiFatherEvent;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import app.socket.EventSender;

public class FatherOfferTest extends EventsAppTest {
    /** With less than twice the entry in gold, Play opens the offer instead and nothing is sent. */
    @Test
    public void playWithTooLittleGoldOpensTheOffer() throws Exception {
        MindiFatherEvent father = opened(lobby(), MindiFatherEvent.class, EventSender::sendGetMoreFreeEvent);
        PrefrenceManager.setGold(1999);
        father.findViewById(R.id.play_now).performClick();
        Dialog offer = dialogWith(R.id.buy_now);
        assertTrue(offer.isShowing());
        assertFalse(server.log.contains("PLAYGAME"));
    }
}
