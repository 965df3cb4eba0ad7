package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.MiniGame;

import org.junit.Test;

public class LobbyEntriesTest extends LobbyAppTest {

    @Test
    public void eachEntrySendsTheRequestWhoseReplyOpensItsPlace() throws Exception {
        Dashboard lobby = loginAsGuest();
        int[] entries = {R.id.lobby_profile, R.id.lobby_buddies, R.id.lobby_messages, R.id.lobby_leaderboard, R.id.lobby_league,
                R.id.lobby_lotto, R.id.lobby_quests, R.id.lobby_themes, R.id.lobby_store, R.id.lobby_daily_bonus,
                R.id.lobby_tournaments, R.id.lobby_live_tables, R.id.lobby_vip, R.id.lobby_events};
        String[] events = {"MP", "BH", "ND", "NLB", "LI", "GLL", "GQD", "GTD", "FGS", "MDB", "LT", "LOPT", "VCD", "ED"};
        for (int i = 0; i < entries.length; i++) {
            int sent = server.log.size();
            lobby.findViewById(entries[i]).performClick();
            String event = events[i];
            waitUntil(event, 5000, () -> server.log.subList(sent, server.log.size()).contains(event));
            idle(1100);
        }
        lobby.findViewById(R.id.lobby_mini_games).performClick();
        assertEquals(MiniGame.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
    }
}
