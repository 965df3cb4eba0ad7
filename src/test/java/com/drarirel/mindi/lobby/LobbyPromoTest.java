package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.StarPlayer;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;

public class LobbyPromoTest extends LobbyAppTest {

    @Test
    public void theLoginsBannersAreKeptAndThePromoLeadsToItsPlace() throws Exception {
        Dashboard lobby = loginAsGuest();
        // the server's promo banner as the lobby opens: a tap opens Star Player, the place it promotes
        Dialog promo = dialogWith(R.id.prmo_img);
        promo.findViewById(R.id.prmo_img).performClick();
        assertFalse(promo.isShowing());
        waitUntil("StarPlayer", 10000, () -> next(lobby, StarPlayer.class) != null);

        // the login's banners are saved on the device, where the promo dialog looks first
        waitUntil("the banners", 20000, () -> PrefrenceManager.getPromoBanner().contains("vip.png"));
        JSONObject saved = new JSONObject(PrefrenceManager.getPromoBanner());
        assertEquals(3, saved.length());
        assertTrue(new File(saved.getString(server.url() + "/banners/starplayer.png")).length() > 0);
    }
}
