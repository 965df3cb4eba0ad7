package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import standin.Player;

public class MagicBoxVideoTest extends LobbyAppTest {

    @Test
    public void aRewardedVideoDoublesTheMagicBox() throws Exception {
        // a player who joined on an earlier day is offered the day's magic box at login
        server.newPlayer("Guest1", "guest", 5000).deviceId = getClass().getSimpleName();
        // the box's shake restarts itself when it ends, which Robolectric's frame clock never lets finish
        ShadowChoreographer.setPaused(true);
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        long gold = player.gold;
        Dialog box = dialogWith(R.id.magicbox_title);
        box.findViewById(R.id.watch_video_txt).performClick();
        assertFalse(box.isShowing());
        waitUntil("the doubled box", 10000, () -> player.gold == gold + 200);
        Dialog claimed = dialogWith(R.id.magicbox_title);
        assertEquals(View.GONE, claimed.findViewById(R.id.btn_lin).getVisibility());
        claimed.findViewById(R.id.close).performClick();
        assertFalse(claimed.isShowing());
    }
}
