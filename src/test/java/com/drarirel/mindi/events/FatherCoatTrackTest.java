/*
 * Drives the Father event through two tracks. Ten won games and collecting reward 1 move the
 * screen to the five-win Mindi Coat track, whose labels and reward slots are checked. Five more
 * wins and a refresh bring up that track's jackpot. Collecting it returns the screen to the
 * ten-win track and must pay the expected gold and gems.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.MindiFatherEvent;

import org.junit.Test;

import app.socket.EventSender;
import standin.EventsEvents;

public class FatherCoatTrackTest extends EventsAppTest {
    /** A collected ten-win jackpot leads to the five-win Mindi Coat track, whose jackpot pays its rewards. */
    @Test
    public void theFiveWinTrackFollowsTheTenWinJackpot() throws Exception {
        // The event screen is opened by sending the event request directly, not through a lobby
        // button.
        MindiFatherEvent father = opened(lobby(), MindiFatherEvent.class, EventSender::sendGetMoreFreeEvent);
        // Ten won games fill the ten-win track before the collect.
        for (int i = 0; i < 10; i++) {
            EventsEvents.gameEnded(player, 5, true);
        }
        EventSender.sendCollectReward(1);
        waitUntil("the five-win track", 10000, () -> text(father, R.id.total_wins).equals("Win : 0 / 5"));
        assertEquals("Win 5 Games\n(Mindi Coat)", text(father, R.id.msg_info3));
        assertEquals("x 2,000", text(father, R.id.reward_value1));
        // The five-win track shows reward slots up to the fourth and hides the fifth.
        assertEquals(View.VISIBLE, father.findViewById(R.id.reward_lin4).getVisibility());
        assertEquals(View.GONE, father.findViewById(R.id.reward_lin5).getVisibility());

        for (int i = 0; i < 5; i++) {
            EventsEvents.gameEnded(player, 5, true);
        }
        long gold = player.gold, gems = player.gems;
        // The request is sent again so the open screen reloads and sees the five new wins.
        EventSender.sendGetMoreFreeEvent();
        waitUntil("the jackpot", 10000, () -> father.findViewById(R.id.jackpot_dialog).getVisibility() == View.VISIBLE);
        idle(1100);
        father.findViewById(R.id.collect_jackpot).performClick();
        waitUntil("the ten-win track again", 10000, () -> text(father, R.id.total_wins).equals("Win : 0 / 10"));
        // The snapshot plus 2,000, 6,000 and 10,000, which is 18,000 gold in all; the gems below
        // add 20 and 40, which is 60.
        assertEquals(gold + 2000 + 6000 + 10000, player.gold);
        assertEquals(gems + 20 + 40, player.gems);
    }
}
