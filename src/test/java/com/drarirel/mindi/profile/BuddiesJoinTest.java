package com.drarirel.mindi.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.BuddiesScreen;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.util.GameHelper;

import org.json.JSONObject;
import org.junit.Test;

import app.socket.EventSender;

import standin.Player;

public class BuddiesJoinTest extends ProfileAreaTest {

    @Test
    public void joinsAnOnlineBuddysTable() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player buddy = onlineDevice("Ravi");
        // the buddy takes the player's request on its device, then sits at a table
        EventSender.sendFriendRequestEvent(me().id, buddy.id, 0, false);
        toDevice("URMC");
        fromDevice("ND", new JSONObject());
        String nid = toDevice("ND").getJSONArray("notification").getJSONObject(0).getString("_id");
        fromDevice("RFR", new JSONObject().put("nid", nid).put("res", 1));
        fromDevice("PLAYGAME", new JSONObject().put("mode", "katte").put("bv", 500).put("ms", 4).put("dtype", 1));
        String tbid = toDevice("GTI").getString("_id");

        BuddiesScreen screen = BuddiesSuggestTest.buddies(lobby);
        RecyclerView list = screen.findViewById(R.id.player_profile);
        waitUntil("the online buddy", 10000, () -> list.getAdapter().getItemCount() == 1);
        TextView join = row(list, 0).findViewById(R.id.btn_invite);
        assertEquals(screen.getString(R.string.join_table), join.getText().toString());
        assertTrue(join.isEnabled());
        GameHelper.rejoinTableData = "";
        join.performClick();
        waitUntil("the buddy's table", 10000, () -> !GameHelper.rejoinTableData.isEmpty());
        JSONObject table = new JSONObject(GameHelper.rejoinTableData).getJSONObject("data");
        assertEquals(tbid, table.getString("_id"));
        assertEquals(buddy.id, table.getJSONArray("pi").getJSONObject(0).getJSONObject("ui").getString("uid"));
        assertEquals(me().id, table.getJSONArray("pi").getJSONObject(table.getInt("si")).getJSONObject("ui").getString("uid"));
        assertEquals(Playing.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
