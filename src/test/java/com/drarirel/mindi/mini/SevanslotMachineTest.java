/*
 * Opens the slot machine through EventSender.sendShowLeaderboard and spins up to 20 times,
 * stopping once the result starts with "You won". After each spin the gold label must match the
 * server's player. A win's text must show the net gold change plus 100.
 */
package com.drarirel.mindi.mini;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.SevanslotMachine;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import app.socket.EventSender;
import standin.Player;

public class SevanslotMachineTest extends AppTest {

    @Test
    public void sldOpensTheMachineWhereASpinPaysIntoTheWallet() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = server.player(PrefrenceManager.getUid());
        EventSender.sendShowLeaderboard();
        SevanslotMachine[] found = new SevanslotMachine[1];
        waitUntil("SevanslotMachine", 10000, () -> (found[0] = next(lobby, SevanslotMachine.class)) != null);
        SevanslotMachine slot = found[0];
        TextView result = slot.findViewById(R.id.txt_result);
        for (int spin = 0; spin < 20 && !result.getText().toString().startsWith("You won"); spin++) {
            long goldBefore = player.gold;
            // Cleared before each spin so that any text appearing afterwards is this spin's
            // answer, not the last one's.
            result.setText("");
            idle(1000);
            slot.findViewById(R.id.btn_spin).performClick();
            waitUntil("the reels", 10000, () -> result.getText().length() > 0);
            assertEquals(PrefrenceManager.formatCompact(player.gold), ((TextView) slot.findViewById(R.id.txt_gold)).getText().toString());
            if (result.getText().toString().startsWith("You won")) {
                // Example: gold moving from 5000 to 5300 must read "You won" with the compact form
                // of 400, the net 300 plus the 100 taken per spin.
                assertEquals("You won " + PrefrenceManager.formatCompact(player.gold - goldBefore + 100), result.getText().toString());
            }
        }
        // Fails if 20 spins pass with no win.
        assertTrue(result.getText().toString().startsWith("You won"));
    }
}
