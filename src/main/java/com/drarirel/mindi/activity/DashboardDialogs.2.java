/*
 * Builds and shows a full-screen reward dialog in which a grid of closed cards sits behind
 * curtains, with a play button, a reward overlay, an info panel and a mini-game shortcut.
 * showHouseOfLuck inflates the layout, sizes nearly every view through the scaler and scaleHeight,
 * fetches repeated views by numbered resource ids, and wires their clicks to handler methods,
 * passing the views each handler needs. The dialogs, view references and the round counters are
 * held in fields, so the handlers work on the same views and state that this method sets up.
 * curtainImages and cardImages must already be allocated before the method runs, and the counters
 * are reset only once the dialog is on screen.
 */
package com.drarirel.mindi.activity;
import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

/**
 * Holds the dialogs and view references for the dashboard pop-ups, plus the counters and flags
 * that the click handlers read and update while a dialog is open.
 */
public class DashboardDialogs {
    private final String tag;
    Activity activity;
    GameHelper scaler;
    /**
     * Public dialog handles, so callers can check whether they are showing or dismiss them.
     */
    public Dialog confirmDialog4, bonusDialog3, infoDialog2;
    /**
     * Static, so a single animation dialog is shared by every instance rather than each instance
     * having its own.
     */
    public static Dialog animationDialog;
    public static Dialog popupDialog;
    public Dialog dashboardDialog;
    public Dialog confirmDialog;
    TextView statusText, levelLabel, coinsText, infoText, hintText, playAgainText;
    LinearLayout buttonLayout2;
    ImageView backgroundImage, chestImage, avatarImage2, confettiView;
    SeekBar progressBar2;
    /**
     * Never allocated in showHouseOfLuck, so it must be created before that call with at least
     * curtainImages.length slots, because the curtain loop fills it by the same index.
     */
    ImageView[] cardImages;
    /**
     * Sets how many times the curtain loop runs, so it has to be allocated before showHouseOfLuck
     * is called.
     */
    ImageView[] curtainImages;
    ImageView[] cardBackImages;
    ImageView[] cardIcons;
    TextView[] cardAmounts;
    /**
     * Reallocated with nine slots on every showHouseOfLuck, so a newly built dialog never holds
     * views from an earlier one.
     */
    FrameLayout[] cardFrames;
    /**
     * When true, the play button hides its coin icon and cost text, and its label changes from
     * "Play Now" to "Play for free".
     */
    public boolean freePlay;
    public boolean isActive;
    /**
     * Set to -1 each time the dialog is built, before any card can be tapped.
     */
    public int pendingCount;
    /**
     * Reset to 0 on each build, together with pendingCount and enabled.
     */
    public int currentIndex;
    /**
     * Set to true only after the dialog is shown and every listener is attached.
     */
    public boolean enabled;
    public int selectedIndex;
    /**
     * Static, so every instance uses the same delay value.
     */
    static long animDelay = 100;
    long lastClickTime2;


    /**
     * Builds the dialog, sizes every view, hooks up every click, shows the dialog and then resets
     * the round counters. If dashboardDialog is already showing it returns at once, so a double
     * tap cannot stack a second copy on top of the first.
     */
    public void showHouseOfLuck() {
        if (dashboardDialog != null && dashboardDialog.isShowing()) {
            return;
        }
        // Set only after the showing check, so the flag changes only when a new dialog is actually
        // being built.
        GameHelper.isTableJoined = true;
        dashboardDialog = new Dialog(activity, R.style.DailogTheme);
        dashboardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dashboardDialog.setContentView(R.layout.house_of_luck);
        // Back presses and taps outside do not close the dialog, so it can only be left through
        // the click handlers wired below.
        dashboardDialog.setCancelable(false);
        // Set before show(), so the entry animation uses this style.
        dashboardDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // Each LayoutParams object is changed in place, before the dialog is shown. The first
        // layout pass therefore picks up the new sizes without a requestLayout call. The cast must
        // match the parent's layout type in house_of_luck, otherwise a ClassCastException is
        // thrown.
        FrameLayout.LayoutParams params55 = (FrameLayout.LayoutParams) dashboardDialog.findViewById(R.id.background).getLayoutParams();
        params55.width = scaler.scaleIntByHeight(876);
        params55.height = scaleHeight(576);
        FrameLayout.LayoutParams params563 = (FrameLayout.LayoutParams) dashboardDialog.findViewById(R.id.txt).getLayoutParams();
        params563.width = scaler.scaleIntByHeight(346);
        params563.height = scaleHeight(44);
        params563.topMargin = scaleHeight(20);
        ImageView close = dashboardDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams params564 = (FrameLayout.LayoutParams) close.getLayoutParams();
        // Chained assignment makes the close button square, with both sides taken from the same
        // scaleHeight value.
        params564.width = params564.height = scaleHeight(68);
        params564.rightMargin = scaler.scaleIntByHeight(20);
        ImageView info = dashboardDialog.findViewById(R.id.info);
        FrameLayout.LayoutParams params565 = (FrameLayout.LayoutParams) info.getLayoutParams();
        params565.width = params565.height = scaleHeight(68);
        params565.leftMargin = scaler.scaleIntByHeight(20);
        params565.topMargin = scaleHeight(10);
        ImageView feedback = dashboardDialog.findViewById(R.id.feedback);
        FrameLayout.LayoutParams params566 = (FrameLayout.LayoutParams) feedback.getLayoutParams();
        params566.width = params566.height = scaleHeight(68);
        params566.topMargin = scaleHeight(10);
        params566.leftMargin = scaler.scaleIntByHeight(100);
        FrameLayout.LayoutParams params567 = (FrameLayout.LayoutParams) dashboardDialog.findViewById(R.id.house_stone_rel).getLayoutParams();
        params567.width = scaler.scaleIntByHeight(110);
        params567.height = scaleHeight(40);
        params567.rightMargin = scaler.scaleIntByHeight(6);
        params567.topMargin = scaleHeight(100);
        FrameLayout.LayoutParams params568 = (FrameLayout.LayoutParams) dashboardDialog.findViewById(R.id.ic_house_of_luck).getLayoutParams();
        params568.width = scaleHeight(34);
        params568.height = scaleHeight(38);
        params568.leftMargin = scaler.scaleIntByHeight(-10);
        // Kept in a field so the handlers can refresh the balance shown after play.
        hintText = (TextView) dashboardDialog.findViewById(R.id.house_point);
        FrameLayout.LayoutParams params569 = (FrameLayout.LayoutParams) hintText.getLayoutParams();
        params569.width = scaleHeight(86);
        params569.height = scaleHeight(30);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26.0F));
        hintText.setTypeface(AppFonts.primaryFont);
        // Shows the getLeaf value in the short form produced by formatCompact.
        hintText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getLeaf()));
        FrameLayout.LayoutParams params570 = (FrameLayout.LayoutParams) dashboardDialog.findViewById(R.id.bg_center).getLayoutParams();
        params570.width = scaler.scaleIntByHeight(834);
        params570.height = scaleHeight(413);
        // Curtains and their closed halves are looked up by numbered ids
        for (int i14 = 0; i14 < curtainImages.length; i14++) {
            // For index i the ids looked up are "c(i+1)" and "c_close(i+1)", so i14 = 0 gives c1
            // and c_close1. If a name has no matching id, getIdentifier returns 0, findViewById
            // finds nothing, and the getLayoutParams call that follows throws.
            curtainImages[i14] = (ImageView) dashboardDialog.findViewById(activity.getResources().getIdentifier("c" + (i14 + 1), "id", activity.getPackageName()));
            RelativeLayout.LayoutParams params571 = (RelativeLayout.LayoutParams) curtainImages[i14].getLayoutParams();
            params571.width = scaler.scaleIntByHeight(422);
            params571.height = scaleHeight(410);
            cardImages[i14] = (ImageView) dashboardDialog.findViewById(activity.getResources().getIdentifier("c_close" + (i14 + 1), "id", activity.getPackageName()));
            RelativeLayout.LayoutParams params572 = (RelativeLayout.LayoutParams) cardImages[i14].getLayoutParams();
            params572.width = scaler.scaleIntByHeight(157);
            params572.height = scaleHeight(399);
            // Every curtain sends its clicks to onChestClicked, which gets the tapped view so it
            // can tell which curtain was hit.
            curtainImages[i14].setOnClickListener(v -> onChestClicked(v));
        }
        cardFrames = new FrameLayout[9];
        cardBackImages = new ImageView[9];
        cardIcons = new ImageView[9];
        cardAmounts = new TextView[9];
        for (int i14 = 0; i14 < cardFrames.length; i14++) {
            // Frames are fetched as frm1 through frm9 and start invisible. The handlers must make
            // them visible before they can be seen or tapped.
            cardFrames[i14] = (FrameLayout) dashboardDialog.findViewById(activity.getResources().getIdentifier("frm" + (i14 + 1), "id", activity.getPackageName()));
            cardFrames[i14].setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams params5010 = (LinearLayout.LayoutParams) cardFrames[i14].getLayoutParams();
            params5010.width = scaler.scaleIntByHeight(103);
            params5010.height = scaleHeight(99);
            params5010.topMargin = scaleHeight(10);
            // Indexes 0, 3 and 6 begin a row of three, so they get no left margin and the cards
            // form a 3x3 grid. For example, i14 = 4 (frm5) is the middle of the second row and
            // gets the 48-unit gap, while i14 = 3 (frm4) sits flush left.
            if (i14 != 0 && i14 != 3 && i14 != 6)
                params5010.leftMargin = scaler.scaleIntByHeight(48);
            // glow_img, reward_img and reward_txt with suffix i+1 are the layers inside frame i.
            // They are stored by the same index as cardFrames, so cardBackImages[i], cardIcons[i]
            // and cardAmounts[i] all belong to card i.
            cardBackImages[i14] = (ImageView) dashboardDialog.findViewById(activity.getResources().getIdentifier("glow_img" + (i14 + 1), "id", activity.getPackageName()));
            FrameLayout.LayoutParams params5011 = (FrameLayout.LayoutParams) cardBackImages[i14].getLayoutParams();
            params5011.width = params5011.height = scaleHeight(132);
            cardIcons[i14] = (ImageView) dashboardDialog.findViewById(activity.getResources().getIdentifier("reward_img" + (i14 + 1), "id", activity.getPackageName()));
            FrameLayout.LayoutParams params5012 = (FrameLayout.LayoutParams) cardIcons[i14].getLayoutParams();
            params5012.width = params5012.height = scaleHeight(60);
            cardAmounts[i14] = (TextView) dashboardDialog.findViewById(activity.getResources().getIdentifier("reward_txt" + (i14 + 1), "id", activity.getPackageName()));
            FrameLayout.LayoutParams params5013 = (FrameLayout.LayoutParams) cardAmounts[i14].getLayoutParams();
            params5013.bottomMargin = scaleHeight(8);
            cardAmounts[i14].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(21.0F));
            cardAmounts[i14].setTypeface(AppFonts.primaryFont);
            // There are only three tile_img strips, one for each row, so they are sized only on
            // the first three passes of the loop.
            if (i14 < 3) {
                FrameLayout.LayoutParams params5014 = (FrameLayout.LayoutParams) dashboardDialog.findViewById(activity.getResources().getIdentifier("tile_img" + (i14 + 1), "id", activity.getPackageName())).getLayoutParams();
                params5014.width = scaler.scaleIntByHeight(822);
                params5014.height = scaleHeight(40);
            }
            // Each card starts in the closed drawable with its glow, icon and amount hidden.
            // Opening a card is left to the click handler.
            cardFrames[i14].setBackgroundResource(R.drawable.treasure_close);
            cardBackImages[i14].setVisibility(View.INVISIBLE);
            cardIcons[i14].setVisibility(View.INVISIBLE);
            cardAmounts[i14].setVisibility(View.INVISIBLE);
        }
        FrameLayout.LayoutParams params5015 = (FrameLayout.LayoutParams) dashboardDialog.findViewById(R.id.girl).getLayoutParams();
        params5015.width = scaler.scaleIntByHeight(289);
        params5015.height = scaleHeight(415);
        params5015.leftMargin = scaler.scaleIntByHeight(-60);
        params5015.topMargin = scaleHeight(-4);
        FrameLayout.LayoutParams params5016 = (FrameLayout.LayoutParams) dashboardDialog.findViewById(R.id.play_now_frm).getLayoutParams();
        params5016.bottomMargin = scaleHeight(6);
        // The button container, its label and the cost text all call onSpinClicked, so a tap
        // anywhere on the button starts the same action.
        buttonLayout2 = dashboardDialog.findViewById(R.id.btn_play);
        FrameLayout.LayoutParams params5017 = (FrameLayout.LayoutParams) buttonLayout2.getLayoutParams();
        params5017.width = scaler.scaleIntByHeight(234);
        params5017.height = scaleHeight(76);
        playAgainText = dashboardDialog.findViewById(R.id.play_again_txt);
        // Set here and replaced just below in free-play mode, so the label always follows the
        // current freePlay value.
        playAgainText.setText("Play Now");
        playAgainText.setPadding(0, 0, 0, scaleHeight(6));
        playAgainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        playAgainText.setTypeface(AppFonts.primaryFont);
        confettiView = dashboardDialog.findViewById(R.id.ic_hos);
        LinearLayout.LayoutParams param5018 = (LinearLayout.LayoutParams) confettiView.getLayoutParams();
        param5018.width = scaler.scaleIntByHeight(34);
        param5018.height = scaleHeight(38);
        param5018.leftMargin = param5018.rightMargin = scaler.scaleIntByHeight(4);
        coinsText = dashboardDialog.findViewById(R.id.hous_value);
        coinsText.setPadding(0, 0, 0, scaleHeight(6));
        coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        coinsText.setTypeface(AppFonts.primaryFont);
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
        FrameLayout rewardFramelayout = dashboardDialog.findViewById(R.id.reward_frm);
        ImageView transimage = dashboardDialog.findViewById(R.id.transparent_img);
        FrameLayout rewardpetiFramelayout = dashboardDialog.findViewById(R.id.reward_peti_frm);
        FrameLayout.LayoutParams params5100 = (FrameLayout.LayoutParams) rewardpetiFramelayout.getLayoutParams();
        params5100.width = this.scaler.scaleIntByHeight(269);
        params5100.height = this.scaleHeight(258);
        ImageView rewardImgGlow = dashboardDialog.findViewById(R.id.reward_img_glow);
        FrameLayout.LayoutParams params5101 = (FrameLayout.LayoutParams) rewardImgGlow.getLayoutParams();
        params5101.width = params5101.height = this.scaleHeight(450);
        ImageView rewardImg = dashboardDialog.findViewById(R.id.reward_img);
        FrameLayout.LayoutParams params5102 = (FrameLayout.LayoutParams) rewardImg.getLayoutParams();
        params5102.width = params5102.height = this.scaleHeight(110);
        TextView rewardTxt = dashboardDialog.findViewById(R.id.reward_txt);
        FrameLayout.LayoutParams params5103 = (FrameLayout.LayoutParams) rewardTxt.getLayoutParams();
        params5103.bottomMargin = this.scaleHeight(26);
        rewardTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(36.0F));
        rewardTxt.setTypeface(AppFonts.primaryFont);
        TextView tapToContinue = dashboardDialog.findViewById(R.id.tap_to_continue);
        FrameLayout.LayoutParams params5104 = (FrameLayout.LayoutParams) tapToContinue.getLayoutParams();
        params5104.bottomMargin = this.scaleHeight(26);
        tapToContinue.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(36.0F));
        tapToContinue.setTypeface(AppFonts.primaryFont);
        FrameLayout infoFrameLayout = dashboardDialog.findViewById(R.id.info_frm);
        LinearLayout.LayoutParams params5105 = (LinearLayout.LayoutParams) dashboardDialog.findViewById(R.id.info_girl).getLayoutParams();
        params5105.width = this.scaler.scaleIntByHeight(289);
        params5105.height = this.scaleHeight(415);
        LinearLayout.LayoutParams params5106 = (LinearLayout.LayoutParams) dashboardDialog.findViewById(R.id.info_tooltip).getLayoutParams();
        params5106.width = this.scaler.scaleIntByHeight(672);
        params5106.height = this.scaleHeight(358);
        params5106.leftMargin = this.scaler.scaleIntByHeight(-80);
        RelativeLayout.LayoutParams params5107 = (RelativeLayout.LayoutParams) dashboardDialog.findViewById(R.id.data_lin).getLayoutParams();
        params5107.leftMargin = this.scaler.scaleIntByHeight(100);
        params5107.rightMargin = this.scaler.scaleIntByHeight(40);
        params5107.bottomMargin = this.scaleHeight(20);
        TextView txthow = dashboardDialog.findViewById(R.id.title_info);
        LinearLayout.LayoutParams params5108 = (LinearLayout.LayoutParams) txthow.getLayoutParams();
        params5108.topMargin = this.scaleHeight(10);
        txthow.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(24.0F));
        txthow.setTypeface(AppFonts.primaryFont);
        LinearLayout.LayoutParams iconhow = (LinearLayout.LayoutParams) dashboardDialog.findViewById(R.id.icon1).getLayoutParams();
        iconhow.width = this.scaler.scaleIntByHeight(140);
        iconhow.height = this.scaleHeight(108);
        // The three info lines are fetched as lin1 to lin3 and txt1 to txt3. Only the second line,
        // i15 == 1, gets a 20-unit left indent.
        TextView[] layoutTextViews = new TextView[3];
        for (int i15 = 0; i15 < layoutTextViews.length; i15++) {
            LinearLayout.LayoutParams params5109 = (LinearLayout.LayoutParams) dashboardDialog.findViewById(this.activity.getResources().getIdentifier("lin" + (i15 + 1), "id", this.activity.getPackageName())).getLayoutParams();
            params5109.leftMargin = this.scaler.scaleIntByHeight(i15 == 1 ? 20 : 0);
            layoutTextViews[i15] = dashboardDialog.findViewById(this.activity.getResources().getIdentifier("txt" + (i15 + 1), "id", this.activity.getPackageName()));
            LinearLayout.LayoutParams params51010 = (LinearLayout.LayoutParams) layoutTextViews[i15].getLayoutParams();
            params51010.topMargin = this.scaleHeight(8);
            layoutTextViews[i15].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(18.0F));
            layoutTextViews[i15].setTypeface(AppFonts.primaryFont);
        }
        LinearLayout.LayoutParams params51011 = (LinearLayout.LayoutParams) dashboardDialog.findViewById(R.id.arrow_info).getLayoutParams();
        params51011.width = this.scaler.scaleIntByHeight(57);
        params51011.height = this.scaleHeight(47);
        params51011.rightMargin = params51011.leftMargin = this.scaler.scaleIntByHeight(10);
        LinearLayout.LayoutParams params51012 = (LinearLayout.LayoutParams) dashboardDialog.findViewById(R.id.background_hol_point).getLayoutParams();
        params51012.width = this.scaler.scaleIntByHeight(104);
        params51012.height = this.scaleHeight(40);
        FrameLayout.LayoutParams params51013 = (FrameLayout.LayoutParams) dashboardDialog.findViewById(R.id.hol_ic).getLayoutParams();
        params51013.width = this.scaleHeight(32);
        params51013.height = this.scaleHeight(34);
        params51013.leftMargin = this.scaler.scaleIntByHeight(4);
        TextView holPointTxt = dashboardDialog.findViewById(R.id.hol_point_txt);
        FrameLayout.LayoutParams params51014 = (FrameLayout.LayoutParams) holPointTxt.getLayoutParams();
        params51014.leftMargin = this.scaler.scaleIntByHeight(8);
        holPointTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(20.0F));
        holPointTxt.setTypeface(AppFonts.primaryFont);
        LinearLayout.LayoutParams params51015 = (LinearLayout.LayoutParams) dashboardDialog.findViewById(R.id.stand_minigame).getLayoutParams();
        params51015.width = this.scaler.scaleIntByHeight(142);
        params51015.height = this.scaleHeight(204);
        TextView collectBtn = dashboardDialog.findViewById(R.id.collect_btn);
        RelativeLayout.LayoutParams params51016 = (RelativeLayout.LayoutParams) collectBtn.getLayoutParams();
        params51016.width = this.scaler.scaleIntByHeight(106);
        params51016.height = this.scaleHeight(50);
        collectBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(14.0F));
        collectBtn.setTypeface(AppFonts.primaryFont);
        RelativeLayout.LayoutParams params51017 = (RelativeLayout.LayoutParams) dashboardDialog.findViewById(R.id.pink_rel).getLayoutParams();
        params51017.width = this.scaler.scaleIntByHeight(100);
        params51017.height = this.scaleHeight(154);
        params51017.topMargin = this.scaleHeight(8);
        // Seven rows of the info prize table, each with a left light, a right light and a value
        // label. The arrays are locals handed to scheduleReveal when info is tapped.
        ImageView[] arrayOfRowImageViews1 = new ImageView[7];
        ImageView[] arrayOfRowImageViews2 = new ImageView[7];
        TextView[] arrayOfRowValueTexts = new TextView[7];
        for (int i16 = 0; i16 < arrayOfRowImageViews1.length; i16++) {
            LinearLayout.LayoutParams params51018 = (LinearLayout.LayoutParams) dashboardDialog.findViewById(this.activity.getResources().getIdentifier("row" + (i16 + 1), "id", this.activity.getPackageName())).getLayoutParams();
            // The first row gets a larger top margin (12) than the rows below it (4), which leaves
            // a gap under the table header.
            params51018.topMargin = this.scaleHeight(i16 == 0 ? 12 : 4);
            arrayOfRowImageViews1[i16] = (ImageView) dashboardDialog.findViewById(this.activity.getResources().getIdentifier("light_l" + (i16 + 1), "id", this.activity.getPackageName()));
            FrameLayout.LayoutParams params51019 = (FrameLayout.LayoutParams) arrayOfRowImageViews1[i16].getLayoutParams();
            params51019.width = params51019.height = this.scaleHeight(10);
            arrayOfRowImageViews2[i16] = (ImageView) dashboardDialog.findViewById(this.activity.getResources().getIdentifier("light_r" + (i16 + 1), "id", this.activity.getPackageName()));
            FrameLayout.LayoutParams params510110 = (FrameLayout.LayoutParams) arrayOfRowImageViews2[i16].getLayoutParams();
            params510110.width = params510110.height = this.scaleHeight(10);
            arrayOfRowValueTexts[i16] = (TextView) dashboardDialog.findViewById(this.activity.getResources().getIdentifier("won_value" + (i16 + 1), "id", this.activity.getPackageName()));
            FrameLayout.LayoutParams params510111 = (FrameLayout.LayoutParams) arrayOfRowValueTexts[i16].getLayoutParams();
            params510111.width = this.scaler.scaleIntByHeight(64);
            params510111.height = this.scaleHeight(15);
            arrayOfRowValueTexts[i16].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(10.0F));
            arrayOfRowValueTexts[i16].setTypeface(AppFonts.primaryFont);
            // All lights and value labels start in the unselected drawables. Highlighting a row is
            // left to the info handler.
            arrayOfRowImageViews1[i16].setBackgroundResource(R.drawable.light_unselect);
            arrayOfRowImageViews2[i16].setBackgroundResource(R.drawable.light_unselect);
            arrayOfRowValueTexts[i16].setBackgroundResource(R.drawable.bg_unselect);
            // Values count down by row: i16 = 0 gives 8000 - 1000 = 7000, and i16 = 6 gives 8000 -
            // 7000 = 1000. The table therefore reads 7000 at the top down to 1000 at the bottom,
            // each in formatCompact form.
            arrayOfRowValueTexts[i16].setText(PrefrenceManager.formatCompact(8000 - (i16 + 1) * 1000));
        }
        ImageView transCollect = dashboardDialog.findViewById(R.id.trans);
        RelativeLayout.LayoutParams params51019 = (RelativeLayout.LayoutParams) transCollect.getLayoutParams();
        params51019.width = this.scaler.scaleIntByHeight(138);
        params51019.height = this.scaleHeight(200);
        ImageView shadowcollect = dashboardDialog.findViewById(R.id.shadow);
        RelativeLayout.LayoutParams params51020 = (RelativeLayout.LayoutParams) shadowcollect.getLayoutParams();
        params51020.width = this.scaler.scaleIntByHeight(67);
        params51020.height = this.scaleHeight(80);
        params51020.topMargin = this.scaleHeight(10);
        params51020.leftMargin = this.scaler.scaleIntByHeight(16);
        ImageView info_glow = dashboardDialog.findViewById(R.id.glow_info);
        FrameLayout.LayoutParams params51021 = (FrameLayout.LayoutParams) info_glow.getLayoutParams();
        params51021.width = params51021.height = this.scaleHeight(125);
        ImageView hol_ic = dashboardDialog.findViewById(R.id.icon_hol);
        FrameLayout.LayoutParams params51022 = (FrameLayout.LayoutParams) hol_ic.getLayoutParams();
        params51022.width = this.scaleHeight(34);
        params51022.height = this.scaleHeight(38);
        TextView hol_txt = dashboardDialog.findViewById(R.id.hol_txt);
        FrameLayout.LayoutParams params51023 = (FrameLayout.LayoutParams) hol_txt.getLayoutParams();
        params51023.bottomMargin = this.scaleHeight(8);
        hol_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleByDisplayX(20.0F));
        hol_txt.setTypeface(AppFonts.primaryFont);
        FrameLayout miniGameFrm = dashboardDialog.findViewById(R.id.mini_game_play_frm);
        RelativeLayout.LayoutParams params51024 = (RelativeLayout.LayoutParams) miniGameFrm.getLayoutParams();
        params51024.rightMargin = this.scaler.scaleIntByHeight(10);
        TextView mini_game_bnt = dashboardDialog.findViewById(R.id.mini_game_btn);
        FrameLayout.LayoutParams params51025 = (FrameLayout.LayoutParams) mini_game_bnt.getLayoutParams();
        params51025.width = this.scaler.scaleIntByHeight(148);
        params51025.height = this.scaleHeight(62);
        params51025.rightMargin = this.scaler.scaleIntByHeight(10);
        params51025.bottomMargin = this.scaleHeight(20);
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
        dashboardDialog.show();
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

}
