/*
 * Creates a private 2-deck katte table, then joins tables by code through the lobby's private
 * table dialog. GameHelper.rejoinTableData is the signal each step waits on: it is filled when a
 * table is created or joined, so it is emptied before the join attempts. An unknown code brings up
 * an alert. The created table's _id used as the code returns a table with the same id and boot
 * value.
 */
package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.util.GameHelper;

import org.json.JSONObject;
import org.junit.Test;

public class PrivateTableTest extends DialogsAppTest {

    /** A private 2-deck katte table is created; its code seats a player; a wrong code is refused. */
    @Test
    public void privateTableIsCreatedAndJoinedByCode() throws Exception {
        Dashboard lobby = loginAsGuest();
        lobby.findViewById(R.id.lobby_private_table).performClick();
        // The first tap starts loading the boot list; once GameHelper.pendingItems is set, a
        // second tap opens the dialog.
        waitUntil("the boot list", 10000, () -> GameHelper.pendingItems != null);
        lobby.findViewById(R.id.lobby_private_table).performClick();
        Dialog table = dialogWith(R.id.deck_type);
        // Each arrow steps its choice once, which gives the 2 Deck and katte asserted below.
        table.findViewById(R.id.deck_right).performClick();
        table.findViewById(R.id.m_right).performClick();
        assertEquals("2 Deck", ((TextView) table.findViewById(R.id.deck_type)).getText().toString());
        assertEquals("katte", ((TextView) table.findViewById(R.id.mode_name)).getText().toString());
        idle(1100);
        table.findViewById(R.id.create_table_btn).performClick();
        assertFalse(table.isShowing());
        waitUntil("the table", 10000, () -> !GameHelper.rejoinTableData.isEmpty());
        JSONObject created = new JSONObject(GameHelper.rejoinTableData).getJSONObject("data");
        assertEquals("katte", created.getString("mode"));
        assertEquals(Playing.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());

        String code = created.getString("_id");
        // Emptied so that the join's wait below passes only on data from that join, not on the
        // table created above.
        GameHelper.rejoinTableData = "";
        join(lobby, "nope");
        Dialog alert = dialogWith(R.id.icon_popup);
        assertEquals("No table has this code.", ((TextView) alert.findViewById(R.id.msg)).getText().toString());
        alert.findViewById(R.id.yes).performClick();
        join(lobby, code);
        waitUntil("the joined table", 10000, () -> !GameHelper.rejoinTableData.isEmpty());
        assertEquals(code, new JSONObject(GameHelper.rejoinTableData).getJSONObject("data").getString("_id"));
        assertEquals(created.getLong("bv"), new JSONObject(GameHelper.rejoinTableData).getJSONObject("data").getLong("bv"));
    }

    /**
     * Opens the private table dialog, taps Join, enters the code and confirms. The code dialog
     * closes whatever the code was, and the outcome is left for the caller to wait on.
     */
    private static void join(Dashboard lobby, String code) throws Exception {
        idle(1100);
        lobby.findViewById(R.id.lobby_private_table).performClick();
        Dialog table = dialogWith(R.id.join_btn);
        idle(1100);
        table.findViewById(R.id.join_btn).performClick();
        Dialog codeDialog = dialogWith(R.id.enter_code_txt);
        ((EditText) codeDialog.findViewById(R.id.enter_code_txt)).setText(code);
        codeDialog.findViewById(R.id.yes).performClick();
        assertFalse(codeDialog.isShowing());
        table.findViewById(R.id.close).performClick();
    }
}
