/*
 * Builds and shows the non-cancelable mode-selection dialog that opens before a table is joined.
 * If the shared list of table entries in GameHelper.pendingItems is not loaded yet, it raises
 * loadPending, posts a handler message, sends a socket event and returns without building
 * anything. Otherwise it inflates R.layout.mode_selection, sizes and styles each view through the
 * scaler, and selects the radio button that matches bootMode. It also picks a starting entry from
 * the list and binds the seek bar so that each step is one list index. Later handlers read state
 * left in this object's fields: the view references, currentMode and currentBoot.
 */
package com.drarirel.mindi.activity;
import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.BootModel;
import com.drarirel.mindi.util.PrefrenceManager;

import app.socket.EventSender;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import de.hdodenhof.circleimageview.CircleImageView;

public class DashboardHelper {
    /**
     * Set nowhere in this method; the logging label for this helper.
     */
    private final String tag;
    Activity activity;
    public Dialog bonusDialog, confirmDialog, detailDialog;
    public Dialog pendingDialog, confirmDialog4;
    /**
     * Boxed Boolean that is unboxed without a null check when the dialog is built, so it must be
     * assigned before showModeSelection reaches that point. True gives the "Practice Room" title
     * and hides the private toggle, promo text and join button.
     */
    public Boolean autoBoot;
    /**
     * tableIndex and deckNumber hold the tblNo and cardNo of the latest showModeSelection call.
     * They are written before any early return, so they keep the request even when no dialog
     * opens.
     */
    public int tableIndex, deckNumber, selectedIndex;
    /**
     * checkedState stores the topTable argument. loadPending is true only while a dialog request
     * is waiting for the table-entry list to load.
     */
    public boolean checkedState, enabled, loadPending;
    /**
     * Compared with "hide" when the dialog is built, so it must be non-null by then. Any other
     * value selects the "katte" button.
     */
    public String bootMode;
    GameHelper scaler;

    ImageView backgroundImage, backgroundIcon, flagImage, avatarImage2;
    /**
     * deckImages is indexed 0 to 3 when the dialog is built, so it must already be allocated with
     * at least four slots.
     */
    ImageView[] cardIcons, glowIcons, deckImages, cardBacks;
    LinearLayout contentLayout, curtainPanel, actionRow, contentLinear;
    LinearLayout frameLayout;
    RelativeLayout bottomBarLayout, ownRankLayout, bootLayout2;
    /**
     * countLabels, like deckImages, is filled at indices 0 to 3 and must be allocated with at
     * least four slots first.
     */
    TextView[] countLabels, choiceTexts;
    TextView actionLabel, levelLabel, totalLabel, bottomLabel, goldAmountText;
    TextView balanceLabel, deductLabel2, requiredLevelText;
    FrameLayout cardLayout;
    /**
     * lastClickTime is stamped on the elapsedRealtime clock, which counts from boot and ignores
     * wall-clock changes.
     */
    long lastClickTime, lastCheckTime, lastClickTime2;
    /**
     * The entry picked by the seek bar. It is replaced on every progress change and starts as the
     * default chosen in showModeSelection.
     */
    BootModel currentBoot;
    SeekBar bootSeekBar2;

    /**
     * Static, so it points at the recycler of the most recently built dialog, whichever instance
     * built it.
     */
    public static RecyclerView avatarRecycler;
    public boolean isActive;
    /**
     * Either "hide" or "katte". It is set from bootMode before the radio listener is attached.
     */
    String currentMode;

    public static Dialog sharedDialog;
    TextView infoText;
    TextView info2Text;
    FrameLayout[] cardFrames;


    public void showModeSelection(boolean topTable, int cardNo, int tblNo) {
        // Chained assignment: Dashboard.modeClickTime and lastClickTime get the same value, 500 ms
        // earlier than the current elapsedRealtime.
        Dashboard.modeClickTime = lastClickTime = SystemClock.elapsedRealtime() - 500;
        checkedState = topTable;
        deckNumber = cardNo;
        tableIndex = tblNo;

        // With no entry list there is nothing to bind to the seek bar. loadPending records the
        // waiting request, message 1078 goes to the handler only if one exists, and the method
        // returns without a dialog.
        if (GameHelper.pendingItems == null) {
            loadPending = true;
            if (GameHelper.gameHandler != null) {
                GameHelper.gameHandler.sendEmptyMessage(1078);
            }
            EventSender.sendMoreBannerVideo();
            return;
        }
        // Stops a second dialog from stacking on one that is showing. The arguments are still
        // stored in the fields above.
        if (bonusDialog != null && bonusDialog.isShowing()) return;
        if (Dashboard.tutorialShowing) return;
        loadPending = false;
        // Raised before the dialog exists, so it stays true even if a later step throws.
        GameHelper.isTableJoined = true;
        bonusDialog = new Dialog(activity, R.style.DailogTheme);
        bonusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View modeDialogView = activity.getLayoutInflater().inflate(R.layout.mode_selection, null);
        bonusDialog.setContentView(modeDialogView);
        // Back presses and outside touches do not dismiss it. Closing runs through the close
        // button listener set further down.
        bonusDialog.setCancelable(false);
        bonusDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The LayoutParams objects here and below are changed in place without setLayoutParams.
        // That works because the dialog has not been measured yet; show() comes last.
        FrameLayout.LayoutParams bg = (FrameLayout.LayoutParams) bonusDialog.findViewById(R.id.background).getLayoutParams();
        bg.width = (scaler.scaleIntByHeight(811));
        bg.height = (scaleHeight(624));

        TextView title = (TextView) bonusDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams tp = (FrameLayout.LayoutParams) title.getLayoutParams();
        tp.topMargin = scaleHeight(40);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36f));
        title.setTypeface(AppFonts.typeface);

        deductLabel2 = (TextView) bonusDialog.findViewById(R.id.lbl_deduct);
        RelativeLayout.LayoutParams linearParams2 = (RelativeLayout.LayoutParams) deductLabel2.getLayoutParams();
        linearParams2.width = scaler.scaleIntByHeight(126);
        linearParams2.height = scaleHeight(25);
        linearParams2.topMargin = scaleHeight(-10);
        deductLabel2.setPadding(0, 0, 0, scaleHeight(2));
        deductLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18f));
        deductLabel2.setTypeface(AppFonts.typeface);

        ImageView closeButton = (ImageView) bonusDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = (scaleHeight(86));
        closeParams.height = (scaleHeight(90));
        closeParams.topMargin = (scaleHeight(-16));
        closeParams.rightMargin = scaler.scaleIntByHeight(-16);

        FrameLayout.LayoutParams linearParams3 = (FrameLayout.LayoutParams) bonusDialog.findViewById(R.id.center_lin).getLayoutParams();
        linearParams3.topMargin = scaleHeight(100);
        linearParams3.bottomMargin = scaleHeight(30);

        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) bonusDialog.findViewById(R.id.boot_info_lin).getLayoutParams();
        relParams.height = scaleHeight(100);

        // The four info cells are found by building resource names, "info_linear1" to
        // "info_linear4" and likewise for titles, icons and values. getIdentifier returns 0 for a
        // missing name and findViewById then yields null, so the layout must define all four ids
        // of each kind.
        TextView[] infoTitles = new TextView[4];
        RelativeLayout[] infoLayouts = new RelativeLayout[4];
        for (int i = 0; i < 4; i++) {
            infoLayouts[i] = bonusDialog.findViewById(activity.getResources().getIdentifier("info_linear" + (i + 1), "id", activity.getPackageName()));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) infoLayouts[i].getLayoutParams();
            // The outer cells, 0 and 3, get design width 180 and the inner ones 140. Every cell
            // but the first gets a left margin of 10, so the cells sit in a row with gaps only
            // between them.
            lp.width = scaler.scaleIntByHeight((i == 0 || i == 3) ? 180 : 140);
            lp.height = scaleHeight(72);
            lp.leftMargin = scaler.scaleIntByHeight((i != 0 ? 10 : 0));

            infoTitles[i] = (TextView) bonusDialog.findViewById(activity.getResources().getIdentifier("info_title" + (i + 1), "id", activity.getPackageName()));
            infoTitles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20f));
            infoTitles[i].setTypeface(AppFonts.typeface);

            deckImages[i] = bonusDialog.findViewById(activity.getResources().getIdentifier("info_icon" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) deckImages[i].getLayoutParams();
            // Each icon has its own design size: i=0 is 60x47 with an extra left margin of 10, i=1
            // is 50x34, i=2 is 32x32, i=3 is 34x37.
            iconParams.width = scaler.scaleIntByHeight(i == 0 ? 60 : i == 1 ? 50 : i == 2 ? 32 : 34);
            iconParams.height = scaleHeight(i == 0 ? 47 : i == 1 ? 34 : i == 2 ? 32 : 37);
            iconParams.leftMargin = scaler.scaleIntByHeight((i == 0 ? 10 : 0));
            iconParams.rightMargin = scaler.scaleIntByHeight(5);

            countLabels[i] = (TextView) bonusDialog.findViewById(activity.getResources().getIdentifier("info_value" + (i + 1), "id", activity.getPackageName()));
            countLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
            countLabels[i].setTypeface(AppFonts.typeface);
            countLabels[i].setPadding(0, 0, 0, scaleHeight(3));

        }

        flagImage = (ImageView) bonusDialog.findViewById(R.id.info_glow);
        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) flagImage.getLayoutParams();
        lp3.width = scaler.scaleIntByHeight(204);
        lp3.height = scaleHeight(96);

        TextView titleTxt = (TextView) bonusDialog.findViewById(R.id.title_txt);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        titleTxt.setTypeface(AppFonts.typeface);

        RadioGroup modeGroup = (RadioGroup) bonusDialog.findViewById(R.id.selectMode);
        RadioButton hideButton = (RadioButton) bonusDialog.findViewById(R.id.RB_hide_mode);
        LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) hideButton.getLayoutParams();
        lparams.leftMargin = scaler.scaleIntByHeight(24);
        hideButton.setPadding(scaler.scaleIntByHeight(12), 0, 0, 0);
        hideButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
        hideButton.setTypeface(AppFonts.typeface);

        RadioButton showButton = (RadioButton) bonusDialog.findViewById(R.id.RB_katte_mode);
        lparams = (LinearLayout.LayoutParams) showButton.getLayoutParams();
        lparams.leftMargin = scaler.scaleIntByHeight(44);
        showButton.setPadding(scaler.scaleIntByHeight(12), 0, 0, 0);
        showButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
        showButton.setTypeface(AppFonts.typeface);

        bootSeekBar2 = (SeekBar) bonusDialog.findViewById(R.id.seekBar_boot);
        RelativeLayout.LayoutParams relParams1 = (RelativeLayout.LayoutParams) bootSeekBar2.getLayoutParams();
        relParams1.width = scaler.scaleIntByHeight(507);
        relParams1.height = scaleHeight(28);
        relParams1.topMargin = scaleHeight(10);

        bootLayout2 = (RelativeLayout) bonusDialog.findViewById(R.id.boot_linear);
        relParams = (RelativeLayout.LayoutParams) bootLayout2.getLayoutParams();
        relParams.width = scaler.scaleIntByHeight(200);
        relParams.height = scaleHeight(84);
        relParams.topMargin = scaleHeight(10);

        TextView bootTitle = (TextView) bonusDialog.findViewById(R.id.boot_title);
        bootTitle.setPadding(0, scaleHeight(15), 0, 0);
        bootTitle.setTypeface(AppFonts.typeface);
        bootTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20f));

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) bonusDialog.findViewById(R.id.bet_ic_gold).getLayoutParams();
        lp2.width = scaleHeight(26);
        lp2.height = scaleHeight(28);
        lp2.leftMargin = scaler.scaleIntByHeight(10);
        lp2.rightMargin = scaler.scaleIntByHeight(5);

        goldAmountText = (TextView) bonusDialog.findViewById(R.id.bet_gold_value);
        goldAmountText.setTypeface(AppFonts.typeface);
        goldAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        goldAmountText.setPadding(0, scaleHeight(5), 0, 0);

        frameLayout = (LinearLayout) bonusDialog.findViewById(R.id.gems_lin);
        lp2 = (LinearLayout.LayoutParams) bonusDialog.findViewById(R.id.plus_icon).getLayoutParams();
        lp2.width = lp2.height = scaleHeight(16);
        lp2.leftMargin = scaler.scaleIntByHeight(8);
        lp2.rightMargin = scaler.scaleIntByHeight(8);

        lp2 = (LinearLayout.LayoutParams) bonusDialog.findViewById(R.id.gems_icon).getLayoutParams();
        lp2.width = scaleHeight(28);
        lp2.height = scaleHeight(22);
        lp2.rightMargin = scaler.scaleIntByHeight(5);

        balanceLabel = (TextView) bonusDialog.findViewById(R.id.gems_boot_value);
        balanceLabel.setTypeface(AppFonts.typeface);
        balanceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        balanceLabel.setPadding(0, scaleHeight(5), 0, 0);

        contentLayout = (LinearLayout) bonusDialog.findViewById(R.id.lock_boot);
        lp2 = (LinearLayout.LayoutParams) bonusDialog.findViewById(R.id.lock_icon).getLayoutParams();
        lp2.width = scaler.scaleIntByHeight(22);
        lp2.height = scaleHeight(27);
        lp2.topMargin = scaleHeight(8);

        levelLabel = (TextView) bonusDialog.findViewById(R.id.lock_lvl_txt);
        levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16f));
        levelLabel.setTypeface(AppFonts.typeface);

        CheckBox privateToggle = (CheckBox) bonusDialog.findViewById(R.id.want_private_radio);
        relParams = (RelativeLayout.LayoutParams) privateToggle.getLayoutParams();
        relParams.bottomMargin = scaleHeight(12);
        // The listener is attached here, and no code in this method sets the box's checked state,
        // so onSwitchChanged runs only on later changes.
        privateToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));
        privateToggle.setPadding(scaler.scaleIntByHeight(10), 0, 0, 0);
        privateToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
        privateToggle.setTypeface(AppFonts.typeface);

        actionRow = (LinearLayout) bonusDialog.findViewById(R.id.create_table_btn);
        RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) actionRow.getLayoutParams();
        lp4.width = scaler.scaleIntByHeight(206);
        lp4.height = scaleHeight(76);
        lp4.topMargin = scaleHeight(10);
        actionRow.setPadding(0, 0, 0, scaleHeight(5));

        LinearLayout.LayoutParams ribbonParams = (LinearLayout.LayoutParams) bonusDialog.findViewById(R.id.txt_ribbon).getLayoutParams();
        ribbonParams.width = scaler.scaleIntByHeight(200);
        ribbonParams.height = scaleHeight(22);

        // The same view that was sized just above as txt_ribbon, now kept in a field and given its
        // text style.
        requiredLevelText = (TextView) bonusDialog.findViewById(R.id.txt_ribbon);
        requiredLevelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14f));
        requiredLevelText.setTypeface(AppFonts.typeface);

        actionLabel = (TextView) bonusDialog.findViewById(R.id.txt_create_table);
        actionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        actionLabel.setTypeface(AppFonts.typeface);

        TextView promoText = (TextView) bonusDialog.findViewById(R.id.promo_txt);
        promoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26f));
        promoText.setTypeface(AppFonts.typeface);

        TextView joinButton = (TextView) bonusDialog.findViewById(R.id.join_btn);
        lp2 = (LinearLayout.LayoutParams) joinButton.getLayoutParams();
        lp2.width = scaler.scaleIntByHeight(160);
        lp2.height = scaleHeight(64);
        lp2.leftMargin = scaler.scaleIntByHeight(20);
        joinButton.setPadding(0, 0, 0, scaleHeight(8));
        joinButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        joinButton.setTypeface(AppFonts.typeface);

        // The practice flow hides these three views with INVISIBLE rather than GONE, so they still
        // take their space and the layout does not shift.
        privateToggle.setVisibility(autoBoot ? View.INVISIBLE : View.VISIBLE);
        promoText.setVisibility(autoBoot ? View.INVISIBLE : View.VISIBLE);
        joinButton.setVisibility(autoBoot ? View.INVISIBLE : View.VISIBLE);

        // GONE removes the fourth info cell from the row entirely unless Dashboard.chestUnlocked
        // is set.
        infoLayouts[3].setVisibility(Dashboard.chestUnlocked ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(view -> onBootDialogClosed(view));
        // A normal table titles itself from the deck count, for example cardNo 2 gives "2 Deck".
        title.setText(autoBoot ? "Practice Room" : deckNumber + " Deck");

        // String comparison by equals. Only the exact value "hide" selects the hide button; every
        // other value falls to "katte".
        if (bootMode.equals("hide")) {
            currentMode = "hide";
            modeGroup.check(R.id.RB_hide_mode);
        } else {
            currentMode = "katte";
            modeGroup.check(R.id.RB_katte_mode);
        }
        // The listener is attached after check(), so choosing the initial button does not call
        // onModeChanged.
        modeGroup.setOnCheckedChangeListener((radioGroup, selectedId) -> onModeChanged(modeGroup, radioGroup, selectedId));

        if (GameHelper.pendingItems != null) {
            // get(0) needs a non-empty list; the first entry is the fallback default. The loop has
            // no break, so the last entry whose getBv equals GameHelper.minAdDelay wins. Example:
            // values [10, 50, 50] with minAdDelay 50 select index 2.
            BootModel defaultBoot = (BootModel) GameHelper.pendingItems.get(0);
            currentBoot = (BootModel) GameHelper.pendingItems.get(0);
            for (int i = 0; i < GameHelper.pendingItems.size(); i++) {
                if (((BootModel) GameHelper.pendingItems.get(i)).getBv() == GameHelper.minAdDelay) {
                    defaultBoot = (BootModel) GameHelper.pendingItems.get(i);
                    currentBoot = (BootModel) GameHelper.pendingItems.get(i);
                }
            }
            // Progress is the list position of the chosen entry, so seek bar steps and list
            // indices match one to one.
            bootSeekBar2.setProgress(GameHelper.pendingItems.indexOf(currentBoot));
            // indexOf on the last element gives size - 1 when entries are distinct. Five entries
            // give max 4, the range 0 to 4 that get(progress) below relies on.
            bootSeekBar2.setMax(GameHelper.pendingItems.indexOf(GameHelper.pendingItems.get(GameHelper.pendingItems.size() - 1)));
            // The get/indexOf round trip returns an entry equal to defaultBoot, which is bound to
            // the views before any seek bar movement.
            bindTableItem((BootModel) GameHelper.pendingItems.get(GameHelper.pendingItems.indexOf(defaultBoot)));
            // The listener is attached after setProgress, so the initial position does not fire
            // onProgressChanged. bindTableItem was called directly just above.
            bootSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is ignored: any progress change, user-made or programmatic, swaps
                    // currentBoot and rebinds the views.
                    currentBoot = (BootModel) GameHelper.pendingItems.get(progress);
                    bindTableItem(currentBoot);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        // The lambda captures this call's tblNo and cardNo arguments rather than reading the
        // tableIndex and deckNumber fields when clicked.
        actionRow.setOnClickListener(view -> onBootPlaced(tblNo, cardNo, view));
        joinButton.setOnClickListener(view -> onBootAmountClicked(view));

        bottomBarLayout = (RelativeLayout) bonusDialog.findViewById(R.id.daily_winner_rel);
        FrameLayout.LayoutParams linearParams1 = (FrameLayout.LayoutParams) bottomBarLayout.getLayoutParams();
        linearParams1.width = scaler.scaleIntByHeight(220);
        linearParams1.height = scaleHeight(410);
        linearParams1.leftMargin = scaler.scaleIntByHeight(10);
        // The daily winner panel is sized but starts GONE. Its size matters only once other code
        // shows it.
        bottomBarLayout.setVisibility(View.GONE);

        RelativeLayout.LayoutParams relParams2 = (RelativeLayout.LayoutParams) bonusDialog.findViewById(R.id.img_daily_win).getLayoutParams();
        relParams2.width = scaler.scaleIntByHeight(225);
        relParams2.height = scaleHeight(99);
        relParams2.topMargin = scaleHeight(-40);

        cardLayout = (FrameLayout) bonusDialog.findViewById(R.id.daily_recycle_frm);
        avatarRecycler = (RecyclerView) bonusDialog.findViewById(R.id.daily_recycle);
        FrameLayout.LayoutParams recycleParams = (FrameLayout.LayoutParams) avatarRecycler.getLayoutParams();
        recycleParams.height = scaleHeight(290);
        recycleParams.leftMargin = scaler.scaleIntByHeight(20);
        // The recycler's frame also starts GONE, although avatarRecycler is already published
        // through the static field.
        cardLayout.setVisibility(View.GONE);

        ownRankLayout = (RelativeLayout) bonusDialog.findViewById(R.id.user_rel_profile);
        relParams = (RelativeLayout.LayoutParams) ownRankLayout.getLayoutParams();
        relParams.width = scaler.scaleIntByHeight(200);
        relParams.height = scaleHeight(51);
        relParams.bottomMargin = scaleHeight(10);

        totalLabel = (TextView) bonusDialog.findViewById(R.id.rank);
        relParams2 = (RelativeLayout.LayoutParams) totalLabel.getLayoutParams();
        relParams2.width = scaler.scaleIntByHeight(35);
        relParams2.rightMargin = scaler.scaleIntByW(8);
        totalLabel.setTypeface(AppFonts.typeface);
        totalLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18f));

        FrameLayout shieldProfile = (FrameLayout) bonusDialog.findViewById(R.id.player_frm);
        LinearLayout.LayoutParams linLParams = (LinearLayout.LayoutParams) shieldProfile.getLayoutParams();
        linLParams.width = linLParams.height = scaleHeight(42);
        // GameHelper.isBlindSet picks the ring background here, the drawable passed with the image
        // load below, and whether the shield icon shows.
        shieldProfile.setBackgroundResource(GameHelper.isBlindSet ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);

        CircleImageView profilePic = (CircleImageView) bonusDialog.findViewById(R.id.player_img);
        FrameLayout.LayoutParams fLParams = (FrameLayout.LayoutParams) profilePic.getLayoutParams();
        fLParams.width = fLParams.height = scaleHeight(40);
        // Glide.with(activity) ties the request to the activity's lifecycle. The address comes
        // from GameHelper.prependBaseUrl applied to the stored image value.
        Glide.with(activity).load(GameHelper.prependBaseUrl(PrefrenceManager.getFimg()))
                .S(GameHelper.isBlindSet ? R.drawable.bg_user_kw : R.drawable.bg_userw)
                .into(profilePic);

        ImageView needleImg = (ImageView) bonusDialog.findViewById(R.id.user_shield);
        fLParams = (FrameLayout.LayoutParams) needleImg.getLayoutParams();
        fLParams.width = scaleHeight(14);
        fLParams.height = scaleHeight(16);
        fLParams.bottomMargin = scaleHeight(-5);
        needleImg.setVisibility(GameHelper.isBlindSet ? View.VISIBLE : View.GONE);

        TextView userName = (TextView) bonusDialog.findViewById(R.id.player_name);
        LinearLayout.LayoutParams linParams = (LinearLayout.LayoutParams) userName.getLayoutParams();
        linParams.leftMargin = scaler.scaleIntByHeight(2);
        userName.setTypeface(AppFonts.typeface);
        userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14f));
        userName.setText(PrefrenceManager.getFname());

        linParams = (LinearLayout.LayoutParams) bonusDialog.findViewById(R.id.xp_img).getLayoutParams();
        linParams.width = linParams.height = scaleHeight(18);
        linParams.leftMargin = scaler.scaleIntByHeight(5);

        bottomLabel = (TextView) bonusDialog.findViewById(R.id.xp_value);
        linParams = (LinearLayout.LayoutParams) bottomLabel.getLayoutParams();
        linParams.leftMargin = scaler.scaleIntByHeight(4);
        bottomLabel.setTypeface(AppFonts.typeface);
        bottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14f));

        RelativeLayout.LayoutParams relLParams = (RelativeLayout.LayoutParams) ((ImageView) bonusDialog.findViewById(R.id.gift_img)).getLayoutParams();
        relLParams.width = scaler.scaleIntByHeight(36);
        relLParams.height = scaleHeight(40);
        relLParams.rightMargin = scaler.scaleIntByHeight(5);

        // curtainPanel is the same lock_linear view whose params are taken here, looked up a
        // second time.
        FrameLayout.LayoutParams frameLParams = (FrameLayout.LayoutParams) bonusDialog.findViewById(R.id.lock_linear).getLayoutParams();
        curtainPanel = (LinearLayout) bonusDialog.findViewById(R.id.lock_linear);
        frameLParams.width = scaler.scaleIntByHeight(220);
        frameLParams.height = scaleHeight(346);
        frameLParams.leftMargin = scaler.scaleIntByHeight(10);
        frameLParams.topMargin = scaleHeight(30);

        LinearLayout.LayoutParams lparams1 = (LinearLayout.LayoutParams) bonusDialog.findViewById(R.id.lock_img).getLayoutParams();
        lparams1.width = scaler.scaleIntByHeight(56);
        lparams1.height = scaleHeight(70);
        lparams1.topMargin = scaleHeight(-20);

        TextView lockText = (TextView) bonusDialog.findViewById(R.id.lock_txt);
        lockText.setTypeface(AppFonts.typeface);
        lockText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
        // Shows Dashboard.dailyWinnerLevel as it stands when the dialog is built; it is not
        // refreshed afterwards.
        lockText.setText("Level : " + Dashboard.dailyWinnerLevel);
        // Giving the panel a click listener makes it clickable, so taps on it are handled by
        // noOpClick and do not reach views beneath it.
        curtainPanel.setOnClickListener(view -> noOpClick(view));

        // The event goes out before show(), and every path that gets this far sends it.
        EventSender.sendDownloadEvent("MODEPOPUP");
        bonusDialog.show();
    }


}
