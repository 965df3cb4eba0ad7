package com.drarirel.mindi.activity;

import android.view.animation.Animation;

import com.drarirel.mindi.R;

/**
 * Chains the reward flow: when the first animation ends, the reward container is shown and the
 * next reward animation starts.
 */
class RewardAnimationListener implements android.view.animation.Animation.AnimationListener
{
  final DashboardDialogs dialogs;
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // 0 is View.VISIBLE. The container is shown before the next animation plays.
    dialogs.rewardContainer.setVisibility(0);
    dialogs.playRewardAnimation(dialogs.rewardLayout.findViewById(R.id.temp_reward), 
      dialogs.rewardTarget);
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
  
  RewardAnimationListener(final DashboardDialogs dialogs)
  {
    this.dialogs = dialogs;
  }
}
