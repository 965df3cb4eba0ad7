package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import standin.Player;

public class HouseOfLuckTest extends LobbyAppTest {

    @Test
    public void theTutorialUnlocksHouseOfLuckWhoseCardsPayGold() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        player.leaves = 10;
        // no event in the tree stores the player's leaves on the device; a pick needs them there
        PrefrenceManager.setLeaf(10);
        long gold = player.gold;

        // the special features' tutorial points at House of Luck; a tap buys it open for its gold
        lobby.dialogs.showSpecialFeatureDialog(true, 1, true);
        Dialog features = dialogWith(R.id.btn_play1);
        ViewGroup root = (ViewGroup) features.getWindow().getDecorView();
        int children = root.getChildCount();
        waitUntil("the tutorial", 5000, () -> root.getChildCount() == children + 1);
        root.getChildAt(children).performClick();
        Dialog hol = dialogWith(R.id.house_point);
        assertEquals(gold - 2000, player.gold);
        assertTrue(Dashboard.houseOfLuckUnlocked);
        // the server keeps that the player has seen its tutorial (MUP)
        assertTrue(player.flags.contains("House_of_Luck"));

        // play: the nine rewards and the player's leaves come from the server; a card pays the reward the server chose
        idle(1100);
        hol.findViewById(R.id.btn_play).performClick();
        waitUntil("GHL", 5000, () -> ((TextView) hol.findViewById(R.id.house_point)).getText().toString().equals("10"));
        idle(1100);
        hol.findViewById(R.id.frm1).performClick();
        waitUntil("CRH", 5000, () -> player.gold > gold - 2000);
        assertEquals(5, player.leaves);
    }
}
