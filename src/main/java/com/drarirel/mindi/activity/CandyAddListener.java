/*
 * Runs the first step of a two-step candy reward animation on the winner screen. When the
 * animation it listens to starts, it plays a sound. When that animation ends, it slides
 * candyAnimImage onto candyImage and attaches CandyAnimationEndListener, which reads this object's
 * fields to finish the count-up.
 */
package com.drarirel.mindi.activity;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.drarirel.mindi.util.DebugLog;

class CandyAddListener implements Animation.AnimationListener {

    /**
     * Package-visible so CandyAnimationEndListener can reach the screen and both candy totals
     * after the slide ends.
     */
    final WinnerScreen winnerScreen;
    final int oldCandy;
    final int totalCandy;

    CandyAddListener(WinnerScreen winnerScreen, int oldCandy, int totalCandy) {
        this.winnerScreen = winnerScreen;
        this.oldCandy = oldCandy;
        this.totalCandy = totalCandy;

    }

    @Override
    public void onAnimationStart(Animation animation) {
        winnerScreen.adManager.playChestAddSound();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Offset of candyAnimImage from candyImage on screen, so translating by its negative lands
        // the image on candyImage. With the moving image at x=900 and the target at x=300, toX is
        // 600 and the slide goes to -600.
        int toX = winnerScreen.getAbsoluteX(winnerScreen.candyAnimImage) - winnerScreen.getAbsoluteX(winnerScreen.candyImage);
        int toY = winnerScreen.getAbsoluteY(winnerScreen.candyAnimImage) - winnerScreen.getAbsoluteY(winnerScreen.candyImage);

        DebugLog.log("CandyAddAnimaion toX " + winnerScreen.getAbsoluteY(winnerScreen.candyAnimImage) + "toY " + winnerScreen.getAbsoluteY(winnerScreen.candyImage));

        TranslateAnimation translate = new TranslateAnimation(0, -toX, 0, -toY);
        translate.setDuration(1000);
        // The view returns to its own position when the slide ends, and the next listener hides
        // it.
        translate.setFillAfter(false);
        translate.setInterpolator(new LinearInterpolator());
        translate.setAnimationListener(new CandyAnimationEndListener(this));
        winnerScreen.candyAnimImage.startAnimation(translate);
    }
}
