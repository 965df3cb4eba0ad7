/*
 * Chains two chest animations. When the watched animation ends, it plays the item-open sound and
 * starts the stored scale animation on the Dashboard's chestPopupLabel, which it reaches through
 * the owning ChestAnimationListener.
 */
package com.drarirel.mindi.activity;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ScaleAnimationListener implements Animation.AnimationListener {
    final ChestAnimationListener chestListener;
    /**
     * Built by the caller and only started here; this listener does not configure it.
     */
    final ScaleAnimation scaleAnimation;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    ScaleAnimationListener(ChestAnimationListener chestAnimationListener, ScaleAnimation scaleAnimation) {
        this.chestListener = chestAnimationListener;
        this.scaleAnimation = scaleAnimation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.chestListener.dashboard.soundPlayer.playItemOpenSound();
        this.chestListener.dashboard.chestPopupLabel.startAnimation(this.scaleAnimation);
    }
}
