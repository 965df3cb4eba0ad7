/*
 * Checks that opening the create-table dialog first sends MBV, and that its create button sends
 * PLAYGAME and UENG and closes the dialog.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LiveTable;

import org.junit.Test;

import app.socket.EventSender;

public class LiveTablePrivateTest extends EventsAppTest {
    /** Create table: the boot values come first (MBV), then the dialog; Create asks for the game. */
    @Test
    public void creatingAPrivateTableAsksForTheGame() throws Exception {
        LiveTable live = opened(lobby(), LiveTable.class, EventSender::sendLoadOptions);
        live.findViewById(R.id.create_table).performClick();
        Dialog create = dialogWith(R.id.create_table_btn);
        assertTrue(server.log.contains("MBV"));
        // Time passes before the create button is tapped.
        idle(1100);
        create.findViewById(R.id.create_table_btn).performClick();
        // Both messages must appear in the server's log, in any order.
        waitUntil("the game request", 10000, () -> server.log.contains("PLAYGAME") && server.log.contains("UENG"));
        assertFalse(create.isShowing());
    }
}
