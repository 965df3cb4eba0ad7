/*
 * Covers Google sign-in end to end. The login button starts the sign-in hub activity, signIn
 * returns the hub's result code and result intent to the splash as an activity result, and the
 * test then waits for the lobby. The assertions tie the stub.google.account property's id, name
 * and picture to the server's player, the SPDATA extra and the saved uid and Google id.
 */
package com.drarirel.mindi.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.SplashScreen;
import com.drarirel.mindi.util.PrefrenceManager;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Player;

public class GoogleLoginTest extends AppTest {
    @Test
    public void googleLoginReachesTheLobbyWithTheStandInsAccount() throws Exception {
        // Comma-separated id, name, email and picture address; the fourth field comes back as pp
        // in the lobby's data.
        System.setProperty("stub.google.account", "g-2024,Ravi Shah,ravi@example.com,http://127.0.0.1/ravi.png");
        SplashScreen splash = startAtLogin();
        splash.findViewById(R.id.login_btn_2).performClick();
        signIn(splash);
        Dashboard[] lobby = new Dashboard[1];
        waitUntil("the lobby", 20000, () -> (lobby[0] = next(splash, Dashboard.class)) != null);

        JSONObject sp = new JSONObject(lobby[0].getIntent().getStringExtra("SPDATA")).getJSONObject("data");
        Player player = server.player(sp.getString("_id"));
        assertEquals("g-2024", player.googleId);
        assertEquals("google", player.loginType);
        assertEquals("Ravi Shah", sp.getString("pn"));
        assertEquals("http://127.0.0.1/ravi.png", sp.getString("pp"));
        // A new Google player starts with the same FB_GOLD amount from the server config as a
        // Facebook one.
        assertEquals(server.config.getJSONObject("config").getLong("FB_GOLD"), sp.getLong("gold"));
        assertEquals(player.id, PrefrenceManager.getUid());
        assertEquals("g-2024", PrefrenceManager.getGid());
    }

    /** Runs the sign-in activity the splash started and hands its result back to the splash. */
    static void signIn(SplashScreen splash) throws InterruptedException {
        Activity[] hub = new Activity[1];
        waitUntil("the sign-in activity", 10000, () -> (hub[0] = next(splash, SignInHubActivity.class)) != null);
        // The hub's own intent is passed as the request, so the splash receives the result as the
        // answer to the request that started the hub.
        shadowOf(splash).receiveResult(hub[0].getIntent(), shadowOf(hub[0]).getResultCode(), shadowOf(hub[0]).getResultIntent());
    }
}
