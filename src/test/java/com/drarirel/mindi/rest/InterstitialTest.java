package com.drarirel.mindi.rest;

import static org.junit.Assert.*;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import ads.AdmobInterstitialManager;

/**
 * The splash interstitial (loaded by the splash, shown by the lobby as it opens) and the interstitial between
 * games, made as the lobby makes its loader, against the AdMob stand-in.
 */
public class InterstitialTest extends AppTest {
    int closed;

    @Test
    public void interstitialsShowUnlessAdsVersionIsThisBuildsVersion() throws Exception {
        JSONObject config = server.config.getJSONObject("config");
        config.put("isSplashAds", true).put("AdsVersion", 2);
        // the lobby shows the ad the splash loaded; closing it asks for the daily bonus
        Dashboard lobby = loginAsGuest();
        waitUntil("the splash ad closed", 5000, () -> server.log.contains("MDB"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("SPLASH-onAdShowedFullScreenContent")));
        assertNull("shown once", AdmobInterstitialManager.splashAd);

        Dashboard.rewardedLoader = new AdmobInterstitialManager(lobby, lobby, false, Dashboard.uiHandler);
        idle(300);
        GameHelper.showInterstitial(true, () -> closed++);
        waitUntil("the interstitial closed", 5000, () -> closed == 1);
        assertEquals(1L, PrefrenceManager.getTotalFullAds());

        // a config whose AdsVersion is this build's versionCode
        idle(300);
        GameHelper.coinCount = GameHelper.sessionLimit;
        GameHelper.showInterstitial(true, () -> closed++);
        assertEquals(2, closed);
        idle(300);
        assertEquals(1L, PrefrenceManager.getTotalFullAds());
    }
}
