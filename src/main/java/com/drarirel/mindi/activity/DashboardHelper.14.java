/*
 * Builds and shows a non-cancelable dialog from the private_table_dialog layout, where the user
 * steps through the entries of GameHelper.pendingItems with a seek bar. If that list has not
 * arrived yet, showTableDialog only sets loadPending, sends a request through the game handler and
 * EventSender, and returns, so it must be called again once the list exists. Every view's size,
 * margins and text size are scaled through scaler and scaleHeight before the dialog is shown. The
 * selected entry is kept in bootModel and redrawn by bindTableItemSecondary. The arrows, close
 * image, create button and join button route to onDeckClick, onDismissBuyDialog, onBuyBoot and
 * onBootClicked.
 */
package com.drarirel.mindi.activity;
import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.model.BootModel;
import com.drarirel.mindi.util.Fonts;
import com.drarirel.mindi.util.GameHelper;
import app.socket.EventSender;

public class DashboardHelper {

    String[] bootTypes;
    int[] deckCounts;
    Activity activity;
    private final String tag;
    /**
     * True while a dialog request is waiting for GameHelper.pendingItems to be filled;
     * showTableDialog sets it on the early return and clears it once it builds the dialog.
     */
    public boolean loadPending;
    public String bootMode;

    public int selectedIndex;
    public Dialog boosterDialog, activeDialog, confirmDialog, confirmDialog4, secondaryDialog;
    public static Dialog sharedDialog;
    GameHelper scaler;
    /**
     * infoValueTexts and glowIcons are written at indices 0 to 3 by showTableDialog, so both
     * arrays must already hold at least four slots before it runs.
     */
    TextView[] infoTitles, infoValueTexts;
    ImageView[] glowIcons;
    ImageView infoText, cardImage, bannerImage2, chipImage, deckRightArrow;
    SeekBar bootSeekBar;
    TextView deductLabel, levelText2, gemLabel, deckText;
    TextView hintLabel, actionButtonText, actionButtonText2;
    RelativeLayout bootLinear;
    LinearLayout headerLayout, actionButton2, gemsLayout;
    long lastClickTime;
    ImageView bannerImage;
    TextView balanceText;
    long lastCheckTime;
    /**
     * The pendingItems entry the seek bar currently points at; it is set when the dialog opens and
     * replaced on every progress change.
     */
    BootModel bootModel;

    /**
     * Builds the dialog only when the boot list is loaded, no copy of this dialog is showing and
     * no tutorial is up; otherwise it returns without creating anything.
     */
    public void showTableDialog() {
        // Stamps the click time 500 ms before now on SystemClock's monotonic since-boot clock, so
        // wall-clock changes don't shift it; Dashboard gets the same value so both read one shared
        // timestamp.
        lastClickTime = SystemClock.elapsedRealtime() - 500;
        Dashboard.lastClickTime = lastClickTime;
        // Boot list not loaded yet: request it and try again later
        if (GameHelper.pendingItems == null) {
            // Marks that a dialog was wanted before the data arrived, then asks for the data; the
            // handler message goes out only when a handler exists, but the EventSender call always
            // runs.
            loadPending = true;

            if (GameHelper.gameHandler != null)
                GameHelper.gameHandler.sendEmptyMessage(1078);

            EventSender.sendMoreBannerVideo();

            return;
        }

        // Leaves all state untouched (loadPending keeps its value) when this dialog is already on
        // screen or a tutorial is showing, which prevents a second stacked copy.
        if ((boosterDialog != null && boosterDialog.isShowing()) || Dashboard.tutorialShowing) {
            return;
        }

        loadPending = false;
        // Set before the dialog is built, so it stays true even though nothing here resets it when
        // the dialog closes.
        GameHelper.isTableJoined = true;

        boosterDialog = new Dialog(activity, R.style.DailogTheme);
        boosterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        boosterDialog.setContentView(R.layout.private_table_dialog);
        // With cancelable false, back presses and outside taps don't close the dialog; the close
        // image's listener is the only exit wired here.
        boosterDialog.setCancelable(false);
        final WindowManager.LayoutParams attributes = boosterDialog.getWindow().getAttributes();
        // The animation style is written straight into the window's attribute object returned by
        // getAttributes.
        attributes.windowAnimations = R.style.PauseDialogAnimation;


        FrameLayout.LayoutParams baseParamFrame = (FrameLayout.LayoutParams) boosterDialog.findViewById(R.id.background).getLayoutParams();
        baseParamFrame.width = scaler.scaleWidth(831);
        baseParamFrame.height = scaleHeight(634);

        TextView title = (TextView) boosterDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams paramsTitle = (FrameLayout.LayoutParams) title.getLayoutParams();
        paramsTitle.topMargin = scaleHeight(40);
        // Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is used as raw
        // pixels; every setTextSize call in this method follows the same rule.
        title.setTextSize(0, scaler.scaleTextSize(36));
        title.setTypeface(Fonts.typeface);

        deductLabel = (TextView) boosterDialog.findViewById(R.id.lbl_deduct);
        RelativeLayout.LayoutParams paramsDeduct = (RelativeLayout.LayoutParams) deductLabel.getLayoutParams();
        paramsDeduct.width = scaler.scaleWidth(126);
        paramsDeduct.height = scaleHeight(25);
        paramsDeduct.topMargin = scaleHeight(-10);

        deductLabel.setPadding(0, 0, 0, scaleHeight(2));
        deductLabel.setTextSize(0, scaler.scaleTextSize(18));
        deductLabel.setTypeface(Fonts.typeface);

        ImageView close = (ImageView) boosterDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParam = (FrameLayout.LayoutParams) close.getLayoutParams();
        // Both sides of the close image come from scaleHeight, so its 86:90 proportion stays the
        // same on any screen shape.
        closeParam.width = scaleHeight(86);
        closeParam.height = scaleHeight(90);
        closeParam.topMargin = scaleHeight(-16);
        closeParam.rightMargin = scaler.scaleWidth(-16);

        FrameLayout.LayoutParams paramsCenter = (FrameLayout.LayoutParams) boosterDialog.findViewById(R.id.center_lin).getLayoutParams();

        paramsCenter.topMargin = scaleHeight(100);
        paramsCenter.bottomMargin = scaleHeight(30);

        RelativeLayout.LayoutParams paramsInfo = (RelativeLayout.LayoutParams) boosterDialog.findViewById(R.id.boot_info_lin).getLayoutParams();
        paramsInfo.height = scaleHeight(100);

        RelativeLayout infoLin[] = new RelativeLayout[4];
        TextView infoTitle[] = new TextView[4];

        // Sets up four info rows whose view ids are looked up by name with suffixes 1 to 4; a
        // missing name makes getIdentifier return 0, findViewById return null and the following
        // getLayoutParams call throw.
        for (int i = 0; i < 4; i++) {
            RelativeLayout.LayoutParams p;

            infoLin[i] = (RelativeLayout) boosterDialog.findViewById(activity.getResources().getIdentifier("info_linear" + (i + 1), "id", activity.getPackageName()));
            p = (RelativeLayout.LayoutParams) infoLin[i].getLayoutParams();

            // The first and fourth rows are wider (180) than the middle two (140), and only the
            // first row has no left gap, so the rows sit flush against the left edge.
            p.width = scaler.scaleWidth((i == 0 || i == 3) ? 180 : 140);
            p.height = scaleHeight(72);
            p.leftMargin = scaler.scaleWidth((i == 0) ? 0 : 10);

            infoTitle[i] = (TextView) boosterDialog.findViewById(activity.getResources().getIdentifier("info_title" + (i + 1), "id", activity.getPackageName()));
            infoTitle[i].setTextSize(0, scaler.scaleTextSize(20));
            infoTitle[i].setTypeface(Fonts.typeface);

            glowIcons[i] = (ImageView) boosterDialog.findViewById(activity.getResources().getIdentifier("info_icon" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams paramsIcon = (LinearLayout.LayoutParams) glowIcons[i].getLayoutParams();

            // Each index gets its own icon size; for example, index 0 is 60 by 47 with a 10 left
            // margin, while index 2 is 32 by 32 with none.
            paramsIcon.width = scaler.scaleWidth((i == 0) ? 60 : (i == 1) ? 50 : (i == 2) ? 32 : 34);
            paramsIcon.height = scaleHeight((i == 0) ? 47 : (i == 1) ? 34 : (i == 2) ? 32 : 37);
            paramsIcon.leftMargin = scaler.scaleWidth((i == 0) ? 10 : 0);
            paramsIcon.rightMargin = scaler.scaleWidth(5);

            infoValueTexts[i] = (TextView) boosterDialog.findViewById(activity.getResources().getIdentifier("info_value" + (i + 1), "id", activity.getPackageName()));
            infoValueTexts[i].setTextSize(0, scaler.scaleTextSize(22));
            infoValueTexts[i].setTypeface(Fonts.typeface);
            infoValueTexts[i].setPadding(0, 0, 0, scaleHeight(3));

        }


        // The assignment inside the cast keeps the glow view in the infoText field while its size
        // is set in the same statement.
        RelativeLayout.LayoutParams paramInfoG = (RelativeLayout.LayoutParams) (infoText = (ImageView) boosterDialog.findViewById(R.id.info_glow)).getLayoutParams();
        paramInfoG.width = scaler.scaleWidth(204);
        paramInfoG.height = scaleHeight(96);


        TextView title1 = (TextView) boosterDialog.findViewById(R.id.title_txt1);
        title1.setTextSize(0, scaler.scaleTextSize(24));
        title1.setTypeface(Fonts.typeface);

        LinearLayout.LayoutParams paramsRow1 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.row_top1).getLayoutParams();
        paramsRow1.width = scaler.scaleWidth(208);
        paramsRow1.height = scaleHeight(50);

        boosterDialog.findViewById(R.id.row_top1).setPadding(0, scaleHeight(2), scaleHeight(2), 0);

        // One listener instance is shared by all four arrow images, so onDeckClick receives the
        // clicked view and must tell them apart by it.
        View.OnClickListener onClickListener = this::onDeckClick;
        FrameLayout.LayoutParams paramsCardImage = (FrameLayout.LayoutParams) (cardImage = (ImageView) boosterDialog.findViewById(R.id.m_left)).getLayoutParams();
        // Width and height are the same scaleHeight value, so the arrow stays square.
        paramsCardImage.width = paramsCardImage.height = scaleHeight(46);
        cardImage.setOnClickListener(onClickListener);

        FrameLayout.LayoutParams paramsBannerImage = (FrameLayout.LayoutParams) (bannerImage2 = (ImageView) boosterDialog.findViewById(R.id.m_right)).getLayoutParams();
        paramsBannerImage.width = paramsBannerImage.height = scaleHeight(46);
        bannerImage2.setOnClickListener(onClickListener);

        hintLabel = (TextView) boosterDialog.findViewById(R.id.mode_name);
        hintLabel.setTextSize(0, scaler.scaleTextSize(30));
        hintLabel.setTypeface(Fonts.typeface);

        ((LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.row_t2).getLayoutParams()).leftMargin = scaler.scaleWidth(40);

        TextView title2 = (TextView) boosterDialog.findViewById(R.id.title_txt2);
        title2.setTextSize(0, scaler.scaleTextSize(24));
        title2.setTypeface(Fonts.typeface);

        LinearLayout.LayoutParams paramsRow2 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.row_top2).getLayoutParams();
        paramsRow2.width = scaler.scaleWidth(208);
        paramsRow2.height = scaleHeight(50);
        boosterDialog.findViewById(R.id.row_top2).setPadding(0, scaleHeight(2), scaleHeight(2), 0);

        FrameLayout.LayoutParams paramsChipImage = (FrameLayout.LayoutParams) (chipImage = (ImageView) boosterDialog.findViewById(R.id.deck_left)).getLayoutParams();
        paramsChipImage.width = paramsChipImage.height = scaleHeight(46);
        chipImage.setOnClickListener(onClickListener);

        FrameLayout.LayoutParams paramsDeckRightArrow = (FrameLayout.LayoutParams) (deckRightArrow = (ImageView) boosterDialog.findViewById(R.id.deck_right)).getLayoutParams();
        paramsDeckRightArrow.width = paramsDeckRightArrow.height = scaleHeight(48);
        deckRightArrow.setOnClickListener(onClickListener);

        deckText = (TextView) boosterDialog.findViewById(R.id.deck_type);
        deckText.setTextSize(0, scaler.scaleTextSize(30));
        deckText.setTypeface(Fonts.typeface);
        // The labels start from the first entries of deckCounts and bootTypes, so both arrays must
        // be non-empty before the dialog opens.
        deckText.setText(deckCounts[0] + " Deck");

        hintLabel.setText(bootTypes[0]);

        RelativeLayout.LayoutParams paramsBootSeeker = (RelativeLayout.LayoutParams) (bootSeekBar = (SeekBar) boosterDialog.findViewById(R.id.seekBar_boot)).getLayoutParams();
        paramsBootSeeker.width = scaler.scaleWidth(507);
        paramsBootSeeker.height = scaleHeight(28);
        paramsBootSeeker.topMargin = scaleHeight(30);

        RelativeLayout.LayoutParams paramsBootLinear = (RelativeLayout.LayoutParams) (bootLinear = (RelativeLayout) boosterDialog.findViewById(R.id.boot_linear)).getLayoutParams();
        paramsBootLinear.width = scaler.scaleWidth(200);
        paramsBootLinear.height = scaleHeight(84);
        paramsBootLinear.topMargin = scaleHeight(10);

        TextView entryFee = (TextView) boosterDialog.findViewById(R.id.boot_title);
        entryFee.setPadding(0, scaleHeight(20), 0, 0);
        entryFee.setTypeface(Fonts.typeface);
        entryFee.setTextSize(0, scaler.scaleTextSize(26));

        LinearLayout.LayoutParams paramsBootIcon = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.bet_ic_gold).getLayoutParams();
        paramsBootIcon.width = scaleHeight(26);
        paramsBootIcon.height = scaleHeight(28);
        paramsBootIcon.leftMargin = scaler.scaleWidth(10);
        paramsBootIcon.rightMargin = scaler.scaleWidth(5);

        // balanceText, gemLabel, headerLayout and levelText2 are kept as fields so that
        // bindTableItemSecondary can fill or toggle them for the selected entry.
        balanceText = (TextView) boosterDialog.findViewById(R.id.bet_gold_value);
        balanceText.setTypeface(Fonts.typeface);
        balanceText.setTextSize(0, scaler.scaleTextSize(22));
        balanceText.setPadding(0, scaleHeight(8), 0, 0);

        gemsLayout = (LinearLayout) boosterDialog.findViewById(R.id.gems_lin);

        LinearLayout.LayoutParams paramsPlusIcon = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.plus_icon).getLayoutParams();
        paramsPlusIcon.width = paramsPlusIcon.height = scaleHeight(16);
        paramsPlusIcon.leftMargin = scaler.scaleWidth(8);
        paramsPlusIcon.rightMargin = scaler.scaleWidth(8);

        LinearLayout.LayoutParams paramsBootGemIcon = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.gems_icon).getLayoutParams();
        paramsBootGemIcon.width = scaleHeight(28);
        paramsBootGemIcon.height = scaleHeight(22);
        paramsBootGemIcon.rightMargin = scaler.scaleWidth(5);

        gemLabel = (TextView) boosterDialog.findViewById(R.id.gems_boot_value);
        gemLabel.setTypeface(Fonts.typeface);
        gemLabel.setTextSize(0, scaler.scaleTextSize(22));
        gemLabel.setPadding(0, scaleHeight(5), 0, 0);


        headerLayout = (LinearLayout) boosterDialog.findViewById(R.id.lock_boot);

        LinearLayout.LayoutParams paramsIcon = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.lock_icon).getLayoutParams();
        paramsIcon.width = scaler.scaleWidth(22);
        paramsIcon.height = scaleHeight(27);
        paramsIcon.topMargin = scaleHeight(8);

        levelText2 = (TextView) boosterDialog.findViewById(R.id.lock_lvl_txt);
        levelText2.setTextSize(0, scaler.scaleTextSize(16));
        levelText2.setTypeface(Fonts.typeface);

        RelativeLayout.LayoutParams paramsActionButton = (RelativeLayout.LayoutParams) (actionButton2 = (LinearLayout) boosterDialog.findViewById(R.id.create_table_btn)).getLayoutParams();
        paramsActionButton.width = scaler.scaleWidth(206);
        paramsActionButton.height = scaleHeight(76);
        paramsActionButton.topMargin = scaleHeight(10);

        actionButton2.setPadding(0, 0, 0, scaleHeight(5));

        LinearLayout.LayoutParams ribbonParam = (LinearLayout.LayoutParams) (actionButtonText = (TextView) boosterDialog.findViewById(R.id.txt_ribbon)).getLayoutParams();
        ribbonParam.width = scaler.scaleWidth(200);
        ribbonParam.height = scaleHeight(22);

        actionButtonText.setTextSize(0, scaler.scaleTextSize(14));
        actionButtonText.setTypeface(Fonts.typeface);

        actionButtonText2 = (TextView) boosterDialog.findViewById(R.id.txt_create_table);
        actionButtonText2.setTextSize(0, scaler.scaleTextSize(24));
        actionButtonText2.setTypeface(Fonts.typeface);

        TextView promoLabel = (TextView) boosterDialog.findViewById(R.id.promo_txt);
        promoLabel.setTextSize(0, scaler.scaleTextSize(26));
        promoLabel.setTypeface(Fonts.typeface);


        TextView joinButton = (TextView) boosterDialog.findViewById(R.id.join_btn);
        LinearLayout.LayoutParams paramsJoinButton = (LinearLayout.LayoutParams) joinButton.getLayoutParams();
        paramsJoinButton.width = scaler.scaleWidth(160);
        paramsJoinButton.height = scaleHeight(64);
        paramsJoinButton.leftMargin = scaler.scaleWidth(20);


        joinButton.setPadding(0, 0, 0, scaleHeight(8));
        joinButton.setTextSize(0, scaler.scaleTextSize(24));
        joinButton.setTypeface(Fonts.typeface);

        // The fourth info row is shown only when Dashboard.chestUnlocked is set; otherwise GONE
        // removes it from the layout entirely.
        infoLin[3].setVisibility((Dashboard.chestUnlocked) ? View.VISIBLE : View.GONE);
        close.setOnClickListener(this::onDismissBuyDialog);
        // Starts from the first entry, then scans the whole list; with no break, the last entry
        // whose getBv() equals GameHelper.minAdDelay wins, and with no match the first entry stays
        // selected.
        if (GameHelper.pendingItems != null) {
            BootModel model = GameHelper.pendingItems.get(0);
            bootModel = GameHelper.pendingItems.get(0);

            for (int i = 0; i < GameHelper.pendingItems.size(); i++) {
                if (GameHelper.pendingItems.get(i).getBv() == GameHelper.minAdDelay) {
                    model = GameHelper.pendingItems.get(i);
                    bootModel = GameHelper.pendingItems.get(i);
                }
            }

            // The seek bar's progress is an index into pendingItems; for a list of five entries,
            // max becomes the last entry's index, 4, so positions 0 to 4 each map to one entry.
            bootSeekBar.setProgress(GameHelper.pendingItems.indexOf(bootModel));
            bootSeekBar.setMax(GameHelper.pendingItems.indexOf(GameHelper.pendingItems.get(GameHelper.pendingItems.size() - 1)));
            // setProgress and setMax run before any listener is attached, so they trigger no
            // callback; the starting entry is therefore bound here explicitly.
            bindTableItemSecondary(GameHelper.pendingItems.get(GameHelper.pendingItems.indexOf(model)));
            bootSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Every progress change, whether from a drag or code, replaces bootModel with
                    // the entry at that index and redraws the entry's views.
                    bootModel = GameHelper.pendingItems.get(progress);
                    bindTableItemSecondary(bootModel);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        // The create button uses onBuyBoot and the join text uses onBootClicked; both are attached
        // before show, so they are active as soon as the dialog appears.
        actionButton2.setOnClickListener(this::onBuyBoot);
        joinButton.setOnClickListener(this::onBootClicked);


        // Shown only after every size and listener above is in place, so the first frame already
        // has scaled views and the selected entry bound.
        boosterDialog.show();
    }


}
