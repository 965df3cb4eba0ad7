/*
 * Checks that the quest screen's booster, which the app knows after the laboratory dialog has been
 * opened and closed, starts a coupon that hides the booster button and makes a completed quest's
 * chest pay 1000 gold, twice the 500 the same claim pays in QuestScreenTest.
 */
package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.QuestScreen;

import org.junit.Test;

import app.socket.EventSender;

public class QuestCouponTest extends ShopTest {

    @Test
    public void theQuestCouponsBoosterDoublesTheChest() throws Exception {
        Dashboard lobby = loginAsGuest();
        long gold = player().gold;
        // the laboratory's boosters are known once it has been opened
        EventSender.sendLeaderboardDetails();
        Dialog lab = dialogWith(R.id.cupboard_recycle);
        // The same 1.1 s pause the other shop tests leave before clicking in a freshly shown
        // dialog.
        idle(1100);
        lab.findViewById(R.id.close).performClick();

        EventSender.sendGetQuestDetails();
        QuestScreen[] screen = new QuestScreen[1];
        waitUntil("the quest screen", 10000, () -> (screen[0] = next(lobby, QuestScreen.class)) != null);
        // without a running coupon the screen offers its booster
        Dialog booster = dialogWith(R.id.booster_active_title);
        assertEquals("You Have 1 Boosters.", ((TextView) booster.findViewById(R.id.active_txt)).getText().toString());
        booster.findViewById(R.id.claim).performClick();
        // The double-reward mark is the sign that the coupon is running, so the dialog's closing
        // and the hidden booster button are checked only after it appears.
        waitUntil("the running coupon", 10000, () -> screen[0].findViewById(R.id.double_reward1).getVisibility() == View.VISIBLE);
        assertFalse(booster.isShowing());
        assertEquals(View.GONE, screen[0].findViewById(R.id.btn_active_booster).getVisibility());

        // Claims the first quest through the shared row helper, which scrolls the row into view
        // and lays it out first.
        QuestScreenTest.quest(screen[0], 0).findViewById(R.id.claim_btn).performClick();
        waitUntil("the doubled chest", 10000, () -> player().gold == gold + 1000);
    }
}
