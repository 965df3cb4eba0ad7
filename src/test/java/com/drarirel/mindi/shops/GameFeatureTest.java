package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.GameFeature;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

public class GameFeatureTest extends ShopTest {

    @Test
    public void aFeatureBoughtWithNotesOrAVideoShowsItsTimeLeft() throws Exception {
        Dashboard lobby = loginAsGuest();
        player().notes = 20;
        PrefrenceManager.setNotes(20);
        // the shop's third card asks for the game features
        lobby.findViewById(R.id.lobby_shop).performClick();
        dialogWith(R.id.bg_title_shop).findViewById(R.id.shop_frm3).performClick();
        GameFeature[] screen = new GameFeature[1];
        waitUntil("the game features", 10000, () -> (screen[0] = next(lobby, GameFeature.class)) != null);
        assertNotNull(find(screen[0], "Pack 1"));
        find(screen[0], "5 notes (For 1440 Minutes)").performClick();
        // a day bought: 24 hours left, or a second less once the clock has moved on
        waitUntil("the feature running", 10000, () -> find(screen[0], "Pack 1  24H 00M") != null
                || find(screen[0], "Pack 1  23H 59M") != null);
        assertEquals(15, player().notes);

        // the free offer: a watched video starts the feature, and the lobby's video bonus is not paid
        long gold = player().gold;
        find(screen[0], "Free (For 30 Minutes)").performClick();
        waitUntil("the feature started by video", 10000, () -> find(screen[0], "Pack 2  00H 30M") != null
                || find(screen[0], "Pack 2  00H 29M") != null);
        assertEquals(15, player().notes);
        assertEquals(gold, player().gold);
    }
}
