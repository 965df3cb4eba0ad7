/*
 * Resets a view after its fade-out animation stops. Whether the animation ends or is cancelled, it
 * restores full opacity, hides the enclosing layout and clears the dashboard's activeAnimator
 * reference. Both paths do the same steps, so the final state is the same either way.
 */
package com.drarirel.mindi.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

class FadeOutAnimatorListener extends AnimatorListenerAdapter
{
  final DashboardDialogs dialogs;
  final View view;
  final FrameLayout layout;
  
  @Override
  public void onAnimationCancel(Animator animator)
  {
    // Alpha goes back to 1 while the layout is hidden, so the view is fully opaque when the layout
    // is shown again.
    view.setAlpha(1.0f);
    // GONE, so the layout stops taking space as well as hiding.
    layout.setVisibility(View.GONE);
    dialogs.dashboard.activeAnimator = null;
  }
  
  @Override
  public void onAnimationEnd(Animator animator)
  {
    view.setAlpha(1.0f);
    layout.setVisibility(View.GONE);
    dialogs.dashboard.activeAnimator = null;
  }
  
  FadeOutAnimatorListener(final DashboardDialogs dialogs, final View view, final FrameLayout layout)
  {
    super();
    this.dialogs = dialogs;
    this.view = view;
    this.layout = layout;
  }
}
