/*
 * Listens to a LeagueMaster animation. It plays the progress-increase sound when the animation
 * starts, and when the animation ends it writes the compact-formatted notes count into the
 * LeagueMaster's notes text.
 */
package com.drarirel.mindi.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.drarirel.mindi.util.PrefrenceManager;

class LeagueMasterAnimationListener extends AnimatorListenerAdapter {
    final LeagueMaster leagueMaster;

    LeagueMasterAnimationListener(LeagueMaster leagueMaster) {
        this.leagueMaster = leagueMaster;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Reads soundManager straight from the LeagueMaster, so that field must be set before the
        // animator starts.
        leagueMaster.soundManager.playProgressIncreaseSound();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.leagueMaster.notesText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
    }
}
