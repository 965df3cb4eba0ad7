/*
 * Starts a free mini game while the quest screen's static handler is set, and checks that MiniGame
 * still opens with its game layout visible. It then plays and collects through
 * MiniGameTest.playAndCollect and clears the handler again.
 */
package com.drarirel.mindi.mini;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.MiniGame;
import com.drarirel.mindi.activity.QuestScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import app.socket.EventSender;
import standin.Player;

public class MiniGameQuestScreenTest extends AppTest {

    @Test
    public void spadeAndHeartStartedOverTheQuestScreenOpensMiniGameWithItsGame() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = server.player(PrefrenceManager.getUid());
        // an open QuestScreen no longer swallows the game's start
        QuestScreen.handler = new Handler(Looper.getMainLooper());
        // The game is started from the client's event sender rather than by a click, so MiniGame
        // must be opened by the server's answer.
        EventSender.sendSpinFreeMiniGame(true, 0);
        MiniGame[] game = new MiniGame[1];
        waitUntil("MiniGame", 10000, () -> (game[0] = next(lobby, MiniGame.class)) != null);
        assertEquals(View.VISIBLE, game[0].findViewById(R.id.game_layout).getVisibility());
        MiniGameTest.playAndCollect(game[0], player);
        // Reset so the static handler set above does not carry into later tests.
        QuestScreen.handler = null;
    }
}
