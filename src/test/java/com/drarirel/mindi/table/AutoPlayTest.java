/*
 * Sits a guest at a katte table and switches auto play on at the player's first turn. No more
 * cards may be clicked after that: the hand must empty by itself, the table must finish into
 * WinnerScreen, and the static Playing.isAutoPlay flag must be reset.
 */
package com.drarirel.mindi.table;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.WinnerScreen;

import org.junit.Test;

public class AutoPlayTest extends TableTest {
    @Test
    public void inAutoPlayTheServerPlaysThePlayersCardsToTheEnd() throws Exception {
        Playing table = sit(loginAsGuest(), "katte");
        awaitTurn(table);
        table.findViewById(R.id.auto_play_btn).performClick();
        assertEquals("Auto play: on", ((TextView) table.findViewById(R.id.auto_play_btn)).getText().toString());
        assertTrue(playable(table).isEmpty());
        waitUntil("the game's end", 10000, table::isFinishing);
        assertTrue(cards(table).isEmpty());
        assertNotNull(next(table, WinnerScreen.class));
        assertFalse(Playing.isAutoPlay);
    }
}
