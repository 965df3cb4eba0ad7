package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import standin.ChestEvents;
import standin.Player;

public class ChestSlotsTest extends LobbyAppTest {

    /**
     * A returning player with two chests (won before, as the stand-in gives them) and 30 gems: the second, waiting,
     * can't be opened early for its 40 (the offer to buy gems, no request); when the first's timer ends it unlocks and
     * the second's timer starts (UNTC), and with less time left the gems open it.
     */
    @Test
    public void aLockedChestOpensForItsGemsAndTheNextTimerStartsWhenOneEnds() throws Exception {
        System.setProperty("stub.chest.seconds", "4");
        Player player = server.newPlayer("Guest", "guest", 5000);
        player.deviceId = getClass().getSimpleName();
        player.gems = 30;
        ChestEvents.gameWon(server, player, 500);
        ChestEvents.gameWon(server, player, 500);
        // a returning player is offered the day's magic box, whose endless shake Robolectric's frame clock can't end
        ShadowChoreographer.setPaused(true);
        Dashboard lobby = loginAsGuest();
        waitUntil("the slots", 5000, () -> lobby.findViewById(R.id.lobby_chest_slot2).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, lobby.findViewById(R.id.lobby_chest_slot3).getVisibility());
        // the second chest waits: its whole time, and the gems that open it now
        assertEquals("00:00:04\n40 gems", text(lobby, R.id.lobby_chest_time2));

        idle(1100);
        lobby.findViewById(R.id.lobby_chest_slot2).performClick();
        assertEquals("Not Enough Gems", ((TextView) dialogWith(R.id.title).findViewById(R.id.title)).getText().toString());
        assertFalse(server.log.contains("OTC"));

        waitUntil("the first chest unlocked", 10000, () -> text(lobby, R.id.lobby_chest_time1).equals(lobby.getString(R.string.chest_open)));
        waitUntil("the second chest's timer", 5000, () -> text(lobby, R.id.lobby_chest_time2).startsWith("00:00:03"));
        // with less time left it costs less: the 30 gems open it early
        waitUntil("a lower price", 5000, () -> text(lobby, R.id.lobby_chest_time2).equals("00:00:01\n10 gems"));
        lobby.findViewById(R.id.lobby_chest_slot2).performClick();
        waitUntil("the open chest", 5000, () -> lobby.findViewById(R.id.lobby_chest_open).getVisibility() == View.VISIBLE);
        assertTrue(player.gems < 30);
    }
}
