/*
 * Reacts to the start and end of the slide animation built in MoveAnimationListener, and reads all
 * its state through that listener. When the slide starts, it resets tableAnimator, hides the
 * source card and shows the target shoe image. When it ends, it updates the visible items, fades
 * in the ribbon if asked, refreshes the target counter and re-enables the play button.
 */
package com.drarirel.mindi.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.drarirel.mindi.R;
import com.drarirel.mindi.model.MuesumModel;
import com.drarirel.mindi.util.PrefrenceManager;

class FadeInEndListener implements Animation.AnimationListener {
   final MoveAnimationListener moveListener;
   final AlphaAnimation fadeAnimation;

   public void onAnimationEnd(Animation animation) {
      MoveAnimationListener listener = this.moveListener;
      listener.starPlayer.animateVisibleItems(Boolean.FALSE, listener.fromIndex);
      // visible is a Boolean that is unboxed here, so it must not be null. The fade started here
      // carries ShimmerStartListener, so the shimmer only follows when this branch runs.
      if(this.moveListener.visible) {
         this.moveListener.starPlayer.ribbonText.startAnimation(this.fadeAnimation);
         this.moveListener.starPlayer.ribbonText.setVisibility(View.VISIBLE);
      }

      // items must hold a MuesumModel at toIndex.
      listener.starPlayer.shoeCounters[listener.toIndex].setText(PrefrenceManager.formatCompact(((MuesumModel)listener.items.get(listener.toIndex)).getCount()));
      this.moveListener.starPlayer.playButtonLayout.setEnabled(true);
      this.moveListener.starPlayer.playButtonLayout.setBackgroundResource(R.drawable.btn_candy_play);
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
      this.moveListener.starPlayer.tableAnimator.reset();
      MoveAnimationListener listener = this.moveListener;
      listener.starPlayer.cardItems[listener.fromIndex].setVisibility(View.INVISIBLE);
      listener.starPlayer.shoeImgs[listener.toIndex].setVisibility(View.VISIBLE);
   }

   FadeInEndListener(MoveAnimationListener moveListener, AlphaAnimation fadeAnimation) {
      this.moveListener = moveListener;
      this.fadeAnimation = fadeAnimation;
   }
}
