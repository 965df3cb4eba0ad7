package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Method;

import standin.Player;

public class MindiMasterClaimTest extends LobbyAppTest {

    @Test
    public void theReachedGoalIsClaimedOnce() throws Exception {
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        long gold = player.gold;
        // the player has reached the event's goal of 100 points
        Method bonus = Class.forName("standin.LobbyEvents").getDeclaredMethod("bonus", Player.class);
        bonus.setAccessible(true);
        Object b = bonus.invoke(null, player);
        java.lang.reflect.Field points = b.getClass().getDeclaredField("masterPoints");
        points.setAccessible(true);
        points.setInt(b, 100);

        lobby.findViewById(R.id.lobby_master).performClick();
        Dialog master = dialogWith(R.id.point_event);
        View claim = master.findViewById(R.id.claim_btn);
        assertEquals(View.VISIBLE, claim.getVisibility());
        claim.performClick();
        assertEquals(View.GONE, claim.getVisibility());
        waitUntil("TAW", 5000, () -> text(lobby, R.id.lobby_gold).equals(PrefrenceManager.formatCompact(gold + 5000)));
        assertEquals(gold + 5000, player.gold);
        // the reward collected shows on the event's reward panel, which goes when its animation ends
        TextView value = master.findViewById(R.id.stone_valueTM);
        waitUntil("the reward", 5000, () -> value.getText().toString().equals(PrefrenceManager.formatCompact(5000)));
        waitUntil("the panel gone", 5000, () -> master.findViewById(R.id.store_frmTM).getVisibility() == View.GONE);

        // the points of a finished quest (TMP) show on the open event
        points.setInt(b, 20);
        server.send(player, "TMP", new JSONObject().put("isfrom", "Quest").put("tmp", 20));
        waitUntil("TMP", 5000, () -> ((TextView) master.findViewById(R.id.point_event)).getText().toString().equals("20/100"));

        // the reward is paid once: the event shows no claim when opened again
        master.findViewById(R.id.close).performClick();
        idle(1100);
        lobby.findViewById(R.id.lobby_master).performClick();
        Dialog again = dialogWith(R.id.point_event);
        assertEquals(View.GONE, again.findViewById(R.id.claim_btn).getVisibility());
    }
}
