/*
 * Covers the theme store: buying royal for 20 notes downloads and unpacks its zip and selects it,
 * choosing the owned classic theme again switches back without a charge, and buying the first
 * theme of the second group for 10 gems brings the gems to zero on both the server and the app.
 * ThemeBoughtTest and ThemeStorePaidTest reuse the open, opened, theme and selected helpers.
 */
package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.ThemeStore;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import java.io.File;

import app.socket.EventSender;

public class ThemeStoreTest extends ShopTest {

    /**
     * Sends the table details request, whose reply these tests expect to open the theme store,
     * then waits for the store through opened.
     */
    static ThemeStore open(Dashboard lobby) throws Exception {
        EventSender.sendGetTableDetails(0);
        return opened(lobby);
    }

    /** The theme store that the lobby opens, once its rows show. */
    static ThemeStore opened(Dashboard lobby) throws Exception {
        ThemeStore[] store = new ThemeStore[1];
        waitUntil("the theme store", 10000, () -> (store[0] = next(lobby, ThemeStore.class)) != null);
        // A view with the text "classic" means the theme rows have been bound, not just that the
        // activity has started.
        waitUntil("the theme rows", 10000, () -> find(store[0], "classic") != null);
        return store[0];
    }

    /** The row of theme index in group (scrolled into view). */
    static View theme(ThemeStore store, int group, int index) throws Exception {
        RecyclerView groups = store.findViewById(R.id.theme_recycle);
        // Each scroll is followed by a 100 ms idle so the RecyclerView can lay out and bind the
        // row before its holder is looked up. Without it the lookup can return null.
        groups.scrollToPosition(group);
        idle(100);
        RecyclerView themes = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.theme_item_recycle);
        themes.scrollToPosition(index);
        idle(100);
        return themes.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * Turns theme's checked exception into an unchecked one so this method can be called inside
     * the boolean condition lambdas passed to waitUntil.
     */
    static boolean selected(ThemeStore store, int index) {
        try {
            return theme(store, 0, index).findViewById(R.id.theme_selected).getVisibility() == View.VISIBLE;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void buyingWithNotesDownloadsTheZipThenSelectingSwitchesBack() throws Exception {
        Dashboard lobby = loginAsGuest();
        // Notes are set on both the server record and the app's stored value so that the two agree
        // before buying.
        player().notes = 100;
        PrefrenceManager.setNotes(100);
        ThemeStore store = open(lobby);
        View royal = theme(store, 0, 1);
        assertEquals("20", ((TextView) royal.findViewById(R.id.pay_note)).getText().toString());
        // the preview shows the theme, its buy button downloads and unpacks the zip, then PTHEME buys it
        royal.findViewById(R.id.theme_preview).performClick();
        assertEquals(View.VISIBLE, store.findViewById(R.id.preview_theme_frm).getVisibility());
        assertEquals("royal", ((TextView) store.findViewById(R.id.preview_theme_name)).getText().toString());
        store.findViewById(R.id.preview_theme_buy_btn).performClick();
        // 100 notes minus the 20-note price shown on the row leaves 80.
        waitUntil("the theme bought", 10000, () -> player().notes == 80);
        // The unpacked back.png under themedata/royal shows that the zip was fetched and
        // extracted.
        File unpacked = new File(GameHelper.getInstance().getAppDataPath(store, "themedata/royal"), "back.png");
        assertTrue(unpacked.exists());
        waitUntil("the row shows it selected", 10000, () -> selected(store, 1));
        assertEquals("royal", PrefrenceManager.getThemeName());
        assertEquals(View.GONE, store.findViewById(R.id.preview_theme_frm).getVisibility());

        // selecting the owned classic theme again: downloaded, then STHEME marks it and unmarks royal
        View classic = theme(store, 0, 0);
        idle(1100);
        classic.findViewById(R.id.select_pur_theme).performClick();
        waitUntil("classic selected", 10000, () -> "classic".equals(PrefrenceManager.getThemeName())
                && !selected(store, 1));
        // The notes are still 80, so selecting an already owned theme charged nothing.
        assertEquals(80, player().notes);

        // a theme bought with gems (neon, 10): the gems left reach the app (UGE)
        player().gems = 10;
        // Gems are set on both sides as well. The 10-gem price then leaves 0, which is what both
        // waits below expect.
        PrefrenceManager.setGems(10);
        idle(1100);
        theme(store, 1, 0).findViewById(R.id.theme_preview).performClick();
        store.findViewById(R.id.preview_theme_buy_btn).performClick();
        waitUntil("the theme bought", 10000, () -> player().gems == 0);
        waitUntil("the gems left", 10000, () -> PrefrenceManager.getGems() == 0);
    }
}
