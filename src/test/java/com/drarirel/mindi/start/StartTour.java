/*
 * Walks one guest session in order: the splash and its terms dialog, the guest confirmation, the
 * lobby, four lobby destinations opened and finished one at a time, and finally a new table. Each
 * screen is captured only after it has appeared and the looper has idled. shoot renders the given
 * root view into a PNG file whose name is numbered in visiting order.
 */
package com.drarirel.mindi.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.GoldStore;
import com.drarirel.mindi.activity.LeagueMaster;
import com.drarirel.mindi.activity.MiniGame;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.ProfileScreen;
import com.drarirel.mindi.activity.SplashScreen;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Start"): starts the stand-in server, launches SplashScreen with the
 * setting pointing at it, logs each screen it reaches and saves a screenshot of it under
 * target/screens/: the login, the lobby, one screen per area that the lobby's taps reach and the card
 * table after PLAY. Its name keeps it out of a plain `mvn test`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartTour extends AppTest {
    @Test
    public void tour() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Idling first lets the splash lay out and draw before its first capture; the login
        // buttons are awaited only after that.
        idle(1500);
        shoot("1-splash", splash.getWindow().getDecorView());
        waitUntil("the login buttons", 20000, () -> splash.findViewById(R.id.login_lin).getVisibility() == View.VISIBLE);
        Dialog terms = dialogWith(R.id.accept_terms);
        shoot("2-terms", terms.getWindow().getDecorView());
        ((android.widget.CheckBox) terms.findViewById(R.id.check_box)).setChecked(true);
        // Accepting needs the check box ticked first, as the accept button stays disabled until
        // then.
        terms.findViewById(R.id.accept_terms).performClick();
        idle(1100);
        shoot("3-login-choices", splash.getWindow().getDecorView());

        splash.findViewById(R.id.login_btn_3).performClick();
        idle(1100);
        Dialog reconfirm = dialogWith(R.id.btn_linear1);
        shoot("4-guest-reconfirm", reconfirm.getWindow().getDecorView());
        reconfirm.findViewById(R.id.close).performClick();
        Activity[] lobby = new Activity[1];
        waitUntil("the lobby", 20000, () -> (lobby[0] = next(splash, Dashboard.class)) != null);
        idle(1000);
        shoot("5-lobby", lobby[0].getWindow().getDecorView());

        // one screen per area the lobby's taps reach, then the card table after PLAY
        int[] entries = {R.id.lobby_profile, R.id.lobby_store, R.id.lobby_league, R.id.lobby_mini_games};
        // Paired by index with entries: the i-th lobby tap must open the i-th activity class, and
        // i also numbers those screenshots 6 to 9.
        Class<?>[] places = {ProfileScreen.class, GoldStore.class, LeagueMaster.class, MiniGame.class};
        for (int i = 0; i < entries.length; i++) {
            idle(1100);
            lobby[0].findViewById(entries[i]).performClick();
            Class<? extends Activity> place = places[i].asSubclass(Activity.class);
            Activity[] screen = new Activity[1];
            waitUntil(place.getSimpleName(), 10000, () -> (screen[0] = next(lobby[0], place)) != null);
            idle(1000);
            shoot((6 + i) + "-" + place.getSimpleName(), screen[0].getWindow().getDecorView());
            // Each area is finished before the next tap, so the lobby is in front again for it.
            screen[0].finish();
        }
        idle(1100);
        lobby[0].findViewById(R.id.lobby_play).performClick();
        dialogWith(R.id.create_table_btn).findViewById(R.id.create_table_btn).performClick();
        Activity[] table = new Activity[1];
        waitUntil("the table", 20000, () -> (table[0] = next(lobby[0], Playing.class)) != null);
        // The table is captured only once my_cards holds at least one child view, that is after
        // the deal has reached the player.
        waitUntil("the deal", 20000, () -> ((android.view.ViewGroup) table[0].findViewById(R.id.my_cards)).getChildCount() > 0);
        idle(500);
        shoot("10-table", table[0].getWindow().getDecorView());
    }

    private static void shoot(String name, View root) throws Exception {
        // The bitmap takes the root's current laid-out size, so a root that has not been laid out
        // has zero width or height and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use; the compress result is asserted so a failed write
        // fails the tour.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("[start] screen " + name + " -> " + file);
    }
}
