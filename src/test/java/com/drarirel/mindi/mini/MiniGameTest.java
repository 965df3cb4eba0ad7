/*
 * Drives the mini-game hub. The test builds a RewardIntroAdapter by hand, binds its first row and
 * taps play now to reach MiniGame, then picks the balloon game. It hands off to playAndCollect,
 * which the quest-screen test also uses. playAndCollect clicks cells in order until collect shows,
 * then checks that the win text, the stored gold and the gold label all agree with the server's
 * player.
 */
package com.drarirel.mindi.mini;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.AppTest;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.MiniGame;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import org.junit.Test;

import app.adapter.RewardIntroAdapter;
import standin.Player;

public class MiniGameTest extends AppTest {

    /** Plays cells until the collect button shows, collects, and checks the win went to the wallet. */
    static void playAndCollect(MiniGame game, Player player) throws InterruptedException {
        for (int i = 1; game.findViewById(R.id.btn_collect).getVisibility() != View.VISIBLE; i++) {
            // Cells are found by resource name, cell1, cell2 and so on, so the layout's ids must
            // follow that pattern.
            TextView cell = game.findViewById(game.getResources().getIdentifier("cell" + i, "id", game.getPackageName()));
            String before = cell.getText().toString();
            idle(1000);
            cell.performClick();
            // A turn counts as answered once the clicked cell's text differs from what it showed
            // before the click.
            waitUntil("the turn's answer", 10000, () -> !cell.getText().toString().equals(before));
        }
        // Read only after every cell is played, so the check below measures just the collect's
        // payout: 3000 before and 4200 after must read as the compact form of 1200.
        long goldBefore = player.gold;
        idle(1000);
        game.findViewById(R.id.btn_collect).performClick();
        TextView result = game.findViewById(R.id.txt_result);
        waitUntil("the win", 10000, () -> result.getText().toString().startsWith("You won"));
        assertEquals("You won " + PrefrenceManager.formatCompact(player.gold - goldBefore), result.getText().toString());
        // Both the device's stored gold and the label must match the server, so a payout shown but
        // not saved fails.
        assertEquals(player.gold, PrefrenceManager.getGold());
        assertEquals(PrefrenceManager.formatCompact(player.gold), ((TextView) game.findViewById(R.id.txt_gold)).getText().toString());
    }

    @Test
    public void theRewardIntroOpensTheHubWhereABalloonBlastRoundPaysIntoTheWallet() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = server.player(PrefrenceManager.getUid());
        RewardIntroAdapter intro = new RewardIntroAdapter(lobby, lobby, new LoadingDialog(lobby), true,
                SoundManager.getInstance(lobby), 1000, 300);
        // The holder is created and bound directly, with no RecyclerView, so only row 0's views
        // are exercised.
        RecyclerView.ViewHolder holder = intro.onCreateViewHolder(new FrameLayout(lobby), 0);
        intro.onBindViewHolder(holder, 0);
        idle(1000);
        holder.itemView.findViewById(R.id.txt_playnow).performClick();
        // Called once without waiting, so the MiniGame start must already be recorded when the
        // click returns.
        MiniGame game = next(lobby, MiniGame.class);

        game.findViewById(R.id.btn_balloon).performClick();
        waitUntil("the balloons", 10000, () -> game.findViewById(R.id.game_layout).getVisibility() == View.VISIBLE);
        playAndCollect(game, player);
    }
}
