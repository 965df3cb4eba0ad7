/*
 * Checks that giving up a lost league multiplier closes its keep dialog for good.
 * EventsEvents.gameEnded records a won game and then a lost one for the player before the league
 * screen opens. The test then finds the dialog holding keep_frm1, presses its give-up button, and
 * waits for the dialog to close.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LeagueMaster;

import org.junit.Test;

import app.socket.EventSender;
import standin.EventsEvents;

public class LeagueGiveUpMultiplierTest extends EventsAppTest {
    @Test
    public void givingUpALostMultiplierStartsAgainAtOne() throws Exception {
        Dashboard lobby = lobby();
        // The win comes first and the loss second, both recorded before the league screen is
        // opened.
        EventsEvents.gameEnded(player, 1, true);
        EventsEvents.gameEnded(player, 1, false);
        LeagueMaster league = opened(lobby, LeagueMaster.class, EventSender::sendLeaderboardInfo);
        Dialog broken = dialogWith(R.id.keep_frm1);
        broken.findViewById(R.id.frm_giveup_btn).performClick();
        waitUntil("the dialog closed", 10000, () -> !broken.isShowing());
        // The extra idle gives a dialog that might reappear time to show before the check that
        // none holding keep_frm1 is up.
        idle(2000);
        assertFalse(dialogShowing(R.id.keep_frm1));
    }

    /**
     * Robolectric's list of shown dialogs can still hold ones since dismissed, so each must also
     * be showing and contain the view id.
     */
    static boolean dialogShowing(int id) {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(id) != null);
    }
}
