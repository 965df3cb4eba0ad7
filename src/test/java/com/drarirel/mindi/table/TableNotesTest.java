/*
 * Opens the table's notes store against the BillingClient these tests run with and checks the
 * packs' sizes and prices. It then buys the first pack, expecting its product id to be stored and
 * the purchase_not_paid toast to show.
 */
package com.drarirel.mindi.table;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TableNotesTest extends TableTest {
    @Test
    public void theNotesStoreAtTheTableBuysThroughBillingAndAnUnpaidPurchaseSaysSo() throws Exception {
        Playing table = sit(loginAsGuest(), "katte");
        RecyclerView packs = table.findViewById(R.id.notes_recycler);

        table.findViewById(R.id.notes_btn).performClick();
        waitUntil("the notes packs", 5000, () -> packs.getChildCount() == 3);
        assertEquals("20", ((TextView) packs.getChildAt(0).findViewById(R.id.chips1)).getText().toString());
        // The price text comes from the BillingClient these tests use, which builds it from the
        // ending of the product id, so these checks pin each id's price suffix.
        assertEquals("$0.99", ((TextView) packs.getChildAt(0).findViewById(R.id.buy_now1)).getText().toString());
        // each pack at its own price, as the store lists it
        assertEquals("120", ((TextView) packs.getChildAt(1).findViewById(R.id.chips1)).getText().toString());
        assertEquals("$5.99", ((TextView) packs.getChildAt(1).findViewById(R.id.buy_now1)).getText().toString());
        packs.getChildAt(0).findViewById(R.id.buy_now1).performClick();
        assertEquals("mindi.notespack0_0.99", PrefrenceManager.getPurchaseId());
        // That BillingClient ends every flow with USER_CANCELED and no purchases, which the table
        // reports as not paid.
        waitUntil("the unpaid purchase said", 5000, () -> table.getString(R.string.purchase_not_paid).equals(ShadowToast.getTextOfLatestToast()));
    }
}
