package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.GameFeature;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import app.socket.EventSender;

public class GameFeatureTest extends ShopTest {

    @Test
    public void buyingAFeatureWithNotesShowsItsTimeLeft() throws Exception {
        Dashboard lobby = loginAsGuest();
        player().notes = 20;
        PrefrenceManager.setNotes(20);
        EventSender.sendGetGoldFree();
        GameFeature[] screen = new GameFeature[1];
        waitUntil("the game features", 10000, () -> (screen[0] = next(lobby, GameFeature.class)) != null);
        assertNotNull(find(screen[0], "Pack 1"));
        find(screen[0], "5 notes (For 1440 Minutes)").performClick();
        // a day bought: 24 hours left, or a second less once the clock has moved on
        waitUntil("the feature running", 10000, () -> find(screen[0], "Pack 1  24H 00M") != null
                || find(screen[0], "Pack 1  23H 59M") != null);
        assertEquals(15, player().notes);
    }
}
