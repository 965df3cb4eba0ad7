/*
 * Sets the server player's notes to 25, opens StarPlayer through EventSender.sendSpinPageOpened
 * and plays once. The win text must equal the gold gained. The gold label must show the server's
 * total, and the notes label must show 15.
 */
package com.drarirel.mindi.mini;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.StarPlayer;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import app.socket.EventSender;
import standin.Player;

public class StarPlayerTest extends AppTest {

    @Test
    public void spgOpensTheStarPageWhereACardPaysIntoTheWallet() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = server.player(PrefrenceManager.getUid());
        // A fixed start makes the notes after one play predictable: the final assert expects 15,
        // so one play must use 10 of the 25.
        player.notes = 25;
        EventSender.sendSpinPageOpened();
        StarPlayer[] found = new StarPlayer[1];
        waitUntil("StarPlayer", 10000, () -> (found[0] = next(lobby, StarPlayer.class)) != null);
        StarPlayer star = found[0];
        // Read after the page opens and before the play, so only the card's payout is counted.
        long goldBefore = player.gold;
        idle(1000);
        star.findViewById(R.id.play_btn_layout).performClick();
        TextView result = star.findViewById(R.id.txt_result);
        waitUntil("the card", 10000, () -> result.getText().toString().startsWith("You won"));
        assertEquals("You won " + PrefrenceManager.formatCompact(player.gold - goldBefore), result.getText().toString());
        assertEquals(PrefrenceManager.formatCompact(player.gold), ((TextView) star.findViewById(R.id.txt_gold)).getText().toString());
        assertEquals(PrefrenceManager.formatCompact(15), ((TextView) star.findViewById(R.id.txt_notes)).getText().toString());
    }
}
