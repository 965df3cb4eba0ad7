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
    /** The lobby's Practice entry opens the mode selection as the Practice Room; its game neither costs nor pays gold. */
    @Test
    public void aPracticeGameLeavesTheGoldAsItWas() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = server.player(PrefrenceManager.getUid());
        long gold = player.gold;
        lobby.findViewById(R.id.lobby_practice).performClick();
        Dialog room = dialogWith(R.id.create_table_btn);
        assertEquals("Practice Room", ((TextView) room.findViewById(R.id.title)).getText().toString());
        assertEquals(View.INVISIBLE, room.findViewById(R.id.join_btn).getVisibility());
        idle(1100);
        room.findViewById(R.id.create_table_btn).performClick();
        Playing[] table = new Playing[1];
        waitUntil("the table", 20000, () -> (table[0] = next(lobby, Playing.class)) != null);
        waitUntil("the deal", 20000, () -> cards(table[0]).size() > 0);
        while (awaitTurn(table[0])) {
            playable(table[0]).get(0).performClick();
            idle(100);
        }
        next(table[0], WinnerScreen.class);
        assertEquals(gold, player.gold);
        assertEquals(gold, PrefrenceManager.getGold());
    }
}
