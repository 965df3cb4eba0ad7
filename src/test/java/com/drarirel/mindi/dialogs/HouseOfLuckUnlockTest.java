package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import standin.Player;

public class HouseOfLuckUnlockTest extends LobbyAppTest {

    @Test
    public void aFeatureBoughtOpenStaysOpenAndHouseOfLuckIsBoughtOpenAfterATryWithTooLittleGold() throws Exception {
        // a returning level-5 player who bought the museum open before, with too little gold for House of Luck (2000)
        Player player = server.newPlayer("Guest", "guest", 1500);
        player.deviceId = getClass().getSimpleName();
        player.level = 5;
        player.museum = true;
        // the magic box's shake restarts itself, which Robolectric's frame clock never lets finish
        ShadowChoreographer.setPaused(true);
        Dashboard lobby = loginAsGuest();

        // the laboratory's tutorial, then House of Luck's, whose buy finds too little gold
        HouseOfLuckTest.featureTutorial(lobby);
        dialogWith(R.id.cupboard_recycle).findViewById(R.id.close).performClick();
        Dialog features = HouseOfLuckTest.featureTutorial(lobby);
        dialogWith(R.id.go_to_store).findViewById(R.id.close).performClick();
        features.findViewById(R.id.close).performClick();
        assertFalse(Dashboard.houseOfLuckUnlocked);

        // the hourly bonus makes the gold; the museum's tutorial asks nothing, it is open already
        lobby.findViewById(R.id.lobby_hourly).performClick();
        dialogWith(R.id.collect).findViewById(R.id.collect).performClick();
        waitUntil("UHT", 5000, () -> PrefrenceManager.getGold() == 2500);
        HouseOfLuckTest.featureTutorial(lobby).findViewById(R.id.close).performClick();

        // the plain panel: the museum's box is open, House of Luck's offers its buy, which opens it
        idle(1100);
        lobby.findViewById(R.id.lobby_features).performClick();
        features = dialogWith(R.id.btn_play1);
        assertEquals("Check Now", ((TextView) features.findViewById(R.id.coin_value3)).getText().toString());
        assertEquals(View.VISIBLE, features.findViewById(R.id.btn_play2).getVisibility());
        idle(1100);
        features.findViewById(R.id.btn_play2).performClick();
        dialogWith(R.id.house_point);
        assertTrue(player.houseOfLuck);
        assertEquals(500, player.gold);
    }
}
