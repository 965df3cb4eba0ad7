/*
 * Records ten won games before the Father event opens, so the screen shows its jackpot popup.
 * Collect must pay 25,000 gold, leave the player with 150 gems and move on to the five-win track.
 * The gold label must then read 30,000.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.MindiFatherEvent;

import org.junit.Test;

import app.socket.EventSender;
import standin.EventsEvents;

public class FatherJackpotTest extends EventsAppTest {
    /** Ten wins: the jackpot popup; Collect pays the whole track and the five-win track follows. */
    @Test
    public void tenWinsShowTheJackpotWhichIsCollected() throws Exception {
        Dashboard lobby = lobby();
        for (int i = 0; i < 10; i++) {
            EventsEvents.gameEnded(player, 5, true);
        }
        // Snapshot taken after the wins, so only the jackpot's payout is measured.
        long gold = player.gold;
        MindiFatherEvent father = opened(lobby, MindiFatherEvent.class, EventSender::sendGetMoreFreeEvent);
        waitUntil("the jackpot", 10000, () -> father.findViewById(R.id.jackpot_dialog).getVisibility() == View.VISIBLE);
        assertEquals("Collect", text(father, R.id.collect_jackpot));
        idle(1100);
        father.findViewById(R.id.collect_jackpot).performClick();
        waitUntil("the next track", 10000, () -> text(father, R.id.total_wins).equals("Win : 0 / 5"));
        assertEquals(gold + 25000, player.gold);
        // Unlike the gold, the gems are checked as an absolute total.
        assertEquals(150, player.gems);
        // Waited for, because the label can update after the player's balance changes.
        waitUntil("the gold shown", 10000, () -> text(father, R.id.user_chips).equals("30,000"));
    }
}
