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
import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;
import java.util.ArrayList;

/**
 * Holds the dialogs, views and flags for the dashboard pop-ups; scaler and labels must be set
 * before the show methods run, because both are used without a null check.
 */
public class DashboardDialogs {
    private final String tag;
    Activity activity;

    /**
     * Kept after creation so each show method can test isShowing and refuse to open a second copy
     * over the first.
     */
    public Dialog feedbackDialog,freeChipsDialog;
    /**
     * Static, so one reference is shared across every instance of this class.
     */
    public static RecyclerView avatarRecycler;
    /**
     * Static, so one reference is shared across every instance of this class.
     */
    public static Dialog alertDialog2;

    TextView goldText,levelText;
    boolean animating2;
    long lastClickTime2;
    CountDownTimer countDownTimer;
    int miniGameSpinPoint;
    /**
     * When true, showFreeChipsDialog shows the fourth card's image with the disabled drawable,
     * turns off its clicks and calls startAutoSpinTimer.
     */
    public boolean gemsLocked;
    TextView choiceTexts[];
    ArrayList minirewards;

    TextView actionLabel;

    LinearLayout actionRow;

    LinearLayout frameLayout;
    public static Dialog sharedDialog;

    /**
     * Every width, height, margin and text size in the show methods passes through this helper, so
     * it must be non-null before either dialog is built.
     */
    GameHelper scaler;

    public Dialog chipsDialog,pendingDialog,confirmDialog4,confirmDialog;

    String gameName;

    TextView infoText,statusText;


    ImageView backgroundImage;

    /**
     * Filled with the reward label views of the first three free-chips cards; the array must
     * already exist with at least three slots, since showFreeChipsDialog writes into indexes 0 to
     * 2.
     */
    public TextView[] labels;
    public int selectedIndex;
    static MagicTextView titleText2;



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
        txtName.setText(PrefrenceManager.getUserName());
        txtName.setEnabled(false);
        FrameLayout.LayoutParams nameLayout = (FrameLayout.LayoutParams) txtName.getLayoutParams();
        nameLayout.width = scaler.scaleIntByHeight(433);
        nameLayout.leftMargin = scaler.scaleIntByHeight(71);
        nameLayout.height = scaler.scaleIntByW(64);

        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        txtName.setTypeface(AppFonts.typeface);

        DebugLog.log(">>DashbordDialog "+" User email "+PrefrenceManager.getUserEmail());

        // A stored email that is not empty is prefilled and locked; an empty one leaves the field
        // open for typing.
        if(!PrefrenceManager.getUserEmail().equals("")) {
            txtEmail.setText(PrefrenceManager.getUserEmail());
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
        if (!PrefrenceManager.getLoginType().equals("guest")) {
            txtEmail.setText(PrefrenceManager.getUserEmail());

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
        PrefrenceManager.showDialog(feedbackDialog);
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
            // hollywoodCouponTime, 1 minigameCouponTime and 2 convertorCouponTime. Otherwise it is
            // set to GONE, so it takes no layout space.
            if(i == 0) {
                if (labels.length > i)
                    labels[i].setVisibility(Dashboard.hollywoodCouponTime > 0 ? View.VISIBLE : View.GONE);
            }
            else if(i == 1){
                if (labels.length > i)
                    labels[i].setVisibility(Dashboard.minigameCouponTime > 0 ? View.VISIBLE : View.GONE);
            }
            else if(i == 2){
                if (labels.length > i)
                    labels[i].setVisibility(Dashboard.convertorCouponTime > 0 ? View.VISIBLE : View.GONE);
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


}
