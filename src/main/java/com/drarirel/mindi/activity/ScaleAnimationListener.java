package com.drarirel.mindi.activity;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Chains animations: the reveal sound and the label scale start only after the previous animation
 * has finished.
 */
class ScaleAnimationListener implements Animation.AnimationListener {
    final ChestAnimationListener this$1;
    final ScaleAnimation val$scaleAnimation;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    ScaleAnimationListener(ChestAnimationListener chestAnimationListener, ScaleAnimation scaleAnimation) {
        this.this$1 = chestAnimationListener;
        this.val$scaleAnimation = scaleAnimation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.this$1.dashboard.soundPlayer.playItemOpenSound();
        // The scale animation is passed in from outside, so this listener only starts it and does
        // not configure it.
        this.this$1.dashboard.chestPopupLabel.startAnimation(this.val$scaleAnimation);
    }
}
