package com.drarirel.mindi.table;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.WinnerScreen;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import standin.Player;

public class WinLossTest extends TableTest {
    /**
     * A game played to its end raises the VIP points past a level (UVL) and brings a promo (PB) back in the lobby,
     * whose close picks the win/loss popup at random (so the test opens it as that pick does); the popup shows the
     * game, its bonus box is paid once (CB), its video box plays the rewarded video.
     */
    @Test
    public void theWinLossPopupShowsTheLastGameAndPaysItsBoxes() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = server.player(PrefrenceManager.getUid());
        long gold = player.gold;
        player.vipPoints = 990;
        // the promo of the lobby's opening is put away
        dialogWith(R.id.prmo_img).dismiss();
        lobby.findViewById(R.id.lobby_play).performClick();
        Dialog mode = dialogWith(R.id.create_table_btn);
        idle(1100);
        mode.findViewById(R.id.create_table_btn).performClick();
        Playing table = table(lobby);
        while (awaitTurn(table)) {
            playable(table).get(0).performClick();
            idle(100);
        }
        WinnerScreen result = next(table, WinnerScreen.class);
        boolean won = player.gold > gold;
        result.findViewById(R.id.lobby_btn).performClick();
        Dialog vip = dialogWith(R.id.unlock_txt);
        assertEquals("DIAMOND", ((TextView) vip.findViewById(R.id.name1)).getText().toString());
        assertEquals("RHOMBUS", ((TextView) vip.findViewById(R.id.name2)).getText().toString());
        vip.findViewById(R.id.close).performClick();
        assertFalse(vip.isShowing());
        assertTrue(dialogWith(R.id.prmo_img).isShowing());

        lobby.dialogs.showWinLossDialog(GameHelper.lastSyncTime);
        Dialog popup = dialogWith(R.id.loss_chips);
        assertEquals(lobby.getString(won ? R.string.you_win : R.string.you_loss), ((TextView) popup.findViewById(R.id.invite_play_txt)).getText().toString());
        assertEquals(PrefrenceManager.formatCompact(BOOT), ((TextView) popup.findViewById(R.id.loss_chips)).getText().toString());

        // box 2: the game's bonus, paid once and pushed to the wallet
        long settled = player.gold;
        popup.findViewById(R.id.btn2).performClick();
        waitUntil("the bonus", 5000, () -> PrefrenceManager.getGold() == settled + 500);
        assertEquals(settled + 500, player.gold);

        // box 1: the rewarded video (loaded by the lobby) plays, and its reward is asked of the server
        // (it opens the video bonus, whose icon's shake restarts itself, which Robolectric's frame clock never lets finish)
        ShadowChoreographer.setPaused(true);
        lobby.dialogs.showWinLossDialog(GameHelper.lastSyncTime);
        popup = dialogWith(R.id.loss_chips);
        idle(1100);
        popup.findViewById(R.id.btn1).performClick();
        waitUntil("the video's reward", 5000, () -> server.log.contains("CVB"));
    }
}
