package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;

import org.json.JSONObject;
import org.junit.Test;

import standin.Player;

public class LaboratoryTest extends LobbyAppTest {

    @Test
    public void specialFeaturesOpenTheLaboratoryThatMakesAndActivatesBoosters() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        player.redStones = 3;
        player.greenStones = 2;
        player.blueStones = 1;
        server.send(player, "AS", new JSONObject().put("red", 3).put("green", 2).put("blue", 1));
        waitUntil("the stones", 5000, () -> text(lobby, R.id.lobby_red_stone).equals("3"));

        // the features entry introduces the laboratory first; the tutorial's tap opens it
        Dialog features = HouseOfLuckTest.featureTutorial(lobby);
        assertFalse(features.isShowing());
        // House of Luck's level stands in its own box, the second
        TextView luckLevel = features.findViewById(R.id.unlock_txt1);
        assertSame(features.findViewById(R.id.box_img2), luckLevel.getParent());
        assertEquals("Level 5 Required", luckLevel.getText().toString());
        Dialog lab = dialogWith(R.id.cupboard_recycle);
        RecyclerView cards = lab.findViewById(R.id.cupboard_recycle);
        waitUntil("the boosters", 5000, () -> cards.findViewHolderForAdapterPosition(0) != null);

        // make a Double XP booster (2 red, 1 green): the stones go, one booster is made
        idle(1100);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_img).performLongClick();
        assertEquals(View.VISIBLE, lab.findViewById(R.id.activate_frm).getVisibility());
        assertEquals("2", ((TextView) lab.findViewById(R.id.stone_activate_value1)).getText().toString());
        lab.findViewById(R.id.activate).performClick();
        waitUntil("CSTC", 5000, () -> text(lobby, R.id.lobby_red_stone).equals("1"));
        waitUntil("the laboratory's stones", 5000, () -> ((TextView) lab.findViewById(R.id.stone_txt1)).getText().toString().equals("1"));
        waitUntil("the booster made", 5000, () -> ((TextView) cards.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.coupon_cnt)).getText().toString().equals("1"));
        assertEquals(1, player.greenStones);

        // activate it: it runs
        idle(1100);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_img).performLongClick();
        lab.findViewById(R.id.activate).performClick();
        waitUntil("SC", 5000, () -> Dashboard.activeBoosters.size() == 1);
        assertEquals("double_xp_coupon", Dashboard.activeBoosters.get(0).getName());
        RecyclerView running = lab.findViewById(R.id.info_recycle);
        assertEquals(1, running.getAdapter().getItemCount());
        // its row counts down the time left that SC gave (UserCard's lefttime: its hour, less a few seconds)
        waitUntil("the running booster's row", 5000, () -> running.findViewHolderForAdapterPosition(0) != null);
        idle(1100);
        String left = ((TextView) running.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.timer)).getText().toString();
        assertTrue(left, left.matches("00:59:\\d\\d"));
        // its row's label, shown with a single booster, opens the activation panel
        View use = running.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.end_icon);
        assertEquals(View.VISIBLE, use.getVisibility());
        use.performClick();
        waitUntil("the activation panel", 5000, () -> lab.findViewById(R.id.activate_frm).getVisibility() == View.VISIBLE);

        idle(1100);
        lab.findViewById(R.id.close).performClick();
        assertFalse(lab.isShowing());

        // the tutorial has ended: Play opens the mode selection again
        lobby.findViewById(R.id.lobby_play).performClick();
        dialogWith(R.id.create_table_btn);
    }
}
