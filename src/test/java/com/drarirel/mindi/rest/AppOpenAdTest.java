/*
 * Checks that the app-open ad shows when the process comes back to the foreground, and not once
 * ads are removed. leaveAndReturn drives the process lifecycle by hand. The test installs its own
 * loader in Dashboard.bannerLoader before login and reads the loader's showing and loading flags.
 */
package com.drarirel.mindi.rest;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ads.AppOpenAdManager;

public class AppOpenAdTest extends AppTest {

    /** What ProcessLifecycleOwner does when the app's last activity stops and then one starts again. */
    static void leaveAndReturn() {
        // The process lifecycle is a LifecycleRegistry, so events can be pushed to it directly
        // without stopping any activity.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // STOP then START, in that order, so observers see a return to the foreground.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Test
    public void theAppOpenAdShowsOnReturnToTheForegroundUnlessAdsWereRemoved() throws Exception {
        // Set before login so the config the app receives turns app-open ads on.
        server.config.getJSONObject("config").put("isAppOpenAds", true);
        // the lobby's loader, made before the lobby starts
        Dashboard.bannerLoader = new AppOpenAdManager(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        loginAsGuest();
        leaveAndReturn();
        // Checked at once, so the ad must be shown during the START event itself.
        assertTrue(Dashboard.bannerLoader.showing);
        // Both flags must be down before the second return; otherwise showing could still be true
        // from the first ad and the last check would prove nothing.
        waitUntil("the ad closed and the next one loaded", 5000, () -> !Dashboard.bannerLoader.showing
                && !Dashboard.bannerLoader.loading);

        // a purchase that removes ads turns ISHOWADD off
        PrefrenceManager.setShowAd(false);
        // The same return as before, now with ads off, so only the flag differs.
        leaveAndReturn();
        assertFalse(Dashboard.bannerLoader.showing);
    }
}
