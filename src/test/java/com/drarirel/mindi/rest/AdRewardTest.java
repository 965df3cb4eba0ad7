package com.drarirel.mindi.rest;

import static org.junit.Assert.*;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import ads.FacebookRewardedManager;
import ads.RewardedAdManager;
import standin.Player;

/**
 * What the lobby's reward listener grants: the reward the screen's round flag names (VR through the
 * stand-in), and nothing when no video loads.
 */
public class AdRewardTest extends AppTest {

    @After
    public void adsLoadAgain() {
        System.clearProperty("stub.ads.fail");
    }

    @Test
    public void aVideoGrantsTheRewardItsFlagNamesAndAFailedLoadNone() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = server.player(new JSONObject(lobby.getIntent().getStringExtra("SPDATA")).getJSONObject("data").getString("_id"));
        long gold = player.gold;
        idle(300);

        // the level-up dialog's video bonus: what its label shows (levelUpBonus), into the lobby's wallet
        GameHelper.gameStarted = true;
        GameHelper.levelUpBonus = 300;
        GameHelper.showVideo();
        waitUntil("the level-up gold", 5000, () -> PrefrenceManager.getGold() == gold + 300);
        assertEquals(gold + 300, player.gold);
        assertFalse(GameHelper.gameStarted);

        // an XP dialog's video: videoCounter XP, and no gold
        long xp = player.xp;
        GameHelper.handActive = true;
        GameHelper.videoCounter = 20;
        GameHelper.showVideo();
        waitUntil("the XP", 5000, () -> player.xp == xp + 20);
        assertEquals(gold + 300, player.gold);

        // no network fills: the flag is cleared and nothing is granted
        System.setProperty("stub.ads.fail", "true");
        Dashboard.secondaryAdLoader = new FacebookRewardedManager(lobby, lobby, Dashboard.uiHandler);
        Dashboard.primaryAdLoader = new RewardedAdManager(lobby, lobby, lobby, Dashboard.uiHandler);
        idle(300);
        GameHelper.gameStarted = true;
        GameHelper.showVideo();
        idle(1000);
        assertFalse(GameHelper.gameStarted);
        assertEquals(gold + 300, player.gold);
        assertEquals(xp + 20, player.xp);
    }
}
