/*
 * Checks the maintenance screen reached two ways: straight from the splash when the config has
 * StartAfterTimer 0, and from the lobby after the config changes and a lobby tap goes to the
 * server. countsDownToTheSplash reads the countdown text, sets RemoveAfterTimer to 0 and waits for
 * Maintenance to start a new SplashScreen and finish itself. Each test then checks the app carries
 * on from that new splash.
 */
package com.drarirel.mindi.start;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Maintenance;
import com.drarirel.mindi.activity.SplashScreen;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MaintenanceTest extends AppTest {
    @Test
    public void maintenanceCountsDownAndBringsTheSplashBack() throws Exception {
        JSONObject config = server.config.getJSONObject("config");
        // With RemoveAfterTimer at 3, the countdown checked later must read 00:00:01 to 00:00:03
        // to match the helper's regex.
        config.put("StartAfterTimer", 0).put("RemoveAfterTimer", 3);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Maintenance[] maintenance = new Maintenance[1];
        waitUntil("maintenance", 20000, () -> (maintenance[0] = next(splash, Maintenance.class)) != null);
        // The splash finishes itself when it hands over to Maintenance.
        assertTrue(splash.isFinishing());
        SplashScreen again = countsDownToTheSplash(maintenance[0], config);
        waitUntil("the login buttons", 20000, () -> again.findViewById(R.id.login_lin).getVisibility() == View.VISIBLE);
    }

    /** The server goes into maintenance while the player is in the lobby: MM's time shows and counts down, then the start comes back. */
    @Test
    public void maintenanceFromTheLobbyCountsDownItsTime() throws Exception {
        Dashboard lobby = loginAsGuest();
        JSONObject config = server.config.getJSONObject("config");
        config.put("StartAfterTimer", 0).put("RemoveAfterTimer", 4);
        // Changed after login, so the next request from the lobby, made by the events tap, meets
        // maintenance.
        idle(1100);
        lobby.findViewById(R.id.lobby_events).performClick();
        Maintenance[] maintenance = new Maintenance[1];
        waitUntil("maintenance", 10000, () -> (maintenance[0] = next(lobby, Maintenance.class)) != null);
        // With 4 and about a second idled, the countdown still falls within the 1 to 3 range the
        // helper's regex allows.
        idle(1100);
        assertFalse(maintenance[0].isFinishing());
        SplashScreen again = countsDownToTheSplash(maintenance[0], config);
        // the guest is logged in again
        waitUntil("the lobby", 20000, () -> next(again, Dashboard.class) != null);
    }

    /** Maintenance shows the time left; when the server is back it starts the splash again, which it returns. */
    private static SplashScreen countsDownToTheSplash(Maintenance maintenance, JSONObject config) throws Exception {
        String countdown = ((TextView) maintenance.findViewById(R.id.timer_txt)).getText().toString();
        assertTrue(countdown, countdown.matches("Game Will Be Start 00:00:0[1-3] Hours\\.\\.\\."));

        // Clearing the remaining time is what lets Maintenance start the splash again.
        config.put("RemoveAfterTimer", 0);   // the server is back
        SplashScreen[] again = new SplashScreen[1];
        waitUntil("the splash", 10000, () -> (again[0] = next(maintenance, SplashScreen.class)) != null);
        assertTrue(maintenance.isFinishing());
        return again[0];
    }
}
