/*
 * Receives a buddy request from a second device named Asha and accepts it from the inbox. The SFR
 * from that device makes the lobby's Messages entry show one unread. After accept, the request row
 * must go, and both the inbox count and the lobby entry must show nothing unread. Each side's
 * buddy list is then checked: Asha's through the BH reply sent to her device, and the guest's on
 * the online tab of the buddies screen.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.BuddiesScreen;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.MessageScreen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import app.socket.EventSender;

import standin.Player;

public class FriendRequestTest extends ProfileAreaTest {

    @Test
    public void acceptsAnotherPlayersBuddyRequest() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player asha = onlineDevice("Asha");
        // The request carries Asha's id under s and the guest's id under r.
        fromDevice("SFR", new JSONObject().put("s", asha.id).put("r", me().id).put("sfs", false).put("iscom", 0));
        waitUntil("the request counted", 10000, () -> ((TextView) lobby.findViewById(R.id.lobby_messages)).getText().toString()
                .equals(lobby.getString(R.string.lobby_messages_unread, 1)));
        // The pause lets more than a second pass before the tap on Messages.
        idle(1100);
        lobby.findViewById(R.id.lobby_messages).performClick();
        MessageScreen inbox = opened(lobby, MessageScreen.class);
        RecyclerView list = inbox.findViewById(R.id.msg_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Asha wants to be your buddy.", ((TextView) row(list, 0).findViewById(R.id.msg)).getText().toString());
        TextView accept = row(list, 0).findViewById(R.id.yes);
        assertEquals(inbox.getString(R.string.accept), accept.getText().toString());
        accept.performClick();
        waitUntil("the answered request", 10000, () -> list.getAdapter().getItemCount() == 0);
        // the answer counts the inbox again (URMC): nothing unread, on the inbox and the lobby's Messages entry
        waitUntil("the new count", 10000, () -> ((TextView) inbox.findViewById(R.id.unread_count)).getText().toString().equals("0")
                && ((TextView) lobby.findViewById(R.id.lobby_messages)).getText().toString().equals(lobby.getString(R.string.lobby_messages)));

        // both are buddies: each one's buddy list holds the other
        fromDevice("BH", new JSONObject());
        // The first entry of Asha's online list must carry the guest's id as _id.
        JSONArray hers = toDevice("BH").getJSONArray("online_list");
        assertEquals(me().id, hers.getJSONObject(0).getString("_id"));
        EventSender.sendBonusHistory();
        // The buddies screen is expected to open over the inbox once the event is sent.
        RecyclerView mine = opened(inbox, BuddiesScreen.class).findViewById(R.id.player_profile);
        waitUntil("the new buddy", 10000, () -> mine.getAdapter().getItemCount() == 1
                && ((TextView) row(mine, 0).findViewById(R.id.user_name)).getText().toString().equals("Asha"));
    }
}
