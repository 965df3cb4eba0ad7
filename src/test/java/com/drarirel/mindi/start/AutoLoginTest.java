package com.drarirel.mindi.start;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.SplashScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import standin.Player;

public class AutoLoginTest extends AppTest {
    @Test
    public void theStoredPlayerLogsInAgainByItself() throws Exception {
        // what an earlier Google login left: the player on the server, its ids in the preferences
        Player known = server.newPlayer("Meera", "google", 7300);
        known.googleId = "g-31";
        PrefrenceManager.setUid(known.id);
        PrefrenceManager.setType("google");
        PrefrenceManager.setGid("g-31");
        int players = server.players().size();
        // a player who joined on an earlier day is offered the magic box, whose shake restarts itself when it ends,
        // which Robolectric's frame clock never lets finish
        ShadowChoreographer.setPaused(true);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Dashboard[] lobby = new Dashboard[1];
        waitUntil("the lobby", 20000, () -> (lobby[0] = next(splash, Dashboard.class)) != null);

        JSONObject sp = new JSONObject(lobby[0].getIntent().getStringExtra("SPDATA")).getJSONObject("data");
        assertEquals(known.id, sp.getString("_id"));
        assertEquals("Meera", sp.getString("pn"));
        assertEquals(7300, sp.getLong("gold"));
        assertEquals("AUTO", sp.getString("isfrom"));
        assertEquals(players, server.players().size());
        assertNotEquals(View.VISIBLE, splash.findViewById(R.id.login_lin).getVisibility());
    }
}
