package com.drarirel.mindi.dialogs2;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import app.socket.EventSender;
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

        // exit offer: a pack sized to the wallet; buying with the unpaid billing stand-in ends in the store error
        EventSender.sendExitOfferEvent();
        Dialog offer = dialogWith(R.id.buy_btn);
        assertEquals(PrefrenceManager.formatCompact(me.gold * 2), ((TextView) offer.findViewById(R.id.normal_txt1)).getText().toString());
        assertEquals("$ 4.99", ((TextView) offer.findViewById(R.id.buy_btn)).getText().toString());
        idle(1100);
        offer.findViewById(R.id.buy_btn).performClick();
        Dialog error = dialogWith(R.id.icon_popup);
        assertEquals(lobby.getString(R.string.google_err), ((TextView) error.findViewById(R.id.msg)).getText().toString());
        error.findViewById(R.id.yes).performClick();
        offer.findViewById(R.id.close).performClick();
        assertFalse(offer.isShowing());

        // HPG (as after a paid purchase): the summary of what was bought
        server.send(me, "HPG", new JSONObject().put("initgold", 10000).put("promogold", 1000).put("VIPGold", 500)
                .put("totoalgold", 11500).put("totolgems", 20).put("totalnotes", 0).put("isoffer", 0).put("isremove", 0)
                .put("card", new JSONArray().put(new JSONObject().put("name", "double_xp_coupon").put("count", 2))));
        Dialog summary = dialogWith(R.id.total_chips);
        assertEquals(PrefrenceManager.formatCompact(11500), ((TextView) summary.findViewById(R.id.total_chips)).getText().toString());
        assertEquals(PrefrenceManager.formatCompact(10000), ((TextView) summary.findViewById(R.id.chips1)).getText().toString());
        assertEquals("2 Cards", ((TextView) summary.findViewById(R.id.tickets_txt)).getText().toString());
        summary.findViewById(R.id.collect).performClick();
        assertFalse(summary.isShowing());
    }
}
