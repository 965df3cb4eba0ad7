/*
 * Builds and shows four modal popups for the dashboard: a private-room code entry, a VIP
 * table-unlock screen, a generic two-button alert and a watch-video reward prompt. Each show
 * method follows the same path. It returns early if its own dialog field is still showing.
 * Otherwise it inflates a fresh Dialog into that field, sizes each view from fixed design numbers,
 * wires clicks to handler methods and then shows it. The activity, scaler, click logger and
 * dashboard fields are shared by every method and must be set before any popup is built.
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
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.AppLog;
import com.drarirel.mindi.util.ClickLogger;
import app.socket.EventSender;
import org.json.JSONException;
import org.json.JSONObject;
import app.adapter.CouponAdapter;
import app.adapter.CardAdapter;

/**
 * Keeps one field per popup, so each popup's isShowing state can be checked and its handlers can
 * dismiss it; a field always points at the most recently built instance.
 */
public class DashboardHelper {
    /**
     * Video reward prompt built by showVideoTutorialDialog; it is replaced by a new Dialog each
     * time that method runs while the old one is not showing.
     */
    public Dialog freeGoldDialog;
    /**
     * messageText, infoLayout, bannerImage and backgroundImage are assigned only in
     * showVideoTutorialDialog and keep pointing at the views of the latest prompt, even after it
     * is dismissed.
     */
    MagicTextView messageText;
    RelativeLayout infoLayout;
    ImageView bannerImage;
    ImageView backgroundImage;
    public Dialog infoDialog;
    public Dialog confirmDialog;
    public int selectedIndex;
    CountDownTimer countDownTimer2;
    /**
     * Two-button alert built by showAlertPopup.
     */
    public Dialog alertDialog;
    /**
     * Table unlock popup built by showTableUnlockDialog.
     */
    public Dialog confirmDialog3;
    public Dialog extraDialog;
    CardAdapter cardAdapter;
    CouponAdapter countdownTracker;
    SeekBar bootSeekBar2;
    public Dialog confirmDialog4;
    /**
     * Private-room code popup built by showPrivateCodeDialog.
     */
    public Dialog bonusDialog2;
    TextView levelText;
    private final String tag;
    public int pendingCount;
    public int pageIndex2;
    int[] values;
    boolean infoDialog_close;
    boolean busy;
    /**
     * Indexed by zero-based VIP level in showTableUnlockDialog, in parallel with labels2; both
     * must hold an entry for every level the data can name.
     */
    int[] drawableIds;
    String[] labels2;
    long timestamp;
    float ratio;
    int count;
    ImageView[] iconViews;
    TextView[] textViews;
    /**
     * Turns design-size numbers into pixels: scaleIntByHeight for widths and horizontal margins,
     * scaleByDisplayX for text sizes.
     */
    GameHelper scaler;
    /**
     * logClick is called when the unlock popup's close button is pressed.
     */
    ClickLogger controller;
    /**
     * Context for every Dialog and for the by-name id lookups through
     * getResources().getIdentifier.
     */
    Activity activity;
    /**
     * Only videoTaskDone is read here, to pick the video prompt's title text.
     */
    Dashboard dashboard;

    /**
     * Shows the private-room code entry. The typed code is never read here; the EditText itself is
     * handed to onRedeemCodeClick, so the text is read when the button is pressed.
     */
    public void showPrivateCodeDialog() {
        // Prevents a second copy from stacking on top while the first is still on screen.
        if ((bonusDialog2 != null) && (bonusDialog2.isShowing())) {
            return;
        }
        bonusDialog2 = new Dialog(activity, R.style.DailogTheme);
        bonusDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bonusDialog2.setContentView(R.layout.private_code_room);

        // Back key and outside taps cannot close it, so the close button's onCodeDialogClose is
        // the only way out besides the redeem handler.
        bonusDialog2.setCancelable(false);
        Window window = bonusDialog2.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.PauseDialogAnimation;
        View dl = bonusDialog2.findViewById(R.id.background);
        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) dl.getLayoutParams();
        // Widths and horizontal margins go through scaler.scaleIntByHeight, while heights and
        // vertical margins go through scaleHeight. The 711 by 394 background therefore scales
        // along both axes from one set of design numbers.
        lParams.width = scaler.scaleIntByHeight(711);
        lParams.height = scaleHeight(394);

        TextView tem = (TextView) bonusDialog2.findViewById(R.id.title);
        lParams = (FrameLayout.LayoutParams) tem.getLayoutParams();
        lParams.topMargin = scaleHeight(20);
        // Sizes are set in COMPLEX_UNIT_PX because scaleByDisplayX already returns pixels; a sp or
        // dp unit would scale the value a second time by density.
        tem.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(48));
        tem.setTypeface(AppFonts.mainFont);

        ImageView close_btn = (ImageView) bonusDialog2.findViewById(R.id.close);
        lParams = (FrameLayout.LayoutParams) close_btn.getLayoutParams();
        lParams.width = scaleHeight(66);
        lParams.height = scaleHeight(70);
        // Negative margins push the close button past the top-right corner of its parent.
        lParams.topMargin = scaleHeight(-16);
        lParams.rightMargin = scaler.scaleIntByHeight(-16);

        close_btn.setOnClickListener(v -> onCodeDialogClose(v));

        LinearLayout linear_lay = (LinearLayout) bonusDialog2.findViewById(R.id.center_linear);
        FrameLayout.LayoutParams frmlParams = (FrameLayout.LayoutParams) linear_lay.getLayoutParams();
        frmlParams.topMargin = scaleHeight(110);
        frmlParams.bottomMargin = scaleHeight(40);

        TextView tempTv = (TextView) bonusDialog2.findViewById(R.id.title_txt1);
        tempTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        tempTv.setTypeface(AppFonts.mainFont);

        // Declared final so the click lambda below can capture it.
        final EditText code = (EditText) bonusDialog2.findViewById(R.id.enter_code_txt);
        LinearLayout.LayoutParams Lp = (LinearLayout.LayoutParams) code.getLayoutParams();
        Lp.width = scaler.scaleIntByHeight(264);
        Lp.height = scaleHeight(60);
        Lp.topMargin = scaleHeight(30);
        code.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        code.setTypeface(AppFonts.mainFont);

        final TextView yesBtn = (TextView) bonusDialog2.findViewById(R.id.yes);
        Lp = (LinearLayout.LayoutParams) yesBtn.getLayoutParams();
        Lp.topMargin = scaleHeight(30);
        Lp.width = scaler.scaleIntByHeight(186);
        Lp.height = scaleHeight(76);
        yesBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        yesBtn.setTypeface(AppFonts.mainFont);
        yesBtn.setPadding(0, 0, 0, scaleHeight(4));
        yesBtn.setOnClickListener(v -> onRedeemCodeClick(code, v));

        bonusDialog2.show();
    }

    /**
     * Shows the old and new VIP table side by side. body_string must be JSON with a "data" object
     * carrying integer "vipLevel" and "newLevel" fields.
     */
    public void showTableUnlockDialog(String body_string) {
        if ((confirmDialog3 != null) && (confirmDialog3.isShowing())) {
            return;
        }
        confirmDialog3 = new Dialog(activity, R.style.DailogTheme);
        confirmDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog3.setContentView(R.layout.private_table_unlock);
        confirmDialog3.setCancelable(false);
        Window window = confirmDialog3.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.PauseDialogAnimation;

        TextView unlock_txt = (TextView) confirmDialog3.findViewById(R.id.unlock_txt);
        FrameLayout.LayoutParams frmLp = (FrameLayout.LayoutParams) unlock_txt.getLayoutParams();
        frmLp.width = scaler.scaleIntByHeight(1092);
        frmLp.height = scaleHeight(84);
        frmLp.topMargin = scaleHeight(100);
        unlock_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(35));
        unlock_txt.setTypeface(AppFonts.mainFont);

        ImageView back_btn = (ImageView) confirmDialog3.findViewById(R.id.close);
        frmLp = (FrameLayout.LayoutParams) back_btn.getLayoutParams();
        frmLp.width = scaleHeight(88);
        frmLp.height = scaleHeight(92);
        // Chained assignment sets both the top and right margins to the same scaled 16.
        frmLp.topMargin = frmLp.rightMargin = scaleHeight(16);

        final FrameLayout free_lay[] = new FrameLayout[2];
        final ImageView mainIcon[] = new ImageView[2];
        final ImageView glow[] = new ImageView[2];
        final TextView vipTxt[] = new TextView[2];
        // Index 0 is the column for the old level and index 1 the column for the new level; views
        // are looked up by name, for example "lock_frm1" and "table2".
        for (int i = 0; i < mainIcon.length; i++) {
            // getIdentifier returns 0 when the layout has no such id, and findViewById then
            // returns null; the layout must therefore define lock_frm1..2, table1..2, glow1..2 and
            // name1..2.
            free_lay[i] = (FrameLayout) confirmDialog3.findViewById(activity.getResources().getIdentifier("lock_frm" + (i + 1), "id", activity.getPackageName()));
            mainIcon[i] = (ImageView) confirmDialog3.findViewById(activity.getResources().getIdentifier("table" + (i + 1), "id", activity.getPackageName()));
            glow[i] = (ImageView) confirmDialog3.findViewById(activity.getResources().getIdentifier("glow" + (i + 1), "id", activity.getPackageName()));
            vipTxt[i] = (TextView) confirmDialog3.findViewById(activity.getResources().getIdentifier("name" + (i + 1), "id", activity.getPackageName()));

            FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) glow[i].getLayoutParams();
            lParams.width = lParams.height = scaleHeight(512);
            lParams = (FrameLayout.LayoutParams) mainIcon[i].getLayoutParams();
            lParams.width = lParams.height = scaleHeight(292);

            LinearLayout.LayoutParams Lp = (LinearLayout.LayoutParams) free_lay[i].getLayoutParams();
            // Only the outer side of each column gets the 40 margin: the left of the first column
            // and the right of the second. This keeps the pair symmetric around the arrows between
            // them.
            Lp.leftMargin = scaler.scaleIntByHeight((i == 0) ? 40 : 0);
            Lp.rightMargin = scaler.scaleIntByHeight((i == 0) ? 0 : 40);
            free_lay[i].setVisibility(View.VISIBLE);
            vipTxt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(35));
            vipTxt[i].setTypeface(AppFonts.mainFont);
        }

        LinearLayout arrow_lin = (LinearLayout) confirmDialog3.findViewById(R.id.arrow);
        LinearLayout.LayoutParams Lp = (LinearLayout.LayoutParams) arrow_lin.getLayoutParams();
        Lp.rightMargin = Lp.leftMargin = scaler.scaleIntByHeight(30);
        arrow_lin.setVisibility(View.VISIBLE);

        // The three arrows grow in steps, from 53x83 to 64x100 to 83x128.
        ImageView arrow[] = new ImageView[3];
        for (int i = 0; i < arrow.length; i++) {
            arrow[i] = (ImageView) confirmDialog3.findViewById(activity.getResources().getIdentifier("arrow" + (i + 1), "id", activity.getPackageName()));
            Lp = (LinearLayout.LayoutParams) arrow[i].getLayoutParams();
            switch (i) {
                case 0:
                    Lp.width = scaler.scaleIntByHeight(53);
                    Lp.height = scaleHeight(83);
                    break;
                case 1:
                    Lp.width = scaler.scaleIntByHeight(64);
                    Lp.height = scaleHeight(100);
                    break;
                case 2:
                    Lp.width = scaler.scaleIntByHeight(83);
                    Lp.height = scaleHeight(128);
                    break;
            }
        }

        // The glows rotate forever, so the close handler clears their animations before
        // dismissing.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.logClick();
                if (glow[0].getAnimation() != null) {
                    glow[0].clearAnimation();
                }
                if (glow[1].getAnimation() != null) {
                    glow[1].clearAnimation();
                }
                confirmDialog3.dismiss();
            }
        });


        // These defaults are not used for views; if parsing fails, the icons and labels keep
        // whatever the layout inflated.
        int oldVip = 0, newVip = 1;
        try {
            JSONObject dataJ = new JSONObject(body_string);
            dataJ = dataJ.getJSONObject("data");
            // The data is one-based and the arrays are zero-based, so "vipLevel": 3 selects
            // drawableIds[2] and labels2[2].
            oldVip = dataJ.getInt("vipLevel") - 1;
            newVip = dataJ.getInt("newLevel") - 1;
            mainIcon[0].setBackgroundResource(drawableIds[oldVip]);
            mainIcon[1].setBackgroundResource(drawableIds[newVip]);
            vipTxt[0].setText(labels2[oldVip]);
            vipTxt[1].setText(labels2[newVip]);
        } catch (final JSONException e) {
            EventSender.reportExceptionAsync(activity.getApplicationContext(), ">>DashbordDialog ", "UpdateVipLevel", e);
            e.printStackTrace();
        }

        // The dialog is shown before the glows start, so the animation begins on attached views.
        confirmDialog3.show();

        // A full turn around each glow's centre every 3600 ms at constant speed, repeating
        // endlessly. One instance drives both glows, so they turn in step.
        Animation rotateAnimation2 = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation2.setRepeatCount(Animation.INFINITE);
        rotateAnimation2.setInterpolator(new LinearInterpolator());
        rotateAnimation2.setFillAfter(false);
        rotateAnimation2.setDuration(3600);
        glow[0].startAnimation(rotateAnimation2);
        glow[1].startAnimation(rotateAnimation2);
    }

    /**
     * Shows a generic confirm popup. eType and geid are not used while building; they are only
     * passed on to the two click handlers.
     */
    public void showAlertPopup(String title, String msg, String yesText, final String noText, final int eType, final int geid) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog = new Dialog(activity, R.style.DailogTheme);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_popup);
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.PauseDialogAnimation;
        View dl = alertDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) dl.getLayoutParams();
        lParams.width = scaler.scaleIntByHeight(711);
        lParams.height = scaleHeight(394);
        TextView tem = (TextView) alertDialog.findViewById(R.id.title);
        lParams = (FrameLayout.LayoutParams) tem.getLayoutParams();
        lParams.topMargin = scaleHeight(16);
        tem.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(42));
        tem.setTypeface(AppFonts.mainFont);

        ImageView close_btn = (ImageView) alertDialog.findViewById(R.id.close);
        lParams = (FrameLayout.LayoutParams) close_btn.getLayoutParams();
        lParams.width = scaleHeight(86);
        lParams.height = scaleHeight(90);

        lParams.topMargin = scaleHeight(-16);
        lParams.rightMargin = scaler.scaleIntByHeight(-16);
        View linear_lay = alertDialog.findViewById(R.id.center_linear);
        FrameLayout.LayoutParams frmlParams = (FrameLayout.LayoutParams) linear_lay.getLayoutParams();
        // Pushes the message and button column below the title.
        frmlParams.topMargin = scaleHeight(70);

        // Declared final for capture, although the lambdas below do not reference it.
        final TextView msgTxt = (TextView) alertDialog.findViewById(R.id.msg);
        LinearLayout.LayoutParams Lp = (LinearLayout.LayoutParams) msgTxt.getLayoutParams();
        Lp.width = scaler.scaleIntByHeight(650);
        Lp.height = scaleHeight(205);
        msgTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        msgTxt.setTypeface(AppFonts.mainFont);

        final TextView noBtn = (TextView) alertDialog.findViewById(R.id.no);
        Lp = (LinearLayout.LayoutParams) noBtn.getLayoutParams();
        Lp.width = scaler.scaleIntByHeight(161);
        Lp.height = scaleHeight(72);
        noBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        noBtn.setTypeface(AppFonts.mainFont);
        noBtn.setPadding(0, 0, 0, scaleHeight(6));

        final TextView yesBtn = (TextView) alertDialog.findViewById(R.id.yes);
        Lp = (LinearLayout.LayoutParams) yesBtn.getLayoutParams();
        Lp.width = scaler.scaleIntByHeight(161);
        Lp.height = scaleHeight(72);
        yesBtn.setTypeface(AppFonts.mainFont);
        yesBtn.setPadding(0, 0, 0, scaleHeight(6));
        // Yes goes to onQuitConfirm and No to onConfirmClick; each receives the geid and eType
        // given to this call.
        yesBtn.setOnClickListener(v -> onQuitConfirm(geid, eType, v));
        noBtn.setOnClickListener(v -> onConfirmClick(geid, eType, v));

        // Texts are applied after sizing; the No button is made visible explicitly in case the
        // layout hides it.
        tem.setText(title);
        yesBtn.setText(yesText);
        noBtn.setText(noText);
        noBtn.setVisibility(View.VISIBLE);
        msgTxt.setText(msg);
        // Shown through PrefrenceManager.showSafely, unlike the other popups here, which call
        // show() directly.
        PrefrenceManager.showSafely(alertDialog);
    }

    /**
     * Shows the watch-video reward prompt. Whether the video button works depends on
     * GameHelper.lastVideoTime being 0 at build time.
     */
    public void showVideoTutorialDialog() {
        if (freeGoldDialog != null && freeGoldDialog.isShowing()) {
            return;
        }
        freeGoldDialog = new Dialog(activity, R.style.DailogTheme);
        freeGoldDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        freeGoldDialog.setContentView(R.layout.video_tutorial);
        freeGoldDialog.setCancelable(false);
        Window window = freeGoldDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.PauseDialogAnimation;
        View dl = freeGoldDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) dl.getLayoutParams();
        lParams.width = scaler.scaleIntByHeight(846);
        lParams.height = scaleHeight(513);
        bannerImage = (ImageView) freeGoldDialog.findViewById(R.id.txt);
        lParams = (FrameLayout.LayoutParams) bannerImage.getLayoutParams();
        lParams.width = scaler.scaleIntByHeight(505);
        lParams.height = scaleHeight(96);
        View linear_lay = freeGoldDialog.findViewById(R.id.center_lin);
        FrameLayout.LayoutParams frmlParams = (FrameLayout.LayoutParams) linear_lay.getLayoutParams();
        frmlParams.topMargin = scaleHeight(140);

        TextView tem = (TextView) freeGoldDialog.findViewById(R.id.title);
        tem.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        tem.setTypeface(AppFonts.mainFont);

        //Checkbox , Message
        linear_lay = freeGoldDialog.findViewById(R.id.check_lin);
        LinearLayout.LayoutParams Lp = (LinearLayout.LayoutParams) linear_lay.getLayoutParams();
        Lp.topMargin = scaleHeight(40);
        CheckBox checkBox = (CheckBox) freeGoldDialog.findViewById(R.id.check_box);
        Lp = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
        Lp.width = scaler.scaleIntByHeight(38);
        Lp.height = scaleHeight(34);
        TextView msg_txt = (TextView) freeGoldDialog.findViewById(R.id.msg_txt);
        Lp = (LinearLayout.LayoutParams) msg_txt.getLayoutParams();
        Lp.leftMargin = scaler.scaleIntByHeight(10);
        msg_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36));
        msg_txt.setTypeface(AppFonts.mainFont);

        //Buttons
        linear_lay = freeGoldDialog.findViewById(R.id.btn_lin);
        Lp = (LinearLayout.LayoutParams) linear_lay.getLayoutParams();
        Lp.topMargin = scaleHeight(30);
        // The two pointer images are found by name as l1 and l2 and bounce beside the video
        // button.
        final ImageView l[] = new ImageView[2];
        for (int i = 0; i < l.length; i++) {
            l[i] = (ImageView) freeGoldDialog.findViewById(activity.getResources().getIdentifier("l" + (i + 1), "id", activity.getPackageName()));
            Lp = (LinearLayout.LayoutParams) l[i].getLayoutParams();
            Lp.width = scaler.scaleIntByHeight(96);
            Lp.height = scaleHeight(70);
        }
        infoLayout = (RelativeLayout) freeGoldDialog.findViewById(R.id.video_btn_frm);
        Lp = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
        Lp.width = scaler.scaleIntByHeight(377);
        Lp.height = scaleHeight(142);
        Lp.rightMargin = Lp.leftMargin = scaler.scaleIntByHeight(30);
        backgroundImage = (ImageView) freeGoldDialog.findViewById(R.id.video_icon);
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
        rlParams.width = scaler.scaleIntByHeight(166);
        rlParams.height = scaleHeight(167);

        messageText = (MagicTextView) freeGoldDialog.findViewById(R.id.watch_video_txt);
        rlParams = (RelativeLayout.LayoutParams) messageText.getLayoutParams();
        rlParams.leftMargin = scaler.scaleIntByHeight(20);
        messageText.setTypeface(AppFonts.mainFont);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(50));
        // The two start offsets differ only in the sign of the value passed to scaleIntByHeight.
        // The second argument is 0, so both images move horizontally back to their laid-out
        // position.
        TranslateAnimation lTransAnimi = new TranslateAnimation(-scaler.scaleIntByHeight(-10), 0, 0, 0);
        lTransAnimi.setFillAfter(false);
        lTransAnimi.setInterpolator(new BounceInterpolator());
        lTransAnimi.setDuration(300);
        // A repeat count of -1 is Animation.INFINITE and a repeat mode of 2 is Animation.REVERSE,
        // so each image bounces back and forth every 300 ms until cleared.
        lTransAnimi.setRepeatCount(-1);
        lTransAnimi.setRepeatMode(2);
        TranslateAnimation rTransAnimi = new TranslateAnimation(-scaler.scaleIntByHeight(10), 0, 0, 0);
        rTransAnimi.setFillAfter(false);
        rTransAnimi.setInterpolator(new BounceInterpolator());
        rTransAnimi.setDuration(300);
        rTransAnimi.setRepeatCount(-1);
        rTransAnimi.setRepeatMode(2);
        l[0].startAnimation(lTransAnimi);
        l[1].startAnimation(rTransAnimi);
        // The button is enabled only when lastVideoTime is 0. Its state is fixed when the dialog
        // is built and is not updated by anything here afterwards.
        infoLayout.setEnabled(GameHelper.lastVideoTime == 0);
        infoLayout.setOnClickListener(v -> onWatchVideo(v));

        // dashboard.videoTaskDone chooses between the waiting message and the prompt to watch.
        tem.setText(dashboard.videoTaskDone ? "Please wait for the next video ads task." : "Complete Your Lucky Spin task By Watching video.");
        messageText.setText("Watch\nVideo");
        AppLog.log(">>DashbordDialog Startrewad timer 3" + (GameHelper.lastVideoTime == 0));
        // Hides the checkbox row, leaving only the title, pointers and video button.
        freeGoldDialog.findViewById(R.id.check_lin).setVisibility(View.GONE);

        ImageView close_btn = (ImageView) freeGoldDialog.findViewById(R.id.close_btn);
        lParams = (FrameLayout.LayoutParams) close_btn.getLayoutParams();
        lParams.height = lParams.width = scaleHeight(78);
        lParams.rightMargin = lParams.topMargin = scaleHeight(30);

        // The close button does not dismiss here; it delegates to onShowNotice.
        close_btn.setOnClickListener(v -> onShowNotice(v));

        // The icon is animated only under the same lastVideoTime == 0 condition that enables the
        // button.
        if (GameHelper.lastVideoTime == 0)
            animateIcon(backgroundImage);
        freeGoldDialog.show();
    }

}
