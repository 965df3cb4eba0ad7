package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.PrefrenceManager;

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

        // the reward is paid once: the event shows no claim when opened again
        master.findViewById(R.id.close).performClick();
        idle(1100);
        lobby.findViewById(R.id.lobby_master).performClick();
        Dialog again = dialogWith(R.id.point_event);
        assertEquals(View.GONE, again.findViewById(R.id.claim_btn).getVisibility());
    }
}
