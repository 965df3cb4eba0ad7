/*
 * Opens the leaderboard as a bronze-tier guest and checks the tabs, the tier locks and a tutorial
 * that shows once. With xp at 700 and pendingGameMode at 2, the board lists the guest first, hides
 * the first lock and shows the second with its level 5 text. The tutorial is detected as an extra
 * child of the window's decor view, and tapping it must set pendingGameMode back to 0. Last come
 * the friends tab and the hall of fame, each after a pause; the hall of fame must list every
 * player the server holds.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LeaderBoard;

import org.junit.Test;

public class LeaderBoardTest extends ProfileAreaTest {

    @Test
    public void tabsListTheTierLockTheOthersAndTheTutorialShowsOnce() throws Exception {
        Dashboard lobby = loginAsGuest();
        // One other player is created, so the hall of fame holds more players than the friends
        // tab's single row.
        other(lobby, 0);
        me().xp = 700;
        // the lobby's state for a level 1 player (bronze tier) who has just reached the silver leaderboard's level
        Dashboard.pendingGameMode = 2;
        lobby.findViewById(R.id.lobby_leaderboard).performClick();
        LeaderBoard board = opened(lobby, LeaderBoard.class);
        RecyclerView list = board.findViewById(R.id.player_data);
        assertEquals(me().name, ((TextView) row(list, 0).findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.GONE, board.findViewById(R.id.lock_type1).getVisibility());
        assertEquals(View.VISIBLE, board.findViewById(R.id.lock_type2).getVisibility());
        assertEquals("Level : 5", ((TextView) board.findViewById(R.id.lock_txt2)).getText().toString());

        // the tutorial spotlights the silver tier after a second; a tap ends it for good
        ViewGroup content = (ViewGroup) board.getWindow().getDecorView();
        // The child count is taken before the tutorial, so the tutorial's arrival shows as one
        // child more.
        int views = content.getChildCount();
        waitUntil("the tutorial", 5000, () -> content.getChildCount() > views);
        // The last child is the one added most recently, and the test takes it to be the tutorial.
        content.getChildAt(content.getChildCount() - 1).performClick();
        waitUntil("the tutorial's end", 5000, () -> Dashboard.pendingGameMode == 0);

        idle(1100);
        board.findViewById(R.id.txt2).performClick();
        waitUntil("the friends tab", 10000, () -> list.getAdapter().getItemCount() == 1);
        idle(1100);
        board.findViewById(R.id.txt3).performClick();
        waitUntil("the hall of fame", 10000, () -> list.getAdapter().getItemCount() == server.players().size());
    }
}
