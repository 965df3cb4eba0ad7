/*
 * Plays one practice game on auto-play to its end, then checks that the profile shows one game
 * played and the result the winner screen announced. The outcome isn't fixed, so the expected W or
 * L is read from the result text, not assumed.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.ProfileScreen;
import com.drarirel.mindi.activity.WinnerScreen;

import org.junit.Test;

import app.socket.EventSender;

public class TableResultTest extends ProfileAreaTest {

    @Test
    public void aFinishedGameShowsInTheProfile() throws Exception {
        Dashboard lobby = loginAsGuest();
        // Starts the table straight from the lobby, so Playing is expected as the lobby's next
        // activity.
        EventSender.sendPlayPracticeGame(500, "katte", 4, 1, 0, 0);
        Playing table = opened(lobby, Playing.class);
        // Auto-play is pressed only after cards are in the hand.
        waitUntil("the deal", 20000, () -> ((LinearLayout) table.findViewById(R.id.my_cards)).getChildCount() > 0);
        table.findViewById(R.id.auto_play_btn).performClick();
        // The table finishing is taken as the game's end; the winner screen is then expected from
        // the table.
        waitUntil("the game's end", 20000, table::isFinishing);
        WinnerScreen result = opened(table, WinnerScreen.class);
        // Any text other than this exact string counts as a loss.
        boolean won = ((TextView) result.findViewById(R.id.result_txt)).getText().toString().equals("Your team won!");
        // Back to the lobby first, since the profile below is expected as the lobby's next
        // activity.
        result.findViewById(R.id.lobby_btn).performClick();

        EventSender.sendMyProfileEvent();
        ProfileScreen profile = opened(lobby, ProfileScreen.class);
        // A fresh guest has only this one game, so the count is 1 and the first slot holds its
        // result.
        assertEquals("1", ((TextView) profile.findViewById(R.id.txtGamePlayed)).getText().toString());
        assertEquals(won ? "W" : "L", ((TextView) profile.findViewById(R.id.txtGame1)).getText().toString());
    }
}
