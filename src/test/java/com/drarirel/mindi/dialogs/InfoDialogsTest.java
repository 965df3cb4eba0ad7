/*
 * Opens three of the lobby's own notices by calling its dialog builder directly, which dialogs()
 * reads by reflection from the Dashboard. It checks each notice's content and closes it through
 * its buttons. The last notice, the win/loss dialog, hands off to the scratch card.
 */
package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.DashboardHelper;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

/** The lobby's own notices: leaderboard unlock, game rules, win/loss. */
public class InfoDialogsTest extends DialogsAppTest {

    @Test
    public void noticesOpenActAndClose() throws Exception {
        Dashboard lobby = loginAsGuest();
        DashboardHelper dialogs = dialogs(lobby);

        // leaderboard unlock at the silver level: bronze to silver
        Dashboard.currentLevel = Dashboard.level2Threshold;
        // currentLevel was just set to level2Threshold, which makes the unlock name bronze as the
        // board left and silver as the one reached.
        dialogs.showLeaderboardUnlockDialog();
        Dialog unlock = dialogWith(R.id.unlock_txt);
        assertEquals("Bronze LeaderBoard", ((TextView) unlock.findViewById(R.id.name1)).getText().toString());
        assertEquals("Silver LeaderBoard", ((TextView) unlock.findViewById(R.id.name2)).getText().toString());
        unlock.findViewById(R.id.close).performClick();
        assertFalse(unlock.isShowing());

        // game rules: the rules list
        dialogs.showGameRuleDialog();
        Dialog rules = dialogWith(R.id.recy_game_rule);
        // More than ten rules shows the list was filled, not merely shown.
        assertTrue(((RecyclerView) rules.findViewById(R.id.recy_game_rule)).getAdapter().getItemCount() > 10);
        rules.findViewById(R.id.close).performClick();
        assertFalse(rules.isShowing());

        // win/loss: yesterday's loss; the third box opens the scratch card
        dialogs.showWinLossDialog(-2500);
        // A negative amount is shown as a loss, with the chip amount given without its sign.
        Dialog winLoss = dialogWith(R.id.loss_chips);
        assertEquals(lobby.getString(R.string.you_have_loss), ((TextView) winLoss.findViewById(R.id.won_txt)).getText().toString());
        assertEquals(PrefrenceManager.formatCompact(2500), ((TextView) winLoss.findViewById(R.id.loss_chips)).getText().toString());
        // The third box closes the win/loss dialog and opens the scratch card, which is then
        // closed.
        winLoss.findViewById(R.id.btn3).performClick();
        assertFalse(winLoss.isShowing());
        dialogWith(R.id.scratch_frm).findViewById(R.id.close).performClick();
    }
}
