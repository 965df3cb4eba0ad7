package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;

import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.WinnerScreen;

import org.junit.Test;

import standin.Player;

public class ChestTest extends LobbyAppTest {

    /**
     * Games at the first boot (500, a bronze chest's range) until one is won: the result screen tells the chest, the
     * lobby's first slot holds it and its timer (the stand-in's setting: 3 s) runs; once it has ended the chest opens
     * free, its rewards are picked one by one (each paid into the wallet, its card shown), and Collect empties the slot.
     */
    @Test
    public void aWonGameGivesAChestThatUnlocksOnItsTimerAndOpensForItsRewards() throws Exception {
        System.setProperty("stub.chest.seconds", "3");
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        WinnerScreen result = null;
        for (int game = 0; game < 12 && (result == null || !text(result, R.id.result_txt).equals(lobby.getString(R.string.winner_won))); game++) {
            assertNotEquals(View.VISIBLE, lobby.findViewById(R.id.lobby_chest_slot1).getVisibility());
            result = playAGame(lobby);
        }
        assertEquals(lobby.getString(R.string.chest_won, "bronze"), text(result, R.id.result_chest_txt));
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.lobby_chest_slots).getVisibility());
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.lobby_chest_slot1).getVisibility());
        assertEquals(View.INVISIBLE, lobby.findViewById(R.id.lobby_chest_slot2).getVisibility());

        // the first chest's timer runs (UNTC) to its end
        waitUntil("the chest's timer", 5000, () -> text(lobby, R.id.lobby_chest_time1).startsWith("00:00:0"));
        waitUntil("the chest unlocked", 10000, () -> text(lobby, R.id.lobby_chest_time1).equals(lobby.getString(R.string.chest_open)));
        assertTrue(server.log.contains("UNTC"));
        idle(1100);
        lobby.findViewById(R.id.lobby_chest_slot1).performClick();
        waitUntil("the open chest", 5000, () -> lobby.findViewById(R.id.lobby_chest_open).getVisibility() == View.VISIBLE);
        int[] rewards = {R.id.lobby_chest_reward1, R.id.lobby_chest_reward2, R.id.lobby_chest_reward3};
        int picks = 0;
        while (lobby.findViewById(R.id.lobby_chest_collect).getVisibility() != View.VISIBLE) {
            View pick = lobby.findViewById(rewards[picks]);
            assertEquals(View.VISIBLE, pick.getVisibility());
            long wallet = player.gold + player.gems + player.xp;
            String label = text(lobby, R.id.lobby_chest_open_label);
            idle(1100);
            pick.performClick();
            picks++;
            waitUntil("the reward", 5000, () -> !text(lobby, R.id.lobby_chest_open_label).equals(label));
            // a bronze chest gives gold, gems or XP; what it gave is in the wallet, and its card shows it
            assertTrue(player.gold + player.gems + player.xp > wallet);
            idle(700);
            assertNotNull(lobby.findViewById(R.id.lobby_chest_card).getBackground());
        }
        assertTrue(picks >= 1 && picks <= 3);
        lobby.findViewById(R.id.lobby_chest_collect).performClick();
        waitUntil("the slot emptied", 5000, () -> lobby.findViewById(R.id.lobby_chest_slot1).getVisibility() == View.INVISIBLE);
        assertEquals(View.GONE, lobby.findViewById(R.id.lobby_chest_open).getVisibility());
    }

    private static String text(android.app.Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
