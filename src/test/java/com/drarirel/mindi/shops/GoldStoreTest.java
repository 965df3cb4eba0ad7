/*
 * Opens the gold store through the reply to a free game spin request and buys its first pack
 * without the paid billing shadow, so the purchase must end in the not-paid alert and leave the
 * player's gold unchanged.
 */
package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.GoldStore;

import org.junit.Test;

import app.socket.EventSender;

public class GoldStoreTest extends ShopTest {

    @Test
    public void aPackBoughtThroughBillingEndsUnpaidAndSaysSo() throws Exception {
        Dashboard lobby = loginAsGuest();
        long gold = player().gold;
        // the lobby's store offer sends FGS; its reply opens the store with the packs and the wallet
        EventSender.sendFreeGameSpin(0);
        GoldStore[] store = new GoldStore[1];
        waitUntil("the gold store", 10000, () -> (store[0] = next(lobby, GoldStore.class)) != null);
        assertEquals("5,000", ((TextView) store[0].findViewById(R.id.gold_text)).getText().toString());
        ViewGroup goldPacks = store[0].findViewById(R.id.gold_packs);
        assertEquals(3, goldPacks.getChildCount());
        assertEquals("10,000 gold  $0.99", ((TextView) goldPacks.getChildAt(0)).getText().toString());

        goldPacks.getChildAt(0).performClick();
        // Waits for any alert first and then compares its text, so a wrong message fails with both
        // texts shown instead of timing out.
        waitUntil("the unpaid purchase said", 10000, () -> alertMessage() != null);
        assertEquals(store[0].getString(R.string.purchase_not_paid), alertMessage());
        // Gold is compared with the value read before the store opened, because an unpaid purchase
        // credits nothing.
        assertEquals(gold, player().gold);
    }
}
