/*
 * Plays games until the Mindi Master event's 100-point goal is met and claims its reward once.
 * Each played game adds 50 points, so the first game leaves the event at 50/100 with the claim
 * hidden, and the second reaches 100/100 and shows it. The claim pays 5000 gold, which is checked
 * both on the test server's player and in the lobby's compact gold text. Reopening the event
 * afterwards shows no claim button.
 */
package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import standin.Player;

public class MindiMasterClaimTest extends LobbyAppTest {

    @Test
    public void theGoalReachedByPlayingIsClaimedOnce() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        // a finished game gives 50 of the event's 100 points: one game shows half the goal, no claim yet
        playAGame(lobby);
        lobby.findViewById(R.id.lobby_master).performClick();
        Dialog half = dialogWith(R.id.point_event);
        assertEquals("50/100", ((TextView) half.findViewById(R.id.point_event)).getText().toString());
        assertEquals(View.GONE, half.findViewById(R.id.claim_btn).getVisibility());
        half.findViewById(R.id.close).performClick();

        playAGame(lobby);
        // Read after the second game, so the expected balance below counts only the claim's 5000
        // and not that game's winnings.
        long gold = player.gold;
        idle(1100);
        lobby.findViewById(R.id.lobby_master).performClick();
        Dialog master = dialogWith(R.id.point_event);
        assertEquals("100/100", ((TextView) master.findViewById(R.id.point_event)).getText().toString());
        View claim = master.findViewById(R.id.claim_btn);
        assertEquals(View.VISIBLE, claim.getVisibility());
        claim.performClick();
        // The button hides on the tap itself, before the server's answer that the next wait looks
        // for arrives.
        assertEquals(View.GONE, claim.getVisibility());
        waitUntil("TAW", 5000, () -> text(lobby, R.id.lobby_gold).equals(PrefrenceManager.formatCompact(gold + 5000)));
        assertEquals(gold + 5000, player.gold);
        // the reward collected shows on the event's reward panel, which goes when its animation ends
        TextView value = master.findViewById(R.id.stone_valueTM);
        waitUntil("the reward", 5000, () -> value.getText().toString().equals(PrefrenceManager.formatCompact(5000)));
        waitUntil("the panel gone", 5000, () -> master.findViewById(R.id.store_frmTM).getVisibility() == View.GONE);

        // the reward is paid once: the event shows no claim when opened again
        master.findViewById(R.id.close).performClick();
        idle(1100);
        lobby.findViewById(R.id.lobby_master).performClick();
        Dialog again = dialogWith(R.id.point_event);
        assertEquals(View.GONE, again.findViewById(R.id.claim_btn).getVisibility());
    }
}
