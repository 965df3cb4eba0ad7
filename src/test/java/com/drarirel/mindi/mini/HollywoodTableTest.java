/*
 * Opens the Hollywood table through EventSender.sendSpinHistoryEvent and bets yes for up to 15
 * rounds, stopping once the result text contains "won". After every round the gold label must
 * match the server's player. A loss must cost exactly 100. A win's text must end with the net
 * change plus 100.
 */
package com.drarirel.mindi.mini;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.HollywoodTable;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import app.socket.EventSender;
import standin.Player;

public class HollywoodTableTest extends AppTest {

    @Test
    public void shgOpensTheTableWhereAYesBetPaysIntoTheWallet() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = server.player(PrefrenceManager.getUid());
        EventSender.sendSpinHistoryEvent();
        HollywoodTable[] found = new HollywoodTable[1];
        waitUntil("HollywoodTable", 10000, () -> (found[0] = next(lobby, HollywoodTable.class)) != null);
        HollywoodTable table = found[0];
        TextView result = table.findViewById(R.id.txt_result);
        // The round cap keeps the test finite; the check after the loop turns fifteen straight
        // losses into a failure.
        for (int round = 0; round < 15 && !result.getText().toString().contains("won"); round++) {
            // Read before the bet so this round's gold change can be measured.
            long goldBefore = player.gold;
            String name = ((TextView) table.findViewById(R.id.txt_name)).getText().toString();
            idle(1000);
            table.findViewById(R.id.btn_yes).performClick();
            // Waits until the result begins with the name that was shown before this bet.
            waitUntil("the bet's answer", 10000, () -> result.getText().toString().startsWith(name));
            assertEquals(PrefrenceManager.formatCompact(player.gold), ((TextView) table.findViewById(R.id.txt_gold)).getText().toString());
            if (result.getText().toString().contains("won")) {
                // Example: gold going from 5000 to 5400 means the text must end with the compact
                // form of 500, the net 400 plus the 100 taken for the bet.
                assertTrue(result.getText().toString().endsWith(PrefrenceManager.formatCompact(player.gold - goldBefore + 100)));
            } else {
                assertEquals(goldBefore - 100, player.gold);
            }
        }
        assertTrue(result.getText().toString().contains("won"));
    }
}
