package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import com.drarirel.mindi.PaidBilling;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.GoldStore;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Bought with billing set paid: the lobby's deal of leaves; the lobby's exit offer (HPG credits its pack, the lobby sums it up and shows the
 * wallet), then a gold store pack (the store says so and shows the wallet).
 */
@Config(shadows = PaidBilling.class)
public class GoldBoughtTest extends ShopTest {

    @Test
    public void paidGoldIsCreditedAndShown() throws Exception {
        Dashboard lobby = loginAsGuest();
        long gold = player().gold;
        // the day's second deal sells leaves (HPLEAF): the lobby keeps the leaves it answers
        Dialog deals = dialogWith(R.id.offer_img1);
        idle(1100);
        deals.findViewById(R.id.offer_img2).performClick();
        waitUntil("the leaves", 5000, () -> PrefrenceManager.getLeaf() == 10);
        assertEquals(10, player().leaves);
        // its price in VIP points
        assertTrue(player().vipPoints > 0);
        deals.findViewById(R.id.close).performClick();

        lobby.findViewById(R.id.lobby_offer).performClick();
        Dialog offer = dialogWith(R.id.buy_btn);
        idle(1100);
        offer.findViewById(R.id.buy_btn).performClick();

        // the pack (twice the wallet's gold, 10 gems and 20 notes below level 5) is in the wallet and summed up
        Dialog summary = dialogWith(R.id.total_chips);
        assertEquals(gold * 3, player().gold);
        assertEquals(10, player().gems);
        assertEquals(20, player().notes);
        assertEquals(PrefrenceManager.formatCompact(gold * 2), ((TextView) summary.findViewById(R.id.total_chips)).getText().toString());
        TextView lobbyGold = lobby.findViewById(R.id.lobby_gold);
        waitUntil("the lobby's wallet", 5000, () -> PrefrenceManager.formatCompact(gold * 3).equals(lobbyGold.getText().toString())
                && "20".equals(((TextView) lobby.findViewById(R.id.lobby_notes)).getText().toString()));
        summary.findViewById(R.id.collect).performClick();
        offer.findViewById(R.id.close).performClick();

        // the gold store's first pack (10,000 gold)
        lobby.findViewById(R.id.lobby_store).performClick();
        GoldStore[] store = new GoldStore[1];
        waitUntil("the gold store", 10000, () -> (store[0] = next(lobby, GoldStore.class)) != null);
        ((android.view.ViewGroup) store[0].findViewById(R.id.gold_packs)).getChildAt(0).performClick();
        waitUntil("the purchase said", 10000, () -> "Purchase successful".equals(alertMessage()));
        assertEquals(gold * 3 + 10000, player().gold);
        assertEquals(PrefrenceManager.formatCompact(gold * 3 + 10000), ((TextView) store[0].findViewById(R.id.gold_text)).getText().toString());
    }
}
