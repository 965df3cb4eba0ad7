/*
 * Plays real Father event games in auto play until one is won, with at most eight tries. It then
 * reopens the event and checks that the win shows a reward stone worth 1,000. Tapping the stone
 * must make it invisible, show the first collected-reward row and set the count to one win of ten.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.MindiFatherEvent;
import com.drarirel.mindi.activity.WinnerScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import app.socket.EventSender;

public class FatherCollectTest extends EventsAppTest {
    /** A game won from the event's screen shows its reward stone; a tap moves it into the collected row. */
    @Test
    public void aNewWinsRewardIsCollected() throws Exception {
        Dashboard lobby = lobby();
        // gold for as many games as it takes to win one
        player.gold = 20000;
        // The balance is set for both the player and the local preference, so the two agree on
        // 20,000.
        PrefrenceManager.setGold(20000);
        boolean won = false;
        // The loop stops at the first win or after eight games; if none is won, the later wait for
        // the stone times out.
        for (int game = 0; game < 8 && !won; game++) {
            // Each round reopens the event from the lobby, because the result screen's lobby
            // button leads back there.
            MindiFatherEvent event = opened(lobby, MindiFatherEvent.class, EventSender::sendGetMoreFreeEvent);
            event.findViewById(R.id.play_now).performClick();
            // table waits for the Playing screen that Play starts and creates it; autoPlay plays
            // it to the end and returns the result screen.
            WinnerScreen result = autoPlay(table(event));
            won = won(result);
            result.findViewById(R.id.lobby_btn).performClick();
        }
        MindiFatherEvent father = opened(lobby, MindiFatherEvent.class, EventSender::sendGetMoreFreeEvent);
        waitUntil("the reward stone", 10000, () -> father.findViewById(R.id.stone_reward).getVisibility() == View.VISIBLE);
        assertEquals("x 1,000", text(father, R.id.stone_reward_value));
        // Time is let pass before the stone is tapped.
        idle(1100);
        father.findViewById(R.id.stone_reward).performClick();
        // INVISIBLE rather than GONE: the stone keeps its place in the layout.
        waitUntil("the collected reward", 10000, () -> father.findViewById(R.id.stone_reward).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, father.findViewById(R.id.collected_reward_lin1).getVisibility());
        assertEquals("Win : 1 / 10", text(father, R.id.total_wins));
    }
}
