/*
 * Finishes the candy reward sequence once the slide started by CandyAddListener ends. It hides the
 * moving image, counts the candyText label up from oldCandy to totalCandy over 300 ms, and saves
 * totalCandy through PrefrenceManager.
 */
package com.drarirel.mindi.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.PrefrenceManager;

class CandyAnimationEndListener implements Animation.AnimationListener {
    private final CandyAddListener candyAddListener;

    CandyAnimationEndListener(CandyAddListener candyAddListener) {
        this.candyAddListener = candyAddListener;

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        candyAddListener.winnerScreen.candyAnimImage.setVisibility(View.GONE);
        DebugLog.log("Winner oldCandy " + candyAddListener.oldCandy + " totalCandy" + candyAddListener.totalCandy);
        // On each frame the interpolated int goes to onCandyCountUpdate. For oldCandy 120 and
        // totalCandy 150, the label steps through values from 120 up to 150.
        ValueAnimator animator = ValueAnimator.ofInt(candyAddListener.oldCandy, candyAddListener.totalCandy);
        animator.addUpdateListener(this::onCandyCountUpdate);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        // The new total is stored as soon as the count-up starts, not when it finishes.
        PrefrenceManager.setCandy(candyAddListener.totalCandy);
    }

    /**
     * Called on every animator frame with the current integer value, which becomes the label text.
     */
    private void onCandyCountUpdate(ValueAnimator valueAnimator) {
        candyAddListener.winnerScreen.candyText.setText(valueAnimator.getAnimatedValue().toString());
    }
}
