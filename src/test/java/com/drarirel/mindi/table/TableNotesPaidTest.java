/*
 * Replaces billing with the PaidBilling shadow and buys the first notes pack at the table. It
 * expects the purchase_done toast, 20 notes in both the server record and PrefrenceManager, and
 * the notes panel closed.
 */
package com.drarirel.mindi.table;

import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.PaidBilling;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Notes bought at the table with billing set paid: HPNOTES credits them and the table says so. */
@Config(shadows = PaidBilling.class)
public class TableNotesPaidTest extends TableTest {
    @Test
    public void paidNotesReachTheWalletAndTheTableSaysSo() throws Exception {
        Playing table = sit(loginAsGuest(), "katte");
        RecyclerView packs = table.findViewById(R.id.notes_recycler);
        table.findViewById(R.id.notes_btn).performClick();
        waitUntil("the notes packs", 5000, () -> packs.getChildCount() > 0);
        packs.getChildAt(0).findViewById(R.id.buy_now1).performClick();

        // The latest toast text is null before any toast is shown, so the expected string is the
        // receiver of equals and the poll cannot throw.
        waitUntil("the purchase said", 5000, () -> table.getString(R.string.purchase_done).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, server.player(PrefrenceManager.getUid()).notes);
        assertEquals(20, PrefrenceManager.getNotes());
        assertEquals(View.GONE, table.findViewById(R.id.notes_panel).getVisibility());
    }
}
