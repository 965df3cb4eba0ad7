package com.drarirel.mindi.events;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.WinnerScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.Player;

/** The events area's tests: a guest in the lobby, and the screen a lobby entry's request opens. */
public abstract class EventsAppTest extends AppTest {
    protected Player player;

    protected Dashboard lobby() throws Exception {
        Dashboard lobby = loginAsGuest();
        player = server.player(PrefrenceManager.getUid());
        return lobby;
    }

    /** Sends the request and returns the screen of this type that its reply opens from the given one. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type, Runnable request) throws Exception {
        request.run();
        Object[] screen = new Object[1];
        waitUntil(type.getSimpleName(), 10000, () -> (screen[0] = next(from, type)) != null);
        idle(1100);
        return type.cast(screen[0]);
    }

    /**
     * Like waitUntil, but runs the main looper one task at a time, for screens whose endless search
     * animation keeps a looper that idles by the clock busy.
     */
    protected static void stepUntil(String what, long timeoutMs, java.util.function.BooleanSupplier condition)
            throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            if (looper.isIdle()) {
                Thread.sleep(20);
            } else {
                looper.runOneTask();
            }
        }
    }

    /** The table (GTI) that opens from the given screen, created as the system creates a started screen. */
    protected static ActivityController<Playing> table(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        stepUntil("the table", 30000, () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(Playing.class.getName()));
        return Robolectric.buildActivity(Playing.class, started[0]).setup();
    }

    /**
     * Plays the table in auto play to its result, and ends the finished table as the system does; true when
     * the player's team won. The result screen is left open.
     */
    protected static WinnerScreen autoPlay(ActivityController<Playing> table) throws InterruptedException {
        table.get().findViewById(R.id.auto_play_btn).performClick();
        waitUntil("the end", 20000, table.get()::isFinishing);
        table.pause().stop().destroy();
        WinnerScreen[] result = new WinnerScreen[1];
        waitUntil("the result", 20000, () -> (result[0] = next(table.get(), WinnerScreen.class)) != null);
        return result[0];
    }

    protected static boolean won(WinnerScreen result) {
        return text(result, R.id.result_txt).equals(result.getString(R.string.winner_won));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
