/*
 * Starts a practice table, destroys its Playing activity mid-game and asks for the profile again,
 * expecting a new Playing with the same seats, hand and turn. It then destroys that one too,
 * clears the lobby handler and expects a freshly built Dashboard to open the table. Robolectric
 * only records started activities, so each Playing is built by hand from the intent it captured.
 */
package com.drarirel.mindi.table;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.util.GameHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import app.socket.EventSender;

public class RejoinTest extends TableTest {
    @Test
    public void aPlayerWhoseTableScreenWentAwayMidGameIsSeatedAgainWhenLoggingInOrStartingAgain() throws Exception {
        Dashboard lobby = loginAsGuest();
        EventSender.sendPlayPracticeGame(BOOT, "katte", 4, 1, 0, 0);
        Intent[] intent = new Intent[1];
        // getNextStartedActivity pops one recorded intent per call, so intents for other
        // activities are thrown away until the table's arrives; the one-slot array carries that
        // intent out of the lambda.
        waitUntil("the table", 20000, () -> (intent[0] = shadowOf(lobby).getNextStartedActivity()) != null
                && intent[0].getComponent().getClassName().equals(Playing.class.getName()));
        ActivityController<Playing> first = Robolectric.buildActivity(Playing.class, intent[0]).setup();
        Playing table = first.get();
        assertTrue(awaitTurn(table));
        // Card texts in hand order; the rejoined table must show them in that same order.
        List<String> hand = texts(cards(table));

        // the table's screen is gone mid-game (the app was closed); the server keeps the table
        first.destroy();
        EventSender.sendUserProfile(0);
        // The restart is read from the destroyed table's shadow, because that activity is the one
        // expected to start the next Playing.
        waitUntil("the table again", 20000, () -> (intent[0] = shadowOf(table).getNextStartedActivity()) != null);
        ActivityController<Playing> second = Robolectric.buildActivity(Playing.class, intent[0]).setup();
        Playing[] back = {second.get()};
        assertTrue(server.log.contains("RGTI"));
        assertEquals("Bot 1", ((TextView) back[0].findViewById(R.id.seat_name_1)).getText().toString());
        assertEquals(back[0].getString(R.string.table_you), ((TextView) back[0].findViewById(R.id.seat_name_0)).getText().toString());
        assertEquals(hand, texts(cards(back[0])));
        assertFalse(playable(back[0]).isEmpty());
        assertTrue(((TextView) back[0].findViewById(R.id.turn_txt)).getText().toString().startsWith(back[0].getString(R.string.table_you)));

        // the app starts again while the table runs: SR comes before there is a lobby, which rejoins when it opens
        second.destroy();
        // With the static handler gone there is no lobby on record, as at a fresh start, so the
        // table is expected to come through the new Dashboard.
        Dashboard.uiHandler = null;
        EventSender.sendUserProfile(0);
        waitUntil("the kept table", 20000, () -> GameHelper.isVipUser);
        Dashboard lobbyAgain = Robolectric.buildActivity(Dashboard.class, lobby.getIntent()).setup().get();
        waitUntil("the table from the new lobby", 20000, () -> next(lobbyAgain, Playing.class) != null);
    }

    /**
     * Every view passed in must be a TextView, or the cast throws ClassCastException.
     */
    static List<String> texts(List<View> views) {
        return views.stream().map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }
}
