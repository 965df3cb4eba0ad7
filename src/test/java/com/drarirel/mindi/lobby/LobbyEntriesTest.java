/*
 * Checks that each of fourteen lobby entries starts its own activity. The two arrays are paired by
 * index. Each click's next started activity is compared by class name. Mismatches are gathered
 * into one string so a single run reports every wrong entry, not just the first.
 */
package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.*;

import org.junit.Test;

public class LobbyEntriesTest extends LobbyAppTest {

    @Test
    public void eachEntryOpensItsPlaceThroughTheServer() throws Exception {
        Dashboard lobby = loginAsGuest();
        // Both arrays must keep the same length and order; an entry without a matching place would
        // throw at places[i].
        int[] entries = {R.id.lobby_profile, R.id.lobby_buddies, R.id.lobby_messages, R.id.lobby_leaderboard, R.id.lobby_league,
                R.id.lobby_lotto, R.id.lobby_quests, R.id.lobby_store, R.id.lobby_daily_bonus,
                R.id.lobby_tournaments, R.id.lobby_live_tables, R.id.lobby_vip, R.id.lobby_events, R.id.lobby_mini_games};
        Class<?>[] places = {ProfileScreen.class, BuddiesScreen.class, MessageScreen.class, LeaderBoard.class, LeagueMaster.class,
                LottoLandScreen.class, QuestScreen.class, GoldStore.class, DailyBonus.class,
                Tournament.class, LiveTable.class, VipLevel.class, EventKnockOut.class, MiniGame.class};
        StringBuilder closed = new StringBuilder();
        while (shadowOf(lobby).getNextStartedActivity() != null) ; // what the login opened (the daily bonus)
        for (int i = 0; i < entries.length; i++) {
            lobby.findViewById(entries[i]).performClick();
            // A one-slot array lets the lambda hand back the intent it found, since a lambda may
            // only capture effectively final locals.
            Intent[] started = new Intent[1];
            // The wait fails if no activity starts within 5000 ms, so an entry that opens nothing
            // stops the test here rather than being collected.
            waitUntil(places[i].getSimpleName(), 5000, () -> (started[0] = shadowOf(lobby).getNextStartedActivity()) != null);
            if (!started[0].getComponent().getClassName().equals(places[i].getName()))
                closed.append(places[i].getSimpleName()).append(" got ").append(started[0].getComponent()).append("; ");
            idle(1100);
        }
        // An empty string means all fourteen matched; otherwise it reads like "Tournament got
        // ComponentInfo...; " for each mismatch.
        assertEquals("", closed.toString());
    }
}
