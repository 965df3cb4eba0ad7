/*
 * Builds and shows dashboard popups whose sizes are scaled to the screen: a three-box
 * special-feature panel, an app-update prompt, and a staggered slide-in for a row of frames. Each
 * dialog method first checks whether its dialog, or a related one, is already showing, and returns
 * early if so. Otherwise it inflates a layout and rescales every view's layout params from fixed
 * reference sizes. It then wires click listeners to handler methods and shows the dialog. Lock
 * state, levels and coin prices come from static state on Dashboard and GameHelper, so those must
 * be loaded before a dialog opens.
 */
package com.drarirel.mindi.activity;
import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.DebugLog;
import app.socket.EventSender;
import org.json.JSONException;

public class DashboardHelper {

	private final String tag;
	/**
	 * Dialog references are kept in fields so the show methods can test isShowing() before
	 * building a second copy.
	 */
	public Dialog mainDialog,alertDialog,infoDialog,confirmDialog,freeChipsDialog,inviteDialog,chipsDialog,animDialog,detailDialog,confirmDialog3,confirmDialog4,rewardDialog,infoDialog2;
	
	int selectedIndex;
	
	Activity activity;
	Dashboard dashboard;
	GameHelper scaler;
	FrameLayout bannerFrame;
	ImageView  backgroundImage, deckRightArrow, deckLeftArrow,bannerImage;
	TextView coinsText, progressText, statusText, levelText, deckText, activateTitle;

	boolean animating2,isLocked,introShown;
	
	int pendingCount;
	boolean isLoading;
	
	TextView [] choiceTexts;

	int[] coins;
	long timestamp;
	/**
	 * Holds the coin icon of each special-feature box, indexed 0 to 2; it is filled by
	 * showSpecialFeatureDialog.
	 */
	public ImageView[] arrowImages;
	/**
	 * Holds the price or action label of each special-feature box, using the same 0 to 2 indexing
	 * as arrowImages.
	 */
	public TextView[] amountLabels;
	/**
	 * highlightIcons and boxImages are written at indexes 0 to 2 by showSpecialFeatureDialog, so
	 * both must already be non-null arrays of length at least three before it runs.
	 */
	ImageView[] highlightIcons;
	FrameLayout[] boxImages;
	
	public int mThumbnailHeight;
	public int mThumbnailWidth;
	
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
			  public void onAnimationStart(Animation p1){
			     // The next view is started 125 ms after this one begins, so each slide overlaps
			     // the previous one by half of its 250 ms duration.
			     Dashboard.uiHandler.postDelayed(() -> animateNextLayout(index, views), 125);
			  }
			
			  @Override
			  public void onAnimationEnd(Animation p1){ 
			  }
			
			  @Override
			  public void onAnimationRepeat(Animation p1) {}

			 
	 });
			
		
	}
	
	
	public void showSpecialFeatureDialog(final Boolean isIntro,final int step,final boolean animating){
		DebugLog.log(">>DashbordDialog Special feature Dialog");
		// The panel is not opened while the chips, detail or animation dialog is up. This keeps
		// two copies of detailDialog from stacking and stops the panel from covering those popups.
		if (chipsDialog != null && chipsDialog.isShowing() || detailDialog != null && detailDialog.isShowing() || animDialog != null && animDialog.isShowing())
			return;

		detailDialog = new Dialog(activity, R.style.DailogTheme);
		detailDialog.setOwnerActivity(activity);
		detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = activity.getLayoutInflater().inflate(R.layout.special_feature, null);
		detailDialog.setContentView(view);
		// Because the dialog cannot be cancelled, back and outside taps do nothing; the only way
		// out is the close button's handler.
		detailDialog.setCancelable(false);
		detailDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		
		FrameLayout.LayoutParams backGroundParam = (FrameLayout.LayoutParams) detailDialog.findViewById(R.id.bg_spl_feature).getLayoutParams();
		backGroundParam.width = scaler.scaleIntByHeight(858);
		backGroundParam.height = scaleHeight(508);
		
		FrameLayout.LayoutParams headingParam = (FrameLayout.LayoutParams) detailDialog.findViewById(R.id.header).getLayoutParams();
		headingParam.width = scaler.scaleIntByHeight(519);
		headingParam.height = scaleHeight(105);
		headingParam.topMargin = scaleHeight(-40);
		
		
		ImageView cancelButton = (ImageView) detailDialog.findViewById(R.id.close);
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
			isHOLUnlock=Dashboard.houseOfLuckUnlocked ?  true : (GameHelper.configJson!=null?GameHelper.configJson.getInt("level"):5) <= Dashboard.currentLevel;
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
				unlockTexts[i]=(TextView)detailDialog.findViewById(activity.getResources().getIdentifier("unlock_txt"+(i+1), "id", activity.getPackageName()));
				FrameLayout.LayoutParams unlockTextParams = (FrameLayout.LayoutParams) unlockTexts[i].getLayoutParams();
				unlockTextParams.width=scaler.scaleIntByHeight(180);
				unlockTextParams.height=scaleHeight(56);
				unlockTextParams.bottomMargin=scaleHeight(24);
				unlockTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(24f));
				unlockTexts[i].setTypeface(AppFonts.textFont);
				unlockTexts[i].setVisibility(View.GONE);
			}
			
			 boxes[i] = detailDialog.findViewById(activity.getResources().getIdentifier("box"+(i+1), "id", activity.getPackageName()));
			LinearLayout.LayoutParams boxParams = (LinearLayout.LayoutParams) boxes[i].getLayoutParams();
			boxParams.width = scaler.scaleIntByHeight(238);
			boxParams.height = scaleHeight(376);
			// Only the middle box gets side margins, which spaces the three boxes evenly in the
			// row.
			if(i==1)
				boxParams.leftMargin=boxParams.rightMargin=scaler.scaleIntByHeight(20);
			View frm_btn_layout1 = detailDialog.findViewById(activity.getResources().getIdentifier("box"+(i+1), "id", activity.getPackageName()));
			LinearLayout.LayoutParams frm_btn_layout1Param = (LinearLayout.LayoutParams) frm_btn_layout1.getLayoutParams();
			frm_btn_layout1Param.width = scaler.scaleIntByHeight(238);
			frm_btn_layout1Param.height = scaleHeight(376);
			if(i==1)
				frm_btn_layout1Param.leftMargin=frm_btn_layout1Param.rightMargin=scaler.scaleIntByHeight(20);
			boxImages[i] = (FrameLayout)detailDialog.findViewById(activity.getResources().getIdentifier("box_img"+(i+1), "id", activity.getPackageName()));
			RelativeLayout.LayoutParams boxImgParams = (RelativeLayout.LayoutParams) boxImages[i].getLayoutParams();
			boxImgParams.width = scaler.scaleIntByHeight(228);
			boxImgParams.height = scaleHeight(376);
			boxImgParams.topMargin=scaleHeight(-30);
			
			 titless[i] = (MagicTextView) detailDialog.findViewById(activity.getResources().getIdentifier("title"+(i+1), "id", activity.getPackageName()));
			FrameLayout.LayoutParams titleParam = (FrameLayout.LayoutParams) titless[i].getLayoutParams();
			titleParam.topMargin = scaleHeight(20);
			titless[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(32f));
			titless[i].setTypeface(AppFonts.titleFont);
			
			descs[i] = (TextView) detailDialog.findViewById(activity.getResources().getIdentifier("desc"+(i+1), "id", activity.getPackageName()));
			FrameLayout.LayoutParams descParam = (FrameLayout.LayoutParams) descs[i].getLayoutParams();
			descParam.leftMargin=descParam.rightMargin=scaler.scaleIntByHeight(6);
			descs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(24f));
			descs[i].setTypeface(AppFonts.textFont);
			
			
			frm_centers[i] = (FrameLayout)detailDialog.findViewById(activity.getResources().getIdentifier("center_frm"+(i+1), "id", activity.getPackageName()));
			FrameLayout.LayoutParams frm_centerParams = (FrameLayout.LayoutParams) frm_centers[i].getLayoutParams();
			frm_centerParams.topMargin=scaleHeight(-10);
			
			
			View frm_center_icon = detailDialog.findViewById(activity.getResources().getIdentifier("center_icon"+(i+1), "id", activity.getPackageName()));
			FrameLayout.LayoutParams frm_center_iconParam = (FrameLayout.LayoutParams) frm_center_icon.getLayoutParams();
			frm_center_iconParam.width = scaler.scaleIntByHeight(202);
			frm_center_iconParam.height = scaleHeight(183);
			
			highlightIcons[i] = (ImageView) detailDialog.findViewById(activity.getResources().getIdentifier("high_light_icon"+(i+1), "id", activity.getPackageName()));
			FrameLayout.LayoutParams high_light_iconParam = (FrameLayout.LayoutParams) highlightIcons[i].getLayoutParams();
			high_light_iconParam.width = scaler.scaleIntByHeight(78);
			high_light_iconParam.height = scaleHeight(87);
			high_light_iconParam.topMargin=scaleHeight(-20);
			
			final ImageView info = (ImageView) detailDialog.findViewById(activity.getResources().getIdentifier("info"+(i+1), "id", activity.getPackageName()));
			RelativeLayout.LayoutParams infoParam = (RelativeLayout.LayoutParams) info.getLayoutParams();
			infoParam.width = scaler.scaleIntByHeight(36);
			infoParam.height = scaleHeight(40);
			
			 frm_btn_layout[i] = (LinearLayout) detailDialog.findViewById(activity.getResources().getIdentifier("btn_play"+(i+1), "id", activity.getPackageName()));
			FrameLayout.LayoutParams frm_btn_layout1Param1 = (FrameLayout.LayoutParams) frm_btn_layout[i].getLayoutParams();
			frm_btn_layout1Param1.width = scaler.scaleIntByHeight(198);
			 frm_btn_layout1Param1.height = scaleHeight(78);
			 frm_btn_layout1Param1.bottomMargin=scaleHeight(20);
			// Each lambda needs its own final copy of the loop index to know which box was
			// clicked.
			final int pos=i;

			amountLabels[i] = (TextView) detailDialog.findViewById(activity.getResources().getIdentifier("coin_value"+(i+1), "id", activity.getPackageName()));
			LinearLayout.LayoutParams coin_valParam = (LinearLayout.LayoutParams) amountLabels[i].getLayoutParams();
			coin_valParam.leftMargin=scaler.scaleIntByHeight(4);
			
			amountLabels[i].setPadding(0, 0, 0,scaleHeight(6));
			amountLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(24f));
			amountLabels[i].setTypeface(AppFonts.textFont);
			frm_centers[i].setVisibility(View.VISIBLE);
			frm_btn_layout[i].setVisibility(View.VISIBLE);
			descs[i].setVisibility(View.GONE);
			arrowImages[i] = (ImageView) detailDialog.findViewById(activity.getResources().getIdentifier("coin"+(i+1), "id", activity.getPackageName()));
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
			amountLabels[1].setText(Dashboard.houseOfLuckUnlocked ? "Play Now" : PrefrenceManager.formatCompact(GameHelper.configJson.getLong("gold")));
			amountLabels[2].setText(Dashboard.centralMuseumUnlocked ? "Check Now" : PrefrenceManager.formatCompact(GameHelper.userJson.getLong("gold")));
			// When the game is paused on the new version, the required levels come from
			// Dashboard's stored fields; otherwise they are read from the JSON objects.
			if(GameHelper.isPaused && Dashboard.isNewVersion){
				unlockTexts[0].setText("Level "+Dashboard.houseOfLuckLevel+" Required");
				unlockTexts[1].setText("Level "+Dashboard.centralMuseumLevel+" Required");
			}
			else{
				unlockTexts[0].setText("Level "+GameHelper.configJson.getInt("level")+" Required");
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
		
			detailDialog.show();
			
			// These flags are reset on every open, so tutorial and lock state never carry over
			// from an earlier showing of the panel.
			animating2=false;
			isLocked=false;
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
		if (infoDialog2 != null && infoDialog2.isShowing())
			return;

		infoDialog2 = new Dialog(activity, R.style.DailogTheme);
		infoDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		infoDialog2.setContentView(R.layout.app_update_popup);
		// The prompt cannot be dismissed by back or outside taps; it closes only through the
		// button handlers.
		infoDialog2.setCancelable(false);
		infoDialog2.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		FrameLayout.LayoutParams bgParam = (FrameLayout.LayoutParams) infoDialog2.findViewById(R.id.background).getLayoutParams();
		bgParam.width = scaler.scaleIntByHeight(838);
		bgParam.height = scaleHeight(388);
		
	
		ImageView msgTxtImage = (ImageView) infoDialog2.findViewById(R.id.title);
		FrameLayout.LayoutParams msgTxtImageParam = (FrameLayout.LayoutParams) msgTxtImage.getLayoutParams();
		msgTxtImageParam.width = scaler.scaleIntByHeight(449);
		msgTxtImageParam.height = scaleHeight(218);
		msgTxtImageParam.topMargin = scaleHeight(-40);
		
		ImageView close = (ImageView) infoDialog2.findViewById(R.id.close);
		FrameLayout.LayoutParams closeParam = (FrameLayout.LayoutParams) close.getLayoutParams();
		// The close button is sized directly from the 720-pixel reference height, with
		// multiplication done before integer division. For example, with displayHeightRef at 1080,
		// the width is 1080*77/720 = 115 and the top margin is 1080*-10/720 = -15.
		closeParam.width = GameHelper.displayHeightRef * 77/720;
		closeParam.height = GameHelper.displayHeightRef * 81/720;
		closeParam.topMargin = GameHelper.displayHeightRef * -10/720;

		
		View centerLin = infoDialog2.findViewById(R.id.center_linear);
		FrameLayout.LayoutParams centerLinParam = (FrameLayout.LayoutParams) centerLin.getLayoutParams();
		// The button and message column starts 180 scaled units down, so it sits below the title
		// image, which is 218 units tall and pulled up by 40.
		centerLinParam.topMargin = scaleHeight(180);
		
		
		ImageView msgTxt = (ImageView) infoDialog2.findViewById(R.id.msg_txt);
		LinearLayout.LayoutParams msgTxtParam = (LinearLayout.LayoutParams) msgTxt.getLayoutParams();
		msgTxtParam.width = scaler.scaleIntByHeight(386);
		msgTxtParam.height = scaleHeight(81);
		
		View buttonsLin = infoDialog2.findViewById(R.id.button_linear);
		LinearLayout.LayoutParams buttonsLinParam = (LinearLayout.LayoutParams) buttonsLin.getLayoutParams();
		buttonsLinParam.topMargin=GameHelper.displayHeightRef * 10/720;
		
		TextView yes = (TextView) infoDialog2.findViewById(R.id.yes);
		LinearLayout.LayoutParams yesParam = (LinearLayout.LayoutParams) yes.getLayoutParams();
		yesParam.width = scaler.scaleIntByHeight(226);
		yesParam.height = scaleHeight(75);
		// Bottom padding is scaled by width, not height, to lift the label inside the button art.
		yes.setPadding(0, 0, 0,scaler.scaleIntByW(10));
		yes.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(32f));
		yes.setTypeface(AppFonts.textFont);		
		
		TextView no = (TextView) infoDialog2.findViewById(R.id.no);
		LinearLayout.LayoutParams noParam = (LinearLayout.LayoutParams) no.getLayoutParams();
		noParam.width = scaler.scaleIntByHeight(226);
		noParam.height = scaleHeight(75);
		noParam.leftMargin=scaler.scaleIntByHeight(10);
		no.setPadding(0, 0, 0,scaler.scaleIntByW(10));
		no.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(32f));
		no.setTypeface(AppFonts.textFont);
		// When showUpdate is true, only the yes button shows, so the single choice is to act on
		// the prompt. Otherwise the no button is also offered, 10 scaled units to its right.
		no.setVisibility(showUpdate?View.GONE:View.VISIBLE);
		yes.setOnClickListener(view -> onRateClick(view));
		no.setOnClickListener(view -> onPopupDismiss(view));
		infoDialog2.show();
	}
	
}
