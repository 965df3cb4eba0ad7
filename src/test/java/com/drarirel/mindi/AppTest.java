package com.drarirel.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import org.robolectric.RuntimeEnvironment;

import com.drarirel.mindi.activity.SplashScreen;
import com.karumi.dexter.DexterActivity;

import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.GameServer;

/**
 * Runs the app as it runs on a device: one stand-in game server per test JVM (surefire forks one JVM
 * per test class), the setting mindi.server pointing the splash at it, and the main looper run in
 * step with real time while the socket and HTTP threads answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static GameServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new GameServer();
            server.start();
            System.setProperty("mindi.server", server.url());
        }
        ShadowLog.stream = System.out;
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.drarirel.mindi.lifecycle-process");
        Application app = RuntimeEnvironment.getApplication();
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                getClass().getSimpleName());
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Runs the main looper (and its clock) until the condition holds, or fails after three times timeoutMs of real
     * time (a loaded machine answers slower; a passing wait ends as soon as the condition holds).
     */
    protected static void waitUntil(String what, long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 3 * timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    protected static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The next activity that the given one started, created and resumed; null when none was started. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
            if (intent.getComponent().getClassName().equals(DexterActivity.class.getName())) {
                Robolectric.buildActivity(DexterActivity.class, intent).setup();
            }
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent == null ? null : Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The action ends the app by System.exit(0): caught here, so the test JVM lives on. */
    protected static void assertExits(Runnable action) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }

    /** The dialog on screen that holds the view with this id; fails after timeoutMs. */
    protected static android.app.Dialog dialogWith(int viewId) throws InterruptedException {
        android.app.Dialog[] found = new android.app.Dialog[1];
        waitUntil("a dialog with " + viewId, 10000, () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Logs in as a guest from the launcher, as a player does, and returns the lobby it opens. */
    protected static com.drarirel.mindi.activity.Dashboard loginAsGuest() throws InterruptedException {
        SplashScreen splash = startAtLogin();
        splash.findViewById(R.id.login_btn_3).performClick();
        idle(1100);
        // Facebook and Google are offered too, so a guest confirms in the reconfirm dialog
        dialogWith(R.id.btn_linear1).findViewById(R.id.close).performClick();
        com.drarirel.mindi.activity.Dashboard[] lobby = new com.drarirel.mindi.activity.Dashboard[1];
        waitUntil("the lobby", 20000, () -> (lobby[0] = next(splash, com.drarirel.mindi.activity.Dashboard.class)) != null);
        return lobby[0];
    }

    /** Starts the app at its launcher, accepts the terms and waits for the login buttons. */
    protected static SplashScreen startAtLogin() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // the loading bar makes way for the login buttons once the server has answered
        waitUntil("the login buttons", 20000, () -> splash.findViewById(R.id.seekBar).getVisibility() == View.GONE
                && splash.findViewById(R.id.login_lin).getVisibility() == View.VISIBLE);
        waitUntil("the socket's websocket", 10000, server::upgraded);
        android.app.Dialog terms = dialogWith(R.id.accept_terms);
        ((android.widget.CheckBox) terms.findViewById(R.id.check_box)).setChecked(true);
        terms.findViewById(R.id.accept_terms).performClick();
        idle(1100);
        return splash;
    }
}
