/*
 * Drives the league lobby screen. setLeagueData turns a JSON object into offers, leaderboard rows,
 * rules, game settings and the user's multiplier state, and most other methods read the fields it
 * fills. Events posted to the static uiHandler reach handleMessage, which updates currencies,
 * shows purchase results, opens the matchmaking overlay and reloads league data. Taps either send
 * a league game request through EventSender, open the exit, rejoin or offer dialogs, or launch a
 * Play Billing flow using product details that queryProductDetails fetches asynchronously. Delayed
 * work is posted on uiHandler, so initHandler must run before setLeagueData, and finish nulls the
 * handler to stop those loops.
 */
package com.drarirel.mindi.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.LeaderBoardModel;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.model.userData;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.EventBackgroundMusic;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.RoundedImageView;
import com.drarirel.mindi.util.SoundManager;

import app.adapter.LeagueInfoAdapter;
import app.socket.BoosterDialog;
import app.socket.EventSender;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the lobby's fixed buttons. Dialog buttons get lambdas that
 * forward to the private on* handlers instead, so onClick only sees ids from the activity layout.
 */
public class LeagueMaster extends Activity implements View.OnClickListener {
    /**
     * Static so other code can post events here. onResume and onPause publish it as
     * GameHelper.gameHandler, and finish clears it to null. Every delayed loop in this class
     * checks it for null before posting, so clearing it ends the dot loop and the delayed
     * multiplier work.
     */
    public static Handler uiHandler;
    /**
     * Read from leagueinfo.newamazoncard in setLeagueData. When it is 1, the free-play buttons
     * send a play request at once; any other value loads a rewarded video first. It is static, so
     * the last loaded value outlives this screen.
     */
    public static int leagueType;
    /**
     * Static and shared by every alert this screen shows. showAlertDialog returns early while one
     * is on screen, so a second alert is dropped rather than stacked.
     */
    static Dialog alertDialog;
    ImageView videoIcon;
    TextView watchVideoText;
    /**
     * Gold offer sold through the offer popup. Its inapp id drives the single-product price query,
     * and its stored price is the fallback label when Play details are missing.
     */
    StoreData leagueOffer;
    FrameLayout searchingFrame;
    /**
     * Play Billing details for leagueOffer, filled asynchronously by queryProductDetails on the UI
     * thread. It stays null until the query returns a non-empty list, and onBuyOfferClick refuses
     * to launch billing while it is null.
     */
    ProductDetails goldProductDetails;
    /**
     * Sent as the extra value with each purchase tracking event in handleMessage.
     */
    String entryCount;
    /**
     * Debounce stamp used only by the offer-card buy buttons. It is kept apart from lastClickTime,
     * so a recent lobby tap does not block a card purchase and the other way round.
     */
    private long lastAdapterClickTime;
    TextView playFreeCoinText;
    TextView searchingText;
    FrameLayout rewardFrame;
    SoundManager soundManager;
    TextView leaguePointText;
    TextView leagueAmountText;
    LoadingDialog loader;
    /**
     * Rows from the lb array. The rank of the last row decides whether the user's own row is shown
     * under the list.
     */
    ArrayList<LeaderBoardModel> leaderboard;
    /**
     * ttlwg from the league data. It is shown as the gold amount in the exit dialog, and that line
     * is hidden when the value is zero.
     */
    long totalWinGold;
    LeagueInfoAdapter leagueInfoAdapter;
    ArrayList<String> leagueInfo;
    /**
     * Only created for the final hour of the league. Longer remaining times are written once as
     * static text by updateLeagueTimer.
     */
    CountDownTimer countDownTimer;
    /**
     * leaguewin count. Zero makes setLeagueData open the rejoin dialog on load; any other value
     * runs the multiplier animation instead.
     */
    int leagueWins;
    /**
     * counters.tlp. Zero triggers the first-time walkthrough. Below 10, together with a multiplier
     * below 3, it is one of the conditions for offering free video play.
     */
    int tlpCount;
    /**
     * Game settings from leagueinfo.game, echoed back unchanged in every play request sent from
     * this screen.
     */
    int matchSize;
    int deckType;
    /**
     * Current league multiplier from league_muliplier, counted from 1. It is also the number of
     * selected slots showSelectedMultiplier lights, and its value minus 1 indexes the glow that
     * pulses.
     */
    int multiplier;
    /**
     * Previous multiplier stored zero-based (l_league_muliplier minus 1), so it indexes rejoinList
     * and the five slot arrays directly. A stored 3 becomes 2, the third slot.
     */
    int lastMultiplier;
    /**
     * Set by hideSystemUI and zero until then. That keeps onWindowFocusChanged from re-applying
     * flags before onCreate has finished.
     */
    int sdkVersion;
    /**
     * mode string sent with play requests. The first mode label reads Hide when it equals "hide"
     * and Katte for any other value.
     */
    String gameMode;
    /**
     * Points shown in the exit dialog. When its compact form is exactly "0", that line is hidden.
     */
    long rangeWinPoint;
    /**
     * Entry fee from game.nbv. 0 reads as Free to Play on the entry label, and a paid game needs
     * gold strictly greater than twice this value.
     */
    long entryValue;
    long prevEntryValue;
    /**
     * Created fresh in each onResume. It is stopped on pause, when the matchmaking overlay opens,
     * and on two handler codes.
     */
    Intent musicIntent;
    Dialog exitDialog;
    Dialog rejoinDialog;
    /**
     * Cost to keep each multiplier, indexed like the five slots. RejoinModel does not override
     * equals, so indexOf on an entry taken from this list returns that entry's own position.
     */
    ArrayList<RejoinModel> rejoinList;
    /**
     * Bounce slide-in animations for the two matchmaking rows, loaded from resources each time the
     * overlay opens.
     */
    Animation leftAnimation;
    Animation rightAnimation;
    /**
     * Separate debounce stamp for the give-up button of the rejoin dialog, so its taps are not
     * blocked by the keep buttons.
     */
    long lastRejoinClickTime;
    /**
     * Coin label inside the most recently built rejoin dialog.
     */
    TextView dialogCoinValueText;
    public Dialog offerPopup;
    ImageView backButton;
    Dialog goldPurchaseDialog;
    ImageView helpButton;
    TextView playTitleText;
    RecyclerView infoRecycler;
    RelativeLayout leaderRow;
    Dialog offerDialog;
    ImageView leaderboardTitle;
    CircleImageView userImage;
    TextView rankText;
    CircleImageView profileImage;
    TextView playerNameText;
    FrameLayout profileFrame;
    TextView playGameText;
    ImageView shieldIcon;
    TextView userPointText;
    TextView userNameText;
    FrameLayout chestFrame;
    LinearLayout coinBackground;
    FrameLayout myProfileFrame;
    ImageView coinIcon;
    ImageView chestIcon;
    TextView coinValue;
    ImageView myShieldIcon;
    TextView gemsText;
    LinearLayout gameTypeLayout;
    TextView notesText;
    RelativeLayout infoLayout;
    RelativeLayout multiplyLayout;
    TextView timerText;
    RelativeLayout firstInfoLayout;
    FrameLayout playNowFrame;
    TextView playNowText;
    TextView entryChipText;
    TextView tapToContinueText;
    LinearLayout playerChipsLayout;
    /**
     * Gems packs from gemsleagueOffer. The offer dialog reads indices 0 to 2, so it needs at least
     * three entries before it can be opened on the gems tab.
     */
    ArrayList<StoreData> gemsOffers;
    LinearLayout joinPriceLayout;
    RelativeLayout playFreeLayout;
    /**
     * Notes packs from notesleagueOffer, read by index 0 to 2 like the gems list.
     */
    ArrayList<StoreData> notesOffers;
    /**
     * Five multiplier slots. The unselected text, the selected text and the glow of a slot
     * overlap, and the visible one shows the state of that slot.
     */
    MagicTextView[] multiplierTexts = new MagicTextView[5];
    MagicTextView[] selectedMultiplierTexts = new MagicTextView[5];
    ImageView[] multiplierGlows = new ImageView[5];
    /**
     * Four matchmaking seats. Each seat has a real avatar and a copy that trade places while the
     * seat spins.
     */
    TextView[] searchNames = new TextView[4];
    RoundedImageView[] searchImages = new RoundedImageView[4];
    RoundedImageView[] searchCopyImages = new RoundedImageView[4];
    /**
     * Shared scaling helper. Widths in this class mostly go through scaleIntByHeight, and heights
     * go through scaleSize.
     */
    GameHelper scaler = GameHelper.getInstance();
    /**
     * Only two rows hold the four seats; the arrays are filled by the first two iterations of the
     * seat loop in applyLayoutParams.
     */
    RelativeLayout[] searchRows = new RelativeLayout[2];
    LinearLayout[] searchUserFrames = new LinearLayout[2];
    TextView[] modeTexts = new TextView[2];
    /**
     * The user's leaderboard number. 0 also forces the user's own row to be shown.
     */
    int leaderboardRank = 0;
    int heartCount = 0;
    int extraCounter = 0;
    /**
     * Set by handler code 1110. Afterwards, the back button closes the screen directly, code 1112
     * shows the league-over alert, and the exit dialog hides every play option.
     */
    boolean leagueEnded = false;
    /**
     * Four walkthrough steps but only three arrows, so the last step fades in without an arrow.
     */
    FrameLayout[] infoFrames = new FrameLayout[4];
    ImageView[] infoGlows = new ImageView[4];
    ImageView[] infoArrows = new ImageView[3];
    /**
     * Play details matched to offers in offer order. Both lists are empty until the async queries
     * answer, and while empty the cards show the stored prices.
     */
    ArrayList<ProductDetails> gemsProductDetails = new ArrayList<>();
    ArrayList<ProductDetails> notesProductDetails = new ArrayList<>();
    /**
     * True when a free game has to come from a rewarded video (leagueType is not 1) and a video is
     * available. It gates the free-play buttons in the lobby and in the exit dialog.
     */
    boolean showVideoOption = false;
    /**
     * True while the walkthrough steps are fading in. Taps on the walkthrough are ignored until
     * the last step has finished.
     */
    boolean infoAnimating = false;
    /**
     * Counter shared by every seat and advanced on every placeholder swap, so seats spinning side
     * by side show different avatars.
     */
    int searchFrameIndex = 1;
    /**
     * 27 placeholder avatars. animatePlayerJoin picks searchFrameIndex % 16, so it cycles through
     * indices 0 to 15.
     */
    int[] searchAvatarDrawables = {R.drawable.r1, R.drawable.r2, R.drawable.r3, R.drawable.r4, R.drawable.r5,
            R.drawable.r6, R.drawable.r7, R.drawable.r8, R.drawable.r9, R.drawable.r10, R.drawable.r11,
            R.drawable.r12, R.drawable.r13, R.drawable.r14, R.drawable.r15, R.drawable.r16, R.drawable.r17,
            R.drawable.r18, R.drawable.r19, R.drawable.r20, R.drawable.r21, R.drawable.r22, R.drawable.r23,
            R.drawable.r24, R.drawable.r25, R.drawable.r26, R.drawable.r27};
    /**
     * Players known to the matchmaking overlay. Its size stops the dot loop once above 4, and it
     * stops a seat's spin once that seat's index falls below the size.
     */
    ArrayList<userData> joinedPlayers = new ArrayList<>();
    /**
     * Shared 1000 ms debounce stamp. onClick and several dialog buttons compare against it, and
     * some events refresh it so taps right after them are ignored.
     */
    long lastClickTime = 0L;
    /** Immersive system UI flags applied to dialogs. */
    int dialogUiFlags = 4614;
    boolean goldPurchaseShown = false;
    /**
     * 0 shows notes packs, 1 shows gems packs. The card buy buttons read it to choose both the
     * product list and the offer list.
     */
    int selectedOfferTab = 0;
    /**
     * Views of the offer dialog most recently built, rebound each time showOfferDialog runs.
     * selectOfferTab writes prices, images and labels into them.
     */
    TextView[] offerTabs = new TextView[2];
    ImageView[] offerIcons = new ImageView[3];
    ImageView[] offerCurrencyIcons = new ImageView[3];
    TextView[] offerAmountTexts = new TextView[3];
    TextView[] offerPriceButtons = new TextView[3];
    TextView[] offerSaveLabels = new TextView[3];

    /**
     * Repeatedly lifts and wiggles the given view.
     */
    private void shakeView(final View v) {
        // Passing true makes the four parts share the set's interpolator. All parts run inside one
        // set, timed only by their start offsets.
        AnimationSet animationSet = new AnimationSet(true);
        // Lift over 500 ms by 10 units of a 720-high design. On a 1080 px base height this is 1080
        // * -10 / 720 = -15 px.
        Animation anim = new TranslateAnimation(0.0F, 0.0F, 0.0F, GameHelper.baseScreenHeight * -10 / 720);
        anim.setDuration(500L);
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillAfter(false);
        // After the lift, the view tilts 15 degrees around its centre for 200 ms. From 700 ms it
        // tilts the opposite way for another 200 ms.
        Animation anim1 = new RotateAnimation(0.0F, 15.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        anim1.setDuration(200L);
        anim1.setStartOffset(500L);
        anim1.setRepeatMode(Animation.REVERSE);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.setFillAfter(false);
        Animation anim2 = new RotateAnimation(0.0F, -15.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        anim2.setDuration(200L);
        anim2.setStartOffset(700L);
        anim2.setRepeatMode(Animation.REVERSE);
        anim2.setInterpolator(new LinearInterpolator());
        anim2.setFillAfter(false);
        // From 900 ms the view drops from the lifted offset back to rest in 500 ms, so one full
        // cycle lasts 1400 ms.
        Animation anim3 = new TranslateAnimation(0.0F, 0.0F, GameHelper.baseScreenHeight * -10 / 720, 0.0F);
        anim3.setDuration(500L);
        anim3.setStartOffset(900L);
        anim3.setInterpolator(new LinearInterpolator());
        anim3.setFillAfter(false);
        animationSet.addAnimation(anim);
        animationSet.addAnimation(anim1);
        animationSet.addAnimation(anim2);
        animationSet.addAnimation(anim3);
        // Restarting from onAnimationEnd makes the cycle loop. It keeps going until the view's
        // animation is cleared or replaced by another one.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                shakeView(v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
        v.startAnimation(animationSet);
    }

    /**
     * Scale all static views for current resolution.
     */
    private void applyLayoutParams() {
        // Every size in this method is a design value for a 720 px high screen. Widths mostly go
        // through scaler.scaleIntByHeight and heights through scaleSize (value * baseScreenHeight
        // / 720), so the layout keeps its proportions on any screen height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.header).getLayoutParams();
        params.width = scaler.scaleIntByHeight(334);
        params.height = scaleSize(186);

        ((RelativeLayout.LayoutParams) findViewById(R.id.main_center_frm).getLayoutParams()).topMargin = scaleSize(-20);

        // Views used later are cached in fields here. This method must run before setLeagueData
        // and before any handler code that writes to them.
        backButton = findViewById(R.id.back_btn);
        params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        params.width = params.height = scaleSize(80);
        params.rightMargin = scaler.scaleIntByHeight(10);
        params.topMargin = scaleSize(10);

        helpButton = findViewById(R.id.help_btn);
        params = (RelativeLayout.LayoutParams) helpButton.getLayoutParams();
        params.width = params.height = scaleSize(80);
        params.rightMargin = scaler.scaleIntByHeight(10);
        params.topMargin = scaleSize(10);
        // The help button switches the panel between leaderboard and rules in onClick.
        helpButton.setOnClickListener(this);

        params = (RelativeLayout.LayoutParams) findViewById(R.id.profile_frm).getLayoutParams();
        params.setMargins(scaler.scaleIntByHeight(10), scaleSize(10), scaler.scaleIntByHeight(10), scaleSize(10));

        ((LinearLayout.LayoutParams) findViewById(R.id.ll_frm_profile).getLayoutParams()).topMargin = scaleSize(-8);

        profileFrame = findViewById(R.id.user_img_frm);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) profileFrame.getLayoutParams();
        layoutParams.width = layoutParams.height = scaleSize(106);
        layoutParams.rightMargin = scaler.scaleIntByHeight(12);

        shieldIcon = findViewById(R.id.user_shield);
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) shieldIcon.getLayoutParams();
        frameParams.width = scaleSize(28);
        frameParams.height = scaleSize(30);
        frameParams.bottomMargin = scaleSize(-10);

        profileImage = findViewById(R.id.user_image);
        frameParams = (FrameLayout.LayoutParams) profileImage.getLayoutParams();
        frameParams.width = frameParams.height = scaleSize(100);
        frameParams.bottomMargin = scaleSize(2);

        userNameText = findViewById(R.id.txtUserName);
        // Sizes are set in raw pixels because they are already scaled; a density-based unit would
        // scale them a second time.
        userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        userNameText.setTypeface(AppFonts.typeface);

        coinBackground = findViewById(R.id.imgCoinBg);
        layoutParams = (LinearLayout.LayoutParams) coinBackground.getLayoutParams();
        layoutParams.width = scaler.scaleIntByHeight(120);
        layoutParams.height = scaleSize(44);
        layoutParams.topMargin = scaleSize(8);

        coinIcon = findViewById(R.id.imgCoinIc);
        layoutParams = (LinearLayout.LayoutParams) coinIcon.getLayoutParams();
        layoutParams.width = layoutParams.height = scaleSize(27);
        layoutParams.leftMargin = scaler.scaleIntByHeight(8);
        layoutParams.bottomMargin = scaleSize(4);

        coinValue = findViewById(R.id.txtCoinValue);
        coinValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20.0F));
        coinValue.setTypeface(AppFonts.typeface);

        layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.gems_lin).getLayoutParams();
        layoutParams.width = scaler.scaleIntByHeight(104);
        layoutParams.height = scaleSize(44);
        layoutParams.leftMargin = scaler.scaleIntByHeight(8);
        layoutParams.topMargin = scaleSize(8);

        layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.ic_gems).getLayoutParams();
        layoutParams.width = scaleSize(35);
        layoutParams.height = scaleSize(30);
        layoutParams.leftMargin = scaler.scaleIntByHeight(4);
        layoutParams.topMargin = scaleSize(1);

        gemsText = findViewById(R.id.user_gems);
        gemsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20.0F));
        gemsText.setTypeface(AppFonts.typeface);

        layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.note_lin).getLayoutParams();
        layoutParams.width = scaler.scaleIntByHeight(104);
        layoutParams.height = scaleSize(44);
        layoutParams.leftMargin = scaler.scaleIntByHeight(8);
        layoutParams.topMargin = scaleSize(8);

        layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.ic_note).getLayoutParams();
        layoutParams.width = scaleSize(35);
        layoutParams.height = scaleSize(30);
        layoutParams.leftMargin = scaler.scaleIntByHeight(4);
        layoutParams.topMargin = scaleSize(1);

        notesText = findViewById(R.id.user_note);
        notesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20.0F));
        notesText.setTypeface(AppFonts.typeface);

        infoLayout = findViewById(R.id.info_rel);
        ((RelativeLayout.LayoutParams) infoLayout.getLayoutParams()).rightMargin = scaler.scaleIntByHeight(30);

        params = (RelativeLayout.LayoutParams) findViewById(R.id.bottom_timer_rel).getLayoutParams();
        params.width = scaler.scaleIntByHeight(400);
        params.height = scaleSize(51);

        TextView leaderboardTxt = findViewById(R.id.leaderboard_txt);
        leaderboardTxt.setTypeface(AppFonts.typeface);
        leaderboardTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22.0F));

        params = (RelativeLayout.LayoutParams) findViewById(R.id.timer_icon).getLayoutParams();
        params.width = scaleSize(37);
        params.height = scaleSize(40);
        params.rightMargin = scaler.scaleIntByHeight(4);

        timerText = findViewById(R.id.league_timer);
        ((RelativeLayout.LayoutParams) timerText.getLayoutParams()).rightMargin = scaler.scaleIntByHeight(15);
        timerText.setTypeface(AppFonts.typeface);
        timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26.0F));

        params = (RelativeLayout.LayoutParams) findViewById(R.id.box_rel).getLayoutParams();
        params.width = scaler.scaleIntByHeight(485);
        params.height = scaleSize(545);

        leaderboardTitle = findViewById(R.id.leaderboard_title_txt);
        params = (RelativeLayout.LayoutParams) leaderboardTitle.getLayoutParams();
        params.width = scaler.scaleIntByHeight(328);
        params.height = scaleSize(42);
        params.topMargin = params.bottomMargin = scaleSize(13);

        infoRecycler = findViewById(R.id.info_recycle);
        ((RelativeLayout.LayoutParams) infoRecycler.getLayoutParams()).width = scaler.scaleIntByHeight(455);
        infoRecycler.setPadding(0, scaleSize(10), 0, scaleSize(10));

        playTitleText = findViewById(R.id.txt_25_play);
        params = (RelativeLayout.LayoutParams) playTitleText.getLayoutParams();
        params.width = scaler.scaleIntByHeight(455);
        params.height = scaleSize(474);
        playTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36.0F));
        playTitleText.setTypeface(AppFonts.typeface);

        gameTypeLayout = findViewById(R.id.game_type_lin);
        ((RelativeLayout.LayoutParams) gameTypeLayout.getLayoutParams()).width = scaler.scaleIntByHeight(455);
        gameTypeLayout.setPadding(scaler.scaleIntByHeight(10), scaleSize(10), scaler.scaleIntByHeight(10), scaleSize(10));

        TextView[] tabTitle = new TextView[2];
        // Views whose ids follow a numbered pattern (box1, title1, mode1) are found by name
        // through getIdentifier. Renaming such a layout id breaks the lookup at runtime, not at
        // compile time, and the cast then fails on null.
        for (int i = 0; i < modeTexts.length; i++) {
            layoutParams = (LinearLayout.LayoutParams) findViewById(getResources().getIdentifier("box" + (i + 1), "id", getPackageName())).getLayoutParams();
            layoutParams.width = scaler.scaleIntByHeight(144);
            layoutParams.height = scaleSize(64);
            // The first tab has no left margin, and the second gets 20 units.
            layoutParams.leftMargin = scaler.scaleIntByHeight(i * 20);
            tabTitle[i] = (TextView) findViewById(getResources().getIdentifier("title" + (i + 1), "id", getPackageName()));
            tabTitle[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
            tabTitle[i].setTypeface(AppFonts.typeface);
            modeTexts[i] = (TextView) findViewById(getResources().getIdentifier("mode" + (i + 1), "id", getPackageName()));
            modeTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20.0F));
            modeTexts[i].setTypeface(AppFonts.typeface);
        }

        leaderRow = findViewById(R.id.leader_rel);
        params = (RelativeLayout.LayoutParams) leaderRow.getLayoutParams();
        params.width = scaler.scaleIntByHeight(439);
        params.height = scaleSize(64);
        params.topMargin = params.bottomMargin = scaleSize(4);
        // Hidden until setLeagueData decides whether the user's own rank row is needed.
        leaderRow.setVisibility(View.GONE);

        rankText = findViewById(R.id.rank);
        params = (RelativeLayout.LayoutParams) rankText.getLayoutParams();
        params.width = scaler.scaleIntByHeight(48);
        params.height = scaleSize(30);
        rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(25.0F));
        rankText.setTypeface(AppFonts.typeface);

        chestFrame = findViewById(R.id.chest_frm);
        params = (RelativeLayout.LayoutParams) chestFrame.getLayoutParams();
        params.width = scaleSize(73);
        params.height = scaleSize(53);

        chestIcon = findViewById(R.id.chest);
        frameParams = (FrameLayout.LayoutParams) chestIcon.getLayoutParams();
        frameParams.width = scaler.scaleIntByHeight(50);
        frameParams.height = scaleSize(47);

        myProfileFrame = findViewById(R.id.user_img_frm_me);
        layoutParams = (LinearLayout.LayoutParams) myProfileFrame.getLayoutParams();
        layoutParams.width = layoutParams.height = scaleSize(58);
        layoutParams.leftMargin = scaler.scaleIntByHeight(10);

        myShieldIcon = findViewById(R.id.user_shield_me);
        frameParams = (FrameLayout.LayoutParams) myShieldIcon.getLayoutParams();
        frameParams.width = scaleSize(14);
        frameParams.height = scaleSize(16);

        userImage = findViewById(R.id.user_img);
        frameParams = (FrameLayout.LayoutParams) userImage.getLayoutParams();
        frameParams.width = frameParams.height = scaleSize(54);

        playerNameText = findViewById(R.id.player_name);
        ((RelativeLayout.LayoutParams) playerNameText.getLayoutParams()).leftMargin = scaler.scaleIntByHeight(6);
        playerNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        playerNameText.setTypeface(AppFonts.typeface);

        layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.play_game_img).getLayoutParams();
        layoutParams.width = scaler.scaleIntByHeight(28);
        layoutParams.height = scaleSize(18);

        playGameText = findViewById(R.id.play_game);
        ((LinearLayout.LayoutParams) playGameText.getLayoutParams()).leftMargin = scaler.scaleIntByHeight(6);
        playGameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        playGameText.setTypeface(AppFonts.typeface);

        ((RelativeLayout.LayoutParams) findViewById(R.id.player_point_lin).getLayoutParams()).width = scaler.scaleIntByHeight(110);

        TextView playerPointTxt = findViewById(R.id.point_txt);
        playerPointTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16.0F));
        playerPointTxt.setTypeface(AppFonts.typeface);

        userPointText = findViewById(R.id.user_point);
        userPointText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        userPointText.setTypeface(AppFonts.typeface);

        multiplyLayout = findViewById(R.id.multiply_rel);
        ((RelativeLayout.LayoutParams) multiplyLayout.getLayoutParams()).rightMargin = scaler.scaleIntByHeight(20);

        // Sizes all five multiplier slots: the unselected text, the selected text and the glow
        // behind them.
        for (int i = 0; i < multiplierTexts.length; i++) {
            multiplierTexts[i] = (MagicTextView) findViewById(getResources().getIdentifier("multiplier" + (i + 1), "id", getPackageName()));
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) multiplierTexts[i].getLayoutParams();
            params1.width = scaler.scaleIntByHeight(149);
            params1.height = scaleSize(170);
            multiplierTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(60.0F));
            multiplierTexts[i].setTypeface(AppFonts.secondary);
            selectedMultiplierTexts[i] = (MagicTextView) findViewById(getResources().getIdentifier("select_multiplayer" + (i + 1), "id", getPackageName()));
            FrameLayout.LayoutParams lpSel = (FrameLayout.LayoutParams) selectedMultiplierTexts[i].getLayoutParams();
            lpSel.width = scaler.scaleIntByHeight(149);
            lpSel.height = scaleSize(170);
            // Index 0 is made visible on every pass, so only the first slot starts out selected.
            // The others wait for the multiplier animation or showSelectedMultiplier.
            selectedMultiplierTexts[0].setVisibility(View.VISIBLE);
            selectedMultiplierTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(60.0F));
            selectedMultiplierTexts[i].setTypeface(AppFonts.secondary);
            multiplierGlows[i] = (ImageView) findViewById(getResources().getIdentifier("glow_multiplier" + (i + 1), "id", getPackageName()));
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) multiplierGlows[i].getLayoutParams();
            // Glow width differs at the ends: 197 for the first slot, 193 for the last, 196 for
            // the three in between.
            layoutParams1.width = scaler.scaleIntByHeight(i == 0 ? 197 : i == multiplierGlows.length - 1 ? 193 : 196);
            layoutParams1.height = scaleSize(220);
        }
        params = (RelativeLayout.LayoutParams) findViewById(R.id.multiplier_lin).getLayoutParams();
        params.width = scaler.scaleIntByHeight(645);
        params.height = scaleSize(186);
        params.topMargin = scaleSize(24);
        findViewById(R.id.multiplier_lin).setPadding(scaler.scaleIntByHeight(22), 0, scaler.scaleIntByHeight(22), 0);

        TextView lossingChips = findViewById(R.id.lossing_chips);
        ((RelativeLayout.LayoutParams) lossingChips.getLayoutParams()).topMargin = scaleSize(20);
        lossingChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        lossingChips.setTypeface(AppFonts.typeface);

        TextView increaseMultiplier = findViewById(R.id.increase_multiplier);
        ((RelativeLayout.LayoutParams) increaseMultiplier.getLayoutParams()).topMargin = scaleSize(8);
        increaseMultiplier.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26.0F));
        increaseMultiplier.setTypeface(AppFonts.typeface);

        playNowFrame = findViewById(R.id.play_now_frm);
        layoutParams = (LinearLayout.LayoutParams) playNowFrame.getLayoutParams();
        layoutParams.width = scaler.scaleIntByHeight(200);
        layoutParams.height = scaleSize(88);
        layoutParams.topMargin = scaleSize(16);
        // Paid play entry point. Its click goes through the gold check in onClick.
        playNowFrame.setOnClickListener(this);

        playNowText = findViewById(R.id.play_now);
        playNowText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26.0F));
        playNowText.setTypeface(AppFonts.typeface);

        joinPriceLayout = findViewById(R.id.join_price_frm);
        layoutParams = (LinearLayout.LayoutParams) joinPriceLayout.getLayoutParams();
        layoutParams.width = scaler.scaleIntByHeight(80);
        layoutParams.height = scaleSize(23);
        layoutParams.topMargin = scaleSize(4);

        playerChipsLayout = findViewById(R.id.player_chips_lin);
        ((FrameLayout.LayoutParams) playerChipsLayout.getLayoutParams()).topMargin = scaleSize(-8);

        layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.chip_icon).getLayoutParams();
        layoutParams.width = scaleSize(22);
        layoutParams.height = scaleSize(23);

        entryChipText = findViewById(R.id.entry_chip);
        ((LinearLayout.LayoutParams) entryChipText.getLayoutParams()).leftMargin = scaler.scaleIntByHeight(-4);
        entryChipText.setTypeface(AppFonts.typeface);
        entryChipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16.0F));

        playFreeLayout = findViewById(R.id.play_free);
        layoutParams = (LinearLayout.LayoutParams) playFreeLayout.getLayoutParams();
        layoutParams.width = scaler.scaleIntByHeight(250);
        layoutParams.height = scaleSize(88);
        layoutParams.topMargin = scaleSize(16);

        videoIcon = findViewById(R.id.video_icon);
        params = (RelativeLayout.LayoutParams) videoIcon.getLayoutParams();
        params.width = scaler.scaleIntByHeight(73);
        params.height = scaleSize(79);

        watchVideoText = findViewById(R.id.watch_video_txt);
        ((RelativeLayout.LayoutParams) watchVideoText.getLayoutParams()).leftMargin = scaler.scaleIntByHeight(-4);
        watchVideoText.setPadding(0, 0, 0, scaleSize(10));
        watchVideoText.setTypeface(AppFonts.typeface);
        watchVideoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));

        layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.or_txt_play).getLayoutParams();
        layoutParams.width = scaler.scaleIntByHeight(47);
        layoutParams.height = scaleSize(27);
        layoutParams.leftMargin = layoutParams.rightMargin = scaler.scaleIntByHeight(20);

        playFreeLayout.setOnClickListener(this);
        videoIcon.setOnClickListener(this);
        watchVideoText.setOnClickListener(this);

        playFreeCoinText = findViewById(R.id.play_free_c);
        layoutParams = (LinearLayout.LayoutParams) playFreeCoinText.getLayoutParams();
        layoutParams.width = scaler.scaleIntByHeight(250);
        layoutParams.height = scaleSize(86);
        layoutParams.topMargin = scaleSize(16);
        playFreeCoinText.setPadding(0, 0, 0, scaleSize(10));
        playFreeCoinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        playFreeCoinText.setTypeface(AppFonts.typeface);
        playFreeCoinText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchingFrame = findViewById(R.id.searching_frm);
        searchingFrame.setVisibility(View.GONE);
        // A listener with no body still makes the overlay clickable. The overlay then consumes
        // taps, so lobby views underneath cannot be pressed during matchmaking.
        searchingFrame.setOnClickListener(v -> onNoOpClick(v));

        // Four seats but two rows. Only the first two passes also size the rows and the name
        // frames; the left row is padded on its left and the right row on its right.
        for (int i = 0; i < searchNames.length; i++) {
            if (i < 2) {
                searchRows[i] = (RelativeLayout) findViewById(getResources().getIdentifier("search_row" + (i + 1), "id", getPackageName()));
                LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) searchRows[i].getLayoutParams();
                rowParams.width = scaler.scaleIntByHeight(583);
                rowParams.height = scaleSize(317);
                searchRows[i].setPadding(scaler.scaleIntByHeight(i == 0 ? 30 : 0), 0, scaler.scaleIntByHeight(i == 0 ? 0 : 30), 0);
                searchUserFrames[i] = (LinearLayout) findViewById(getResources().getIdentifier("search_username_frm" + (i + 1), "id", getPackageName()));
                LinearLayout.LayoutParams userFrameParams = (LinearLayout.LayoutParams) searchUserFrames[i].getLayoutParams();
                userFrameParams.width = scaler.scaleIntByHeight(384);
                userFrameParams.height = scaleSize(64);
                userFrameParams.topMargin = scaleSize(8);
                userFrameParams.bottomMargin = scaleSize(20);
            }
            layoutParams = (LinearLayout.LayoutParams) findViewById(getResources().getIdentifier("frm_img" + (i + 1), "id", getPackageName())).getLayoutParams();
            layoutParams.width = layoutParams.height = scaleSize(174);

            // Only the second seat's image frame gets inner padding.
            findViewById(getResources().getIdentifier("frm_img" + (i + 1), "id", getPackageName())).setPadding(scaler.scaleIntByHeight(i == 1 ? 4 : 0), scaleSize(i == 1 ? 4 : 0), scaler.scaleIntByHeight(i == 1 ? 4 : 0), scaleSize(i == 1 ? 4 : 0));
            searchNames[i] = (TextView) findViewById(getResources().getIdentifier("txt_search_name" + (i + 1), "id", getPackageName()));
            searchNames[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28.0F));
            searchNames[i].setTypeface(AppFonts.typeface);
            searchImages[i] = (RoundedImageView) findViewById(getResources().getIdentifier("circle_img" + (i + 1), "id", getPackageName()));
            frameParams = (FrameLayout.LayoutParams) searchImages[i].getLayoutParams();
            frameParams.width = frameParams.height = scaleSize(160);
            // The real avatar and its copy are rounded the same way because they trade places
            // during the spin.
            searchImages[i].setCornerRadius(scaleSize(22));

            searchCopyImages[i] = (RoundedImageView) findViewById(getResources().getIdentifier("circle_copy_img" + (i + 1), "id", getPackageName()));
            frameParams = (FrameLayout.LayoutParams) searchCopyImages[i].getLayoutParams();
            frameParams.width = frameParams.height = scaleSize(160);
            searchCopyImages[i].setCornerRadius(scaleSize(22));
        }
        frameParams = (FrameLayout.LayoutParams) findViewById(R.id.vs_lin).getLayoutParams();
        frameParams.width = scaler.scaleIntByHeight(320);
        frameParams.height = scaleSize(277);
        frameParams.bottomMargin = scaleSize(16);

        searchingText = findViewById(R.id.searching_txt);
        params = (RelativeLayout.LayoutParams) searchingText.getLayoutParams();
        params.width = scaler.scaleIntByHeight(260);
        params.topMargin = scaleSize(24);
        searchingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28.0F));
        searchingText.setTypeface(AppFonts.typeface);

        params = (RelativeLayout.LayoutParams) findViewById(R.id.vs_txt).getLayoutParams();
        params.width = scaler.scaleIntByHeight(208);
        params.height = scaleSize(133);
        params.topMargin = scaleSize(30);
        // These coin views reach onClick, where no case matches their ids, so a tap only plays the
        // click sound.
        coinBackground.setOnClickListener(this);
        coinIcon.setOnClickListener(this);
        coinValue.setOnClickListener(this);
        firstInfoLayout = findViewById(R.id.info_first);
        firstInfoLayout.setVisibility(View.GONE);
        params = (RelativeLayout.LayoutParams) findViewById(R.id.info_lin).getLayoutParams();
        params.leftMargin = scaler.scaleIntByHeight(40);
        params.topMargin = scaleSize(80);

        // Four walkthrough steps start INVISIBLE rather than GONE, so they keep their place in the
        // layout while they fade in one by one.
        for (int i = 0; i < infoFrames.length; i++) {
            infoFrames[i] = (FrameLayout) findViewById(getResources().getIdentifier("info" + (i + 1), "id", getPackageName()));
            infoFrames[i].setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) infoFrames[i].getLayoutParams();
            FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) findViewById(getResources().getIdentifier("icon" + (i + 1), "id", getPackageName())).getLayoutParams();
            // Step icons differ in size. Steps 1 to 3 are pulled left with negative margins so
            // each overlaps the previous step.
            switch (i) {
                case 0:
                    iconParams.width = scaler.scaleIntByHeight(169);
                    iconParams.height = scaleSize(105);
                    break;
                case 1:
                    iconParams.width = scaler.scaleIntByHeight(191);
                    iconParams.height = scaleSize(160);
                    linearParams1.leftMargin = scaler.scaleIntByHeight(-146);
                    linearParams1.topMargin = scaleSize(200);
                    break;
                case 2:
                    iconParams.width = scaler.scaleIntByHeight(152);
                    iconParams.height = scaleSize(153);
                    linearParams1.leftMargin = scaler.scaleIntByHeight(-146);
                    linearParams1.topMargin = scaleSize(-60);
                    break;
                case 3:
                    iconParams.width = scaler.scaleIntByHeight(310);
                    iconParams.height = scaleSize(197);
                    linearParams1.leftMargin = scaler.scaleIntByHeight(-100);
                    linearParams1.topMargin = scaleSize(200);
                    break;
                default:
                    break;
            }

            infoGlows[i] = (ImageView) findViewById(getResources().getIdentifier("glow" + (i + 1), "id", getPackageName()));
            frameParams = (FrameLayout.LayoutParams) infoGlows[i].getLayoutParams();
            frameParams.width = frameParams.height = scaleSize(292);

            FrameLayout.LayoutParams infoParams = (FrameLayout.LayoutParams) findViewById(getResources().getIdentifier("txt" + (i + 1), "id", getPackageName())).getLayoutParams();
            // Only steps 0 to 2 have an arrow. linearParams1 is rebound to the arrow's params
            // here, so the second switch sizes the arrow; step 3 keeps the frame's params, which
            // the second switch leaves alone.
            if (i < infoArrows.length) {
                infoArrows[i] = (ImageView) findViewById(getResources().getIdentifier("arrow" + (i + 1), "id", getPackageName()));
                linearParams1 = (LinearLayout.LayoutParams) infoArrows[i].getLayoutParams();
                infoArrows[i].setVisibility(View.INVISIBLE);
            }
            switch (i) {
                case 0:
                    infoParams.width = scaler.scaleIntByHeight(197);
                    infoParams.height = scaleSize(41);
                    infoParams.bottomMargin = scaleSize(40);
                    linearParams1.width = scaler.scaleIntByHeight(148);
                    linearParams1.height = scaleSize(131);
                    linearParams1.leftMargin = scaler.scaleIntByHeight(-40);
                    linearParams1.topMargin = scaleSize(140);
                    break;
                case 1:
                    infoParams.width = scaler.scaleIntByHeight(242);
                    infoParams.height = scaleSize(35);
                    infoParams.bottomMargin = scaleSize(40);
                    linearParams1.width = scaler.scaleIntByHeight(148);
                    linearParams1.height = scaleSize(131);
                    linearParams1.leftMargin = scaler.scaleIntByHeight(-40);
                    linearParams1.topMargin = scaleSize(240);
                    break;
                case 2:
                    infoParams.width = scaler.scaleIntByHeight(235);
                    infoParams.height = scaleSize(64);
                    infoParams.bottomMargin = scaleSize(40);
                    linearParams1.width = scaler.scaleIntByHeight(151);
                    linearParams1.height = scaleSize(127);
                    linearParams1.topMargin = scaleSize(100);
                    break;
                case 3:
                    infoParams.width = scaler.scaleIntByHeight(260);
                    infoParams.height = scaleSize(35);
                    infoParams.bottomMargin = scaleSize(30);
                    break;
                default:
                    break;
            }
        }
        tapToContinueText = findViewById(R.id.tap_to_continue);
        ((RelativeLayout.LayoutParams) tapToContinueText.getLayoutParams()).bottomMargin = scaleSize(20);
        tapToContinueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40.0F));
        tapToContinueText.setTypeface(AppFonts.typeface);
        tapToContinueText.setVisibility(View.GONE);
        // Both the tap prompt and the walkthrough layer close the walkthrough through onClick.
        tapToContinueText.setOnClickListener(this);
        firstInfoLayout.setOnClickListener(this);
        rewardFrame = findViewById(R.id.reward_rel);
        // The reward strip stays hidden unless setLeagueData finds a claimable reward.
        rewardFrame.setVisibility(View.GONE);

        FrameLayout.LayoutParams relativeLayoutParams1 = (FrameLayout.LayoutParams) findViewById(R.id.bg_gold).getLayoutParams();
        relativeLayoutParams1.width = scaler.scaleIntByHeight(590);
        relativeLayoutParams1.height = scaleSize(132);

        FrameLayout.LayoutParams relativeLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.txt_linear).getLayoutParams();
        relativeLayoutParams.width = scaler.scaleIntByHeight(368);
        relativeLayoutParams.height = scaleSize(108);

        TextView rewardTxt = findViewById(R.id.reward_txt);
        rewardTxt.setPadding(scaler.scaleIntByHeight(10), 0, scaler.scaleIntByHeight(10), 0);
        rewardTxt.setTypeface(AppFonts.typeface);
        rewardTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22.0F));

        ((LinearLayout.LayoutParams) findViewById(R.id.amount_lin).getLayoutParams()).topMargin = scaleSize(4);

        leaguePointText = findViewById(R.id.league_point_txt);
        leaguePointText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22.0F));
        leaguePointText.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams amountParams = (LinearLayout.LayoutParams) findViewById(R.id.lr_chips_icon).getLayoutParams();
        amountParams.width = amountParams.height = scaleSize(25);

        leagueAmountText = findViewById(R.id.league_amount);
        ((LinearLayout.LayoutParams) leagueAmountText.getLayoutParams()).leftMargin = scaler.scaleIntByHeight(4);
        leagueAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22.0F));
        leagueAmountText.setTypeface(AppFonts.typeface);
    }

    /**
     * Reveals walkthrough step index with a 500 ms fade, then chains to the next step when the
     * fade ends. index must be 0 to 3, and the chain started with 0 runs 0, 1, 2, 3, about 2
     * seconds in all.
     */
    private void showFirstInfoAnimation(final int index) {
        DebugLog.log(">>>LEAGUEEVENT  FirstInfoAnimation called " + index);
        // Blocks closing the walkthrough until the chain reaches its last step.
        infoAnimating = true;
        Animation transition = new AlphaAnimation(0.0F, 1.0F);
        transition.setInterpolator(new LinearInterpolator());
        transition.setDuration(500L);
        transition.setFillAfter(false);
        infoFrames[index].setVisibility(View.VISIBLE);
        infoFrames[index].startAnimation(transition);
        // Arrows exist only for steps 0 to 2, so step 3 fades in alone.
        if (index < infoArrows.length) {
            infoArrows[index].setVisibility(View.VISIBLE);
            infoArrows[index].startAnimation(transition);
        }
        // The same animation object drives the frame and its arrow, and its end fires the next
        // step. The listener is attached after startAnimation; the animation only begins on the
        // next draw, so the end callback still arrives.
        transition.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // After step 3 the chain stops and taps are allowed again. The tap prompt then
                // pulses between 100% and 110% every second, with infinite reverse repeats, until
                // the walkthrough is closed.
                if (index < infoFrames.length - 1) {
                    showFirstInfoAnimation(index + 1);
                } else {
                    DebugLog.log(">>>LEAGUEEVENT scal ");
                    infoAnimating = false;
                    Animation scaleAnimation = new ScaleAnimation(1.0F, 1.1F, 1.0F, 1.1F,
                            Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    scaleAnimation.setRepeatMode(Animation.REVERSE);
                    scaleAnimation.setRepeatCount(Animation.INFINITE);
                    scaleAnimation.setDuration(1000L);
                    scaleAnimation.setInterpolator(new LinearInterpolator());
                    scaleAnimation.setFillAfter(false);
                    tapToContinueText.setVisibility(View.VISIBLE);
                    tapToContinueText.startAnimation(scaleAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
    }

    /**
     * Query product details for gems offers, notes offers and the gold offer.
     */
    private void queryProductDetails() {
        // Sends three separate asynchronous queries: gems packs, notes packs, and the single gold
        // offer. Answers come back on a billing thread in any order and are moved to the UI thread
        // before any field is written.
        ArrayList<QueryProductDetailsParams.Product> productInfoList = new ArrayList<>();
        // One product entry per gems offer, identified by the offer's inapp id.
        for (int index = 0; index < gemsOffers.size(); index++) {
            productInfoList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductType("inapp")
                    .setProductId(gemsOffers.get(index).getInapp())
                    .build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productInfoList)
                .build();
        // The answer goes through onGemSkuResult, which posts onSkuDetailsResponse to the UI
        // thread.
        Dashboard.billingClient.queryProductDetailsAsync(params, (billingResult, detailsList) -> onGemSkuResult(billingResult, detailsList));

        ArrayList<QueryProductDetailsParams.Product> offerList = new ArrayList<>();
        for (int index = 0; index < notesOffers.size(); index++) {
            offerList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductType("inapp")
                    .setProductId(notesOffers.get(index).getInapp())
                    .build());
        }
        QueryProductDetailsParams params1 = QueryProductDetailsParams.newBuilder()
                .setProductList(offerList)
                .build();
        // Notes answers are matched in onNoteSkuDetailsResponse on the UI thread.
        Dashboard.billingClient.queryProductDetailsAsync(params1, (billingResult, detailsList) -> onNoteSkuResult(billingResult, detailsList));

        ArrayList<QueryProductDetailsParams.Product> goldList = new ArrayList<>();
        goldList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductType("inapp")
                .setProductId(leagueOffer.getInapp())
                .build());
        QueryProductDetailsParams params2 = QueryProductDetailsParams.newBuilder()
                .setProductList(goldList)
                .build();
        // The gold answer keeps only the first returned product. A null or empty list leaves
        // goldProductDetails as it was.
        Dashboard.billingClient.queryProductDetailsAsync(params2, new ProductDetailsResponseListener() {
            private void applyGoldDetails(List detailsList) {
                if (detailsList != null && detailsList.size() != 0) {
                    DebugLog.log(">>>LEAGUEEVENT  onSkuDetailsResponse called2 " + detailsList.toString());
                    goldProductDetails = (ProductDetails) detailsList.get(0);
                    return;
                }
                DebugLog.log(">>>LEAGUEEVENT  gold sku detail return");
            }

            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List detailsList) {
                // Applied on the UI thread, the same thread where showOfferPopup and
                // onBuyOfferClick read the field.
                runOnUiThread(() -> applyGoldDetails(detailsList));
            }
        });
    }

    /**
     * Show purchase result dialog.
     *
     * @param amount purchased amount
     * @param type   0 gold, 1 gems, 2 notes
     */
    private void showGoldPurchaseDialog(long amount, int type) {
        // Only one result dialog at a time. A second purchase result that arrives while it shows
        // is dropped.
        if (goldPurchaseDialog != null && goldPurchaseDialog.isShowing()) {
            return;
        }
        goldPurchaseShown = true;
        soundManager.playPopupSound();
        goldPurchaseDialog = new Dialog(this, R.style.DailogTheme);
        goldPurchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goldPurchaseDialog.setContentView(R.layout.gold_purchase);
        // Not cancelable, so only the collect button closes it.
        goldPurchaseDialog.setCancelable(false);
        goldPurchaseDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        LinearLayout.LayoutParams layoutPurchaseTitle = (LinearLayout.LayoutParams) goldPurchaseDialog.findViewById(R.id.title)
                .getLayoutParams();
        layoutPurchaseTitle.width = scaler.scaleIntByHeight(570);
        layoutPurchaseTitle.height = scaleSize(56);

        ((LinearLayout.LayoutParams) goldPurchaseDialog.findViewById(R.id.data_linear).getLayoutParams()).topMargin = scaleSize(20);

        RelativeLayout[] purchaseBoxes = new RelativeLayout[4];
        TextView[] purchaseTitles = new TextView[4];
        ImageView[] purchaseImages = new ImageView[3];
        TextView[] purchaseChips = new TextView[3];
        ImageView[] purchaseChipIcons = new ImageView[3];

        // The layout has four pack boxes, three rows and six card slots. All are sized and hidden
        // here, and only the first box is filled below.
        for (int i = 0; i < 4; i++) {
            purchaseBoxes[i] = (RelativeLayout) goldPurchaseDialog.findViewById(
                    getResources().getIdentifier("purchase_pack" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams packLayoutParams = (LinearLayout.LayoutParams) purchaseBoxes[i].getLayoutParams();
            packLayoutParams.width = scaler.scaleIntByHeight(210);
            packLayoutParams.height = scaleSize(252);
            packLayoutParams.leftMargin = scaler.scaleIntByHeight(i > 0 ? 20 : 0);
            purchaseBoxes[i].setVisibility(View.GONE);

            purchaseTitles[i] = (TextView) goldPurchaseDialog.findViewById(getResources().getIdentifier("title" + (i + 1), "id", getPackageName()));
            purchaseTitles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34.0F));
            purchaseTitles[i].setTypeface(AppFonts.typeface);
            // Only the first three boxes have an image and a chip amount, which is why those
            // arrays hold three.
            if (i < 3) {
                purchaseImages[i] = (ImageView) goldPurchaseDialog.findViewById(getResources().getIdentifier("icon" + (i + 1), "id", getPackageName()));
                FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) purchaseImages[i].getLayoutParams();
                imageLayoutParams.width = scaler.scaleIntByHeight(181);
                imageLayoutParams.height = scaleSize(120);

                RelativeLayout.LayoutParams chipBackgroundLayoutParams = (RelativeLayout.LayoutParams) goldPurchaseDialog.findViewById(getResources().getIdentifier("chips_lin" + (i + 1), "id", getPackageName())).getLayoutParams();
                chipBackgroundLayoutParams.bottomMargin = scaleSize(20);
                chipBackgroundLayoutParams.width = scaler.scaleIntByHeight(160);
                chipBackgroundLayoutParams.height = scaleSize(36);

                purchaseChipIcons[i] = (ImageView) goldPurchaseDialog.findViewById(getResources().getIdentifier("chips_icon" + (i + 1), "id", getPackageName()));
                LinearLayout.LayoutParams chipIconLayout = (LinearLayout.LayoutParams) purchaseChipIcons[i].getLayoutParams();
                chipIconLayout.width = scaleSize(26);
                chipIconLayout.height = scaleSize(28);

                purchaseChips[i] = (TextView) goldPurchaseDialog.findViewById(getResources().getIdentifier("chips" + (i + 1), "id", getPackageName()));
                ((LinearLayout.LayoutParams) purchaseChips[i].getLayoutParams()).leftMargin = scaler.scaleIntByHeight(6);
                purchaseChips[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22.0F));
                purchaseChips[i].setTypeface(AppFonts.typeface);
            }
        }

        LinearLayout[] purchaseRows = new LinearLayout[3];
        ImageView[] cardImages = new ImageView[6];
        TextView[] cardCountLabels = new TextView[6];
        LinearLayout[] cardLayouts = new LinearLayout[6];

        for (int i = 0; i < 6; i++) {
            if (i < 3) {
                purchaseRows[i] = (LinearLayout) goldPurchaseDialog.findViewById(getResources()
                        .getIdentifier("row" + (i + 1), "id", getPackageName()));
                ((LinearLayout.LayoutParams) purchaseRows[i].getLayoutParams()).topMargin = scaleSize(i > 0 ? 10 : 0);
                purchaseRows[i].setVisibility(View.GONE);
            }
            // Slots 2, 4 and 6 get a 16-unit left margin. For i = 1, 3, 5, (i + 1) % 2 is 0.
            cardLayouts[i] = (LinearLayout) goldPurchaseDialog.findViewById(getResources().getIdentifier("card_lin" + (i + 1), "id", getPackageName()));
            ((LinearLayout.LayoutParams) cardLayouts[i].getLayoutParams()).leftMargin = scaler.scaleIntByHeight((i + 1) % 2 == 0 ? 16 : 0);
            cardLayouts[i].setVisibility(View.GONE);

            cardImages[i] = (ImageView) goldPurchaseDialog.findViewById(getResources().getIdentifier("coupon" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams couponParams = (LinearLayout.LayoutParams) cardImages[i].getLayoutParams();
            couponParams.width = scaler.scaleIntByHeight(32);
            couponParams.height = scaleSize(43);

            cardCountLabels[i] = (TextView) goldPurchaseDialog.findViewById(getResources().getIdentifier("card_counter" + (i + 1), "id", getPackageName()));
            cardCountLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28.0F));
            cardCountLabels[i].setTypeface(AppFonts.typeface);
        }
        TextView ticketLabelText = (TextView) goldPurchaseDialog.findViewById(R.id.tickets_txt);
        RelativeLayout.LayoutParams ticketLayout = (RelativeLayout.LayoutParams) ticketLabelText.getLayoutParams();
        ticketLayout.width = scaler.scaleIntByHeight(160);
        ticketLayout.height = scaleSize(36);
        ticketLayout.leftMargin = scaler.scaleIntByHeight(6);
        ticketLayout.bottomMargin = scaleSize(16);
        ticketLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22.0F));
        ticketLabelText.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams totalLayoutParams = (LinearLayout.LayoutParams) goldPurchaseDialog.findViewById(R.id.total_rel)
                .getLayoutParams();
        totalLayoutParams.width = scaler.scaleIntByHeight(368);
        totalLayoutParams.height = scaleSize(68);
        totalLayoutParams.topMargin = scaleSize(20);

        TextView totalText = (TextView) goldPurchaseDialog.findViewById(R.id.total_txt);
        totalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30.0F));
        totalText.setTypeface(AppFonts.typeface);

        // The total icon and the first box's icon are switched between gold, gems and notes
        // further down.
        View chipDisplay = (ImageView) goldPurchaseDialog.findViewById(R.id.chip_icon_total);
        LinearLayout.LayoutParams chipDisplayParams = (LinearLayout.LayoutParams) chipDisplay.getLayoutParams();
        chipDisplayParams.width = scaleSize(44);
        chipDisplayParams.height = scaleSize(48);
        chipDisplayParams.leftMargin = scaler.scaleIntByHeight(10);

        TextView totalChipText = (TextView) goldPurchaseDialog.findViewById(R.id.total_chips);
        ((LinearLayout.LayoutParams) totalChipText.getLayoutParams()).leftMargin = scaler.scaleIntByHeight(4);
        totalChipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30.0F));
        totalChipText.setTypeface(AppFonts.typeface);

        ((LinearLayout.LayoutParams) goldPurchaseDialog.findViewById(R.id.collect_frm).getLayoutParams()).topMargin = scaleSize(60);

        TextView collectButton = (TextView) goldPurchaseDialog.findViewById(R.id.collect);
        FrameLayout.LayoutParams collectParams = (FrameLayout.LayoutParams) collectButton.getLayoutParams();
        collectParams.width = scaler.scaleIntByHeight(209);
        collectParams.height = scaleSize(83);
        collectButton.setPadding(0, 0, 0, scaleSize(12));
        collectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34.0F));
        collectButton.setTypeface(AppFonts.typeface);

        FrameLayout.LayoutParams leftPurchaseParams = (FrameLayout.LayoutParams) goldPurchaseDialog.findViewById(R.id.left_purchase)
                .getLayoutParams();
        leftPurchaseParams.width = scaler.scaleIntByHeight(299);
        leftPurchaseParams.height = scaleSize(170);

        FrameLayout.LayoutParams rightPurchaseParams = (FrameLayout.LayoutParams) goldPurchaseDialog.findViewById(R.id.right_purchase)
                .getLayoutParams();
        rightPurchaseParams.width = scaler.scaleIntByHeight(299);
        rightPurchaseParams.height = scaleSize(170);

        collectButton.setOnClickListener(v -> onGoldPurchaseDismiss(v));
        // Only box 0 is shown. It carries the amount and the pack image that getPackDrawable picks
        // for type.
        purchaseBoxes[0].setVisibility(View.VISIBLE);
        purchaseChips[0].setText(PrefrenceManager.formatCompact(amount));
        purchaseImages[0].setBackgroundResource(getPackDrawable(type));
        // type 0 uses gold icons; 1 and 2 use gems and notes icons with their own sizes. Any other
        // value, such as the -1 from an empty gold payment, leaves the icons as laid out while
        // getPackDrawable still shows the notes pack.
        switch (type) {
            case 0:
                chipDisplay.setBackgroundResource(R.drawable.ic_gold);
                purchaseChipIcons[0].setBackgroundResource(R.drawable.ic_gold);
                break;
            case 1: {
                chipDisplay.setBackgroundResource(R.drawable.ic_gems);
                LinearLayout.LayoutParams totalIconParams = (LinearLayout.LayoutParams) chipDisplay.getLayoutParams();
                totalIconParams.width = scaleSize(34);
                totalIconParams.height = scaleSize(24);
                purchaseChipIcons[0].setBackgroundResource(R.drawable.ic_gems);
                LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) purchaseChipIcons[0].getLayoutParams();
                iconParams.width = scaleSize(34);
                iconParams.height = scaleSize(24);
                break;
            }
            case 2: {
                chipDisplay.setBackgroundResource(R.drawable.enough_notes);
                LinearLayout.LayoutParams totalIconParams = (LinearLayout.LayoutParams) chipDisplay.getLayoutParams();
                totalIconParams.width = scaleSize(34);
                totalIconParams.height = scaleSize(24);
                purchaseChipIcons[0].setBackgroundResource(R.drawable.enough_notes);
                LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) purchaseChipIcons[0].getLayoutParams();
                iconParams.width = scaleSize(35);
                iconParams.height = scaleSize(28);
                break;
            }
            default:
                break;
        }
        totalChipText.setText(PrefrenceManager.formatCompact(amount));

        // The loader shown while the purchase ran is closed before the result appears.
        loader.dismiss();
        goldPurchaseDialog.show();
    }

    /**
     * Shows a one-button alert with the given title, message and button text.
     */
    private void showAlertDialog(String t1, String msg, String btnTxt) {
        // Alerts never stack. While the shared alertDialog is visible, later calls return and
        // their text is discarded.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog = new Dialog(this, R.style.DailogTheme);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_popup);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        FrameLayout.LayoutParams bgLayout = (FrameLayout.LayoutParams) alertDialog.findViewById(R.id.background).getLayoutParams();
        bgLayout.width = scaleSize(746);
        bgLayout.height = scaleSize(418);

        TextView titleText = (TextView) alertDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams titleLayout = (FrameLayout.LayoutParams) titleText.getLayoutParams();
        titleLayout.width = scaler.scaleIntByHeight(410);
        titleLayout.height = scaleSize(86);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36.0F));
        titleText.setTypeface(AppFonts.typeface);

        FrameLayout.LayoutParams closeIconLayoutParams = (FrameLayout.LayoutParams) ((ImageView) alertDialog.findViewById(R.id.close)).getLayoutParams();
        closeIconLayoutParams.height = closeIconLayoutParams.width = scaleSize(68);
        closeIconLayoutParams.topMargin = scaleSize(20);
        closeIconLayoutParams.rightMargin = scaler.scaleIntByHeight(12);

        FrameLayout.LayoutParams centerLayoutParams = (FrameLayout.LayoutParams) alertDialog.findViewById(R.id.center_linear).getLayoutParams();
        centerLayoutParams.height = scaleSize(295);
        centerLayoutParams.topMargin = scaleSize(100);

        TextView messageText = (TextView) alertDialog.findViewById(R.id.msg);
        LinearLayout.LayoutParams messageLayoutParams = (LinearLayout.LayoutParams) messageText.getLayoutParams();
        messageLayoutParams.height = scaleSize(190);
        messageLayoutParams.width = scaleSize(640);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30.0F));
        messageText.setTypeface(AppFonts.typeface);

        TextView yesButton = (TextView) alertDialog.findViewById(R.id.yes);
        LinearLayout.LayoutParams yesButtonLayoutParams = (LinearLayout.LayoutParams) yesButton.getLayoutParams();
        yesButtonLayoutParams.width = scaler.scaleIntByHeight(156);
        yesButtonLayoutParams.height = scaleSize(77);
        yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34.0F));
        yesButton.setTypeface(AppFonts.typeface);

        TextView noButton = (TextView) alertDialog.findViewById(R.id.no);
        LinearLayout.LayoutParams noButtonLayoutParams = (LinearLayout.LayoutParams) noButton.getLayoutParams();
        noButtonLayoutParams.width = scaler.scaleIntByHeight(155);
        noButtonLayoutParams.height = scaleSize(77);
        noButtonLayoutParams.leftMargin = scaler.scaleIntByHeight(10);
        noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34.0F));
        noButton.setTypeface(AppFonts.typeface);
        // The second button is hidden; the single button closes the alert through onAlertDismiss.
        noButton.setVisibility(View.GONE);

        yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34.0F));
        yesButton.setOnClickListener(v -> onAlertDismiss(v));

        titleText.setText(t1);
        messageText.setText(msg);
        yesButton.setText(btnTxt);
        // Shown through PrefrenceManager.showSafely rather than calling show directly.
        PrefrenceManager.showSafely(alertDialog);
    }

    /**
     * Show gold offer popup.
     */
    private void showOfferPopup() {
        // Opened from paid play when gold is not more than twice the entry fee. A popup already on
        // screen is kept, and this call does nothing.
        if (offerPopup != null && offerPopup.isShowing()) {
            return;
        }
        offerPopup = new Dialog(this, R.style.DailogTheme);
        offerPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        offerPopup.setContentView(R.layout.offer_popup_event);
        offerPopup.setCancelable(false);
        offerPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        FrameLayout.LayoutParams background = (FrameLayout.LayoutParams) offerPopup.findViewById(R.id.background).getLayoutParams();
        background.width = scaler.scaleIntByHeight(710);
        background.height = scaleSize(499);

        RelativeLayout.LayoutParams offerTextLayoutParams = (RelativeLayout.LayoutParams) offerPopup.findViewById(R.id.offer_txt).getLayoutParams();
        offerTextLayoutParams.width = scaler.scaleIntByHeight(410);
        offerTextLayoutParams.height = scaleSize(70);

        LinearLayout.LayoutParams leagueBox1LayoutParams = (LinearLayout.LayoutParams) offerPopup.findViewById(R.id.league_box).getLayoutParams();
        leagueBox1LayoutParams.width = scaler.scaleIntByHeight(260);
        leagueBox1LayoutParams.height = scaleSize(294);

        TextView premiumText = (TextView) offerPopup.findViewById(R.id.premium_txt);
        premiumText.setTypeface(AppFonts.typeface);
        premiumText.setPadding(0, scaleSize(5), 0, 0);
        premiumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20.0F));
        LinearLayout.LayoutParams premiumPackLayoutParams = (LinearLayout.LayoutParams) offerPopup.findViewById(R.id.premium_pack_img).getLayoutParams();
        premiumPackLayoutParams.width = scaler.scaleIntByHeight(228);
        premiumPackLayoutParams.height = scaleSize(126);
        premiumPackLayoutParams.topMargin = premiumPackLayoutParams.bottomMargin = scaleSize(10);

        TextView premiumPackTitle = (TextView) offerPopup.findViewById(R.id.into_tag);
        FrameLayout.LayoutParams premiumBadgeLayoutParams = (FrameLayout.LayoutParams) premiumPackTitle.getLayoutParams();
        premiumBadgeLayoutParams.width = scaleSize(82);
        premiumBadgeLayoutParams.height = scaleSize(80);
        premiumBadgeLayoutParams.leftMargin = scaler.scaleIntByHeight(-18);
        premiumPackTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16.0F));
        premiumPackTitle.setTypeface(AppFonts.typeface);
        premiumPackTitle.setPadding(0, 0, 0, scaleSize(3));

        RelativeLayout.LayoutParams premiumGoldImgLayoutParams = (RelativeLayout.LayoutParams) offerPopup.findViewById(R.id.prem_gold_img).getLayoutParams();
        premiumGoldImgLayoutParams.width = scaler.scaleIntByHeight(30);
        premiumGoldImgLayoutParams.height = scaleSize(32);

        TextView totalChipAbove = (TextView) offerPopup.findViewById(R.id.prem_txt);
        ((RelativeLayout.LayoutParams) totalChipAbove.getLayoutParams()).leftMargin = scaler.scaleIntByHeight(5);
        totalChipAbove.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20.0F));
        totalChipAbove.setTypeface(AppFonts.typeface);

        RelativeLayout.LayoutParams crossLineLayoutParams = (RelativeLayout.LayoutParams) ((ImageView) offerPopup.findViewById(R.id.cross_line)).getLayoutParams();
        crossLineLayoutParams.width = scaler.scaleIntByHeight(92);
        crossLineLayoutParams.height = scaleSize(18);

        RelativeLayout.LayoutParams normalGoldImgLayoutParams = (RelativeLayout.LayoutParams) offerPopup.findViewById(R.id.normal_gold_img).getLayoutParams();
        normalGoldImgLayoutParams.width = scaler.scaleIntByHeight(35);
        normalGoldImgLayoutParams.height = scaleSize(38);
        normalGoldImgLayoutParams.leftMargin = scaler.scaleIntByHeight(20);

        TextView totalChipBelow = (TextView) offerPopup.findViewById(R.id.normal_txt);
        ((RelativeLayout.LayoutParams) totalChipBelow.getLayoutParams()).leftMargin = scaler.scaleIntByHeight(5);
        totalChipBelow.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22.0F));
        totalChipBelow.setTypeface(AppFonts.typeface);

        TextView premiumPriceLabel = (TextView) offerPopup.findViewById(R.id.prem_price_txt);
        ((LinearLayout.LayoutParams) premiumPriceLabel.getLayoutParams()).topMargin = scaleSize(15);
        premiumPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(23.0F));
        premiumPriceLabel.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams plusIconLayoutParams = (LinearLayout.LayoutParams) offerPopup.findViewById(R.id.plus_icon).getLayoutParams();
        plusIconLayoutParams.width = plusIconLayoutParams.height = scaleSize(48);
        plusIconLayoutParams.leftMargin = plusIconLayoutParams.rightMargin = scaler.scaleIntByHeight(30);

        LinearLayout.LayoutParams leagueBox2LayoutParams = (LinearLayout.LayoutParams) offerPopup.findViewById(R.id.league_box_2).getLayoutParams();
        leagueBox2LayoutParams.width = scaler.scaleIntByHeight(190);
        leagueBox2LayoutParams.height = scaleSize(214);
        leagueBox2LayoutParams.topMargin = scaleSize(20);

        TextView premiumText2 = (TextView) offerPopup.findViewById(R.id.premium_txt_2);
        premiumText2.setTypeface(AppFonts.typeface);
        premiumText2.setPadding(0, scaleSize(5), 0, 0);
        premiumText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20.0F));
        LinearLayout.LayoutParams premiumPackLayoutParams2 = (LinearLayout.LayoutParams) offerPopup.findViewById(R.id.premium_pack_img_2).getLayoutParams();
        premiumPackLayoutParams2.width = scaler.scaleIntByHeight(158);
        premiumPackLayoutParams2.height = scaleSize(121);
        premiumPackLayoutParams2.bottomMargin = scaleSize(10);

        RelativeLayout.LayoutParams goldImgLayoutParams = (RelativeLayout.LayoutParams) offerPopup.findViewById(R.id.gold_img).getLayoutParams();
        goldImgLayoutParams.width = scaleSize(34);
        goldImgLayoutParams.height = scaleSize(36);

        TextView totalGoldText = (TextView) offerPopup.findViewById(R.id.gold_txt);
        ((RelativeLayout.LayoutParams) totalGoldText.getLayoutParams()).leftMargin = scaler.scaleIntByHeight(5);
        totalGoldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        totalGoldText.setTypeface(AppFonts.typeface);

        RelativeLayout.LayoutParams ribbonLayoutParams = (RelativeLayout.LayoutParams) ((LinearLayout) offerPopup.findViewById(R.id.ribbon)).getLayoutParams();
        ribbonLayoutParams.width = scaler.scaleIntByHeight(270);
        ribbonLayoutParams.height = scaleSize(50);
        ribbonLayoutParams.rightMargin = scaler.scaleIntByHeight(40);
        ribbonLayoutParams.topMargin = scaleSize(-40);

        TextView getTxt = (TextView) offerPopup.findViewById(R.id.get_txt);
        getTxt.setPadding(0, scaleSize(5), 0, 0);
        getTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32.0F));
        getTxt.setTypeface(AppFonts.typeface);

        RelativeLayout.LayoutParams totalGoldImgLayoutParams = (RelativeLayout.LayoutParams) offerPopup.findViewById(R.id.total_gold_img).getLayoutParams();
        totalGoldImgLayoutParams.width = scaleSize(32);
        totalGoldImgLayoutParams.height = scaleSize(34);
        totalGoldImgLayoutParams.leftMargin = scaler.scaleIntByHeight(10);

        TextView totalGoldCountText = (TextView) offerPopup.findViewById(R.id.total_gold_txt);
        ((RelativeLayout.LayoutParams) totalGoldCountText.getLayoutParams()).leftMargin = scaler.scaleIntByHeight(10);
        totalGoldCountText.setPadding(0, scaleSize(5), 0, 0);
        totalGoldCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32.0F));
        totalGoldCountText.setTypeface(AppFonts.typeface);

        TextView cancelButton = (TextView) offerPopup.findViewById(R.id.cancle);
        LinearLayout.LayoutParams cancelLayoutParams = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
        cancelLayoutParams.width = scaler.scaleIntByHeight(180);
        cancelLayoutParams.height = scaleSize(80);
        cancelLayoutParams.bottomMargin = scaleSize(10);
        cancelButton.setPadding(0, 0, 0, scaleSize(10));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26.0F));
        cancelButton.setTypeface(AppFonts.typeface);

        TextView buyNowButton = (TextView) offerPopup.findViewById(R.id.buy_now);
        LinearLayout.LayoutParams purchaseButtonLayoutParams = (LinearLayout.LayoutParams) buyNowButton.getLayoutParams();
        purchaseButtonLayoutParams.width = scaler.scaleIntByHeight(180);
        purchaseButtonLayoutParams.height = scaleSize(80);
        purchaseButtonLayoutParams.leftMargin = scaler.scaleIntByHeight(30);
        purchaseButtonLayoutParams.bottomMargin = scaleSize(10);
        buyNowButton.setPadding(0, 0, 0, scaleSize(10));
        buyNowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26.0F));
        buyNowButton.setTypeface(AppFonts.typeface);

        cancelButton.setOnClickListener(v -> onOfferDialogDismiss(v));
        // Shows the Play formatted price once gold details have loaded. Until then it shows the
        // stored price with a "$ " prefix.
        buyNowButton.setText(goldProductDetails == null ? "$ " + leagueOffer.getPrice()
                : goldProductDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
        // Labels show the offer's discounted, normal and total gold, its extra percentage and its
        // bonus percentage.
        totalChipAbove.setText(PrefrenceManager.formatCompact(leagueOffer.getDisc()));
        totalChipBelow.setText(PrefrenceManager.formatCompact(leagueOffer.getNormalgold()));
        premiumText2.setText("Extra " + leagueOffer.getIsextra() + "% More");
        totalGoldText.setText(PrefrenceManager.formatCompact(leagueOffer.getTotalgold()));
        totalGoldCountText.setText(PrefrenceManager.formatCompact(leagueOffer.getGold()));
        premiumPackTitle.setText(leagueOffer.getPer() + "%\nMore");
        premiumPriceLabel.setText("You get " + leagueOffer.getPer() + "% extra chips to the store.");

        // Buy starts the billing flow for leagueOffer in onBuyOfferClick.
        buyNowButton.setOnClickListener(v -> onBuyOfferClick(v));

        offerPopup.show();
    }

    /**
     * Opens the notes and gems store with tab index selected (0 notes, 1 gems). Used when the user
     * cannot pay to keep a multiplier.
     */
    private void showOfferDialog(int index) {
        DebugLog.log(">>>LEAGUEEVENT  OfferDialog called ");
        // Nothing is shown until both offer lists exist and are non-empty. A dialog already on
        // screen is also kept.
        if (gemsOffers.size() == 0 || notesOffers.size() == 0) {
            return;
        }
        if (offerDialog != null && offerDialog.isShowing()) {
            return;
        }
        offerDialog = new Dialog(this, R.style.DailogTheme);
        offerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        offerDialog.setContentView(R.layout.offer_dialog_league);
        offerDialog.setCancelable(false);
        offerDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) offerDialog.findViewById(R.id.background)
                .getLayoutParams();
        params.width = scaleSize(884);
        params.height = scaleSize(504);

        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) offerDialog.findViewById(R.id.title_txt)
                .getLayoutParams();
        params3.width = scaleSize(592);
        params3.height = scaleSize(114);
        params3.topMargin = scaleSize(-16);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) ((LinearLayout) offerDialog
                .findViewById(R.id.ll_tap_view)).getLayoutParams();
        params5.width = scaleSize(273);
        params5.height = scaleSize(54);

        ((RelativeLayout.LayoutParams) ((LinearLayout) offerDialog
                .findViewById(R.id.ll_content_view)).getLayoutParams()).bottomMargin = scaleSize(40);

        RelativeLayout[] bases = new RelativeLayout[3];
        FrameLayout[] glowFrames = new FrameLayout[3];
        LinearLayout[] gemsLayouts = new LinearLayout[3];
        // One listener serves both tabs; onTabClick tells them apart by view id.
        View.OnClickListener l = v -> onTabClick(v);
        // Three pack cards and two tabs. The card views go into fields so selectOfferTab can
        // refill them when the tab changes.
        for (int i = 0; i < 3; i++) {
            if (i < 2) {
                offerTabs[i] = (TextView) offerDialog.findViewById(getResources().getIdentifier(
                        "tab_" + (i + 1), "id", getPackageName()));
                LinearLayout.LayoutParams mp = (LinearLayout.LayoutParams) offerTabs[i].getLayoutParams();
                mp.rightMargin = scaleSize(i == 0 ? 2 : 0);
                mp.width = scaleSize(131);
                mp.height = scaleSize(44);
                offerTabs[i].setOnClickListener(l);
                offerTabs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30.0F));
                offerTabs[i].setTypeface(AppFonts.typeface);
            }
            bases[i] = (RelativeLayout) offerDialog.findViewById(
                    getResources().getIdentifier("base_" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams baseParams = (LinearLayout.LayoutParams) bases[i].getLayoutParams();
            baseParams.width = scaleSize(210);
            baseParams.height = scaleSize(272);

            offerSaveLabels[i] = (TextView) offerDialog.findViewById(
                    getResources().getIdentifier("save_lbl" + (i + 1), "id", getPackageName()));
            RelativeLayout.LayoutParams mp = (RelativeLayout.LayoutParams) offerSaveLabels[i].getLayoutParams();
            mp.width = scaleSize(146);
            mp.height = scaleSize(32);
            mp.topMargin = scaleSize(2);
            offerSaveLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16.0F));
            offerSaveLabels[i].setTypeface(AppFonts.typeface);

            glowFrames[i] = (FrameLayout) offerDialog.findViewById(
                    getResources().getIdentifier("frm_glow_btn_" + (i + 1), "id", getPackageName()));
            mp = (RelativeLayout.LayoutParams) glowFrames[i].getLayoutParams();
            mp.width = scaleSize(200);
            mp.height = scaleSize(94);
            mp.topMargin = scaleSize(2);

            offerPriceButtons[i] = (TextView) offerDialog.findViewById(getResources().getIdentifier(
                    "btn_purchase_" + (i + 1), "id", getPackageName()));
            FrameLayout.LayoutParams fls = (FrameLayout.LayoutParams) offerPriceButtons[i].getLayoutParams();
            fls.width = scaleSize(160);
            fls.height = scaleSize(57);
            offerPriceButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
            offerPriceButtons[i].setTypeface(AppFonts.typeface);
            offerPriceButtons[i].setPadding(0, 0, 0, scaleSize(4));
            // Copy of the loop index for the lambda. Card j buys product j of whichever tab is
            // selected at the time of the tap.
            final int j = i;
            offerPriceButtons[i].setOnClickListener(v -> onBuySkuClick(j, v));

            offerIcons[i] = (ImageView) offerDialog.findViewById(
                    getResources().getIdentifier("icon_" + (i + 1), "id", getPackageName()));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) offerIcons[i].getLayoutParams();
            rlp.width = scaleSize(203);
            rlp.height = scaleSize(141);
            rlp.topMargin = scaleSize(20);

            offerCurrencyIcons[i] = (ImageView) offerDialog.findViewById(
                    getResources().getIdentifier("img_gems_" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) offerCurrencyIcons[i].getLayoutParams();
            llp.width = scaleSize(30);
            llp.height = scaleSize(24);

            offerAmountTexts[i] = (TextView) offerDialog.findViewById(
                    getResources().getIdentifier("txt_gems_" + (i + 1), "id", getPackageName()));
            ((LinearLayout.LayoutParams) offerAmountTexts[i].getLayoutParams()).leftMargin = scaleSize(5);
            offerAmountTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26.0F));
            offerAmountTexts[i].setTypeface(AppFonts.typeface);

            gemsLayouts[i] = (LinearLayout) offerDialog.findViewById(
                    getResources().getIdentifier("ll_gems_" + (i + 1), "id", getPackageName()));
            ((RelativeLayout.LayoutParams) gemsLayouts[i].getLayoutParams()).topMargin = scaleSize(-10);
        }
        ImageView close = (ImageView) offerDialog.findViewById(R.id.img_close);
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) close.getLayoutParams();
        params4.rightMargin = scaleSize(20);
        params4.topMargin = scaleSize(20);
        params4.width = params4.height = scaleSize(76);
        close.setOnClickListener(v -> onDismissOffer(v));
        offerTabs[0].setText("Notes");
        offerTabs[1].setText("Gems");
        // Fills prices, amounts and labels before the dialog appears.
        selectOfferTab(index);
        offerDialog.show();
    }

    /**
     * Adds one dot per step to the searching label and reschedules itself every 300 ms through
     * uiHandler.
     */
    private void searchPlayer(int counter) {
        // The loop ends once more than four players are known, or when uiHandler has been cleared
        // by finish.
        if (joinedPlayers.size() > 4) {
            DebugLog.log(">>>LEAGUEEVENT  isSecPlayer ");
            return;
        }
        // counter % 4 picks zero to three dots. Counter 5 gives 1, so "Searching Player." shows;
        // counter 7 gives three dots.
        switch (counter % 4) {
            case 0:
                searchingText.setText("Searching\nPlayer");
                break;
            case 1:
                searchingText.setText("Searching\nPlayer.");
                break;
            case 2:
                searchingText.setText("Searching\nPlayer..");
                break;
            case 3:
                searchingText.setText("Searching\nPlayer...");
                break;
            default:
                break;
        }
        Handler handler = uiHandler;
        if (handler != null) {
            // continueSearch calls back with counter + 1.
            handler.postDelayed(() -> continueSearch(counter), 300L);
        }
    }

    /**
     * Queries prices only when Dashboard's billing client exists. Otherwise the stored prices stay
     * on the buttons.
     */
    private void loadProductDetails() {
        if (Dashboard.billingClient != null) {
            queryProductDetails();
        }
    }

    /**
     * Opens the matchmaking overlay from the initial table list (handler code 1108). It stops
     * lobby music, slides the two rows in, fills seats already taken and starts placeholder spins
     * in the rest.
     */
    private void setJoinedPlayers(String msg) {
        // Lobby music stops here. onResume also skips restarting it while the overlay is visible.
        Intent i = musicIntent;
        if (i != null) {
            stopService(i);
        }
        DebugLog.log(">>>LEAGUEEVENT  SetGTFLData called " + msg);
        searchingFrame.setVisibility(View.VISIBLE);

        // The left row slides in from one side and the right row from the other, both with an 800
        // ms bounce.
        leftAnimation = AnimationUtils.loadAnimation(this, R.anim.translaterighttoleft);
        leftAnimation.setDuration(800L);
        leftAnimation.setInterpolator(new BounceInterpolator());
        searchRows[0].startAnimation(leftAnimation);
        rightAnimation = AnimationUtils.loadAnimation(this, R.anim.transition_in);
        rightAnimation.setDuration(800L);
        rightAnimation.setInterpolator(new BounceInterpolator());
        searchRows[1].startAnimation(rightAnimation);
        Animation transitionIn = new ScaleAnimation(1.5F, 1.0F, 1.5F, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        transitionIn.setDuration(400L);
        transitionIn.setFillAfter(true);
        transitionIn.setInterpolator(new LinearInterpolator());

        try {
            // Each entry of data is a seat. A filled entry's ui object becomes a userData and
            // fills the seat with the same array index.
            JSONArray guestData = new JSONObject(msg).getJSONArray("data");
            for (int i1 = 0; i1 < guestData.length(); i1++) {
                // Empty objects mark free seats and are skipped.
                if (guestData.getJSONObject(i1).length() != 0) {
                    userData model = new Gson().fromJson(guestData.getJSONObject(i1).getJSONObject("ui")
                            .toString(), new TypeToken<userData>() {
                    }.getType());
                    joinedPlayers.add(model);
                    DebugLog.log(">>>LEAGUEEVENT  i= " + i1);
                    Glide.with(getApplicationContext()).load(model.getPp())
                            .apply(new RequestOptions()).into(searchImages[i1]);
                    searchNames[i1].setText(model.getPn());
                    // Clearing the background removes any placeholder avatar left from a spin.
                    searchImages[i1].setBackgroundResource(0);
                    searchImages[i1].setVisibility(View.VISIBLE);
                    searchCopyImages[i1].setVisibility(View.INVISIBLE);
                }
            }
            DebugLog.log(">>>LEAGUEEVENT  JoinPlayer Size " + joinedPlayers.size());
            // Seats from the current player count up to 3 start the placeholder spin. With entries
            // 0 and 1 filled, seats 2 and 3 spin.
            for (int index = joinedPlayers.size(); index < searchNames.length; index++) {
                animatePlayerJoin(1, index);
            }
            // Starts the dot animation at counter 1.
            searchPlayer(1);
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>>LEAGUEEVENT ", "SetGTFLData", e);
            e.printStackTrace();
        }
    }

    /**
     * Adds one player who joined during matchmaking (handler code 1109) into the seat given by the
     * si field.
     */
    private void setPlayerData(String msg) {
        DebugLog.log(">>>LEAGUEEVENT  SetPlayerData size " + joinedPlayers.size());
        try {
            // The player object sits two levels deep, under data.ui.ui.
            JSONObject user = new JSONObject(msg).getJSONObject("data").getJSONObject("ui").getJSONObject("ui");
            userData model = new Gson().fromJson(user.toString(), new TypeToken<userData>() {
            }.getType());
            // The local user is also reported; matching the stored uid returns early, which also
            // skips the sound at the end.
            if (model.getUid().equals(PrefrenceManager.getUid())) {
                return;
            }
            // si must be 0 to 3. Any running spin on that seat is cleared before the real avatar
            // is shown.
            if (searchImages[model.getSi()].getAnimation() != null) {
                searchImages[model.getSi()].clearAnimation();
            }
            if (searchCopyImages[model.getSi()].getAnimation() != null) {
                searchCopyImages[model.getSi()].clearAnimation();
            }
            // The list grows by one, so animatePlayerJoin stops, at its next step, for every seat
            // index below the new size.
            joinedPlayers.add(model);
            DebugLog.log(">>>LEAGUEEVENT  JoinPlayer Size " + model.getSi());
            // The image URL is built from pp through GameHelper.getImageUrl, with a placeholder
            // shown until it loads.
            Glide.with(getApplicationContext()).load(GameHelper.getImageUrl(user.getString("pp")))
                    .apply(new RequestOptions().placeholder(R.drawable.bg_userw)).into(searchImages[model.getSi()]);
            searchNames[model.getSi()].setText(user.getString("pn"));
            searchImages[model.getSi()].setBackgroundResource(0);
            searchImages[model.getSi()].setVisibility(View.VISIBLE);
            searchCopyImages[model.getSi()].setVisibility(View.INVISIBLE);
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>>LEAGUEEVENT ", "SetPlayerData", e);
            e.printStackTrace();
        }
        // Plays after a successful join or after a parse failure, but not for the local user's own
        // entry.
        soundManager.playPlayerSearchCompleteSound();
    }

    /**
     * Shows the remaining league time given in seconds. Only the final hour ticks live.
     */
    private void updateLeagueTimer(long time) {
        // Any running countdown is cancelled first, so a reload from code 1111 does not leave two
        // timers writing the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // time is in seconds. Above one day the text is static and shows the whole days.
        // 90000 s gives 90000 / 86400 = "1D " followed by the hours of the remaining 3600 s.
        // Exactly 86400 falls through to the branch below.
        if (time > 86400L) {
            timerText.setText(time / 86400L + "D " + GameHelper.formatHours(time % 86400L));
            return;
        }
        // Between one hour and one day the text is also written once, from the time in
        // milliseconds; 7200 s is passed as 7200000 ms.
        if (time > 3600L) {
            timerText.setText(GameHelper.formatRemainingTime(time * 1000L));
            return;
        }
        // 3600 s or less counts down once per second, rendered as HH:MM:SS by formatDuration and
        // starting near 01:00:00. onFinish leaves the last text in place.
        countDownTimer = new CountDownTimer(time * 1000L, 1000L) {
            @Override
            public void onFinish() {}

            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(formatDuration(millisUntilFinished));
            }
        }.start();
    }

    /**
     * Spins a placeholder avatar in seat index by sliding the real image and its copy past each
     * other, alternating steps 1 and 0, until a player fills that seat.
     */
    private void animatePlayerJoin(int step, int index) {
        // Play now is disabled as soon as any seat starts spinning.
        playNowFrame.setEnabled(false);
        // Stop rule: a seat whose index is below the joined count counts as taken. With 3 players
        // joined, seats 0 to 2 stop and only seat 3 keeps spinning.
        if (index < joinedPlayers.size()) {
            DebugLog.log(">>>LEAGUEEVENT  isSecPlayer ");
            return;
        }

        // The outgoing view slides up by 160 design units in 50 ms. The incoming view comes from
        // 160 below to rest in 50 ms, 10 ms later.
        Animation transition = new TranslateAnimation(0.0F, 0.0F, 0.0F, scaleSize(-160));
        transition.setDuration(50L);
        transition.setInterpolator(new LinearInterpolator());
        transition.setFillAfter(false);

        Animation transition1 = new TranslateAnimation(0.0F, 0.0F, scaleSize(160), 0.0F);
        transition1.setDuration(50L);
        transition1.setStartOffset(10L);
        transition1.setInterpolator(new LinearInterpolator());
        transition1.setFillAfter(false);

        // Step 1 moves the real image out and the copy in; step 0 does the reverse, so the two
        // views trade places each round.
        if (step == 1) {
            searchImages[index].startAnimation(transition);
            searchImages[index].setVisibility(View.INVISIBLE);
            searchCopyImages[index].startAnimation(transition1);
            searchCopyImages[index].setVisibility(View.VISIBLE);
            // Avatar index is searchFrameIndex % 16; a counter of 21 gives index 5, which is r6.
            searchCopyImages[index].setBackgroundResource(searchAvatarDrawables[searchFrameIndex % 16]);
        } else {
            searchImages[index].startAnimation(transition1);
            searchImages[index].setVisibility(View.VISIBLE);
            searchImages[index].setBackgroundResource(searchAvatarDrawables[searchFrameIndex % 16]);
            searchCopyImages[index].startAnimation(transition);
            searchCopyImages[index].setVisibility(View.INVISIBLE);
        }
        // Shared across seats, so each swap anywhere moves on to the next avatar.
        searchFrameIndex++;
        // When the incoming half ends, the next step runs with (step + 1) % 2, so 1 becomes 0 and
        // 0 becomes 1.
        transition1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                animatePlayerJoin((step + 1) % 2, index);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
    }

    /**
     * Turns milliseconds into HH:MM:SS with each field padded to two digits. 3599000 ms is 3599 s,
     * giving 00:59:59.
     */
    private String formatDuration(long value) {
        long seconds = value / 1000L;
        long secondPart = seconds % 60L;
        // Hours are not wrapped at 24; the timer only calls this when under one hour remains.
        String minutePart = padTwoDigits(seconds / 60L % 60L);
        return padTwoDigits(seconds / 3600L) + ":" + minutePart + ":" + padTwoDigits(secondPart);
    }

    /**
     * Prepend '0' if [value] is a single digit.
     */
    private String padTwoDigits(long value) {
        // 0 to 9 become 00 to 09; larger values pass through unchanged.
        if (value < 10L) {
            return "0" + value;
        }
        return "" + value;
    }

    /**
     * Applies the immersive flags and keeps them applied by re-hiding the bars whenever they come
     * back.
     */
    private void hideSystemUI() {
        DebugLog.log(">>>LEAGUEEVENT  hideSystemUI calledS");
        // Saved for onWindowFocusChanged, which re-applies the flags when focus returns.
        sdkVersion = Build.VERSION.SDK_INT;
        // immersive sticky, fullscreen, hidden navigation
        getWindow().getDecorView().setSystemUiVisibility(5894);
        View decorView = getWindow().getDecorView();
        // onSystemUiChange re-hides the bars when the fullscreen flag is dropped, such as after a
        // swipe from the screen edge.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> onSystemUiChange(decorView, visibility));
    }

    /**
     * Keep the chosen multiplier by paying notes (index 0) or gems (index 1).
     */
    private void onRejoinChoice(int index, RejoinModel rejoin, View v) {
        // The click sound plays before the debounce check, so rapid taps still sound but do
        // nothing.
        soundManager.playButtonClickSound();
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (index == 0) {
            // Needs strictly more notes than the cost. 50 notes against a cost of 50 opens the
            // notes store (tab 0) instead of paying.
            if (PrefrenceManager.getNotes() > rejoin.getNotes()) {
                loader.setMessage(getString(R.string.loader_msg));
                loader.show();
                // Sends keep with notes (the last argument is true) and the notes cost. The loader
                // then waits for a later handler event; code 1111 reloads the league data.
                EventSender.sendLeaveLeague(Boolean.FALSE, rejoin.getNotes(), true);
                rejoinDialog.dismiss();
            } else {
                showOfferDialog(0);
            }
        } else if (PrefrenceManager.getGems() > rejoin.getGems()) {
            // The gems path works the same way, with false as the last argument, and opens the
            // gems store (tab 1) when gems do not exceed the cost.
            loader.setMessage(getString(R.string.loader_msg));
            loader.show();
            EventSender.sendLeaveLeague(Boolean.FALSE, rejoin.getGems(), false);
            rejoinDialog.dismiss();
        } else {
            showOfferDialog(1);
        }
    }

    /**
     * Give up the multiplier.
     */
    private void onWatchAdForGold(View v) {
        // Give up: sends leave with true and zero cost and keeps the loader up until a handler
        // event closes it.
        soundManager.playButtonClickSound();
        // Uses its own debounce stamp, separate from the keep buttons.
        if (SystemClock.elapsedRealtime() - lastRejoinClickTime < 1000L) {
            return;
        }
        lastRejoinClickTime = SystemClock.elapsedRealtime();
        loader.setMessage(getString(R.string.loader_msg));
        loader.show();
        EventSender.sendLeaveLeague(Boolean.TRUE, 0L, false);
    }

    /**
     * Keeps product details in gemsOffers order: for each offer, the first product with the same
     * id is appended. A null or empty answer leaves the previous list untouched.
     */
    private void onSkuDetailsResponse(List detailsList) {
        if (detailsList != null && detailsList.size() != 0) {
            DebugLog.log(">>>LEAGUEEVENT  onSkuDetailsResponse called " + detailsList.toString());
            // Cleared only when a non-empty answer arrives, so a failed query keeps any earlier
            // prices.
            gemsProductDetails.clear();
            for (int i = 0; i < gemsOffers.size(); i++) {
                for (int j = 0; j < detailsList.size(); j++) {
                    // An offer with no matching product adds nothing, so list positions line up
                    // with gemsOffers only when every offer matched.
                    if (gemsOffers.get(i).getInapp().equals(((ProductDetails) detailsList.get(j)).getProductId())) {
                        gemsProductDetails.add((ProductDetails) detailsList.get(j));
                        break;
                    }
                }
            }
            return;
        }
        DebugLog.log(">>>LEAGUEEVENT  skudetails return ");
    }

    /**
     * Same matching as for gems, in notesOffers order, into notesProductDetails.
     */
    private void onNoteSkuDetailsResponse(List detailsList) {
        if (detailsList != null && detailsList.size() != 0) {
            DebugLog.log(">>>LEAGUEEVENT  onSkuDetailsResponse called " + detailsList.toString());
            notesProductDetails.clear();
            for (int i = 0; i < notesOffers.size(); i++) {
                for (int j = 0; j < detailsList.size(); j++) {
                    if (notesOffers.get(i).getInapp().equals(((ProductDetails) detailsList.get(j)).getProductId())) {
                        notesProductDetails.add((ProductDetails) detailsList.get(j));
                        break;
                    }
                }
            }
            return;
        }
        DebugLog.log(">>>LEAGUEEVENT  skudetails return ");
    }

    /**
     * Collect button of the purchase result dialog.
     */
    private void onGoldPurchaseDismiss(View view) {
        soundManager.playButtonClickSound();
        goldPurchaseDialog.dismiss();
    }

    /**
     * Process events received from game server.
     */
    private boolean handleMessage(Message msg) {
        // Dispatches events posted to uiHandler; payloads in msg.obj are JSON strings holding a
        // data object. Returning false lets the Handler also run its own handleMessage, which does
        // nothing by default.
        switch (msg.what) {
            // Stores data.gold and refreshes the coin label.
            case 1020:
                try {
                    PrefrenceManager.setGold(new JSONObject(msg.obj.toString()).getJSONObject("data").getLong("gold"));
                    coinValue.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(this, ">>>LEAGUEEVENT ", "UPDATEGOLD", e);
                    e.printStackTrace();
                }
                break;
            // Closes the loader and shows the video load failure alert.
            case 1071:
                loader.dismiss();
                showAlertDialog(getString(R.string.alert), getString(R.string.video_load_fail_err_msg), getString(R.string.btn_ok));
                break;
            // Stops lobby music.
            case 1119: {
                Intent intent = musicIntent;
                if (intent != null) {
                    stopService(intent);
                }
                break;
            }
            // Shows the warning alert with the bug message.
            case 1127:
                DebugLog.log(">>>LEAGUEEVENT  GoldPurchaseClose called");
                showAlertDialog(getString(R.string.warn_title), getString(R.string.bug_msg), getString(R.string.btn_ok));
                break;
            // Closes the loader and shows the video available alert.
            case 1253:
                loader.dismiss();
                showAlertDialog(getString(R.string.alert), getString(R.string.video_available_msg), getString(R.string.btn_ok));
                break;
            // Gems update: closes the store, animates the gems label for 1000 ms with the
            // convert-chips sound, and stores data.gems.
            case 1292:
                DebugLog.log(">>>LEAGUEEVENT  UPDATEGEMS called");
                if (offerDialog != null && offerDialog.isShowing()) {
                    offerDialog.dismiss();
                }
                try {
                    JSONObject gemsObject = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(gemsObject.getInt("gems")
                            + gemsObject.getInt("gemsAdded"), gemsObject.getInt("gems"));
                    valueAnimator.setDuration(1000L);
                    valueAnimator.addUpdateListener(animation -> updateGemsText(animation));
                    soundManager.playConvertChipsSound();
                    valueAnimator.start();
                    // The stored total is written right after the animation starts, so reads made
                    // while the label is still counting already see the new value.
                    PrefrenceManager.setGems(gemsObject.getLong("gems"));
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(), ">>>LEAGUEEVENT ", "UGE", e);
                    e.printStackTrace();
                }
                break;
            // Notes update: the label runs from notes minus notesAdded up to notes in 1500 ms;
            // notes 500 and notesAdded 200 count 300 to 500. At the end the compact stored total
            // replaces the raw number.
            case 1303:
                DebugLog.log(">>>LEAGUEEVENT  UPDATEUSERNOTES called " + msg.obj.toString());
                if (offerDialog != null && offerDialog.isShowing()) {
                    offerDialog.dismiss();
                }
                try {
                    JSONObject notesObject = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    // Longs are cast to int because ValueAnimator.ofInt takes ints.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt((int) (notesObject.getLong("notes")
                            - notesObject.getLong("notesAdded")), (int) notesObject.getLong("notes"));
                    valueAnimator.addUpdateListener(animation -> updateNotesText(animation));
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            notesText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
                        }
                    });
                    valueAnimator.setDuration(1500L);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.start();
                    PrefrenceManager.setNotes(notesObject.getLong("notes"));
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(this, ">>>LEAGUEEVENT ", "UPDATEGOLD", e);
                    e.printStackTrace();
                }
                break;
            // Notes purchase: stores the new notes, clears the show-ads flag when isremove is 1,
            // closes the offer views, tracks the purchase and shows the result dialog.
            case 1328:
                if (offerDialog != null && offerDialog.isShowing()) {
                    offerDialog.dismiss();
                }
                DebugLog.log(">>>LEAGUEEVENT HandlePaymentNotes called " + msg.obj.toString());
                loader.dismiss();
                try {
                    JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    PrefrenceManager.setNotes(data.getLong("notes"));
                    boolean isRemoveAds = data.getInt("isremove") == 1;
                    if (PrefrenceManager.isShowAd() && isRemoveAds) {
                        PrefrenceManager.setShowAd(false);
                    }
                    if (offerPopup != null && offerPopup.isShowing()) {
                        offerPopup.dismiss();
                    }
                    // A totalnotes of zero or less falls back to 2 for the shown amount.
                    long totalNotes = data.getLong("totalnotes") > 0L ? data.getLong("totalnotes") : 2L;
                    EventSender.sendPurchaseTracking(this, "LeagueMaster-NotePurchase", entryCount);
                    showGoldPurchaseDialog(totalNotes, 2);
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(), ">>>LEAGUEEVENT ", "HPG", e);
                    e.printStackTrace();
                }
                break;
            // Closes the loader.
            case 1054:
                DebugLog.log(">>>LEAGUEEVENT  DISMISSLOADER called");
                loader.dismiss();
                break;
            // Closes the screen; the fresh stamp blocks taps on the way out.
            case 1055:
                DebugLog.log(">>>LEAGUEEVENT  League finish called.");
                lastClickTime = SystemClock.elapsedRealtime();
                loader.dismiss();
                finish();
                break;
            // Shows the loader with the default message; 1079 below shows the reconnecting message
            // instead.
            case 1078:
                loader.show();
                loader.setMessage(getString(R.string.loader_msg));
                break;
            case 1079:
                loader.show();
                loader.setMessage(getString(R.string.reconnecting_msg));
                break;
            // Closes the loader.
            case 1057:
                loader.dismiss();
                DebugLog.log(">>>LEAGUEEVENT  SendFriendRequest called");
                break;
            // Gold payment result. The first positive value of totoalgold, totolgems and
            // totalnotes (the keys exactly as read) sets the amount and pack type 0, 1 or 2. If
            // none is positive, pack -1 and amount 0 are shown.
            case 1058:
                DebugLog.log(">>>LEAGUEEVENT HANDLEPAYMENTGOLD called");
                loader.dismiss();
                try {
                    JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    int isOffer = data.getInt("isoffer");
                    boolean isRemoveAds = data.getInt("isremove") == 1;
                    if (PrefrenceManager.isShowAd() && isRemoveAds) {
                        PrefrenceManager.setShowAd(false);
                    }
                    if (offerPopup != null && offerPopup.isShowing()) {
                        offerPopup.dismiss();
                    }
                    long total;
                    int pack;
                    if (data.getLong("totoalgold") > 0L) {
                        total = data.getLong("totoalgold");
                        EventSender.sendPurchaseTracking(this, "LeagueMaster-GoldOffer", entryCount);
                        pack = 0;
                    } else if (data.getLong("totolgems") > 0L) {
                        total = data.getLong("totolgems");
                        EventSender.sendPurchaseTracking(this, "LeagueMaster-GemsPenalty", entryCount);
                        pack = 1;
                    } else if (data.getLong("totalnotes") > 0L) {
                        total = data.getLong("totalnotes");
                        EventSender.sendPurchaseTracking(this, "LeagueMaster-NotesPenalty", entryCount);
                        pack = 2;
                    } else {
                        pack = -1;
                        total = 0L;
                    }
                    showGoldPurchaseDialog(total, pack);
                    // isoffer 1 resets GameHelper.pollCount to 0.
                    if (isOffer == 1) {
                        GameHelper.pollCount = 0;
                    }
                    // Subscribes this device to the PURCHASEDGOLD messaging topic after every gold
                    // payment result.
                    FirebaseMessaging.getInstance().subscribeToTopic("PURCHASEDGOLD");
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(), ">>>LEAGUEEVENT ", "HPG", e);
                    e.printStackTrace();
                }
                break;
            // Stops music and closes the loader.
            case 1059: {
                Intent intent = musicIntent;
                if (intent != null) {
                    stopService(intent);
                }
                loader.dismiss();
                break;
            }
            // Initial table list: closes the loader and any exit dialog, then opens the
            // matchmaking overlay.
            case 1108:
                DebugLog.log(">>>LEAGUEEVENT  GTIFL called.");
                loader.dismiss();
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                setJoinedPlayers(msg.obj.toString());
                break;
            // A player joined the table during matchmaking.
            case 1109:
                loader.dismiss();
                setPlayerData(msg.obj.toString());
                break;
            // League has ended. Stops the play button animations, hides every play option, and
            // closes the exit and rejoin dialogs; leagueEnded then changes how back and code 1112
            // behave.
            case 1110:
                DebugLog.log(">>>LEAGUEEVENT  LeagueEnd ");
                if (playNowFrame.getAnimation() != null) {
                    playNowFrame.clearAnimation();
                }
                if (playNowText.getAnimation() != null) {
                    playNowText.clearAnimation();
                }
                if (playerChipsLayout.getAnimation() != null) {
                    playerChipsLayout.clearAnimation();
                }
                leagueEnded = true;
                playNowFrame.setVisibility(View.GONE);
                findViewById(R.id.or_txt_play).setVisibility(View.GONE);
                playFreeLayout.setVisibility(View.GONE);
                playFreeCoinText.setVisibility(View.GONE);
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                if (rejoinDialog != null && rejoinDialog.isShowing()) {
                    rejoinDialog.dismiss();
                }
                break;
            // Fresh league data after keep or give up. It reloads with animatePrecall true, so an
            // unchanged multiplier only pulses its glow.
            case 1111:
                loader.dismiss();
                try {
                    if (rejoinDialog != null && rejoinDialog.isShowing()) {
                        rejoinDialog.dismiss();
                    }
                    setLeagueData(new JSONObject(msg.obj.toString()), true);
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(), ">>>LEAGUEEVENT ", "inihandler LEAGUELOSSACTION", e);
                    e.printStackTrace();
                }
                DebugLog.log(">>>LEAGUEEVENT  LEAGUEINFO called.");
                break;
            // While the league runs, requests a free game with entry 0 and flag 0. After the
            // league ended, it sends the video reward call and shows the league-over alert.
            case 1112:
                DebugLog.log(">>>LEAGUEEVENT  League end  " + leagueEnded);
                lastClickTime = SystemClock.elapsedRealtime();
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                if (!leagueEnded) {
                    loader.setMessage(getString(R.string.loader_msg));
                    loader.show();
                    EventSender.sendPlayLeagueGame(gameMode, 0L, 0, matchSize, deckType, leagueType);
                    break;
                }
                DebugLog.log(">>>LEAGUEEVENT  Reward malse");
                EventSender.sendVideoRewardLevel(false, 500L);
                showAlertDialog(getString(R.string.alert), getString(R.string.leaguover_msg), getString(R.string.ok));
                break;
            // Closes the loader.
            case 1113:
                loader.dismiss();
                break;
            default:
                break;
        }
        return false;
    }

    private void onAlertDismiss(View view) {
        soundManager.playButtonClickSound();
        alertDialog.dismiss();
    }

    /**
     * Cancel button of the gold offer popup.
     */
    private void onOfferDialogDismiss(View view) {
        soundManager.playButtonClickSound();
        offerPopup.dismiss();
    }

    /**
     * Starts the Play purchase of the gold offer from the offer popup, behind the shared debounce.
     */
    private void onBuyOfferClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playButtonClickSound();
        // Null details mean the price query has not answered or returned nothing. The user gets
        // the Play error alert, and an exception report is sent without a cause.
        if (goldProductDetails == null) {
            EventSender.reportExceptionAsync(this, ">>>LEAGUEEVENT ", "onclick-offer", null);
            showAlertDialog(getString(R.string.error), getString(R.string.google_err), getString(R.string.btn_ok));
            return;
        }
        // One ProductDetailsParams entry for the single gold product.
        ImmutableList productDetailsParamsList = ImmutableList.from(new BillingFlowParams.ProductDetailsParams[]{
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(goldProductDetails)
                        .build()});
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        // 0 is the Play Billing OK response code. Any other code shows a fixed-text alert.
        int responseCode = Dashboard.billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        DebugLog.log(">>>LEAGUEEVENT  responsecode " + responseCode);
        if (responseCode != 0) {
            showAlertDialog("ERROR",
                    "There is Some issue in Your Device data can't be loaded from Google Play Store. Make Sure Google Play store is installed.",
                    "OK");
        } else {
            // On a launched flow, GameHelper.adCounter takes the offer's isextra value and the
            // offer id is saved as the purchase id.
            GameHelper.adCounter = leagueOffer.getIsextra();
            PrefrenceManager.setPurchaseId(leagueOffer.getId());
        }
    }

    /**
     * Maps the two store tabs to selectOfferTab 0 (notes) and 1 (gems).
     */
    private void onTabClick(View v) {
        switch (v.getId()) {
            case R.id.tab_1:
                selectOfferTab(0);
                break;
            case R.id.tab_2:
                selectOfferTab(1);
                break;
            default:
                break;
        }
    }

    /**
     * Buys card index of the selected tab, tab 0 notes and tab 1 gems, behind its own debounce
     * stamp.
     */
    private void onBuySkuClick(int index, View view) {
        if (SystemClock.elapsedRealtime() - lastAdapterClickTime < 1000L) {
            return;
        }
        lastAdapterClickTime = SystemClock.elapsedRealtime();
        soundManager.playButtonClickSound();
        // && binds tighter than ||, so this reads as (notes tab and no notes details) or (gems tab
        // and no gems details).
        if (selectedOfferTab == 0 && notesProductDetails.size() == 0 || selectedOfferTab == 1 && gemsProductDetails.size() == 0) {
            EventSender.reportExceptionAsync(this, ">>>LEAGUEEVENT ", "onclick-Adapter", null);
            showAlertDialog(getString(R.string.error), getString(R.string.google_err), "OK");
            return;
        }
        // index comes from the three cards, 0 to 2, and must be valid in the chosen details list.
        ImmutableList productDetailsParamsList = ImmutableList.from(new BillingFlowParams.ProductDetailsParams[]{
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails((selectedOfferTab == 0 ? notesProductDetails : gemsProductDetails).get(index))
                        .build()});
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        int responseCode = Dashboard.billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        DebugLog.log(">>>LEAGUEEVENT  responsecode " + responseCode);
        if (responseCode != 0) {
            showAlertDialog(getString(R.string.error), getString(R.string.google_err), getString(R.string.btn_ok));
        } else {
            // The purchase id comes from the offer at the same index in the stored offer list.
            PrefrenceManager.setPurchaseId((selectedOfferTab == 0 ? notesOffers : gemsOffers).get(index).getId());
        }
    }

    private void onDismissOffer(View view) {
        soundManager.playButtonClickSound();
        offerDialog.dismiss();
    }

    /**
     * Give-up button of the exit dialog: closes it and leaves the screen.
     */
    private void onExitClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        exitDialog.dismiss();
        finish();
    }

    /**
     * Paid play from the exit dialog. Gold must be strictly above twice the entry fee: entry 1000
     * needs at least 2001 gold, otherwise the gold offer opens.
     */
    private void onPlayNowClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        exitDialog.dismiss();
        if (PrefrenceManager.getGold() > entryValue * 2L) {
            loader.setMessage(getString(R.string.loader_msg));
            loader.show();
            EventSender.sendPlayLeagueGame(gameMode, entryValue, 1, matchSize, deckType, leagueType);
        } else {
            showOfferPopup();
        }
    }

    /**
     * Free play from the exit dialog. With leagueType 1 the game is requested directly with flag
     * 0; otherwise roundWon is set and a rewarded video loads.
     */
    private void onFreeLeaguePlay(View v) {
        soundManager.playButtonClickSound();
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        exitDialog.dismiss();
        if (leagueType == 1) {
            loader.setMessage(getString(R.string.loader_msg));
            loader.show();
            EventSender.sendPlayLeagueGame(gameMode, entryValue, 0, matchSize, deckType, leagueType);
        } else {
            GameHelper.roundWon = true;
            loader.show();
            loader.setMessage(getString(R.string.video_loading_loader_msg));
            GameHelper.showVideo();
        }
    }

    /**
     * Runs on load when leagueWins is 0: opens the rejoin dialog for the previous multiplier, then
     * marks the selected slots.
     */
    private void showSelectedMultiplier() {
        showRejoinDialog(rejoinList.get(lastMultiplier));
        // Marks slots 0 to multiplier - 1; multiplier 2 lights slots 0 and 1.
        for (int i = 0; i < multiplier; i++) {
            selectedMultiplierTexts[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grows (isReverse false) or shrinks slot index over 100 ms after delay ms. When last is true,
     * its end starts an endless glow pulse.
     */
    private void animateMultiplierStep(final int index, final boolean isReverse, final long delay, final boolean last) {
        DebugLog.log(">>>LEAGUEEVENT  AnimationMultiplier " + index + " reverse " + isReverse);
        Animation transition;
        if (!isReverse) {
            transition = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        } else {
            transition = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        }
        transition.setDuration(100L);
        transition.setStartOffset(delay);
        transition.setInterpolator(new LinearInterpolator());
        transition.setFillAfter(false);
        // Made visible even when shrinking so the shrink can be seen; the end hides it again.
        selectedMultiplierTexts[index].setVisibility(View.VISIBLE);
        selectedMultiplierTexts[index].startAnimation(transition);
        transition.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (isReverse) {
                    selectedMultiplierTexts[index].setVisibility(View.INVISIBLE);
                }
                // Only the final step of a run pulses: going up, the glow of this slot; going
                // down, the glow of slot 0.
                if (last) {
                    Animation pulse = new ScaleAnimation(1.0F, 1.1F, 1.0F, 1.1F,
                            Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    pulse.setDuration(1000L);
                    pulse.setInterpolator(new LinearInterpolator());
                    pulse.setFillAfter(false);
                    pulse.setRepeatMode(Animation.REVERSE);
                    pulse.setRepeatCount(Animation.INFINITE);
                    multiplierGlows[isReverse ? 0 : index].setVisibility(View.VISIBLE);
                    multiplierGlows[!isReverse ? index : 0].startAnimation(pulse);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // A shrinking slot turns its glow off as it starts.
                if (isReverse) {
                    multiplierGlows[index].setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Chooses between a single pulse and a full animation after league data loads.
     */
    private void animateLastMultiplier(boolean enablePrecall) {
        int current = multiplier;
        int last = lastMultiplier;
        // lastMultiplier is zero-based, so current == last + 1 means the multiplier is unchanged.
        // league_muliplier 3 with l_league_muliplier 3 gives 3 == 2 + 1, and with enablePrecall
        // glow 2 just pulses; any other case runs animateMultiplier.
        if (current == last + 1 && enablePrecall) {
            Animation pulse = new ScaleAnimation(1.0F, 1.1F, 1.0F, 1.1F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            pulse.setDuration(1000L);
            pulse.setInterpolator(new LinearInterpolator());
            pulse.setFillAfter(false);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            multiplierGlows[multiplier - 1].setVisibility(View.VISIBLE);
            multiplierGlows[multiplier - 1].startAnimation(pulse);
        } else {
            animateMultiplier(last, current);
        }
    }

    /**
     * Exit confirmation: shows gold already won and the points still needed, with give up, paid
     * play and, when offered, free video play.
     */
    public void showLeagueExitDialog(String chip, String points, long gold) {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        exitDialog = new Dialog(this, R.style.DailogTheme);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.league_exit_dialog);
        exitDialog.setCancelable(false);
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // Dialog windows get their own copy of the immersive flags from dialogUiFlags.
        exitDialog.getWindow().getDecorView().setSystemUiVisibility(dialogUiFlags);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ImageView) exitDialog.findViewById(R.id.header)).getLayoutParams();
        params.width = scaler.scaleIntByHeight(334);
        params.height = scaleSize(186);
        params.topMargin = scaleSize(10);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ((ImageView) exitDialog.findViewById(R.id.info_txt)).getLayoutParams();
        params1.width = scaler.scaleIntByHeight(672);
        params1.height = scaleSize(62);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ((FrameLayout) exitDialog.findViewById(R.id.chest_frm)).getLayoutParams();
        params2.width = scaler.scaleIntByHeight(698);
        params2.height = scaleSize(305);
        params2.topMargin = scaleSize(20);

        MagicTextView goldCount = (MagicTextView) exitDialog.findViewById(R.id.gold_txt);
        ((FrameLayout.LayoutParams) goldCount.getLayoutParams()).bottomMargin = scaleSize(50);
        goldCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(74.0F));
        goldCount.setTypeface(AppFonts.secondary);
        goldCount.setText(PrefrenceManager.formatCompact(gold));
        // The gold line is hidden when nothing has been won.
        goldCount.setVisibility(gold != 0L ? View.VISIBLE : View.GONE);

        TextView pointAway = (TextView) exitDialog.findViewById(R.id.txt_point_away);
        ((RelativeLayout.LayoutParams) pointAway.getLayoutParams()).bottomMargin = scaleSize(20);
        pointAway.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32.0F));
        pointAway.setTypeface(AppFonts.typeface);
        // From Android N the compact HTML mode is passed; older versions use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pointAway.setText(Html.fromHtml(getString(R.string.leauge_exit_away_point)
                    + " <a style=\"color:#ffe400\"> " + points + " </a>"
                    + getString(R.string.leauge_exit_away_point2), Html.FROM_HTML_MODE_COMPACT));
        } else {
            pointAway.setText(Html.fromHtml(getString(R.string.leauge_exit_away_point)
                    + " <a style=\"color:#ffe400\"> " + points + " </a>"
                    + getString(R.string.leauge_exit_away_point2)));
        }
        // Compares the formatted text, so the line hides only when the points string is exactly
        // "0".
        pointAway.setVisibility(points.equals("0") ? View.INVISIBLE : View.VISIBLE);

        ((RelativeLayout.LayoutParams) ((LinearLayout) exitDialog.findViewById(R.id.btn_lin)).getLayoutParams()).bottomMargin = scaleSize(20);

        TextView giveup = (TextView) exitDialog.findViewById(R.id.frm_giveup_btn);
        LinearLayout.LayoutParams giveupParams = (LinearLayout.LayoutParams) giveup.getLayoutParams();
        giveupParams.width = scaler.scaleIntByHeight(208);
        giveupParams.height = scaleSize(92);
        giveup.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32.0F));
        giveup.setTypeface(AppFonts.typeface);

        View playNowFrm = (FrameLayout) exitDialog.findViewById(R.id.play_now_frm);
        LinearLayout.LayoutParams locParams = (LinearLayout.LayoutParams) playNowFrm.getLayoutParams();
        locParams.width = scaler.scaleIntByHeight(200);
        locParams.height = scaleSize(88);

        TextView dialogPlayNowText = (TextView) exitDialog.findViewById(R.id.play_now);
        ((LinearLayout.LayoutParams) dialogPlayNowText.getLayoutParams()).topMargin = scaleSize(6);
        dialogPlayNowText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        dialogPlayNowText.setTypeface(AppFonts.typeface);

        View dialogPlayFree = (LinearLayout) exitDialog.findViewById(R.id.play_free);
        LinearLayout.LayoutParams playFreeParams = (LinearLayout.LayoutParams) dialogPlayFree.getLayoutParams();
        playFreeParams.width = scaler.scaleIntByHeight(200);
        playFreeParams.height = scaleSize(88);

        ImageView dialogVideoIcon = (ImageView) exitDialog.findViewById(R.id.video_icon);
        LinearLayout.LayoutParams videoIconLayout = (LinearLayout.LayoutParams) dialogVideoIcon.getLayoutParams();
        videoIconLayout.width = scaler.scaleIntByHeight(63);
        videoIconLayout.height = scaleSize(69);

        TextView dialogWatchVideoText = (TextView) exitDialog.findViewById(R.id.watch_video_txt);
        ((LinearLayout.LayoutParams) dialogWatchVideoText.getLayoutParams()).leftMargin = scaler.scaleIntByHeight(-4);
        dialogWatchVideoText.setPadding(0, 0, 0, scaleSize(10));
        dialogWatchVideoText.setTypeface(AppFonts.typeface);
        dialogWatchVideoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22.0F));

        // Reassigns the joinPriceLayout and entryChipText fields to this dialog's views. Later
        // writes through those fields, such as the entry label in setLeagueData, then reach the
        // dialog instead of the lobby.
        joinPriceLayout = (LinearLayout) exitDialog.findViewById(R.id.join_price_frm);
        LinearLayout.LayoutParams priceLayout = (LinearLayout.LayoutParams) joinPriceLayout.getLayoutParams();
        priceLayout.width = scaler.scaleIntByHeight(80);
        priceLayout.height = scaleSize(23);
        priceLayout.topMargin = scaleSize(8);

        LinearLayout.LayoutParams priceIconLayout = (LinearLayout.LayoutParams) exitDialog.findViewById(R.id.chip_icon).getLayoutParams();
        priceIconLayout.width = scaleSize(22);
        priceIconLayout.height = scaleSize(23);

        entryChipText = (TextView) exitDialog.findViewById(R.id.entry_chip);
        ((LinearLayout.LayoutParams) entryChipText.getLayoutParams()).leftMargin = scaler.scaleIntByHeight(-4);
        entryChipText.setTypeface(AppFonts.typeface);
        entryChipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16.0F));
        entryChipText.setText(chip);

        LinearLayout.LayoutParams orLayout1 = (LinearLayout.LayoutParams) exitDialog.findViewById(R.id.or_txt1).getLayoutParams();
        orLayout1.width = scaler.scaleIntByHeight(47);
        orLayout1.height = scaleSize(27);
        orLayout1.leftMargin = orLayout1.rightMargin = scaler.scaleIntByHeight(25);

        LinearLayout.LayoutParams orLayout2 = (LinearLayout.LayoutParams) exitDialog.findViewById(R.id.or_txt2).getLayoutParams();
        orLayout2.width = scaler.scaleIntByHeight(47);
        orLayout2.height = scaleSize(27);
        orLayout2.leftMargin = orLayout2.rightMargin = scaler.scaleIntByHeight(25);

        dialogVideoIcon.setVisibility(View.VISIBLE);
        dialogWatchVideoText.setText(getString(R.string.watch_video_and_play));

        TextView watchVideoText3 = (TextView) exitDialog.findViewById(R.id.watch_video_txt_c);
        LinearLayout.LayoutParams vLinearParams = (LinearLayout.LayoutParams) watchVideoText3.getLayoutParams();
        vLinearParams.width = scaler.scaleIntByHeight(208);
        vLinearParams.height = scaleSize(92);
        watchVideoText3.setPadding(0, 0, 0, scaleSize(10));
        watchVideoText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        watchVideoText3.setTypeface(AppFonts.typeface);

        // Free video play shows only with the video option on, a multiplier below 3 and fewer than
        // 10 games. Otherwise its or-divider is hidden too.
        if (showVideoOption) {
            if (multiplier < 3 && tlpCount < 10) {
                dialogPlayFree.setVisibility(View.VISIBLE);
                shakeView(dialogVideoIcon);
            } else {
                exitDialog.findViewById(R.id.or_txt2).setVisibility(View.GONE);
                dialogPlayFree.setVisibility(View.GONE);
            }
        }
        // After the league ends, only give up remains.
        if (leagueEnded) {
            exitDialog.findViewById(R.id.or_txt1).setVisibility(View.GONE);
            exitDialog.findViewById(R.id.or_txt2).setVisibility(View.GONE);
            playNowFrm.setVisibility(View.GONE);
            watchVideoText3.setVisibility(View.GONE);
            dialogPlayFree.setVisibility(View.GONE);
        }

        giveup.setOnClickListener(view -> onExitClick(view));
        // The paid button is watchVideoText3 (watch_video_txt_c), wired to onPlayNowClick.
        watchVideoText3.setOnClickListener(view -> onPlayNowClick(view));
        dialogPlayFree.setOnClickListener(view -> onFreeLeaguePlay(view));
        exitDialog.show();
    }

    /**
     * Show dialog to keep the lost multiplier by paying notes or gems.
     */
    public void showRejoinDialog(RejoinModel rejoin) {
        // One rejoin dialog at a time; a call while one shows does nothing.
        if (rejoinDialog != null && rejoinDialog.isShowing()) {
            return;
        }
        rejoinDialog = new Dialog(this, R.style.DailogTheme);
        rejoinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rejoinDialog.setContentView(R.layout.league_broken);
        rejoinDialog.setCancelable(false);
        rejoinDialog.getWindow().getDecorView().setSystemUiVisibility(dialogUiFlags);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ImageView) rejoinDialog.findViewById(R.id.header)).getLayoutParams();
        params.topMargin = scaleSize(10);
        params.width = scaler.scaleIntByHeight(334);
        params.height = scaleSize(186);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ((ImageView) rejoinDialog.findViewById(R.id.info_txt)).getLayoutParams();
        params1.width = scaler.scaleIntByHeight(476);
        params1.height = scaleSize(58);

        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) rejoinDialog.findViewById(R.id.multiplier_lin).getLayoutParams();
        params3.topMargin = scaleSize(24);
        params3.width = scaler.scaleIntByHeight(645);
        params3.height = scaleSize(186);
        rejoinDialog.findViewById(R.id.multiplier_lin).setPadding(scaler.scaleIntByHeight(22), 0, scaler.scaleIntByHeight(22), 0);

        MagicTextView[] multiplierViews = new MagicTextView[5];
        MagicTextView[] selectMultiplier = new MagicTextView[5];
        ImageView[] glowMultiplier = new ImageView[5];

        // Rebuilds the five slots inside the dialog and selects only the slot of rejoin.
        for (int i = 0; i < 5; i++) {
            glowMultiplier[i] = (ImageView) rejoinDialog.findViewById(getResources().getIdentifier("glow_multiplier" + (i + 1), "id", getPackageName()));
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) glowMultiplier[i].getLayoutParams();
            layoutParams1.width = scaler.scaleIntByHeight(i == 0 ? 197 : i == 4 ? 193 : 196);
            layoutParams1.height = scaleSize(220);

            multiplierViews[i] = (MagicTextView) rejoinDialog.findViewById(getResources().getIdentifier("multiplier" + (i + 1), "id", getPackageName()));
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) multiplierViews[i].getLayoutParams();
            params2.width = scaler.scaleIntByHeight(149);
            params2.height = scaleSize(170);
            multiplierViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(60.0F));
            multiplierViews[i].setTypeface(AppFonts.secondary);
            multiplierViews[i].setStroke(scaler.scaleIntByHeight(3), Color.parseColor("#000000"));

            selectMultiplier[i] = (MagicTextView) rejoinDialog.findViewById(getResources().getIdentifier("select_multiplayer" + (i + 1), "id", getPackageName()));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) selectMultiplier[i].getLayoutParams();
            layoutParams.width = scaler.scaleIntByHeight(149);
            layoutParams.height = scaleSize(170);
            selectMultiplier[i].setPadding(scaler.scaleIntByHeight(i == 0 ? 0 : 20), 0, 0, 0);
            selectMultiplier[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(60.0F));
            selectMultiplier[i].setTypeface(AppFonts.secondary);
            selectMultiplier[i].setStroke(scaler.scaleIntByHeight(3), Color.parseColor("#000000"));

            // indexOf depends on rejoin being the same object held in rejoinList.
            // rejoinList.get(2) selects slot 2, and the titles read 3X.
            if (i == rejoinList.indexOf(rejoin)) {
                selectMultiplier[i].setVisibility(View.VISIBLE);
                // The end slots use their own backgrounds: event1 for the first, event3 for the
                // last, event2 for the middle three.
                selectMultiplier[i].setBackgroundResource(i == 0 ? R.drawable.bg_select_event1
                        : i == 4 ? R.drawable.bg_select_event3 : R.drawable.bg_select_event2);
                glowMultiplier[i].setVisibility(View.VISIBLE);
                multiplierViews[i].setVisibility(View.INVISIBLE);
            } else {
                multiplierViews[i].setBackgroundResource(i == 0 ? R.drawable.bg_unselect_event1
                        : i == 4 ? R.drawable.bg_unselect_event3 : R.drawable.bg_unselect_event2);
                multiplierViews[i].setVisibility(View.VISIBLE);
                selectMultiplier[i].setVisibility(View.INVISIBLE);
                glowMultiplier[i].setVisibility(View.INVISIBLE);
            }
        }
        TextView title1 = (TextView) rejoinDialog.findViewById(R.id.title_1);
        ((RelativeLayout.LayoutParams) title1.getLayoutParams()).bottomMargin = scaleSize(20);
        title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32.0F));
        title1.setTypeface(AppFonts.typeface);
        title1.setText(getString(R.string.broke_leak_desc1, (rejoinList.indexOf(rejoin) + 1) + "X"));

        TextView title2 = (TextView) rejoinDialog.findViewById(R.id.title_2);
        ((RelativeLayout.LayoutParams) title2.getLayoutParams()).bottomMargin = scaleSize(10);
        title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32.0F));
        title2.setTypeface(AppFonts.typeface);
        title2.setText(getString(R.string.broke_leak_desc2, (rejoinList.indexOf(rejoin) + 1) + "X"));

        ((RelativeLayout.LayoutParams) ((LinearLayout) rejoinDialog.findViewById(R.id.btn_lin)).getLayoutParams()).bottomMargin = scaleSize(10);

        TextView giveup = (TextView) rejoinDialog.findViewById(R.id.frm_giveup_btn);
        LinearLayout.LayoutParams giveupParams = (LinearLayout.LayoutParams) giveup.getLayoutParams();
        giveupParams.width = scaler.scaleIntByHeight(208);
        giveupParams.height = scaleSize(92);
        giveup.setPadding(0, 0, 0, scaleSize(10));
        giveup.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32.0F));
        giveup.setTypeface(AppFonts.typeface);

        FrameLayout[] keepFrames = new FrameLayout[2];
        LinearLayout[] keepLayouts = new LinearLayout[2];
        LinearLayout[] keepPriceFrames = new LinearLayout[2];
        TextView[] keepTexts = new TextView[2];
        TextView[] keepChipTexts = new TextView[2];
        ImageView[] orImages = new ImageView[2];
        ImageView[] keepIcons = new ImageView[2];
        // Two keep options: 0 pays notes, 1 pays gems. Every part of an option shares one
        // listener, so a tap anywhere on it counts.
        for (int i = 0; i < 2; i++) {
            keepFrames[i] = (FrameLayout) rejoinDialog.findViewById(getResources().getIdentifier("keep_frm" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) keepFrames[i].getLayoutParams();
            frameParams.leftMargin = scaler.scaleIntByHeight(32);
            frameParams.width = scaler.scaleIntByHeight(230);
            frameParams.height = scaleSize(116);

            keepLayouts[i] = (LinearLayout) rejoinDialog.findViewById(getResources().getIdentifier("keep_lin" + (i + 1), "id", getPackageName()));
            FrameLayout.LayoutParams keepLinLayoutParams = (FrameLayout.LayoutParams) keepLayouts[i].getLayoutParams();
            keepLinLayoutParams.width = scaler.scaleIntByHeight(200);
            keepLinLayoutParams.height = scaleSize(86);

            keepPriceFrames[i] = (LinearLayout) rejoinDialog.findViewById(getResources().getIdentifier("keep_price_frm" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams priceFrameParams = (LinearLayout.LayoutParams) keepPriceFrames[i].getLayoutParams();
            priceFrameParams.topMargin = scaleSize(8);
            priceFrameParams.width = scaler.scaleIntByHeight(80);
            priceFrameParams.height = scaleSize(23);

            keepTexts[i] = (TextView) rejoinDialog.findViewById(getResources().getIdentifier("txt_keep" + (i + 1), "id", getPackageName()));
            ((LinearLayout.LayoutParams) keepTexts[i].getLayoutParams()).topMargin = scaleSize(-10);
            keepTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
            keepTexts[i].setTypeface(AppFonts.typeface);

            keepChipTexts[i] = (TextView) rejoinDialog.findViewById(getResources().getIdentifier("keep_chip" + (i + 1), "id", getPackageName()));
            ((LinearLayout.LayoutParams) keepTexts[i].getLayoutParams()).leftMargin = scaleSize(-4);
            keepChipTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16.0F));
            keepChipTexts[i].setTypeface(AppFonts.typeface);

            orImages[i] = (ImageView) rejoinDialog.findViewById(getResources().getIdentifier("img_or_" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams imgOrLayout = (LinearLayout.LayoutParams) orImages[i].getLayoutParams();
            imgOrLayout.width = scaler.scaleIntByHeight(46);
            imgOrLayout.height = scaleSize(27);
            imgOrLayout.leftMargin = imgOrLayout.rightMargin = scaler.scaleIntByHeight(16);

            keepIcons[i] = (ImageView) rejoinDialog.findViewById(getResources().getIdentifier("keep_icon" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams keepIconParams = (LinearLayout.LayoutParams) keepIcons[i].getLayoutParams();
            keepIconParams.width = scaler.scaleIntByHeight(i == 0 ? 21 : 24);
            keepIconParams.height = scaleSize(i == 0 ? 19 : 18);

            final int index = i;
            View.OnClickListener listener = view -> onRejoinChoice(index, rejoin, view);
            keepFrames[i].setOnClickListener(listener);
            keepLayouts[i].setOnClickListener(listener);
            keepPriceFrames[i].setOnClickListener(listener);
            keepTexts[i].setOnClickListener(listener);
            keepChipTexts[i].setOnClickListener(listener);
            orImages[i].setOnClickListener(listener);
            keepIcons[i].setOnClickListener(listener);
        }
        ((LinearLayout.LayoutParams) keepPriceFrames[0].getLayoutParams()).topMargin = scaleSize(2);
        // An option is hidden along with its or-divider when its cost is 0.
        keepFrames[0].setVisibility(rejoin.getNotes() > 0L ? View.VISIBLE : View.GONE);
        orImages[0].setVisibility(rejoin.getNotes() > 0L ? View.VISIBLE : View.GONE);
        keepFrames[1].setVisibility(rejoin.getGems() > 0L ? View.VISIBLE : View.GONE);
        orImages[1].setVisibility(rejoin.getGems() > 0L ? View.VISIBLE : View.GONE);
        keepChipTexts[0].setText(PrefrenceManager.formatCompact(rejoin.getNotes()));
        keepChipTexts[1].setText(PrefrenceManager.formatCompact(rejoin.getGems()));
        keepTexts[0].setText("Keep " + (rejoinList.indexOf(rejoin) + 1) + "X");
        keepTexts[1].setText("Keep " + (rejoinList.indexOf(rejoin) + 1) + "X");

        // Give up sends the leave request without payment.
        giveup.setOnClickListener(v -> onWatchAdForGold(v));

        RelativeLayout.LayoutParams profileParams = (RelativeLayout.LayoutParams) rejoinDialog.findViewById(R.id.profile_frm).getLayoutParams();
        profileParams.leftMargin = scaler.scaleIntByHeight(10);
        profileParams.topMargin = scaleSize(10);

        LinearLayout.LayoutParams frmImg = (LinearLayout.LayoutParams) rejoinDialog.findViewById(R.id.user_img_frm).getLayoutParams();
        frmImg.width = frmImg.height = scaleSize(106);
        frmImg.rightMargin = scaler.scaleIntByHeight(12);

        CircleImageView dialogUserImage = (CircleImageView) rejoinDialog.findViewById(R.id.user_image);
        FrameLayout.LayoutParams frameLayout = (FrameLayout.LayoutParams) dialogUserImage.getLayoutParams();
        frameLayout.width = frameLayout.height = scaleSize(100);
        frameLayout.bottomMargin = scaleSize(2);
        Glide.with(this).load(GameHelper.getImageUrl(PrefrenceManager.getFimg())).into(dialogUserImage);

        LinearLayout.LayoutParams llframe = (LinearLayout.LayoutParams) rejoinDialog.findViewById(R.id.ll_frm_profile).getLayoutParams();
        llframe.width = scaler.scaleIntByHeight(114);
        llframe.topMargin = scaleSize(-8);

        TextView dialogUserName = (TextView) rejoinDialog.findViewById(R.id.txtUserName);
        dialogUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        dialogUserName.setTypeface(AppFonts.typeface);
        dialogUserName.setText(PrefrenceManager.getFname());

        LinearLayout.LayoutParams coinImgBg = (LinearLayout.LayoutParams) rejoinDialog.findViewById(R.id.imgCoinBg).getLayoutParams();
        coinImgBg.width = scaler.scaleIntByHeight(120);
        coinImgBg.height = scaleSize(34);
        coinImgBg.topMargin = scaleSize(8);

        View dialogCoinIcon = (ImageView) rejoinDialog.findViewById(R.id.imgCoinIc);
        RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) dialogCoinIcon.getLayoutParams();
        // The coin icon size depends on leagueType.
        if (leagueType == 1) {
            parms.width = scaleSize(30);
            parms.height = scaleSize(25);
            parms.leftMargin = scaler.scaleIntByHeight(4);
        } else {
            parms.width = parms.height = scaleSize(27);
            parms.leftMargin = scaler.scaleIntByHeight(3);
        }

        dialogCoinValueText = (TextView) rejoinDialog.findViewById(R.id.txtCoinValue);
        dialogCoinValueText.setTypeface(AppFonts.typeface);
        dialogCoinValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20.0F));

        ImageView lifePlusIcon = (ImageView) rejoinDialog.findViewById(R.id.life_plus_icon);
        RelativeLayout.LayoutParams lifePlusParams = (RelativeLayout.LayoutParams) lifePlusIcon.getLayoutParams();
        lifePlusParams.width = lifePlusParams.height = scaleSize(30);
        lifePlusParams.rightMargin = scaler.scaleIntByHeight(-6);

        // The coin strip shows current gold, and the plus icon is hidden.
        dialogCoinValueText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
        lifePlusIcon.setVisibility(View.GONE);
        dialogCoinIcon.setBackgroundResource(R.drawable.coin);

        rejoinDialog.show();
    }

    /**
     * Loads lobby state from the object under data: offers, leaderboard, rules, game settings,
     * user progress and remaining time. It then starts the rejoin or multiplier flow, the price
     * queries, the timer and, for first-time players, the walkthrough. onCreate calls it with
     * animatePrecall false, handler code 1111 with true.
     */
    public void setLeagueData(JSONObject data2, boolean animatePrecall) {
        try {
            JSONObject data = data2.getJSONObject("data");
            DebugLog.log("League Offer" + data.getJSONArray("gemsleagueOffer").toString());
            DebugLog.log("League Offer notesleagueOffer" + data.getJSONArray("notesleagueOffer").toString());
            // Both offer lists are replaced by Gson on every call, so the store reads the newest
            // offers.
            gemsOffers = new Gson().fromJson(data.getJSONArray("gemsleagueOffer").toString(),
                    new TypeToken<List<StoreData>>() {
                    }.getType());
            notesOffers = new Gson().fromJson(data.getJSONArray("notesleagueOffer").toString(),
                    new TypeToken<List<StoreData>>() {
                    }.getType());
            DebugLog.log("League Offer leagueOfferdata" + data.getJSONObject("leagueOffer").toString());
            leagueOffer = new Gson().fromJson(data.getJSONObject("leagueOffer").toString(),
                    new TypeToken<StoreData>() {
                    }.getType());
            leaderboard = new Gson().fromJson(data.getJSONArray("lb").toString(),
                    new TypeToken<List<LeaderBoardModel>>() {
                    }.getType());

            JSONObject leagueObj = data.getJSONObject("leagueinfo");
            leagueInfo = new Gson().fromJson(leagueObj.getJSONArray("info").toString(),
                    new TypeToken<List<String>>() {
                    }.getType());
            ArrayList<Integer> heartWinners = new Gson().fromJson(leagueObj.getJSONArray("heart_winner").toString(),
                    new TypeToken<List<Integer>>() {
                    }.getType());
            // A new adapter is built on every call and replaces the previous one.
            leagueInfoAdapter = new LeagueInfoAdapter(this, 1, leaderboard, leagueInfo, heartWinners);
            infoRecycler.setAdapter(leagueInfoAdapter);
            infoRecycler.setLayoutManager(new LinearLayoutManager(this));
            leagueType = leagueObj.getInt("newamazoncard");
            // a held free game plays at once (1); without one, free play is a video's, offered when one is loaded
            showVideoOption = leagueType != 1 && GameHelper.isVideoAvailable;
            JSONObject game = leagueObj.getJSONObject("game");
            gameMode = game.getString("mode");
            // Both fields take game.nbv.
            prevEntryValue = entryValue = game.getLong("nbv");
            matchSize = game.getInt("ms");
            deckType = game.getInt("dtype");
            // Entry 0 shows Free to Play; any other fee shows its compact amount.
            entryChipText.setText(entryValue == 0L ? "Free to Play" : PrefrenceManager.formatCompact(entryValue));
            modeTexts[0].setText(gameMode.equals("hide") ? "Hide" : "Katte");
            modeTexts[1].setText(deckType + "-Deck");
            JSONObject userInfo = data.getJSONObject("user_info");
            multiplier = userInfo.getInt("league_muliplier");
            // Stored zero-based so it indexes rejoinList and the slots.
            lastMultiplier = userInfo.getInt("l_league_muliplier") - 1;
            leagueWins = userInfo.getInt("leaguewin");
            tlpCount = userInfo.getJSONObject("counters").getInt("tlp");
            rangeWinPoint = userInfo.getInt("rangewinpoint");
            heartCount = userInfo.getInt("heart");
            DebugLog.log(">>>LEAGUEEVENT  user info " + userInfo.toString());
            DebugLog.log(">>>LEAGUEEVENT  value of TTLG " + data.get("ttlwg"));
            totalWinGold = data.getLong("ttlwg");
            DebugLog.log("MultiplierPenalty " + leagueObj.getJSONArray("rejoin").toString());
            rejoinList = new Gson().fromJson(leagueObj.getJSONArray("rejoin").toString(),
                    new TypeToken<List<RejoinModel>>() {
                    }.getType());
            JSONObject reward = userInfo.getJSONObject("claimreward");
            // A claimreward object with exactly one key shows nothing. Any other size shows the
            // strip with points times multiplayer: 1200 points times 3 shows the compact form of
            // 3600.
            if (reward.length() != 1) {
                rewardFrame.setVisibility(View.VISIBLE);
                String textString = PrefrenceManager.formatCompact(userInfo.getLong("league_point")) + " lp * "
                        + reward.getLong("multiplayer") + " = ";
                leaguePointText.setText(textString);
                leagueAmountText.setText(PrefrenceManager.formatCompact(userInfo.getLong("league_point") * reward.getLong("multiplayer")));
            }
            // With no league wins, the rejoin dialog opens after 500 ms, and the stamp blocks
            // lobby taps for the first second. Otherwise the multiplier animation runs after 1000
            // ms. Both need uiHandler, so initHandler must run first.
            if (leagueWins == 0) {
                lastClickTime = SystemClock.elapsedRealtime();
                Handler handler = uiHandler;
                if (handler != null) {
                    handler.postDelayed(() -> showSelectedMultiplier(), 500L);
                }
            } else {
                Handler handler = uiHandler;
                if (handler != null) {
                    handler.postDelayed(() -> animateLastMultiplier(animatePrecall), 1000L);
                }
            }

            leaderboardRank = userInfo.getInt("leaderboard_no");
            rankText.setText(PrefrenceManager.formatCompact(leaderboardRank));
            // Ranks above 999 use the smaller 18-unit text so the longer number fits.
            rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leaderboardRank > 999 ? scaler.scaleByDisplayX(18.0F) : scaler.scaleByDisplayX(22.0F));
            userPointText.setText(PrefrenceManager.formatCompact(userInfo.getLong("league_point")));
            playerNameText.setText(PrefrenceManager.getFname());
            playGameText.setText("" + userInfo.getJSONObject("counters").getInt("tlp"));
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) myProfileFrame.getLayoutParams();
            params1.width = scaleSize(GameHelper.isBlindSet ? 68 : 58);
            params1.height = scaleSize(GameHelper.isBlindSet ? 60 : 58);
            myProfileFrame.setBackgroundResource(GameHelper.isBlindSet ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);
            myShieldIcon.setVisibility(GameHelper.isBlindSet ? View.VISIBLE : View.GONE);
            RequestBuilder profileRequest = Glide.with(this).load(GameHelper.getImageUrl(PrefrenceManager.getFimg()));
            BaseRequestOptions options = new RequestOptions();
            profileRequest.apply(options.placeholder(GameHelper.isBlindSet ? R.drawable.bg_user_kw : R.drawable.bg_userw)).into(userImage);

            DebugLog.log(">>>LEAGUEEVENT  LeaderBoard.size " + leaderboard.size());
            // The user's own row appears when their rank lies beyond the last listed rank, or when
            // the rank is 0. With an empty leaderboard, only rank 0 shows it.
            leaderRow.setVisibility((leaderboard.size() != 0
                    && leaderboardRank > leaderboard.get(leaderboard.size() - 1).getRank()) || leaderboardRank == 0
                    ? View.VISIBLE : View.GONE);
            DebugLog.log(">>>LEAGUEEVENT  MultiPlier " + multiplier);
            coinIcon.setBackgroundResource(R.drawable.coin);
            LinearLayout.LayoutParams layoutParams9 = (LinearLayout.LayoutParams) coinIcon.getLayoutParams();
            layoutParams9.width = layoutParams9.height = scaleSize(27);
            layoutParams9.leftMargin = scaler.scaleIntByHeight(3);
            layoutParams9.topMargin = scaleSize(6);
            videoIcon.setVisibility(View.VISIBLE);
            // With the video option on, free play shows when multiplier < 3 and games < 10;
            // otherwise only play now shows. Without the option, the buttons keep the visibility
            // they had.
            if (showVideoOption) {
                if (multiplier < 3 && tlpCount < 10) {
                    playNowFrame.setVisibility(View.VISIBLE);
                    findViewById(R.id.or_txt_play).setVisibility(View.VISIBLE);
                    playFreeLayout.setVisibility(View.VISIBLE);
                    shakeView(videoIcon);
                    watchVideoText.setText(getString(R.string.watch_video_and_play));
                } else {
                    findViewById(R.id.or_txt_play).setVisibility(View.GONE);
                    playNowFrame.setVisibility(View.VISIBLE);
                    playFreeLayout.setVisibility(View.GONE);
                }
            }
            Glide.with(getApplicationContext()).load(GameHelper.getImageUrl(PrefrenceManager.getFimg()))
                    .apply(new RequestOptions().placeholder(GameHelper.isBlindSet ? R.drawable.bg_user_kw : R.drawable.bg_userw)).into(profileImage);
            profileFrame.setBackgroundResource(GameHelper.isBlindSet ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);
            shieldIcon.setVisibility(GameHelper.isBlindSet ? View.VISIBLE : View.GONE);
            userNameText.setText(PrefrenceManager.getFname());
            // Prices are queried here because the offer lists were just replaced.
            loadProductDetails();
            // data.time is the remaining league time in seconds.
            updateLeagueTimer(data.getLong("time"));
            // First-time players (tlp 0) get the walkthrough, and the fourth step's icon switches
            // to its info_icon4_non image.
            if (tlpCount == 0) {
                firstInfoLayout.setVisibility(View.VISIBLE);
                showFirstInfoAnimation(0);
                FrameLayout.LayoutParams framelayout = (FrameLayout.LayoutParams) findViewById(R.id.icon4).getLayoutParams();
                framelayout.width = scaler.scaleIntByHeight(310);
                framelayout.height = scaleSize(197);
                findViewById(R.id.icon4).setBackgroundResource(R.drawable.info_icon4_non);
            }
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>>LEAGUEEVENT ", "setLeagueData", e);
            e.printStackTrace();
        }
    }

    /**
     * Animates from lastMulti (zero-based) to currentMulti (counted from 1). Slots grow when it
     * rises and shrink when it falls or stays, 100 ms apart.
     */
    public void animateMultiplier(final int lastMulti, final int currentMulti) {
        DebugLog.log(">>>LEAGUEEVENT  lastMultiplier " + lastMulti + " current_multi " + currentMulti);
        if (currentMulti - lastMulti > 0) {
            int delayIndex = 0;
            // Rising: slots 1 to currentMulti - 1 grow, since slot 0 starts selected. lastMulti 1
            // and currentMulti 4 grow slots 1, 2 and 3 at 0, 100 and 200 ms, and slot 3's glow
            // then pulses.
            for (int i = 1; i < currentMulti; i++) {
                if (i == 1) {
                    soundManager.playMultiplierIncreaseSound();
                }
                animateMultiplierStep(i, false, delayIndex * 100, i == currentMulti - 1);
                delayIndex++;
            }
        } else {
            // Otherwise, glows 0 to lastMulti - 1 light first, then slots lastMulti down to 1
            // shrink. lastMulti 2 shrinks slots 2 and 1, and slot 0's glow pulses at the end.
            for (int i = 0; i < lastMulti; i++) {
                multiplierGlows[i].setVisibility(View.VISIBLE);
            }
            int delayIndex = 0;
            for (int i = lastMulti; i > 0; i--) {
                if (i == lastMulti) {
                    soundManager.playMultiplierDecreaseSound();
                }
                animateMultiplierStep(i, true, delayIndex * 100, i == 1);
                delayIndex++;
            }
        }
    }

    /**
     * Fills the three cards for tab 0 (notes) or tab 1 (gems). The chosen offer list needs three
     * entries, and once details have loaded, three matched details too.
     */
    public void selectOfferTab(int index) {
        selectedOfferTab = index;
        if (index == 0) {
            offerTabs[0].setBackgroundResource(R.drawable.tap_select_offer_ten);
            offerTabs[1].setBackgroundResource(R.drawable.tap_unselect_offer_ten);
        } else {
            offerTabs[0].setBackgroundResource(R.drawable.tap_unselect_offer_ten);
            offerTabs[1].setBackgroundResource(R.drawable.tap_select_offer_ten);
        }
        for (int i = 0; i < offerIcons.length; i++) {
            // Card images are found by name: offer_10_gems_1 to 3, or league_notes_1 to 3.
            offerIcons[i].setBackgroundResource(index == 1
                    ? getResources().getIdentifier("offer_10_gems_" + (i + 1), "drawable", getPackageName())
                    : getResources().getIdentifier("league_notes_" + (i + 1), "drawable", getPackageName()));
            offerCurrencyIcons[i].setBackgroundResource(index == 1 ? R.drawable.ic_gems : R.drawable.enough_notes);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) offerCurrencyIcons[i].getLayoutParams();
            llp.width = scaleSize(index == 1 ? 30 : 35);
            llp.height = scaleSize(index == 1 ? 24 : 28);
            String price;
            if (index == 1) {
                // Uses the Play price once details have loaded, otherwise the offer's stored
                // price.
                price = gemsProductDetails.size() <= 0 ? gemsOffers.get(i).getPrice()
                        : gemsProductDetails.get(i).getOneTimePurchaseOfferDetails().getFormattedPrice();
            } else {
                price = notesProductDetails.size() <= 0 ? notesOffers.get(i).getPrice()
                        : notesProductDetails.get(i).getOneTimePurchaseOfferDetails().getFormattedPrice();
            }
            offerPriceButtons[i].setText(price);
            offerAmountTexts[i].setText(PrefrenceManager.formatCompact(index == 1 ? gemsOffers.get(i).getGems().intValue()
                    : notesOffers.get(i).getNotes()));
            if (index == 1) {
                // The save label shows only when the offer's txt is non-empty.
                offerSaveLabels[i].setVisibility(!gemsOffers.get(i).getTxt().equals("") ? View.VISIBLE : View.GONE);
            } else {
                offerSaveLabels[i].setVisibility(!notesOffers.get(i).getTxt().equals("") ? View.VISIBLE : View.GONE);
            }
            offerSaveLabels[i].setText((index == 1 ? gemsOffers : notesOffers).get(i).getTxt());
        }
    }

    /**
     * Tears down the timer, handler and dialogs before the activity closes. Handler code 1055, the
     * back and give-up buttons and the restart path all come through here.
     */
    @Override
    public void finish() {
        DebugLog.log(">>>LEAGUEEVENT  League Screen Finish");
        // Marks the table as left in shared state.
        GameHelper.isTableJoined = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Handler handler = uiHandler;
        if (handler != null) {
            // Drops every pending post (dot loop, multiplier and rejoin delays) and nulls the
            // static handler so those loops stop rescheduling.
            handler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        loader.dismiss();
        LoadingDialog boosterLoader = BoosterDialog.connectionLoader;
        if (boosterLoader != null) {
            boosterLoader.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Remaining dialogs are closed by GameHelper's cleanup.
        GameHelper.dismissActiveDialogs(this, ">>>LEAGUEEVENT ");
        super.finish();
        // Closes with no enter animation and the transition_out exit animation.
        overridePendingTransition(0, R.anim.transition_out);
    }

    /**
     * Handles the lobby's fixed buttons behind the shared 1000 ms debounce. Only the play branches
     * refresh the stamp.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        soundManager.playButtonClickSound();
        switch (v.getId()) {
            // Back button: after the league ends it closes at once. Otherwise the exit dialog
            // shows the entry fee, points and gold won.
            case R.id.back_btn:
                if (leagueEnded) {
                    finish();
                    break;
                }
                showLeagueExitDialog(PrefrenceManager.formatCompact(entryValue),
                        PrefrenceManager.formatCompact(rangeWinPoint), totalWinGold);
                break;
            case R.id.help_btn:
                // Help toggles the panel. A visible mode layout means rules are showing, so it
                // switches back to the leaderboard (view mode 1); otherwise it switches to rules
                // (view mode 2).
                if (gameTypeLayout.getVisibility() == View.VISIBLE) {
                    leagueInfoAdapter.setViewMode(1);
                    gameTypeLayout.setVisibility(View.GONE);
                    helpButton.setBackgroundResource(R.drawable.btn_info_event);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leaderboardTitle.getLayoutParams();
                    params.width = scaler.scaleIntByHeight(328);
                    params.height = scaleSize(42);
                    params.topMargin = params.bottomMargin = scaleSize(13);
                    leaderboardTitle.setBackgroundResource(R.drawable.txt_leaderboard_event);
                    // The own row comes back for a rank beyond the list size or a rank of 0.
                    leaderRow.setVisibility(leaderboard.size() != 0 && leaderboardRank > leaderboard.size()
                            || leaderboardRank == 0 ? View.VISIBLE : View.GONE);
                    break;
                }
                leagueInfoAdapter.setViewMode(2);
                gameTypeLayout.setVisibility(View.VISIBLE);
                helpButton.setBackgroundResource(R.drawable.btn_leaderboard_event);
                leaderRow.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leaderboardTitle.getLayoutParams();
                params.width = scaler.scaleIntByHeight(144);
                params.height = scaleSize(42);
                params.topMargin = params.bottomMargin = scaleSize(13);
                leaderboardTitle.setBackgroundResource(R.drawable.txt_rules_event);
                break;
            case R.id.info_first:
            case R.id.tap_to_continue:
                // Ignored while the walkthrough is still fading in.
                if (!infoAnimating) {
                    firstInfoLayout.setVisibility(View.GONE);
                    tapToContinueText.clearAnimation();
                }
                break;
            case R.id.play_free:
            case R.id.video_icon:
            case R.id.watch_video_txt:
                lastClickTime = SystemClock.elapsedRealtime();
                // Free play: a direct request with leagueType 1, otherwise a rewarded video.
                if (leagueType == 1) {
                    loader.setMessage(getString(R.string.loader_msg));
                    loader.show();
                    EventSender.sendPlayLeagueGame(gameMode, 0L, 0, matchSize, deckType, leagueType);
                    break;
                }
                GameHelper.roundWon = true;
                loader.show();
                loader.setMessage("Video Loading...");
                GameHelper.showVideo();
                break;
            // Always a direct free request, with no video.
            case R.id.play_free_c:
                lastClickTime = SystemClock.elapsedRealtime();
                loader.setMessage(getString(R.string.loader_msg));
                loader.show();
                EventSender.sendPlayLeagueGame(gameMode, 0L, 0, matchSize, deckType, leagueType);
                break;
            case R.id.play_now_frm:
                lastClickTime = SystemClock.elapsedRealtime();
                // Same gold rule as onPlayNowClick: strictly more than twice the entry fee.
                if (PrefrenceManager.getGold() > entryValue * 2L) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    loader.setMessage(getString(R.string.loader_msg));
                    loader.show();
                    EventSender.sendPlayLeagueGame(gameMode, entryValue, 1, matchSize, deckType, leagueType);
                    break;
                }
                showOfferPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the lobby from the data extra. The order matters: setLeagueData needs the views
     * cached by applyLayoutParams and posts to the handler made by initHandler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_master);
        // This branch ends the process through killProcess and System.exit, so the lines after
        // them are not reached.
        if (savedInstanceState != null) {
            // restarted by the system: relaunch the app from the splash screen
            finishAffinity();
            Intent intent = new Intent(this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            finish();
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        }
        soundManager = SoundManager.getInstance(this);
        loader = new LoadingDialog(this);
        applyLayoutParams();
        initHandler();
        // Posts 1054 to the handler currently registered in GameHelper and 1055 to WinnerScreen's
        // handler. In this class's own handler, those codes close the loader and close the screen.
        Handler gameHandler = GameHelper.gameHandler;
        if (gameHandler != null) {
            gameHandler.sendEmptyMessage(1054);
        }
        Handler winnerHandler = WinnerScreen.handler;
        if (winnerHandler != null) {
            winnerHandler.sendEmptyMessage(1055);
        }
        // Starts empty so leaderboard is not null if the data extra fails to parse.
        leaderboard = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // The data extra must be a JSON object string. A parse error is reported and
                // leaves the lobby partly filled.
                setLeagueData(new JSONObject(intent.getStringExtra("data")), false);
            } catch (JSONException e) {
                EventSender.reportExceptionAsync(this, ">>>LEAGUEEVENT ", "Oncreate", e);
                e.printStackTrace();
            }
        }
        // The profile frame is enlarged and uses its alternate ring when isBlindSet is true.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) profileFrame.getLayoutParams();
        params1.width = scaleSize(GameHelper.isBlindSet ? 120 : 106);
        params1.height = scaleSize(GameHelper.isBlindSet ? 110 : 106);
        profileFrame.setBackgroundResource(GameHelper.isBlindSet ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);
        shieldIcon.setVisibility(!GameHelper.isBlindSet ? View.GONE : View.VISIBLE);
        Glide.with(getApplicationContext()).load(GameHelper.getImageUrl(PrefrenceManager.getFimg()))
                .apply(new RequestOptions().placeholder(GameHelper.isBlindSet ? R.drawable.bg_user_kw : R.drawable.bg_userw)).into(profileImage);
        userNameText.setText(PrefrenceManager.getFname());
        coinValue.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
        gemsText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGems()));
        notesText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
        // Cleared again in finish.
        GameHelper.isTableJoined = true;
        hideSystemUI();
    }

    /**
     * Stops music and keeps this screen registered as the target for game events and booster
     * dialogs while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Intent i = musicIntent;
        if (i != null) {
            stopService(i);
        }
        // Registering again here keeps events flowing to this screen even when another screen has
        // taken the slot meanwhile.
        GameHelper.gameHandler = uiHandler;
        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;
        PrefrenceManager.markSessionInactive();
        IronSource.onPause(this);
    }

    /**
     * Restarts music unless matchmaking is showing, registers the handler and context again, runs
     * a pending table rejoin check, and refreshes the three currency labels.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A new intent each time; stopService later uses this same instance.
        musicIntent = new Intent(this, EventBackgroundMusic.class);
        if (searchingFrame.getVisibility() == View.GONE) {
            startService(musicIntent);
        }
        GameHelper.gameHandler = uiHandler;
        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;
        PrefrenceManager.markSessionActive();
        // Only runs when GameHelper.rejoinRequested is true.
        if (GameHelper.rejoinRequested) {
            GameHelper.checkRejoinTable();
        }
        coinValue.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
        gemsText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGems()));
        notesText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
        IronSource.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // sdkVersion stays 0 until hideSystemUI runs, so earlier focus changes are ignored. After
        // that, KitKat and later re-apply the flags when focus returns.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * 0 gives gold, 1 gives gems, any other value (2 or -1) gives notes.
     */
    private int getPackDrawable(long pack) {
        if (pack == 0L) {
            return R.drawable.gold_pack1;
        }
        if (pack == 1L) {
            return R.drawable.gems_pack1;
        }
        return R.drawable.note_pack1;
    }

    /**
     * Created on the UI thread in onCreate, so messages are handled on the main looper.
     */
    private void initHandler() {
        uiHandler = new Handler(msg -> handleMessage(msg));
    }

    /**
     * Scale a value given for a 720 px high screen.
     */
    private int scaleSize(int value) {
        // Integer math truncates: value 80 with a base height of 1000 gives 80000 / 720 = 111.
        return value * GameHelper.baseScreenHeight / 720;
    }

    /**
     * Empty handler that only makes the matchmaking overlay consume taps.
     */
    private static void onNoOpClick(View view) {}

    /**
     * Already on the UI thread when called from onGemSkuResult, and runOnUiThread then runs the
     * action at once.
     */
    private void postGemSkuDetails(List detailsList) {
        runOnUiThread(() -> onSkuDetailsResponse(detailsList));
    }

    /**
     * Billing callback for the gems query; only the list is passed on and the result code is not
     * read.
     */
    private void onGemSkuResult(BillingResult billingResult, List detailsList) {
        runOnUiThread(() -> postGemSkuDetails(detailsList));
    }

    /**
     * Billing callback for the notes query; only the list is passed on to the UI thread.
     */
    private void onNoteSkuResult(BillingResult billingResult, List detailsList) {
        runOnUiThread(() -> onNoteSkuDetailsResponse(detailsList));
    }

    /**
     * Shows the raw animated number without compact formatting.
     */
    private void updateGemsText(ValueAnimator animation) {
        gemsText.setText("" + animation.getAnimatedValue());
    }

    private void updateNotesText(ValueAnimator animation) {
        notesText.setText(animation.getAnimatedValue().toString());
    }

    /**
     * Advances the dot loop by one step.
     */
    private void continueSearch(int index) {
        searchPlayer(index + 1);
    }

    /**
     * Static body for the system UI listener; it receives the decor view, so it holds no activity
     * reference.
     */
    private static void onSystemUiChange(View decorView, int visibility) {
        // re-hide the system bars once they become visible
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(5894);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The back key is ignored. Leaving goes through the back button and the exit dialog.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Cost of keeping one multiplier level, read by Gson from leagueinfo.rejoin. A zero cost hides
     * that payment option in the rejoin dialog.
     */
    class RejoinModel {
        /**
         * Gems cost; keeping needs strictly more gems than this.
         */
        @Expose
        @SerializedName("gems")
        long gems;
        /**
         * Notes cost; keeping needs strictly more notes than this.
         */
        @Expose
        @SerializedName("notes")
        long notes;

        public long getGems() {
            return gems;
        }

        public long getNotes() {
            return notes;
        }
    }
}
