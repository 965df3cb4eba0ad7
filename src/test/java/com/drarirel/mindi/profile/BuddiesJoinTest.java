/*
 * Drives a full join of a buddy's table. A second device named Ravi accepts the guest's buddy
 * request and starts a katte table. The guest then joins that table from the online tab of the
 * buddies screen. The test talks to the device through fromDevice and toDevice: it reads what the
 * device was sent by event name and answers in the order the exchange needs. After joining, it
 * clicks an enabled card each time one appears until the table finishes, and expects thirteen
 * plays and a winner screen.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.BuddiesScreen;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.WinnerScreen;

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
        // The request is the first entry in the ND reply's notification list, and its _id is the
        // nid that RFR answers with res 1.
        String nid = toDevice("ND").getJSONArray("notification").getJSONObject(0).getString("_id");
        fromDevice("RFR", new JSONObject().put("nid", nid).put("res", 1));
        fromDevice("PLAYGAME", new JSONObject().put("mode", "katte").put("bv", 500).put("ms", 4).put("dtype", 1));
        // The GTI reply's _id is kept, so the test can check later that the guest joined this same
        // table.
        String tbid = toDevice("GTI").getString("_id");

        BuddiesScreen screen = BuddiesSuggestTest.buddies(lobby);
        RecyclerView list = screen.findViewById(R.id.player_profile);
        // The online list is expected to hold the buddy alone, so the buddy's row is row 0.
        waitUntil("the online buddy", 10000, () -> list.getAdapter().getItemCount() == 1);
        TextView join = row(list, 0).findViewById(R.id.btn_invite);
        assertEquals(screen.getString(R.string.join_table), join.getText().toString());
        assertTrue(join.isEnabled());
        join.performClick();
        Playing table = opened(screen, Playing.class);
        assertEquals(tbid, Playing.tableId);
        assertEquals("Ravi", ((TextView) table.findViewById(R.id.seat_name_2)).getText().toString());
        // the buddy sees the seat taken, and plays on in auto play; the player plays its own seat's cards
        assertEquals(me().id, toDevice("JT").getJSONObject("ui").getJSONObject("ui").getString("uid"));
        fromDevice("IAP", new JSONObject().put("tbid", tbid).put("si", 0).put("isautoplay", true));
        LinearLayout hand = table.findViewById(R.id.my_cards);
        waitUntil("the cards", 10000, () -> hand.getChildCount() > 0);
        int played = 0;
        while (true) {
            // Each pass waits until the table activity is finishing or some card in the hand is
            // enabled; only finishing ends the loop, and otherwise one enabled card is clicked and
            // counted.
            waitUntil("the player's turn or the end", 20000, () -> table.isFinishing() || playable(hand) != null);
            if (table.isFinishing()) {
                break;
            }
            playable(hand).performClick();
            played++;
        }
        // Thirteen is the number of cards the guest is expected to play before the table finishes.
        assertEquals(13, played);
        assertNotNull(next(table, WinnerScreen.class));
    }

    /**
     * Returns the first enabled child of the hand, scanning from index 0, or null when none is
     * enabled or the hand is empty; the loop above treats null as still waiting.
     */
    static View playable(LinearLayout hand) {
        for (int i = 0; i < hand.getChildCount(); i++) {
            if (hand.getChildAt(i).isEnabled()) {
                return hand.getChildAt(i);
            }
        }
        return null;
    }
}
