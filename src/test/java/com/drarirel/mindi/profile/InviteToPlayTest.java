/*
 * Invites a buddy to the guest's table, then searches the same screen for a stranger by id. Only
 * the first other player is made a buddy, so the invite list opens with exactly that one row.
 * Pressing its invite button must put ITP in the server log and change the label to invited. A
 * search for PI plus the stranger's id must then leave the list with the stranger as its only row.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.InviteToPlay;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;

import app.socket.EventSender;

import standin.Player;
import standin.ProfileEvents;

public class InviteToPlayTest extends ProfileAreaTest {

    @Test
    public void invitesABuddyToTheTableAndFindsAPlayerById() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player buddy = other(lobby, 0);
        Player stranger = other(lobby, 1);
        // The second other player is never linked, so a search is the only way the stranger can
        // reach the list.
        EventSender.sendFriendRequestEvent(PrefrenceManager.getUid(), buddy.id, 0, false);
        // the table the player sits at, as the table's events record it
        ProfileEvents.tables.put(me().id, new JSONObject().put("tbid", "T1").put("mode", "katte").put("bv", 500).put("dtype", 1));
        EventSender.sendInviteTablePlay(0, false);
        InviteToPlay invite = opened(lobby, InviteToPlay.class);
        RecyclerView list = invite.findViewById(R.id.player_data);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(buddy.name, ((TextView) row(list, 0).findViewById(R.id.user_name)).getText().toString());
        TextView button = row(list, 0).findViewById(R.id.btn_invite);
        button.performClick();
        waitUntil("the invitation", 10000, () -> server.log.contains("ITP"));
        // The button is found again through the row after the click before its label is checked.
        assertEquals(invite.getString(R.string.invited), ((TextView) row(list, 0).findViewById(R.id.btn_invite)).getText().toString());

        ((EditText) invite.findViewById(R.id.editname)).setText("PI" + stranger.id);
        invite.findViewById(R.id.done).performClick();
        waitUntil("the found player", 10000, () -> list.getAdapter().getItemCount() == 1
                && ((TextView) row(list, 0).findViewById(R.id.user_name)).getText().toString().equals(stranger.name));
    }
}
