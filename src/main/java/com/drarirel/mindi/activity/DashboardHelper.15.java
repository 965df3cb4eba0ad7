/*
 * Builds and shows three full-screen dashboard popups: a promo banner, a star rating prompt and a
 * scratch card reward. Each follows the same pattern: check Dashboard state and the other dialog
 * fields, return early if another popup has priority, then create a new non-cancelable Dialog and
 * resize its child views from fixed design pixel values through scaleHeight and the GameHelper
 * scaler. The dialogs are kept in fields so later calls can test isShowing() or dismiss them;
 * showPromoDialog, for example, closes a showing gameDialog. The rating and scratch card paths
 * also write the static GameHelper flags isTableJoined and isTimerRunning.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarirel.mindi.model.BootModel;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.ScratchCardView;

import java.io.File;
import java.util.Random;
import app.socket.EventSender;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the dialog instances and the views their click handlers still need after the build methods
 * return, such as statusText, scratchCardView and the static titleText2 and iconImage.
 */
public class DashboardHelper {

    /**
     * Static, so there is one promo dialog across every DashboardHelper instance; a promo opened
     * through one helper blocks or is replaced by a promo call on another.
     */
    public static Dialog sharedDialog;
    static MagicTextView titleText2;
    static ImageView iconImage;
    static FrameLayout frameOverlay;
    static ScaleAnimation pulseAnimation;
    /**
     * Starts at 100, but showScratchCardDialog overwrites it with the reward chosen from
     * GameHelper.sessionList, which is also the chip amount shown on the card.
     */
    static long animDelay = 100L;
    public static Dialog bonusDialog3;

    TextView infoText, levelText;
    ImageView backgroundImage;
    public Dialog pendingDialog, infoDialog;
    LinearLayout actionRow;
    BootModel bootModel;
    public int selectedIndex;
    public Dialog infoDialog2;
    LinearLayout contentLinear;
    public Dialog confirmDialog, bonusDialog, confirmDialog4;
    TextView progressText, dashboardTimerText;
    public Dialog animDialog;
    ImageView bonusImage;
    public Dialog gameDialog;
    FrameLayout[] cardFrames;
    LinearLayout activateStoneLayout;
    TextView statusText, feedbackText;
    TextView[] cardAmounts;
    public Dialog dealDialogAlt;
    ScratchCardView scratchCardView;
    ImageView lightImage;

    private final String tag;

    public int pendingCount;
    TextView[] choiceTexts;
    public boolean isActive;
    ImageView[] badgeImages;
    long lastClickTime2;
    GameHelper scaler;
    LoadingDialog loader;
    Activity activity;
    Dashboard dashboard;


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
        if (gameDialog != null && gameDialog.isShowing())
            gameDialog.dismiss();

        // Only a "ComboPack" promo replaces a promo that is already showing; any other type
        // returns and leaves the current banner in place.
        if (sharedDialog != null && sharedDialog.isShowing()) {
            if (promotype.equals("ComboPack"))
                sharedDialog.dismiss();
            else {
                DebugLog.log(">>DashbordDialog  Return from 3");
                return;
            }
        }

        if (dashboard.boardLayout.getVisibility() == View.VISIBLE)
            return;
        sharedDialog = new Dialog(activity, com.drarirel.mindi.R.style.DailogTheme);
        sharedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sharedDialog.setContentView(com.drarirel.mindi.R.layout.promo_dialog);
        // Not cancelable, so the back key and outside taps do not close it; the close button's
        // listener is the exit path.
        sharedDialog.setCancelable(false);
        sharedDialog.getWindow().getAttributes().windowAnimations = com.drarirel.mindi.R.style.PauseDialogAnimation;

        ImageView promoImage = sharedDialog.findViewById(com.drarirel.mindi.R.id.prmo_img);
        ImageView close = sharedDialog.findViewById(com.drarirel.mindi.R.id.close_btn);
        FrameLayout.LayoutParams close_para = (FrameLayout.LayoutParams) close.getLayoutParams();
        // Width and height both come from scaleHeight, so the button keeps its 86x90 proportion
        // whatever the screen's aspect ratio.
        close_para.width = scaleHeight(86);
        close_para.height = scaleHeight(90);
        close_para.topMargin = scaleHeight(10);
        close_para.rightMargin = scaler.scaleWidth(10);

        LinearLayout discription = sharedDialog.findViewById(com.drarirel.mindi.R.id.discription);
        FrameLayout.LayoutParams rewardcounter_para = (FrameLayout.LayoutParams) discription.getLayoutParams();
        rewardcounter_para.rightMargin = rewardcounter_para.leftMargin = scaler.scaleWidth(160);
        rewardcounter_para.bottomMargin = scaleHeight(70);

        TextView offer_name = sharedDialog.findViewById(com.drarirel.mindi.R.id.offer_name);
        offer_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(40));
        offer_name.setTypeface(AppFonts.typeface);

        TextView discription_txt = sharedDialog.findViewById(com.drarirel.mindi.R.id.discription_txt);
        discription_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(22));
        discription_txt.setTypeface(AppFonts.typeface);

        SeekBar seekBar = sharedDialog.findViewById(com.drarirel.mindi.R.id.seekBar);
        LinearLayout.LayoutParams seek_para = (LinearLayout.LayoutParams) seekBar.getLayoutParams();
        seek_para.weight = scaler.scaleWidth(494);
        seek_para.height = scaleHeight(22);
        seek_para.topMargin = scaleHeight(10);


        TextView complete_txt = sharedDialog.findViewById(com.drarirel.mindi.R.id.complete_txt);
        complete_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(22));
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
                    Glide.with(activity.getApplicationContext()).load(bannerURL).a(new l2.f_2().f(v1.j_2.b)).a(new l2.f_2().a0(true)).S(com.drarirel.mindi.R.drawable.promo_placeholder).into(promoImage);
                }
            } else {
                Glide.with(activity.getApplicationContext()).load(bannerURL).a(new l2.f_2().f(v1.j_2.b)).a(new l2.f_2().a0(true)).S(com.drarirel.mindi.R.drawable.promo_placeholder).into(promoImage);
            }
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "Banner dowbload nathi thayu", e);
            DebugLog.log(">>DashbordDialog  ERROR ==========================");
            Glide.with(activity.getApplicationContext()).load(bannerURL).a(new l2.f_2().f(v1.j_2.b)).a(new l2.f_2().a0(true)).S(com.drarirel.mindi.R.drawable.promo_placeholder).into(promoImage);
            e.printStackTrace();
        }

        // One handler serves every promo type; promotype tells onMenuAction which action a banner
        // tap triggers.
        promoImage.setOnClickListener(v -> onMenuAction(promotype, v));
        // show() comes last, after every layout parameter and listener has been set.
        sharedDialog.show();
    }


    /**
     * Builds the star rating dialog into gameDialog. The same field is what showPromoDialog checks
     * and dismisses.
     */
    public void showRateUsDialog() {

        DebugLog.log(">>DashbordDialog rateus popup called " + isActive);

        // The visible chest popup suppresses the rating prompt.
        if (dashboard.chestPopup.getVisibility() == View.VISIBLE)
            return;

        // The early return needs both conditions: the user is not logged in and gameDialog is
        // currently showing. In every other case a new dialog is built and assigned to gameDialog.
        if (!GameHelper.isLoggedIn && !(gameDialog == null || !gameDialog.isShowing()))
            return;
        // Set before the dialog is built. showScratchCardDialog sets the same flag.
        GameHelper.isTableJoined = true;

        gameDialog = new Dialog(activity, com.drarirel.mindi.R.style.DailogTheme);
        gameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gameDialog.setContentView(com.drarirel.mindi.R.layout.rateus_dialog);
        gameDialog.setCancelable(false);
        gameDialog.getWindow().getAttributes().windowAnimations = com.drarirel.mindi.R.style.PauseDialogAnimation;

        View mainParent = gameDialog.findViewById(com.drarirel.mindi.R.id.main_back);
        FrameLayout.LayoutParams main_para = (FrameLayout.LayoutParams) mainParent.getLayoutParams();
        main_para.width = scaler.scaleWidth(801);
        main_para.height = scaleHeight(451);


        ImageView title = gameDialog.findViewById(com.drarirel.mindi.R.id.title);
        FrameLayout.LayoutParams title_para = (FrameLayout.LayoutParams) title.getLayoutParams();
        title_para.topMargin = scaleHeight(20);
        title_para.width = scaler.scaleWidth(344);
        title_para.height = scaleHeight(73);

        ImageView close = gameDialog.findViewById(com.drarirel.mindi.R.id.close);
        FrameLayout.LayoutParams close_para = (FrameLayout.LayoutParams) close.getLayoutParams();
        close_para.width = scaleHeight(76);
        close_para.height = scaleHeight(76);
        close_para.topMargin = scaleHeight(-10);
        close_para.rightMargin = scaler.scaleWidth(-10);


        View centerLinear = gameDialog.findViewById(com.drarirel.mindi.R.id.center_linear);
        FrameLayout.LayoutParams linear_para = (FrameLayout.LayoutParams) centerLinear.getLayoutParams();
        linear_para.topMargin = scaleHeight(32);


        TextView titleMsg = gameDialog.findViewById(com.drarirel.mindi.R.id.title_msg);
        titleMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30));
        titleMsg.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams textrand_para = (LinearLayout.LayoutParams) titleMsg.getLayoutParams();
        textrand_para.topMargin = scaleHeight(10);


        View starLinear = gameDialog.findViewById(com.drarirel.mindi.R.id.star_linear);
        LinearLayout.LayoutParams starLinear_para = (LinearLayout.LayoutParams) starLinear.getLayoutParams();
        starLinear_para.topMargin = scaleHeight(40);

        // Star views are found by resource name, "star1" through "starN", where N is
        // badgeImages.length, so the array must already be allocated at a length that matches the
        // ids in rateus_dialog. A missing id makes getIdentifier return 0, findViewById return
        // null, and the layout-params call throw. For example, i = 2 looks up "star3" and gets a
        // 16-unit scaled left margin; only the first star has no margin.
        for (int i = 0; i < badgeImages.length; i++) {
            Resources resources = activity.getResources();
            badgeImages[i] = gameDialog.findViewById(resources.getIdentifier("star" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams emogi_para = (LinearLayout.LayoutParams) badgeImages[i].getLayoutParams();
            emogi_para.width = scaleHeight(116);
            emogi_para.height = scaleHeight(121);
            emogi_para.leftMargin = scaler.scaleWidth(i != 0 ? 16 : 0);
            // A final copy of the loop index lets each star's lambda pass its own position to
            // onStarSelected.
            final int index = i;
            badgeImages[i].setOnClickListener(v -> onStarSelected(index, v));
        }

        View buttonLinear = gameDialog.findViewById(com.drarirel.mindi.R.id.button_linear);
        LinearLayout.LayoutParams buttonLinear_para = (LinearLayout.LayoutParams) buttonLinear.getLayoutParams();
        buttonLinear_para.topMargin = scaleHeight(40);


        // Stored in a field rather than a local so the submit button stays reachable from the
        // handlers after this method returns.
        statusText = gameDialog.findViewById(com.drarirel.mindi.R.id.submit);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30));
        statusText.setTypeface(AppFonts.typeface);
        statusText.setPadding(0, 0, 0, scaleHeight(8));
        LinearLayout.LayoutParams button_para = (LinearLayout.LayoutParams) statusText.getLayoutParams();
        button_para.width = scaler.scaleWidth(193);
        button_para.height = scaleHeight(77);
        button_para.leftMargin = scaler.scaleWidth(20);


        feedbackText = gameDialog.findViewById(com.drarirel.mindi.R.id.feedback);
        feedbackText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30));
        feedbackText.setTypeface(AppFonts.typeface);
        feedbackText.setPadding(0, 0, 0, scaleHeight(8));
        LinearLayout.LayoutParams buttos_para = (LinearLayout.LayoutParams) feedbackText.getLayoutParams();
        buttos_para.width = scaler.scaleWidth(193);
        buttos_para.height = scaleHeight(77);


        // Submit starts disabled, so onRatingDone cannot fire until statusText is enabled again.
        statusText.setEnabled(false);
        statusText.setOnClickListener(this::onRatingDone);
        feedbackText.setOnClickListener(this::onCancelExit);
        close.setOnClickListener(this::onExitClicked);
        PrefrenceManager.showSafely(gameDialog);
    }

    /**
     * Builds the scratch card dialog. It picks a random chip reward, shows it under a scratch
     * layer, and pulses the watch-video button.
     */
    public void showScratchCardDialog() {
        // Guards against opening a second scratch card while one is already on screen.
        if (dealDialogAlt != null && dealDialogAlt.isShowing())
            return;

        // Clears the shared timer flag before the card appears.
        GameHelper.isTimerRunning = false;

        dealDialogAlt = new Dialog(activity, com.drarirel.mindi.R.style.DailogTheme);
        dealDialogAlt.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dealDialogAlt.setContentView(com.drarirel.mindi.R.layout.scratch_card);
        dealDialogAlt.setCancelable(false);
        dealDialogAlt.getWindow().getAttributes().windowAnimations = com.drarirel.mindi.R.style.PauseDialogAnimation;
        MagicTextView name = dealDialogAlt.findViewById(com.drarirel.mindi.R.id.title_txt);
        FrameLayout.LayoutParams name_para = (FrameLayout.LayoutParams) name.getLayoutParams();
        name_para.topMargin = scaleHeight(20);

        name.setPadding(scaler.scaleWidth(10), scaleHeight(10), scaler.scaleWidth(10), scaleHeight(10));
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(40));
        name.setTypeface(AppFonts.typeface);


        // Kept in a static field, as are titleText2, frameOverlay and pulseAnimation, so each new
        // scratch card overwrites the references left by the previous one.
        iconImage = dealDialogAlt.findViewById(com.drarirel.mindi.R.id.close);
        FrameLayout.LayoutParams icon_para = (FrameLayout.LayoutParams) iconImage.getLayoutParams();
        icon_para.width = icon_para.height = scaleHeight(41);
        icon_para.topMargin = icon_para.rightMargin = scaleHeight(10);

        View scratchFrame = dealDialogAlt.findViewById(com.drarirel.mindi.R.id.top_scratch);
        FrameLayout.LayoutParams frame_para = (FrameLayout.LayoutParams) scratchFrame.getLayoutParams();
        frame_para.width = frame_para.height = scaleHeight(426);

        LinearLayout scratchBackImage = dealDialogAlt.findViewById(com.drarirel.mindi.R.id.scratch_back);
        FrameLayout.LayoutParams back_para = (FrameLayout.LayoutParams) scratchBackImage.getLayoutParams();
        back_para.width = back_para.height = scaleHeight(330);

        ImageView congoTes = dealDialogAlt.findViewById(com.drarirel.mindi.R.id.congo_txt);
        LinearLayout.LayoutParams text_para = (LinearLayout.LayoutParams) congoTes.getLayoutParams();
        text_para.width = scaleHeight(297);
        text_para.height = scaleHeight(52);

        View chipsLinear = dealDialogAlt.findViewById(com.drarirel.mindi.R.id.chips_linear);
        LinearLayout.LayoutParams linear_para = (LinearLayout.LayoutParams) chipsLinear.getLayoutParams();
        linear_para.topMargin = scaleHeight(30);

        View chipsIcon = dealDialogAlt.findViewById(com.drarirel.mindi.R.id.chips_icon);
        LinearLayout.LayoutParams chips_para = (LinearLayout.LayoutParams) chipsIcon.getLayoutParams();
        chips_para.width = chips_para.height = scaleHeight(84);

        MagicTextView chipsTxt = dealDialogAlt.findViewById(com.drarirel.mindi.R.id.earn_chips);
        LinearLayout.LayoutParams txt_para = (LinearLayout.LayoutParams) chipsTxt.getLayoutParams();
        txt_para.leftMargin = scaler.scaleWidth(10);

        chipsTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(60));
        chipsTxt.setTypeface(AppFonts.typeface);

        frameOverlay = dealDialogAlt.findViewById(com.drarirel.mindi.R.id.scratch_frm);
        // The scratch layer is created in code and added over scratch_frm. It starts disabled, so
        // the card cannot be scratched until scratchCardView is enabled again.
        scratchCardView = new ScratchCardView(true, activity);
        frameOverlay.addView(scratchCardView);
        scratchCardView.setEnabled(false);

        lightImage = dealDialogAlt.findViewById(com.drarirel.mindi.R.id.scratch_txt);
        FrameLayout.LayoutParams img_para = (FrameLayout.LayoutParams) lightImage.getLayoutParams();
        img_para.width = scaler.scaleWidth(271);
        img_para.height = scaleHeight(153);
        DebugLog.log(">>DashbordDialog  scratch ammount " + GameHelper.sessionList.toString());
        titleText2 = dealDialogAlt.findViewById(com.drarirel.mindi.R.id.btn3);

        FrameLayout.LayoutParams textview_para = (FrameLayout.LayoutParams) titleText2.getLayoutParams();
        textview_para.width = scaler.scaleWidth(228);
        textview_para.height = scaleHeight(77);
        textview_para.bottomMargin = scaleHeight(36);
        // The bottom padding uses scaler.scaleVertical, not the scaleHeight helper used elsewhere
        // in this method.
        titleText2.setPadding(0, 0, 0, scaler.scaleVertical(8));
        titleText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(32));
        titleText2.setTypeface(AppFonts.typeface);
        titleText2.setText(activity.getString(com.drarirel.mindi.R.string.watch_video));

        // sessionList must not be empty, because Random.nextInt(0) throws
        // IllegalArgumentException. Its elements must be Long values, or the cast below throws
        // ClassCastException. For example, a list of size 4 gives idx between 0 and 3, and that
        // entry becomes the amount shown.
        int idx = new Random().nextInt(GameHelper.sessionList.size());
        animDelay = (Long) GameHelper.sessionList.get(idx);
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
        dealDialogAlt.show();
    }

}
