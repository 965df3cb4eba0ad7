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
package com.drarirel.mindi.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.e_2;
import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;

import app.adapter.MuseumAdapter;

/**
 * The methods read activity, scaler, dashboard, animatedFrame and avatarLayout without null
 * checks, so the owner must assign these fields before calling any show or animate method.
 */
public class DashboardDialogs {

    private final String tag;
    LinearLayout actionRow;
    ImageView challengeButton;
    ImageView[] cardIcons;
    ImageView[] cardImages;
    int[] drawableIds;
    FrameLayout[] cardFrames;
    TextView statusText;
    long lastClickTime2;
    LoadingDialog loader;
    /**
     * Turns design-size numbers into pixels for the current display: most widths and margins go
     * through scaleIntByHeight and text sizes through scaleByDisplayX.
     */
    GameHelper scaler;
    Activity activity;
    /**
     * Offer popup built by showDialog; it is kept so that a second call while it is on screen
     * returns early instead of opening another one.
     */
    public Dialog miniGameDialog;
    public Dialog noticeDialog;

    public Dialog infoDialog2;
    public Dialog confirmDialog;
    /**
     * Weekly-winner popup built by showWeeklyWinnerDialog; it uses the same single-instance
     * isShowing guard as miniGameDialog.
     */
    public Dialog popupDialog;
    public Dialog adDialog;
    public Dialog extraDialog;
    public boolean claimed;

    MuseumAdapter bannerHelper;

    /**
     * State shared with the dashboard: animateToDashboard reads hitRect, zoomScale and
     * animDuration and stores its set in activeAnimator; showDialog reads otherPackSkuDetails.
     */
    Dashboard dashboard;
    /**
     * View that animateToDashboard moves and scales; afterwards it is INVISIBLE rather than GONE,
     * so it keeps its space in the layout.
     */
    FrameLayout animatedFrame;

    public int selectedIndex;
    public ArrayList goldValues;
    public boolean animating;
    ImageView backgroundImage;
    /**
     * Set to GONE when the animation back to the dashboard finishes or is cancelled.
     */
    FrameLayout avatarLayout;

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

        View root = (View) miniGameDialog.findViewById(R.id.main_bg_dash);
        root.setPadding(
                scaler.scaleIntByHeight(40),
                scaleHeight(40),
                scaler.scaleIntByHeight(40),
                scaleHeight(40)
        );
        View background = (View) miniGameDialog.findViewById(R.id.background);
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
                    (View) miniGameDialog.findViewById(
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
                    (View) miniGameDialog.findViewById(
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
                    (View) miniGameDialog.findViewById(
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
        View plusView = (View) miniGameDialog.findViewById(R.id.plus_icon);
        LinearLayout.LayoutParams plusParams = (LinearLayout.LayoutParams) plusView.getLayoutParams();
        plusParams.width = plusParams.height = scaleHeight(38);
        plusParams.leftMargin = plusParams.rightMargin = scaler.scaleIntByHeight(30);

        View plusView1 = (View) miniGameDialog.findViewById(R.id.plus_icon1);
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
        View buttonLinear = (View) miniGameDialog.findViewById(R.id.button_linear);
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
        normalTxtList[0].setText(PrefrenceManager.formatCompact(GameHelper.storeData.getFirstAmount()));
        normalTxtList[1].setText(PrefrenceManager.formatCompact(GameHelper.storeData.getSecondAmount()));
        linList[2].setVisibility(GameHelper.storeData.getPackName().equals("mostsalepack") ? View.VISIBLE : View.GONE);
        normalTxtList[2].setText(PrefrenceManager.formatCompact(GameHelper.storeData.getPackName().equals("mostsalepack") ? GameHelper.storeData.getThirdAmount() : 0));
        miniGameDialog.findViewById(R.id.plus_icon1).setVisibility(GameHelper.storeData.getPackName().equals("mostsalepack") ? View.VISIBLE : View.GONE);

        // The leading space separates this text from its neighbours in the discount row; a
        // discount of 40 is shown as " 40 Off".
        discount2.setText(" "+GameHelper.storeData.getDiscount() + " Off");
        // At most three premium texts fit because premTxtList has three slots. With fewer, the
        // remaining prem_txt views keep their layout text. Each element is cast to CharSequence,
        // so it must be one.
        for (int i = 0; i < GameHelper.storeData.getPremiumTexts().size(); i++) {
            premTxtList[i].setText((CharSequence) GameHelper.storeData.getPremiumTexts().get(i));
        }

        // When the dashboard holds pack details, the button shows the text obtained from them;
        // otherwise it falls back to "$ " plus the stored price, for example "$ 4.99".
        e_2 details = dashboard.otherPackSkuDetails;
        if (details == null) {
            buyBtn.setText("$ " + GameHelper.storeData.getPrice());
        } else {
            buyBtn.setText(details.a().a());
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
        if (popupDialog != null && popupDialog.isShowing()) {
            return;
        }

        popupDialog = new Dialog(activity, R.style.DailogTheme);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.weekly_winner_user);
        popupDialog.setCancelable(false);

        WindowManager.LayoutParams windowAttr = popupDialog.getWindow().getAttributes();
        windowAttr.windowAnimations = R.style.PauseDialogAnimation;

        View txtView = (View) popupDialog.findViewById(R.id.txt);
        FrameLayout.LayoutParams txtParams = (FrameLayout.LayoutParams) txtView.getLayoutParams();
        txtParams.width = scaler.scaleIntByHeight(577);
        txtParams.height = scaleHeight(75);
        txtParams.topMargin = scaleHeight(110);

        ImageView glowView = (ImageView) popupDialog.findViewById(R.id.glow);
        FrameLayout.LayoutParams glowParams = (FrameLayout.LayoutParams) glowView.getLayoutParams();
        glowParams.width = scaleHeight(559);
        glowParams.height = scaleHeight(561);
        glowParams.topMargin = scaleHeight(20);

        ImageView closeButton = (ImageView) popupDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = scaleHeight(88);
        closeParams.height = scaleHeight(92);
        closeParams.topMargin = scaleHeight(16);
        closeParams.rightMargin = scaler.scaleIntByHeight(16);

        View userBg = (View) popupDialog.findViewById(R.id.bg_user_frm);
        FrameLayout.LayoutParams userBgParams = (FrameLayout.LayoutParams) userBg.getLayoutParams();
        userBgParams.width = scaleHeight(345);
        userBgParams.height = scaleHeight(261);
        userBgParams.topMargin = scaleHeight(-6);

        CircleImageView userImage = (CircleImageView) popupDialog.findViewById(R.id.user_img);
        FrameLayout.LayoutParams userImageParams = (FrameLayout.LayoutParams) userImage.getLayoutParams();
        // Width and height get the same value, so the circular avatar stays round.
        userImageParams.width = userImageParams.height = scaleHeight(240);
        userImageParams.bottomMargin = scaleHeight(4);

        View stage = (View) popupDialog.findViewById(R.id.stage);
        FrameLayout.LayoutParams stageParams = (FrameLayout.LayoutParams) stage.getLayoutParams();
        stageParams.width = scaleHeight(365);
        stageParams.height = scaleHeight(239);
        stageParams.topMargin = scaleHeight(180);

        View userFrame = (View) popupDialog.findViewById(R.id.user_frm);
        FrameLayout.LayoutParams userFrameParams = (FrameLayout.LayoutParams) userFrame.getLayoutParams();
        userFrameParams.rightMargin = scaler.scaleIntByHeight(60);
        userFrameParams.width = scaler.scaleIntByHeight(316);
        userFrameParams.height = scaleHeight(168);

        TextView nameText = (TextView) popupDialog.findViewById(R.id.txt_name);
        FrameLayout.LayoutParams nameTextParams = (FrameLayout.LayoutParams) nameText.getLayoutParams();
        nameTextParams.leftMargin = scaler.scaleIntByHeight(16);
        nameTextParams.topMargin = scaleHeight(16);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40));
        nameText.setTypeface(AppFonts.typeface);

        ImageView cupView = (ImageView) popupDialog.findViewById(R.id.imgcup);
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

        ImageView shareButton = (ImageView) popupDialog.findViewById(R.id.share_on_fb);
        FrameLayout.LayoutParams shareParams = (FrameLayout.LayoutParams) shareButton.getLayoutParams();
        shareParams.width = scaler.scaleIntByHeight(258);
        shareParams.height = scaleHeight(118);
        shareParams.bottomMargin = scaleHeight(120);
        shareParams.rightMargin = scaler.scaleIntByHeight(80);

        View chipsIcon = (View) popupDialog.findViewById(R.id.chips_icon);
        LinearLayout.LayoutParams chipsIconParams = (LinearLayout.LayoutParams) chipsIcon.getLayoutParams();
        chipsIconParams.width = scaleHeight(54);
        chipsIconParams.height = scaleHeight(60);

        TextView chipsCount = (TextView) popupDialog.findViewById(R.id.user_chips);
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

        popupDialog.show();
    }
}
