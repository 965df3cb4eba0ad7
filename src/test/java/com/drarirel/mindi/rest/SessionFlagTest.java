/*
 * Checks that a login finishing while the splash is paused does not open the lobby. Only when the
 * splash resumes is the session flag set and Dashboard started.
 */
package com.drarirel.mindi.rest;

import static org.junit.Assert.*;

import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.SplashScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

public class SessionFlagTest extends AppTest {
    @Test
    public void theLoginWaitsForTheSplashToComeBackToTheForeground() throws Exception {
        SplashScreen splash = startAtLogin();
        splash.findViewById(R.id.login_btn_3).performClick();
        idle(1100);
        // Closes the dialog that the button opens.
        dialogWith(R.id.btn_linear1).findViewById(R.id.close).performClick();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Paused before the server's reply, so the profile arrives while the splash is in the
        // background.
        instrumentation.callActivityOnPause(splash);
        // A non-empty uid marks the login reply as handled.
        waitUntil("the server's profile", 20000, () -> !PrefrenceManager.getUid().isEmpty());
        // Extra time, so a late lobby start would still be caught by the check below.
        idle(500);
        assertNull(next(splash, Dashboard.class));

        instrumentation.callActivityOnResume(splash);
        // Resuming alone sets the flag and starts the lobby, with no further waiting.
        assertTrue(PrefrenceManager.sessionActive);
        assertNotNull(next(splash, Dashboard.class));
    }
}
