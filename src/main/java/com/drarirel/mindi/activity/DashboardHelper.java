/*
 * Holds the dashboard's dialogs, views and flags, and the private tap handlers that drive them.
 * Most handlers follow the same steps: play the click sound, dismiss or hide a dialog or layout,
 * then send a request through EventSender, often after showing the loader. The handlers read shared
 * static state from Dashboard and GameHelper, such as tap timestamps, the current level and the
 * table-joined flag, and also local state such as pendingCount, currentBoot, currentMode and
 * autoBoot, so that state must be set before the matching handler runs. Reward and XP handlers
 * read values from server JSON and pass them to the progress animations.
 */
package com.drarirel.mindi.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.CardAdapter;
import app.adapter.CouponAdapter;
import app.adapter.DailyWinnerAdapter;
import app.adapter.InfoAdapter;
import app.adapter.LabInfoAdapter;
import app.adapter.MasterAdapter;
import app.adapter.MuseumAdapter;
import app.adapter.RewardIntroAdapter;
import app.socket.BoosterDialog;
import app.socket.EventSender;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.AvatarModel;
import com.drarirel.mindi.model.BootModel;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.model.MuesumModel;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.model.WeeklyWineer;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.GradientItemDecoration;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.MagicTextView;
import app.download.FileDownloader;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.ScratchCardView;
import com.drarirel.mindi.util.ShakeAnimation;
import com.drarirel.mindi.util.SoundManager;
import com.drarirel.mindi.util.UiHelper;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import de.hdodenhof.circleimageview.CircleImageView;
import effect.PulseStyle;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import listener.DismissListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import overlay.TutorialOverlay;
import target.SpotlightTarget;
import target.TourOffset;

public class DashboardHelper extends DashboardDialogs {


    /**
     * Only stores the collaborators. None of the views, dialogs or lists are created here, so each
     * one must be assigned before any handler that uses it runs.
     */
    public DashboardHelper(GameHelper gameHelper, Activity activity2, SoundManager controller, LoadingDialog loader, Dashboard dashboard) {

        scaler = gameHelper;

        this.controller = controller;
        this.loader = loader;
        activity = activity2;
        this.dashboard = dashboard;

    }

    /**
     * Reveals the card in the tapped slot. It finds which cardFrames entry was tapped, then swaps
     * the server's fixed reward into that slot, so the tapped slot shows the chosen reward
     * whichever card was picked. It then redraws the cards, starts the reveal animation, sets the
     * big icon by reward type and reports the pick to the server.
     */
    void onRewardCardClicked(ImageView cardImage, FrameLayout cardFrame, ImageView mod_image23, FrameLayout promoLayout, ImageView mod_image, ImageView coupons_big,
                                     TextView text_coupon_limit, TextView text_lc, View view) {
        for(int i =0; i < cardFrames.length; i++) {


            if(view == cardFrames[i]) {
                // A card has already been picked, so only the first pick counts.
                if (pendingCount != -1) return;
                // Drops any tap that comes within one second of lastClickTime.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                    return;

                // Example: fixReward is gold 500, it sits at index 3, and the player taps slot 0.
                // The swap moves gold 500 to index 0 and the old card 0 to index 3. If no entry
                // matches, the list keeps its order.
                for (int j = 0; j < cardList.size(); j++) {
                    if (fixReward.getType().equals(((CardData) cardList.get(j)).getType())
                            &&  fixReward.getReward().equals(((CardData) cardList.get(j)).getReward())
                            &&  fixReward.getValue()==((CardData) cardList.get(j)).getValue()){
                        Collections.swap(cardList, j, i);
                        break;
                    }
                }

                // Redraws the views after the swap, so slot i shows the moved card before the
                // reveal starts.
                updateCardViews();

                cardImage.setEnabled(false);
                // Stores the picked slot, which blocks any further pick.
                pendingCount =i;
                controller.playButtonClickSound();
                buttonLayout2.setEnabled(false);
                playRewardAnimation(cardFrame, mod_image23, promoLayout, mod_image, coupons_big, text_coupon_limit, text_lc, cardFrames[i]);
                // Sets the amount label to the revealed card's value, compacted by
                // PrefrenceManager.formatCompact.
                text_coupon_limit.setText("x " +  PrefrenceManager.formatCompact( ((CardData) cardList.get(i)).getValue()));

                // Chooses the big reward image. For coupon and stone, the drawable name is built
                // from the reward string (reward plus "_big", or "stone_" plus reward) and looked
                // up by name, so every reward name needs a drawable with that name. getIdentifier
                // returns 0 when nothing has that name. Unknown types leave the background
                // unchanged.
                switch (((CardData) cardList.get(i)).getType()) {
                    case "coupon":
                        coupons_big.setBackgroundResource(activity.getResources().getIdentifier(((CardData) cardList.get(i)).getReward() + "_big", "drawable", activity.getPackageName()));
                        break;
                    case "xp":
                        coupons_big.setBackgroundResource(R.drawable.xp_hol);
                        break;
                    case "vip":
                        coupons_big.setBackgroundResource(R.drawable.vip_hol);
                        break;
                    case "gold":
                        coupons_big.setBackgroundResource(R.drawable.coin);
                        break;
                    case "candy":
                        coupons_big.setBackgroundResource(R.drawable.ic_candy);
                        break;
                    case "gems":
                        coupons_big.setBackgroundResource(R.drawable.ic_gems);
                        break;
                    case "notes":
                        coupons_big.setBackgroundResource(R.drawable.notes_stone_winner);
                        break;
                    case "stone":
                        coupons_big.setBackgroundResource(activity.getResources().getIdentifier("stone_" + ((CardData) cardList.get(i)).getReward(), "drawable", activity.getPackageName()));
                        break;
                    default:
                        break;
                }


                // Reports the revealed card, which is now at slot i after the swap, to the server
                // together with holAmount.
                EventSender.sendCashRewardHand(((CardData) cardList.get(i)).getType(), ((CardData) cardList.get(i)).getReward(), ((CardData) cardList.get(i)).getValue(), holAmount);

                // Stops after the tapped slot is handled. A view that is not one of the card
                // frames leaves the loop without doing anything.
                return;
            }}}

    /**
     * Closes the deal dialog and clears the table-joined flag. Only when canCollectReward is set
     * does it animate the chip gain from the sessionList entry at position, and the cast means
     * that entry must be a Long.
     */
    private void onCollectReward(int position, View view) {


        controller.playButtonClickSound();
        scratchCardDialog.dismiss();
        GameHelper.isTableJoined = false;
        if (canCollectReward) {
            dashboard.animateChipsGain(GameHelper.sessionList.get(position));
        }
    }

    /**
     * Waits five seconds and then plays the popup sound; the one-second ticks do nothing. The
     * timer object is not kept anywhere, so it cannot be cancelled once started.
     */
    void startAutoSpinTimer() {
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                controller.playPopupSound();
            }
        }.start();
    }

    /**
     * Routes a tap on the shared mainDialog by comparing its message and title with known strings.
     * The first match wins, so the order of the branches matters, and an unmatched title just
     * closes the dialog.
     */
    void onUpdateDialogAction(String message, String title, View v) {

        controller.playButtonClickSound();

      // The feedback message is checked first, so it closes the dialog even when the title would
      // match a later branch.
      if(message.equals(activity.getString(R.string.feedback_title))){
          mainDialog.dismiss();
      }// Determine action based on button content
        else if (title.equals(activity.getString(R.string.update))) {
            // Open Play Store
            GameHelper.openPlayStore(activity, activity.getPackageName());
        }
        else if (title.equals(activity.getString(R.string.i_am_here))||message.equals(activity.getString(R.string.no_internat))||title.equals(activity.getString(R.string.ideal_title))){
            // Re-initialize app and kill process
            if (loader != null) {
                // Shows the loader only if one was supplied, because the restart branch checks
                // loader for null.
                loader.show();
                loader.setMessage(activity.getString(R.string.loader_msg));
            }

            // Starts SplashScreen with CLEAR_TOP, then kills the current process.
            Intent intent = new Intent(activity, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            Process.killProcess(Process.myPid());
            System.exit(0);
            activity.finish();

            activity.overridePendingTransition(R.anim.transition_in, R.anim.none);
        }

        else if (title.equals("Mini Game")) {
            Intent intent = new Intent(activity, MiniGame.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(
                    R.anim.transition_in,
                    R.anim.none
            );             if(houseOfLuckDialog!=null &&houseOfLuckDialog.isShowing())
                                houseOfLuckDialog.dismiss();
            mainDialog.dismiss();
         } else if(title.equals("Yeah,Sure")){
            mainDialog.dismiss();
            loader.show();
            loader.setMessage(activity.getString(R.string.loader_msg));
            // Marks the booster as ended before asking the server to stop the card named by card,
            // so card must be set before this runs.
            Dashboard.boosterEnded =true;
            EventSender.sendStopCardEvent(card.getName());
        }

        else if (title.contains("Yes,Sure")) {
            mainDialog.dismiss();
            loader.show();
            loader.setMessage(activity.getString(R.string.loader_msg));
            // Starts a practice game in katte mode, using the boot value of the first pending
            // item. pendingItems must hold a BootModel at index 0.
            EventSender.sendPlayPracticeGame(GameHelper.pendingItems.get(0).getBv(), "katte",  4, 1, 1, 0);
            GameHelper.isAdLoaded = true;
        }else { // Close dialog for unknown actions
            mainDialog.dismiss();
        }

        // Runs after whichever branch ran above. The Ok-Fine title matches no earlier branch, so
        // it closes the dialog through the fallback and then sends the league stats update.
        if (title.equals(activity.getString(R.string.btn_ok_fine))) {
            EventSender.sendUpdateLeagueGameStats();
        }
    }

    void onIntroConfirmed(String title, View v) {

        controller.playButtonClickSound();

        if(title.contains("I am King")){
            EventSender.sendManageUserProfile("Mode_introduction");
            EventSender.sendManageUserProfile("_1deck_intro");
            EventSender.sendManageUserProfile("_2deck_intro");
            EventSender.sendManageUserProfile("_3deck_intro");
            PrefrenceManager.setOneDeckTutorial(true);
            PrefrenceManager.setTwoDeckTutorial(true);
            PrefrenceManager.setThreeDeckTutorial(true);
            PrefrenceManager.setModeIntro(Boolean.TRUE);
        }

        // Dismiss main dialog
        mainDialog.dismiss();
    }

    /**
     * Clearing autoBoot means the next boot dialog starts in the normal flow, with the gold and
     * gems checks.
     */
    private void onBootDialogClosed(View v) {

        controller.playButtonClickSound();
    modeSelectionDialog.dismiss();
        GameHelper.isTableJoined =false;
        autoBoot =Boolean.FALSE;
    }

    void onFeedbackClosed(View v) {

        controller.playButtonClickSound();
        mainDialog.dismiss();
    }

    /**
     * Reads the group's checked id rather than the id passed in. Any button other than the hide
     * button counts as katte mode.
     */
    private void onModeChanged(RadioGroup radioGroup, RadioGroup radioGroup2,int i) {

            controller.playButtonClickSound();

            if(radioGroup.getCheckedRadioButtonId() == R.id.RB_hide_mode){
                currentMode ="hide";
                bootMode ="hide";
            }else{
                currentMode ="katte";
                bootMode ="katte";
            }


    }

    /**
     * Uses GONE, so the layout takes no space until it is shown again.
     */
    void hideLayout(FrameLayout layout, View view) {

        controller.playButtonClickSound();
        layout.setVisibility(View.GONE);
    }

    /**
     * Places the player on a table for currentBoot. The double-tap guard uses
     * Dashboard.lastClickTime, the dashboard-wide timestamp, not this helper's own lastClickTime.
     */
    private void onBootPlaced(int mode, int tableType, View view) {


        if (SystemClock.elapsedRealtime() - Dashboard.lastClickTime < 1000)
            return;

        // A boot above the player's current level is ignored without any message.
        if(currentBoot.getLevel().intValue()> Dashboard.currentLevel)
            return;

        Dashboard.lastClickTime = SystemClock.elapsedRealtime();

        controller.playButtonClickSound();
        // The auto flow always sends 4 and 1 as mode and table type, whatever was tapped, and
        // skips the balance checks.
        if(autoBoot){
            loader.show();
            loader.setMessage(activity.getString(R.string.loader_msg));
            EventSender.sendPlayPracticeGame(currentBoot.getBv(),  currentMode, 4, 1,1, 0);
            autoBoot =Boolean.FALSE;
            }else{
        // The player needs twice the boot value in gold. Example: a 500 boot needs at least 1000
        // gold, so 999 opens the buy-gold dialog and the boot dialog stays open.
        if (currentBoot.getBv() * 2 > PrefrenceManager.getGold()) {
            BoosterDialog.showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0,activity);
            return;
        }
        // This gems check is reached only when there is enough gold, so a player short on both
        // sees only the gold dialog.
        if (PrefrenceManager.getGems() < (currentBoot.getGems())) {
            BoosterDialog.showBuyGoldDialog("Not Enough Gems", "Would You Like To Add More Gems?", 1,activity);
            return;
        }

        loader.show();
        loader.setMessage("Please Wait...");

        // checkedState chooses between asking the server to check a table first and starting a
        // practice game directly.
        if (checkedState)
            EventSender.sendCheckPlayTable(currentBoot.getBv(), currentMode, mode, tableType);
        else
            EventSender.sendPlayPracticeGame(currentBoot.getBv(), currentMode,  mode, tableType, 0, 0);

        // The energy update is sent only in the normal flow.
        EventSender.sendUpdateEnergy(currentBoot.getBv());}

        // Runs in both flows, unless a balance check returned early.
        modeSelectionDialog.dismiss();
    }

    void hideCouponLayout(View v) {

        controller.playButtonClickSound();
        activateFrame.setVisibility(View.GONE);
    }

    /**
     * The sound plays before the double-tap check, so a dropped tap still clicks. A boot value
     * under 100 shows an alert instead of opening the private code dialog.
     */
    private void onBootAmountClicked(View view) {

        controller.playButtonClickSound();

// Prevent multiple rapid clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();
// Check if user has enough gold for boot
        if (currentBoot.getBv() < 100) {
            showPopup("Alert!", "You have not enough gold to this boot amount value please decrease boot value or purchased chips!", "OK", "");
            return;
        }

        showPrivateCodeDialog();
    }

    void onRewardDialogClosed(View v) {

        // The timestamp is updated only after the check passes, so repeated fast taps cannot keep
        // extending the lock.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();

        controller.playButtonClickSound();
        bonusDialog3.dismiss();
        GameHelper.isTableJoined =false;
    }

    void showRecycler(RecyclerView rules, FrameLayout rulesFrame, View v) {

        controller.playButtonClickSound();
        rules.smoothScrollToPosition(0);
        rulesFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loader before the high league request, so the player sees progress while the data
     * is fetched.
     */
    private void requestServerData() {

        loader.show();
        loader.setMessage("Please wait...");
        EventSender.sendGetHighLeague();
    }

    void onLaboratoryClicked(View v) {

        controller.playButtonClickSound();
        showFeedbackDialog("Laboratory");
    }

    /**
     * If the selected card has stock, it is activated, unless it already has time left, since only
     * one can run at a time. With no stock, the card is made from red, green and blue stones when
     * every colour is covered. Otherwise the shortage dialog opens. Example: a cost of 2 red, 1
     * green and 0 blue with 2, 0 and 5 in stock fails on green.
     */
    void onCouponApplyClicked(View v) {

// Prevent multiple rapid clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();

        controller.playButtonClickSound();

// If booster count is positive
        if (dashboard.selectedCard.getCount() > 0) {
            if (dashboard.selectedCard.getLefttime() > 0) {
                showPopup("Alert!!!", "Only one Coupon is activate at one time. It is already activate.", "OK", "");
                return;
            }
            loader.show();
            loader.setMessage("Please Wait...");
            EventSender.sendSaveCardEvent(dashboard.selectedCard.getName(), "laboratory");
            // Hides the activation panel as soon as the request is sent, without waiting for a
            // reply.
            activateFrame.setVisibility(View.GONE);
        } else {
            if (dashboard.selectedCard.getRed() <= PrefrenceManager.getRedstone()
                    && dashboard.selectedCard.getGreen() <= PrefrenceManager.getGreenStone()
                    && dashboard.selectedCard.getBlue() <= PrefrenceManager.getBlueStone()) {
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendCouponTableChange(dashboard.selectedCard.getRed(), dashboard.selectedCard.getGreen(), dashboard.selectedCard.getBlue(), dashboard.selectedCard.getName(), "laboratory");
                activateFrame.setVisibility(View.GONE);
            } else {
                BoosterDialog.showStoneShortage(dashboard.selectedCard.getRed(), dashboard.selectedCard.getGreen(), dashboard.selectedCard.getBlue(), "Buy the Stones to make Booster.");
            }
        }
    }

    void rotateImage(ImageView imageView) {

        final RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(3600);
        // Because fillAfter is false, the image returns to its starting angle once the animation
        // is cleared.
        rotateAnimation.setFillAfter(false); // false resets the rotation
        // Turns once every 3.6 seconds at constant speed and repeats until the view's animation is
        // cleared.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Feeds the free-gold spin points into chipsAddedAnimation. The gain is
     * free_gold_spin_point minus free_gold_lastpoint (40 and 25 give 15), and an ispin value of 1
     * becomes true. A missing key throws JSONException, which is reported under this method's
     * name, and the animation is skipped.
     */
    private void animateFreeGoldXp(int delay, JSONObject data) {

        try {
            chipsAddedAnimation(delay,
                    data.getInt("spin_point"),
                    data.getInt("free_gold_spin_point") - data.getInt("free_gold_lastpoint"),
                    data.getInt("free_gold_spin_point"),
                    progressText,
                    data.getInt("ispin") == 1
            );
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(activity, tag, "Method-" + "FreeGoldXpAddAnimation", e);
            e.printStackTrace();
        }
    }

    void hideDialogLayout(FrameLayout popupFrame, View v) {

            controller.playButtonClickSound();
            popupFrame.setVisibility(View.GONE);
    }

    /**
     * Runs on every animation frame. The float value is truncated to an int for both the bar and
     * the label, so 37.8 shows as 37/maxValue, while animatedProgress keeps the unrounded value.
     */
    private void onXpAnimationUpdate(int maxValue, ValueAnimator valueAnimator) {

        animatedProgress = (Float) valueAnimator.getAnimatedValue();
        progressBar2.setProgress((int) animatedProgress);
        progressText.setText((int) animatedProgress + "/" + maxValue);
    }

    private void onBoosterClicked(View view) {

        controller.playButtonClickSound();
        // Blocks activation when more than two boosters are active (three or more), which matches
        // the three-slot limit given in the alert.
        if (Dashboard.activeBoosters.size() > 2) {
            showPopup("Alert!", "Your total Boosters activation slot has exceeded. First you have to end any one. You can activate 3 Boosters at a time.", "Ok-Fine", "");
        } else {
            BoosterDialog.showActiveBooster(3, activity, activity, "double_xp_coupon");
        }
    }

    /**
     * Returns the unlock list of the first avatar model whose level equals the current level. A
     * null list, an empty list or no match all give a new empty list.
     */
    private ArrayList getAvatarModels() {

        if (Dashboard.avatarModels == null || Dashboard.avatarModels.size() == 0) {
            return new ArrayList();
        } else {
            for (int i = 0; i < Dashboard.avatarModels.size(); i++) {
                if (Dashboard.avatarModels.get(i).getLevel() ==  Dashboard.currentLevel) {
                    return Dashboard.avatarModels.get(i).getUnlock();
                }
            }
        }
        return new ArrayList();
    }

    private void onVideoDismissed(ImageView closeIcon, int targetValue, View view) {

// Play button click sound
        controller.playButtonClickSound();

// Stop any icon animation
        if (closeIcon.getAnimation() != null) {
            closeIcon.clearAnimation();
        }

        // The gems-locked case with target 5 posts a message to the dashboard handler. Either
        // leaderboard threshold instead shows the unlock dialog.
        if (targetValue == 5 && gemsLocked) {
            Dashboard.uiHandler.sendEmptyMessage(1286);
        } else if (targetValue == Dashboard.level2Threshold || targetValue == Dashboard.goldLeaderboardLevel) {
            showLeaderboardUnlockDialog();
        }

        // Closes the animation dialog in every case, after any follow-up has been triggered.
        animDialog.dismiss();
    }

    private void onVideoAdClicked(ImageView icon, View view) {

        controller.playButtonClickSound();
        // Stops the timer flag and sets the game-started flag before the video loads. The loader
        // text is set before show, so the message appears at once.
        GameHelper.timerRunning =false;
        GameHelper.gameStarted =true;
        loader.setMessage("Video loading...");
        loader.show();
        GameHelper.showVideo();
        if (icon.getAnimation() != null) {
            icon.clearAnimation();
        }
    }

    /**
     * Works like the free-gold animation but reads the Mini_game keys. Example:
     * Mini_game_spin_point 60 and Mini_game_lastpoint 45 give a gain of 15. Errors are reported
     * under this method's own name.
     */
    private void animateMiniGameXp(int delay, JSONObject data) {

        try {
            chipsAddedAnimation(
                    delay,
                    data.getInt("spin_point"),
                    data.getInt("Mini_game_spin_point") - data.getInt("Mini_game_lastpoint"),
                    data.getInt("Mini_game_spin_point"),
                    progressText,
                    data.getInt("ispin") == 1
            );
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(activity, tag, "Method-" + "MinigameXpAddAnimation", e);
            e.printStackTrace();
        }
    }

    /*
     * Drives the dashboard's dialogs, buttons and reward animations, turning taps into server requests
     * through EventSender, stored settings through PrefrenceManager, or chained view animations. Most
     * click handlers play a click sound, then show the shared loader before sending a request, and
     * several of them share one timestamp to drop repeat taps within a second. The reward reveal and
     * the chip flight run as chains of animation listeners and handler posts, so each stage starts the
     * next one. Those chains share state through isShowAnim, animStep and animatedProgress, and work
     * on views owned by the Dashboard held in dashboard.
     */


    /**
     * Adds the amount to the dashboard's running reward total and plays the reward animation only
     * when the reward view is on screen and the amount is positive. For zero, a negative amount or
     * a hidden view, BoosterDialog.showAlertDialog is called with an empty text instead.
     */
    void onRewardCollectClick(int amount, View view) {
        controller.playButtonClickSound();
        confirmDialog.dismiss();
        if (dashboard.rewardView.getVisibility() == View.VISIBLE && amount > 0) {
            dashboard.rewardAmount += amount;
            dashboard.showRewardAnimation();
        } else {
            BoosterDialog.showAlertDialog(activity, "", -1L, false);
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
     * One tick of the box highlight loop. The step is either handed to highlightCard after a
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
            // Dashboard.uiHandler is used without a null check here, unlike in flipLayout and
            // chipsAddedAnimation.
            Dashboard.uiHandler.postDelayed(() -> highlightCard(boxes, step, topLights, bottomLights, rewardImage,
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
     * Unlike onRewardCollectClick, this always dismisses and asks for the Lottoland list (the
     * reply opens LottoLandScreen), whether or not the amount was added locally.
     */
    void onRewardClaimClick(int amount, View view) {
        controller.playButtonClickSound();
        if (dashboard.rewardView.getVisibility() == View.VISIBLE && amount > 0) {
            dashboard.rewardAmount += amount;
        }
        confirmDialog.dismiss();
        loader.show();
        loader.setMessage("Please Wait...");
        EventSender.sendGetLeagueList();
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
                controller.playItemOpenSound();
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
                // A non-negative step, so the restarted loop goes through highlightCard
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

    void onVideoRewardCloseClick(View view) {
        controller.playButtonClickSound();
        magicBonusDialog.dismiss();
    }

    /**
     * The request and the icon are chosen from the stored challenge flag, which the UUP reply's _ch
     * then changes. A true flag sends _ch 1 and shows the off icon; a false flag sends 0 and shows
     * the on icon.
     */
    private void onChallengeToggleClick(View view) {
        loader.show();
        loader.setMessage(activity.getString(R.string.loader_msg));
        controller.playButtonClickSound();
        if (PrefrenceManager.isChallenge()) {
            JSONObject object = new JSONObject();
            try {
                object.put("_ch", 1);
                EventSender.sendUpdateUserProfile(object);
            } catch (JSONException e) {
                // A failed put is only logged and printed; the icon below is still switched.
                EventSender.reportExceptionAsync(activity.getApplicationContext(), ">>DashbordDialog ", "SETTINGDIALOG Challenge", e);
                e.printStackTrace();
            }
            challengeButton.setBackgroundResource(R.drawable.notification_off);
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("_ch", 0);
                EventSender.sendUpdateUserProfile(object);
            } catch (JSONException e) {
                EventSender.reportExceptionAsync(activity.getApplicationContext(), ">>DashbordDialog ", "CreateDataFromJson off", e);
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
    void onWatchVideoClick(View view) {
        controller.playButtonClickSound();
        GameHelper.isVideoFromReward = true;
        loader.show();
        loader.setMessage("Video Loading...");
        GameHelper.showVideo();
        magicBonusDialog.dismiss();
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

    void onClaimRewardClick(View view) {
        controller.playButtonClickSound();
        loader.show();
        loader.setMessage(activity.getString(R.string.loader_msg));
        EventSender.sendClaimMiniBonus();
        magicBonusDialog.dismiss();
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
                Handler handler = Dashboard.uiHandler;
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
        controller.playButtonClickSound();
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        GameHelper.logShareClick();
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
                GameHelper.openInstagramPage("Mindi_online", activity);
            }
        } else {
            GameHelper.openFacebookPage("mindidesicardgame", activity);
        }
    }

    /**
     * Item 0 opens the screen only when Dashboard.isScreenAvailable is set, 1 requests user data,
     * 2 opens feedback with an empty key and closes the menu, and 3 opens the rate dialog while
     * leaving the menu open.
     */
    private void onMenuItemClick(int item) {
        controller.playButtonClickSound();
        if (item != 0) {
            if (item != 1) {
                if (item != 2) {
                    if (item == 3) {
                        showRateUsDialog();
                    }
                } else {
                    showFeedbackDialog("");
                    settingsDialog.dismiss();
                }
            } else {
                loader.show();
                loader.setMessage(activity.getString(R.string.loader_msg));
                EventSender.sendMyProfileEvent();
            }
        } else {
            if (!Dashboard.isScreenAvailable) {
                return;
            }
            loader.show();
            loader.setMessage(activity.getString(R.string.loader_msg));
            EventSender.sendNewWinnerLeague("SCREEN");
        }
    }

    private void onShowLayoutClick(FrameLayout layout, View view) {
        controller.playButtonClickSound();
        layout.setVisibility(View.VISIBLE);
    }

    private void onMusicToggle(CompoundButton button, boolean checked) {
        controller.playButtonClickSound();
        PrefrenceManager.setVibrate(checked);
    }

    private void onRateClick(View view) {
        controller.playButtonClickSound();
        GameHelper.openPlayStore(activity, activity.getPackageName());
    }

    private void onMindiMasterClick(View view) {
        controller.playButtonClickSound();
        showFeedbackDialog("MindiMaster");
    }

    private void onSoundToggle(CompoundButton button, boolean checked) {
        controller.playButtonClickSound();
        PrefrenceManager.setSound(checked);
    }

    private void onInfoCloseClick(View view) {
        controller.playButtonClickSound();
        chipsDialog.dismiss();
        GameHelper.isDialogOpen = false;
    }

    /**
     * Only the server is told here; no local setting is written, unlike the music and sound
     * toggles.
     */
    private void onNotificationToggle(CompoundButton button, boolean checked) {
        controller.playButtonClickSound();
        loader.show();
        loader.setMessage(activity.getString(R.string.loader_msg));
        EventSender.sendSettingsUpdate(checked);
    }

    private void onHideLayoutClick(FrameLayout layout, View view) {
        controller.playButtonClickSound();
        layout.setVisibility(View.GONE);
    }

    private void onCloseLayoutClick(FrameLayout layout, View view) {
        controller.playButtonClickSound();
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
        controller.playButtonClickSound();
        showProfileDialog();
    }

    private void onSettingsCloseClick(View view) {
        controller.playButtonClickSound();
        centralMuseumDialog.dismiss();
    }

    private void onSocialRewardClaimClick(View view) {
        // Waits a second after a social link was opened before allowing the claim
        if (SystemClock.elapsedRealtime() - Dashboard.lastSocialClickTime < 1000L) {
            return;
        }
        // Updates the shared throttle rather than Dashboard.lastSocialClickTime, so repeated claim
        // taps are not held back by the check above.
        lastClickTime = SystemClock.elapsedRealtime();
        controller.playButtonClickSound();
        loader.show();
        loader.setMessage("Please Wait...");
        EventSender.sendClaimSocialReward();
    }

    private void onInviteClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        controller.playButtonClickSound();
        showInviteDialog();
    }

    private void onGameRuleClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        controller.playButtonClickSound();
        showGameRuleDialog();
    }

    private void onMuseumClick(View view) {
        showFeedbackDialog("CentralMuesume");
    }

    private void onMenuCloseClick(View view) {
        controller.playButtonClickSound();
        PrefrenceManager.dismissSafely(settingsDialog);
    }

    /**
     * Records the click both locally and on the server before opening the app. Types 0 to 2 pick
     * Facebook, Instagram or Telegram; any other type only records the click and closes the
     * dialog.
     */
    private void onSocialFollowClick(int type, View view) {
        controller.playButtonClickSound();
        PrefrenceManager.setSocialClicked(true);
        // Starts the one-second wait that onSocialRewardClaimClick checks before allowing the
        // claim.
        Dashboard.lastSocialClickTime = SystemClock.elapsedRealtime();
        lastClickTime = SystemClock.elapsedRealtime();
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    EventSender.sendManageUserProfile("istelegram");
                    GameHelper.openTelegram(activity);
                }
            } else {
                EventSender.sendManageUserProfile("isinstagram");
                GameHelper.openInstagramPage("Mindi_online", activity);
            }
        } else {
            EventSender.sendManageUserProfile("isfacebook");
            GameHelper.openFacebookPage("mindidesicardgame", activity);
        }
        communityDialog.dismiss();
    }

    private void onLogoutClick(View view) {
        controller.playButtonClickSound();
        // Empties every stored login field and resets the language to en before the session is
        // cleared and the app restarts at the splash screen.
        PrefrenceManager.setUid("");
        PrefrenceManager.setFname("");
        PrefrenceManager.setToken("");
        PrefrenceManager.setFemail("");
        PrefrenceManager.setFimg("");
        PrefrenceManager.setType("");
        PrefrenceManager.setTutorialLanguage("en");
        BoosterDialog.disconnectSocket();
        Intent intent = new Intent(activity, SplashScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // The process is killed right after the splash screen intent is issued.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        activity.overridePendingTransition(R.anim.transition_in, R.anim.none);
    }

    private void onSocialCloseClick(View view) {
        controller.playButtonClickSound();
        communityDialog.dismiss();
    }

    private void onOpenLayoutClick(FrameLayout layout, View view) {
        controller.playButtonClickSound();
        layout.setVisibility(View.VISIBLE);
    }

    private void onOpenWebClick(View view) {
        controller.playButtonClickSound();
        // The unique id is appended directly to the base URL with no separator added here.
        String url = GameHelper.userLocale + PrefrenceManager.getUniqueId();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        activity.startActivity(intent);
    }

    private void onSendCodeClick(EditText codeText, View view) {
        // The click sound plays before the throttle check, so taps that are dropped still make a
        // sound.
        controller.playButtonClickSound();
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
            EventSender.sendJoinTableOfferCode(codeText.getText().toString());
            privateCodeDialog.dismiss();
        } else {
            Context context = activity;
            Toast.makeText(context, context.getString(R.string.enter_code_empty_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void onRewardInfoClick(View view) {
        controller.playButtonClickSound();
        // The feedback key depends on whether the mini game mode is active.
        showFeedbackDialog(isMiniGame ? "MiniGameReward" : "FreeGoldReward");
    }

    // Flies a chip to its target, then animates the progress bar; the last chip may open the mini game
    private void chipsAddedAnimation(int index, int total, int fromProgress, int toProgress, TextView progressView,
            boolean showMiniGameAfter) {
        DebugLog.log(">>DashbordDialog ChipsAddedAnimation called");
        controller.playConvertChipsSound();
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
        dashboard.chipIcons[index].setVisibility(View.VISIBLE);
        set.addAnimation(pulse);
        set.addAnimation(moveAnimation);
        dashboard.chipIcons[index].startAnimation(set);
        // Index 1 is the move animation, so the listener fires when the chip arrives, not when the
        // pulse ends.
        set.getAnimations().get(1).setAnimationListener(new Animation.AnimationListener() {
            private void updateProgress(TextView view, int max, ValueAnimator animator) {
                animatedProgress = (Float) animator.getAnimatedValue();
                progressBar2.setProgress((int) animatedProgress);
                view.setText((int) animatedProgress + "/" + max);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (index == dashboard.chipIcons.length - 1) {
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
                        isBonusPending = true;
                        Handler handler = Dashboard.uiHandler;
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
                showMiniReward(avatarImage2, avatarLayout, activeDialog, minirewards);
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
        controller.playButtonClickSound();
        GameHelper.isDialogOpen = false;
        Dialog dialog = privateCodeDialog;
        if (dialog != null && dialog.isShowing()) {
            privateCodeDialog.dismiss();
        }
    }

    private void onDismissLayoutClick(FrameLayout layout, View view) {
        controller.playButtonClickSound();
        layout.setVisibility(View.GONE);
    }

    private void onSpinClick(View view) {
        // Tapping inside the throttle window or while no spin is available does nothing, not even
        // the click sound.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L && Dashboard.isSpinAvailable) {
            lastClickTime = SystemClock.elapsedRealtime();
            controller.playButtonClickSound();
            loader.show();
            loader.setMessage(activity.getString(R.string.loader_msg));
            EventSender.sendGetTableDetails(0);
        }
    }

    /**
     * A mode of -1 ends the activity and exits when the dashboard handler exists. Any other mode,
     * or a missing handler, sends a leave request for the table with the mode and a fixed third
     * argument of 1.
     */
    private void onLeaveConfirmClick(int mode, int tableId, View view) {
        controller.playButtonClickSound();
        alertDialog.dismiss();
        if (Dashboard.uiHandler != null && mode == -1) {
            dashboard.finish();
            System.exit(0);
        } else {
            loader.show();
            loader.setMessage("Please Wait...");
            EventSender.sendLeaveTable(tableId, mode, 1);
        }
    }

    /*
     * Holds the click and animation handlers behind the dashboard's dialogs: the spinner wheel, the
     * mini-game, the feedback form, store and offer purchases, event play buttons and the deck and
     * boot pickers. Many handlers share one lastClickTime to drop taps that come within a second of
     * the last accepted one. They show the shared loader before sending a server request through
     * EventSender, and dismiss the owning dialog field afterwards. The spin flow runs in order:
     * startSpin picks the wheel angle from spinnerIndex, and claimMinireward later sends the reward
     * stored at that same index.
     */


    /**
     * Clears the table-joined flag before closing, as the other close handlers here do, so a later
     * table join is not seen as already in progress.
     */
    private void closeSpinnerDialog(View view) {
        controller.playButtonClickSound();
        GameHelper.isTableJoined = false;
        activeDialog.dismiss();
    }

    private void onLoadMessageClick(View view) {
        // Ignores taps within 1000 ms of the last accepted one, so a double tap sends one load
        // request.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        controller.playButtonClickSound();
        loader.show();
        loader.setMessage(activity.getString(R.string.loader_msg));
        EventSender.sendGameExitDialog(0);
    }

    /**
     * The confirm event goes out only for a button other than the positive one; the positive
     * button just closes the alert.
     */
    private void onConfirmClick(int which, int type, View view) {
        controller.playButtonClickSound();
        PrefrenceManager.dismissSafely(alertDialog);
        if (which != DialogInterface.BUTTON_POSITIVE)
            EventSender.sendConfirm(type);
    }

    /**
     * With isMiniGame set it opens the MiniGame screen with a slide-in transition; otherwise it
     * falls back to the free chips dialog on the dashboard's current activity. The dialog closes
     * in both cases.
     */
    private void onMiniGameClick(View view) {
        controller.playButtonClickSound();
        if (isMiniGame) {
            activity.startActivity(new Intent(activity, MiniGame.class));
            activity.overridePendingTransition(R.anim.transition_in, R.anim.none);
        } else
            showFreeChipsDialog(Dashboard.currentActivity);
        GameHelper.isTableJoined = false;
        activeDialog.dismiss();
    }

    private void onRewardLoadClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        controller.playButtonClickSound();
        loader.show();
        loader.setMessage(activity.getString(R.string.loader_msg));
        EventSender.sendGetGoldFree();
    }

    /**
     * Editor action handler for the feedback form. Enter, Done or Next runs the same email and
     * message checks as submitFeedback. It always returns false, whether a check fails or the
     * feedback is sent.
     */
    boolean onFeedbackSubmit(EditText messageInput, EditText emailInput, String reportType, TextView textView, int actionId, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
            controller.playButtonClickSound();
            String message = messageInput.getText().toString();
            String email = emailInput.getText().toString().trim();
            // Address must be letters, digits, dots, underscores or hyphens, then @, a lowercase
            // domain, one or more dots and a lowercase ending; an empty or failing address shows a
            // toast and stops.
            if (!email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+") || email.equals("")) {
                Toast.makeText(activity.getApplicationContext(), R.string.feedback_email_validation, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (message.trim().equals("")) {
                Toast.makeText(activity, R.string.feedback_msg_validation, Toast.LENGTH_SHORT).show();
                return false;
            }
            loader.setMessage(activity.getString(R.string.loader_msg));
            loader.show();
            EventSender.sendFeedbackEvent(message, email, false, "", -1, reportType);
        }
        return false;
    }

    private void startSpin(View view) {
        controller.playButtonClickSound();
        // Shows the disabled look and turns off the button so the wheel cannot be spun again while
        // it turns.
        spinButton.setBackgroundResource(R.drawable.btn_spindis_rw);
        spinButton.setEnabled(false);
        // Six full turns plus the offset of the winning slot.
        Animation spinAnim = new RotateAnimation(0, spinnerIndex * 30 + 2160, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Five seconds with a decelerating interpolator so the wheel slows to a stop; fillAfter
        // keeps it on the final angle. Each index step adds 30 degrees, so index 3 rotates 2250
        // degrees and rests 90 degrees past its start.
        spinAnim.setDuration(5000);
        spinAnim.setRepeatCount(0);
        spinAnim.setFillAfter(true);
        spinAnim.setInterpolator(new DecelerateInterpolator());
        activeDialog.findViewById(R.id.frm_spinner_value).startAnimation(spinAnim);
        controller.playSpinnerSound();
        // The listener is added after the animation has started; what runs when the spin ends is
        // in SpinRewardListener.
        spinAnim.setAnimationListener(new SpinRewardListener(this));
    }

    private void stopAnimation(AnimationDrawable drawable, View view) {
        controller.playButtonClickSound();
        drawable.stop();
        animationDialog.dismiss();
    }

    /**
     * Button counterpart of onFeedbackSubmit: the email is checked first, then a blank message is
     * rejected, and only then the loader shows and the feedback is sent with the selected report
     * type.
     */
    void submitFeedback(EditText messageInput, EditText emailInput, String reportType, View view) {
        controller.playButtonClickSound();
        String message = messageInput.getText().toString();
        String email = emailInput.getText().toString().trim();
        if (email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+") && !email.equals("")) {
            if (message.trim().equals("")) {
                Toast.makeText(activity, R.string.feedback_msg_validation, Toast.LENGTH_SHORT).show();
                return;
            }
            loader.setMessage(activity.getString(R.string.pleasewait));
            loader.show();
            EventSender.sendFeedbackEvent(message, email, false, "", -1, reportType);
        } else
            Toast.makeText(activity.getApplicationContext(), R.string.feedback_email_validation, Toast.LENGTH_SHORT).show();
    }

    private void claimMinireward(View view) {
        controller.playButtonClickSound();
        // Uses the same spinnerIndex that set the wheel's angle, so the reward sent matches the
        // slot the wheel stopped on.
        Dashboard.Minireward reward = (Dashboard.Minireward) minirewards.get(spinnerIndex);
        EventSender.sendMinirewardSpin(reward, nextSpinner, isMiniGame, miniGameSpinPoint, spinPoint);
        // Runs after the reward is sent, so the return to the dashboard does not wait for a server
        // reply.
        animateToDashboard();
    }

    /**
     * index is used on both lists, so skuDetailsList and dailyDealsList must keep the same order
     * and length.
     */
    private void purchaseStoreItem(ArrayList skuDetailsList, int index, ArrayList dailyDealsList, View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        controller.playButtonClickSound();
        // With no product details loaded it only logs the event and returns; no popup is shown.
        if (skuDetailsList.size() == 0) {
            EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "Special-deal-Offer", null);
            return;
        }
        ImmutableList<BillingFlowParams.ProductDetailsParams> productList = ImmutableList.from(new BillingFlowParams.ProductDetailsParams[]{BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails((ProductDetails) skuDetailsList.get(index)).build(),});
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productList).build();
        // The response code only says whether the Play billing flow could be launched. Anything
        // but OK shows the error popup and records nothing.
        int responseCode = Dashboard.billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
        DebugLog.log(">>DashbordDialog  responsecode " + responseCode);
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            showPopup(activity.getString(R.string.error), activity.getString(R.string.google_err), activity.getString(R.string.btn_ok), "");
        } else {
            // On a successful launch it stores the deal's purchase source and product id, so the
            // purchase can be matched to this deal once it completes.
            Dashboard.purchaseSource = ((StoreData) dailyDealsList.get(index)).getPrice();
            PrefrenceManager.setPurchaseId(((StoreData) dailyDealsList.get(index)).getId());
        }
    }

    void onSettingsClose(View view) {
        controller.playButtonClickSound();
        GameHelper.isTableJoined = false;
        PrefrenceManager.dismissSafely(feedbackDialog);
    }

    void onResultClose(View view) {
        controller.playButtonClickSound();
        miniGameDialog.dismiss();
    }

    private void onRateClose(View view) {
        controller.playButtonClickSound();
        PrefrenceManager.dismissSafely(specialDealDialog);
        GameHelper.isTableJoined = false;
    }

    /**
     * mode picks the action: 0 free chips, 1 bonus chips, 2 MiniGame screen, 3 GemsConverter
     * screen, 4 gift chips. Any other value only closes the dialog. It stamps lastClickTime but
     * does not check it.
     */
    void onGemsAction(int mode, Activity activityTarget, View view) {
        controller.playButtonClickSound();
        lastClickTime = SystemClock.elapsedRealtime();
        switch (mode) {
            case 0:
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendSpinHistoryEvent();
                break;
            case 1:
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendShowLeaderboard();
                break;
            case 2:
                activityTarget.startActivity(new Intent(activityTarget, MiniGame.class));
                activityTarget.overridePendingTransition(R.anim.transition_in, R.anim.none);
                break;
            case 3:
                activityTarget.startActivity(new Intent(activityTarget, GemsConverter.class));
                activityTarget.overridePendingTransition(R.anim.transition_in, R.anim.none);
                break;
            case 4:
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendGetLeagueList();
                break;
        }
        freeChipsDialog.dismiss();
    }

    void onOfferClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        controller.playButtonClickSound();
        DebugLog.log(">>DashbordDialog  Offer 10 event dialog called");
        // Without the offer pack's product details it logs the click and shows the Play Store
        // error popup instead of starting billing.
        if (dashboard.otherPackSkuDetails == null) {
            EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "onclick-offer", null);
            showPopup(activity.getString(R.string.error), activity.getString(R.string.google_err), activity.getString(R.string.btn_ok), "");
        } else {
            ImmutableList<BillingFlowParams.ProductDetailsParams> productList = ImmutableList.from(new BillingFlowParams.ProductDetailsParams[]{BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(dashboard.otherPackSkuDetails).build(),});
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productList).build();
            int responseCode = Dashboard.billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
            DebugLog.log(">>DashbordDialog  responsecode " + responseCode);
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                showPopup("ERROR", "There is Some issue in Your Device data can't be loaded from Google Play Store. Make Sure Google Play store is installed.", "OK", "");
            } else {
                isVideoReady = true;
                // Once the flow launches, the purchase source comes from the pack's details and
                // the product id from GameHelper.storeData, ready to match the purchase later.
                Dashboard.purchaseSource = dashboard.otherPackSkuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                PrefrenceManager.setPurchaseId(GameHelper.storeData.getId());
            }
        }
    }

    /**
     * index 0 to 2 picks the box. Boxes 1 and 2 also pass an amount label and show their content
     * only when the given flag and the matching Dashboard unlock flag are both set; box 0 always
     * passes true.
     */
    private void onToggleReward(int index, TextView[] labels, FrameLayout[] boxes, LinearLayout[] containers, TextView[] amounts, boolean houseOfLuckUnlock, boolean museumUnlock, View view) {
        controller.playButtonClickSound();
        switch (index) {
            case 0:
                flipLayout(boxImages[index], labels[index], boxes[index], containers[index], null, introShown, true);
                introShown = !introShown;
                break;
            case 1:
                flipLayout(boxImages[index], labels[index], boxes[index], containers[index], amounts[0], houseOfLuckFlipped, houseOfLuckUnlock && Dashboard.houseOfLuckUnlocked2);
                houseOfLuckFlipped = !houseOfLuckFlipped;
                break;
            case 2:
                flipLayout(boxImages[index], labels[index], boxes[index], containers[index], amounts[1], museumFlipped, museumUnlock && Dashboard.centralMuseumUnlocked2);
                museumFlipped = !museumFlipped;
                break;
        }
    }

    // The chest flies in from the source frame, bounces, opens and then reveals the reward.
    private void playRewardAnimation(FrameLayout targetFrame, ImageView endIcon, FrameLayout originFrame, ImageView prizeIcon, ImageView targetIcon, TextView prizeText, TextView targetText, FrameLayout finalFrame) {
        animating = false;
        // The offsets place the chest over finalFrame at the start, half its height higher, then
        // move it to its own place. With origin left 400 and final left 100, deltaX is 300 and the
        // chest starts drawn at x 100.
        int deltaX = getAbsoluteLeft(originFrame) - getAbsoluteLeft(finalFrame);
        int deltaY = getAbsoluteTop(originFrame) - getAbsoluteTop(finalFrame) + originFrame.getHeight() / 2;
        DebugLog.log(">>DashbordDialog  RewardAnimation toX " + deltaX + " toY " + deltaY);
        Animation translateAnim = new TranslateAnimation(-deltaX, 0.0f, -deltaY, 0.0f);
        translateAnim.setFillAfter(false);
        translateAnim.setDuration(1000L);
        translateAnim.setInterpolator(new LinearInterpolator());
        Animation rotateAnim = new RotateAnimation(0.0f, -45.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(500L);
        rotateAnim.setFillAfter(false);
        // One reverse repeat makes a 500 ms tilt to -45 degrees and back, 1000 ms in all, matching
        // the scale and translate steps.
        rotateAnim.setRepeatCount(1);
        rotateAnim.setRepeatMode(Animation.REVERSE);
        Animation scaleAnim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setInterpolator(new LinearInterpolator());
        scaleAnim.setDuration(1000L);
        scaleAnim.setFillAfter(false);
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(rotateAnim);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(translateAnim);
        // Everything that should appear later is hidden first, so only the flying chest is visible
        // when the set starts.
        finalFrame.setVisibility(View.INVISIBLE);
        prizeIcon.setVisibility(View.INVISIBLE);
        targetIcon.setVisibility(View.INVISIBLE);
        prizeText.setVisibility(View.INVISIBLE);
        targetFrame.setVisibility(View.VISIBLE);
        originFrame.setVisibility(View.VISIBLE);
        originFrame.startAnimation(animSet);
        // Closed chest art while it flies; the bounce listener swaps in the open chest.
        originFrame.setBackgroundResource(R.drawable.close_petti);
        Animation rotateLoop = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateLoop.setInterpolator(new LinearInterpolator());
        rotateLoop.setDuration(3600L);
        rotateLoop.setFillAfter(false);
        // An INFINITE repeat count keeps the prize icon turning once per 3.6 seconds until the
        // dialog goes away.
        rotateLoop.setRepeatCount(Animation.INFINITE);
        Animation scaleLoop = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleLoop.setDuration(500L);
        scaleLoop.setFillAfter(false);
        scaleLoop.setRepeatMode(Animation.REVERSE);
        scaleLoop.setInterpolator(new LinearInterpolator());
        // With reverse mode and no end, the label grows to 110 percent and back once a second.
        scaleLoop.setRepeatCount(Animation.INFINITE);
        TranslateAnimation bounceAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, scaleHeight(-40));
        bounceAnim.setFillAfter(false);
        bounceAnim.setRepeatMode(Animation.REVERSE);
        bounceAnim.setDuration(1000L);
        bounceAnim.setInterpolator(new BounceInterpolator());
        Animation popAnim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        popAnim.setInterpolator(new LinearInterpolator());
        popAnim.setDuration(300L);
        popAnim.setFillAfter(false);
        // Index 2 is translateAnim because of the order the three steps were added; reordering the
        // adds changes which step carries this listener.
        animSet.getAnimations().get(2).setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Lands the chest: hides the target frame, shows the end icon and starts the bounce.
            public void onAnimationEnd(Animation animation) {
                finalFrame.setVisibility(View.INVISIBLE);
                endIcon.setVisibility(View.VISIBLE);
                originFrame.setVisibility(View.VISIBLE);
                originFrame.startAnimation(bounceAnim);
            }
        });
        bounceAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Bounce end opens the chest: winner sound, open-chest art, prize text, then the
            // target icon pops in.
            public void onAnimationEnd(Animation animation) {
                controller.playWinnerSound();
                originFrame.setBackgroundResource(R.drawable.open_peti);
                prizeText.setVisibility(View.VISIBLE);
                targetIcon.startAnimation(popAnim);
                targetIcon.setVisibility(View.VISIBLE);
            }
        });
        popAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Last link of the chain: shows and spins the prize icon, pulses the label and sets
            // animating back to true, and claimed, so that Tap to continue (resetGame) readies the next pick.
            public void onAnimationEnd(Animation animation) {
                controller.playWinnerSound();
                prizeIcon.setVisibility(View.VISIBLE);
                prizeIcon.startAnimation(rotateLoop);
                targetText.startAnimation(scaleLoop);
                animating = true;
                claimed = true;
            }
        });
    }

    void onGiftCancel(View view) {
        controller.playButtonClickSound();
        freeChipsDialog.dismiss();
        // The timer field may never have been set, so it is cancelled only when present.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    void onPopupClose(View view) {
        controller.playButtonClickSound();
        weeklyWinnerDialog.dismiss();
    }

    private void onPlayClick(int mode, View view) {
        controller.playButtonClickSound();
        // The click sound plays before the debounce check, so rejected taps still make a sound.
        // The stamp also goes into Dashboard.lastClickTime so the dashboard's own debounce counts
        // this tap.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        Dashboard.lastClickTime = SystemClock.elapsedRealtime();
        switch (mode) {
            case 0:
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendLeaderboardDetails();
                specialFeatureDialog.dismiss();
                break;
            case 1:
                // An unlocked event opens at once. A locked one is unlocked on the server only
                // when the player's gold is strictly above the event's gold price; otherwise an
                // add-gold alert is shown.
                if (Dashboard.houseOfLuckUnlocked) {
                    showHouseOfLuck();
                    specialFeatureDialog.dismiss();
                } else {
                    try {
                        // A missing or non-numeric gold key in the JSON throws; the error is
                        // logged and nothing is sent.
                        if (PrefrenceManager.getGold() > GameHelper.houseOfLuckJson.getLong("gold")) {
                            loader.show();
                            loader.setMessage("Please Wait...");
                            EventSender.sendUpdateLeagueSelectFriend("ishouesoflucklock");
                        } else
                            BoosterDialog.showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, activity);
                    } catch (JSONException e) {
                        EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "ULSF-ishouesoflucklock", e);
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (Dashboard.centralMuseumUnlocked) {
                    // With no cached museum message, or while a load is flagged, it asks the
                    // server again; otherwise it opens the dialog from the cached message.
                    if (dashboard.lastMessage.equals("") || Dashboard.centralMuseumLoading) {
                        loader.show();
                        loader.setMessage("Please Wait...");
                        EventSender.sendMyInfoEvent();
                    } else {
                        showCentralMuseumDialog(dashboard.lastMessage);
                        specialFeatureDialog.dismiss();
                    }
                } else {
                    try {
                        // Here the gold limit is read from GameHelper.userJson rather than the
                        // event's own JSON.
                        if (PrefrenceManager.getGold() > GameHelper.userJson.getLong("gold")) {
                            loader.show();
                            loader.setMessage(activity.getString(R.string.loader_msg));
                            EventSender.sendUpdateLeagueSelectFriend("iscentralmuseumlock");
                        } else
                            BoosterDialog.showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, activity);
                    } catch (JSONException e) {
                        EventSender.reportExceptionAsync(activity.getApplicationContext(), ">>DashbordDialog ", "Event-Unlockiscentralmuseumlock", e);
                        e.printStackTrace();
                    }
                }
                break;
        }
        DebugLog.log(">>DashbordDialog  Play button click " + playMode);
        // Remember that the current event mode has been played.
        switch (playMode) {
            case 0:
                PrefrenceManager.setLaborartyIntro(Boolean.TRUE);
                break;
            case 1:
                PrefrenceManager.setHouseOfLuck(Boolean.TRUE);
                break;
            case 2:
                PrefrenceManager.setCentralMusume(Boolean.TRUE);
                break;
        }
    }

    private void onGiftClose(View view) {
        controller.playButtonClickSound();
        exitDialog.dismiss();
    }

    void onTimerClick(long timeSaved, View view) {
        controller.playButtonClickSound();
        // timeSaved is handed straight to shareScore; this handler adds only the click sound.
        shareScore(timeSaved);
    }

    private void onPlayDialogClose(View view) {
        controller.playButtonClickSound();
        specialFeatureDialog.dismiss();
    }

    private void onCancelDialogClick(View view) {
        controller.playButtonClickSound();
        infoDialog.dismiss();
    }

    private void onDeckClick(View view) {
        controller.playButtonClickSound();
        // Dispatches on the clicked view's id, so one listener can serve the close button and all
        // four arrows.
        switch (view.getId()) {
            case R.id.close:
                GameHelper.isTableJoined = false;
                boosterDialog.dismiss();
                break;
            case R.id.deck_left:
                // Both pickers stop at their ends instead of wrapping. With three deck counts,
                // index 2 ignores a right tap and index 0 ignores a left tap, and the label
                // changes only when the index moves.
                if (bootAmountIndex > 0) {
                    bootAmountIndex--;
                    deckText.setText(deckCounts[bootAmountIndex] + " Deck");
                }
                break;
            case R.id.deck_right:
                if (bootAmountIndex < deckCounts.length - 1) {
                    bootAmountIndex++;
                    deckText.setText(deckCounts[bootAmountIndex] + " Deck");
                }
                break;
            case R.id.m_left:
                if (bootTypeIndex > 0) {
                    bootTypeIndex--;
                    hintLabel.setText(bootTypes[bootTypeIndex]);
                }
                break;
            case R.id.m_right:
                if (bootTypeIndex < bootTypes.length - 1) {
                    bootTypeIndex++;
                    hintLabel.setText(bootTypes[bootTypeIndex]);
                }
                break;
        }
    }

    /*
     * Drives the dashboard's popups: the tutorial spotlight, the treasure-curtain spin, the spin
     * progress bar, boot purchase, random rewards and the main menu actions. Click handlers check a
     * one-second throttle, play the click sound, then either change the UI directly or show the loader
     * and send a server request through EventSender. Server replies come back as JSON through
     * applySpinData, which fills the spinner fields, the button state and the progress bar, and then
     * schedules animations on Dashboard.uiHandler. State is shared with Dashboard through its static
     * fields (current level, last click time, UI handler), with GameHelper.isDialogOpen, and through
     * several static dialogs that all instances share.
     */

    /*
     * Holds references to views owned by its activity's dialogs; each handler assumes the matching
     * dialog and views were set up before it runs.
     */


    /**
     * Builds the spotlight for one tutorial step: steps 0, 1 and 2 highlight targets[0],
     * targets[1] and targets[2], and any other step gets an empty message and a null anchor. The
     * language setting picks the text, with "en" and "hi" matched explicitly and every other value
     * falling back to the "_gu" strings.
     */
    private void showTutorialStep(int step, RelativeLayout[] targets, boolean isUnlock, View root) {
        int targetShape;
        int offsetX;
        int offsetY;

        String message;
        RelativeLayout target;
        if (step == 0) {
            if (PrefrenceManager.getTutorialLanguage().equals("en")) {
                message = activity.getString(R.string.lab_intro);
            } else if (PrefrenceManager.getTutorialLanguage().equals("hi")) {
                message = activity.getString(R.string.lab_intro_hi);
            } else {
                message = activity.getString(R.string.lab_intro_gu);
            }
            target = targets[0];

            targetShape = 1;
            offsetX = 0;
            offsetY = 0;
        } else if (step == 1) {
            // In steps 1 and 2, isUnlock switches from the intro text to the unlock text, which is
            // formatted with the player name and Dashboard.currentLevel.
            if (isUnlock) {
                if (PrefrenceManager.getTutorialLanguage().equals("en")) {
                    message = activity.getString(R.string.house_of_unlock, PrefrenceManager.getFname(), String.valueOf(Dashboard.currentLevel));
                } else if (PrefrenceManager.getTutorialLanguage().equals("hi")) {
                    message = activity.getString(R.string.house_of_unlock_hi, PrefrenceManager.getFname(), String.valueOf(Dashboard.currentLevel));
                } else {
                    message = activity.getString(R.string.house_of_unlock_gu, PrefrenceManager.getFname(), String.valueOf(Dashboard.currentLevel));
                }
            } else {
                if (PrefrenceManager.getTutorialLanguage().equals("en")) {
                    message = activity.getString(R.string.hol_intro);
                } else if (PrefrenceManager.getTutorialLanguage().equals("hi")) {
                    message = activity.getString(R.string.hol_intro_hi);
                } else {
                    message = activity.getString(R.string.hol_intro_gu);
                }
            }
            target = targets[1];

            targetShape = 0;
            // Only step 1 shifts the bubble, using scaled offsets so it lands in the same relative
            // place on different screen sizes.
            offsetX = scaler.scaleIntByHeight(-170);
            offsetY = scaleHeight(-150);
        } else if (step == 2) {
            if (isUnlock) {
                if (PrefrenceManager.getTutorialLanguage().equals("en")) {
                    message = activity.getString(R.string.central_museum_unlock, PrefrenceManager.getFname(), String.valueOf(Dashboard.currentLevel));
                } else if (PrefrenceManager.getTutorialLanguage().equals("hi")) {
                    message = activity.getString(R.string.central_museum_unlock_hi, PrefrenceManager.getFname(), String.valueOf(Dashboard.currentLevel));
                } else {
                    message = activity.getString(R.string.central_museum_unlock_gu, PrefrenceManager.getFname(), String.valueOf(Dashboard.currentLevel));
                }
            } else {
                if (PrefrenceManager.getTutorialLanguage().equals("en")) {
                    message = activity.getString(R.string.central_museum_intro);
                } else if (PrefrenceManager.getTutorialLanguage().equals("hi")) {
                    message = activity.getString(R.string.central_museum_intro_hi);
                } else {
                    message = activity.getString(R.string.central_museum_intro_gu);
                }
            }
            target = targets[2];

            targetShape = 0;
            offsetX = 0;
            offsetY = 0;
        } else {
            message = "";

            target = null;
            targetShape = 1;
            offsetX = 0;
            offsetY = 0;
        }
        new PulseStyle().setAnimation(UiHelper.getTourAnimation());

        // The overlay covers the root view with a translucent dark background. The listener gets
        // this helper and the step number, so it can react when this step ends, and step 1 uses
        // the right-facing character drawable while every other step uses the left-facing one.
        TutorialOverlay.attach((ViewGroup) root).setScrimColor(0xB3000000).setDismissListener(new UnlockDialogListener(this, step))
                .setTargets(new SpotlightTarget.Builder().target(target)
                        .description(UiHelper.createTutorialBubble(activity, (step == 1) ? R.drawable.buk_buk_girl_right : R.drawable.buk_buk_girl_left, message, false))
                        .pulse(new PulseStyle()).shape(targetShape).gravity(UiHelper.getTourGravity())
                        .offset(new TourOffset(0, offsetX, offsetY, 0))
                        .build()).show();
    }

    /**
     * Does nothing when the dashboard dialog was never created. Otherwise it closes the curtains
     * over the cards and, one second later, asks for fresh server data, giving the curtain
     * animation time to play first.
     */
    private void openCurtains() {
        if (houseOfLuckDialog == null) {
            return;
        }
        pendingCount = -1;

        // Start left curtain animation
        Animation leftCurtain = AnimationUtils.loadAnimation(activity, R.anim.left_curtain_in);
        // The animation starts before the view is made visible, so the first frame drawn is
        // already the animated one.
        curtainImages[0].startAnimation(leftCurtain);
        curtainImages[0].setVisibility(View.VISIBLE);

        // Start right curtain animation
        Animation rightCurtain = AnimationUtils.loadAnimation(activity, R.anim.right_curtain_in);
        curtainImages[1].startAnimation(rightCurtain);
        curtainImages[1].setVisibility(View.VISIBLE);

        // Reset cards
        for (int i = 0; i < cardAmounts.length; i++) {
            if (cardBackImages[i].getAnimation() != null) {
                cardBackImages[i].clearAnimation();
            }
            cardFrames[i].setBackgroundResource(R.drawable.treasure_close);
            cardFrames[i].setVisibility(View.INVISIBLE);
            cardBackImages[i].setVisibility(View.GONE);
            cardIcons[i].setVisibility(View.GONE);
            cardAmounts[i].setVisibility(View.GONE);
        }
        // The delayed request is skipped entirely when Dashboard has no UI handler, so the cards
        // stay hidden.
        if (Dashboard.uiHandler != null) {
            Dashboard.uiHandler.postDelayed(() -> requestServerData(), 1000L);
        }
    }

    private void dismissCancelDialog(View view) {
        controller.playButtonClickSound();
        cancelDialog.dismiss();
    }

    /**
     * Clears the global dialogOpen flag and autoBoot along with the dismiss, so other code sees
     * that no booster dialog is showing.
     */
    private void onDismissBuyDialog(View view) {
        controller.playButtonClickSound();

        boosterDialog.dismiss();
        GameHelper.isDialogOpen = false;
        autoBoot = false;
    }

    /**
     * Stops any animation on both images before closing the dialog, so they are not left running
     * on views that are no longer shown.
     */
    private void onDismissTreasure(ImageView[] imageViews, View view) {
        controller.playButtonClickSound();

        if (imageViews[0].getAnimation() != null) {
            imageViews[0].clearAnimation();
        }
        if (imageViews[1].getAnimation() != null) {
            imageViews[1].clearAnimation();
        }
        leaderboardUnlockDialog.dismiss();
    }

    /**
     * Marks slot index as selected on its label, highlight and pulse ring, then continues the
     * animation with the current animStep. Example: when animStep is 5, playHolInfoAnimation
     * receives 5 and the field becomes 4.
     */
    private void highlightCard(TextView[] labels, int index, ImageView[] highlights, ImageView[] pulseRings, ImageView coinTop, ImageView coinLeft, ImageView coinRight, ImageView coinBottom, TextView rewardText, FrameLayout container) {
        labels[index].setBackgroundResource(R.drawable.bg_select);
        highlights[index].setBackgroundResource(R.drawable.light_select);
        pulseRings[index].setBackgroundResource(R.drawable.light_select);
        int countdown = animStep--;
        playHolInfoAnimation(highlights, pulseRings, labels, coinTop, coinLeft, coinRight, coinBottom, rewardText, container, countdown);
    }

    /**
     * Boot purchase. Taps are ignored within one second of the shared Dashboard.lastClickTime and
     * while the boot's unlock level is above the player's level. The timestamp is only updated
     * after both checks pass, so taps on a locked boot do not restart the throttle.
     */
    private void onBuyBoot(View view) {
        if (SystemClock.elapsedRealtime() - Dashboard.lastClickTime < 1000) {
            return;
        }
        if (bootModel.getLevel().intValue() > Dashboard.currentLevel) {
            return;
        }
        Dashboard.lastClickTime = SystemClock.elapsedRealtime();

        controller.playButtonClickSound();
        // The player needs at least twice the boot amount in gold. Example: with a 500 boot, 999
        // gold opens the buy-gold dialog while 1000 passes on to the gem check.
        if (bootModel.getBv() * 2 > PrefrenceManager.getGold()) {
            BoosterDialog.showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, activity);
            return;
        }
        if (PrefrenceManager.getGems() < bootModel.getGems()) {
            BoosterDialog.showBuyGoldDialog("Not Enough Gems", "Would You Like To Add More Gems?", 1, activity);
            return;
        }
        loader.show();
        loader.setMessage("Please Wait...");

        long cost = bootModel.getBv();
        String type = bootTypes[bootTypeIndex];
        int index = deckCounts[bootAmountIndex];
        // Decks of 1 or 2 are sent with access type 4 and any other deck count with 6. Example:
        // deckCounts[bootAmountIndex] equal to 3 gives access type 6.
        int accessType = (index != 1 && index != 2) ? 6 : 4;

        EventSender.sendCheckPlayTable(cost, type, accessType, index);
        EventSender.sendUpdateEnergy(bootModel.getBv());

        // The booster dialog closes right after the request is sent, while the loader stays
        // visible until the reply is handled elsewhere.
        boosterDialog.dismiss();
    }

    /**
     * Shows the loader before asking GameHelper to load a rewarded video, so the player sees
     * progress while it loads.
     */
    private void onWatchVideo(View view) {
        controller.playButtonClickSound();
        loader.show();
        loader.setMessage("Video Loading...");
        GameHelper.showVideo();
    }

    /**
     * Applies a spin response. Both branches do the same steps, but read "Mini_game_*" keys when
     * isMiniGame is set and "free_gold_*" keys otherwise. Any missing key throws JSONException
     * partway through, and fields already assigned by then keep their new values.
     */
    private void applySpinData(JSONObject object) throws JSONException {
        DebugLog.log(">>DashbordDialog  SetData called " + isMiniGame);
        if (isMiniGame) {
            spinnerIndex = object.getJSONObject("spindata").getInt("spinner_index");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Minireward objects rather than plain maps.
            minirewards = new Gson().fromJson(object.getJSONObject("spindata").getJSONArray("spinner").toString(), new TypeToken<ArrayList<Dashboard.Minireward>>() {
            }.getType());
            spinPoint = object.getInt("spin_point");
            miniGameSpinPoint = object.getInt("Mini_game_spin_point");
            progressBar2.setMax(object.getInt("spin_point"));
            nextSpinner = object.getInt("Mini_game_Nextspiner");

            // "ispin" equal to 1 enables the spin button with its active drawable and hides the
            // ruler image; any other value disables the button and shows the ruler.
            spinButton.setEnabled(object.getInt("ispin") == 1);
            spinButton.setBackgroundResource(object.getInt("ispin") == 1 ? R.drawable.btn_spin_rw : R.drawable.btn_spindis_rw);
            rulerImage.setVisibility(object.getInt("ispin") == 1 ? View.GONE : View.VISIBLE);
            // The text shows progress before this round's gain out of the total. Example:
            // Mini_game_spin_point 30, Mini_game_lastpoint 10 and spin_point 50 give "20/50".
            progressText.setText(object.getInt("Mini_game_spin_point") - object.getInt("Mini_game_lastpoint") + "/" + object.getInt("spin_point"));
            showCountdown(Dashboard.lastTapTime, levelText);
            // A positive lastpoint means points were just gained. The bar first shows the earlier
            // value and is then animated up to the new one. With lastpoint 0 the bar is set
            // straight to the full value and nothing is animated.
            if (object.getInt("Mini_game_lastpoint") > 0) {
                progressBar2.setProgress(object.getInt("Mini_game_spin_point") - object.getInt("Mini_game_lastpoint"));
                if (!object.getString("isfrom").equals("CSPIN")) {
                    // For any source other than "CSPIN", one chip animation is posted per
                    // dashboard chip icon, spaced 200 ms apart (0, 200, 400 ms and so on).
                    for (int index = 0; index < dashboard.chipIcons.length; index++) {
                        int finalIndex = index;
                        Dashboard.uiHandler.postDelayed(() -> animateMiniGameXp(finalIndex, object), index * 200);
                    }
                } else {
                    int spinPoint = object.getInt("spin_point");
                    float startValue = object.getInt("Mini_game_spin_point") - object.getInt("Mini_game_lastpoint");
                    float endValue = object.getInt("Mini_game_spin_point");
                    DebugLog.log(">>DashbordDialog  Total " + spinPoint + " start " + startValue + " end " + endValue);

                    // For "CSPIN" the bar value is tweened linearly from the earlier value to the
                    // new one over one second, after a half-second delay. With the numbers above,
                    // it runs from 20 to 30.
                    ValueAnimator animator = ValueAnimator.ofFloat(new float[]{startValue, endValue});
                    animator.setDuration(1000);
                    animator.setStartDelay(500);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addUpdateListener(valueAnimator -> onXpAnimationUpdate(spinPoint, valueAnimator));
                    animator.start();
                    // When a spin is now available, the bonus is flagged as pending and a refresh
                    // is posted 1.2 seconds later.
                    if (object.getInt("ispin") == 1) {
                        isBonusPending = true;
                        if (Dashboard.uiHandler != null) {
                            Dashboard.uiHandler.postDelayed(() -> refreshLockedThemes(), 1200L);
                        }
                    }
                }
            } else {
                if (object.getInt("ispin") == 1) {
                    isBonusPending = true;
                    Dashboard.uiHandler.postDelayed(() -> refreshLockedEmojis(), 1000L);
                }
                progressBar2.setProgress(object.getInt("Mini_game_spin_point"));
            }

        } else {
            spinnerIndex = object.getJSONObject("spindata").getInt("spinner_index");
            minirewards = new Gson().fromJson(object.getJSONObject("spindata").getJSONArray("spinner").toString(), new TypeToken<ArrayList<Dashboard.Minireward>>() {
            }.getType());
            spinPoint = object.getInt("spin_point");
            miniGameSpinPoint = object.getInt("free_gold_spin_point");
            progressBar2.setMax(object.getInt("spin_point"));
            nextSpinner = object.getInt("free_gold_Nextspiner");

            spinButton.setEnabled(object.getInt("ispin") == 1);
            spinButton.setBackgroundResource(object.getInt("ispin") == 1 ? R.drawable.btn_spin_rw : R.drawable.btn_spindis_rw);
            rulerImage.setVisibility(object.getInt("ispin") == 1 ? View.GONE : View.VISIBLE);
            progressText.setText(object.getInt("free_gold_spin_point") - object.getInt("free_gold_lastpoint") + "/" + object.getInt("spin_point"));
            showCountdown(Dashboard.lastTapTime, levelText);
            if (object.getInt("free_gold_lastpoint") > 0) {
                progressBar2.setProgress(object.getInt("free_gold_spin_point") - object.getInt("free_gold_lastpoint"));
                // Same split as the mini-game branch, with "CFSPIN" selecting the direct tween
                // instead of the staggered chip animations.
                if (!object.getString("isfrom").equals("CFSPIN")) {
                    for (int i = 0; i < dashboard.chipIcons.length; i++) {
                        int coinDelay = i;
                        Dashboard.uiHandler.postDelayed(() -> animateFreeGoldXp(coinDelay, object), i * 200);
                    }
                } else {
                    int i = object.getInt("spin_point");
                    float f = object.getInt("free_gold_spin_point") - object.getInt("free_gold_lastpoint");
                    float f2 = object.getInt("free_gold_spin_point");
                    DebugLog.log(">>DashbordDialog  Direct Animation called Total " + i + " start " + f + " end " + f2);

                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{f, f2});
                    valueAnimator.setDuration(1000);
                    valueAnimator.setStartDelay(500);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.addUpdateListener(animation -> onXpAnimationUpdate(i, animation));
                    valueAnimator.start();
                    if (object.getInt("ispin") == 1) {
                        isBonusPending = true;
                        if (Dashboard.uiHandler != null) {
                            Dashboard.uiHandler.postDelayed(() -> refreshLockedPacks(), 1200L);
                        }
                    }
                }
            } else {
                if (object.getInt("ispin") == 1) {
                    isBonusPending = true;
                    Dashboard.uiHandler.postDelayed(() -> refreshLockedOffers(), 1000);
                }
                progressBar2.setProgress(object.getInt("free_gold_spin_point"));
            }

        }
    }

    /**
     * Throttled to one tap per second. A boot amount of 100 or more opens the private code dialog,
     * and anything lower shows an alert instead. The click sound plays even on throttled taps,
     * because it comes before the check.
     */
    private void onBootClicked(View view) {
        controller.playButtonClickSound();
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (bootModel.getBv() >= 100) {
            showPrivateCodeDialog();

        } else {
            showPopup("Alert!", "You have not enough gold to this boot amount value please decrease boot value or purchased chips!", "OK", "");

        }
    }

    private void onShowNotice(View view) {
        controller.playButtonClickSound();
        PrefrenceManager.dismissSafely(videoTutorialDialog);
    }

    /**
     * Starting a spin needs enough leaves (at least holAmount) unless freePlay is set. Without
     * enough leaves, the player is offered the mini game and nothing else changes.
     */
    void onSpinClicked(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        controller.playButtonClickSound();

        if (!freePlay && PrefrenceManager.getLeaf() < holAmount) {
            showPopup("Alert!!!", "You don't have enough House of luck leaf(HOLL). Would you like to play mini game to earn HOLL?", "Mini Game", "");
            return;
        }
        // Clearing enabled here blocks onMiniGameDismiss until something sets it again.
        enabled = false;

        // When currentIndex is 0, the treasure data comes from the server behind the loader. Any
        // other index reopens the curtains locally, and they then fetch data after their delay.
        if (currentIndex == 0) {
            loader.show();
            loader.setMessage("Please wait...");
            EventSender.sendGetHighLeague();
        } else {
            openCurtains();
        }
    }

    /**
     * Handles the chosen card before closing the dialog that holds it.
     */
    private void onCardSelected(int index, View view) {
        controller.playButtonClickSound();
        handleDashboardClick(index);
        winLossDialog.dismiss();
    }

    /**
     * Sets each card slot's amount text and icon from cardList in order. Coupon and stone icons
     * are looked up by drawable name built from the card code, for example code "ruby" gives
     * "stone_ruby". Android returns 0 when no drawable has that name. Types not listed here leave
     * the slot's previous icon in place.
     */
    private void updateCardViews() {
        for (int i = 0; i < cardList.size(); i++) {
            cardAmounts[i].setText("x " + PrefrenceManager.formatCompact(((CardData) cardList.get(i)).getValue()));
            String type = ((CardData) cardList.get(i)).getType();
            switch (type) {
                case "coupon":
                    cardIcons[i].setBackgroundResource(activity.getResources().getIdentifier(((CardData) cardList.get(i)).getReward() + "_big", "drawable", activity.getPackageName()));
                    break;
                case "xp":
                    cardIcons[i].setBackgroundResource(R.drawable.xp_hol);
                    break;
                case "vip":
                    cardIcons[i].setBackgroundResource(R.drawable.vip_hol);
                    break;
                case "gems":
                    cardIcons[i].setBackgroundResource(R.drawable.ic_gems);
                    break;
                case "gold":
                    cardIcons[i].setBackgroundResource(R.drawable.coin);
                    break;
                case "candy":
                    cardIcons[i].setBackgroundResource(R.drawable.ic_candy);
                    break;
                case "notes":
                    cardIcons[i].setBackgroundResource(R.drawable.enough_notes);
                    break;
                case "stone":
                    cardIcons[i].setBackgroundResource(activity.getResources().getIdentifier("stone_" + ((CardData) cardList.get(i)).getReward(), "drawable", activity.getPackageName()));
                    break;
            }
        }
    }

    /**
     * Throttled to one tap per second; opens the MiniGame screen with the slide-in transition and
     * then closes the dashboard dialog behind it.
     */
    void onMiniGameClicked(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();


        controller.playButtonClickSound();

        activity.startActivity(new Intent(activity, MiniGame.class));
        activity.overridePendingTransition(R.anim.transition_in, 0);

        houseOfLuckDialog.dismiss();
    }

    /**
     * Updates the shared Dashboard click timestamp, so dashboard-wide throttles also see this tap.
     * The next level's unlock, when a video's XP reaches it, takes priority over any reward and ends the handler.
     */
    private void onRandomRewardClicked(View view) {
        controller.playButtonClickSound();
        Dashboard.lastClickTime = SystemClock.elapsedRealtime();

        promoDialog.dismiss();
        if (!GameHelper.getUnlockFeatureName().equals("")) {
            BoosterDialog.showAlertDialog(Dashboard.currentActivity, GameHelper.getUnlockFeatureName(), GameHelper.lastSyncTime, true);
            return;
        }
        // Picks one of three rewards with equal chance. Cases 1 and 2 can end without showing
        // anything: video rewards need slot N unlocked and Dashboard.isVideoAdOnly unset, and the
        // win/loss dialog needs a lastSyncTime other than 0 or -1.
        Random rand = new Random();
        int rewardType = rand.nextInt(3);

        switch (rewardType) {
            case 0:
                showScratchCardDialog();
                return;
            case 1:
                if (!Dashboard.isVideoAdOnly && Dashboard.isSlotNUnlocked) {
                    BoosterDialog.showVideoReward(Dashboard.currentActivity, false, true);
                    return;
                }
                return;
            case 2:
                if (GameHelper.lastSyncTime == 0 || GameHelper.lastSyncTime == -1) {
                    return;
                }
                showWinLossDialog(GameHelper.lastSyncTime);
                return;
            default:
        }
    }

    private void onDismissGameDialog(View view) {
        controller.playButtonClickSound();
        winLossDialog.dismiss();
    }

    /**
     * Closing is refused while a spin is in progress (enabled is false) and within one second of
     * the last tap. A successful close also clears the global dialogOpen flag.
     */
    void onMiniGameDismiss(View view) {
        if (!enabled) {
            return;
        }
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        controller.playButtonClickSound();

        houseOfLuckDialog.dismiss();
        GameHelper.isDialogOpen = false;
    }

    /**
     * Routes a menu item by its type string. Most server-backed items show the loader first and
     * send one request; the three knockout spellings and the two league spellings each share a
     * request. The shared menu dialog is dismissed after the switch.
     */
    private void onMenuAction(String type, View view) {
        controller.playButtonClickSound();
        switch (type) {
            case "lotto":
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendGetLeagueList();
                break;
            case "MiniGame":
                activity.startActivity(new Intent(activity, MiniGame.class));
                activity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                break;
            case "INVITE":
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", PrefrenceManager.getInviteText());
                intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.enjoy_free_chils));
                activity.startActivity(Intent.createChooser(intent, "Share"));
                break;
            case "GEMSTOGOLD":
                Intent intent2 = new Intent(activity, GemsConverter.class);
                activity.startActivity(intent2);
                activity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                break;
            case "event10-10":
            case "KNOCKOUT":
            case "Event_10_10":
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendExitDialogEvent(false);
                break;
            case "STARPLAYER":
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendSpinPageOpened();
                break;
            case "League":
            case "ChampionLeague":
                loader.show();
                loader.setMessage("Please wait...");
                EventSender.sendLeaderboardInfo();
                break;
            case "LIVETABLE":
                loader.show();
                loader.setMessage(activity.getString(R.string.loader_msg));
                EventSender.sendLoadOptions();
                break;
            // Private tables need at least 200 gold. With less, the buy-gold dialog opens and the
            // early return leaves the menu dialog open.
            case "PRIVATETABLE":
                if (PrefrenceManager.getGold() < 200) {
                    BoosterDialog.showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, activity);
                    return;
                } else {
                    showTableDialog();
                    break;
                }
            case "OFFER":
                loader.setMessage("Please Wait...");
                loader.show();
                EventSender.sendFreeGameSpin(0);
                break;
            case "Tournament":
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendLeagueTable();
                break;
            case "Vip":
                loader.show();
                loader.setMessage(activity.getString(R.string.pleasewait));
                EventSender.sendVideoCompleteDialog();
                break;
            // Every promo tap is logged and sent to the server. An installed promo app is launched
            // directly, and otherwise its store page is opened.
            case "PromoGame":
                DebugLog.log(">>DashbordDialog  promo link " + GameHelper.promoPackage);
                GameHelper.logPromoApp(GameHelper.promoPackage);
                if (isPackageInstalled(GameHelper.promoPackage)) {
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(GameHelper.promoPackage);
                    activity.startActivity(launchIntent);
                } else {
                    GameHelper.openPlayStore(activity, GameHelper.promoPackage);
                }
                EventSender.sendInvitePromoGame(GameHelper.promoPackage);
                break;
            // Unknown types start a video reward only when BoosterDialog.active is set and slot N
            // is unlocked; the menu dialog is closed either way.
            default:
                if (BoosterDialog.active && Dashboard.isSlotNUnlocked) {
                    isLoading = true;
                    BoosterDialog.showVideoReward(activity, false, false);
                }
                promoDialog.dismiss();
                break;
        }
        promoDialog.dismiss();
    }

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


	/**
	 * The table flag is cleared and the dialog dismissed whether or not the confirmation appears;
	 * the exit alert is shown only while isActive is true.
	 */
	private void onExitClicked(View v) {
		GameHelper.isTableJoined = false;
		PrefrenceManager.dismissSafely(rateUsDialog);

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
		PrefrenceManager.dismissSafely(rateUsDialog);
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
			GameHelper.timerRunning = true;
			loader.dismiss();
			loader.show(activity.getString(R.string.watch_video));
			GameHelper.showVideo();

		} else {
			// Collect path: the amount is read from GameHelper.sessionList at index and must be a
			// Long, or the cast throws; the static flag is then reset, so the next tap goes back
			// to the video path.
			GameHelper.timerRunning = false;
			scratchCardDialog.dismiss();
			dashboard.animateChipsGain(GameHelper.sessionList.get(index));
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
					bonus_list.get(i).getType().equals("gold") ? 35 : 15);
			switch (bonus_list.get(i).getType()) {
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
	 * The loop always touches five stars, so starImages needs at least five entries. Example:
	 * rating 3 lights stars 0 to 2 and greys stars 3 and 4; rating 0 greys all of them.
	 */
	private void setStarRating(int rating) {
		selectionMode = rating;
		for (int i = 0; i < 5; i++) {
			if (i < rating) {
				// Enabled stars use the numbered drawables star_enable1..star_enable5
				starImages[i].setBackgroundResource(activity.getResources()
						.getIdentifier("star_enable" + (i + 1), "drawable", activity.getPackageName()));
			} else {
				starImages[i].setBackgroundResource(R.drawable.star_disable);
			}
		}
	}

	private void onRatingDone(View v) {
		PrefrenceManager.dismissSafely(rateUsDialog);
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
	void hideRevealedLayout(FrameLayout layout, final ImageView frontView, final View viewToShow) {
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
	void scheduleReveal(FrameLayout rewardContainer, ImageView[] cardFrames, ImageView[] cards,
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
		playHolInfoAnimation(cardFrames, cards, prizeAmounts, leftBadge, rightBadge, confetti, animation, overlay,
				rewardContainer, 6);

	}

	/**
	 * Only runs after claimed is set. Setting enabled to true again lets scheduleReveal and
	 * hideRevealedLayout respond.
	 */
	void resetGame(FrameLayout rewardContainer, final ImageView introAnimation, TextView introOverlay,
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

	void openHouseOfLuck(View v) {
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
		FileDownloader.setLocale(this.activity, locale);
		// addFlags changes the current activity's own intent, and NEW_TASK with CLEAR_TASK clears
		// the existing task before the activity is started again, so the new locale applies to a
		// fresh stack.
		Intent restartIntent = activity.getIntent();
		try {
			// the lobby opens again from its login data (SPDATA), with the wallet the server last sent
			JSONObject sp = new JSONObject(restartIntent.getStringExtra("SPDATA"));
			sp.getJSONObject("data").put("gold", PrefrenceManager.getGold()).put("gems", PrefrenceManager.getGems())
					.put("notes", PrefrenceManager.getNotes()).put("leaf", PrefrenceManager.getLeaf())
					.put("red", PrefrenceManager.getRedstone()).put("green", PrefrenceManager.getGreenStone())
					.put("blue", PrefrenceManager.getBlueStone());
			restartIntent.putExtra("SPDATA", sp.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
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

    /*
     * Builds and shows dashboard popups whose sizes are scaled to the screen: a three-box
     * special-feature panel, an app-update prompt, and a staggered slide-in for a row of frames. Each
     * dialog method first checks whether its dialog, or a related one, is already showing, and returns
     * early if so. Otherwise it inflates a layout and rescales every view's layout params from fixed
     * reference sizes. It then wires click listeners to handler methods and shows the dialog. Lock
     * state, levels and coin prices come from static state on Dashboard and GameHelper, so those must
     * be loaded before a dialog opens.
     */

	
	// Slides the layout at index in from above and starts the next one shortly after.
	public void slideInLayout(final FrameLayout[] views, final int index){
		// The view starts 40 scaled height units above its place and moves down to it, taking 250
		// ms at constant speed.
		Animation animation = new TranslateAnimation(0, 0, scaleHeight(-40), 0);
		animation.setFillAfter(false);
		animation.setDuration(250);
		animation.setInterpolator(new LinearInterpolator());
		// The view is made visible before the animation starts, so a view that was hidden or gone
		// enters by sliding rather than popping in.
		views[index].setVisibility(View.VISIBLE);
		views[index].startAnimation(animation);
		
		 animation.setAnimationListener(new Animation.AnimationListener() {
			    private void animateNextLayout(int i, FrameLayout[] views){
				     // The chain stops at the last index. With three views, index 0 starts at 0
				     // ms, index 1 at about 125 ms and index 2 at about 250 ms, and nothing more
				     // is posted after index 2. An empty array throws, because views[index] is
				     // read first.
				     if(i+1!=views.length){
				    	slideInLayout(views, i+1);
				     }
			  }
			  @Override
			  public void onAnimationStart(Animation animation){
			     // The next view is started 125 ms after this one begins, so each slide overlaps
			     // the previous one by half of its 250 ms duration.
			     Dashboard.uiHandler.postDelayed(() -> animateNextLayout(index, views), 125);
			  }
			
			  @Override
			  public void onAnimationEnd(Animation animation){ 
			  }
			
			  @Override
			  public void onAnimationRepeat(Animation animation) {}

			 
	 });
			
		
	}
	
	
	public void showSpecialFeatureDialog(final Boolean isIntro,final int step,final boolean animating){
		DebugLog.log(">>DashbordDialog Special feature Dialog");
		// The panel is not opened while the chips, detail or animation dialog is up. This keeps
		// two copies of specialFeatureDialog from stacking and stops the panel from covering those popups.
		if (chipsDialog != null && chipsDialog.isShowing() || specialFeatureDialog != null && specialFeatureDialog.isShowing() || animDialog != null && animDialog.isShowing())
			return;

		specialFeatureDialog = new Dialog(activity, R.style.DailogTheme);
		specialFeatureDialog.setOwnerActivity(activity);
		specialFeatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = activity.getLayoutInflater().inflate(R.layout.special_feature, null);
		specialFeatureDialog.setContentView(view);
		// Because the dialog cannot be cancelled, back and outside taps do nothing; the only way
		// out is the close button's handler.
		specialFeatureDialog.setCancelable(false);
		specialFeatureDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		
		FrameLayout.LayoutParams backGroundParam = (FrameLayout.LayoutParams) specialFeatureDialog.findViewById(R.id.bg_spl_feature).getLayoutParams();
		backGroundParam.width = scaler.scaleIntByHeight(858);
		backGroundParam.height = scaleHeight(508);
		
		FrameLayout.LayoutParams headingParam = (FrameLayout.LayoutParams) specialFeatureDialog.findViewById(R.id.header).getLayoutParams();
		headingParam.width = scaler.scaleIntByHeight(519);
		headingParam.height = scaleHeight(105);
		headingParam.topMargin = scaleHeight(-40);
		
		
		ImageView cancelButton = (ImageView) specialFeatureDialog.findViewById(R.id.close);
		FrameLayout.LayoutParams cancelButtonParam = (FrameLayout.LayoutParams) cancelButton.getLayoutParams();
		cancelButtonParam.width = scaleHeight(66);
		cancelButtonParam.height = scaleHeight(66);
		cancelButtonParam.topMargin = scaleHeight(-10);
		cancelButtonParam.rightMargin = scaler.scaleIntByHeight(-10);
		boolean isHOLUnlock=false,isMuseumUnlock=false;
		// If any lookup here throws, the exception is reported, and whichever flag had not been
		// set yet stays false, so the box counts as locked.
		try {
			// Without a config the default unlock levels are 5 and 10.
			isHOLUnlock=Dashboard.houseOfLuckUnlocked ?  true : (GameHelper.houseOfLuckJson!=null?GameHelper.houseOfLuckJson.getInt("level"):5) <= Dashboard.currentLevel;
			isMuseumUnlock=Dashboard.centralMuseumUnlocked ? true : (GameHelper.userJson!=null?GameHelper.userJson.getInt("level"):10) <= Dashboard.currentLevel;
			DebugLog.log(">>DashbordDialog  HOL "+isHOLUnlock+" Museum "+isMuseumUnlock);
		} catch (Exception e) {
			EventSender.reportExceptionAsync(activity,">>DashbordDialog ","Method-SPLLOCKUNLOCK",e);
			e.printStackTrace();
		}
		// These final copies exist so the click lambdas below can capture the unlock state.
		final boolean isHOUSEOFLUCKUnlock=isHOLUnlock,isCentralMuseumUnlock=isMuseumUnlock;	
		
		RelativeLayout[] boxes=new RelativeLayout[3];
		final LinearLayout frm_btn_layout[] = new LinearLayout[3];
		final	MagicTextView[] titless = new MagicTextView[3];
		final	TextView[] descs = new TextView[3];
		final	FrameLayout[] frm_centers =new FrameLayout[3];
		TextView[] unlockTexts=new TextView[2];
		// Each box's views are found by name plus a suffix of 1 to 3, so the layout must define
		// every suffixed id. Only the second and third boxes have an unlock text, which is why
		// unlockTexts holds two entries and is filled only while i < 2.
		for(int i= 0;i<3;i++){
			if(i<2){
				unlockTexts[i]=(TextView)specialFeatureDialog.findViewById(activity.getResources().getIdentifier("unlock_txt"+(i+1), "id", activity.getPackageName()));
				FrameLayout.LayoutParams unlockTextParams = (FrameLayout.LayoutParams) unlockTexts[i].getLayoutParams();
				unlockTextParams.width=scaler.scaleIntByHeight(180);
				unlockTextParams.height=scaleHeight(56);
				unlockTextParams.bottomMargin=scaleHeight(24);
				unlockTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(24f));
				unlockTexts[i].setTypeface(AppFonts.typeface);
				unlockTexts[i].setVisibility(View.GONE);
			}
			
			 boxes[i] = specialFeatureDialog.findViewById(activity.getResources().getIdentifier("box"+(i+1), "id", activity.getPackageName()));
			LinearLayout.LayoutParams boxParams = (LinearLayout.LayoutParams) boxes[i].getLayoutParams();
			boxParams.width = scaler.scaleIntByHeight(238);
			boxParams.height = scaleHeight(376);
			// Only the middle box gets side margins, which spaces the three boxes evenly in the
			// row.
			if(i==1)
				boxParams.leftMargin=boxParams.rightMargin=scaler.scaleIntByHeight(20);
			View frm_btn_layout1 = specialFeatureDialog.findViewById(activity.getResources().getIdentifier("box"+(i+1), "id", activity.getPackageName()));
			LinearLayout.LayoutParams frm_btn_layout1Param = (LinearLayout.LayoutParams) frm_btn_layout1.getLayoutParams();
			frm_btn_layout1Param.width = scaler.scaleIntByHeight(238);
			frm_btn_layout1Param.height = scaleHeight(376);
			if(i==1)
				frm_btn_layout1Param.leftMargin=frm_btn_layout1Param.rightMargin=scaler.scaleIntByHeight(20);
			boxImages[i] = (FrameLayout)specialFeatureDialog.findViewById(activity.getResources().getIdentifier("box_img"+(i+1), "id", activity.getPackageName()));
			RelativeLayout.LayoutParams boxImgParams = (RelativeLayout.LayoutParams) boxImages[i].getLayoutParams();
			boxImgParams.width = scaler.scaleIntByHeight(228);
			boxImgParams.height = scaleHeight(376);
			boxImgParams.topMargin=scaleHeight(-30);
			
			 titless[i] = (MagicTextView) specialFeatureDialog.findViewById(activity.getResources().getIdentifier("title"+(i+1), "id", activity.getPackageName()));
			FrameLayout.LayoutParams titleParam = (FrameLayout.LayoutParams) titless[i].getLayoutParams();
			titleParam.topMargin = scaleHeight(20);
			titless[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(32f));
			titless[i].setTypeface(AppFonts.secondary);
			
			descs[i] = (TextView) specialFeatureDialog.findViewById(activity.getResources().getIdentifier("desc"+(i+1), "id", activity.getPackageName()));
			FrameLayout.LayoutParams descParam = (FrameLayout.LayoutParams) descs[i].getLayoutParams();
			descParam.leftMargin=descParam.rightMargin=scaler.scaleIntByHeight(6);
			descs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(24f));
			descs[i].setTypeface(AppFonts.typeface);
			
			
			frm_centers[i] = (FrameLayout)specialFeatureDialog.findViewById(activity.getResources().getIdentifier("center_frm"+(i+1), "id", activity.getPackageName()));
			FrameLayout.LayoutParams frm_centerParams = (FrameLayout.LayoutParams) frm_centers[i].getLayoutParams();
			frm_centerParams.topMargin=scaleHeight(-10);
			
			
			View frm_center_icon = specialFeatureDialog.findViewById(activity.getResources().getIdentifier("center_icon"+(i+1), "id", activity.getPackageName()));
			FrameLayout.LayoutParams frm_center_iconParam = (FrameLayout.LayoutParams) frm_center_icon.getLayoutParams();
			frm_center_iconParam.width = scaler.scaleIntByHeight(202);
			frm_center_iconParam.height = scaleHeight(183);
			
			highlightIcons[i] = (ImageView) specialFeatureDialog.findViewById(activity.getResources().getIdentifier("high_light_icon"+(i+1), "id", activity.getPackageName()));
			FrameLayout.LayoutParams high_light_iconParam = (FrameLayout.LayoutParams) highlightIcons[i].getLayoutParams();
			high_light_iconParam.width = scaler.scaleIntByHeight(78);
			high_light_iconParam.height = scaleHeight(87);
			high_light_iconParam.topMargin=scaleHeight(-20);
			
			final ImageView info = (ImageView) specialFeatureDialog.findViewById(activity.getResources().getIdentifier("info"+(i+1), "id", activity.getPackageName()));
			RelativeLayout.LayoutParams infoParam = (RelativeLayout.LayoutParams) info.getLayoutParams();
			infoParam.width = scaler.scaleIntByHeight(36);
			infoParam.height = scaleHeight(40);
			
			 frm_btn_layout[i] = (LinearLayout) specialFeatureDialog.findViewById(activity.getResources().getIdentifier("btn_play"+(i+1), "id", activity.getPackageName()));
			FrameLayout.LayoutParams frm_btn_layout1Param1 = (FrameLayout.LayoutParams) frm_btn_layout[i].getLayoutParams();
			frm_btn_layout1Param1.width = scaler.scaleIntByHeight(198);
			 frm_btn_layout1Param1.height = scaleHeight(78);
			 frm_btn_layout1Param1.bottomMargin=scaleHeight(20);
			// Each lambda needs its own final copy of the loop index to know which box was
			// clicked.
			final int pos=i;

			amountLabels[i] = (TextView) specialFeatureDialog.findViewById(activity.getResources().getIdentifier("coin_value"+(i+1), "id", activity.getPackageName()));
			LinearLayout.LayoutParams coin_valParam = (LinearLayout.LayoutParams) amountLabels[i].getLayoutParams();
			coin_valParam.leftMargin=scaler.scaleIntByHeight(4);
			
			amountLabels[i].setPadding(0, 0, 0,scaleHeight(6));
			amountLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(24f));
			amountLabels[i].setTypeface(AppFonts.typeface);
			frm_centers[i].setVisibility(View.VISIBLE);
			frm_btn_layout[i].setVisibility(View.VISIBLE);
			descs[i].setVisibility(View.GONE);
			arrowImages[i] = (ImageView) specialFeatureDialog.findViewById(activity.getResources().getIdentifier("coin"+(i+1), "id", activity.getPackageName()));
			LinearLayout.LayoutParams coinParams = (LinearLayout.LayoutParams) arrowImages[i].getLayoutParams();
			coinParams.width = scaler.scaleIntByHeight(33);
			coinParams.height = scaleHeight(34);
			coinParams.topMargin=scaleHeight(-4);
			coinParams.leftMargin=frm_btn_layout1Param1.rightMargin=scaler.scaleIntByHeight(4);
			frm_centers[i].setVisibility(View.VISIBLE);
			frm_btn_layout[i].setVisibility(View.VISIBLE);
			descs[i].setVisibility(View.GONE);
			// The info button passes the description, center and button arrays, along with both
			// unlock flags, so the handler can switch that box between its description and its
			// normal content.
			info.setOnClickListener(view1 -> onToggleReward(pos,descs,frm_centers,frm_btn_layout,unlockTexts,isHOUSEOFLUCKUnlock,isCentralMuseumUnlock,view1));
			frm_btn_layout[i].setOnClickListener(view12 -> onPlayClick(pos,view12));
		}
		
		// The first box has no price. It shows a fixed action label and no coin icon, while the
		// other two show the coin icon only while still locked.
		arrowImages[0].setVisibility(View.GONE);
		amountLabels[0].setText("Make Booster");
		arrowImages[1].setVisibility(Dashboard.houseOfLuckUnlocked ? View.GONE : View.VISIBLE);
		arrowImages[2].setVisibility(Dashboard.centralMuseumUnlocked ? View.GONE : View.VISIBLE);
		try {
			// While locked, the label shows the gold price in compact form; once unlocked, it
			// shows an action label instead. A missing gold or level key throws JSONException,
			// which skips the labels that follow and leaves them with their layout text.
			amountLabels[1].setText(Dashboard.houseOfLuckUnlocked ? "Play Now" : PrefrenceManager.formatCompact(GameHelper.houseOfLuckJson.getLong("gold")));
			amountLabels[2].setText(Dashboard.centralMuseumUnlocked ? "Check Now" : PrefrenceManager.formatCompact(GameHelper.userJson.getLong("gold")));
			// When the game is paused on the new version, the required levels come from
			// Dashboard's stored fields; otherwise they are read from the JSON objects.
			if(GameHelper.isPaused && Dashboard.isNewVersion){
				unlockTexts[0].setText("Level "+Dashboard.houseOfLuckLevel+" Required");
				unlockTexts[1].setText("Level "+Dashboard.centralMuseumLevel+" Required");
			}
			else{
				unlockTexts[0].setText("Level "+GameHelper.houseOfLuckJson.getInt("level")+" Required");
				unlockTexts[1].setText("Level "+GameHelper.userJson.getInt("level")+" Required");
			}
			DebugLog.log(">>DashbordDialog  isHouseOfUnlock "+Dashboard.houseOfLuckUnlocked+" isMuseumUnlock "+Dashboard.centralMuseumUnlocked);

			
			
		} catch (JSONException e) {
			EventSender.reportExceptionAsync(activity,">>DashbordDialog ","ULSF-SetCoinValueOFSPL",e);
			e.printStackTrace();
		}
		
		// A locked box is dimmed to 70% opacity. Counting as open needs both the computed unlock
		// flag and the matching Dashboard second flag.
		boxImages[1].setAlpha((isHOUSEOFLUCKUnlock && Dashboard.houseOfLuckUnlocked2)?1.0f:0.7f);
		boxImages[2].setAlpha((isCentralMuseumUnlock && Dashboard.centralMuseumUnlocked2)?1.0f:0.7f);
		// A locked box hides its play button and shows its level-required text instead, so exactly
		// one of the two is visible per box.
		frm_btn_layout[1].setVisibility((isHOUSEOFLUCKUnlock && Dashboard.houseOfLuckUnlocked2)?View.VISIBLE:View.GONE);
		frm_btn_layout[2].setVisibility((isCentralMuseumUnlock && Dashboard.centralMuseumUnlocked2)?View.VISIBLE:View.GONE);
		unlockTexts[0].setVisibility((isHOUSEOFLUCKUnlock && Dashboard.houseOfLuckUnlocked2)?View.GONE:View.VISIBLE);
		unlockTexts[1].setVisibility((isCentralMuseumUnlock && Dashboard.centralMuseumUnlocked2)?View.GONE:View.VISIBLE);
		// Each highlight badge mirrors a separate Dashboard flag and does not depend on the lock
		// state.
		highlightIcons[0].setVisibility(dashboard.isCouponOpen?View.VISIBLE : View.GONE);
		highlightIcons[1].setVisibility(dashboard.canReward?View.VISIBLE : View.GONE);
		highlightIcons[2].setVisibility(dashboard.canExit?View.VISIBLE : View.GONE);
		cancelButton.setOnClickListener(view1 -> onPlayDialogClose(view1));
		
			specialFeatureDialog.show();
			
			// These flags are reset on every open, so tutorial and lock state never carry over
			// from an earlier showing of the panel.
			museumFlipped=false;
			houseOfLuckFlipped=false;
			introShown=false;

			DebugLog.log(">>DashbordDialog  isIntro "+isIntro+" Lab "+PrefrenceManager.isLaborartyIntro()+" House "+PrefrenceManager.isHouseOfLuck());
			// In intro mode the tutorial flag is set right away, and the tutorial step runs 500 ms
			// after show(), once the dialog has had time to appear. It gets the box layouts and
			// the root view so it can point at a specific box.
			if(isIntro){
				Dashboard.tutorialShowing=true;
				Dashboard.uiHandler.postDelayed(() -> showTutorialStep(step,boxes,animating,view)

				, 500);
				
			}
	}
	
	
	/*
	 * SHOW APP UPDATE POPUP
	 * */
	public void showAppUpdateDialog(boolean showUpdate) {
		// A second update prompt is never stacked on one that is already visible.
		if (appUpdateDialog != null && appUpdateDialog.isShowing())
			return;

		appUpdateDialog = new Dialog(activity, R.style.DailogTheme);
		appUpdateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		appUpdateDialog.setContentView(R.layout.app_update_popup);
		// The prompt cannot be dismissed by back or outside taps; it closes only through the
		// button handlers.
		appUpdateDialog.setCancelable(false);
		appUpdateDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		FrameLayout.LayoutParams bgParam = (FrameLayout.LayoutParams) appUpdateDialog.findViewById(R.id.background).getLayoutParams();
		bgParam.width = scaler.scaleIntByHeight(838);
		bgParam.height = scaleHeight(388);
		
	
		ImageView msgTxtImage = (ImageView) appUpdateDialog.findViewById(R.id.title);
		FrameLayout.LayoutParams msgTxtImageParam = (FrameLayout.LayoutParams) msgTxtImage.getLayoutParams();
		msgTxtImageParam.width = scaler.scaleIntByHeight(449);
		msgTxtImageParam.height = scaleHeight(218);
		msgTxtImageParam.topMargin = scaleHeight(-40);
		
		ImageView close = (ImageView) appUpdateDialog.findViewById(R.id.close);
		FrameLayout.LayoutParams closeParam = (FrameLayout.LayoutParams) close.getLayoutParams();
		// The close button is sized directly from the 720-pixel reference height, with
		// multiplication done before integer division. For example, with baseScreenHeight at 1080,
		// the width is 1080*77/720 = 115 and the top margin is 1080*-10/720 = -15.
		closeParam.width = GameHelper.baseScreenHeight * 77/720;
		closeParam.height = GameHelper.baseScreenHeight * 81/720;
		closeParam.topMargin = GameHelper.baseScreenHeight * -10/720;

		
		View centerLin = appUpdateDialog.findViewById(R.id.center_linear);
		FrameLayout.LayoutParams centerLinParam = (FrameLayout.LayoutParams) centerLin.getLayoutParams();
		// The button and message column starts 180 scaled units down, so it sits below the title
		// image, which is 218 units tall and pulled up by 40.
		centerLinParam.topMargin = scaleHeight(180);
		
		
		ImageView msgTxt = (ImageView) appUpdateDialog.findViewById(R.id.msg_txt);
		LinearLayout.LayoutParams msgTxtParam = (LinearLayout.LayoutParams) msgTxt.getLayoutParams();
		msgTxtParam.width = scaler.scaleIntByHeight(386);
		msgTxtParam.height = scaleHeight(81);
		
		View buttonsLin = appUpdateDialog.findViewById(R.id.button_linear);
		LinearLayout.LayoutParams buttonsLinParam = (LinearLayout.LayoutParams) buttonsLin.getLayoutParams();
		buttonsLinParam.topMargin=GameHelper.baseScreenHeight * 10/720;
		
		TextView yes = (TextView) appUpdateDialog.findViewById(R.id.yes);
		LinearLayout.LayoutParams yesParam = (LinearLayout.LayoutParams) yes.getLayoutParams();
		yesParam.width = scaler.scaleIntByHeight(226);
		yesParam.height = scaleHeight(75);
		// Bottom padding is scaled by width, not height, to lift the label inside the button art.
		yes.setPadding(0, 0, 0,scaler.scaleIntByW(10));
		yes.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(32f));
		yes.setTypeface(AppFonts.typeface);		
		
		TextView no = (TextView) appUpdateDialog.findViewById(R.id.no);
		LinearLayout.LayoutParams noParam = (LinearLayout.LayoutParams) no.getLayoutParams();
		noParam.width = scaler.scaleIntByHeight(226);
		noParam.height = scaleHeight(75);
		noParam.leftMargin=scaler.scaleIntByHeight(10);
		no.setPadding(0, 0, 0,scaler.scaleIntByW(10));
		no.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(32f));
		no.setTypeface(AppFonts.typeface);
		// When showUpdate is true, only the yes button shows, so the single choice is to act on
		// the prompt. Otherwise the no button is also offered, 10 scaled units to its right.
		no.setVisibility(showUpdate?View.GONE:View.VISIBLE);
		yes.setOnClickListener(view -> onRateClick(view));
		no.setOnClickListener(view -> onPopupDismiss(view));
		appUpdateDialog.show();
	}

    /*
     * Builds and shows the dashboard's pop-up dialogs (central museum, community share, leaderboard
     * unlock) and starts the dashboard's looping icon rotations. Each dialog method follows one
     * sequence: return if its dialog field is already showing, create a non-cancelable Dialog, resize
     * views through the scaler and scaleHeight, wire click listeners to handler methods of this class,
     * then call show(). The museum dialog and updateMuseumData share one way of grouping the "album"
     * JSON into rows. The museumAdapter created by the dialog is the one that later updates reach.
     */

    // Members used here but declared elsewhere in this class:
    //   private void onCloseLayoutClick(FrameLayout layout, View view)
    //   private void onSettingsCloseClick(View view)
    //   private void onMuseumClick(View view)
    //   private void onSocialFollowClick(int index, View view)
    //   private void onSocialCloseClick(View view)
    //   private void onDismissTreasure(ImageView[] views, View view)
    //   private int scaleHeight(int value)
    //   private static void showFrame(FrameLayout layout, View view)


    /**
     * Shows the central museum dialog: sizes its views, sets up the info carousel and
     * groups the "album" entries of the JSON payload into rows for the museum list.
     *
     * @param jsonMserialize JSON payload holding the "album" array.
     */
    public void showCentralMuseumDialog(String jsonMserialize) {
        DebugLog.log("CentralMuesumeDialog");
        // Re-entry guard: while the museum dialog is visible, further calls do nothing, and
        // GameHelper.isTableJoined is left untouched.
        if (centralMuseumDialog != null && centralMuseumDialog.isShowing()) return;
        // Set before the dialog is built, so it is already true if anything below throws.
        GameHelper.isTableJoined = true;

        centralMuseumDialog = new Dialog(dashboard, R.style.DailogTheme);
        // Android requires window features to be requested before setContentView, or it throws.
        centralMuseumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        centralMuseumDialog.setContentView(R.layout.central_muesum_dialoge);
        // The back key cannot dismiss the dialog. The close button, through onSettingsCloseClick, is the
        // exit that is wired here.
        centralMuseumDialog.setCancelable(false);
        centralMuseumDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        RelativeLayout background = centralMuseumDialog.findViewById(R.id.background);
        // The LayoutParams object is edited in place before show(). The first layout pass picks up
        // these sizes without a setLayoutParams call.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) background.getLayoutParams();
        params.width = scaler.scaleIntByHeight(1041);
        params.height = scaleHeight(619);

        ImageView title = centralMuseumDialog.findViewById(R.id.txt_title);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        titleParams.topMargin = scaleHeight(20);
        titleParams.width = scaler.scaleIntByHeight(390);
        titleParams.height = scaleHeight(44);

        ImageView close = centralMuseumDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) close.getLayoutParams();
        closeParams.topMargin = scaleHeight(10);
        closeParams.rightMargin = scaler.scaleIntByHeight(40);
        closeParams.width = closeParams.height = scaleHeight(66);

        ImageView btnIntro = centralMuseumDialog.findViewById(R.id.btn_intro);
        RelativeLayout.LayoutParams shareBtnParams = (RelativeLayout.LayoutParams) btnIntro.getLayoutParams();
        shareBtnParams.topMargin = scaleHeight(10);
        shareBtnParams.leftMargin = scaler.scaleIntByHeight(40);
        shareBtnParams.width = shareBtnParams.height = scaleHeight(66);

        ImageView feedback = centralMuseumDialog.findViewById(R.id.feedback);
        RelativeLayout.LayoutParams shareBtn1Params = (RelativeLayout.LayoutParams) feedback.getLayoutParams();
        shareBtn1Params.topMargin = scaleHeight(12);
        shareBtn1Params.leftMargin = scaler.scaleIntByHeight(10);
        shareBtn1Params.width = shareBtn1Params.height = scaleHeight(66);

        RecyclerView recyclerMuesum = centralMuseumDialog.findViewById(R.id.recycler_muesum);
        RelativeLayout.LayoutParams recycParams = (RelativeLayout.LayoutParams) recyclerMuesum.getLayoutParams();
        recycParams.width = scaler.scaleIntByHeight(797);
        recycParams.height = scaleHeight(440);
        recycParams.topMargin = scaleHeight(156);
        // Despite the variable name, this is a plain vertical LinearLayoutManager; each adapter
        // item is one grouped row of album entries.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(dashboard);
        recyclerMuesum.setLayoutManager(gridLayoutManager);

        FrameLayout infoFrm = centralMuseumDialog.findViewById(R.id.info_frm);

        View girlCenter = centralMuseumDialog.findViewById(R.id.info_girl);
        LinearLayout.LayoutParams girlParams = (LinearLayout.LayoutParams) girlCenter.getLayoutParams();
        girlParams.width = scaler.scaleIntByHeight(289);
        girlParams.height = scaleHeight(415);

        View parentInfo = centralMuseumDialog.findViewById(R.id.info_rel);
        LinearLayout.LayoutParams parentInfoParms = (LinearLayout.LayoutParams) parentInfo.getLayoutParams();
        parentInfoParms.width = scaler.scaleIntByHeight(672); // Width size
        parentInfoParms.height = scaleHeight(358); // Height size
        // The negative left margin pulls the info panel left inside its LinearLayout, so it
        // overlaps the view laid out before it.
        parentInfoParms.leftMargin = scaler.scaleIntByHeight(-100);
        parentInfoParms.bottomMargin = scaleHeight(20);

        View parentSub = centralMuseumDialog.findViewById(R.id.tooltip_rel_info);
        RelativeLayout.LayoutParams parentInfoSubParms = (RelativeLayout.LayoutParams) parentSub.getLayoutParams();
        parentInfoSubParms.leftMargin = scaler.scaleIntByHeight(80);
        parentInfoSubParms.rightMargin = scaler.scaleIntByHeight(40);

        TextView title2 = centralMuseumDialog.findViewById(R.id.info_title);
        RelativeLayout.LayoutParams title2Parms = (RelativeLayout.LayoutParams) title2.getLayoutParams();
        title2Parms.height = scaleHeight(60);
        title2Parms.leftMargin = title2Parms.rightMargin = scaler.scaleIntByHeight(20);
        // COMPLEX_UNIT_PX makes the scaled value a raw pixel size, so it bypasses the system
        // font-size setting.
        title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        title2.setTypeface(AppFonts.typeface);

        RecyclerView infoRecycler = centralMuseumDialog.findViewById(R.id.recycle_info);
        RelativeLayout.LayoutParams infoRecyclerParms = (RelativeLayout.LayoutParams) infoRecycler.getLayoutParams();
        infoRecyclerParms.bottomMargin = scaleHeight(20);
        infoRecycler.setAdapter(new InfoAdapter(dashboard, loader, lastClickTime));
        // A horizontal list, so the info cards scroll sideways as a carousel.
        infoRecycler.setLayoutManager(new LinearLayoutManager(dashboard, LinearLayoutManager.HORIZONTAL, false));
        infoRecycler.addItemDecoration(new GradientItemDecoration("#F15B0C", "#853F19", 6));

        // Attach the snap helper to the info carousel
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(infoRecycler);

        // A tap anywhere on the info frame hands the frame to onCloseLayoutClick. The intro button
        // below shows it again through showFrame.
        infoFrm.setOnClickListener(v -> onCloseLayoutClick(infoFrm, v));


        try {
            JSONObject scorejson = new JSONObject(jsonMserialize);
            // The array is read back to a string and parsed again by Gson into MuesumModel
            // objects. A missing "album" key throws JSONException here.
            ArrayList<MuesumModel> templist = new Gson().fromJson(String.valueOf(scorejson.getJSONArray("album")), new TypeToken<List<MuesumModel>>() {
            }.getType());
            ArrayList<ArrayList<MuesumModel>> pageList = new ArrayList<>();
            // Collects the entries of the current row until an entry closes it.
            ArrayList<MuesumModel> pageItemsList = new ArrayList<>();
            // A row is closed by the item whose column is 4 (mod 5)
            for (int i = 0; i < templist.size(); i++) {
                // Columns 0,1,2,3,4,5,6 give one row [0..4]; 5 and 6 stay in pageItemsList and are
                // never added to pageList. Column 9 also closes a row, since 9 % 5 == 4. A
                // negative column never does, because Java's % keeps the sign.
                if (templist.get(i).getColumn() % 5 == 4) {
                    pageItemsList.add(templist.get(i));
                    pageList.add(pageItemsList);
                    pageItemsList = new ArrayList<>();
                } else
                    pageItemsList.add(templist.get(i));
            }
            // The adapter gets the application context, not the dialog's context, along with the
            // shared loader, controller and scaler.
            museumAdapter = new MuseumAdapter(pageList, activity.getApplicationContext(), loader, controller, scaler);
            recyclerMuesum.setAdapter(museumAdapter);

        } catch (JSONException e) {
            // On bad JSON the failure is reported and the dialog still opens, with no adapter on
            // the museum list. Only JSONException is caught here.
            EventSender.reportExceptionAsync(dashboard, ">>DashbordDialog ", "Method-CentralMuesumeDialog", e);
            e.printStackTrace();
        }
        // These listeners are set after the try block, so they are wired even when parsing fails.
        close.setOnClickListener(v -> onSettingsCloseClick(v));

        btnIntro.setOnClickListener(v -> showFrame(infoFrm, v));

        feedback.setOnClickListener(v -> onMuseumClick(v));

        // Shown last, after every view has been sized and wired.
        centralMuseumDialog.show();
    }

    /**
     * Shows the community dialog. Of its three buttons only the one at index {@code type} is visible.
     *
     * @param type Index of the button to show.
     */
    public void showCommunityDialog(int type) {
        DebugLog.log(">>DashbordDialog type of dialog :: " + type);
        // Same re-entry guard as the museum dialog, using communityDialog.
        if (communityDialog != null && communityDialog.isShowing()) return;
        communityDialog = new Dialog(activity, R.style.DailogTheme);
        communityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        communityDialog.setContentView(R.layout.community_dialog);
        communityDialog.setCancelable(false);
        communityDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View bg = communityDialog.findViewById(R.id.bg);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bg.getLayoutParams();
        params.width = scaler.scaleIntByHeight(728);
        params.height = scaleHeight(402);

        ImageView close = communityDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) close.getLayoutParams();
        closeParams.width = closeParams.height = scaleHeight(70);
        closeParams.topMargin = scaleHeight(4);
        closeParams.rightMargin = scaler.scaleIntByHeight(6);

        TextView title = communityDialog.findViewById(R.id.title);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        titleParams.topMargin = scaleHeight(14);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34));
        title.setTypeface(AppFonts.typeface);

        View centerLayout = communityDialog.findViewById(R.id.center_lin);
        RelativeLayout.LayoutParams centralLayout = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
        centralLayout.topMargin = centralLayout.bottomMargin = scaleHeight(20);
        centralLayout.rightMargin = centralLayout.leftMargin = scaler.scaleIntByHeight(20);

        View linearLayout = communityDialog.findViewById(R.id.btn_lin);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        linearParams.topMargin = scaleHeight(20);

        // Two message views and three buttons are looked up by the names msg_txt1–2 and btn1–3, so
        // the layout must define those ids.
        final TextView[] messageTexts = new TextView[2];
        ImageView[] buttons = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            if (i < 2) {
                // getIdentifier resolves the id by name at run time; a missing name yields 0, and
                // the call on the null view then throws.
                messageTexts[i] = communityDialog.findViewById(activity.getResources().getIdentifier("msg_txt" + (i + 1), "id", activity.getPackageName()));
                messageTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
                messageTexts[i].setTypeface(AppFonts.typeface);
            }

            buttons[i] = communityDialog.findViewById(activity.getResources().getIdentifier("btn" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams ad_params = (LinearLayout.LayoutParams) buttons[i].getLayoutParams();
            ad_params.width = scaler.scaleIntByHeight(230);
            ad_params.height = scaleHeight(78);
            // Only the button whose index equals type stays visible. With type 1, btn2 shows and
            // btn1 and btn3 are GONE; a type outside 0..2 hides all three.
            buttons[i].setVisibility(i == type ? View.VISIBLE : View.GONE);
            // The lambda needs an effectively final copy of the loop index, so each button reports
            // its own index to onSocialFollowClick.
            int finalI = i;
            buttons[i].setOnClickListener(v -> onSocialFollowClick(finalI, v));
        }
        // Reads messageTexts[1], which the loop filled when i was 1.
        LinearLayout.LayoutParams line_a_params = (LinearLayout.LayoutParams) messageTexts[1].getLayoutParams();
        line_a_params.bottomMargin = line_a_params.topMargin = scaleHeight(20);

        // Handle cancel button
        close.setOnClickListener(v -> onSocialCloseClick(v));
        // The close button has been wired to onSocialCloseClick just above.
        communityDialog.show();
    }

    /**
     * Shows the leaderboard unlock dialog: two tier badges and names chosen from
     * {@code Dashboard.currentLevel}, with an arrow between them and spinning glows behind them.
     */
    public void showLeaderboardUnlockDialog() {
        // Re-entry guard on leaderboardUnlockDialog. The layout reused here is the private-table unlock
        // screen, with a leaderboard background set on its text.
        if (leaderboardUnlockDialog != null && leaderboardUnlockDialog.isShowing()) return;
        leaderboardUnlockDialog = new Dialog(activity, R.style.DailogTheme);
        leaderboardUnlockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        leaderboardUnlockDialog.setContentView(R.layout.private_table_unlock);
        leaderboardUnlockDialog.setCancelable(false);
        leaderboardUnlockDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView txt = leaderboardUnlockDialog.findViewById(R.id.unlock_txt);
        FrameLayout.LayoutParams txtParms = (FrameLayout.LayoutParams) txt.getLayoutParams();
        txtParms.width = scaler.scaleIntByHeight(1187);
        txtParms.height = scaleHeight(82);
        txtParms.topMargin = scaleHeight(100);
        txt.setBackgroundResource(R.drawable.txt_leaderboard_upgrader);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(35));
        txt.setTypeface(AppFonts.typeface);

        ImageView close = leaderboardUnlockDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) close.getLayoutParams();
        closeParams.width = scaleHeight(88);
        closeParams.height = scaleHeight(92);
        closeParams.topMargin = closeParams.rightMargin = scaleHeight(16);

        FrameLayout[] frmParent = new FrameLayout[2];
        ImageView[] treasures = new ImageView[2];
        ImageView[] glows = new ImageView[2];
        TextView[] leaderBoardTxt = new TextView[2];
        for (int i = 0; i < 2; i++) {
            // Each of the two slots looks up four views by name (lock_frmN, tableN, glowN, nameN),
            // with N being 1 or 2.
            frmParent[i] = leaderboardUnlockDialog.findViewById(activity.getResources().getIdentifier("lock_frm" + (i + 1), "id", activity.getPackageName()));
            treasures[i] = leaderboardUnlockDialog.findViewById(activity.getResources().getIdentifier("table" + (i + 1), "id", activity.getPackageName()));
            glows[i] = leaderboardUnlockDialog.findViewById(activity.getResources().getIdentifier("glow" + (i + 1), "id", activity.getPackageName()));
            leaderBoardTxt[i] = leaderboardUnlockDialog.findViewById(activity.getResources().getIdentifier("name" + (i + 1), "id", activity.getPackageName()));

            FrameLayout.LayoutParams glowsParams = (FrameLayout.LayoutParams) glows[i].getLayoutParams();
            glowsParams.width = glowsParams.height = scaleHeight(512);

            FrameLayout.LayoutParams treasuresParams = (FrameLayout.LayoutParams) treasures[i].getLayoutParams();
            treasuresParams.width = scaleHeight(228);
            treasuresParams.height = scaleHeight(237);

            LinearLayout.LayoutParams frmParentParams = (LinearLayout.LayoutParams) frmParent[i].getLayoutParams();
            // Only the outer edges get the 40-unit margin: left on the first slot, right on the
            // second.
            frmParentParams.leftMargin = scaler.scaleIntByHeight(i == 0 ? 40 : 0);
            frmParentParams.rightMargin = scaler.scaleIntByHeight(i == 0 ? 0 : 40);
            // The slots and the arrow row are made visible here, whatever their visibility is in
            // the layout.
            frmParent[i].setVisibility(View.VISIBLE);


            leaderBoardTxt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(35));
            leaderBoardTxt[i].setTypeface(AppFonts.typeface);
        }

        LinearLayout v = leaderboardUnlockDialog.findViewById(R.id.arrow);
        LinearLayout.LayoutParams vParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        vParams.leftMargin = vParams.rightMargin = scaler.scaleIntByHeight(30);
        v.setVisibility(View.VISIBLE);

        ImageView[] arrows = new ImageView[3];
        for (int i = 0; i < 3; i++) {

            arrows[i] = leaderboardUnlockDialog.findViewById(activity.getResources().getIdentifier("arrow" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrows[i].getLayoutParams();
            // The three arrows grow in steps, 53×83, 64×100 and 83×128, so the chevrons get larger
            // toward the second badge.
            switch (i) {
                case 0:
                    arrowParams.width = scaler.scaleIntByHeight(53);
                    arrowParams.height = scaleHeight(83);
                    break;
                case 1:
                    arrowParams.width = scaler.scaleIntByHeight(64);
                    arrowParams.height = scaleHeight(100);
                    break;
                case 2:
                    arrowParams.width = scaler.scaleIntByHeight(83);
                    arrowParams.height = scaleHeight(128);
                    break;
            }
        }

        // The close handler receives the glow views that the rotation below runs on.
        close.setOnClickListener(v1 -> onDismissTreasure(glows, v1));

        // Traced: when currentLevel equals level2Threshold, the first badge is bronze and the
        // second silver. When it equals goldLeaderboardLevel, the first is silver and the second
        // gold. Any other level takes the last branch of each expression.
        treasures[0].setBackgroundResource(Dashboard.currentLevel == Dashboard.level2Threshold ? R.drawable.leader_up_bronze : Dashboard.currentLevel == Dashboard.goldLeaderboardLevel ? R.drawable.leader_up_silver : R.drawable.leader_up_gold);
        treasures[1].setBackgroundResource(Dashboard.currentLevel == Dashboard.goldLeaderboardLevel ? R.drawable.leader_up_gold : R.drawable.leader_up_silver);

        // The names follow the same comparisons, so with currentLevel at level2Threshold the texts
        // read Bronze and then Silver.
        leaderBoardTxt[0].setText(Dashboard.currentLevel == Dashboard.level2Threshold ? "Bronze LeaderBoard" : Dashboard.currentLevel == Dashboard.goldLeaderboardLevel ? "Silver LeaderBoard" : "Gold LeaderBoard");
        leaderBoardTxt[1].setText(Dashboard.currentLevel == Dashboard.level2Threshold ? "Silver LeaderBoard" : "Gold LeaderBoard");

        // The dialog is shown before the rotation starts, so the glow views are already attached
        // to the window when they begin animating.
        leaderboardUnlockDialog.show();

        // The pivot is the centre of each view (0.5 of its own size), giving one full turn every
        // 3600 ms, repeated without end at a constant speed.
        Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(false);
        animation.setDuration(3600);
        // Both glows share one Animation instance and stay in step.
        glows[0].startAnimation(animation);
        glows[1].startAnimation(animation);
    }

    /**
     * Starts endless rotations on the dashboard's spin flare (clockwise) and coin icon (counter-clockwise).
     */
    public void spinDashboardIcons() {

        // One clockwise turn every 7200 ms about the view's centre, repeated without end.
        Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(7200);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(false);
        animation.setInterpolator(new LinearInterpolator());
        dashboard.luckySpinFlare.startAnimation(animation);

        // The same period with an end angle of -360, so the coin icon turns the opposite way.
        Animation animation2 = new RotateAnimation(0.0f, -360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(7200);
        animation2.setRepeatCount(Animation.INFINITE);
        animation2.setFillAfter(false);
        animation2.setInterpolator(new LinearInterpolator());
        dashboard.coinIcon.startAnimation(animation2);
    }

    /**
     * Regroups the "album" entries of the payload into rows and hands them to the museum adapter, if one exists.
     *
     * @param currentAlbumData JSON payload holding the "album" array.
     */
    public void updateMuseumData(String currentAlbumData) {
        // Groups the entries exactly as showCentralMuseumDialog does. For example, columns 3,4,8,9
        // become the rows [3,4] and [8,9].
        try {
            JSONObject scorejson = new JSONObject(currentAlbumData);
            ArrayList<MuesumModel> templist = new Gson().fromJson(String.valueOf(scorejson.getJSONArray("album")), new TypeToken<List<MuesumModel>>() {
            }.getType());
            ArrayList<ArrayList<MuesumModel>> pageList = new ArrayList<>();
            ArrayList<MuesumModel> pageItemsList = new ArrayList<>();
            // A row is closed by the item whose column is 4 (mod 5)
            for (int i = 0; i < templist.size(); i++) {
                if (templist.get(i).getColumn() % 5 == 4) {
                    pageItemsList.add(templist.get(i));
                    pageList.add(pageItemsList);
                    pageItemsList = new ArrayList<>();
                } else
                    pageItemsList.add(templist.get(i));
            }
            // Before the museum dialog has built an adapter, the parsed rows are discarded.
            if (museumAdapter != null)
                museumAdapter.updateItems(pageList);
        } catch (JSONException e) {
            // Failures are reported with the activity as context. The existing adapter keeps its
            // earlier rows.
            EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "Method-UpdateMuesuemData", e);
            e.printStackTrace();
        }
    }

    /*
     * Builds and shows four modal popups for the dashboard: a private-room code entry, a VIP
     * table-unlock screen, a generic two-button alert and a watch-video reward prompt. Each show
     * method follows the same path. It returns early if its own dialog field is still showing.
     * Otherwise it inflates a fresh Dialog into that field, sizes each view from fixed design numbers,
     * wires clicks to handler methods and then shows it. The activity, scaler, click logger and
     * dashboard fields are shared by every method and must be set before any popup is built.
     */

    /*
     * Keeps one field per popup, so each popup's isShowing state can be checked and its handlers can
     * dismiss it; a field always points at the most recently built instance.
     */


    /**
     * Shows the private-room code entry. The typed code is never read here; the EditText itself is
     * handed to onSendCodeClick, so the text is read when the button is pressed.
     */
    public void showPrivateCodeDialog() {
        // Prevents a second copy from stacking on top while the first is still on screen.
        if ((privateCodeDialog != null) && (privateCodeDialog.isShowing())) {
            return;
        }
        privateCodeDialog = new Dialog(activity, R.style.DailogTheme);
        privateCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        privateCodeDialog.setContentView(R.layout.private_code_room);

        // Back key and outside taps cannot close it, so the close button's onCodeCloseClick is
        // the only way out besides the redeem handler.
        privateCodeDialog.setCancelable(false);
        Window window = privateCodeDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.PauseDialogAnimation;
        View dl = privateCodeDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) dl.getLayoutParams();
        // Widths and horizontal margins go through scaler.scaleIntByHeight, while heights and
        // vertical margins go through scaleHeight. The 711 by 394 background therefore scales
        // along both axes from one set of design numbers.
        lParams.width = scaler.scaleIntByHeight(711);
        lParams.height = scaleHeight(394);

        TextView tem = (TextView) privateCodeDialog.findViewById(R.id.title);
        lParams = (FrameLayout.LayoutParams) tem.getLayoutParams();
        lParams.topMargin = scaleHeight(20);
        // Sizes are set in COMPLEX_UNIT_PX because scaleByDisplayX already returns pixels; a sp or
        // dp unit would scale the value a second time by density.
        tem.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(48));
        tem.setTypeface(AppFonts.typeface);

        ImageView close_btn = (ImageView) privateCodeDialog.findViewById(R.id.close);
        lParams = (FrameLayout.LayoutParams) close_btn.getLayoutParams();
        lParams.width = scaleHeight(66);
        lParams.height = scaleHeight(70);
        // Negative margins push the close button past the top-right corner of its parent.
        lParams.topMargin = scaleHeight(-16);
        lParams.rightMargin = scaler.scaleIntByHeight(-16);

        close_btn.setOnClickListener(v -> onCodeCloseClick(v));

        LinearLayout linear_lay = (LinearLayout) privateCodeDialog.findViewById(R.id.center_linear);
        FrameLayout.LayoutParams frmlParams = (FrameLayout.LayoutParams) linear_lay.getLayoutParams();
        frmlParams.topMargin = scaleHeight(110);
        frmlParams.bottomMargin = scaleHeight(40);

        TextView tempTv = (TextView) privateCodeDialog.findViewById(R.id.title_txt1);
        tempTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        tempTv.setTypeface(AppFonts.typeface);

        // Declared final so the click lambda below can capture it.
        final EditText code = (EditText) privateCodeDialog.findViewById(R.id.enter_code_txt);
        LinearLayout.LayoutParams Lp = (LinearLayout.LayoutParams) code.getLayoutParams();
        Lp.width = scaler.scaleIntByHeight(264);
        Lp.height = scaleHeight(60);
        Lp.topMargin = scaleHeight(30);
        code.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        code.setTypeface(AppFonts.typeface);

        final TextView yesBtn = (TextView) privateCodeDialog.findViewById(R.id.yes);
        Lp = (LinearLayout.LayoutParams) yesBtn.getLayoutParams();
        Lp.topMargin = scaleHeight(30);
        Lp.width = scaler.scaleIntByHeight(186);
        Lp.height = scaleHeight(76);
        yesBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        yesBtn.setTypeface(AppFonts.typeface);
        yesBtn.setPadding(0, 0, 0, scaleHeight(4));
        yesBtn.setOnClickListener(v -> onSendCodeClick(code, v));

        privateCodeDialog.show();
    }

    /**
     * Shows the old and new VIP table side by side. body_string must be JSON with a "data" object
     * carrying integer "vipLevel" and "newLevel" fields.
     */
    public void showTableUnlockDialog(String body_string) {
        if ((tableUnlockDialog != null) && (tableUnlockDialog.isShowing())) {
            return;
        }
        tableUnlockDialog = new Dialog(activity, R.style.DailogTheme);
        tableUnlockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tableUnlockDialog.setContentView(R.layout.private_table_unlock);
        tableUnlockDialog.setCancelable(false);
        Window window = tableUnlockDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.PauseDialogAnimation;

        TextView unlock_txt = (TextView) tableUnlockDialog.findViewById(R.id.unlock_txt);
        FrameLayout.LayoutParams frmLp = (FrameLayout.LayoutParams) unlock_txt.getLayoutParams();
        frmLp.width = scaler.scaleIntByHeight(1092);
        frmLp.height = scaleHeight(84);
        frmLp.topMargin = scaleHeight(100);
        unlock_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(35));
        unlock_txt.setTypeface(AppFonts.typeface);

        ImageView back_btn = (ImageView) tableUnlockDialog.findViewById(R.id.close);
        frmLp = (FrameLayout.LayoutParams) back_btn.getLayoutParams();
        frmLp.width = scaleHeight(88);
        frmLp.height = scaleHeight(92);
        // Chained assignment sets both the top and right margins to the same scaled 16.
        frmLp.topMargin = frmLp.rightMargin = scaleHeight(16);

        final FrameLayout free_lay[] = new FrameLayout[2];
        final ImageView mainIcon[] = new ImageView[2];
        final ImageView glow[] = new ImageView[2];
        final TextView vipTxt[] = new TextView[2];
        // Index 0 is the column for the old level and index 1 the column for the new level; views
        // are looked up by name, for example "lock_frm1" and "table2".
        for (int i = 0; i < mainIcon.length; i++) {
            // getIdentifier returns 0 when the layout has no such id, and findViewById then
            // returns null; the layout must therefore define lock_frm1..2, table1..2, glow1..2 and
            // name1..2.
            free_lay[i] = (FrameLayout) tableUnlockDialog.findViewById(activity.getResources().getIdentifier("lock_frm" + (i + 1), "id", activity.getPackageName()));
            mainIcon[i] = (ImageView) tableUnlockDialog.findViewById(activity.getResources().getIdentifier("table" + (i + 1), "id", activity.getPackageName()));
            glow[i] = (ImageView) tableUnlockDialog.findViewById(activity.getResources().getIdentifier("glow" + (i + 1), "id", activity.getPackageName()));
            vipTxt[i] = (TextView) tableUnlockDialog.findViewById(activity.getResources().getIdentifier("name" + (i + 1), "id", activity.getPackageName()));

            FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) glow[i].getLayoutParams();
            lParams.width = lParams.height = scaleHeight(512);
            lParams = (FrameLayout.LayoutParams) mainIcon[i].getLayoutParams();
            lParams.width = lParams.height = scaleHeight(292);

            LinearLayout.LayoutParams Lp = (LinearLayout.LayoutParams) free_lay[i].getLayoutParams();
            // Only the outer side of each column gets the 40 margin: the left of the first column
            // and the right of the second. This keeps the pair symmetric around the arrows between
            // them.
            Lp.leftMargin = scaler.scaleIntByHeight((i == 0) ? 40 : 0);
            Lp.rightMargin = scaler.scaleIntByHeight((i == 0) ? 0 : 40);
            free_lay[i].setVisibility(View.VISIBLE);
            vipTxt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(35));
            vipTxt[i].setTypeface(AppFonts.typeface);
        }

        LinearLayout arrow_lin = (LinearLayout) tableUnlockDialog.findViewById(R.id.arrow);
        LinearLayout.LayoutParams Lp = (LinearLayout.LayoutParams) arrow_lin.getLayoutParams();
        Lp.rightMargin = Lp.leftMargin = scaler.scaleIntByHeight(30);
        arrow_lin.setVisibility(View.VISIBLE);

        // The three arrows grow in steps, from 53x83 to 64x100 to 83x128.
        ImageView arrow[] = new ImageView[3];
        for (int i = 0; i < arrow.length; i++) {
            arrow[i] = (ImageView) tableUnlockDialog.findViewById(activity.getResources().getIdentifier("arrow" + (i + 1), "id", activity.getPackageName()));
            Lp = (LinearLayout.LayoutParams) arrow[i].getLayoutParams();
            switch (i) {
                case 0:
                    Lp.width = scaler.scaleIntByHeight(53);
                    Lp.height = scaleHeight(83);
                    break;
                case 1:
                    Lp.width = scaler.scaleIntByHeight(64);
                    Lp.height = scaleHeight(100);
                    break;
                case 2:
                    Lp.width = scaler.scaleIntByHeight(83);
                    Lp.height = scaleHeight(128);
                    break;
            }
        }

        // The glows rotate forever, so the close handler clears their animations before
        // dismissing.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.playButtonClickSound();
                if (glow[0].getAnimation() != null) {
                    glow[0].clearAnimation();
                }
                if (glow[1].getAnimation() != null) {
                    glow[1].clearAnimation();
                }
                tableUnlockDialog.dismiss();
            }
        });


        // These defaults are not used for views; if parsing fails, the icons and labels keep
        // whatever the layout inflated.
        int oldVip = 0, newVip = 1;
        try {
            JSONObject dataJ = new JSONObject(body_string);
            dataJ = dataJ.getJSONObject("data");
            // The data is one-based and the arrays are zero-based, so "vipLevel": 3 selects
            // rankIcons[2] and labels2[2].
            oldVip = dataJ.getInt("vipLevel") - 1;
            newVip = dataJ.getInt("newLevel") - 1;
            mainIcon[0].setBackgroundResource(rankIcons[oldVip]);
            mainIcon[1].setBackgroundResource(rankIcons[newVip]);
            vipTxt[0].setText(labels2[oldVip]);
            vipTxt[1].setText(labels2[newVip]);
        } catch (final JSONException e) {
            EventSender.reportExceptionAsync(activity.getApplicationContext(), ">>DashbordDialog ", "UpdateVipLevel", e);
            e.printStackTrace();
        }

        // The dialog is shown before the glows start, so the animation begins on attached views.
        tableUnlockDialog.show();

        // A full turn around each glow's centre every 3600 ms at constant speed, repeating
        // endlessly. One instance drives both glows, so they turn in step.
        Animation rotateAnimation2 = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation2.setRepeatCount(Animation.INFINITE);
        rotateAnimation2.setInterpolator(new LinearInterpolator());
        rotateAnimation2.setFillAfter(false);
        rotateAnimation2.setDuration(3600);
        glow[0].startAnimation(rotateAnimation2);
        glow[1].startAnimation(rotateAnimation2);
    }

    /**
     * Shows a generic confirm popup. eType and geid are not used while building; they are only
     * passed on to the two click handlers.
     */
    public void showAlertPopup(String title, String msg, String yesText, final String noText, final int eType, final int geid) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog = new Dialog(activity, R.style.DailogTheme);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_popup);
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.PauseDialogAnimation;
        View dl = alertDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) dl.getLayoutParams();
        lParams.width = scaler.scaleIntByHeight(711);
        lParams.height = scaleHeight(394);
        TextView tem = (TextView) alertDialog.findViewById(R.id.title);
        lParams = (FrameLayout.LayoutParams) tem.getLayoutParams();
        lParams.topMargin = scaleHeight(16);
        tem.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(42));
        tem.setTypeface(AppFonts.typeface);

        ImageView close_btn = (ImageView) alertDialog.findViewById(R.id.close);
        lParams = (FrameLayout.LayoutParams) close_btn.getLayoutParams();
        lParams.width = scaleHeight(86);
        lParams.height = scaleHeight(90);

        lParams.topMargin = scaleHeight(-16);
        lParams.rightMargin = scaler.scaleIntByHeight(-16);
        View linear_lay = alertDialog.findViewById(R.id.center_linear);
        FrameLayout.LayoutParams frmlParams = (FrameLayout.LayoutParams) linear_lay.getLayoutParams();
        // Pushes the message and button column below the title.
        frmlParams.topMargin = scaleHeight(70);

        // Declared final for capture, although the lambdas below do not reference it.
        final TextView msgTxt = (TextView) alertDialog.findViewById(R.id.msg);
        LinearLayout.LayoutParams Lp = (LinearLayout.LayoutParams) msgTxt.getLayoutParams();
        Lp.width = scaler.scaleIntByHeight(650);
        Lp.height = scaleHeight(205);
        msgTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        msgTxt.setTypeface(AppFonts.typeface);

        final TextView noBtn = (TextView) alertDialog.findViewById(R.id.no);
        Lp = (LinearLayout.LayoutParams) noBtn.getLayoutParams();
        Lp.width = scaler.scaleIntByHeight(161);
        Lp.height = scaleHeight(72);
        noBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        noBtn.setTypeface(AppFonts.typeface);
        noBtn.setPadding(0, 0, 0, scaleHeight(6));

        final TextView yesBtn = (TextView) alertDialog.findViewById(R.id.yes);
        Lp = (LinearLayout.LayoutParams) yesBtn.getLayoutParams();
        Lp.width = scaler.scaleIntByHeight(161);
        Lp.height = scaleHeight(72);
        yesBtn.setTypeface(AppFonts.typeface);
        yesBtn.setPadding(0, 0, 0, scaleHeight(6));
        // Yes goes to onLeaveConfirmClick and No to onConfirmClick; each receives the geid and eType
        // given to this call.
        yesBtn.setOnClickListener(v -> onLeaveConfirmClick(geid, eType, v));
        noBtn.setOnClickListener(v -> onConfirmClick(geid, eType, v));

        // Texts are applied after sizing; the No button is made visible explicitly in case the
        // layout hides it.
        tem.setText(title);
        yesBtn.setText(yesText);
        noBtn.setText(noText);
        noBtn.setVisibility(View.VISIBLE);
        msgTxt.setText(msg);
        // Shown through PrefrenceManager.showSafely, unlike the other popups here, which call
        // show() directly.
        PrefrenceManager.showSafely(alertDialog);
    }

    /**
     * Shows the watch-video reward prompt. Whether the video button works depends on
     * GameHelper.lastVideoTime being 0 at build time.
     */
    public void showVideoTutorialDialog() {
        if (videoTutorialDialog != null && videoTutorialDialog.isShowing()) {
            return;
        }
        videoTutorialDialog = new Dialog(activity, R.style.DailogTheme);
        videoTutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        videoTutorialDialog.setContentView(R.layout.video_tutorial);
        videoTutorialDialog.setCancelable(false);
        Window window = videoTutorialDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.PauseDialogAnimation;
        View dl = videoTutorialDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) dl.getLayoutParams();
        lParams.width = scaler.scaleIntByHeight(846);
        lParams.height = scaleHeight(513);
        bannerImage = (ImageView) videoTutorialDialog.findViewById(R.id.txt);
        lParams = (FrameLayout.LayoutParams) bannerImage.getLayoutParams();
        lParams.width = scaler.scaleIntByHeight(505);
        lParams.height = scaleHeight(96);
        View linear_lay = videoTutorialDialog.findViewById(R.id.center_lin);
        FrameLayout.LayoutParams frmlParams = (FrameLayout.LayoutParams) linear_lay.getLayoutParams();
        frmlParams.topMargin = scaleHeight(140);

        TextView tem = (TextView) videoTutorialDialog.findViewById(R.id.title);
        tem.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        tem.setTypeface(AppFonts.typeface);

        //Checkbox , Message
        linear_lay = videoTutorialDialog.findViewById(R.id.check_lin);
        LinearLayout.LayoutParams Lp = (LinearLayout.LayoutParams) linear_lay.getLayoutParams();
        Lp.topMargin = scaleHeight(40);
        CheckBox checkBox = (CheckBox) videoTutorialDialog.findViewById(R.id.check_box);
        Lp = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
        Lp.width = scaler.scaleIntByHeight(38);
        Lp.height = scaleHeight(34);
        TextView msg_txt = (TextView) videoTutorialDialog.findViewById(R.id.msg_txt);
        Lp = (LinearLayout.LayoutParams) msg_txt.getLayoutParams();
        Lp.leftMargin = scaler.scaleIntByHeight(10);
        msg_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36));
        msg_txt.setTypeface(AppFonts.typeface);

        //Buttons
        linear_lay = videoTutorialDialog.findViewById(R.id.btn_lin);
        Lp = (LinearLayout.LayoutParams) linear_lay.getLayoutParams();
        Lp.topMargin = scaleHeight(30);
        // The two pointer images are found by name as l1 and l2 and bounce beside the video
        // button.
        final ImageView l[] = new ImageView[2];
        for (int i = 0; i < l.length; i++) {
            l[i] = (ImageView) videoTutorialDialog.findViewById(activity.getResources().getIdentifier("l" + (i + 1), "id", activity.getPackageName()));
            Lp = (LinearLayout.LayoutParams) l[i].getLayoutParams();
            Lp.width = scaler.scaleIntByHeight(96);
            Lp.height = scaleHeight(70);
        }
        infoLayout = (RelativeLayout) videoTutorialDialog.findViewById(R.id.video_btn_frm);
        Lp = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
        Lp.width = scaler.scaleIntByHeight(377);
        Lp.height = scaleHeight(142);
        Lp.rightMargin = Lp.leftMargin = scaler.scaleIntByHeight(30);
        backgroundImage = (ImageView) videoTutorialDialog.findViewById(R.id.video_icon);
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
        rlParams.width = scaler.scaleIntByHeight(166);
        rlParams.height = scaleHeight(167);

        messageText = (MagicTextView) videoTutorialDialog.findViewById(R.id.watch_video_txt);
        rlParams = (RelativeLayout.LayoutParams) messageText.getLayoutParams();
        rlParams.leftMargin = scaler.scaleIntByHeight(20);
        messageText.setTypeface(AppFonts.typeface);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(50));
        // The two start offsets differ only in the sign of the value passed to scaleIntByHeight.
        // The second argument is 0, so both images move horizontally back to their laid-out
        // position.
        TranslateAnimation lTransAnimi = new TranslateAnimation(-scaler.scaleIntByHeight(-10), 0, 0, 0);
        lTransAnimi.setFillAfter(false);
        lTransAnimi.setInterpolator(new BounceInterpolator());
        lTransAnimi.setDuration(300);
        // Repeating without end in REVERSE mode, each image bounces back and forth every 300 ms
        // until cleared.
        lTransAnimi.setRepeatCount(Animation.INFINITE);
        lTransAnimi.setRepeatMode(Animation.REVERSE);
        TranslateAnimation rTransAnimi = new TranslateAnimation(-scaler.scaleIntByHeight(10), 0, 0, 0);
        rTransAnimi.setFillAfter(false);
        rTransAnimi.setInterpolator(new BounceInterpolator());
        rTransAnimi.setDuration(300);
        rTransAnimi.setRepeatCount(Animation.INFINITE);
        rTransAnimi.setRepeatMode(Animation.REVERSE);
        l[0].startAnimation(lTransAnimi);
        l[1].startAnimation(rTransAnimi);
        // The button is enabled only when lastVideoTime is 0. Its state is fixed when the dialog
        // is built and is not updated by anything here afterwards.
        infoLayout.setEnabled(GameHelper.lastVideoTime == 0);
        infoLayout.setOnClickListener(v -> onWatchVideo(v));

        // dashboard.videoTaskDone chooses between the waiting message and the prompt to watch.
        tem.setText(dashboard.videoTaskDone ? "Please wait for the next video ads task." : "Complete Your Lucky Spin task By Watching video.");
        messageText.setText("Watch\nVideo");
        DebugLog.log(">>DashbordDialog Startrewad timer 3" + (GameHelper.lastVideoTime == 0));
        // Hides the checkbox row, leaving only the title, pointers and video button.
        videoTutorialDialog.findViewById(R.id.check_lin).setVisibility(View.GONE);

        ImageView close_btn = (ImageView) videoTutorialDialog.findViewById(R.id.close_btn);
        lParams = (FrameLayout.LayoutParams) close_btn.getLayoutParams();
        lParams.height = lParams.width = scaleHeight(78);
        lParams.rightMargin = lParams.topMargin = scaleHeight(30);

        // The close button does not dismiss here; it delegates to onShowNotice.
        close_btn.setOnClickListener(v -> onShowNotice(v));

        // The icon is animated only under the same lastVideoTime == 0 condition that enables the
        // button.
        if (GameHelper.lastVideoTime == 0)
            animateIcon(backgroundImage);
        videoTutorialDialog.show();
    }

    /*
     * Builds and shows the dashboard's modal dialogs: a win or loss result, a scrolling rules list and
     * a gold purchase summary, plus a countdown label and an installed-

    /*
     * Holds no Activity of its own: activity, scaler, controller, loader, ruleList and boxButtons must
     * all be set before any show method runs, or the first use throws a NullPointerException.
     */


    /**
     * won is signed: a positive value selects the win texts, and zero or a negative value selects
     * the loss texts.
     */
    public void showWinLossDialog(long won) {
        // Returning while the previous result dialog is visible stops a second call from stacking
        // a duplicate window over it.
        if (winLossDialog != null && winLossDialog.isShowing()) {
            return;
        }
        DebugLog.log(">>DashbordDialog  winloos chips " + won);
        winLossDialog = new Dialog(activity, R.style.DailogTheme);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        winLossDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        winLossDialog.setContentView(R.layout.win_loss);
        // Back presses and taps outside do nothing, so the close button and the box buttons are
        // the only exits.
        winLossDialog.setCancelable(false);
        // requireNonNull fails fast here instead of letting a null window cause a
        // NullPointerException on the attributes chain.
        Objects.requireNonNull(winLossDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView mTitle = winLossDialog.findViewById(R.id.invite_play_txt);

        // Each cast requires this view's parent in the layout to be the matching layout type;
        // otherwise a ClassCastException is thrown.
        FrameLayout.LayoutParams mTitleg = (FrameLayout.LayoutParams) mTitle.getLayoutParams();
        mTitleg.width = scaler.scaleIntByHeight(846);
        mTitleg.height = scaleHeight(181);
        mTitle.setTypeface(AppFonts.typeface);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(46));
        mTitle.setPadding(0, scaleHeight(28), 0, 0);

        ImageView closeBtn = winLossDialog.findViewById(R.id.close);

        FrameLayout.LayoutParams paramsss = (FrameLayout.LayoutParams) closeBtn.getLayoutParams();
        // Both sides of the close button come from scaleHeight, so its width and height scale by
        // the same factor and keep their proportion.
        paramsss.width = scaleHeight(88);
        paramsss.height = scaleHeight(92);
        paramsss.topMargin = scaleHeight(16);
        paramsss.rightMargin = scaler.scaleIntByHeight(16);

        View half_lin = winLossDialog.findViewById(R.id.center_lin);
        LinearLayout.LayoutParams half_linP = (LinearLayout.LayoutParams) half_lin.getLayoutParams();
        half_linP.topMargin = scaleHeight(-100);

        View chips_lin = winLossDialog.findViewById(R.id.chips_linear);
        LinearLayout.LayoutParams chips_lp = (LinearLayout.LayoutParams) chips_lin.getLayoutParams();
        chips_lp.leftMargin = scaler.scaleIntByHeight(16);

        TextView mWontxt = winLossDialog.findViewById(R.id.won_txt);
        mWontxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(50));
        mWontxt.setTypeface(AppFonts.typeface);

        View mchipIcon = winLossDialog.findViewById(R.id.chip_icon);

        LinearLayout.LayoutParams mchipIconG = (LinearLayout.LayoutParams) mchipIcon.getLayoutParams();
        mchipIconG.width = scaleHeight(57);
        mchipIconG.height = scaleHeight(60);
        mchipIconG.leftMargin = scaler.scaleIntByHeight(10);
        mchipIconG.topMargin = scaleHeight(10);

        TextView mWinChips = winLossDialog.findViewById(R.id.loss_chips);

        LinearLayout.LayoutParams mWinChipsG = (LinearLayout.LayoutParams) mWinChips.getLayoutParams();
        mWinChipsG.leftMargin = scaler.scaleIntByHeight(10);

        mWinChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(50));
        mWinChips.setTypeface(AppFonts.typeface);

        // Fixed at three entries, matching the box1 to box3 ids that the layout is expected to
        // define.
        FrameLayout[] boxes = new FrameLayout[3];
        TextView[] texts = new TextView[3];
        ImageView[] images = new ImageView[3];

        // Bounded by boxButtons.length rather than 3, so a longer boxButtons array would overrun
        // these arrays.
        for (int i = 0; i < boxButtons.length; i++) {

            // getIdentifier builds names such as box1, title2 and btn3 at runtime; a missing id
            // yields 0, findViewById then returns null, and the next getLayoutParams call throws.
            boxes[i] = winLossDialog.findViewById(activity.getResources().getIdentifier("box" + (i + 1), "id", activity.getPackageName()));
            texts[i] = winLossDialog.findViewById(activity.getResources().getIdentifier("title" + (i + 1), "id", activity.getPackageName()));
            images[i] = winLossDialog.findViewById(activity.getResources().getIdentifier("icon" + (i + 1), "id", activity.getPackageName()));
            boxButtons[i] = winLossDialog.findViewById(activity.getResources().getIdentifier("btn" + (i + 1), "id", activity.getPackageName()));

            LinearLayout.LayoutParams boxG = (LinearLayout.LayoutParams) boxes[i].getLayoutParams();
            boxG.width = scaler.scaleIntByHeight(316);
            boxG.height = scaleHeight(423);
            // Only index 2 gets a gap: boxes 0 and 1 get a left margin of 0 and box 2 gets
            // scaleIntByHeight(30).
            boxG.leftMargin = i > 1 ? scaler.scaleIntByHeight(30) : scaler.scaleIntByHeight(0);

            FrameLayout.LayoutParams textsG = (FrameLayout.LayoutParams) texts[i].getLayoutParams();
            textsG.topMargin = scaleHeight(10);
            texts[i].setTypeface(AppFonts.typeface);
            texts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(35));

            FrameLayout.LayoutParams imagesG = (FrameLayout.LayoutParams) images[i].getLayoutParams();
            imagesG.width = scaleHeight(208);
            imagesG.height = scaleHeight(210);
            imagesG.bottomMargin = scaleHeight(16);

            FrameLayout.LayoutParams boxButtonsG = (FrameLayout.LayoutParams) boxButtons[i].getLayoutParams();
            boxButtonsG.width = scaler.scaleIntByHeight(304);
            boxButtonsG.height = scaleHeight(66);
            boxButtonsG.bottomMargin = scaleHeight(16);
            boxButtons[i].setTypeface(AppFonts.typeface);
            boxButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));

            // The lambda needs an effectively final copy of the loop index, so each button passes
            // its own position 0, 1 or 2 to onCardSelected along with the clicked view.
            int finalI = i;
            boxButtons[i].setOnClickListener(v -> onCardSelected(finalI, v));
        }
        // The layout edits above are made before show(), so they take effect in the first layout
        // pass without an explicit requestLayout.
        closeBtn.setOnClickListener(this::onDismissGameDialog);

        // For example, won = -2500 takes the loss branch, and Math.abs below still shows the
        // formatted amount of 2500.
        if (won > 0) {
            mTitle.setText(activity.getString(R.string.you_win));
            mWontxt.setText(activity.getString(R.string.you_have_win));
        } else {
            mTitle.setText(activity.getString(R.string.you_loss));
            mWontxt.setText(activity.getString(R.string.you_have_loss));
        }
        mWinChips.setText(PrefrenceManager.formatCompact(Math.abs(won)));
        winLossDialog.show();
    }

    /**
     * seconds picks one of three displays: a static day count, a static hours text, or a live
     * timer that ticks each second for one hour or less.
     */
    public void showCountdown(long seconds, TextView countdownTxt) {

        // While Dashboard.lastTapTime is 0 the method only logs; it neither cancels the running
        // timer nor touches the label.
        if (Dashboard.lastTapTime == 0) {
            DebugLog.log(">>DashbordDialog Dashboard.GinMasterTimerSec :: ");
            return;
        }

        DebugLog.log(">>DashbordDialog Dashboard.GinMasterTimerSec :: " + seconds);
        // Cancelling first stops an older timer from overwriting the label after a shorter
        // duration is shown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The test is strict, so exactly 86400 seconds falls through to the hours branch.
        if (seconds > 86400L) {

            long days = seconds / 86400;
            // Evaluated left to right, days + 1 adds as numbers before the string join; 90000
            // seconds gives 90000 / 86400 = 1, so the label reads "2 DAY".
            countdownTxt.setText(days + 1 + " DAY");
        } else if (seconds > 3600) {
            // No timer is started in this branch, so the label stays fixed until the method is
            // called again.
            long millis = seconds * 1000;
            countdownTxt.setText(GameHelper.formatRemainingTime(millis));
        } else {
            // The interval is 1000 ms, so onTick refreshes the label about once per second with
            // the remaining milliseconds.
            countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
                public void onTick(long millisUntilFinished) {
                    countdownTxt.setText("" + formatTime(millisUntilFinished));

                }

                // When the countdown ends the label is hidden rather than shown at zero, and the
                // later branches never make it visible again.
                public void onFinish() {
                    countdownTxt.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    /**
     * exitDialog is the field that holds this rules dialog, and its isShowing check keeps a second
     * copy from opening.
     */
    public void showGameRuleDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        // Clearing first keeps repeated openings from appending the eighteen rules again after the
        // ones already in the list.
        ruleList.clear();
        ruleList.add("Mindi is Team base card Game, It requires 4 players' means 2 teams (2 person in each team in 1 or 2 deck). The player who sit on your opposite side will become your partner.");
        ruleList.add("The game will be play with 1, 2 or 3 deck.");
        ruleList.add("In one deck there are 52 standard cards are use.");
        ruleList.add("In two deck there are 52 cards are used. 4 cards of 8 and 8 cards of 9, 10, J, Q, K & A.");
        ruleList.add("In three deck there are 78 cards are used. 6 cards of 8 and 12 cards of 9, 10, J, Q, K & A.");
        ruleList.add("There are two modes Hide and Katte.");
        ruleList.add("Hide Mode : Each players have deal 13 cards to play game. The winner of trump selection round will hide one card as Supreme color card.");
        ruleList.add("Everyone will play one card when their turn come.");
        ruleList.add("If there are two Ace (Or any other) in played trick then person who played last Ace will win that Hand.");
        ruleList.add("Everybody has follow the first throw card suit.");
        ruleList.add("If the player who have not that suit color card and supreme card is not declared, the player who hide the card he/she open the card and declared as a supreme suit.");
        ruleList.add("In Katte Mode HUKAM, Player have chance to decide her/his own choice supreme suit color.");
        ruleList.add("The person who called open supreme color card must have to play any supreme color card in that trick. Player can play any card in case of no supreme color card.");
        ruleList.add("Supreme color Card : You can use supreme color suit when you have no playing suit color. Supreme color cards have a more weighted card compare to all other cards. If 2 or more player throw supreme card in same trick than Highest supreme card will win the trick.");
        ruleList.add("If you have don't the playing suit and you have also don't the supreme color card than you can play with any card which you have to complete your turn.");
        ruleList.add("Mindi(10 Any Suits) is more priority card in the game. At the end of the game team with high number of mindi will win the game.");
        ruleList.add("MindiCoat : If Any team will get all the mindi in the game is called Mindi Coat. The winner team of mindi coat will give double chips and loser team have to pay penalty for no mindi.");
        ruleList.add("Play smartly, Keep your eyes open and see on playing card to become a pro mindi player.");
        exitDialog = new Dialog(activity, R.style.DailogTheme);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.game_rule_dialog);
        exitDialog.setCancelable(false);
        Objects.requireNonNull(exitDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView mTitle = exitDialog.findViewById(R.id.invite_play_txt);

        FrameLayout.LayoutParams mTitleg = (FrameLayout.LayoutParams) mTitle.getLayoutParams();
        mTitleg.height = scaleHeight(181);
        mTitleg.width = scaler.scaleIntByHeight(846);
        mTitle.setPadding(0, scaleHeight(28), 0, 0);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(46));
        mTitle.setTypeface(AppFonts.typeface);

        ImageView closeBtn = exitDialog.findViewById(R.id.close);

        FrameLayout.LayoutParams paramsss = (FrameLayout.LayoutParams) closeBtn.getLayoutParams();
        paramsss.width = scaleHeight(88);
        paramsss.height = scaleHeight(92);
        paramsss.topMargin = scaleHeight(16);
        paramsss.rightMargin = scaler.scaleIntByHeight(16);

        RecyclerView rule_recy = exitDialog.findViewById(R.id.recy_game_rule);

        RelativeLayout.LayoutParams ruleG = (RelativeLayout.LayoutParams) rule_recy.getLayoutParams();
        ruleG.topMargin = scaleHeight(-40);

        closeBtn.setOnClickListener(this::onGiftClose);
        // The adapter receives the shared ruleList itself, filled just above, so the rows show the
        // rules in the order they were added.
        Dashboard.MiniGameAdapter myAdapter = new Dashboard.MiniGameAdapter(ruleList, activity, scaler);
        rule_recy.setLayoutManager(new LinearLayoutManager(activity));
        rule_recy.setAdapter(myAdapter);

        exitDialog.show();
    }

    /**
     * Each amount decides whether its pack appears: gold1, gems2 and purchase2 show their pack
     * only when nonzero, while the second and fifth packs are always shown.
     */
    public void showGoldPurchaseDialog(
            long gold1, long gold2, long gems2, long purchase, long purchase2) {

        if (cancelDialog != null && cancelDialog.isShowing()) {

            return;
        }
        // controller is notified before the dialog is built, and loader is told just before
        // show(), so both calls run only when the early return is not taken.
        controller.playPopupSound();
        cancelDialog = new Dialog(activity, R.style.DailogTheme);
        cancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelDialog.setContentView(R.layout.gold_purchase);
        cancelDialog.setCancelable(false);
        Objects.requireNonNull(cancelDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View title_lin = cancelDialog.findViewById(R.id.title);

        LinearLayout.LayoutParams title_linG = (LinearLayout.LayoutParams) title_lin.getLayoutParams();
        title_linG.width = scaler.scaleIntByHeight(570);
        title_linG.height = scaleHeight(56);

        View data_lin = cancelDialog.findViewById(R.id.data_linear);

        LinearLayout.LayoutParams data_linG = (LinearLayout.LayoutParams) data_lin.getLayoutParams();
        data_linG.topMargin = scaleHeight(20);

        // Seven packs and titles but only five icons and chip labels; the inner branch fills the
        // smaller arrays for indices 0 to 4 only.
        RelativeLayout[] purchase_pack = new RelativeLayout[7];
        ImageView[] purchase_pack_icon = new ImageView[5];
        TextView[] purchase_pack_title = new TextView[7];
        TextView[] purchase_pack_chips = new TextView[5];

        // Every pack starts hidden, so only the packs the later code turns visible appear.
        for (int i = 0; i < purchase_pack.length; i++) {

            purchase_pack[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("purchase_pack" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams purchase_pack_g = (LinearLayout.LayoutParams) purchase_pack[i].getLayoutParams();
            purchase_pack_g.width = scaler.scaleIntByHeight(210);
            purchase_pack_g.height = scaleHeight(252);
            // The first pack has no left margin and each later pack is offset by scaleIntByHeight(20).
            purchase_pack_g.leftMargin = i > 0 ? scaler.scaleIntByHeight(20) : scaler.scaleIntByHeight(0);
            purchase_pack[i].setVisibility(View.GONE);

            purchase_pack_title[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("title" + (i + 1), "id", activity.getPackageName()));
            purchase_pack_title[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34));
            purchase_pack_title[i].setTypeface(AppFonts.typeface);

            // Without this bound, indices 5 and 6 would write past the five-element icon and chip
            // arrays.
            if (i < purchase_pack_icon.length) {

                purchase_pack_icon[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("icon" + (i + 1), "id", activity.getPackageName()));
                FrameLayout.LayoutParams purchase_pack_icon_g = (FrameLayout.LayoutParams) purchase_pack_icon[i].getLayoutParams();
                purchase_pack_icon_g.width = scaler.scaleIntByHeight(181);
                purchase_pack_icon_g.height = scaleHeight(120);

                View chips_lin = cancelDialog.findViewById(activity.getResources().getIdentifier("chips_lin" + (i + 1), "id", activity.getPackageName()));
                RelativeLayout.LayoutParams chips_lin_g = (RelativeLayout.LayoutParams) chips_lin.getLayoutParams();
                chips_lin_g.bottomMargin = scaleHeight(20);
                chips_lin_g.width = scaler.scaleIntByHeight(160);
                chips_lin_g.height = scaleHeight(36);

                View chips_icon = cancelDialog.findViewById(activity.getResources().getIdentifier("chips_icon" + (i + 1), "id", activity.getPackageName()));
                LinearLayout.LayoutParams chips_icon_g = (LinearLayout.LayoutParams) chips_icon.getLayoutParams();
                chips_icon_g.width = scaleHeight(26);
                chips_icon_g.height = scaleHeight(28);

                purchase_pack_chips[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("chips" + (i + 1), "id", activity.getPackageName()));
                LinearLayout.LayoutParams purchase_pack_chips_g = (LinearLayout.LayoutParams) purchase_pack_chips[i].getLayoutParams();
                purchase_pack_chips_g.leftMargin = scaler.scaleIntByHeight(6);
                purchase_pack_chips[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
                purchase_pack_chips[i].setTypeface(AppFonts.typeface);
            }
        }
        // Three rows and six cards are looked up as row1 to row3 and card_lin1 to card_lin6; all
        // are hidden here and none is shown again in this method.
        LinearLayout[] tickets_row = new LinearLayout[3];
        LinearLayout[] card_lin = new LinearLayout[6];
        ImageView[] tickets = new ImageView[6];
        TextView[] ticket_counter = new TextView[6];

        for (int i = 0; i < tickets.length; i++) {

            if (i < tickets_row.length) {

                tickets_row[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("row" + (i + 1), "id", activity.getPackageName()));
                LinearLayout.LayoutParams tickets_rowG = (LinearLayout.LayoutParams) tickets_row[i].getLayoutParams();
                tickets_rowG.topMargin = i > 0 ? scaleHeight(10) : scaleHeight(0);
                tickets_row[i].setVisibility(View.GONE);
            }

            card_lin[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("card_lin" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams card_linG = (LinearLayout.LayoutParams) card_lin[i].getLayoutParams();
            // (i + 1) % 2 is 0 for i = 1, 3 and 5, so the second card of each pair gets
            // scaleIntByHeight(16) and the first gets 0.
            card_linG.leftMargin = (i + 1) % 2 == 0 ? scaler.scaleIntByHeight(16) : scaler.scaleIntByHeight(0);
            card_lin[i].setVisibility(View.GONE);

            tickets[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("coupon" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams tickets_g = (LinearLayout.LayoutParams) tickets[i].getLayoutParams();
            tickets_g.width = scaler.scaleIntByHeight(32);
            tickets_g.height = scaleHeight(43);

            ticket_counter[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("card_counter" + (i + 1), "id", activity.getPackageName()));
            ticket_counter[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
            ticket_counter[i].setTypeface(AppFonts.typeface);
        }

        TextView tickets_txt = cancelDialog.findViewById(R.id.tickets_txt);
        RelativeLayout.LayoutParams tickets_txtG = (RelativeLayout.LayoutParams) tickets_txt.getLayoutParams();
        tickets_txtG.width = scaler.scaleIntByHeight(160);
        tickets_txtG.height = scaleHeight(36);
        tickets_txtG.bottomMargin = scaleHeight(16);
        tickets_txtG.leftMargin = scaler.scaleIntByHeight(6);
        tickets_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
        tickets_txt.setTypeface(AppFonts.typeface);

        LinearLayout total_rel = cancelDialog.findViewById(R.id.total_rel);
        LinearLayout.LayoutParams total_relG = (LinearLayout.LayoutParams) total_rel.getLayoutParams();
        total_relG.width = scaler.scaleIntByHeight(368);
        total_relG.height = scaleHeight(68);
        total_relG.topMargin = scaleHeight(20);

        TextView total_txt = cancelDialog.findViewById(R.id.total_txt);
        total_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        total_txt.setTypeface(AppFonts.typeface);

        View total_chips_rel = cancelDialog.findViewById(R.id.chip_icon_total);
        LinearLayout.LayoutParams total_chips_relG = (LinearLayout.LayoutParams) total_chips_rel.getLayoutParams();
        total_chips_relG.width = scaleHeight(44);
        total_chips_relG.height = scaleHeight(48);
        total_chips_relG.leftMargin = scaler.scaleIntByHeight(10);

        TextView total_chips = cancelDialog.findViewById(R.id.total_chips);

        LinearLayout.LayoutParams total_chips_g = (LinearLayout.LayoutParams) total_chips.getLayoutParams();
        total_chips_g.leftMargin = scaler.scaleIntByHeight(4);
        total_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        total_chips.setTypeface(AppFonts.typeface);

        View collect_frm = cancelDialog.findViewById(R.id.collect_frm);
        LinearLayout.LayoutParams collect_frmG = (LinearLayout.LayoutParams) collect_frm.getLayoutParams();
        collect_frmG.topMargin = scaleHeight(60);

        TextView collectText = cancelDialog.findViewById(R.id.collect);

        FrameLayout.LayoutParams collectTextG = (FrameLayout.LayoutParams) collectText.getLayoutParams();
        collectTextG.width = scaler.scaleIntByHeight(209);
        collectTextG.height = scaleHeight(83);
        collectText.setPadding(0, 0, 0, scaleHeight(12));
        collectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34));
        collectText.setTypeface(AppFonts.typeface);

        View left_purchase = cancelDialog.findViewById(R.id.left_purchase);
        FrameLayout.LayoutParams left_purchaseG = (FrameLayout.LayoutParams) left_purchase.getLayoutParams();
        left_purchaseG.width = scaler.scaleIntByHeight(299);
        left_purchaseG.height = scaleHeight(170);

        View right_purchase = cancelDialog.findViewById(R.id.right_purchase);
        FrameLayout.LayoutParams right_purchaseG = (FrameLayout.LayoutParams) right_purchase.getLayoutParams();
        right_purchaseG.width = scaler.scaleIntByHeight(299);
        right_purchaseG.height = scaleHeight(170);

        collectText.setOnClickListener(view -> dismissCancelDialog(view));
        // Pack indices are zero-based, so purchase_pack[0] is the view with id purchase_pack1.
        purchase_pack[0].setVisibility(gold1 != 0 ? View.VISIBLE : View.GONE);
        purchase_pack_icon[0].setBackgroundResource(getGoldPackIcon(gold1));
        purchase_pack_chips[0].setText(PrefrenceManager.formatCompact(gold1));

        purchase_pack[1].setVisibility(View.VISIBLE);
        purchase_pack_title[1].setText("Purchase");
        purchase_pack_icon[1].setBackgroundResource(getGoldPackIcon(gold2));
        purchase_pack_chips[1].setText(PrefrenceManager.formatCompact(gold2));

        purchase_pack_title[2].setText("Vip Gems");
        purchase_pack_icon[2].setBackgroundResource(R.drawable.gems_pack4);
        purchase_pack[2].setVisibility(gems2 != 0 ? View.VISIBLE : View.GONE);
        // chips_icon3 belongs to the third pack, purchase_pack[2], so its icon is swapped to the
        // gems drawable to match that pack's gem amount.
        cancelDialog.findViewById(R.id.chips_icon3).setBackgroundResource(R.drawable.ic_gems);
        purchase_pack_chips[2].setText(PrefrenceManager.formatCompact(gems2));

        purchase_pack_title[4].setText("Gems");
        purchase_pack[4].setVisibility(View.VISIBLE);
        // The chip labels follow a separate index from the packs: purchase goes to chips[3] and
        // purchase2 to chips[4], while pack indices 4 and 6 control visibility.
        purchase_pack_chips[3].setText(PrefrenceManager.formatCompact(purchase));
        purchase_pack[6].setVisibility(purchase2 != 0 ? View.VISIBLE : View.GONE);
        purchase_pack_chips[4].setText(PrefrenceManager.formatCompact(purchase2));
        // The total row is hidden only when gold2 is nonzero and purchase or purchase2 is nonzero;
        // gold2 = 500 with purchase2 = 100 hides it, and gold2 = 0 always shows it.
        total_rel.setVisibility(gold2 != 0 && (purchase != 0 || purchase2 != 0) ? View.GONE : View.VISIBLE);

        loader.dismiss();
        cancelDialog.show();


    }

    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException; any other exception propagates to the caller.
     */
    public boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /*
     * Builds and shows two modal popups for the dashboard: an hourly bonus popup, whose collect button
     * sends a bonus request to the server, and a purchase summary popup that lays out up to seven
     * packs and a grid of card coupons from the amounts passed in. Both methods follow the same
     * pattern. They return early if their dialog is already on screen, create a fresh untitled,
     * non-cancelable Dialog, size every child view from fixed design values through the scaler and
     * scaleHeight, and then show it. The two share the loader: the collect handler shows it before
     * sending, and showGoldPurchase dismisses it just before its own dialog appears.
     */


    public void showHourlyBonus()
    {
        // The field is copied to a local before the null and isShowing checks, so a dialog that
        // exists but was already dismissed does not block a rebuild.
        Dialog dialog = hourlyBonusDialog;
        if(dialog != null && dialog.isShowing())
            return;
        controller.playChallengeSound();
        hourlyBonusDialog = new Dialog(activity, R.style.DailogTheme);
        hourlyBonusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hourlyBonusDialog.setContentView(R.layout.hourly_bonus);
        // Not cancelable, so a back press or a touch outside cannot close it; the popup stays
        // until code elsewhere dismisses it.
        hourlyBonusDialog.setCancelable(false);
        // The animation style is written into the window attributes before show so the enter and
        // exit transitions use it.
        hourlyBonusDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The casts assume the parent types in hourly_bonus: background inside a FrameLayout,
        // title and collect inside a RelativeLayout. If a layout change gives them other parents,
        // a ClassCastException is thrown here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)hourlyBonusDialog.findViewById(R.id.background).getLayoutParams();
        // Widths go through scaleIntByHeight and heights through scaleHeight from the same design
        // sizes, such as the 830 by 481 panel, so the popup's proportions follow screen height.
        params.width = scaler.scaleIntByHeight(830);
        params.height = scaleHeight(481);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)((ImageView)hourlyBonusDialog.findViewById(R.id.title)).getLayoutParams();
        params2.width = scaler.scaleIntByHeight(660);
        params2.height = scaleHeight(102);
        TextView collectButton = (TextView)hourlyBonusDialog.findViewById(R.id.collect);
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)collectButton.getLayoutParams();
        params3.width = scaler.scaleIntByHeight(198);
        params3.height = scaleHeight(78);
        params3.bottomMargin = scaleHeight(20);
        collectButton.setPadding(0, 0, 0, scaleHeight(6));
        // Size is given in raw pixels (COMPLEX_UNIT_PX) because scaleByDisplayX already yields a
        // device pixel value, and sp units would scale it a second time.
        collectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36));
        collectButton.setTypeface(AppFonts.typeface);
        collectButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Ignore clicks that come within a second of the previous one
                if(SystemClock.elapsedRealtime() - lastClickTime2 < 1000L)
                    return;
                // The time is stored only after the debounce check passes, so a burst of rapid
                // taps does not keep pushing the one-second window forward.
                lastClickTime2 = SystemClock.elapsedRealtime();
                GameHelper.isRejoinReady = true;
                controller.playButtonClickSound();
                loader.setMessage(activity.getString(R.string.pleasewait));
                // The loader stays up until a later step dismisses it; showGoldPurchase is one
                // place that does.
                loader.show();
                // The request is only sent here and nothing waits for it; any reply arrives
                // outside this handler.
                EventSender.sendHourlyBonusRequest();
            }
        });
        hourlyBonusDialog.show();
    }

    /**
     * Shows the gold purchase dialog; each pack is shown only when its amount is non-zero.
     */
    public void showGoldPurchase(long playerGold, long chipsBalance, long cardsCount, long packCount, long availablePacks2, ArrayList eventList, long bonusHours)
    {
        // Parameters map to packs by position: cardsCount to pack 1, chipsBalance to 2, playerGold
        // to 3, eventList to 4, availablePacks2 to 5 and bonusHours to 7, while packCount only
        // feeds the total. eventList must hold StoreData.Card items, since each use casts to that
        // type.
        Dialog dialog = infoDialog;
        if(dialog != null && dialog.isShowing())
            return;
        purchasing = true;
        controller.playPopupSound();
        infoDialog = new Dialog(activity, R.style.DailogTheme);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.gold_purchase);
        infoDialog.setCancelable(false);
        infoDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)infoDialog.findViewById(R.id.title).getLayoutParams();
        params.width = scaler.scaleIntByHeight(570);
        params.height = scaleHeight(56);
        params = (LinearLayout.LayoutParams)infoDialog.findViewById(R.id.data_linear).getLayoutParams();
        params.topMargin = scaleHeight(20);
        // 7 purchase packs
        RelativeLayout[] packViews = new RelativeLayout[7];
        // Only the first five packs have chip icon and count views, so packChips and chipCounts
        // hold five entries while views and titles hold seven.
        TextView[] packTitles = new TextView[7];
        ImageView[] packChips = new ImageView[5];
        TextView[] chipCounts = new TextView[5];
        for(int i = 0; i < 7; i++)
        {
            // Views are found by name through getIdentifier; for example, i = 2 resolves
            // "purchase_pack3". A name absent from the layout gives id 0, findViewById then
            // returns null, and the getLayoutParams call that follows throws.
            packViews[i] = infoDialog.findViewById(activity.getResources().getIdentifier("purchase_pack" + (i + 1), "id", activity.getPackageName()));
            params = (LinearLayout.LayoutParams)packViews[i].getLayoutParams();
            params.width = scaler.scaleIntByHeight(210);
            params.height = scaleHeight(252);
            // The first pack gets no left margin and each later one gets 20 scaled units, which
            // spaces them along the row.
            params.leftMargin = scaler.scaleIntByHeight(i > 0 ? 20 : 0);
            packTitles[i] = infoDialog.findViewById(activity.getResources().getIdentifier("title" + (i + 1), "id", activity.getPackageName()));
            packTitles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34f));
            packTitles[i].setTypeface(AppFonts.typeface);

            if(i < 5)
            {
                packChips[i] = infoDialog.findViewById(activity.getResources().getIdentifier("icon" + (i + 1), "id", activity.getPackageName()));
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams)packChips[i].getLayoutParams();
                params2.width = scaler.scaleIntByHeight(181);
                params2.height = scaleHeight(120);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)infoDialog.findViewById(activity.getResources().getIdentifier("chips_lin" + (i + 1), "id", activity.getPackageName())).getLayoutParams();
                layoutParams.bottomMargin = scaleHeight(20);
                layoutParams.width = scaler.scaleIntByHeight(160);
                layoutParams.height = scaleHeight(36);

                LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams)infoDialog.findViewById(activity.getResources().getIdentifier("chips_icon" + (i + 1), "id", activity.getPackageName())).getLayoutParams();
                params5.width = scaleHeight(26);
                params5.height = scaleHeight(28);

                chipCounts[i] = infoDialog.findViewById(activity.getResources().getIdentifier("chips" + (i + 1), "id", activity.getPackageName()));
                params5 = (LinearLayout.LayoutParams)chipCounts[i].getLayoutParams();
                params5.leftMargin = scaler.scaleIntByHeight(6);
                chipCounts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
                chipCounts[i].setTypeface(AppFonts.typeface);
            }
        }
        infoDialog.findViewById(R.id.collect).setOnClickListener(view -> onCancelDialogClick(view));
        // The coupon area has three row containers and six cells; all start hidden, and the code
        // below reveals only as many as eventList needs.
        LinearLayout[] packRows = new LinearLayout[3];
        LinearLayout[] packRowLayouts = new LinearLayout[6];
        ImageView[] packImages = new ImageView[6];
        TextView[] packCounterText = new TextView[6];
        for(int i = 0; i < 6; i++)
        {
            if(i < 3)
            {
                packRows[i] = infoDialog.findViewById(activity.getResources().getIdentifier("row" + (i + 1), "id", activity.getPackageName()));
                params = (LinearLayout.LayoutParams)packRows[i].getLayoutParams();
                params.topMargin = scaleHeight(i > 0 ? 10 : 0);
                packRows[i].setVisibility(View.GONE);
            }

            packRowLayouts[i] = infoDialog.findViewById(activity.getResources().getIdentifier("card_lin" + (i + 1), "id", activity.getPackageName()));
            params = (LinearLayout.LayoutParams)packRowLayouts[i].getLayoutParams();
            // (i + 1) % 2 == 0 holds for odd i, so cells 2, 4 and 6 (i = 1, 3, 5) get a 16-unit
            // left margin and cells 1, 3 and 5 get none.
            params.leftMargin = scaler.scaleIntByHeight((i + 1) % 2 == 0 ? 16 : 0);
            packRowLayouts[i].setVisibility(View.GONE);
            packImages[i] = infoDialog.findViewById(activity.getResources().getIdentifier("coupon" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams)packImages[i].getLayoutParams();
            params5.width = scaler.scaleIntByHeight(32);
            params5.height = scaleHeight(43);
            packCounterText[i] = infoDialog.findViewById(activity.getResources().getIdentifier("card_counter" + (i + 1), "id", activity.getPackageName()));
            packCounterText[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28f));
            packCounterText[i].setTypeface(AppFonts.typeface);
        }
        // Style the tickets txt and total section
        TextView ticketText = (TextView)infoDialog.findViewById(R.id.tickets_txt);
        RelativeLayout.LayoutParams ticketParams = (RelativeLayout.LayoutParams)ticketText.getLayoutParams();
        ticketParams.width = scaler.scaleIntByHeight(160);
        ticketParams.height = scaleHeight(36);
        ticketParams.leftMargin = scaler.scaleIntByHeight(6);
        ticketParams.bottomMargin = scaleHeight(16);
        ticketText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
        ticketText.setTypeface(AppFonts.typeface);
        LinearLayout totalLayout = infoDialog.findViewById(R.id.total_rel);
        params = (LinearLayout.LayoutParams)totalLayout.getLayoutParams();
        params.width = scaler.scaleIntByHeight(368);
        params.height = scaleHeight(68);
        params.topMargin = scaleHeight(20);
        TextView totalTitle = (TextView)infoDialog.findViewById(R.id.total_txt);
        totalTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));
        totalTitle.setTypeface(AppFonts.typeface);
        params = (LinearLayout.LayoutParams)infoDialog.findViewById(R.id.chip_icon_total).getLayoutParams();
        params.width = scaleHeight(44);
        params.height = scaleHeight(48);
        params.leftMargin = scaler.scaleIntByHeight(10);
        TextView totalChipsText = (TextView)infoDialog.findViewById(R.id.total_chips);
        params = (LinearLayout.LayoutParams)totalChipsText.getLayoutParams();
        params.leftMargin = scaler.scaleIntByHeight(4);
        totalChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));
        totalChipsText.setTypeface(AppFonts.typeface);
        View collectFrame = infoDialog.findViewById(R.id.collect_frm);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams)collectFrame.getLayoutParams();
        params3.topMargin = scaleHeight(60);
        TextView collectLabel = (TextView)infoDialog.findViewById(R.id.collect);
        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams)collectLabel.getLayoutParams();
        params4.width = scaler.scaleIntByHeight(209);
        params4.height = scaleHeight(83);
        collectLabel.setPadding(0, 0, 0, scaleHeight(12));
        collectLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34f));
        collectLabel.setTypeface(AppFonts.typeface);
        View leftPurchase = infoDialog.findViewById(R.id.left_purchase);
        FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams)leftPurchase.getLayoutParams();
        params6.width = scaler.scaleIntByHeight(299);
        params6.height = scaleHeight(170);
        View rightPurchase = infoDialog.findViewById(R.id.right_purchase);
        params6 = (FrameLayout.LayoutParams)rightPurchase.getLayoutParams();
        params6.width = scaler.scaleIntByHeight(299);
        params6.height = scaleHeight(170);
        // Show a pack only when its amount is non-zero
        packViews[0].setVisibility(cardsCount == 0L ? View.GONE : View.VISIBLE);
        packViews[1].setVisibility(chipsBalance == 0L ? View.GONE : View.VISIBLE);
        packViews[2].setVisibility(playerGold == 0L ? View.GONE : View.VISIBLE);
        // Pack 4 (cards) - show if there are any cards
        packViews[3].setVisibility(eventList.size() == 0 ? View.GONE : View.VISIBLE);
        // Pack 6 (index 5) is given no visibility here, so it keeps whatever the layout declares.
        packViews[4].setVisibility(availablePacks2 == 0L ? View.GONE : View.VISIBLE);
        packViews[6].setVisibility(bonusHours == 0L ? View.GONE : View.VISIBLE);
        // Set pack chip amounts
        chipCounts[0].setText(PrefrenceManager.formatCompact(cardsCount));
        chipCounts[1].setText(PrefrenceManager.formatCompact(chipsBalance));
        chipCounts[2].setText(PrefrenceManager.formatCompact(playerGold));
        chipCounts[3].setText(PrefrenceManager.formatCompact(availablePacks2));
        chipCounts[4].setText(PrefrenceManager.formatCompact(bonusHours));
        // Set pack images
        packChips[0].setBackgroundResource(getGoldPackIcon(cardsCount));
        packChips[1].setBackgroundResource(getGoldPackIcon(chipsBalance));
        packChips[2].setBackgroundResource(R.drawable.gold_pack1);
        packChips[3].setBackgroundResource(R.drawable.gems_pack3);
        totalChipsText.setText(PrefrenceManager.formatCompact(packCount));
        // The total row is hidden only when both playerGold and availablePacks2 are non-zero; for
        // example, 500 and 0 shows it, while 500 and 2 hides it.
        totalLayout.setVisibility(playerGold != 0L && availablePacks2 != 0L ? View.GONE : View.VISIBLE);
        // Show appropriate card pack rows
        if(eventList.size() >= 5)
        {
            packRows[0].setVisibility(View.VISIBLE);
            packRows[1].setVisibility(View.VISIBLE);
            packRows[2].setVisibility(View.VISIBLE);
        }
        else if(eventList.size() >= 3)
        {
            packRows[0].setVisibility(View.VISIBLE);
            packRows[1].setVisibility(View.VISIBLE);
        }
        else if(eventList.size() > 0)
        {
            packRows[0].setVisibility(View.VISIBLE);
        }
        // cardSum adds up every card's count; for example, counts 2 and 3 produce " x 2", " x 3"
        // and "5 Cards". The loop indexes the six-cell arrays directly, so eventList is expected
        // to hold at most six items.
        int cardSum = 0;
        for(int i = 0; i < eventList.size(); i++)
        {
            packRowLayouts[i].setVisibility(View.VISIBLE);
            // The drawable name is the card's image name plus "_big"; a name with no matching
            // drawable resolves to 0.
            packImages[i].setBackgroundResource(activity.getResources().getIdentifier(((StoreData.Card)eventList.get(i)).getName() + "_big", "drawable", activity.getPackageName()));
            packCounterText[i].setText(" x " + ((StoreData.Card)eventList.get(i)).getCount());
            cardSum = cardSum + ((StoreData.Card)eventList.get(i)).getCount();
        }
        ticketText.setText(cardSum + " Cards");
        // The loader is dismissed before the dialog is shown, so the spinner does not stay visible
        // behind the popup.
        loader.dismiss();
        infoDialog.show();
    }

    /*
     * Builds and shows a level-up dialog over the dashboard. showLevelUp stores the new level and
     * refreshes the dashboard's level label, then, unless a level-up dialog is already on screen,
     * inflates the level_up layout, sizes its views through scaleHeight or scaler.scaleIntByHeight,
     * fills in the two reward amounts and starts the number and wing animations. It then uses the list
     * from getAvatarModels in two passes: up to two large feature cards, then up to four smaller
     * unlock icons. Each slot takes the first remaining name in a fixed order and removes it from the
     * list. Click handlers that call onBoosterClicked, onVideoDismissed and onVideoAdClicked are
     * attached before the dialog is shown.
     */

    /*
     * Holds references to the owning Dashboard and Activity, plus the dialogs it opens, so a caller
     * can check or dismiss them later through the public fields.
     */


    /**
     * accuChips fills the first reward label and the button's first label, and accuChips2 fills
     * both second reward labels. new_level is stored, shown and later passed to onVideoDismissed.
     * sessionStart is written to GameHelper.sessionStart and added to accuChips for the
     * video-bonus label. Must run on the UI thread, since it builds and shows views.
     */
    public void showLevelUp(long accuChips, final long accuChips2, final int new_level, final long sessionStart) {
        DebugLog.log(">>DashbordDialog level up " + accuChips + " " + new_level);
        // Widened to long because setCurrentLevel and formatCompact are called with a long here.
        long new_level_ = new_level;
        // The level is stored and the label refreshed before the guard below. A call that arrives
        // while a level-up dialog is already open still records the level, but opens no dialog and
        // leaves GameHelper.sessionStart unchanged.
        PrefrenceManager.setCurrentLevel(new_level_);
        // The label reads back the value just stored instead of using new_level, so it shows
        // whatever getCurrentLevel returns after the write.
        dashboard.levelText2.setText(activity.getString(R.string.level_lbl) + " " + PrefrenceManager.getCurrentLevel());

        // Only one level-up dialog at a time. If one is showing, this call ends here and the open
        // dialog keeps its earlier amounts.
        if (animDialog != null && animDialog.isShowing()){
            return;
        }

        // Closes this other dialog so it does not sit above or below the level-up dialog.
        if (specialDealDialog != null && specialDealDialog.isShowing()){
            specialDealDialog.dismiss();
        }

        // The list is changed below: each card or icon that is placed removes its name. Whatever
        // is left after both passes is not shown.
        ArrayList<String> modelList = getAvatarModels();
        // Stored in a static field before the dialog is built, so other code reading
        // GameHelper.sessionStart sees this call's value while the dialog is open.
        GameHelper.sessionStart = sessionStart;
        // A new dialog is built on each call that passes the guard. The field then points to it,
        // and the earlier dialog object is no longer referenced here.
        animDialog = new Dialog(activity, R.style.DailogTheme);
        animDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        animDialog.setContentView(R.layout.level_up);
        // Not cancelable, so the back key and touches outside do not close it. Only the click
        // handlers attached at the end can move the flow on.
        animDialog.setCancelable(false);
        Window window = animDialog.getWindow();
        // The enter/exit animation style is set on the window attributes before show(), which is
        // when it takes effect.
        window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View mainFrame = animDialog.findViewById(R.id.level_frm);
        RelativeLayout.LayoutParams mainFrameParams = (RelativeLayout.LayoutParams) mainFrame.getLayoutParams();
        // A negative top margin inside the RelativeLayout moves the whole content frame up above
        // its normal spot.
        mainFrameParams.topMargin = scaleHeight(-30);

        View glowFrm = animDialog.findViewById(R.id.glow);
        FrameLayout.LayoutParams glowParams = (FrameLayout.LayoutParams) glowFrm.getLayoutParams();
        glowParams.width = scaleHeight(657);
        glowParams.height = scaleHeight(640);

        View lvlFrm = animDialog.findViewById(R.id.lvl_txt);
        FrameLayout.LayoutParams lvlFrmParams = (FrameLayout.LayoutParams) lvlFrm.getLayoutParams();
        lvlFrmParams.width = scaler.scaleIntByHeight(370);
        lvlFrmParams.height = scaleHeight(69);
        lvlFrmParams.topMargin = scaleHeight(60);

        ImageView wingImage = animDialog.findViewById(R.id.wing);
        FrameLayout.LayoutParams wingImageParams = (FrameLayout.LayoutParams) wingImage.getLayoutParams();
        wingImageParams.width = scaler.scaleIntByHeight(642);
        wingImageParams.height = scaleHeight(365);
        wingImageParams.topMargin = scaleHeight(80);

        TextView levelTv = animDialog.findViewById(R.id.user_lvl);
        FrameLayout.LayoutParams levelParams = (FrameLayout.LayoutParams) levelTv.getLayoutParams();
        // Width and height both come from the same scaleHeight(374) call, so the level badge is
        // always square.
        levelParams.width = levelParams.height = scaleHeight(374);
        // Shows the level passed in, not the stored value that the dashboard label reads.
        levelTv.setText(PrefrenceManager.formatCompact(new_level_));
        // COMPLEX_UNIT_PX makes the scaled value a raw pixel size, so the system font-size setting
        // does not enlarge it further. The same applies to every text size set in this method.
        levelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(140f));
        levelTv.setTypeface(AppFonts.typeface);

        TextView levelUpTitle = animDialog.findViewById(R.id.txt_your_reward);
        levelUpTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36f));
        levelUpTitle.setTypeface(AppFonts.typeface);

        // Grows the level number from 100% to 120% around its centre with a bounce. It waits 1000
        // ms after start and then runs for 1000 ms. setFillAfter(false) lets it return to normal
        // size when done.
        ScaleAnimation anim = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new BounceInterpolator());
        anim.setRepeatCount(0);
        anim.setStartOffset(1000);
        anim.setFillAfter(false);
        anim.setDuration(1000);
        levelTv.startAnimation(anim);

        // Scales only the x axis, from 80% to full width around the centre. The y range is 1 to 1,
        // so the height stays fixed.
        final ScaleAnimation anim2 = new ScaleAnimation(0.8f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim2.setDuration(500);
        anim2.setRepeatCount(1);
        anim2.setRepeatMode(Animation.REVERSE);
        // This INFINITE count replaces the count of 1 set just above, because it is set last. With
        // REVERSE, the wing widens over 500 ms and narrows over 500 ms for as long as the
        // animation runs.
        anim2.setRepeatCount(Animation.INFINITE);
        anim2.setFillAfter(false);
        wingImage.startAnimation(anim2);

        LinearLayout.LayoutParams bgLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.bg_gold_rel).getLayoutParams();
        bgLayoutParams.width = scaler.scaleIntByHeight(204);
        bgLayoutParams.height = scaleHeight(55);

        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.img_gold).getLayoutParams();
        imgLayoutParams.width = scaleHeight(60);
        imgLayoutParams.height = scaleHeight(65);
        // The negative left margin pulls the coin image over the edge of its background bar. The
        // gem image below does the same.
        imgLayoutParams.leftMargin = scaler.scaleIntByHeight(-20);

        TextView txtChips = animDialog.findViewById(R.id.level_up_gold);
        // Both reward labels use formatLongIndian, while the level and the video-bonus amount use
        // formatCompact.
        txtChips.setText(PrefrenceManager.formatLongIndian(accuChips));
        txtChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36f));
        txtChips.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams bgGemsLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.bg_gems_rel).getLayoutParams();
        bgGemsLayoutParams.width = scaler.scaleIntByHeight(154);
        bgGemsLayoutParams.height = scaleHeight(55);
        // Gap that separates the second reward block from the first in the same row.
        bgGemsLayoutParams.leftMargin = scaler.scaleIntByHeight(50);

        LinearLayout.LayoutParams imgGemsLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.img_gems).getLayoutParams();
        imgGemsLayoutParams.width = scaleHeight(65);
        imgGemsLayoutParams.height = scaleHeight(51);
        imgGemsLayoutParams.leftMargin = scaler.scaleIntByHeight(-20);

        TextView txtGems = animDialog.findViewById(R.id.level_up_gems);
        txtGems.setText(PrefrenceManager.formatLongIndian(accuChips2));
        txtGems.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36f));
        txtGems.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams btnLinLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.btn_lin).getLayoutParams();
        btnLinLayoutParams.bottomMargin = scaleHeight(20);

        LinearLayout btnAlertYes = animDialog.findViewById(R.id.alert_yes);
        LinearLayout.LayoutParams btnAlertYesLayoutParams = (LinearLayout.LayoutParams) btnAlertYes.getLayoutParams();
        btnAlertYesLayoutParams.width = scaler.scaleIntByHeight(246);
        btnAlertYesLayoutParams.height = scaleHeight(86);

        LinearLayout.LayoutParams bgGoldRelLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.btn_bg_gold_rel).getLayoutParams();
        bgGoldRelLayoutParams.width = scaler.scaleIntByHeight(80);
        bgGoldRelLayoutParams.height = scaleHeight(22);

        LinearLayout.LayoutParams imgGoldLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.btn_img_gold).getLayoutParams();
        imgGoldLayoutParams.width = imgGoldLayoutParams.height = scaleHeight(20);

        TextView txtGoldLevelUp = animDialog.findViewById(R.id.btn_level_up_gold);
        // The button repeats the same two amounts in smaller 16-size text: accuChips here,
        // accuChips2 below.
        txtGoldLevelUp.setText(PrefrenceManager.formatLongIndian(accuChips));
        txtGoldLevelUp.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16f));
        txtGoldLevelUp.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams bgGoldRelParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.btn_bg_gems_rel).getLayoutParams();
        bgGoldRelParams.width = scaler.scaleIntByHeight(66);
        bgGoldRelParams.height = scaleHeight(22);
        bgGoldRelParams.leftMargin = scaler.scaleIntByHeight(20);

        LinearLayout.LayoutParams imgGemRelParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.btn_img_gems).getLayoutParams();
        imgGemRelParams.width = scaleHeight(20);
        imgGemRelParams.height = scaleHeight(16);

        TextView txtGemsLevelUp = animDialog.findViewById(R.id.btn_level_up_gems);
        txtGemsLevelUp.setText(PrefrenceManager.formatLongIndian(accuChips2));
        txtGemsLevelUp.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16f));
        txtGemsLevelUp.setTypeface(AppFonts.typeface);

        TextView rewardTxt = animDialog.findViewById(R.id.collect_txt_ribbon);
        LinearLayout.LayoutParams rewardTxtParams = (LinearLayout.LayoutParams) rewardTxt.getLayoutParams();
        rewardTxtParams.width = scaler.scaleIntByHeight(230);
        rewardTxtParams.height = scaleHeight(33);
        rewardTxtParams.topMargin = scaleHeight(5);
        rewardTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        rewardTxt.setTypeface(AppFonts.typeface);

        TextView orText = animDialog.findViewById(R.id.or_txt);
        LinearLayout.LayoutParams orTextParams = (LinearLayout.LayoutParams) orText.getLayoutParams();
        // Equal left and right margins centre the word between the two buttons on either side of
        // it.
        orTextParams.leftMargin = orTextParams.rightMargin = scaler.scaleIntByHeight(40);
        orText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32f));
        orText.setTypeface(AppFonts.typeface);

        RelativeLayout levelRelVideo = animDialog.findViewById(R.id.level_video_rel);
        LinearLayout.LayoutParams levelRelVideoParams = (LinearLayout.LayoutParams) levelRelVideo.getLayoutParams();
        levelRelVideoParams.width = scaler.scaleIntByHeight(246);
        levelRelVideoParams.height = scaleHeight(86);

        ImageView videoImg = animDialog.findViewById(R.id.video_img);
        RelativeLayout.LayoutParams videoImgParams = (RelativeLayout.LayoutParams) videoImg.getLayoutParams();
        videoImgParams.width = scaleHeight(78);
        videoImgParams.height = scaleHeight(77);
        // The Dashboard instance starts this icon's animation. The same videoImg is passed to both
        // click handlers at the end of the method.
        dashboard.stratUpDownAnimation(videoImg);

        View relLineLevelUpDouble = animDialog.findViewById(R.id.line_level_up_double);
        RelativeLayout.LayoutParams relLineLevelUpDoubleParams = (RelativeLayout.LayoutParams) relLineLevelUpDouble.getLayoutParams();
        relLineLevelUpDoubleParams.width = scaler.scaleIntByHeight(160);
        relLineLevelUpDoubleParams.height = scaleHeight(31);
        relLineLevelUpDoubleParams.topMargin = scaleHeight(8);
        relLineLevelUpDoubleParams.bottomMargin = scaleHeight(5);
        relLineLevelUpDoubleParams.rightMargin = scaler.scaleIntByHeight(4);

        View getText = animDialog.findViewById(R.id.get_txt);
        LinearLayout.LayoutParams getTextParams = (LinearLayout.LayoutParams) getText.getLayoutParams();
        getTextParams.width = scaler.scaleIntByHeight(41);
        getTextParams.height = scaleHeight(19);

        View doubleGoldImg = animDialog.findViewById(R.id.double_gold_img);
        LinearLayout.LayoutParams doubleGoldImgParams = (LinearLayout.LayoutParams) doubleGoldImg.getLayoutParams();
        doubleGoldImgParams.width = doubleGoldImgParams.height = scaleHeight(20);
        doubleGoldImgParams.leftMargin = doubleGoldImgParams.rightMargin = scaler.scaleIntByHeight(5);

        TextView levelUpDoubleGold = animDialog.findViewById(R.id.level_up_double_gold);
        levelUpDoubleGold.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
        levelUpDoubleGold.setTypeface(AppFonts.typeface);
        // The amount shown is the sum of accuChips and sessionStart, passed to formatCompact. For
        // example, accuChips 500 and sessionStart 200 format the value 700, shown after a leading
        // " + ".
        levelUpDoubleGold.setText(" + " + PrefrenceManager.formatCompact((accuChips + sessionStart)));
        // the video's claim pays what this label shows
        GameHelper.levelUpBonus = accuChips + sessionStart;

        ImageView watchVideoTxt = animDialog.findViewById(R.id.watch_video_txt);
        RelativeLayout.LayoutParams watchVideoTxtParams = (RelativeLayout.LayoutParams) watchVideoTxt.getLayoutParams();
        watchVideoTxtParams.width = scaler.scaleIntByHeight(152);
        watchVideoTxtParams.height = scaleHeight(24);

        boosterButton = animDialog.findViewById(R.id.btn_active_booster);
        FrameLayout.LayoutParams boosterButtonParams = (FrameLayout.LayoutParams) boosterButton.getLayoutParams();
        boosterButtonParams.width = scaleHeight(188);
        boosterButtonParams.height = scaleHeight(84);
        boosterButtonParams.rightMargin = scaler.scaleIntByHeight(40);
        boosterButtonParams.topMargin = scaleHeight(40);
        // Shown only when both parts hold. For example, doubleXpCouponTime 0 with isSlotPUnlocked
        // true makes it VISIBLE. A remaining time of 120, or a locked slot, makes it GONE, which
        // removes it from layout instead of leaving an empty space.
        boosterButton.setVisibility(((Dashboard.doubleXpCouponTime <= 0) && Dashboard.isSlotPUnlocked)? View.VISIBLE : View.GONE);

        View timerBoosterImg = animDialog.findViewById(R.id.ic_timer_booster);
        RelativeLayout.LayoutParams timerBoosterImgParams = (RelativeLayout.LayoutParams) timerBoosterImg.getLayoutParams();
        timerBoosterImgParams.width = scaleHeight(50);
        timerBoosterImgParams.height = scaleHeight(50);
        timerBoosterImgParams.leftMargin = scaler.scaleIntByHeight(10);

        TextView activeText = animDialog.findViewById(R.id.active_txt);
        // Top padding is scaled with scaleHeight and bottom padding with scaler.scaleIntByHeight;
        // left and right padding stay at zero.
        activeText.setPadding(0, scaleHeight(13), 0, scaler.scaleIntByHeight(5));
        activeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18f));
        activeText.setTypeface(AppFonts.typeface);

        TextView boosterText = animDialog.findViewById(R.id.booster_txt);
        RelativeLayout.LayoutParams boosterTextParams = (RelativeLayout.LayoutParams) boosterText.getLayoutParams();
        // Negative top margin pulls this text up toward active_txt above it.
        boosterTextParams.topMargin = scaleHeight(-5);
        boosterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        boosterText.setTypeface(AppFonts.typeface);


        // unlock feature

        View unlockImgShadow = animDialog.findViewById(R.id.unlock_shadow);
        // This and the star and title views below are sized unconditionally. Whether the whole
        // unlock section appears is decided once, at unlock_frm.
        RelativeLayout.LayoutParams unlockImgShadowParams = (RelativeLayout.LayoutParams) unlockImgShadow.getLayoutParams();
        unlockImgShadowParams.width = scaler.scaleIntByHeight(406);
        unlockImgShadowParams.height = scaleHeight(368);

        View unlockStar1 = animDialog.findViewById(R.id.unlock_star1);
        RelativeLayout.LayoutParams unlockStar1Params = (RelativeLayout.LayoutParams) unlockStar1.getLayoutParams();
        unlockStar1Params.width = scaler.scaleIntByHeight(41);
        unlockStar1Params.height = scaleHeight(39);
        unlockStar1Params.topMargin = scaleHeight(50);
        unlockStar1Params.leftMargin = scaler.scaleIntByHeight(50);

        View unlockStar2 = animDialog.findViewById(R.id.unlock_star2);
        RelativeLayout.LayoutParams unlockStar2Params = (RelativeLayout.LayoutParams) unlockStar2.getLayoutParams();
        unlockStar2Params.width = scaler.scaleIntByHeight(69);
        unlockStar2Params.height = scaleHeight(70);
        unlockStar2Params.topMargin = scaleHeight(40);
        unlockStar2Params.rightMargin = scaler.scaleIntByHeight(20);

        View unlockStar3 = animDialog.findViewById(R.id.unlock_star3);
        RelativeLayout.LayoutParams unlockStar3Params = (RelativeLayout.LayoutParams) unlockStar3.getLayoutParams();
        unlockStar3Params.width = scaler.scaleIntByHeight(41);
        unlockStar3Params.height = scaleHeight(39);
        unlockStar3Params.bottomMargin = scaleHeight(50);
        unlockStar3Params.rightMargin = scaler.scaleIntByHeight(50);

        View unlockStar4 = animDialog.findViewById(R.id.unlock_star4);
        RelativeLayout.LayoutParams unlockStar4Params = (RelativeLayout.LayoutParams) unlockStar4.getLayoutParams();
        unlockStar4Params.width = scaler.scaleIntByHeight(69);
        unlockStar4Params.height = scaleHeight(70);
        unlockStar4Params.bottomMargin = scaleHeight(50);
        unlockStar4Params.leftMargin = scaler.scaleIntByHeight(80);

        View unlockTitle = animDialog.findViewById(R.id.unlock_title);
        RelativeLayout.LayoutParams unlockTitleParams = (RelativeLayout.LayoutParams) unlockTitle.getLayoutParams();
        unlockTitleParams.width = scaler.scaleIntByHeight(386);
        unlockTitleParams.height = scaleHeight(40);
        unlockTitleParams.topMargin = scaleHeight(10);

        // Runs after sizing so the four stars draw above their siblings in the same parent rather
        // than being covered by the shadow or cards.
        animDialog.findViewById(R.id.unlock_star1).bringToFront();
        animDialog.findViewById(R.id.unlock_star2).bringToFront();
        animDialog.findViewById(R.id.unlock_star3).bringToFront();
        animDialog.findViewById(R.id.unlock_star4).bringToFront();

        RelativeLayout unlockFrm = animDialog.findViewById(R.id.unlock_frm);
        // Checked before either pass removes names. An empty list hides the whole section, and a
        // non-empty one shows it, even if no entry matches a card or icon name.
        unlockFrm.setVisibility(modelList.size() != 0 ? View.VISIBLE : View.GONE);


        // These array sizes set the limits: at most two feature cards and four unlock icons. Extra
        // names stay in the list and are not shown.
        FrameLayout[] modeFrm = new FrameLayout[2];
        ImageView[] iconDeck = new ImageView[2];
        TextView[] modeTxt = new TextView[2];
        ImageView[] iconUnlock = new ImageView[4];

        // number of feature cards shown; moves the unlock icons below them
        int isUnlock = 0;

        // Each slot is filled from modelList in a fixed order. The first name still present wins
        // and is removed, so the second slot gets the next one. For example, the list [Tournament,
        // deck2, Quest] gives slot 0 deck2, slot 1 Tournament, and leaves Quest for the icon pass.
        for (int i = 0; i < modeFrm.length; i++) {
            // Views are looked up by name: frm1, frm2, icon_deck_1 and so on. The level_up layout
            // must define each of them, because the results are used with no null check.
            int id = activity.getResources().getIdentifier("frm" + (i+1), "id", activity.getPackageName());
            modeFrm[i] = animDialog.findViewById(id);
            RelativeLayout.LayoutParams frameLayout = (RelativeLayout.LayoutParams) modeFrm[i].getLayoutParams();

            // Slot 0 sits at the origin. Slot 1 is the same size but lower by 40 and shifted left
            // by 90, so it overlaps the first card.
            if (i == 0){
                frameLayout.width = scaleHeight(277);
                frameLayout.height = scaleHeight(310);
                frameLayout.topMargin = scaleHeight(0);
                frameLayout.leftMargin = scaler.scaleIntByHeight(0);

            } else {
                frameLayout.width = scaleHeight(277);
                frameLayout.height = scaleHeight(310);
                frameLayout.topMargin = scaleHeight(40);
                frameLayout.leftMargin = scaler.scaleIntByHeight(-90);
            }

            int id2 = activity.getResources().getIdentifier("icon_deck_" + (i+1), "id", activity.getPackageName());
            iconDeck[i] = animDialog.findViewById(id2);

            int id3 = activity.getResources().getIdentifier("txt_deck_" + (i+1), "id", activity.getPackageName());
            modeTxt[i] = animDialog.findViewById(id3);
            // Every slot starts with its label visible and in the main font. The Star player,
            // Laboratory and VBN branches hide it again.
            modeTxt[i].setVisibility(View.VISIBLE);
            modeTxt[i].setTypeface(AppFonts.typeface);
            modeTxt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));

            // Default card background. A slot stays GONE unless one of the branches below matches,
            // so an empty list or one with no card names shows no cards.
            modeFrm[i].setBackgroundResource(R.drawable.btn_mode_dash);
            modeFrm[i].setVisibility(View.GONE);

            // The order of these checks is the card priority: deck2, deck3, LiveTable, private
            // table, Tournament, Star player, Laboratory, VBN, then king pass, House of luck and
            // Central musuem.
            if (modelList.contains("deck2")) {
                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = scaleHeight(181);
                iconDeckParams.height = scaleHeight(158);
                iconDeckParams.topMargin = scaleHeight(10);

                FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                modeTxtParams.width = scaleHeight(153);
                modeTxtParams.height = scaleHeight(43);
                modeTxtParams.topMargin = scaleHeight(43);
                modeTxtParams.leftMargin = scaler.scaleIntByHeight(3);

                iconDeck[i].setBackgroundResource(R.drawable.ic_2deck);
                modeTxt[i].setBackgroundResource(R.drawable.txt_2_deck);
                modeFrm[i].setVisibility(View.VISIBLE);

                // ArrayList.remove(Object) drops only the first matching entry. A name listed
                // twice can therefore fill both card slots.
                modelList.remove("deck2");
                isUnlock++;

            } else if (modelList.contains("deck3")) {

                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = scaleHeight(201);
                iconDeckParams.height = scaleHeight(156);
                iconDeckParams.topMargin = scaleHeight(10);

                FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                modeTxtParams.width = scaleHeight(159);
                modeTxtParams.height = scaleHeight(49);
                modeTxtParams.leftMargin = scaler.scaleIntByHeight(2);
                modeTxtParams.topMargin = scaleHeight(43);

                iconDeck[i].setBackgroundResource(R.drawable.ic_3deck);
                modeTxt[i].setBackgroundResource(R.drawable.txt_3_deck);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("deck3");
                isUnlock++;

            } else if (modelList.contains("LiveTable")) {

                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = scaleHeight(166);
                iconDeckParams.height = scaleHeight(140);
                iconDeckParams.leftMargin = iconDeckParams.topMargin = scaleHeight(8);

                FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                modeTxtParams.width = scaleHeight(159);
                modeTxtParams.height = scaleHeight(70);
                modeTxtParams.topMargin = scaleHeight(43);
                modeTxtParams.leftMargin = scaler.scaleIntByHeight(3);

                iconDeck[i].setBackgroundResource(R.drawable.ic_live_table);
                modeTxt[i].setBackgroundResource(R.drawable.txt_live_table);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("LiveTable");
                isUnlock++;

            } else if (modelList.contains("private table")) {

                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = scaleHeight(138);
                iconDeckParams.height = scaleHeight(140);
                iconDeckParams.bottomMargin = scaleHeight(-8);

                FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                modeTxtParams.width = scaler.scaleIntByHeight(174);
                modeTxtParams.height = scaleHeight(72);
                modeTxtParams.topMargin = scaleHeight(43);
                modeTxtParams.leftMargin = scaler.scaleIntByHeight(6);

                iconDeck[i].setBackgroundResource(R.drawable.ic_private_table);
                modeTxt[i].setBackgroundResource(R.drawable.txt_private_table);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("private table");
                isUnlock++;

            } else if (modelList.contains("Tournament")) {

                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = iconDeckParams.height = scaleHeight(158);
                iconDeckParams.bottomMargin = scaleHeight(-8);

                FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                modeTxtParams.width = scaler.scaleIntByHeight(184);
                modeTxtParams.height = scaleHeight(29);
                modeTxtParams.topMargin = scaleHeight(49);
                modeTxtParams.leftMargin = scaler.scaleIntByHeight(2);

                iconDeck[i].setBackgroundResource(R.drawable.ic_tournament);
                modeTxt[i].setBackgroundResource(R.drawable.txt_tournament);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("Tournament");
                isUnlock++;

            } else if (modelList.contains("Star player")) {

                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = scaler.scaleIntByHeight(202);
                iconDeckParams.height = scaleHeight(191);
                iconDeckParams.topMargin = scaleHeight(-30);
                // This card shows only its icon. The label is hidden, and the icon's negative top
                // margin moves it up into the space the label would use.
                modeTxt[i].setVisibility(View.GONE);

                iconDeck[i].setBackgroundResource(R.drawable.ic_star);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("Star player");
                isUnlock++;

            } else if (modelList.contains("Laboratory")) {

                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = scaleHeight(206);
                iconDeckParams.height = scaleHeight(182);
                iconDeckParams.topMargin = scaleHeight(-30);
                modeTxt[i].setVisibility(View.GONE);


                iconDeck[i].setBackgroundResource(R.drawable.ic_spl_feature);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("Laboratory");
                isUnlock++;

            } else if (modelList.contains("VBN")) {

                // These are the same params object as frameLayout above. Setting 250x320 here
                // replaces the 277x310 given to this slot.
                RelativeLayout.LayoutParams frmLayout = (RelativeLayout.LayoutParams) modeFrm[i].getLayoutParams();
                frmLayout.width = scaleHeight(250);
                frmLayout.height = scaleHeight(320);

                // The whole card becomes one image set as the frame background, with both the icon
                // and label hidden.
                modeFrm[i].setBackgroundResource(R.drawable.note_img_store);
                modeTxt[i].setVisibility(View.GONE);
                iconDeck[i].setVisibility(View.GONE);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("VBN");
                isUnlock++;

            } else {

                // The nested checks continue the same priority order. If nothing matches here
                // either, the slot keeps the GONE set above.
                if (modelList.contains("king pass")) {

                    FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                    iconDeckParams.width = scaleHeight(110);
                    iconDeckParams.height = scaleHeight(120);
                    iconDeckParams.topMargin = scaleHeight(10);

                    FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                    modeTxtParams.width = scaler.scaleIntByHeight(177);
                    modeTxtParams.height = scaleHeight(50);
                    modeTxtParams.topMargin = scaleHeight(50);

                    iconDeck[i].setBackgroundResource(R.drawable.shield_kingpass);
                    modeTxt[i].setBackgroundResource(R.drawable.txt_kingpass);
                    // Removing the frame background leaves only the shield icon and label, without
                    // the btn_mode_dash backing set earlier.
                    modeFrm[i].setBackgroundResource(0);
                    modeFrm[i].setVisibility(View.VISIBLE);
                    modelList.remove("king pass");
                    isUnlock++;

                } else if (modelList.contains("House of luck")) {

                    FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                    iconDeckParams.width = scaleHeight(202);
                    iconDeckParams.height = scaleHeight(183);
                    iconDeckParams.topMargin = scaleHeight(10);

                    // This card is resized to 228x306 and moved down by 25, replacing the slot's
                    // size and top margin set above.
                    RelativeLayout.LayoutParams modeFrmParams = (RelativeLayout.LayoutParams) modeFrm[i].getLayoutParams();
                    modeFrmParams.width = scaleHeight(228);
                    modeFrmParams.height = scaleHeight(306);
                    modeFrmParams.topMargin = scaleHeight(25);

                    FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                    modeTxtParams.topMargin = scaleHeight(20);

                    iconDeck[i].setBackgroundResource(R.drawable.ic_hol);
                    // The label shows literal text here instead of a background image. The
                    // following branch does the same.
                    modeTxt[i].setText("House of luck");
                    modeFrm[i].setBackgroundResource(R.drawable.back_splfeature);
                    modeFrm[i].setVisibility(View.VISIBLE);

                    modelList.remove("House of luck");
                    isUnlock++;

                } else if (modelList.contains("Central musuem")) {

                    FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                    iconDeckParams.width = scaleHeight(202);
                    iconDeckParams.height = scaleHeight(183);
                    iconDeckParams.topMargin = scaleHeight(30);

                    FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                    modeTxtParams.topMargin = scaleHeight(10);

                    RelativeLayout.LayoutParams modeFrmParams = (RelativeLayout.LayoutParams) modeFrm[i].getLayoutParams();
                    modeFrmParams.width = scaleHeight(228);
                    modeFrmParams.height = scaleHeight(306);
                    modeFrmParams.topMargin = scaleHeight(25);

                    iconDeck[i].setBackgroundResource(R.drawable.ic_central);
                    modeTxt[i].setText("Central musuem");
                    modeFrm[i].setBackgroundResource(R.drawable.back_splfeature);
                    modeFrm[i].setVisibility(View.VISIBLE);

                    modelList.remove("Central musuem");
                    isUnlock++;

                }
            }
        }

        // Runs all four icon slots whatever the number of names left. Each slot starts hidden and
        // takes the first remaining name in the order below, so leftovers from the card pass can
        // still appear here.
        for (int i = 0; i < 4; i++){
            int id = activity.getResources().getIdentifier("unlock_img" + (i+1), "id", activity.getPackageName());
            iconUnlock[i] = animDialog.findViewById(id);
            iconUnlock[i].setVisibility(View.GONE);

            // Icon priority: the emoji packs, THEME, Quest, Free gold Dialog, VBN, Daily winner,
            // Weekly winner, Chest, Event 1010, champion league, Tonk master, mini game, free
            // gold, Mindi_Father, Lucky spin, Silver LeaderBoard, Gold LeaderBoard.
            if (modelList.contains("EmojiPack2")) {

                // setScaleX and setScaleY change only how the view is drawn, around its pivot. The
                // layout size set below is unchanged, so 0.8 draws the pack smaller within its
                // 208x67 box.
                iconUnlock[i].setScaleX(0.8f);
                iconUnlock[i].setScaleY(0.8f);
                iconUnlock[i].setBackgroundResource(R.drawable.emoji_pack_unlock2);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaler.scaleIntByHeight(208);
                iconUnlockParams.height = scaleHeight(67);
                // With no cards placed, isUnlock is 0 and the icon stays in its place. With one or
                // two cards, the margin becomes scaleHeight(-60) and the icon moves up toward the
                // cards.
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                // Slots 1 and 3 get a left margin of 75, and slots 0 and 2 get none. Every branch
                // repeats this rule.
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("EmojiPack2");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("EmojiPack3")) {

                iconUnlock[i].setScaleX(0.8f);
                iconUnlock[i].setScaleY(0.8f);
                iconUnlock[i].setBackgroundResource(R.drawable.emoji_pack_unlock3);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaler.scaleIntByHeight(208);
                iconUnlockParams.height = scaleHeight(67);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("EmojiPack3");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("EmojiPack4")) {

                iconUnlock[i].setScaleX(0.8f);
                iconUnlock[i].setScaleY(0.8f);
                iconUnlock[i].setBackgroundResource(R.drawable.emoji_pack_unlock4);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaler.scaleIntByHeight(208);
                iconUnlockParams.height = scaleHeight(67);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("EmojiPack4");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("THEME")) {

                iconUnlock[i].setScaleX(0.9f);
                iconUnlock[i].setScaleY(0.9f);
                iconUnlock[i].setBackgroundResource(R.drawable.shop_img1);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(150);
                iconUnlockParams.height = scaleHeight(150);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("THEME");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Quest")) {

                iconUnlock[i].setScaleX(0.9f);
                iconUnlock[i].setScaleY(0.9f);
                iconUnlock[i].setBackgroundResource(R.drawable.quest_unlock);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(145);
                iconUnlockParams.height = scaleHeight(123);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Quest");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Free gold Dialog")) {

                // Scale above 1 draws the icon larger than its 104x66 layout box, which can
                // overlap its neighbours.
                iconUnlock[i].setScaleX(1.2f);
                iconUnlock[i].setScaleY(1.2f);
                iconUnlock[i].setBackgroundResource(R.drawable.ic_free_gold);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(104);
                iconUnlockParams.height = scaleHeight(66);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Free gold Dialog");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("VBN")) {

                iconUnlock[i].setScaleX(1.2f);
                iconUnlock[i].setScaleY(1.2f);
                iconUnlock[i].setBackgroundResource(R.drawable.ic_free_gold);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(104);
                iconUnlockParams.height = scaleHeight(66);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("VBN");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Daily winner")) {

                iconUnlock[i].setScaleX(1.2f);
                iconUnlock[i].setScaleY(1.2f);
                iconUnlock[i].setBackgroundResource(R.drawable.icon_lab_info4);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(98);
                iconUnlockParams.height = scaleHeight(75);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Daily winner");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Weekly winner")) {

                iconUnlock[i].setScaleX(1.2f);
                iconUnlock[i].setScaleY(1.2f);
                iconUnlock[i].setBackgroundResource(R.drawable.icon_lab_info3);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(98);
                iconUnlockParams.height = scaleHeight(75);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Weekly winner");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Chest")) {

                // No scale is set in this branch, so the icon draws at its normal 1.0 scale inside
                // a 170x120 box.
                iconUnlock[i].setBackgroundResource(R.drawable.chest_info1);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(170);
                iconUnlockParams.height = scaleHeight(120);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Chest");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Event 1010")) {

                iconUnlock[i].setBackgroundResource(R.drawable.icon_lab_info1);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(92);
                iconUnlockParams.height = scaleHeight(75);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                // Scale is set after the layout params here. Since scale does not affect layout,
                // the order makes no difference to the result.
                iconUnlock[i].setScaleX(1.2f);
                iconUnlock[i].setScaleY(1.2f);
                modelList.remove("Event 1010");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("champion league")) {

                iconUnlock[i].setBackgroundResource(R.drawable.icon_lab_info2);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(98);
                iconUnlockParams.height = scaleHeight(80);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                iconUnlock[i].setScaleX(1.2f);
                iconUnlock[i].setScaleY(1.2f);
                modelList.remove("champion league");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Tonk master")) {

                // This and the next three branches share one 218x87 size and differ only in their
                // drawable.
                iconUnlock[i].setBackgroundResource(R.drawable.btn_mnmaster);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(218);
                iconUnlockParams.height = scaleHeight(87);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Tonk master");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("mini game")) {

                iconUnlock[i].setBackgroundResource(R.drawable.btn_dash_mingame);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(218);
                iconUnlockParams.height = scaleHeight(87);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("mini game");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("free gold")) {

                iconUnlock[i].setBackgroundResource(R.drawable.btn_dash_freegold);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(218);
                iconUnlockParams.height = scaleHeight(87);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("free gold");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Mindi_Father")) {

                iconUnlock[i].setBackgroundResource(R.drawable.btn_dash_mindifather);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(218);
                iconUnlockParams.height = scaleHeight(87);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Mindi_Father");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Lucky spin")) {

                iconUnlock[i].setBackgroundResource(R.drawable.daily_spin_info1);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(140);
                iconUnlockParams.height = scaleHeight(140);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Lucky spin");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Silver LeaderBoard")) {

                iconUnlock[i].setBackgroundResource(R.drawable.silver_leader_unlock);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                // The leaderboard icons are the widest. Their width goes through
                // scaler.scaleIntByHeight, like the other widths in this method, while the height
                // goes through scaleHeight.
                iconUnlockParams.width = scaler.scaleIntByHeight(277);
                iconUnlockParams.height = scaleHeight(116);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Silver LeaderBoard");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Gold LeaderBoard")) {

                iconUnlock[i].setBackgroundResource(R.drawable.gold_leader_unlock);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaler.scaleIntByHeight(277);
                iconUnlockParams.height = scaleHeight(116);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Gold LeaderBoard");
                iconUnlock[i].setVisibility(View.VISIBLE);

            }

            // Logs the slot index on every pass, whether or not the slot got an icon.
            DebugLog.log(">>DashbordDialog leftMargin :: " + i);
        }

        // Handlers are attached only after every view is set up. The booster handler receives the
        // clicked view, and the video handlers also receive videoImg; the alert_yes handler
        // additionally gets new_level.
        boosterButton.setOnClickListener(view1 -> onBoosterClicked(view1));
        btnAlertYes.setOnClickListener(view1 -> onVideoDismissed(videoImg, new_level, view1));
        levelRelVideo.setOnClickListener(view1 -> onVideoAdClicked(videoImg, view1));
        // Shown last, so the window animation, the sizes and the card and icon choices are all in
        // place when the dialog first appears.
        animDialog.show();

    }

    /*
     * Builds and shows a full-screen reward-progress dialog from a JSON response, and runs the
     * countdown shown both in that dialog and on the dashboard. showRewardDialog inflates the layout,
     * scales every view through the GameHelper scaler, and fills the progress bar and reward slot from
     * the JSON. It then hands the stored remaining time to startTimer. startTimer shares its
     * label-writing with the dashboard's bonusLabel and this dialog's goldText, so it can run before
     * or after the dialog exists. Only one CountDownTimer lives at a time, because each call cancels
     * the previous one.
     */

    /*
     * Holds dialog references and view handles that stay in fields after showRewardDialog returns, so
     * the countdown and click handlers can reach them; activity, dashboard, scaler and loader must be
     * set before any method here runs.
     */

    /**
     * Parses a response whose data object carries isclaim and tmp, and whose task object carries
     * point and a typed reward, then lays out and shows the dialog; a JSON error is reported but
     * the dialog is still shown.
     */
    public void showRewardDialog(String input) {
        // Prevents stacking a second copy while one is on screen; in that case gameName keeps its
        // previous value and nothing else changes.
        if (chipsDialog != null && chipsDialog.isShowing()) return;
        // gameName receives the whole raw JSON text, not a parsed field.
        gameName = input;
        controller.playDailySpinSound();
        // Set before any parsing, so it stays true even if the JSON later throws.
        GameHelper.isTableJoined = true;
        chipsDialog = new Dialog(activity, R.style.DailogTheme);
        // Feature id 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
        // setContentView or the window rejects it.
        chipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chipsDialog.setContentView(R.layout.spades_master);
        chipsDialog.setCancelable(false);
        WindowManager.LayoutParams windowParams = chipsDialog.getWindow().getAttributes();
        // Written into the live attribute object before show(), so the dialog's enter and exit use
        // this animation style.
        windowParams.windowAnimations = R.style.PauseDialogAnimation;
        FrameLayout.LayoutParams frameParams1 = (FrameLayout.LayoutParams) chipsDialog.findViewById(R.id.main_bg).getLayoutParams();
        frameParams1.width = scaler.scaleIntByHeight(876);
        frameParams1.height = scaleHeight(576);
        FrameLayout.LayoutParams frameParams2 = (FrameLayout.LayoutParams) chipsDialog.findViewById(R.id.txt).getLayoutParams();
        frameParams2.width =  scaler.scaleIntByHeight(307);
        frameParams2.height =  scaleHeight(44);
        frameParams2.topMargin =  scaleHeight(16);
        ImageView imgClose =  chipsDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams clickParams = (FrameLayout.LayoutParams) imgClose.getLayoutParams();
        clickParams.height = clickParams.width =  scaleHeight(78);

        ImageView imgInfo =  chipsDialog.findViewById(R.id.info);
        FrameLayout.LayoutParams infoParams = (FrameLayout.LayoutParams) imgInfo.getLayoutParams();
        infoParams.height = infoParams.width =  scaleHeight(78);

        ImageView feedback =  chipsDialog.findViewById(R.id.feedback);
        FrameLayout.LayoutParams feedbackParams = (FrameLayout.LayoutParams) feedback.getLayoutParams();
        feedbackParams.height = feedbackParams.width =  scaleHeight(70);
        feedbackParams.leftMargin =  scaler.scaleIntByHeight(90);
        feedbackParams.topMargin =  scaleHeight(10);

        FrameLayout.LayoutParams skillFrameParams = (FrameLayout.LayoutParams) chipsDialog.findViewById(R.id.center_frm).getLayoutParams();
        skillFrameParams.width =  scaler.scaleIntByHeight(834);
        skillFrameParams.height =  scaleHeight(413);

        RelativeLayout.LayoutParams paramsGirl1ance = (RelativeLayout.LayoutParams) chipsDialog.findViewById(R.id.girl).getLayoutParams();
        paramsGirl1ance.leftMargin =  scaler.scaleIntByHeight(-70);
        paramsGirl1ance.width =  scaler.scaleIntByHeight(289);
        paramsGirl1ance.height =  scaleHeight(421);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) chipsDialog.findViewById(R.id.trans).getLayoutParams();
        relLayoutParams.width =  scaler.scaleIntByHeight(641);
        relLayoutParams.height =  scaleHeight(114);
        relLayoutParams.topMargin =  scaleHeight(16);
        TextView txtTitle = chipsDialog.findViewById(R.id.title1);
        RelativeLayout.LayoutParams paramstitle1 = (RelativeLayout.LayoutParams) txtTitle.getLayoutParams();
        paramstitle1.topMargin =  scaleHeight(10);
        txtTitle.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(20));
        txtTitle.setTypeface(AppFonts.typeface);
        // Each index i resolves its views by name, block(i+1) and coin(i+1), so the layout needs
        // one matching id pair per array slot. Slot 0 gets a 40x47 icon and every other slot gets
        // 49x51, in height-scaled units.
        for (int i = 0; i < arrowImages2.length; i++) {
            LinearLayout.LayoutParams paramsTime = (LinearLayout.LayoutParams) chipsDialog.findViewById(activity.getResources().getIdentifier( "block" + (i + 1), "id", activity.getPackageName())).getLayoutParams();
            paramsTime.height = paramsTime.width =  scaleHeight(66);
            arrowImages2[i] = (ImageView) chipsDialog.findViewById(activity.getResources().getIdentifier("coin" + (i + 1), "id", activity.getPackageName()));
            FrameLayout.LayoutParams paramsBlank = (FrameLayout.LayoutParams) arrowImages2[i].getLayoutParams();
            paramsBlank.width = i == 0 ?  scaleHeight(40) :  scaleHeight(49);
            paramsBlank.height = i == 0 ?  scaleHeight(47) :  scaleHeight(51);
        }
        progressBar = chipsDialog.findViewById(R.id.seekBar);
        FrameLayout.LayoutParams seekParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
        seekParams.width = scaler.scaleIntByHeight(366);
        seekParams.height = scaleHeight(26);
        // Every touch on the bar goes to consumeTouch, and its return value decides whether the
        // SeekBar's own dragging ever sees the event.
        progressBar.setOnTouchListener((v, event) -> consumeTouch(v, event));
        amountLabel = chipsDialog.findViewById(R.id.point_event);
        FrameLayout.LayoutParams amountParams = (FrameLayout.LayoutParams) amountLabel.getLayoutParams();
        amountParams.bottomMargin =  scaleHeight(2);
        amountLabel.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(22));
        amountLabel.setTypeface(AppFonts.typeface);
        bonusLabel = chipsDialog.findViewById(R.id.reward_txt);
        FrameLayout.LayoutParams rewardParams = (FrameLayout.LayoutParams) bonusLabel.getLayoutParams();
        rewardParams.width =  scaler.scaleIntByHeight(84);
        rewardParams.height =  scaleHeight(24);
        rewardParams.bottomMargin =  scaleHeight(-6);
        bonusLabel.setPadding(0, 0, 0, scaleHeight(2));
        bonusLabel.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(16));
        bonusLabel.setTypeface(AppFonts.typeface);
        TextView title7 = chipsDialog.findViewById(R.id.point_progress_event_txt);
        RelativeLayout.LayoutParams relParam = (RelativeLayout.LayoutParams) title7.getLayoutParams();
        relParam.topMargin =  scaleHeight(-18);
        title7.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(18));
        title7.setTypeface(AppFonts.typeface);
        FrameLayout.LayoutParams frameLayoutParams1 = (FrameLayout.LayoutParams) chipsDialog.findViewById(R.id.timer_rel).getLayoutParams();
        frameLayoutParams1.width =  scaler.scaleIntByHeight(206);
        frameLayoutParams1.height =  scaleHeight(52);
        frameLayoutParams1.bottomMargin =  scaleHeight(16);
        LinearLayout.LayoutParams paramsTimer = (LinearLayout.LayoutParams) chipsDialog.findViewById(R.id.timer_icon).getLayoutParams();
        paramsTimer.width = paramsTimer.height =  scaleHeight(33);
        goldText = chipsDialog.findViewById(R.id.event_timer);
        LinearLayout.LayoutParams paramstitle3 = (LinearLayout.LayoutParams) goldText.getLayoutParams();
        paramstitle3.leftMargin =  scaler.scaleIntByHeight(10);
        goldText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(28));
        goldText.setTypeface(AppFonts.typeface);
        claimButton = chipsDialog.findViewById(R.id.claim_btn);
        RelativeLayout.LayoutParams paramstitl = (RelativeLayout.LayoutParams) claimButton.getLayoutParams();
        paramstitl.width =  scaler.scaleIntByHeight(194);
        paramstitl.height =  scaleHeight(88);
        paramstitl.bottomMargin =  scaleHeight(10);
        claimButton.setPadding(0, 0, 0, scaleHeight(4));
        claimButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(24));
        claimButton.setTypeface(AppFonts.typeface);
        FrameLayout infoLayout = chipsDialog.findViewById(R.id.info_frm);
        LinearLayout.LayoutParams paramstitle2 = (LinearLayout.LayoutParams) chipsDialog.findViewById(R.id.info_girl).getLayoutParams();
        paramstitle2.width =  scaler.scaleIntByHeight(289);
        paramstitle2.height =  scaleHeight(421);
        LinearLayout.LayoutParams paramsinfo = (LinearLayout.LayoutParams) chipsDialog.findViewById(R.id.info_rel).getLayoutParams();
        paramsinfo.width =  scaler.scaleIntByHeight(672);
        paramsinfo.height =  scaleHeight(358);
        paramsinfo.leftMargin =  scaler.scaleIntByHeight(-100);
        paramsinfo.bottomMargin =  scaleHeight(20);

        RelativeLayout.LayoutParams paramstooltip = (RelativeLayout.LayoutParams) chipsDialog.findViewById(R.id.tooltip_rel_info).getLayoutParams();
        paramstooltip.leftMargin =  scaler.scaleIntByHeight(80);
        paramstooltip.rightMargin =  scaler.scaleIntByHeight(40);

        TextView txtInfo = chipsDialog.findViewById(R.id.info_title);
        RelativeLayout.LayoutParams paramsinfotitle = (RelativeLayout.LayoutParams) txtInfo.getLayoutParams();
        paramsinfotitle.leftMargin = paramsinfotitle.rightMargin =  scaler.scaleIntByHeight(20);
        txtInfo.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(26));
        txtInfo.setTypeface(AppFonts.typeface);
        RecyclerView recycleSpades = chipsDialog.findViewById(R.id.sm_recycle_info);
        RelativeLayout.LayoutParams paramsrecy = (RelativeLayout.LayoutParams) recycleSpades.getLayoutParams();
        paramsrecy.bottomMargin =  scaleHeight(20);

        // The adapter receives the dialog and loader so its items can act on this same dialog
        // instance.
        MasterAdapter adapter = new MasterAdapter(activity, chipsDialog, loader, Dashboard.lastClickTime);
        recycleSpades.setAdapter(adapter);
        recycleSpades.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recycleSpades.addItemDecoration(new GradientItemDecoration("#F15B0C", "#853F19", 6));
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycleSpades);
        // The info button reveals infoLayout, and a tap anywhere on infoLayout hides it again, so
        // the panel toggles without a separate close control.
        imgInfo.setOnClickListener(v -> onShowLayoutClick(infoLayout, v));
        feedback.setOnClickListener(v -> onMindiMasterClick(v));
        imgClose.setOnClickListener(v -> onInfoCloseClick(v));
        infoLayout.setOnClickListener(v -> onHideLayoutClick(infoLayout, v));
        claimButton.setOnClickListener(v -> onFreeChipsClick(v));
        try {
            JSONObject responseJO = new JSONObject(input);
            JSONObject dataJO = responseJO.getJSONObject("data");
            // Only an isclaim value of exactly 1 shows the claim button; any other number hides it
            // and removes it from layout.
            claimButton.setVisibility(dataJO.getInt("isclaim") == 1 ? View.VISIBLE : View.GONE);
            JSONObject taskJO = dataJO.getJSONObject("task");
            JSONObject rewardJO = taskJO.getJSONObject("reward");
            // Max is set before progress because a SeekBar clamps progress to its current max. For
            // point=10 and tmp=3, the bar reads 3 of 10 and the label "3/10".
            progressBar.setMax(taskJO.getInt("point"));
            progressBar.setProgress(dataJO.getInt("tmp"));
            amountLabel.setText(dataJO.getInt("tmp") + "/" + taskJO.getInt("point"));
            // Only the second slot image and bonusLabel change per type. An unrecognised type
            // leaves both as the layout defined them, and the timer still starts afterwards.
            switch (rewardJO.getString("type")) {
                case "gold":
                    bonusLabel.setVisibility(View.VISIBLE);
                    // Gold and gems amounts go through formatCompact, while notes are shown as a
                    // raw count prefixed with "x".
                    bonusLabel.setText(PrefrenceManager.formatCompact(rewardJO.getLong("gold")));
                    arrowImages2[1].setBackgroundResource(R.drawable.coin);
                    break;
                case "stone":
                    bonusLabel.setVisibility(View.VISIBLE);
                    bonusLabel.setText("x" + PrefrenceManager.formatCompact(rewardJO.getLong("stone")));
                    // The drawable name is built from the reward colour, "stone_" plus the color
                    // string. A name with no match resolves to id 0, which clears the background.
                    arrowImages2[1].setBackgroundResource(activity.getResources().getIdentifier("stone_" + rewardJO.getString("color"), "drawable", activity.getPackageName()));
                    break;
                case "gems":
                    bonusLabel.setVisibility(View.VISIBLE);
                    bonusLabel.setText(PrefrenceManager.formatCompact(rewardJO.getLong("gems")));
                    arrowImages2[1].setBackgroundResource(R.drawable.ic_gems);
                    break;
                case "coupon":
                    bonusLabel.setVisibility(View.VISIBLE);
                    bonusLabel.setText("x1");
                    // The coupon image is looked up by the reward name plus "_big", and the label
                    // is fixed at "x1" whatever the payload says.
                    arrowImages2[1].setBackgroundResource(activity.getResources().getIdentifier((rewardJO.getString("name")) + "_big", "drawable", activity.getPackageName()));
                    break;
                case "notes":
                    // Notes use a shorter 49x39 icon, so this slot's size, set earlier in the loop
                    // as 49x51, is overwritten here before the image is applied.
                    FrameLayout.LayoutParams blankParams= (FrameLayout.LayoutParams) arrowImages2[1].getLayoutParams();
                    blankParams.width=scaleHeight(49);
                    blankParams.height=scaleHeight(39);
                    bonusLabel.setVisibility(View.VISIBLE);
                    bonusLabel.setText("x" + rewardJO.getLong("notes"));
                    arrowImages2[1].setBackgroundResource(R.drawable.enough_notes);
                    break;
            }

            // Uses the remaining seconds kept in Dashboard.lastTapTime, not a value from this
            // JSON. It runs only if every field above parsed, so a parse failure leaves the timer
            // label as it was.
            startTimer(Dashboard.lastTapTime);
        } catch (JSONException e) {
            // The catch block does not return, so the store frame setup below and show() still
            // run, with whatever fields were filled before the failure.
            EventSender.reportExceptionAsync(activity,">>DashbordDialog ","Method-MindiMasterDialogReward",e);
            e.printStackTrace();
        }
        // These reward-reveal views are kept in fields rather than locals, so they can be changed
        // after this method returns.
        boosterLayout = chipsDialog.findViewById(R.id.store_frmTM);
        boosterLayout.setOnClickListener(v -> onBlankClick(v));
        coinIcon = chipsDialog.findViewById(R.id.congo_txtTM);
        LinearLayout.LayoutParams paramscongo= (LinearLayout.LayoutParams)coinIcon.getLayoutParams();
        paramscongo.width=scaler.scaleIntByHeight(532);
        paramscongo.height=scaleHeight(74);

        titleText = chipsDialog.findViewById(R.id.reward_from_txtTM);
        LinearLayout.LayoutParams paramsStoreTM= (LinearLayout.LayoutParams)titleText.getLayoutParams();
        paramsStoreTM.topMargin=scaleHeight(20);
        titleText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(40));
        titleText.setTypeface(AppFonts.typeface);
        bonusFrame = chipsDialog.findViewById(R.id.framTM);

        chestImage = chipsDialog.findViewById(R.id.glowTM);
        FrameLayout.LayoutParams paramsGlowTM= (FrameLayout.LayoutParams)chestImage.getLayoutParams();
        paramsGlowTM.width=paramsGlowTM.height=scaleHeight(235);

        arrowImage = chipsDialog.findViewById(R.id.stoneTM);
        FrameLayout.LayoutParams paramsStoneTM= (FrameLayout.LayoutParams)arrowImage.getLayoutParams();
        paramsStoneTM.width=scaler.scaleIntByHeight(100);
        paramsStoneTM.height=scaleHeight(95);

        titleView = chipsDialog.findViewById(R.id.stone_valueTM);
        FrameLayout.LayoutParams paramsValueTM= (FrameLayout.LayoutParams)titleView.getLayoutParams();
        paramsValueTM.topMargin=scaleHeight(80);

        claimRewardButton  =  chipsDialog.findViewById(R.id.claim_btn_reward);
        FrameLayout.LayoutParams paramsBtnRewardTM= (FrameLayout.LayoutParams)claimRewardButton.getLayoutParams();
        paramsBtnRewardTM.height=scaleHeight(90);
        claimRewardButton.setPadding(0, 0, 0, scaleHeight(16));
        claimRewardButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(32));
        claimRewardButton.setTypeface(AppFonts.typeface);
        lottolandIcon   =   chipsDialog.findViewById(R.id.s_img1);
        FrameLayout.LayoutParams paramsS1TM= (FrameLayout.LayoutParams)lottolandIcon.getLayoutParams();
        paramsS1TM.width=scaler.scaleIntByHeight(314);
        paramsS1TM.height=scaleHeight(223);
        bonusIcon   =   chipsDialog.findViewById(R.id. s_img2);
        FrameLayout.LayoutParams paramsS2TM= (FrameLayout.LayoutParams)bonusIcon.getLayoutParams();
        paramsS2TM.width=scaler.scaleIntByHeight(314);
        paramsS2TM.height=scaleHeight(223);
        // show() is called only after all layout params are adjusted, so the first layout pass
        // already uses the scaled sizes.
        chipsDialog.show();
    }
    /**
     * Takes remaining time in seconds, starts an endless shake on the dashboard overlay, and
     * writes the remaining time to dashboard.bonusLabel and, if built, goldText. Above one hour it
     * shows a fixed label; at one hour or less it counts down live.
     */
    public void startTimer(long timeSeconds) {
        DebugLog.log(">>DashbordDialog  " + "TonkMasterTimer " + timeSeconds);
        // Zero exits before anything else, so lastTapTime, the animation and any running countdown
        // are left untouched.
        if (timeSeconds == 0) return;
        // Stored (and counted down below) so a later showRewardDialog can restart the display from the time left.
        Dashboard.lastTapTime = timeSeconds;

        // Repeats forever, reversing every 1000 ms. Starting a new animation on the same view
        // replaces the previous one, so repeated calls do not stack shakes.
        Animation anim = new ShakeAnimation(15.0f, -15.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillAfter(false);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        dashboard.boardOverlay.startAnimation(anim);
        // Cancelled before the branches so that even the static-label paths below stop an older
        // countdown from overwriting their text.
        if (countDownTimer2 != null) countDownTimer2.cancel();
        // Longer than a day or an hour: show a static label instead of a live countdown
        if (timeSeconds > 86400) {
            // For 90000 s: days=1 and remainingSeconds=3600, and the label reads "1D " followed by
            // formatHours(3600). Exactly 86400 is not above the limit and falls to the
            // hours branch.
            long days = timeSeconds / 86400;
            long remainingSeconds = timeSeconds % 86400;
            dashboard.bonusLabel.setText(days + "D " + GameHelper.formatHours(remainingSeconds));
            // goldText is null when startTimer runs before the reward dialog was ever built, so
            // only the dashboard label is written then.
            if (goldText != null)
                goldText.setText(days + "D " + GameHelper.formatHours(remainingSeconds));
            return;
        } else if (timeSeconds > 3600) {
            // formatRemainingTime is given milliseconds, hence the conversion; 7200 s is passed as
            // 7200000. This label is static and never refreshes until startTimer is called again.
            dashboard.bonusLabel.setText(GameHelper.formatRemainingTime(timeSeconds * 1000));
            if (goldText != null)
                goldText.setText(GameHelper.formatRemainingTime(timeSeconds * 1000));
            return;
        }

        // Reached only for 1 to 3600 seconds, since exactly 3600 is not above the hour limit. It
        // ticks once per second over timeSeconds*1000 ms and the instance is kept so the next call
        // can cancel it.
        countDownTimer2 = new CountDownTimer(timeSeconds * 1000, 1000) {
            public void onTick(long columnMillis) {
                // columnMillis is the time left until finish, so both labels show a shrinking
                // value (and lastTapTime with them, which the free-chips panels start from); goldText
                // is checked on every tick because the dialog may be built after the timer starts.
                Dashboard.lastTapTime = columnMillis / 1000;
                dashboard.bonusLabel.setText(formatTime(columnMillis));
                if (goldText != null) goldText.setText(formatTime(columnMillis));
            }
            // Nothing happens at the end, so the labels keep the last tick's text and the overlay
            // keeps shaking.
            public void onFinish() {
            }
        }.start();
    }

    /*
     * Builds, sizes and shows the spin-reward dialog from a JSON message, or only refreshes its spin
     * data when the dialog is already on screen. showRewardDialog2 inflates the layout, scales each
     * view from fixed design values through scaler and scaleHeight, and keeps key views in fields. It
     * then parses the message to choose the MiniGame or FreeGold look, fill the intro list and add
     * chip icons. Click handlers route user actions to other methods that use those fields. The
     * cardBacks, cardRows and infoTitles arrays and dashboard.chipIcons must be allocated before the
     * first call, because this code only fills them.
     */


    /**
     * Expects a JSON string shaped like {"en": ..., "data": {"spindata": {"spinner_index",
     * "spinner"}, "ispin", "wingold", "point"}}. Any missing key raises JSONException, which is
     * reported and printed rather than thrown.
     */
    public void showRewardDialog2(String data) {
        this.isBonusPending = false;
        int width, height;
        // Dialog already open: only refresh its spin data
        if (activeDialog != null && activeDialog.isShowing()) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject obj = jsonObject.getJSONObject("data");
                applySpinData(obj);
            } catch (JSONException e) {
                EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "Method-MiniGameRewardDailoge-SetData", e);
                e.printStackTrace();
            }
            // Returning here keeps the existing dialog and its views, so the fields below keep
            // pointing at the dialog the user sees.
            return;
        }
        // Set only when a new dialog is built, not on a refresh.
        GameHelper.isTableJoined = true;
        // The new dialog replaces the activeDialog reference. Views found below come from this new
        // layout, so each field that is reassigned points at the new instance.
        activeDialog = new Dialog(activity, R.style.DailogTheme);
        activeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activeDialog.setContentView(R.layout.minigame_reward_dialoge);
        // Back press and outside taps cannot dismiss the dialog, so closing depends on the
        // btn_close listener that closeSpinnerDialog handles.
        activeDialog.setCancelable(false);
        // The animation style is set on the window attributes before show(), so it already applies
        // to the opening transition.
        activeDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        FrameLayout frameLayout_accOption = activeDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams params_accOption = (FrameLayout.LayoutParams) frameLayout_accOption.getLayoutParams();
        // Sizes come from fixed design values: widths go through scaler.scaleIntByHeight and
        // heights through scaleHeight. A 876 by 596 background keeps its shape across screens
        // because both use the same scaling call for each axis every time.
        params_accOption.width = scaler.scaleIntByHeight(876);
        params_accOption.height = scaleHeight(596);

        ImageView btn_intro = activeDialog.findViewById(R.id.btn_intro);
        FrameLayout.LayoutParams params_info = (FrameLayout.LayoutParams) btn_intro.getLayoutParams();
        params_info.leftMargin = scaler.scaleIntByHeight(20);
        params_info.width = params_info.height = scaleHeight(68);

        ImageView btn_feedback = activeDialog.findViewById(R.id.feedback);
        FrameLayout.LayoutParams params_feedback = (FrameLayout.LayoutParams) btn_feedback.getLayoutParams();
        params_feedback.leftMargin = scaler.scaleIntByHeight(100);
        params_feedback.topMargin = scaleHeight(10);
        params_feedback.width = params_feedback.height = scaleHeight(68);

        ImageView btn_close = activeDialog.findViewById(R.id.btn_close);
        FrameLayout.LayoutParams params_close = (FrameLayout.LayoutParams) btn_close.getLayoutParams();
        params_close.rightMargin = scaler.scaleIntByHeight(20);
        params_close.width = params_close.height = scaleHeight(68);

        View center_content = activeDialog.findViewById(R.id.center_content);
        FrameLayout.LayoutParams params_mid = (FrameLayout.LayoutParams) center_content.getLayoutParams();
        params_mid.topMargin = scaleHeight(80);

        FrameLayout frameLayout_spinner = activeDialog.findViewById(R.id.view_type);

        View img_trans = activeDialog.findViewById(R.id.img_bg_reward);
        FrameLayout.LayoutParams params_img_trans = (FrameLayout.LayoutParams) img_trans.getLayoutParams();
        params_img_trans.width = scaler.scaleIntByHeight(834);
        params_img_trans.height = scaleHeight(373);

        ImageView view_bg = activeDialog.findViewById(R.id.event_bg);
        FrameLayout.LayoutParams params_bg = (FrameLayout.LayoutParams) view_bg.getLayoutParams();
        params_bg.width = scaler.scaleIntByHeight(834);
        params_bg.height = scaleHeight(373);
        params_bg.bottomMargin = scaleHeight(10);

        TextView play_btn = activeDialog.findViewById(R.id.bt_play);
        FrameLayout.LayoutParams params_play = (FrameLayout.LayoutParams) play_btn.getLayoutParams();
        params_play.width = scaler.scaleIntByHeight(176);
        params_play.height = scaleHeight(66);
        params_play.bottomMargin = scaleHeight(20);
        play_btn.setPadding(0, 0, 0, scaleHeight(6));
        play_btn.setTypeface(AppFonts.typeface);
        play_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));

        chipLayout = activeDialog.findViewById(R.id.chips_frm);
        FrameLayout.LayoutParams params_chip = (FrameLayout.LayoutParams) chipLayout.getLayoutParams();
        params_chip.bottomMargin = scaleHeight(90);

        View frameprogress = activeDialog.findViewById(R.id.frm_progress);
        FrameLayout.LayoutParams params_frameprogress = (FrameLayout.LayoutParams) frameprogress.getLayoutParams();
        params_frameprogress.bottomMargin = scaleHeight(60);

        progressBar2 = activeDialog.findViewById(R.id.seekBar_vip);
        FrameLayout.LayoutParams params_bar = (FrameLayout.LayoutParams) progressBar2.getLayoutParams();
        params_bar.width = scaler.scaleIntByHeight(752);
        params_bar.height = scaleHeight(26);
        // Every touch on the progress bar goes to blockTouch, which decides whether the bar reacts
        // to drags.
        progressBar2.setOnTouchListener((v, event) -> blockTouch(v, event));

        bonusImage = activeDialog.findViewById(R.id.img_xp);

        avatarImage2 = activeDialog.findViewById(R.id.img_spin);
        FrameLayout.LayoutParams params_spin2 = (FrameLayout.LayoutParams) avatarImage2.getLayoutParams();
        params_spin2.width = params_spin2.height = scaleHeight(54);
        params_spin2.rightMargin = scaler.scaleIntByHeight(-40);

        progressText = activeDialog.findViewById(R.id.progress_txt);
        progressText.setTypeface(AppFonts.typeface);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));

        View frmTimer = activeDialog.findViewById(R.id.frm_timer);
        FrameLayout.LayoutParams params_timer = (FrameLayout.LayoutParams) frmTimer.getLayoutParams();
        params_timer.bottomMargin = scaleHeight(12);
        params_timer.width = scaler.scaleIntByHeight(206);
        params_timer.height = scaleHeight(52);

        View imgTimer = activeDialog.findViewById(R.id.ic_timer);
        LinearLayout.LayoutParams params_actImg = (LinearLayout.LayoutParams) imgTimer.getLayoutParams();
        params_actImg.width = params_actImg.height = scaleHeight(33);

        levelText = activeDialog.findViewById(R.id.txt_mini_rw_timer);
        LinearLayout.LayoutParams params_leveltxt = (LinearLayout.LayoutParams) levelText.getLayoutParams();
        params_leveltxt.leftMargin = scaleHeight(8);
        levelText.setTypeface(AppFonts.typeface);
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));

        FrameLayout frm_spins = activeDialog.findViewById(R.id.frm_spins);
        FrameLayout.LayoutParams params_spins = (FrameLayout.LayoutParams) frm_spins.getLayoutParams();
        params_spins.height = scaleHeight(400);

        ImageView spinbg = activeDialog.findViewById(R.id.img_spin_glow);
        FrameLayout.LayoutParams params_glow = (FrameLayout.LayoutParams) spinbg.getLayoutParams();
        params_glow.bottomMargin = scaleHeight(-220);
        params_glow.height = params_glow.width = scaleHeight(962);

        ImageView frm_inner = activeDialog.findViewById(R.id.bg_patti);
        FrameLayout.LayoutParams params_inner = (FrameLayout.LayoutParams) frm_inner.getLayoutParams();
        params_inner.bottomMargin = scaleHeight(165);
        params_inner.width = scaler.scaleIntByHeight(800);
        params_inner.height = scaleHeight(32);

        avatarLayout = activeDialog.findViewById(R.id.frm_spin);
        // The spin frame starts hidden and only shows if another method sets it visible later.
        avatarLayout.setVisibility(View.GONE);

        ImageView aval_img_back1 = activeDialog.findViewById(R.id.img_spin1);
        FrameLayout.LayoutParams params_img_back1 = (FrameLayout.LayoutParams) aval_img_back1.getLayoutParams();
        params_img_back1.width = params_img_back1.height = scaleHeight(698);
        params_img_back1.bottomMargin = scaleHeight(-190);

        View frm_infos = activeDialog.findViewById(R.id.frm_spinner_value);
        FrameLayout.LayoutParams params_frm_infos = (FrameLayout.LayoutParams) frm_infos.getLayoutParams();
        params_frm_infos.width = params_frm_infos.height = scaleHeight(698);
        params_frm_infos.bottomMargin = scaleHeight(-190);

        // The slot loop runs cardBacks.length times. For each index it resolves three views by
        // generated id names: for i = 0 these are stone_lin1, stone_img1 and stone_value1. Each
        // name must exist in minigame_reward_dialoge, or the layout-params cast has no view to
        // work on.
        for (int i = 0; i < cardBacks.length; i++) {
            // getIdentifier looks ids up by name at runtime, so renaming a stone_ id in the layout
            // breaks this loop without any compile error.
            cardRows[i] = activeDialog.findViewById(activity.getResources().getIdentifier("stone_lin" + (i + 1), "id", activity.getPackageName()));
            cardBacks[i] = activeDialog.findViewById(activity.getResources().getIdentifier("stone_img" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams params_images = (LinearLayout.LayoutParams) cardBacks[i].getLayoutParams();
            params_images.width = params_images.height = scaleHeight(50);

            // Each index gets its own margins. Index 0 uses only bottomMargin, 3 only rightMargin,
            // 6 only topMargin, and 9 mostly leftMargin, with the other indices mixing two margins
            // in between. An index of 12 or more matches no case and keeps its XML margins.
            switch (i) {
                case 0:
                    FrameLayout.LayoutParams params_lin_0 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_0.bottomMargin = scaleHeight(200);
                    break;
                case 1:
                    FrameLayout.LayoutParams params_lin_1 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_1.bottomMargin = scaleHeight(180);
                    params_lin_1.rightMargin = scaleHeight(108);
                    break;
                case 2:
                    FrameLayout.LayoutParams params_lin_2 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_2.bottomMargin = scaleHeight(104);
                    params_lin_2.rightMargin = scaleHeight(190);
                    break;
                case 3:
                    FrameLayout.LayoutParams params_lin_3 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_3.rightMargin = scaleHeight(208);
                    break;
                case 4:
                    FrameLayout.LayoutParams params_lin_4 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_4.rightMargin = scaleHeight(180);
                    params_lin_4.topMargin = scaleHeight(100);
                    break;
                case 5:
                    FrameLayout.LayoutParams params_lin_5 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_5.rightMargin = scaleHeight(120);
                    params_lin_5.topMargin = scaleHeight(180);
                    break;
                case 6:
                    FrameLayout.LayoutParams params_lin_6 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_6.topMargin = scaleHeight(210);
                    break;
                case 7:
                    FrameLayout.LayoutParams params_lin_7 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_7.leftMargin = scaleHeight(110);
                    params_lin_7.topMargin = scaleHeight(180);
                    break;
                case 8:
                    FrameLayout.LayoutParams params_lin_8 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_8.leftMargin = scaleHeight(170);
                    params_lin_8.topMargin = scaleHeight(100);
                    break;
                case 9:
                    FrameLayout.LayoutParams params_lin_9 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_9.leftMargin = scaleHeight(208);
                    params_lin_9.topMargin = scaleHeight(10);
                    break;
                case 10:
                    FrameLayout.LayoutParams params_lin_10 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_10.leftMargin = scaleHeight(190);
                    params_lin_10.bottomMargin = scaleHeight(100);
                    break;
                case 11:
                    FrameLayout.LayoutParams params_lin_11 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_11.leftMargin = scaleHeight(100);
                    params_lin_11.bottomMargin = scaleHeight(176);
                    break;
            }
            // The value text for slot i gets a fixed 15-unit top margin and the same font and
            // 30-unit size as the play button.
            infoTitles[i] = activeDialog.findViewById(activity.getResources().getIdentifier("stone_value" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams params_value = (LinearLayout.LayoutParams) infoTitles[i].getLayoutParams();
            params_value.topMargin = scaleHeight(15);
            infoTitles[i].setTypeface(AppFonts.typeface);
            infoTitles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        }

        rulerImage = activeDialog.findViewById(R.id.img_trans);
        FrameLayout.LayoutParams params_trans = (FrameLayout.LayoutParams) rulerImage.getLayoutParams();
        params_trans.width = params_trans.height = scaleHeight(698);
        params_trans.bottomMargin = scaleHeight(-190);

        ImageView imgArrow = activeDialog.findViewById(R.id.img_marker);
        FrameLayout.LayoutParams params_arr = (FrameLayout.LayoutParams) imgArrow.getLayoutParams();
        params_arr.topMargin = scaleHeight(50);
        params_arr.width = scaleHeight(52);
        params_arr.height = scaleHeight(72);

        ImageView img_patti = activeDialog.findViewById(R.id.img_bottom_patti);
        FrameLayout.LayoutParams params_patti = (FrameLayout.LayoutParams) img_patti.getLayoutParams();
        params_patti.width = scaler.scaleIntByHeight(800);
        params_patti.height = scaleHeight(231);

        spinButton = activeDialog.findViewById(R.id.btn_spin);
        FrameLayout.LayoutParams params_spin = (FrameLayout.LayoutParams) spinButton.getLayoutParams();
        params_spin.bottomMargin = scaleHeight(80);
        params_spin.width = params_spin.height = scaleHeight(125);

        TextView txt_cong = activeDialog.findViewById(R.id.txt_cong);
        FrameLayout.LayoutParams params_congs = (FrameLayout.LayoutParams) txt_cong.getLayoutParams();
        params_congs.width = scaler.scaleIntByHeight(740);
        params_congs.bottomMargin = scaleHeight(8);
        txt_cong.setTypeface(AppFonts.typeface);
        txt_cong.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16));

        animatedFrame = activeDialog.findViewById(R.id.store_frm_mini);
        // Taps on the reward overlay frame go to onNoClick.
        animatedFrame.setOnClickListener(v -> onNoClick(v));

        LinearLayout.LayoutParams params_txt = (LinearLayout.LayoutParams) activeDialog.findViewById(R.id.congo_txt_mini).getLayoutParams();
        params_txt.width = scaler.scaleIntByHeight(532);
        params_txt.height = scaleHeight(71);

        avatarImage3 = activeDialog.findViewById(R.id.glow_mini);
        FrameLayout.LayoutParams params_stone1 = (FrameLayout.LayoutParams) avatarImage3.getLayoutParams();
        params_stone1.width = scaler.scaleIntByHeight(235);
        params_stone1.height = scaleHeight(235);

        glassImage = activeDialog.findViewById(R.id.stone_mini);

        messageText2 = activeDialog.findViewById(R.id.reward_value_mini);
        messageText2.setTypeface(AppFonts.typeface);
        messageText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));

        TextView claimButton = activeDialog.findViewById(R.id.claim_btn_mini);
        LinearLayout.LayoutParams params_button = (LinearLayout.LayoutParams) claimButton.getLayoutParams();
        params_button.width = scaler.scaleIntByHeight(250);
        params_button.height = scaleHeight(90);
        params_button.topMargin = scaleHeight(10);
        claimButton.setPadding(0, 0, 0, scaleHeight(16));
        claimButton.setTypeface(AppFonts.typeface);
        claimButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));

        FrameLayout.LayoutParams params_flip1 = (FrameLayout.LayoutParams) activeDialog.findViewById(R.id.s_img1_mini).getLayoutParams();
        params_flip1.width = scaler.scaleIntByHeight(314);
        params_flip1.height = scaleHeight(223);

        FrameLayout.LayoutParams params_flip2 = (FrameLayout.LayoutParams) activeDialog.findViewById(R.id.s_img2_mini).getLayoutParams();
        params_flip2.width = scaler.scaleIntByHeight(314);
        params_flip2.height = scaleHeight(223);

        FrameLayout infoFrm = activeDialog.findViewById(R.id.info_frm);

        LinearLayout.LayoutParams params_girl = (LinearLayout.LayoutParams) activeDialog.findViewById(R.id.info_girl).getLayoutParams();
        params_girl.width = scaler.scaleIntByHeight(289);
        params_girl.height = scaleHeight(421);

        LinearLayout.LayoutParams params_rel = (LinearLayout.LayoutParams) activeDialog.findViewById(R.id.info_rel).getLayoutParams();
        params_rel.width = scaler.scaleIntByHeight(672);
        params_rel.height = scaleHeight(358);
        params_rel.leftMargin = scaler.scaleIntByHeight(-100);
        params_rel.bottomMargin = scaleHeight(20);

        RelativeLayout.LayoutParams params_tooll = (RelativeLayout.LayoutParams) activeDialog.findViewById(R.id.tooltip_rel_info).getLayoutParams();
        params_tooll.leftMargin = scaler.scaleIntByHeight(80);
        params_tooll.rightMargin = scaler.scaleIntByHeight(40);

        TextView txt_mid = activeDialog.findViewById(R.id.info_title);
        RelativeLayout.LayoutParams params_mids = (RelativeLayout.LayoutParams) txt_mid.getLayoutParams();
        params_mids.height = scaleHeight(60);
        params_mids.leftMargin = params_mids.rightMargin = scaler.scaleIntByHeight(20);
        txt_mid.setTypeface(AppFonts.typeface);
        txt_mid.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));

        RecyclerView info_rec = activeDialog.findViewById(R.id.recycle_info);

        // Everything that depends on the message runs inside this try. If a key is missing
        // partway, the steps after it are skipped, but the dialog is still shown below with
        // whatever was set before the failure.
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject obj = jsonObject.getJSONObject("data");
            // getJSONObject("spindata") is called twice on the same object, once for the index and
            // once for the spinner array.
            spinnerIndex = obj.getJSONObject("spindata").getInt("spinner_index");
            // The spinner array is turned back into a string and given to Gson with a TypeToken.
            // This keeps the generic element type, so Gson builds Dashboard.Minireward items
            // instead of generic maps.
            minirewards = new Gson().fromJson(obj.getJSONObject("spindata").getJSONArray("spinner").toString(),
                    new TypeToken<ArrayList<Dashboard.Minireward>>() {
                    }.getType());

            // equals is called on the "en" string, so this line throws JSONException if "en" is
            // missing, before any artwork is chosen.
            isMiniGame = jsonObject.getString("en").equals("MGE") ? true : false;
            // Every branch from here chooses between two fixed resources or strings, based on
            // isMiniGame only.
            view_bg.setBackgroundResource(isMiniGame ? R.drawable.bg_minigame_rw : R.drawable.bg_freegold_rw);
            txt_mid.setText(isMiniGame ? "How to Earn MiniGame Reward Point ?" : "How to Earn FreeGold Reward Point ?");

            FrameLayout.LayoutParams params_img = (FrameLayout.LayoutParams) bonusImage.getLayoutParams();
            // The two icons have different shapes: MiniGame uses 47 by 50 and FreeGold uses 58 by
            // 44. Width is scaled with scaleIntByHeight and height with scaleHeight.
            params_img.width = scaler.scaleIntByHeight(isMiniGame ? 47 : 58);
            params_img.height = scaleHeight(isMiniGame ? 50 : 44);
            params_img.leftMargin = scaler.scaleIntByHeight(-40);

            bonusImage.setBackgroundResource(isMiniGame ? R.drawable.ic_free_minigame : R.drawable.ic_free_goldevent);
            // The spin image is enabled only when ispin is exactly 1. Zero or any other number
            // disables it.
            avatarImage2.setEnabled(obj.getInt("ispin") == 1 ? true : false);

            // Listeners are attached only after the JSON has been read this far, so a parse
            // failure above leaves these buttons without handlers. infoFrm is passed to both the
            // show and hide handlers so they act on the same frame.
            btn_intro.setOnClickListener(v -> onOpenLayoutClick(infoFrm, v));
            btn_feedback.setOnClickListener(v -> onRewardInfoClick(v));
            infoFrm.setOnClickListener(v -> onDismissLayoutClick(infoFrm, v));
            btn_close.setOnClickListener(v -> closeSpinnerDialog(v));
            play_btn.setOnClickListener(v -> onMiniGameClick(v));

            // The intro list scrolls horizontally and its order is not reversed.
            info_rec.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // The gradient decoration with two colors and the value 6 is added only for FreeGold.
            // MiniGame lists get no decoration.
            if (!isMiniGame)
                info_rec.addItemDecoration(new GradientItemDecoration("#F15B0C", "#853F19", 6));
            // A new PagerSnapHelper instance calls b on the intro list before the adapter is set.
            new PagerSnapHelper().attachToRecyclerView(info_rec);
            // The adapter receives the activity twice, the shared loader and controller, the mode
            // flag, and the wingold and point values as longs. A missing wingold or point throws
            // here, after the listeners are already attached.
            info_rec.setAdapter(new RewardIntroAdapter(activity, activity, loader, isMiniGame, controller, obj.getLong("wingold"), obj.getLong("point")));

            // applySpinData is called on the same "data" object as the refresh path, so a newly
            // built dialog and a refreshed one get their spin data in the same way.
            applySpinData(obj);
            spinButton.setOnClickListener(v -> startSpin(v));
            // Unlike params_img above, both chip dimensions go through scaleHeight. For example,
            // MiniGame gives scaleHeight(47) by scaleHeight(50).
            width = (scaleHeight(isMiniGame ? 47 : 58));
            height = scaleHeight(isMiniGame ? 50 : 44);

            // One LayoutParams object is shared by every chip icon, so changing its fields later
            // resizes all icons at once.
            FrameLayout.LayoutParams params_coin = new FrameLayout.LayoutParams(width, height);

            // dashboard.chipIcons is refilled with new ImageViews built on the application
            // context. Its length sets how many icons are added, and the earlier entries are
            // replaced.
            for (int i = 0; i < dashboard.chipIcons.length; i++) {
                dashboard.chipIcons[i] = new ImageView(activity.getApplicationContext());
                dashboard.chipIcons[i].setLayoutParams(params_coin);
                dashboard.chipIcons[i].setBackgroundResource(isMiniGame ? R.drawable.ic_free_minigame : R.drawable.ic_free_goldevent);
                chipLayout.addView(dashboard.chipIcons[i]);
                // Icons are added invisible, so they take their place in chipLayout without being
                // drawn until another method shows them.
                dashboard.chipIcons[i].setVisibility(View.INVISIBLE);
            }

            // The claim button gets its handler last, so it stays without one if any earlier step
            // in this block throws.
            claimButton.setOnClickListener(v -> claimMinireward(v));
        } catch (JSONException e) {
            // Failures go to EventSender.reportExceptionAsync with a label for this method, then
            // are printed. The method then goes on to show the dialog.
            EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "Method-MiniGameRewardDialog", e);
            e.printStackTrace();
        }
        // show() runs whether or not parsing succeeded, always on the new dialog built on this
        // path.
        activeDialog.show();
    }

    /*
     * Builds and shows a non-cancelable dialog from the private_table_dialog layout, where the user
     * steps through the entries of GameHelper.pendingItems with a seek bar. If that list has not
     * arrived yet, showTableDialog only sets loadPending, sends a request through the game handler and
     * EventSender, and returns, so it must be called again once the list exists. Every view's size,
     * margins and text size are scaled through scaler and scaleHeight before the dialog is shown. The
     * selected entry is kept in bootModel and redrawn by bindTableItemSecondary. The arrows, close
     * image, create button and join button route to onDeckClick, onDismissBuyDialog, onBuyBoot and
     * onBootClicked.
     */


    /**
     * Builds the dialog only when the boot list is loaded, no copy of this dialog is showing and
     * no tutorial is up; otherwise it returns without creating anything.
     */
    public void showTableDialog() {
        // Stamps the click time 500 ms before now on SystemClock's monotonic since-boot clock, so
        // wall-clock changes don't shift it; Dashboard gets the same value so both read one shared
        // timestamp.
        lastClickTime = SystemClock.elapsedRealtime() - 500;
        Dashboard.lastClickTime = lastClickTime;
        // Boot list not loaded yet: request it and try again later
        if (GameHelper.pendingItems == null) {
            // Marks that a dialog was wanted before the data arrived, then asks for the data; the
            // handler message goes out only when a handler exists, but the EventSender call always
            // runs.
            loadPending = true;

            if (GameHelper.gameHandler != null)
                GameHelper.gameHandler.sendEmptyMessage(1078);

            EventSender.sendMoreBannerVideo();

            return;
        }

        // Leaves all state untouched (loadPending keeps its value) when this dialog is already on
        // screen or a tutorial is showing, which prevents a second stacked copy.
        if ((boosterDialog != null && boosterDialog.isShowing()) || Dashboard.tutorialShowing) {
            return;
        }

        loadPending = false;
        // Set before the dialog is built, so it stays true even though nothing here resets it when
        // the dialog closes.
        GameHelper.isTableJoined = true;

        boosterDialog = new Dialog(activity, R.style.DailogTheme);
        boosterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        boosterDialog.setContentView(R.layout.private_table_dialog);
        // With cancelable false, back presses and outside taps don't close the dialog; the close
        // image's listener is the only exit wired here.
        boosterDialog.setCancelable(false);
        final WindowManager.LayoutParams attributes = boosterDialog.getWindow().getAttributes();
        // The animation style is written straight into the window's attribute object returned by
        // getAttributes.
        attributes.windowAnimations = R.style.PauseDialogAnimation;


        FrameLayout.LayoutParams baseParamFrame = (FrameLayout.LayoutParams) boosterDialog.findViewById(R.id.background).getLayoutParams();
        baseParamFrame.width = scaler.scaleIntByHeight(831);
        baseParamFrame.height = scaleHeight(634);

        TextView title = (TextView) boosterDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams paramsTitle = (FrameLayout.LayoutParams) title.getLayoutParams();
        paramsTitle.topMargin = scaleHeight(40);
        // COMPLEX_UNIT_PX uses the scaled value as raw pixels; every setTextSize call in this method follows the same rule.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36));
        title.setTypeface(AppFonts.typeface);

        deductLabel = (TextView) boosterDialog.findViewById(R.id.lbl_deduct);
        RelativeLayout.LayoutParams paramsDeduct = (RelativeLayout.LayoutParams) deductLabel.getLayoutParams();
        paramsDeduct.width = scaler.scaleIntByHeight(126);
        paramsDeduct.height = scaleHeight(25);
        paramsDeduct.topMargin = scaleHeight(-10);

        deductLabel.setPadding(0, 0, 0, scaleHeight(2));
        deductLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));
        deductLabel.setTypeface(AppFonts.typeface);

        ImageView close = (ImageView) boosterDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParam = (FrameLayout.LayoutParams) close.getLayoutParams();
        // Both sides of the close image come from scaleHeight, so its 86:90 proportion stays the
        // same on any screen shape.
        closeParam.width = scaleHeight(86);
        closeParam.height = scaleHeight(90);
        closeParam.topMargin = scaleHeight(-16);
        closeParam.rightMargin = scaler.scaleIntByHeight(-16);

        FrameLayout.LayoutParams paramsCenter = (FrameLayout.LayoutParams) boosterDialog.findViewById(R.id.center_lin).getLayoutParams();

        paramsCenter.topMargin = scaleHeight(100);
        paramsCenter.bottomMargin = scaleHeight(30);

        RelativeLayout.LayoutParams paramsInfo = (RelativeLayout.LayoutParams) boosterDialog.findViewById(R.id.boot_info_lin).getLayoutParams();
        paramsInfo.height = scaleHeight(100);

        RelativeLayout infoLin[] = new RelativeLayout[4];
        TextView infoTitle[] = new TextView[4];

        // Sets up four info rows whose view ids are looked up by name with suffixes 1 to 4; a
        // missing name makes getIdentifier return 0, findViewById return null and the following
        // getLayoutParams call throw.
        for (int i = 0; i < 4; i++) {
            RelativeLayout.LayoutParams p;

            infoLin[i] = (RelativeLayout) boosterDialog.findViewById(activity.getResources().getIdentifier("info_linear" + (i + 1), "id", activity.getPackageName()));
            p = (RelativeLayout.LayoutParams) infoLin[i].getLayoutParams();

            // The first and fourth rows are wider (180) than the middle two (140), and only the
            // first row has no left gap, so the rows sit flush against the left edge.
            p.width = scaler.scaleIntByHeight((i == 0 || i == 3) ? 180 : 140);
            p.height = scaleHeight(72);
            p.leftMargin = scaler.scaleIntByHeight((i == 0) ? 0 : 10);

            infoTitle[i] = (TextView) boosterDialog.findViewById(activity.getResources().getIdentifier("info_title" + (i + 1), "id", activity.getPackageName()));
            infoTitle[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
            infoTitle[i].setTypeface(AppFonts.typeface);

            glowIcons[i] = (ImageView) boosterDialog.findViewById(activity.getResources().getIdentifier("info_icon" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams paramsIcon = (LinearLayout.LayoutParams) glowIcons[i].getLayoutParams();

            // Each index gets its own icon size; for example, index 0 is 60 by 47 with a 10 left
            // margin, while index 2 is 32 by 32 with none.
            paramsIcon.width = scaler.scaleIntByHeight((i == 0) ? 60 : (i == 1) ? 50 : (i == 2) ? 32 : 34);
            paramsIcon.height = scaleHeight((i == 0) ? 47 : (i == 1) ? 34 : (i == 2) ? 32 : 37);
            paramsIcon.leftMargin = scaler.scaleIntByHeight((i == 0) ? 10 : 0);
            paramsIcon.rightMargin = scaler.scaleIntByHeight(5);

            infoValueTexts[i] = (TextView) boosterDialog.findViewById(activity.getResources().getIdentifier("info_value" + (i + 1), "id", activity.getPackageName()));
            infoValueTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
            infoValueTexts[i].setTypeface(AppFonts.typeface);
            infoValueTexts[i].setPadding(0, 0, 0, scaleHeight(3));

        }


        // The assignment inside the cast keeps the glow view in the infoGlow field while its size
        // is set in the same statement.
        RelativeLayout.LayoutParams paramInfoG = (RelativeLayout.LayoutParams) (infoGlow = (ImageView) boosterDialog.findViewById(R.id.info_glow)).getLayoutParams();
        paramInfoG.width = scaler.scaleIntByHeight(204);
        paramInfoG.height = scaleHeight(96);


        TextView title1 = (TextView) boosterDialog.findViewById(R.id.title_txt1);
        title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        title1.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams paramsRow1 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.row_top1).getLayoutParams();
        paramsRow1.width = scaler.scaleIntByHeight(208);
        paramsRow1.height = scaleHeight(50);

        boosterDialog.findViewById(R.id.row_top1).setPadding(0, scaleHeight(2), scaleHeight(2), 0);

        // One listener instance is shared by all four arrow images, so onDeckClick receives the
        // clicked view and must tell them apart by it.
        View.OnClickListener onClickListener = this::onDeckClick;
        FrameLayout.LayoutParams paramsCardImage = (FrameLayout.LayoutParams) (cardImage = (ImageView) boosterDialog.findViewById(R.id.m_left)).getLayoutParams();
        // Width and height are the same scaleHeight value, so the arrow stays square.
        paramsCardImage.width = paramsCardImage.height = scaleHeight(46);
        cardImage.setOnClickListener(onClickListener);

        FrameLayout.LayoutParams paramsBannerImage = (FrameLayout.LayoutParams) (bannerImage2 = (ImageView) boosterDialog.findViewById(R.id.m_right)).getLayoutParams();
        paramsBannerImage.width = paramsBannerImage.height = scaleHeight(46);
        bannerImage2.setOnClickListener(onClickListener);

        hintLabel = (TextView) boosterDialog.findViewById(R.id.mode_name);
        hintLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        hintLabel.setTypeface(AppFonts.typeface);

        ((LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.row_t2).getLayoutParams()).leftMargin = scaler.scaleIntByHeight(40);

        TextView title2 = (TextView) boosterDialog.findViewById(R.id.title_txt2);
        title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        title2.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams paramsRow2 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.row_top2).getLayoutParams();
        paramsRow2.width = scaler.scaleIntByHeight(208);
        paramsRow2.height = scaleHeight(50);
        boosterDialog.findViewById(R.id.row_top2).setPadding(0, scaleHeight(2), scaleHeight(2), 0);

        FrameLayout.LayoutParams paramsChipImage = (FrameLayout.LayoutParams) (chipImage = (ImageView) boosterDialog.findViewById(R.id.deck_left)).getLayoutParams();
        paramsChipImage.width = paramsChipImage.height = scaleHeight(46);
        chipImage.setOnClickListener(onClickListener);

        FrameLayout.LayoutParams paramsDeckRightArrow = (FrameLayout.LayoutParams) (deckRightArrow = (ImageView) boosterDialog.findViewById(R.id.deck_right)).getLayoutParams();
        paramsDeckRightArrow.width = paramsDeckRightArrow.height = scaleHeight(48);
        deckRightArrow.setOnClickListener(onClickListener);

        deckText = (TextView) boosterDialog.findViewById(R.id.deck_type);
        deckText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        deckText.setTypeface(AppFonts.typeface);
        // The labels start from the first entries of deckCounts and bootTypes, so both arrays must
        // be non-empty before the dialog opens.
        deckText.setText(deckCounts[0] + " Deck");

        hintLabel.setText(bootTypes[0]);

        RelativeLayout.LayoutParams paramsBootSeeker = (RelativeLayout.LayoutParams) (bootSeekBar = (SeekBar) boosterDialog.findViewById(R.id.seekBar_boot)).getLayoutParams();
        paramsBootSeeker.width = scaler.scaleIntByHeight(507);
        paramsBootSeeker.height = scaleHeight(28);
        paramsBootSeeker.topMargin = scaleHeight(30);

        RelativeLayout.LayoutParams paramsBootLinear = (RelativeLayout.LayoutParams) (bootLinear = (RelativeLayout) boosterDialog.findViewById(R.id.boot_linear)).getLayoutParams();
        paramsBootLinear.width = scaler.scaleIntByHeight(200);
        paramsBootLinear.height = scaleHeight(84);
        paramsBootLinear.topMargin = scaleHeight(10);

        TextView entryFee = (TextView) boosterDialog.findViewById(R.id.boot_title);
        entryFee.setPadding(0, scaleHeight(20), 0, 0);
        entryFee.setTypeface(AppFonts.typeface);
        entryFee.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));

        LinearLayout.LayoutParams paramsBootIcon = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.bet_ic_gold).getLayoutParams();
        paramsBootIcon.width = scaleHeight(26);
        paramsBootIcon.height = scaleHeight(28);
        paramsBootIcon.leftMargin = scaler.scaleIntByHeight(10);
        paramsBootIcon.rightMargin = scaler.scaleIntByHeight(5);

        // balanceText, gemLabel, headerLayout and levelText2 are kept as fields so that
        // bindTableItemSecondary can fill or toggle them for the selected entry.
        balanceText = (TextView) boosterDialog.findViewById(R.id.bet_gold_value);
        balanceText.setTypeface(AppFonts.typeface);
        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
        balanceText.setPadding(0, scaleHeight(8), 0, 0);

        gemsLayout = (LinearLayout) boosterDialog.findViewById(R.id.gems_lin);

        LinearLayout.LayoutParams paramsPlusIcon = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.plus_icon).getLayoutParams();
        paramsPlusIcon.width = paramsPlusIcon.height = scaleHeight(16);
        paramsPlusIcon.leftMargin = scaler.scaleIntByHeight(8);
        paramsPlusIcon.rightMargin = scaler.scaleIntByHeight(8);

        LinearLayout.LayoutParams paramsBootGemIcon = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.gems_icon).getLayoutParams();
        paramsBootGemIcon.width = scaleHeight(28);
        paramsBootGemIcon.height = scaleHeight(22);
        paramsBootGemIcon.rightMargin = scaler.scaleIntByHeight(5);

        gemLabel = (TextView) boosterDialog.findViewById(R.id.gems_boot_value);
        gemLabel.setTypeface(AppFonts.typeface);
        gemLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
        gemLabel.setPadding(0, scaleHeight(5), 0, 0);


        headerLayout = (LinearLayout) boosterDialog.findViewById(R.id.lock_boot);

        LinearLayout.LayoutParams paramsIcon = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.lock_icon).getLayoutParams();
        paramsIcon.width = scaler.scaleIntByHeight(22);
        paramsIcon.height = scaleHeight(27);
        paramsIcon.topMargin = scaleHeight(8);

        levelText2 = (TextView) boosterDialog.findViewById(R.id.lock_lvl_txt);
        levelText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16));
        levelText2.setTypeface(AppFonts.typeface);

        RelativeLayout.LayoutParams paramsActionButton = (RelativeLayout.LayoutParams) (actionButton2 = (LinearLayout) boosterDialog.findViewById(R.id.create_table_btn)).getLayoutParams();
        paramsActionButton.width = scaler.scaleIntByHeight(206);
        paramsActionButton.height = scaleHeight(76);
        paramsActionButton.topMargin = scaleHeight(10);

        actionButton2.setPadding(0, 0, 0, scaleHeight(5));

        LinearLayout.LayoutParams ribbonParam = (LinearLayout.LayoutParams) (actionButtonText = (TextView) boosterDialog.findViewById(R.id.txt_ribbon)).getLayoutParams();
        ribbonParam.width = scaler.scaleIntByHeight(200);
        ribbonParam.height = scaleHeight(22);

        actionButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14));
        actionButtonText.setTypeface(AppFonts.typeface);

        actionButtonText2 = (TextView) boosterDialog.findViewById(R.id.txt_create_table);
        actionButtonText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        actionButtonText2.setTypeface(AppFonts.typeface);

        TextView promoLabel = (TextView) boosterDialog.findViewById(R.id.promo_txt);
        promoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        promoLabel.setTypeface(AppFonts.typeface);


        TextView joinButton = (TextView) boosterDialog.findViewById(R.id.join_btn);
        LinearLayout.LayoutParams paramsJoinButton = (LinearLayout.LayoutParams) joinButton.getLayoutParams();
        paramsJoinButton.width = scaler.scaleIntByHeight(160);
        paramsJoinButton.height = scaleHeight(64);
        paramsJoinButton.leftMargin = scaler.scaleIntByHeight(20);


        joinButton.setPadding(0, 0, 0, scaleHeight(8));
        joinButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        joinButton.setTypeface(AppFonts.typeface);

        // The fourth info row is shown only when Dashboard.chestUnlocked is set; otherwise GONE
        // removes it from the layout entirely.
        infoLin[3].setVisibility((Dashboard.chestUnlocked) ? View.VISIBLE : View.GONE);
        close.setOnClickListener(this::onDismissBuyDialog);
        // Starts from the first entry, then scans the whole list; with no break, the last entry
        // whose getBv() equals GameHelper.minAdDelay wins, and with no match the first entry stays
        // selected.
        if (GameHelper.pendingItems != null) {
            BootModel model = GameHelper.pendingItems.get(0);
            bootModel = GameHelper.pendingItems.get(0);

            for (int i = 0; i < GameHelper.pendingItems.size(); i++) {
                if (GameHelper.pendingItems.get(i).getBv() == GameHelper.minAdDelay) {
                    model = GameHelper.pendingItems.get(i);
                    bootModel = GameHelper.pendingItems.get(i);
                }
            }

            // The seek bar's progress is an index into pendingItems; for a list of five entries,
            // max becomes the last entry's index, 4, so positions 0 to 4 each map to one entry.
            bootSeekBar.setProgress(GameHelper.pendingItems.indexOf(bootModel));
            bootSeekBar.setMax(GameHelper.pendingItems.indexOf(GameHelper.pendingItems.get(GameHelper.pendingItems.size() - 1)));
            // setProgress and setMax run before any listener is attached, so they trigger no
            // callback; the starting entry is therefore bound here explicitly.
            bindTableItemSecondary(GameHelper.pendingItems.get(GameHelper.pendingItems.indexOf(model)));
            bootSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Every progress change, whether from a drag or code, replaces bootModel with
                    // the entry at that index and redraws the entry's views.
                    bootModel = GameHelper.pendingItems.get(progress);
                    bindTableItemSecondary(bootModel);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        // The create button uses onBuyBoot and the join text uses onBootClicked; both are attached
        // before show, so they are active as soon as the dialog appears.
        actionButton2.setOnClickListener(this::onBuyBoot);
        joinButton.setOnClickListener(this::onBootClicked);


        // Shown only after every size and listener above is in place, so the first frame already
        // has scaled views and the selected entry bound.
        boosterDialog.show();
    }

    /*
     * Builds and shows three full-screen dashboard popups: a promo banner, a star rating prompt and a
     * scratch card reward. Each follows the same pattern: check Dashboard state and the other dialog
     * fields, return early if another popup has priority, then create a new non-cancelable Dialog and
     * resize its child views from fixed design pixel values through scaleHeight and the GameHelper
     * scaler. The dialogs are kept in fields so later calls can test isShowing() or dismiss them;
     * showPromoDialog, for example, closes a showing rateUsDialog. The rating and scratch card paths
     * also write the static GameHelper flags isTableJoined and isTimerRunning.
     */

    /*
     * Holds the dialog instances and the views their click handlers still need after the build methods
     * return, such as statusText, scratchCardView and the static titleText2 and iconImage.
     */



    /**
     * Shows a promo banner for bannerURL unless a higher-priority screen is up, loading the image
     * from a cached local file when one is recorded, otherwise from the network.
     */
    public void showPromoDialog(String bannerURL, String promotype) {
        DebugLog.log(">>DashbordDialog PromoDialog called " + bannerURL + " promotype " + promotype);
        if (Dashboard.tutorialShowing) {
            DebugLog.log(">>DashbordDialog  Return from 1");
            return;
        }
        // A null or empty URL means there is no banner to show, so nothing is built.
        if (bannerURL == null || bannerURL.equals(""))
            return;

        // An animDialog or the visible chest popup takes priority, so the promo is dropped rather
        // than stacked on top of them.
        if ((animDialog != null && animDialog.isShowing()) || dashboard.chestPopup.getVisibility() == View.VISIBLE) {
            DebugLog.log(">>DashbordDialog  Return from 2");
            return;
        }
        // The rating dialog has lower priority and is closed to make room for the promo.
        if (rateUsDialog != null && rateUsDialog.isShowing())
            rateUsDialog.dismiss();

        // Only a "ComboPack" promo replaces a promo that is already showing; any other type
        // returns and leaves the current banner in place.
        if (promoDialog != null && promoDialog.isShowing()) {
            if (promotype.equals("ComboPack"))
                promoDialog.dismiss();
            else {
                DebugLog.log(">>DashbordDialog  Return from 3");
                return;
            }
        }

        if (dashboard.boardLayout.getVisibility() == View.VISIBLE)
            return;
        promoDialog = new Dialog(activity, com.drarirel.mindi.R.style.DailogTheme);
        promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promoDialog.setContentView(com.drarirel.mindi.R.layout.promo_dialog);
        // Not cancelable, so the back key and outside taps do not close it; the close button's
        // listener is the exit path.
        promoDialog.setCancelable(false);
        promoDialog.getWindow().getAttributes().windowAnimations = com.drarirel.mindi.R.style.PauseDialogAnimation;

        ImageView promoImage = promoDialog.findViewById(com.drarirel.mindi.R.id.prmo_img);
        ImageView close = promoDialog.findViewById(com.drarirel.mindi.R.id.close_btn);
        FrameLayout.LayoutParams close_para = (FrameLayout.LayoutParams) close.getLayoutParams();
        // Width and height both come from scaleHeight, so the button keeps its 86x90 proportion
        // whatever the screen's aspect ratio.
        close_para.width = scaleHeight(86);
        close_para.height = scaleHeight(90);
        close_para.topMargin = scaleHeight(10);
        close_para.rightMargin = scaler.scaleIntByHeight(10);

        LinearLayout discription = promoDialog.findViewById(com.drarirel.mindi.R.id.discription);
        FrameLayout.LayoutParams rewardcounter_para = (FrameLayout.LayoutParams) discription.getLayoutParams();
        rewardcounter_para.rightMargin = rewardcounter_para.leftMargin = scaler.scaleIntByHeight(160);
        rewardcounter_para.bottomMargin = scaleHeight(70);

        TextView offer_name = promoDialog.findViewById(com.drarirel.mindi.R.id.offer_name);
        offer_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40));
        offer_name.setTypeface(AppFonts.typeface);

        TextView discription_txt = promoDialog.findViewById(com.drarirel.mindi.R.id.discription_txt);
        discription_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
        discription_txt.setTypeface(AppFonts.typeface);

        SeekBar seekBar = promoDialog.findViewById(com.drarirel.mindi.R.id.seekBar);
        LinearLayout.LayoutParams seek_para = (LinearLayout.LayoutParams) seekBar.getLayoutParams();
        seek_para.weight = scaler.scaleIntByHeight(494);
        seek_para.height = scaleHeight(22);
        seek_para.topMargin = scaleHeight(10);


        TextView complete_txt = promoDialog.findViewById(com.drarirel.mindi.R.id.complete_txt);
        complete_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
        complete_txt.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams text_para;
        text_para = (LinearLayout.LayoutParams) complete_txt.getLayoutParams();
        text_para.topMargin = scaleHeight(6);

        // An OnTouchListener that returns true consumes the event, so whatever ignoreTouch returns
        // decides whether the SeekBar's own dragging runs.
        seekBar.setOnTouchListener((view, event) -> ignoreTouch(view, event));
        close.setOnClickListener(v -> onRandomRewardClicked(v));

        try {
            // The stored preference is a JSON object keyed by banner URL, with each value a local
            // file path. If it is empty, no banner has been cached and the URL is loaded directly.
            String promoBanners = PrefrenceManager.getPromoBanner();
            if (!promoBanners.equals("")) {
                JSONObject bannersObject = new JSONObject(promoBanners);
                // use the downloaded banner file if it is still on disk
                if (bannersObject.has(bannerURL) && new File(bannersObject.getString(bannerURL)).exists()) {
                    DebugLog.log(">>DashbordDialog  HASURL " + bannersObject.getString(bannerURL));
                    promoImage.setImageURI(Uri.parse(bannersObject.getString(bannerURL)));
                } else {
                    // This Glide chain is repeated in all three fallback paths, with
                    // promo_placeholder passed as well, so a change to the loading options has to
                    // be made in each of them.
                    Glide.with(activity.getApplicationContext()).load(bannerURL).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply(new RequestOptions().skipMemoryCache(true)).placeholder(com.drarirel.mindi.R.drawable.promo_placeholder).into(promoImage);
                }
            } else {
                Glide.with(activity.getApplicationContext()).load(bannerURL).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply(new RequestOptions().skipMemoryCache(true)).placeholder(com.drarirel.mindi.R.drawable.promo_placeholder).into(promoImage);
            }
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "Banner dowbload nathi thayu", e);
            DebugLog.log(">>DashbordDialog  ERROR ==========================");
            Glide.with(activity.getApplicationContext()).load(bannerURL).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply(new RequestOptions().skipMemoryCache(true)).placeholder(com.drarirel.mindi.R.drawable.promo_placeholder).into(promoImage);
            e.printStackTrace();
        }

        // One handler serves every promo type; promotype tells onMenuAction which action a banner
        // tap triggers.
        promoImage.setOnClickListener(v -> onMenuAction(promotype, v));
        // show() comes last, after every layout parameter and listener has been set.
        promoDialog.show();
    }


    /**
     * Builds the star rating dialog into rateUsDialog. The same field is what showPromoDialog checks
     * and dismisses.
     */
    public void showRateUsDialog() {

        DebugLog.log(">>DashbordDialog rateus popup called " + isActive);

        // The visible chest popup suppresses the rating prompt.
        if (dashboard.chestPopup.getVisibility() == View.VISIBLE)
            return;

        // The early return needs both conditions: the user is not logged in and rateUsDialog is
        // currently showing. In every other case a new dialog is built and assigned to rateUsDialog.
        if (!GameHelper.isLoggedIn && !(rateUsDialog == null || !rateUsDialog.isShowing()))
            return;
        // Set before the dialog is built. showScratchCardDialog sets the same flag.
        GameHelper.isTableJoined = true;

        rateUsDialog = new Dialog(activity, com.drarirel.mindi.R.style.DailogTheme);
        rateUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateUsDialog.setContentView(com.drarirel.mindi.R.layout.rateus_dialog);
        rateUsDialog.setCancelable(false);
        rateUsDialog.getWindow().getAttributes().windowAnimations = com.drarirel.mindi.R.style.PauseDialogAnimation;

        View mainParent = rateUsDialog.findViewById(com.drarirel.mindi.R.id.main_back);
        FrameLayout.LayoutParams main_para = (FrameLayout.LayoutParams) mainParent.getLayoutParams();
        main_para.width = scaler.scaleIntByHeight(801);
        main_para.height = scaleHeight(451);


        ImageView title = rateUsDialog.findViewById(com.drarirel.mindi.R.id.title);
        FrameLayout.LayoutParams title_para = (FrameLayout.LayoutParams) title.getLayoutParams();
        title_para.topMargin = scaleHeight(20);
        title_para.width = scaler.scaleIntByHeight(344);
        title_para.height = scaleHeight(73);

        ImageView close = rateUsDialog.findViewById(com.drarirel.mindi.R.id.close);
        FrameLayout.LayoutParams close_para = (FrameLayout.LayoutParams) close.getLayoutParams();
        close_para.width = scaleHeight(76);
        close_para.height = scaleHeight(76);
        close_para.topMargin = scaleHeight(-10);
        close_para.rightMargin = scaler.scaleIntByHeight(-10);


        View centerLinear = rateUsDialog.findViewById(com.drarirel.mindi.R.id.center_linear);
        FrameLayout.LayoutParams linear_para = (FrameLayout.LayoutParams) centerLinear.getLayoutParams();
        linear_para.topMargin = scaleHeight(32);


        TextView titleMsg = rateUsDialog.findViewById(com.drarirel.mindi.R.id.title_msg);
        titleMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        titleMsg.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams textrand_para = (LinearLayout.LayoutParams) titleMsg.getLayoutParams();
        textrand_para.topMargin = scaleHeight(10);


        View starLinear = rateUsDialog.findViewById(com.drarirel.mindi.R.id.star_linear);
        LinearLayout.LayoutParams starLinear_para = (LinearLayout.LayoutParams) starLinear.getLayoutParams();
        starLinear_para.topMargin = scaleHeight(40);

        // Star views are found by resource name, "star1" through "starN", where N is
        // starImages.length, so the array must already be allocated at a length that matches the
        // ids in rateus_dialog. A missing id makes getIdentifier return 0, findViewById return
        // null, and the layout-params call throw. For example, i = 2 looks up "star3" and gets a
        // 16-unit scaled left margin; only the first star has no margin.
        for (int i = 0; i < starImages.length; i++) {
            Resources resources = activity.getResources();
            starImages[i] = rateUsDialog.findViewById(resources.getIdentifier("star" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams emogi_para = (LinearLayout.LayoutParams) starImages[i].getLayoutParams();
            emogi_para.width = scaleHeight(116);
            emogi_para.height = scaleHeight(121);
            emogi_para.leftMargin = scaler.scaleIntByHeight(i != 0 ? 16 : 0);
            // A final copy of the loop index lets each star's lambda pass its own position to
            // onStarSelected.
            final int index = i;
            starImages[i].setOnClickListener(v -> onStarSelected(index, v));
        }

        View buttonLinear = rateUsDialog.findViewById(com.drarirel.mindi.R.id.button_linear);
        LinearLayout.LayoutParams buttonLinear_para = (LinearLayout.LayoutParams) buttonLinear.getLayoutParams();
        buttonLinear_para.topMargin = scaleHeight(40);


        // Stored in a field rather than a local so the submit button stays reachable from the
        // handlers after this method returns.
        statusText = rateUsDialog.findViewById(com.drarirel.mindi.R.id.submit);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        statusText.setTypeface(AppFonts.typeface);
        statusText.setPadding(0, 0, 0, scaleHeight(8));
        LinearLayout.LayoutParams button_para = (LinearLayout.LayoutParams) statusText.getLayoutParams();
        button_para.width = scaler.scaleIntByHeight(193);
        button_para.height = scaleHeight(77);
        button_para.leftMargin = scaler.scaleIntByHeight(20);


        feedbackText = rateUsDialog.findViewById(com.drarirel.mindi.R.id.feedback);
        feedbackText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        feedbackText.setTypeface(AppFonts.typeface);
        feedbackText.setPadding(0, 0, 0, scaleHeight(8));
        LinearLayout.LayoutParams buttos_para = (LinearLayout.LayoutParams) feedbackText.getLayoutParams();
        buttos_para.width = scaler.scaleIntByHeight(193);
        buttos_para.height = scaleHeight(77);


        // Submit starts disabled, so onRatingDone cannot fire until statusText is enabled again.
        statusText.setEnabled(false);
        statusText.setOnClickListener(this::onRatingDone);
        feedbackText.setOnClickListener(this::onCancelExit);
        close.setOnClickListener(this::onExitClicked);
        PrefrenceManager.showSafely(rateUsDialog);
    }

    /**
     * Builds the scratch card dialog. It picks a random chip reward, shows it under a scratch
     * layer, and pulses the watch-video button.
     */
    public void showScratchCardDialog() {
        // Guards against opening a second scratch card while one is already on screen.
        if (scratchCardDialog != null && scratchCardDialog.isShowing())
            return;

        // Clears the shared timer flag before the card appears.
        GameHelper.timerRunning = false;

        scratchCardDialog = new Dialog(activity, com.drarirel.mindi.R.style.DailogTheme);
        scratchCardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        scratchCardDialog.setContentView(com.drarirel.mindi.R.layout.scratch_card);
        scratchCardDialog.setCancelable(false);
        scratchCardDialog.getWindow().getAttributes().windowAnimations = com.drarirel.mindi.R.style.PauseDialogAnimation;
        MagicTextView name = scratchCardDialog.findViewById(com.drarirel.mindi.R.id.title_txt);
        FrameLayout.LayoutParams name_para = (FrameLayout.LayoutParams) name.getLayoutParams();
        name_para.topMargin = scaleHeight(20);

        name.setPadding(scaler.scaleIntByHeight(10), scaleHeight(10), scaler.scaleIntByHeight(10), scaleHeight(10));
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40));
        name.setTypeface(AppFonts.typeface);


        // Kept in a static field, as are titleText2, frameOverlay and pulseAnimation, so each new
        // scratch card overwrites the references left by the previous one.
        iconImage = scratchCardDialog.findViewById(com.drarirel.mindi.R.id.close);
        FrameLayout.LayoutParams icon_para = (FrameLayout.LayoutParams) iconImage.getLayoutParams();
        icon_para.width = icon_para.height = scaleHeight(41);
        icon_para.topMargin = icon_para.rightMargin = scaleHeight(10);

        View scratchFrame = scratchCardDialog.findViewById(com.drarirel.mindi.R.id.top_scratch);
        FrameLayout.LayoutParams frame_para = (FrameLayout.LayoutParams) scratchFrame.getLayoutParams();
        frame_para.width = frame_para.height = scaleHeight(426);

        LinearLayout scratchBackImage = scratchCardDialog.findViewById(com.drarirel.mindi.R.id.scratch_back);
        FrameLayout.LayoutParams back_para = (FrameLayout.LayoutParams) scratchBackImage.getLayoutParams();
        back_para.width = back_para.height = scaleHeight(330);

        ImageView congoTes = scratchCardDialog.findViewById(com.drarirel.mindi.R.id.congo_txt);
        LinearLayout.LayoutParams text_para = (LinearLayout.LayoutParams) congoTes.getLayoutParams();
        text_para.width = scaleHeight(297);
        text_para.height = scaleHeight(52);

        View chipsLinear = scratchCardDialog.findViewById(com.drarirel.mindi.R.id.chips_linear);
        LinearLayout.LayoutParams linear_para = (LinearLayout.LayoutParams) chipsLinear.getLayoutParams();
        linear_para.topMargin = scaleHeight(30);

        View chipsIcon = scratchCardDialog.findViewById(com.drarirel.mindi.R.id.chips_icon);
        LinearLayout.LayoutParams chips_para = (LinearLayout.LayoutParams) chipsIcon.getLayoutParams();
        chips_para.width = chips_para.height = scaleHeight(84);

        MagicTextView chipsTxt = scratchCardDialog.findViewById(com.drarirel.mindi.R.id.earn_chips);
        LinearLayout.LayoutParams txt_para = (LinearLayout.LayoutParams) chipsTxt.getLayoutParams();
        txt_para.leftMargin = scaler.scaleIntByHeight(10);

        chipsTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(60));
        chipsTxt.setTypeface(AppFonts.typeface);

        frameOverlay = scratchCardDialog.findViewById(com.drarirel.mindi.R.id.scratch_frm);
        // The scratch layer is created in code and added over scratch_frm. It starts disabled, so
        // the card cannot be scratched until scratchCardView is enabled again.
        scratchCardView = new ScratchCardView(true, activity);
        frameOverlay.addView(scratchCardView);
        scratchCardView.setEnabled(false);

        lightImage = scratchCardDialog.findViewById(com.drarirel.mindi.R.id.scratch_txt);
        FrameLayout.LayoutParams img_para = (FrameLayout.LayoutParams) lightImage.getLayoutParams();
        img_para.width = scaler.scaleIntByHeight(271);
        img_para.height = scaleHeight(153);
        DebugLog.log(">>DashbordDialog  scratch ammount " + GameHelper.sessionList.toString());
        titleText2 = scratchCardDialog.findViewById(com.drarirel.mindi.R.id.btn3);

        FrameLayout.LayoutParams textview_para = (FrameLayout.LayoutParams) titleText2.getLayoutParams();
        textview_para.width = scaler.scaleIntByHeight(228);
        textview_para.height = scaleHeight(77);
        textview_para.bottomMargin = scaleHeight(36);
        // The bottom padding uses scaler.scaleVertical, not the scaleHeight helper used elsewhere
        // in this method.
        titleText2.setPadding(0, 0, 0, scaler.scaleIntByW(8));
        titleText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        titleText2.setTypeface(AppFonts.typeface);
        titleText2.setText(activity.getString(com.drarirel.mindi.R.string.watch_video));

        // sessionList must not be empty, because Random.nextInt(0) throws
        // IllegalArgumentException. Its elements must be Long values, or the cast below throws
        // ClassCastException. For example, a list of size 4 gives idx between 0 and 3, and that
        // entry becomes the amount shown.
        int idx = new Random().nextInt(GameHelper.sessionList.size());
        animDelay = GameHelper.sessionList.get(idx);
        // The chosen amount is shown in compact form through PrefrenceManager.formatCompact before
        // the card is scratched.
        chipsTxt.setText(PrefrenceManager.formatCompact(animDelay));

        // Initialize scale animation
        pulseAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setInterpolator(new LinearInterpolator());
        pulseAnimation.setFillAfter(false);
        pulseAnimation.setDuration(500);
        // The scale runs from 1.0 to 1.1 about the view's centre over 500 ms, then reverses,
        // repeating indefinitely. That is one full pulse per second until the animation is
        // cleared.
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        titleText2.startAnimation(pulseAnimation);


        // Both handlers receive idx, the position of the chosen reward in sessionList, rather than
        // the amount itself.
        titleText2.setOnClickListener(view -> onRewardClicked(idx, view));
        iconImage.setOnClickListener(view -> onCollectReward(idx, view));

        // Set just before show(), matching what showRateUsDialog does before it builds its dialog.
        GameHelper.isTableJoined = true;
        scratchCardDialog.show();
    }

    /*
     * Builds and shows the non-cancelable mode-selection dialog that opens before a table is joined.
     * If the shared list of table entries in GameHelper.pendingItems is not loaded yet, it raises
     * loadPending, posts a handler message, sends a socket event and returns without building
     * anything. Otherwise it inflates R.layout.mode_selection, sizes and styles each view through the
     * scaler, and selects the radio button that matches bootMode. It also picks a starting entry from
     * the list and binds the seek bar so that each step is one list index. Later handlers read state
     * left in this object's fields: the view references, currentMode and currentBoot.
     */



    public void showModeSelection(boolean topTable, int cardNo, int tblNo) {
        // Chained assignment: Dashboard.modeClickTime and lastClickTime get the same value, 500 ms
        // earlier than the current elapsedRealtime.
        Dashboard.modeClickTime = lastClickTime = SystemClock.elapsedRealtime() - 500;
        checkedState = topTable;
        deckNumber = cardNo;
        tableIndex = tblNo;

        // With no entry list there is nothing to bind to the seek bar. loadPending records the
        // waiting request, message 1078 goes to the handler only if one exists, and the method
        // returns without a dialog.
        if (GameHelper.pendingItems == null) {
            loadPending = true;
            if (GameHelper.gameHandler != null) {
                GameHelper.gameHandler.sendEmptyMessage(1078);
            }
            EventSender.sendMoreBannerVideo();
            return;
        }
        // Stops a second dialog from stacking on one that is showing. The arguments are still
        // stored in the fields above.
        if (modeSelectionDialog != null && modeSelectionDialog.isShowing()) return;
        if (Dashboard.tutorialShowing) return;
        loadPending = false;
        // Raised before the dialog exists, so it stays true even if a later step throws.
        GameHelper.isTableJoined = true;
        modeSelectionDialog = new Dialog(activity, R.style.DailogTheme);
        modeSelectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View modeDialogView = activity.getLayoutInflater().inflate(R.layout.mode_selection, null);
        modeSelectionDialog.setContentView(modeDialogView);
        // Back presses and outside touches do not dismiss it. Closing runs through the close
        // button listener set further down.
        modeSelectionDialog.setCancelable(false);
        modeSelectionDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The LayoutParams objects here and below are changed in place without setLayoutParams.
        // That works because the dialog has not been measured yet; show() comes last.
        FrameLayout.LayoutParams bg = (FrameLayout.LayoutParams) modeSelectionDialog.findViewById(R.id.background).getLayoutParams();
        bg.width = (scaler.scaleIntByHeight(811));
        bg.height = (scaleHeight(624));

        TextView title = (TextView) modeSelectionDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams tp = (FrameLayout.LayoutParams) title.getLayoutParams();
        tp.topMargin = scaleHeight(40);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36f));
        title.setTypeface(AppFonts.typeface);

        deductLabel2 = (TextView) modeSelectionDialog.findViewById(R.id.lbl_deduct);
        RelativeLayout.LayoutParams linearParams2 = (RelativeLayout.LayoutParams) deductLabel2.getLayoutParams();
        linearParams2.width = scaler.scaleIntByHeight(126);
        linearParams2.height = scaleHeight(25);
        linearParams2.topMargin = scaleHeight(-10);
        deductLabel2.setPadding(0, 0, 0, scaleHeight(2));
        deductLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18f));
        deductLabel2.setTypeface(AppFonts.typeface);

        ImageView closeButton = (ImageView) modeSelectionDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = (scaleHeight(86));
        closeParams.height = (scaleHeight(90));
        closeParams.topMargin = (scaleHeight(-16));
        closeParams.rightMargin = scaler.scaleIntByHeight(-16);

        FrameLayout.LayoutParams linearParams3 = (FrameLayout.LayoutParams) modeSelectionDialog.findViewById(R.id.center_lin).getLayoutParams();
        linearParams3.topMargin = scaleHeight(100);
        linearParams3.bottomMargin = scaleHeight(30);

        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) modeSelectionDialog.findViewById(R.id.boot_info_lin).getLayoutParams();
        relParams.height = scaleHeight(100);

        // The four info cells are found by building resource names, "info_linear1" to
        // "info_linear4" and likewise for titles, icons and values. getIdentifier returns 0 for a
        // missing name and findViewById then yields null, so the layout must define all four ids
        // of each kind.
        TextView[] infoTitles = new TextView[4];
        RelativeLayout[] infoLayouts = new RelativeLayout[4];
        for (int i = 0; i < 4; i++) {
            infoLayouts[i] = modeSelectionDialog.findViewById(activity.getResources().getIdentifier("info_linear" + (i + 1), "id", activity.getPackageName()));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) infoLayouts[i].getLayoutParams();
            // The outer cells, 0 and 3, get design width 180 and the inner ones 140. Every cell
            // but the first gets a left margin of 10, so the cells sit in a row with gaps only
            // between them.
            lp.width = scaler.scaleIntByHeight((i == 0 || i == 3) ? 180 : 140);
            lp.height = scaleHeight(72);
            lp.leftMargin = scaler.scaleIntByHeight((i != 0 ? 10 : 0));

            infoTitles[i] = (TextView) modeSelectionDialog.findViewById(activity.getResources().getIdentifier("info_title" + (i + 1), "id", activity.getPackageName()));
            infoTitles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20f));
            infoTitles[i].setTypeface(AppFonts.typeface);

            deckImages[i] = modeSelectionDialog.findViewById(activity.getResources().getIdentifier("info_icon" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) deckImages[i].getLayoutParams();
            // Each icon has its own design size: i=0 is 60x47 with an extra left margin of 10, i=1
            // is 50x34, i=2 is 32x32, i=3 is 34x37.
            iconParams.width = scaler.scaleIntByHeight(i == 0 ? 60 : i == 1 ? 50 : i == 2 ? 32 : 34);
            iconParams.height = scaleHeight(i == 0 ? 47 : i == 1 ? 34 : i == 2 ? 32 : 37);
            iconParams.leftMargin = scaler.scaleIntByHeight((i == 0 ? 10 : 0));
            iconParams.rightMargin = scaler.scaleIntByHeight(5);

            countLabels[i] = (TextView) modeSelectionDialog.findViewById(activity.getResources().getIdentifier("info_value" + (i + 1), "id", activity.getPackageName()));
            countLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
            countLabels[i].setTypeface(AppFonts.typeface);
            countLabels[i].setPadding(0, 0, 0, scaleHeight(3));

        }

        flagImage = (ImageView) modeSelectionDialog.findViewById(R.id.info_glow);
        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) flagImage.getLayoutParams();
        lp3.width = scaler.scaleIntByHeight(204);
        lp3.height = scaleHeight(96);

        TextView titleTxt = (TextView) modeSelectionDialog.findViewById(R.id.title_txt);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        titleTxt.setTypeface(AppFonts.typeface);

        RadioGroup modeGroup = (RadioGroup) modeSelectionDialog.findViewById(R.id.selectMode);
        RadioButton hideButton = (RadioButton) modeSelectionDialog.findViewById(R.id.RB_hide_mode);
        LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) hideButton.getLayoutParams();
        lparams.leftMargin = scaler.scaleIntByHeight(24);
        hideButton.setPadding(scaler.scaleIntByHeight(12), 0, 0, 0);
        hideButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
        hideButton.setTypeface(AppFonts.typeface);

        RadioButton showButton = (RadioButton) modeSelectionDialog.findViewById(R.id.RB_katte_mode);
        lparams = (LinearLayout.LayoutParams) showButton.getLayoutParams();
        lparams.leftMargin = scaler.scaleIntByHeight(44);
        showButton.setPadding(scaler.scaleIntByHeight(12), 0, 0, 0);
        showButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
        showButton.setTypeface(AppFonts.typeface);

        bootSeekBar2 = (SeekBar) modeSelectionDialog.findViewById(R.id.seekBar_boot);
        RelativeLayout.LayoutParams relParams1 = (RelativeLayout.LayoutParams) bootSeekBar2.getLayoutParams();
        relParams1.width = scaler.scaleIntByHeight(507);
        relParams1.height = scaleHeight(28);
        relParams1.topMargin = scaleHeight(10);

        bootLayout2 = (RelativeLayout) modeSelectionDialog.findViewById(R.id.boot_linear);
        relParams = (RelativeLayout.LayoutParams) bootLayout2.getLayoutParams();
        relParams.width = scaler.scaleIntByHeight(200);
        relParams.height = scaleHeight(84);
        relParams.topMargin = scaleHeight(10);

        TextView bootTitle = (TextView) modeSelectionDialog.findViewById(R.id.boot_title);
        bootTitle.setPadding(0, scaleHeight(15), 0, 0);
        bootTitle.setTypeface(AppFonts.typeface);
        bootTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20f));

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) modeSelectionDialog.findViewById(R.id.bet_ic_gold).getLayoutParams();
        lp2.width = scaleHeight(26);
        lp2.height = scaleHeight(28);
        lp2.leftMargin = scaler.scaleIntByHeight(10);
        lp2.rightMargin = scaler.scaleIntByHeight(5);

        goldAmountText = (TextView) modeSelectionDialog.findViewById(R.id.bet_gold_value);
        goldAmountText.setTypeface(AppFonts.typeface);
        goldAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        goldAmountText.setPadding(0, scaleHeight(5), 0, 0);

        frameLayout = (LinearLayout) modeSelectionDialog.findViewById(R.id.gems_lin);
        lp2 = (LinearLayout.LayoutParams) modeSelectionDialog.findViewById(R.id.plus_icon).getLayoutParams();
        lp2.width = lp2.height = scaleHeight(16);
        lp2.leftMargin = scaler.scaleIntByHeight(8);
        lp2.rightMargin = scaler.scaleIntByHeight(8);

        lp2 = (LinearLayout.LayoutParams) modeSelectionDialog.findViewById(R.id.gems_icon).getLayoutParams();
        lp2.width = scaleHeight(28);
        lp2.height = scaleHeight(22);
        lp2.rightMargin = scaler.scaleIntByHeight(5);

        balanceLabel = (TextView) modeSelectionDialog.findViewById(R.id.gems_boot_value);
        balanceLabel.setTypeface(AppFonts.typeface);
        balanceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        balanceLabel.setPadding(0, scaleHeight(5), 0, 0);

        contentLayout = (LinearLayout) modeSelectionDialog.findViewById(R.id.lock_boot);
        lp2 = (LinearLayout.LayoutParams) modeSelectionDialog.findViewById(R.id.lock_icon).getLayoutParams();
        lp2.width = scaler.scaleIntByHeight(22);
        lp2.height = scaleHeight(27);
        lp2.topMargin = scaleHeight(8);

        levelLabel = (TextView) modeSelectionDialog.findViewById(R.id.lock_lvl_txt);
        levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16f));
        levelLabel.setTypeface(AppFonts.typeface);

        CheckBox privateToggle = (CheckBox) modeSelectionDialog.findViewById(R.id.want_private_radio);
        relParams = (RelativeLayout.LayoutParams) privateToggle.getLayoutParams();
        relParams.bottomMargin = scaleHeight(12);
        // The listener is attached here, and no code in this method sets the box's checked state,
        // so onSwitchChanged runs only on later changes.
        privateToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));
        privateToggle.setPadding(scaler.scaleIntByHeight(10), 0, 0, 0);
        privateToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
        privateToggle.setTypeface(AppFonts.typeface);

        actionRow = (LinearLayout) modeSelectionDialog.findViewById(R.id.create_table_btn);
        RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) actionRow.getLayoutParams();
        lp4.width = scaler.scaleIntByHeight(206);
        lp4.height = scaleHeight(76);
        lp4.topMargin = scaleHeight(10);
        actionRow.setPadding(0, 0, 0, scaleHeight(5));

        LinearLayout.LayoutParams ribbonParams = (LinearLayout.LayoutParams) modeSelectionDialog.findViewById(R.id.txt_ribbon).getLayoutParams();
        ribbonParams.width = scaler.scaleIntByHeight(200);
        ribbonParams.height = scaleHeight(22);

        // The same view that was sized just above as txt_ribbon, now kept in a field and given its
        // text style.
        requiredLevelText = (TextView) modeSelectionDialog.findViewById(R.id.txt_ribbon);
        requiredLevelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14f));
        requiredLevelText.setTypeface(AppFonts.typeface);

        actionLabel = (TextView) modeSelectionDialog.findViewById(R.id.txt_create_table);
        actionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        actionLabel.setTypeface(AppFonts.typeface);

        TextView promoText = (TextView) modeSelectionDialog.findViewById(R.id.promo_txt);
        promoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26f));
        promoText.setTypeface(AppFonts.typeface);

        TextView joinButton = (TextView) modeSelectionDialog.findViewById(R.id.join_btn);
        lp2 = (LinearLayout.LayoutParams) joinButton.getLayoutParams();
        lp2.width = scaler.scaleIntByHeight(160);
        lp2.height = scaleHeight(64);
        lp2.leftMargin = scaler.scaleIntByHeight(20);
        joinButton.setPadding(0, 0, 0, scaleHeight(8));
        joinButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        joinButton.setTypeface(AppFonts.typeface);

        // The practice flow hides these three views with INVISIBLE rather than GONE, so they still
        // take their space and the layout does not shift.
        privateToggle.setVisibility(autoBoot ? View.INVISIBLE : View.VISIBLE);
        promoText.setVisibility(autoBoot ? View.INVISIBLE : View.VISIBLE);
        joinButton.setVisibility(autoBoot ? View.INVISIBLE : View.VISIBLE);

        // GONE removes the fourth info cell from the row entirely unless Dashboard.chestUnlocked
        // is set.
        infoLayouts[3].setVisibility(Dashboard.chestUnlocked ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(view -> onBootDialogClosed(view));
        // A normal table titles itself from the deck count, for example cardNo 2 gives "2 Deck".
        title.setText(autoBoot ? "Practice Room" : deckNumber + " Deck");

        // String comparison by equals. Only the exact value "hide" selects the hide button; every
        // other value falls to "katte".
        if (bootMode.equals("hide")) {
            currentMode = "hide";
            modeGroup.check(R.id.RB_hide_mode);
        } else {
            currentMode = "katte";
            modeGroup.check(R.id.RB_katte_mode);
        }
        // The listener is attached after check(), so choosing the initial button does not call
        // onModeChanged.
        modeGroup.setOnCheckedChangeListener((radioGroup, selectedId) -> onModeChanged(modeGroup, radioGroup, selectedId));

        if (GameHelper.pendingItems != null) {
            // get(0) needs a non-empty list; the first entry is the fallback default. The loop has
            // no break, so the last entry whose getBv equals GameHelper.minAdDelay wins. Example:
            // values [10, 50, 50] with minAdDelay 50 select index 2.
            BootModel defaultBoot = GameHelper.pendingItems.get(0);
            currentBoot = GameHelper.pendingItems.get(0);
            for (int i = 0; i < GameHelper.pendingItems.size(); i++) {
                if (GameHelper.pendingItems.get(i).getBv() == GameHelper.minAdDelay) {
                    defaultBoot = GameHelper.pendingItems.get(i);
                    currentBoot = GameHelper.pendingItems.get(i);
                }
            }
            // Progress is the list position of the chosen entry, so seek bar steps and list
            // indices match one to one.
            bootSeekBar2.setProgress(GameHelper.pendingItems.indexOf(currentBoot));
            // indexOf on the last element gives size - 1 when entries are distinct. Five entries
            // give max 4, the range 0 to 4 that get(progress) below relies on.
            bootSeekBar2.setMax(GameHelper.pendingItems.indexOf(GameHelper.pendingItems.get(GameHelper.pendingItems.size() - 1)));
            // The get/indexOf round trip returns an entry equal to defaultBoot, which is bound to
            // the views before any seek bar movement.
            bindTableItem(GameHelper.pendingItems.get(GameHelper.pendingItems.indexOf(defaultBoot)));
            // The listener is attached after setProgress, so the initial position does not fire
            // onProgressChanged. bindTableItem was called directly just above.
            bootSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is ignored: any progress change, user-made or programmatic, swaps
                    // currentBoot and rebinds the views.
                    currentBoot = GameHelper.pendingItems.get(progress);
                    bindTableItem(currentBoot);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        // The lambda captures this call's tblNo and cardNo arguments rather than reading the
        // tableIndex and deckNumber fields when clicked.
        actionRow.setOnClickListener(view -> onBootPlaced(tblNo, cardNo, view));
        joinButton.setOnClickListener(view -> onBootAmountClicked(view));

        bottomBarLayout = (RelativeLayout) modeSelectionDialog.findViewById(R.id.daily_winner_rel);
        FrameLayout.LayoutParams linearParams1 = (FrameLayout.LayoutParams) bottomBarLayout.getLayoutParams();
        linearParams1.width = scaler.scaleIntByHeight(220);
        linearParams1.height = scaleHeight(410);
        linearParams1.leftMargin = scaler.scaleIntByHeight(10);
        // The daily winner panel is sized but starts GONE. Its size matters only once other code
        // shows it.
        bottomBarLayout.setVisibility(View.GONE);

        RelativeLayout.LayoutParams relParams2 = (RelativeLayout.LayoutParams) modeSelectionDialog.findViewById(R.id.img_daily_win).getLayoutParams();
        relParams2.width = scaler.scaleIntByHeight(225);
        relParams2.height = scaleHeight(99);
        relParams2.topMargin = scaleHeight(-40);

        cardLayout = (FrameLayout) modeSelectionDialog.findViewById(R.id.daily_recycle_frm);
        avatarRecycler = (RecyclerView) modeSelectionDialog.findViewById(R.id.daily_recycle);
        FrameLayout.LayoutParams recycleParams = (FrameLayout.LayoutParams) avatarRecycler.getLayoutParams();
        recycleParams.height = scaleHeight(290);
        recycleParams.leftMargin = scaler.scaleIntByHeight(20);
        // The recycler's frame also starts GONE, although avatarRecycler is already published
        // through the static field.
        cardLayout.setVisibility(View.GONE);

        ownRankLayout = (RelativeLayout) modeSelectionDialog.findViewById(R.id.user_rel_profile);
        relParams = (RelativeLayout.LayoutParams) ownRankLayout.getLayoutParams();
        relParams.width = scaler.scaleIntByHeight(200);
        relParams.height = scaleHeight(51);
        relParams.bottomMargin = scaleHeight(10);

        totalLabel = (TextView) modeSelectionDialog.findViewById(R.id.rank);
        relParams2 = (RelativeLayout.LayoutParams) totalLabel.getLayoutParams();
        relParams2.width = scaler.scaleIntByHeight(35);
        relParams2.rightMargin = scaler.scaleIntByW(8);
        totalLabel.setTypeface(AppFonts.typeface);
        totalLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18f));

        FrameLayout shieldProfile = (FrameLayout) modeSelectionDialog.findViewById(R.id.player_frm);
        LinearLayout.LayoutParams linLParams = (LinearLayout.LayoutParams) shieldProfile.getLayoutParams();
        linLParams.width = linLParams.height = scaleHeight(42);
        // GameHelper.isBlindSet picks the ring background here, the drawable passed with the image
        // load below, and whether the shield icon shows.
        shieldProfile.setBackgroundResource(GameHelper.isBlindSet ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);

        CircleImageView profilePic = (CircleImageView) modeSelectionDialog.findViewById(R.id.player_img);
        FrameLayout.LayoutParams fLParams = (FrameLayout.LayoutParams) profilePic.getLayoutParams();
        fLParams.width = fLParams.height = scaleHeight(40);
        // Glide.with(activity) ties the request to the activity's lifecycle. The address comes
        // from GameHelper.getImageUrl applied to the stored image value.
        Glide.with(activity).load(GameHelper.getImageUrl(PrefrenceManager.getFimg()))
                .placeholder(GameHelper.isBlindSet ? R.drawable.bg_user_kw : R.drawable.bg_userw)
                .into(profilePic);

        ImageView needleImg = (ImageView) modeSelectionDialog.findViewById(R.id.user_shield);
        fLParams = (FrameLayout.LayoutParams) needleImg.getLayoutParams();
        fLParams.width = scaleHeight(14);
        fLParams.height = scaleHeight(16);
        fLParams.bottomMargin = scaleHeight(-5);
        needleImg.setVisibility(GameHelper.isBlindSet ? View.VISIBLE : View.GONE);

        TextView userName = (TextView) modeSelectionDialog.findViewById(R.id.player_name);
        LinearLayout.LayoutParams linParams = (LinearLayout.LayoutParams) userName.getLayoutParams();
        linParams.leftMargin = scaler.scaleIntByHeight(2);
        userName.setTypeface(AppFonts.typeface);
        userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14f));
        userName.setText(PrefrenceManager.getFname());

        linParams = (LinearLayout.LayoutParams) modeSelectionDialog.findViewById(R.id.xp_img).getLayoutParams();
        linParams.width = linParams.height = scaleHeight(18);
        linParams.leftMargin = scaler.scaleIntByHeight(5);

        bottomLabel = (TextView) modeSelectionDialog.findViewById(R.id.xp_value);
        linParams = (LinearLayout.LayoutParams) bottomLabel.getLayoutParams();
        linParams.leftMargin = scaler.scaleIntByHeight(4);
        bottomLabel.setTypeface(AppFonts.typeface);
        bottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14f));

        RelativeLayout.LayoutParams relLParams = (RelativeLayout.LayoutParams) ((ImageView) modeSelectionDialog.findViewById(R.id.gift_img)).getLayoutParams();
        relLParams.width = scaler.scaleIntByHeight(36);
        relLParams.height = scaleHeight(40);
        relLParams.rightMargin = scaler.scaleIntByHeight(5);

        // curtainPanel is the same lock_linear view whose params are taken here, looked up a
        // second time.
        FrameLayout.LayoutParams frameLParams = (FrameLayout.LayoutParams) modeSelectionDialog.findViewById(R.id.lock_linear).getLayoutParams();
        curtainPanel = (LinearLayout) modeSelectionDialog.findViewById(R.id.lock_linear);
        frameLParams.width = scaler.scaleIntByHeight(220);
        frameLParams.height = scaleHeight(346);
        frameLParams.leftMargin = scaler.scaleIntByHeight(10);
        frameLParams.topMargin = scaleHeight(30);

        LinearLayout.LayoutParams lparams1 = (LinearLayout.LayoutParams) modeSelectionDialog.findViewById(R.id.lock_img).getLayoutParams();
        lparams1.width = scaler.scaleIntByHeight(56);
        lparams1.height = scaleHeight(70);
        lparams1.topMargin = scaleHeight(-20);

        TextView lockText = (TextView) modeSelectionDialog.findViewById(R.id.lock_txt);
        lockText.setTypeface(AppFonts.typeface);
        lockText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
        // Shows Dashboard.dailyWinnerLevel as it stands when the dialog is built; it is not
        // refreshed afterwards.
        lockText.setText("Level : " + Dashboard.dailyWinnerLevel);
        // Giving the panel a click listener makes it clickable, so taps on it are handled by
        // noOpClick and do not reach views beneath it.
        curtainPanel.setOnClickListener(view -> noOpClick(view));

        // The event goes out before show(), and every path that gets this far sends it.
        EventSender.sendDownloadEvent("MODEPOPUP");
        modeSelectionDialog.show();
    }

    /*
     * Fills and animates the dashboard's popup views from server data and the selected table option.
     * showCwlUsers and showHouseOfLuck each take a server response, parse it with org.json and Gson,
     * and reveal their panels with curtain animations. bindTableItem and bindTableItemSecondary do the
     * same job for two separate sets of views: they copy one BootModel's amounts, rewards and league
     * into the labels and move a marker along a slider. All four methods read and write shared fields
     * such as the view references, the parsed reward data and the deck settings, so those views must
     * be bound before any method is called.
     */


    public void showCwlUsers(JSONObject response) {
        try {
            // The bottom bar and card layout always slide in; the curtain panel only slides in
            // when the daily winner is still locked.
            bottomBarLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_curtain_in));
            bottomBarLayout.setVisibility(View.VISIBLE);
            cardLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_curtain_in));
            cardLayout.setVisibility(View.VISIBLE);
            if (!Dashboard.dailyWinnerUnlocked) {
                curtainPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_curtain_in));
                curtainPanel.setVisibility(View.VISIBLE);
            } else {
                curtainPanel.setVisibility(View.GONE);
            }
            JSONArray usersArray = response.getJSONObject("cwl").getJSONArray("users");
            // Assume the user is absent, then clear the flag if any entry's "_id" matches the
            // stored user id; duplicate matches just clear it again.
            isGameRunning = true;
            Type type = new TypeToken<WeeklyWineer>() {
            }.getType();
            Gson gson = new Gson();
            // The "ownuser" object is turned back into a string so Gson can map it onto
            // WeeklyWineer.
            WeeklyWineer weeklyWinner = gson.fromJson(response.getJSONObject("ownuser").toString(), type);
            totalLabel.setText(String.valueOf(weeklyWinner.getRank()));
            for (int i = 0; i < usersArray.length(); i++) {
                String userId = usersArray.getJSONObject(i).getString("_id");
                if (userId.equals(PrefrenceManager.getUid())) {
                    isGameRunning = false;
                }
            }
            // The own-rank row appears only when the user is missing from the list, and the
            // recycler shrinks to make room: height 290 with no top margin, instead of 340 with a
            // top margin of 25.
            ownRankLayout.setVisibility(isGameRunning ? View.VISIBLE : View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) avatarRecycler.getLayoutParams();
            layoutParams.height = scaleHeight(isGameRunning ? 290 : 340);
            layoutParams.topMargin = scaleHeight(isGameRunning ? 0 : 25);
            layoutParams.leftMargin = scaler.scaleIntByHeight(20);
            DailyWinnerAdapter adapter = new DailyWinnerAdapter(activity, usersArray);
            avatarRecycler.setLayoutManager(new LinearLayoutManager(activity));
            avatarRecycler.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showHouseOfLuck(String response) {
        // Nothing is done unless the dashboard dialog exists.
        if (houseOfLuckDialog == null) {
            return;
        }
        DebugLog.log(">>DashbordDialog  SetHolData " + response);
        currentIndex = 1;
        // These three controls are disabled before the curtains open; this method never re-enables
        // them.
        buttonLayout2.setEnabled(false);
        playAgainText.setEnabled(false);
        coinsText.setEnabled(false);
        Animation leftOut = AnimationUtils.loadAnimation(activity, R.anim.left_curtain_out);
        // Both curtain halves animate out and become GONE at once, and the first shop frame is
        // shown 500 ms later on the UI handler.
        curtainImages[0].startAnimation(leftOut);
        curtainImages[0].setVisibility(View.GONE);
        final Animation rightOut = AnimationUtils.loadAnimation(activity, R.anim.right_curtain_out);
        curtainImages[1].startAnimation(rightOut);
        curtainImages[1].setVisibility(View.GONE);
        Dashboard.uiHandler.postDelayed(() -> showFirstShopFrame(), 500);
        // The delayed frame is already scheduled before parsing starts, so it still appears even
        // if the JSON below fails.
        try {
            JSONObject jsonResponse = new JSONObject(response);
            hintText.setText(PrefrenceManager.formatCompact(jsonResponse.getJSONObject("data").getInt("leaf")));
            holAmount = jsonResponse.getJSONObject("data").getInt("holamt");
            Type type = new TypeToken<List<CardData>>() {
            }.getType();
            Gson gson = new Gson();
            // cardList and fixReward must both be assigned before updateCardViews runs, because
            // that call renders the freshly parsed rewards.
            cardList = gson.fromJson(jsonResponse.getJSONObject("data").getJSONArray("win_reward").toString(), type);
            Type singleType = new TypeToken<CardData>() {
            }.getType();
            fixReward = gson.fromJson(jsonResponse.getJSONObject("data").getJSONObject("fixreward").toString(), singleType);
            updateCardViews();
        } catch (JSONException e) {
            // A parse failure is reported through EventSender and printed; fields assigned before
            // the failing key keep their new values.
            EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "HouseOfLuck-Method", e);
            e.printStackTrace();
        }
    }

    public void bindTableItem(BootModel tableItem) {
        // The seek bar position is the item's position in GameHelper.pendingItems, or -1 if the
        // item is not in that list.
        bootSeekBar2.setProgress(GameHelper.pendingItems.indexOf(tableItem));
        // The gem row is shown only for a non-zero gem cost.
        frameLayout.setVisibility(tableItem.getGems() != 0L ? View.VISIBLE : View.GONE);
        balanceLabel.setText(GameHelper.formatChips(tableItem.getGems()));
        goldAmountText.setText(GameHelper.formatChips(tableItem.getBv()));
        long winningFeatures = deckNumber == 3 ? tableItem.getWinbv3() : tableItem.getWinbv();
        countLabels[0].setText(PrefrenceManager.formatCompact(winningFeatures));
        countLabels[1].setText(PrefrenceManager.formatCompact(tableItem.getXp().intValue()));
        countLabels[2].setText(PrefrenceManager.formatCompact(tableItem.getTrophy().intValue()));
        // INVISIBLE keeps the label's space when there is no fee; a fee of 10 gives "90% Win".
        deductLabel2.setVisibility(tableItem.getDeduct().intValue() != 0 ? View.VISIBLE : View.INVISIBLE);
        deductLabel2.setText(100 - tableItem.getDeduct().intValue() + "% Win");
        // Trophy art depends on the player's level: levels up to 10 use trophi1, 11 to 30 use
        // trophi2, and higher levels use trophi3.
        int trophyRes = R.drawable.trophi3;
        if (Dashboard.currentLevel <= 10) {
            trophyRes = R.drawable.trophi1;
        } else if (Dashboard.currentLevel <= 30) {
            trophyRes = R.drawable.trophi2;
        }
        deckImages[2].setBackgroundResource(trophyRes);
        // Any league value other than bronze, silver or gold leaves the previous icon and label
        // unchanged.
        switch (tableItem.getChest()) {
            case "bronze":
                deckImages[3].setBackgroundResource(R.drawable.info_icon11);
                countLabels[3].setText("Bronze");
                break;
            case "silver":
                deckImages[3].setBackgroundResource(R.drawable.info_icon12);
                countLabels[3].setText("Silver");
                break;
            case "gold":
                deckImages[3].setBackgroundResource(R.drawable.info_icon13);
                countLabels[3].setText("Gold");
                break;
        }
        // A locked table shows the required level and disables the action row. An unlocked table
        // checks first for twice the boot amount in gold, then for the gem cost. For example, a
        // boot of 500 with 900 gold gives 1000 > 900, so the label reads "Buy Gold".
        if (tableItem.getLevel() > Dashboard.currentLevel) {
            flagImage.setVisibility(View.VISIBLE);
            requiredLevelText.setVisibility(View.VISIBLE);
            requiredLevelText.setText("Required Level " + tableItem.getLevel() + " to Unlock");
            contentLayout.setVisibility(View.VISIBLE);
            levelLabel.setText("Level " + tableItem.getLevel());
            actionRow.setEnabled(false);
            actionLabel.setText("Create Table");
        } else {
            contentLayout.setVisibility(View.GONE);
            flagImage.setVisibility(View.INVISIBLE);
            requiredLevelText.setVisibility(View.GONE);
            actionRow.setEnabled(true);
            if (tableItem.getBv() * 2 > PrefrenceManager.getGold()) {
                actionLabel.setText("Buy Gold");
            } else if (tableItem.getGems() > PrefrenceManager.getGems()) {
                actionLabel.setText("Buy Gems");
            } else {
                actionLabel.setText("Create Table");
            }
        }
        // Place the marker along the slider track according to the item's index
        RelativeLayout.LayoutParams sliderLayoutParams = (RelativeLayout.LayoutParams) bootLayout2.getLayoutParams();
        // Index 0 sits at 52 and the last index at 558. Between them, 506 is divided by the item
        // count minus one using integer division before multiplying. For 5 items at index 2 this
        // gives 506/4 = 126, then 52 + 252 = 304. A single-item list never divides, because index
        // 0 is checked first.
        sliderLayoutParams.leftMargin = scaler.scaleIntByHeight(tableItem.getPosition() != 0 ?
                (tableItem.getPosition() == GameHelper.pendingItems.size() - 1 ? 558 :
                        52 + Math.round(506 / (GameHelper.pendingItems.size() - 1) * tableItem.getPosition()))
                : 52);
    }

    /**
     * Mirrors bindTableItem on the second set of views, but takes the deck count from
     * deckCounts[bootAmountIndex] instead of deckNumber.
     */
    public void bindTableItemSecondary(BootModel tableItem) {
        bootSeekBar.setProgress(GameHelper.pendingItems.indexOf(tableItem));
        gemsLayout.setVisibility(tableItem.getGems() != 0L ? View.VISIBLE : View.GONE);
        gemLabel.setText(GameHelper.formatChips(tableItem.getGems()));
        balanceText.setText(GameHelper.formatChips(tableItem.getBv()));
        long winningFeatures = deckCounts[bootAmountIndex] == 3 ? tableItem.getWinbv3() : tableItem.getWinbv();
        infoValueTexts[0].setText(PrefrenceManager.formatCompact(winningFeatures));
        infoValueTexts[1].setText(PrefrenceManager.formatCompact(tableItem.getXp().intValue()));
        infoValueTexts[2].setText(PrefrenceManager.formatCompact(tableItem.getTrophy().intValue()));
        deductLabel.setVisibility(tableItem.getDeduct().intValue() != 0 ? View.VISIBLE : View.INVISIBLE);
        deductLabel.setText(100 - tableItem.getDeduct().intValue() + "% Win");
        int trophyRes = R.drawable.trophi3;
        if (Dashboard.currentLevel <= 10) {
            trophyRes = R.drawable.trophi1;
        } else if (Dashboard.currentLevel <= 30) {
            trophyRes = R.drawable.trophi2;
        }
        glowIcons[2].setBackgroundResource(trophyRes);
        switch (tableItem.getChest()) {
            case "bronze":
                glowIcons[3].setBackgroundResource(R.drawable.info_icon11);
                infoValueTexts[3].setText("Bronze");
                break;
            case "silver":
                glowIcons[3].setBackgroundResource(R.drawable.info_icon12);
                infoValueTexts[3].setText("Silver");
                break;
            case "gold":
                glowIcons[3].setBackgroundResource(R.drawable.info_icon13);
                infoValueTexts[3].setText("Gold");
                break;
        }
        // Same rules as the first binder: a locked table disables actionButton2, and an unlocked
        // one asks for gold when gold is below twice the boot amount, then for gems.
        if (tableItem.getLevel() > Dashboard.currentLevel) {
            infoGlow.setVisibility(View.VISIBLE);
            actionButtonText.setVisibility(View.VISIBLE);
            actionButtonText.setText("Required Level " + tableItem.getLevel() + " to Unlock");
            headerLayout.setVisibility(View.VISIBLE);
            levelText2.setText("Level " + tableItem.getLevel());
            actionButton2.setEnabled(false);
            actionButtonText2.setText("Create Table");
        } else {
            headerLayout.setVisibility(View.GONE);
            infoGlow.setVisibility(View.INVISIBLE);
            actionButtonText.setVisibility(View.GONE);
            actionButton2.setEnabled(true);
            if (tableItem.getBv() * 2 > PrefrenceManager.getGold()) {
                actionButtonText2.setText("Buy Gold");
            } else if (tableItem.getGems() > PrefrenceManager.getGems()) {
                actionButtonText2.setText("Buy Gems");
            } else {
                actionButtonText2.setText("Create Table");
            }
        }
        // Place the marker along the slider track according to the item's index
        RelativeLayout.LayoutParams sliderLayoutParams = (RelativeLayout.LayoutParams) bootLinear.getLayoutParams();
        // Uses the same 52 to 558 track arithmetic as bindTableItem, applied to bootLinear.
        sliderLayoutParams.leftMargin = scaler.scaleIntByHeight(tableItem.getPosition() != 0 ?
                (tableItem.getPosition() == GameHelper.pendingItems.size() - 1 ? 558 :
                        52 + Math.round(506 / (GameHelper.pendingItems.size() - 1) * tableItem.getPosition()))
                : 52);
    }

    /*
     * Builds and shows the settings dialog. It inflates the setting layout into a new non-cancelable
     * Dialog held in settingsDialog. It then sizes dozens of views from fixed design values through
     * scaleHeight and the scaler's scaleIntByHeight and scaleByDisplayX, and sets the game font on
     * each text. Initial states come from PrefrenceManager (language, toggles, challenge, rating,
     * login type) and from Dashboard's static lock fields. Every click or toggle is forwarded to
     * another method of this class, and the checkBoxes and challengeButton fields are reassigned on
     * each build so those methods can reach the current views.
     */



    /**
     * Returning while the dialog is visible stops a repeated tap from stacking a second copy. A
     * dialog that exists but is hidden is simply rebuilt.
     */
    public void showSettingsDialog() {
        if(settingsDialog !=null && settingsDialog.isShowing()){
            return;
        }
        settingsDialog = new Dialog(activity, R.style.DailogTheme);
        settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        settingsDialog.setContentView(R.layout.setting);
        // Back presses and outside touches do not dismiss the dialog, so closing depends on the
        // listeners wired below.
        settingsDialog.setCancelable(false);
        settingsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView a3= settingsDialog.findViewById(R.id.invite_play_txt);
        FrameLayout.LayoutParams l3=(FrameLayout.LayoutParams)a3.getLayoutParams();
        // Heights go through scaleHeight and widths through scaler.scaleIntByHeight. Text sizes
        // from scaleByDisplayX are applied with COMPLEX_UNIT_PX, so they count as raw pixels
        // rather than sp.
        l3.height = scaleHeight(181);
        l3.width=scaler.scaleIntByHeight(846);
        a3.setPadding(0,scaleHeight(28),0,0);
        a3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(46));
        a3.setTypeface(AppFonts.typeface);
        ImageView cross= settingsDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams l4=(FrameLayout.LayoutParams)cross.getLayoutParams();
        l4.width = scaleHeight(88);
        l4.height = scaleHeight(92);
        l4.topMargin = scaleHeight(16);
        l4.rightMargin = scaler.scaleIntByHeight(16);

        TextView a4= settingsDialog.findViewById(R.id.select_lang_txt);
        a4.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        a4.setTypeface(AppFonts.typeface);


        TextView[] languageNames=new TextView[2];
        ImageView[] flag=new ImageView[2];
        ImageView[] check=new ImageView[2];

        // Two language rows are looked up by building names such as "alng1", "flag1",
        // "check_flag1" and "lang_name1". Each name must exist in the layout, or the lookup yields
        // no view and the layout-params access fails.
        for(int i=0;i<2;i++){
            View languageRow=settingsDialog.findViewById(activity.getResources().getIdentifier("alng"+(i+1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams languageRowParams=(LinearLayout.LayoutParams)languageRow.getLayoutParams();
            languageRowParams.leftMargin= scaler.scaleIntByHeight(20);
            flag[i]= settingsDialog.findViewById(activity.getResources().getIdentifier("flag"+(i+1), "id", activity.getPackageName()));
            FrameLayout.LayoutParams flag_lp=(FrameLayout.LayoutParams)flag[i].getLayoutParams();
            flag_lp.width = scaleHeight(68);
            flag_lp.height = scaleHeight(74);

            check[i]= settingsDialog.findViewById(activity.getResources().getIdentifier("check_flag"+(i+1), "id", activity.getPackageName()));
            FrameLayout.LayoutParams check_lp=(FrameLayout.LayoutParams)check[i].getLayoutParams();
            check_lp.width = scaleHeight(69);
            check_lp.height = scaleHeight(74);

            // The tick shows only on the row whose languageCodes entry equals the stored language
            // code. For example, if the stored code equals languageCodes[1], check_flag2 is
            // visible and check_flag1 is GONE, so it takes no space.
            check[i].setVisibility(PrefrenceManager.getLanguageCode().equals(languageCodes[i]) ? View.VISIBLE : View.GONE);
            // The index is copied into a final local so the listener keeps this row's value. The
            // whole check array goes to applyLanguage, so it receives both tick views.
            int finalI = i;
            flag[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.playButtonClickSound();
                    applyLanguage(finalI,check);
                }
            });

            languageNames[i]= settingsDialog.findViewById(activity.getResources().getIdentifier("lang_name"+(i+1), "id", activity.getPackageName()));
            languageNames[i].setTypeface(AppFonts.typeface);
            languageNames[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
        }

        View mainContent= settingsDialog.findViewById(R.id.mainContent_rl);
        RelativeLayout.LayoutParams mainContentParams=(RelativeLayout.LayoutParams)mainContent.getLayoutParams();
        // The negative top margins on the content and the first row pull them upward over the
        // title area.
        mainContentParams.topMargin = scaleHeight(-40);

        View firstRow= settingsDialog.findViewById(R.id.row1);
        RelativeLayout.LayoutParams firstRowParams=(RelativeLayout.LayoutParams)firstRow.getLayoutParams();
        firstRowParams.topMargin = scaleHeight(-20);

        MagicTextView a7= settingsDialog.findViewById(R.id.connect_fb_txt);
        a7.setTypeface(AppFonts.typeface);
        a7.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34));

        MagicTextView a8= settingsDialog.findViewById(R.id.fb_btn);
        LinearLayout.LayoutParams a9=(LinearLayout.LayoutParams)a8.getLayoutParams();
        a9.width = scaler.scaleIntByHeight(230);
        a9.height = scaleHeight(80);
        a9.leftMargin = scaler.scaleIntByHeight(30);

        a8.setTypeface(AppFonts.typeface);
        a8.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        a8.setPadding(0,0,0,scaleHeight(10));

        View line= settingsDialog.findViewById(R.id.center_lin);
        RelativeLayout.LayoutParams k1=(RelativeLayout.LayoutParams)line.getLayoutParams();
        k1.width = scaler.scaleIntByHeight(1200);
        k1.height = scaleHeight(360);
        k1.leftMargin = scaler.scaleIntByHeight(60);
        k1.rightMargin = scaler.scaleIntByHeight(60);
        k1.topMargin = scaleHeight(20);

        View lineFrame= settingsDialog.findViewById(R.id.line_frm);
        RelativeLayout.LayoutParams lineFrameParams=(RelativeLayout.LayoutParams)lineFrame.getLayoutParams();
        lineFrameParams.height = scaleHeight(360);
        lineFrameParams.leftMargin = scaler.scaleIntByHeight(60);
        lineFrameParams.rightMargin = scaler.scaleIntByHeight(60);
        lineFrameParams.topMargin = scaleHeight(20);

        View dividerLine= settingsDialog.findViewById(R.id.line3);
        LinearLayout.LayoutParams dividerParams=(LinearLayout.LayoutParams)dividerLine.getLayoutParams();
        dividerParams.width = scaler.scaleIntByHeight(1210);
        dividerParams.height = scaleHeight(3);

        // The title, check-box, slot and share arrays are all filled by the single eight-step loop
        // below, which uses index guards to decide which views each step handles.
        TextView[] a10=new TextView[8];
        checkBoxes = new CheckBox[3];
        FrameLayout[] back_frm=new FrameLayout[4];
        ImageView[] icon=new ImageView[4];
        ImageView[] s_btn=new ImageView[4];

        challengeButton= settingsDialog.findViewById(R.id.challenge);
        LinearLayout.LayoutParams cho=(LinearLayout.LayoutParams)challengeButton.getLayoutParams();
        cho.width = scaler.scaleIntByHeight(159);
        cho.height = scaleHeight(63);
        cho.topMargin = scaleHeight(6);

        LinearLayout lmb= settingsDialog.findViewById(R.id.lock_mode_dash);
        FrameLayout.LayoutParams lb=(FrameLayout.LayoutParams)lmb.getLayoutParams();
        lb.width = scaleHeight(82);
        lb.height = scaleHeight(86);
        lb.topMargin = scaleHeight(-5);

        View lockMode= settingsDialog.findViewById(R.id.lock_icon);
        LinearLayout.LayoutParams lock=(LinearLayout.LayoutParams)lockMode.getLayoutParams();
        lock.width = scaler.scaleIntByHeight(22);
        lock.height = scaleHeight(27);

        TextView lockTxtModeDash= settingsDialog.findViewById(R.id.lock_txt);
        lockTxtModeDash.setTypeface(AppFonts.typeface);
        lockTxtModeDash.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16));

        // The lock overlay stays visible until Dashboard.isSlotAUnlocked is true. Its caption
        // joins "Level " with weeklyWinnerLevel, so a level of 5 reads "Level 5".
        lmb.setVisibility(Dashboard.isSlotAUnlocked ? View.GONE : View.VISIBLE);
        lockTxtModeDash.setText("Level "+Dashboard.weeklyWinnerLevel);
        DebugLog.log(">>DashbordDialog  challenge setting "+PrefrenceManager.isChallenge());

            // The button's background is picked again from isChallenge on every build, so it
            // matches the stored setting when the dialog opens.
            challengeButton.setBackgroundResource(PrefrenceManager.isChallenge() ? R.drawable.notification_on : R.drawable.notification_off);
            challengeButton.setOnClickListener(v -> onChallengeToggleClick(v));

        // In this loop, i runs 0 to 7 and every step sets up one title. Steps 0 to 2 also set up a
        // check box and a centre line; the inner i<3 test always holds there, because checkBoxes
        // has length 3. Steps 0 to 3 set up a slot frame, its icon and a share button. For
        // example, i=3 handles title4, back_frm4, icon4 and btn_social4 but no check box.
        for (int i = 0; i <8; i++) {
            TextView t1=settingsDialog.findViewById(activity.getResources().getIdentifier("title"+(i+1), "id", activity.getPackageName()));
            a10[i]=t1;
            a10[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
            a10[i].setTypeface(AppFonts.typeface);
            if(i<checkBoxes.length){
                checkBoxes[i]= settingsDialog.findViewById(activity.getResources().getIdentifier("check"+(i+1), "id", activity.getPackageName()));
                LinearLayout.LayoutParams ch=(LinearLayout.LayoutParams)checkBoxes[i].getLayoutParams();
                ch.width = scaler.scaleIntByHeight(162);
                ch.height = scaleHeight(65);
                ch.topMargin = scaleHeight(10);
                if(i<3){
                    View centerLine= settingsDialog.findViewById(activity.getResources().getIdentifier("center_line"+(i+1), "id", activity.getPackageName()));
                    FrameLayout.LayoutParams centerLineParams=(FrameLayout.LayoutParams)centerLine.getLayoutParams();
                    centerLineParams.width = scaler.scaleIntByHeight(3);
                    centerLineParams.height = scaleHeight(300);
                }
            }
            if(i<4){
                FrameLayout frm1= settingsDialog.findViewById(activity.getResources().getIdentifier("back_frm"+(i+1), "id", activity.getPackageName()));
                back_frm[i]=frm1;
                LinearLayout.LayoutParams fr=(LinearLayout.LayoutParams)back_frm[i].getLayoutParams();
                fr.width = scaleHeight(88);
                fr.height = scaleHeight(92);
                fr.topMargin = scaleHeight(10);
                ImageView icn= settingsDialog.findViewById(activity.getResources().getIdentifier("icon"+(i+1), "id", activity.getPackageName()));
                icon[i]=icn;
                FrameLayout.LayoutParams ic=(FrameLayout.LayoutParams)icon[i].getLayoutParams();
                ic.width = scaleHeight(52);
                ic.height = scaleHeight(49);
                ic.bottomMargin = scaleHeight(4);
                // Each step captures its own index, so the listeners for slot 2 pass 2 to
                // onFirstSlotTapped, onSecondSlotTapped and onSocialLinkClick.
                int finalI = i;
                back_frm[i].setOnClickListener(v -> onFirstSlotTapped(finalI,v));
                icon[i].setOnClickListener(v -> onSecondSlotTapped(finalI,v));

                ImageView sb= settingsDialog.findViewById(activity.getResources().getIdentifier("btn_social"+(i+1), "id", activity.getPackageName()));
                s_btn[i]=sb;
                LinearLayout.LayoutParams sll=(LinearLayout.LayoutParams)s_btn[i].getLayoutParams();
                sll.width = scaleHeight(66);
                sll.height = scaleHeight(70);
                sll.leftMargin = scaler.scaleIntByHeight(5);
                sll.rightMargin = scaler.scaleIntByHeight(5);
                sll.topMargin = scaleHeight(5);
                int finalI1 = i;
                s_btn[i].setOnClickListener(v -> {
                    onSocialLinkClick(finalI1, v);
                });
            }
        }
        // The stored states are applied before any listener is attached, so these initial
        // setChecked calls never trigger the toggle handlers.
        checkBoxes[0].setChecked(PrefrenceManager.isSound());
        checkBoxes[1].setChecked(PrefrenceManager.isVibrate());
        checkBoxes[2].setChecked(PrefrenceManager.isNotification());
        // Box 0 forwards to onSoundToggle, box 1 to onMusicToggle and box 2 to
        // onNotificationToggle, matched by index.
        checkBoxes[0].setOnCheckedChangeListener((buttonView, isChecked) ->
                onSoundToggle(buttonView,isChecked));

        checkBoxes[1].setOnCheckedChangeListener((buttonView, isChecked) ->
                onMusicToggle(buttonView,isChecked));

        checkBoxes[2].setOnCheckedChangeListener((buttonView, isChecked) ->
                onNotificationToggle(buttonView,isChecked));

        View btnLinear= settingsDialog.findViewById(R.id.btn_linear);
        RelativeLayout.LayoutParams bt=(RelativeLayout.LayoutParams)btnLinear.getLayoutParams();
        bt.bottomMargin = scaleHeight(10);

        TextView btnHowtoplay= settingsDialog.findViewById(R.id.btn_howtoplay);
        btnHowtoplay.setTypeface(AppFonts.typeface);
        btnHowtoplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));

        TextView btnTerms= settingsDialog.findViewById(R.id.btn_terms);
        btnTerms.setTypeface(AppFonts.typeface);
        btnTerms.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));

        TextView btnPrivacy= settingsDialog.findViewById(R.id.btn_privacy);
        btnPrivacy.setTypeface(AppFonts.typeface);
        btnPrivacy.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));

        TextView rateIndicator= settingsDialog.findViewById(R.id.rate_indicator);
        rateIndicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
        rateIndicator.setTypeface(AppFonts.typeface);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rateIndicator.getLayoutParams();
        // Using one value for width and height makes the badge square, and the negative top and
        // right margins push it past the corner of its parent.
        layoutParams.width = layoutParams.height = scaleHeight(42);
        layoutParams.topMargin=scaleHeight(-8);
        layoutParams.rightMargin=scaler.scaleIntByHeight(-8);
        // The rate badge is shown only while isRated is false.
        rateIndicator.setVisibility(PrefrenceManager.isRated() ? View.GONE : View.VISIBLE);

        btnTerms.setOnClickListener(v -> openPrivacyPolicy());
        btnPrivacy.setOnClickListener(v -> openMoreApps());
        btnHowtoplay.setOnClickListener(v -> onGameRuleClick(v));
        cross.setOnClickListener(v -> onMenuCloseClick(v));
        a8.setOnClickListener(v -> onLogoutClick(v));

        // The login button offers the other provider when available, otherwise logging out
        switch (PrefrenceManager.getType()) {
            // For a stored type "FB", if dataItems contains "google" the button shows the Google
            // background with login_google_s; otherwise it shows the Facebook background and "Log
            // Out". A type matching no case leaves the layout's own background and text.
            case "FB":
                a8.setBackgroundResource(GameHelper.dataItems.contains("google")? R.drawable.login_btn_google:R.drawable.login_btn_fb );
                a8.setText(GameHelper.dataItems.contains("google")?activity.getString(R.string.login_google_s):"Log Out");
                break;
            case "guest":
            // "guest" and "google" share this branch: if dataItems contains "facebook" the button
            // offers the Facebook login, otherwise it shows the Google background with "Log Out".
            case "google":
                a8.setBackgroundResource(GameHelper.dataItems.contains("facebook") ? R.drawable.login_btn_fb : R.drawable.login_btn_google);
                a8.setText(GameHelper.dataItems.contains("facebook")?activity.getString(R.string.login_facebook_s):"Log Out");
                break;
        }

        TextView x1=settingsDialog.findViewById(R.id.delete_btn);
        LinearLayout.LayoutParams x2=(LinearLayout.LayoutParams)x1.getLayoutParams();
        // Only the height is scaled here, so the width comes from the layout. The small bottom
        // padding lifts the text inside the shorter button.
        x2.height=scaleHeight(47);
        x1.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(22));
        x1.setTypeface(AppFonts.typeface);
        x1.setPadding(0,0,0,scaleHeight(4));
        x1.setOnClickListener(v -> onOpenWebClick(v));

        // All sizing, states and listeners are set before the dialog is handed to
        // PrefrenceManager.showSafely for display.
        PrefrenceManager.showSafely(settingsDialog);
    }

    /*
     * Builds the dashboard's shop and special-offer popup dialogs from layout resources, resizing each
     * child view in code so that sizes given for a 720-pixel-high reference screen scale to the
     * current display. Each show method returns early if its dialog is already on screen. Otherwise it
     * inflates the layout, sets sizes, wires click listeners to instance and static handlers, and
     * finally shows the dialog. The shop dialog can also lay a one-step tutorial spotlight over one of
     * its three cards, and dismissing that spotlight sends server events and shows a wait message. A
     * separate self-restarting animation keeps an icon bouncing, while small handlers forward taps,
     * swallow touches or open a view intent on a URI parsed from a GameHelper string.
     */



    /**
     * Builds, sizes and shows the three-card shop dialog. cardIndex is used only when showPointer
     * is true. It picks which card the spotlight targets, so it must be 0, 1 or 2. It also picks
     * what runs on dismissal: 0 means the theme intro and any other value means the emoji intro.
     */
    public void showShopDialog(boolean showPointer, int cardIndex) {
        // A call while the dialog is showing does nothing, but a call after it has been hidden
        // replaces the static reference with a new dialog.
        if (animationDialog != null && animationDialog.isShowing()) return;
        DebugLog.log(">>DashbordDialog  ShopDialog called.");
        animationDialog = new Dialog(activity, R.style.DailogTheme);
        animationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = activity.getLayoutInflater().inflate(R.layout.shop_dailog, null);
        animationDialog.setContentView(view);
        // Not cancelable, so back presses and outside taps do not close it; the close button below
        // is the way out.
        animationDialog.setCancelable(false);
        animationDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        FrameLayout.LayoutParams params;
        View header = animationDialog.findViewById(R.id.header);
        params = (FrameLayout.LayoutParams) header.getLayoutParams();
        // Widths go through the scaler, while heights use scaleHeight. For example, on a
        // 1080-pixel-high display scaleHeight(527) gives 1080*527/720 = 790 after integer
        // truncation.
        params.width = scaler.scaleIntByHeight(1006);
        params.height = scaleHeight(527);


        View bgtitle = animationDialog.findViewById(R.id.bg_title_shop);
        params = (FrameLayout.LayoutParams) bgtitle.getLayoutParams();
        params.width = scaler.scaleIntByHeight(320);
        params.height = scaleHeight(110);
        // The negative margin lifts the title banner above the panel edge; at 1080 pixels high,
        // -30 becomes -45.
        params.topMargin = scaleHeight(-30);

        ImageView title = animationDialog.findViewById(R.id.shop_title);
        params = (FrameLayout.LayoutParams) title.getLayoutParams();
        params.width = scaler.scaleIntByHeight(193);
        params.height = scaleHeight(68);
        // The title's background must be an AnimationDrawable or this cast throws
        // ClassCastException. The same reference is handed to the close handler so the animation
        // can be stopped there.
        final AnimationDrawable frameAnimation = (AnimationDrawable) title.getBackground();
        frameAnimation.start();

        ImageView sClose = animationDialog.findViewById(R.id.close);
        params = (FrameLayout.LayoutParams) sClose.getLayoutParams();
        params.width = params.height = scaleHeight(90);
        params.topMargin = scaleHeight(30);
        params.rightMargin = scaler.scaleIntByHeight(50);

        View centerLinear = animationDialog.findViewById(R.id.center_linear);
        params = (FrameLayout.LayoutParams) centerLinear.getLayoutParams();
        params.rightMargin = scaler.scaleIntByHeight(120);
        params.bottomMargin = scaleHeight(60);
        params.leftMargin = scaler.scaleIntByHeight(250);

        FrameLayout[] cards = new FrameLayout[3];
        LinearLayout[] locks = new LinearLayout[3];
        TextView[] tiles = new TextView[3];

        // Each card's views are looked up by name with suffixes 1 to 3 through getIdentifier. A
        // missing id yields 0, findViewById then returns null, and the layout-params access
        // throws.
        for (int i = 0; i < 3; i++) {
            cards[i] = animationDialog.findViewById(
                    activity.getResources().getIdentifier("shop_frm" + (i + 1), "id",
                            activity.getPackageName()));
            LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) cards[i].getLayoutParams();
            cardParams.width = scaler.scaleIntByHeight(210);
            cardParams.height = scaleHeight(291);
            // The first two cards get a 5-unit left margin; the last card gets none.
            cardParams.leftMargin = scaler.scaleIntByHeight((i == 2) ? 0 : 5);

            View cardIcon = animationDialog.findViewById(
                    activity.getResources().getIdentifier("shop_icon" + (i + 1), "id",
                            activity.getPackageName()));
            params = (FrameLayout.LayoutParams) cardIcon.getLayoutParams();
            // Each card's icon size is chosen by index. For the second card (i == 1) the icon is
            // 168 wide and 94 high, and it is pushed down 55 instead of 28.
            params.width = scaler.scaleIntByHeight(i == 0 ? 150 : (i == 1) ? 168 : 178);
            params.height = scaleHeight(i == 0 ? 151 : (i == 1) ? 94 : 158);
            params.topMargin = scaleHeight((i == 1) ? 55 : 28);

            View cardLabel = animationDialog.findViewById(
                    activity.getResources().getIdentifier("shop_txt" + (i + 1), "id",
                            activity.getPackageName()));
            params = (FrameLayout.LayoutParams) cardLabel.getLayoutParams();
            params.width = scaler.scaleIntByHeight(i == 0 ? 122 : (i == 1) ? 154 : 173);
            params.height = scaleHeight(i == 0 ? 62 : (i == 1) ? 60 : 69);
            params.bottomMargin = scaleHeight((i == 2) ? 20 : 25);

            // The theme_trans views are lock overlays over each card, sized 200 by 281 inside the
            // 210 by 291 card with a 3-unit top inset.
            locks[i] = animationDialog.findViewById(
                    activity.getResources().getIdentifier("theme_trans" + (i + 1), "id",
                            activity.getPackageName()));
            params = (FrameLayout.LayoutParams) locks[i].getLayoutParams();
            params.width = scaler.scaleIntByHeight(200);
            params.height = scaleHeight(281);
            params.topMargin = scaleHeight(3);
            // Setting a listener makes the overlay clickable, so while a lock is shown it takes
            // the tap and its handler does nothing.
            locks[i].setOnClickListener(DashboardHelper::onThemeClick);

            LinearLayout.LayoutParams lp2;
            View lockIcon = animationDialog.findViewById(
                    activity.getResources().getIdentifier("ic_lock" + (i + 1), "id",
                            activity.getPackageName()));
            lp2 = (LinearLayout.LayoutParams) lockIcon.getLayoutParams();
            lp2.width = scaler.scaleIntByHeight(56);
            lp2.height = scaleHeight(70);

            tiles[i] = animationDialog.findViewById(
                    activity.getResources().getIdentifier("ic_lock_txt" + (i + 1), "id",
                            activity.getPackageName()));
            lp2 = (LinearLayout.LayoutParams) tiles[i].getLayoutParams();
            lp2.topMargin = scaleHeight(10);
            tiles[i].setTypeface(AppFonts.typeface);
            tiles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        }

        // Card handlers are fixed by position: the first card asks for the themes (GTD), the
        // second for the emoji packs (GEF) and the third for the game features (GGF).
        cards[0].setOnClickListener(this::onSpinClick);
        cards[1].setOnClickListener(this::onLoadMessageClick);
        cards[2].setOnClickListener(this::onRewardLoadClick);

        sClose.setOnClickListener(v -> {
            stopAnimation(frameAnimation, v);
        });

        // Only the first card can be locked, depending on Dashboard.isSlotSUnlocked; the other two
        // overlays are always hidden. Only the first lock label shows a level, taken from
        // Dashboard.themeLevel.
        locks[0].setVisibility(Dashboard.isSlotSUnlocked ? View.GONE : View.VISIBLE);
        locks[1].setVisibility(View.GONE);
        locks[2].setVisibility(View.GONE);
        tiles[0].setText("Level " + Dashboard.themeLevel);

        if (showPointer) {
            new PulseStyle().setColor(com.drarirel.mindi.util.UiHelper.getPulseColor());

            // 0xB3000000 is black at alpha 0xB3 (179 of 255, about 70 percent), used as the
            // dimming scrim over the inflated root view.
            final TutorialOverlay overlay = TutorialOverlay.attach((ViewGroup) view)
                    .setScrimColor(0xB3000000)
                    .setDismissListener(new DismissListener() {
                        @Override
                        public void onDismiss() {
                            // On dismiss, the matching intro is marked as seen in preferences and
                            // reported to the server. The loader is then hidden before being shown
                            // again with the wait message while the follow-up request is sent.
                            controller.playButtonClickSound();
                            if (cardIndex == 0) {
                                PrefrenceManager.setThemeIntro(true);
                                EventSender.sendManageUserProfile("Theme_Intro");
                                loader.hide();
                                loader.show("Please Wait...");
                                EventSender.sendGetTableDetails(0);
                            } else {
                                PrefrenceManager.setEmojiIntro(true);
                                EventSender.sendManageUserProfile("EmojiPack");
                                loader.hide();
                                loader.show("Please Wait...");
                                EventSender.sendGameExitDialog(0);
                            }

                        }

                        @Override
                        public void onStep(int stepNumber) {
                        }
                    });

            SpotlightTarget[] targets = new SpotlightTarget[1];
            // There is a single target, the chosen card. Its speech bubble shows the theme intro,
            // formatted with the player's first name, for index 0, or the emoji intro otherwise,
            // and is placed with a scaled offset.
            targets[0] = new SpotlightTarget.Builder()
                    .target(cards[cardIndex])
                    .description(
                            com.drarirel.mindi.util.UiHelper.createTutorialBubble(activity, R.drawable.buk_buk_girl_right,
                                    cardIndex == 0 ? activity.getString(R.string.theme_intro, PrefrenceManager.getFname()) : activity.getString(R.string.emoji_intro), false))
                    .pulse(new PulseStyle())
                    .gravity(0)
                    .bubbleColor(com.drarirel.mindi.util.UiHelper.getBubbleColor())
                    .offset(new TourOffset(0, scaler.scaleIntByHeight(-350), scaleHeight(-180), 0))
                    .build();
            overlay.setTargets(targets)
                    .show();
        }
        // Shown last, after all sizing, listeners and the optional overlay are in place.
        animationDialog.show();
    }

    /**
     * Runs one bounce cycle and starts the next when it ends, so the icon animates for as long as
     * the view keeps this animation. The timeline of the set is: 0-500 ms rise, 500-700 ms tilt to
     * +15 degrees, 700-900 ms tilt to -15 degrees, 900-1400 ms descend. The rise is 10 reference
     * units, for example 1080*-10/720 = -15 pixels at 1080 high.
     */
    public void animateIcon(final ImageView iconView) {

        // move up
        final AnimationSet tAs = new AnimationSet(true);
        Animation tAn = new TranslateAnimation(0f, 0f, 0f,
                (GameHelper.baseScreenHeight * -10) / 720);
        tAn.setDuration(500);
        tAn.setInterpolator(new LinearInterpolator());
        tAn.setFillAfter(false);


        // tilt to one side
        Animation rAn = new RotateAnimation(0.0f, 15.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rAn.setDuration(200);
        // Start offsets chain the pieces in time; without them all four would begin together at
        // zero.
        rAn.setStartOffset(500);
        rAn.setRepeatMode(Animation.REVERSE);
        rAn.setInterpolator(new LinearInterpolator());
        rAn.setFillAfter(false);


        // tilt to the other side
        Animation rAn2 = new RotateAnimation(0.0f, -15.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rAn2.setDuration(200);
        rAn2.setStartOffset(700);
        rAn2.setRepeatMode(Animation.REVERSE);
        rAn2.setInterpolator(new LinearInterpolator());
        rAn2.setFillAfter(false);

        // move back down
        Animation tAn2 = new TranslateAnimation(0f, 0f,
                (GameHelper.baseScreenHeight * -10) / 720, 0f);
        tAn2.setDuration(500);
        tAn2.setStartOffset(900);
        tAn2.setInterpolator(new LinearInterpolator());
        tAn2.setFillAfter(false);

        // add all four animation to single set
        tAs.addAnimation(tAn);
        tAs.addAnimation(rAn);
        tAs.addAnimation(rAn2);
        tAs.addAnimation(tAn2);

        tAs.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // restart so the icon keeps bouncing
                animateIcon(iconView);

            }
        });


        iconView.startAnimation(tAs);

    }

    /**
     * Shows the three-offer dialog unless it, or scratchCardDialog, is already showing. store must
     * hold at least three items, because entries 0 to 2 are read without a size check. keys is
     * passed through to the purchase handler together with the tapped index.
     */
    public void showSpecialDealDialog(ArrayList<StoreData> store, ArrayList<String> keys) {
        if (specialDealDialog != null && specialDealDialog.isShowing()) return;
        if (scratchCardDialog != null && scratchCardDialog.isShowing()) return;

        DebugLog.log(">>DashbordDialog  SpecialDealDialog " + store.size());
        specialDealDialog = new Dialog(activity, R.style.DailogTheme);
        specialDealDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        specialDealDialog.setContentView(R.layout.special_offer);
        specialDealDialog.setCancelable(false);
        specialDealDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;


        ImageView close = specialDealDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) close.getLayoutParams();
        lp.width = lp.height = scaleHeight(98);
        lp.rightMargin = scaler.scaleIntByHeight(4);
        lp.topMargin = scaleHeight(6);

        View acTxt = specialDealDialog.findViewById(R.id.txt);
        lp = (RelativeLayout.LayoutParams) acTxt.getLayoutParams();
        // This width uses scaleHeight rather than the scaler, so the banner scales with display
        // height alone.
        lp.width = scaleHeight(794);
        lp.height = scaleHeight(88);
        lp.topMargin = scaleHeight(20);

        View plusIcon = specialDealDialog.findViewById(R.id.plus_icon);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) plusIcon.getLayoutParams();
        // Sized as a thin 1 by 580 strip, with 50-unit margins on either side.
        lp2.width = scaler.scaleIntByHeight(1);
        lp2.height = scaleHeight(580);
        lp2.leftMargin = lp2.rightMargin = scaler.scaleIntByHeight(50);

        ImageView[] offerImage = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            offerImage[i] = specialDealDialog.findViewById(
                    activity.getResources().getIdentifier("offer_img" + (i + 1), "id",
                            activity.getPackageName()));

            // Glide loads each offer image asynchronously and shows offer_placeholder until the
            // image arrives.
            Glide.with(activity)
                    .load(store.get(i).getOfferimg())
                    .apply(new RequestOptions().placeholder(R.drawable.offer_placeholder))
                    .into(offerImage[i]);

            lp2 = (LinearLayout.LayoutParams) offerImage[i].getLayoutParams();
            lp2.width = scaler.scaleIntByHeight(376);
            lp2.height = scaleHeight(550);
            // The loop index is copied because a lambda can capture only effectively final
            // variables; each image then purchases its own position.
            int finalI = i;
            offerImage[i].setOnClickListener(v -> {
                purchaseStoreItem(keys, finalI, store, v);
            });
        }

        close.setOnClickListener(this::onRateClose);
        specialDealDialog.show();
    }

    /**
     * Keeps the latest switch state in checkedState for other code to read.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        checkedState = isChecked;
    }

    /**
     * startActivity throws ActivityNotFoundException if no installed app handles the VIEW intent
     * for the parsed URI.
     */
    private void openPrivacyPolicy() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GameHelper.lastError)));
    }

    private static void noOpClick(android.view.View v) {
    }

    /**
     * The four refresh methods all make the same showMiniReward call with the shared avatar views,
     * activeDialog and minirewards.
     */
    private void refreshLockedThemes() {
        showMiniReward(avatarImage2, avatarLayout, activeDialog, minirewards);
    }

    private void refreshLockedEmojis() {
        showMiniReward(avatarImage2, avatarLayout, activeDialog, minirewards);
    }

    void onCloseClicked(View v) {
        controller.playButtonClickSound();
    }

    /**
     * Picks a pack image by threshold, with each lower bound inclusive. For example, 99999 gives
     * gold_pack6, exactly 100000 gives gold_pack5, 300000 gives gold_pack4, and 700000 or more
     * gives gold_pack3. Zero and negative amounts fall to gold_pack6.
     */
    private int getGoldPackIcon(long gold) {
        if (gold < 100000) return R.drawable.gold_pack6;
        else if (gold < 300000) return R.drawable.gold_pack5;
        else if (gold < 700000) return R.drawable.gold_pack4;
        else return R.drawable.gold_pack3;
    }

    private void refreshLockedPacks() {
        showMiniReward(avatarImage2, avatarLayout, activeDialog, minirewards);
    }

    private void refreshLockedOffers() {
        showMiniReward(avatarImage2, avatarLayout, activeDialog, minirewards);
    }

    /**
     * Converts a size in 720-high reference units to pixels for this display, multiplying before
     * dividing so truncation happens only once; 98 at 1080 high gives 1080*98/720 = 147.
     */
    int scaleHeight(int value) {
        return GameHelper.baseScreenHeight * value / 720;
    }

    /**
     * Slides in the card frames starting from index 0.
     */
    private void showFirstShopFrame() {
        slideInLayout(cardFrames, 0);
    }

    /**
     * Slot taps ignore the view and pass only the slot number to onMenuItemClick.
     */
    private void onFirstSlotTapped(int slotNumber, View v) {
        onMenuItemClick(slotNumber);
    }

    private void onSecondSlotTapped(int slotNumber, View v) {
        onMenuItemClick(slotNumber);
    }

    /**
     * Returning true consumes the touch so views beneath never receive it; blockTouch and
     * ignoreTouch behave the same way.
     */
    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Closes appUpdateDialog directly, so that dialog must already have been created when this runs.
     */
    private void onPopupDismiss(View v) {
        appUpdateDialog.dismiss();
    }

    /**
     * Makes the given frame visible; the clicked view is not used.
     */
    private static void showFrame(FrameLayout frameLayout, View v) {
        frameLayout.setVisibility(View.VISIBLE);
    }

    private static void onBlankClick(android.view.View v) {
    }

    private static boolean blockTouch(android.view.View v,
                                      final android.view.MotionEvent event) {

        return true;
    }

    private static void onNoClick(android.view.View v) {
    }

    private static void onThemeClick(android.view.View v) {
    }

    /**
     * Works like openPrivacyPolicy but parses its URI from GameHelper.lastMessage.
     */
    private void openMoreApps() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GameHelper.lastMessage)));
    }

    private static boolean ignoreTouch(android.view.View v,
                                       final android.view.MotionEvent event) {

        return true;
    }

    // The two methods below have no counterpart in any piece; their callers (onInviteClick and
    // onProfileClick) show only these signatures.
    private void showInviteDialog() {
    }

    private void showProfileDialog() {
    }

    /** The Mindi-master claim button (shown while isclaim is 1): the event's reward is claimed once. */
    private void onFreeChipsClick(View view) {
        controller.playButtonClickSound();
        view.setVisibility(View.GONE);
        EventSender.sendTournamentWin(1);
    }
}
