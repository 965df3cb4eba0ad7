/*
 * Plays a practice game from the lobby's Practice entry, playing each turn's first enabled card
 * until the table finishes. It then checks that neither the server's player record nor
 * PrefrenceManager gained or lost gold. Finally it declines the intro, reopens Practice to reach
 * the mode selection, and checks that creating a table closes that dialog and sends a new
 * PLAYGAME.
 */
package com.drarirel.mindi.table;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.WinnerScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import standin.Player;

public class PracticeRoomTest extends TableTest {
    /**
     * The lobby's Practice entry: a new player is offered a practice game at the first table ("Yes,Sure"), which
     * neither costs nor pays gold; after "I am King" it opens the mode selection as the Practice Room.
     */
    @Test
    public void practiceGamesLeaveTheGoldAsItWas() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = server.player(PrefrenceManager.getUid());
        // Taken before the game, so that both the server record and the stored wallet can be
        // compared with it after the result screen.
        long gold = player.gold;
        lobby.findViewById(R.id.lobby_practice).performClick();
        Dialog intro = dialogWith(R.id.icon_popup);
        assertEquals("Practice Room", ((TextView) intro.findViewById(R.id.title)).getText().toString());
        intro.findViewById(R.id.yes).performClick();
        Playing table = table(lobby);
        while (awaitTurn(table)) {
            playable(table).get(0).performClick();
            idle(100);
        }
        next(table, WinnerScreen.class).findViewById(R.id.lobby_btn).performClick();
        assertEquals(gold, player.gold);
        assertEquals(gold, PrefrenceManager.getGold());

        lobby.findViewById(R.id.lobby_practice).performClick();
        // Once the intro is declined, the next Practice click is expected to open the mode
        // selection instead of the intro.
        dialogWith(R.id.icon_popup).findViewById(R.id.no).performClick();
        lobby.findViewById(R.id.lobby_practice).performClick();
        Dialog room = dialogWith(R.id.create_table_btn);
        assertEquals("Practice Room", ((TextView) room.findViewById(R.id.title)).getText().toString());
        assertEquals(View.INVISIBLE, room.findViewById(R.id.join_btn).getVisibility());
        idle(1100);
        // Position of the newest PLAYGAME before the click (-1 if none), so the wait below passes
        // only on a request sent after the click, not on the first practice game's request.
        int lastGame = server.log.lastIndexOf("PLAYGAME");
        room.findViewById(R.id.create_table_btn).performClick();
        assertFalse(room.isShowing());
        waitUntil("the practice game", 5000, () -> server.log.lastIndexOf("PLAYGAME") > lastGame);
    }
}
