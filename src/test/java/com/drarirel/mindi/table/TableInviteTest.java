/*
 * Makes a buddy by sending a friend request to a player the suggestions created, then sits at a
 * table and opens the invite screen. It checks that the screen carries the current table id and
 * lists just that buddy, and that inviting the buddy reaches the server as ITP and relabels the
 * row.
 */
package com.drarirel.mindi.table;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.InviteToPlay;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;

import app.socket.EventSender;
import standin.Player;

public class TableInviteTest extends TableTest {
    @Test
    public void aBuddyIsInvitedToThePlayersTable() throws Exception {
        Dashboard lobby = loginAsGuest();
        // a buddy: the buddy suggestions (GSFL) make players on the server, who take a request at once
        EventSender.sendGameSpinFreeList();
        // More than one player means at least one is not the guest, so the findFirst().get() below
        // does not meet an empty stream.
        waitUntil("suggested players", 10000, () -> server.players().size() > 1);
        Player buddy = server.players().stream().filter(p -> !p.id.equals(PrefrenceManager.getUid())).findFirst().get();
        EventSender.sendFriendRequestEvent(PrefrenceManager.getUid(), buddy.id, 0, false);
        Playing table = sit(lobby, "katte");

        table.findViewById(R.id.invite_btn).performClick();
        InviteToPlay[] invite = new InviteToPlay[1];
        waitUntil("the invite screen", 10000, () -> (invite[0] = next(table, InviteToPlay.class)) != null);
        // The table reaches the invite screen as JSON in the data extra, with its id under
        // data.tbid.
        assertEquals(Playing.tableId, new JSONObject(invite[0].getIntent().getStringExtra("data")).getJSONObject("data").getString("tbid"));
        RecyclerView list = invite[0].findViewById(R.id.player_data);
        // Exactly one row is expected: only the player sent a friend request is listed, however
        // many were suggested.
        waitUntil("the buddy listed", 5000, () -> list.getChildCount() == 1);
        assertEquals(buddy.name, ((TextView) list.getChildAt(0).findViewById(R.id.user_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.btn_invite).performClick();
        waitUntil("the invitation", 10000, () -> server.log.contains("ITP"));
        waitUntil("the row marked", 5000, () -> ((TextView) list.getChildAt(0).findViewById(R.id.btn_invite)).getText().toString()
                .equals(invite[0].getString(R.string.invited)));
    }
}
