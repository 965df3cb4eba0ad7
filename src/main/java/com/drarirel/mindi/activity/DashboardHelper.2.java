/*
 * Drives the dashboard's dialogs, buttons and reward animations, turning taps into server requests
 * through EventSender, stored settings through PrefrenceManager, or chained view animations. Most
 * click handlers play a click sound, then show the shared loader before sending a request, and
 * several of them share one timestamp to drop repeat taps within a second. The reward reveal and
 * the chip flight run as chains of animation listeners and handler posts, so each stage starts the
 * next one. Those chains share state through isShowAnim, animStep and animatedProgress, and work
 * on views owned by the Dashboard held in dashboard.
 */
package com.drarirel.mindi.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.drarirel.mindi.R;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import java.util.ArrayList;

import app.socket.BoosterDialog;
import app.socket.EventSender;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.CardAdapter;
import app.adapter.MuseumAdapter;

public class DashboardHelper {
    public static Dialog dialogRef2;
    static ScaleAnimation pulseAnimation;
    /**
     * Passed unchanged to showMiniGame once the last flying chip lands and a mini game is due.
     */
    ArrayList minirewards;
    public Dialog infoDialog;
    public Dialog rewardDialog;
    TextView titleText;
    public Dialog popupDialog;
    public Dialog videoRewardDialog;
    FrameLayout infoPopupLayout;
    public Dialog alertDialog;
    ImageView arrowImage;
    RelativeLayout delayLayout;
    FrameLayout activateFrame;
    FrameLayout boosterLayout;
    TextView activateDescTxt;
    TextView activateBtn;
    ImageView bootImage;
    public Dialog exitDialog;
    LinearLayout boosterTimerLayout;
    LinearLayout bootTimerLayout;
    public Dialog confirmDialog;
    public Dialog menuDialog;
    CardAdapter apiClient;
    MuseumAdapter bannerHelper;
    ImageView challengeButton;
    public Dialog activeDialog;
    public Dialog socialDialog;
    public Dialog miniGameDialog;
    public Dialog codeDialog;
    TextView progressText;
    FrameLayout chipLayout;
    ImageView chipTargetImage;
    ImageView miniGameImage;
    TextView coinsText;
    SeekBar progressBar;
    FrameLayout miniGameLayout;
    TextView messageText;
    public Dialog detailDialog;
    TextView statusText;
    private final String tag;
    /**
     * Shared one-second tap throttle for the profile, invite, game rule, social link and spin
     * buttons; a tap on any of them blocks the others for a second.
     */
    long lastClickTime;
    /**
     * Separate throttle for the referral code send button, so it is not blocked by taps on the
     * other buttons.
     */
    long lastCodeClickTime;
    /**
     * Gate for the highlight cycle: while false, playHolInfoAnimation does nothing. It is cleared
     * when the final rotation starts and set again when that rotation ends.
     */
    boolean isShowAnim;
    /**
     * Step handed back to playHolInfoAnimation after a reveal finishes; it is reset to 6 at that
     * point.
     */
    int animStep;
    public boolean gemsLocked;
    int bootTypeIndex;
    int bootAmountIndex;
    long lastCheckTime;
    boolean isLayoutShowing;
    ImageView[] arrowImages;
    String[] labels;
    long lastClickTime2;
    boolean isMiniGame;
    boolean isMiniGamePending;
    /**
     * Last value written to the progress bar by a running ValueAnimator, kept so the label text
     * matches the bar.
     */
    float animatedProgress;
    TextView[] boxButtons;
    TextView[] labelTexts;
    ImageView[] activateStoneImgs;
    TextView[] activateStoneTxts;
    SoundManager soundManager;
    LoadingDialog loader;
    Activity activity;
    Dashboard dashboard;

    /**
     * Adds the amount to the dashboard's running reward total and plays the reward animation only
     * when the reward view is on screen and the amount is positive. For zero, a negative amount or
     * a hidden view, BoosterDialog.showMessage is called with an empty text instead.
     */
    private void onRewardCollectClick(int amount, View view) {
        soundManager.playClick();
        rewardDialog.dismiss();
        if (dashboard.rewardView.getVisibility() == View.VISIBLE && amount > 0) {
            dashboard.rewardAmount += amount;
            dashboard.showRewardAnimation();
        } else {
            BoosterDialog.showMessage(activity, "", -1L, false);
        }
    }

    private void onProgressUpdate(int total, ValueAnimator animator) {
        // The cast to Float requires an animator built with ValueAnimator.ofFloat; the value is
        // truncated, so 37.9 shows as 37.
        float progress = animatedProgress = (Float) animator.getAnimatedValue();
        progressBar.setProgress((int) progress);
        // Label reads as current/total, for example 37/50.
        progressText.setText((int) animatedProgress + "/" + total);
    }

    /**
     * One tick of the box highlight loop. The step is either handed to animateHolInfoStep after a
     * 500 ms delay or, when negative, replaced by the full reveal.
     */
    private void playHolInfoAnimation(ImageView[] topLights, ImageView[] bottomLights, TextView[] boxes,
            ImageView rewardImage, ImageView glowImage, ImageView rayImage, ImageView boxImage,
            TextView rewardText, FrameLayout layout, int step) {
        DebugLog.log(">>DashbordDialog  HolInfoAnimation " + step + " ShowAnim " + isShowAnim);
        // Stops the loop once the reveal has cleared isShowAnim or the layout has been hidden, so
        // hiding the layout ends the cycle at its next tick.
        if (isShowAnim && layout.getVisibility() == View.VISIBLE) {
            // A negative step starts the full reward reveal instead of the next highlight step
            if (step < 0) {
                startHolInfoAnimation(topLights, bottomLights, boxes, rewardImage, glowImage, rayImage, boxImage,
                        rewardText, layout);
                return;
            }
            // Dashboard.handler is used without a null check here, unlike in flipLayout and
            // chipsAddedAnimation.
            Dashboard.handler.postDelayed(() -> animateHolInfoStep(boxes, step, topLights, bottomLights, rewardImage,
                    glowImage, rayImage, boxImage, rewardText, layout), 500L);
        }
    }

    // Left offset of the view relative to the root view
    private int getAbsoluteLeft(View view) {
        // Sums layout offsets up the parent chain until the parent is the root, giving the
        // position inside the root view. Example: a view at left 20 inside a parent at left 50
        // that sits directly in the root gives 50 + 20 = 70. Translation and scroll are not
        // counted because getLeft is the layout position.
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        }
        return getAbsoluteLeft((View) view.getParent()) + view.getLeft();
    }

    /**
     * Unlike onRewardCollectClick, this always dismisses and sends the collect request, whether or
     * not the amount was added locally.
     */
    private void onRewardClaimClick(int amount, View view) {
        soundManager.playClick();
        if (dashboard.rewardView.getVisibility() == View.VISIBLE && amount > 0) {
            dashboard.rewardAmount += amount;
        }
        rewardDialog.dismiss();
        loader.show();
        loader.setMessage("Please Wait...");
        EventSender.sendCollectReward();
    }

    /**
     * Reveal sequence, chained through listeners: the box grows, its start launches the reward
     * image flight, the flight's end triggers the ray burst, the burst's end starts the spinning
     * rays, and the spin's end hides everything and restarts the highlight loop.
     */
    private void startHolInfoAnimation(ImageView[] topLights, ImageView[] bottomLights, TextView[] boxes,
            ImageView rewardImage, ImageView glowImage, ImageView rayImage, ImageView boxImage,
            TextView rewardText, FrameLayout layout) {
        // Pivot 0,0 makes the box grow out of its top-left corner over 1450 ms.
        Animation boxAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        boxAnimation.setDuration(1450L);
        boxAnimation.setFillAfter(false);
        boxAnimation.setInterpolator(new LinearInterpolator());
        RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(1800L);
        // Repeat count 2 means three full turns, 5400 ms in all, before onAnimationEnd fires.
        rotateAnimation.setRepeatCount(2);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        ScaleAnimation rayAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rayAnimation.setDuration(500L);
        rayAnimation.setFillAfter(false);
        rayAnimation.setInterpolator(new LinearInterpolator());
        // The true argument makes both children share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        // Distance from the first top light to the reward image. Example: reward at left 400 and
        // light at left 100 gives toX = 300.
        int toX = getAbsoluteLeft(rewardImage) - getAbsoluteLeft(topLights[0]);
        int toY = getAbsoluteTop(rewardImage) - getAbsoluteTop(topLights[0]);
        DebugLog.log(">>DashbordDialog  tox " + toX + " toY " + toY);
        // Starts the reward image shifted back by that distance, so it appears over the first top
        // light and slides to its own place. With toX = 300 it starts 300 px to the left.
        Animation moveAnimation = new TranslateAnimation(-toX, 0.0F, -toY, 0.0F);
        moveAnimation.setInterpolator(new LinearInterpolator());
        moveAnimation.setFillAfter(false);
        moveAnimation.setDuration(1500L);
        Animation growAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        growAnimation.setDuration(1500L);
        growAnimation.setFillAfter(false);
        growAnimation.setInterpolator(new LinearInterpolator());
        set.addAnimation(growAnimation);
        set.addAnimation(moveAnimation);
        // Index 1 is moveAnimation, the second animation added to the set; the listener relies on
        // that order.
        set.getAnimations().get(1).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                DebugLog.log(">>DashbordDialog  startanimation called 2");
                glowImage.setVisibility(View.VISIBLE);
                rewardImage.setVisibility(View.VISIBLE);
                soundManager.playRevealSound();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rayImage.setVisibility(View.VISIBLE);
                rayImage.startAnimation(rayAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        boxImage.startAnimation(boxAnimation);
        // The listener is attached after startAnimation, but it still receives onAnimationStart
        // because the animation only begins when the view is next drawn.
        boxAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                DebugLog.log(">>DashbordDialog  startanimation called 1");
                boxImage.setVisibility(View.VISIBLE);
                // The reward flight starts together with the box growth, so the two overlap
                // instead of running one after the other.
                rewardImage.startAnimation(set);
            }

            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        rayAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rayImage.startAnimation(rotateAnimation);
                rewardText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
        // All later animations hang off this one, so it is the single point where the reveal
        // cleans up and loops.
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                glowImage.setVisibility(View.INVISIBLE);
                boxImage.setVisibility(View.INVISIBLE);
                rewardImage.setVisibility(View.INVISIBLE);
                rayImage.setVisibility(View.INVISIBLE);
                rewardText.setVisibility(View.INVISIBLE);
                // A non-negative step, so the restarted loop goes through animateHolInfoStep
                // rather than straight into another reveal.
                animStep = 6;
                // Loops over boxes.length, so both light arrays must be at least as long as the
                // boxes array.
                for (int i = 0; i < boxes.length; i++) {
                    topLights[i].setBackgroundResource(R.drawable.light_unselect);
                    bottomLights[i].setBackgroundResource(R.drawable.light_unselect);
                    boxes[i].setBackgroundResource(R.drawable.bg_unselect);
                }
                // Restart the highlight cycle while the layout is still shown
                if (layout.getVisibility() == View.VISIBLE) {
                    isShowAnim = true;
                    playHolInfoAnimation(topLights, bottomLights, boxes, rewardImage, glowImage, rayImage, boxImage,
                            rewardText, layout, animStep);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {
                // Clearing the gate here makes any highlight step already posted to the handler
                // return without doing anything during the spin.
                isShowAnim = false;
            }
        });
    }

    // Top offset of the view relative to the root view
    private int getAbsoluteTop(View view) {
        // Vertical counterpart of getAbsoluteLeft, with the same parent-chain sum and the same
        // stop at the root.
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        }
        return getAbsoluteTop((View) view.getParent()) + view.getTop();
    }

    private void onVideoRewardCloseClick(View view) {
        soundManager.playClick();
        videoRewardDialog.dismiss();
    }

    /**
     * The request and the icon are chosen from the stored challenge flag, which this method does
     * not change. A true flag sends _ch 1 and shows the off icon; a false flag sends 0 and shows
     * the on icon.
     */
    private void onChallengeToggleClick(View view) {
        loader.show();
        loader.setMessage(activity.getString(R.string.loader_msg));
        soundManager.playClick();
        if (PrefrenceManager.getChallengeFlag()) {
            JSONObject object = new JSONObject();
            try {
                object.put("_ch", 1);
                EventSender.sendUpdateSettings(object);
            } catch (JSONException e) {
                // A failed put is only logged and printed; the icon below is still switched.
                EventSender.logException(activity.getApplicationContext(), ">>DashbordDialog ", "SETTINGDIALOG Challenge", e);
                e.printStackTrace();
            }
            challengeButton.setBackgroundResource(R.drawable.notification_off);
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("_ch", 0);
                EventSender.sendUpdateSettings(object);
            } catch (JSONException e) {
                EventSender.logException(activity.getApplicationContext(), ">>DashbordDialog ", "CreateDataFromJson off", e);
                e.printStackTrace();
            }
            challengeButton.setBackgroundResource(R.drawable.notification_on);
        }
    }

    // Formats milliseconds as hh:mm:ss
    private String formatTime(long millis) {
        // Example: 3,725,000 ms is 3725 s, giving 01:02:05. Hours are not wrapped, so 90,000 s
        // gives 25:00:00.
        long seconds = millis / 1000L;
        long secondPart = seconds % 60L;
        String minutePart = twoDigits(seconds / 60L % 60L);
        return twoDigits(seconds / 3600L) + ":" + minutePart + ":" + twoDigits(secondPart);
    }

    /**
     * The flag is set before showVideo so the video result can be told apart from a dashboard
     * video; the dialog is dismissed after the loader is already shown.
     */
    private void onWatchVideoClick(View view) {
        soundManager.playClick();
        GameHelper.isVideoFromReward = true;
        loader.show();
        loader.setMessage("Video Loading...");
        GameHelper.showVideo();
        videoRewardDialog.dismiss();
    }

    /**
     * Pads single digits with a zero, so 7 gives 07 and 12 stays 12.
     */
    private static String twoDigits(long value) {
        if (value < 10L) {
            return "0" + value;
        }
        return "" + value;
    }

    private void onClaimRewardClick(View view) {
        soundManager.playClick();
        loader.show();
        loader.setMessage(activity.getString(R.string.loader_msg));
        EventSender.sendClaimReward();
        videoRewardDialog.dismiss();
    }

    // Flips the layout and swaps which views are shown halfway through the flip
    private void flipLayout(FrameLayout layout, TextView backView, FrameLayout frontLayout, LinearLayout contentLayout,
            TextView emptyView, boolean showFront, boolean hasContent) {
        Animation animation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(250L);
        animation.setFillAfter(false);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        layout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            // The front mode shows the front layout, and shows content if hasContent is true,
            // otherwise the empty view. The back mode shows only the back view. A null emptyView
            // is allowed.
            private void applyVisibility(FrameLayout front, boolean frontShown, LinearLayout content,
                    boolean contentShown, TextView empty, TextView back) {
                front.setVisibility(frontShown ? View.VISIBLE : View.GONE);
                content.setVisibility(frontShown && contentShown ? View.VISIBLE : View.GONE);
                if (empty != null) {
                    empty.setVisibility(frontShown && !contentShown ? View.VISIBLE : View.GONE);
                }
                back.setVisibility(frontShown ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // The swap is posted 250 ms after the start, when the width reaches zero, so the
                // change is hidden mid-flip. Without a handler the flip still plays but the views
                // are never swapped.
                Handler handler = Dashboard.handler;
                if (handler != null) {
                    handler.postDelayed(() -> applyVisibility(frontLayout, showFront, contentLayout, hasContent,
                            emptyView, backView), 250L);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Type 0 plays a video only when one is available, type 1 claims a pending reward if there is
     * one or else a bonus with argument 0, and type 2 opens the scratch card dialog. Any other
     * value only logs.
     */
    private void handleDashboardClick(int type) {
        DebugLog.log(">>DashbordDialog  handle click called " + type);
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    showScratchCardDialog();
                }
            } else {
                // Here the message is set before show, the reverse of the order in the other
                // handlers.
                loader.setMessage("Please Wait...");
                loader.show();
                if (GameHelper.hasPendingReward) {
                    EventSender.sendClaimPendingReward();
                } else {
                    EventSender.sendClaimBonus(0);
                }
            }
        } else {
            if (!GameHelper.isVideoAvailable) {
                return;
            }
            GameHelper.isDashboardVideo = false;
            loader.show();
            loader.setMessage(activity.getString(R.string.video_loading_loader_msg));
            GameHelper.showVideo();
        }
    }

    /**
     * Type 0 opens Facebook, 1 Instagram, 2 Telegram and 3 a plain text share chooser with the
     * stored share text. Other values still consume the throttle and play the sound.
     */
    private void onSocialLinkClick(int type, View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playClick();
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        GameHelper.logShareEvent();
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", PrefrenceManager.getShareText());
                        intent.putExtra("android.intent.extra.SUBJECT", "Enjoy FreeChips!");
                        activity.startActivity(Intent.createChooser(intent, "Share"));
                    }
                } else {
                    GameHelper.openTelegram(activity);
                }
            } else {
                GameHelper.openInstagram("Mindi_online", activity);
            }
        } else {
            GameHelper.openFacebook("mindidesicardgame", activity);
        }
    }

    /**
     * Item 0 opens the screen only when Dashboard.isScreenAvailable is set, 1 requests user data,
     * 2 opens feedback with an empty key and closes the menu, and 3 opens the rate dialog while
     * leaving the menu open.
     */
    private void onMenuItemClick(int item) {
        soundManager.playClick();
        if (item != 0) {
            if (item != 1) {
                if (item != 2) {
                    if (item == 3) {
                        showRateUsDialog();
                    }
                } else {
                    showFeedbackDialog("");
                    menuDialog.dismiss();
                }
            } else {
                loader.show();
                loader.setMessage(activity.getString(R.string.loader_msg));
                EventSender.sendGetUserData();
            }
        } else {
            if (!Dashboard.isScreenAvailable) {
                return;
            }
            loader.show();
            loader.setMessage(activity.getString(R.string.loader_msg));
            EventSender.sendOpenScreen("SCREEN");
        }
    }

    private void onShowLayoutClick(FrameLayout layout, View view) {
        soundManager.playClick();
        layout.setVisibility(View.VISIBLE);
    }

    private void onMusicToggle(CompoundButton button, boolean checked) {
        soundManager.playClick();
        PrefrenceManager.setMusicEnabled(checked);
    }

    private void onRateClick(View view) {
        soundManager.playClick();
        GameHelper.openPlayStore(activity, activity.getPackageName());
    }

    private void onMindiMasterClick(View view) {
        soundManager.playClick();
        showFeedbackDialog("MindiMaster");
    }

    private void onSoundToggle(CompoundButton button, boolean checked) {
        soundManager.playClick();
        PrefrenceManager.setSoundEnabled(checked);
    }

    private void onInfoCloseClick(View view) {
        soundManager.playClick();
        infoDialog.dismiss();
        GameHelper.isDialogOpen = false;
    }

    /**
     * Only the server is told here; no local setting is written, unlike the music and sound
     * toggles.
     */
    private void onNotificationToggle(CompoundButton button, boolean checked) {
        soundManager.playClick();
        loader.show();
        loader.setMessage(activity.getString(R.string.loader_msg));
        EventSender.sendNotificationSetting(checked);
    }

    private void onHideLayoutClick(FrameLayout layout, View view) {
        soundManager.playClick();
        layout.setVisibility(View.GONE);
    }

    private void onCloseLayoutClick(FrameLayout layout, View view) {
        soundManager.playClick();
        layout.setVisibility(View.GONE);
    }

    /**
     * Shares lastClickTime with the other throttled buttons, so a tap here within a second of one
     * of them is ignored.
     */
    private void onProfileClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playClick();
        showProfileDialog();
    }

    private void onSettingsCloseClick(View view) {
        soundManager.playClick();
        dialogRef2.dismiss();
    }

    private void onSocialRewardClaimClick(View view) {
        // Waits a second after a social link was opened before allowing the claim
        if (SystemClock.elapsedRealtime() - Dashboard.lastSocialClickTime < 1000L) {
            return;
        }
        // Updates the shared throttle rather than Dashboard.lastSocialClickTime, so repeated claim
        // taps are not held back by the check above.
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playClick();
        loader.show();
        loader.setMessage("Please Wait...");
        EventSender.sendClaimSocialReward();
    }

    private void onInviteClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playClick();
        showInviteDialog();
    }

    private void onGameRuleClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playClick();
        showGameRuleDialog();
    }

    private void onMuseumClick(View view) {
        showFeedbackDialog("CentralMuesume");
    }

    private void onMenuCloseClick(View view) {
        soundManager.playClick();
        PrefrenceManager.dismissSafely(menuDialog);
    }

    /**
     * Records the click both locally and on the server before opening the app. Types 0 to 2 pick
     * Facebook, Instagram or Telegram; any other type only records the click and closes the
     * dialog.
     */
    private void onSocialFollowClick(int type, View view) {
        soundManager.playClick();
        PrefrenceManager.setSocialClicked(true);
        // Starts the one-second wait that onSocialRewardClaimClick checks before allowing the
        // claim.
        Dashboard.lastSocialClickTime = SystemClock.elapsedRealtime();
        lastClickTime = SystemClock.elapsedRealtime();
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    EventSender.sendSocialClicked("istelegram");
                    GameHelper.openTelegram(activity);
                }
            } else {
                EventSender.sendSocialClicked("isinstagram");
                GameHelper.openInstagram("Mindi_online", activity);
            }
        } else {
            EventSender.sendSocialClicked("isfacebook");
            GameHelper.openFacebook("mindidesicardgame", activity);
        }
        socialDialog.dismiss();
    }

    private void onLogoutClick(View view) {
        soundManager.playClick();
        // Empties every stored login field and resets the language to en before the session is
        // cleared and the app restarts at the splash screen.
        PrefrenceManager.setUserId("");
        PrefrenceManager.setUserName("");
        PrefrenceManager.setToken("");
        PrefrenceManager.setEmail("");
        PrefrenceManager.setProfileUrl("");
        PrefrenceManager.setLoginType("");
        PrefrenceManager.setLanguage("en");
        BoosterDialog.clearSession();
        Intent intent = new Intent(activity, SplashScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // The process is killed right after the splash screen intent is issued.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        activity.overridePendingTransition(R.anim.transition_in, R.anim.none);
    }

    private void onSocialCloseClick(View view) {
        soundManager.playClick();
        socialDialog.dismiss();
    }

    private void onOpenLayoutClick(FrameLayout layout, View view) {
        soundManager.playClick();
        layout.setVisibility(View.VISIBLE);
    }

    private void onOpenWebClick(View view) {
        soundManager.playClick();
        // The unique id is appended directly to the base URL with no separator added here.
        String url = GameHelper.webBaseUrl + PrefrenceManager.getUniqueId();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        activity.startActivity(intent);
    }

    private void onSendCodeClick(EditText codeText, View view) {
        // The click sound plays before the throttle check, so taps that are dropped still make a
        // sound.
        soundManager.playClick();
        DebugLog.log(">>DashbordDialog  onclick called.");
        if (SystemClock.elapsedRealtime() - lastCodeClickTime < 1000L) {
            return;
        }
        lastCodeClickTime = SystemClock.elapsedRealtime();
        // Cleared even when the code is empty and the dialog stays open.
        GameHelper.isDialogOpen = false;
        // Only an empty string counts as missing, so whitespace is sent to the server as a code.
        if (!codeText.getText().toString().equals("")) {
            loader.show();
            loader.setMessage(activity.getString(R.string.loader_msg));
            EventSender.sendReferralCode(codeText.getText().toString());
            codeDialog.dismiss();
        } else {
            Context context = activity;
            Toast.makeText(context, context.getString(R.string.enter_code_empty_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void onRewardInfoClick(View view) {
        soundManager.playClick();
        // The feedback key depends on whether the mini game mode is active.
        showFeedbackDialog(isMiniGame ? "MiniGameReward" : "FreeGoldReward");
    }

    // Flies a chip to its target, then animates the progress bar; the last chip may open the mini game
    private void chipsAddedAnimation(int index, int total, int fromProgress, int toProgress, TextView progressView,
            boolean showMiniGameAfter) {
        DebugLog.log(">>DashbordDialog ChipsAddedAnimation called");
        soundManager.playChipsSound();
        int startX = getAbsoluteLeft(chipLayout);
        int endX = getAbsoluteLeft(chipTargetImage);
        int startY = getAbsoluteTop(chipLayout);
        int endY = getAbsoluteTop(chipTargetImage);
        chipLayout.bringToFront();
        // False lets the pulse and the move keep their own timings; the 350 ms pulse plus its 350
        // ms reverse lasts exactly as long as the 700 ms move.
        AnimationSet set = new AnimationSet(false);
        // The offset between the two root-relative positions. Example: chipLayout at (100, 800)
        // and the target at (300, 200) move the chip +200 px across and -600 px up.
        Animation moveAnimation = new TranslateAnimation(0.0F, endX - startX, 0.0F, endY - startY);
        moveAnimation.setDuration(700L);
        moveAnimation.setFillAfter(false);
        moveAnimation.setInterpolator(new LinearInterpolator());
        Animation pulse = new ScaleAnimation(1.0F, 1.8F, 1.0F, 1.8F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        pulse.setDuration(350L);
        pulse.setFillAfter(false);
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setInterpolator(new LinearInterpolator());
        dashboard.flyingChips[index].setVisibility(View.VISIBLE);
        set.addAnimation(pulse);
        set.addAnimation(moveAnimation);
        dashboard.flyingChips[index].startAnimation(set);
        // Index 1 is the move animation, so the listener fires when the chip arrives, not when the
        // pulse ends.
        set.getAnimations().get(1).setAnimationListener(new Animation.AnimationListener() {
            private void updateProgress(TextView view, int max, ValueAnimator animator) {
                animatedProgress = (Float) animator.getAnimatedValue();
                progressBar.setProgress((int) animatedProgress);
                view.setText((int) animatedProgress + "/" + max);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (index == dashboard.flyingChips.length - 1) {
                    DebugLog.log(">>DashbordDialog  Progree Animation Start Of MiniGame " + showMiniGameAfter + " CP "
                            + fromProgress + " where " + toProgress);
                    // Hides the chip container once the last chip has landed.
                    chipLayout.setVisibility(View.INVISIBLE);
                    // Runs the bar from fromProgress to toProgress over one second, with the label
                    // updated as value/total on every frame.
                    ValueAnimator animator = ValueAnimator.ofFloat(fromProgress, toProgress);
                    animator.setDuration(1000L);
                    animator.addUpdateListener(update -> updateProgress(progressView, total, update));
                    animator.start();
                    if (showMiniGameAfter) {
                        // Marks the mini game as due before the delayed post, so the flag is
                        // already set during the 1200 ms wait.
                        isMiniGamePending = true;
                        Handler handler = Dashboard.handler;
                        if (handler != null) {
                            // The 1200 ms delay lets the one-second progress animation finish
                            // first. Without a handler the pending flag stays set and no mini game
                            // is shown.
                            handler.postDelayed(() -> startMiniGame(), 1200L);
                        }
                    }
                }
            }

            private void startMiniGame() {
                showMiniGame(miniGameImage, miniGameLayout, miniGameDialog, minirewards);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
    }

    /**
     * The null and showing checks let this run safely before the code dialog exists or after it
     * has been closed.
     */
    private void onCodeCloseClick(View view) {
        soundManager.playClick();
        GameHelper.isDialogOpen = false;
        Dialog dialog = codeDialog;
        if (dialog != null && dialog.isShowing()) {
            codeDialog.dismiss();
        }
    }

    private void onDismissLayoutClick(FrameLayout layout, View view) {
        soundManager.playClick();
        layout.setVisibility(View.GONE);
    }

    private void onSpinClick(View view) {
        // Tapping inside the throttle window or while no spin is available does nothing, not even
        // the click sound.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L && Dashboard.isSpinAvailable) {
            lastClickTime = SystemClock.elapsedRealtime();
            soundManager.playClick();
            loader.show();
            loader.setMessage(activity.getString(R.string.loader_msg));
            EventSender.sendSpinRequest(0);
        }
    }

    /**
     * A mode of -1 ends the activity and exits when the dashboard handler exists. Any other mode,
     * or a missing handler, sends a leave request for the table with the mode and a fixed third
     * argument of 1.
     */
    private void onLeaveConfirmClick(int mode, int tableId, View view) {
        soundManager.playClick();
        exitDialog.dismiss();
        if (Dashboard.handler != null && mode == -1) {
            dashboard.finish();
            System.exit(0);
        } else {
            loader.show();
            loader.setMessage("Please Wait...");
            EventSender.sendLeaveTable(tableId, mode, 1);
        }
    }
}
