package com.drarirel.mindi.start;

import static org.junit.Assert.*;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.SplashScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;

import standin.Player;

public class GuestLoginTest extends AppTest {
    @Test
    public void guestLoginReachesTheLobbyWithTheServersPlayer() throws Exception {
        SplashScreen splash = startAtLogin();
        splash.findViewById(R.id.login_btn_3).performClick();
        idle(1100);
        // Facebook and Google are offered too, so a guest confirms in the reconfirm dialog
        dialogWith(R.id.btn_linear1).findViewById(R.id.close).performClick();
        Dashboard[] lobby = new Dashboard[1];
        waitUntil("the lobby", 20000, () -> (lobby[0] = next(splash, Dashboard.class)) != null);
        JSONObject sp = new JSONObject(lobby[0].getIntent().getStringExtra("SPDATA")).getJSONObject("data");
        Player player = server.player(sp.getString("_id"));
        assertEquals("guest", player.loginType);
        assertEquals(player.gold, sp.getLong("gold"));
        assertEquals(player.id, PrefrenceManager.getUid());
        assertEquals(player.gold, PrefrenceManager.getGold());
    }
}
