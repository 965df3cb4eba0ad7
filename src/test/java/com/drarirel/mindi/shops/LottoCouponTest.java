package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LottoLandScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import standin.Player;
import standin.ShopEvents;

public class LottoCouponTest extends ShopTest {

    @Test
    public void aCouponTicketWithGemsBuysTheGemsNumber() throws Exception {
        // the ticket popup's tutorial arrow bobs without end: frames come on the looper's clock, not at once
        ShadowChoreographer.setPaused(true);
        Dashboard lobby = loginAsGuest();
        Player player = player();
        player.gems = 10;
        server.send(player, "UGE", new JSONObject().put("gems", 10).put("gemsAdded", 10));
        // the bumper coupon runs: its lotto's tickets come by the coupon popup
        ShopEvents.state(player).cards.get("bumper_coupon")[2] = System.currentTimeMillis() + 7200 * 1000L;
        long gold = player.gold;
        LottoLandScreen screen = LottoLandTest.open(lobby);
        LottoScratchTest.tapNumber(screen);
        Dialog ticket = dialogWith(R.id.pay_btn);
        idle(1700);
        assertEquals("x 1", ((TextView) ticket.findViewById(R.id.multiplie_text)).getText().toString());
        // gems on: the number at the same place in the gems list, for the first ticket's multiplier
        ticket.findViewById(R.id.pay_btn).performClick();
        idle(1600);
        View card = ((ViewGroup) ticket.findViewById(R.id.scratch_frm2)).getChildAt(0);
        LottoScratchTest.scratch(card);
        waitUntil("the ticket's gems", 10000, () -> player.gems == 9);
        assertEquals(gold - 100, player.gold);
        TextView bought = screen.findViewById(R.id.txt_ticket_packs1);
        waitUntil("the ticket shown", 10000, () -> bought.getVisibility() == View.VISIBLE);
        assertEquals("115", bought.getText().toString());
        waitUntil("the popup closed", 5000, () -> !ticket.isShowing());
        waitUntil("the gems left", 5000, () -> PrefrenceManager.getGems() == 9);
    }
}
