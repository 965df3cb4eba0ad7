/*
 * Builds and shows the settings dialog. It inflates the setting layout into a new non-cancelable
 * Dialog held in inviteDialog. It then sizes dozens of views from fixed design values through
 * scaleHeight and the scaler's scaleIntByHeight and scaleByDisplayX, and sets the game font on
 * each text. Initial states come from PrefrenceManager (language, toggles, challenge, rating,
 * login type) and from Dashboard's static lock fields. Every click or toggle is forwarded to
 * another method of this class, and the checkBoxes and challengeButton fields are reassigned on
 * each build so those methods can reach the current views.
 */
package com.drarirel.mindi.activity;
import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.util.ClickLogger;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.FontUtils;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;

public class DashboardHelper {
    /**
     * Supplies the scaling helpers used for most sizes in showSettingsDialog; it must be assigned
     * before that method runs, since a null here fails on the first scaler call.
     */
    GameHelper scaler;
    /**
     * inviteDialog holds the settings dialog and is replaced by a fresh Dialog each time
     * showSettingsDialog gets past its already-showing check.
     */
    public Dialog inviteDialog,confirmDialog,detailDialog,confirmDialog4,secondaryDialog;
    LinearLayout contentLayout;
    TextView levelText;
    ImageView backgroundImage,challengeButton;
    SeekBar progressBar2;
    /**
     * Reassigned to a new three-element array by each showSettingsDialog call. Index 0 mirrors
     * isSound, 1 mirrors isVibrate and 2 mirrors isNotification.
     */
    CheckBox[] checkBoxes;
    public TextView[] labels;
    ClickLogger controller;
    FrameLayout animatedFrame;
    public boolean loadPending,gemsLocked;
    CountDownTimer countDownTimer;
    public int selectedIndex,pageIndex2;
    public CardData card;
    /**
     * Used as the dialog's context, for resolving view ids by name and for loading strings.
     */
    Activity activity;
    /**
     * Read in parallel with the two flag rows, so it needs at least two entries or the tick check
     * for the second row throws.
     */
    String[] languageCodes;
    long lastClickTime2;
    private final String tag;


    /**
     * Returning while the dialog is visible stops a repeated tap from stacking a second copy. A
     * dialog that exists but is hidden is simply rebuilt.
     */
    public void showSettingsDialog() {
        if(inviteDialog !=null && inviteDialog.isShowing()){
            return;
        }
        inviteDialog = new Dialog(activity, R.style.DailogTheme);
        inviteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inviteDialog.setContentView(R.layout.setting);
        // Back presses and outside touches do not dismiss the dialog, so closing depends on the
        // listeners wired below.
        inviteDialog.setCancelable(false);
        inviteDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView a3= inviteDialog.findViewById(R.id.invite_play_txt);
        FrameLayout.LayoutParams l3=(FrameLayout.LayoutParams)a3.getLayoutParams();
        // Heights go through scaleHeight and widths through scaler.scaleIntByHeight. Text sizes
        // from scaleByDisplayX are applied with COMPLEX_UNIT_PX, so they count as raw pixels
        // rather than sp.
        l3.height = scaleHeight(181);
        l3.width=scaler.scaleIntByHeight(846);
        a3.setPadding(0,scaleHeight(28),0,0);
        a3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(46));
        a3.setTypeface(FontUtils.gameFont);
        ImageView cross= inviteDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams l4=(FrameLayout.LayoutParams)cross.getLayoutParams();
        l4.width = scaleHeight(88);
        l4.height = scaleHeight(92);
        l4.topMargin = scaleHeight(16);
        l4.rightMargin = scaler.scaleIntByHeight(16);

        TextView a4= inviteDialog.findViewById(R.id.select_lang_txt);
        a4.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        a4.setTypeface(FontUtils.gameFont);


        TextView[] a5=new TextView[2];
        ImageView[] flag=new ImageView[2];
        ImageView[] check=new ImageView[2];

        // Two language rows are looked up by building names such as "alng1", "flag1",
        // "check_flag1" and "lang_name1". Each name must exist in the layout, or the lookup yields
        // no view and the layout-params access fails.
        for(int i=0;i<2;i++){
            View l5=inviteDialog.findViewById(activity.getResources().getIdentifier("alng"+(i+1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams pa5=(LinearLayout.LayoutParams)l5.getLayoutParams();
            pa5.leftMargin= scaler.scaleIntByHeight(20);
            flag[i]= inviteDialog.findViewById(activity.getResources().getIdentifier("flag"+(i+1), "id", activity.getPackageName()));
            FrameLayout.LayoutParams flag_lp=(FrameLayout.LayoutParams)flag[i].getLayoutParams();
            flag_lp.width = scaleHeight(68);
            flag_lp.height = scaleHeight(74);

            check[i]= inviteDialog.findViewById(activity.getResources().getIdentifier("check_flag"+(i+1), "id", activity.getPackageName()));
            FrameLayout.LayoutParams check_lp=(FrameLayout.LayoutParams)check[i].getLayoutParams();
            check_lp.width = scaleHeight(69);
            check_lp.height = scaleHeight(74);

            // The tick shows only on the row whose languageCodes entry equals the stored language
            // code. For example, if the stored code equals languageCodes[1], check_flag2 is
            // visible and check_flag1 is GONE, so it takes no space.
            check[i].setVisibility(PrefrenceManager.getLanguageCode().equals(languageCodes[i]) ? View.VISIBLE : View.GONE);
            // The index is copied into a final local so the listener keeps this row's value. The
            // whole check array goes to applyLanguage, so it receives both tick views.
            int finalI = i;
            flag[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.playButtonClickSound();
                    applyLanguage(finalI,check);
                }
            });

            a5[i]= inviteDialog.findViewById(activity.getResources().getIdentifier("lang_name"+(i+1), "id", activity.getPackageName()));
            a5[i].setTypeface(FontUtils.gameFont);
            a5[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
        }

        View l6= inviteDialog.findViewById(R.id.mainContent_rl);
        RelativeLayout.LayoutParams l7=(RelativeLayout.LayoutParams)l6.getLayoutParams();
        // The negative top margins on the content and the first row pull them upward over the
        // title area.
        l7.topMargin = scaleHeight(-40);

        View l8= inviteDialog.findViewById(R.id.row1);
        RelativeLayout.LayoutParams l9=(RelativeLayout.LayoutParams)l8.getLayoutParams();
        l9.topMargin = scaleHeight(-20);

        MagicTextView a7= inviteDialog.findViewById(R.id.connect_fb_txt);
        a7.setTypeface(FontUtils.gameFont);
        a7.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34));

        MagicTextView a8= inviteDialog.findViewById(R.id.fb_btn);
        LinearLayout.LayoutParams a9=(LinearLayout.LayoutParams)a8.getLayoutParams();
        a9.width = scaler.scaleIntByHeight(230);
        a9.height = scaleHeight(80);
        a9.leftMargin = scaler.scaleIntByHeight(30);

        a8.setTypeface(FontUtils.gameFont);
        a8.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        a8.setPadding(0,0,0,scaleHeight(10));

        View line= inviteDialog.findViewById(R.id.center_lin);
        RelativeLayout.LayoutParams k1=(RelativeLayout.LayoutParams)line.getLayoutParams();
        k1.width = scaler.scaleIntByHeight(1200);
        k1.height = scaleHeight(360);
        k1.leftMargin = scaler.scaleIntByHeight(60);
        k1.rightMargin = scaler.scaleIntByHeight(60);
        k1.topMargin = scaleHeight(20);

        View l12= inviteDialog.findViewById(R.id.line_frm);
        RelativeLayout.LayoutParams k2=(RelativeLayout.LayoutParams)l12.getLayoutParams();
        k2.height = scaleHeight(360);
        k2.leftMargin = scaler.scaleIntByHeight(60);
        k2.rightMargin = scaler.scaleIntByHeight(60);
        k2.topMargin = scaleHeight(20);

        View l11= inviteDialog.findViewById(R.id.line3);
        LinearLayout.LayoutParams km=(LinearLayout.LayoutParams)l11.getLayoutParams();
        km.width = scaler.scaleIntByHeight(1210);
        km.height = scaleHeight(3);

        // The title, check-box, slot and share arrays are all filled by the single eight-step loop
        // below, which uses index guards to decide which views each step handles.
        TextView[] a10=new TextView[8];
        checkBoxes = new CheckBox[3];
        FrameLayout[] back_frm=new FrameLayout[4];
        ImageView[] icon=new ImageView[4];
        ImageView[] s_btn=new ImageView[4];

        challengeButton= inviteDialog.findViewById(R.id.challenge);
        LinearLayout.LayoutParams cho=(LinearLayout.LayoutParams)challengeButton.getLayoutParams();
        cho.width = scaler.scaleIntByHeight(159);
        cho.height = scaleHeight(63);
        cho.topMargin = scaleHeight(6);

        LinearLayout lmb= inviteDialog.findViewById(R.id.lock_mode_dash);
        FrameLayout.LayoutParams lb=(FrameLayout.LayoutParams)lmb.getLayoutParams();
        lb.width = scaleHeight(82);
        lb.height = scaleHeight(86);
        lb.topMargin = scaleHeight(-5);

        View lockMode= inviteDialog.findViewById(R.id.lock_icon);
        LinearLayout.LayoutParams lock=(LinearLayout.LayoutParams)lockMode.getLayoutParams();
        lock.width = scaler.scaleIntByHeight(22);
        lock.height = scaleHeight(27);

        TextView lockTxtModeDash= inviteDialog.findViewById(R.id.lock_txt);
        lockTxtModeDash.setTypeface(FontUtils.gameFont);
        lockTxtModeDash.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16));

        // The lock overlay stays visible until Dashboard.isSlotAUnlocked is true. Its caption
        // joins "Level " with weeklyWinnerLevel, so a level of 5 reads "Level 5".
        lmb.setVisibility(Dashboard.isSlotAUnlocked ? View.GONE : View.VISIBLE);
        lockTxtModeDash.setText("Level "+Dashboard.weeklyWinnerLevel);
        DebugLog.log(">>DashbordDialog  challenge setting "+PrefrenceManager.isChallenge());

            // The button's background is picked again from isChallenge on every build, so it
            // matches the stored setting when the dialog opens.
            challengeButton.setBackgroundResource(PrefrenceManager.isChallenge() ? R.drawable.notification_on : R.drawable.notification_off);
            challengeButton.setOnClickListener(v -> toggleNotifications(v));

        // In this loop, i runs 0 to 7 and every step sets up one title. Steps 0 to 2 also set up a
        // check box and a centre line; the inner i<3 test always holds there, because checkBoxes
        // has length 3. Steps 0 to 3 set up a slot frame, its icon and a share button. For
        // example, i=3 handles title4, back_frm4, icon4 and btn_social4 but no check box.
        for (int i = 0; i <8; i++) {
            TextView t1=inviteDialog.findViewById(activity.getResources().getIdentifier("title"+(i+1), "id", activity.getPackageName()));
            a10[i]=t1;
            a10[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
            a10[i].setTypeface(FontUtils.gameFont);
            if(i<checkBoxes.length){
                checkBoxes[i]= inviteDialog.findViewById(activity.getResources().getIdentifier("check"+(i+1), "id", activity.getPackageName()));
                LinearLayout.LayoutParams ch=(LinearLayout.LayoutParams)checkBoxes[i].getLayoutParams();
                ch.width = scaler.scaleIntByHeight(162);
                ch.height = scaleHeight(65);
                ch.topMargin = scaleHeight(10);
                if(i<3){
                    View l20= inviteDialog.findViewById(activity.getResources().getIdentifier("center_line"+(i+1), "id", activity.getPackageName()));
                    FrameLayout.LayoutParams top=(FrameLayout.LayoutParams)l20.getLayoutParams();
                    top.width = scaler.scaleIntByHeight(3);
                    top.height = scaleHeight(300);
                }
            }
            if(i<4){
                FrameLayout frm1= inviteDialog.findViewById(activity.getResources().getIdentifier("back_frm"+(i+1), "id", activity.getPackageName()));
                back_frm[i]=frm1;
                LinearLayout.LayoutParams fr=(LinearLayout.LayoutParams)back_frm[i].getLayoutParams();
                fr.width = scaleHeight(88);
                fr.height = scaleHeight(92);
                fr.topMargin = scaleHeight(10);
                ImageView icn= inviteDialog.findViewById(activity.getResources().getIdentifier("icon"+(i+1), "id", activity.getPackageName()));
                icon[i]=icn;
                FrameLayout.LayoutParams ic=(FrameLayout.LayoutParams)icon[i].getLayoutParams();
                ic.width = scaleHeight(52);
                ic.height = scaleHeight(49);
                ic.bottomMargin = scaleHeight(4);
                // Each step captures its own index, so the listeners for slot 2 pass 2 to
                // onFirstSlotTapped, onSecondSlotTapped and onShareClick.
                int finalI = i;
                back_frm[i].setOnClickListener(v -> onFirstSlotTapped(finalI,v));
                icon[i].setOnClickListener(v -> onSecondSlotTapped(finalI,v));

                ImageView sb= inviteDialog.findViewById(activity.getResources().getIdentifier("btn_social"+(i+1), "id", activity.getPackageName()));
                s_btn[i]=sb;
                LinearLayout.LayoutParams sll=(LinearLayout.LayoutParams)s_btn[i].getLayoutParams();
                sll.width = scaleHeight(66);
                sll.height = scaleHeight(70);
                sll.leftMargin = scaler.scaleIntByHeight(5);
                sll.rightMargin = scaler.scaleIntByHeight(5);
                sll.topMargin = scaleHeight(5);
                int finalI1 = i;
                s_btn[i].setOnClickListener(v -> {
                    onShareClick(finalI1, v);
                });
            }
        }
        // The stored states are applied before any listener is attached, so these initial
        // setChecked calls never trigger the toggle handlers.
        checkBoxes[0].setChecked(PrefrenceManager.isSound());
        checkBoxes[1].setChecked(PrefrenceManager.isVibrate());
        checkBoxes[2].setChecked(PrefrenceManager.isNotification());
        // Box 0 forwards to onMusicToggled, box 1 to onAutoPlayToggled and box 2 to
        // onSoundEffectToggled, matched by index.
        checkBoxes[0].setOnCheckedChangeListener((buttonView, isChecked) ->
                onMusicToggled(buttonView,isChecked));

        checkBoxes[1].setOnCheckedChangeListener((buttonView, isChecked) ->
                onAutoPlayToggled(buttonView,isChecked));

        checkBoxes[2].setOnCheckedChangeListener((buttonView, isChecked) ->
                onSoundEffectToggled(buttonView,isChecked));

        View btnLinear= inviteDialog.findViewById(R.id.btn_linear);
        RelativeLayout.LayoutParams bt=(RelativeLayout.LayoutParams)btnLinear.getLayoutParams();
        bt.bottomMargin = scaleHeight(10);

        TextView btnHowtoplay= inviteDialog.findViewById(R.id.btn_howtoplay);
        btnHowtoplay.setTypeface(FontUtils.gameFont);
        btnHowtoplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));

        TextView btnTerms= inviteDialog.findViewById(R.id.btn_terms);
        btnTerms.setTypeface(FontUtils.gameFont);
        btnTerms.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));

        TextView btnPrivacy= inviteDialog.findViewById(R.id.btn_privacy);
        btnPrivacy.setTypeface(FontUtils.gameFont);
        btnPrivacy.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));

        TextView rateIndicator= inviteDialog.findViewById(R.id.rate_indicator);
        rateIndicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
        rateIndicator.setTypeface(FontUtils.gameFont);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rateIndicator.getLayoutParams();
        // Using one value for width and height makes the badge square, and the negative top and
        // right margins push it past the corner of its parent.
        layoutParams.width = layoutParams.height = scaleHeight(42);
        layoutParams.topMargin=scaleHeight(-8);
        layoutParams.rightMargin=scaler.scaleIntByHeight(-8);
        // The rate badge is shown only while isRated is false.
        rateIndicator.setVisibility(PrefrenceManager.isRated() ? View.GONE : View.VISIBLE);

        btnTerms.setOnClickListener(v -> onStartClick(v));
        btnPrivacy.setOnClickListener(v -> onOptionsClick(v));
        btnHowtoplay.setOnClickListener(v -> onPlayClick(v));
        cross.setOnClickListener(v -> onInviteClick(v));
        a8.setOnClickListener(v -> onLogoutClick(v));

        // The login button offers the other provider when available, otherwise logging out
        switch (PrefrenceManager.getType()) {
            // For a stored type "FB", if dataItems contains "google" the button shows the Google
            // background with login_google_s; otherwise it shows the Facebook background and "Log
            // Out". A type matching no case leaves the layout's own background and text.
            case "FB":
                a8.setBackgroundResource(GameHelper.dataItems.contains("google")? R.drawable.login_btn_google:R.drawable.login_btn_fb );
                a8.setText(GameHelper.dataItems.contains("google")?activity.getString(R.string.login_google_s):"Log Out");
                break;
            case "guest":
            // "guest" and "google" share this branch: if dataItems contains "facebook" the button
            // offers the Facebook login, otherwise it shows the Google background with "Log Out".
            case "google":
                a8.setBackgroundResource(GameHelper.dataItems.contains("facebook") ? R.drawable.login_btn_fb : R.drawable.login_btn_google);
                a8.setText(GameHelper.dataItems.contains("facebook")?activity.getString(R.string.login_facebook_s):"Log Out");
                break;
        }

        TextView x1=inviteDialog.findViewById(R.id.delete_btn);
        LinearLayout.LayoutParams x2=(LinearLayout.LayoutParams)x1.getLayoutParams();
        // Only the height is scaled here, so the width comes from the layout. The small bottom
        // padding lifts the text inside the shorter button.
        x2.height=scaleHeight(47);
        x1.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(22));
        x1.setTypeface(FontUtils.gameFont);
        x1.setPadding(0,0,0,scaleHeight(4));
        x1.setOnClickListener(v -> onOpenLinkClick(v));

        // All sizing, states and listeners are set before the dialog is handed to
        // PrefrenceManager.showSafely for display.
        PrefrenceManager.showSafely(inviteDialog);
    }
}
