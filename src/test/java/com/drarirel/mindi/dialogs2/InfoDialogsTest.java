package com.drarirel.mindi.dialogs2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.DashboardHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import standin.Player;

/** The lobby's own notices: leaderboard unlock, community, app update, game rules, win/loss, video. */
public class InfoDialogsTest extends DialogsAppTest {

    @Test
    public void noticesOpenActAndClose() throws Exception {
        Dashboard lobby = loginAsGuest();
        DashboardHelper dialogs = dialogs(lobby);

        // leaderboard unlock at the silver level: bronze to silver
        Dashboard.currentLevel = Dashboard.level2Threshold;
        dialogs.showLeaderboardUnlockDialog();
        Dialog unlock = dialogWith(R.id.unlock_txt);
        assertEquals("Bronze LeaderBoard", ((TextView) unlock.findViewById(R.id.name1)).getText().toString());
        assertEquals("Silver LeaderBoard", ((TextView) unlock.findViewById(R.id.name2)).getText().toString());
        unlock.findViewById(R.id.close).performClick();
        assertFalse(unlock.isShowing());

        // community: only the Instagram button, which opens the page and closes the dialog
        dialogs.showCommunityDialog(1);
        Dialog community = dialogWith(R.id.btn_lin);
        assertEquals(View.GONE, community.findViewById(R.id.btn1).getVisibility());
        community.findViewById(R.id.btn2).performClick();
        assertFalse(community.isShowing());
        assertNotNull(shadowOf(lobby).getNextStartedActivity());

        // app update: "no" closes it; a forced update offers only "update", which opens the store and stays
        dialogs.showAppUpdateDialog(false);
        Dialog update = dialogWith(R.id.button_linear);
        update.findViewById(R.id.no).performClick();
        assertFalse(update.isShowing());
        dialogs.showAppUpdateDialog(true);
        update = dialogWith(R.id.button_linear);
        assertEquals(View.GONE, update.findViewById(R.id.no).getVisibility());
        update.findViewById(R.id.yes).performClick();
        assertTrue(shadowOf(lobby).getNextStartedActivity().getDataString().contains(lobby.getPackageName()));

        // game rules: the rules list
        dialogs.showGameRuleDialog();
        Dialog rules = dialogWith(R.id.recy_game_rule);
        assertTrue(((RecyclerView) rules.findViewById(R.id.recy_game_rule)).getAdapter().getItemCount() > 10);
        rules.findViewById(R.id.close).performClick();
        assertFalse(rules.isShowing());

        // win/loss: yesterday's loss; the third box opens the scratch card
        dialogs.showWinLossDialog(-2500);
        Dialog winLoss = dialogWith(R.id.loss_chips);
        assertEquals(lobby.getString(R.string.you_have_loss), ((TextView) winLoss.findViewById(R.id.won_txt)).getText().toString());
        assertEquals(PrefrenceManager.formatCompact(2500), ((TextView) winLoss.findViewById(R.id.loss_chips)).getText().toString());
        winLoss.findViewById(R.id.btn3).performClick();
        assertFalse(winLoss.isShowing());
        dialogWith(R.id.scratch_frm).findViewById(R.id.close).performClick();

        // video task: the watched video is the lobby's video bonus (CVB): the magic box's day paid twice, then shown
        // (the icon's bounce and the box's shake restart themselves on every end, which Robolectric's frame clock never lets finish)
        ShadowChoreographer.setPaused(true);
        dialogs.showVideoTutorialDialog();
        Dialog video = dialogWith(R.id.video_btn_frm);
        Player me = playerOf(lobby);
        long gold = me.gold;
        video.findViewById(R.id.video_btn_frm).performClick();
        assertTrue(LoadingDialog.isLoaderVisible);
        Dialog box = dialogWith(R.id.magicbox_title);
        assertEquals(gold + 2 * 100, me.gold);
        video.findViewById(R.id.close_btn).performClick();
        assertFalse(video.isShowing());
    }
}
