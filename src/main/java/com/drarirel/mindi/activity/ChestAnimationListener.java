package com.drarirel.mindi.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Runs when the opened chest has flown from its slot to the popup (Dashboard.openChest, both slots the
 * chest's): fades out the flying chest, the last of chestSlots (HideSlotAnimationListener hides it), then
 * pops the chest popup and scales its label in (ScaleAnimationListener).
 */
class ChestAnimationListener implements Animation.AnimationListener {
    final Dashboard dashboard;
    final int currentSlot;
    final int targetSlot;

    ChestAnimationListener(Dashboard dashboard, int currentSlot, int targetSlot) {
        this.dashboard = dashboard;
        this.currentSlot = currentSlot;
        this.targetSlot = targetSlot;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ImageView[] views = dashboard.chestSlots;
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(300);
        fadeOut.setAnimationListener(new HideSlotAnimationListener(this));
        views[currentSlot == targetSlot ? views.length - 1 : (currentSlot - targetSlot) - 1].startAnimation(fadeOut);

        ScaleAnimation labelScale = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        labelScale.setDuration(300);
        AlphaAnimation popIn = new AlphaAnimation(0f, 1f);
        popIn.setDuration(300);
        popIn.setAnimationListener(new ScaleAnimationListener(this, labelScale));
        dashboard.chestPopup.setVisibility(View.VISIBLE);
        dashboard.chestPopup.startAnimation(popIn);
    }
}
