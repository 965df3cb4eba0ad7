/*
 * Once the ribbon fade ends, looks up the shimmer layout in StarPlayer and stores it in its
 * shimmerLayout field. It then gives the layout an alpha-highlight shimmer of 1000 ms and starts
 * it. In the code shown, that fade only runs when the move listener's visible flag is true, so
 * otherwise no shimmer starts.
 */
package com.drarirel.mindi.activity;

import android.view.animation.Animation;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.drarirel.mindi.R;

class ShimmerStartListener implements Animation.AnimationListener {
   final MoveAnimationListener moveListener;

   public void onAnimationEnd(Animation animation) {
      this.moveListener.starPlayer.shimmerLayout = (ShimmerFrameLayout)this.moveListener.starPlayer.findViewById(R.id.assemble_shimmer);
      this.moveListener.starPlayer.shimmerLayout.setShimmer(new Shimmer.AlphaHighlightBuilder().setDuration(1000).build());
      this.moveListener.starPlayer.shimmerLayout.startShimmer();
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }

   ShimmerStartListener(MoveAnimationListener moveListener) {
      this.moveListener = moveListener;
   }
}
