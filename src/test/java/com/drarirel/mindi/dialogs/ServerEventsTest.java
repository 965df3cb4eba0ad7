package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;

import standin.Player;

public class ServerEventsTest extends LobbyAppTest {

    @Test
    public void mindiMasterAndLevelUp() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);

        // the Mindi-master entry: the event's time left runs on the lobby and in the dialog, with the player's points
        lobby.findViewById(R.id.lobby_master).performClick();
        Dialog master = dialogWith(R.id.point_event);
        assertEquals("0/100", ((TextView) master.findViewById(R.id.point_event)).getText().toString());
        assertEquals(100, ((SeekBar) master.findViewById(R.id.seekBar)).getMax());
        assertEquals(PrefrenceManager.formatCompact(5000), ((TextView) master.findViewById(R.id.reward_txt)).getText().toString());
        String left = text(lobby, R.id.lobby_master_timer);
        assertTrue(left, left.startsWith("01H "));
        assertEquals(left, ((TextView) master.findViewById(R.id.event_timer)).getText().toString());
        master.findViewById(R.id.close).performClick();
        assertFalse(master.isShowing());

        // level up: the new level and its rewards show, the lobby's level follows
        server.send(player, "LUP", new JSONObject().put("clvl", 2).put("gold", 500).put("gems", 5).put("vbonus", 500));
        Dialog level = dialogWith(R.id.user_lvl);
        assertEquals("2", ((TextView) level.findViewById(R.id.user_lvl)).getText().toString());
        assertEquals("500", ((TextView) level.findViewById(R.id.level_up_gold)).getText().toString());
        assertEquals(lobby.getString(R.string.lobby_level, 2), text(lobby, R.id.lobby_level));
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
