package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LiveTable;

import org.junit.Test;

import app.socket.EventSender;

public class LiveTableCloseTest extends EventsAppTest {
    /** Close leaves the live tables (RGR) and the screen closes on the answer. */
    @Test
    public void closeLeavesTheLiveTables() throws Exception {
        LiveTable live = opened(lobby(), LiveTable.class, EventSender::sendLoadOptions);
        live.findViewById(R.id.close).performClick();
        waitUntil("the screen closed", 10000, live::isFinishing);
        assertTrue(server.log.contains("RGR"));
    }
}
