package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Player;

/** The shop's places and the exit offer (billing unpaid). */
public class ShopOffersTest extends DialogsAppTest {

    @Test
    public void shopAndOffers() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player me = playerOf(lobby);

        // shop: the free-gold card asks the server for its place
        lobby.findViewById(R.id.lobby_shop).performClick();
        Dialog shop = dialogWith(R.id.shop_frm3);
        idle(1100);
        shop.findViewById(R.id.shop_frm3).performClick();
        waitUntil("the free gold request", 5000, () -> server.log.contains("GGF"));
        shop.findViewById(R.id.close).performClick();
        assertFalse(shop.isShowing());

        // exit offer (the lobby's Offer entry): a pack sized to the wallet, priced by its product details; Buy opens
        // the purchase screen, which the unpaid billing stand-in ends without a purchase
        lobby.findViewById(R.id.lobby_offer).performClick();
        Dialog offer = dialogWith(R.id.buy_btn);
        assertEquals(PrefrenceManager.formatCompact(me.gold * 2), ((TextView) offer.findViewById(R.id.normal_txt1)).getText().toString());
        assertEquals("$4.99", ((TextView) offer.findViewById(R.id.buy_btn)).getText().toString());
        idle(1100);
        offer.findViewById(R.id.buy_btn).performClick();
        assertEquals("$4.99", Dashboard.purchaseSource);
        waitUntil("the unpaid purchase", 5000, () -> lobby.getString(R.string.purchase_not_paid).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Dashboard.purchaseSource);
        offer.findViewById(R.id.close).performClick();
        assertFalse(offer.isShowing());

        // HPG (as after a paid purchase): the summary of what was bought; the purchase, its VIP gold and the total
        // show with the gems, and the pack nothing fills stays hidden
        server.send(me, "HPG", new JSONObject().put("initgold", 10000).put("promogold", 0).put("VIPGold", 500)
                .put("totoalgold", 10500).put("totolgems", 20).put("totalnotes", 0).put("isoffer", 0).put("isremove", 0)
                .put("card", new JSONArray().put(new JSONObject().put("name", "double_xp_coupon").put("count", 2))));
        Dialog summary = dialogWith(R.id.total_chips);
        assertEquals(View.VISIBLE, summary.findViewById(R.id.total_rel).getVisibility());
        assertEquals(PrefrenceManager.formatCompact(10500), ((TextView) summary.findViewById(R.id.total_chips)).getText().toString());
        assertEquals(PrefrenceManager.formatCompact(10000), ((TextView) summary.findViewById(R.id.chips1)).getText().toString());
        assertEquals(PrefrenceManager.formatCompact(500), ((TextView) summary.findViewById(R.id.chips2)).getText().toString());
        assertEquals(View.GONE, summary.findViewById(R.id.purchase_pack6).getVisibility());
        assertEquals("2 Cards", ((TextView) summary.findViewById(R.id.tickets_txt)).getText().toString());
        summary.findViewById(R.id.collect).performClick();
        assertFalse(summary.isShowing());
    }
}
