/*
 * Shows the player's VIP level screen: a six-row benefits table, the current and next level
 * stones, and a progress bar toward the next level. All of it is filled from a JSON string passed
 * in the launching intent's data extra. onCreate installs a message handler, sizes every view
 * against a 720-pixel reference height in setupViews, and then fills the views in setData, so
 * views must be resolved before data is applied. The static handler is published to
 * GameHelper.gameHandler on pause and resume, so messages posted there can drive the loading
 * dialog or close the screen. A how-to-earn tap opens a non-cancelable info dialog.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;
import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.CrashHandler;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import app.socket.BoosterDialog;
import app.socket.EventSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipLevel extends Activity implements OnClickListener {

    /**
     * Shown and hidden only through the message codes handled in handleMessage.
     */
    LoadingDialog loaderDialog;
    SoundManager sessionManager;
    /**
     * Public and static, and recreated on every onCreate. onPause and onResume copy it into
     * GameHelper.gameHandler, which is how messages reach handleMessage.
     */
    public static Handler handler;
    /**
     * Set only in hideSystemUi. onWindowFocusChanged compares it against KitKat, so it reads 0
     * until hideSystemUi has run.
     */
    int sdkVersion;
    ImageView closeButton;
    TextView yourText;
    SeekBar progressBar;
    FrameLayout currentLevelFrame;
    ImageView currentLevelStone;
    FrameLayout nextLevelFrame;
    ImageView nextLevelStone;
    TextView progressText;
    TextView percentText;
    TextView howToEarnText;
    /**
     * Null until the info dialog is first opened. It is replaced by a freshly built dialog each
     * time it is opened while not showing.
     */
    Dialog vipInfoDialog;
    /**
     * Singleton whose scaleIntByHeight and scaleByDisplayX turn design values into pixel sizes for
     * this screen.
     */
    GameHelper screenConfig = GameHelper.getInstance();
    /**
     * rows, levelIcons and levelNames hold one entry per table row, indexed by VIP level minus
     * one. headers holds five column titles, and each tierNBonuses array holds the four benefit
     * cells of row N.
     */
    LinearLayout[] rows = new LinearLayout[6];
    TextView[] headers = new TextView[5];
    ImageView[] levelIcons = new ImageView[6];
    TextView[] levelNames = new TextView[6];
    TextView[] tier1Bonuses = new TextView[4];
    TextView[] tier2Bonuses = new TextView[4];
    TextView[] tier3Bonuses = new TextView[4];
    TextView[] tier4Bonuses = new TextView[4];
    TextView[] tier5Bonuses = new TextView[4];
    TextView[] tier6Bonuses = new TextView[4];
    LinearLayout table;
    /**
     * Raw JSON string from the intent's data extra, kept after setData parses it.
     */
    String data;
    /**
     * Stone images indexed by VIP level minus one: level 1 uses the first entry and level 6 the
     * last.
     */
    int[] levelImages = new int[]{
            R.drawable.daimond,
            R.drawable.rhombus,
            R.drawable.trapezoid,
            R.drawable.hexagon,
            R.drawable.emerald,
            R.drawable.tonk_master};

    private final String logPrefix = ">>>VIPLEVEL ";
    private final String logTag = "VIPLEVEL";


    /**
     * Handles codes sent through handler. 1054 hides the loader, 1079 shows it again with the
     * reconnecting text, 1078 shows it, and 1055 dismisses any open info dialog before finishing
     * the screen. Other codes are ignored. Returning false lets the plain Handler's own
     * handleMessage run too, which does nothing.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1054:
                loaderDialog.hide();
                break;
            case 1079:
                DebugLog.log(logPrefix + " SHOWRECONNECTLOADER called");
                // The loader is hidden before it is shown, so the reconnect case shows it again
                // even if it was already visible, and then its text is swapped.
                loaderDialog.hide();
                loaderDialog.show();
                loaderDialog.setMessage(getString(R.string.reconnecting_msg));
                break;
            case 1078:
                loaderDialog.show();
                break;
            case 1055:
                // The info dialog is dismissed first so it is not left open on top of a finishing
                // activity.
                if (vipInfoDialog != null && vipInfoDialog.isShowing()) {
                    vipInfoDialog.dismiss();
                }
                finish();
                break;
        }
        return false;
    }

    /**
     * Creates the handler on the calling thread's looper, which is the main thread when called
     * from onCreate, so handleMessage and its view changes run there.
     */
    private void initHandler() {
        // GAME HANDLER
        handler = new Handler(this::handleMessage);
    }

    /**
     * Resolves every view and resizes it from design values. Heights go through scaleheightByRef,
     * widths and margins through scaleIntByHeight, and text sizes through scaleByDisplayX, all
     * applied as raw pixels. Layout params are changed in place and take effect at the first
     * layout pass. This must run before setData, which writes into the arrays filled here.
     */
    private void setupViews() {
        TextView title = (TextView) findViewById(R.id.invite_play_txt);
        LayoutParams params = (LayoutParams) title.getLayoutParams();
        params.height = scaleheightByRef(181);
        params.width = screenConfig.scaleIntByHeight(846);
        title.setPadding(0, scaleheightByRef(28), 0, 0);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(46));
        title.setTypeface(AppFonts.typeface);

        closeButton = (ImageView) findViewById(R.id.close);
        LayoutParams crossParams = (LayoutParams) closeButton.getLayoutParams();
        crossParams.width = scaleheightByRef(88);
        crossParams.height = scaleheightByRef(92);
        crossParams.topMargin = scaleheightByRef(16);
        crossParams.rightMargin = screenConfig.scaleIntByHeight(16);
        closeButton.setOnClickListener(this);


        LayoutParams mainParams = (LayoutParams) findViewById(R.id.center_linear).getLayoutParams();
        // Pushes the main content below the 181-unit title area.
        mainParams.topMargin = scaleheightByRef(130);


        yourText = (TextView) findViewById(R.id.your_txt);
        LinearLayout.LayoutParams yourParams = (LinearLayout.LayoutParams) yourText.getLayoutParams();
        yourParams.leftMargin = screenConfig.scaleIntByHeight(250);
        yourText.setTypeface(AppFonts.typeface);
        yourText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(32));

        percentText = (TextView) findViewById(R.id.progress_txt2);
        percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(20));
        percentText.setTypeface(AppFonts.typeface);
        percentText.setPadding(0, scaleheightByRef(10), 0, 0);
        LayoutParams percentParams = (LayoutParams) percentText.getLayoutParams();
        percentParams.width = screenConfig.scaleIntByHeight(53);
        percentParams.height = scaleheightByRef(44);
        percentParams.bottomMargin = screenConfig.scaleIntByHeight(-20);

        progressBar = (SeekBar) findViewById(R.id.progress);
        LayoutParams progressParams = (LayoutParams) progressBar.getLayoutParams();
        progressParams.height = scaleheightByRef2(30);
        progressParams.width = screenConfig.scaleIntByHeight(466);
        progressParams.leftMargin = screenConfig.scaleIntByHeight(60);

        progressText = (TextView) findViewById(R.id.progress_txt);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(24));
        progressText.setTypeface(AppFonts.typeface);

        currentLevelFrame = findViewById(R.id.c_level_frm);
        LayoutParams currentFrameParams = (LayoutParams) currentLevelFrame.getLayoutParams();
        currentFrameParams.width = currentFrameParams.height = scaleheightByRef(76);
        currentFrameParams.leftMargin = screenConfig.scaleIntByHeight(32);

        currentLevelStone = findViewById(R.id.c_level_ston);
        LayoutParams stoneParams = (LayoutParams) currentLevelStone.getLayoutParams();
        stoneParams.width = stoneParams.height = scaleheightByRef(65);

        nextLevelFrame = findViewById(R.id.next_level_frm);
        LinearLayout.LayoutParams nextFrameParams = (LinearLayout.LayoutParams) nextLevelFrame.getLayoutParams();
        nextFrameParams.width = nextFrameParams.height = scaleheightByRef(76);
        nextFrameParams.rightMargin = screenConfig.scaleIntByHeight(60);
        nextFrameParams.leftMargin = screenConfig.scaleIntByHeight(-20);

        nextLevelStone = findViewById(R.id.next_level_ston);
        LayoutParams nextStoneParams = (LayoutParams) nextLevelStone.getLayoutParams();
        nextStoneParams.width = nextStoneParams.height = scaleheightByRef(65);

        howToEarnText = (TextView) findViewById(R.id.how_to_earn);
        LayoutParams howParams = (LayoutParams) howToEarnText.getLayoutParams();
        howParams.width = screenConfig.scaleIntByHeight(179);
        howParams.height = scaleheightByRef2(54);
        howToEarnText.setTypeface(AppFonts.typeface);
        howToEarnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(20));
        howToEarnText.setPadding(scaleheightByRef(32), 0, 0, 0);

        table = (LinearLayout) findViewById(R.id.table);
        LinearLayout.LayoutParams tableParams = (LinearLayout.LayoutParams) table.getLayoutParams();
        tableParams.width = screenConfig.scaleIntByHeight(1015);
        tableParams.height = scaleheightByRef(456);
        tableParams.rightMargin = screenConfig.scaleIntByHeight(20);
        tableParams.topMargin = scaleheightByRef2(30);


        // One loop serves two roles: i is the row index for rows, levelIcons and levelNames, and
        // the column index for headers and the tier cells. For i = 2 it resolves row3, r3, name3,
        // txt_header3, and the third cell of every tier, txt_header_r13 through txt_header_r63.
        for (int i = 0; i < rows.length; i++) {
            // Ids are resolved by name at run time, so the layout must define each row, icon and
            // name id. getIdentifier returns 0 for a name it cannot find.
            rows[i] = (LinearLayout) findViewById(getResources().getIdentifier("row" + (i + 1), "id", getPackageName()));
            levelIcons[i] = (ImageView) findViewById(getResources().getIdentifier("r" + (i + 1), "id", getPackageName()));
            levelNames[i] = (TextView) findViewById(getResources().getIdentifier("name" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) levelNames[i].getLayoutParams();
            nameParams.leftMargin = screenConfig.scaleIntByHeight(8);


            // Only five header columns exist, so the sixth pass skips headers.
            if (i < headers.length) {
                headers[i] = (TextView) findViewById(getResources().getIdentifier("txt_header" + (i + 1), "id", getPackageName()));
                headers[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(28));
                headers[i].setTypeface(AppFonts.typeface);
            }

            // The four benefit columns are filled only on passes 0 to 3. Passes 4 and 5 handle
            // only row-level views.
            if (i < tier1Bonuses.length) {
                tier1Bonuses[i] = (TextView) findViewById(getResources().getIdentifier("txt_header_r1" + (i + 1), "id", getPackageName()));
                tier2Bonuses[i] = (TextView) findViewById(getResources().getIdentifier("txt_header_r2" + (i + 1), "id", getPackageName()));
                tier3Bonuses[i] = (TextView) findViewById(getResources().getIdentifier("txt_header_r3" + (i + 1), "id", getPackageName()));
                tier4Bonuses[i] = (TextView) findViewById(getResources().getIdentifier("txt_header_r4" + (i + 1), "id", getPackageName()));
                tier5Bonuses[i] = (TextView) findViewById(getResources().getIdentifier("txt_header_r5" + (i + 1), "id", getPackageName()));
                tier6Bonuses[i] = (TextView) findViewById(getResources().getIdentifier("txt_header_r6" + (i + 1), "id", getPackageName()));

                tier1Bonuses[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(28));
                tier1Bonuses[i].setTypeface(AppFonts.typeface);
                tier2Bonuses[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(28));
                tier2Bonuses[i].setTypeface(AppFonts.typeface);
                tier3Bonuses[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(28));
                tier3Bonuses[i].setTypeface(AppFonts.typeface);
                tier4Bonuses[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(28));
                tier4Bonuses[i].setTypeface(AppFonts.typeface);
                tier5Bonuses[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(28));
                tier5Bonuses[i].setTypeface(AppFonts.typeface);
                tier6Bonuses[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(28));
                tier6Bonuses[i].setTypeface(AppFonts.typeface);

            }

            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) levelIcons[i].getLayoutParams();
            iconParams.width = iconParams.height = scaleheightByRef(65);
            iconParams.leftMargin = screenConfig.scaleIntByHeight(12);

            levelNames[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(24));
            levelNames[i].setTypeface(AppFonts.typeface);
        }

        // Disabled so the seek bar only shows progress and cannot be dragged by the player.
        progressBar.setEnabled(false);
        closeButton.setOnClickListener(this);
        howToEarnText.setOnClickListener(this);

        // Same size as the image in the info dialog, so both screens show it alike.
        LayoutParams girlParams = (LayoutParams) findViewById(R.id.vip_girl).getLayoutParams();
        girlParams.width = screenConfig.scaleIntByHeight(326);
        girlParams.height = scaleheightByRef2(559);
    }

    /**
     * Click handler for the info dialog's own close image. It dismisses only the dialog and leaves
     * the VIP screen open.
     */
    private void onInfoCloseClick(View view) {
        sessionManager.playButtonClickSound();
        vipInfoDialog.dismiss();
    }

    /**
     * Show VIP Info Dialog
     */
    private void showVipInfoDialog() {
        // A new dialog is built only when none is showing, so repeated taps do not stack dialogs.
        // A dismissed dialog is dropped and rebuilt on the next open.
        if (vipInfoDialog == null || !vipInfoDialog.isShowing()) {
            vipInfoDialog = new Dialog(this, R.style.DailogTheme);
            vipInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            vipInfoDialog.setContentView(R.layout.vip_info);
            // Not cancelable, so back presses and outside taps leave it open. It closes through
            // its close image or message 1055.
            vipInfoDialog.setCancelable(false);
            vipInfoDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

            TextView infoTitle = (TextView) vipInfoDialog.findViewById(R.id.txt);
            LayoutParams titleParams = (LayoutParams) infoTitle.getLayoutParams();
            titleParams.height = scaleheightByRef(181);
            titleParams.width = screenConfig.scaleIntByHeight(846);
            infoTitle.setPadding(0, scaleheightByRef(28), 0, 0);
            infoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(46));
            infoTitle.setTypeface(AppFonts.typeface);

            ImageView infoClose = (ImageView) vipInfoDialog.findViewById(R.id.close);
            LayoutParams infoCrossParams = (LayoutParams) infoClose.getLayoutParams();
            infoCrossParams.width = scaleheightByRef(88);
            infoCrossParams.height = scaleheightByRef(92);
            infoCrossParams.topMargin = scaleheightByRef(16);
            infoCrossParams.rightMargin = screenConfig.scaleIntByHeight(16);

            LayoutParams infoMainParams = (LayoutParams) vipInfoDialog.findViewById(R.id.center_linear).getLayoutParams();
            infoMainParams.topMargin = scaleheightByRef(60);
            infoMainParams.rightMargin = screenConfig.scaleIntByHeight(90);
            infoMainParams.height = scaleheightByRef(550);
            infoMainParams.width = screenConfig.scaleIntByHeight(894);

            LayoutParams vipGirlParams = (LayoutParams) vipInfoDialog.findViewById(R.id.vip_girl).getLayoutParams();
            vipGirlParams.width = screenConfig.scaleIntByHeight(326);
            vipGirlParams.height = scaleheightByRef2(559);

            ImageView[] infoIcons = new ImageView[4];
            TextView[] infoTexts = new TextView[4];

            // Sizes the four icon and text pairs with ids img1 to img4 and txt1 to txt4 from the
            // vip_info layout.
            for (int i = 0; i < infoIcons.length; i++) {
                infoIcons[i] = (ImageView) vipInfoDialog.findViewById(getResources().getIdentifier("img" + (i + 1), "id", getPackageName()));
                infoTexts[i] = (TextView) vipInfoDialog.findViewById(getResources().getIdentifier("txt" + (i + 1), "id", getPackageName()));

                LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) infoIcons[i].getLayoutParams();
                iconParams.height = scaleheightByRef(95);

                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) infoTexts[i].getLayoutParams();
                textParams.leftMargin = screenConfig.scaleIntByHeight(32);

                infoTexts[i].setTypeface(AppFonts.typeface);
                infoTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.scaleByDisplayX(38));
            }

            infoClose.setOnClickListener(this::onInfoCloseClick);
            vipInfoDialog.show();
        }
    }


    /**
     * Scales a length designed for a 720-pixel-tall reference to GameHelper.baseScreenHeight. It
     * multiplies before dividing so integer truncation loses at most a fraction. With a base
     * height of 1080, 181 gives 181 * 1080 / 720 = 271.
     */
    private int scaleheightByRef(int i) {
        return i * GameHelper.baseScreenHeight / 720;
    }


    /**
     * Uses the same formula as scaleheightByRef. It serves the progress bar, how-to-earn label,
     * table top margin and image heights.
     */
    private int scaleheightByRef2(int i) {
        return i * GameHelper.baseScreenHeight / 720;
    }

    /**
     * Hide system UI
     */
    private void hideSystemUi() {
        // Records the SDK level for onWindowFocusChanged and keeps the screen on. From KitKat on,
        // it enters sticky immersive mode with the status and navigation bars hidden.
        DebugLog.log(logPrefix + " hideSystemUI calledS");
        sdkVersion = Build.VERSION.SDK_INT;


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            final View decorView = getWindow().getDecorView();

            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


            // When the system clears the fullscreen flag, for example after a swipe shows the
            // bars, keepImmersive applies the same flags again.
            decorView.setOnSystemUiVisibilityChangeListener(
                    visibility -> keepImmersive(decorView, visibility));
        }
    }

    /**
     * Reapplies the immersive flags only when the fullscreen bit is clear in the reported
     * visibility. No call is made while the bars are already hidden.
     */
    private static void keepImmersive(View decorView, int visibility) {
        int flags =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Set all data to the views
     */
    private void setData(String data) {
        // Expects an object whose data member holds three parts. clubdata has one entry per table
        // row, each with lvl_name and a ben object of gold, daily, magic and rfl. userlevel has
        // point, nextLvpoint and vip_lvl. title holds the header strings. Any JSONException stops
        // the rest of the update, keeps whatever was already written, and is reported through
        // EventSender.
        DebugLog.log(logPrefix + " setData called");
        try {

            JSONObject mainObj = new JSONObject(data).getJSONObject("data");

            JSONArray clubArray = mainObj.getJSONArray("clubdata");

            for (int i = 0; i < clubArray.length(); i++) {
                JSONObject clubObject = clubArray.getJSONObject(i);
                levelNames[i].setText(clubObject.getString("lvl_name"));
                JSONObject benefitObject = clubObject.getJSONObject("ben");

                // Row i writes its four benefits, each with a percent sign added, into the
                // matching tier array in the order gold, daily, magic, rfl. Indexes beyond 5 match
                // no case.
                switch (i) {
                    case 0:
                        tier1Bonuses[0].setText(benefitObject.getString("gold") + "%");
                        tier1Bonuses[1].setText(benefitObject.getString("daily") + "%");
                        tier1Bonuses[2].setText(benefitObject.getString("magic") + "%");
                        tier1Bonuses[3].setText(benefitObject.getString("rfl") + "%");
                        break;
                    case 1:
                        tier2Bonuses[0].setText(benefitObject.getString("gold") + "%");
                        tier2Bonuses[1].setText(benefitObject.getString("daily") + "%");
                        tier2Bonuses[2].setText(benefitObject.getString("magic") + "%");
                        tier2Bonuses[3].setText(benefitObject.getString("rfl") + "%");
                        break;
                    case 2:
                        this.tier3Bonuses[0].setText(benefitObject.getString("gold") + "%");
                        tier3Bonuses[1].setText(benefitObject.getString("daily") + "%");
                        tier3Bonuses[2].setText(benefitObject.getString("magic") + "%");
                        tier3Bonuses[3].setText(benefitObject.getString("rfl") + "%");
                        break;
                    case 3:
                        tier4Bonuses[0].setText(benefitObject.getString("gold") + "%");
                        tier4Bonuses[1].setText(benefitObject.getString("daily") + "%");
                        tier4Bonuses[2].setText(benefitObject.getString("magic") + "%");
                        tier4Bonuses[3].setText(benefitObject.getString("rfl") + "%");
                        break;
                    case 4:
                        tier5Bonuses[0].setText(benefitObject.getString("gold") + "%");
                        tier5Bonuses[1].setText(benefitObject.getString("daily") + "%");
                        tier5Bonuses[2].setText(benefitObject.getString("magic") + "%");
                        tier5Bonuses[3].setText(benefitObject.getString("rfl") + "%");
                        break;
                    case 5:
                        tier6Bonuses[0].setText(benefitObject.getString("gold") + "%");
                        tier6Bonuses[1].setText(benefitObject.getString("daily") + "%");
                        tier6Bonuses[2].setText(benefitObject.getString("magic") + "%");
                        tier6Bonuses[3].setText(benefitObject.getString("rfl") + "%");
                        break;
                }
            }


            JSONObject userLevelObject = mainObj.getJSONObject("userlevel");

            // The bar's max is the points needed for the next level and its progress is the points
            // held, so the fill shows the share earned.
            progressBar.setMax(userLevelObject.getInt("nextLvpoint"));
            progressBar.setProgress(userLevelObject.getInt("point"));
            progressText.setText(PrefrenceManager.formatCompact(userLevelObject.getInt("point")) + "/" + PrefrenceManager.formatCompact(userLevelObject.getInt("nextLvpoint")));

            // Integer percentage truncated toward zero: 250 of 1000 points gives 25.
            int progressPercent = (userLevelObject.getInt("point") * 100) / userLevelObject.getInt("nextLvpoint");
            percentText.setText(PrefrenceManager.formatCompact(progressPercent) + "%");
            LayoutParams percentLayoutParams = (LayoutParams) percentText.getLayoutParams();
            // Maps the percentage to a left margin so the label follows the bar. Below 4 it stays
            // at 80. Otherwise it is (p - 3) * 4 + 80, so 4 gives 84, 25 gives 168 and 100 gives
            // 468 design units before scaleIntByHeight.
            if (progressPercent >= 4) {
                progressPercent = ((progressPercent - 3) * 4) + 80;
            } else {
                progressPercent = 80;
            }
            percentLayoutParams.leftMargin = screenConfig.scaleIntByHeight(progressPercent);

            // vip_lvl counts from 1: level 3 shows levelImages[2] as current and levelImages[3] as
            // next.
            int levelIndex = userLevelObject.getInt("vip_lvl");
            currentLevelStone.setBackgroundResource(levelImages[levelIndex - 1]);
            // Level 6 has no next stone. The next-level widgets and percentage are hidden, the
            // progress text shows a fixed string resource, and the current stone frame is
            // centered.
            if (levelIndex != 6) {
                nextLevelStone.setBackgroundResource(levelImages[levelIndex]);
            } else {
                nextLevelStone.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                nextLevelFrame.setVisibility(View.INVISIBLE);
                percentText.setVisibility(View.INVISIBLE);
                progressText.setText(getString(R.string.mindimaster));
                LayoutParams params = (LayoutParams) progressText.getLayoutParams();
                params.rightMargin = screenConfig.scaleIntByHeight(105);

                LayoutParams frameParams = (LayoutParams) currentLevelFrame.getLayoutParams();
                frameParams.gravity = Gravity.CENTER;
            }

            // Highlights the table row for the player's current level.
            rows[levelIndex - 1].setBackgroundResource(R.drawable.selected_bg);


            JSONArray titleJsonArray = mainObj.getJSONArray("title");
            // Header k shows title entry k. A title array longer than five entries overruns headers.
            for (int k = 0; k < titleJsonArray.length(); k++) {
                headers[k].setText(titleJsonArray.getString(k));
            }

        } catch (JSONException e) {
            EventSender.reportExceptionAsync(getApplicationContext(), logTag, "Setdata", e);
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context con) {
        super.attachBaseContext(con);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every finish, whether from the close button or message 1055, leaves with the
        // transition_out exit animation.
        super.finish();
        overridePendingTransition(0, R.anim.transition_out);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_level);
        // A non-null saved state means the system is recreating this activity. Instead of
        // restoring it, the code clears the task, launches SplashScreen again and ends the
        // process.
        if (savedInstanceState != null) {
            finishAffinity();
            Intent intent = new Intent(this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Process.killProcess(Process.myPid());
            System.exit(0);
            finish();
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        }
        EventSender.sendTableSessionEvent(logTag);
        // Installs CrashHandler as the default handler for uncaught exceptions on every thread in
        // the process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        loaderDialog = new LoadingDialog(this);
        sessionManager = SoundManager.getInstance(this);

        // Order matters: the handler comes first, then view setup, then setData, which writes into
        // the views resolved by setupViews.
        initHandler();
        setupViews();
        Intent dataintnt = getIntent();
        if (dataintnt != null) {
            data = dataintnt.getStringExtra("data");
            DebugLog.log(logPrefix + " data " + data);
            setData(data);
        }

        hideSystemUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both pause and resume point GameHelper.gameHandler and BoosterDialog's static activity
        // and context at this screen, so code using those statics reaches it.
        GameHelper.gameHandler = VipLevel.handler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
        PrefrenceManager.markSessionInactive();
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = VipLevel.handler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
        PrefrenceManager.markSessionActive();
        // A pending rejoin request is checked each time this screen resumes.
        if (GameHelper.rejoinRequested)
            GameHelper.checkRejoinTable();

        IronSource.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the immersive flags whenever the window regains focus, for example after a
        // dialog closes.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onClick(View view) {
        // The click sound plays for every view routed here, before the id is checked.
        sessionManager.playButtonClickSound();
        switch (view.getId()) {
            case R.id.close:
                finish();
                overridePendingTransition(R.anim.none, R.anim.transition_out);
                break;
            case R.id.how_to_earn:
                showVipInfoDialog();
                break;
        }
    }
}
