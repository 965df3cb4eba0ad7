package com.drarirel.mindi.events;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.EventKnockOut;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.WinnerScreen;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.EventsEvents;

public class KnockoutEndTest extends EventsAppTest {
    /** The screens started so far and not yet created, oldest first (Robolectric hands out the newest first). */
    private final List<Intent> started = new ArrayList<>();
    private ActivityController<EventKnockOut> ko;
    private ActivityController<WinnerScreen> result;

    /** The oldest started screen of this type, created as the system creates it; null when none was started. */
    private <T extends Activity> ActivityController<T> take(Activity from, Class<T> type) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            started.add(0, i);
        }
        for (Intent i : started) {
            if (i.getComponent().getClassName().equals(type.getName())) {
                started.remove(i);
                return Robolectric.buildActivity(type, i).setup();
            }
        }
        return null;
    }

    /**
     * A player one win short of the knockout's target plays it from the lobby until a game is won: the tenth win is
     * paid and ends the knockout (LE) while the table is open; the knockout's screen, closed when the table opened,
     * comes back with the end and the reward in the wallet.
     */
    @Test
    public void theTenthWinShowsTheKnockoutsEnd() throws Exception {
        Dashboard lobby = lobby();
        for (int i = 0; i < 9; i++) {
            EventsEvents.gameEnded(player, 10, true);
        }
        long gold = 0;
        for (int game = 0; game < 8 && (result == null || !won(result.get())); game++) {
            if (result != null) {
                result.get().findViewById(R.id.lobby_btn).performClick();
            }
            lobby.findViewById(R.id.lobby_events).performClick();
            waitUntil("the knockout", 10000, () -> (ko = take(lobby, EventKnockOut.class)) != null);
            assertEquals("Wins 9 / 10", text(ko.get(), R.id.ko_wins));
            idle(1100);
            gold = player.gold;
            ko.get().findViewById(R.id.ko_play).performClick();
            ActivityController<Playing> table = table(ko.get());
            // the table's GTI closes the knockout's screen, which the system then ends
            waitUntil("the knockout closed", 5000, ko.get()::isFinishing);
            ko.pause().stop().destroy();
            table.get().findViewById(R.id.auto_play_btn).performClick();
            waitUntil("the end", 20000, table.get()::isFinishing);
            table.pause().stop().destroy();
            waitUntil("the result", 20000, () -> (result = take(lobby, WinnerScreen.class)) != null);
        }
        assertTrue("no knockout game won", won(result.get()));
        waitUntil("the knockout's end", 10000, () -> (ko = take(lobby, EventKnockOut.class)) != null);
        EventKnockOut end = ko.get();
        idle(200);
        assertEquals(View.VISIBLE, end.findViewById(R.id.ko_ended).getVisibility());
        assertEquals(View.GONE, end.findViewById(R.id.ko_play).getVisibility());
        // the entry paid, then the knockout's 5,000
        assertEquals(gold - 200 + 5000, player.gold);
        assertTrue(text(end, R.id.ko_wallet).startsWith("Gold " + PrefrenceManager.formatCompact(player.gold) + " "));
    }
}
