/*
 * Builds and shows a full-screen reward-progress dialog from a JSON response, and runs the
 * countdown shown both in that dialog and on the dashboard. showRewardDialog inflates the layout,
 * scales every view through the GameHelper scaler, and fills the progress bar and reward slot from
 * the JSON. It then hands the stored remaining time to startTimer. startTimer shares its
 * label-writing with the dashboard's bonusLabel and this dialog's goldText, so it can run before
 * or after the dialog exists. Only one CountDownTimer lives at a time, because each call cancels
 * the previous one.
 */
package com.drarirel.mindi.activity;
import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.ClickLogger;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.GradientItemDecoration;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.ProgressLoader;
import com.drarirel.mindi.util.ShakeAnimation;
import app.socket.EventSender;
import org.json.JSONException;
import org.json.JSONObject;
import app.adapter.MasterAdapter;

/**
 * Holds dialog references and view handles that stay in fields after showRewardDialog returns, so
 * the countdown and click handlers can reach them; activity, dashboard, scaler and loader must be
 * set before any method here runs.
 */
public class DashboardHelper {
    private final String tag;
    public static Dialog sharedDialog;
    Activity activity;
    Dashboard dashboard;
    ClickLogger controller;
    GameHelper scaler;
    ProgressLoader loader;
    public Dialog
            resultDialog, chipsDialog, infoDialog, confirmDialog,
            infoDialog2, feedbackDialog, adDialog, alertDialog;

    public int selectedIndex;
    public int pendingCount;
    long lastClickTime2;
    ImageView chestImage, arrowImage, lottolandIcon, bonusIcon, coinIcon;
    FrameLayout bonusFrame,boosterLayout;
    TextView titleText, titleView, claimRewardButton,infoText,timerText,statusText;
    String gameName;
    /**
     * Must be allocated before showRewardDialog with at least two elements, because the reward
     * type switch always writes slot index 1.
     */
    ImageView[] arrowImages2;
    SeekBar progressBar,progressBar2;
    TextView amountLabel,bonusLabel;
    TextView claimButton;
    /**
     * Event-timer label inside the reward dialog; it stays null until showRewardDialog has run,
     * which is why startTimer checks it before every write.
     */
    TextView goldText;
    TextView dashboardTimerText;
    LinearLayout buttonLayout;
    ImageView backgroundImage;
    TextView[] boxButtons;
    /**
     * At most one live countdown: startTimer cancels this before choosing a branch, so an old
     * timer never keeps overwriting the labels.
     */
    CountDownTimer countDownTimer2;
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
        chipsDialog.requestWindowFeature(1);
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
        k_2 snapHelper = new k_2();
        snapHelper.b(recycleSpades);
        // The info button reveals infoLayout, and a tap anywhere on infoLayout hides it again, so
        // the panel toggles without a separate close control.
        imgInfo.setOnClickListener(v -> showLayout(infoLayout, v));
        feedback.setOnClickListener(v -> onMindiMasterClick(v));
        imgClose.setOnClickListener(v -> onInfoClose(v));
        infoLayout.setOnClickListener(v -> hideSideLayout(infoLayout, v));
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
        // Stored so a later showRewardDialog can restart the display from the same value.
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
            // For 90000 s: days=1 and remainingSeconds=3600, and the label reads "2D " followed by
            // formatDurationHours(3600). Exactly 86400 is not above the limit and falls to the
            // hours branch.
            long days = timeSeconds / 86400;
            long remainingSeconds = timeSeconds % 86400;
            // The expression is evaluated left to right, so days + 1 is added as a number before
            // "D " is appended: days=1 yields "2D ", not "11D ".
            dashboard.bonusLabel.setText(days + 1 + "D " + GameHelper.formatDurationHours(remainingSeconds));
            // goldText is null when startTimer runs before the reward dialog was ever built, so
            // only the dashboard label is written then.
            if (goldText != null)
                goldText.setText(days + 1 + "D " + GameHelper.formatDurationHours(remainingSeconds));
            return;
        } else if (timeSeconds > 3600) {
            // formatDurationHm is given milliseconds, hence the conversion; 7200 s is passed as
            // 7200000. This label is static and never refreshes until startTimer is called again.
            dashboard.bonusLabel.setText(GameHelper.formatDurationHm(timeSeconds * 1000));
            if (goldText != null)
                goldText.setText(GameHelper.formatDurationHm(timeSeconds * 1000));
            return;
        }

        // Reached only for 1 to 3600 seconds, since exactly 3600 is not above the hour limit. It
        // ticks once per second over timeSeconds*1000 ms and the instance is kept so the next call
        // can cancel it.
        countDownTimer2 = new CountDownTimer(timeSeconds * 1000, 1000) {
            public void onTick(long columnMillis) {
                // columnMillis is the time left until finish, so both labels show a shrinking
                // value; goldText is checked on every tick because the dialog may be built after
                // the timer starts.
                dashboard.bonusLabel.setText(formatDuration(columnMillis));
                if (goldText != null) goldText.setText(formatDuration(columnMillis));
            }
            // Nothing happens at the end, so the labels keep the last tick's text and the overlay
            // keeps shaking.
            public void onFinish() {
            }
        }.start();
    }

}
