/*
 * Buys the second theme of the first group with billing shadowed as paid, then checks that its row
 * is marked selected, the server lists it as owned, the app stores it as the current theme, and
 * notes and gems together still sum to zero.
 */
package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import com.drarirel.mindi.PaidBilling;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.ThemeStore;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import standin.ShopEvents;

/** A theme bought through billing set paid: PAYTHEME makes it the player's, the shop downloads and selects it. */
@Config(shadows = PaidBilling.class)
public class ThemeBoughtTest extends ShopTest {

    @Test
    public void aPaidThemeIsOwnedDownloadedAndSelected() throws Exception {
        ThemeStore store = ThemeStoreTest.open(loginAsGuest());
        ThemeStoreTest.theme(store, 0, 1).findViewById(R.id.theme_preview).performClick();
        // Leaves 1.1 s after opening the preview before clicking its price area.
        idle(1100);
        store.findViewById(R.id.preview_price_lin).performClick();
        waitUntil("the row shows it selected", 10000, () -> ThemeStoreTest.selected(store, 1));
        assertTrue(ShopEvents.state(player()).themeUntil.containsKey("royal"));
        assertEquals("royal", PrefrenceManager.getThemeName());
        // A sum of zero requires both counts to be zero, so the paid purchase left neither
        // currency holding anything.
        assertEquals(0, player().notes + player().gems);
    }
}
