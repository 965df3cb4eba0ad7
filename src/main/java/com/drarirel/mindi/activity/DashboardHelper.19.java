/*
 * Builds the dashboard's shop and special-offer popup dialogs from layout resources, resizing each
 * child view in code so that sizes given for a 720-pixel-high reference screen scale to the
 * current display. Each show method returns early if its dialog is already on screen. Otherwise it
 * inflates the layout, sets sizes, wires click listeners to instance and static handlers, and
 * finally shows the dialog. The shop dialog can also lay a one-step tutorial spotlight over one of
 * its three cards, and dismissing that spotlight sends server events and shows a wait message. A
 * separate self-restarting animation keeps an icon bouncing, while small handlers forward taps,
 * swallow touches or open a view intent on a URI parsed from a GameHelper string.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.ProgressLoader;
import com.drarirel.mindi.util.SoundManager;
import java.util.ArrayList;
import app.socket.EventSender;

import app.adapter.MuseumAdapter;

import effect.PulseStyle;
import listener.DismissListener;
import overlay.TutorialOverlay;
import target.SpotlightTarget;
import target.TourOffset;

public class DashboardHelper {

    /**
     * Static, so every instance of this class shares one shop dialog; showShopDialog checks it so
     * that a second copy is not stacked while one is showing.
     */
    public static Dialog animationDialog;
    static long animDelay = 100L;

    Dashboard dashboard;

    com.drarirel.mindi.util.GameHelper scaler;

    public Dialog detailDialog;

    ProgressLoader loader;

    LinearLayout actionButton2;
    ImageView avatarImage2;

    FrameLayout activateFrame;

    private final String tag;

    Activity activity;

    long lastClickTime2;


    SoundManager controller;                                                 // Sound controller

    ArrayList minirewards;
    SeekBar volumeSeekBar;
    CountDownTimer countDownTimer;
    ImageView iconImage;
    public Dialog rewardDialog;
    LinearLayout contentLayout;
    FrameLayout rootFrame;
    TextView titleText;
    public int selectedIndex;
    TextView messageText;
    public Dialog infoDialog2;
    MuseumAdapter museumAdapter;
    public Dialog infoDialog;
    public Dialog confirmDialog;
    public Dialog messageDialog;
    public Dialog activeDialog;
    public Dialog optionsDialog;
    TextView coinsText;
    FrameLayout[] cardFrames;
    LinearLayout buttonLayout;
    TextView nameText;
    FrameLayout avatarLayout;
    ImageView[] slotImages;
    public Dialog activeDialog2;
    public Dialog dealDialogAlt;
    TextView timerText;
    ImageView rewardImage;
    public Dialog popupDialog;
    TextView rewardText;
    public int selectedTab;
    TextView[] labelTexts;
    public boolean checkedState;
    int clickCount;
    public ImageView[] iconImages;
    boolean isAnimating;


    /**
     * Builds, sizes and shows the three-card shop dialog. cardIndex is used only when showPointer
     * is true. It picks which card the spotlight targets, so it must be 0, 1 or 2. It also picks
     * what runs on dismissal: 0 means the theme intro and any other value means the emoji intro.
     */
    public void showShopDialog(boolean showPointer, int cardIndex) {
        // A call while the dialog is showing does nothing, but a call after it has been hidden
        // replaces the static reference with a new dialog.
        if (animationDialog != null && animationDialog.isShowing()) return;
        DebugLog.log(">>DashbordDialog  ShopDialog called.");
        animationDialog = new Dialog(activity, R.style.DailogTheme);
        animationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = activity.getLayoutInflater().inflate(R.layout.shop_dailog, null);
        animationDialog.setContentView(view);
        // Not cancelable, so back presses and outside taps do not close it; the close button below
        // is the way out.
        animationDialog.setCancelable(false);
        animationDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        FrameLayout.LayoutParams params;
        View header = animationDialog.findViewById(R.id.header);
        params = (FrameLayout.LayoutParams) header.getLayoutParams();
        // Widths go through the scaler, while heights use scaleHeight. For example, on a
        // 1080-pixel-high display scaleHeight(527) gives 1080*527/720 = 790 after integer
        // truncation.
        params.width = scaler.scaleIntByHeight(1006);
        params.height = scaleHeight(527);


        View bgtitle = animationDialog.findViewById(R.id.bg_title_shop);
        params = (FrameLayout.LayoutParams) bgtitle.getLayoutParams();
        params.width = scaler.scaleIntByHeight(320);
        params.height = scaleHeight(110);
        // The negative margin lifts the title banner above the panel edge; at 1080 pixels high,
        // -30 becomes -45.
        params.topMargin = scaleHeight(-30);

        ImageView title = animationDialog.findViewById(R.id.shop_title);
        params = (FrameLayout.LayoutParams) title.getLayoutParams();
        params.width = scaler.scaleIntByHeight(193);
        params.height = scaleHeight(68);
        // The title's background must be an AnimationDrawable or this cast throws
        // ClassCastException. The same reference is handed to the close handler so the animation
        // can be stopped there.
        final AnimationDrawable frameAnimation = (AnimationDrawable) title.getBackground();
        frameAnimation.start();

        ImageView sClose = animationDialog.findViewById(R.id.close);
        params = (FrameLayout.LayoutParams) sClose.getLayoutParams();
        params.width = params.height = scaleHeight(90);
        params.topMargin = scaleHeight(30);
        params.rightMargin = scaler.scaleIntByHeight(50);

        View centerLinear = animationDialog.findViewById(R.id.center_linear);
        params = (FrameLayout.LayoutParams) centerLinear.getLayoutParams();
        params.rightMargin = scaler.scaleIntByHeight(120);
        params.bottomMargin = scaleHeight(60);
        params.leftMargin = scaler.scaleIntByHeight(250);

        FrameLayout[] cards = new FrameLayout[3];
        LinearLayout[] locks = new LinearLayout[3];
        TextView[] tiles = new TextView[3];

        // Each card's views are looked up by name with suffixes 1 to 3 through getIdentifier. A
        // missing id yields 0, findViewById then returns null, and the layout-params access
        // throws.
        for (int i = 0; i < 3; i++) {
            cards[i] = animationDialog.findViewById(
                    activity.getResources().getIdentifier("shop_frm" + (i + 1), "id",
                            activity.getPackageName()));
            LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) cards[i].getLayoutParams();
            cardParams.width = scaler.scaleIntByHeight(210);
            cardParams.height = scaleHeight(291);
            // The first two cards get a 5-unit left margin; the last card gets none.
            cardParams.leftMargin = scaler.scaleIntByHeight((i == 2) ? 0 : 5);

            View cardIcon = animationDialog.findViewById(
                    activity.getResources().getIdentifier("shop_icon" + (i + 1), "id",
                            activity.getPackageName()));
            params = (FrameLayout.LayoutParams) cardIcon.getLayoutParams();
            // Each card's icon size is chosen by index. For the second card (i == 1) the icon is
            // 168 wide and 94 high, and it is pushed down 55 instead of 28.
            params.width = scaler.scaleIntByHeight(i == 0 ? 150 : (i == 1) ? 168 : 178);
            params.height = scaleHeight(i == 0 ? 151 : (i == 1) ? 94 : 158);
            params.topMargin = scaleHeight((i == 1) ? 55 : 28);

            View cardLabel = animationDialog.findViewById(
                    activity.getResources().getIdentifier("shop_txt" + (i + 1), "id",
                            activity.getPackageName()));
            params = (FrameLayout.LayoutParams) cardLabel.getLayoutParams();
            params.width = scaler.scaleIntByHeight(i == 0 ? 122 : (i == 1) ? 154 : 173);
            params.height = scaleHeight(i == 0 ? 62 : (i == 1) ? 60 : 69);
            params.bottomMargin = scaleHeight((i == 2) ? 20 : 25);

            // The theme_trans views are lock overlays over each card, sized 200 by 281 inside the
            // 210 by 291 card with a 3-unit top inset.
            locks[i] = animationDialog.findViewById(
                    activity.getResources().getIdentifier("theme_trans" + (i + 1), "id",
                            activity.getPackageName()));
            params = (FrameLayout.LayoutParams) locks[i].getLayoutParams();
            params.width = scaler.scaleIntByHeight(200);
            params.height = scaleHeight(281);
            params.topMargin = scaleHeight(3);
            // Setting a listener makes the overlay clickable, so while a lock is shown it takes
            // the tap and its handler does nothing.
            locks[i].setOnClickListener(DashboardHelper::onThemeClick);

            LinearLayout.LayoutParams lp2;
            View lockIcon = animationDialog.findViewById(
                    activity.getResources().getIdentifier("ic_lock" + (i + 1), "id",
                            activity.getPackageName()));
            lp2 = (LinearLayout.LayoutParams) lockIcon.getLayoutParams();
            lp2.width = scaler.scaleIntByHeight(56);
            lp2.height = scaleHeight(70);

            tiles[i] = animationDialog.findViewById(
                    activity.getResources().getIdentifier("ic_lock_txt" + (i + 1), "id",
                            activity.getPackageName()));
            lp2 = (LinearLayout.LayoutParams) tiles[i].getLayoutParams();
            lp2.topMargin = scaleHeight(10);
            tiles[i].setTypeface(AppFonts.typeface);
            tiles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        }

        // Card handlers are fixed by position: the first card goes to spin, the second to message
        // loading and the third to reward loading.
        cards[0].setOnClickListener(this::onSpinClick);
        cards[1].setOnClickListener(this::onLoadMessageClick);
        cards[2].setOnClickListener(this::onRewardLoadClick);

        sClose.setOnClickListener(v -> {
            stopAnimation(frameAnimation, v);
        });

        // Only the first card can be locked, depending on Dashboard.isSlotSUnlocked; the other two
        // overlays are always hidden. Only the first lock label shows a level, taken from
        // Dashboard.themeLevel.
        locks[0].setVisibility(Dashboard.isSlotSUnlocked ? View.GONE : View.VISIBLE);
        locks[1].setVisibility(View.GONE);
        locks[2].setVisibility(View.GONE);
        tiles[0].setText("Level " + Dashboard.themeLevel);

        if (showPointer) {
            new PulseStyle().setColor(com.drarirel.mindi.util.UiHelper.getPulseColor());

            // 0xB3000000 is black at alpha 0xB3 (179 of 255, about 70 percent), used as the
            // dimming scrim over the inflated root view.
            final TutorialOverlay overlay = TutorialOverlay.attach((ViewGroup) view)
                    .setScrimColor(0xB3000000)
                    .setDismissListener(new DismissListener() {
                        @Override
                        public void onDismiss() {
                            // On dismiss, the matching intro is marked as seen in preferences and
                            // reported to the server. The loader is then hidden before being shown
                            // again with the wait message while the follow-up request is sent.
                            controller.playButtonClickSound();
                            if (cardIndex == 0) {
                                PrefrenceManager.setThemeIntro(true);
                                EventSender.sendManageUserProfile("Theme_Intro");
                                loader.hide();
                                loader.show("Please Wait...");
                                EventSender.sendGetTableDetails(0);
                            } else {
                                PrefrenceManager.setEmojiIntro(true);
                                EventSender.sendManageUserProfile("EmojiPack");
                                loader.hide();
                                loader.show("Please Wait...");
                                EventSender.sendGameExitDialog(0);
                            }

                        }

                        @Override
                        public void onStep(int stepNumber) {
                        }
                    });

            SpotlightTarget[] targets = new SpotlightTarget[1];
            // There is a single target, the chosen card. Its speech bubble shows the theme intro,
            // formatted with the player's first name, for index 0, or the emoji intro otherwise,
            // and is placed with a scaled offset.
            targets[0] = new SpotlightTarget.Builder()
                    .target(cards[cardIndex])
                    .description(
                            com.drarirel.mindi.util.UiHelper.createTutorialBubble(activity, R.drawable.buk_buk_girl_right,
                                    cardIndex == 0 ? activity.getString(R.string.theme_intro, PrefrenceManager.getFname()) : activity.getString(R.string.emoji_intro), false))
                    .pulse(new PulseStyle())
                    .gravity(0)
                    .bubbleColor(com.drarirel.mindi.util.UiHelper.getBubbleColor())
                    .offset(new TourOffset(0, scaler.scaleIntByHeight(-350), scaleHeight(-180), 0))
                    .build();
            overlay.setTargets(targets)
                    .show();
        }
        // Shown last, after all sizing, listeners and the optional overlay are in place.
        animationDialog.show();
    }

    /**
     * Runs one bounce cycle and starts the next when it ends, so the icon animates for as long as
     * the view keeps this animation. The timeline of the set is: 0-500 ms rise, 500-700 ms tilt to
     * +15 degrees, 700-900 ms tilt to -15 degrees, 900-1400 ms descend. The rise is 10 reference
     * units, for example 1080*-10/720 = -15 pixels at 1080 high.
     */
    public void animateIcon(final ImageView iconView) {

        // move up
        final AnimationSet tAs = new AnimationSet(true);
        Animation tAn = new TranslateAnimation(0f, 0f, 0f,
                (GameHelper.displayHeightRef * -10) / 720);
        tAn.setDuration(500);
        tAn.setInterpolator(new LinearInterpolator());
        tAn.setFillAfter(false);


        // tilt to one side
        Animation rAn = new RotateAnimation(0.0f, 15.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rAn.setDuration(200);
        // Start offsets chain the pieces in time; without them all four would begin together at
        // zero.
        rAn.setStartOffset(500);
        rAn.setRepeatMode(Animation.REVERSE);
        rAn.setInterpolator(new LinearInterpolator());
        rAn.setFillAfter(false);


        // tilt to the other side
        Animation rAn2 = new RotateAnimation(0.0f, -15.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rAn2.setDuration(200);
        rAn2.setStartOffset(700);
        rAn2.setRepeatMode(Animation.REVERSE);
        rAn2.setInterpolator(new LinearInterpolator());
        rAn2.setFillAfter(false);

        // move back down
        Animation tAn2 = new TranslateAnimation(0f, 0f,
                (GameHelper.displayHeightRef * -10) / 720, 0f);
        tAn2.setDuration(500);
        tAn2.setStartOffset(900);
        tAn2.setInterpolator(new LinearInterpolator());
        tAn2.setFillAfter(false);

        // add all four animation to single set
        tAs.addAnimation(tAn);
        tAs.addAnimation(rAn);
        tAs.addAnimation(rAn2);
        tAs.addAnimation(tAn2);

        tAs.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // restart so the icon keeps bouncing
                animateIcon(iconView);

            }
        });


        iconView.startAnimation(tAs);

    }

    /**
     * Shows the three-offer dialog unless it, or dealDialogAlt, is already showing. store must
     * hold at least three items, because entries 0 to 2 are read without a size check. keys is
     * passed through to the purchase handler together with the tapped index.
     */
    public void showSpecialDealDialog(ArrayList<StoreData> store, ArrayList<String> keys) {
        if (activeDialog2 != null && activeDialog2.isShowing()) return;
        if (dealDialogAlt != null && dealDialogAlt.isShowing()) return;

        DebugLog.log(">>DashbordDialog  SpecialDealDialog " + store.size());
        activeDialog2 = new Dialog(activity, R.style.DailogTheme);
        activeDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activeDialog2.setContentView(R.layout.special_offer);
        activeDialog2.setCancelable(false);
        activeDialog2.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;


        ImageView close = activeDialog2.findViewById(R.id.close);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) close.getLayoutParams();
        lp.width = lp.height = scaleHeight(98);
        lp.rightMargin = scaler.scaleIntByHeight(4);
        lp.topMargin = scaleHeight(6);

        View acTxt = activeDialog2.findViewById(R.id.txt);
        lp = (RelativeLayout.LayoutParams) acTxt.getLayoutParams();
        // This width uses scaleHeight rather than the scaler, so the banner scales with display
        // height alone.
        lp.width = scaleHeight(794);
        lp.height = scaleHeight(88);
        lp.topMargin = scaleHeight(20);

        View plusIcon = activeDialog2.findViewById(R.id.plus_icon);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) plusIcon.getLayoutParams();
        // Sized as a thin 1 by 580 strip, with 50-unit margins on either side.
        lp2.width = scaler.scaleIntByHeight(1);
        lp2.height = scaleHeight(580);
        lp2.leftMargin = lp2.rightMargin = scaler.scaleIntByHeight(50);

        ImageView[] offerImage = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            offerImage[i] = activeDialog2.findViewById(
                    activity.getResources().getIdentifier("offer_img" + (i + 1), "id",
                            activity.getPackageName()));

            // Glide loads each offer image asynchronously and shows offer_placeholder until the
            // image arrives.
            Glide.with(activity)
                    .load(store.get(i).getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.offer_placeholder))
                    .into(offerImage[i]);

            lp2 = (LinearLayout.LayoutParams) offerImage[i].getLayoutParams();
            lp2.width = scaler.scaleIntByHeight(376);
            lp2.height = scaleHeight(550);
            // The loop index is copied because a lambda can capture only effectively final
            // variables; each image then purchases its own position.
            int finalI = i;
            offerImage[i].setOnClickListener(v -> {
                purchaseStoreItem(keys, finalI, store, v);
            });
        }

        close.setOnClickListener(this::onRateClose);
        activeDialog2.show();
    }

    /**
     * Keeps the latest switch state in checkedState for other code to read.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        checkedState = isChecked;
    }

    /**
     * startActivity throws ActivityNotFoundException if no installed app handles the VIEW intent
     * for the parsed URI.
     */
    private void openPrivacyPolicy() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GameHelper.lastError)));
    }

    private static void noOpClick(android.view.View v) {
    }

    /**
     * The four refresh methods all make the same showMiniReward call with the shared avatar views,
     * activeDialog and minirewards.
     */
    private void refreshLockedThemes() {
        showMiniReward(avatarImage2, avatarLayout, activeDialog, minirewards);
    }

    private void refreshLockedEmojis() {
        showMiniReward(avatarImage2, avatarLayout, activeDialog, minirewards);
    }

    private void onCloseClicked(View v) {
        controller.playButtonClickSound();
    }

    /**
     * Picks a pack image by threshold, with each lower bound inclusive. For example, 99999 gives
     * gold_pack6, exactly 100000 gives gold_pack5, 300000 gives gold_pack4, and 700000 or more
     * gives gold_pack3. Zero and negative amounts fall to gold_pack6.
     */
    private int getGoldPackIcon(long gold) {
        if (gold < 100000) return R.drawable.gold_pack6;
        else if (gold < 300000) return R.drawable.gold_pack5;
        else if (gold < 700000) return R.drawable.gold_pack4;
        else return R.drawable.gold_pack3;
    }

    private void refreshLockedPacks() {
        showMiniReward(avatarImage2, avatarLayout, activeDialog, minirewards);
    }

    private void refreshLockedOffers() {
        showMiniReward(avatarImage2, avatarLayout, activeDialog, minirewards);
    }

    /**
     * Converts a size in 720-high reference units to pixels for this display, multiplying before
     * dividing so truncation happens only once; 98 at 1080 high gives 1080*98/720 = 147.
     */
    private int scaleHeight(int value) {
        return GameHelper.displayHeightRef * value / 720;
    }

    /**
     * Slides in the card frames starting from index 0.
     */
    private void showFirstShopFrame() {
        slideInLayout(cardFrames, 0);
    }

    /**
     * Slot taps ignore the view and pass only the slot number to handleHelpClick.
     */
    private void onFirstSlotTapped(int slotNumber, View v) {
        handleHelpClick(slotNumber);
    }

    private void onSecondSlotTapped(int slotNumber, View v) {
        handleHelpClick(slotNumber);
    }

    /**
     * Returning true consumes the touch so views beneath never receive it; blockTouch and
     * ignoreTouch behave the same way.
     */
    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Closes infoDialog2 directly, so that dialog must already have been created when this runs.
     */
    private void onPopupDismiss(View v) {
        infoDialog2.dismiss();
    }

    /**
     * Makes the given frame visible; the clicked view is not used.
     */
    private static void showFrame(FrameLayout frameLayout, View v) {
        frameLayout.setVisibility(View.VISIBLE);
    }

    private static void onBlankClick(android.view.View v) {
    }

    private static boolean blockTouch(android.view.View v,
                                      final android.view.MotionEvent event) {

        return true;
    }

    private static void onNoClick(android.view.View v) {
    }

    private static void onThemeClick(android.view.View v) {
    }

    /**
     * Works like openPrivacyPolicy but parses its URI from GameHelper.lastMessage.
     */
    private void openMoreApps() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GameHelper.lastMessage)));
    }

    private static void onChestClicked(android.view.View v) {
    }

    private static boolean ignoreTouch(android.view.View v,
                                       final android.view.MotionEvent event) {

        return true;
    }
}
