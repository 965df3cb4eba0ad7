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
import org.robolectric.shadows.ShadowChoreographer;

import standin.Player;

public class HouseOfLuckTest extends LobbyAppTest {

    /** Taps the features entry and the tutorial's spotlight it opens with. */
    static Dialog featureTutorial(Dashboard lobby) throws InterruptedException {
        idle(1100);
        lobby.findViewById(R.id.lobby_features).performClick();
        Dialog features = dialogWith(R.id.btn_play1);
        ViewGroup root = (ViewGroup) features.getWindow().getDecorView();
        int children = root.getChildCount();
        waitUntil("the tutorial", 5000, () -> root.getChildCount() == children + 1);
        root.getChildAt(children).performClick();
        return features;
    }

    @Test
    public void theFeaturesEntryLeadsToHouseOfLuckWhoseCardsPayGold() throws Exception {
        // a guest who has played before: the server holds this device's player, with ten leaves
        Player player = server.newPlayer("Guest", "guest", 5000);
        player.deviceId = getClass().getSimpleName();
        player.leaves = 10;
        // a returning player is offered the day's magic box, whose shake restarts itself when it ends, which
        // Robolectric's frame clock never lets finish
        ShadowChoreographer.setPaused(true);
        Dashboard lobby = loginAsGuest();
        assertSame(player, playerOf(lobby));
        long gold = player.gold;

        // the first visit introduces the laboratory, which opens
        featureTutorial(lobby);
        dialogWith(R.id.cupboard_recycle).findViewById(R.id.close).performClick();

        // the next introduces House of Luck: the tutorial's tap buys it open for its gold
        Dialog features = featureTutorial(lobby);
        Dialog hol = dialogWith(R.id.house_point);
        assertEquals(gold - 2000, player.gold);
        assertTrue(Dashboard.houseOfLuckUnlocked);
        // the server keeps that the player has seen its tutorial (MUP)
        assertTrue(player.flags.contains("House_of_Luck"));
        features.findViewById(R.id.close).performClick();

        // play with the leaves the login told: the nine rewards come from the server; a card pays the reward the server chose
        idle(1100);
        hol.findViewById(R.id.btn_play).performClick();
        waitUntil("GHL", 5000, () -> ((TextView) hol.findViewById(R.id.house_point)).getText().toString().equals("10"));
        idle(1100);
        hol.findViewById(R.id.frm1).performClick();
        waitUntil("CRH", 5000, () -> player.gold > gold - 2000);
        assertEquals(5, player.leaves);
        // the pick's answer (GHL) tells the leaves left, which the next play checks
        waitUntil("the leaves left", 5000, () -> ((TextView) hol.findViewById(R.id.house_point)).getText().toString().equals("5"));
        assertEquals(5, PrefrenceManager.getLeaf());

        // the reward shown, Tap to continue readies the next pick in the same opening: Play again, a second card
        long afterFirst = player.gold;
        waitUntil("the reward shown", 10000, () -> hol.findViewById(R.id.reward_img_glow).getVisibility() == View.VISIBLE);
        hol.findViewById(R.id.tap_to_continue).performClick();
        assertTrue(hol.findViewById(R.id.btn_play).isEnabled());
        hol.findViewById(R.id.btn_play).performClick();
        idle(2500);
        hol.findViewById(R.id.frm2).performClick();
        waitUntil("the second CRH", 5000, () -> player.gold > afterFirst);
        assertEquals(0, player.leaves);
        waitUntil("the leaves left", 5000, () -> ((TextView) hol.findViewById(R.id.house_point)).getText().toString().equals("0"));
    }
}
