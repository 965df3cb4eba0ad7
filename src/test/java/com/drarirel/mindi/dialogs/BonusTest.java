package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.lobby.LobbyAppTest;
import com.drarirel.mindi.util.PrefrenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import standin.Player;

public class BonusTest extends LobbyAppTest {

    @Test
    public void hourlyBonusAndMagicBoxPayGold() throws Exception {
        // a player who joined on an earlier day: at the first login of a day the server offers the day's magic box
        server.newPlayer("Guest1", "guest", 5000).deviceId = getClass().getSimpleName();
        // a day lasts 40 s
        System.setProperty("stub.server.day", "40");
        // the box's shake restarts itself when it ends, which Robolectric's frame clock never lets finish
        ShadowChoreographer.setPaused(true);
        Dashboard lobby = loginAsGuest();
        Player player = playerOf(lobby);
        long gold = player.gold;

        // the magic box: claimed, its day's gold goes to the wallet
        Dialog box = dialogWith(R.id.magicbox_title);
        assertEquals("100", ((TextView) box.findViewById(R.id.claim_chip)).getText().toString());
        assertEquals(View.GONE, box.findViewById(R.id.complete_img1).getVisibility());
        box.findViewById(R.id.claim_now).performClick();
        assertFalse(box.isShowing());
        waitUntil("CMB", 5000, () -> player.gold == gold + 100);
        Dialog claimed = dialogWith(R.id.magicbox_title);
        assertEquals(View.GONE, claimed.findViewById(R.id.tooltip_collect1).getVisibility());
        assertEquals(View.GONE, claimed.findViewById(R.id.btn_lin).getVisibility());
        waitUntil("the gold", 5000, () -> text(lobby, R.id.lobby_gold).equals(PrefrenceManager.formatCompact(player.gold)));
        claimed.findViewById(R.id.close).performClick();
        assertFalse(claimed.isShowing());

        // the hourly bonus: collected once, the lobby shows the server's new gold and the dialog closes
        lobby.findViewById(R.id.lobby_hourly).performClick();
        Dialog hourly = dialogWith(R.id.collect);
        hourly.findViewById(R.id.collect).performClick();
        waitUntil("UHT", 5000, () -> !hourly.isShowing());
        assertEquals(gold + 100 + 1000, player.gold);
        assertEquals(PrefrenceManager.formatCompact(player.gold), text(lobby, R.id.lobby_gold));
        // collected again before its hour: refused, the alert tells the time left
        lobby.findViewById(R.id.lobby_hourly).performClick();
        idle(1100);
        Dialog again = dialogWith(R.id.collect);
        again.findViewById(R.id.collect).performClick();
        Dialog refused = dialogWith(R.id.msg);
        assertEquals("The next hourly bonus is ready in 60 minutes.", ((TextView) refused.findViewById(R.id.msg)).getText().toString());
        refused.findViewById(R.id.yes).performClick();
        assertEquals(gold + 100 + 1000, player.gold);
        // and the hourly dialog, which has no close of its own, has closed
        assertFalse(again.isShowing());

        // the next day: the lobby offers the next box (MB)
        waitUntil("the next day", 20000, () -> {
            for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.magicbox_title) != null) {
                    return true;
                }
            }
            return false;
        });
        assertEquals("200", ((TextView) dialogWith(R.id.magicbox_title).findViewById(R.id.claim_chip)).getText().toString());
    }
}
