/*
 * Drives the dashboard's popups: the tutorial spotlight, the treasure-curtain spin, the spin
 * progress bar, boot purchase, random rewards and the main menu actions. Click handlers check a
 * one-second throttle, play the click sound, then either change the UI directly or show the loader
 * and send a server request through EventSender. Server replies come back as JSON through
 * applySpinData, which fills the spinner fields, the button state and the progress bar, and then
 * schedules animations on Dashboard.uiHandler. State is shared with Dashboard through its static
 * fields (current level, last click time, UI handler), with GameHelper.dialogOpen, and through
 * several static dialogs that all instances share.
 */
package com.drarirel.mindi.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.BootModel;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import com.drarirel.mindi.util.UiHelper;
import java.util.ArrayList;
import java.util.Random;

import app.socket.BoosterDialog;
import app.socket.EventSender;
import org.json.JSONException;
import org.json.JSONObject;

import tutorial.TutorialOverlay;
import highlight.SpotlightTarget;
import highlight.TourOffset;
import effect.PulseStyle;

/**
 * Holds references to views owned by its activity's dialogs; each handler assumes the matching
 * dialog and views were set up before it runs.
 */
public class DashboardHelper {
    Activity activity;

    /**
     * Plays the button click sound at the start of nearly every handler.
     */
    SoundManager controller;
    private final String tag;
    /**
     * Raw list that Gson fills with Dashboard.Minireward items taken from the "spindata.spinner"
     * array of each spin response.
     */
    ArrayList minirewards;
    Dashboard dashboard;

    LoadingDialog loader;
    /**
     * Throttle timestamp for this helper's own buttons; onBuyBoot and onRandomRewardClicked use
     * Dashboard.lastClickTime instead.
     */
    long lastClickTime = 0;
    public Dialog freeGoldDialog;
    public Dialog activeDialog;

    ImageView spinButton;
    ImageView bannerImage;
    ImageView challengeButton;
    ImageView lockImage;

    RelativeLayout bootLayout;
    ImageView rulerImage;
    TextView titleText;
    TextView goldText;
    TextView progressText;
    TextView levelText;
    TextView feedbackText;
    TextView statusText;
    TextView titleView;
    public Dialog boosterDialog;
    public Dialog confirmDialog4;
    /**
     * Static, so one menu dialog is shared by every instance; onMenuAction and
     * onRandomRewardClicked dismiss it.
     */
    public static Dialog sharedDialog;
    public static Dialog bonusDialog3;
    public static Dialog noticeDialog;
    static boolean sharedFlag;

    public Dialog dashboardDialog;
    public Dialog cancelDialog;
    public Dialog confirmDialog2;
    public Dialog laboratoryDialog;

    String[] labels2;
    /**
     * Holds the "spin_point" total from the latest spin response, which is also the progress bar
     * maximum.
     */
    int pageIndex;
    int nextSpinner;
    int spinnerIndex = 0;
    boolean introShown;
    public boolean freePlay;
    /**
     * Countdown read and then decremented by highlightCard before it is passed on to the animation
     * chain.
     */
    int animStep;
    public int currentIndex = 0;
    public int pageIndex2;
    /**
     * Reset to -1 each time the curtains are opened.
     */
    public int pendingCount;
    boolean isBonusPending;
    /**
     * Cleared when a spin starts; while false, onMiniGameDismiss ignores taps.
     */
    public boolean enabled;
    boolean isMiniGame;
    /**
     * Earned points from the latest response, taken from the mini-game or free-gold keys depending
     * on isMiniGame.
     */
    int miniGameSpinPoint;
    /**
     * Set when the default menu action starts a video reward.
     */
    boolean isLoading;

    /**
     * The card arrays below are parallel: index i in each refers to the same card slot, and
     * updateCardViews fills them in cardList order.
     */
    FrameLayout[] cardFrames;
    LinearLayout[] cardRows;
    ImageView[] cardIcons;
    TextView[] cardAmounts;
    ImageView[] cardBackImages;
    public boolean isActive;
    boolean purchasing;
    SeekBar progressBar2;
    public Boolean autoBoot;
    /**
     * Index 0 is the left curtain and index 1 the right curtain, as openCurtains animates them.
     */
    ImageView[] curtainImages;
    ImageView bonusImage;
    static ScaleAnimation pulseAnimation;
    public Dialog confirmDialog3;

    public ArrayList cardList;

    BootModel bootModel;
    /**
     * bootTypes is indexed by bootTypeIndex and deckCounts by bootAmountIndex; onBuyBoot reads
     * both to build the purchase request.
     */
    String[] bootTypes;
    int[] deckCounts;
    int bootTypeIndex;
    long lastClickTime2 = 0;
    int bootAmountIndex;
    GameHelper scaler;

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
            if (PrefrenceManager.getLanguage().equals("en")) {
                message = activity.getString(R.string.lab_intro);
            } else if (PrefrenceManager.getLanguage().equals("hi")) {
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
                if (PrefrenceManager.getLanguage().equals("en")) {
                    message = activity.getString(R.string.house_of_unlock, PrefrenceManager.getPlayerName(), String.valueOf(Dashboard.currentLevel));
                } else if (PrefrenceManager.getLanguage().equals("hi")) {
                    message = activity.getString(R.string.house_of_unlock_hi, PrefrenceManager.getPlayerName(), String.valueOf(Dashboard.currentLevel));
                } else {
                    message = activity.getString(R.string.house_of_unlock_gu, PrefrenceManager.getPlayerName(), String.valueOf(Dashboard.currentLevel));
                }
            } else {
                if (PrefrenceManager.getLanguage().equals("en")) {
                    message = activity.getString(R.string.hol_intro);
                } else if (PrefrenceManager.getLanguage().equals("hi")) {
                    message = activity.getString(R.string.hol_intro_hi);
                } else {
                    message = activity.getString(R.string.hol_intro_gu);
                }
            }
            target = targets[1];

            targetShape = 0;
            // Only step 1 shifts the bubble, using scaled offsets so it lands in the same relative
            // place on different screen sizes.
            offsetX = scaler.scaleWidth(-170);
            offsetY = scaleHeight(-150);
        } else if (step == 2) {
            if (isUnlock) {
                if (PrefrenceManager.getLanguage().equals("en")) {
                    message = activity.getString(R.string.central_museum_unlock, PrefrenceManager.getPlayerName(), String.valueOf(Dashboard.currentLevel));
                } else if (PrefrenceManager.getLanguage().equals("hi")) {
                    message = activity.getString(R.string.central_museum_unlock_hi, PrefrenceManager.getPlayerName(), String.valueOf(Dashboard.currentLevel));
                } else {
                    message = activity.getString(R.string.central_museum_unlock_gu, PrefrenceManager.getPlayerName(), String.valueOf(Dashboard.currentLevel));
                }
            } else {
                if (PrefrenceManager.getLanguage().equals("en")) {
                    message = activity.getString(R.string.central_museum_intro);
                } else if (PrefrenceManager.getLanguage().equals("hi")) {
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
        TutorialOverlay.on((ViewGroup) root).setBackgroundColor(0xB3000000).setListener(new UnlockDialogListener(this, step))
                .addTarget(new SpotlightTarget.Builder().setAnchor(target)
                        .setOverlay(UiHelper.createTourBubble(activity, (step == 1) ? R.drawable.buk_buk_girl_right : R.drawable.buk_buk_girl_left, message, false))
                        .setEffect(new PulseStyle()).setShape(targetShape).setGravity(UiHelper.getTourGravity())
                        .setOffset(new TourOffset(0, offsetX, offsetY, 0))
                        .build()).show();
    }

    /**
     * Does nothing when the dashboard dialog was never created. Otherwise it closes the curtains
     * over the cards and, one second later, asks for fresh server data, giving the curtain
     * animation time to play first.
     */
    private void openCurtains() {
        if (dashboardDialog == null) {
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
        GameHelper.dialogOpen = false;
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
        confirmDialog4.dismiss();
    }

    /**
     * Marks slot index as selected on its label, highlight and pulse ring, then continues the
     * animation with the current animStep. Example: when animStep is 5, startHoleInfoAnimation
     * receives 5 and the field becomes 4.
     */
    private void highlightCard(TextView[] labels, int index, ImageView[] highlights, ImageView[] pulseRings, ImageView coinTop, ImageView coinLeft, ImageView coinRight, ImageView coinBottom, TextView rewardText, FrameLayout container) {
        labels[index].setBackgroundResource(R.drawable.bg_select);
        highlights[index].setBackgroundResource(R.drawable.light_select);
        pulseRings[index].setBackgroundResource(R.drawable.light_select);
        int countdown = animStep--;
        startHoleInfoAnimation(highlights, pulseRings, labels, coinTop, coinLeft, coinRight, coinBottom, rewardText, container, countdown);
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
        if (bootModel.getUnlockLevel().intValue() > Dashboard.currentLevel) {
            return;
        }
        Dashboard.lastClickTime = SystemClock.elapsedRealtime();

        controller.playButtonClickSound();
        // The player needs at least twice the boot amount in gold. Example: with a 500 boot, 999
        // gold opens the buy-gold dialog while 1000 passes on to the gem check.
        if (bootModel.getBootAmount() * 2 > PrefrenceManager.getGold()) {
            BoosterDialog.showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, activity);
            return;
        }
        if (PrefrenceManager.getGems() < bootModel.getGemCost()) {
            BoosterDialog.showBuyGoldDialog("Not Enough Gems", "Would You Like To Add More Gems?", 1, activity);
            return;
        }
        loader.show();
        loader.setMessage("Please Wait...");

        long cost = bootModel.getBootAmount();
        String type = bootTypes[bootTypeIndex];
        int index = deckCounts[bootAmountIndex];
        // Decks of 1 or 2 are sent with access type 4 and any other deck count with 6. Example:
        // deckCounts[bootAmountIndex] equal to 3 gives access type 6.
        int accessType = (index != 1 && index != 2) ? 6 : 4;

        EventSender.buyBooster(cost, type, accessType, index);
        EventSender.trackBootSpend(bootModel.getBootAmount());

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
        GameHelper.loadRewardedVideo();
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
            pageIndex = object.getInt("spin_point");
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
                    animator.addUpdateListener(valueAnimator -> updateProgress(spinPoint, valueAnimator));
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
            pageIndex = object.getInt("spin_point");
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
        if (bootModel.getBootAmount() >= 100) {
            showPrivateCodeDialog();

        } else {
            showPopup("Alert!", "You have not enough gold to this boot amount value please decrease boot value or purchased chips!", "OK", "");

        }
    }

    private void onShowNotice(View view) {
        controller.playButtonClickSound();
        PrefrenceManager.dismissDialog(freeGoldDialog);
    }

    /**
     * Starting a spin needs enough leaves (at least pageIndex2) unless freePlay is set. Without
     * enough leaves, the player is offered the mini game and nothing else changes.
     */
    private void onSpinClicked(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        controller.playButtonClickSound();

        if (!freePlay && PrefrenceManager.getLeaves() < pageIndex2) {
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
            EventSender.requestTreasure();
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
        confirmDialog3.dismiss();
    }

    /**
     * Sets each card slot's amount text and icon from cardList in order. Coupon and stone icons
     * are looked up by drawable name built from the card code, for example code "ruby" gives
     * "stone_ruby". Android returns 0 when no drawable has that name. Types not listed here leave
     * the slot's previous icon in place.
     */
    private void updateCardViews() {
        for (int i = 0; i < cardList.size(); i++) {
            cardAmounts[i].setText("x " + PrefrenceManager.formatAmount(((CardData) cardList.get(i)).getAmount()));
            String type = ((CardData) cardList.get(i)).getType();
            switch (type) {
                case "coupon":
                    cardIcons[i].setBackgroundResource(activity.getResources().getIdentifier(((CardData) cardList.get(i)).getCode() + "_big", "drawable", activity.getPackageName()));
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
                    cardIcons[i].setBackgroundResource(activity.getResources().getIdentifier("stone_" + ((CardData) cardList.get(i)).getCode(), "drawable", activity.getPackageName()));
                    break;
            }
        }
    }

    /**
     * Throttled to one tap per second; opens the MiniGame screen with the slide-in transition and
     * then closes the dashboard dialog behind it.
     */
    private void onMiniGameClicked(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();


        controller.playButtonClickSound();

        activity.startActivity(new Intent(activity, MiniGame.class));
        activity.overridePendingTransition(R.anim.transition_in, 0);

        dashboardDialog.dismiss();
    }

    /**
     * Updates the shared Dashboard click timestamp, so dashboard-wide throttles also see this tap.
     * A pending server message takes priority over any reward and ends the handler.
     */
    private void onRandomRewardClicked(View view) {
        controller.playButtonClickSound();
        Dashboard.lastClickTime = SystemClock.elapsedRealtime();

        sharedDialog.dismiss();
        if (!GameHelper.getPendingMessage().equals("")) {
            BoosterDialog.showAlertDialog(Dashboard.currentActivity, GameHelper.getPendingMessage(), GameHelper.lastSyncTime, true);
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
        confirmDialog3.dismiss();
    }

    /**
     * Closing is refused while a spin is in progress (enabled is false) and within one second of
     * the last tap. A successful close also clears the global dialogOpen flag.
     */
    private void onMiniGameDismiss(View view) {
        if (!enabled) {
            return;
        }
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        controller.playButtonClickSound();

        dashboardDialog.dismiss();
        GameHelper.dialogOpen = false;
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
                EventSender.requestLotto();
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
                EventSender.requestKnockout(false);
                break;
            case "STARPLAYER":
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.requestStarPlayer();
                break;
            case "League":
            case "ChampionLeague":
                loader.show();
                loader.setMessage("Please wait...");
                EventSender.requestLeague();
                break;
            case "LIVETABLE":
                loader.show();
                loader.setMessage(activity.getString(R.string.loader_msg));
                EventSender.requestLiveTables();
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
                EventSender.requestOffers(0);
                break;
            case "Tournament":
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.requestTournament();
                break;
            case "Vip":
                loader.show();
                loader.setMessage(activity.getString(R.string.pleasewait));
                EventSender.requestVip();
                break;
            // Every promo tap is logged and sent to the server. An installed promo app is launched
            // directly, and otherwise its store page is opened.
            case "PromoGame":
                DebugLog.log(">>DashbordDialog  promo link " + GameHelper.promoPackage);
                GameHelper.logPromoClick(GameHelper.promoPackage);
                if (isPackageInstalled(GameHelper.promoPackage)) {
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(GameHelper.promoPackage);
                    activity.startActivity(launchIntent);
                } else {
                    GameHelper.openStore(activity, GameHelper.promoPackage);
                }
                EventSender.sendPromoClick(GameHelper.promoPackage);
                break;
            // Unknown types start a video reward only when BoosterDialog.active is set and slot N
            // is unlocked; the menu dialog is closed either way.
            default:
                if (BoosterDialog.active && Dashboard.isSlotNUnlocked) {
                    isLoading = true;
                    BoosterDialog.showVideoReward(activity, false, false);
                }
                sharedDialog.dismiss();
                break;
        }
        sharedDialog.dismiss();
    }

}
