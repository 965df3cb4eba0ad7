package com.drarirel.mindi.activity;

import android.view.View;
import android.view.animation.Animation;

import com.drarirel.mindi.R;

/**
 * Chains the reward flow: when the spinner's spin animation ends, the reward container is shown
 * and the reward zoom starts.
 */
class SpinRewardListener implements android.view.animation.Animation.AnimationListener
{
  final DashboardDialogs dialogs;
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // The container is shown before the next animation plays.
    dialogs.avatarLayout.setVisibility(View.VISIBLE);
    dialogs.zoomMinigameReward(dialogs.activeDialog.findViewById(R.id.temp_reward), 
      dialogs.animatedFrame);
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
  
  SpinRewardListener(final DashboardDialogs dialogs)
  {
    this.dialogs = dialogs;
  }
}
