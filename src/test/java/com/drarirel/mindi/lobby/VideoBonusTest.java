package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.util.Map;

import standin.Player;

public class VideoBonusTest extends LobbyAppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theVideoPromoOpensTheVideoBonusWithTheConfigsFiveRewards() throws Exception {
        // a returning player who has seen the other three promos: this lobby's promo is the video bonus
        Player player = server.newPlayer("Guest", "guest", 5000);
        player.deviceId = getClass().getSimpleName();
        Field shown = Class.forName("standin.LobbyEvents").getDeclaredField("promosShown");
        shown.setAccessible(true);
        ((Map<String, Integer>) shown.get(null)).put(player.id, 3);
        // the magic box's shake and the video icon's shake restart themselves, which Robolectric's frame clock never lets finish
        ShadowChoreographer.setPaused(true);
        Dashboard lobby = loginAsGuest();

        Dialog promo = dialogWith(R.id.prmo_img);
        promo.findViewById(R.id.prmo_img).performClick();
        Dialog bonus = dialogWith(R.id.gold_value5);
        assertEquals(PrefrenceManager.formatCompact(500) + " gold", ((TextView) bonus.findViewById(R.id.gold_value1)).getText().toString());
        assertEquals(PrefrenceManager.formatCompact(2000) + " gold", ((TextView) bonus.findViewById(R.id.gold_value5)).getText().toString());

        // three videos watched: each wins the next card in turn, which the bonus marks and shows, paid into the wallet and its label
        long gold = player.gold;
        long gems = player.gems;
        long[] amounts = {500, 5, 1000};
        String[] names = {"gold", "gems", "gold"};
        int[] marks = {R.id.complete_img1, R.id.complete_img2, R.id.complete_img3, R.id.complete_img4};
        for (int card = 0; card < 3; card++) {
            idle(1100);
            bonus.findViewById(R.id.btn_lin).performClick();
            int mark = marks[card];
            waitUntil("card " + (card + 1), 10000, () -> bonus.findViewById(mark).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, bonus.findViewById(marks[card + 1]).getVisibility());
            assertEquals(PrefrenceManager.formatCompact(amounts[card]) + "  " + names[card],
                    ((TextView) bonus.findViewById(R.id.stone_value_reward)).getText().toString());
            int label = card == 1 ? R.id.lobby_gems : R.id.lobby_gold;
            waitUntil("the " + names[card], 5000, () -> text(lobby, label).equals(PrefrenceManager.formatCompact(label == R.id.lobby_gems ? player.gems : player.gold)));
        }
        assertEquals(gold + 1500, player.gold);
        assertEquals(gems + 5, player.gems);
        bonus.findViewById(R.id.close).performClick();
        assertFalse(bonus.isShowing());
    }
}
