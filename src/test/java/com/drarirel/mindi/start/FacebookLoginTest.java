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

public class FacebookLoginTest extends AppTest {
    @Test
    public void facebookLoginReachesTheLobbyWithTheStandInsAccount() throws Exception {
        // The property holds id, display name and email, comma separated in that order, and the
        // assertions below read those three values back from the server and the lobby data.
        System.setProperty("stub.facebook.account", "fb-4711,Asha Patel,asha@example.com");
        SplashScreen splash = startAtLogin();
        splash.findViewById(R.id.login_btn_1).performClick();
        Dashboard[] lobby = new Dashboard[1];
        waitUntil("the lobby", 20000, () -> (lobby[0] = next(splash, Dashboard.class)) != null);

        JSONObject sp = new JSONObject(lobby[0].getIntent().getStringExtra("SPDATA")).getJSONObject("data");
        Player player = server.player(sp.getString("_id"));
        assertEquals("fb-4711", player.facebookId);
        assertEquals("Asha Patel", sp.getString("pn"));
        assertEquals("asha@example.com", player.email);
        assertEquals(server.config.getJSONObject("config").getLong("FB_GOLD"), sp.getLong("gold"));
        assertEquals("FB", PrefrenceManager.getType());
        assertEquals("fb-4711", PrefrenceManager.getFid());
        assertEquals(player.id, PrefrenceManager.getUid());
    }
}
