/*
 * Sits at a "hide" table and plays each turn's first enabled card to the end. It checks the seat
 * names, the 13 turns, that a trump was shown, that the wallet settled by one boot up or down, and
 * that leaving the result screen returns to the lobby.
 */
package com.drarirel.mindi.table;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.WinnerScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import standin.Player;

public class WholeGameTest extends TableTest {
    @Test
    public void aGameRunsFromThePlayEntryToTheResultAndBackToTheLobbyWithTheSettledWallet() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = server.player(PrefrenceManager.getUid());
        long gold = player.gold;
        Playing table = sit(lobby, "hide");
        assertEquals("You", ((TextView) table.findViewById(R.id.seat_name_0)).getText().toString());
        assertEquals("Bot 1", ((TextView) table.findViewById(R.id.seat_name_1)).getText().toString());
        // One card is played per turn, so the 13 cards dealt here match the 13 turns checked
        // below.
        assertEquals(13, cards(table).size());

        int turns = 0;
        while (awaitTurn(table)) {
            playable(table).get(0).performClick();
            turns++;
            idle(100);
        }
        assertEquals(13, turns);
        // in "hide" the hidden trump was opened (OHC) when a seat could not follow
        assertNotEquals("Trump: not yet", ((TextView) table.findViewById(R.id.trump_txt)).getText().toString());

        WinnerScreen result = next(table, WinnerScreen.class);
        String outcome = ((TextView) result.findViewById(R.id.result_txt)).getText().toString();
        // The boot is won or lost whole: with 10000 gold, a win settles at 10500 and a loss at
        // 9500.
        long settled = outcome.equals("Your team won!") ? gold + BOOT : gold - BOOT;
        assertEquals(settled, player.gold);
        assertEquals(settled, PrefrenceManager.getGold());

        result.findViewById(R.id.lobby_btn).performClick();
        assertTrue(result.isFinishing());
        // The result screen finishes while the lobby stays, so the player lands back in the lobby.
        assertFalse(lobby.isFinishing());
    }
}
