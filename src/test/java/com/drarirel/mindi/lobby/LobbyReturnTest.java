/*
 * Checks that the lobby's gold label keeps the value it had when the lobby was paused. The lobby
 * is paused, the daily bonus it started is collected, and the label must still show the old gold.
 * Once the lobby resumes, it must show the player's new total.
 */
package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;

import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.DailyBonus;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import standin.Player;

public class LobbyReturnTest extends LobbyAppTest {

    @Test
    public void backFromAScreenTheLobbyShowsTheWalletItLeftThere() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        // Copied as a plain long so it keeps the pre-bonus amount while player.gold changes.
        long gold = player.gold;
        // the login opens the daily bonus over the lobby; its collect is answered to it alone
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing first means the collect's result arrives while the lobby is in the background.
        instrumentation.callActivityOnPause(lobby);
        DailyBonus[] bonus = new DailyBonus[1];
        waitUntil("the daily bonus", 10000, () -> (bonus[0] = next(lobby, DailyBonus.class)) != null);
        bonus[0].findViewById(R.id.collect_btn).performClick();
        waitUntil("the bonus collected", 10000, () -> PrefrenceManager.getGold() > gold);
        assertEquals(PrefrenceManager.formatCompact(gold), text(lobby, R.id.lobby_gold));
        bonus[0].findViewById(R.id.close).performClick();
        instrumentation.callActivityOnResume(lobby);
        // player.gold is read now, after the collect, so it holds the new total, unlike the gold
        // copy taken at the start.
        assertEquals(PrefrenceManager.formatCompact(player.gold), text(lobby, R.id.lobby_gold));
    }
}
