package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;

import android.app.Dialog;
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
        bonus.findViewById(R.id.close).performClick();
        assertFalse(bonus.isShowing());
    }
}
