/*
 * Asks for the lobby's banner event, waits for the daily bonus screen, and collects the bonus. It
 * checks that 100 gold is credited on the server and locally, and that the collect button is then
 * disabled.
 */
package com.drarirel.mindi.shops;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.DailyBonus;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import app.socket.EventSender;

public class DailyBonusTest extends ShopTest {

    @Test
    public void collectingTheDaysBonusCreditsItOnce() throws Exception {
        Dashboard lobby = loginAsGuest();
        // Read before any request so the 100 credit can be checked exactly.
        long gold = player().gold;
        EventSender.sendDashboardBannerEvent();
        DailyBonus[] bonus = new DailyBonus[1];
        // Polled because the bonus screen opens only after the server replies.
        waitUntil("the daily bonus", 10000, () -> (bonus[0] = next(lobby, DailyBonus.class)) != null);
        assertEquals("Today: 100 gold", ((TextView) bonus[0].findViewById(R.id.bonus_msg)).getText().toString());

        bonus[0].findViewById(R.id.collect_btn).performClick();
        waitUntil("the bonus collected", 10000, () -> ((TextView) bonus[0].findViewById(R.id.bonus_msg)).getText()
                .toString().equals("Collected 100 gold"));
        // Both the server record and the local wallet must show the same credit.
        assertEquals(gold + 100, player().gold);
        assertEquals(gold + 100, PrefrenceManager.getGold());
        // The disabled button keeps the same screen from collecting the bonus twice.
        assertFalse(bonus[0].findViewById(R.id.collect_btn).isEnabled());
    }
}
