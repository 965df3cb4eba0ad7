/*
 * Shows a daily or weekly winner board: a podium of the top three players with their rewards, a
 * scrolling list of the rest, the player's own row and a countdown of the time left. onCreate
 * sizes every view in setupLayout. setData then parses the JSON string passed in the intent extra
 * "data", starts the countdown and hands the payload to setDailyData or setWeeklyData. Those split
 * the current and previous lists into a podium list and a remainder, build the WeeklyWinnerAdapter
 * and call selectTab, which feeds the adapter and bindWinnerList from the chosen pair of lists.
 * The handler published to GameHelper.gameHandler in onPause and onResume lets code holding that
 * reference show or hide this screen's loader or close it.
 */
package com.drarirel.mindi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.WeeklyWineer;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.CrashHandler;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.socket.BoosterDialog;
import app.socket.EventSender;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.WeeklyWinnerAdapter;

/**
 * Implements OnClickListener so that one onClick serves the close and info buttons, the info
 * overlay and both tabs, dispatching on the view id.
 */
public class WeeklyWinner extends Activity implements OnClickListener {
	/**
	 * Holds Build.VERSION.SDK_INT once hideSystemUI has run at the end of onCreate; until then it
	 * is 0, so onWindowFocusChanged skips the immersive flags.
	 */
	int sdkVersion;

	/**
	 * The single alert dialog; showAlertDialog reuses this field and will not open another alert
	 * while this one is showing.
	 */
	private Dialog dialog;
	SoundManager appHelper;
	private LoadingDialog loader;
	
	/**
	 * Receives the activity results forwarded from onActivityResult and routes them to the share
	 * callback registered in onCreate.
	 */
	CallbackManager callbackManager;
	ShareDialog shareDialog;
	WeeklyWinnerAdapter winnerAdapter;
	
	ImageView infoButton, closeButton;
	
	LinearLayout infoLayout;
	
	/**
	 * The two tab labels: index 0 is the current period and index 1 the previous one. selectTab
	 * and onClick rely on that order.
	 */
	TextView[] tabTexts = new TextView[2];
	TextView titleText, timerText, rankText, xpText;
	RelativeLayout userProfileLayout;
	LinearLayout drawTimerLayout;
	
	/**
	 * Per-place text views, where index 0 is first place; the stone value arrays are the
	 * exception, as described for the image arrays below.
	 */
	TextView[] playerNameTexts = new TextView[3], xpTexts = new TextView[3], stoneOneValues = new TextView[3], stoneTwoValues = new TextView[3],stoneThreeValues=new TextView[3],
			   noteValues = new TextView[3];
	CircleImageView[] playerImages = new CircleImageView[3];
	/**
	 * stoneOne*, stoneTwo* and stoneThree* belong to first, second and third place, and their
	 * index is the reward item within that place's row, not the place.
	 */
	ImageView[] shieldImages = new ImageView[3],stoneOneImages=new ImageView[3],stoneTwoImages=new ImageView[3],stoneThreeImages=new ImageView[3];
	FrameLayout[] userFrames = new FrameLayout[3];
	LinearLayout[] noteLayouts=new LinearLayout[3];
	RecyclerView recyclerView;
	/**
	 * Set only when the remaining time is an hour or less; startCountdown and onDestroy cancel it.
	 */
	CountDownTimer countDownTimer;
	
	GameHelper screenScaler = GameHelper.getInstance();
	
	/**
	 * Raw lists of WeeklyWineer. After setDailyData or setWeeklyData, the *TopWinners lists hold
	 * the first entries for the podium, and currentWinners and previousWinners hold the remainder
	 * for the recycler list.
	 */
	ArrayList currentWinners = new ArrayList(),currentTopWinners=new ArrayList(),
			  previousWinners=new ArrayList(),previousTopWinners=new ArrayList();
	TextView[] spareTexts=new TextView[2];
	
	private String logTag = ">>>WEEKLYWINNER", screenName = "WEEKLYWINNER";
	Handler handler;
	
	/**
	 * True only when the payload's en field is DWL; bindWinnerList uses it to choose between the
	 * daily and weekly reward layouts and XP values.
	 */
	boolean isDaily=false;
	
	/**
	 * Every exit goes through here, so the exit animation and the dismissal of active dialogs
	 * apply whether the close button, the handler's close message or the back key (whose super
	 * call finishes the activity) ends the screen.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.transition_out);
		
		GameHelper.dismissActiveDialogs(this, logTag);
	}
	
	/**
	 * Forwards results to callbackManager so that a share started from shareDialog reports back to
	 * its FacebookCallback. callbackManager is created in onCreate, before any result can arrive.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Scales a size given for a 720-pixel-high reference screen to GameHelper.baseScreenHeight,
	 * with integer division truncating. Example: with a base height of 1080, scaleSize(90) is 1080
	 * * 90 / 720 = 135, and scaleSize(-26) is -39.
	 */
	private int scaleSize(int size) {
		return GameHelper.baseScreenHeight * size / 720;
	}
	
	@Override
	public void onClick(View v) {
		// The click sound plays for every click this listener receives, before the id switch.
		appHelper.playButtonClickSound();
		switch (v.getId()) {
			case R.id.close:
				finish();
				overridePendingTransition(0, R.anim.transition_out);
			break;
			case R.id.info:
				infoLayout.setVisibility(View.VISIBLE);
			break;
			case R.id.info_lin:
				infoLayout.setVisibility(View.GONE);
			break;
			// showOwnProfile is false when the player appears in the current list, so the own row
			// stays hidden on this tab then.
			case R.id.tap_txt1:
				selectTab(0);
				userProfileLayout.setVisibility(showOwnProfile?View.VISIBLE:View.GONE);
				break;
			case R.id.tap_txt2:
				// The previous period opens only when its podium list is non-empty. Because that
				// list takes every entry when there are three or fewer, it is empty only when the
				// previous period had no winners at all.
				if (previousTopWinners.size() == 0) {
					showAlertDialog("Alert!", "Currently Last Week Winner Not Available Please Check After One Week.", "OK");
					return;
				}
				userProfileLayout.setVisibility(View.GONE);
				selectTab(1);
				break;
		}
	}
	
	/**
	 * Finds and sizes every view once, before setData fills them. The fields assigned here
	 * (titleText, tabTexts, the podium arrays, recyclerView, infoLayout, timerText,
	 * userProfileLayout, xpText) must exist before setData and selectTab use them. Widths mostly
	 * go through scaleIntByHeight and heights through scaleSize.
	 */
	private void setupLayout() {
		FrameLayout.LayoutParams lp;
		LinearLayout.LayoutParams llp;
		RelativeLayout.LayoutParams rlp;
		
		// Each step finds a view, keeps it in a field where later code needs it, and edits its
		// LayoutParams in place. Each cast assumes the parent type that the layout file gives that
		// view.
		lp = (LayoutParams) (titleText = (TextView) findViewById(R.id.title)).getLayoutParams();
		lp.width = screenScaler.scaleIntByHeight(846);
		lp.height = scaleSize(181);
		titleText.setPadding(0, scaleSize(26), 0, 0);
		// COMPLEX_UNIT_PX makes the scaled value a raw pixel size, so the text gets no further
		// density scaling.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(46));
		titleText.setTypeface(AppFonts.typeface);
		
		lp = (LayoutParams) (closeButton = (ImageView) findViewById(R.id.close)).getLayoutParams();
		lp.width = lp.height = scaleSize(90);
		lp.rightMargin = screenScaler.scaleIntByHeight(8);
		lp.topMargin = screenScaler.scaleIntByW(10);
		
		lp = (LayoutParams) (infoButton = (ImageView) findViewById(R.id.info)).getLayoutParams();
		lp.width = lp.height = scaleSize(90);
		lp.leftMargin = screenScaler.scaleIntByHeight(8);
		lp.topMargin = screenScaler.scaleIntByW(10);
		
		infoButton.setOnClickListener(this);
		
		lp = (LayoutParams) findViewById(R.id.center_main_linear).getLayoutParams();
		lp.topMargin = scaleSize(120);
		
		rlp = (RelativeLayout.LayoutParams) findViewById(R.id.weekly_txt_frm).getLayoutParams();
		rlp.leftMargin = screenScaler.scaleIntByHeight(10);
		rlp.width = screenScaler.scaleIntByHeight(292);
		rlp.height = scaleSize(54);
		
		// Tab ids are looked up by name (tap_txt1, tap_txt2). getIdentifier returns 0 for an
		// unknown name and findViewById then gives null, so the layout must define every id built
		// this way.
		for (int i = 0; i < tabTexts.length; i++) {
			tabTexts[i] = (TextView) findViewById(getResources().getIdentifier("tap_txt" + (i + 1), "id", getPackageName()));
			
			llp = (LinearLayout.LayoutParams) tabTexts[i].getLayoutParams();
			llp.width = screenScaler.scaleIntByHeight(140);
			llp.height = scaleSize(46);
			// Only the second tab gets a left gap, which separates it from the first.
			llp.leftMargin = screenScaler.scaleIntByHeight((i == 0) ? 0 : 3);
			
			tabTexts[i].setPadding(0, 0, 0, scaleSize(4));
			tabTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(22));
			tabTexts[i].setTypeface(AppFonts.typeface);
			tabTexts[i].setOnClickListener(this);
		}
		
		rlp = (RelativeLayout.LayoutParams) findViewById(R.id.shadow).getLayoutParams();
		rlp.width = screenScaler.scaleIntByHeight(683);
		rlp.height = scaleSize(72);
		rlp.bottomMargin = scaleSize(-26);
		
		// Reward captions are styled here but kept only in this local array, so no later code
		// changes their text.
		TextView[] rewardTexts=new TextView[3];
		// One pass per podium place, index 0 for first place; ids are built from a prefix plus the
		// place number, such as stage1 to stage3.
		for (int i = 0; i < playerNameTexts.length; i++) {
			rlp = (RelativeLayout.LayoutParams) findViewById(getResources().getIdentifier("rel" + (i + 1), "id", getPackageName())).getLayoutParams();
			rlp.bottomMargin = scaleSize(-26);
			
			rlp = (RelativeLayout.LayoutParams) findViewById(getResources().getIdentifier("stage" + (i + 1), "id", getPackageName())).getLayoutParams();
			// Stage heights fall from first to third place (304, 262 and 241 reference pixels),
			// which gives the podium its steps.
			switch (i) {
			case 0:
				rlp.width = screenScaler.scaleIntByHeight(220);
				rlp.height = scaleSize(304);
				break;
			case 1:
				rlp.width = screenScaler.scaleIntByHeight(198);
				rlp.height = scaleSize(262);
				break;
			case 2:
				rlp.width = screenScaler.scaleIntByHeight(199);
				rlp.height = scaleSize(241);
				break;
			}
			
			rlp = (RelativeLayout.LayoutParams) findViewById(getResources().getIdentifier("user_rel" + (i + 1), "id", getPackageName())).getLayoutParams();
			rlp.bottomMargin = scaleSize(-26);
			
			playerNameTexts[i] = (TextView) findViewById(getResources().getIdentifier("player_name" + (i+1), "id", getPackageName()));
			playerNameTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(30));
			playerNameTexts[i].setTypeface(AppFonts.typeface);
			
			userFrames[i] = (FrameLayout) findViewById(getResources().getIdentifier("user_frm" + (i + 1), "id", getPackageName()));
			rlp = (RelativeLayout.LayoutParams) userFrames[i].getLayoutParams();
			rlp.width = scaleSize(176);
			rlp.height = scaleSize(152);
			
			playerImages[i] = (CircleImageView) findViewById(getResources().getIdentifier("player_img" + (i + 1), "id", getPackageName()));
			lp = (LayoutParams) playerImages[i].getLayoutParams();
			lp.width = lp.height = scaleSize(136);
			lp.topMargin = scaleSize(5);
			
			shieldImages[i] = (ImageView) findViewById(getResources().getIdentifier("user_shield" + (i + 1), "id", getPackageName()));
			lp = (LayoutParams) shieldImages[i].getLayoutParams();
			lp.width = scaleSize(34);
			lp.height = scaleSize(36);
			lp.bottomMargin = scaleSize(-5);
			
			// Cup, rank badge and reward panel sizes also differ per place, with the largest for
			// first place.
			rlp = (RelativeLayout.LayoutParams) findViewById(getResources().getIdentifier("cup" + (i + 1), "id", getPackageName())).getLayoutParams();
			rlp.bottomMargin = scaleSize(-36);
			rlp.leftMargin = screenScaler.scaleIntByHeight(20);
			switch (i) {
			case 0:
				rlp.width = screenScaler.scaleIntByHeight(50);
				rlp.height = scaleSize(75);
				break;
			case 1:
				rlp.width = screenScaler.scaleIntByHeight(40);
				rlp.height = scaleSize(55);
				break;
			case 2:
				rlp.width = screenScaler.scaleIntByHeight(40);
				rlp.height = scaleSize(54);
				break;
			}
			
			rlp = (RelativeLayout.LayoutParams) findViewById(getResources().getIdentifier("rank" + (i + 1), "id", getPackageName())).getLayoutParams();
			rlp.topMargin = scaleSize(50);
			switch (i) {
			case 0:
				rlp.width = screenScaler.scaleIntByHeight(30);
				rlp.height = scaleSize(45);
				break;
			case 1:
				rlp.width = screenScaler.scaleIntByHeight(29);
				rlp.height = scaleSize(36);
				break;
			case 2:
				rlp.width = screenScaler.scaleIntByHeight(29);
				rlp.height = scaleSize(37);
				break;
			}
			
			rlp = (RelativeLayout.LayoutParams) findViewById(getResources().getIdentifier("reward" + (i + 1), "id", getPackageName())).getLayoutParams();
			rlp.topMargin = scaleSize(8);
			switch (i) {
			case 0:
				rlp.width = screenScaler.scaleIntByHeight(200);
				rlp.height = scaleSize(190);
				break;
			case 1:
				rlp.width = screenScaler.scaleIntByHeight(180);
				rlp.height = scaleSize(160);
				break;
			case 2:
				rlp.width = screenScaler.scaleIntByHeight(180);
				rlp.height = scaleSize(135);
				break;
			}
			
			llp = (LinearLayout.LayoutParams) findViewById(getResources().getIdentifier("xp_icon" + (i + 1), "id", getPackageName())).getLayoutParams();
			llp.width = llp.height = scaleSize(42);
			
			xpTexts[i] = (TextView) findViewById(getResources().getIdentifier("xp_txt" + (i + 1), "id", getPackageName()));
			xpTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(24));
			xpTexts[i].setTypeface(AppFonts.typeface);
			
			rewardTexts[i] = (TextView) findViewById(getResources().getIdentifier("reward_txt" + (i + 1), "id", getPackageName()));
			rewardTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(20));
			rewardTexts[i].setTypeface(AppFonts.typeface);
			
			llp = (LinearLayout.LayoutParams) findViewById(getResources().getIdentifier("reward_lin" + (i + 1), "id", getPackageName())).getLayoutParams();
			// Only first and second place get a top gap above their reward row.
			if (i == 0 || i == 1)
				llp.topMargin = scaleSize(10);
			
			// Here i is the reward item within second place's row, not the place: item 0 gets no
			// left margin, and items 1 and 2 get a gap of 8.
			stoneTwoImages[i]=(ImageView)findViewById(getResources().getIdentifier("stone_winner_two" + (i+1), "id", getPackageName()));
			llp=(LinearLayout.LayoutParams)stoneTwoImages[i].getLayoutParams();
			llp.width=llp.height=scaleSize(30);
			llp.leftMargin=screenScaler.scaleIntByHeight(i>0?8:0);
			
			stoneTwoValues[i]=(TextView)findViewById(getResources().getIdentifier("stone_value_two" + (i+1), "id", getPackageName()));
			
			llp=(LinearLayout.LayoutParams)stoneTwoValues[i].getLayoutParams();
			llp.leftMargin=screenScaler.scaleIntByHeight(4);
			
			stoneTwoValues[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(20));
			stoneTwoValues[i].setTypeface(AppFonts.typeface);
			
			// First place's row spaces items 1 and 2 with a wider gap of 12.
			stoneOneImages[i]=(ImageView)findViewById(getResources().getIdentifier("stone_winner_one" + (i+1), "id", getPackageName()));
			llp=(LinearLayout.LayoutParams)stoneOneImages[i].getLayoutParams();
			llp.width=llp.height=scaleSize(30);
			llp.leftMargin=screenScaler.scaleIntByHeight(i>0?12:0);
			
			stoneOneValues[i]=(TextView)findViewById(getResources().getIdentifier("stone_value_one" + (i+1), "id", getPackageName()));
			
			llp=(LinearLayout.LayoutParams)stoneOneValues[i].getLayoutParams();
			llp.leftMargin=screenScaler.scaleIntByHeight(4);
			
			stoneOneValues[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(20));
			stoneOneValues[i].setTypeface(AppFonts.typeface);
			
			// Third place's row uses the same gap of 8 as second place.
			stoneThreeImages[i]=(ImageView)findViewById(getResources().getIdentifier("stone_winner_three" + (i+1), "id", getPackageName()));
			llp=(LinearLayout.LayoutParams)stoneThreeImages[i].getLayoutParams();
			llp.width=llp.height=scaleSize(30);
			llp.leftMargin=screenScaler.scaleIntByHeight(i>0?8:0);
			
			stoneThreeValues[i]=(TextView)findViewById(getResources().getIdentifier("stone_value_three" + (i+1), "id", getPackageName()));
			
			llp=(LinearLayout.LayoutParams)stoneThreeValues[i].getLayoutParams();
			llp.leftMargin=screenScaler.scaleIntByHeight(4);
			
			stoneThreeValues[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(20));
			stoneThreeValues[i].setTypeface(AppFonts.typeface);
			
			// The note row is per place: it sits 10 below the content above it for first and
			// second place, and flush for third.
			noteLayouts[i]=(LinearLayout)findViewById(getResources().getIdentifier("note_linear"+ (i+1), "id", getPackageName()));
			llp = (LinearLayout.LayoutParams) noteLayouts[i].getLayoutParams();
			llp.topMargin=scaleSize(i==2?0:10);
			
			llp = (LinearLayout.LayoutParams) findViewById(getResources().getIdentifier("note_img"+ (i+1), "id", getPackageName())).getLayoutParams();
			llp.width=screenScaler.scaleIntByHeight(30);
			llp.height=scaleSize(24);
			
			noteValues[i]=(TextView)findViewById(getResources().getIdentifier("note_value"+ (i+1), "id", getPackageName()));
			llp = (LinearLayout.LayoutParams) noteValues[i].getLayoutParams();
			llp.leftMargin=screenScaler.scaleIntByHeight(4);
			noteValues[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(20));
			noteValues[i].setTypeface(AppFonts.typeface);
			
			
		}
		
		rlp = (RelativeLayout.LayoutParams) findViewById(R.id.recycle_rel).getLayoutParams();
		rlp.width = screenScaler.scaleIntByHeight(545);
		rlp.height = scaleSize(508);
		
		rlp = (RelativeLayout.LayoutParams) (recyclerView = (RecyclerView) findViewById(R.id.weekly_recycle)).getLayoutParams();
		rlp.bottomMargin = scaleSize(10);
		rlp.topMargin = scaleSize(16);
		
		closeButton.setOnClickListener(this);

		// The info overlay is shown and hidden only through onClick; tapping the overlay itself
		// closes it.
		infoLayout = (LinearLayout) findViewById(R.id.info_lin);
		
		llp = (LinearLayout.LayoutParams) findViewById(R.id.info_girl).getLayoutParams();
		llp.width = screenScaler.scaleIntByHeight(310);
		llp.height = scaleSize(378);
		
		llp = (LinearLayout.LayoutParams) findViewById(R.id.info_rel).getLayoutParams();
		llp.width = screenScaler.scaleIntByHeight(672);
		llp.height = scaleSize(358);
		llp.leftMargin = screenScaler.scaleIntByHeight(-100);
		llp.bottomMargin = scaleSize(20);
		
		llp = (LinearLayout.LayoutParams) findViewById(R.id.data_lin).getLayoutParams();
		llp.leftMargin = screenScaler.scaleIntByHeight(70);
		llp.topMargin = scaleSize(10);
		llp.rightMargin = screenScaler.scaleIntByHeight(20);
		llp.bottomMargin = scaleSize(20);
		
		TextView infoTitleText = (TextView) findViewById(R.id.title_info);
		((LinearLayout.LayoutParams) infoTitleText.getLayoutParams()).topMargin = scaleSize(20);
		infoTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(30));
		infoTitleText.setTypeface(AppFonts.typeface);
		
		ImageView[] infoImageViews = new ImageView[4];
		TextView[] infoTextViews = new TextView[4];
		
		// The four info images and texts share one loop, but only the first two indexes have a row
		// container (row1, row2) to size.
		for (int i = 0; i < infoImageViews.length; i++) {
			if (i < 2) {
				llp = (LinearLayout.LayoutParams) findViewById(getResources().getIdentifier("row" + (i+1), "id", getPackageName())).getLayoutParams();
				llp.height = scaleSize(100);
				llp.topMargin = scaleSize(20);
			}
			
			llp = (LinearLayout.LayoutParams) (infoImageViews[i] = (ImageView) findViewById(getResources().getIdentifier("img" + (i+1), "id", getPackageName()))).getLayoutParams();
			llp.width = screenScaler.scaleIntByHeight(113);
			llp.height = scaleSize(84);
			
			infoTextViews[i] = (TextView) findViewById(getResources().getIdentifier("txt_info" + (i+1), "id", getPackageName()));
			infoTextViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(20));
			infoTextViews[i].setTypeface(AppFonts.typeface);
		}
		
		infoLayout.setOnClickListener(this);
		
		rlp = (RelativeLayout.LayoutParams) (drawTimerLayout = (LinearLayout) findViewById(R.id.draw_timer_rel)).getLayoutParams();
		rlp.width = screenScaler.scaleIntByHeight(159);
		rlp.height = scaleSize(78);
		
		TextView timerTitleText = (TextView) findViewById(R.id.time_left);
		timerTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(22));
		timerTitleText.setTypeface(AppFonts.typeface);
		
		llp = (LinearLayout.LayoutParams) findViewById(R.id.bg_timer).getLayoutParams();
		llp.width = screenScaler.scaleIntByHeight(100);
		llp.height = scaleSize(20);
		llp.bottomMargin = scaleSize(4);
		
		llp = (LinearLayout.LayoutParams) findViewById(R.id.icon).getLayoutParams();
		llp.width = llp.height = scaleSize(16);
		
		timerText = (TextView) findViewById(R.id.timer_draw);
		((LinearLayout.LayoutParams) timerText.getLayoutParams()).leftMargin = screenScaler.scaleIntByHeight(4);
		timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(18));
		timerText.setTypeface(AppFonts.typeface);
		
		// Starts hidden; setDailyData, setWeeklyData and selectTab decide when the player's own
		// row appears.
		userProfileLayout = (RelativeLayout) findViewById(R.id.user_rel_profile);
		userProfileLayout.setVisibility(View.GONE);
		
		rlp = (RelativeLayout.LayoutParams) userProfileLayout.getLayoutParams();
		rlp.width = screenScaler.scaleIntByHeight(493);
		rlp.height = scaleSize(57);
		rlp.topMargin = scaleSize(2);
		rlp.bottomMargin = scaleSize(4);
		
		rankText = (TextView) findViewById(R.id.rank);
		rlp = (RelativeLayout.LayoutParams) rankText.getLayoutParams();
		rlp.rightMargin = rlp.leftMargin = screenScaler.scaleIntByHeight(16);
		rlp.bottomMargin = scaleSize(10);
		rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(30));
		
		rlp = (RelativeLayout.LayoutParams) findViewById(R.id.profile_lin).getLayoutParams();
		rlp.bottomMargin = scaleSize(10);
		
		// isBlindSet widens the frame from 44 to 48 and swaps the ring background for the kingpass
		// frame. The placeholder and the shield below follow the same flag.
		FrameLayout playerFrame = (FrameLayout) findViewById(R.id.player_frm);
		llp = (LinearLayout.LayoutParams) playerFrame.getLayoutParams();
		llp.width = scaleSize(GameHelper.isBlindSet?48:44);
		llp.height = scaleSize(44);
		playerFrame.setBackgroundResource(GameHelper.isBlindSet ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);
		
		CircleImageView playerImageView = (CircleImageView) findViewById(R.id.player_img);
		lp = (LayoutParams) playerImageView.getLayoutParams();
		lp.width = lp.height = scaleSize(40);
		// Loads the stored profile image through GameHelper.getImageUrl and shows the placeholder
		// until it arrives.
		Glide.with(this).load(GameHelper.getImageUrl(PrefrenceManager.getFimg())).placeholder(GameHelper.isBlindSet ? R.drawable.bg_user_kw : R.drawable.bg_userw).into(playerImageView);
		
		ImageView userShieldImageView = (ImageView) findViewById(R.id.user_shield);
		lp = (LayoutParams) userShieldImageView.getLayoutParams();
		lp.width = scaleSize(14);
		lp.height = scaleSize(16);
		lp.bottomMargin = scaleSize(-5);
		userShieldImageView.setVisibility(GameHelper.isBlindSet ? View.VISIBLE : View.GONE);
		
		TextView playerNameText = (TextView) findViewById(R.id.player_name);
		((LinearLayout.LayoutParams) playerNameText.getLayoutParams()).leftMargin = screenScaler.scaleIntByHeight(6);
		playerNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(26));
		playerNameText.setTypeface(AppFonts.typeface);
		// The own row takes its name from stored preferences here; its XP value is filled later
		// from the payload's ownuser object.
		playerNameText.setText(PrefrenceManager.getFname());
		
		((RelativeLayout.LayoutParams) findViewById(R.id.xp_lin).getLayoutParams()).width = screenScaler.scaleIntByHeight(140);
		llp = (LinearLayout.LayoutParams) findViewById(R.id.xp_img).getLayoutParams();
		llp.width = llp.height = scaleSize(42);
		
		xpText = (TextView) findViewById(R.id.xp_value);
		((LinearLayout.LayoutParams) xpText.getLayoutParams()).leftMargin = screenScaler.scaleIntByHeight(4);
		xpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(26));
		xpText.setTypeface(AppFonts.typeface);
	}
	
	/**
	 * Shows a one-button alert, scaled the same way as the screen. If the dialog field still holds
	 * a showing dialog, the call returns at once, so repeated taps do not stack alerts. Otherwise
	 * a new Dialog replaces the old reference.
	 */
	private void showAlertDialog(String title, String message, String buttonText) {
		if (dialog != null) {
			if (dialog.isShowing()) {
				return;
			}
		}
		
		dialog = new Dialog(this, R.style.DailogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_popup);
		// Back presses and outside touches do not close it; the button's listener, onAlertConfirm,
		// dismisses it.
		dialog.setCancelable(false);
		
		LayoutParams lp;
		
		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		lp = (LayoutParams) dialog.findViewById(R.id.background).getLayoutParams();
		lp.width = screenScaler.scaleIntByHeight(711);
		lp.height = scaleSize(394);
		
		TextView titleText = (TextView) dialog.findViewById(R.id.title);
		((LayoutParams) titleText.getLayoutParams()).topMargin = scaleSize(16);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(42));
		titleText.setTypeface(AppFonts.typeface);
		
		lp = (LayoutParams) ((ImageView) dialog.findViewById(R.id.close)).getLayoutParams();
		lp.width = scaleSize(86);
		lp.height = scaleSize(90);
		lp.topMargin = scaleSize(-16);
		lp.rightMargin = screenScaler.scaleIntByHeight(-16);
		
		lp = (LayoutParams) dialog.findViewById(R.id.center_linear).getLayoutParams();
		lp.topMargin = scaleSize(70);
		lp.width = screenScaler.scaleIntByHeight(670);
		
		TextView msgText = (TextView) dialog.findViewById(R.id.msg);
		((LinearLayout.LayoutParams) msgText.getLayoutParams()).height = scaleSize(200);
		msgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(30));
		msgText.setTypeface(AppFonts.typeface);
		
		TextView yesText = (TextView) dialog.findViewById(R.id.yes);
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) yesText.getLayoutParams();
		llp.width = screenScaler.scaleIntByHeight(158);
		llp.height = scaleSize(79);
		yesText.setPadding(0, 0, 0, screenScaler.scaleIntByW(10));
		yesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(34));
		yesText.setTypeface(AppFonts.typeface);
		
		// The lambda routes to onAlertConfirm, which plays the click sound and then dismisses the
		// dialog.
		yesText.setOnClickListener(v -> onAlertConfirm(v));
		
		titleText.setText(title);
		msgText.setText(message);
		yesText.setText(buttonText);
		
		PrefrenceManager.showSafely(dialog);
	}
	
	/**
	 * True when the player is not in the current period's list. It is set by setDailyData or
	 * setWeeklyData and read by selectTab and by the first tab's click to decide whether the own
	 * row shows.
	 */
	private boolean showOwnProfile=true;
	
	/**
	 * Fills the daily board: cwl.users fills the current list, pwl.users the previous list and
	 * ownuser the player's row. It must run after setupLayout because it writes xpText,
	 * userProfileLayout and recyclerView. It ends with selectTab(0), which needs the winnerAdapter
	 * built here.
	 */
	private void setDailyData(JSONObject data) throws JSONException {
		// Gson parses the array's JSON text into a List of WeeklyWineer, which is cast to the raw
		// ArrayList the fields use. A missing key makes getJSONObject throw JSONException, which
		// setData catches.
		currentWinners=(ArrayList) new Gson().fromJson(data.getJSONObject("cwl").getJSONArray("users").toString(),new TypeToken<List<WeeklyWineer>>(){}.getType());
		previousWinners=(ArrayList) new Gson().fromJson(data.getJSONObject("pwl").getJSONArray("users").toString(),new TypeToken<List<WeeklyWineer>>(){}.getType());

		DebugLog.log(logTag + " Previous Winner "+previousWinners.size()+" Current "+currentWinners.size()+" Own user :: "+data.getJSONObject("ownuser").toString());
		
		// Reset before the scan: the row shows unless the player's uid matches an entry of the
		// current list. The scan runs before the top three are split off, so podium places count
		// too.
		showOwnProfile=true;
		WeeklyWineer weeklyWineer=new Gson().fromJson(data.getJSONObject("ownuser").toString(),new TypeToken<WeeklyWineer>(){}.getType());
		// The own row shows daily XP (getDxp) here, while setWeeklyData shows getWxp.
		xpText.setText(String.valueOf(weeklyWineer.getDxp()));
		for(int i=0;i<currentWinners.size();i++){
			if(((WeeklyWineer)currentWinners.get(i)).getId().equals(PrefrenceManager.getUid())){
				showOwnProfile=false;
			}
		}
		if(showOwnProfile){
			userProfileLayout.setVisibility(View.VISIBLE);
		}
		// With more than three entries, the first three move to the podium list and are removed
		// from the head of the ranking list. Example: 10 users leave 3 on the podium and 7 in the
		// recycler. With 3 or fewer, all entries go to the podium and the recycler list is left
		// empty.
		if(currentWinners.size()>3){
			currentTopWinners.add((WeeklyWineer)currentWinners.get(0));
			currentTopWinners.add((WeeklyWineer)currentWinners.get(1));
			currentTopWinners.add((WeeklyWineer)currentWinners.get(2));
			currentWinners.remove(0);
			currentWinners.remove(0);
			currentWinners.remove(0);
		}else{
			currentTopWinners.addAll(currentWinners);
			currentWinners.clear();
		}
		// The previous list is split the same way, so previousTopWinners is empty only when
		// pwl.users was empty, which is what onClick checks before opening the second tab.
		if(previousWinners.size()>3){
			previousTopWinners.add((WeeklyWineer)previousWinners.get(0));
			previousTopWinners.add((WeeklyWineer)previousWinners.get(1));
			previousTopWinners.add((WeeklyWineer)previousWinners.get(2));
			previousWinners.remove(0);
			previousWinners.remove(0);
			previousWinners.remove(0);
		}else{
			previousTopWinners.addAll(previousWinners);
			previousWinners.clear();
		}
		DebugLog.log(logTag + " After Previous Winner "+previousWinners.size()+" Current "+currentWinners.size());
		// The adapter starts on the current remainder list; its last argument is false here and
		// true in setWeeklyData.
		winnerAdapter=new WeeklyWinnerAdapter(this,currentWinners,false);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(winnerAdapter);
		selectTab(0);
		
	}
	
	/**
	 * Switches the board between periods: 0 picks the current lists and 1 the previous ones. It
	 * highlights the chosen tab, passes the remainder list to winnerAdapter.updateItems, redraws
	 * the podium and shows the own row only on tab 0 while showOwnProfile holds. winnerAdapter
	 * must already exist when this runs.
	 */
	private void selectTab(int i) {
		tabTexts[0].setBackgroundResource(i == 0 ? R.drawable.week_select : R.drawable.week_unselect);
		tabTexts[1].setBackgroundResource(i == 1 ? R.drawable.week_select : R.drawable.week_unselect);
		winnerAdapter.updateItems(i==0?currentWinners:previousWinners);
		bindWinnerList(i==0?currentTopWinners:previousTopWinners);
		userProfileLayout.setVisibility(i==0&&showOwnProfile?View.VISIBLE:View.GONE);
	}
	
	/**
	 * Does the same split as setDailyData with two differences: the own row uses weekly XP, and a
	 * pending rejoin (GameHelper.isRejoinPending) opens the board on the previous period. The flag
	 * is cleared at the end, so only the first load after it was set starts on the second tab.
	 */
	private void setWeeklyData(JSONObject data) throws JSONException {
		currentWinners=(ArrayList) new Gson().fromJson(data.getJSONObject("cwl").getJSONArray("users").toString(),new TypeToken<List<WeeklyWineer>>(){}.getType());
		previousWinners=(ArrayList) new Gson().fromJson(data.getJSONObject("pwl").getJSONArray("users").toString(),new TypeToken<List<WeeklyWineer>>(){}.getType());

		DebugLog.log(logTag + " Previous Winner "+previousWinners.size()+" Current "+currentWinners.size()+" Own user :: "+data.getJSONObject("ownuser").toString());
		
		showOwnProfile=true;
		WeeklyWineer weeklyWineer=new Gson().fromJson(data.getJSONObject("ownuser").toString(),new TypeToken<WeeklyWineer>(){}.getType());
		xpText.setText(String.valueOf(weeklyWineer.getWxp()));
		for(int i=0;i<currentWinners.size();i++){
			if(((WeeklyWineer)currentWinners.get(i)).getId().equals(PrefrenceManager.getUid())){
				showOwnProfile=false;
			}
		}
		if(showOwnProfile){
			// The visibility set here is provisional; selectTab at the end sets the final
			// visibility from the tab it opens, hiding the row on tab 1.
			if (!GameHelper.isRejoinPending){
				userProfileLayout.setVisibility(View.VISIBLE);
			}
		}
		if(currentWinners.size()>3){
			currentTopWinners.add((WeeklyWineer)currentWinners.get(0));
			currentTopWinners.add((WeeklyWineer)currentWinners.get(1));
			currentTopWinners.add((WeeklyWineer)currentWinners.get(2));
			currentWinners.remove(0);
			currentWinners.remove(0);
			currentWinners.remove(0);
		}else{
			currentTopWinners.addAll(currentWinners);
			currentWinners.clear();
		}
		if(previousWinners.size()>3){
			previousTopWinners.add((WeeklyWineer)previousWinners.get(0));
			previousTopWinners.add((WeeklyWineer)previousWinners.get(1));
			previousTopWinners.add((WeeklyWineer)previousWinners.get(2));
			previousWinners.remove(0);
			previousWinners.remove(0);
			previousWinners.remove(0);
		}else{
			previousTopWinners.addAll(previousWinners);
			previousWinners.clear();
		}
		DebugLog.log(logTag + " After Previous Winner "+previousWinners.size()+" Current "+currentWinners.size());
		// The adapter is built on the list of the tab that selectTab opens next, which is the
		// previous remainder while a rejoin is pending.
		winnerAdapter=new WeeklyWinnerAdapter(this,GameHelper.isRejoinPending?previousWinners:currentWinners,true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(winnerAdapter);
		selectTab(GameHelper.isRejoinPending?1:0);
		// Cleared only after the tab choice, because both the adapter list and the selected tab
		// read it.
		GameHelper.isRejoinPending = false;
	}
	
	// The argument is the remaining time in seconds
	private void startCountdown(long millis) {
		// Any earlier timer is cancelled first, so two timers never write to timerText.
		if (countDownTimer != null)
			countDownTimer.cancel();
		
		// Over a day the text shows whole days, then the hours of the remainder. Example:
		// 90000 s gives 90000 / 86400 = 1, so "1D " followed by the hours of the 3600 s left. The
		// text is static, with no tick.
		if(millis > 86400){
			timerText.setText((millis / 86400) +"D "+ GameHelper.formatHours(millis % 86400));
		}else if(millis > 3600){
			// Between one hour and one day, the seconds are converted to milliseconds for
			// GameHelper.formatRemainingTime, and this text is also static. Exactly 86400 s falls
			// in this branch; exactly 3600 s goes to the ticking branch.
			timerText.setText(GameHelper.formatRemainingTime(millis*1000));
		}else{
			// An hour or less gets a live countdown that ticks every second; millis*1000 converts
			// the seconds argument. Example: for a 125 s argument, a tick with 125000 ms left
			// reads 00:02:05.
			countDownTimer = new CountDownTimer(millis*1000, 1000) {
				@Override
				public void onTick(long millis1) {
					timerText.setText(formatTime(millis1));
				}
				
				@Override
				public void onFinish() {
				}
			}.start();
		}
	}
	
	/**
	 * Formats milliseconds as HH:MM:SS, truncated to whole seconds. Example: 3725000 ms is 3725 s,
	 * giving hours 3725 / 3600 = 1, minutes 3725 / 60 % 60 = 2 and seconds 5, so 01:02:05. Hours
	 * do not wrap at 24, but startCountdown ticks from at most an hour, so the hours part reads 00
	 * or 01.
	 */
	private static String formatTime(long millis) {
		long totalSeconds = millis / 1000;
		long second = totalSeconds % 60;
		String minute = format(totalSeconds / 60 % 60);
		
		return format(totalSeconds / 3600) + ":" + minute + ":" + format(second);
	}
	
	// Pads a value to at least two digits
	private static String format(long value)
	{
		// Values 0 to 9 get a leading zero, so 7 becomes 07; 10 and above are returned unchanged.
		if(value < 10)
			return "0" + value;
		else
			return "" + value;
	}
	
	/**
	 * Order matters here. setContentView comes before setupLayout, which finds the views.
	 * initHandler comes before onPause or onResume publish the handler. callbackManager is set
	 * before any activity result arrives. setData runs after setupLayout because it fills views
	 * and builds the adapter. hideSystemUI then records sdkVersion for onWindowFocusChanged.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekly_winner);
		
		// Restored from saved state: restart the app from the splash screen
		if (savedInstanceState != null) {
			finishAffinity();

			Intent intent = new Intent(this, SplashScreen.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			Process.killProcess(Process.myPid());
			System.exit(0);
			finish();
			overridePendingTransition(R.anim.transition_in, R.anim.none);
		}
		EventSender.sendTableSessionEvent(screenName);
		GameHelper.logEmpty(screenName);
		loader = new LoadingDialog(WeeklyWinner.this);
		// Installs CrashHandler as the default uncaught-exception handler for every thread in the
		// process, not only for this screen.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		
		appHelper = SoundManager.getInstance(this);
		
		initHandler();
		
		setupLayout();
		
		callbackManager=CallbackManager.Factory.create();

		shareDialog=new ShareDialog(this);

		shareDialog.registerCallback(callbackManager,new FacebookCallback() {
			@Override
			public void onSuccess(Object o) {
				onShareResult(((Sharer.Result)o));
			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onError(FacebookException error) {

				DebugLog.log(logTag+"error "+error.toString());
			}

			public void onShareResult(Sharer.Result result){

			}
		});
		
		// setData reports and swallows JSONException, so a bad payload stops filling at the
		// failing key without closing the screen.
		Intent passedIntent = getIntent();
		if (passedIntent != null) {
			setData(passedIntent.getStringExtra("data"));
		}

		hideSystemUI();
	}
	
	/**
	 * Both onPause and onResume point GameHelper.gameHandler and the BoosterDialog statics at this
	 * screen, so shared code that uses them reaches this activity's handler and context. This side
	 * also marks the session inactive and tells IronSource that the activity paused.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		GameHelper.gameHandler = handler;
		BoosterDialog.appContext = this;
		BoosterDialog.screenActivity = this;
		
		PrefrenceManager.markSessionInactive();
		IronSource.onPause(this);
	}
	
	/**
	 * Marks the session active. While GameHelper.rejoinRequested is set, it calls
	 * GameHelper.checkRejoinTable every time the screen resumes, not only on the first start.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		GameHelper.gameHandler = handler;
		BoosterDialog.appContext = this;
		BoosterDialog.screenActivity = this;
		
		PrefrenceManager.markSessionActive();
		
		if (GameHelper.rejoinRequested)
			GameHelper.checkRejoinTable();
		IronSource.onResume(this);
	}
	
	/**
	 * Reapplies the immersive full-screen flags whenever the window regains focus, so the system
	 * bars stay hidden after a dialog or another window has taken focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
			        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
			        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			        |View.SYSTEM_UI_FLAG_FULLSCREEN
			        |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Cancels the countdown so that no tick writes to timerText after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		if (countDownTimer != null)
			countDownTimer.cancel();
		super.onDestroy();
	}
	
	/**
	 * Builds the handler that is published to GameHelper.gameHandler. Because it is created in
	 * onCreate without an explicit looper, it runs on the main thread. It acts on four message
	 * codes and ignores all others. Returning false lets the Handler's own handleMessage run after
	 * the callback.
	 */
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 1078: // show loader
					loader.show();
					loader.setMessage(getString(R.string.pleasewait));
					break;
				case 1054: // hide loader
					loader.dismiss();
					break;
				case 1055: // close this screen
					finish();
					loader.dismiss();
					break;
				case 1079: // show reconnect loader
					DebugLog.log(logTag+" SHOWRECONNECTLOADER called");
					loader.dismiss();
					loader.show();
					loader.setMessage(getString(R.string.reconnecting_msg));
					break;
				}
				
				return false;
			}
		});
	}
	
	/**
	 * Bound to the alert's button; plays the click sound, then closes the dialog through
	 * PrefrenceManager.dismissSafely.
	 */
	private void onAlertConfirm(View v) {
		appHelper.playButtonClickSound();
		
		PrefrenceManager.dismissSafely(dialog);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
	
	/**
	 * Parses the launch payload: data.lefttime starts the timer, and the top-level en field picks
	 * the board. NWWL loads the weekly board with This Week/Last Week labels; any other value
	 * loads the daily board with Today/Yesterday labels, while isDaily becomes true only for DWL.
	 * A JSONException is reported through EventSender.reportExceptionAsync and printed, and the
	 * screen stays open.
	 */
	private void setData(String data) {
		DebugLog.log(logTag + " weekly winner setdata called. "+GameHelper.isRejoinPending);
		
		try {
			JSONObject jo = new JSONObject(data);
			JSONObject dataJson = jo.getJSONObject("data");
			
			// The countdown starts before the lists are parsed, so the timer shows even if list
			// parsing fails afterwards.
			long lefttime = dataJson.getLong("lefttime");
			startCountdown(lefttime);
			// jo.get throws JSONException when en is missing, which the catch below handles.
			isDaily=jo.get("en").equals("DWL")?true:false;
			if (jo.get("en").equals("NWWL")){
				setWeeklyData(dataJson);
				titleText.setText("Weekly Winner");
				tabTexts[0].setText("This Week");
				tabTexts[1].setText("Last Week");
			}else{
				setDailyData(dataJson);
				titleText.setText("Daily Winner");
				tabTexts[0].setText("Today");
				tabTexts[1].setText("Yesterday");
			}
			
		} catch (JSONException e) {
			EventSender.reportExceptionAsync(getApplicationContext(),logTag,"SetData",e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills the podium from the given top list, writing entry i into place i. Places beyond the
	 * list's size keep whatever they showed before. The daily layout hides each filled place's
	 * note row and sets stone icons per place; the weekly layout shows gold, green and blue for
	 * every place and keeps the note row with its count.
	 */
	private void bindWinnerList(ArrayList topWinners) {
		// Daily rewards differ per place: first place shows green, blue and notes; second shows
		// green, gems and notes; third shows only gems and notes, so its third item is hidden.
		if(isDaily){
			stoneThreeImages[2].setVisibility(View.GONE);
			stoneThreeValues[2].setVisibility(View.GONE);
			stoneOneImages[0].setBackgroundResource(R.drawable.stone_green);
			stoneOneImages[1].setBackgroundResource(R.drawable.stone_blue);
		    stoneOneImages[2].setBackgroundResource(R.drawable.enough_notes);
		    
		    stoneTwoImages[0].setBackgroundResource(R.drawable.stone_green);
			stoneTwoImages[1].setBackgroundResource(R.drawable.ic_gems);
		    stoneTwoImages[2].setBackgroundResource(R.drawable.enough_notes);
		    
		    stoneThreeImages[0].setBackgroundResource(R.drawable.ic_gems);
		    stoneThreeImages[1].setBackgroundResource(R.drawable.enough_notes);
			for(int i=0;i<topWinners.size();i++){
				noteLayouts[i].setVisibility(View.GONE);
				// An iskingpass value of 1 selects the kingpass frame, shows the shield and picks
				// the matching placeholder; any other value uses the standard winner frame and
				// hides the shield.
				userFrames[i].setBackgroundResource(((WeeklyWineer)topWinners.get(i)).getIskingpass()==1? R.drawable.bg_user_kingpass:R.drawable.bg_user_weekly_winner);
				shieldImages[i].setVisibility(((WeeklyWineer)topWinners.get(i)).getIskingpass()==1?View.VISIBLE:View.GONE);
				Glide.with(this).load(((WeeklyWineer)topWinners.get(i)).getPp()).placeholder((((WeeklyWineer)topWinners.get(i)).getIskingpass()==1) ? R.drawable.bg_user_kw : R.drawable.bg_userw).into(playerImages[i]);
				playerNameTexts[i].setText(((WeeklyWineer) topWinners.get(i)).getPn());
				// Daily boards show getDxp here, while the weekly branch below shows getWxp.
				xpTexts[i].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getDxp()));
				noteValues[i].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getNotes()));
				// The switch writes into the row of the place being filled: stoneOneValues belong
				// to first place, stoneTwoValues to second and stoneThreeValues to third, each
				// indexed by reward item.
				switch (i) {
					case 0:
						stoneOneValues[0].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getGreen()));
						stoneOneValues[1].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getBlue()));
						stoneOneValues[2].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getNotes()));
						break;
					case 1:
					   stoneTwoValues[0].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getGreen()));
					   stoneTwoValues[1].setText(PrefrenceManager.formatNumber((int) ((WeeklyWineer)topWinners.get(i)).getRw().getGems()));
					   stoneTwoValues[2].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getNotes()));
					  
					break;
					case 2:
					   stoneThreeValues[0].setText(PrefrenceManager.formatNumber((int) ((WeeklyWineer)topWinners.get(i)).getRw().getGems()));
					   stoneThreeValues[1].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getNotes()));
					   
					break;
				}
			}
		}else{
			// Weekly boards show gold, green and blue as the three items of every place, and the
			// note row stays visible with the notes count.
			for(int i=0;i<topWinners.size();i++){
				userFrames[i].setBackgroundResource(((WeeklyWineer)topWinners.get(i)).getIskingpass()==1? R.drawable.bg_user_kingpass:R.drawable.bg_user_weekly_winner);
				shieldImages[i].setVisibility(((WeeklyWineer)topWinners.get(i)).getIskingpass()==1?View.VISIBLE:View.GONE);
				Glide.with(this).load(((WeeklyWineer)topWinners.get(i)).getPp()).placeholder((((WeeklyWineer)topWinners.get(i)).getIskingpass()==1) ? R.drawable.bg_user_kw : R.drawable.bg_userw).into(playerImages[i]);
				playerNameTexts[i].setText(((WeeklyWineer) topWinners.get(i)).getPn());
				xpTexts[i].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getWxp()));
				
				noteValues[i].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getNotes()));
				switch (i) {
					case 0:
						stoneOneValues[0].setText(PrefrenceManager.formatNumber((int) ((WeeklyWineer)topWinners.get(i)).getRw().getGold()));
						stoneOneValues[1].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getGreen()));
						stoneOneValues[2].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getBlue()));
						break;
					case 1:
					   stoneTwoValues[0].setText(PrefrenceManager.formatNumber((int) ((WeeklyWineer)topWinners.get(i)).getRw().getGold()));
					   stoneTwoValues[1].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getGreen()));
					   stoneTwoValues[2].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getBlue()));
					  
					break;
					case 2:
					   stoneThreeValues[0].setText(PrefrenceManager.formatNumber((int) ((WeeklyWineer)topWinners.get(i)).getRw().getGold()));
					   stoneThreeValues[1].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getGreen()));
					   stoneThreeValues[2].setText(PrefrenceManager.formatNumber(((WeeklyWineer)topWinners.get(i)).getRw().getBlue()));
					   
					break;
				}
			}
		}
		
	}
	
	/**
	 * Keeps the screen on and, on KitKat and later, hides the status and navigation bars in sticky
	 * immersive mode. It stores SDK_INT in sdkVersion for onWindowFocusChanged. It also installs a
	 * listener that restores the same flags whenever a visibility change reports the fullscreen
	 * bit cleared.
	 */
	@SuppressLint("NewApi")
	private void hideSystemUI() {
		DebugLog.log(logTag+" hideSystemUI calledS");
		sdkVersion = Build.VERSION.SDK_INT;
		getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
			        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
			        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			        |View.SYSTEM_UI_FLAG_FULLSCREEN
			        |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			final View decorView = getWindow().getDecorView();
			decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					// A cleared SYSTEM_UI_FLAG_FULLSCREEN bit means the status bar is showing
					// again, so the full flag set is applied once more.
					if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
					    decorView.setSystemUiVisibility(
					            View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
					            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
					            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					            |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					            |View.SYSTEM_UI_FLAG_FULLSCREEN
					            |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				}
			});
		}
	}
}
