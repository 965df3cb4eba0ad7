/*
 * Builds and shows a level-up dialog over the dashboard. showLevelUp stores the new level and
 * refreshes the dashboard's level label, then, unless a level-up dialog is already on screen,
 * inflates the level_up layout, sizes its views through scaleHeight or scaler.scaleIntByHeight,
 * fills in the two reward amounts and starts the number and wing animations. It then uses the list
 * from getAvatarModels in two passes: up to two large feature cards, then up to four smaller
 * unlock icons. Each slot takes the first remaining name in a fixed order and removes it from the
 * list. Click handlers that call onBoosterClicked, onVideoDismissed and onVideoAdClicked are
 * attached before the dialog is shown.
 */
package com.drarirel.mindi.activity;
import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import java.util.ArrayList;

/**
 * Holds references to the owning Dashboard and Activity, plus the dialogs it opens, so a caller
 * can check or dismiss them later through the public fields.
 */
public class DashboardHelper {

    private final String tag;
    public int PROFILE_EDIT;
    /**
     * Sizing helper used with scaleHeight for every width, height, margin and text size set below;
     * no view here keeps its size from the layout file once the dialog is built.
     */
    GameHelper scaler;
    /**
     * The dashboard whose levelText2 label is updated and whose stratUpDownAnimation is run on the
     * video icon.
     */
    Dashboard dashboard;
    /**
     * Context for building the dialog, reading strings and resolving view ids by name with
     * getResources().getIdentifier.
     */
    Activity activity;
    /**
     * Reassigned on every showLevelUp that gets past the guard, so it always points at the booster
     * button of the most recent level-up dialog, not the one on the dashboard.
     */
    RelativeLayout boosterButton;
    ImageView avatarImage, backgroundImage;
    TextView amountLabel;
    TextView cardAmounts[];
    ImageView badgeImages[];
    int[] values;

    boolean isCoinAvail;
    /**
     * animDialog is the level-up dialog itself and also the guard that stops a second one from
     * stacking. activeDialog2 is dismissed when a level-up dialog opens.
     */
    public Dialog activeDialog, animDialog, infoDialog, bonusDialog, confirmDialog, rewardDialog,activeDialog2;

    /**
     * accuChips fills the first reward label and the button's first label, and accuChips2 fills
     * both second reward labels. new_level is stored, shown and later passed to onVideoDismissed.
     * sessionStart is written to GameHelper.sessionStart and added to accuChips for the
     * video-bonus label. Must run on the UI thread, since it builds and shows views.
     */
    public void showLevelUp(long accuChips, final long accuChips2, final int new_level, final long sessionStart) {
        DebugLog.log(">>DashbordDialog level up " + accuChips + " " + new_level);
        // Widened to long because setCurrentLevel and formatCompact are called with a long here.
        long new_level_ = new_level;
        // The level is stored and the label refreshed before the guard below. A call that arrives
        // while a level-up dialog is already open still records the level, but opens no dialog and
        // leaves GameHelper.sessionStart unchanged.
        PrefrenceManager.setCurrentLevel(new_level_);
        // The label reads back the value just stored instead of using new_level, so it shows
        // whatever getCurrentLevel returns after the write.
        dashboard.levelText2.setText(activity.getString(R.string.level_lbl) + " " + PrefrenceManager.getCurrentLevel());

        // Only one level-up dialog at a time. If one is showing, this call ends here and the open
        // dialog keeps its earlier amounts.
        if (animDialog != null && animDialog.isShowing()){
            return;
        }

        // Closes this other dialog so it does not sit above or below the level-up dialog.
        if (activeDialog2 != null && activeDialog2.isShowing()){
            activeDialog2.dismiss();
        }

        // The list is changed below: each card or icon that is placed removes its name. Whatever
        // is left after both passes is not shown.
        ArrayList<String> modelList = getAvatarModels();
        // Stored in a static field before the dialog is built, so other code reading
        // GameHelper.sessionStart sees this call's value while the dialog is open.
        GameHelper.sessionStart = sessionStart;
        // A new dialog is built on each call that passes the guard. The field then points to it,
        // and the earlier dialog object is no longer referenced here.
        animDialog = new Dialog(activity, R.style.DailogTheme);
        animDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        animDialog.setContentView(R.layout.level_up);
        // Not cancelable, so the back key and touches outside do not close it. Only the click
        // handlers attached at the end can move the flow on.
        animDialog.setCancelable(false);
        Window window = animDialog.getWindow();
        // The enter/exit animation style is set on the window attributes before show(), which is
        // when it takes effect.
        window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View mainFrame = animDialog.findViewById(R.id.level_frm);
        RelativeLayout.LayoutParams mainFrameParams = (RelativeLayout.LayoutParams) mainFrame.getLayoutParams();
        // A negative top margin inside the RelativeLayout moves the whole content frame up above
        // its normal spot.
        mainFrameParams.topMargin = scaleHeight(-30);

        View glowFrm = animDialog.findViewById(R.id.glow);
        FrameLayout.LayoutParams glowParams = (FrameLayout.LayoutParams) glowFrm.getLayoutParams();
        glowParams.width = scaleHeight(657);
        glowParams.height = scaleHeight(640);

        View lvlFrm = animDialog.findViewById(R.id.lvl_txt);
        FrameLayout.LayoutParams lvlFrmParams = (FrameLayout.LayoutParams) lvlFrm.getLayoutParams();
        lvlFrmParams.width = scaler.scaleIntByHeight(370);
        lvlFrmParams.height = scaleHeight(69);
        lvlFrmParams.topMargin = scaleHeight(60);

        ImageView wingImage = animDialog.findViewById(R.id.wing);
        FrameLayout.LayoutParams wingImageParams = (FrameLayout.LayoutParams) wingImage.getLayoutParams();
        wingImageParams.width = scaler.scaleIntByHeight(642);
        wingImageParams.height = scaleHeight(365);
        wingImageParams.topMargin = scaleHeight(80);

        TextView levelTv = animDialog.findViewById(R.id.user_lvl);
        FrameLayout.LayoutParams levelParams = (FrameLayout.LayoutParams) levelTv.getLayoutParams();
        // Width and height both come from the same scaleHeight(374) call, so the level badge is
        // always square.
        levelParams.width = levelParams.height = scaleHeight(374);
        // Shows the level passed in, not the stored value that the dashboard label reads.
        levelTv.setText(PrefrenceManager.formatCompact(new_level_));
        // COMPLEX_UNIT_PX makes the scaled value a raw pixel size, so the system font-size setting
        // does not enlarge it further. The same applies to every text size set in this method.
        levelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(140f));
        levelTv.setTypeface(AppFonts.mainFont);

        TextView levelUpTitle = animDialog.findViewById(R.id.txt_your_reward);
        levelUpTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36f));
        levelUpTitle.setTypeface(AppFonts.mainFont);

        // Grows the level number from 100% to 120% around its centre with a bounce. It waits 1000
        // ms after start and then runs for 1000 ms. setFillAfter(false) lets it return to normal
        // size when done.
        ScaleAnimation anim = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new BounceInterpolator());
        anim.setRepeatCount(0);
        anim.setStartOffset(1000);
        anim.setFillAfter(false);
        anim.setDuration(1000);
        levelTv.startAnimation(anim);

        // Scales only the x axis, from 80% to full width around the centre. The y range is 1 to 1,
        // so the height stays fixed.
        final ScaleAnimation anim2 = new ScaleAnimation(0.8f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim2.setDuration(500);
        anim2.setRepeatCount(1);
        anim2.setRepeatMode(Animation.REVERSE);
        // This INFINITE count replaces the count of 1 set just above, because it is set last. With
        // REVERSE, the wing widens over 500 ms and narrows over 500 ms for as long as the
        // animation runs.
        anim2.setRepeatCount(Animation.INFINITE);
        anim2.setFillAfter(false);
        wingImage.startAnimation(anim2);

        LinearLayout.LayoutParams bgLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.bg_gold_rel).getLayoutParams();
        bgLayoutParams.width = scaler.scaleIntByHeight(204);
        bgLayoutParams.height = scaleHeight(55);

        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.img_gold).getLayoutParams();
        imgLayoutParams.width = scaleHeight(60);
        imgLayoutParams.height = scaleHeight(65);
        // The negative left margin pulls the coin image over the edge of its background bar. The
        // gem image below does the same.
        imgLayoutParams.leftMargin = scaler.scaleIntByHeight(-20);

        TextView txtChips = animDialog.findViewById(R.id.level_up_gold);
        // Both reward labels use formatLongIndian, while the level and the video-bonus amount use
        // formatCompact.
        txtChips.setText(PrefrenceManager.formatLongIndian(accuChips));
        txtChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36f));
        txtChips.setTypeface(AppFonts.mainFont);

        LinearLayout.LayoutParams bgGemsLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.bg_gems_rel).getLayoutParams();
        bgGemsLayoutParams.width = scaler.scaleIntByHeight(154);
        bgGemsLayoutParams.height = scaleHeight(55);
        // Gap that separates the second reward block from the first in the same row.
        bgGemsLayoutParams.leftMargin = scaler.scaleIntByHeight(50);

        LinearLayout.LayoutParams imgGemsLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.img_gems).getLayoutParams();
        imgGemsLayoutParams.width = scaleHeight(65);
        imgGemsLayoutParams.height = scaleHeight(51);
        imgGemsLayoutParams.leftMargin = scaler.scaleIntByHeight(-20);

        TextView txtGems = animDialog.findViewById(R.id.level_up_gems);
        txtGems.setText(PrefrenceManager.formatLongIndian(accuChips2));
        txtGems.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36f));
        txtGems.setTypeface(AppFonts.mainFont);

        LinearLayout.LayoutParams btnLinLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.btn_lin).getLayoutParams();
        btnLinLayoutParams.bottomMargin = scaleHeight(20);

        LinearLayout btnAlertYes = animDialog.findViewById(R.id.alert_yes);
        LinearLayout.LayoutParams btnAlertYesLayoutParams = (LinearLayout.LayoutParams) btnAlertYes.getLayoutParams();
        btnAlertYesLayoutParams.width = scaler.scaleIntByHeight(246);
        btnAlertYesLayoutParams.height = scaleHeight(86);

        LinearLayout.LayoutParams bgGoldRelLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.btn_bg_gold_rel).getLayoutParams();
        bgGoldRelLayoutParams.width = scaler.scaleIntByHeight(80);
        bgGoldRelLayoutParams.height = scaleHeight(22);

        LinearLayout.LayoutParams imgGoldLayoutParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.btn_img_gold).getLayoutParams();
        imgGoldLayoutParams.width = imgGoldLayoutParams.height = scaleHeight(20);

        TextView txtGoldLevelUp = animDialog.findViewById(R.id.btn_level_up_gold);
        // The button repeats the same two amounts in smaller 16-size text: accuChips here,
        // accuChips2 below.
        txtGoldLevelUp.setText(PrefrenceManager.formatLongIndian(accuChips));
        txtGoldLevelUp.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16f));
        txtGoldLevelUp.setTypeface(AppFonts.mainFont);

        LinearLayout.LayoutParams bgGoldRelParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.btn_bg_gems_rel).getLayoutParams();
        bgGoldRelParams.width = scaler.scaleIntByHeight(66);
        bgGoldRelParams.height = scaleHeight(22);
        bgGoldRelParams.leftMargin = scaler.scaleIntByHeight(20);

        LinearLayout.LayoutParams imgGemRelParams = (LinearLayout.LayoutParams) animDialog.findViewById(R.id.btn_img_gems).getLayoutParams();
        imgGemRelParams.width = scaleHeight(20);
        imgGemRelParams.height = scaleHeight(16);

        TextView txtGemsLevelUp = animDialog.findViewById(R.id.btn_level_up_gems);
        txtGemsLevelUp.setText(PrefrenceManager.formatLongIndian(accuChips2));
        txtGemsLevelUp.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16f));
        txtGemsLevelUp.setTypeface(AppFonts.mainFont);

        TextView rewardTxt = animDialog.findViewById(R.id.collect_txt_ribbon);
        LinearLayout.LayoutParams rewardTxtParams = (LinearLayout.LayoutParams) rewardTxt.getLayoutParams();
        rewardTxtParams.width = scaler.scaleIntByHeight(230);
        rewardTxtParams.height = scaleHeight(33);
        rewardTxtParams.topMargin = scaleHeight(5);
        rewardTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        rewardTxt.setTypeface(AppFonts.mainFont);

        TextView orText = animDialog.findViewById(R.id.or_txt);
        LinearLayout.LayoutParams orTextParams = (LinearLayout.LayoutParams) orText.getLayoutParams();
        // Equal left and right margins centre the word between the two buttons on either side of
        // it.
        orTextParams.leftMargin = orTextParams.rightMargin = scaler.scaleIntByHeight(40);
        orText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32f));
        orText.setTypeface(AppFonts.mainFont);

        RelativeLayout levelRelVideo = animDialog.findViewById(R.id.level_video_rel);
        LinearLayout.LayoutParams levelRelVideoParams = (LinearLayout.LayoutParams) levelRelVideo.getLayoutParams();
        levelRelVideoParams.width = scaler.scaleIntByHeight(246);
        levelRelVideoParams.height = scaleHeight(86);

        ImageView videoImg = animDialog.findViewById(R.id.video_img);
        RelativeLayout.LayoutParams videoImgParams = (RelativeLayout.LayoutParams) videoImg.getLayoutParams();
        videoImgParams.width = scaleHeight(78);
        videoImgParams.height = scaleHeight(77);
        // The Dashboard instance starts this icon's animation. The same videoImg is passed to both
        // click handlers at the end of the method.
        dashboard.stratUpDownAnimation(videoImg);

        View relLineLevelUpDouble = animDialog.findViewById(R.id.line_level_up_double);
        RelativeLayout.LayoutParams relLineLevelUpDoubleParams = (RelativeLayout.LayoutParams) relLineLevelUpDouble.getLayoutParams();
        relLineLevelUpDoubleParams.width = scaler.scaleIntByHeight(160);
        relLineLevelUpDoubleParams.height = scaleHeight(31);
        relLineLevelUpDoubleParams.topMargin = scaleHeight(8);
        relLineLevelUpDoubleParams.bottomMargin = scaleHeight(5);
        relLineLevelUpDoubleParams.rightMargin = scaler.scaleIntByHeight(4);

        View getText = animDialog.findViewById(R.id.get_txt);
        LinearLayout.LayoutParams getTextParams = (LinearLayout.LayoutParams) getText.getLayoutParams();
        getTextParams.width = scaler.scaleIntByHeight(41);
        getTextParams.height = scaleHeight(19);

        View doubleGoldImg = animDialog.findViewById(R.id.double_gold_img);
        LinearLayout.LayoutParams doubleGoldImgParams = (LinearLayout.LayoutParams) doubleGoldImg.getLayoutParams();
        doubleGoldImgParams.width = doubleGoldImgParams.height = scaleHeight(20);
        doubleGoldImgParams.leftMargin = doubleGoldImgParams.rightMargin = scaler.scaleIntByHeight(5);

        TextView levelUpDoubleGold = animDialog.findViewById(R.id.level_up_double_gold);
        levelUpDoubleGold.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
        levelUpDoubleGold.setTypeface(AppFonts.mainFont);
        // The amount shown is the sum of accuChips and sessionStart, passed to formatCompact. For
        // example, accuChips 500 and sessionStart 200 format the value 700, shown after a leading
        // " + ".
        levelUpDoubleGold.setText(" + " + PrefrenceManager.formatCompact((accuChips + sessionStart)));

        ImageView watchVideoTxt = animDialog.findViewById(R.id.watch_video_txt);
        RelativeLayout.LayoutParams watchVideoTxtParams = (RelativeLayout.LayoutParams) watchVideoTxt.getLayoutParams();
        watchVideoTxtParams.width = scaler.scaleIntByHeight(152);
        watchVideoTxtParams.height = scaleHeight(24);

        boosterButton = animDialog.findViewById(R.id.btn_active_booster);
        FrameLayout.LayoutParams boosterButtonParams = (FrameLayout.LayoutParams) boosterButton.getLayoutParams();
        boosterButtonParams.width = scaleHeight(188);
        boosterButtonParams.height = scaleHeight(84);
        boosterButtonParams.rightMargin = scaler.scaleIntByHeight(40);
        boosterButtonParams.topMargin = scaleHeight(40);
        // Shown only when both parts hold. For example, doubleXpCouponTime 0 with isSlotPUnlocked
        // true makes it VISIBLE. A remaining time of 120, or a locked slot, makes it GONE, which
        // removes it from layout instead of leaving an empty space.
        boosterButton.setVisibility(((Dashboard.doubleXpCouponTime <= 0) && Dashboard.isSlotPUnlocked)? View.VISIBLE : View.GONE);

        View timerBoosterImg = animDialog.findViewById(R.id.ic_timer_booster);
        RelativeLayout.LayoutParams timerBoosterImgParams = (RelativeLayout.LayoutParams) timerBoosterImg.getLayoutParams();
        timerBoosterImgParams.width = scaleHeight(50);
        timerBoosterImgParams.height = scaleHeight(50);
        timerBoosterImgParams.leftMargin = scaler.scaleIntByHeight(10);

        TextView activeText = animDialog.findViewById(R.id.active_txt);
        // Top padding is scaled with scaleHeight and bottom padding with scaler.scaleIntByHeight;
        // left and right padding stay at zero.
        activeText.setPadding(0, scaleHeight(13), 0, scaler.scaleIntByHeight(5));
        activeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18f));
        activeText.setTypeface(AppFonts.mainFont);

        TextView boosterText = animDialog.findViewById(R.id.booster_txt);
        RelativeLayout.LayoutParams boosterTextParams = (RelativeLayout.LayoutParams) boosterText.getLayoutParams();
        // Negative top margin pulls this text up toward active_txt above it.
        boosterTextParams.topMargin = scaleHeight(-5);
        boosterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        boosterText.setTypeface(AppFonts.mainFont);


        // unlock feature

        View unlockImgShadow = animDialog.findViewById(R.id.unlock_shadow);
        // This and the star and title views below are sized unconditionally. Whether the whole
        // unlock section appears is decided once, at unlock_frm.
        RelativeLayout.LayoutParams unlockImgShadowParams = (RelativeLayout.LayoutParams) unlockImgShadow.getLayoutParams();
        unlockImgShadowParams.width = scaler.scaleIntByHeight(406);
        unlockImgShadowParams.height = scaleHeight(368);

        View unlockStar1 = animDialog.findViewById(R.id.unlock_star1);
        RelativeLayout.LayoutParams unlockStar1Params = (RelativeLayout.LayoutParams) unlockStar1.getLayoutParams();
        unlockStar1Params.width = scaler.scaleIntByHeight(41);
        unlockStar1Params.height = scaleHeight(39);
        unlockStar1Params.topMargin = scaleHeight(50);
        unlockStar1Params.leftMargin = scaler.scaleIntByHeight(50);

        View unlockStar2 = animDialog.findViewById(R.id.unlock_star2);
        RelativeLayout.LayoutParams unlockStar2Params = (RelativeLayout.LayoutParams) unlockStar2.getLayoutParams();
        unlockStar2Params.width = scaler.scaleIntByHeight(69);
        unlockStar2Params.height = scaleHeight(70);
        unlockStar2Params.topMargin = scaleHeight(40);
        unlockStar2Params.rightMargin = scaler.scaleIntByHeight(20);

        View unlockStar3 = animDialog.findViewById(R.id.unlock_star3);
        RelativeLayout.LayoutParams unlockStar3Params = (RelativeLayout.LayoutParams) unlockStar3.getLayoutParams();
        unlockStar3Params.width = scaler.scaleIntByHeight(41);
        unlockStar3Params.height = scaleHeight(39);
        unlockStar3Params.bottomMargin = scaleHeight(50);
        unlockStar3Params.rightMargin = scaler.scaleIntByHeight(50);

        View unlockStar4 = animDialog.findViewById(R.id.unlock_star4);
        RelativeLayout.LayoutParams unlockStar4Params = (RelativeLayout.LayoutParams) unlockStar4.getLayoutParams();
        unlockStar4Params.width = scaler.scaleIntByHeight(69);
        unlockStar4Params.height = scaleHeight(70);
        unlockStar4Params.bottomMargin = scaleHeight(50);
        unlockStar4Params.leftMargin = scaler.scaleIntByHeight(80);

        View unlockTitle = animDialog.findViewById(R.id.unlock_title);
        RelativeLayout.LayoutParams unlockTitleParams = (RelativeLayout.LayoutParams) unlockTitle.getLayoutParams();
        unlockTitleParams.width = scaler.scaleIntByHeight(386);
        unlockTitleParams.height = scaleHeight(40);
        unlockTitleParams.topMargin = scaleHeight(10);

        // Runs after sizing so the four stars draw above their siblings in the same parent rather
        // than being covered by the shadow or cards.
        animDialog.findViewById(R.id.unlock_star1).bringToFront();
        animDialog.findViewById(R.id.unlock_star2).bringToFront();
        animDialog.findViewById(R.id.unlock_star3).bringToFront();
        animDialog.findViewById(R.id.unlock_star4).bringToFront();

        RelativeLayout unlockFrm = animDialog.findViewById(R.id.unlock_frm);
        // Checked before either pass removes names. An empty list hides the whole section, and a
        // non-empty one shows it, even if no entry matches a card or icon name.
        unlockFrm.setVisibility(modelList.size() != 0 ? View.VISIBLE : View.GONE);


        // These array sizes set the limits: at most two feature cards and four unlock icons. Extra
        // names stay in the list and are not shown.
        FrameLayout[] modeFrm = new FrameLayout[2];
        ImageView[] iconDeck = new ImageView[2];
        TextView[] modeTxt = new TextView[2];
        ImageView[] iconUnlock = new ImageView[4];

        // number of feature cards shown; moves the unlock icons below them
        int isUnlock = 0;

        // Each slot is filled from modelList in a fixed order. The first name still present wins
        // and is removed, so the second slot gets the next one. For example, the list [Tournament,
        // deck2, Quest] gives slot 0 deck2, slot 1 Tournament, and leaves Quest for the icon pass.
        for (int i = 0; i < modeFrm.length; i++) {
            // Views are looked up by name: frm1, frm2, icon_deck_1 and so on. The level_up layout
            // must define each of them, because the results are used with no null check.
            int id = activity.getResources().getIdentifier("frm" + (i+1), "id", activity.getPackageName());
            modeFrm[i] = animDialog.findViewById(id);
            RelativeLayout.LayoutParams frameLayout = (RelativeLayout.LayoutParams) modeFrm[i].getLayoutParams();

            // Slot 0 sits at the origin. Slot 1 is the same size but lower by 40 and shifted left
            // by 90, so it overlaps the first card.
            if (i == 0){
                frameLayout.width = scaleHeight(277);
                frameLayout.height = scaleHeight(310);
                frameLayout.topMargin = scaleHeight(0);
                frameLayout.leftMargin = scaler.scaleIntByHeight(0);

            } else {
                frameLayout.width = scaleHeight(277);
                frameLayout.height = scaleHeight(310);
                frameLayout.topMargin = scaleHeight(40);
                frameLayout.leftMargin = scaler.scaleIntByHeight(-90);
            }

            int id2 = activity.getResources().getIdentifier("icon_deck_" + (i+1), "id", activity.getPackageName());
            iconDeck[i] = animDialog.findViewById(id2);

            int id3 = activity.getResources().getIdentifier("txt_deck_" + (i+1), "id", activity.getPackageName());
            modeTxt[i] = animDialog.findViewById(id3);
            // Every slot starts with its label visible and in the main font. The Star player,
            // Laboratory and VBN branches hide it again.
            modeTxt[i].setVisibility(View.VISIBLE);
            modeTxt[i].setTypeface(AppFonts.mainFont);
            modeTxt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));

            // Default card background. A slot stays GONE unless one of the branches below matches,
            // so an empty list or one with no card names shows no cards.
            modeFrm[i].setBackgroundResource(R.drawable.btn_mode_dash);
            modeFrm[i].setVisibility(View.GONE);

            // The order of these checks is the card priority: deck2, deck3, LiveTable, private
            // table, Tournament, Star player, Laboratory, VBN, then king pass, House of luck and
            // Central musuem.
            if (modelList.contains("deck2")) {
                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = scaleHeight(181);
                iconDeckParams.height = scaleHeight(158);
                iconDeckParams.topMargin = scaleHeight(10);

                FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                modeTxtParams.width = scaleHeight(153);
                modeTxtParams.height = scaleHeight(43);
                modeTxtParams.topMargin = scaleHeight(43);
                modeTxtParams.leftMargin = scaler.scaleIntByHeight(3);

                iconDeck[i].setBackgroundResource(R.drawable.ic_2deck);
                modeTxt[i].setBackgroundResource(R.drawable.txt_2_deck);
                modeFrm[i].setVisibility(View.VISIBLE);

                // ArrayList.remove(Object) drops only the first matching entry. A name listed
                // twice can therefore fill both card slots.
                modelList.remove("deck2");
                isUnlock++;

            } else if (modelList.contains("deck3")) {

                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = scaleHeight(201);
                iconDeckParams.height = scaleHeight(156);
                iconDeckParams.topMargin = scaleHeight(10);

                FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                modeTxtParams.width = scaleHeight(159);
                modeTxtParams.height = scaleHeight(49);
                modeTxtParams.leftMargin = scaler.scaleIntByHeight(2);
                modeTxtParams.topMargin = scaleHeight(43);

                iconDeck[i].setBackgroundResource(R.drawable.ic_3deck);
                modeTxt[i].setBackgroundResource(R.drawable.txt_3_deck);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("deck3");
                isUnlock++;

            } else if (modelList.contains("LiveTable")) {

                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = scaleHeight(166);
                iconDeckParams.height = scaleHeight(140);
                iconDeckParams.leftMargin = iconDeckParams.topMargin = scaleHeight(8);

                FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                modeTxtParams.width = scaleHeight(159);
                modeTxtParams.height = scaleHeight(70);
                modeTxtParams.topMargin = scaleHeight(43);
                modeTxtParams.leftMargin = scaler.scaleIntByHeight(3);

                iconDeck[i].setBackgroundResource(R.drawable.ic_live_table);
                modeTxt[i].setBackgroundResource(R.drawable.txt_live_table);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("LiveTable");
                isUnlock++;

            } else if (modelList.contains("private table")) {

                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = scaleHeight(138);
                iconDeckParams.height = scaleHeight(140);
                iconDeckParams.bottomMargin = scaleHeight(-8);

                FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                modeTxtParams.width = scaler.scaleIntByHeight(174);
                modeTxtParams.height = scaleHeight(72);
                modeTxtParams.topMargin = scaleHeight(43);
                modeTxtParams.leftMargin = scaler.scaleIntByHeight(6);

                iconDeck[i].setBackgroundResource(R.drawable.ic_private_table);
                modeTxt[i].setBackgroundResource(R.drawable.txt_private_table);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("private table");
                isUnlock++;

            } else if (modelList.contains("Tournament")) {

                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = iconDeckParams.height = scaleHeight(158);
                iconDeckParams.bottomMargin = scaleHeight(-8);

                FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                modeTxtParams.width = scaler.scaleIntByHeight(184);
                modeTxtParams.height = scaleHeight(29);
                modeTxtParams.topMargin = scaleHeight(49);
                modeTxtParams.leftMargin = scaler.scaleIntByHeight(2);

                iconDeck[i].setBackgroundResource(R.drawable.ic_tournament);
                modeTxt[i].setBackgroundResource(R.drawable.txt_tournament);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("Tournament");
                isUnlock++;

            } else if (modelList.contains("Star player")) {

                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = scaler.scaleIntByHeight(202);
                iconDeckParams.height = scaleHeight(191);
                iconDeckParams.topMargin = scaleHeight(-30);
                // This card shows only its icon. The label is hidden, and the icon's negative top
                // margin moves it up into the space the label would use.
                modeTxt[i].setVisibility(View.GONE);

                iconDeck[i].setBackgroundResource(R.drawable.ic_star);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("Star player");
                isUnlock++;

            } else if (modelList.contains("Laboratory")) {

                FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                iconDeckParams.width = scaleHeight(206);
                iconDeckParams.height = scaleHeight(182);
                iconDeckParams.topMargin = scaleHeight(-30);
                modeTxt[i].setVisibility(View.GONE);


                iconDeck[i].setBackgroundResource(R.drawable.ic_spl_feature);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("Laboratory");
                isUnlock++;

            } else if (modelList.contains("VBN")) {

                // These are the same params object as frameLayout above. Setting 250x320 here
                // replaces the 277x310 given to this slot.
                RelativeLayout.LayoutParams frmLayout = (RelativeLayout.LayoutParams) modeFrm[i].getLayoutParams();
                frmLayout.width = scaleHeight(250);
                frmLayout.height = scaleHeight(320);

                // The whole card becomes one image set as the frame background, with both the icon
                // and label hidden.
                modeFrm[i].setBackgroundResource(R.drawable.note_img_store);
                modeTxt[i].setVisibility(View.GONE);
                iconDeck[i].setVisibility(View.GONE);
                modeFrm[i].setVisibility(View.VISIBLE);

                modelList.remove("VBN");
                isUnlock++;

            } else {

                // The nested checks continue the same priority order. If nothing matches here
                // either, the slot keeps the GONE set above.
                if (modelList.contains("king pass")) {

                    FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                    iconDeckParams.width = scaleHeight(110);
                    iconDeckParams.height = scaleHeight(120);
                    iconDeckParams.topMargin = scaleHeight(10);

                    FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                    modeTxtParams.width = scaler.scaleIntByHeight(177);
                    modeTxtParams.height = scaleHeight(50);
                    modeTxtParams.topMargin = scaleHeight(50);

                    iconDeck[i].setBackgroundResource(R.drawable.shield_kingpass);
                    modeTxt[i].setBackgroundResource(R.drawable.txt_kingpass);
                    // Removing the frame background leaves only the shield icon and label, without
                    // the btn_mode_dash backing set earlier.
                    modeFrm[i].setBackgroundResource(0);
                    modeFrm[i].setVisibility(View.VISIBLE);
                    modelList.remove("king pass");
                    isUnlock++;

                } else if (modelList.contains("House of luck")) {

                    FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                    iconDeckParams.width = scaleHeight(202);
                    iconDeckParams.height = scaleHeight(183);
                    iconDeckParams.topMargin = scaleHeight(10);

                    // This card is resized to 228x306 and moved down by 25, replacing the slot's
                    // size and top margin set above.
                    RelativeLayout.LayoutParams modeFrmParams = (RelativeLayout.LayoutParams) modeFrm[i].getLayoutParams();
                    modeFrmParams.width = scaleHeight(228);
                    modeFrmParams.height = scaleHeight(306);
                    modeFrmParams.topMargin = scaleHeight(25);

                    FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                    modeTxtParams.topMargin = scaleHeight(20);

                    iconDeck[i].setBackgroundResource(R.drawable.ic_hol);
                    // The label shows literal text here instead of a background image. The
                    // following branch does the same.
                    modeTxt[i].setText("House of luck");
                    modeFrm[i].setBackgroundResource(R.drawable.back_splfeature);
                    modeFrm[i].setVisibility(View.VISIBLE);

                    modelList.remove("House of luck");
                    isUnlock++;

                } else if (modelList.contains("Central musuem")) {

                    FrameLayout.LayoutParams iconDeckParams = (FrameLayout.LayoutParams) iconDeck[i].getLayoutParams();
                    iconDeckParams.width = scaleHeight(202);
                    iconDeckParams.height = scaleHeight(183);
                    iconDeckParams.topMargin = scaleHeight(30);

                    FrameLayout.LayoutParams modeTxtParams = (FrameLayout.LayoutParams) modeTxt[i].getLayoutParams();
                    modeTxtParams.topMargin = scaleHeight(10);

                    RelativeLayout.LayoutParams modeFrmParams = (RelativeLayout.LayoutParams) modeFrm[i].getLayoutParams();
                    modeFrmParams.width = scaleHeight(228);
                    modeFrmParams.height = scaleHeight(306);
                    modeFrmParams.topMargin = scaleHeight(25);

                    iconDeck[i].setBackgroundResource(R.drawable.ic_central);
                    modeTxt[i].setText("Central musuem");
                    modeFrm[i].setBackgroundResource(R.drawable.back_splfeature);
                    modeFrm[i].setVisibility(View.VISIBLE);

                    modelList.remove("Central musuem");
                    isUnlock++;

                }
            }
        }

        // Runs all four icon slots whatever the number of names left. Each slot starts hidden and
        // takes the first remaining name in the order below, so leftovers from the card pass can
        // still appear here.
        for (int i = 0; i < 4; i++){
            int id = activity.getResources().getIdentifier("unlock_img" + (i+1), "id", activity.getPackageName());
            iconUnlock[i] = animDialog.findViewById(id);
            iconUnlock[i].setVisibility(View.GONE);

            // Icon priority: the emoji packs, THEME, Quest, Free gold Dialog, VBN, Daily winner,
            // Weekly winner, Chest, Event 1010, champion league, Tonk master, mini game, free
            // gold, Mindi_Father, Lucky spin, Silver LeaderBoard, Gold LeaderBoard.
            if (modelList.contains("EmojiPack2")) {

                // setScaleX and setScaleY change only how the view is drawn, around its pivot. The
                // layout size set below is unchanged, so 0.8 draws the pack smaller within its
                // 208x67 box.
                iconUnlock[i].setScaleX(0.8f);
                iconUnlock[i].setScaleY(0.8f);
                iconUnlock[i].setBackgroundResource(R.drawable.emoji_pack_unlock2);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaler.scaleIntByHeight(208);
                iconUnlockParams.height = scaleHeight(67);
                // With no cards placed, isUnlock is 0 and the icon stays in its place. With one or
                // two cards, the margin becomes scaleHeight(-60) and the icon moves up toward the
                // cards.
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                // Slots 1 and 3 get a left margin of 75, and slots 0 and 2 get none. Every branch
                // repeats this rule.
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("EmojiPack2");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("EmojiPack3")) {

                iconUnlock[i].setScaleX(0.8f);
                iconUnlock[i].setScaleY(0.8f);
                iconUnlock[i].setBackgroundResource(R.drawable.emoji_pack_unlock3);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaler.scaleIntByHeight(208);
                iconUnlockParams.height = scaleHeight(67);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("EmojiPack3");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("EmojiPack4")) {

                iconUnlock[i].setScaleX(0.8f);
                iconUnlock[i].setScaleY(0.8f);
                iconUnlock[i].setBackgroundResource(R.drawable.emoji_pack_unlock4);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaler.scaleIntByHeight(208);
                iconUnlockParams.height = scaleHeight(67);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("EmojiPack4");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("THEME")) {

                iconUnlock[i].setScaleX(0.9f);
                iconUnlock[i].setScaleY(0.9f);
                iconUnlock[i].setBackgroundResource(R.drawable.shop_img1);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(150);
                iconUnlockParams.height = scaleHeight(150);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("THEME");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Quest")) {

                iconUnlock[i].setScaleX(0.9f);
                iconUnlock[i].setScaleY(0.9f);
                iconUnlock[i].setBackgroundResource(R.drawable.quest_unlock);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(145);
                iconUnlockParams.height = scaleHeight(123);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Quest");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Free gold Dialog")) {

                // Scale above 1 draws the icon larger than its 104x66 layout box, which can
                // overlap its neighbours.
                iconUnlock[i].setScaleX(1.2f);
                iconUnlock[i].setScaleY(1.2f);
                iconUnlock[i].setBackgroundResource(R.drawable.ic_free_gold);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(104);
                iconUnlockParams.height = scaleHeight(66);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Free gold Dialog");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("VBN")) {

                iconUnlock[i].setScaleX(1.2f);
                iconUnlock[i].setScaleY(1.2f);
                iconUnlock[i].setBackgroundResource(R.drawable.ic_free_gold);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(104);
                iconUnlockParams.height = scaleHeight(66);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("VBN");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Daily winner")) {

                iconUnlock[i].setScaleX(1.2f);
                iconUnlock[i].setScaleY(1.2f);
                iconUnlock[i].setBackgroundResource(R.drawable.icon_lab_info4);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(98);
                iconUnlockParams.height = scaleHeight(75);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Daily winner");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Weekly winner")) {

                iconUnlock[i].setScaleX(1.2f);
                iconUnlock[i].setScaleY(1.2f);
                iconUnlock[i].setBackgroundResource(R.drawable.icon_lab_info3);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(98);
                iconUnlockParams.height = scaleHeight(75);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Weekly winner");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Chest")) {

                // No scale is set in this branch, so the icon draws at its normal 1.0 scale inside
                // a 170x120 box.
                iconUnlock[i].setBackgroundResource(R.drawable.chest_info1);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(170);
                iconUnlockParams.height = scaleHeight(120);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Chest");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Event 1010")) {

                iconUnlock[i].setBackgroundResource(R.drawable.icon_lab_info1);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(92);
                iconUnlockParams.height = scaleHeight(75);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                // Scale is set after the layout params here. Since scale does not affect layout,
                // the order makes no difference to the result.
                iconUnlock[i].setScaleX(1.2f);
                iconUnlock[i].setScaleY(1.2f);
                modelList.remove("Event 1010");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("champion league")) {

                iconUnlock[i].setBackgroundResource(R.drawable.icon_lab_info2);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(98);
                iconUnlockParams.height = scaleHeight(80);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                iconUnlock[i].setScaleX(1.2f);
                iconUnlock[i].setScaleY(1.2f);
                modelList.remove("champion league");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Tonk master")) {

                // This and the next three branches share one 218x87 size and differ only in their
                // drawable.
                iconUnlock[i].setBackgroundResource(R.drawable.btn_mnmaster);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(218);
                iconUnlockParams.height = scaleHeight(87);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Tonk master");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("mini game")) {

                iconUnlock[i].setBackgroundResource(R.drawable.btn_dash_mingame);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(218);
                iconUnlockParams.height = scaleHeight(87);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("mini game");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("free gold")) {

                iconUnlock[i].setBackgroundResource(R.drawable.btn_dash_freegold);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(218);
                iconUnlockParams.height = scaleHeight(87);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("free gold");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Mindi_Father")) {

                iconUnlock[i].setBackgroundResource(R.drawable.btn_dash_mindifather);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(218);
                iconUnlockParams.height = scaleHeight(87);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Mindi_Father");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Lucky spin")) {

                iconUnlock[i].setBackgroundResource(R.drawable.daily_spin_info1);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaleHeight(140);
                iconUnlockParams.height = scaleHeight(140);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Lucky spin");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Silver LeaderBoard")) {

                iconUnlock[i].setBackgroundResource(R.drawable.silver_leader_unlock);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                // The leaderboard icons are the widest. Their width goes through
                // scaler.scaleIntByHeight, like the other widths in this method, while the height
                // goes through scaleHeight.
                iconUnlockParams.width = scaler.scaleIntByHeight(277);
                iconUnlockParams.height = scaleHeight(116);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Silver LeaderBoard");
                iconUnlock[i].setVisibility(View.VISIBLE);

            } else if (modelList.contains("Gold LeaderBoard")) {

                iconUnlock[i].setBackgroundResource(R.drawable.gold_leader_unlock);
                RelativeLayout.LayoutParams iconUnlockParams = (RelativeLayout.LayoutParams) iconUnlock[i].getLayoutParams();
                iconUnlockParams.width = scaler.scaleIntByHeight(277);
                iconUnlockParams.height = scaleHeight(116);
                iconUnlockParams.topMargin = scaleHeight((isUnlock == 0) ? 0 : -60);
                iconUnlockParams.leftMargin = scaler.scaleIntByHeight((i == 0 || i == 2) ? 0 : 75);

                modelList.remove("Gold LeaderBoard");
                iconUnlock[i].setVisibility(View.VISIBLE);

            }

            // Logs the slot index on every pass, whether or not the slot got an icon.
            DebugLog.log(">>DashbordDialog leftMargin :: " + i);
        }

        // Handlers are attached only after every view is set up. The booster handler receives the
        // clicked view, and the video handlers also receive videoImg; the alert_yes handler
        // additionally gets new_level.
        boosterButton.setOnClickListener(view1 -> onBoosterClicked(view1));
        btnAlertYes.setOnClickListener(view1 -> onVideoDismissed(videoImg, new_level, view1));
        levelRelVideo.setOnClickListener(view1 -> onVideoAdClicked(videoImg, view1));
        // Shown last, so the window animation, the sizes and the card and icon choices are all in
        // place when the dialog first appears.
        animDialog.show();

    }

}
