package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;

import org.json.JSONObject;
import org.junit.Test;

import standin.Player;

public class BoosterTest extends LobbyAppTest {

    @Test
    public void theLevelUpBoosterIsMadeFromStonesThenActivated() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        assertTrue(Dashboard.isSlotPUnlocked);
        player.redStones = 3;
        player.greenStones = 2;
        server.send(player, "AS", new JSONObject().put("red", 3).put("green", 2).put("blue", 0));
        waitUntil("the stones", 5000, () -> text(lobby, R.id.lobby_red_stone).equals("3"));
        // the laboratory's boosters came with the login: it need not have been opened
        // a game that takes the player past level 1's 1000 XP
        player.xp = 990;
        playAGame(lobby);
        Dialog level = dialogWith(R.id.user_lvl);
        assertNotNull("the video icon bobs", level.findViewById(R.id.video_img).getAnimation());
        View booster = level.findViewById(R.id.btn_active_booster);
        assertEquals(View.VISIBLE, booster.getVisibility());

        // none made: its stones make one (2 red, 1 green), the booster dialog closes on the laboratory's answer
        booster.performClick();
        Dialog make = dialogWith(R.id.booster_active_title);
        assertEquals(View.GONE, make.findViewById(R.id.active_txt).getVisibility());
        make.findViewById(R.id.claim).performClick();
        waitUntil("CSTC", 5000, () -> !make.isShowing());
        assertEquals(1, player.redStones);
        assertEquals(1, player.greenStones);

        // one made: the dialog says so and activates it
        idle(1100);
        booster.performClick();
        Dialog run = dialogWith(R.id.booster_active_title);
        assertEquals("You Have 1 Boosters.", ((TextView) run.findViewById(R.id.active_txt)).getText().toString());
        run.findViewById(R.id.claim).performClick();
        waitUntil("SC", 5000, () -> Dashboard.activeBoosters.size() == 1 && !run.isShowing());
        assertEquals("double_xp_coupon", Dashboard.activeBoosters.get(0).getName());
    }
}
