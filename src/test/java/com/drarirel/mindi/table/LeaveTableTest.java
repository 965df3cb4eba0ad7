/*
 * Starts a table from the lobby's mode dialog and plays one card. The back key with the exit
 * dialog's stay choice must leave the table open. The exit button with leave must then finish it
 * while the lobby stays, clear the rejoin data, send EG to the server and leave no loading dialog
 * showing.
 */
package com.drarirel.mindi.table;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LeaveTableTest extends TableTest {
    @Test
    public void leavingMidGameThroughTheExitDialogReturnsToTheLobby() throws Exception {
        Dashboard lobby = loginAsGuest();
        lobby.findViewById(R.id.lobby_play).performClick();
        Dialog mode = dialogWith(R.id.create_table_btn);
        idle(1100);
        mode.findViewById(R.id.create_table_btn).performClick();
        // The create click shows the loader at once, before the table opens.
        assertTrue(LoadingDialog.isLoaderVisible);
        Playing table = table(lobby);
        awaitTurn(table);
        playable(table).get(0).performClick();
        awaitTurn(table);

        table.onBackPressed();
        Dialog exit = dialogWith(R.id.exit_leave);
        exit.findViewById(R.id.exit_stay).performClick();
        idle(200);
        assertFalse(exit.isShowing());
        assertFalse(table.isFinishing());

        table.findViewById(R.id.exit_btn).performClick();
        dialogWith(R.id.exit_leave).findViewById(R.id.exit_leave).performClick();
        waitUntil("the table closed", 5000, table::isFinishing);
        assertFalse(lobby.isFinishing());
        // An empty rejoinTableData means nothing is left to rejoin after leaving.
        assertEquals("", GameHelper.rejoinTableData);
        assertTrue(server.log.contains("EG"));
        // the loader that the table's request showed has gone from the lobby
        waitUntil("the lobby's loader gone", 5000, () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }
}
