package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.StarPlayer;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class LobbyPromoTest extends LobbyAppTest {

    @Test
    public void theLobbyShowsThePromoAndTheDaysDealsAndKeepsTheBanners() throws Exception {
        Dashboard lobby = loginAsGuest();
        // the server's promo banner as the lobby opens: a tap opens Star Player, the place it promotes
        Dialog promo = dialogWith(R.id.prmo_img);
        promo.findViewById(R.id.prmo_img).performClick();
        assertFalse(promo.isShowing());
        waitUntil("StarPlayer", 10000, () -> next(lobby, StarPlayer.class) != null);

        // the day's special deals: a deal's buy opens Play billing for its product, which the stand-in leaves unpaid
        Dialog deals = dialogWith(R.id.offer_img1);
        idle(1100);
        deals.findViewById(R.id.offer_img2).performClick();
        assertEquals("$ 4.99", Dashboard.purchaseSource);
        assertEquals("deal_2_4.99", PrefrenceManager.getPurchaseId());
        waitUntil("the unpaid purchase", 5000, () -> lobby.getString(R.string.purchase_not_paid).equals(ShadowToast.getTextOfLatestToast()));
        deals.findViewById(R.id.close).performClick();
        assertFalse(deals.isShowing());

        // the login's banners are saved on the device, where the promo dialog looks first
        waitUntil("the banners", 20000, () -> PrefrenceManager.getPromoBanner().contains("vip.png"));
        JSONObject saved = new JSONObject(PrefrenceManager.getPromoBanner());
        assertEquals(4, saved.length());
        assertTrue(new File(saved.getString(server.url() + "/banners/starplayer.png")).length() > 0);
    }
}
