/*
 * Builds and shows two full-screen dashboard pop-ups: a feedback form tied to a named game
 * feature, and a free-chips chooser with five reward cards and optional countdown panels. Each
 * show method inflates its layout, resizes every view through the shared GameHelper scaler, and
 * then wires clicks to handler methods on this class. Both dialogs are kept in fields so that a
 * second call while one is visible returns early instead of stacking a duplicate. State read from
 * PrefrenceManager, GameHelper and Dashboard statics decides what is prefilled, locked or visible,
 * so those values must be set before a show call.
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

/**
 * Holds the dialogs, views and flags for the dashboard pop-ups; scaler and labels must be set
 * before the show methods run, because both are used without a null check.
 */
public abstract class DashboardDialogs {

    /**
     * Static, so every helper instance shares this one dialog reference, and it outlives any
     * single instance.
     */
    public static Dialog rewardDialog;
    /**
     * Static, so it points at the recycler of the most recently built dialog, whichever instance
     * built it.
     *
     * Static, so the recycler reference is shared by every instance of this class.
     *
     * Static, so one reference is shared across every instance of this class.
     */
    public static RecyclerView avatarRecycler;
    public static Dialog leagueDialog;
    static TextView titleText;
    static ImageView rewardIcon;
    static FrameLayout scratchOverlay;
    /**
     * Static, so its value is shared by every instance and survives a new helper; it switches the
     * reward button between watching a video and collecting.
     */
    static boolean canCollectReward;
    static ScaleAnimation pulseAnimation;
    static long animSpeed = 100L;
    /**
     * Static, so every instance sees the same open dialog; showLaboratoryDialog checks it first
     * and returns if a copy is already on screen.
     */
    public static Dialog bonusDialog3;
    /**
     * Static, so one menu dialog is shared by every instance; onMenuAction and
     * onRandomRewardClicked dismiss it.
     *
     * Static, so a single value is shared by every instance in the process.
     *
     * Static, so there is one promo dialog across every DashboardHelper instance; a promo opened
     * through one helper blocks or is replaced by a promo call on another.
     */
    public static Dialog promoDialog;
    RelativeLayout infoLayout;
    /**
     * Reassigned on every showLevelUp that gets past the guard, so it always points at the booster
     * button of the most recent level-up dialog, not the one on the dashboard.
     */
    RelativeLayout boosterButton;
    /**
     * Set to GONE when the animation back to the dashboard finishes or is cancelled.
     */
    FrameLayout avatarLayout;
    LinearLayout curtainPanel;
    public Dialog freeChipsDialog;
    int rewardAmount;
    TextView hintLabel;
    /**
     * Holds the reward cards shown face down. onRewardCardClicked reorders this list so that index
     * i matches cardFrames[i] after the chosen card is swapped in.
     *
     * Raw list of CardData parsed from the "win_reward" array in showHouseOfLuck; it is replaced
     * on every successful call.
     */
    public ArrayList cardList;
    SeekBar progressBar;
    /**
     * Holds the reward chosen by the server. It is matched against cardList entries by type,
     * reward name and value.
     *
     * Single CardData parsed from "fixreward", assigned just before updateCardViews runs.
     */
    public CardData fixReward;
    ImageView helpButton;
    /**
     * Raw list read with a (long) cast, so each of its first six elements must be a Long; an
     * Integer there would throw ClassCastException.
     */
    ArrayList goldValues;
    TextView animatedTimerText;
    /**
     * Kept after creation so each show method can test isShowing and refuse to open a second copy
     * over the first.
     */
    public Dialog feedbackDialog;
    /**
     * Every dialog is kept in a field so that a second request made while it is on screen returns
     * early and does not stack a duplicate.
     *
     * confirmDialog is replaced on every showLottolandWinnerDialog call that passes its guard, so
     * it always refers to the most recent winner popup.
     */
    public Dialog confirmDialog;
    TextView amountLabel;
    TextView bottomLabel;
    /**
     * animDialog is the level-up dialog itself and also the guard that stops a second one from
     * stacking. specialDealDialog is dismissed when a level-up dialog opens.
     */
    public Dialog activeDialog;
    TextView deductLabel;
    public Dialog resultDialog;
    TextView requiredLevelText;
    public Dialog boosterDialog;
    TextView actionLabel;
    SeekBar bootSeekBar;
    /**
     * messageText, infoLayout, bannerImage and backgroundImage are assigned only in
     * showVideoTutorialDialog and keep pointing at the views of the latest prompt, even after it
     * is dismissed.
     */
    MagicTextView messageText;
    /**
     * Only one timer is kept, so a new countdown always replaces the previous one, even one that
     * drives a different TextView.
     */
    CountDownTimer countDownTimer;
    LinearLayout activateStoneLayout;
    TextView gemLabel;
    RelativeLayout infoLayoutTop;
    /**
     * Offer popup built by showDialog; it is kept so that a second call while it is on screen
     * returns early instead of opening another one.
     */
    public Dialog miniGameDialog;
    LinearLayout headerLayout;
    TextView balanceLabel;
    ImageView challengeButton;
    RelativeLayout bootLayout2;
    ImageView rulerImage;
    ImageView couponImg;
    public Dialog rateUsDialog;
    TextView totalLabel;
    public Dialog communityDialog;
    /**
     * Static, so this dialog and the three below are shared by every instance rather than owned by
     * one helper.
     *
     * Static, so every instance of this class shares one shop dialog; showShopDialog checks it so
     * that a second copy is not stacked while one is showing.
     *
     * Static, so a single animation dialog is shared by every instance rather than each instance
     * having its own.
     */
    public static Dialog animationDialog;
    FrameLayout bonusFrame;
    public Dialog exitDialog;
    LinearLayout actionRow;
    RelativeLayout bottomBarLayout;
    FrameLayout bannerFrame;
    RelativeLayout bootLinear;
    /**
     * The pendingItems entry the seek bar currently points at; it is set when the dialog opens and
     * replaced on every progress change.
     */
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
    // Sound controller
    /**
     * Passed unchanged to showMiniReward once the last flying chip lands and a mini game is due.
     *
     * Raw list of Dashboard.Minireward entries; claimMinireward casts the element at spinnerIndex,
     * so the list must line up with the wheel slots.
     *
     * Raw list that Gson fills with Dashboard.Minireward items taken from the "spindata.spinner"
     * array of each spin response.
     *
     * Raw list filled by Gson; its elements are Dashboard.Minireward objects parsed from
     * data.spindata.spinner.
     */
    public ArrayList minirewards;
    ImageView chipImage;
    ImageView glassImage;
    TextView feedbackText;
    /**
     * Boxes before this index are drawn as complete, and this index's value goes on the claim
     * button, so it must be between 0 and 5.
     */
    public int selectedIndex;
    TextView levelLabel;
    ImageView flagImage;
    TextView playAgainText;
    public Dialog modeSelectionDialog;
    TextView levelText;
    TextView levelText3;
    /**
     * At most one live countdown: startTimer cancels this before choosing a branch, so an old
     * timer never keeps overwriting the labels.
     */
    CountDownTimer countDownTimer2;
    ImageView backgroundImage;
    public Dialog chipsDialog;
    LinearLayout buttonLayout;
    public Dialog medalDialog;
    LinearLayout contentLinear;
    public Dialog cancelDialog;
    /**
     * Holds the purchase summary dialog built by showGoldPurchase, which makes the same show-once
     * check against it.
     */
    public Dialog infoDialog;
    public Dialog appUpdateDialog;
    /**
     * Assigned only when showCentralMuseumDialog parses its payload; until then updateMuseumData
     * has nowhere to send new rows.
     */
    MuseumAdapter museumAdapter;
    CardAdapter cardAdapter;
    /**
     * Reassigned to a new three-element array by each showSettingsDialog call. Index 0 mirrors
     * isSound, 1 mirrors isVibrate and 2 mirrors isNotification.
     */
    CheckBox checkBoxes[];
    public Dialog specialDealDialog;
    CouponAdapter couponAdapter;
    /**
     * Private-room code popup built by showPrivateCodeDialog.
     */
    public Dialog privateCodeDialog;
    SeekBar bootSeekBar2;
    /**
     * Assigned from the video icon in showMagicBonusDialog; playShakeAnimation animates it, so
     * that method needs this method to have run first.
     */
    ImageView backgroundIcon;
    /**
     * Static, so every instance shares it and the isShowing guard in showCentralMuseumDialog holds
     * across them.
     *
     * Static, so one reference is shared across every instance of this class.
     */
    public Dialog centralMuseumDialog;
    /**
     * settingsDialog holds the settings dialog and is replaced by a fresh Dialog each time
     * showSettingsDialog gets past its already-showing check.
     */
    public Dialog settingsDialog;
    ImageView arrowImage;
    public Dialog specialFeatureDialog;
    public Dialog activeDialog3;
    TextView activateTitle;
    /**
     * Two-button alert built by showAlertPopup.
     */
    public Dialog alertDialog;
    /**
     * Event-timer label inside the reward dialog; it stays null until showRewardDialog has run,
     * which is why startTimer checks it before every write.
     */
    TextView goldText;
    TextView activateBtn;
    TextView progressText;
    /**
     * Dialog references are kept in fields so the show methods can test isShowing() before
     * building a second copy.
     *
     * Holds the popup built by showPopup. It stays assigned after the popup closes, so only
     * isShowing tells whether it is live.
     */
    public Dialog mainDialog;
    TextView totalBal2;
    public Dialog animDialog;
    FrameLayout innerProgress;
    public CardData card;
    TextView balanceText2;
    RelativeLayout boostTopLayout;
    ImageView bonusImage;
    public Dialog houseOfLuckDialog;
    TextView levelText4;
    public Dialog infoDialog3;
    ImageView bannerImage;
    TextView boostTypeLabel;
    ImageView bannerImage2;
    LinearLayout contentLayout;
    ImageView lightImage;
    /**
     * The card arrays below are parallel: index i in each refers to the same card slot, and
     * updateCardViews fills them in cardList order.
     *
     * Reallocated with nine slots on every showHouseOfLuck, so a newly built dialog never holds
     * views from an earlier one.
     */
    FrameLayout cardFrames[];
    RelativeLayout bootLayout;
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
    public Dialog scratchCardDialog;
    TextView timerText;
    /**
     * The entry picked by the seek bar. It is replaced on every progress change and starts as the
     * default chosen in showModeSelection.
     */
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
    public Dialog winLossDialog;
    TextView bonusTitle;
    // ========================================================================
    // FIELDS
    // ========================================================================
    /**
     * Set nowhere in this method; the logging label for this helper.
     */
    final String tag = ">>DashbordDialog ";
    /**
     * Stores the time of the last accepted tap, in elapsedRealtime milliseconds. Several handlers
     * read and write it, so a tap on one of those buttons also blocks the others for one second.
     *
     * Shared one-second tap throttle for the profile, invite, game rule, social link and spin
     * buttons; a tap on any of them blocks the others for a second.
     *
     * Shared debounce timestamp from SystemClock.elapsedRealtime in milliseconds. Rejected taps do
     * not update it, so taps at 5000, 5600 and 6100 accept the first and the third.
     *
     * Throttle timestamp for this helper's own buttons; onBuyBoot and onRandomRewardClicked use
     * Dashboard.lastClickTime instead.
     *
     * Click timestamps in elapsedRealtime milliseconds; lastClickTime3 debounces the reward
     * button.
     *
     * lastClickTime is stamped on the elapsedRealtime clock, which counts from boot and ignores
     * wall-clock changes.
     */
    long lastClickTime = 0L;
    /**
     * The InfoAdapter receives the current value of lastClickTime as a long. Later changes to this
     * field do not reach an adapter that already exists.
     *
     * Time of the last accepted collect tap, in SystemClock.elapsedRealtime milliseconds, which
     * keep counting steadily even if the user changes the wall clock.
     */
    long lastClickTime2 = 0L;
    /**
     * Holds the coin icon of each special-feature box, indexed 0 to 2; it is filled by
     * showSpecialFeatureDialog.
     */
    ImageView arrowImages[] = new ImageView[3];
    ImageView badgeImages[] = new ImageView[2];
    /**
     * When true, the play button hides its coin icon and cost text, and its label changes from
     * "Play Now" to "Play for free".
     */
    public boolean freePlay = false;
    /**
     * True only when the message's "en" field equals "MGE"; every other value selects the FreeGold
     * artwork, title and icon sizes.
     */
    public boolean isMiniGame = true;
    public boolean freeLayLock = false;
    /**
     * Passed as the last argument of the cash reward request in onRewardCardClicked.
     *
     * Holds the integer "holamt" value from the house-of-luck response.
     */
    public int holAmount = 5;
    /**
     * Set to 1 each time showHouseOfLuck runs past its null-dialog check.
     *
     * Reset to 0 on each build, together with pendingCount and enabled.
     */
    public int currentIndex = 0;
    /**
     * A value of -1 means no card has been picked yet. onRewardCardClicked stores the picked slot
     * index here and ignores every later tap while the value is not -1, so only one card is ever
     * revealed.
     *
     * Reset to -1 each time the curtains are opened.
     *
     * pendingCount picks the one card frame that gets the tap drawable when the reveal is reset;
     * every other frame shows the opened drawable.
     *
     * Set to -1 each time the dialog is built, before any card can be tapped.
     */
    public int pendingCount = -1;
    boolean isActive = false;
    /**
     * Step handed back to playHolInfoAnimation after a reveal finishes; it is reset to 6 at that
     * point.
     *
     * Countdown read and then decremented by highlightCard before it is passed on to the animation
     * chain.
     */
    int animStep = 6;
    /**
     * When true, showFreeChipsDialog shows the fourth card's image with the disabled drawable,
     * turns off its clicks and calls startAutoSpinTimer.
     */
    public boolean gemsLocked = false;
    /**
     * Filled with the reward label views of the first three free-chips cards; the array must
     * already exist with at least three slots, since showFreeChipsDialog writes into indexes 0 to
     * 2.
     */
    public TextView labels[] = new TextView[3];
    /**
     * Cleared and refilled each time the rules dialog opens, and the same list object is handed to
     * that dialog's adapter.
     */
    ArrayList<String> ruleList = new ArrayList<>();
    /**
     * Never allocated in the shown code; showMagicBonusDialog writes indices 0 to 5 into it, so it
     * must already hold at least six slots.
     */
    TextView choiceTexts[] = new TextView[6];
    public boolean firstLabLock = false;
    public boolean secondLabLock = false;
    /**
     * checkedState stores the topTable argument. loadPending is true only while a dialog request
     * is waiting for the table-entry list to load.
     */
    public boolean checkedState = false;
    /**
     * When this is 3, bindTableItem shows the three-deck points instead of the normal points.
     */
    public int deckNumber = 1;
    /**
     * tableIndex and deckNumber hold the tblNo and cardNo of the latest showModeSelection call.
     * They are written before any early return, so they keep the request even when no dialog
     * opens.
     */
    public int tableIndex = 4;
    /**
     * onModeChanged always sets this together with currentMode, to either "hide" or "katte".
     * onBootPlaced sends currentMode.
     *
     * Compared with "hide" when the dialog is built, so it must be non-null by then. Any other
     * value selects the "katte" button.
     */
    public String bootMode = "hide";
    /**
     * When true, onBootPlaced skips the gold and gems checks and starts a practice game at once.
     * It is cleared after use and also when the boot dialog closes.
     *
     * Boxed Boolean that is unboxed without a null check when the dialog is built, so it must be
     * assigned before showModeSelection reaches that point. True gives the "Practice Room" title
     * and hides the private toggle, promo text and join button.
     */
    public Boolean autoBoot = Boolean.FALSE;
    /**
     * Either "hide" or "katte". It is set from bootMode before the radio listener is attached.
     */
    String currentMode = "hide";
    /**
     * countLabels, like deckImages, is filled at indices 0 to 3 and must be allocated with at
     * least four slots first.
     */
    TextView countLabels[] = new TextView[4];
    ImageView deckImages[] = new ImageView[4];
    /**
     * Set by showCwlUsers: true when the current user's id is not among the listed users, false
     * when it is.
     */
    boolean isGameRunning = true;
    TextView countLabels2[] = new TextView[4];
    ImageView deckImages2[] = new ImageView[4];
    /**
     * bootTypes and deckCounts are the option lists stepped through by onDeckClick; bootTypeIndex
     * and bootAmountIndex are the current positions in them.
     *
     * bootTypes is indexed by bootTypeIndex and deckCounts by bootAmountIndex; onBuyBoot reads
     * both to build the purchase request.
     */
    String bootTypes[] = {"hide", "katte"};
    int deckCounts[] = {1, 2, 3};
    int bootTypeIndex = 0;
    /**
     * Index into deckCounts; bindTableItemSecondary uses the deck count at this index to choose
     * three-deck or normal points.
     */
    int bootAmountIndex = 0;
    /**
     * Set when the default menu action starts a video reward.
     */
    boolean isLoading = false;
    /**
     * Parallel to the flag views passed to applyLanguage, so index i in both refers to the same
     * language.
     *
     * Read in parallel with the two flag rows, so it needs at least two entries or the tick check
     * for the second row throws.
     */
    String languageCodes[] = {"tr", "en"};
    boolean introShown = false;
    public boolean thirdLabLock = false;
    ImageView starImages[] = new ImageView[5];
    int spinAttempts = 0;
    long lastClickTime3 = 0L;
    /**
     * highlightIcons and boxImages are written at indexes 0 to 2 by showSpecialFeatureDialog, so
     * both must already be non-null arrays of length at least three before it runs.
     */
    public ImageView highlightIcons[] = new ImageView[3];
    /**
     * Stone balance labels in red, green, blue order; the build loop writes indexes 0 to 2, so the
     * array must hold at least three slots before it runs.
     */
    public TextView labelTexts[] = new TextView[3];
    ImageView activateStoneImgs[] = new ImageView[3];
    FrameLayout boxFrames[] = new FrameLayout[3];
    public int playMode = -1;
    /**
     * isBonusPending is cleared only when the zoom-in of zoomMinigameReward ends normally, and it
     * blocks animateLayoutToRect until then.
     */
    boolean isAnimating = false;
    boolean houseOfLuckFlipped = false;
    /**
     * Set to true when the purchase popup opens; nothing in this code sets it back to false.
     */
    boolean purchasing = false;
    String gameName = "";
    /**
     * Must be allocated before showRewardDialog with at least two elements, because the reward
     * type switch always writes slot index 1.
     */
    ImageView arrowImages2[] = new ImageView[2];
    /**
     * When true, the bonus popup hides its buttons and the collect tooltip, and the shake loop
     * stops at its next end.
     */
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
    /**
     * cardBacks sets how many spinner slots are built, so cardRows and infoTitles must be at least
     * as long, or the loop in showRewardDialog2 throws ArrayIndexOutOfBoundsException.
     */
    ImageView cardBacks[] = new ImageView[12];
    TextView infoTitles3[] = new TextView[12];
    /**
     * Starts at 100, but showScratchCardDialog overwrites it with the reward chosen from
     * GameHelper.sessionList, which is also the chip amount shown on the card.
     *
     * Static, so every instance uses the same delay value.
     */
    static long animDelay = 100L;
    int boxPageIndex = 0;
    boolean canSpin = true;
    boolean infoPopupShown = false;
    /**
     * Last value written to the progress bar by a running ValueAnimator, kept so the label text
     * matches the bar.
     */
    float animatedProgress = 0.0F;
    /**
     * Read from data.spindata.spinner_index only when a new dialog is built; the refresh path
     * leaves it to applySpinData.
     */
    int spinnerIndex = -1;
    boolean isRewardClaimed = false;
    /**
     * Holds the stone_valueN text views, one per slot, at the same index as cardBacks and
     * cardRows.
     *
     * infoValueTexts and glowIcons are written at indices 0 to 3 by showTableDialog, so both
     * arrays must already hold at least four slots before it runs.
     */
    TextView infoTitles[] = new TextView[12];
    TextView infoValueTexts[] = new TextView[4];
    ImageView glowIcons[] = new ImageView[4];
    /**
     * Holds the price or action label of each special-feature box, using the same 0 to 2 indexing
     * as arrowImages.
     */
    TextView amountLabels[] = new TextView[3];
    /**
     * The collaborators below are passed in through the constructor. Every handler plays its
     * sounds through controller and shows progress through loader.
     *
     * Turns design values into pixels: scaleIntByHeight for widths and margins, scaleByDisplayX
     * for text sizes.
     *
     * Turns design-size numbers into pixels: scaleIntByHeight for widths and horizontal margins,
     * scaleByDisplayX for text sizes.
     *
     * Converts fixed layout numbers into pixel sizes; the result is applied with COMPLEX_UNIT_PX,
     * so text sizes are used as raw pixels.
     *
     * Sizing helper used with scaleHeight for every width, height, margin and text size set below;
     * no view here keeps its size from the layout file once the dialog is built.
     *
     * Supplies the scaling helpers used for most sizes in showSettingsDialog; it must be assigned
     * before that method runs, since a null here fails on the first scaler call.
     *
     * Every width, height, margin and text size in the show methods passes through this helper, so
     * it must be non-null before either dialog is built.
     *
     * Used for every size in showPopup, so it must be set before that method is called.
     *
     * Turns design-size numbers into pixels for the current display: most widths and margins go
     * through scaleIntByHeight and text sizes through scaleByDisplayX.
     */
    GameHelper scaler;
    /**
     * Plays the button click sound at the start of nearly every handler.
     *
     * playButtonClickSound is called when the unlock popup's close button is pressed.
     */
    SoundManager controller;
    LoadingDialog loader;
    /**
     * Host used to create the community and leaderboard dialogs and to resolve view ids by name
     * with getIdentifier.
     *
     * Context for every Dialog and for the by-name id lookups through
     * getResources().getIdentifier.
     *
     * Context for building the dialog, reading strings and resolving view ids by name with
     * getResources().getIdentifier.
     *
     * Used as the dialog's context, for resolving view ids by name and for loading strings.
     *
     * Used as the dialog context and for string lookups. Like scaler, it must be set before
     * showPopup runs.
     */
    Activity activity;
    /**
     * Host of the museum dialog, and owner of the luckySpinFlare and coinIcon views that
     * spinDashboardIcons rotates.
     *
     * Only videoTaskDone is read here, to pick the video prompt's title text.
     *
     * The dashboard whose levelText2 label is updated and whose stratUpDownAnimation is run on the
     * video icon.
     *
     * State shared with the dashboard: animateToDashboard reads hitRect, zoomScale and
     * animDuration and stores its set in activeAnimator; showDialog reads otherPackSkuDetails.
     */
    Dashboard dashboard;
    public static Dialog dialogRef2;
    /**
     * Weekly-winner popup built by showWeeklyWinnerDialog; it uses the same single-instance
     * isShowing guard as miniGameDialog.
     */
    public Dialog weeklyWinnerDialog;
    public Dialog videoRewardDialog;
    FrameLayout infoPopupLayout;
    RelativeLayout delayLayout;
    FrameLayout boosterLayout;
    TextView activateDescTxt;
    ImageView bootImage;
    LinearLayout boosterTimerLayout;
    LinearLayout bootTimerLayout;
    public Dialog menuDialog;
    /**
     * Cupboard adapter, created anew on every build over Dashboard.availableCards and
     * Dashboard.activeBoosters together with the dashboard.
     */
    CardAdapter apiClient;
    MuseumAdapter bannerHelper;
    public Dialog socialDialog;
    public Dialog codeDialog;
    FrameLayout chipLayout;
    ImageView chipTargetImage;
    ImageView miniGameImage;
    TextView coinsText;
    FrameLayout miniGameLayout;
    TextView statusText;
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
    long lastCheckTime;
    boolean isLayoutShowing;
    boolean isMiniGamePending;
    /**
     * Refilled with the three result buttons on every win or loss dialog; it is allocated
     * with three slots, because the loop indexes fixed size-3 arrays by its length.
     */
    TextView[] boxButtons = new TextView[3];
    TextView[] activateStoneTxts = new TextView[3];
    SoundManager soundManager;

    /**
     * Each flag is the expanded state of one reward box in onToggleReward. It is passed in as the
     * current state and then flipped, so every tap alternates the box.
     */
    boolean museumFlipped;
    public Dialog rateDialog, noticeDialog;
    public static Dialog avatarDialog;
    public Dialog offerDialog;
    FrameLayout[] boxImages = new FrameLayout[3];
    /**
     * Not read: showTableUnlockDialog takes the VIP level icons from rankIcons, in parallel with
     * labels2.
     */
    int[] drawableIds;
    /**
     * spinnerIndex picks both the wheel's stopping angle and the reward sent on claim; the other
     * three are passed through unchanged to sendMiniReward.
     *
     * Holds the "spin_point" total from the latest spin response, which is also the progress bar
     * maximum.
     *
     * Earned points from the latest response, taken from the mini-game or free-gold keys depending
     * on isMiniGame.
     */
    int nextSpinner, miniGameSpinPoint, spinPoint;
    /**
     * Cleared when the chest animation starts and set again only after its last step ends, so it
     * is true only while no reward animation is running.
     */
    public boolean animating;
    boolean isVideoReady;
    TextView deckText;
    ImageView spinButton;
    static ImageView iconImage;
    TextView hintText;
    static MagicTextView titleText2;
    static FrameLayout frameOverlay;
    /**
     * Video reward prompt built by showVideoTutorialDialog; it is replaced by a new Dialog each
     * time that method runs while the old one is not showing.
     */
    public Dialog videoTutorialDialog;
    ImageView lockImage;
    /**
     * Public dialog handles, so callers can check whether they are showing or dismiss them.
     */
    public Dialog leaderboardUnlockDialog;
    static boolean sharedFlag;
    public Dialog laboratoryDialog;
    /**
     * Reset to false at the start of every showRewardDialog2 call, on both the refresh path and
     * the build path.
     */
    boolean isBonusPending;
    /**
     * Cleared when a spin starts; while false, onMiniGameDismiss ignores taps.
     *
     * Set to true only after the dialog is shown and every listener is attached.
     */
    public boolean enabled;
    /**
     * deckImages is indexed 0 to 3 when the dialog is built, so it must already be allocated with
     * at least four slots.
     */
    ImageView[] cardIcons;
    TextView[] cardAmounts;
    ImageView[] cardBackImages;
    /**
     * Index 0 is the left curtain and index 1 the right curtain, as openCurtains animates them.
     *
     * Sets how many times the curtain loop runs.
     */
    ImageView[] curtainImages = new ImageView[2];
    /**
     * Table unlock popup built by showTableUnlockDialog.
     */
    public Dialog tableUnlockDialog;

	/**
	 * selectionMode holds the last star rating, from 0 to 5, and spinnerIndex picks which bonus
	 * entry also fills the large featured image and text.
	 */
    int counter, selectionMode;

    TextView challengeTimerText;

    ImageView crownImage;
    //############################################################# MINI GAME ############################################################################
    /**
     * View that animateToDashboard moves and scales; afterwards it is INVISIBLE rather than GONE,
     * so it keeps its space in the layout.
     */
    FrameLayout animatedFrame;
    ImageView[] starViews;
    ImageView deckRightArrow, deckLeftArrow;

    int[] coins;
    long timestamp;
	
    public int mThumbnailHeight;
    public int mThumbnailWidth;

    TextView infoText, boosterTimerTxt;
    ImageView exitYesBtn;
    public Dialog extraDialog;
    /**
     * Adapter for the active-booster list, created anew on every build over
     * Dashboard.activeBoosters.
     */
    CouponAdapter countdownTracker;
    int[] values;
    boolean infoDialog_close;
    boolean busy;
    float ratio;
    int count;
    ImageView[] iconViews;
    TextView[] textViews;
    public Dialog spareDialog;
    TextView bonusLabel;
    /**
     * Holds the hourly bonus dialog, which showHourlyBonus checks to avoid stacking a second copy
     * and replaces with a new Dialog each time the popup is rebuilt.
     */
    public Dialog hourlyBonusDialog;
    public Dialog secondaryDialog;
    public int PROFILE_EDIT;
    ImageView avatarImage;

    boolean isCoinAvail;
    ImageView lottolandIcon, bonusIcon;
    TextView claimRewardButton;
    TextView claimButton;
    TextView dashboardTimerText;

    /**
     * activeDialog is reused across calls: while it is showing, showRewardDialog2 updates it
     * instead of building a second one.
     */
    public Dialog miscDialog;
    /**
     * True while a dialog request is waiting for GameHelper.pendingItems to be filled;
     * showTableDialog sets it on the early return and clears it once it builds the dialog.
     */
    public boolean loadPending;
    ImageView infoGlow;
    TextView actionButtonText, actionButtonText2;
    LinearLayout actionButton2;
    TextView balanceText;
    public Dialog pendingDialog;
    LinearLayout frameLayout;
    TextView goldAmountText;
    FrameLayout cardLayout;
    TextView info2Text;
    TextView winPercentText;
    public int currentPageIndex;
    SeekBar volumeSeekBar;
    FrameLayout rootFrame;
    public Dialog messageDialog;
    public Dialog optionsDialog;
    TextView nameText;
    ImageView[] slotImages;
    ImageView rewardImage;
    TextView rewardText;
    public int selectedTab;
    int clickCount;
    public ImageView[] iconImages;
    /**
     * Has as many slots as curtainImages, because the curtain loop fills it by the same index.
     */
    ImageView[] cardImages = new ImageView[2];
    ImageView popupImageView;
    TextView popupTextView;
    public int stateValue;
    public Dialog overlayDialog;

    public int modeValue;

    TextView closeTxt;
    ImageView bannerImg;
    ImageView activateStoneImgs1[] = new ImageView[3];
    ImageView showCoupon;
    public Dialog secondDialog;
    /**
     * Holds the latest bonus popup. playShakeAnimation checks it to decide whether to keep
     * looping.
     */
    public Dialog magicBonusDialog;




    /**
     * Shows the feedback form for gameName, which selects the hint text and is passed on to both
     * submit paths. The dialog uses the activity field as its context, cannot be dismissed by the
     * back key or outside touches, and its user name field always shows the stored name and cannot
     * be edited.
     */
    public void showFeedbackDialog(final String gameName) {
        // Nothing is shown and no state changes while GameHelper.isFbAdFailed is set.
        if(GameHelper.isFbAdFailed){
            return;
        }
        if (feedbackDialog != null && feedbackDialog.isShowing())
            return;
        // Set only once both early returns have been passed, so the flag is raised just when the
        // dialog is actually built.
        GameHelper.isTableJoined=true;
        feedbackDialog = new Dialog(activity, R.style.DailogTheme);
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackDialog.setContentView(R.layout.feedback_dialogue);
        feedbackDialog.setCancelable(false);
        feedbackDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // let the dialog take focus so the soft keyboard can be used in its fields
        feedbackDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView txt=(TextView)feedbackDialog.findViewById(R.id.invite_play_txt);
        FrameLayout.LayoutParams txtLayout=(FrameLayout.LayoutParams)txt.getLayoutParams();
        // Widths go through scaler.scaleIntByHeight and heights through scaleHeight, so all
        // numbers here are layout design units rather than device pixels; text sizes are applied
        // as COMPLEX_UNIT_PX so the scaled value is not scaled again by font density.
        txtLayout.width=scaler.scaleIntByHeight(846);
        txtLayout.height=scaleHeight(181);
        txt.setPadding(0,scaleHeight(28),0,0);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(46));
        txt.setTypeface(AppFonts.typeface);

         ImageView cancelFeedback=(ImageView) feedbackDialog.findViewById(R.id.close);
         FrameLayout.LayoutParams cancelFeedbackLayout=(FrameLayout.LayoutParams)cancelFeedback.getLayoutParams();
         cancelFeedbackLayout.width=scaleHeight(88);
        cancelFeedbackLayout.height=scaleHeight(92);
        cancelFeedbackLayout.topMargin=scaleHeight(16);
        cancelFeedbackLayout.rightMargin=scaler.scaleIntByHeight(16);

        FrameLayout.LayoutParams mainLinear=(FrameLayout.LayoutParams )feedbackDialog.findViewById(R.id.center_main_linear).getLayoutParams();
        mainLinear.topMargin=scaleHeight(40);

        LinearLayout.LayoutParams motherLinearLayout=(LinearLayout.LayoutParams )feedbackDialog.findViewById(R.id.top_linear).getLayoutParams();
        motherLinearLayout.topMargin=scaleHeight(60);

        View tv=feedbackDialog.findViewById(R.id.email_frm);
        LinearLayout.LayoutParams tvMainFrame = (LinearLayout.LayoutParams) tv.getLayoutParams();
        tvMainFrame.width = scaler.scaleIntByHeight(504);
        tvMainFrame.height = scaleHeight(64);
        tvMainFrame.leftMargin = scaler.scaleIntByHeight(30);
        final EditText txtEmail = (EditText) feedbackDialog.findViewById(R.id.email);
        FrameLayout.LayoutParams emailLayout = (FrameLayout.LayoutParams) txtEmail.getLayoutParams();
        emailLayout.width = scaler.scaleIntByHeight(433);
        emailLayout.leftMargin = scaler.scaleIntByHeight(71);
        emailLayout.height = scaleHeight(64);
        txtEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        txtEmail.setTypeface(AppFonts.typeface);

        View tvFrame=feedbackDialog.findViewById(R.id.username_frm);
        LinearLayout.LayoutParams tvFrameParams = (LinearLayout.LayoutParams) tvFrame.getLayoutParams();
        tvFrameParams.width = scaler.scaleIntByHeight(504);
        tvFrameParams.height = scaleHeight(64);
        final EditText txtName = (EditText) feedbackDialog.findViewById(R.id.username);
        // The name comes from preferences and the field is disabled, so the user cannot change the
        // name sent with the feedback.
        txtName.setText(PrefrenceManager.getFname());
        txtName.setEnabled(false);
        FrameLayout.LayoutParams nameLayout = (FrameLayout.LayoutParams) txtName.getLayoutParams();
        nameLayout.width = scaler.scaleIntByHeight(433);
        nameLayout.leftMargin = scaler.scaleIntByHeight(71);
        nameLayout.height = scaler.scaleIntByW(64);

        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        txtName.setTypeface(AppFonts.typeface);

        DebugLog.log(">>DashbordDialog "+" User email "+PrefrenceManager.getFemail());

        // A stored email that is not empty is prefilled and locked; an empty one leaves the field
        // open for typing.
        if(!PrefrenceManager.getFemail().equals("")) {
            txtEmail.setText(PrefrenceManager.getFemail());
            txtEmail.setEnabled(false);
        }

        View linearLayout1=feedbackDialog.findViewById(R.id.textarea);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) linearLayout1.getLayoutParams();
        linearLayoutParams.width = scaler.scaleIntByHeight(1036);
        linearLayoutParams.height = scaleHeight(264);
        linearLayoutParams.topMargin = scaler.scaleIntByW(30);

        final EditText txtFeedback = (EditText) feedbackDialog.findViewById(R.id.feedback);
        FrameLayout.LayoutParams feedbackLayout = (FrameLayout.LayoutParams) txtFeedback.getLayoutParams();
        feedbackLayout.width = scaler.scaleIntByHeight(1030);
        feedbackLayout.height = scaleHeight(260);
        txtFeedback.setPadding(scaler.scaleIntByHeight(20),scaleHeight(20),scaler.scaleIntByHeight(20),scaleHeight(20));
        txtFeedback.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        txtFeedback.setTypeface(AppFonts.typeface);
        // Pressing the keyboard's action key in the feedback box goes to onFeedbackSubmit, which
        // receives the same feedback box, email field and gameName as the send button's handler,
        // so both submit paths see the same inputs.
        txtFeedback.setOnEditorActionListener((v, actionId, event) -> onFeedbackSubmit(txtFeedback, txtEmail, gameName, v, actionId, event));

        TextView send_btn=feedbackDialog.findViewById(R.id.send);
        LinearLayout.LayoutParams sendLayout = (LinearLayout.LayoutParams) send_btn.getLayoutParams();
        sendLayout.width = scaler.scaleIntByHeight(227);
        sendLayout.height = scaleHeight(77);
        sendLayout.topMargin = scaleHeight(40);
        send_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(25));
        send_btn.setTypeface(AppFonts.typeface);
        send_btn.setPadding(0,0,0, scaler.scaleIntByW(6));

        // For any login type other than "guest" the email is written again and the field is made
        // unfocusable and unclickable, whether or not the stored email is empty, so it cannot be
        // edited.
        if (!PrefrenceManager.getType().equals("guest")) {
            txtEmail.setText(PrefrenceManager.getFemail());

            txtEmail.setFocusable(false);
            txtEmail.setFocusableInTouchMode(false);
            txtEmail.setClickable(false);
        }

        // Hints are chosen by exact, case-sensitive string match, with keys spelled as they stand
        // ("CentralMuesume", "House Of Luck"); any other name gets the generic hint, and a null
        // gameName would throw NullPointerException, because Java's switch on a String rejects
        // null.
        switch (gameName) {
            case "CentralMuesume":
                txtFeedback.setHint("What do you like in Central Museum?");
                break;
            case "Laboratory":
                txtFeedback.setHint("What do you like in Laboratory?");
                break;
            case "GinMaster":
                txtFeedback.setHint("What do you like in Gin Master Event?");
                break;
            case "FreeGoldReward":
                txtFeedback.setHint("Please tell us, What you think about FreeGold Reward?");
                break;
            case "MiniGameReward":
                txtFeedback.setHint("What do you like in MiniGame Event?");
                break;
            case "House Of Luck":
                txtFeedback.setHint("What do you like in House of Luck?");
                break;
            default:
                txtFeedback.setHint("Enter FeedBack Here....");
        }

        // The send button and the close icon are wired last, after every field has been configured
        // and prefilled.
        send_btn.setOnClickListener((v) -> submitFeedback(txtFeedback, txtEmail, gameName, v));
        cancelFeedback.setOnClickListener((v) -> onSettingsClose(v));

        // Shown through PrefrenceManager.showDialog, whereas the free-chips dialog calls show()
        // directly.
        PrefrenceManager.showSafely(feedbackDialog);
    }


    /**
     * Starts an endless pulse on imageView that replaces any animation already running on it.
     */
    public void startPulseAnimation(ImageView imageView){

        // Scales from 1.1 to 0.8 about the view's center; with a 1000 ms duration and REVERSE
        // repeats, one full pulse, 1.1 to 0.8 and back to 1.1, takes 2000 ms.
        ScaleAnimation scale = new ScaleAnimation ( 1.1f, 0.8f , 1.1f, 0.8f ,
                ScaleAnimation.RELATIVE_TO_SELF,0.5f,
                ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        // With fillAfter false, the view goes back to its laid-out size once the animation is
        // cleared.
        scale.setFillAfter(false);
        scale.setDuration(1000);
        scale.setInterpolator(new BounceInterpolator());
        // INFINITE repeat means the pulse only ends when the view's animation is cleared or
        // replaced.
        scale.setRepeatCount(Animation.INFINITE);
        scale.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(scale);

    }

    /**
     * Builds the free-chips dialog on the given context rather than the activity field: it scales
     * the five cards, wires every card to onGemsAction with its index, sets the coupon labels and
     * the locked state of the fourth card, and shows at most one countdown panel.
     */
    public void showFreeChipsDialog(Activity context) {

        // A second call while the dialog is still visible returns at once, so timers and listeners
        // are not set up twice.
        if (freeChipsDialog != null && freeChipsDialog.isShowing())
            return;

        freeChipsDialog = new Dialog(context, R.style.DailogTheme);
        freeChipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        freeChipsDialog.setContentView(R.layout.freechipsdialog_popup);
        // Not cancelable, so the back key and outside touches do not close it; it stays until code
        // dismisses it, for example from one of the listeners wired below.
        freeChipsDialog.setCancelable(false);
        freeChipsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View freeChipsBg = freeChipsDialog.findViewById(R.id.free_chips_bg);
        RelativeLayout.LayoutParams freeChipsBgLayout = (RelativeLayout.LayoutParams) freeChipsBg.getLayoutParams();
        freeChipsBgLayout.width = scaler.scaleIntByHeight(740);
        freeChipsBgLayout.height = scaleHeight(442);

        View title1 = freeChipsDialog.findViewById(R.id.title1);
        RelativeLayout.LayoutParams title1Layout = (RelativeLayout.LayoutParams) title1.getLayoutParams();
        title1Layout.width = scaler.scaleIntByHeight(207);
        title1Layout.height = scaleHeight(38);
        title1Layout.topMargin = scaleHeight(34);


        TextView title2 = freeChipsDialog.findViewById(R.id.title2);
        title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        title2.setTypeface(AppFonts.typeface);


        View scroll_view = freeChipsDialog.findViewById(R.id.scrollview);
        RelativeLayout.LayoutParams scrollLayout = (RelativeLayout.LayoutParams) scroll_view.getLayoutParams();
        scrollLayout.width = scaler.scaleIntByHeight(680);

        FrameLayout frmFreeGold = freeChipsDialog.findViewById(R.id.frm_free_gold);
        RelativeLayout.LayoutParams frmFreeGoldLayout = (RelativeLayout.LayoutParams) frmFreeGold.getLayoutParams();
        frmFreeGoldLayout.leftMargin = scaler.scaleIntByHeight(28);
        frmFreeGoldLayout.topMargin = scaleHeight(34);

        LinearLayout ll_timer_free = freeChipsDialog.findViewById(R.id.ll_timer_free);
        FrameLayout.LayoutParams ll_timer_freeLayout = (FrameLayout.LayoutParams) ll_timer_free.getLayoutParams();
        ll_timer_freeLayout.width = scaler.scaleIntByHeight(122);
        ll_timer_freeLayout.height = scaleHeight(56);
        ll_timer_freeLayout.leftMargin = scaler.scaleIntByHeight(44);

        ll_timer_free.setPadding(scaleHeight(16),0,scaleHeight(20),0);

        TextView txt_free_game = freeChipsDialog.findViewById(R.id.txt_free_game);
        LinearLayout.LayoutParams txt_free_gameLayout = (LinearLayout.LayoutParams) txt_free_game.getLayoutParams();
        txt_free_gameLayout.topMargin = scaleHeight(8);
        txt_free_game.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14));
        txt_free_game.setTypeface(AppFonts.typeface);

        LinearLayout ll_timer_free_gold = freeChipsDialog.findViewById(R.id.ll_timer_free_gold);
        LinearLayout.LayoutParams ll_timer_free_goldLayout = (LinearLayout.LayoutParams) ll_timer_free_gold.getLayoutParams();
        ll_timer_free_goldLayout.width = scaler.scaleIntByHeight(60);
        ll_timer_free_goldLayout.height = scaleHeight(14);

        LinearLayout.LayoutParams txt_timer_free_goldLayoutIc = (LinearLayout.LayoutParams) freeChipsDialog.findViewById(R.id.ic_timer_free_gold).getLayoutParams();
        txt_timer_free_goldLayoutIc.width = scaler.scaleIntByHeight(10);
        txt_timer_free_goldLayoutIc.height = scaleHeight(11);

        TextView txt_timer_free_gold = freeChipsDialog.findViewById(R.id.txt_timer_free_gold);
        LinearLayout.LayoutParams txt_timer_free_goldLayout = (LinearLayout.LayoutParams) txt_timer_free_gold.getLayoutParams();
        txt_timer_free_goldLayout.leftMargin = scaler.scaleIntByHeight(5);

        txt_timer_free_gold.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(10));
        txt_timer_free_gold.setTypeface(AppFonts.typeface);

        ImageView img_spin_free_game = freeChipsDialog.findViewById(R.id.img_spin_free_game);
        FrameLayout.LayoutParams img_spin_free_gameLayout = (FrameLayout.LayoutParams) img_spin_free_game.getLayoutParams();
        // The chained assignment gives the spinner image the same scaled value for width and
        // height, so it stays square.
        img_spin_free_gameLayout.width = img_spin_free_gameLayout.height = scaleHeight(56);

        FrameLayout frm_free_minigame = freeChipsDialog.findViewById(R.id.frm_free_minigame);
        RelativeLayout.LayoutParams frm_free_minigameLayout = (RelativeLayout.LayoutParams) frm_free_minigame.getLayoutParams();
        frm_free_minigameLayout.leftMargin = scaler.scaleIntByHeight(24);
        frm_free_minigameLayout.topMargin = scaleHeight(-4);

        LinearLayout ll_timer_minigame = freeChipsDialog.findViewById(R.id.ll_timer);
        FrameLayout.LayoutParams ll_timer_minigameLayout = (FrameLayout.LayoutParams) ll_timer_minigame.getLayoutParams();
        ll_timer_minigameLayout.width = scaler.scaleIntByHeight(122);
        ll_timer_minigameLayout.height = scaleHeight(56);
        ll_timer_minigameLayout.leftMargin = scaler.scaleIntByHeight(44);

        ll_timer_minigame.setPadding(scaleHeight(16),0,scaleHeight(20),0);

        TextView txt_free_minigame = freeChipsDialog.findViewById(R.id.txt_free_minigame);
        LinearLayout.LayoutParams txt_free_minigameLayout = (LinearLayout.LayoutParams) txt_free_minigame.getLayoutParams();
        txt_free_minigameLayout.topMargin = scaleHeight(8);
        txt_free_minigame.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14));
        txt_free_minigame.setTypeface(AppFonts.typeface);

        LinearLayout ll_timer_minigame_sub = freeChipsDialog.findViewById(R.id.ll_timer_minigame);
        LinearLayout.LayoutParams ll_timer_minigame_subLayout = (LinearLayout.LayoutParams) ll_timer_minigame_sub.getLayoutParams();
        ll_timer_minigame_subLayout.width = scaler.scaleIntByHeight(60);
        ll_timer_minigame_subLayout.height = scaleHeight(14);

        LinearLayout.LayoutParams txt_timer_minigame_subLayoutIc = (LinearLayout.LayoutParams) freeChipsDialog.findViewById(R.id.ic_timer_minigame).getLayoutParams();
        txt_timer_minigame_subLayoutIc.width = scaler.scaleIntByHeight(10);
        txt_timer_minigame_subLayoutIc.height = scaleHeight(11);

        TextView txt_timer_minigame = freeChipsDialog.findViewById(R.id.txt_timer_minigame);
        LinearLayout.LayoutParams txt_timer_minigameLayout = (LinearLayout.LayoutParams) txt_timer_minigame.getLayoutParams();
        txt_timer_minigameLayout.leftMargin = scaler.scaleIntByHeight(5);
        txt_timer_minigame.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(10));
        txt_timer_minigame.setTypeface(AppFonts.typeface);

        ImageView img_spin_minigame = freeChipsDialog.findViewById(R.id.img_spin_minigame);
        FrameLayout.LayoutParams img_spin_minigameLayout = (FrameLayout.LayoutParams) img_spin_minigame.getLayoutParams();
        img_spin_minigameLayout.width = img_spin_minigameLayout.height = scaleHeight(56);

        // Five cards each have a container, an image and a play button, found by numbered IDs from
        // 1 to 5.
        RelativeLayout cards[] = new RelativeLayout[5];
        TextView button[] = new TextView[5];
        ImageView image[] = new ImageView[5];

        for (int i = 0; i < 5; i++) {
            // IDs are looked up by name, so i = 0 resolves "cards1" and i = 4 resolves "cards5";
            // the layout must define every numbered ID, because getIdentifier returns 0 for a
            // missing name and the cast layout params would then fail.
            cards[i] = freeChipsDialog.findViewById(context.getResources().getIdentifier("cards"+(i+1) , "id", context.getPackageName()));
            RelativeLayout.LayoutParams cardsLayout = (RelativeLayout.LayoutParams) cards[i].getLayoutParams();
            cardsLayout.width = scaler.scaleIntByHeight(198);
            cardsLayout.height = scaleHeight(298);
            cardsLayout.topMargin = scaleHeight(14);

            image[i] = freeChipsDialog.findViewById(context.getResources().getIdentifier("imgs"+(i+1) , "id", context.getPackageName()));
            RelativeLayout.LayoutParams imgsLayout = (RelativeLayout.LayoutParams) image[i].getLayoutParams();
            imgsLayout.width = scaler.scaleIntByHeight(155);
            imgsLayout.height = scaleHeight(145);
            imgsLayout.topMargin = scaleHeight(30);

            button[i] = freeChipsDialog.findViewById(context.getResources().getIdentifier("play_now"+(i+1) , "id", context.getPackageName()));
            RelativeLayout.LayoutParams play_nowLayout = (RelativeLayout.LayoutParams) button[i].getLayoutParams();
            play_nowLayout.width = scaler.scaleIntByHeight(164);
            play_nowLayout.height = scaleHeight(74);
            play_nowLayout.bottomMargin = scaleHeight(20);

            button[i].setPadding(0,0,0,scaleHeight(10));

            button[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
            button[i].setTypeface(AppFonts.typeface);


            // only the first three cards carry a reward label
            if (i < 3) {
                // Index i stores the view named "reward_txt" plus (i + 1), so labels[0] to
                // labels[2] map to reward_txt1 to reward_txt3.
                labels[i] = freeChipsDialog.findViewById(context.getResources().getIdentifier("reward_txt" + (i + 1), "id", context.getPackageName()));
                RelativeLayout.LayoutParams reward_txtLayout = (RelativeLayout.LayoutParams) labels[i].getLayoutParams();
                reward_txtLayout.width = scaler.scaleIntByHeight(140);
                reward_txtLayout.height = scaleHeight(23);
                reward_txtLayout.topMargin = scaleHeight(10);
                labels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16));
                labels[i].setTypeface(AppFonts.typeface);
            }

            // The lambda needs an effectively final copy of i, since the loop variable keeps
            // changing.
            int finalI1 = i;
            // The container, image and button share one listener, so tapping any of the three
            // sends the same card index, 0 to 4, to onGemsAction.
            View.OnClickListener listener = v -> onGemsAction(finalI1, context, v);
            cards[i].setOnClickListener(listener);
            image[i].setOnClickListener(listener);
            button[i].setOnClickListener(listener);

            // Each label is shown only while its coupon time is above zero: index 0 uses
            // hollywoodCouponTime, 1 miniGameCouponTime and 2 converterCouponTime. Otherwise it is
            // set to GONE, so it takes no layout space.
            if(i == 0) {
                if (labels.length > i)
                    labels[i].setVisibility(Dashboard.hollywoodCouponTime > 0 ? View.VISIBLE : View.GONE);
            }
            else if(i == 1){
                if (labels.length > i)
                    labels[i].setVisibility(Dashboard.miniGameCouponTime > 0 ? View.VISIBLE : View.GONE);
            }
            else if(i == 2){
                if (labels.length > i)
                    labels[i].setVisibility(Dashboard.converterCouponTime > 0 ? View.VISIBLE : View.GONE);
            }
        }

       ImageView close_img = freeChipsDialog.findViewById(R.id.close_img);
        RelativeLayout.LayoutParams close_imgLayout = (RelativeLayout.LayoutParams) close_img.getLayoutParams();
        close_imgLayout.width = scaleHeight(70);
        close_imgLayout.height = scaleHeight(70);
        close_imgLayout.topMargin = scaleHeight(20);
        close_imgLayout.rightMargin = scaler.scaleIntByHeight(20);

        // The close icon is the one control here that goes to onGiftCancel.
        close_img.setOnClickListener(v -> onGiftCancel(v));


        // Only the fourth card's image changes drawable and enabled state; its container and play
        // button keep the listener set in the loop.
        if (gemsLocked) {
           image[3].setBackgroundResource(R.drawable.gems_disable);
            image[3].setEnabled(false);
            startAutoSpinTimer();
        } else {
            image[3].setBackgroundResource(R.drawable.gems_enable);
            image[3].setEnabled(true);
        }

        // Countdown panels are considered only when Dashboard.freeGoldUnlocked is set; with it
        // unset, both panels keep whatever visibility the layout gives them.
        if(Dashboard.freeGoldUnlocked) {
            // Dashboard.activeGameType picks one panel: 3 shows the free-gold panel and 2 the
            // mini-game panel, and both start a countdown from Dashboard.lastTapTime and spin
            // their icon; any other value shows neither.
            switch (Dashboard.activeGameType) {
                case 3: {
                    frmFreeGold.setVisibility(View.VISIBLE);
                    // the panel opens the free-gold spinner (FGE, answered as the spinner's MGE)
                    frmFreeGold.setOnClickListener(v -> {
                        controller.playButtonClickSound();
                        freeChipsDialog.dismiss();
                        loader.show();
                        EventSender.sendFreeGameEvent();
                    });
                    showCountdown(Dashboard.lastTapTime, txt_timer_free_gold);
                    rotateImage(img_spin_free_game);
                }
                break;

                case 2: {
                    frm_free_minigame.setVisibility(View.VISIBLE);
                    showCountdown(Dashboard.lastTapTime, txt_timer_minigame);
                    rotateImage(img_spin_minigame);
                }
                break;
            }
        }


        DebugLog.log(">>DashbordDialog "+" Dashbord Dialog Called");
        // Shown directly with show(), after every size, listener and visibility above has been
        // applied.
        freeChipsDialog.show();

    }

    /*
     * Builds and shows a full-screen reward dialog in which a grid of closed cards sits behind
     * curtains, with a play button, a reward overlay, an info panel and a mini-game shortcut.
     * showHouseOfLuck inflates the layout, sizes nearly every view through the scaler and scaleHeight,
     * fetches repeated views by numbered resource ids, and wires their clicks to handler methods,
     * passing the views each handler needs. The dialogs, view references and the round counters are
     * held in fields, so the handlers work on the same views and state that this method sets up.
     * The counters are reset only once the dialog is on screen.
     */

    /*
     * Holds the dialogs and view references for the dashboard pop-ups, plus the counters and flags
     * that the click handlers read and update while a dialog is open.
     */



    /**
     * Builds the dialog, sizes every view, hooks up every click, shows the dialog and then resets
     * the round counters. If houseOfLuckDialog is already showing it returns at once, so a double
     * tap cannot stack a second copy on top of the first.
     */
    public void showHouseOfLuck() {
        if (houseOfLuckDialog != null && houseOfLuckDialog.isShowing()) {
            return;
        }
        // Set only after the showing check, so the flag changes only when a new dialog is actually
        // being built.
        GameHelper.isTableJoined = true;
        houseOfLuckDialog = new Dialog(activity, R.style.DailogTheme);
        houseOfLuckDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        houseOfLuckDialog.setContentView(R.layout.house_of_luck);
        // Back presses and taps outside do not close the dialog, so it can only be left through
        // the click handlers wired below.
        houseOfLuckDialog.setCancelable(false);
        // Set before show(), so the entry animation uses this style.
        houseOfLuckDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // Each LayoutParams object is changed in place, before the dialog is shown. The first
        // layout pass therefore picks up the new sizes without a requestLayout call. The cast must
        // match the parent's layout type in house_of_luck, otherwise a ClassCastException is
        // thrown.
        FrameLayout.LayoutParams params55 = (FrameLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.background).getLayoutParams();
        params55.width = scaler.scaleIntByHeight(876);
        params55.height = scaleHeight(576);
        FrameLayout.LayoutParams txtParams = (FrameLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.txt).getLayoutParams();
        txtParams.width = scaler.scaleIntByHeight(346);
        txtParams.height = scaleHeight(44);
        txtParams.topMargin = scaleHeight(20);
        ImageView close = houseOfLuckDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) close.getLayoutParams();
        // Chained assignment makes the close button square, with both sides taken from the same
        // scaleHeight value.
        closeParams.width = closeParams.height = scaleHeight(68);
        closeParams.rightMargin = scaler.scaleIntByHeight(20);
        ImageView info = houseOfLuckDialog.findViewById(R.id.info);
        FrameLayout.LayoutParams infoParams = (FrameLayout.LayoutParams) info.getLayoutParams();
        infoParams.width = infoParams.height = scaleHeight(68);
        infoParams.leftMargin = scaler.scaleIntByHeight(20);
        infoParams.topMargin = scaleHeight(10);
        ImageView feedback = houseOfLuckDialog.findViewById(R.id.feedback);
        FrameLayout.LayoutParams feedbackParams = (FrameLayout.LayoutParams) feedback.getLayoutParams();
        feedbackParams.width = feedbackParams.height = scaleHeight(68);
        feedbackParams.topMargin = scaleHeight(10);
        feedbackParams.leftMargin = scaler.scaleIntByHeight(100);
        FrameLayout.LayoutParams houseStoneRelParams = (FrameLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.house_stone_rel).getLayoutParams();
        houseStoneRelParams.width = scaler.scaleIntByHeight(110);
        houseStoneRelParams.height = scaleHeight(40);
        houseStoneRelParams.rightMargin = scaler.scaleIntByHeight(6);
        houseStoneRelParams.topMargin = scaleHeight(100);
        FrameLayout.LayoutParams icHouseOfLuckParams = (FrameLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.ic_house_of_luck).getLayoutParams();
        icHouseOfLuckParams.width = scaleHeight(34);
        icHouseOfLuckParams.height = scaleHeight(38);
        icHouseOfLuckParams.leftMargin = scaler.scaleIntByHeight(-10);
        // Kept in a field so the handlers can refresh the balance shown after play.
        hintText = (TextView) houseOfLuckDialog.findViewById(R.id.house_point);
        FrameLayout.LayoutParams hintTextParams = (FrameLayout.LayoutParams) hintText.getLayoutParams();
        hintTextParams.width = scaleHeight(86);
        hintTextParams.height = scaleHeight(30);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26.0F));
        hintText.setTypeface(AppFonts.typeface);
        // Shows the getLeaf value in the short form produced by formatCompact.
        hintText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getLeaf()));
        FrameLayout.LayoutParams bgCenterParams = (FrameLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.bg_center).getLayoutParams();
        bgCenterParams.width = scaler.scaleIntByHeight(834);
        bgCenterParams.height = scaleHeight(413);
        // Curtains and their closed halves are looked up by numbered ids
        for (int i = 0; i < curtainImages.length; i++) {
            // For index i the ids looked up are "c(i+1)" and "c_close(i+1)", so i = 0 gives c1
            // and c_close1. If a name has no matching id, getIdentifier returns 0, findViewById
            // finds nothing, and the getLayoutParams call that follows throws.
            curtainImages[i] = (ImageView) houseOfLuckDialog.findViewById(activity.getResources().getIdentifier("c" + (i + 1), "id", activity.getPackageName()));
            RelativeLayout.LayoutParams curtainImageParams = (RelativeLayout.LayoutParams) curtainImages[i].getLayoutParams();
            curtainImageParams.width = scaler.scaleIntByHeight(422);
            curtainImageParams.height = scaleHeight(410);
            cardImages[i] = (ImageView) houseOfLuckDialog.findViewById(activity.getResources().getIdentifier("c_close" + (i + 1), "id", activity.getPackageName()));
            RelativeLayout.LayoutParams cardImageParams = (RelativeLayout.LayoutParams) cardImages[i].getLayoutParams();
            cardImageParams.width = scaler.scaleIntByHeight(157);
            cardImageParams.height = scaleHeight(399);
            // Every curtain sends its clicks to onChestClicked, which gets the tapped view so it
            // can tell which curtain was hit.
            curtainImages[i].setOnClickListener(v -> onChestClicked(v));
        }
        cardFrames = new FrameLayout[9];
        cardBackImages = new ImageView[9];
        cardIcons = new ImageView[9];
        cardAmounts = new TextView[9];
        for (int i = 0; i < cardFrames.length; i++) {
            // Frames are fetched as frm1 through frm9 and start invisible. The handlers must make
            // them visible before they can be seen or tapped.
            cardFrames[i] = (FrameLayout) houseOfLuckDialog.findViewById(activity.getResources().getIdentifier("frm" + (i + 1), "id", activity.getPackageName()));
            cardFrames[i].setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams cardFrameParams = (LinearLayout.LayoutParams) cardFrames[i].getLayoutParams();
            cardFrameParams.width = scaler.scaleIntByHeight(103);
            cardFrameParams.height = scaleHeight(99);
            cardFrameParams.topMargin = scaleHeight(10);
            // Indexes 0, 3 and 6 begin a row of three, so they get no left margin and the cards
            // form a 3x3 grid. For example, i = 4 (frm5) is the middle of the second row and
            // gets the 48-unit gap, while i = 3 (frm4) sits flush left.
            if (i != 0 && i != 3 && i != 6)
                cardFrameParams.leftMargin = scaler.scaleIntByHeight(48);
            // glow_img, reward_img and reward_txt with suffix i+1 are the layers inside frame i.
            // They are stored by the same index as cardFrames, so cardBackImages[i], cardIcons[i]
            // and cardAmounts[i] all belong to card i.
            cardBackImages[i] = (ImageView) houseOfLuckDialog.findViewById(activity.getResources().getIdentifier("glow_img" + (i + 1), "id", activity.getPackageName()));
            FrameLayout.LayoutParams cardBackImageParams = (FrameLayout.LayoutParams) cardBackImages[i].getLayoutParams();
            cardBackImageParams.width = cardBackImageParams.height = scaleHeight(132);
            cardIcons[i] = (ImageView) houseOfLuckDialog.findViewById(activity.getResources().getIdentifier("reward_img" + (i + 1), "id", activity.getPackageName()));
            FrameLayout.LayoutParams cardIconParams = (FrameLayout.LayoutParams) cardIcons[i].getLayoutParams();
            cardIconParams.width = cardIconParams.height = scaleHeight(60);
            cardAmounts[i] = (TextView) houseOfLuckDialog.findViewById(activity.getResources().getIdentifier("reward_txt" + (i + 1), "id", activity.getPackageName()));
            FrameLayout.LayoutParams cardAmountParams = (FrameLayout.LayoutParams) cardAmounts[i].getLayoutParams();
            cardAmountParams.bottomMargin = scaleHeight(8);
            cardAmounts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(21.0F));
            cardAmounts[i].setTypeface(AppFonts.typeface);
            // There are only three tile_img strips, one for each row, so they are sized only on
            // the first three passes of the loop.
            if (i < 3) {
                FrameLayout.LayoutParams tileImgParams = (FrameLayout.LayoutParams) houseOfLuckDialog.findViewById(activity.getResources().getIdentifier("tile_img" + (i + 1), "id", activity.getPackageName())).getLayoutParams();
                tileImgParams.width = scaler.scaleIntByHeight(822);
                tileImgParams.height = scaleHeight(40);
            }
            // Each card starts in the closed drawable with its glow, icon and amount hidden.
            // Opening a card is left to the click handler.
            cardFrames[i].setBackgroundResource(R.drawable.treasure_close);
            cardBackImages[i].setVisibility(View.INVISIBLE);
            cardIcons[i].setVisibility(View.INVISIBLE);
            cardAmounts[i].setVisibility(View.INVISIBLE);
        }
        FrameLayout.LayoutParams girlParams = (FrameLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.girl).getLayoutParams();
        girlParams.width = scaler.scaleIntByHeight(289);
        girlParams.height = scaleHeight(415);
        girlParams.leftMargin = scaler.scaleIntByHeight(-60);
        girlParams.topMargin = scaleHeight(-4);
        FrameLayout.LayoutParams playNowFrmParams = (FrameLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.play_now_frm).getLayoutParams();
        playNowFrmParams.bottomMargin = scaleHeight(6);
        // The button container, its label and the cost text all call onSpinClicked, so a tap
        // anywhere on the button starts the same action.
        buttonLayout2 = houseOfLuckDialog.findViewById(R.id.btn_play);
        FrameLayout.LayoutParams buttonLayout2Params = (FrameLayout.LayoutParams) buttonLayout2.getLayoutParams();
        buttonLayout2Params.width = scaler.scaleIntByHeight(234);
        buttonLayout2Params.height = scaleHeight(76);
        playAgainText = houseOfLuckDialog.findViewById(R.id.play_again_txt);
        // Set here and replaced just below in free-play mode, so the label always follows the
        // current freePlay value.
        playAgainText.setText("Play Now");
        playAgainText.setPadding(0, 0, 0, scaleHeight(6));
        playAgainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        playAgainText.setTypeface(AppFonts.typeface);
        confettiView = houseOfLuckDialog.findViewById(R.id.ic_hos);
        LinearLayout.LayoutParams confettiViewParams = (LinearLayout.LayoutParams) confettiView.getLayoutParams();
        confettiViewParams.width = scaler.scaleIntByHeight(34);
        confettiViewParams.height = scaleHeight(38);
        confettiViewParams.leftMargin = confettiViewParams.rightMargin = scaler.scaleIntByHeight(4);
        coinsText = houseOfLuckDialog.findViewById(R.id.hous_value);
        coinsText.setPadding(0, 0, 0, scaleHeight(6));
        coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        coinsText.setTypeface(AppFonts.typeface);
        // Read only while building the dialog. Changing freePlay while the dialog is open does not
        // update the button.
        if (freePlay) {
            confettiView.setVisibility(View.GONE);
            coinsText.setVisibility(View.GONE);
            playAgainText.setText("Play for free");
        }
        this.buttonLayout2.setOnClickListener(this::onSpinClicked);
        this.playAgainText.setOnClickListener(this::onSpinClicked);
        this.coinsText.setOnClickListener(this::onSpinClicked);

        // These reward overlay views are kept as locals and never stored in fields. They reach the
        // handlers only as lambda captures, so code outside these lambdas cannot get to them.
        FrameLayout rewardFramelayout = houseOfLuckDialog.findViewById(R.id.reward_frm);
        ImageView transimage = houseOfLuckDialog.findViewById(R.id.transparent_img);
        FrameLayout rewardpetiFramelayout = houseOfLuckDialog.findViewById(R.id.reward_peti_frm);
        FrameLayout.LayoutParams rewardpetiFramelayoutParams = (FrameLayout.LayoutParams) rewardpetiFramelayout.getLayoutParams();
        rewardpetiFramelayoutParams.width = this.scaler.scaleIntByHeight(269);
        rewardpetiFramelayoutParams.height = this.scaleHeight(258);
        ImageView rewardImgGlow = houseOfLuckDialog.findViewById(R.id.reward_img_glow);
        FrameLayout.LayoutParams rewardImgGlowParams = (FrameLayout.LayoutParams) rewardImgGlow.getLayoutParams();
        rewardImgGlowParams.width = rewardImgGlowParams.height = this.scaleHeight(450);
        ImageView rewardImg = houseOfLuckDialog.findViewById(R.id.reward_img);
        FrameLayout.LayoutParams rewardImgParams = (FrameLayout.LayoutParams) rewardImg.getLayoutParams();
        rewardImgParams.width = rewardImgParams.height = this.scaleHeight(110);
        TextView rewardTxt = houseOfLuckDialog.findViewById(R.id.reward_txt);
        FrameLayout.LayoutParams rewardTxtParams = (FrameLayout.LayoutParams) rewardTxt.getLayoutParams();
        rewardTxtParams.bottomMargin = this.scaleHeight(26);
        rewardTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(36.0F));
        rewardTxt.setTypeface(AppFonts.typeface);
        TextView tapToContinue = houseOfLuckDialog.findViewById(R.id.tap_to_continue);
        FrameLayout.LayoutParams tapToContinueParams = (FrameLayout.LayoutParams) tapToContinue.getLayoutParams();
        tapToContinueParams.bottomMargin = this.scaleHeight(26);
        tapToContinue.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(36.0F));
        tapToContinue.setTypeface(AppFonts.typeface);
        FrameLayout infoFrameLayout = houseOfLuckDialog.findViewById(R.id.info_frm);
        LinearLayout.LayoutParams infoGirlParams = (LinearLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.info_girl).getLayoutParams();
        infoGirlParams.width = this.scaler.scaleIntByHeight(289);
        infoGirlParams.height = this.scaleHeight(415);
        LinearLayout.LayoutParams infoTooltipParams = (LinearLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.info_tooltip).getLayoutParams();
        infoTooltipParams.width = this.scaler.scaleIntByHeight(672);
        infoTooltipParams.height = this.scaleHeight(358);
        infoTooltipParams.leftMargin = this.scaler.scaleIntByHeight(-80);
        RelativeLayout.LayoutParams dataLinParams = (RelativeLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.data_lin).getLayoutParams();
        dataLinParams.leftMargin = this.scaler.scaleIntByHeight(100);
        dataLinParams.rightMargin = this.scaler.scaleIntByHeight(40);
        dataLinParams.bottomMargin = this.scaleHeight(20);
        TextView txthow = houseOfLuckDialog.findViewById(R.id.title_info);
        LinearLayout.LayoutParams txthowParams = (LinearLayout.LayoutParams) txthow.getLayoutParams();
        txthowParams.topMargin = this.scaleHeight(10);
        txthow.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(24.0F));
        txthow.setTypeface(AppFonts.typeface);
        LinearLayout.LayoutParams iconhow = (LinearLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.icon1).getLayoutParams();
        iconhow.width = this.scaler.scaleIntByHeight(140);
        iconhow.height = this.scaleHeight(108);
        // The three info lines are fetched as lin1 to lin3 and txt1 to txt3. Only the second line,
        // i == 1, gets a 20-unit left indent.
        TextView[] layoutTextViews = new TextView[3];
        for (int i = 0; i < layoutTextViews.length; i++) {
            LinearLayout.LayoutParams linParams = (LinearLayout.LayoutParams) houseOfLuckDialog.findViewById(this.activity.getResources().getIdentifier("lin" + (i + 1), "id", this.activity.getPackageName())).getLayoutParams();
            linParams.leftMargin = this.scaler.scaleIntByHeight(i == 1 ? 20 : 0);
            layoutTextViews[i] = houseOfLuckDialog.findViewById(this.activity.getResources().getIdentifier("txt" + (i + 1), "id", this.activity.getPackageName()));
            LinearLayout.LayoutParams layoutTextViewParams = (LinearLayout.LayoutParams) layoutTextViews[i].getLayoutParams();
            layoutTextViewParams.topMargin = this.scaleHeight(8);
            layoutTextViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(18.0F));
            layoutTextViews[i].setTypeface(AppFonts.typeface);
        }
        LinearLayout.LayoutParams arrowInfoParams = (LinearLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.arrow_info).getLayoutParams();
        arrowInfoParams.width = this.scaler.scaleIntByHeight(57);
        arrowInfoParams.height = this.scaleHeight(47);
        arrowInfoParams.rightMargin = arrowInfoParams.leftMargin = this.scaler.scaleIntByHeight(10);
        LinearLayout.LayoutParams backgroundHolPointParams = (LinearLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.background_hol_point).getLayoutParams();
        backgroundHolPointParams.width = this.scaler.scaleIntByHeight(104);
        backgroundHolPointParams.height = this.scaleHeight(40);
        FrameLayout.LayoutParams holIcParams = (FrameLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.hol_ic).getLayoutParams();
        holIcParams.width = this.scaleHeight(32);
        holIcParams.height = this.scaleHeight(34);
        holIcParams.leftMargin = this.scaler.scaleIntByHeight(4);
        TextView holPointTxt = houseOfLuckDialog.findViewById(R.id.hol_point_txt);
        FrameLayout.LayoutParams holPointTxtParams = (FrameLayout.LayoutParams) holPointTxt.getLayoutParams();
        holPointTxtParams.leftMargin = this.scaler.scaleIntByHeight(8);
        holPointTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(20.0F));
        holPointTxt.setTypeface(AppFonts.typeface);
        LinearLayout.LayoutParams standMinigameParams = (LinearLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.stand_minigame).getLayoutParams();
        standMinigameParams.width = this.scaler.scaleIntByHeight(142);
        standMinigameParams.height = this.scaleHeight(204);
        TextView collectBtn = houseOfLuckDialog.findViewById(R.id.collect_btn);
        RelativeLayout.LayoutParams collectBtnParams = (RelativeLayout.LayoutParams) collectBtn.getLayoutParams();
        collectBtnParams.width = this.scaler.scaleIntByHeight(106);
        collectBtnParams.height = this.scaleHeight(50);
        collectBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(14.0F));
        collectBtn.setTypeface(AppFonts.typeface);
        RelativeLayout.LayoutParams pinkRelParams = (RelativeLayout.LayoutParams) houseOfLuckDialog.findViewById(R.id.pink_rel).getLayoutParams();
        pinkRelParams.width = this.scaler.scaleIntByHeight(100);
        pinkRelParams.height = this.scaleHeight(154);
        pinkRelParams.topMargin = this.scaleHeight(8);
        // Seven rows of the info prize table, each with a left light, a right light and a value
        // label. The arrays are locals handed to scheduleReveal when info is tapped.
        ImageView[] arrayOfRowImageViews1 = new ImageView[7];
        ImageView[] arrayOfRowImageViews2 = new ImageView[7];
        TextView[] arrayOfRowValueTexts = new TextView[7];
        for (int i = 0; i < arrayOfRowImageViews1.length; i++) {
            LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) houseOfLuckDialog.findViewById(this.activity.getResources().getIdentifier("row" + (i + 1), "id", this.activity.getPackageName())).getLayoutParams();
            // The first row gets a larger top margin (12) than the rows below it (4), which leaves
            // a gap under the table header.
            rowParams.topMargin = this.scaleHeight(i == 0 ? 12 : 4);
            arrayOfRowImageViews1[i] = (ImageView) houseOfLuckDialog.findViewById(this.activity.getResources().getIdentifier("light_l" + (i + 1), "id", this.activity.getPackageName()));
            FrameLayout.LayoutParams rowImageView1Params = (FrameLayout.LayoutParams) arrayOfRowImageViews1[i].getLayoutParams();
            rowImageView1Params.width = rowImageView1Params.height = this.scaleHeight(10);
            arrayOfRowImageViews2[i] = (ImageView) houseOfLuckDialog.findViewById(this.activity.getResources().getIdentifier("light_r" + (i + 1), "id", this.activity.getPackageName()));
            FrameLayout.LayoutParams rowImageView2Params = (FrameLayout.LayoutParams) arrayOfRowImageViews2[i].getLayoutParams();
            rowImageView2Params.width = rowImageView2Params.height = this.scaleHeight(10);
            arrayOfRowValueTexts[i] = (TextView) houseOfLuckDialog.findViewById(this.activity.getResources().getIdentifier("won_value" + (i + 1), "id", this.activity.getPackageName()));
            FrameLayout.LayoutParams rowValueTextParams = (FrameLayout.LayoutParams) arrayOfRowValueTexts[i].getLayoutParams();
            rowValueTextParams.width = this.scaler.scaleIntByHeight(64);
            rowValueTextParams.height = this.scaleHeight(15);
            arrayOfRowValueTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(10.0F));
            arrayOfRowValueTexts[i].setTypeface(AppFonts.typeface);
            // All lights and value labels start in the unselected drawables. Highlighting a row is
            // left to the info handler.
            arrayOfRowImageViews1[i].setBackgroundResource(R.drawable.light_unselect);
            arrayOfRowImageViews2[i].setBackgroundResource(R.drawable.light_unselect);
            arrayOfRowValueTexts[i].setBackgroundResource(R.drawable.bg_unselect);
            // Values count down by row: i = 0 gives 8000 - 1000 = 7000, and i = 6 gives 8000 -
            // 7000 = 1000. The table therefore reads 7000 at the top down to 1000 at the bottom,
            // each in formatCompact form.
            arrayOfRowValueTexts[i].setText(PrefrenceManager.formatCompact(8000 - (i + 1) * 1000));
        }
        ImageView transCollect = houseOfLuckDialog.findViewById(R.id.trans);
        RelativeLayout.LayoutParams transCollectParams = (RelativeLayout.LayoutParams) transCollect.getLayoutParams();
        transCollectParams.width = this.scaler.scaleIntByHeight(138);
        transCollectParams.height = this.scaleHeight(200);
        ImageView shadowcollect = houseOfLuckDialog.findViewById(R.id.shadow);
        RelativeLayout.LayoutParams shadowcollectParams = (RelativeLayout.LayoutParams) shadowcollect.getLayoutParams();
        shadowcollectParams.width = this.scaler.scaleIntByHeight(67);
        shadowcollectParams.height = this.scaleHeight(80);
        shadowcollectParams.topMargin = this.scaleHeight(10);
        shadowcollectParams.leftMargin = this.scaler.scaleIntByHeight(16);
        ImageView info_glow = houseOfLuckDialog.findViewById(R.id.glow_info);
        FrameLayout.LayoutParams infoGlowParams = (FrameLayout.LayoutParams) info_glow.getLayoutParams();
        infoGlowParams.width = infoGlowParams.height = this.scaleHeight(125);
        ImageView hol_ic = houseOfLuckDialog.findViewById(R.id.icon_hol);
        FrameLayout.LayoutParams holIconParams = (FrameLayout.LayoutParams) hol_ic.getLayoutParams();
        holIconParams.width = this.scaleHeight(34);
        holIconParams.height = this.scaleHeight(38);
        TextView hol_txt = houseOfLuckDialog.findViewById(R.id.hol_txt);
        FrameLayout.LayoutParams holTxtParams = (FrameLayout.LayoutParams) hol_txt.getLayoutParams();
        holTxtParams.bottomMargin = this.scaleHeight(8);
        hol_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(20.0F));
        hol_txt.setTypeface(AppFonts.typeface);
        FrameLayout miniGameFrm = houseOfLuckDialog.findViewById(R.id.mini_game_play_frm);
        RelativeLayout.LayoutParams miniGameFrmParams = (RelativeLayout.LayoutParams) miniGameFrm.getLayoutParams();
        miniGameFrmParams.rightMargin = this.scaler.scaleIntByHeight(10);
        TextView mini_game_bnt = houseOfLuckDialog.findViewById(R.id.mini_game_btn);
        FrameLayout.LayoutParams miniGameBntParams = (FrameLayout.LayoutParams) mini_game_bnt.getLayoutParams();
        miniGameBntParams.width = this.scaler.scaleIntByHeight(148);
        miniGameBntParams.height = this.scaleHeight(62);
        miniGameBntParams.rightMargin = this.scaler.scaleIntByHeight(10);
        miniGameBntParams.bottomMargin = this.scaleHeight(20);
        mini_game_bnt.setPadding(0, 0, 0, this.scaleHeight(6));
        // The mini-game frame and its button share onMiniGameClicked, so a tap on either starts
        // the same flow.
        miniGameFrm.setOnClickListener(v -> this.onMiniGameClicked(v));
        mini_game_bnt.setOnClickListener(v -> this.onMiniGameClicked(v));
        close.setOnClickListener(v -> this.onMiniGameDismiss(v));
        // scheduleReveal gets the info panel, the seven-row arrays and the collect-animation
        // views. These are all locals in this method, so this lambda is the only way to reach
        // them.
        info.setOnClickListener(v -> this.scheduleReveal(infoFrameLayout, arrayOfRowImageViews1, arrayOfRowImageViews2, arrayOfRowValueTexts, hol_ic, transCollect, info_glow, shadowcollect, hol_txt, v));
        feedback.setOnClickListener(v -> this.openHouseOfLuck(v));
        // The continue text gets the overlay, its glow, itself and the info button, so resetGame
        // can hide the reward and restore the screen for another round.
        tapToContinue.setOnClickListener(v -> this.resetGame(rewardFramelayout, rewardImgGlow, tapToContinue, info, v));
        infoFrameLayout.setOnClickListener(v -> this.hideRevealedLayout(infoFrameLayout, info_glow, v));

        // Shown before the collect and glow views are hidden just below. Those hides run in the
        // same main-thread pass, before anything is drawn, so they never appear on screen.
        houseOfLuckDialog.show();
        shadowcollect.setVisibility(View.INVISIBLE);
        transCollect.setVisibility(View.INVISIBLE);
        info_glow.setVisibility(View.INVISIBLE);
        hol_ic.setVisibility(View.INVISIBLE);
        hol_txt.setVisibility(View.INVISIBLE);
        // One listener object is shared by all nine card frames. onRewardCardClicked gets the
        // tapped frame as v, along with the overlay views it fills in to show the prize.
        View.OnClickListener openChestListener = v -> this.onRewardCardClicked(info, rewardFramelayout, transimage, rewardpetiFramelayout, rewardImgGlow, rewardImg, rewardTxt, tapToContinue, v);
        for (FrameLayout frameLayout : cardFrames) {
            frameLayout.setOnClickListener(openChestListener);
        }

        // The counters are reset last, after show(). Clicks are delivered on the main thread only
        // after this method returns, so every handler sees pendingCount = -1, currentIndex = 0 and
        // enabled = true on its first tap.
        pendingCount = -1;
        currentIndex = 0;
        enabled = true;
    }

    /*
     * Builds and shows a modal alert popup from the alert_popup layout. Every view is resized from
     * fixed design numbers through the scaler, and an icon is picked by comparing the positive button
     * label with known strings. Clicks are routed to onUpdateDialogAction, onIntroConfirmed and
     * onFeedbackClosed. The mainDialog field is the shared state: it holds the current popup and stops
     * a second one from stacking on top.
     */


        /**
         * Both button labels must be non-null, because equals is called on them. An empty
         * negativeButton hides the negative button.
         */
        public void showPopup(String title, String msg, String positiveButton, String negativeButton) {

            // A call made while a popup is visible is dropped, not queued, so its title and
            // message never appear.
            if (mainDialog != null && mainDialog.isShowing()) {
                return;
            }

            mainDialog = new Dialog(activity, com.drarirel.mindi.R.style.DailogTheme);
            mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mainDialog.setContentView(com.drarirel.mindi.R.layout.alert_popup);
            // Back presses and outside taps do not dismiss the popup, so only the click handlers
            // below can close it.
            mainDialog.setCancelable(false);

            WindowManager.LayoutParams windowAttributes = mainDialog.getWindow()
                    .getAttributes();

            // Set on the window attributes before show, so the animation applies when the popup
            // first appears.
            windowAttributes.windowAnimations = com.drarirel.mindi.R.style.PauseDialogAnimation;

            // These casts assume the views sit in FrameLayout parents in the layout. A different
            // parent type would throw ClassCastException here.
            FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams) mainDialog.findViewById(com.drarirel.mindi.R.id.background).getLayoutParams();

            // Widths go through scaleIntByHeight and heights through scaleHeight. For example, the
            // background's design size is 711 by 394.
            backgroundParams.width = this.scaler.scaleIntByHeight(711);
            backgroundParams.height = scaleHeight(394);

            TextView title2 = mainDialog.findViewById(com.drarirel.mindi.R.id.title);
            FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) title2.getLayoutParams();
            titleParams.topMargin = scaleHeight(16);

            // COMPLEX_UNIT_PX takes the value as raw pixels, matching the already scaled result.
            title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(42f));
            title2.setTypeface(com.drarirel.mindi.util.AppFonts.typeface);


            ImageView imageClosePopup = mainDialog.findViewById(com.drarirel.mindi.R.id.close);
            FrameLayout.LayoutParams imgLayoutParams = (FrameLayout.LayoutParams) imageClosePopup.getLayoutParams();
            imgLayoutParams.width = scaleHeight(86);
            imgLayoutParams.height = scaleHeight(90);
            // The negative margins shift the close button outward from its anchored position.
            imgLayoutParams.topMargin = scaleHeight(-16);
            imgLayoutParams.rightMargin = this.scaler.scaleIntByHeight(-16);


            FrameLayout.LayoutParams centerParams = (FrameLayout.LayoutParams) mainDialog.findViewById(com.drarirel.mindi.R.id.center_linear).getLayoutParams();
            centerParams.topMargin = scaleHeight(70);
            centerParams.width = this.scaler.scaleIntByHeight(670);

            TextView messageText = mainDialog.findViewById(com.drarirel.mindi.R.id.msg);
            LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) messageText.getLayoutParams();
            messageParams.height = scaleHeight(200);

            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(30f));
            messageText.setTypeface(com.drarirel.mindi.util.AppFonts.typeface);

            TextView noButton = mainDialog.findViewById(com.drarirel.mindi.R.id.no);
            LinearLayout.LayoutParams noParams = (LinearLayout.LayoutParams) noButton.getLayoutParams();
            noParams.width = this.scaler.scaleIntByHeight(161);
            noParams.height = scaleHeight(72);
            noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(30f));
            noButton.setTypeface(com.drarirel.mindi.util.AppFonts.typeface);
            noButton.setPadding(0, 0, 0, scaleHeight(6));

            TextView yesButton = mainDialog.findViewById(com.drarirel.mindi.R.id.yes);
            LinearLayout.LayoutParams yesParams = (LinearLayout.LayoutParams) yesButton.getLayoutParams();
            yesParams.width = this.scaler.scaleIntByHeight(161);
            yesParams.height = scaleHeight(72);
            yesButton.setTypeface(com.drarirel.mindi.util.AppFonts.typeface);
            yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(26f));
            yesButton.setText(positiveButton);
            yesButton.setPadding(0, 0, 0, scaleHeight(6));

            ImageView imgIcon = mainDialog.findViewById(com.drarirel.mindi.R.id.icon_popup);

                // For example, showPopup(t, m, "OK", "") shows only the OK button. GONE also
                // removes the hidden button's space.
                noButton.setText(negativeButton);

                if (negativeButton.equals("")) {
                    noButton.setVisibility(View.GONE);
                }else {
                    noButton.setVisibility(View.VISIBLE);
                }




            // Labels are compared with localized strings, so the icon follows the current
            // language. For any other label the icon keeps the visibility set in the layout.
            if (positiveButton.equals(activity.getString(com.drarirel.mindi.R.string.i_am_here))) {
                imgIcon.setVisibility(View.VISIBLE);
                imgIcon.setBackgroundResource(com.drarirel.mindi.R.drawable.ic_knock);
                RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) imgIcon.getLayoutParams();
                iconParams.width = this.scaler.scaleIntByHeight(267);
                iconParams.height = scaleHeight(218);
            } else if (positiveButton.equals(activity.getString(com.drarirel.mindi.R.string.retry))) {
                imgIcon.setVisibility(View.VISIBLE);
                imgIcon.setBackgroundResource(com.drarirel.mindi.R.drawable.ic_network);
                RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) imgIcon.getLayoutParams();
                iconParams.width = this.scaler.scaleIntByHeight(221);
                iconParams.height = scaleHeight(234);
            }


            // booster titles use a smaller font
            if (title.contains("booster")){
                title2.setTextSize(0,this.scaler.scaleByDisplayX(32f));
                title2.setPadding(0,scaleHeight(10),0,0);
            }

            String finalPositiveButton = positiveButton;

            yesButton.setOnClickListener(v -> {
                // The handler gets the title and label, which is the only context it has about
                // which popup was clicked.
                onUpdateDialogAction(title, finalPositiveButton, v);
            });

            String finalNegativeButton = negativeButton;

            noButton.setOnClickListener(v -> {
                        onIntroConfirmed(finalNegativeButton, v);
                    }
            );
            title2.setText(title);
            messageText.setText(msg);


            // The close button is forced visible only for the exact label "Mini Game". Its
            // listener is attached in every case.
            if (positiveButton.equals("Mini Game")) {
                imageClosePopup.setVisibility(View.VISIBLE);
            }
            imageClosePopup.setOnClickListener(v -> {onFeedbackClosed(v);});



            // If show throws, the error is reported and mainDialog stays assigned but not showing.
            // The guard above then lets the next call build a fresh popup.
            try {
                mainDialog.show();
            } catch (Exception e) {
                EventSender.reportExceptionAsync(activity, ">>DashbordDialog ","justok",e);
                e.printStackTrace();

            }
        }

    /*
     * Builds and shows the laboratory dialog for the dashboard. It is a single Dialog whose layout
     * stacks several panels: a card cupboard, an active-booster list, stone balances, an activation
     * panel, a how-it-works panel and a not-enough-stones panel. showLaboratoryDialog inflates the
     * layout and resizes nearly every view from design units through the GameHelper scaler. It binds
     * three RecyclerViews to adapters fed from Dashboard's static card and booster lists, fills the
     * stone balances from PrefrenceManager, and routes clicks to handler methods of this class. Views
     * that those handlers change later are kept in fields, and the dialog itself sits in a static
     * field that blocks a second copy while one is showing.
     */

    /*
     * Keeps the dashboard, its activity and the scaler, plus references to laboratory-dialog views
     * that outlive the build method so click handlers can reach them.
     */


    /**
     * Inflates laboratary_dialog, scales each view, binds the lists and listeners, then shows the
     * dialog; widths go through scaler.scaleIntByHeight and heights through scaleHeight, all from
     * design units.
     */
    public void showLaboratoryDialog() {
        // A second call while the dialog is visible does nothing, so tapping twice never stacks
        // two dialogs or rebuilds the adapters underneath the open one.
        if (bonusDialog3 != null && bonusDialog3.isShowing()) return;

        // The flag is raised before any view work and again after show() at the end of the method.
        GameHelper.isTableJoined = true;

        View viewInfo, viewBgLeave, viewLabButton, viewImg;
        FrameLayout.LayoutParams p2;

        bonusDialog3 = new Dialog(activity, R.style.DailogTheme);
        bonusDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bonusDialog3.setContentView(R.layout.laboratary_dialog);
        // Back presses and outside touches do not dismiss it; closing goes through the click
        // handlers wired near the end.
        bonusDialog3.setCancelable(false);

        // The animation style is assigned on the window's attribute object in place.
        WindowManager.LayoutParams withdarw = bonusDialog3.getWindow().getAttributes();
        withdarw.windowAnimations = R.style.PauseDialogAnimation;

        viewBgLeave = bonusDialog3.findViewById(R.id.background);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) viewBgLeave.getLayoutParams();
        // Main background is 876 by 576 design units; close_stone's background below uses the same
        // size so the not-enough panel covers it exactly.
        p.width = scaler.scaleIntByHeight(876);
        p.height = scaleHeight(576);

        // viewBgLeave is reused for several views; params are edited in place without
        // setLayoutParams, which takes effect because the dialog has not been laid out yet.
        viewBgLeave = bonusDialog3.findViewById(R.id.txt);
        p2 = (FrameLayout.LayoutParams) viewBgLeave.getLayoutParams();
        p2.width = scaler.scaleIntByHeight(268);
        p2.height = scaleHeight(54);
        p2.topMargin = scaleHeight(20);

        ImageView cross = bonusDialog3.findViewById(R.id.close);
        p2 = (FrameLayout.LayoutParams) cross.getLayoutParams();
        p2.width = p2.height = scaleHeight(78);

        // Info and feedback buttons are both 78 square with left margins 10 and 100, so feedback
        // starts 90 units right of info, leaving a 12-unit gap (100 - 10 - 78).
        viewLabButton = bonusDialog3.findViewById(R.id.info);
        p2 = (FrameLayout.LayoutParams) viewLabButton.getLayoutParams();
        p2.width = p2.height = scaleHeight(78);
        p2.topMargin = scaleHeight(10);
        p2.leftMargin = scaler.scaleIntByHeight(10);

        View viewFeedback = bonusDialog3.findViewById(R.id.feedback);
        p2 = (FrameLayout.LayoutParams) viewFeedback.getLayoutParams();
        p2.width = p2.height = scaleHeight(78);
        p2.topMargin = scaleHeight(10);
        p2.leftMargin = scaler.scaleIntByHeight(100);

        // Inner panel is 834 by 413, 42 units narrower and 163 shorter than the 876 by 576
        // background.
        viewInfo = bonusDialog3.findViewById(R.id.bg_frm);
        p2 = (FrameLayout.LayoutParams) viewInfo.getLayoutParams();
        p2.width = scaler.scaleIntByHeight(834);
        p2.height = scaleHeight(413);
        p2.topMargin = scaleHeight(6);

        viewInfo = bonusDialog3.findViewById(R.id.girl);
        RelativeLayout.LayoutParams p5 = (RelativeLayout.LayoutParams) viewInfo.getLayoutParams();
        // Negative margin pulls the figure 70 units past its parent's left edge; the cupboard
        // below does the same by 50.
        p5.leftMargin = scaler.scaleIntByHeight(-70);
        p5.width = scaler.scaleIntByHeight(289);
        p5.height = scaleHeight(421);

        viewInfo = bonusDialog3.findViewById(R.id.cupbord);
        p5 = (RelativeLayout.LayoutParams) viewInfo.getLayoutParams();
        p5.width = scaler.scaleIntByHeight(130);
        p5.height = scaleHeight(394);
        p5.leftMargin = scaler.scaleIntByHeight(-50);

        RecyclerView recyclerView = bonusDialog3.findViewById(R.id.cupboard_recycle);
        p2 = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        p2.topMargin = scaleHeight(20);
        // Both shared lists go to the cupboard adapter, so it sees the available cards and which
        // boosters are already active.
        apiClient = new CardAdapter(activity, Dashboard.availableCards, Dashboard.activeBoosters, dashboard);
        recyclerView.setAdapter(apiClient);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Kept in a field so code outside this method can reach the booster list frame.
        bannerFrame = bonusDialog3.findViewById(R.id.info_recycle_frm);
        p5 = (RelativeLayout.LayoutParams) bannerFrame.getLayoutParams();
        p5.leftMargin = scaler.scaleIntByHeight(10);
        p5.topMargin = scaleHeight(14);

        RecyclerView infoRecycle = bonusDialog3.findViewById(R.id.info_recycle);
        countdownTracker = new CouponAdapter(activity, Dashboard.activeBoosters);
        infoRecycle.setAdapter(countdownTracker);
        infoRecycle.setLayoutManager(new LinearLayoutManager(activity));

        bootLayout = bonusDialog3.findViewById(R.id.row_item);
        p5 = (RelativeLayout.LayoutParams) bootLayout.getLayoutParams();
        p5.width = scaler.scaleIntByHeight(506);
        p5.height = scaleHeight(103);
        p5.leftMargin = scaler.scaleIntByHeight(10);
        p5.topMargin = scaleHeight(14);

        // Placeholder row is shown only while no booster is active
        bootLayout.setVisibility(Dashboard.activeBoosters.size() != 0 ? View.GONE : View.VISIBLE);

        // bg_base and bg_base_activate further down share the 90-unit square size.
        viewBgLeave = bonusDialog3.findViewById(R.id.bg_base);

        p5 = (RelativeLayout.LayoutParams) viewBgLeave.getLayoutParams();
        p5.width = p5.height = scaleHeight(90);
        p5.leftMargin = scaler.scaleIntByHeight(6);

        TextView couponText = bonusDialog3.findViewById(R.id.desc_txt);
        // Text sizes use scaleByDisplayX in raw pixels, unlike view sizes that scale by height;
        // COMPLEX_UNIT_PX keeps Android from applying density scaling a second time.
        couponText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
        couponText.setTypeface(AppFonts.typeface);

        p5 = (RelativeLayout.LayoutParams) bonusDialog3.findViewById(R.id.timer_lin).getLayoutParams();
        p5.bottomMargin = scaleHeight(10);

        viewImg = bonusDialog3.findViewById(R.id.time_icon);
        LinearLayout.LayoutParams p7 = (LinearLayout.LayoutParams) viewImg.getLayoutParams();
        p7.width = p7.height = scaleHeight(22);

        // This variable is reused for you_have_txt below; the timer view keeps its size and margin
        // after the reference moves on.
        TextView couponContinueBtn = bonusDialog3.findViewById(R.id.timer);
        couponContinueBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
        couponContinueBtn.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams p8 = (LinearLayout.LayoutParams) (couponContinueBtn.getLayoutParams());
        p8.leftMargin = scaler.scaleIntByHeight(6);

        p2 = (FrameLayout.LayoutParams) bonusDialog3.findViewById(R.id.stone_lin).getLayoutParams();
        p2.bottomMargin = scaleHeight(16);

        couponContinueBtn = bonusDialog3.findViewById(R.id.you_have_txt);
        couponContinueBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        couponContinueBtn.setTypeface(AppFonts.typeface);

        // Stone views are numbered stone1..stone3 and looked up by resource name
        ImageView[] stoneImgs = new ImageView[3];
        // Stone views are resolved by name at run time, so i = 0 gives stone1 and stone_txt1; the
        // first icon gets no left margin and the others 20, spacing three icons in a row.
        for (int i = 0; i < 3; i++) {

            stoneImgs[i] = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone" + (i + 1), "id", activity.getPackageName()));

            p7 = (LinearLayout.LayoutParams) stoneImgs[i].getLayoutParams();
            p7.width = p7.height = scaleHeight(54);
            p7.leftMargin = scaler.scaleIntByHeight((i > 0 ? 20 : 0));

            labelTexts[i] = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone_txt" + (i + 1), "id", activity.getPackageName()));

            p8 = (LinearLayout.LayoutParams) (labelTexts[i].getLayoutParams());
            p8.leftMargin = scaler.scaleIntByHeight(6);

            labelTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
            labelTexts[i].setTypeface(AppFonts.typeface);

            // Index picks the currency: 0 red, 1 green, 2 blue, each read from PrefrenceManager
            // once here and shown in compact form.
            switch (i) {
                case 0:
                    labelTexts[i].setText(PrefrenceManager.formatCompact(PrefrenceManager.getRedstone()));
                    break;
                case 1:

                    labelTexts[i].setText(PrefrenceManager.formatCompact(PrefrenceManager.getGreenStone()));

                    break;
                case 2:
                    labelTexts[i].setText(PrefrenceManager.formatCompact(PrefrenceManager.getBlueStone()));
                    break;
            }


        }

        // Stored in a field; a tap on this frame goes to hideCouponLayout.
        activateFrame = bonusDialog3.findViewById(R.id.activate_frm);

        // The activation panel uses the same geometry as the info panel below: a 310 by 387 figure
        // and a 672 by 358 box overlapping it by 100 units.
        LinearLayout.LayoutParams lp14 = (LinearLayout.LayoutParams) bonusDialog3.findViewById(R.id.activate_girl).getLayoutParams();
        lp14.width = scaler.scaleIntByHeight(310);
        lp14.height = scaleHeight(387);

        lp14 = (LinearLayout.LayoutParams) bonusDialog3.findViewById(R.id.activate_rel).getLayoutParams();
        lp14.width = scaler.scaleIntByHeight(672);
        lp14.height = scaleHeight(358);
        lp14.leftMargin = scaler.scaleIntByHeight(-100);
        lp14.bottomMargin = scaleHeight(20);

        RelativeLayout.LayoutParams lp5 = (RelativeLayout.LayoutParams) bonusDialog3.findViewById(R.id.tooltip_rel).getLayoutParams();
        lp5.leftMargin = scaler.scaleIntByHeight(40);

        activateTitle = bonusDialog3.findViewById(R.id.activate_title);
        // Only horizontal padding of 20 units is set; vertical padding is zeroed.
        activateTitle.setPadding(scaler.scaleIntByHeight(20), 0, scaler.scaleIntByHeight(20), 0);
        activateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        activateTitle.setTypeface(AppFonts.typeface);

        lp5 = (RelativeLayout.LayoutParams) bonusDialog3.findViewById(R.id.desc_rel).getLayoutParams();
        lp5.width = scaler.scaleIntByHeight(520);
        lp5.height = scaleHeight(140);

        lp5 = (RelativeLayout.LayoutParams) bonusDialog3.findViewById(R.id.booster_rel).getLayoutParams();
        lp5.rightMargin = scaler.scaleIntByHeight(40);

        viewBgLeave = bonusDialog3.findViewById(R.id.bg_base_activate);

        p5 = (RelativeLayout.LayoutParams) viewBgLeave.getLayoutParams();
        p5.width = p5.height = scaleHeight(90);

        // Kept in a field along with the timer views below so the activation panel can be updated
        // after the build.
        showCoupon = bonusDialog3.findViewById(R.id.coupon_activate);
        p2 = (FrameLayout.LayoutParams) showCoupon.getLayoutParams();
        p2.width = scaler.scaleIntByHeight(54);
        p2.height = scaleHeight(74);

        boosterTimerLayout = bonusDialog3.findViewById(R.id.timer_rel_booster);
        p5 = (RelativeLayout.LayoutParams) boosterTimerLayout.getLayoutParams();
        p5.topMargin = scaleHeight(8);
        p5.width = scaler.scaleIntByHeight(111);
        p5.height = scaleHeight(25);


        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) bonusDialog3.findViewById(R.id.timer_icon).getLayoutParams();
        ll.width = scaler.scaleIntByHeight(17);
        ll.height = scaleHeight(26);

        boosterTimerTxt = bonusDialog3.findViewById(R.id.booster_timer);
        p8 = (LinearLayout.LayoutParams) (boosterTimerTxt.getLayoutParams());
        p8.leftMargin = scaler.scaleIntByHeight(4);

        boosterTimerTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));
        boosterTimerTxt.setTypeface(AppFonts.typeface);

        activateDescTxt = bonusDialog3.findViewById(R.id.desc_txt_activate);
        activateDescTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));
        activateDescTxt.setTypeface(AppFonts.typeface);

        lp5 = (RelativeLayout.LayoutParams) bonusDialog3.findViewById(R.id.require_stone_rel).getLayoutParams();
        lp5.width = scaler.scaleIntByHeight(520);
        lp5.bottomMargin = scaleHeight(16);

        // Holds the three required-stone entries of the activation panel.
        activateStoneLayout = bonusDialog3.findViewById(R.id.activate_stone_lin);

        // Loop length comes from activateStoneImgs1, and activateStoneTxts is indexed in step, so
        // it must be at least as long; ids follow stone_activate1 and stone_activate_value1 and so
        // on. Only size and font are set here, and no amounts are written in this method.
        for (int i = 0; i < activateStoneImgs1.length; i++) {
            activateStoneImgs1[i] = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone_activate" + (i + 1), "id", activity.getPackageName()));

            LinearLayout.LayoutParams pm = (LinearLayout.LayoutParams) activateStoneImgs1[i].getLayoutParams();
            pm.width = pm.height = scaleHeight(54);
            pm.leftMargin = scaler.scaleIntByHeight((i > 0 ? 20 : 0));

            activateStoneTxts[i] = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone_activate_value" + (i + 1), "id", activity.getPackageName()));

            pm = (LinearLayout.LayoutParams) activateStoneTxts[i].getLayoutParams();
            pm.leftMargin = scaler.scaleIntByHeight(4);

            activateStoneTxts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
            activateStoneTxts[i].setTypeface(AppFonts.typeface);
        }

        activateBtn = bonusDialog3.findViewById(R.id.activate);
        p5 = (RelativeLayout.LayoutParams) activateBtn.getLayoutParams();
        p5.width = scaler.scaleIntByHeight(170);
        p5.height = scaleHeight(70);

        // The 4-unit bottom padding lifts the label inside the 170 by 70 button.
        activateBtn.setPadding(0, 0, 0, scaleHeight(4));
        activateBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        activateBtn.setTypeface(AppFonts.typeface);

        // Local, but captured by the info button and frame listeners below.
        FrameLayout infoFrame = bonusDialog3.findViewById(R.id.info_frm);

        LinearLayout.LayoutParams llInfo = (LinearLayout.LayoutParams) bonusDialog3.findViewById(R.id.info_girl).getLayoutParams();
        llInfo.width = scaler.scaleIntByHeight(310);
        llInfo.height = scaleHeight(387);

        llInfo = (LinearLayout.LayoutParams) bonusDialog3.findViewById(R.id.info_rel).getLayoutParams();
        llInfo.width = scaler.scaleIntByHeight(672);
        llInfo.height = scaleHeight(358);
        llInfo.leftMargin = scaler.scaleIntByHeight(-100);
        llInfo.bottomMargin = scaleHeight(20);

        // Horizontal list of how-it-works entries with 80 units of margin on the left and 40 on
        // the right.
        RecyclerView howToWorkRecycle = bonusDialog3.findViewById(R.id.how_to_work_recycle);
        p5 = (RelativeLayout.LayoutParams) howToWorkRecycle.getLayoutParams();
        p5.leftMargin = scaler.scaleIntByHeight(80);
        p5.rightMargin = scaler.scaleIntByHeight(40);

        howToWorkRecycle.setAdapter(new LabInfoAdapter(activity));
        howToWorkRecycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        // Both calls act on the list after its adapter and layout manager are in place; the
        // decoration gets two hex colour strings and 6.
        howToWorkRecycle.addItemDecoration(new GradientItemDecoration("#F15B0C", "#853F19", 6));
        new PagerSnapHelper().attachToRecyclerView(howToWorkRecycle);


        // Not-enough-stones panel; its close button hides this panel through hideDialogLayout
        // rather than closing the dialog.
        FrameLayout viewNotEnough = bonusDialog3.findViewById(R.id.not_enough_notes);

        viewInfo = bonusDialog3.findViewById(R.id.bg_stone);
        FrameLayout.LayoutParams p3 = (FrameLayout.LayoutParams) viewInfo.getLayoutParams();
        p3.width = scaler.scaleIntByHeight(876);
        p3.height = scaleHeight(576);

        ImageView crossCoupon = bonusDialog3.findViewById(R.id.close_stone);
        p3 = (FrameLayout.LayoutParams) crossCoupon.getLayoutParams();
        p3.width = p3.height = scaleHeight(78);

        // The 44-unit title is the largest text in the dialog.
        TextView titleText = bonusDialog3.findViewById(R.id.no_stone_title);
        FrameLayout.LayoutParams p6 = (FrameLayout.LayoutParams) titleText.getLayoutParams();
        p6.topMargin = scaleHeight(10);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(44));
        titleText.setTypeface(AppFonts.typeface);

        p3 = (FrameLayout.LayoutParams) bonusDialog3.findViewById(R.id.stone_bg).getLayoutParams();
        p3.width = scaler.scaleIntByHeight(834);
        p3.height = scaleHeight(413);

        titleText = bonusDialog3.findViewById(R.id.title_txt);
        RelativeLayout.LayoutParams p4 = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        p4.topMargin = scaleHeight(20);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        titleText.setTypeface(AppFonts.typeface);

        p4 = (RelativeLayout.LayoutParams) bonusDialog3.findViewById(R.id.not_enough_lin).getLayoutParams();
        p4.topMargin = scaleHeight(40);

        // Three columns resolved by name: stone_lin, stone_not_enough and stone_value with
        // suffixes 1 to 3. Columns after the first are offset 80 units, icons are 158 square, and
        // value labels are 160 by 52, 2 units wider than the icon above. No amounts are written
        // here.
        LinearLayout[] viewsNotEnough = new LinearLayout[3];
        TextView[] textNotEnough = new TextView[3];

        for (int i = 0; i < viewsNotEnough.length; i++) {

            viewsNotEnough[i] = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone_lin" + (i + 1), "id", activity.getPackageName()));

            LinearLayout.LayoutParams ll5 = (LinearLayout.LayoutParams) viewsNotEnough[i].getLayoutParams();
            ll5.leftMargin = scaler.scaleIntByHeight((i > 0 ? 80 : 0));

            viewInfo = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone_not_enough" + (i + 1), "id", activity.getPackageName()));

            ll5 = (LinearLayout.LayoutParams) viewInfo.getLayoutParams();
            ll5.width = ll5.height = scaleHeight(158);

            textNotEnough[i] = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone_value" + (i + 1), "id", activity.getPackageName()));

            ll5 = (LinearLayout.LayoutParams) textNotEnough[i].getLayoutParams();
            ll5.width = scaler.scaleIntByHeight(160);
            ll5.height = scaleHeight(52);
            ll5.topMargin = scaleHeight(40);

            textNotEnough[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
            textNotEnough[i].setTypeface(AppFonts.typeface);
        }

        p3 = (FrameLayout.LayoutParams) bonusDialog3.findViewById(R.id.notes_lin).getLayoutParams();
        p3.bottomMargin = scaleHeight(8);

        // Only a top margin is set on this label; its size and font come from the layout.
        TextView continueBtn = bonusDialog3.findViewById(R.id.buy_now_txt);
        LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) (continueBtn.getLayoutParams());
        ll1.topMargin = scaleHeight(10);

        // Same 170 by 70 size as the activate button; tapping it calls onCloseClicked.
        LinearLayout viewGetNow = bonusDialog3.findViewById(R.id.note_frm);
        LinearLayout.LayoutParams lp16 = (LinearLayout.LayoutParams) viewGetNow.getLayoutParams();
        lp16.width = scaler.scaleIntByHeight(170);
        lp16.height = scaleHeight(70);
        lp16.leftMargin = scaler.scaleIntByHeight(10);

        viewImg = bonusDialog3.findViewById(R.id.notes_img);
        lp16 = (LinearLayout.LayoutParams) viewImg.getLayoutParams();
        lp16.width = scaler.scaleIntByHeight(49);
        lp16.height = scaleHeight(39);

        // Text view beside the notes icon, with a 10-unit gap from it.
        TextView fbBtn = bonusDialog3.findViewById(R.id.note_txt);
        lp16 = (LinearLayout.LayoutParams) (fbBtn.getLayoutParams());
        lp16.leftMargin = scaler.scaleIntByHeight(10);

        fbBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        fbBtn.setTypeface(AppFonts.typeface);

        // Each lambda passes the tapped view to its handler; the info frame and the not-enough
        // panel are passed as well because they are locals, not fields.
        infoFrame.setOnClickListener(v -> hideLayout(infoFrame, v));
        activateFrame.setOnClickListener(v -> hideCouponLayout(v));
        cross.setOnClickListener(v -> onRewardDialogClosed(v));
        // The info button opens the how-it-works list inside infoFrame, and tapping infoFrame
        // itself hides it again.
        viewLabButton.setOnClickListener(v -> {
            showRecycler(howToWorkRecycle, infoFrame, v);
        });
        // The feedback button's click goes to onLaboratoryClicked.
        viewFeedback.setOnClickListener(v -> onLaboratoryClicked(v));

        activateBtn.setOnClickListener(v -> onCouponApplyClicked(v));

        viewGetNow.setOnClickListener(v -> onCloseClicked(v));
        crossCoupon.setOnClickListener(v -> hideDialogLayout(viewNotEnough, v));

        // Shown only after every size and listener is set, so the first layout pass already uses
        // the scaled dimensions.
        bonusDialog3.show();

        // The flag is raised again after show(), matching the value set at the start.
        GameHelper.isTableJoined = true;

    }

    /*
     * Builds and shows two modal popups on the host Activity: a lottoland winner popup filled from a
     * JSON payload, and a six-box gold bonus popup driven by the goldValues, selectedIndex and claimed
     * fields. Each show method returns early while its dialog is already showing, inflates a fixed
     * layout, resizes its views through the scaler, and wires clicks to handler methods of this class.
     * The winner popup also parses the payload with Gson, adds up the user's reward and sends a
     * profile update through EventSender. The bonus popup needs goldValues, choiceTexts and
     * selectedIndex set up before it is called. While the bonus is unclaimed, it keeps a shake
     * animation looping on its video icon until the dialog closes or claimed turns true.
     */

    /*
     * Holds the dialogs and the views they share as fields, so one instance keeps track of which popup
     * is open and lets other methods reach views created by the show methods.
     */


    public void showLottolandWinnerDialog(JSONObject data){
        DebugLog.log(">>DashbordDialog  LottolandDialog called "+data);
        // Prevents a second winner popup from stacking on one that is still visible. A dismissed
        // dialog fails isShowing, so a new one gets built.
        if (confirmDialog != null && confirmDialog.isShowing()) return;

        confirmDialog = new Dialog(activity, R.style.DailogTheme);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.lottoland_winner_declare);
        confirmDialog.setCancelable(false);
        confirmDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View mainFrm = confirmDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams mainP = (FrameLayout.LayoutParams) mainFrm.getLayoutParams();
        // Each size is a fixed number passed through the scaler methods. The LayoutParams objects
        // are edited in place before the dialog is shown, so the new sizes take effect at the
        // first layout.
        mainP.width=scaler.scaleIntByHeight(806); mainP.height = scaleHeight(453);


        TextView dialog_title = confirmDialog.findViewById(R.id.title);
        dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36));
        dialog_title.setTypeface(AppFonts.typeface);

        TextView msg = confirmDialog.findViewById(R.id.msg);
        RelativeLayout.LayoutParams msgPar = (RelativeLayout.LayoutParams) msg.getLayoutParams();
        msgPar.topMargin = scaleHeight(50);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        msg.setTypeface(AppFonts.typeface);

        View ticketFrm = confirmDialog.findViewById(R.id.base);
        RelativeLayout.LayoutParams baseP = (RelativeLayout.LayoutParams) ticketFrm.getLayoutParams();
        baseP.width=scaler.scaleIntByHeight(726); baseP.height = scaleHeight(136);


        // The layout has five ticket slots. Their views are found by building names from the
        // index, so slot i uses title(i+1), frm(i+1), you_won(i+1) and ticket(i+1).
        TextView titleTicket[] = new TextView[5];
        TextView roundeTextView[] = new TextView[5];
        ImageView youwonIcon[] = new ImageView[5];
        for (int i=0 ; i<5  ; i++) {
            // getIdentifier resolves a view id from its name at run time. A name missing from the
            // layout gives id 0, so findViewById returns null and the cast or call that follows
            // throws.
            titleTicket[i] = confirmDialog.findViewById(activity.getResources().getIdentifier("title"+(i+1),"id",activity.getPackageName()));

            View container = confirmDialog.findViewById(activity.getResources().getIdentifier("frm"+(i+1),"id",activity.getPackageName()));
            LinearLayout.LayoutParams containerPar = (LinearLayout.LayoutParams) container.getLayoutParams();
            containerPar.width=scaler.scaleIntByHeight(67); containerPar.height = scaleHeight(50);
            containerPar.topMargin = scaleHeight(10);

            youwonIcon[i] = confirmDialog.findViewById(activity.getResources().getIdentifier("you_won"+(i+1),"id",activity.getPackageName()));
            LinearLayout.LayoutParams imgPar = (LinearLayout.LayoutParams) youwonIcon[i].getLayoutParams();
            imgPar.width=scaler.scaleIntByHeight(106); imgPar.height = scaleHeight(32);
            imgPar.topMargin = scaleHeight(6);
            // Every won marker starts hidden; only slots the user won are made visible after the
            // payload is read.
            youwonIcon[i].setVisibility(View.INVISIBLE);

            roundeTextView[i] = confirmDialog.findViewById(activity.getResources().getIdentifier("ticket"+(i+1),"id",activity.getPackageName()));
            FrameLayout.LayoutParams ticketP = (FrameLayout.LayoutParams) roundeTextView[i].getLayoutParams();
            ticketP.width=scaler.scaleIntByHeight(56); ticketP.height = scaleHeight(38);
            roundeTextView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
            roundeTextView[i].setTypeface(AppFonts.typeface);
        }

        View buttonLiner = confirmDialog.findViewById(R.id.button_linear);
        RelativeLayout.LayoutParams buttonP = (RelativeLayout.LayoutParams) buttonLiner.getLayoutParams();
        buttonP.topMargin = scaleHeight(40);

        TextView cancel = confirmDialog.findViewById(R.id.cancel);
        LinearLayout.LayoutParams cancelP = (LinearLayout.LayoutParams) cancel.getLayoutParams();
        cancelP.width=scaler.scaleIntByHeight(166); cancelP.height = scaleHeight(76);
        cancel.setPadding(0,0,0,scaleHeight(16));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        cancel.setTypeface(AppFonts.typeface);


        TextView buy_ticket = confirmDialog.findViewById(R.id.buy_ticket);
        LinearLayout.LayoutParams buyP = (LinearLayout.LayoutParams) buy_ticket.getLayoutParams();
        buyP.width=scaler.scaleIntByHeight(166); buyP.height = scaleHeight(76); buyP.leftMargin = scaler.scaleIntByHeight(20);
        buy_ticket.setPadding(0,0,0,scaleHeight(16));
        buy_ticket.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        buy_ticket.setTypeface(AppFonts.typeface);

        // The dialog is shown before the payload is parsed. The ticket numbers, markers and
        // message are filled into views that are already on screen.
        confirmDialog.show();
        DebugLog.log(">>DashbordDialog  LottoLand Winner declared Dialog");

        // Declared outside the try so the click handlers can use it. If parsing fails before the
        // second loop, the buttons receive 0.
        int totalPoint = 0;
        try {
            // Both arrays are parsed into CardData lists. alllotoland gives every drawn entry;
            // lottoland gives only the entries the user won.
            ArrayList<CardData> lottomachine = new Gson().fromJson(data.getJSONArray("alllotoland").toString(),
                    new TypeToken<List<CardData>>() {}.getType());
            ArrayList<CardData> userlotoland = new Gson().fromJson(data.getJSONArray("lottoland").toString(),
                    new TypeToken<List<CardData>>() {}.getType());
            ArrayList<String> lottomachineTitle = new ArrayList<>();

            // Slot i shows the winning number of entry i, so the payload is expected to carry at
            // most five entries. The names are kept in the same order to map the user's wins back
            // to slots.
            for(int i=0 ; i<lottomachine.size(); i++){
                roundeTextView[i].setText(String.valueOf(lottomachine.get(i).getWinno()));
                lottomachineTitle.add(lottomachine.get(i).getName());
            }
            for(int i=0 ; i<userlotoland.size(); i++){
                // Matches a won entry to its slot by name. For example, if alllotoland names are
                // A, B, C and the user won C, position is 2 and you_won3 is shown.
                int position = lottomachineTitle.indexOf(userlotoland.get(i).getName());
                youwonIcon[position].setVisibility(View.VISIBLE);
                // The reward is the sum of getTM over the user's won entries. For example, wins
                // worth 100 and 250 give a total of 350.
                totalPoint = totalPoint+userlotoland.get(i).getTM();
            }
            DebugLog.log(">>DashbordDialog  Point Of Winner "+totalPoint);

            // The string resource is formatted with the payload's date and rendered as HTML, so
            // markup in the resource shows as styled text.
            msg.setText(Html.fromHtml(activity.getString(R.string.lottoland_winner_date,data.getString("date"))));
            JSONObject params = new JSONObject();
            JSONObject se=new JSONObject();
            // Sends an llw key with an empty object as the profile update. It runs only after the
            // payload has parsed and the message is set.
            params.put("llw", se);
            EventSender.sendUpdateUserProfile(params);

        } catch (JSONException e) {
            // Only JSONException is caught here, from a missing key or array. It is reported
            // asynchronously and the popup stays open with whatever was filled in.
            EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "Lottoland-popup", e);
            e.printStackTrace();
        }
        // Copied into a local that is never reassigned, because lambdas can only capture
        // effectively final variables and totalPoint is changed in the loop.
        int finaltotReward = totalPoint;
        cancel.setOnClickListener(v -> onRewardCollectClick(finaltotReward, v));

        // Both buttons receive the same total and the clicked view; what each does with them is
        // decided in onRewardCollectClick and onRewardClaimClick.
        buy_ticket.setOnClickListener(v -> onRewardClaimClick(finaltotReward,v));



    }

    public void showMagicBonusDialog() {

        // Same re-entry guard as the winner popup: a visible bonus popup is left as it is, with no
        // rebuild and no second shake loop.
        if (magicBonusDialog != null && magicBonusDialog.isShowing()) return;

        magicBonusDialog = new Dialog(activity, R.style.DailogTheme);
        magicBonusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        magicBonusDialog.setContentView(R.layout.magicbonus_dialog);
        magicBonusDialog.setCancelable(false);

        magicBonusDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View mainFrm = magicBonusDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams mainP = (FrameLayout.LayoutParams) mainFrm.getLayoutParams();
        mainP.width=scaler.scaleIntByHeight(948); mainP.height = scaleHeight(404);

        ImageView close = magicBonusDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams closeP = (RelativeLayout.LayoutParams) close.getLayoutParams();
        closeP.width=scaleHeight(66); closeP.height = scaleHeight(67); closeP.topMargin = scaleHeight(5);
        closeP.rightMargin = scaler.scaleIntByHeight(10);


        TextView magicbox_title = magicBonusDialog.findViewById(R.id.magicbox_title);
        RelativeLayout.LayoutParams titleP = (RelativeLayout.LayoutParams) magicbox_title.getLayoutParams();
        titleP.topMargin = scaleHeight(10);
        magicbox_title.setTypeface(AppFonts.typeface);
        magicbox_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(44));

        View box_lin = magicBonusDialog.findViewById(R.id.box_lin);
        RelativeLayout.LayoutParams boxlinP = (RelativeLayout.LayoutParams) box_lin.getLayoutParams();
        boxlinP.topMargin = scaleHeight(50);

        ImageView box[] = new ImageView[6];
        TextView gold_value[] = new TextView[6];

        // Six boxes are found by index-built names, as in the winner popup. Each one's size, gold
        // text, completion overlay and tooltip are set here.
        for (int i=0 ; i<6  ; i++) {

            View container = magicBonusDialog.findViewById(activity.getResources().getIdentifier("box"+(i+1),"id",activity.getPackageName()));
            LinearLayout.LayoutParams containerPar = (LinearLayout.LayoutParams) container.getLayoutParams();
            containerPar.width=scaler.scaleIntByHeight(135); containerPar.height = scaleHeight(164);
            // Only boxes after the first get a left gap, so the row has five gaps of 16 scaled
            // units in total.
            containerPar.leftMargin = scaler.scaleIntByHeight(i==0 ? 0 :16 );


            View magicCoinLinearLay = magicBonusDialog.findViewById(activity.getResources().getIdentifier("gold_img"+(i+1),"id",activity.getPackageName()));
            FrameLayout.LayoutParams magicCoinP = (FrameLayout.LayoutParams) magicCoinLinearLay.getLayoutParams();
            magicCoinP.width=scaler.scaleIntByHeight(166); magicCoinP.height = scaleHeight(119);


            View goldDisplayBackground = magicBonusDialog.findViewById(activity.getResources().getIdentifier("magic_coin_lin"+(i+1),"id",activity.getPackageName()));
            FrameLayout.LayoutParams goldDisPlayBackgP = (FrameLayout.LayoutParams) goldDisplayBackground.getLayoutParams();
            goldDisPlayBackgP.bottomMargin = scaleHeight(6);


            View gold_container = magicBonusDialog.findViewById(activity.getResources().getIdentifier("gold_icon"+(i+1),"id",activity.getPackageName()));
            LinearLayout.LayoutParams goldcontainerPar = (LinearLayout.LayoutParams) gold_container.getLayoutParams();
            goldcontainerPar.width=scaleHeight(27); goldcontainerPar.height = scaleHeight(27);



            gold_value[i] = magicBonusDialog.findViewById(activity.getResources().getIdentifier("gold_value"+(i+1),"id",activity.getPackageName()));
            gold_value[i].setTypeface(AppFonts.typeface);
            gold_value[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
            gold_value[i].setPadding(scaler.scaleIntByHeight(8),0,0,0);

            box[i] = magicBonusDialog.findViewById(activity.getResources().getIdentifier("complete_img"+(i+1),"id",activity.getPackageName()));
            FrameLayout.LayoutParams boxfrmP = (FrameLayout.LayoutParams) box[i].getLayoutParams();
            boxfrmP.width=scaler.scaleIntByHeight(144); boxfrmP.height = scaleHeight(165);

            // Writes into the shared choiceTexts field rather than a local array, so the tooltip
            // views stay reachable after this method returns.
            choiceTexts[i] = magicBonusDialog.findViewById(activity.getResources().getIdentifier("tooltip_collect"+(i+1),"id",activity.getPackageName()));
            FrameLayout.LayoutParams tooltipcollectP = (FrameLayout.LayoutParams) choiceTexts[i].getLayoutParams();
            tooltipcollectP.width=scaler.scaleIntByHeight(106); tooltipcollectP.height = scaleHeight(54);
            tooltipcollectP.topMargin = scaleHeight(-30);
            choiceTexts[i].setPadding(0,scaleHeight(5),0,0);
            choiceTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
            choiceTexts[i].setTypeface(AppFonts.typeface);




            // Each box's gold amount comes from goldValues at the same index and is shown in
            // compact form by PrefrenceManager.formatCompact.
            long  magic1 = (long) goldValues.get(i);
            gold_value[i].setText(PrefrenceManager.formatCompact(magic1));

            // The completion overlay marks boxes already passed. For example, selectedIndex 2
            // shows it on boxes 0 and 1 and removes it from boxes 2 to 5.
            if(i< selectedIndex)
                box[i].setVisibility(View.VISIBLE);
            else {
                box[i].setVisibility(View.GONE);
            }

            // Every tooltip is hidden here; after the loop, only the one at selectedIndex may be
            // shown again.
            choiceTexts[i].setVisibility(View.GONE);

        }

        // Clicks on the close icon go to onVideoRewardCloseClick. The dialog is not cancelable, so this and
        // the action buttons are the only ways the code offers to leave it.
        close.setOnClickListener(v -> this.onVideoRewardCloseClick(v));



        buttonLayout = magicBonusDialog.findViewById(R.id.btn_lin);
        RelativeLayout.LayoutParams buttonLayoutP = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
        buttonLayoutP.bottomMargin = scaleHeight(20);

        RelativeLayout testLin = magicBonusDialog.findViewById(R.id.double_video_rel);
        LinearLayout.LayoutParams testP = (LinearLayout.LayoutParams) testLin.getLayoutParams();
        testP.width=scaler.scaleIntByHeight(166); testP.height = scaleHeight(76);


        backgroundIcon = magicBonusDialog.findViewById(R.id.video_icon);
        RelativeLayout.LayoutParams videoP = (RelativeLayout.LayoutParams) backgroundIcon.getLayoutParams();
        videoP.width=scaleHeight(68); videoP.height = scaleHeight(66); videoP.leftMargin = scaler.scaleIntByHeight(-20);


        TextView watch_video_txt = magicBonusDialog.findViewById(R.id.watch_video_txt);
        RelativeLayout.LayoutParams watchP = (RelativeLayout.LayoutParams) watch_video_txt.getLayoutParams();
        watchP.leftMargin = scaler.scaleIntByHeight(-15); watchP.bottomMargin = scaleHeight(10);
        watch_video_txt.setTypeface(AppFonts.typeface);
        watch_video_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));


        ImageView orTextIcon = magicBonusDialog.findViewById(R.id.or_txt);
        LinearLayout.LayoutParams orTextIconP = (LinearLayout.LayoutParams) orTextIcon.getLayoutParams();
        orTextIconP.width=scaleHeight(39); orTextIconP.height = scaleHeight(24); orTextIconP.leftMargin = orTextIconP.rightMargin = scaler.scaleIntByHeight(20);


        FrameLayout claim_now_frm = magicBonusDialog.findViewById(R.id.claim_now_frm);
        LinearLayout.LayoutParams claimFrmP = (LinearLayout.LayoutParams) claim_now_frm.getLayoutParams();
        claimFrmP.width=scaler.scaleIntByHeight(166); claimFrmP.height = scaleHeight(76);


        TextView claim_now = magicBonusDialog.findViewById(R.id.claim_now);
        LinearLayout.LayoutParams claimNQP = (LinearLayout.LayoutParams) claim_now.getLayoutParams();
        claimNQP.topMargin = scaleHeight(-15);
        claim_now.setTypeface(AppFonts.typeface);
        claim_now.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));


        LinearLayout claim_price_frm = magicBonusDialog.findViewById(R.id.claim_price_frm);
        LinearLayout.LayoutParams claimPriceFrmP = (LinearLayout.LayoutParams) claim_price_frm.getLayoutParams();
        claimPriceFrmP.width=scaler.scaleIntByHeight(71); claimPriceFrmP.height = scaleHeight(20);


        View claimPriceIcon = magicBonusDialog.findViewById(R.id.chip_icon);
        LinearLayout.LayoutParams claimPriceIconP = (LinearLayout.LayoutParams) claimPriceIcon.getLayoutParams();
        claimPriceIconP.width=scaleHeight(17); claimPriceIconP.height = scaleHeight(18);


        TextView claim_chip = magicBonusDialog.findViewById(R.id.claim_chip);
        LinearLayout.LayoutParams claimChipP = (LinearLayout.LayoutParams) claim_chip.getLayoutParams();
        claimChipP.leftMargin = scaler.scaleIntByHeight(-4);
        claim_chip.setTypeface(AppFonts.typeface);
        claim_chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16));

        contentLinear = magicBonusDialog.findViewById(R.id.time_lin);
        RelativeLayout.LayoutParams contentLinearP = (RelativeLayout.LayoutParams) contentLinear.getLayoutParams();
        contentLinearP.height=scaleHeight(76); contentLinearP.width = scaler.scaleIntByHeight(166); contentLinearP.bottomMargin = scaleHeight(20);


        ImageView timeIcon = magicBonusDialog.findViewById(R.id.time_icon);
        LinearLayout.LayoutParams timeIconP = (LinearLayout.LayoutParams) timeIcon.getLayoutParams();
        timeIconP.width=scaleHeight(30); timeIconP.height = scaleHeight(33);
        timeIconP.leftMargin = scaler.scaleIntByHeight(20); timeIconP.bottomMargin = scaleHeight(5);


        timerText = magicBonusDialog.findViewById(R.id.timer_txt);
        LinearLayout.LayoutParams timePara = (LinearLayout.LayoutParams) timerText.getLayoutParams();
        timePara.leftMargin = scaler.scaleIntByHeight(-15); timerText.setPadding(0,0,0,scaleHeight(5));
        timerText.setTypeface(AppFonts.typeface);
        timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));

        // The claim button shows the gold value of the current box, the one at selectedIndex.
        claim_chip.setText(PrefrenceManager.formatCompact((long) goldValues.get(selectedIndex)));


        // Once claimed, the video and claim buttons and the current tooltip are removed, leaving
        // only the boxes and the close icon.
        buttonLayout.setVisibility(claimed ? View.GONE : View.VISIBLE);
        choiceTexts[selectedIndex].setVisibility(claimed ? View.GONE : View.VISIBLE);

        // Two shared listeners: every part of the video button goes to onWatchVideoClick, and every
        // part of the claim button goes to onClaimRewardClick, so a tap anywhere on either group has the
        // same effect.
        View.OnClickListener onClick = v-> this.onWatchVideoClick(v);
        View.OnClickListener onClick1 = v -> this.onClaimRewardClick(v);

        testLin.setOnClickListener(onClick);
        backgroundIcon.setOnClickListener(onClick);
        watch_video_txt.setOnClickListener(onClick);

        claim_chip.setOnClickListener(onClick1);
        claim_price_frm.setOnClickListener(onClick1);
        claim_now.setOnClickListener(onClick1);
        claim_now_frm.setOnClickListener(onClick1);


        // The shake starts only for an unclaimed bonus, since its end callback would stop it
        // straight away once claimed is true.
        if(!claimed) playShakeAnimation();

        magicBonusDialog.show();
    }

    /**
     * One cycle takes 1400 ms: it rises for 500 ms, tilts right and then left for 200 ms each, and
     * drops back over the last 500 ms. At the end it restarts itself while the bonus popup is open
     * and unclaimed.
     */
    public void playShakeAnimation(){

        // 1. MOVE UP
        AnimationSet set = new AnimationSet(true);
        // A negative y delta moves the icon up by 10 scaled units. slideDown later starts from the
        // same offset and returns to 0.
        TranslateAnimation slideUp = new TranslateAnimation(0, 0, 0, scaleHeight(-10));
        slideUp.setDuration(500);
        slideUp.setInterpolator(new LinearInterpolator());
        slideUp.setFillAfter(false);

        // 2.  MOVE RIGHT (Tilt)
        RotateAnimation rotateRight = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateRight.setDuration(200);
        // The offset delays the tilt until the rise ends at 500 ms. Each tilt pivots on the icon's
        // own centre, 0.5 of its width and height.
        rotateRight.setStartOffset(500);
        rotateRight.setRepeatMode(Animation.REVERSE);
        rotateRight.setInterpolator(new LinearInterpolator());
        rotateRight.setFillAfter(false);


        RotateAnimation rotateLeft = new RotateAnimation(0, -15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateLeft.setDuration(200);
        // Starts at 700 ms, just as the right tilt ends, so the two tilts run one after the other
        // rather than together.
        rotateLeft.setStartOffset(700);
        rotateLeft.setRepeatMode(Animation.REVERSE);
        rotateLeft.setInterpolator(new LinearInterpolator());
        rotateLeft.setFillAfter(false);


        TranslateAnimation slideDown = new TranslateAnimation(0, 0, scaleHeight(-10), 0);
        slideDown.setDuration(500);
        // Starts at 900 ms, after both tilts, so the whole set ends at 900 + 500 = 1400 ms.
        slideDown.setStartOffset(900);
        slideDown.setInterpolator(new LinearInterpolator());
        slideDown.setFillAfter(false);


        // The children are added with their own start offsets, so the order of these calls does
        // not set the timing; the offsets above do.
        set.addAnimation(slideUp);
        set.addAnimation(rotateRight);
        set.addAnimation(rotateLeft);
        set.addAnimation(slideDown);


        // Restarting from onAnimationEnd runs on the UI thread each time and does not build up a
        // call stack. Each cycle builds a new AnimationSet and listener.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // Keep shaking while the dialog is open and the bonus is unclaimed
                if (magicBonusDialog != null && magicBonusDialog.isShowing()&& claimed==false)
                    playShakeAnimation();
            }
        });

        // Uses the backgroundIcon field, so it animates the video icon of the most recently built
        // bonus popup.
        backgroundIcon.startAnimation(set);
    }

    /*
     * Builds the dashboard's offer and weekly-winner popups and runs the animation that sends a
     * floating frame back to its place on the dashboard. animateToDashboard and the Dashboard instance
     * share state: the running animation is kept in dashboard.activeAnimator, so a new call can stop
     * the old one and the listener can clear the slot. showDialog reads the current offer from
     * GameHelper.storeData and the Dashboard's pack details, sizes every view through the scaler,
     * fills in amounts, discount and price, and then shows the dialog. showWeeklyWinnerDialog takes
     * the rank, chips, avatar URL and name from its caller. Each dialog is kept in a public field and
     * checked with isShowing, so repeated calls never stack a second copy.
     */

    /*
     * The methods read activity, scaler, dashboard, animatedFrame and avatarLayout without null
     * checks, so the owner must assign these fields before calling any show or animate method.
     */


    // Moves the animated frame back onto the dashboard and hides it when done.
    public void animateToDashboard() {
        // Stops any animation still running in the shared slot so that two sets never drive the
        // same X, Y and scale properties at once. The cancelled set's listener nulls
        // activeAnimator here, before the new set is stored below, so the new reference is not
        // wiped.
        Animator anim = dashboard.activeAnimator;
        if (anim != null) {
            anim.cancel();
        }

        AnimatorSet set = new AnimatorSet();

        // Targets are absolute values, so the frame starts from wherever it is now, even halfway
        // through a cancelled animation, and ends exactly at hitRect's left and top.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(
                animatedFrame,
                View.X,
                dashboard.hitRect.left
        );

        ObjectAnimator moveY = ObjectAnimator.ofFloat(
                animatedFrame,
                View.Y,
                dashboard.hitRect.top
        );

        // Both axes use the same zoomScale, so the frame scales evenly; for example, a zoomScale
        // of 0.5 halves its drawn width and height around its pivot.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                animatedFrame,
                View.SCALE_X,
                dashboard.zoomScale
        );

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                animatedFrame,
                View.SCALE_Y,
                dashboard.zoomScale
        );

        // The four animators run together, so position and size reach their targets at the same
        // moment.
        set.play(moveX)
                .with(moveY)
                .with(scaleX)
                .with(scaleY);

        set.setDuration(dashboard.animDuration);
        set.setInterpolator(new DecelerateInterpolator());

        // The same cleanup is repeated in onAnimationCancel. On cancel Android calls
        // onAnimationCancel and then onAnimationEnd, so these steps can run twice, which has no
        // extra effect because each one only sets a fixed value.
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                avatarLayout.setVisibility(View.GONE);
                animatedFrame.setVisibility(View.INVISIBLE);
                dashboard.activeAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                avatarLayout.setVisibility(View.GONE);
                animatedFrame.setVisibility(View.INVISIBLE);
                dashboard.activeAnimator = null;
            }

        });

        set.start();
        // Stored after start so that the next call can find and cancel this set; the listener
        // clears the slot when the set ends.
        dashboard.activeAnimator = set;
    }


    // Shows the store offer dialog when offer data is available and it is not already showing.
    public void showDialog() {

        // Does nothing when no offer data has been loaded yet, or when the dialog from an earlier
        // call is still on screen.
        if (GameHelper.storeData == null ||
                (miniGameDialog != null && miniGameDialog.isShowing())) {
            return;
        }

        miniGameDialog = new Dialog(activity, R.style.DailogTheme);
        miniGameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        miniGameDialog.setContentView(R.layout.offer_popup_dash);
        // Not cancelable, so the back key and outside taps do not close it; the close button's
        // handler is the way out.
        miniGameDialog.setCancelable(false);

        // The window attributes object is changed in place to give the dialog its enter and exit
        // animation style.
        WindowManager.LayoutParams windowAttr = miniGameDialog.getWindow().getAttributes();
        windowAttr.windowAnimations = R.style.PauseDialogAnimation;

        View root = miniGameDialog.findViewById(R.id.main_bg_dash);
        root.setPadding(
                scaler.scaleIntByHeight(40),
                scaleHeight(40),
                scaler.scaleIntByHeight(40),
                scaleHeight(40)
        );
        View background = miniGameDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams) background.getLayoutParams();

        // The "mostsalepack" pack shows three reward boxes and gets an 850-unit background; any
        // other pack name shows two boxes and gets 750.
        backgroundParams.width = scaler.scaleIntByHeight(
                GameHelper.storeData.getPackName().equals("mostsalepack") ? 850 : 750
        );
        backgroundParams.height = scaleHeight(504);

        View txtImg = (ImageView) miniGameDialog.findViewById(R.id.offer_txt);
        FrameLayout.LayoutParams txtParams = (FrameLayout.LayoutParams) txtImg.getLayoutParams();
        txtParams.width = scaler.scaleIntByHeight(481);
        txtParams.height = scaleHeight(39);
        txtParams.bottomMargin = scaleHeight(10);

        View closeBtn = (ImageView) miniGameDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeBtn.getLayoutParams();

        // The chained assignment makes the close button square; the negative top and right margins
        // push it past the background's corner.
        closeParams.height = closeParams.width = scaleHeight(78);
        closeParams.topMargin = scaleHeight(-20);
        closeParams.rightMargin = scaler.scaleIntByHeight(-35);

        closeBtn.setOnClickListener(v -> onResultClose(v));

        // One slot per reward box. Index i maps to the views whose names end in i + 1; for
        // example, i = 0 uses league_box1, normal_txt1, gold_icon1 and prem_txt1.
        LinearLayout[] linList =
                new LinearLayout[3];

        TextView[] normalTxtList =
                new TextView[3];

        TextView[] premTxtList =
                new TextView[3];

        ImageView[] goldImgList =
                new ImageView[3];

        for (int i = 0; i < 3; i++) {

            // Views are found by names built at runtime, so offer_popup_dash must define every
            // name with suffixes 1 to 3. getIdentifier returns 0 for an unknown name, and the
            // getLayoutParams call that follows would then fail on null.
            linList[i] =
                    (LinearLayout) miniGameDialog.findViewById(
                            activity.getResources().getIdentifier(
                                    "league_box" + (i + 1),
                                    "id",
                                    activity.getPackageName()
                            )
                    );

            LinearLayout.LayoutParams boxParams =
                    (LinearLayout.LayoutParams) linList[i].getLayoutParams();

            boxParams.width = scaler.scaleIntByHeight(180);
            boxParams.height = scaleHeight(262);
            boxParams.topMargin = scaleHeight(10);

            View linearWrapper =
                    miniGameDialog.findViewById(
                            activity.getResources().getIdentifier(
                                    "linear" + (i + 1),
                                    "id",
                                    activity.getPackageName()
                            )
                    );

            LinearLayout.LayoutParams wrapperParams =
                    (LinearLayout.LayoutParams) linearWrapper.getLayoutParams();

            wrapperParams.topMargin = scaleHeight(4);

            View goldShopImg =
                    miniGameDialog.findViewById(
                            activity.getResources().getIdentifier(
                                    "normal_gold_img" + (i + 1),
                                    "id",
                                    activity.getPackageName()
                            )
                    );

            LinearLayout.LayoutParams goldShopParams =
                    (LinearLayout.LayoutParams) goldShopImg.getLayoutParams();

            // The first box's small gold icon is 32 by 34 design units; the other two are 38 by
            // 28.
            goldShopParams.width =
                    scaleHeight(i == 0 ? 32 : 38);

            goldShopParams.height =
                    scaleHeight(i == 0 ? 34 : 28);

            normalTxtList[i] =
                    (TextView) miniGameDialog.findViewById(
                            activity.getResources().getIdentifier(
                                    "normal_txt" + (i + 1),
                                    "id",
                                    activity.getPackageName()
                            )
                    );

            LinearLayout.LayoutParams goldTxtParams =
                    (LinearLayout.LayoutParams) normalTxtList[i].getLayoutParams();

            goldTxtParams.leftMargin =
                    scaler.scaleIntByHeight(5);

            // Sizes are given in raw pixels, so the user's font-scale setting does not enlarge the
            // already scaled value.
            normalTxtList[i].setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    scaler.scaleByDisplayX(28)
            );

            normalTxtList[i].setTypeface(AppFonts.typeface);

            normalTxtList[i].setPadding(
                    0,
                    0,
                    0,
                    scaleHeight(5)
            );

            goldImgList[i] =
                    (ImageView) miniGameDialog.findViewById(
                            activity.getResources().getIdentifier(
                                    "gold_icon" + (i + 1),
                                    "id",
                                    activity.getPackageName()
                            )
                    );

            LinearLayout.LayoutParams goldImgParams =
                    (LinearLayout.LayoutParams) goldImgList[i].getLayoutParams();

            goldImgParams.width =
                    scaler.scaleIntByHeight(181);

            goldImgParams.height =
                    scaleHeight(142);

            goldImgParams.bottomMargin =
                    scaleHeight(15);

            premTxtList[i] =
                    (TextView) miniGameDialog.findViewById(
                            activity.getResources().getIdentifier(
                                    "prem_txt" + (i + 1),
                                    "id",
                                    activity.getPackageName()
                            )
                    );

            premTxtList[i].setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    scaler.scaleByDisplayX(34)
            );

            premTxtList[i].setTypeface(AppFonts.typeface);

            View crossLine =
                    miniGameDialog.findViewById(
                            activity.getResources().getIdentifier(
                                    "cross_line" + (i + 1),
                                    "id",
                                    activity.getPackageName()
                            )
                    );

            RelativeLayout.LayoutParams crossParams =
                    (RelativeLayout.LayoutParams) crossLine.getLayoutParams();

            crossParams.width =
                    scaler.scaleIntByHeight(92);

            crossParams.height =
                    scaleHeight(18);
        }

        // plus_icon is always shown; plus_icon1 is hidden further down, together with the third
        // box, for packs other than mostsalepack.
        View plusView = miniGameDialog.findViewById(R.id.plus_icon);
        LinearLayout.LayoutParams plusParams = (LinearLayout.LayoutParams) plusView.getLayoutParams();
        plusParams.width = plusParams.height = scaleHeight(38);
        plusParams.leftMargin = plusParams.rightMargin = scaler.scaleIntByHeight(30);

        View plusView1 = miniGameDialog.findViewById(R.id.plus_icon1);
        LinearLayout.LayoutParams plusParams1 = (LinearLayout.LayoutParams) plusView1.getLayoutParams();
        plusParams1.width = plusParams1.height = scaleHeight(38);
        plusParams1.leftMargin = plusParams1.rightMargin = scaler.scaleIntByHeight(30);

        LinearLayout discountLin = (LinearLayout) miniGameDialog.findViewById(R.id.discount);
        LinearLayout.LayoutParams discountLinParams = (LinearLayout.LayoutParams) discountLin.getLayoutParams();
        discountLinParams.topMargin = scaleHeight(20);

        // The three discount texts share margin, font and padding; only discount2 is larger (32
        // instead of 28) and has its text set here.
        TextView discount1 = (TextView) miniGameDialog.findViewById(R.id.discount1);
        LinearLayout.LayoutParams discount1Params = (LinearLayout.LayoutParams) discount1.getLayoutParams();
        discount1Params.leftMargin = scaler.scaleIntByHeight(5);
        discount1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        discount1.setTypeface(AppFonts.typeface);
        discount1.setPadding(0, 0, 0, scaleHeight(5));

        TextView discount2 = (TextView) miniGameDialog.findViewById(R.id.discount2);
        LinearLayout.LayoutParams discount2Params = (LinearLayout.LayoutParams) discount2.getLayoutParams();
        discount2Params.leftMargin = scaler.scaleIntByHeight(5);
        discount2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        discount2.setTypeface(AppFonts.typeface);
        discount2.setPadding(0, 0, 0, scaleHeight(5));

        TextView discount3 = (TextView) miniGameDialog.findViewById(R.id.discount3);
        LinearLayout.LayoutParams discount3Params = (LinearLayout.LayoutParams) discount3.getLayoutParams();
        discount3Params.leftMargin = scaler.scaleIntByHeight(5);
        discount3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        discount3.setTypeface(AppFonts.typeface);
        discount3.setPadding(0, 0, 0, scaleHeight(5));

        // The negative bottom margin pulls the button row 15 scaled units past the bottom edge of
        // its container.
        View buttonLinear = miniGameDialog.findViewById(R.id.button_linear);
        LinearLayout.LayoutParams buttonLinearParams = (LinearLayout.LayoutParams) buttonLinear.getLayoutParams();
        buttonLinearParams.topMargin = scaleHeight(15);
        buttonLinearParams.bottomMargin = scaleHeight(-15);

        TextView buyTxt = (TextView) miniGameDialog.findViewById(R.id.buy_txt);
        buyTxt.setTypeface(AppFonts.typeface);
        buyTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36));
        buyTxt.setPadding(0, 0, 0, scaleHeight(12));

        TextView buyBtn = (TextView) miniGameDialog.findViewById(R.id.buy_btn);
        LinearLayout.LayoutParams buyBtnParams = (LinearLayout.LayoutParams) buyBtn.getLayoutParams();
        buyBtnParams.width = scaler.scaleIntByHeight(160);
        buyBtnParams.height = scaleHeight(76);
        buyBtnParams.leftMargin = scaler.scaleIntByHeight(15);
        buyBtn.setTypeface(AppFonts.typeface);
        buyBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36));
        buyBtn.setPadding(0, 0, 0, scaleHeight(12));

        // The headline image follows the same pack-name rule as the background width and the third
        // box.
        txtImg.setBackgroundResource(GameHelper.storeData.getPackName().equals("mostsalepack") ? R.drawable.dash_offer_txt : R.drawable.dash_offer_ten_txy);

        // Amounts are shown in compact form through formatCompact. The third amount is forced to 0
        // when the pack is not mostsalepack, and its box is GONE in that case anyway.
        normalTxtList[0].setText(PrefrenceManager.formatCompact(GameHelper.storeData.getGold()));
        normalTxtList[1].setText(PrefrenceManager.formatCompact(GameHelper.storeData.getGems()));
        linList[2].setVisibility(GameHelper.storeData.getPackName().equals("mostsalepack") ? View.VISIBLE : View.GONE);
        normalTxtList[2].setText(PrefrenceManager.formatCompact(GameHelper.storeData.getPackName().equals("mostsalepack") ? GameHelper.storeData.getNotes() : 0));
        miniGameDialog.findViewById(R.id.plus_icon1).setVisibility(GameHelper.storeData.getPackName().equals("mostsalepack") ? View.VISIBLE : View.GONE);

        // The leading space separates this text from its neighbours in the discount row; a
        // discount of 40 is shown as " 40 Off".
        discount2.setText(" "+GameHelper.storeData.getOff() + " Off");
        // At most three premium texts fit because premTxtList has three slots. With fewer, the
        // remaining prem_txt views keep their layout text. Each element is cast to CharSequence,
        // so it must be one.
        for (int i = 0; i < GameHelper.storeData.getPrices().size(); i++) {
            premTxtList[i].setText((CharSequence) GameHelper.storeData.getPrices().get(i));
        }

        // When the dashboard holds pack details, the button shows the text obtained from them;
        // otherwise it falls back to "$ " plus the stored price, for example "$ 4.99".
        ProductDetails details = dashboard.otherPackSkuDetails;
        if (details == null) {
            buyBtn.setText("$ " + GameHelper.storeData.getPrice());
        } else {
            buyBtn.setText(details.getOneTimePurchaseOfferDetails().getFormattedPrice());
        }
        // Tapping the button hands control to onOfferClick, which handles the purchase.
        buyBtn.setOnClickListener(v -> onOfferClick(v));

        // Shown only after every size and text is set, so the enter animation plays on the
        // finished layout.
        miniGameDialog.show();
    }


    /**
     * Shows the winner popup for a rank, chip total, avatar URL and name. It returns early while a
     * previous popup is still showing, and like the offer popup it cannot be dismissed except
     * through its buttons.
     */
    public void showWeeklyWinnerDialog(final int weeklyRank, final long chips, String imageUrl, String userName) {
        if (weeklyWinnerDialog != null && weeklyWinnerDialog.isShowing()) {
            return;
        }

        weeklyWinnerDialog = new Dialog(activity, R.style.DailogTheme);
        weeklyWinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        weeklyWinnerDialog.setContentView(R.layout.weekly_winner_user);
        weeklyWinnerDialog.setCancelable(false);

        WindowManager.LayoutParams windowAttr = weeklyWinnerDialog.getWindow().getAttributes();
        windowAttr.windowAnimations = R.style.PauseDialogAnimation;

        View txtView = weeklyWinnerDialog.findViewById(R.id.txt);
        FrameLayout.LayoutParams txtParams = (FrameLayout.LayoutParams) txtView.getLayoutParams();
        txtParams.width = scaler.scaleIntByHeight(577);
        txtParams.height = scaleHeight(75);
        txtParams.topMargin = scaleHeight(110);

        ImageView glowView = (ImageView) weeklyWinnerDialog.findViewById(R.id.glow);
        FrameLayout.LayoutParams glowParams = (FrameLayout.LayoutParams) glowView.getLayoutParams();
        glowParams.width = scaleHeight(559);
        glowParams.height = scaleHeight(561);
        glowParams.topMargin = scaleHeight(20);

        ImageView closeButton = (ImageView) weeklyWinnerDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = scaleHeight(88);
        closeParams.height = scaleHeight(92);
        closeParams.topMargin = scaleHeight(16);
        closeParams.rightMargin = scaler.scaleIntByHeight(16);

        View userBg = weeklyWinnerDialog.findViewById(R.id.bg_user_frm);
        FrameLayout.LayoutParams userBgParams = (FrameLayout.LayoutParams) userBg.getLayoutParams();
        userBgParams.width = scaleHeight(345);
        userBgParams.height = scaleHeight(261);
        userBgParams.topMargin = scaleHeight(-6);

        CircleImageView userImage = (CircleImageView) weeklyWinnerDialog.findViewById(R.id.user_img);
        FrameLayout.LayoutParams userImageParams = (FrameLayout.LayoutParams) userImage.getLayoutParams();
        // Width and height get the same value, so the circular avatar stays round.
        userImageParams.width = userImageParams.height = scaleHeight(240);
        userImageParams.bottomMargin = scaleHeight(4);

        View stage = weeklyWinnerDialog.findViewById(R.id.stage);
        FrameLayout.LayoutParams stageParams = (FrameLayout.LayoutParams) stage.getLayoutParams();
        stageParams.width = scaleHeight(365);
        stageParams.height = scaleHeight(239);
        stageParams.topMargin = scaleHeight(180);

        View userFrame = weeklyWinnerDialog.findViewById(R.id.user_frm);
        FrameLayout.LayoutParams userFrameParams = (FrameLayout.LayoutParams) userFrame.getLayoutParams();
        userFrameParams.rightMargin = scaler.scaleIntByHeight(60);
        userFrameParams.width = scaler.scaleIntByHeight(316);
        userFrameParams.height = scaleHeight(168);

        TextView nameText = (TextView) weeklyWinnerDialog.findViewById(R.id.txt_name);
        FrameLayout.LayoutParams nameTextParams = (FrameLayout.LayoutParams) nameText.getLayoutParams();
        nameTextParams.leftMargin = scaler.scaleIntByHeight(16);
        nameTextParams.topMargin = scaleHeight(16);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40));
        nameText.setTypeface(AppFonts.typeface);

        ImageView cupView = (ImageView) weeklyWinnerDialog.findViewById(R.id.imgcup);
        FrameLayout.LayoutParams cupParams = (FrameLayout.LayoutParams) cupView.getLayoutParams();
        cupParams.rightMargin = scaler.scaleIntByHeight(140);
        cupParams.height = scaleHeight(149);
        cupParams.width = scaler.scaleIntByHeight(117);

        // Only ranks 1 to 3 have cup images; any other rank leaves the cup view without a
        // background from this method.
        switch (weeklyRank) {
            case 1:
                cupView.setBackgroundResource(R.drawable.weekly_cup1);
                break;
            case 2:
                cupView.setBackgroundResource(R.drawable.weekly_cup2);
                break;
            case 3:
                cupView.setBackgroundResource(R.drawable.weekly_cup3);
                break;
        }

        ImageView shareButton = (ImageView) weeklyWinnerDialog.findViewById(R.id.share_on_fb);
        FrameLayout.LayoutParams shareParams = (FrameLayout.LayoutParams) shareButton.getLayoutParams();
        shareParams.width = scaler.scaleIntByHeight(258);
        shareParams.height = scaleHeight(118);
        shareParams.bottomMargin = scaleHeight(120);
        shareParams.rightMargin = scaler.scaleIntByHeight(80);

        View chipsIcon = weeklyWinnerDialog.findViewById(R.id.chips_icon);
        LinearLayout.LayoutParams chipsIconParams = (LinearLayout.LayoutParams) chipsIcon.getLayoutParams();
        chipsIconParams.width = scaleHeight(54);
        chipsIconParams.height = scaleHeight(60);

        TextView chipsCount = (TextView) weeklyWinnerDialog.findViewById(R.id.user_chips);
        chipsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(38));
        chipsCount.setTypeface(AppFonts.typeface);

        // The close button goes to onPopupClose; nothing else here dismisses the dialog, because
        // setCancelable(false) was set above.
        closeButton.setOnClickListener(v -> onPopupClose(v));

        // chips is captured by the lambda, so the share handler receives the same amount that
        // chipsCount displays.
        shareButton.setOnClickListener(v -> onTimerClick(chips, v));

        chipsCount.setText(PrefrenceManager.formatCompact(chips));
        nameText.setText(userName);

        // Glide loads asynchronously and ties the request to the activity's lifecycle, so the
        // avatar can appear after the dialog is already on screen.
        Glide.with(activity).load(imageUrl).into(userImage);

        weeklyWinnerDialog.show();
    }


    static void onChestClicked(android.view.View v) {
    }

    // Handlers written in DashboardHelper that the dialogs above wire up.
    abstract void onRewardCardClicked(ImageView cardImage, FrameLayout cardFrame, ImageView mod_image23, FrameLayout promoLayout, ImageView mod_image, ImageView coupons_big, TextView text_coupon_limit, TextView text_lc, View view);
    abstract void startAutoSpinTimer();
    abstract void onUpdateDialogAction(String message, String title, View v);
    abstract void onIntroConfirmed(String title, View v);
    abstract void onFeedbackClosed(View v);
    abstract void hideLayout(FrameLayout layout, View view);
    abstract void hideCouponLayout(View v);
    abstract void onRewardDialogClosed(View v);
    abstract void showRecycler(RecyclerView rules, FrameLayout rulesFrame, View v);
    abstract void onLaboratoryClicked(View v);
    abstract void onCouponApplyClicked(View v);
    abstract void rotateImage(ImageView imageView);
    abstract void hideDialogLayout(FrameLayout popupFrame, View v);
    abstract void onRewardCollectClick(int amount, View view);
    abstract void onRewardClaimClick(int amount, View view);
    abstract void onVideoRewardCloseClick(View view);
    abstract void onWatchVideoClick(View view);
    abstract void onClaimRewardClick(View view);
    abstract boolean onFeedbackSubmit(EditText messageInput, EditText emailInput, String reportType, TextView textView, int actionId, KeyEvent event);
    abstract void submitFeedback(EditText messageInput, EditText emailInput, String reportType, View view);
    abstract void onSettingsClose(View view);
    abstract void onResultClose(View view);
    abstract void onGemsAction(int mode, Activity activityTarget, View view);
    abstract void onOfferClick(View view);
    abstract void onGiftCancel(View view);
    abstract void onPopupClose(View view);
    abstract void onTimerClick(long timeSaved, View view);
    abstract void onSpinClicked(View view);
    abstract void onMiniGameClicked(View view);
    abstract void onMiniGameDismiss(View view);
    abstract void zoomMinigameReward(View sourceView, View overlayTargetView);
    abstract void hideRevealedLayout(FrameLayout layout, final ImageView frontView, final View viewToShow);
    abstract void scheduleReveal(FrameLayout rewardContainer, ImageView[] cardFrames, ImageView[] cards, TextView[] prizeAmounts, ImageView leftBadge, ImageView rightBadge, ImageView confetti, ImageView animation, TextView overlay, View animatedOverlay);
    abstract void resetGame(FrameLayout rewardContainer, final ImageView introAnimation, TextView introOverlay, ImageView confetti, View animatedOverlay);
    abstract void openHouseOfLuck(View v);
    public abstract void showCountdown(long seconds, TextView countdownTxt);
    abstract void onCloseClicked(View v);
    abstract int scaleHeight(int value);
}
