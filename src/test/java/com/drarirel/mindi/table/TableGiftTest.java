/*
 * Opens the gift list from seat 2's name and sends the first gift. It checks that the gift shows
 * at seat 2 only, that the panel closes, and that the listed price is taken off both the stored
 * wallet and the server's record.
 */
package com.drarirel.mindi.table;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

public class TableGiftTest extends TableTest {
    @Test
    public void aGiftSentToASeatChargesTheWalletAndShowsAtThatSeat() throws Exception {
        Playing table = sit(loginAsGuest(), "katte");
        long gold = PrefrenceManager.getGold();
        RecyclerView gifts = table.findViewById(R.id.gift_recycler);

        table.findViewById(R.id.seat_name_2).performClick();
        waitUntil("the gifts", 5000, () -> gifts.getChildCount() > 0);
        // The price is read from the row itself, so the check follows whatever value is listed;
        // parseLong throws if the label is not a plain number.
        long price = Long.parseLong(((TextView) gifts.getChildAt(0).findViewById(R.id.value)).getText().toString());
        gifts.getChildAt(0).performClick();
        View gift = table.findViewById(R.id.seat_gift_2);
        waitUntil("the gift at the seat across", 5000, () -> gift.getVisibility() == View.VISIBLE);
        waitUntil("the wallet charged", 5000, () -> PrefrenceManager.getGold() == gold - price);
        assertEquals(gold - price, server.player(PrefrenceManager.getUid()).gold);
        assertEquals(View.GONE, table.findViewById(R.id.seat_gift_1).getVisibility());
        assertEquals(View.GONE, table.findViewById(R.id.gift_panel).getVisibility());
    }
}
