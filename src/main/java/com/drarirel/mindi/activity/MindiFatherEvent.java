/*
 * Runs a game event screen: it parses event state as JSON, lays out a track of up to nine prize
 * slots, a progress bar, three chance marks, a leaderboard and a jackpot popup, and animates each
 * won prize into a collected row. Requests go out through EventSender and replies come back as
 * Message objects on the static gameHandler, where the what-code picks the reaction. A shared
 * lastClickTime gives clicks a one-second lockout and is refreshed whenever an animation or reload
 * starts. initViews must size the views before setEventData fills them, and setEventData stores
 * the offer that the purchase dialogs later read.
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
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.model.userData;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.CrashHandler;
import com.drarirel.mindi.util.EventBackgroundSound;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.RoundedImageView;
import com.drarirel.mindi.util.SoundManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FatherWinnerAdapter;
import app.socket.BoosterDialog;
import app.socket.EventSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MindiFatherEvent extends Activity implements View.OnClickListener
{
    /**
     * Static so other screens and GameHelper can post to it. onCreate, onPause and onResume copy
     * it into GameHelper.gameHandler. finish clears its queue and sets it to null, so delayed
     * steps that check it for null stop on their own.
     */
    public static Handler gameHandler;
	/**
	 * Static and looked up twice: initViews gives it a height of 330 scaled units and a small left
	 * margin, then setEventData finds the same view again and resizes it depending on whether the
	 * player is on the leaderboard.
	 */
	public static RecyclerView leaderboardRecycler;
	private final String logTag = ">>>MindiFatherEvent ";

    CountDownTimer countDownTimer;
	LinearLayout lineLinear;
	FrameLayout searchingFrame;
	SeekBar progressSeekBar;
	ImageView finalRewardImage;
	TextView searchingText;
	TextView totalWinsText;
	TextView playNowButton;
	RelativeLayout jackpotDialog;
	FrameLayout stoneRewardFrame;
	TextView jackpotLossText;
	FrameLayout stoneFrame;
	ImageView jackpotTitleImage, rewardTextImage, glowImage, stoneImage;
	TextView stoneRewardValue;
	TextView collectJackpotButton;
	TextView tapToContinueText;
	RelativeLayout leaderboardLayout;
	Animation slideLeftAnimation;
	RelativeLayout userProfileLayout;
	Animation transitionInAnimation;
	ImageView closeLeaderboard, leaderboardShadow;
	TextView playNowInfoButton;
	CircleImageView playerImage;
	TextView gameWonValue;
	RelativeLayout infoLayout;
    int sdkVersion;
	ImageView closeInfoButton;
    FrameLayout userRing;
    CircleImageView userImage;
    ImageView userShield;
    TextView userNameText, userChipsText, userGemsText, userNoteText;
	Intent backgroundSoundIntent;
    FatherWinnerAdapter leaderboardAdapter;
	GameHelper utils;
	SoundManager soundManager;
	LoadingDialog loader;
	RelativeLayout timerLayout;
	TextView endTimerText, eventTimerText;
	StoreData leagueOffer;
	ProductDetails skuDetails;
	String offerId;
	ImageView backBtn, helpButton, leaderboardButton, spinGlowImage, bgLogoImage, bgShieldImage,
			wingImage1, wingImage2, ribbonImage, mFatherTxtImage;
	String gameMode;
	TextView chanceTitleText;
	LinearLayout collectedRewardLayout;
	TextView collectTitleText;
	/**
	 * The event's prize list, taken from the Winner array or, when MiniCoat is non-zero, from
	 * Winner5. Entry i is the prize for win number i+1. A coupon entry keeps a drawable name
	 * prefix in gold and its amount in count; any other entry keeps its amount in gold.
	 */
	JSONArray winnerRewards;
	/**
	 * Holds the running zoom AnimatorSet so a new zoom can cancel the old one; both end and cancel
	 * listeners set it back to null.
	 */
	private Animator zoomAnimator;
	float zoomScale;
	/**
	 * Stays true until setEventData finds the player's uid among the leaderboard entries. It
	 * decides whether the pinned own-row and its shadow show and how tall the list is.
	 */
	boolean notInLeaderboard = true;
	/**
	 * userGamesWon is the current win count and lastGamesWon the count at the previous visit. When
	 * the current count is higher, setEventData animates the gap as new wins.
	 */
	int totalGames = 0, userGamesWon = 0, lastGamesWon = 0, miniCoat = 0;
	/**
	 * Game settings sent with every play request. The defaults hold only until setEventData
	 * overwrites them from the game object.
	 */
	int dataType = 1, matchSeconds = 4, isMindiCoat = 0;
    long bet = 0;
	/**
	 * Track slot whose prize is being revealed. It is set to lastGamesWon when new wins appear, so
	 * with 3 old wins the fourth slot, index 3, is revealed. Otherwise it stays at -1.
	 */
	int currentIndex = -1;
	/**
	 * Final outcome read from MF_finalData. 1 opens the jackpot-won popup, 2 opens the
	 * jackpot-lost popup, and any other value keeps the play button and the normal track.
	 */
	int finalState = 0;
    /**
     * animDuration is the length of each prize's flight in animateWinRewards. animOffset grows by
     * 300 ms per prize so the prizes leave one after another.
     */
    long animDuration = 800, animOffset = 0;
	/**
	 * Reused buffer for the zoom's start bounds; getGlobalVisibleRect overwrites it on every zoom.
	 */
	Rect backgroundRect = new Rect();

    /**
     * Four matchmaking seats. Each seat has a real avatar and a copy image, and the two swap back
     * and forth while the seat is still empty.
     */
    TextView[] nameTexts = new TextView[4];
    RoundedImageView[] avatarImages = new RoundedImageView[4];
    RoundedImageView[] avatarCopyImages = new RoundedImageView[4];
    RelativeLayout[] searchRows = new RelativeLayout[2];
    LinearLayout[] searchUsernameFrames = new LinearLayout[2];
	/**
	 * Players who have taken a seat so far. Its size stops the seat flipping in animatePlayerJoin
	 * and the dot loop in animateSearching.
	 */
	ArrayList searchedPlayers = new ArrayList<>();
	/**
	 * Counter for the placeholder art on empty seats. It only grows, and each use takes it modulo
	 * 16.
	 */
	int rewardIndex = 2;
	/**
	 * Placeholder images for empty seats. animatePlayerJoin indexes this array with rewardIndex %
	 * 16, so only the first sixteen entries, r1 to r16, ever appear.
	 */
	int[] rewardDrawables = {
			R.drawable.r1, R.drawable.r2, R.drawable.r3,
			R.drawable.r4, R.drawable.r5, R.drawable.r6,
			R.drawable.r7, R.drawable.r8, R.drawable.r9,
			R.drawable.r10, R.drawable.r11, R.drawable.r12,
			R.drawable.r13, R.drawable.r14, R.drawable.r15,
			R.drawable.r16, R.drawable.r17, R.drawable.r18,
			R.drawable.r19, R.drawable.r20, R.drawable.r21,
			R.drawable.r22, R.drawable.r23, R.drawable.r24,
			R.drawable.r25, R.drawable.r26, R.drawable.r27
	};
	ImageView[] chanceImages = new ImageView[3];
	/**
	 * Ten collected slots against nine track slots. The loop in initViews fills all ten collected
	 * and jackpot slots but only the first nine track slots and vertical lines.
	 */
	LinearLayout[] collectedRewardLayouts = new LinearLayout[10];
	ImageView[] collectedRewardImages = new ImageView[10];
	TextView[] collectedRewardValues = new TextView[10];
	LinearLayout[] rewardLayouts = new LinearLayout[9];
	ImageView[] rewardImages = new ImageView[9];
	TextView[] rewardValues = new TextView[9];
	FrameLayout[] vlineFrames = new FrameLayout[9];
	ImageView[] vlineImages = new ImageView[9];
	LinearLayout[] jackpotRewardLayouts = new LinearLayout[10];
	ImageView[] jackpotRewardImages = new ImageView[10];
	TextView[] jackpotRewardValues = new TextView[10];
	ImageView[] infoImages = new ImageView[3];
	LinearLayout[] infoMessages = new LinearLayout[3];
	TextView[] infoMessageTexts = new TextView[4];
	/**
	 * Time of the last accepted click, in elapsedRealtime milliseconds. onClick and onBuyNow
	 * ignore taps that come less than 1000 ms after it, and many steps reset it to lock input
	 * while they run.
	 */
	long lastClickTime = 0;
	/**
	 * Set to true each time the gold purchase dialog opens.
	 */
	boolean goldDialogShown = false;

	/**
	 * Popups are kept as fields so finish can dismiss any that are showing, and so each show
	 * method can refuse to open a second copy.
	 */
	private Dialog alertDialog, purchaseDialog, offerDialog;

	public MindiFatherEvent() {
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// One-second lockout shared by all buttons. With lastClickTime at 5000 ms, a tap at 5900
		// ms is dropped, while a tap at 6000 ms passes and restarts the window.
		if((SystemClock.elapsedRealtime() - lastClickTime) < 1000) return;

        lastClickTime = SystemClock.elapsedRealtime();
		switch(v.getId())
		{
			// Leaving goes through the finish override, which releases the handler, the timer and
			// any open popup.
			case R.id.back_btn:
				soundManager.playButtonClickSound();
				finish();
				break;

			// The slide-in starts only when the panel is hidden, so repeated taps do not restart
			// the animation.
			case R.id.help_btn:
				soundManager.playButtonClickSound();

				if (infoLayout.getVisibility() != View.VISIBLE) {
					final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.transition_in);
					infoLayout.startAnimation(myAnim);
					infoLayout.setVisibility(View.VISIBLE);
				}
				break;

			case R.id.leaderboard_btn:
				soundManager.playButtonClickSound();
				if (leaderboardLayout.getVisibility() != View.VISIBLE) {
					final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.popup_in);
					leaderboardLayout.startAnimation(myAnim);
					leaderboardLayout.setVisibility(View.VISIBLE);
				}
				break;

            case R.id.collect_jackpot:
                soundManager.playButtonClickSound();

				// After a jackpot win, collect asks the server for the final reward with argument
				// 1. Otherwise, with no earlier wins it asks at once with 0. With some earlier
				// wins it first flies the prizes back along the track, and animateWinRewards sends
				// the 0 request when the last prize lands. For example, lastGamesWon 3 runs
				// animateWinRewards(2) over slots 2, 1 and 0.
				if (finalState == 1) {
					loader.setMessage(getString(R.string.loader_msg));
					loader.show();
					EventSender.sendCollectReward(1);
				}
				else {
					if (lastGamesWon == 0) {
						loader.setMessage(getString(R.string.loader_msg));
						loader.show();
						EventSender.sendCollectReward(0);
					}
					else {
						animateWinRewards(lastGamesWon - 1);
					}
				}

				// The popup closes in every branch, after the request or the animation has been
				// started.
				if (jackpotDialog.getVisibility() == View.VISIBLE) {
					jackpotDialog.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_out));
					jackpotDialog.setVisibility(View.GONE);
				}
                break;


			case R.id.close_leaderboard:
				soundManager.playButtonClickSound();

				if (leaderboardLayout.getVisibility() == View.VISIBLE) {
					final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.popup_out);
					leaderboardLayout.startAnimation(myAnim);
					leaderboardLayout.setVisibility(View.GONE);
				}
				// The list is refreshed each time the close button is tapped, whether or not the
				// leaderboard was showing.
				leaderboardAdapter.notifyDataSetChanged();
				break;

			case R.id.close_info:
				soundManager.playButtonClickSound();
				if (infoLayout.getVisibility() == View.VISIBLE) {
					final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.transition_out);
					infoLayout.startAnimation(myAnim);
					infoLayout.setVisibility(View.GONE);
				}
				break;

			case R.id.play_now:
            case R.id.play_now_info:
				soundManager.playButtonClickSound();
				// Entry needs twice the bet in gold. With bet 500, a player holding 999 gold gets
				// the offer dialog, while one holding 1000 gold sends the play request under the
				// loader.
				if (PrefrenceManager.getGold() < bet * 2) {
					showOfferDialog();
				}
				else {
					loader.setMessage(getString(R.string.loader_msg));
					loader.show();
					EventSender.sendPlayMindiGame(bet, gameMode, matchSeconds, dataType, 0, 5, isMindiCoat);
				}
				break;

			case R.id.stone_reward:
			case R.id.tap_to_continue:
				soundManager.playButtonClickSound();

				// Both tap targets are disabled before the stone flies to the collected row, so
				// the same stone cannot be sent twice.
				tapToContinueText.setEnabled(false);
				stoneRewardFrame.setEnabled(false);

				animateStoneToCollect(currentIndex);

				break;

			default:
				break;
		}
	}

	/**
	 * Always reports the touch as handled, so the progress seek bar it is attached to cannot be
	 * dragged by the player.
	 */
	private static boolean consumeTouch(View v, MotionEvent event) {
		return true;
	}

	/**
	 * Empty click handler. Setting any listener makes the info overlay clickable, so taps on it
	 * are consumed instead of reaching the views underneath.
	 */
	private static void onInfoClick(View view) {
	}

	/**
	 * Same role for the matchmaking overlay: its taps are swallowed so the event screen below
	 * cannot be used mid-search.
	 */
	private static void onSearchingClick(View view) {
	}

	/**
	 * Registered on the stone frame in initViews, but the very next call replaces it with the
	 * activity's own listener.
	 */
	private static void onStoneClick(View view) {
	}

	/**
	 * Moves the product-details result onto the UI thread with runOnUiThread before
	 * onSkuDetailsResponse stores it. The billing result code is not inspected.
	 */
	private void onPurchasesUpdated(BillingResult billingResult, List list) {
		runOnUiThread(() -> onSkuDetailsResponse(list));
	}

	/**
	 * Update listener for the gem count animation in handleMessage. It writes each raw value
	 * without compact formatting.
	 */
	private void updateGemsText(ValueAnimator animation) {
		userGemsText.setText("" + animation.getAnimatedValue());
	}

	/**
	 * Winds the progress bar back down while prizes are returned in animateWinRewards.
	 */
	private void updateChipsProgress(ValueAnimator animation) {
		progressSeekBar.setProgress((int) animation.getAnimatedValue());
	}

	/**
	 * Next step of the searching-label loop. It is posted 300 ms after each step, with the count
	 * raised by one.
	 */
	private void searchAnimationTick(int sec) {
		animateSearching(sec + 1);
	}

	/**
	 * Reapplies the same system UI flag value used in hideSystemUI whenever the reported
	 * visibility has bit 4 clear, so bars that the system brings back are hidden again.
	 */
	private static void keepUiHidden(View v, int visibility) {
		if ((visibility & 4) == 0) {
			v.setSystemUiVisibility(5894);
		}
	}

    class Reward
	{
		@SerializedName("gems")
		@Expose
		private long gems;
		@SerializedName("notes")
		@Expose
		private long notes;
		@SerializedName("gold")
		@Expose
		private long gold;
		@SerializedName("isvideo")
		@Expose
		private boolean isvideo;

	}

	/**
	 * Order matters here. The handler is created before initViews and setEventData run, because
	 * setEventData posts delayed steps to it. initViews must also run first, because it finds
	 * every view that setEventData writes to.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mindifather_event);
		// A restored instance restarts the app from the splash screen
		if(savedInstanceState != null)
		{
			// A recreated instance is not restored. The task is cleared, the splash screen is
			// launched, and the process is killed, so the screen is only ever built from a fresh
			// start.
			this.finishAffinity();
			Intent lsIntent = new Intent(this, SplashScreen.class);
			lsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(lsIntent);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
			finish();
			overridePendingTransition(R.anim.transition_in, R.anim.none);
		}

		// From here on, uncaught exceptions on any thread go to CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		// Signals the previous screen: code 1055 goes to WinnerScreen if its handler is set,
		// otherwise 1054 goes to Dashboard. In this class's own handler, those same two codes
		// finish the screen and dismiss the loader.
		if(WinnerScreen.handler != null)
			WinnerScreen.handler.sendEmptyMessage(1055);
		else {
			if (Dashboard.uiHandler != null) Dashboard.uiHandler.sendEmptyMessage(1054);
		}
		// Marks the player as joined to a table; finish sets it back to false.
		GameHelper.isTableJoined = true;
		utils = GameHelper.getInstance();
		soundManager = SoundManager.getInstance(this);
		loader = new LoadingDialog(this);

		// The handler must exist before initViews and before the data load, because setEventData
		// posts its delayed zoom and popup steps to it.
		createHandler();

		initViews();

		hideSystemUI();

		DebugLog.log(">>>MindiFatherEvent  oncreate called");


		lastClickTime = SystemClock.elapsedRealtime();
		// The event JSON arrives as the data string extra and fills the track before the intro
		// animations start.
		Intent intent = getIntent();
		if(intent != null)
		{
			setEventData(intent.getStringExtra("data"));
		}


		// Publishes this screen's handler so messages routed through GameHelper reach
		// handleMessage.
		GameHelper.gameHandler = gameHandler;

		userNoteText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
		userGemsText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGems()));
		userChipsText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
		userNameText.setText(PrefrenceManager.getFname());
		((RequestBuilder) Glide.with(this)
				.load(GameHelper.getImageUrl(PrefrenceManager.getFimg()))
				.placeholder(GameHelper.isKingPass ? R.drawable.bg_user_kw : R.drawable.bg_userw))
				.into(userImage);

		userRing.setBackgroundResource(GameHelper.isKingPass ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);
		userShield.setVisibility(GameHelper.isKingPass ? View.VISIBLE : View.GONE);

		// The intro runs after the data load. lastClickTime is refreshed once more afterwards, so
		// taps during the first second on screen are ignored.
		startIntroAnimations();


		lastClickTime = SystemClock.elapsedRealtime();
	}

	@Override
	protected void onPause() {
		super.onPause();


		if(backgroundSoundIntent != null) {
			stopService(backgroundSoundIntent);
		}

		GameHelper.gameHandler = gameHandler;
		BoosterDialog.appContext = MindiFatherEvent.this;
		BoosterDialog.screenActivity = MindiFatherEvent.this;
        PrefrenceManager.markSessionInactive();
        IronSource.onPause(MindiFatherEvent.this);
    }

	@Override
	protected void onResume() {
		super.onResume();

		GameHelper.gameHandler = gameHandler;
		BoosterDialog.appContext = MindiFatherEvent.this;
		BoosterDialog.screenActivity = MindiFatherEvent.this;
		PrefrenceManager.markSessionActive();

		userNoteText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
		userChipsText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
		userGemsText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGems()));

        ((RequestBuilder) Glide.with(this)
                .load(GameHelper.getImageUrl(PrefrenceManager.getFimg()))
                .placeholder(GameHelper.isKingPass ? R.drawable.bg_user_kw : R.drawable.bg_userw))
                .into(userImage);


		userRing.setBackgroundResource(GameHelper.isKingPass ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);
		userShield.setVisibility(GameHelper.isKingPass ? View.VISIBLE : View.GONE);

		DebugLog.log(">>>MindiFatherEvent  onresume callGTI " + GameHelper.rejoinRequested);


		// A pending rejoin request is acted on as soon as the screen comes back to the front.
		if(GameHelper.rejoinRequested) {
			GameHelper.checkRejoinTable();
		}

		// Music plays only while the matchmaking overlay is off. While searchingFrame is showing,
		// any running music service is stopped instead of started.
		if(searchingFrame.getVisibility() != View.VISIBLE) {
			backgroundSoundIntent = new Intent(this, EventBackgroundSound.class);
			startService(backgroundSoundIntent);
		}
		else {
			if(backgroundSoundIntent != null) {
				stopService(backgroundSoundIntent);
			}
		}

		GameHelper.isTableJoined = true;

        IronSource.onResume(MindiFatherEvent.this);

    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system bars again when focus returns, on KitKat and later. sdkVersion is set
        // in hideSystemUI, which onCreate calls before focus can arrive.
        if(!(sdkVersion < Build.VERSION_CODES.KITKAT || !hasFocus)) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

	@Override
	public void finish() {
		super.finish();

		GameHelper.isTableJoined = false;
		// Passing null removes every pending post, including the 300 ms searching ticks and the
		// 800 ms zoom and popup steps.
		if(gameHandler != null) {
			gameHandler.removeCallbacksAndMessages(null);
			gameHandler = null;
		}
		if(countDownTimer != null) {
			countDownTimer.cancel();
		}

		if(loader != null && loader.isShowing()) {
			loader.dismiss();
		}
		if(purchaseDialog != null && purchaseDialog.isShowing()) {
			purchaseDialog.dismiss();
		}
        if(offerDialog != null && offerDialog.isShowing()) {
            offerDialog.dismiss();
        }
        if(alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        overridePendingTransition(0, R.anim.transition_out);

	}

	@Override
	public void onBackPressed() {
        // Back is ignored while the matchmaking overlay shows, so the player cannot leave in the
        // middle of a search.
        if(searchingFrame.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
	}


	/**
	 * Grows thumbView, the stone popup frame, from the spot of imageToZoom, a track slot, up to
	 * the full background, and then hands over to animateStone. position selects the winnerRewards
	 * entry whose picture and amount fill the popup.
	 */
	public void zoomRewardDialog(final View imageToZoom, final View thumbView, final int position) {
		DebugLog.log(">>>MindiFatherEvent zoomRewardDialge called");
		// Cancelling a running zoom fires its cancel listener, which hides the popup frame before
		// this call shows it again.
		if (zoomAnimator != null) {
			zoomAnimator.cancel();
		}

		final Rect thumbViewVisibleRect = new Rect();
		Point globalOffset = new Point();
		float startScale;

		// Start bounds come from the track slot and end bounds from the root background view. Both
		// are shifted by the background's global offset so they share one coordinate space.
		imageToZoom.getGlobalVisibleRect(backgroundRect);

		findViewById(R.id.background).getGlobalVisibleRect(thumbViewVisibleRect, globalOffset);
		backgroundRect.offset(-globalOffset.x, -globalOffset.y);
		thumbViewVisibleRect.offset(-globalOffset.x, -globalOffset.y);


		// startScale is the size ratio of slot to background along the axis that limits the fit.
		// For example, a slot of 80x45 and a background of 1280x720 have equal ratios. The else
		// branch then gives startScale 80/1280 = 0.0625 and zero extra size, so the start bounds
		// stay unchanged.
		if ((float) thumbViewVisibleRect.width() / thumbViewVisibleRect.height()
				> (float) backgroundRect.width() / backgroundRect.height()) {
			// Extend start bounds horizontally
			startScale = (float) backgroundRect.height() / thumbViewVisibleRect.height();
			float extraHeight = (startScale * thumbViewVisibleRect.width() - backgroundRect.width()) / 2;
			backgroundRect.left -= (extraHeight/2);
			backgroundRect.right += (extraHeight/2);
		} else {
			// Extend start bounds vertically
			startScale = (float) backgroundRect.width() / thumbViewVisibleRect.width();
			float extraHeight = (startScale * thumbViewVisibleRect.height() - backgroundRect.height()) / 2;

			backgroundRect.top -= (extraHeight/2);
			backgroundRect.bottom += (extraHeight/2);
		}


        // The slot stays fully visible and the popup is brought in front of the track. The stone
        // image stays hidden until animateStone scales it in.
        imageToZoom.setAlpha(1f);

        thumbView.bringToFront();
		thumbView.setVisibility(View.VISIBLE);

        stoneImage.setVisibility(View.INVISIBLE);


        // Adjust the Size of The Drawable here

        if(winnerRewards != null && winnerRewards.length() != 0) {
            // Reward art is set only when a prize list exists. A coupon gets a narrower image, 95
            // units wide, named from its gold field plus _big, and shows count. Any other type
            // uses mfather_reward_ plus the type and shows gold.
            FrameLayout.LayoutParams rlp10 = (FrameLayout.LayoutParams) stoneImage.getLayoutParams();
            rlp10.width = utils.scaleIntByHeight(158);
            rlp10.height = scaleDp(118);

            try {
                if (!winnerRewards.getJSONObject(position).getString("type").equalsIgnoreCase("coupon")) {
                    stoneImage.setBackgroundResource(getResources().getIdentifier("mfather_reward_" + winnerRewards.getJSONObject(position).getString("type"), "drawable", getPackageName()));
                    stoneRewardValue.setText("x " + PrefrenceManager.formatCompact(winnerRewards.getJSONObject(position).getLong("gold")));
                } else {
                    rlp10 = (FrameLayout.LayoutParams) stoneImage.getLayoutParams();
                    rlp10.width = utils.scaleIntByHeight(95);
                    rlp10.height = scaleDp(118);
                    stoneImage.setBackgroundResource(getResources().getIdentifier(winnerRewards.getJSONObject(position).getString("gold") + "_big", "drawable", getPackageName()));
                    stoneRewardValue.setText("x " + PrefrenceManager.formatCompact(winnerRewards.getJSONObject(position).getLong("count")));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

		// Set the pivot point for SCALE_X and SCALE_Y transformations
		// to the top-left corner of the zoomed-in view (the default
		// is the center of the view).
		thumbView.setPivotX(0.5f);
		thumbView.setPivotY(0.5f);

		// Construct and run the parallel animation of the four translation and
		// scale properties (X, Y, SCALE_X, and SCALE_Y).
		AnimatorSet set = new AnimatorSet();
		// setPivotX and setPivotY take pixels, so 0.5 puts the pivot at the frame's top-left
		// corner, the same corner that X and Y position. All four properties then run together for
		// 1000 ms with deceleration.
		set
				.play(ObjectAnimator.ofFloat(thumbView, View.X, backgroundRect.left, thumbViewVisibleRect.left))
				.with(ObjectAnimator.ofFloat(thumbView, View.Y, backgroundRect.top, thumbViewVisibleRect.top))
				.with(ObjectAnimator.ofFloat(thumbView, View.SCALE_X, startScale, 1f))
				.with(ObjectAnimator.ofFloat(thumbView, View.SCALE_Y, startScale, 1f));
		set.setDuration(1000);
		set.setInterpolator(new DecelerateInterpolator());
		// On a normal end, the click lock is refreshed and the stone animation starts for the same
		// slot. A cancelled zoom hides the frame and skips the stone.
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
                MindiFatherEvent.this.lastClickTime = SystemClock.elapsedRealtime();
                animateStone(position);
				zoomAnimator = null;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				zoomAnimator = null;
				stoneRewardFrame.setVisibility(View.INVISIBLE);
			}
		});
		// The set is stored only after start, so a later zoom can cancel it through zoomAnimator.
		set.start();
		zoomAnimator = set;
		zoomScale = startScale;
	}

	/**
	 * Flies the prizes in slots i down to 0 from the collected row back onto the track, winds the
	 * progress bar from i to 0, and marks all three chance images. i is the highest slot index, so
	 * lastGamesWon 3 gives i = 2.
	 */
	private void animateWinRewards(int i)
	{
		soundManager.playQuestClaimSound();
		final TranslateAnimation[] animationSet = new TranslateAnimation[i + 1];
		int xPos, yPos;
		TranslateAnimation animation;
		int k = 0;
		animOffset = 0;
		// Start offsets grow by 300 ms per prize, beginning at 300. For i = 2, slot 2 leaves at
		// 300 ms, slot 1 at 600 ms and slot 0 at 900 ms, and each flight lasts animDuration, 800
		// ms.
		for (int j = i; j >= 0; j--)
		{
			final int index = j;
			// The translation is the gap between the track image and the collected slot, both
			// measured from the root by getAbsoluteLeft and getAbsoluteTop.
			xPos = getAbsoluteLeft(rewardImages[j]) - getAbsoluteLeft(collectedRewardLayouts[j]);
			yPos = getAbsoluteTop(rewardImages[j]) - getAbsoluteTop(collectedRewardLayouts[j]);

			animation = new  TranslateAnimation(0, xPos,0,yPos);
			animationSet[k] = animation;
			animation.setDuration(animDuration);
			animOffset += 300;
			animation.setStartOffset(animOffset);

			animation.setInterpolator(new LinearInterpolator());
			// Without fill-after, the slot would spring back to its place when the flight ends.
			// The end listener hides it at that moment.
			animation.setFillAfter(false);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					collectedRewardLayouts[index].setVisibility(View.INVISIBLE);
					totalWinsText.setText("Win : " + index + " / " + totalGames);

					if (index == 0) {
						loader.setMessage(getString(R.string.loader_msg));
						loader.show();
						EventSender.sendCollectReward(0);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});



			collectedRewardLayouts[j].setVisibility(View.VISIBLE);
			collectedRewardLayouts[j].startAnimation(animation);

			k++;
		}

		// The bar animation lasts i*300 + 800 ms, which is 1400 ms for i = 2. Slot 0 lands at 900
		// + 800 = 1700 ms.
		ValueAnimator animation1 = ValueAnimator.ofInt(i, 0);
		animation1.setDuration(i * 300L + animDuration);
		animation1.addUpdateListener(animation12 -> MindiFatherEvent.this.updateChipsProgress(animation12));
		animation1.start();

		// All three chance marks bounce in after 500 ms and switch to the checked image.
		for(int j=0; j<chanceImages.length; j++) {
			Animation scaleAnimation = new ScaleAnimation(
					0F, 1F, 0F,
					1F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(1000);
			scaleAnimation.setStartOffset(500);

			scaleAnimation.setInterpolator(new BounceInterpolator());
			chanceImages[j].startAnimation(scaleAnimation);
			chanceImages[j].setBackgroundResource(R.drawable.check_mfather);
		}
	}

	/**
	 * Cycles the searching label through zero to three dots every 300 ms. A count of 5 gives 5 % 4
	 * = 1, so one dot shows. The loop ends once searchedPlayers holds more than four players, or
	 * once finish has set gameHandler to null.
	 */
	private void animateSearching(int count)
	{
		if(searchedPlayers.size() > 4) {
			DebugLog.log(">>>MindiFatherEvent  isSecPlayer ");
			return;
		}

		switch (count % 4) {
			case 0:
				searchingText.setText("Searching Player");
				break;
			case 1:
				searchingText.setText("Searching Player.");
				break;
			case 2:
				searchingText.setText("Searching Player..");
				break;
			case 3:
				searchingText.setText("Searching Player...");
				break;
		}

		// A local copy of the static handler is checked, so a handler that finish has nulled stops
		// the loop.
		Handler handler = gameHandler;
		if(handler != null) {
			handler.postDelayed(() -> searchAnimationTick(count), 300);
		}
	}

	/**
	 * The handler is created on the UI thread in onCreate, so it runs on the main looper. Its
	 * callback routes every message to handleMessage.
	 */
	private void createHandler()
	{
		gameHandler = new Handler(message -> handleMessage(message));
	}

	/**
	 * Dispatches server events by msg.what. Payloads arrive in msg.obj as JSON strings, with their
	 * content under data. Returning false lets the Handler's own handleMessage also see the
	 * message, and a plain Handler leaves that method empty.
	 */
	private boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
			// A seated player's details arrive: the loader closes and the seat is filled.
			case 1109:
				loader.dismiss();
				setPlayerData(msg.obj.toString());
				break;

			case 1057:
				loader.dismiss();
				DebugLog.log(">>>MindiFatherEvent  SendFriendRequest called");
				break;

			case 1058:
				DebugLog.log(">>>MindiFatherEvent HANDLEPAYMENTGOLD called");
				loader.dismiss();
                try {
                    // Purchase confirmation. The first currency with a positive total wins,
                    // checked in the order gold, gems, notes, and whichgold records it as 0, 1 or
                    // 2. If none is positive, all amounts stay 0 and whichgold is -1. Only the
                    // gold path reads promogold.
                    JSONObject data1 = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    int isAlreadyOffer = data1.getInt("isoffer");
                    boolean isRemove = data1.getInt("isremove") == 1;
                    // Ads are switched off only when the payload asks for removal and ads are
                    // currently on.
                    isRemove = PrefrenceManager.isShowAd() && isRemove;

                    if(isRemove)  PrefrenceManager.setShowAd(false);

                    if (offerDialog != null && offerDialog.isShowing())
                        offerDialog.dismiss();

                    long totoalgold = 0, VIP = 0, init = 0, promo = 0;
                    int whichgold = -1;
                    if (data1.getLong("totoalgold") > 0) {
                        EventSender.sendPurchaseTracking(getApplicationContext(), "League-Offer-Gold", offerId);
                        totoalgold = data1.getLong("totoalgold");
                        VIP = data1.getLong("VIPGold");
                        init = data1.getLong("initgold");
                        promo = data1.getLong("promogold");
                        whichgold = 0;
                    } else if (data1.getLong("totolgems") > 0) {
                        EventSender.sendPurchaseTracking(getApplicationContext(), "League-Offer-Gems", offerId);
                        totoalgold = data1.getLong("totolgems");
                        VIP = data1.getLong("VIPGems");
                        init = data1.getLong("initgems");
                        whichgold = 1;
                    } else if (data1.getLong("totalnotes") > 0) {
                        totoalgold = data1.getLong("totalnotes");
                        VIP = data1.getLong("VIPNotes");
                        init = data1.getLong("initnotes");
                        whichgold = 2;
                    }

                    showGoldPurchase(init, totoalgold, VIP, whichgold, promo);

                    // pollCount is reset only when isoffer is 1.
                    if(isAlreadyOffer == 1) GameHelper.pollCount = 0;

                    FirebaseMessaging.getInstance().subscribeToTopic("PURCHASEDGOLD");

                }
                catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(), ">>>MindiFatherEvent ", "HPG", e);
                    e.printStackTrace();
                }

				break;

			case 1059:
				loader.dismiss();
				break;

			case 1292:
				DebugLog.log(">>>MindiFatherEvent  UPDATEGEMS called");
				try {
                    JSONObject data2 = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    // Counts the gem label from the old total to the new one. For example, gems
                    // 120 with gemsAdded 30, or -30 since abs is used, runs from 150 down to 120
                    // over one second.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(data2.getInt("gems") + Math.abs(data2.getInt("gemsAdded")), data2.getInt("gems"));
                    valueAnimator.setDuration(1000);
                    valueAnimator.addUpdateListener(animation -> MindiFatherEvent.this.updateGemsText(animation));
                    soundManager.playConvertChipsSound();
                    valueAnimator.start();
                }
                catch (JSONException e) {
                    EventSender.reportExceptionAsync(MindiFatherEvent.this, ">>>MindiFatherEvent ", "UPDATEGEMS", e);
                    e.printStackTrace();
                }
				break;

			case 1020:
				DebugLog.log(">>>MindiFatherEvent  UPDATEGOLD called");
				try {
                    JSONObject data2 = new JSONObject(msg.obj.toString()).getJSONObject("data");
					// Only the label changes here; the stored gold value is not written. The notes
					// case below, by contrast, stores the notes before showing them.
					userChipsText.setText(PrefrenceManager.formatCompact(data2.getLong("gold")));
				}
                catch (JSONException e) {
                    EventSender.reportExceptionAsync(this, "EventKnockOut", "UpdateGold-Handler", e);
                    e.printStackTrace();
                }
				break;

			case 1303:
				DebugLog.log(">>>MindiFatherEvent  UPDATEUSERNOTES called "+msg.obj.toString());
				try
				{
                    JSONObject data3 = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    PrefrenceManager.setNotes(data3.getLong("notes"));
                    userNoteText.setText(PrefrenceManager.formatCompact(data3.getLong("notes")));

				} catch (JSONException e) {
                    EventSender.reportExceptionAsync(this, ">>>MindiFatherEvent ", "Handler-UPDATEUSERNOTES", e);
                    e.printStackTrace();
                }
				break;

			// Matchmaking start: the seats the server has already filled arrive together in one
			// array.
			case 1108:
			    DebugLog.log(">>>MindiFatherEvent  GTIFL called.");
				loader.dismiss();
				setGtflData(msg.obj.toString());
				break;

			case 1079:
				DebugLog.log(">>>MindiFatherEvent  SHOWRECONNECTLOADER called");
				loader.dismiss();
				// The loader is dismissed before being shown again, so the reconnect text replaces
				// whatever message it held.
				loader.show();
				loader.setMessage(getString(R.string.reconnecting_msg));
				break;

			case 1054:
				DebugLog.log(">>>MindiFatherEvent  DISMISSLOADER called");
				loader.dismiss();
				break;

            case 1078:
                loader.show();
                loader.setMessage("Please Wait...");
                break;


            // Both play buttons become INVISIBLE, so they keep their space in the layout.
            case 1315:
                DebugLog.log(">>>MindiFatherEvent  OVERMINDIMASTER ");
                playNowButton.setVisibility(View.INVISIBLE);
				playNowInfoButton.setVisibility(View.INVISIBLE);
                break;


			// A fresh copy of the event state redraws the whole screen through setEventData.
			case 1247:
                DebugLog.log(">>>MindiFatherEvent  finish called.");
				lastClickTime = SystemClock.elapsedRealtime();
				setEventData(msg.obj.toString());
				break;

            case 1055:
                DebugLog.log(">>>MindiFatherEvent  finish called.");
                lastClickTime = SystemClock.elapsedRealtime();
                loader.dismiss();
                finish();
                break;

            case 1127:
                showAlert(getString(R.string.warn_title), getString(R.string.bug_msg), getString(R.string.btn_ok));
                break;

            case 1119:
				if(backgroundSoundIntent != null) {
					stopService(backgroundSoundIntent);
				}
				break;

			default:
				break;
        }
		// Every case reaches this line. Returning false passes the message on to the Handler,
		// which does nothing further with it.
		return false;
	}


		/**
		 * Opens the matchmaking overlay. Music stops, the two rows slide and bounce in over 800
		 * ms, and each seat listed in the data array is filled with its player. The remaining
		 * seats start flipping placeholder art, and the dotted label starts.
		 */
		private void setGtflData(String response)
		{
			if(backgroundSoundIntent != null) {
				stopService(backgroundSoundIntent);
			}
			DebugLog.log(">>>MindiFatherEvent  SetGTFLData called " + response);

			searchingFrame.setVisibility(View.VISIBLE);

			// Create animation
			slideLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.translaterighttoleft);
			slideLeftAnimation.setDuration(800);
			slideLeftAnimation.setInterpolator(new BounceInterpolator());

			searchRows[0].startAnimation(slideLeftAnimation);


			// Create animation
			transitionInAnimation = AnimationUtils.loadAnimation(this, R.anim.transition_in);
			transitionInAnimation.setDuration(800);
			transitionInAnimation.setInterpolator(new BounceInterpolator());

			searchRows[1].startAnimation(transitionInAnimation);



			Animation scaleAnimation = new ScaleAnimation(
					1.5f, 1f, 1.5f,
					1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(400);
			scaleAnimation.setFillAfter(true);
			scaleAnimation.setInterpolator(new LinearInterpolator());

			try
			{
				JSONArray playerResponse = new JSONObject(response).getJSONArray("data");
                for(int i=0; i<playerResponse.length(); i++)
                {
                    // Empty objects mark empty seats and are skipped, so a seat's index stays its
                    // array index. For example, data of [player, {}, player] fills seats 0 and 2.
                    if(playerResponse.getJSONObject(i).length() != 0)
                    {
                        userData userEntry = new Gson().fromJson(playerResponse.getJSONObject(i).getJSONObject("ui").toString(),
                                new TypeToken<userData>() {}.getType());
                        searchedPlayers.add(userEntry);
						DebugLog.log(">>>MindiFatherEvent  i= "+i);
                        Glide.with(getApplicationContext()).load(userEntry.getPp()).apply(new RequestOptions()).into(avatarImages[i]);
                        nameTexts[i].setText(userEntry.getPn());
                        avatarImages[i].setBackgroundResource(0);
                        avatarImages[i].setVisibility(View.VISIBLE);
						avatarCopyImages[i].setVisibility(View.INVISIBLE);
                    }
                }
                DebugLog.log(">>>MindiFatherEvent  JoinPlayer Size "+searchedPlayers.size());
               	// Flipping starts at the index equal to the joined count. With one joined player,
               	// seats 1 to 3 flip.
               	for(int i=searchedPlayers.size(); i<nameTexts.length; i++)
				{
					animatePlayerJoin(1, i);
				}
				animateSearching(1);
            }
            catch (JSONException e)
            {
                EventSender.reportExceptionAsync(this, ">>>MindiFatherEvent ", "SetGTFLData", e);
                e.printStackTrace();
            }
		}

    /**
     * Seats one more player from a join event. The player object sits two levels deep, under
     * ui.ui, and its si value is the seat index, 0 to 3. A join that carries the player's own uid
     * returns early.
     */
    private void setPlayerData(String response)
    {
        DebugLog.log(">>>MindiFatherEvent  SetPlayerData size "+searchedPlayers.size());
        try
        {
            JSONObject data = new JSONObject(response).getJSONObject("data");

            data = data.getJSONObject("ui").getJSONObject("ui");

            userData userEntry = new Gson().fromJson(data.toString(),
                    new TypeToken<userData>() {}.getType());

			if(userEntry.getUid().equals(PrefrenceManager.getUid())) {
				return;
			}

			// Any running flip on this seat is cleared before the real avatar is loaded into it.
			if(avatarImages[userEntry.getSi()].getAnimation() != null) avatarImages[userEntry.getSi()].clearAnimation();
			if(avatarCopyImages[userEntry.getSi()].getAnimation() != null) avatarCopyImages[userEntry.getSi()].clearAnimation();

            searchedPlayers.add(userEntry);
            DebugLog.log(">>>MindiFatherEvent  JoinPlayer Size "+userEntry.getSi());
            Glide.with(getApplicationContext()).load(GameHelper.getImageUrl(data.getString("pp")))
					.apply(new RequestOptions().placeholder(R.drawable.bg_userw)).into(avatarImages[userEntry.getSi()]);
            DebugLog.log(">>>MindiFatherEvent  player name "+ data.getString("pn"));
            nameTexts[userEntry.getSi()].setText(data.getString("pn"));
            avatarImages[userEntry.getSi()].setBackgroundResource(0);
            avatarImages[userEntry.getSi()].setVisibility(View.VISIBLE);
			avatarCopyImages[userEntry.getSi()].setVisibility(View.INVISIBLE);
        }
        catch (JSONException e)
        {
            EventSender.reportExceptionAsync(this, ">>>MindiFatherEvent ", "SetPlayerData", e);
            e.printStackTrace();
        }
		// Plays after a successful seat and after a parse error, but not for the player's own uid,
		// which returns before this line.
		soundManager.playPlayerSearchCompleteSound();

	}

    /**
     * One flip of an empty seat. The visible image slides up 160 scaled units in 50 ms while the
     * other image slides in from 160 below. playerIndex then toggles between 1 and 0, and the next
     * flip starts from animation2's end. The chain stops once the joined count is greater than
     * lastIndex.
     */
    private void animatePlayerJoin(final int playerIndex, final int lastIndex)
    {
		if(lastIndex < searchedPlayers.size()) {
			DebugLog.log(">>>MindiFatherEvent  isSecPlayer ");
			return;
		}

		Animation animation1 = new TranslateAnimation(0,0,0,scaleDp(-160));
		animation1.setDuration(50);
		animation1.setInterpolator(new LinearInterpolator());
		animation1.setFillAfter(false);

		Animation animation2 = new TranslateAnimation(0,0,scaleDp(160),0);
		animation2.setDuration(50);
		animation2.setStartOffset(10);
		animation2.setInterpolator(new LinearInterpolator());
		animation2.setFillAfter(false);

		if(playerIndex == 1) {
			avatarImages[lastIndex].startAnimation(animation1);
			avatarImages[lastIndex].setVisibility(View.INVISIBLE);

			avatarCopyImages[lastIndex].startAnimation(animation2);
			avatarCopyImages[lastIndex].setVisibility(View.VISIBLE);
			// Each flip shows the next placeholder. For example, rewardIndex 17 gives 17 % 16 = 1,
			// the second image.
			avatarCopyImages[lastIndex].setBackgroundResource(rewardDrawables[rewardIndex % 16]);
		}
		else {
			avatarImages[lastIndex].startAnimation(animation2);
			avatarImages[lastIndex].setVisibility(View.VISIBLE);
			avatarImages[lastIndex].setBackgroundResource(rewardDrawables[rewardIndex % 16]);

			avatarCopyImages[lastIndex].startAnimation(animation1);
			avatarCopyImages[lastIndex].setVisibility(View.INVISIBLE);

		}
		rewardIndex++;
		// Keeps flipping the placeholder images until a player takes the seat
		animation2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animatePlayerJoin((playerIndex + 1) % 2, lastIndex);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

    /**
     * Rebuilds the whole screen from one event payload. It reads the settings, win counts and
     * prize list from MindiFather and user_info, then sets up the timer, track, progress bar,
     * collected row, chance marks, leaderboard and offer. A missing key throws JSONException,
     * which is reported, and every later step of the rebuild is skipped.
     */
    private void setEventData(String msg)
	{
		loader.dismiss();
		lastClickTime = SystemClock.elapsedRealtime();
		DebugLog.log(">>>MindiFatherEvent  SetEventData " + msg);
        try
        {
            JSONObject data = new JSONObject(msg).getJSONObject("data");

            JSONObject mfather = data.getJSONObject("MindiFather");

            totalGames = mfather.getInt("no_of_game");
			miniCoat = mfather.getInt("MiniCoat");
            bet = mfather.getJSONObject("game").getLong("bv");
            gameMode = mfather.getJSONObject("game").getString("mode");
            dataType = mfather.getJSONObject("game").getInt("dtype");
            matchSeconds = mfather.getJSONObject("game").getInt("ms");
            isMindiCoat = mfather.getJSONObject("game").getInt("ismindicoat");
            userGamesWon = data.getJSONObject("user_info").getInt("MFNo_Of_Game");
            lastGamesWon = data.getJSONObject("user_info").getInt("MFNo_Of_Game_last");
			winnerRewards = mfather.getJSONArray(miniCoat == 0 ? "Winner" : "Winner5");

            startCountdown(data.getLong("time"));

			JSONArray mf_chance = data.getJSONObject("user_info").getJSONArray("MF_chance");
			int lastgame = data.getJSONObject("user_info").getInt("MF_lastgame");
			finalState = data.getJSONObject("user_info").getInt("MF_finalData");


			// The weight sum halves for MiniCoat, together with the wider gap between slots set
			// below, 130 instead of 21, so the shorter prize list spreads across the same line.
			lineLinear.setWeightSum(miniCoat == 0 ? 1100 : 550);
			mFatherTxtImage.setBackgroundResource(miniCoat == 0 ? R.drawable.txt_mfather : R.drawable.txt_mcoat);

			for(int i=0; i<rewardImages.length; i++) {
				vlineFrames[i].setVisibility(View.VISIBLE);
				rewardLayouts[i].setVisibility(View.VISIBLE);

				LinearLayout.LayoutParams rlp11 = (LinearLayout.LayoutParams) rewardImages[i].getLayoutParams();
				rlp11.width = utils.scaleIntByHeight(66);
				rlp11.height = scaleDp(37);

				RelativeLayout.LayoutParams rlp12 = (RelativeLayout.LayoutParams) rewardLayouts[i].getLayoutParams();
				rlp12.leftMargin = utils.scaleIntByHeight(i==0 ? 0 : (miniCoat == 0 ? 21 : 130));

				// Slot i shows entry i only while i < length - 1, so the last entry of the prize
				// list never gets a track slot. With ten entries, slots 0 to 8 show. With five,
				// slots 0 to 3 show, and slots 4 to 8 are removed together with their lines.
				if(i < winnerRewards.length()-1) {
					if (!winnerRewards.getJSONObject(i).getString("type").equalsIgnoreCase("coupon")) {
						rewardImages[i].setBackgroundResource(getResources().getIdentifier("mfather_reward_" + winnerRewards.getJSONObject(i).getString("type"), "drawable", getPackageName()));
						rewardValues[i].setText("x " + PrefrenceManager.formatCompact(winnerRewards.getJSONObject(i).getLong("gold")));
					}
					else {
						rlp11 = (LinearLayout.LayoutParams) rewardImages[i].getLayoutParams();
						rlp11.width = utils.scaleIntByHeight(32);
						rlp11.height = scaleDp(40);
						rewardImages[i].setBackgroundResource(getResources().getIdentifier(winnerRewards.getJSONObject(i).getString("gold") + "_big", "drawable", getPackageName()));
						rewardValues[i].setText("x " + PrefrenceManager.formatCompact(winnerRewards.getJSONObject(i).getLong("count")));

					}
				}
				else {
					vlineFrames[i].setVisibility(View.GONE);
					rewardLayouts[i].setVisibility(View.GONE);

				}
			}

			// For example, "Win : 7 / 10" after seven wins of a ten-game event.
			totalWinsText.setText("Win : " + userGamesWon + " / " + totalGames);

			infoMessageTexts[1].setText(getString(R.string.mfatherinfo1, PrefrenceManager.formatCompact(bet), gameMode, dataType));
			infoMessageTexts[2].setText(miniCoat == 0 ? "Win 10 games" : "Win 5 Games\n(Mindi Coat)");
			infoImages[1].setBackgroundResource(miniCoat == 0 ? R.drawable.mfather_info21 : R.drawable.mfather_info22);
			RelativeLayout.LayoutParams rlp4 = (RelativeLayout.LayoutParams) infoImages[1].getLayoutParams();
			rlp4.width = utils.scaleIntByHeight(miniCoat == 0 ? 167 : 244);
			rlp4.height = scaleDp(miniCoat == 0 ? 194 : 197);

            // Membership is an exact match of the uid against each entry's _id, and the loop stops
            // at the first hit.
            JSONArray lb = data.getJSONArray("lb");
            notInLeaderboard = true;
            for(int i=0; i<lb.length(); i++)
            {
                if(lb.getJSONObject(i).getString("_id").equals(PrefrenceManager.getUid()))
                {
                    notInLeaderboard = false;
                    break;
                }
            }
			gameWonValue.setText("" + userGamesWon);
            userProfileLayout.setVisibility(notInLeaderboard ? View.VISIBLE : View.GONE);

			leaderboardShadow.setVisibility(notInLeaderboard ? View.VISIBLE : View.GONE);

			progressSeekBar.setMax(totalGames);

            leaderboardRecycler = findViewById(R.id.leader_recycle);

            FrameLayout.LayoutParams rlp9 = (FrameLayout.LayoutParams) leaderboardRecycler.getLayoutParams();
            // When the player is outside the leaderboard, the list is 330 tall with the pinned
            // own-row below it. When the player is on it, the list is 390 tall and starts 60
            // lower.
            rlp9.height = scaleDp(notInLeaderboard ? 330 : 390);
			rlp9.topMargin = scaleDp(notInLeaderboard ? 0 : 60);
            rlp9.leftMargin = utils.scaleIntByHeight(75);

			// New wins since the last visit make the bar start at the old count and animate to the
			// new one over one second. After 800 ms, the prize of the first new win is zoomed in,
			// unless it lies past the nine slots or the jackpot was won. For example, lastGamesWon
			// 3 and userGamesWon 4 set currentIndex to 3 and zoom slot 3.
			if (lastGamesWon < userGamesWon) {
				lastClickTime = SystemClock.elapsedRealtime();
				progressSeekBar.setProgress(lastGamesWon);
				ValueAnimator animation = ValueAnimator.ofInt(lastGamesWon, userGamesWon);
				animation.setDuration(1000);
				animation.setInterpolator(new LinearInterpolator());
				animation.start();
                soundManager.playProgressIncreaseSound();
				// updateProgress receives the animator twice and reads its value from the first
				// argument.
				animation.addUpdateListener(animation1 -> MindiFatherEvent.this.updateProgress(animation, animation1));

				currentIndex = lastGamesWon;

				if (gameHandler != null && currentIndex < rewardImages.length && finalState != 1) {
					gameHandler.postDelayed(() -> zoomStoneReward(), 800);
				}
			} else {
				progressSeekBar.setProgress(userGamesWon);
			}


			// In the collected row, slots below userGamesWon show their prize and the rest stay
			// hidden. After a jackpot loss (finalState 2), the slot at currentIndex stays hidden
			// in both rows. Coupon and other entries use the same art and value rules as on the
			// track.
			for(int i=0; i<collectedRewardLayouts.length; i++) {
				if(i < userGamesWon) {
					collectedRewardLayouts[i].setVisibility(currentIndex  == i && finalState == 2 ? View.INVISIBLE : View.VISIBLE);
					jackpotRewardLayouts[i].setVisibility(currentIndex  == i && finalState == 2 ? View.INVISIBLE : View.VISIBLE);

					if (!winnerRewards.getJSONObject(i).getString("type").equalsIgnoreCase("coupon")) {
						collectedRewardImages[i].setBackgroundResource(getResources().getIdentifier("mfather_reward_" + winnerRewards.getJSONObject(i).getString("type"), "drawable", getPackageName()));
						collectedRewardValues[i].setText("x " + PrefrenceManager.formatCompact(winnerRewards.getJSONObject(i).getLong("gold")));

						jackpotRewardImages[i].setBackgroundResource(getResources().getIdentifier("mfather_reward_" + winnerRewards.getJSONObject(i).getString("type"), "drawable", getPackageName()));
						jackpotRewardValues[i].setText("x " + PrefrenceManager.formatCompact(winnerRewards.getJSONObject(i).getLong("gold")));

					}
					else {
						LinearLayout.LayoutParams rlp11 = (LinearLayout.LayoutParams) collectedRewardImages[i].getLayoutParams();
						rlp11.width = utils.scaleIntByHeight(32);
						rlp11.height = scaleDp(40);
						rlp11.leftMargin = rlp11.rightMargin = utils.scaleIntByHeight(5);

						collectedRewardImages[i].setBackgroundResource(getResources().getIdentifier(winnerRewards.getJSONObject(i).getString("gold") + "_big", "drawable", getPackageName()));
						collectedRewardValues[i].setText("x " + PrefrenceManager.formatCompact(winnerRewards.getJSONObject(i).getLong("count")));

						rlp11 = (LinearLayout.LayoutParams) jackpotRewardImages[i].getLayoutParams();
						rlp11.width = utils.scaleIntByHeight(32);
						rlp11.height = scaleDp(40);
						jackpotRewardImages[i].setBackgroundResource(getResources().getIdentifier(winnerRewards.getJSONObject(i).getString("gold") + "_big", "drawable", getPackageName()));
						jackpotRewardValues[i].setText("x " + PrefrenceManager.formatCompact(winnerRewards.getJSONObject(i).getLong("count")));
					}
				}
				else {
					collectedRewardLayouts[i].setVisibility(View.INVISIBLE);
					jackpotRewardLayouts[i].setVisibility(View.INVISIBLE);


				}
			}
		// The first mf_chance.length() marks show unchecked and the rest checked. Two entries
		// therefore give unchecked, unchecked, checked.
		for(int i=0; i<chanceImages.length; i++) {
			chanceImages[i].setBackgroundResource(i < mf_chance.length() ? R.drawable.uncheck_mfather : R.drawable.check_mfather);
		}

		playNowButton.setVisibility(View.VISIBLE);

		// The jackpot panel is 358 tall, except after a win, when it is 308 tall and the loss text
		// is hidden.
		RelativeLayout.LayoutParams rlp101 = (RelativeLayout.LayoutParams) findViewById(R.id.jackpot_lin).getLayoutParams();
		rlp101.width = utils.scaleIntByHeight(448);
		rlp101.height = scaleDp(finalState == 1 ? 308 : 358);

		// The newest chance mark bounces in only when MF_lastgame is 0 and at least one chance
		// exists.
		if(lastgame == 0 && mf_chance.length() != 0) {
			animateChance(mf_chance);
		}

		// The end popups open 800 ms after the load, and both hide the play button so no new game
		// can start.
		if(finalState == 1) {
			gameHandler.postDelayed(() -> showJackpotWin(), 800);
			playNowButton.setVisibility(View.INVISIBLE);
		}
		else if(finalState == 2) {
			gameHandler.postDelayed(() -> showJackpotLost(), 800);
			playNowButton.setVisibility(View.INVISIBLE);
		}




            lastClickTime = SystemClock.elapsedRealtime();

            // A new adapter is built on every load, so a reload shows the fresh leaderboard.
            leaderboardAdapter = new FatherWinnerAdapter(this, lb);
            leaderboardRecycler.setLayoutManager(new LinearLayoutManager(MindiFatherEvent.this));
            leaderboardRecycler.setAdapter(leaderboardAdapter);

            JSONObject offer = data.getJSONObject("leagueOffer");

            // leagueOffer is kept for showOfferDialog and queryPurchases. connectToService then
            // asks Play Billing for the matching product so the offer can show a store price.
            leagueOffer = new Gson().fromJson(offer.toString(), new TypeToken<StoreData>() {}.getType());

            connectToService();
        }
        catch (JSONException e)
        {
            EventSender.reportExceptionAsync(this, ">>>MindiFatherEvent ", "SetEventData", e);
            e.printStackTrace();
        }
    }


	/**
	 * On Android N and later, the bar moves to each new value with its own smooth animation; older
	 * versions jump to it.
	 */
	private void updateProgress(ValueAnimator animation, ValueAnimator animation1) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			progressSeekBar.setProgress((int) animation.getAnimatedValue(), true);
		} else {
			progressSeekBar.setProgress((Integer) animation.getAnimatedValue());

		}
	}

	/**
	 * Starts the intro. The back glow spins forever at one turn per 3600 ms, and the shield
	 * bounces in. The other pieces, hidden by initViews, wait for the shield to finish.
	 */
	private void startIntroAnimations() {
		Animation startSpinningCard = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		startSpinningCard.setInterpolator(new LinearInterpolator());
		startSpinningCard.setFillAfter(false);
		startSpinningCard.setDuration(3600);
		startSpinningCard.setRepeatCount(Animation.INFINITE);
		spinGlowImage.startAnimation(startSpinningCard);

		Animation shieldAnimation = new ScaleAnimation(
				0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		shieldAnimation.setInterpolator(new BounceInterpolator());
		shieldAnimation.setFillAfter(false);
		shieldAnimation.setDuration(1000);
		// When the shield finishes its 1000 ms bounce, the title text (1500 ms), ribbon (500 ms)
		// and both wings (2000 ms) all start together.
		shieldAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Animation textAnimation = new ScaleAnimation(
						0F, 1F, 0F, 1F,
						Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
				textAnimation.setInterpolator(new BounceInterpolator());
				textAnimation.setFillAfter(false);
				textAnimation.setDuration(1500);

				mFatherTxtImage.setVisibility(View.VISIBLE);
				mFatherTxtImage.startAnimation(textAnimation);


				Animation ribbonAnimations = new ScaleAnimation(
						0F, 1F, 0F, 1F,
						Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
				ribbonAnimations.setInterpolator(new BounceInterpolator());

				ribbonAnimations.setFillAfter(false);
				ribbonAnimations.setDuration(500);

				ribbonImage.setVisibility(View.VISIBLE);
				ribbonImage.startAnimation(ribbonAnimations);


				// The first wing scales from its bottom-right corner and the second from its
				// bottom-left corner.
				Animation wingAnimation1 = new ScaleAnimation(
						0F, 1F, 0F, 1F, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
				wingAnimation1.setInterpolator(new BounceInterpolator());
				wingAnimation1.setFillAfter(false);
				wingAnimation1.setDuration(2000);

				wingImage1.startAnimation(wingAnimation1);
				wingImage1.setVisibility(View.VISIBLE);


				Animation wingAnimation2 = new ScaleAnimation(
						0F, 1F, 0F, 1F, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
				wingAnimation2.setInterpolator(new BounceInterpolator());
				wingAnimation2.setFillAfter(false);
				wingAnimation2.setDuration(2000);

				wingImage2.startAnimation(wingAnimation2);
				wingImage2.setVisibility(View.VISIBLE);


			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		bgShieldImage.setVisibility(View.VISIBLE);
		bgShieldImage.startAnimation(shieldAnimation);
	}

	private void startCountdown(long seconds) {
	    // An earlier timer is cancelled first, so a reload never leaves two timers writing the
	    // label.
	    if(countDownTimer != null) {
			countDownTimer.cancel();
        }

		// Three display modes. Above one day the text is static: 90000 s shows (90000/86400) =
		// 1 day plus the remaining 3600 s passed to formatDurationHours. From just over one hour
		// up to exactly 86400 s it is also a static hours-and-minutes string. Only at 3600 s or
		// less does a ticking CountDownTimer run.
		if(seconds > 86400) {
			eventTimerText.setText((seconds / 86400) + "D " + GameHelper.formatHours(seconds % 86400));
		}
		else if(seconds > 3600) {
			eventTimerText.setText(GameHelper.formatRemainingTime(seconds * 1000));
		}
		else {
			// The ticking timer shows hh:mm:ss through formatTime. onFinish leaves the label as
			// the last tick set it.
			countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {

					eventTimerText.setText("" + formatTime(millisUntilFinished));
				}

				@Override
				public void onFinish() {

				}
			}.start();
		}
    }

	/**
	 * Second stage of the reveal. The stone grows from nothing while sliding from the slot's
	 * position to its resting place over 1500 ms. A glow then scales in over 2000 ms, and a
	 * repeating 3600 ms rotation is started on the same glow.
	 */
	private void animateStone(int stonePos) {

		DebugLog.log(">>>MindiFatherEvent  StoneAnimation called "+ stonePos);

		// The offsets measure from the slot to the stone and serve as the start of the
		// translation, so the stone ends at zero offset. Half the slot's width is taken off the
		// horizontal offset.
		int delX = getAbsoluteLeft(stoneImage) - getAbsoluteLeft(rewardImages[stonePos]) - rewardImages[stonePos].getWidth()/2;
		int delY = getAbsoluteTop(stoneImage) - getAbsoluteTop(rewardImages[stonePos]);
		Animation translateAnimation = new TranslateAnimation(-delX,0,-delY, 0);
		translateAnimation.setInterpolator(new LinearInterpolator());
		translateAnimation.setDuration(1500);
		translateAnimation.setFillAfter(false);



		Animation scaleAnimation = new ScaleAnimation(
				0F, 1F, 0F,
				1F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setFillAfter(false);
		scaleAnimation.setDuration(1500);

		AnimationSet animation1 = new AnimationSet(true);
		animation1.addAnimation(scaleAnimation);
		animation1.addAnimation(translateAnimation);

		final RotateAnimation startGlowCard = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		startGlowCard.setInterpolator(new LinearInterpolator());
		startGlowCard.setFillAfter(false);
		startGlowCard.setDuration(3600);
		startGlowCard.setRepeatCount(Animation.INFINITE);

		final ScaleAnimation scaleAnimation1 = new ScaleAnimation(
				0F, 1F, 0F,
				1F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation1.setInterpolator(new LinearInterpolator());
		scaleAnimation1.setFillAfter(false);
		scaleAnimation1.setDuration(2000);


		// Index 1 is the translation, the second child added. Its end starts the glow's scale-in,
		// while the end of the scale child starts the glow's rotation.
		Animation stoneTranslate = animation1.getAnimations().get(1);
		stoneTranslate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				glowImage.setVisibility(View.VISIBLE);
				glowImage.startAnimation(scaleAnimation1);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				glowImage.startAnimation(startGlowCard);
				glowImage.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		// The glow stays hidden until a listener starts it, while the reward amount shows at once.
		stoneImage.setVisibility(View.VISIBLE);
		stoneImage.startAnimation(animation1);
		stoneRewardValue.setVisibility(View.VISIBLE);
		glowImage.setVisibility(View.GONE);

	}

	/**
	 * Third stage: the popup frame shrinks to half size over 1500 ms while moving onto its
	 * collected slot. It runs after a tap on the stone or on the continue text.
	 */
	private void animateStoneToCollect(int stonePos) {
        lastClickTime = SystemClock.elapsedRealtime();

		// The target is the collected slot's position minus the frame's position and half of the
		// frame's size.
		int delX = getAbsoluteLeft(collectedRewardImages[stonePos]) - getAbsoluteLeft(stoneFrame) - stoneFrame.getWidth()/2;
		int delY = getAbsoluteTop(collectedRewardImages[stonePos]) - getAbsoluteTop(stoneFrame) - stoneFrame.getHeight()/2;

		AnimationSet animation1 = new AnimationSet(true);
		Animation scaleAnimation = new ScaleAnimation(
				1F, 0.5F, 1f,
				0.5F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(1500);
		scaleAnimation.setFillAfter(false);
		scaleAnimation.setInterpolator(new LinearInterpolator());

		Animation translateAnimation = new TranslateAnimation(0,delX, 0, delY);
		translateAnimation.setDuration(1500);
		translateAnimation.setFillAfter(false);
		translateAnimation.setInterpolator(new LinearInterpolator());


		animation1.addAnimation(scaleAnimation);
		animation1.addAnimation(translateAnimation);
		stoneFrame.startAnimation(animation1);


		// On arrival, the popup frame is hidden and the collected slot for currentIndex becomes
		// visible. That index is read at this moment, not taken from stonePos.
		Animation stoneTranslate = animation1.getAnimations().get(1);
		stoneTranslate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
                MindiFatherEvent.this.lastClickTime = SystemClock.elapsedRealtime();
				stoneRewardFrame.setVisibility(View.INVISIBLE);
				collectedRewardLayouts[currentIndex].setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	/**
	 * Bounces in the mark at index chances.length() - 1, the newest chance. setEventData calls
	 * this only for a non-empty array, so the index is never -1.
	 */
	private void animateChance(JSONArray chances) {
		Animation chanceAnimation = new ScaleAnimation(
				0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		chanceAnimation.setDuration(1000);
		chanceAnimation.setStartOffset(500);
		chanceAnimation.setInterpolator(new BounceInterpolator());
		chanceImages[chances.length()-1].startAnimation(chanceAnimation);

        soundManager.playQuestClaimSound();
	}

	 /**
	  * Delayed entry point posted by setEventData. It zooms the popup out of the track slot at
	  * currentIndex and uses the same index for the prize entry.
	  */
	 private void zoomStoneReward() {
		 lastClickTime = SystemClock.elapsedRealtime();

		zoomRewardDialog(rewardImages[currentIndex], stoneRewardFrame, currentIndex);
	 }

	 /**
	  * The jackpot-won look: no loss text, a Collect button, and the jackpot header. The Collect
	  * tap then sends the request with argument 1.
	  */
	 private void showJackpotWin() {
		lastClickTime = SystemClock.elapsedRealtime();

		 jackpotDialog.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_in));
		 jackpotDialog.setVisibility(View.VISIBLE);

		 jackpotLossText.setVisibility(View.GONE);
		 collectJackpotButton.setText("Collect");
		 jackpotTitleImage.setBackgroundResource(R.drawable.hdr_jackpot);
	}

	 /**
	  * The jackpot-lost look: the loss text shows and the button reads "Got it.". Its tap still
	  * goes through the collect_jackpot case, with the lastGamesWon branches.
	  */
	 private void showJackpotLost() {
		 lastClickTime = SystemClock.elapsedRealtime();

		 jackpotDialog.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_in));
		 jackpotDialog.setVisibility(View.VISIBLE);

		 jackpotLossText.setVisibility(View.VISIBLE);
		 collectJackpotButton.setText("Got it.");
		 jackpotTitleImage.setBackgroundResource(R.drawable.mfather_lost_jackpot);
	}

    /**
     * Finds and sizes every view once. Heights and most margins use scaleDp against a 720-pixel
     * screen height, most widths use scaleIntByHeight, and text sizes are set in pixels from
     * scaleByDisplayX. Numbered views are found by name with getIdentifier, so ids such as
     * reward_img1 to reward_img9 must exist for every index the loops reach.
     */
    private void initViews()
	{
		RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.top_rel_left).getLayoutParams();
		rlp1.leftMargin = utils.scaleIntByHeight(20);
		rlp1.topMargin = scaleDp(20);

		userRing = findViewById(R.id.user_ring);
		RelativeLayout.LayoutParams rlp16Format = (RelativeLayout.LayoutParams) userRing.getLayoutParams();
		rlp16Format.width = scaleDp(94);
		rlp16Format.height = scaleDp(94);
		rlp16Format.leftMargin = utils.scaleIntByHeight(6);
		rlp16Format.bottomMargin = scaleDp(10);

		userImage = findViewById(R.id.user_img);
		FrameLayout.LayoutParams flp1 = (FrameLayout.LayoutParams) userImage.getLayoutParams();
		flp1.width = flp1.height = scaleDp(88);

		userShield = findViewById(R.id.user_shield);
		flp1 = (FrameLayout.LayoutParams) userShield.getLayoutParams();
		flp1.width = scaleDp(22);
		flp1.height = scaleDp(24);
		flp1.bottomMargin = scaleDp(-5);

		rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.profile_rel).getLayoutParams();
		rlp1.leftMargin = utils.scaleIntByHeight(10);

		userNameText = findViewById(R.id.user_name);
		userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(26));
		userNameText.setTypeface(AppFonts.typeface);


		rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.chips_rel).getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(100);
		rlp1.height = scaleDp(30);
		rlp1.topMargin = scaleDp(10);

		rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.ic_gold).getLayoutParams();
		rlp1.width = scaleDp(21);
		rlp1.height = scaleDp(23);
		rlp1.leftMargin = utils.scaleIntByHeight(4);
		rlp1.topMargin = scaleDp(4);


		userChipsText = findViewById(R.id.user_chips);
		userChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(18));
		userChipsText.setTypeface(AppFonts.typeface);

		rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.gems_rel).getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(94);
		rlp1.height = scaleDp(30);
		rlp1.topMargin = scaleDp(10);
		rlp1.leftMargin = utils.scaleIntByHeight(6);

		rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.ic_gems).getLayoutParams();
		rlp1.width = scaleDp(30);
		rlp1.height = scaleDp(22);
		rlp1.leftMargin = utils.scaleIntByHeight(4);

		userGemsText = findViewById(R.id.user_gems);
		userGemsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(18));
		userGemsText.setTypeface(AppFonts.typeface);

		rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.note_rel).getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(94);
		rlp1.height = scaleDp(30);
		rlp1.topMargin = scaleDp(10);
		rlp1.leftMargin = utils.scaleIntByHeight(6);

		rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.ic_note).getLayoutParams();
		rlp1.width = scaleDp(26);
		rlp1.height = scaleDp(23);
		rlp1.leftMargin = utils.scaleIntByHeight(4);

		userNoteText = findViewById(R.id.user_note);
		userNoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(18));
		userNoteText.setTypeface(AppFonts.typeface);

		timerLayout = findViewById(R.id.bg_mfather_timer);
		rlp1 = (RelativeLayout.LayoutParams) timerLayout.getLayoutParams();
		rlp1.width = scaleDp(188);
		rlp1.height = scaleDp(68);
		rlp1.topMargin = scaleDp(20);

		timerLayout.setPadding(utils.scaleIntByHeight(60), 0, 0, 0);


		endTimerText = findViewById(R.id.end_timer_txt);
		endTimerText.setPadding(0,scaleDp(10),0,0);
		endTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(16));
		endTimerText.setTypeface(AppFonts.typeface);

		eventTimerText = findViewById(R.id.event_timer);
		eventTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(20));
		eventTimerText.setTypeface(AppFonts.typeface);



		backBtn = findViewById(R.id.back_btn);
		rlp1 = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
		rlp1.width = scaleDp(80);
		rlp1.height = scaleDp(80);
		rlp1.topMargin = scaleDp(10);
		rlp1.rightMargin = utils.scaleIntByHeight(10);


		helpButton = findViewById(R.id.help_btn);
		rlp1 = (RelativeLayout.LayoutParams) helpButton.getLayoutParams();
		rlp1.width = scaleDp(80);
		rlp1.height = scaleDp(80);
		rlp1.topMargin = scaleDp(10);
		rlp1.rightMargin = utils.scaleIntByHeight(10);

		leaderboardButton = findViewById(R.id.leaderboard_btn);
		rlp1 = (RelativeLayout.LayoutParams) leaderboardButton.getLayoutParams();
		rlp1.width = scaleDp(80);
		rlp1.height = scaleDp(80);
		rlp1.topMargin = scaleDp(10);
		rlp1.rightMargin = utils.scaleIntByHeight(10);


		backBtn.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		leaderboardButton.setOnClickListener(this);


		spinGlowImage = findViewById(R.id.glow);
		flp1 = (FrameLayout.LayoutParams) spinGlowImage.getLayoutParams();
		flp1.width = flp1.height = scaleDp(500);


		bgLogoImage = findViewById(R.id.bg_logo);
		flp1 = (FrameLayout.LayoutParams) bgLogoImage.getLayoutParams();
		flp1.width = flp1.height = scaleDp(318);

		bgShieldImage = findViewById(R.id.bg_shield);
		flp1 = (FrameLayout.LayoutParams) bgShieldImage.getLayoutParams();
		flp1.width = utils.scaleIntByHeight(198);
		flp1.height = scaleDp(234);

		bgShieldImage.setVisibility(View.GONE);


		wingImage1 = findViewById(R.id.wing_img1);
		flp1 = (FrameLayout.LayoutParams) wingImage1.getLayoutParams();
		flp1.width = utils.scaleIntByHeight(133);
		flp1.height = scaleDp(181);
		flp1.rightMargin = utils.scaleIntByHeight(110);
		flp1.bottomMargin = scaleDp(30);


		wingImage2 = findViewById(R.id.wing_img2);
		flp1 = (FrameLayout.LayoutParams) wingImage2.getLayoutParams();
		flp1.width = utils.scaleIntByHeight(133);
		flp1.height = scaleDp(181);
		flp1.leftMargin = utils.scaleIntByHeight(110);
		flp1.bottomMargin = scaleDp(30);


		wingImage1.setVisibility(View.GONE);
		wingImage2.setVisibility(View.GONE);


		ribbonImage = findViewById(R.id.ribbon_mfather);
		flp1 = (FrameLayout.LayoutParams) ribbonImage.getLayoutParams();
		flp1.width = utils.scaleIntByHeight(351);
		flp1.height = scaleDp(105);
		flp1.topMargin = scaleDp(75);


		ribbonImage.setVisibility(View.GONE);


		mFatherTxtImage = findViewById(R.id.mfather_txt);
		flp1 = (FrameLayout.LayoutParams) mFatherTxtImage.getLayoutParams();
		flp1.width = utils.scaleIntByHeight(227);
		flp1.height = scaleDp(112);


		mFatherTxtImage.setVisibility(View.GONE);


		rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.chance_linear).getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(346);
		rlp1.height = scaleDp(246);


		chanceTitleText = findViewById(R.id.txt_chance_title);
		chanceTitleText.setTypeface(AppFonts.typeface);
		chanceTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(24));

		LinearLayout.LayoutParams llp;
		// The three chance frames, info glows, info images and info messages share an index, with
		// names ending in 1 to 3.
		for(int i=0; i<chanceImages.length; i++) {
			llp = (LinearLayout.LayoutParams) findViewById(getResources().getIdentifier("bg_chance_frm" + (i+1), "id", getPackageName())).getLayoutParams();
			llp.width = llp.height = scaleDp(80);
            llp.topMargin = scaleDp(15);
            llp.bottomMargin = scaleDp(10);
			llp.leftMargin = utils.scaleIntByHeight(i == 0 ? 0 : 20);

			chanceImages[i] = findViewById(getResources().getIdentifier("chance_img" + (i+1), "id", getPackageName()));
			flp1 = (FrameLayout.LayoutParams) chanceImages[i].getLayoutParams();
			flp1.width = scaleDp(54);
			flp1.height = scaleDp(59);

			rlp1 = (RelativeLayout.LayoutParams) findViewById(getResources().getIdentifier("info_glow" + (i+1), "id", getPackageName())).getLayoutParams();
			rlp1.width = rlp1.height = scaleDp(320);

			infoImages[i] = findViewById(getResources().getIdentifier("info" + (i+1), "id", getPackageName()));
			rlp1 = (RelativeLayout.LayoutParams) infoImages[i].getLayoutParams();
			rlp1.width = utils.scaleIntByHeight(226);
			rlp1.height = scaleDp(205);



			infoMessages[i] = findViewById(getResources().getIdentifier("msg" + (i+1), "id", getPackageName()));
			llp = (LinearLayout.LayoutParams) infoMessages[i].getLayoutParams();
			llp.height = scaleDp(170);
			llp.topMargin = scaleDp(-20);
        }

		collectedRewardLayout = findViewById(R.id.collected_reward);
		rlp1 = (RelativeLayout.LayoutParams) collectedRewardLayout.getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(346);
		rlp1.height = scaleDp(246);

		collectTitleText = findViewById(R.id.txt_collect_title);
		collectTitleText.setPadding(0,0,0,scaleDp(10));
		collectTitleText.setTypeface(AppFonts.typeface);
		collectTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(20));


		// A single pass of ten fills the collected and jackpot rows, while inner checks limit the
		// track to nine slots and the info texts to four.
		for(int i=0; i<collectedRewardLayouts.length; i++) {
			collectedRewardLayouts[i] = findViewById(getResources().getIdentifier("collected_reward_lin" + (i+1), "id", getPackageName()));
			collectedRewardLayouts[i].setVisibility(View.INVISIBLE);

			collectedRewardImages[i] = findViewById(getResources().getIdentifier("collected_reward_img" + (i+1), "id", getPackageName()));
			llp = (LinearLayout.LayoutParams) collectedRewardImages[i].getLayoutParams();
			llp.width = utils.scaleIntByHeight(66);
			llp.height = scaleDp(37);
			llp.topMargin = scaleDp(15);

			collectedRewardValues[i] = findViewById(getResources().getIdentifier("collected_reward_value" + (i+1), "id", getPackageName()));
			collectedRewardValues[i].setTypeface(AppFonts.typeface);
			collectedRewardValues[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(12));

			if(i < rewardLayouts.length) {
                rewardLayouts[i] = findViewById(getResources().getIdentifier("reward_lin" + (i + 1), "id", getPackageName()));
				RelativeLayout.LayoutParams rlp10 = (RelativeLayout.LayoutParams) rewardLayouts[i].getLayoutParams();
				rlp10.width = utils.scaleIntByHeight(90);
				rlp10.height = scaleDp(92);
				rlp10.topMargin = scaleDp(-50);
				rlp10.leftMargin = utils.scaleIntByHeight(i==0 ? 0 : 21);
                rewardLayouts[i].setPadding(0, 0, 0, scaleDp(5));


                rewardImages[i] = findViewById(getResources().getIdentifier("reward_img" + (i + 1), "id", getPackageName()));
                llp = (LinearLayout.LayoutParams) rewardImages[i].getLayoutParams();
                llp.width = utils.scaleIntByHeight(76);
                llp.height = scaleDp(42);

                rewardValues[i] = findViewById(getResources().getIdentifier("reward_value" + (i + 1), "id", getPackageName()));
                rewardValues[i].setTypeface(AppFonts.typeface);
                rewardValues[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(16));

                vlineFrames[i] = findViewById(getResources().getIdentifier("vline_frm" + (i + 1), "id", getPackageName()));

                vlineImages[i] = findViewById(getResources().getIdentifier("vline" + (i + 1), "id", getPackageName()));
                flp1 = (FrameLayout.LayoutParams) vlineImages[i].getLayoutParams();
                flp1.width = utils.scaleIntByHeight(2);
                flp1.height = scaleDp(28);
                flp1.topMargin = scaleDp(2);
            }

			jackpotRewardLayouts[i] = findViewById(getResources().getIdentifier("jackpot_reward_lin" + (i+1), "id", getPackageName()));
			llp = (LinearLayout.LayoutParams) jackpotRewardLayouts[i].getLayoutParams();
			llp.leftMargin = llp.rightMargin = utils.scaleIntByHeight(5);


			jackpotRewardImages[i] = findViewById(getResources().getIdentifier("jackpot_reward_img" + (i+1), "id", getPackageName()));
			llp = (LinearLayout.LayoutParams) jackpotRewardImages[i].getLayoutParams();
			llp.width = utils.scaleIntByHeight(66);
			llp.height = scaleDp(37);

			jackpotRewardValues[i] = findViewById(getResources().getIdentifier("jackpot_reward_value" + (i+1), "id", getPackageName()));
			jackpotRewardValues[i].setTypeface(AppFonts.typeface);
			jackpotRewardValues[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(12));

			// Info text 1 is set smaller, at 24, than the others, at 28. setEventData later writes
			// its bet and mode text.
			if(i < infoMessageTexts.length) {
				infoMessageTexts[i] = findViewById(getResources().getIdentifier("msg_info" + (i + 1), "id", getPackageName()));
				infoMessageTexts[i].setTypeface(AppFonts.typeface);
				infoMessageTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(i == 1 ? 24 : 28));
			}

		}


        lineLinear = findViewById(R.id.line_linear);
        RelativeLayout.LayoutParams rlp12 = (RelativeLayout.LayoutParams) lineLinear.getLayoutParams();
        rlp12.width = utils.scaleIntByHeight(1100);

		progressSeekBar = findViewById(R.id.seekBar);
        rlp1 = (RelativeLayout.LayoutParams) progressSeekBar.getLayoutParams();
        rlp1.width = utils.scaleIntByHeight(1104);
        rlp1.height = scaleDp(26);
		rlp1.topMargin = scaleDp(5);

		// Touches on the progress bar are all consumed, so it only displays progress set by code.
		progressSeekBar.setOnTouchListener((v, event) -> consumeTouch(v, event));

		finalRewardImage = findViewById(R.id.final_reward);
        rlp1 = (RelativeLayout.LayoutParams) finalRewardImage.getLayoutParams();
        rlp1.width = utils.scaleIntByHeight(125);
        rlp1.height = scaleDp(104);
        rlp1.leftMargin = utils.scaleIntByHeight(-50);

		totalWinsText = findViewById(R.id.total_wins);
		rlp1 = (RelativeLayout.LayoutParams) totalWinsText.getLayoutParams();
		rlp1.topMargin = scaleDp(10);
		totalWinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(24));
		totalWinsText.setTypeface(AppFonts.typeface);

		playNowButton = findViewById(R.id.play_now);
		rlp1 = (RelativeLayout.LayoutParams) playNowButton.getLayoutParams();
		rlp1.topMargin = scaleDp(10);
		rlp1.width = utils.scaleIntByHeight(196);
		rlp1.height = scaleDp(76);
		playNowButton.setPadding(0,0,0, scaleDp(10));
		playNowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(24));
		playNowButton.setTypeface(AppFonts.typeface);
		playNowButton.setOnClickListener(this);

		jackpotDialog = findViewById(R.id.jackpot_dialog);
		rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.jackpot_lin).getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(448);
		rlp1.height = scaleDp(308);
		findViewById(R.id.jackpot_lin).setPadding(0,scaleDp(60),0,0);


		jackpotLossText = findViewById(R.id.jackpot_loss_txt);
		jackpotLossText.setPadding(0,0,0,scaleDp(10));
		jackpotLossText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(24));
		jackpotLossText.setTypeface(AppFonts.typeface);

		collectJackpotButton = findViewById(R.id.collect_jackpot);
		llp = (LinearLayout.LayoutParams) collectJackpotButton.getLayoutParams();
		llp.width = utils.scaleIntByHeight(122);
		llp.height = scaleDp(56);
		llp.topMargin = scaleDp(10);
		collectJackpotButton.setPadding(0,0,0,scaleDp(10));
		collectJackpotButton.setTypeface(AppFonts.typeface);
		collectJackpotButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(22));
		collectJackpotButton.setOnClickListener(this);

        jackpotTitleImage = findViewById(R.id.jackpot_title);
		rlp1 = (RelativeLayout.LayoutParams) jackpotTitleImage.getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(534);
		rlp1.height = scaleDp(218);
		rlp1.bottomMargin = scaleDp(-110);


		leaderboardLayout = findViewById(R.id.leader_board_rel);

		rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.bg_leader_board).getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(706);
		rlp1.height = scaleDp(506);

		closeLeaderboard = findViewById(R.id.close_leaderboard);
		rlp1 = (RelativeLayout.LayoutParams) closeLeaderboard.getLayoutParams();
		rlp1.width = rlp1.height = scaleDp(70);
		rlp1.rightMargin = utils.scaleIntByHeight(10);
		rlp1.topMargin = scaleDp(10);
		closeLeaderboard.setOnClickListener(this);

		TextView leaderboardTitle = findViewById(R.id.title_leaderboard);
		rlp1 = (RelativeLayout.LayoutParams) leaderboardTitle.getLayoutParams();
		rlp1.topMargin = scaleDp(15);
		leaderboardTitle.setTypeface(AppFonts.typeface);
		leaderboardTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(42));



		leaderboardShadow = findViewById(R.id.shadow_leaderboard);
        rlp1 = (RelativeLayout.LayoutParams) leaderboardShadow.getLayoutParams();
        rlp1.height = scaleDp(49);
        rlp1.bottomMargin = scaleDp(-20);


		userProfileLayout = findViewById(R.id.user_rel_profile);
		rlp1 = (RelativeLayout.LayoutParams) userProfileLayout.getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(662);
		rlp1.height = scaleDp(55);
		rlp1.bottomMargin = scaleDp(20);

		userProfileLayout.setVisibility(View.GONE);


		rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.user_icon).getLayoutParams();
		rlp1.width = rlp1.height = scaleDp(44);
        rlp1.leftMargin = utils.scaleIntByHeight(10);

		TextView rankText = findViewById(R.id.rank);
		rlp1 = (RelativeLayout.LayoutParams) rankText.getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(100);
		rankText.setTypeface(AppFonts.typeface);
		rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(18));


		llp = (LinearLayout.LayoutParams) findViewById(R.id.player_frm).getLayoutParams();
		llp.width = llp.height = scaleDp(44);
		findViewById(R.id.player_frm).setBackgroundResource(GameHelper.isKingPass ? R.drawable.bg_user_kingpass : R.drawable.bg_user_rfather);

        playerImage = findViewById(R.id.player_img);
		flp1 = (FrameLayout.LayoutParams) playerImage.getLayoutParams();
		flp1.width = flp1.height = scaleDp(42);
		((RequestBuilder) Glide.with(this)
				.load(GameHelper.getImageUrl(PrefrenceManager.getFimg()))
				.placeholder(GameHelper.isKingPass ? R.drawable.bg_user_kw : R.drawable.bg_userw))
				.into(playerImage);

		ImageView leaderShield = findViewById(R.id.user_shield_leader);
		flp1 = (FrameLayout.LayoutParams) leaderShield.getLayoutParams();
		flp1.width = utils.scaleIntByHeight(14);
		flp1.height = scaleDp(16);
		flp1.bottomMargin = scaleDp(-5);

		leaderShield.setVisibility(GameHelper.isKingPass ? View.VISIBLE : View.GONE);


		TextView playerName = findViewById(R.id.player_name);
		llp = (LinearLayout.LayoutParams) playerName.getLayoutParams();
		llp.leftMargin = utils.scaleIntByHeight(10);
        llp.topMargin = scaleDp(-5);
		playerName.setTypeface(AppFonts.typeface);
		playerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(22));
        playerName.setText(PrefrenceManager.getFname());

        rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.game_won_lin).getLayoutParams();
        rlp1.width = utils.scaleIntByHeight(180);

		llp = (LinearLayout.LayoutParams) findViewById(R.id.game_won_icon).getLayoutParams();
		llp.width = utils.scaleIntByHeight(44);
		llp.height = scaleDp(30);

		gameWonValue = findViewById(R.id.game_won_value);
		llp = (LinearLayout.LayoutParams) gameWonValue.getLayoutParams();
		llp.leftMargin = utils.scaleIntByHeight(10);
		gameWonValue.setTypeface(AppFonts.typeface);
		gameWonValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(24));

		rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.gift_img).getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(38);
		rlp1.height = scaleDp(42);
		rlp1.rightMargin = utils.scaleIntByHeight(30);



        leaderboardRecycler = findViewById(R.id.leader_recycle);

        flp1 = (FrameLayout.LayoutParams) leaderboardRecycler.getLayoutParams();
        flp1.height = scaleDp(330);
        flp1.leftMargin = utils.scaleIntByHeight(10);


		infoLayout = findViewById(R.id.info_rel);
		// The empty handler makes the info overlay swallow taps, so only its close and play
		// buttons act.
		infoLayout.setOnClickListener(MindiFatherEvent::onInfoClick);

		closeInfoButton = findViewById(R.id.close_info);
		rlp1 = (RelativeLayout.LayoutParams) closeInfoButton.getLayoutParams();
		rlp1.width = rlp1.height = scaleDp(80);
		rlp1.rightMargin = utils.scaleIntByHeight(10);
		rlp1.topMargin = scaleDp(10);
		closeInfoButton.setOnClickListener(this);

		rlp1 = (RelativeLayout.LayoutParams) findViewById(R.id.info_txt).getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(531);
		rlp1.height = scaleDp(44);
		rlp1.bottomMargin = scaleDp(10);
		rlp1.topMargin = scaleDp(40);

		llp = (LinearLayout.LayoutParams) findViewById(R.id.info_arr1).getLayoutParams();
		llp.width = utils.scaleIntByHeight(40);
		llp.height = scaleDp(51);
		llp.topMargin = scaleDp(-80);
		llp.leftMargin = llp.rightMargin = utils.scaleIntByHeight(20);

		llp = (LinearLayout.LayoutParams) findViewById(R.id.info_arr2).getLayoutParams();
		llp.width = utils.scaleIntByHeight(40);
		llp.height = scaleDp(51);
		llp.topMargin = scaleDp(-80);
		llp.leftMargin = llp.rightMargin = utils.scaleIntByHeight(20);

		TextView infoSuggestion = findViewById(R.id.info_suggestion);
		infoSuggestion.setTypeface(AppFonts.typeface);
		infoSuggestion.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(22));

		playNowInfoButton = findViewById(R.id.play_now_info);
		rlp1 = (RelativeLayout.LayoutParams) playNowInfoButton.getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(196);
		rlp1.height = scaleDp(76);
		rlp1.topMargin = scaleDp(20);
		playNowInfoButton.setPadding(0,0,0, scaleDp(10));
		playNowInfoButton.setTypeface(AppFonts.typeface);
		playNowInfoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(24));
		playNowInfoButton.setOnClickListener(this);

		searchingFrame = findViewById(R.id.searching_frm);
		searchingFrame.setVisibility(View.GONE);
		// The matchmaking overlay starts hidden and swallows taps while it shows.
		searchingFrame.setOnClickListener(MindiFatherEvent::onSearchingClick);

		// There are four seats but only two rows and two name frames. Rows take the first two
		// indices, and seat 1's image frame gets 4 units of padding on every side.
		for(int i=0; i<nameTexts.length; i++) {
			if(i < 2) {
                searchRows[i] = findViewById(getResources().getIdentifier("search_row" + (i + 1), "id", getPackageName()));
                llp = (LinearLayout.LayoutParams) searchRows[i].getLayoutParams();
                llp.width = utils.scaleIntByHeight(583);
                llp.height = scaleDp(317);
				searchRows[i].setPadding(utils.scaleIntByHeight(i == 0 ? 30 : 0), 0, utils.scaleIntByHeight(i == 0 ? 0 : 30), 0);


                searchUsernameFrames[i] = findViewById(getResources().getIdentifier("search_username_frm" + (i + 1), "id", getPackageName()));
                llp = (LinearLayout.LayoutParams) searchUsernameFrames[i].getLayoutParams();
                llp.width = utils.scaleIntByHeight(384);
                llp.height = scaleDp(64);
                llp.topMargin = scaleDp(8);
                llp.bottomMargin = scaleDp(20);
            }

			llp = (LinearLayout.LayoutParams) findViewById(getResources().getIdentifier("frm_img" + (i+1), "id", getPackageName())).getLayoutParams();
			llp.width = llp.height = scaleDp(174);
			findViewById(getResources().getIdentifier("frm_img" + (i+1), "id", getPackageName())).setPadding(
					utils.scaleIntByHeight(i == 1 ? 4 : 0), scaleDp(i == 1 ? 4 : 0), utils.scaleIntByHeight(i == 1 ? 4 :0), scaleDp(i == 1 ? 4 : 0));

			nameTexts[i] = findViewById(getResources().getIdentifier("txt_search_name" + (i+1), "id", getPackageName()));
			nameTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(28));
			nameTexts[i].setTypeface(AppFonts.typeface);

			avatarImages[i] = findViewById(getResources().getIdentifier("circle_img" + (i+1), "id", getPackageName()));
			flp1 = (FrameLayout.LayoutParams) avatarImages[i].getLayoutParams();
			flp1.width = flp1.height = scaleDp(160);
			avatarImages[i].setCornerRadius(scaleDp(22));

			avatarCopyImages[i] = findViewById(getResources().getIdentifier("circle_copy_img" + (i+1), "id", getPackageName()));
			flp1 = (FrameLayout.LayoutParams) avatarCopyImages[i].getLayoutParams();
			flp1.width = flp1.height = scaleDp(160);
			avatarCopyImages[i].setCornerRadius(scaleDp(22));

		}

		flp1 = (FrameLayout.LayoutParams) findViewById(R.id.vs_lin).getLayoutParams();
		flp1.width = utils.scaleIntByHeight(320);
		flp1.height = scaleDp(277);
		flp1.bottomMargin = scaleDp(16);



		searchingText = findViewById(R.id.searching_txt);
		rlp1 = (RelativeLayout.LayoutParams) searchingText.getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(260);
		rlp1.topMargin = scaleDp(24);
		searchingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(26));
		searchingText.setTypeface(AppFonts.typeface);



		rlp1 = (RelativeLayout.LayoutParams) ((TextView) findViewById(R.id.vs_txt)).getLayoutParams();
		rlp1.width = utils.scaleIntByHeight(208);
		rlp1.height = scaleDp(133);
		rlp1.topMargin = scaleDp(30);

		stoneRewardFrame = findViewById(R.id.stone_reward);

		rewardTextImage = findViewById(R.id.reward_txt);
		flp1 = (FrameLayout.LayoutParams) rewardTextImage.getLayoutParams();
		flp1.width = utils.scaleIntByHeight(457);
		flp1.height = scaleDp(57);
		flp1.topMargin = scaleDp(-180);

		stoneFrame = findViewById(R.id.stone_reward_frm);

		glowImage = findViewById(R.id.glow_img);
		glowImage.setVisibility(View.INVISIBLE);
		flp1 = (FrameLayout.LayoutParams) glowImage.getLayoutParams();
		flp1.width = flp1.height = scaleDp(425);

		stoneImage = findViewById(R.id.stone_img);
		flp1 = (FrameLayout.LayoutParams) stoneImage.getLayoutParams();
		flp1.width = scaleDp(158);
		flp1.height = scaleDp(118);

		stoneImage.setVisibility(View.INVISIBLE);

		stoneRewardValue = findViewById(R.id.stone_reward_value);
		flp1 = (FrameLayout.LayoutParams) stoneRewardValue.getLayoutParams();
		flp1.topMargin = scaleDp(110);
		stoneRewardValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(40));
		stoneRewardValue.setTypeface(AppFonts.typeface);

		stoneRewardValue.setVisibility(View.INVISIBLE);

		tapToContinueText = findViewById(R.id.tap_to_continue);
		flp1 = (FrameLayout.LayoutParams) tapToContinueText.getLayoutParams();
		flp1.bottomMargin = scaleDp(20);
		tapToContinueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(30));
		tapToContinueText.setTypeface(AppFonts.typeface);

		// The second setOnClickListener call replaces the first, so taps on the stone frame reach
		// onClick.
		stoneRewardFrame.setOnClickListener(MindiFatherEvent::onStoneClick);
		stoneRewardFrame.setOnClickListener(this);
		tapToContinueText.setOnClickListener(this);

	}

	/**
	 * Builds a one-button alert sized against a 720-pixel height. If an alert is already showing,
	 * it returns at once and the new title and message are dropped.
	 */
	private void showAlert(String title, String msg, String btnMsg) {
		if (alertDialog != null && alertDialog.isShowing()) {
			return;
		}
		alertDialog = new Dialog(this, R.style.DailogTheme);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.alert_popup);
		alertDialog.setCancelable(false);
		Window window = alertDialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.windowAnimations = R.style.PauseDialogAnimation;


		FrameLayout.LayoutParams flp1;

		flp1 = (FrameLayout.LayoutParams)alertDialog.findViewById(R.id.background).getLayoutParams();
		// For example, screenHeight 1080 gives a background of 1080*802/720 = 1203 by 1080*449/720
		// = 673 pixels.
		flp1.width = GameHelper.screenHeight * 802/720;
		flp1.height = GameHelper.screenHeight * 449/720;

		TextView titleText = alertDialog.findViewById(R.id.title);
		flp1 = (FrameLayout.LayoutParams) titleText.getLayoutParams();
		flp1.topMargin = scaleDp(16);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(42));
		titleText.setTypeface(AppFonts.typeface);


		ImageView close = alertDialog.findViewById(R.id.close);
		flp1 = (FrameLayout.LayoutParams) close.getLayoutParams();
		flp1.width = GameHelper.screenHeight * 70/720;
		flp1.height = GameHelper.screenHeight * 70/720;
		flp1.topMargin = GameHelper.screenHeight * -10/720;

		flp1 = (FrameLayout.LayoutParams) alertDialog.findViewById(R.id.center_linear).getLayoutParams();
		flp1.height = GameHelper.screenHeight * 295/720;
		flp1.topMargin = GameHelper.screenHeight * 100/720;

		LinearLayout.LayoutParams llp;
		TextView msgtext = alertDialog.findViewById(R.id.msg);
		llp = (LinearLayout.LayoutParams) msgtext.getLayoutParams();
		llp.height = GameHelper.screenHeight * 211/720;
		llp.width = GameHelper.screenHeight * 678/720;
		msgtext.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(35));
		msgtext.setTypeface(AppFonts.typeface);

		llp = (LinearLayout.LayoutParams) alertDialog.findViewById(R.id.button_linear).getLayoutParams();
		llp.topMargin = GameHelper.screenHeight * 10/720;

		TextView yes = alertDialog.findViewById(R.id.yes);
		llp = (LinearLayout.LayoutParams) yes.getLayoutParams();
		llp.width = GameHelper.screenHeight * 183/720;
		llp.height = GameHelper.screenHeight * 76/720;
		yes.setPadding(0,0,0,utils.scaleIntByW(10));
		yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(38));
		yes.setTypeface(AppFonts.typeface);

		TextView no = alertDialog.findViewById(R.id.no);
		llp = (LinearLayout.LayoutParams) no.getLayoutParams();
		llp.width = GameHelper.screenHeight * 183/720;
		llp.height = GameHelper.screenHeight * 76/720;
		no.setPadding(0,0,0,utils.scaleIntByW(10));
		no.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(38));
		no.setTypeface(AppFonts.typeface);

		yes.setText(btnMsg);

		// The button's text doubles as the action key that onAlertButton checks.
		yes.setOnClickListener(v -> onAlertButton(btnMsg, v));

		titleText.setText(title);
		msgtext.setText(msg);

		alertDialog.show();

	}

	/**
	 * Any tap closes the alert. Only the button text OK-FINE also finishes the screen.
	 */
	private void onAlertButton(String btnMsg, View view) {
		soundManager.playButtonClickSound();
		alertDialog.dismiss();
		if(btnMsg.equals("OK-FINE")) {
			finish();
		}
	}


    /**
     * Shows the offer when the player lacks gold to play. It needs leagueOffer from setEventData,
     * and does nothing when the offer has no id or the dialog is already open.
     */
    private void showOfferDialog() {
        if(leagueOffer.getId() == null || (offerDialog != null && offerDialog.isShowing())) {
            DebugLog.log("OffergoldDialog Return");
            return;
        }
        offerDialog = new Dialog(this, R.style.DailogTheme);
        offerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        offerDialog.setContentView(R.layout.offer_popup_event);
        offerDialog.setCancelable(false);
        Window window = offerDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.PauseDialogAnimation;


        LinearLayout.LayoutParams llp4;
        FrameLayout.LayoutParams flp6 = (FrameLayout.LayoutParams)offerDialog.findViewById(R.id.background).getLayoutParams();
        flp6.width = utils.scaleIntByHeight(710);
        flp6.height = scaleDp(499);


        RelativeLayout.LayoutParams rlp7 = (RelativeLayout.LayoutParams) offerDialog.findViewById(R.id.offer_txt).getLayoutParams();
        rlp7.width = utils.scaleIntByHeight(410);
        rlp7.height = scaleDp(70);

        llp4 = (LinearLayout.LayoutParams) offerDialog.findViewById(R.id.league_box).getLayoutParams();
        llp4.width = utils.scaleIntByHeight(260);
        llp4.height = scaleDp(294);

        TextView premiumText = offerDialog.findViewById(R.id.premium_txt);
        premiumText.setTypeface(AppFonts.typeface);
        premiumText.setPadding(0, scaleDp(5), 0, 0);
        premiumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(20));

        llp4 = (LinearLayout.LayoutParams) offerDialog.findViewById(R.id.premium_pack_img).getLayoutParams();
        llp4.width = utils.scaleIntByHeight(228);
        llp4.height = scaleDp(126);
        llp4.topMargin = llp4.bottomMargin = scaleDp(10);


        TextView intoTag = offerDialog.findViewById(R.id.into_tag);
        flp6 = (FrameLayout.LayoutParams) intoTag.getLayoutParams();
        flp6.width = scaleDp(82);
        flp6.height = scaleDp(80);
        flp6.leftMargin = utils.scaleIntByHeight(-18);

        intoTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(16));
        intoTag.setTypeface(AppFonts.typeface);
        intoTag.setPadding(0, 0, 0, scaleDp(3));

        rlp7 = (RelativeLayout.LayoutParams) offerDialog.findViewById(R.id.prem_gold_img).getLayoutParams();
        rlp7.width = utils.scaleIntByHeight(30);
        rlp7.height = scaleDp(32);

        TextView premText = offerDialog.findViewById(R.id.prem_txt);
        rlp7 = (RelativeLayout.LayoutParams) premText.getLayoutParams();
        rlp7.leftMargin = utils.scaleIntByHeight(5);
        premText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(20));
        premText.setTypeface(AppFonts.typeface);

        rlp7 = (RelativeLayout.LayoutParams) ((ImageView) offerDialog.findViewById(R.id.cross_line)).getLayoutParams();
        rlp7.width = utils.scaleIntByHeight(92);
        rlp7.height = scaleDp(18);

        rlp7 = (RelativeLayout.LayoutParams) offerDialog.findViewById(R.id.normal_gold_img).getLayoutParams();
        rlp7.width = utils.scaleIntByHeight(35);
        rlp7.height = scaleDp(38);
        rlp7.leftMargin = utils.scaleIntByHeight(20);

        TextView normalText = offerDialog.findViewById(R.id.normal_txt);
        rlp7 = (RelativeLayout.LayoutParams) normalText.getLayoutParams();
        rlp7.leftMargin = utils.scaleIntByHeight(5);
        normalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(22));
        normalText.setTypeface(AppFonts.typeface);

        TextView premPriceText = offerDialog.findViewById(R.id.prem_price_txt);
        llp4 = (LinearLayout.LayoutParams) premPriceText.getLayoutParams();
        llp4.topMargin = scaleDp(15);
        premPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(23));
        premPriceText.setTypeface(AppFonts.typeface);

        llp4 = (LinearLayout.LayoutParams) offerDialog.findViewById(R.id.plus_icon).getLayoutParams();
        llp4.width = llp4.height = scaleDp(48);
        llp4.leftMargin = llp4.rightMargin = utils.scaleIntByHeight(30);

        llp4 = (LinearLayout.LayoutParams) offerDialog.findViewById(R.id.league_box_2).getLayoutParams();
        llp4.width = utils.scaleIntByHeight(190);
        llp4.height = scaleDp(214);
        llp4.topMargin = scaleDp(20);

        TextView premiumText2 = offerDialog.findViewById(R.id.premium_txt_2);
        premiumText2.setTypeface(AppFonts.typeface);
        premiumText2.setPadding(0, scaleDp(5), 0, 0);
        premiumText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(20));

        llp4 = (LinearLayout.LayoutParams) offerDialog.findViewById(R.id.premium_pack_img_2).getLayoutParams();
        llp4.width = utils.scaleIntByHeight(158);
        llp4.height = scaleDp(121);
        llp4.bottomMargin = scaleDp(10);


        rlp7 = (RelativeLayout.LayoutParams) offerDialog.findViewById(R.id.gold_img).getLayoutParams();
        rlp7.width = scaleDp(34);
        rlp7.height = scaleDp(36);

        TextView goldText = offerDialog.findViewById(R.id.gold_txt);
        rlp7 = (RelativeLayout.LayoutParams) goldText.getLayoutParams();
        rlp7.leftMargin = utils.scaleIntByHeight(5);
        goldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(24));
        goldText.setTypeface(AppFonts.typeface);

        rlp7 = (RelativeLayout.LayoutParams) ((LinearLayout)offerDialog.findViewById(R.id.ribbon)).getLayoutParams();
        rlp7.width = utils.scaleIntByHeight(270);
        rlp7.height = scaleDp(50);
        rlp7.rightMargin = utils.scaleIntByHeight(40);
        rlp7.topMargin = scaleDp(-40);

        TextView getText = offerDialog.findViewById(R.id.get_txt);
        getText.setPadding(0, scaleDp(5), 0, 0);
        getText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(32));
        getText.setTypeface(AppFonts.typeface);

        rlp7 = (RelativeLayout.LayoutParams) offerDialog.findViewById(R.id.total_gold_img).getLayoutParams();
        rlp7.width = scaleDp(32);
        rlp7.height = scaleDp(34);
        rlp7.leftMargin = utils.scaleIntByHeight(10);

        TextView totalGoldText = offerDialog.findViewById(R.id.total_gold_txt);
        rlp7 = (RelativeLayout.LayoutParams) totalGoldText.getLayoutParams();
        rlp7.leftMargin = utils.scaleIntByHeight(10);
        totalGoldText.setPadding(0, scaleDp(5), 0, 0);
        totalGoldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(32));
        totalGoldText.setTypeface(AppFonts.typeface);

        TextView close = offerDialog.findViewById(R.id.cancle);
        llp4 = (LinearLayout.LayoutParams) close.getLayoutParams();
        llp4.width = utils.scaleIntByHeight(180);
        llp4.height = scaleDp(80);
        llp4.bottomMargin = scaleDp(10);
        close.setPadding(0, 0, 0, scaleDp(10));
        close.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(26));
        close.setTypeface(AppFonts.typeface);

        TextView purchase = offerDialog.findViewById(R.id.buy_now);
        llp4 = (LinearLayout.LayoutParams) purchase.getLayoutParams();
        llp4.width = utils.scaleIntByHeight(180);
        llp4.height = scaleDp(80);
        llp4.leftMargin = utils.scaleIntByHeight(30);
        llp4.bottomMargin = scaleDp(10);
        purchase.setPadding(0, 0, 0, scaleDp(10));
        purchase.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(26));
        purchase.setTypeface(AppFonts.typeface);


        close.setOnClickListener(v -> onPurchaseCancel(v));


        // Before Play Billing answers, the button shows the offer's stored price after a dollar
        // sign. Once skuDetails arrives, it shows the store's formatted price.
        purchase.setText(skuDetails == null ? ("$ " + leagueOffer.getPrice()) : skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
        premText.setText(PrefrenceManager.formatCompact(leagueOffer.getDisc()));
        normalText.setText(PrefrenceManager.formatCompact(leagueOffer.getNormalgold()));
        premiumText2.setText("Extra " + leagueOffer.getIsextra() + "% More");
        goldText.setText(PrefrenceManager.formatCompact(leagueOffer.getGold()));
        totalGoldText.setText(PrefrenceManager.formatCompact(leagueOffer.getTotalgold()));
        intoTag.setText(leagueOffer.getPer() + "%\nMore");
        premPriceText.setText("You get " + leagueOffer.getPer() + "% extra chips to the store.");

        // The buy tap goes through onBuyNow, which applies its own one-second lockout.
        purchase.setOnClickListener(v -> onBuyNow(v));

        offerDialog.show();



    }

    /**
     * Maps the currency code to its pack art: 0 is gold, 1 is gems, and any other value, including
     * -1, gets the notes pack.
     */
    private int getPackDrawable(int whichgold) {
        return whichgold == 0 ? R.drawable.gold_pack1 : (whichgold == 1 ? R.drawable.gems_pack1 : R.drawable.note_pack1);
    }

    private void onPurchaseCancel(View view) {
        soundManager.playButtonClickSound();
        offerDialog.dismiss();
    }

    /**
     * Starts a Play Billing purchase for the fetched offer product, under the same one-second
     * lockout as onClick.
     */
    private void onBuyNow(View view) {
        if((SystemClock.elapsedRealtime() - lastClickTime) < 1000) return;

        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playButtonClickSound();

        // skuDetails is null until the product query returns at least one product. Until then the
        // tap is reported and an error alert is shown.
        if (skuDetails == null) {
            EventSender.reportExceptionAsync(this, ">>>MindiFatherEvent ", "onclick-offer", null);
			showAlert(getString(R.string.error), getString(R.string.google_err), getString(R.string.btn_ok));
            return;
        }

        // The billing flow takes a list of product entries; here it holds a single entry for the
        // offer product.
        ImmutableList products = ImmutableList.from(new BillingFlowParams.ProductDetailsParams[]{
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails).build()});

        BillingFlowParams rfatherPayParam = BillingFlowParams.newBuilder().setProductDetailsParamsList(products).build();

        int responseCode = Dashboard.billingClient.launchBillingFlow(this, rfatherPayParam).getResponseCode();

        DebugLog.log(">>>MindiFatherEvent  responsecode " + responseCode);

        // Only the launch result is checked here. The server's later confirmation is handled in
        // handleMessage, which opens the gold purchase dialog.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            showAlert("ERROR", "There is Some issue in Your Device data can't be loaded from Google Play Store. Make Sure Google Play store is installed.", "OK");
        }
        else {
            // After a successful launch, the offer's extra value goes into GameHelper.adCounter
            // and its id is saved as the purchase id.
            GameHelper.adCounter = leagueOffer.getIsextra();
            PrefrenceManager.setPurchaseId(leagueOffer.getId());
        }

    }

    private void onGoldDialogCollect(View view) {
        soundManager.playButtonClickSound();

        purchaseDialog.dismiss();
    }

    /**
     * Keeps only the first product returned; an empty list leaves skuDetails unchanged.
     */
    private void onSkuDetailsResponse(List list) {
        if(list.size() == 0) {
            DebugLog.log(">>>MindiFatherEvent  gold sku detail return");
            return;
        }
        DebugLog.log(">>>MindiFatherEvent  onSkuDetailsResponse called2 " + list.toString());
        skuDetails = (ProductDetails) list.get(0);
    }

    /**
     * Asks Play Billing for the single in-app product named by leagueOffer.getInapp(). The answer
     * comes back through onPurchasesUpdated.
     */
    private void queryPurchases() {

        ArrayList skuList = new ArrayList<>();

        skuList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductType("inapp")
                .setProductId(leagueOffer.getInapp())
                .build());

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList)
                .build();
        Dashboard.billingClient.queryProductDetailsAsync(params, (billingResult, list) -> onPurchasesUpdated(billingResult, list));

    }

    /**
     * Shows what a confirmed purchase granted, split into base, VIP and promo packs, with the
     * total underneath. Does nothing if the dialog is already showing.
     */
    private void showGoldPurchase(long init, long totoalgold, long VIP, int whichgold, long promo) {
        if(purchaseDialog != null && purchaseDialog.isShowing()) return;
        goldDialogShown = true;
        soundManager.playPopupSound();

        purchaseDialog = new Dialog(this, R.style.DailogTheme);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.gold_purchase);
        purchaseDialog.setCancelable(false);
        Window window = purchaseDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.PauseDialogAnimation;

        LinearLayout.LayoutParams llp;
        RelativeLayout.LayoutParams rlp;

        llp = (LinearLayout.LayoutParams) purchaseDialog.findViewById(R.id.title).getLayoutParams();
        llp.width = utils.scaleIntByHeight(570);
        llp.height = scaleDp(56);

        llp = (LinearLayout.LayoutParams) purchaseDialog.findViewById(R.id.data_linear).getLayoutParams();
        llp.topMargin = scaleDp(20);


        // Four pack boxes exist, but only the first three get icons and amounts. All start hidden,
        // and packs 0 to 2 are shown by amount at the end.
        RelativeLayout[] purchasePacks = new RelativeLayout[4];
        TextView[] packageTitle = new TextView[4];
        ImageView[] packageIcon = new ImageView[3];
        ImageView[] packageChipIcon = new ImageView[3];
        TextView[] packageText = new TextView[3];
        for(int i=0; i<purchasePacks.length; i++) {
            purchasePacks[i] = purchaseDialog.findViewById(getResources().getIdentifier("purchase_pack" + (i+1), "id", getPackageName()));
            llp = (LinearLayout.LayoutParams) purchasePacks[i].getLayoutParams();
            llp.width = utils.scaleIntByHeight(210);
            llp.height = scaleDp(252);
            llp.leftMargin = utils.scaleIntByHeight(i > 0 ? 20 : 0);



            packageTitle[i] = purchaseDialog.findViewById(getResources().getIdentifier("title" + (i+1), "id", getPackageName()));
            packageTitle[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(34));
            packageTitle[i].setTypeface(AppFonts.typeface);
            if(i < 3) {
                packageIcon[i] = purchaseDialog.findViewById(getResources().getIdentifier("icon" + (i+1), "id", getPackageName()));
                FrameLayout.LayoutParams flp7 = (FrameLayout.LayoutParams) packageIcon[i].getLayoutParams();
                flp7.width = utils.scaleIntByHeight(181);
                flp7.height = scaleDp(120);

                rlp = (RelativeLayout.LayoutParams) purchaseDialog.findViewById(getResources().getIdentifier("chips_lin" + (i+1), "id", getPackageName())).getLayoutParams();
                rlp.bottomMargin = scaleDp(20);
                rlp.width = utils.scaleIntByHeight(160);
                rlp.height = scaleDp(36);



                packageChipIcon[i] = purchaseDialog.findViewById(getResources().getIdentifier("chips_icon" + (i+1), "id", getPackageName()));
                llp = (LinearLayout.LayoutParams) packageChipIcon[i].getLayoutParams();
                llp.width = scaleDp(26);
                llp.height = scaleDp(28);
                packageChipIcon[i].setVisibility(View.GONE);

                packageText[i] = purchaseDialog.findViewById(getResources().getIdentifier("chips" + (i+1), "id", getPackageName()));
                llp = (LinearLayout.LayoutParams) packageText[i].getLayoutParams();
                llp.leftMargin = utils.scaleIntByHeight(6);

                packageText[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(22));
                packageText[i].setTypeface(AppFonts.typeface);
            }

            purchasePacks[i].setVisibility(View.GONE);
        }

        ImageView totalPackageChipIcon = (ImageView) purchaseDialog.findViewById(R.id.chip_icon_total);
        llp = (LinearLayout.LayoutParams) totalPackageChipIcon.getLayoutParams();
        llp.width = scaleDp(44);
        llp.height = scaleDp(48);
        llp.leftMargin = utils.scaleIntByHeight(10);



        LinearLayout[] rowLayouts= new LinearLayout[3];
        ImageView[] cardIcons = new ImageView[6];
        TextView[] cardText = new TextView[6];
        LinearLayout[] cardLayouts = new LinearLayout[6];
        // Three rows and six cards are sized and then hidden, and they stay hidden in this dialog.
        // The total icon is set inside this loop and again after it, with the same result.
        for(int i=0; i<cardLayouts.length; i++) {
            if(i < 3) {
                rowLayouts[i] = purchaseDialog.findViewById(getResources().getIdentifier("row" + (i+1), "id", getPackageName()));
                llp = (LinearLayout.LayoutParams) rowLayouts[i].getLayoutParams();
                llp.topMargin = scaleDp(i > 0 ? 10 : 0);

                rowLayouts[i].setVisibility(View.GONE);

                if (whichgold == 1) {
                    totalPackageChipIcon.setBackgroundResource(R.drawable.ic_gems);
                    llp = (LinearLayout.LayoutParams) totalPackageChipIcon.getLayoutParams();
                    llp.width = scaleDp(34);
                    llp.height = scaleDp(24);

                } else if (whichgold == 2) {
                    totalPackageChipIcon.setBackgroundResource(R.drawable.notes_stone_winner);
                    llp = (LinearLayout.LayoutParams) totalPackageChipIcon.getLayoutParams();
                    llp.width = scaleDp(34);
                    llp.height = scaleDp(24);
                }
            }

            cardLayouts[i] = purchaseDialog.findViewById(getResources().getIdentifier("card_lin" + (i+1), "id", getPackageName()));
            llp = (LinearLayout.LayoutParams) cardLayouts[i].getLayoutParams();
            llp.leftMargin = utils.scaleIntByHeight((i+1)%2 == 0 ? 16 : 0);

            cardLayouts[i].setVisibility(View.GONE);

            cardIcons[i] = purchaseDialog.findViewById(getResources().getIdentifier("coupon" + (i+1), "id", getPackageName()));
            llp = (LinearLayout.LayoutParams) cardIcons[i].getLayoutParams();
            llp.width = utils.scaleIntByHeight(32);
            llp.height = scaleDp(43);

            cardText[i] = purchaseDialog.findViewById(getResources().getIdentifier("card_counter" + (i+1), "id", getPackageName()));
            cardText[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(28));
            cardText[i].setTypeface(AppFonts.typeface);
        }
        // The total icon follows the currency. For -1, none of the branches run and the layout's
        // default icon stays.
        if(whichgold == 0) {
            totalPackageChipIcon.setBackgroundResource(R.drawable.reward_gold);

        }
        else if(whichgold == 1) {
            totalPackageChipIcon.setBackgroundResource(R.drawable.ic_gems);
            llp = (LinearLayout.LayoutParams) totalPackageChipIcon.getLayoutParams();
            llp.width = scaleDp(34);
            llp.height = scaleDp(24);

        }
        else if(whichgold == 2) {
            totalPackageChipIcon.setBackgroundResource(R.drawable.notes_stone_winner);
            llp = (LinearLayout.LayoutParams) totalPackageChipIcon.getLayoutParams();
            llp.width = scaleDp(34);
            llp.height = scaleDp(24);

        }

        packageTitle[0].setText("Purchase");
        packageTitle[1].setText("VIP Club");
        packageTitle[2].setText("Extra");

        TextView coinsText = purchaseDialog.findViewById(R.id.tickets_txt);
        rlp = (RelativeLayout.LayoutParams) coinsText.getLayoutParams();
        rlp.width = utils.scaleIntByHeight(160);
        rlp.height = scaleDp(36);
        rlp.leftMargin = utils.scaleIntByHeight(6);
        rlp.bottomMargin = scaleDp(16);

        coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(22));
        coinsText.setTypeface(AppFonts.typeface);


        llp = (LinearLayout.LayoutParams) purchaseDialog.findViewById(R.id.total_rel).getLayoutParams();
        llp.width = utils.scaleIntByHeight(368);
        llp.height = scaleDp(68);
        llp.topMargin = scaleDp(20);

        TextView mTotal = purchaseDialog.findViewById(R.id.total_txt);
        mTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(30));
        mTotal.setTypeface(AppFonts.typeface);

        TextView mChips = purchaseDialog.findViewById(R.id.total_chips);
        llp = (LinearLayout.LayoutParams) mChips.getLayoutParams();
        llp.leftMargin = utils.scaleIntByHeight(4);

        mChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(30));
        mChips.setTypeface(AppFonts.typeface);

        llp = (LinearLayout.LayoutParams) purchaseDialog.findViewById(R.id.collect_frm).getLayoutParams();
        llp.topMargin = scaleDp(60);




        TextView collect = purchaseDialog.findViewById(R.id.collect);
        FrameLayout.LayoutParams flp5 = (FrameLayout.LayoutParams) collect.getLayoutParams();
        flp5.width = utils.scaleIntByHeight(209);
        flp5.height = scaleDp(83);

        collect.setPadding(0, 0, 0, scaleDp(12));
        collect.setTextSize(TypedValue.COMPLEX_UNIT_PX, utils.scaleByDisplayX(34));
        collect.setTypeface(AppFonts.typeface);

        FrameLayout.LayoutParams flp6 = (FrameLayout.LayoutParams) purchaseDialog.findViewById(R.id.left_purchase).getLayoutParams();
        flp6.width = utils.scaleIntByHeight(412);
        flp6.height = scaleDp(138);

        FrameLayout.LayoutParams flp7 = (FrameLayout.LayoutParams) purchaseDialog.findViewById(R.id.right_purchase).getLayoutParams();
        flp7.width = utils.scaleIntByHeight(412);
        flp7.height = scaleDp(138);

        collect.setOnClickListener(this::onGoldDialogCollect);



        // Pack 0 always shows, while VIP and promo show only when above 0. A gems or notes
        // purchase passes promo as 0, so its promo box never shows.
        purchasePacks[0].setVisibility(View.VISIBLE);
        packageText[0].setText(PrefrenceManager.formatCompact(init));
        packageIcon[0].setBackgroundResource(getPackDrawable(whichgold));


        packageText[1].setText(PrefrenceManager.formatCompact(VIP));
        purchasePacks[1].setVisibility(VIP > 0 ? View.VISIBLE : View.GONE);
        packageIcon[1].setBackgroundResource(getPackDrawable(whichgold));

        purchasePacks[2].setVisibility(promo <= 0 ? View.GONE : View.VISIBLE);
        packageText[2].setText(PrefrenceManager.formatCompact(promo));
        packageIcon[2].setBackgroundResource(getPackDrawable(whichgold));

        mChips.setText(PrefrenceManager.formatCompact(totoalgold));

        // The loader is closed right before the dialog appears, in case a request left it showing.
        loader.dismiss();
        purchaseDialog.show();

    }

    /**
     * Queries the offer product only when Dashboard's billing client exists. Otherwise skuDetails
     * stays null and the offer shows its stored price.
     */
    private void connectToService()
    {
        DebugLog.log(">>>MindiFatherEvent  ServiceConnect ");
		if(Dashboard.billingClient != null) queryPurchases();
    }

    /**
     * Scales a value from a 720-pixel design height, multiplying before dividing so small values
     * survive integer division. For example, screenHeight 1080 and val 80 give 1080*80/720 = 120.
     */
    private int scaleDp(int val) {
		return GameHelper.screenHeight * val/720;
	}

    /**
     * Adds getLeft values up the parent chain until the parent is the root view, giving a position
     * relative to the root. A null view gives 0. For example, a view at 20 inside a parent at 100,
     * whose parent is the root, gives 120. The values come from the last layout pass.
     */
    private int getAbsoluteLeft(View myView) {
        if (myView == null) {
            return 0;
        }
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
    }

    /**
     * Same walk as getAbsoluteLeft, adding getTop values instead.
     */
    private int getAbsoluteTop(View myView) {
        if (myView == null) {
            return 0;
        }
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getAbsoluteTop((View) myView.getParent());
    }


    /**
     * Splits milliseconds into hours, minutes and seconds, where hours are not capped at 24. For
     * example, 3599000 gives s = 3599, m = 59, h = 0, and "00:59:59". 3600000 gives m = 60 % 60 =
     * 0 and h = 1, so "01:00:00".
     */
    private String formatTime(long ms) {
        long s, m, h;
        s = ms / 1000;
        m = s / 60;
        m = m % 60;
        h = s / 3600;
        s = s % 60;
		return padNumber(h) + ":" + padNumber(m) + ":" + padNumber(s);
	}

    /**
     * Pads to two digits: 7 becomes 07, while 12 and 100 stay as they are.
     */
    private String padNumber(long n) {
        return (n < 10 ? ("0" + n) : ("" + n));
    }

	/**
	 * Applies the immersive flag value once and installs a listener that reapplies it whenever the
	 * system changes visibility. It also records the SDK level that onWindowFocusChanged reads.
	 */
	private void hideSystemUI()
	{
		DebugLog.log(">>>MindiFatherEvent  hideSystemUI calledS");

		sdkVersion = Build.VERSION.SDK_INT;
		getWindow().getDecorView().setSystemUiVisibility(5894);
		final View decor = getWindow().getDecorView();
		decor.setOnSystemUiVisibilityChangeListener(visibility -> MindiFatherEvent.keepUiHidden(decor, visibility));
	}

}
