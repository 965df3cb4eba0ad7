/*
 * Builds a gold history with two entries, an avatar purchase and a finished table game, and checks
 * that the history list shows the game first. Buying avatar A3 leaves the guest with 4500 gold.
 * The game's result is then the gold afterwards minus 4500, and that number must be the text of
 * the game row.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.ChipsHistory;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;

import org.junit.Test;

import app.socket.EventSender;

public class ChipsHistoryTest extends ProfileAreaTest {

    @Test
    public void goldHistoryListsTheAvatarPurchaseAndAGame() throws Exception {
        Dashboard lobby = loginAsGuest();
        EventSender.sendProfileAvatar("A3");
        // The purchase row must read -500, so the guest holds 5000 gold before buying A3.
        waitUntil("the purchase", 10000, () -> me().gold == 4500);
        LobbyAppTest.playAGame(lobby);
        // For example, ending the game with 4800 gold gives 300 as the row text, and ending with
        // 4300 gives -200.
        String result = String.valueOf(me().gold - 4500);
        // the lobby's history entry asks UGH, whose reply opens the list
        lobby.findViewById(R.id.lobby_history).performClick();
        ChipsHistory history = opened(lobby, ChipsHistory.class);
        RecyclerView list = findList(history);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Table game", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        assertEquals(result, ((TextView) row(list, 0).findViewById(R.id.current_gold)).getText().toString());
        assertEquals("Avatar purchase", ((TextView) row(list, 1).findViewById(R.id.title)).getText().toString());
        assertEquals("-500", ((TextView) row(list, 1).findViewById(R.id.current_gold)).getText().toString());
    }

    static RecyclerView findList(ChipsHistory history) {
        return (RecyclerView) history.findViewById(R.id.gold_recycler);
    }
}
