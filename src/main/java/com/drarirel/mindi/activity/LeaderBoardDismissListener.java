/*
 * Runs when the leaderboard spotlight closes. It reports a SilverLB or GoldLB profile event,
 * chosen by Dashboard.pendingGameMode, and then clears that mode.
 */
package com.drarirel.mindi.activity;

import app.socket.EventSender;

import listener.DismissListener;

class LeaderBoardDismissListener implements DismissListener {
    final LeaderBoard leaderBoard;

    @Override
    public void onStep(int step) {
    }

    LeaderBoardDismissListener(LeaderBoard leaderBoard) {
        this.leaderBoard = leaderBoard;
    }

    @Override
    public void onDismiss() {
        if (Dashboard.pendingGameMode == 2) {
            EventSender.sendManageUserProfile("SilverLB");
        } else {
            EventSender.sendManageUserProfile("GoldLB");
        }

        // With the mode reset to 0, LeaderBoard.onCreate no longer schedules the popup.
        Dashboard.pendingGameMode = 0;
    }
}
