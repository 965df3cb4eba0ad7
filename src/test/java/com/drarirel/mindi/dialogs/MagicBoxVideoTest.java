package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import standin.Player;

public class MagicBoxVideoTest extends LobbyAppTest {

    @Test
    public void aRewardedVideoDoublesTheMagicBox() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        long gold = player.gold;
        // the box's shake restarts itself when it ends, which Robolectric's frame clock never lets finish
        ShadowChoreographer.setPaused(true);
        server.send(player, "MB", new JSONObject().put("magic", new JSONArray(new long[]{100, 200, 500, 1000, 2000, 5000}))
                .put("box", 0).put("claimed", false));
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
