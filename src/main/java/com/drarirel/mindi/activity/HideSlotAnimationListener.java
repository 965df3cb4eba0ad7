/*
 * Hides one of the Dashboard's chest slot views when an animation ends. The slot is picked from
 * the currentSlot and targetSlot of the owning ChestAnimationListener.
 */
package com.drarirel.mindi.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class HideSlotAnimationListener implements Animation.AnimationListener {
    final ChestAnimationListener chestListener;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    HideSlotAnimationListener(ChestAnimationListener chestAnimationListener) {
        this.chestListener = chestAnimationListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ChestAnimationListener chestAnimationListener = this.chestListener;
        // Index example: currentSlot 3 and targetSlot 1 hide chestSlots[1], while equal slots hide
        // the last element.
        ImageView[] views = chestAnimationListener.dashboard.chestSlots;
        // Same slot hides the last view; otherwise the slot just before the offset
        views[chestAnimationListener.currentSlot == chestAnimationListener.targetSlot ? views.length - 1 : (chestAnimationListener.currentSlot - chestAnimationListener.targetSlot) - 1].setVisibility(View.GONE);
    }
}
