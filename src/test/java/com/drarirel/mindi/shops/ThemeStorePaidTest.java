package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.ThemeStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import standin.Player;
import standin.ShopEvents;

/** The theme paths that are not paid in notes or gems: Play billing (unpaid) and the free theme by video, until its time runs out. */
public class ThemeStorePaidTest extends ShopTest {

    @Test
    public void billingEndsUnpaidAndSaysSoAndTheFreeThemeComesByVideo() throws Exception {
        // a returning player of the themes' level (3): the shop's Themes card opens the store
        Player me = server.newPlayer("Guest", "guest", 5000);
        me.deviceId = getClass().getSimpleName();
        me.level = 3;
        // the magic box's shake restarts itself, which Robolectric's frame clock never lets finish
        ShadowChoreographer.setPaused(true);
        // a theme runs 20 s
        System.setProperty("stub.server.theme", "20");
        Dashboard lobby = loginAsGuest();
        // the day's magic box closed, the frame clock runs again (the store's rows are laid out on frames)
        dialogWith(R.id.magicbox_title).findViewById(R.id.close).performClick();
        ShadowChoreographer.setPaused(false);
        lobby.findViewById(R.id.lobby_shop).performClick();
        Dialog shop = dialogWith(R.id.shop_frm1);
        assertEquals(View.GONE, shop.findViewById(R.id.theme_trans1).getVisibility());
        idle(1100);
        shop.findViewById(R.id.shop_frm1).performClick();
        ThemeStore store = ThemeStoreTest.opened(lobby);
        // a player with no notes or gems is offered the free theme (by video) instead of buying
        View royal = ThemeStoreTest.theme(store, 0, 1);
        assertEquals(View.VISIBLE, royal.findViewById(R.id.theme_free_lin).getVisibility());
        assertEquals(View.GONE, royal.findViewById(R.id.theme_buy_lin).getVisibility());

        royal.findViewById(R.id.theme_preview).performClick();
        idle(1100);
        store.findViewById(R.id.preview_price_lin).performClick();
        waitUntil("the billing answer", 10000, () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(store.getString(R.string.purchase_not_paid), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(ShopEvents.state(player()).themeUntil.containsKey("royal"));

        // the free theme: the video (ad stand-in) is watched and its reward grants the theme
        idle(1100);
        ThemeStoreTest.theme(store, 0, 1).findViewById(R.id.theme_free_lin).performClick();
        waitUntil("the free theme", 20000, () -> ShopEvents.state(player()).themeUntil.containsKey("royal"));
        waitUntil("the theme selected", 10000, () -> ThemeStoreTest.selected(store, 1));
        // its time runs out: the stand-in's EXTHEME takes it from the row
        waitUntil("the theme's end", 20000, () -> !ThemeStoreTest.selected(store, 1));
        assertEquals(View.VISIBLE, ThemeStoreTest.theme(store, 0, 1).findViewById(R.id.theme_preview).getVisibility());
    }
}
