/*
 * Starts the second stage of a card-to-shoe animation once the animation it listens to ends. Over
 * 1000 ms, it scales the target shoe image from twice its size to normal about its centre while
 * sliding it from the source card's position back to its own. FadeInEndListener watches the slide,
 * and the ribbon fade it may start carries ShimmerStartListener. The stages therefore chain as
 * move, slide, fade, shimmer.
 */
package com.drarirel.mindi.activity;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

class MoveAnimationListener implements Animation.AnimationListener {
   /**
    * fromIndex selects the source in cardItems. toIndex selects the target in shoeImgs,
    * shoeCounters and items.
    */
   final int fromIndex;
   final ArrayList items;
   final StarPlayer starPlayer;
   final Boolean visible;
   final int toIndex;

   public void onAnimationEnd(Animation animation) {
      ScaleAnimation scaleAnimation = new ScaleAnimation(2.0F, 1.0F, 2.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      scaleAnimation.setDuration(1000L);
      scaleAnimation.setFillAfter(false);
      scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
      StarPlayer player = this.starPlayer;
      int offset = player.getLocationX(player.cardItems[this.fromIndex]);
      // Deltas are source minus target. A card at x 400 and a shoe at x 100 give 300, so the shoe
      // starts drawn over the card and slides to offset 0.
      int deltaX = offset - player.getLocationX(player.shoeImgs[this.toIndex]);
      // offset is reused here for the vertical delta, computed the same way.
      offset = player.getLocationY(player.cardItems[this.fromIndex]);
      offset -= player.getLocationY(player.shoeImgs[this.toIndex]);
      TranslateAnimation translateAnimation = new TranslateAnimation(deltaX, 0.0F, offset, 0.0F);
      translateAnimation.setFillAfter(false);
      translateAnimation.setDuration(1000L);
      translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
      // Passing false lets each child keep the interpolator set on it.
      AnimationSet animationSet = new AnimationSet(false);
      animationSet.addAnimation(scaleAnimation);
      animationSet.addAnimation(translateAnimation);
      AlphaAnimation fadeAnimation = new AlphaAnimation(0.1F, 1.0F);
      fadeAnimation.setFillAfter(false);
      fadeAnimation.setDuration(500L);
      fadeAnimation.setInterpolator(new LinearInterpolator());
      // Index 1 is the translate animation because it was added second.
      animationSet.getAnimations().get(1).setAnimationListener(new FadeInEndListener(this, fadeAnimation));
      fadeAnimation.setAnimationListener(new ShimmerStartListener(this));
      this.starPlayer.shoeImgs[this.toIndex].startAnimation(animationSet);
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }

   MoveAnimationListener(StarPlayer starPlayer, int fromIndex, int toIndex, Boolean visible, ArrayList items) {
      this.starPlayer = starPlayer;
      this.fromIndex = fromIndex;
      this.toIndex = toIndex;
      this.visible = visible;
      this.items = items;
   }
}
