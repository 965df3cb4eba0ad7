/*
 * Logs in as a guest, then checks that the lobby got the server's player and that the preferences
 * kept its id and gold.
 */
package com.drarirel.mindi.start;

import static org.junit.Assert.*;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;

import standin.Player;

public class GuestLoginTest extends AppTest {
    @Test
    public void guestLoginReachesTheLobbyWithTheServersPlayer() throws Exception {
        Dashboard lobby = loginAsGuest();
        // The lobby's SPDATA extra is JSON whose data object holds the player's _id and gold.
        JSONObject sp = new JSONObject(lobby.getIntent().getStringExtra("SPDATA")).getJSONObject("data");
        Player player = server.player(sp.getString("_id"));
        assertEquals("guest", player.loginType);
        assertEquals(player.gold, sp.getLong("gold"));
        assertEquals(player.id, PrefrenceManager.getUid());
        assertEquals(player.gold, PrefrenceManager.getGold());
    }
}
