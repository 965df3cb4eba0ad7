/*
 * Holds the dashboard's dialogs, views and flags, and the private tap handlers that drive them.
 * Most handlers follow the same steps: play the click sound, dismiss or hide a dialog or layout,
 * then send a request through ServerApi, often after showing the loader. The handlers read shared
 * static state from Dashboard and GameHelper, such as tap timestamps, the current level and the
 * table-joined flag, and also local state such as pendingCount, currentBoot, currentMode and
 * autoBoot, so that state must be set before the matching handler runs. Reward and XP handlers
 * read values from server JSON and pass them to the progress animations.
 */
package com.drarirel.mindi.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.AvatarModel;
import com.drarirel.mindi.model.BootModel;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.ScratchCardView;
import com.drarirel.mindi.util.SoundManager;
import app.adapter.CardAdapter;
import app.adapter.CouponAdapter;
import app.adapter.MuseumAdapter;
import socket.GoldDialogHelper;
import socket.ServerApi;
import java.util.ArrayList;
import java.util.Collections;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardHelper {
    /**
     * Static, so every helper instance shares this one dialog reference, and it outlives any
     * single instance.
     */
    public static Dialog rewardDialog;
    public static RecyclerView avatarRecycler;
    public static Dialog leagueDialog;
    static MagicTextView titleText;
    static ImageView rewardIcon;
    static FrameLayout scratchOverlay;
    static boolean canCollectReward;
    static ScaleAnimation pulseAnimation;
    static long animSpeed = 100L;
    public static Dialog bonusDialog3;
    public static Dialog sharedDialog;
    RelativeLayout infoLayout;
    RelativeLayout boosterButton;
    FrameLayout avatarLayout;
    LinearLayout curtainPanel;
    public Dialog freeChipsDialog;
    int rewardAmount;
    TextView hintLabel;
    /**
     * Holds the reward cards shown face down. onRewardCardClicked reorders this list so that index
     * i matches cardFrames[i] after the chosen card is swapped in.
     */
    public ArrayList cardList;
    SeekBar progressBar;
    /**
     * Holds the reward chosen by the server. It is matched against cardList entries by type,
     * reward name and value.
     */
    public CardData fixReward;
    ImageView helpButton;
    ArrayList goldValues;
    TextView animatedTimerText;
    public Dialog feedbackDialog;
    public Dialog confirmDialog;
    TextView amountLabel;
    TextView bottomLabel;
    public Dialog activeDialog;
    TextView deductLabel;
    public Dialog resultDialog;
    TextView requiredLevelText;
    public Dialog boosterDialog;
    TextView actionLabel;
    SeekBar bootSeekBar;
    MagicTextView messageText;
    CountDownTimer countDownTimer;
    LinearLayout activateStoneLayout;
    TextView gemLabel;
    RelativeLayout infoLayoutTop;
    public Dialog miniGameDialog;
    LinearLayout headerLayout;
    TextView balanceLabel;
    ImageView challengeButton;
    LinearLayout bootLayout2;
    ImageView rulerImage;
    ImageView couponImg;
    public Dialog gameDialog;
    TextView totalLabel;
    public Dialog adDialog;
    public Dialog animationDialog;
    FrameLayout bonusFrame;
    public Dialog exitDialog;
    LinearLayout actionRow;
    RelativeLayout bottomBarLayout;
    FrameLayout bannerFrame;
    LinearLayout bootLinear;
    BootModel bootModel;
    ImageView iconImageView;
    TextView titleView;
    ImageView avatarImage2;
    ImageView coinIcon;
    RelativeLayout bootTop;
    ImageView cardImage;
    ImageView bonusImage2;
    TextView claimTimerText;
    FrameLayout activateFrame;
    TextView deductLabel2;
    TextView levelText2;
    FrameLayout freeGoldFrame;
    ImageView avatarImage3;
    TextView messageText2;
    public ArrayList minirewards;
    ImageView chipImage;
    ImageView glassImage;
    TextView feedbackText;
    public int selectedIndex;
    TextView levelLabel;
    ImageView flagImage;
    TextView playAgainText;
    public Dialog bonusDialog;
    TextView levelText;
    TextView levelText3;
    CountDownTimer countDownTimer2;
    ImageView backgroundImage;
    public Dialog chipsDialog;
    LinearLayout buttonLayout;
    public Dialog medalDialog;
    LinearLayout contentLinear;
    public Dialog cancelDialog;
    public Dialog infoDialog;
    public Dialog infoDialog2;
    MuseumAdapter museumAdapter;
    CardAdapter cardAdapter;
    CheckBox checkBoxes[];
    public Dialog activeDialog2;
    CouponAdapter couponAdapter;
    public Dialog bonusDialog2;
    SeekBar bootSeekBar2;
    ImageView backgroundIcon;
    public Dialog alertDialog2;
    public Dialog inviteDialog;
    ImageView arrowImage;
    public Dialog detailDialog;
    public Dialog activeDialog3;
    TextView activateTitle;
    public Dialog alertDialog;
    TextView goldText;
    TextView activateBtn;
    TextView progressText;
    public Dialog mainDialog;
    TextView totalBal2;
    public Dialog animDialog;
    FrameLayout innerProgress;
    public CardData card;
    TextView balanceText2;
    RelativeLayout boostTopLayout;
    ImageView bonusImage;
    public Dialog dashboardDialog;
    TextView levelText4;
    public Dialog infoDialog3;
    ImageView bannerImage;
    TextView boostTypeLabel;
    ImageView bannerImage2;
    LinearLayout contentLayout;
    ImageView lightImage;
    FrameLayout cardFrames[];
    LinearLayout bootLayout;
    TextView boosterName;
    SeekBar progressBar2;
    ImageView cardFronts[];
    LinearLayout gemsLayout;
    TextView boosterMultiplier;
    FrameLayout promoLayout;
    ImageView cardGlows[];
    TextView cardTexts[];
    public Dialog rulesDialog;
    LinearLayout buttonLayout2;
    RelativeLayout ownRankLayout;
    public Dialog dealDialogAlt;
    TextView timerText;
    BootModel currentBoot;
    ScratchCardView scratchCardView;
    FrameLayout promoFrame;
    TextView boosterTag;
    ImageView confettiView;
    ImageView chestImage;
    TextView timerName;
    TextView boosterValue;
    ImageView couponImg2;
    ImageView closeButton;
    TextView boosterTimerText;
    public Dialog confirmDialog2;
    TextView bonusTitle;
    private final String tag = ">>DashbordDialog ";
    /**
     * Stores the time of the last accepted tap, in elapsedRealtime milliseconds. Several handlers
     * read and write it, so a tap on one of those buttons also blocks the others for one second.
     */
    long lastClickTime = 0L;
    long lastClickTime2 = 0L;
    ImageView arrowImages[] = new ImageView[2];
    ImageView badgeImages[] = new ImageView[2];
    public boolean freePlay = false;
    public boolean isMiniGame = true;
    public boolean freeLayLock = false;
    /**
     * Passed as the last argument of the cash reward request in onRewardCardClicked.
     */
    public int pageIndex2 = 5;
    public int currentIndex = 0;
    /**
     * A value of -1 means no card has been picked yet. onRewardCardClicked stores the picked slot
     * index here and ignores every later tap while the value is not -1, so only one card is ever
     * revealed.
     */
    public int pendingCount = -1;
    boolean isActive = false;
    int animStep = 6;
    public boolean gemsLocked = false;
    public TextView labels[] = new TextView[3];
    ArrayList ruleList = new ArrayList<>();
    TextView choiceTexts[] = new TextView[6];
    public boolean firstLabLock = false;
    public boolean secondLabLock = false;
    public boolean checkedState = false;
    public int deckNumber = 1;
    public int tableIndex = 4;
    /**
     * onModeChanged always sets this together with currentMode, to either "hide" or "katte".
     * onBootPlaced sends currentMode.
     */
    public String bootMode = "hide";
    /**
     * When true, onBootPlaced skips the gold and gems checks and starts a practice game at once.
     * It is cleared after use and also when the boot dialog closes.
     */
    public Boolean autoBoot = Boolean.FALSE;
    String currentMode = "hide";
    TextView countLabels[] = new TextView[4];
    ImageView deckImages[] = new ImageView[4];
    boolean isGameRunning = true;
    TextView countLabels2[] = new TextView[4];
    ImageView deckImages2[] = new ImageView[4];
    String bootTypes[] = {"hide", "katte"};
    int deckCounts[] = {1, 2, 3};
    int bootTypeIndex = 0;
    int bootAmountIndex = 0;
    boolean isLoading = false;
    String languageCodes[] = {"tr", "en"};
    boolean introShown = false;
    public boolean thirdLabLock = false;
    ImageView starImages[] = new ImageView[5];
    int spinAttempts = 0;
    long lastClickTime3 = 0L;
    public ImageView highlightIcons[] = new ImageView[3];
    public TextView labelTexts[] = new TextView[3];
    ImageView activateStoneImgs[] = new ImageView[3];
    FrameLayout boxFrames[] = new FrameLayout[3];
    public int playMode = -1;
    boolean isAnimating = false;
    boolean isLocked = false;
    boolean purchasing = false;
    String gameName = "";
    ImageView arrowImages2[] = new ImageView[2];
    boolean claimed = false;
    /**
     * Holds one drawable per rank, in the same order as labels2, so index k gives both a rank's
     * icon and its name.
     */
    int rankIcons[] = {R.drawable.daimondb, R.drawable.rhombusb,
            R.drawable.trapezoidb, R.drawable.hexagonb,
            R.drawable.emeraldb, R.drawable.tonk_masterb};
    String labels2[] = {"DIAMOND", "RHOMBUS", "TRAPEZOID", "HEXAGON", "EMERALD", "TONK MASTER"};
    long lastClickTime4 = 0L;
    LinearLayout cardRows[] = new LinearLayout[12];
    ImageView cardBacks[] = new ImageView[12];
    TextView infoTitles3[] = new TextView[12];
    int animDelay = 0;
    int boxPageIndex = 0;
    boolean canSpin = true;
    boolean infoPopupShown = false;
    float animatedProgress = 0.0F;
    int spinnerIndex = -1;
    boolean isRewardClaimed = false;
    TextView infoTitles[] = new TextView[3];
    TextView infoValueTexts[] = new TextView[3];
    ImageView glowIcons[] = new ImageView[3];
    TextView amountLabels[] = new TextView[3];
    /**
     * The collaborators below are passed in through the constructor. Every handler plays its
     * sounds through controller and shows progress through loader.
     */
    GameHelper scaler;
    SoundManager controller;
    LoadingDialog loader;
    Activity activity;
    Dashboard dashboard;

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
    private void onRewardCardClicked(ImageView cardImage, FrameLayout cardFrame, ImageView mod_image23, FrameLayout promoLayout, ImageView mod_image, ImageView coupons_big,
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
                // together with pageIndex2.
                ServerApi.sendCashRewardHand(((CardData) cardList.get(i)).getType(), ((CardData) cardList.get(i)).getReward(), ((CardData) cardList.get(i)).getValue(), pageIndex2);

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
        dealDialogAlt.dismiss();
        GameHelper.isTableJoined = false;
        if (canCollectReward) {
            dashboard.animateChipsGain((Long) GameHelper.sessionList.get(position));
        }
    }

    /**
     * Waits five seconds and then plays the popup sound; the one-second ticks do nothing. The
     * timer object is not kept anywhere, so it cannot be cancelled once started.
     */
    private void startAutoSpinTimer() {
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
    private void onUpdateDialogAction(String message, String title, View v) {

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
            );             if(dashboardDialog!=null &&dashboardDialog.isShowing())
                                dashboardDialog.dismiss();
            mainDialog.dismiss();
         } else if(title.equals("Yeah,Sure")){
            mainDialog.dismiss();
            loader.show();
            loader.setMessage(activity.getString(R.string.loader_msg));
            // Marks the booster as ended before asking the server to stop the card named by card,
            // so card must be set before this runs.
            Dashboard.boosterEnded =true;
            ServerApi.sendStopCardEvent(card.getName());
        }

        else if (title.contains("Yes,Sure")) {
            mainDialog.dismiss();
            loader.show();
            loader.setMessage(activity.getString(R.string.loader_msg));
            // Starts a practice game in katte mode, using the boot value of the first pending
            // item. pendingItems must hold a BootModel at index 0.
            ServerApi.sendPlayPracticeGame(((BootModel) GameHelper.pendingItems.get(0)).getBv(), "katte",  4, 1, 1, 0);
            GameHelper.isAdLoaded = true;
        }else { // Close dialog for unknown actions
            mainDialog.dismiss();
        }

        // Runs after whichever branch ran above. The Ok-Fine title matches no earlier branch, so
        // it closes the dialog through the fallback and then sends the league stats update.
        if (title.equals(activity.getString(R.string.btn_ok_fine))) {
            ServerApi.sendUpdateLeagueGameStats();
        }
    }

    private void onIntroConfirmed(String title, View v) {

        controller.playButtonClickSound();

        if(title.contains("I am King")){
            ServerApi.sendManageUserProfile("Mode_introduction");
            ServerApi.sendManageUserProfile("_1deck_intro");
            ServerApi.sendManageUserProfile("_2deck_intro");
            ServerApi.sendManageUserProfile("_3deck_intro");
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
    bonusDialog.dismiss();
        GameHelper.isTableJoined =false;
        autoBoot =Boolean.FALSE;
    }

    private void onFeedbackClosed(View v) {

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
    private void hideLayout(FrameLayout layout, View view) {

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
            ServerApi.sendPlayPracticeGame(currentBoot.getBv(),  currentMode, 4, 1,1, 0);
            autoBoot =Boolean.FALSE;
            }else{
        // The player needs twice the boot value in gold. Example: a 500 boot needs at least 1000
        // gold, so 999 opens the buy-gold dialog and the boot dialog stays open.
        if (currentBoot.getBv() * 2 > PrefrenceManager.getGold()) {
            GoldDialogHelper.showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0,activity);
            return;
        }
        // This gems check is reached only when there is enough gold, so a player short on both
        // sees only the gold dialog.
        if (PrefrenceManager.getGems() < (currentBoot.getGems())) {
            GoldDialogHelper.showBuyGoldDialog("Not Enough Gems", "Would You Like To Add More Gems?", 1,activity);
            return;
        }

        loader.show();
        loader.setMessage("Please Wait...");

        // checkedState chooses between asking the server to check a table first and starting a
        // practice game directly.
        if (checkedState)
            ServerApi.sendCheckPlayTable(currentBoot.getBv(), currentMode, mode, tableType);
        else
            ServerApi.sendPlayPracticeGame(currentBoot.getBv(), currentMode,  mode, tableType, 0, 0);

        // The energy update is sent only in the normal flow.
        ServerApi.sendUpdateEnergy(currentBoot.getBv());}

        // Runs in both flows, unless a balance check returned early.
        bonusDialog.dismiss();
    }

    private void hideCouponLayout(View v) {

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

    private void onRewardDialogClosed(View v) {

        // The timestamp is updated only after the check passes, so repeated fast taps cannot keep
        // extending the lock.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();

        controller.playButtonClickSound();
        bonusDialog3.dismiss();
        GameHelper.isTableJoined =false;
    }

    private void showRecycler(RecyclerView rules, FrameLayout rulesFrame, View v) {

        controller.playButtonClickSound();
        rules.o1(0);
        rulesFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loader before the high league request, so the player sees progress while the data
     * is fetched.
     */
    private void requestServerData() {

        loader.show();
        loader.setMessage("Please wait...");
        ServerApi.sendGetHighLeague();
    }

    private void onLaboratoryClicked(View v) {

        controller.playButtonClickSound();
        showFeedbackDialog("Laboratory");
    }

    /**
     * If the selected card has stock, it is activated, unless it already has time left, since only
     * one can run at a time. With no stock, the card is made from red, green and blue stones when
     * every colour is covered. Otherwise the shortage dialog opens. Example: a cost of 2 red, 1
     * green and 0 blue with 2, 0 and 5 in stock fails on green.
     */
    private void onCouponApplyClicked(View v) {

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
            ServerApi.sendSaveCardEvent(dashboard.selectedCard.getName(), "laboratory");
            // Hides the activation panel as soon as the request is sent, without waiting for a
            // reply.
            activateFrame.setVisibility(View.GONE);
        } else {
            if (dashboard.selectedCard.getRed() <= PrefrenceManager.getRedstone()
                    && dashboard.selectedCard.getGreen() <= PrefrenceManager.getGreenStone()
                    && dashboard.selectedCard.getBlue() <= PrefrenceManager.getBlueStone()) {
                loader.show();
                loader.setMessage("Please Wait...");
                ServerApi.sendCouponTableChange(dashboard.selectedCard.getRed(), dashboard.selectedCard.getGreen(), dashboard.selectedCard.getBlue(), dashboard.selectedCard.getName(), "laboratory");
                activateFrame.setVisibility(View.GONE);
            } else {
                GoldDialogHelper.showStoneShortage(dashboard.selectedCard.getRed(), dashboard.selectedCard.getGreen(), dashboard.selectedCard.getBlue(), "Buy the Stones to make Booster.");
            }
        }
    }

    private void rotateImage(ImageView imageView) {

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
     * Feeds the free-gold spin points into playChipsAddedAnimation. The gain is
     * free_gold_spin_point minus free_gold_lastpoint (40 and 25 give 15), and an ispin value of 1
     * becomes true. A missing key throws JSONException, which is reported under this method's
     * name, and the animation is skipped.
     */
    private void animateFreeGoldXp(int delay, JSONObject data) {

        try {
            playChipsAddedAnimation(delay,
                    data.getInt("spin_point"),
                    data.getInt("free_gold_spin_point") - data.getInt("free_gold_lastpoint"),
                    data.getInt("free_gold_spin_point"),
                    progressText,
                    data.getInt("ispin") == 1
            );
        } catch (JSONException e) {
            ServerApi.reportExceptionAsync(activity, tag, "Method-" + "FreeGoldXpAddAnimation", e);
            e.printStackTrace();
        }
    }

    private void hideDialogLayout(FrameLayout popupFrame, View v) {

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
            GoldDialogHelper.showActiveBooster(3, activity, activity, "double_xp_coupon");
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
                if (((AvatarModel) Dashboard.avatarModels.get(i)).getLevel() ==  Dashboard.currentLevel) {
                    return ((AvatarModel) Dashboard.avatarModels.get(i)).getUnlock();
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
        GameHelper.isTimerRunning =false;
        GameHelper.isGameStarted =true;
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
            playChipsAddedAnimation(
                    delay,
                    data.getInt("spin_point"),
                    data.getInt("Mini_game_spin_point") - data.getInt("Mini_game_lastpoint"),
                    data.getInt("Mini_game_spin_point"),
                    progressText,
                    data.getInt("ispin") == 1
            );
        } catch (JSONException e) {
            ServerApi.reportExceptionAsync(activity, tag, "Method-" + "MinigameXpAddAnimation", e);
            e.printStackTrace();
        }
    }
}
