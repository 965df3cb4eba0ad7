/*
 * Builds and shows the dashboard's modal dialogs: a win or loss result, a scrolling rules list and
 * a gold purchase summary, plus a countdown label and an installed-package check. Each show method
 * first returns if its own dialog field is still showing, then creates a new Dialog, inflates a
 * layout, resizes views with fixed numbers passed through scaler and scaleHeight, fills text and
 * shows it. The instance fields are shared state: activity supplies resources and ids, scaler
 * converts sizes, and controller and loader are notified around the purchase dialog. Views are
 * found by building id names at runtime, so the inflated layouts must define every numbered id the
 * loops ask for.
 */
package com.drarirel.mindi.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.AppLog;
import com.drarirel.mindi.util.ClickLogger;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.ProgressLoader;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Holds no Activity of its own: activity, scaler, controller, loader, ruleList and boxButtons must
 * all be set before any show method runs, or the first use throws a NullPointerException.
 */
public class DashboardHelper {

    /**
     * Static, so a single value is shared by every instance in the process.
     */
    public static Dialog sharedDialog;
    public Dialog exitDialog, confirmDialog, confirmDialog2,
            confirmDialog4, infoDialog2, spareDialog, cancelDialog, laboratoryDialog;
    private final String tag;
    public int selectedIndex;
    /**
     * Cleared and refilled each time the rules dialog opens, and the same list object is handed to
     * that dialog's adapter.
     */
    ArrayList<String> ruleList;
    LinearLayout buttonLayout2;
    SeekBar progressBar;
    /**
     * Only one timer is kept, so a new countdown always replaces the previous one, even one that
     * drives a different TextView.
     */
    CountDownTimer countDownTimer;
    TextView statusText, bonusLabel;
    ImageView backgroundImage, bannerImage;
    ImageView[] arrowImages2;
    static boolean canCollectReward = false;


    long lastClickTime2;
    /**
     * Refilled with the three result buttons on every win or loss dialog; it must already be
     * allocated with length of at most three, because the loop indexes fixed size-3 arrays by its
     * length.
     */
    TextView[] boxButtons;
    Activity activity;
    /**
     * Converts fixed layout numbers into pixel sizes; the result is applied with COMPLEX_UNIT_PX,
     * so text sizes are used as raw pixels.
     */
    GameHelper scaler;
    ClickLogger controller;
    ProgressLoader loader;
    TextView goldText;
    LinearLayout buttonLayout;
    static ImageView iconImage;

    /**
     * won is signed: a positive value selects the win texts, and zero or a negative value selects
     * the loss texts.
     */
    public void showWinLossDialog(long won) {
        // Returning while the previous result dialog is visible stops a second call from stacking
        // a duplicate window over it.
        if (confirmDialog2 != null && confirmDialog2.isShowing()) {
            return;
        }
        AppLog.log(">>DashbordDialog  winloos chips " + won);
        confirmDialog2 = new Dialog(activity, R.style.DailogTheme);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        confirmDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog2.setContentView(R.layout.win_loss);
        // Back presses and taps outside do nothing, so the close button and the box buttons are
        // the only exits.
        confirmDialog2.setCancelable(false);
        // requireNonNull fails fast here instead of letting a null window cause a
        // NullPointerException on the attributes chain.
        Objects.requireNonNull(confirmDialog2.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView mTitle = confirmDialog2.findViewById(R.id.invite_play_txt);

        // Each cast requires this view's parent in the layout to be the matching layout type;
        // otherwise a ClassCastException is thrown.
        FrameLayout.LayoutParams mTitleg = (FrameLayout.LayoutParams) mTitle.getLayoutParams();
        mTitleg.width = scaler.scaleWidth(846);
        mTitleg.height = scaleHeight(181);
        mTitle.setTypeface(AppFonts.typeface);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(46));
        mTitle.setPadding(0, scaleHeight(28), 0, 0);

        ImageView closeBtn = confirmDialog2.findViewById(R.id.close);

        FrameLayout.LayoutParams paramsss = (FrameLayout.LayoutParams) closeBtn.getLayoutParams();
        // Both sides of the close button come from scaleHeight, so its width and height scale by
        // the same factor and keep their proportion.
        paramsss.width = scaleHeight(88);
        paramsss.height = scaleHeight(92);
        paramsss.topMargin = scaleHeight(16);
        paramsss.rightMargin = scaler.scaleWidth(16);

        View half_lin = confirmDialog2.findViewById(R.id.center_lin);
        LinearLayout.LayoutParams half_linP = (LinearLayout.LayoutParams) half_lin.getLayoutParams();
        half_linP.topMargin = scaleHeight(-100);

        View chips_lin = confirmDialog2.findViewById(R.id.chips_linear);
        LinearLayout.LayoutParams chips_lp = (LinearLayout.LayoutParams) chips_lin.getLayoutParams();
        chips_lp.leftMargin = scaler.scaleWidth(16);

        TextView mWontxt = confirmDialog2.findViewById(R.id.won_txt);
        mWontxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(50));
        mWontxt.setTypeface(AppFonts.typeface);

        View mchipIcon = confirmDialog2.findViewById(R.id.chip_icon);

        LinearLayout.LayoutParams mchipIconG = (LinearLayout.LayoutParams) mchipIcon.getLayoutParams();
        mchipIconG.width = scaleHeight(57);
        mchipIconG.height = scaleHeight(60);
        mchipIconG.leftMargin = scaler.scaleWidth(10);
        mchipIconG.topMargin = scaleHeight(10);

        TextView mWinChips = confirmDialog2.findViewById(R.id.loss_chips);

        LinearLayout.LayoutParams mWinChipsG = (LinearLayout.LayoutParams) mWinChips.getLayoutParams();
        mWinChipsG.leftMargin = scaler.scaleWidth(10);

        mWinChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(50));
        mWinChips.setTypeface(AppFonts.typeface);

        // Fixed at three entries, matching the box1 to box3 ids that the layout is expected to
        // define.
        FrameLayout[] boxes = new FrameLayout[3];
        TextView[] texts = new TextView[3];
        ImageView[] images = new ImageView[3];

        // Bounded by boxButtons.length rather than 3, so a longer boxButtons array would overrun
        // these arrays.
        for (int i = 0; i < boxButtons.length; i++) {

            // getIdentifier builds names such as box1, title2 and btn3 at runtime; a missing id
            // yields 0, findViewById then returns null, and the next getLayoutParams call throws.
            boxes[i] = confirmDialog2.findViewById(activity.getResources().getIdentifier("box" + (i + 1), "id", activity.getPackageName()));
            texts[i] = confirmDialog2.findViewById(activity.getResources().getIdentifier("title" + (i + 1), "id", activity.getPackageName()));
            images[i] = confirmDialog2.findViewById(activity.getResources().getIdentifier("icon" + (i + 1), "id", activity.getPackageName()));
            boxButtons[i] = confirmDialog2.findViewById(activity.getResources().getIdentifier("btn" + (i + 1), "id", activity.getPackageName()));

            LinearLayout.LayoutParams boxG = (LinearLayout.LayoutParams) boxes[i].getLayoutParams();
            boxG.width = scaler.scaleWidth(316);
            boxG.height = scaleHeight(423);
            // Only index 2 gets a gap: boxes 0 and 1 get a left margin of 0 and box 2 gets
            // scaleWidth(30).
            boxG.leftMargin = i > 1 ? scaler.scaleWidth(30) : scaler.scaleWidth(0);

            FrameLayout.LayoutParams textsG = (FrameLayout.LayoutParams) texts[i].getLayoutParams();
            textsG.topMargin = scaleHeight(10);
            texts[i].setTypeface(AppFonts.typeface);
            texts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(35));

            FrameLayout.LayoutParams imagesG = (FrameLayout.LayoutParams) images[i].getLayoutParams();
            imagesG.width = scaleHeight(208);
            imagesG.height = scaleHeight(210);
            imagesG.bottomMargin = scaleHeight(16);

            FrameLayout.LayoutParams boxButtonsG = (FrameLayout.LayoutParams) boxButtons[i].getLayoutParams();
            boxButtonsG.width = scaler.scaleWidth(304);
            boxButtonsG.height = scaleHeight(66);
            boxButtonsG.bottomMargin = scaleHeight(16);
            boxButtons[i].setTypeface(AppFonts.typeface);
            boxButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(28));

            // The lambda needs an effectively final copy of the loop index, so each button passes
            // its own position 0, 1 or 2 to onCardSelected along with the clicked view.
            int finalI = i;
            boxButtons[i].setOnClickListener(v -> onCardSelected(finalI, v));
        }
        // The layout edits above are made before show(), so they take effect in the first layout
        // pass without an explicit requestLayout.
        closeBtn.setOnClickListener(this::onDismissGameDialog);

        // For example, won = -2500 takes the loss branch, and Math.abs below still shows the
        // formatted amount of 2500.
        if (won > 0) {
            mTitle.setText(activity.getString(R.string.you_win));
            mWontxt.setText(activity.getString(R.string.you_have_win));
        } else {
            mTitle.setText(activity.getString(R.string.you_loss));
            mWontxt.setText(activity.getString(R.string.you_have_loss));
        }
        mWinChips.setText(PrefrenceManager.formatCompact(Math.abs(won)));
        confirmDialog2.show();
    }

    /**
     * seconds picks one of three displays: a static day count, a static hours text, or a live
     * timer that ticks each second for one hour or less.
     */
    public void showCountdown(long seconds, TextView countdownTxt) {

        // While Dashboard.lastTapTime is 0 the method only logs; it neither cancels the running
        // timer nor touches the label.
        if (Dashboard.lastTapTime == 0) {
            AppLog.log(">>DashbordDialog Dashboard.GinMasterTimerSec :: ");
            return;
        }

        AppLog.log(">>DashbordDialog Dashboard.GinMasterTimerSec :: " + seconds);
        // Cancelling first stops an older timer from overwriting the label after a shorter
        // duration is shown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The test is strict, so exactly 86400 seconds falls through to the hours branch.
        if (seconds > 86400L) {

            long days = seconds / 86400;
            // Evaluated left to right, days + 1 adds as numbers before the string join; 90000
            // seconds gives 90000 / 86400 = 1, so the label reads "2 DAY".
            countdownTxt.setText(days + 1 + " DAY");
        } else if (seconds > 3600) {
            // No timer is started in this branch, so the label stays fixed until the method is
            // called again.
            long millis = seconds * 1000;
            countdownTxt.setText(GameHelper.formatDurationHm(millis));
        } else {
            // The interval is 1000 ms, so onTick refreshes the label about once per second with
            // the remaining milliseconds.
            countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
                public void onTick(long millisUntilFinished) {
                    countdownTxt.setText("" + formatDuration(millisUntilFinished));

                }

                // When the countdown ends the label is hidden rather than shown at zero, and the
                // later branches never make it visible again.
                public void onFinish() {
                    countdownTxt.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    /**
     * exitDialog is the field that holds this rules dialog, and its isShowing check keeps a second
     * copy from opening.
     */
    public void showGameRuleDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        // Clearing first keeps repeated openings from appending the eighteen rules again after the
        // ones already in the list.
        ruleList.clear();
        ruleList.add("Mindi is Team base card Game, It requires 4 players' means 2 teams (2 person in each team in 1 or 2 deck). The player who sit on your opposite side will become your partner.");
        ruleList.add("The game will be play with 1, 2 or 3 deck.");
        ruleList.add("In one deck there are 52 standard cards are use.");
        ruleList.add("In two deck there are 52 cards are used. 4 cards of 8 and 8 cards of 9, 10, J, Q, K & A.");
        ruleList.add("In three deck there are 78 cards are used. 6 cards of 8 and 12 cards of 9, 10, J, Q, K & A.");
        ruleList.add("There are two modes Hide and Katte.");
        ruleList.add("Hide Mode : Each players have deal 13 cards to play game. The winner of trump selection round will hide one card as Supreme color card.");
        ruleList.add("Everyone will play one card when their turn come.");
        ruleList.add("If there are two Ace (Or any other) in played trick then person who played last Ace will win that Hand.");
        ruleList.add("Everybody has follow the first throw card suit.");
        ruleList.add("If the player who have not that suit color card and supreme card is not declared, the player who hide the card he/she open the card and declared as a supreme suit.");
        ruleList.add("In Katte Mode HUKAM, Player have chance to decide her/his own choice supreme suit color.");
        ruleList.add("The person who called open supreme color card must have to play any supreme color card in that trick. Player can play any card in case of no supreme color card.");
        ruleList.add("Supreme color Card : You can use supreme color suit when you have no playing suit color. Supreme color cards have a more weighted card compare to all other cards. If 2 or more player throw supreme card in same trick than Highest supreme card will win the trick.");
        ruleList.add("If you have don't the playing suit and you have also don't the supreme color card than you can play with any card which you have to complete your turn.");
        ruleList.add("Mindi(10 Any Suits) is more priority card in the game. At the end of the game team with high number of mindi will win the game.");
        ruleList.add("MindiCoat : If Any team will get all the mindi in the game is called Mindi Coat. The winner team of mindi coat will give double chips and loser team have to pay penalty for no mindi.");
        ruleList.add("Play smartly, Keep your eyes open and see on playing card to become a pro mindi player.");
        exitDialog = new Dialog(activity, R.style.DailogTheme);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.game_rule_dialog);
        exitDialog.setCancelable(false);
        Objects.requireNonNull(exitDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView mTitle = exitDialog.findViewById(R.id.invite_play_txt);

        FrameLayout.LayoutParams mTitleg = (FrameLayout.LayoutParams) mTitle.getLayoutParams();
        mTitleg.height = scaleHeight(181);
        mTitleg.width = scaler.scaleWidth(846);
        mTitle.setPadding(0, scaleHeight(28), 0, 0);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(46));
        mTitle.setTypeface(AppFonts.typeface);

        ImageView closeBtn = exitDialog.findViewById(R.id.close);

        FrameLayout.LayoutParams paramsss = (FrameLayout.LayoutParams) closeBtn.getLayoutParams();
        paramsss.width = scaleHeight(88);
        paramsss.height = scaleHeight(92);
        paramsss.topMargin = scaleHeight(16);
        paramsss.rightMargin = scaler.scaleWidth(16);

        RecyclerView rule_recy = exitDialog.findViewById(R.id.recy_game_rule);

        RelativeLayout.LayoutParams ruleG = (RelativeLayout.LayoutParams) rule_recy.getLayoutParams();
        ruleG.topMargin = scaleHeight(-40);

        closeBtn.setOnClickListener(this::onGiftClose);
        // The adapter receives the shared ruleList itself, filled just above, so the rows show the
        // rules in the order they were added.
        Dashboard.MiniGameAdapter myAdapter = new Dashboard.MiniGameAdapter(ruleList, activity, scaler);
        rule_recy.setLayoutManager(new LinearLayoutManager(activity));
        rule_recy.setAdapter(myAdapter);

        exitDialog.show();
    }

    /**
     * Each amount decides whether its pack appears: gold1, gems2 and purchase2 show their pack
     * only when nonzero, while the second and fifth packs are always shown.
     */
    public void showGoldPurchaseDialog(
            long gold1, long gold2, long gems2, long purchase, long purchase2) {

        if (cancelDialog != null && cancelDialog.isShowing()) {

            return;
        }
        // controller is notified before the dialog is built, and loader is told just before
        // show(), so both calls run only when the early return is not taken.
        controller.onDialogOpen();
        cancelDialog = new Dialog(activity, R.style.DailogTheme);
        cancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelDialog.setContentView(R.layout.gold_purchase);
        cancelDialog.setCancelable(false);
        Objects.requireNonNull(cancelDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View title_lin = cancelDialog.findViewById(R.id.title);

        LinearLayout.LayoutParams title_linG = (LinearLayout.LayoutParams) title_lin.getLayoutParams();
        title_linG.width = scaler.scaleWidth(570);
        title_linG.height = scaleHeight(56);

        View data_lin = cancelDialog.findViewById(R.id.data_linear);

        LinearLayout.LayoutParams data_linG = (LinearLayout.LayoutParams) data_lin.getLayoutParams();
        data_linG.topMargin = scaleHeight(20);

        // Seven packs and titles but only five icons and chip labels; the inner branch fills the
        // smaller arrays for indices 0 to 4 only.
        RelativeLayout[] purchase_pack = new RelativeLayout[7];
        ImageView[] purchase_pack_icon = new ImageView[5];
        TextView[] purchase_pack_title = new TextView[7];
        TextView[] purchase_pack_chips = new TextView[5];

        // Every pack starts hidden, so only the packs the later code turns visible appear.
        for (int i = 0; i < purchase_pack.length; i++) {

            purchase_pack[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("purchase_pack" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams purchase_pack_g = (LinearLayout.LayoutParams) purchase_pack[i].getLayoutParams();
            purchase_pack_g.width = scaler.scaleWidth(210);
            purchase_pack_g.height = scaleHeight(252);
            // The first pack has no left margin and each later pack is offset by scaleWidth(20).
            purchase_pack_g.leftMargin = i > 0 ? scaler.scaleWidth(20) : scaler.scaleWidth(0);
            purchase_pack[i].setVisibility(View.GONE);

            purchase_pack_title[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("title" + (i + 1), "id", activity.getPackageName()));
            purchase_pack_title[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(34));
            purchase_pack_title[i].setTypeface(AppFonts.typeface);

            // Without this bound, indices 5 and 6 would write past the five-element icon and chip
            // arrays.
            if (i < purchase_pack_icon.length) {

                purchase_pack_icon[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("icon" + (i + 1), "id", activity.getPackageName()));
                FrameLayout.LayoutParams purchase_pack_icon_g = (FrameLayout.LayoutParams) purchase_pack_icon[i].getLayoutParams();
                purchase_pack_icon_g.width = scaler.scaleWidth(181);
                purchase_pack_icon_g.height = scaleHeight(120);

                View chips_lin = cancelDialog.findViewById(activity.getResources().getIdentifier("chips_lin" + (i + 1), "id", activity.getPackageName()));
                RelativeLayout.LayoutParams chips_lin_g = (RelativeLayout.LayoutParams) chips_lin.getLayoutParams();
                chips_lin_g.bottomMargin = scaleHeight(20);
                chips_lin_g.width = scaler.scaleWidth(160);
                chips_lin_g.height = scaleHeight(36);

                View chips_icon = cancelDialog.findViewById(activity.getResources().getIdentifier("chips_icon" + (i + 1), "id", activity.getPackageName()));
                LinearLayout.LayoutParams chips_icon_g = (LinearLayout.LayoutParams) chips_icon.getLayoutParams();
                chips_icon_g.width = scaleHeight(26);
                chips_icon_g.height = scaleHeight(28);

                purchase_pack_chips[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("chips" + (i + 1), "id", activity.getPackageName()));
                LinearLayout.LayoutParams purchase_pack_chips_g = (LinearLayout.LayoutParams) purchase_pack_chips[i].getLayoutParams();
                purchase_pack_chips_g.leftMargin = scaler.scaleWidth(6);
                purchase_pack_chips[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(22));
                purchase_pack_chips[i].setTypeface(AppFonts.typeface);
            }
        }
        // Three rows and six cards are looked up as row1 to row3 and card_lin1 to card_lin6; all
        // are hidden here and none is shown again in this method.
        LinearLayout[] tickets_row = new LinearLayout[3];
        LinearLayout[] card_lin = new LinearLayout[6];
        ImageView[] tickets = new ImageView[6];
        TextView[] ticket_counter = new TextView[6];

        for (int i = 0; i < tickets.length; i++) {

            if (i < tickets_row.length) {

                tickets_row[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("row" + (i + 1), "id", activity.getPackageName()));
                LinearLayout.LayoutParams tickets_rowG = (LinearLayout.LayoutParams) tickets_row[i].getLayoutParams();
                tickets_rowG.topMargin = i > 0 ? scaleHeight(10) : scaleHeight(0);
                tickets_row[i].setVisibility(View.GONE);
            }

            card_lin[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("card_lin" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams card_linG = (LinearLayout.LayoutParams) card_lin[i].getLayoutParams();
            // (i + 1) % 2 is 0 for i = 1, 3 and 5, so the second card of each pair gets
            // scaleWidth(16) and the first gets 0.
            card_linG.leftMargin = (i + 1) % 2 == 0 ? scaler.scaleWidth(16) : scaler.scaleWidth(0);
            card_lin[i].setVisibility(View.GONE);

            tickets[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("coupon" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams tickets_g = (LinearLayout.LayoutParams) tickets[i].getLayoutParams();
            tickets_g.width = scaler.scaleWidth(32);
            tickets_g.height = scaleHeight(43);

            ticket_counter[i] = cancelDialog.findViewById(activity.getResources().getIdentifier("card_counter" + (i + 1), "id", activity.getPackageName()));
            ticket_counter[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(28));
            ticket_counter[i].setTypeface(AppFonts.typeface);
        }

        TextView tickets_txt = cancelDialog.findViewById(R.id.tickets_txt);
        RelativeLayout.LayoutParams tickets_txtG = (RelativeLayout.LayoutParams) tickets_txt.getLayoutParams();
        tickets_txtG.width = scaler.scaleWidth(160);
        tickets_txtG.height = scaleHeight(36);
        tickets_txtG.bottomMargin = scaleHeight(16);
        tickets_txtG.leftMargin = scaler.scaleWidth(6);
        tickets_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(22));
        tickets_txt.setTypeface(AppFonts.typeface);

        LinearLayout total_rel = cancelDialog.findViewById(R.id.total_rel);
        LinearLayout.LayoutParams total_relG = (LinearLayout.LayoutParams) total_rel.getLayoutParams();
        total_relG.width = scaler.scaleWidth(368);
        total_relG.height = scaleHeight(68);
        total_relG.topMargin = scaleHeight(20);

        TextView total_txt = cancelDialog.findViewById(R.id.total_txt);
        total_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30));
        total_txt.setTypeface(AppFonts.typeface);

        View total_chips_rel = cancelDialog.findViewById(R.id.chip_icon_total);
        LinearLayout.LayoutParams total_chips_relG = (LinearLayout.LayoutParams) total_chips_rel.getLayoutParams();
        total_chips_relG.width = scaleHeight(44);
        total_chips_relG.height = scaleHeight(48);
        total_chips_relG.leftMargin = scaler.scaleWidth(10);

        TextView total_chips = cancelDialog.findViewById(R.id.total_chips);

        LinearLayout.LayoutParams total_chips_g = (LinearLayout.LayoutParams) total_chips.getLayoutParams();
        total_chips_g.leftMargin = scaler.scaleWidth(4);
        total_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30));
        total_chips.setTypeface(AppFonts.typeface);

        View collect_frm = cancelDialog.findViewById(R.id.collect_frm);
        LinearLayout.LayoutParams collect_frmG = (LinearLayout.LayoutParams) collect_frm.getLayoutParams();
        collect_frmG.topMargin = scaleHeight(60);

        TextView collectText = cancelDialog.findViewById(R.id.collect);

        FrameLayout.LayoutParams collectTextG = (FrameLayout.LayoutParams) collectText.getLayoutParams();
        collectTextG.width = scaler.scaleWidth(209);
        collectTextG.height = scaleHeight(83);
        collectText.setPadding(0, 0, 0, scaleHeight(12));
        collectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(34));
        collectText.setTypeface(AppFonts.typeface);

        View left_purchase = cancelDialog.findViewById(R.id.left_purchase);
        FrameLayout.LayoutParams left_purchaseG = (FrameLayout.LayoutParams) left_purchase.getLayoutParams();
        left_purchaseG.width = scaler.scaleWidth(299);
        left_purchaseG.height = scaleHeight(170);

        View right_purchase = cancelDialog.findViewById(R.id.right_purchase);
        FrameLayout.LayoutParams right_purchaseG = (FrameLayout.LayoutParams) right_purchase.getLayoutParams();
        right_purchaseG.width = scaler.scaleWidth(299);
        right_purchaseG.height = scaleHeight(170);

        collectText.setOnClickListener(view -> dismissCancelDialog(view));
        // Pack indices are zero-based, so purchase_pack[0] is the view with id purchase_pack1.
        purchase_pack[0].setVisibility(gold1 != 0 ? View.VISIBLE : View.GONE);
        purchase_pack_icon[0].setBackgroundResource(getGoldPackIcon(gold1));
        purchase_pack_chips[0].setText(PrefrenceManager.formatCompact(gold1));

        purchase_pack[1].setVisibility(View.VISIBLE);
        purchase_pack_title[1].setText("Purchase");
        purchase_pack_icon[1].setBackgroundResource(getGoldPackIcon(gold2));
        purchase_pack_chips[1].setText(PrefrenceManager.formatCompact(gold2));

        purchase_pack_title[2].setText("Vip Gems");
        purchase_pack_icon[2].setBackgroundResource(R.drawable.gems_pack4);
        purchase_pack[2].setVisibility(gems2 != 0 ? View.VISIBLE : View.GONE);
        // chips_icon3 belongs to the third pack, purchase_pack[2], so its icon is swapped to the
        // gems drawable to match that pack's gem amount.
        cancelDialog.findViewById(R.id.chips_icon3).setBackgroundResource(R.drawable.ic_gems);
        purchase_pack_chips[2].setText(PrefrenceManager.formatCompact(gems2));

        purchase_pack_title[4].setText("Gems");
        purchase_pack[4].setVisibility(View.VISIBLE);
        // The chip labels follow a separate index from the packs: purchase goes to chips[3] and
        // purchase2 to chips[4], while pack indices 4 and 6 control visibility.
        purchase_pack_chips[3].setText(PrefrenceManager.formatCompact(purchase));
        purchase_pack[6].setVisibility(purchase2 != 0 ? View.VISIBLE : View.GONE);
        purchase_pack_chips[4].setText(PrefrenceManager.formatCompact(purchase2));
        // The total row is hidden only when gold2 is nonzero and purchase or purchase2 is nonzero;
        // gold2 = 500 with purchase2 = 100 hides it, and gold2 = 0 always shows it.
        total_rel.setVisibility(gold2 != 0 && (purchase != 0 || purchase2 != 0) ? View.GONE : View.VISIBLE);

        loader.onDialogShow();
        cancelDialog.show();


    }

    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException; any other exception propagates to the caller.
     */
    public boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
