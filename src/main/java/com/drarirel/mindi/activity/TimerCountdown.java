/*
 * Counts down a special offer. Each tick lowers Dashboard's static offerTimeMillis, and on finish
 * the first "Timer" entry is removed from GameHelper.historyList.
 */
package com.drarirel.mindi.activity;

import android.os.CountDownTimer;

import com.drarirel.mindi.model.SpecialOfferData;
import com.drarirel.mindi.util.GameHelper;

class TimerCountdown extends CountDownTimer {
    final Dashboard dashboard;

    @Override
    public void onFinish() {
        // Each entry up to the match is cast to SpecialOfferData and its offer compared. Only the
        // first match is removed.
        for (int i = 0; i < GameHelper.historyList.size(); i++) {
            if (((SpecialOfferData) GameHelper.historyList.get(i)).getOffer().equals("Timer")) {
                GameHelper.historyList.remove(i);
                return;
            }
        }
    }

    TimerCountdown(Dashboard dashboard, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dashboard = dashboard;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Lowers the value by one per tick whatever the interval, so with a 1000 ms interval it
        // drops by one each second.
        Dashboard.offerTimeMillis--;
    }
}
