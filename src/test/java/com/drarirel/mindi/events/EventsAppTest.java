package com.drarirel.mindi.events;

import android.app.Activity;
import android.widget.TextView;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;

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

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
