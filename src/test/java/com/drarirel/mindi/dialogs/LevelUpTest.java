package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;

import standin.Player;

public class LevelUpTest extends LobbyAppTest {

    @Test
    public void aGamePastTheLevelsXpLevelsUpAndItsVideoPaysTheBonus() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        // 10 XP short of level 2 (level 1 needs 1000): a game at the first boot gives 10
        player.xp = 990;
        playAGame(lobby);

        // the new level and its rewards show, the lobby's level and wallet follow
        Dialog level = dialogWith(R.id.user_lvl);
        assertEquals("2", ((TextView) level.findViewById(R.id.user_lvl)).getText().toString());
        assertEquals("500", ((TextView) level.findViewById(R.id.level_up_gold)).getText().toString());
        assertEquals("5", ((TextView) level.findViewById(R.id.level_up_gems)).getText().toString());
        assertEquals(lobby.getString(R.string.lobby_level, 2), text(lobby, R.id.lobby_level));
        waitUntil("the wallet", 5000, () -> PrefrenceManager.getGems() == 5 && PrefrenceManager.getGold() == player.gold);
        // its video pays what its label shows: the level-up's gold again and its video bonus (vbonus)
        assertEquals(" + " + PrefrenceManager.formatCompact(1000), ((TextView) level.findViewById(R.id.level_up_double_gold)).getText().toString());
        long gold = player.gold;
        level.findViewById(R.id.level_video_rel).performClick();
        waitUntil("the video bonus", 5000, () -> text(lobby, R.id.lobby_gold).equals(PrefrenceManager.formatCompact(gold + 1000)));
        assertEquals(gold + 1000, player.gold);
        level.findViewById(R.id.alert_yes).performClick();
        assertFalse(level.isShowing());
    }
}
