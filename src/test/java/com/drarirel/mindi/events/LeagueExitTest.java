/*
 * Opens the league board and dismisses its first-game tutorial. Back then opens the exit dialog,
 * and its give-up button must finish the league screen.
 */
package com.drarirel.mindi.events;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LeagueMaster;

import org.junit.Test;

import app.socket.EventSender;

public class LeagueExitTest extends EventsAppTest {
    @Test
    public void backOpensTheExitDialogWhoseExitLeavesTheLeague() throws Exception {
        LeagueMaster league = opened(lobby(), LeagueMaster.class, EventSender::sendLeaderboardInfo);
        idle(6000);
        league.findViewById(R.id.tap_to_continue).performClick();
        idle(1100);
        league.findViewById(R.id.back_btn).performClick();
        // The exit dialog is the one holding watch_video_txt_c.
        Dialog exit = dialogWith(R.id.watch_video_txt_c);
        idle(1100);
        exit.findViewById(R.id.frm_giveup_btn).performClick();
        // Checked directly after the tap, so the screen must start finishing at once.
        assertTrue(league.isFinishing());
    }
}
