package com.drarirel.mindi.rest;

import static org.junit.Assert.*;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.GameHelper;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;

import ads.FacebookRewardedManager;
import ads.RewardListener;
import ads.RewardedAdManager;

/**
 * GameHelper.showVideo through the lobby's rewarded loaders, made as the lobby makes them
 * (primaryAdLoader for AdMob, secondaryAdLoader for Audience Network), against the ad stand-ins.
 */
public class RewardedVideoTest extends AppTest {
    int rewards;
    final RewardListener lobbyListener = new RewardListener() {
        @Override
        public void onAdRewarded() {
            rewards++;
        }

        @Override
        public void onAdClosed() {
        }
    };

    @After
    public void adsLoadAgain() {
        System.clearProperty("stub.ads.fail");
    }

    @Test
    public void aWatchedVideoGrantsItsRewardOnceAndAFailedLoadNone() throws Exception {
        Dashboard lobby = loginAsGuest();
        Dashboard.primaryAdLoader = new RewardedAdManager(lobby, lobby, lobbyListener, Dashboard.uiHandler);
        idle(300);
        // the theme store's free-theme video (AdsPlacement 1: AdMob)
        GameHelper.chipsCollected = true;
        GameHelper.showVideo();
        waitUntil("the AdMob reward", 5000, () -> rewards == 1);
        assertTrue("the round flag stays for the reward", GameHelper.chipsCollected);

        // AdsPlacement 0: Audience Network first
        GameHelper.adProvider = 0;
        Dashboard.secondaryAdLoader = new FacebookRewardedManager(lobby, lobbyListener, Dashboard.uiHandler);
        idle(300);
        GameHelper.showVideo();
        waitUntil("the Audience Network reward", 5000, () -> rewards == 2);

        // no network fills: Facebook, then AdMob, then nothing; the round flags are cleared
        System.setProperty("stub.ads.fail", "true");
        Dashboard.secondaryAdLoader = new FacebookRewardedManager(lobby, lobbyListener, Dashboard.uiHandler);
        Dashboard.primaryAdLoader = new RewardedAdManager(lobby, lobby, lobbyListener, Dashboard.uiHandler);
        idle(300);
        GameHelper.showVideo();
        idle(500);
        assertEquals(2, rewards);
        assertFalse(GameHelper.chipsCollected);

        // a config listing no AdMob unit (Reward []), AdsPlacement 2: the Audience Network video still plays
        System.clearProperty("stub.ads.fail");
        GameHelper.adHistory = new ArrayList<>();
        GameHelper.adProvider = 2;
        Dashboard.secondaryAdLoader = new FacebookRewardedManager(lobby, lobbyListener, Dashboard.uiHandler);
        Dashboard.primaryAdLoader = new RewardedAdManager(lobby, lobby, lobbyListener, Dashboard.uiHandler);
        idle(300);
        GameHelper.showVideo();
        waitUntil("the Audience Network reward", 5000, () -> rewards == 3);
    }
}
