/*
 * Builds a batch of identical TranslateAnimation objects that move a view by the same offset, each
 * starting stepOffset milliseconds after the previous one. setAnimationCount must run first to
 * size the array and set count; setPath or setPathWithTiming then fills it.
 */
package com.drarirel.mindi.util;

import android.view.animation.TranslateAnimation;

public class TranslateAnimator {

	public TranslateAnimation[] animations;
	public float startX, endX, startY, endY;
	public int stepOffset = 40;
	public int startOffset = 500;
	public int count = 0;

	/**
	 * Replaces any earlier array, so animations built before this call are dropped.
	 */
	public void setAnimationCount(int count){
		animations = new TranslateAnimation[count];
		this.count = count;
	}

	/**
	 * Each animation moves by (endX-startX, endY-startY) relative to the view over 300 ms. With
	 * the defaults and count 3, the start offsets are 500, 540 and 580 ms. The startOffset field
	 * keeps growing, so a second call starts later still.
	 */
	public void setPath(float startX, float endX, float startY, float endY) {
		DebugLog.log("Animation point "+ startX + " "+ endX+" "+startY+" "+endY);
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		for(int index = 0;index<count;index++){
			animations[index] = new TranslateAnimation(0, endX - startX, 0, endY-startY);
			animations[index].setFillAfter(false);
			animations[index].setDuration(300);
			animations[index].setStartOffset(startOffset);
			startOffset+=stepOffset;
		}
	}
	/**
	 * The startOffset parameter shadows the field, so the field is left unchanged. For example, a
	 * startOffset of 100 with count 3 gives offsets of 100, 140 and 180.
	 */
	public void setPathWithTiming(float startX, float endX, float startY, float endY,long timming,int startOffset) {
		DebugLog.log("Animation point "+ startX + " "+ endX+" "+startY+" "+endY);
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		for(int index = 0;index<count;index++){
			animations[index] = new TranslateAnimation(0, endX - startX, 0, endY-startY);
			animations[index].setFillAfter(false);
			animations[index].setDuration(timming);
			animations[index].setStartOffset(startOffset);
			startOffset+=stepOffset;
		}
	}
}
