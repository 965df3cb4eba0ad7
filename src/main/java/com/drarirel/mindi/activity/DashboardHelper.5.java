/*
 * Drives the dashboard's popup dialogs: exit and rating prompts, a rewarded-video or collect
 * button, a mini-game reward display with zoom animations, a treasure-style reveal round, language
 * switching and score sharing. Every handler works on views and flags held in this helper's fields
 * and reaches the owning Dashboard through the dashboard field, whose activeAnimator is shared so
 * that only one zoom runs at a time. Several boolean fields act as gates between handlers. enabled
 * and claimed decide whether a reveal can start or be reset, isAnimating blocks hiding while the
 * reveal runs, and isBonusPending blocks the zoom-out until the zoom-in ends. selectionMode
 * carries the star rating from the star taps to the rating-done handler.
 */
package com.drarirel.mindi.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.drarirel.mindi.R;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.MuseumDownloader;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import java.util.ArrayList;
import app.socket.EventSender;

import app.adapter.MuseumAdapter;

public class DashboardHelper {

	/**
	 * Click timestamps in elapsedRealtime milliseconds; lastClickTime3 debounces the reward
	 * button.
	 */
	long lastClickTime, lastClickTime2, lastClickTime3;

	/**
	 * pendingCount picks the one card frame that gets the tap drawable when the reveal is reset;
	 * every other frame shows the opened drawable.
	 */
	public int pendingCount, selectedIndex, bootTypeIndex;

	/**
	 * selectionMode holds the last star rating, from 0 to 5, and spinnerIndex picks which bonus
	 * entry also fills the large featured image and text.
	 */
	int counter, selectionMode, spinnerIndex;

	LoadingDialog loader;

	private final String tag;

	public Dialog mainDialog, infoDialog2, dealDialogAlt, activeDialog, feedbackDialog, gameDialog;
	MuseumAdapter bannerHelper;

	GameHelper scaler;
	public boolean enabled, claimed, freePlay, animating2, isActive;
	/**
	 * isBonusPending is cleared only when the zoom-in of zoomMinigameReward ends normally, and it
	 * blocks animateLayoutToRect until then.
	 */
	boolean isAnimating, isLocked, animating, isBonusPending;
	SoundManager controller;

	TextView titleText, statusText, coinsText, challengeTimerText;

	ImageView challengeButton, crownImage;
	TextView[] cardAmounts;
	FrameLayout animatedFrame;

	ImageView[] cardIcons, cardBacks;
	FrameLayout[] cardFrames;
	ImageView[] cardBackImages, starViews;

	TextView[] infoTitles;

	LinearLayout buttonLayout2;
	TextView playAgainText;
	ImageView confettiView;

	Activity activity;

	TextView messageText2, hintText;
	String[] labels2;
	ImageView glassImage;
	public ArrayList goldValues;
	/**
	 * Parallel to the flag views passed to applyLanguage, so index i in both refers to the same
	 * language.
	 */
	String[] languageCodes;
	/**
	 * Static, so its value is shared by every instance and survives a new helper; it switches the
	 * reward button between watching a video and collecting.
	 */
	static boolean canCollectReward;
	public Dashboard dashboard;

	/**
	 * The table flag is cleared and the dialog dismissed whether or not the confirmation appears;
	 * the exit alert is shown only while isActive is true.
	 */
	private void onExitClicked(View v) {
		GameHelper.isTableJoined = false;
		PrefrenceManager.dismissSafely(gameDialog);

		controller.playButtonClickSound();
		if (isActive) {
			showAlertPopup(activity.getString(R.string.exit), activity.getString(R.string.exit_msg),
					activity.getString(R.string.yes), activity.getString(R.string.no), -1, -1);
		}
	}

	/**
	 * Clearing isActive here means a later onExitClicked only dismisses the dialog and shows no
	 * exit alert.
	 */
	private void onCancelExit(View v) {
		PrefrenceManager.dismissSafely(gameDialog);
		isActive = false;
		GameHelper.isTableJoined = false;
		controller.playButtonClickSound();
		showFeedbackDialog("");
	}

	/**
	 * The click sound plays before the debounce check, so a second tap within 1000 ms still clicks
	 * but does nothing else.
	 */
	private void onRewardClicked(final int index, View v) {

		controller.playButtonClickSound();
		if (SystemClock.elapsedRealtime() - lastClickTime3 < 1000)
			return;
		lastClickTime3 = SystemClock.elapsedRealtime();

		// Not yet collectable: the video path runs only while GameHelper.isDialogShown is set, and
		// it restarts the loader so that a single loader message is on screen.
		if (!canCollectReward) {
			if (!GameHelper.isDialogShown)
				return;
			GameHelper.isTimerRunning = true;
			loader.dismiss();
			loader.show(activity.getString(R.string.watch_video));
			GameHelper.showVideo();

		} else {
			// Collect path: the amount is read from GameHelper.sessionList at index and must be a
			// Long, or the cast throws; the static flag is then reset, so the next tap goes back
			// to the video path.
			GameHelper.isTimerRunning = false;
			dealDialogAlt.dismiss();
			dashboard.animateChipsGain((Long) GameHelper.sessionList.get(index));
			canCollectReward = false;
			GameHelper.isTableJoined = false;

		}

	}

	/**
	 * bonus_list must not be longer than infoTitles or cardBacks, since each entry i writes to
	 * slot i. Afterwards target is zoomed from the start view's bounds up to the dialog content
	 * bounds, and a tap on it zooms back.
	 */
	private void showMiniReward(final View start, final FrameLayout target, final Dialog dialog,
			ArrayList<Dashboard.Minireward> bonus_list) {

		// Cancelling fires the old set's cancel listener, which clears activeAnimator before the
		// new set replaces it.
		if (dashboard.activeAnimator != null) {
			dashboard.activeAnimator.cancel();
		}

		int i = 0;
		while (i < bonus_list.size()) {
			// Every entry gets the rotation and a scaled top margin of 35 for gold and 15
			// otherwise; a type matching no case keeps only these and leaves its text and image as
			// they were.
			infoTitles[i].setRotation(90);
			((LinearLayout.LayoutParams) infoTitles[i].getLayoutParams()).topMargin = scaleHeight(
					bonus_list.get(i).getType2().equals("gold") ? 35 : 15);
			switch (bonus_list.get(i).getType2()) {
			case "gold":
				// Only the entry whose index equals spinnerIndex also drives the large glassImage
				// and messageText2, using about twice the small icon's size.
				if (spinnerIndex == i) {
					glassImage.setBackgroundResource(R.drawable.reward_gold);
					FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) glassImage.getLayoutParams();
					params2.width = scaler.scaleIntByHeight(116);
					params2.height = scaleHeight(122);
					messageText2.setText(PrefrenceManager.formatCompact(bonus_list.get(i).getGold()));

				}
				infoTitles[i].setText(PrefrenceManager.formatCompact(bonus_list.get(i).getGold()));
				cardBacks[i].setBackgroundResource(R.drawable.reward_gold);
				LinearLayout.LayoutParams gc = (LinearLayout.LayoutParams) cardBacks[i].getLayoutParams();
				gc.width = scaler.scaleIntByHeight(58);
				gc.height = scaleHeight(61);

				break;
			case "gems":

				if (spinnerIndex == i) {
					glassImage.setBackgroundResource(R.drawable.ic_gems);
					FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) glassImage.getLayoutParams();
					params2.width = scaler.scaleIntByHeight(134);
					params2.height = scaleHeight(102);
					messageText2.setText(PrefrenceManager.formatCompact(bonus_list.get(i).getGems()));

				}

				infoTitles[i].setText(PrefrenceManager.formatCompact(bonus_list.get(i).getGems()));
				cardBacks[i].setBackgroundResource(R.drawable.ic_gems);
				gc = (LinearLayout.LayoutParams) cardBacks[i].getLayoutParams();
				gc.width = scaler.scaleIntByHeight(67);
				gc.height = scaleHeight(51);

				break;
			case "coupon":

				if (spinnerIndex == i) {
					// Coupon art is looked up by name as the entry name plus "_big"; getIdentifier
					// returns 0 when no such drawable exists, and setBackgroundResource(0) then
					// clears the background.
					glassImage.setBackgroundResource(
							activity.getResources().getIdentifier(bonus_list.get(i).getName() + "_big", "drawable",
									activity.getPackageName()));
					FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) glassImage.getLayoutParams();
					params2.width = scaler.scaleIntByHeight(108);
					params2.height = scaleHeight(148);
					messageText2.setText("X1");

				}
				infoTitles[i].setText("x1");
				cardBacks[i].setBackgroundResource(
						activity.getResources().getIdentifier(bonus_list.get(i).getName() + "_big", "drawable",
								activity.getPackageName()));
				gc = (LinearLayout.LayoutParams) cardBacks[i].getLayoutParams();
				gc.width = scaler.scaleIntByHeight(54);
				gc.height = scaleHeight(74);

				break;
			case "candy":

				if (spinnerIndex == i) {
					glassImage.setBackgroundResource(R.drawable.ic_candy);
					FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) glassImage.getLayoutParams();
					params2.width = scaler.scaleIntByHeight(70);
					params2.height = scaleHeight(100);
					messageText2.setText(PrefrenceManager.formatCompact(bonus_list.get(i).getCandy()));

				}
				infoTitles[i].setText(PrefrenceManager.formatCompact(bonus_list.get(i).getCandy()));
				cardBacks[i].setBackgroundResource(R.drawable.ic_candy);
				gc = (LinearLayout.LayoutParams) cardBacks[i].getLayoutParams();
				gc.width = scaler.scaleIntByHeight(50);
				gc.height = scaleHeight(70);

				break;
			case "leaf":

				if (spinnerIndex == i) {
					glassImage.setBackgroundResource(R.drawable.minigame_reward_ic_leaf);
					FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) glassImage.getLayoutParams();
					params2.width = params2.height = scaleHeight(100);
					messageText2.setText(PrefrenceManager.formatCompact(bonus_list.get(i).getLeaf()));

				}
				infoTitles[i].setText(PrefrenceManager.formatCompact(bonus_list.get(i).getLeaf()));
				cardBacks[i].setBackgroundResource(R.drawable.minigame_reward_ic_leaf);
				gc = (LinearLayout.LayoutParams) cardBacks[i].getLayoutParams();
				gc.width = gc.height = scaleHeight(50);

				break;
			case "stone":

				if (spinnerIndex == i) {
					// Stone art is looked up by the entry colour as "stone_" plus colour, with the
					// same 0 result when it is not found.
					glassImage
							.setBackgroundResource(activity.getResources()
									.getIdentifier("stone_" + bonus_list.get(i).getColor(), "drawable",
											activity.getPackageName()));
					FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) glassImage.getLayoutParams();
					params2.width = params2.height = scaleHeight(100);
					messageText2.setText("X" + bonus_list.get(i).getStone());

				}
				infoTitles[i].setText("x " + bonus_list.get(i).getStone());
				cardBacks[i].setBackgroundResource(activity.getResources()
						.getIdentifier("stone_" + bonus_list.get(i).getColor(), "drawable", activity.getPackageName()));
				gc = (LinearLayout.LayoutParams) cardBacks[i].getLayoutParams();
				gc.width = gc.height = scaleHeight(50);

				break;
			case "notes":
				if (spinnerIndex == i) {
					glassImage.setBackgroundResource(R.drawable.notes_stone_winner);
					FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) glassImage.getLayoutParams();
					params2.width = scaler.scaleIntByHeight(76);
					params2.height = scaleHeight(56);
					messageText2.setText(PrefrenceManager.formatCompact(bonus_list.get(i).getNotes()));

				}
				infoTitles[i].setText(PrefrenceManager.formatCompact(bonus_list.get(i).getNotes()));
				cardBacks[i].setBackgroundResource(R.drawable.notes_stone_winner);
				gc = (LinearLayout.LayoutParams) cardBacks[i].getLayoutParams();
				gc.width = scaler.scaleIntByHeight(38);
				gc.height = scaleHeight(28);

				break;

			}
			i++;
		}
		Rect target_rect = new Rect();
		Rect global_offset = new Rect();
		Point start_offset = new Point();

		// Get the start view's rectangle in global coordinates
		start.getGlobalVisibleRect(target_rect);

		// Get the dialog content bounds and its global offset
		View dialogDecorView = dialog.findViewById(R.id.maincontent);
		dialogDecorView.getGlobalVisibleRect(global_offset, start_offset);

		// Convert both rectangles to dialog-local coordinates
		target_rect.offset(-start_offset.x, -start_offset.y);
		global_offset.offset(-start_offset.x, -start_offset.y);

		// Compute scaling and adjust target_rect to keep the aspect ratio
		float scale;
		// The widths and heights are cast to float so the aspect ratios are not truncated by
		// integer division. Example: dialog 1000x500 (ratio 2) and start 100x100 (ratio 1) take
		// the first branch, giving scale 100/500 = 0.2 and an excess of (200 - 100)/2 = 50. The
		// rect becomes 200x100, which is the dialog shape scaled by 0.2.
		if ((float) global_offset.width() / global_offset.height() > (float) target_rect.width()
				/ target_rect.height()) {
			scale = (float) target_rect.height() / global_offset.height();
			float excessWidthHalf = (global_offset.width() * scale - target_rect.width()) / 2f;
			// Compound assignment narrows the float excess back into the int Rect field,
			// truncating any fraction.
			target_rect.left -= excessWidthHalf;
			target_rect.right += excessWidthHalf;
		} else {
			scale = (float) target_rect.width() / global_offset.width();
			float excessHeightHalf = (global_offset.height() * scale - target_rect.height()) / 2f;
			target_rect.top -= excessHeightHalf;
			target_rect.bottom += excessHeightHalf;
		}

		float finalScale = scale;
		start.setAlpha(1.0f);

		target.setVisibility(View.VISIBLE);

		// With the pivot at the top-left, scaling leaves the view's X and Y as its top-left
		// corner, so the animated positions line up with the rect corners.
		target.setPivotX(0);
		target.setPivotY(0);

		// Animate zoom-in
		AnimatorSet zoomInSet = new AnimatorSet();
		zoomInSet.play(ObjectAnimator.ofFloat(target, View.X, target_rect.left, global_offset.left))
				.with(ObjectAnimator.ofFloat(target, View.Y, target_rect.top, global_offset.top))
				.with(ObjectAnimator.ofFloat(target, View.SCALE_X, finalScale, 1f))
				.with(ObjectAnimator.ofFloat(target, View.SCALE_Y, finalScale, 1f));

		zoomInSet.setDuration(dashboard.animDuration);
		zoomInSet.setInterpolator(new DecelerateInterpolator());
		// Both end and cancel clear the shared animator so that later calls do not cancel a
		// finished set.
		zoomInSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				dashboard.activeAnimator = null;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				dashboard.activeAnimator = null;
			}
		});
		zoomInSet.start();
		// Stored after start so that the next show or zoom call can cancel this set.
		dashboard.activeAnimator = zoomInSet;

		// A tap animates the layout back to the original rect and scale
		target.setOnClickListener(v -> animateLayoutToRect(target, target_rect, finalScale, start, v));
	}

	/**
	 * Returns at once if overlayTargetView is already shown, although the view animated is always
	 * animatedFrame. The adjusted source rect is left in dashboard.hitRect and the scale in
	 * dashboard.zoomScale, so the zoom can be reversed later.
	 */
	final void zoomMinigameReward(View sourceView, View overlayTargetView) {
		DebugLog.log(">>DashbordDialog  zoomMinigameReward called ");
		if (overlayTargetView.getVisibility() == View.VISIBLE) {
			DebugLog.log(">>DashbordDialog  zoomMinigameReward return from here");
			return;
		}

		if (dashboard.activeAnimator != null) {
			dashboard.activeAnimator.cancel();
		}

		Rect dialogRect = new Rect();
		Point dialogOffset = new Point();

		// Get source view's rect in global space
		sourceView.getGlobalVisibleRect(dashboard.hitRect);

		// Get dialog content rect relative to parent
		View dialogContent = activeDialog.findViewById(R.id.maincontent);
		dialogContent.getGlobalVisibleRect(dialogRect, dialogOffset);

		// Convert both rects to dialog-local coordinates
		dashboard.hitRect.offset(-dialogOffset.x, -dialogOffset.y);
		dialogRect.offset(-dialogOffset.x, -dialogOffset.y);

		// Scale & adjust to maintain aspect ratio
		float mzoomScale;

		// The same aspect fit as in showMiniReward, but it writes into the shared
		// dashboard.hitRect rather than a local rect.
		if ((float) dialogRect.width() / dialogRect.height() > (float) dashboard.hitRect.width()
				/ dashboard.hitRect.height()) {
			// Dialog is wider -> scale by height
			mzoomScale = (float) dashboard.hitRect.height() / dialogRect.height();
			float excessWidth = (dialogRect.width() * mzoomScale - dashboard.hitRect.width()) / 2f;
			dashboard.hitRect.left -= excessWidth;
			dashboard.hitRect.right += excessWidth;
		} else {
			// Dialog is taller -> scale by width
			mzoomScale = (float) dashboard.hitRect.width() / dialogRect.width();
			float excessHeight = (dialogRect.height() * mzoomScale - dashboard.hitRect.height()) / 2f;
			dashboard.hitRect.top -= excessHeight;
			dashboard.hitRect.bottom += excessHeight;
		}

		sourceView.setAlpha(1.0f);

		// Make overlay view visible
		animatedFrame.setVisibility(View.VISIBLE);

		// Anchor transformations to top-left corner
		animatedFrame.setPivotX(0);
		animatedFrame.setPivotY(0);

		// Animate from source rect -> dialog rect
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(ObjectAnimator.ofFloat(animatedFrame, View.X, dashboard.hitRect.left, dialogRect.left))
				.with(ObjectAnimator.ofFloat(animatedFrame, View.Y, dashboard.hitRect.top, dialogRect.top))
				.with(ObjectAnimator.ofFloat(animatedFrame, View.SCALE_X, mzoomScale, 1f))
				.with(ObjectAnimator.ofFloat(animatedFrame, View.SCALE_Y, mzoomScale, 1f));

		animatorSet.setDuration(dashboard.animDuration);
		animatorSet.setInterpolator(new DecelerateInterpolator());

		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				dashboard.activeAnimator = null;
				isBonusPending = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				dashboard.activeAnimator = null;
			}
		});

		animatorSet.start();
		dashboard.activeAnimator = animatorSet;
		dashboard.zoomScale = mzoomScale;

	}

	/**
	 * Each ObjectAnimator is given only an end value, so the zoom-out starts from wherever the
	 * view is now, even partway through an interrupted zoom-in, and finishes on the given rect and
	 * scale.
	 */
	private void animateLayoutToRect(FrameLayout view, Rect targetRect, float scale, View sourceView,
			View sourceBonusWrapperView) {

		if (isBonusPending)
			return;

		controller.playButtonClickSound();

		if (dashboard.activeAnimator != null) {
			dashboard.activeAnimator.cancel();
		}

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet
				.play(ObjectAnimator.ofFloat(view, View.X, targetRect.left))
				.with(ObjectAnimator.ofFloat(view, View.Y, targetRect.top))
				.with(ObjectAnimator.ofFloat(view, View.SCALE_X, scale))
				.with(ObjectAnimator.ofFloat(view, View.SCALE_Y, scale));
		animatorSet.setDuration(dashboard.animDuration);
		animatorSet.setInterpolator(new DecelerateInterpolator());
		// What happens once the zoom-out finishes is left to FadeOutAnimatorListener, which is
		// given this helper, the source view and the animated view.
		animatorSet.addListener(new FadeOutAnimatorListener(this, sourceView, view));
		animatorSet.start();
		dashboard.activeAnimator = animatorSet;
	}

	/**
	 * The loop always touches five stars, so starViews needs at least five entries. Example:
	 * rating 3 lights stars 0 to 2 and greys stars 3 and 4; rating 0 greys all of them.
	 */
	private void setStarRating(int rating) {
		selectionMode = rating;
		for (int i = 0; i < 5; i++) {
			if (i < rating) {
				// Enabled stars use the numbered drawables star_enable1..star_enable5
				starViews[i].setBackgroundResource(activity.getResources()
						.getIdentifier("star_enable" + (i + 1), "drawable", activity.getPackageName()));
			} else {
				starViews[i].setBackgroundResource(R.drawable.star_disable);
			}
		}
	}

	private void onRatingDone(View v) {
		PrefrenceManager.dismissSafely(gameDialog);
		controller.playButtonClickSound();
		GameHelper.isTableJoined = false;
		// selectionMode starts at 0, so finishing without choosing a star goes to feedback; 3
		// stars or more mark the app as rated and open its store page.
		if (selectionMode >= 3) {
			PrefrenceManager.setRated(true);
			GameHelper.openPlayStore(activity, activity.getPackageName());
		} else {
			showFeedbackDialog("");
		}
	}

	/**
	 * Does nothing before a reveal is enabled or while isAnimating is set by enterFinalPhase.
	 */
	private void hideRevealedLayout(FrameLayout layout, final ImageView frontView, final View viewToShow) {
		if (!enabled)
			return;
		if (!isAnimating) {
			controller.playButtonClickSound();
			layout.setVisibility(View.GONE);
			if (frontView.getAnimation() != null) {
				frontView.clearAnimation();
			}
		}
	}

	/**
	 * index must be a valid position in both flags and languageCodes. The code is saved and the
	 * settings update sent before the activity is restarted.
	 */
	private void applyLanguage(int index, ImageView[] flags) {
		// Update UI
		for (int i = 0; i < flags.length; i++) {
			flags[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
		DebugLog.log(">>DashbordDialog  setLanguage " + index + " code " + languageCodes[index]);
		PrefrenceManager.setLanguageCode(languageCodes[index]);
		loader.dismiss();
		loader.show(activity.getString(R.string.loader_msg));
		EventSender.sendSettingsUpdate(PrefrenceManager.isNotification());
		restartWithLocale(activity, languageCodes[index]);

	}

	/**
	 * The 1000 ms delay runs on Dashboard.uiHandler; the posted task does not check enabled again
	 * when it fires.
	 */
	private void scheduleReveal(FrameLayout rewardContainer, ImageView[] cardFrames, ImageView[] cards,
			TextView[] prizeAmounts, ImageView leftBadge, ImageView rightBadge, ImageView confetti, ImageView animation,
			TextView overlay, View animatedOverlay) {
		if (!enabled)
			return;
		controller.playButtonClickSound();
		rewardContainer.setVisibility(View.VISIBLE);

		Dashboard.uiHandler.postDelayed(
				() -> enterFinalPhase(cardFrames, cards, prizeAmounts, leftBadge, rightBadge, confetti, animation,
						overlay, rewardContainer),
				1000);
	}

	private void enterFinalPhase(ImageView[] cardFrames, ImageView[] cards, TextView[] prizeAmounts, ImageView leftBadge,
			ImageView rightBadge, ImageView confetti, ImageView animation, TextView overlay,
			FrameLayout rewardContainer) {
		// Set before the animation starts, so hideRevealedLayout ignores taps from this point.
		isAnimating = true;
		startHoleInfoAnimation(cardFrames, cards, prizeAmounts, leftBadge, rightBadge, confetti, animation, overlay,
				rewardContainer, 6);

	}

	/**
	 * Only runs after claimed is set. Setting enabled to true again lets scheduleReveal and
	 * hideRevealedLayout respond.
	 */
	private void resetGame(FrameLayout rewardContainer, final ImageView introAnimation, TextView introOverlay,
			ImageView confetti, View animatedOverlay) {

		if (!claimed)
			return;

		controller.playButtonClickSound();
		rewardContainer.setVisibility(View.GONE);
		enabled = true;

		if (introAnimation.getAnimation() != null) {
			introAnimation.clearAnimation();
		}
		if (introOverlay.getAnimation() != null) {
			introOverlay.clearAnimation();
		}
		for (ImageView overlayView : cardBackImages) {

			// Endless spin around the view's own center
			Animation spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			// One full turn every 3.6 seconds at constant speed; INFINITE makes it run until it is
			// cleared or replaced.
			spin.setDuration(3600);
			spin.setInterpolator(new LinearInterpolator());
			spin.setFillAfter(false);
			spin.setRepeatCount(Animation.INFINITE);
			overlayView.startAnimation(spin);
		}
		// cardBackImages, cardIcons and cardAmounts must be at least as long as cardFrames. The
		// point sound is triggered once per frame.
		for (int i = 0; i < cardFrames.length; i++) {
			controller.playPointSound();
			cardFrames[i].setBackgroundResource(
					i == pendingCount ? R.drawable.house_of_luck_peti_tap : R.drawable.treasure_open);
			cardFrames[i].setVisibility(View.VISIBLE);
			cardBackImages[i].setVisibility(View.VISIBLE);
			cardIcons[i].setVisibility(View.VISIBLE);
			cardAmounts[i].setVisibility(View.VISIBLE);
		}
		buttonLayout2.setEnabled(true);
		playAgainText.setEnabled(true);
		coinsText.setEnabled(true);
		confetti.setEnabled(true);
		freePlay = false;
		buttonLayout2.setBackgroundResource(R.drawable.btn_playagain);
		playAgainText.setText("Play Again");
		confettiView.setVisibility(View.VISIBLE);
		coinsText.setVisibility(View.VISIBLE);
	}

	private void openHouseOfLuck(View v) {
		controller.playButtonClickSound();

		showFeedbackDialog("House Of Luck");

	}

	private void shareScore(long gold) {
		// A new ShareDialog is created and stored on the dashboard on every call; when link
		// content cannot be shown nothing happens and no error is raised.
		dashboard.shareDialog = new ShareDialog(activity);
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			// The link is the app's store listing built from the package name, and the quote
			// carries the gold amount in compact form.
			ShareLinkContent linkContent = new ShareLinkContent.Builder()
					.setContentUrl(Uri.parse(
							"https://play.google.com/store/apps/details?id=" + activity.getPackageName()))
					.setQuote("Join The Amazing Mindi Online card Game With #hide and #katte Mode And Win More Gold "
							+ "Every Week." + "I Am Won " + PrefrenceManager.formatCompact(gold) + " Gold.")
					.build();

			dashboard.shareDialog.show(linkContent);
		}
	}

	private void restartWithLocale(Activity activity, String locale) {
		DebugLog.log(">>DashbordDialog  setNewLocale called " + locale);
		MuseumDownloader.setLocale(this.activity, locale);
		// addFlags changes the current activity's own intent, and NEW_TASK with CLEAR_TASK clears
		// the existing task before the activity is started again, so the new locale applies to a
		// fresh stack.
		Intent restartIntent = activity.getIntent();
		restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		this.activity.startActivity(restartIntent);
	}

	/**
	 * pos is zero-based, so tapping the first star gives a rating of 1. statusText is enabled only
	 * after a star has been chosen.
	 */
	private void onStarSelected(int pos, View v) {
		controller.playButtonClickSound();
		setStarRating((pos + 1));
		statusText.setEnabled(true);
	}

}
