/*
 * Builds, sizes and shows the spin-reward dialog from a JSON message, or only refreshes its spin
 * data when the dialog is already on screen. showRewardDialog2 inflates the layout, scales each
 * view from fixed design values through scaler and scaleHeight, and keeps key views in fields. It
 * then parses the message to choose the MiniGame or FreeGold look, fill the intro list and add
 * chip icons. Click handlers route user actions to other methods that use those fields. The
 * cardBacks, cardRows and infoTitles arrays and dashboard.chipIcons must be allocated before the
 * first call, because this code only fills them.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.app.Dialog;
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
import androidx.recyclerview.widget.k_2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.GradientItemDecoration;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;
import java.util.ArrayList;
import app.socket.EventSender;
import org.json.JSONException;
import org.json.JSONObject;
import app.adapter.RewardIntroAdapter;

public class DashboardHelper {

    private final String tag;

    Activity activity;
    Dashboard dashboard;
    GameHelper scaler;
    SoundManager controller;
    LoadingDialog loader;

    /**
     * activeDialog is reused across calls: while it is showing, showRewardDialog2 updates it
     * instead of building a second one.
     */
    public Dialog activeDialog, feedbackDialog, confirmDialog, infoDialog, confirmDialog3, miscDialog, confirmDialog4;

    //############################################################# MINI GAME ############################################################################

    FrameLayout animatedFrame, avatarLayout, chipLayout;
    ImageView backgroundImage, bonusImage, glassImage, rulerImage, avatarImage2, spinButton, avatarImage3;
    /**
     * cardBacks sets how many spinner slots are built, so cardRows and infoTitles must be at least
     * as long, or the loop in showRewardDialog2 throws ArrayIndexOutOfBoundsException.
     */
    ImageView[] cardBacks;
    TextView messageText2;
    SeekBar progressBar2;
    TextView progressText, levelText, statusText;
    LinearLayout[] cardRows;
    /**
     * Read from data.spindata.spinner_index only when a new dialog is built; the refresh path
     * leaves it to applySpinData.
     */
    int spinnerIndex;
    /**
     * True only when the message's "en" field equals "MGE"; every other value selects the FreeGold
     * artwork, title and icon sizes.
     */
    boolean isMiniGame;
    /**
     * Reset to false at the start of every showRewardDialog2 call, on both the refresh path and
     * the build path.
     */
    boolean isBonusPending;
    /**
     * Raw list filled by Gson; its elements are Dashboard.Minireward objects parsed from
     * data.spindata.spinner.
     */
    ArrayList minirewards;
    /**
     * Holds the stone_valueN text views, one per slot, at the same index as cardBacks and
     * cardRows.
     */
    TextView[] infoTitles;
    TextView infoText;
    public int selectedIndex, pendingCount;
    int bootTypeIndex;

    /**
     * Expects a JSON string shaped like {"en": ..., "data": {"spindata": {"spinner_index",
     * "spinner"}, "ispin", "wingold", "point"}}. Any missing key raises JSONException, which is
     * reported and printed rather than thrown.
     */
    public void showRewardDialog2(String data) {
        this.isBonusPending = false;
        int width, height;
        // Dialog already open: only refresh its spin data
        if (activeDialog != null && activeDialog.isShowing()) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject obj = jsonObject.getJSONObject("data");
                applySpinData(obj);
            } catch (JSONException e) {
                EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "Method-MiniGameRewardDailoge-SetData", e);
                e.printStackTrace();
            }
            // Returning here keeps the existing dialog and its views, so the fields below keep
            // pointing at the dialog the user sees.
            return;
        }
        // Set only when a new dialog is built, not on a refresh.
        GameHelper.isTableJoined = true;
        // The new dialog replaces the activeDialog reference. Views found below come from this new
        // layout, so each field that is reassigned points at the new instance.
        activeDialog = new Dialog(activity, R.style.DailogTheme);
        activeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activeDialog.setContentView(R.layout.minigame_reward_dialoge);
        // Back press and outside taps cannot dismiss the dialog, so closing depends on the
        // btn_close listener that closeSpinnerDialog handles.
        activeDialog.setCancelable(false);
        // The animation style is set on the window attributes before show(), so it already applies
        // to the opening transition.
        activeDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        FrameLayout frameLayout_accOption = activeDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams params_accOption = (FrameLayout.LayoutParams) frameLayout_accOption.getLayoutParams();
        // Sizes come from fixed design values: widths go through scaler.scaleIntByHeight and
        // heights through scaleHeight. A 876 by 596 background keeps its shape across screens
        // because both use the same scaling call for each axis every time.
        params_accOption.width = scaler.scaleIntByHeight(876);
        params_accOption.height = scaleHeight(596);

        ImageView btn_intro = activeDialog.findViewById(R.id.btn_intro);
        FrameLayout.LayoutParams params_info = (FrameLayout.LayoutParams) btn_intro.getLayoutParams();
        params_info.leftMargin = scaler.scaleIntByHeight(20);
        params_info.width = params_info.height = scaleHeight(68);

        ImageView btn_feedback = activeDialog.findViewById(R.id.feedback);
        FrameLayout.LayoutParams params_feedback = (FrameLayout.LayoutParams) btn_feedback.getLayoutParams();
        params_feedback.leftMargin = scaler.scaleIntByHeight(100);
        params_feedback.topMargin = scaleHeight(10);
        params_feedback.width = params_feedback.height = scaleHeight(68);

        ImageView btn_close = activeDialog.findViewById(R.id.btn_close);
        FrameLayout.LayoutParams params_close = (FrameLayout.LayoutParams) btn_close.getLayoutParams();
        params_close.rightMargin = scaler.scaleIntByHeight(20);
        params_close.width = params_close.height = scaleHeight(68);

        View center_content = activeDialog.findViewById(R.id.center_content);
        FrameLayout.LayoutParams params_mid = (FrameLayout.LayoutParams) center_content.getLayoutParams();
        params_mid.topMargin = scaleHeight(80);

        FrameLayout frameLayout_spinner = activeDialog.findViewById(R.id.view_type);

        View img_trans = activeDialog.findViewById(R.id.img_bg_reward);
        FrameLayout.LayoutParams params_img_trans = (FrameLayout.LayoutParams) img_trans.getLayoutParams();
        params_img_trans.width = scaler.scaleIntByHeight(834);
        params_img_trans.height = scaleHeight(373);

        ImageView view_bg = activeDialog.findViewById(R.id.event_bg);
        FrameLayout.LayoutParams params_bg = (FrameLayout.LayoutParams) view_bg.getLayoutParams();
        params_bg.width = scaler.scaleIntByHeight(834);
        params_bg.height = scaleHeight(373);
        params_bg.bottomMargin = scaleHeight(10);

        TextView play_btn = activeDialog.findViewById(R.id.bt_play);
        FrameLayout.LayoutParams params_play = (FrameLayout.LayoutParams) play_btn.getLayoutParams();
        params_play.width = scaler.scaleIntByHeight(176);
        params_play.height = scaleHeight(66);
        params_play.bottomMargin = scaleHeight(20);
        play_btn.setPadding(0, 0, 0, scaleHeight(6));
        play_btn.setTypeface(AppFonts.mainFont);
        play_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));

        chipLayout = activeDialog.findViewById(R.id.chips_frm);
        FrameLayout.LayoutParams params_chip = (FrameLayout.LayoutParams) chipLayout.getLayoutParams();
        params_chip.bottomMargin = scaleHeight(90);

        View frameprogress = activeDialog.findViewById(R.id.frm_progress);
        FrameLayout.LayoutParams params_frameprogress = (FrameLayout.LayoutParams) frameprogress.getLayoutParams();
        params_frameprogress.bottomMargin = scaleHeight(60);

        progressBar2 = activeDialog.findViewById(R.id.seekBar_vip);
        FrameLayout.LayoutParams params_bar = (FrameLayout.LayoutParams) progressBar2.getLayoutParams();
        params_bar.width = scaler.scaleIntByHeight(752);
        params_bar.height = scaleHeight(26);
        // Every touch on the progress bar goes to blockTouch, which decides whether the bar reacts
        // to drags.
        progressBar2.setOnTouchListener((v, event) -> blockTouch(v, event));

        bonusImage = activeDialog.findViewById(R.id.img_xp);

        avatarImage2 = activeDialog.findViewById(R.id.img_spin);
        FrameLayout.LayoutParams params_spin2 = (FrameLayout.LayoutParams) avatarImage2.getLayoutParams();
        params_spin2.width = params_spin2.height = scaleHeight(54);
        params_spin2.rightMargin = scaler.scaleIntByHeight(-40);

        progressText = activeDialog.findViewById(R.id.progress_txt);
        progressText.setTypeface(AppFonts.mainFont);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));

        View frmTimer = activeDialog.findViewById(R.id.frm_timer);
        FrameLayout.LayoutParams params_timer = (FrameLayout.LayoutParams) frmTimer.getLayoutParams();
        params_timer.bottomMargin = scaleHeight(12);
        params_timer.width = scaler.scaleIntByHeight(206);
        params_timer.height = scaleHeight(52);

        View imgTimer = activeDialog.findViewById(R.id.ic_timer);
        LinearLayout.LayoutParams params_actImg = (LinearLayout.LayoutParams) imgTimer.getLayoutParams();
        params_actImg.width = params_actImg.height = scaleHeight(33);

        levelText = activeDialog.findViewById(R.id.txt_mini_rw_timer);
        LinearLayout.LayoutParams params_leveltxt = (LinearLayout.LayoutParams) levelText.getLayoutParams();
        params_leveltxt.leftMargin = scaleHeight(8);
        levelText.setTypeface(AppFonts.mainFont);
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));

        FrameLayout frm_spins = activeDialog.findViewById(R.id.frm_spins);
        FrameLayout.LayoutParams params_spins = (FrameLayout.LayoutParams) frm_spins.getLayoutParams();
        params_spins.height = scaleHeight(400);

        ImageView spinbg = activeDialog.findViewById(R.id.img_spin_glow);
        FrameLayout.LayoutParams params_glow = (FrameLayout.LayoutParams) spinbg.getLayoutParams();
        params_glow.bottomMargin = scaleHeight(-220);
        params_glow.height = params_glow.width = scaleHeight(962);

        ImageView frm_inner = activeDialog.findViewById(R.id.bg_patti);
        FrameLayout.LayoutParams params_inner = (FrameLayout.LayoutParams) frm_inner.getLayoutParams();
        params_inner.bottomMargin = scaleHeight(165);
        params_inner.width = scaler.scaleIntByHeight(800);
        params_inner.height = scaleHeight(32);

        avatarLayout = activeDialog.findViewById(R.id.frm_spin);
        // The spin frame starts hidden and only shows if another method sets it visible later.
        avatarLayout.setVisibility(View.GONE);

        ImageView aval_img_back1 = activeDialog.findViewById(R.id.img_spin1);
        FrameLayout.LayoutParams params_img_back1 = (FrameLayout.LayoutParams) aval_img_back1.getLayoutParams();
        params_img_back1.width = params_img_back1.height = scaleHeight(698);
        params_img_back1.bottomMargin = scaleHeight(-190);

        View frm_infos = activeDialog.findViewById(R.id.frm_spinner_value);
        FrameLayout.LayoutParams params_frm_infos = (FrameLayout.LayoutParams) frm_infos.getLayoutParams();
        params_frm_infos.width = params_frm_infos.height = scaleHeight(698);
        params_frm_infos.bottomMargin = scaleHeight(-190);

        // The slot loop runs cardBacks.length times. For each index it resolves three views by
        // generated id names: for i = 0 these are stone_lin1, stone_img1 and stone_value1. Each
        // name must exist in minigame_reward_dialoge, or the layout-params cast has no view to
        // work on.
        for (int i = 0; i < cardBacks.length; i++) {
            // getIdentifier looks ids up by name at runtime, so renaming a stone_ id in the layout
            // breaks this loop without any compile error.
            cardRows[i] = activeDialog.findViewById(activity.getResources().getIdentifier("stone_lin" + (i + 1), "id", activity.getPackageName()));
            cardBacks[i] = activeDialog.findViewById(activity.getResources().getIdentifier("stone_img" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams params_images = (LinearLayout.LayoutParams) cardBacks[i].getLayoutParams();
            params_images.width = params_images.height = scaleHeight(50);

            // Each index gets its own margins. Index 0 uses only bottomMargin, 3 only rightMargin,
            // 6 only topMargin, and 9 mostly leftMargin, with the other indices mixing two margins
            // in between. An index of 12 or more matches no case and keeps its XML margins.
            switch (i) {
                case 0:
                    FrameLayout.LayoutParams params_lin_0 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_0.bottomMargin = scaleHeight(200);
                    break;
                case 1:
                    FrameLayout.LayoutParams params_lin_1 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_1.bottomMargin = scaleHeight(180);
                    params_lin_1.rightMargin = scaleHeight(108);
                    break;
                case 2:
                    FrameLayout.LayoutParams params_lin_2 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_2.bottomMargin = scaleHeight(104);
                    params_lin_2.rightMargin = scaleHeight(190);
                    break;
                case 3:
                    FrameLayout.LayoutParams params_lin_3 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_3.rightMargin = scaleHeight(208);
                    break;
                case 4:
                    FrameLayout.LayoutParams params_lin_4 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_4.rightMargin = scaleHeight(180);
                    params_lin_4.topMargin = scaleHeight(100);
                    break;
                case 5:
                    FrameLayout.LayoutParams params_lin_5 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_5.rightMargin = scaleHeight(120);
                    params_lin_5.topMargin = scaleHeight(180);
                    break;
                case 6:
                    FrameLayout.LayoutParams params_lin_6 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_6.topMargin = scaleHeight(210);
                    break;
                case 7:
                    FrameLayout.LayoutParams params_lin_7 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_7.leftMargin = scaleHeight(110);
                    params_lin_7.topMargin = scaleHeight(180);
                    break;
                case 8:
                    FrameLayout.LayoutParams params_lin_8 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_8.leftMargin = scaleHeight(170);
                    params_lin_8.topMargin = scaleHeight(100);
                    break;
                case 9:
                    FrameLayout.LayoutParams params_lin_9 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_9.leftMargin = scaleHeight(208);
                    params_lin_9.topMargin = scaleHeight(10);
                    break;
                case 10:
                    FrameLayout.LayoutParams params_lin_10 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_10.leftMargin = scaleHeight(190);
                    params_lin_10.bottomMargin = scaleHeight(100);
                    break;
                case 11:
                    FrameLayout.LayoutParams params_lin_11 = (FrameLayout.LayoutParams) cardRows[i].getLayoutParams();
                    params_lin_11.leftMargin = scaleHeight(100);
                    params_lin_11.bottomMargin = scaleHeight(176);
                    break;
            }
            // The value text for slot i gets a fixed 15-unit top margin and the same font and
            // 30-unit size as the play button.
            infoTitles[i] = activeDialog.findViewById(activity.getResources().getIdentifier("stone_value" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams params_value = (LinearLayout.LayoutParams) infoTitles[i].getLayoutParams();
            params_value.topMargin = scaleHeight(15);
            infoTitles[i].setTypeface(AppFonts.mainFont);
            infoTitles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        }

        rulerImage = activeDialog.findViewById(R.id.img_trans);
        FrameLayout.LayoutParams params_trans = (FrameLayout.LayoutParams) rulerImage.getLayoutParams();
        params_trans.width = params_trans.height = scaleHeight(698);
        params_trans.bottomMargin = scaleHeight(-190);

        ImageView imgArrow = activeDialog.findViewById(R.id.img_marker);
        FrameLayout.LayoutParams params_arr = (FrameLayout.LayoutParams) imgArrow.getLayoutParams();
        params_arr.topMargin = scaleHeight(50);
        params_arr.width = scaleHeight(52);
        params_arr.height = scaleHeight(72);

        ImageView img_patti = activeDialog.findViewById(R.id.img_bottom_patti);
        FrameLayout.LayoutParams params_patti = (FrameLayout.LayoutParams) img_patti.getLayoutParams();
        params_patti.width = scaler.scaleIntByHeight(800);
        params_patti.height = scaleHeight(231);

        spinButton = activeDialog.findViewById(R.id.btn_spin);
        FrameLayout.LayoutParams params_spin = (FrameLayout.LayoutParams) spinButton.getLayoutParams();
        params_spin.bottomMargin = scaleHeight(80);
        params_spin.width = params_spin.height = scaleHeight(125);

        TextView txt_cong = activeDialog.findViewById(R.id.txt_cong);
        FrameLayout.LayoutParams params_congs = (FrameLayout.LayoutParams) txt_cong.getLayoutParams();
        params_congs.width = scaler.scaleIntByHeight(740);
        params_congs.bottomMargin = scaleHeight(8);
        txt_cong.setTypeface(AppFonts.mainFont);
        txt_cong.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16));

        animatedFrame = activeDialog.findViewById(R.id.store_frm_mini);
        // Taps on the reward overlay frame go to onNoClick.
        animatedFrame.setOnClickListener(v -> onNoClick(v));

        LinearLayout.LayoutParams params_txt = (LinearLayout.LayoutParams) activeDialog.findViewById(R.id.congo_txt_mini).getLayoutParams();
        params_txt.width = scaler.scaleIntByHeight(532);
        params_txt.height = scaleHeight(71);

        avatarImage3 = activeDialog.findViewById(R.id.glow_mini);
        FrameLayout.LayoutParams params_stone1 = (FrameLayout.LayoutParams) avatarImage3.getLayoutParams();
        params_stone1.width = scaler.scaleIntByHeight(235);
        params_stone1.height = scaleHeight(235);

        glassImage = activeDialog.findViewById(R.id.stone_mini);

        messageText2 = activeDialog.findViewById(R.id.reward_value_mini);
        messageText2.setTypeface(AppFonts.mainFont);
        messageText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));

        TextView claimButton = activeDialog.findViewById(R.id.claim_btn_mini);
        LinearLayout.LayoutParams params_button = (LinearLayout.LayoutParams) claimButton.getLayoutParams();
        params_button.width = scaler.scaleIntByHeight(250);
        params_button.height = scaleHeight(90);
        params_button.topMargin = scaleHeight(10);
        claimButton.setPadding(0, 0, 0, scaleHeight(16));
        claimButton.setTypeface(AppFonts.mainFont);
        claimButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));

        FrameLayout.LayoutParams params_flip1 = (FrameLayout.LayoutParams) activeDialog.findViewById(R.id.s_img1_mini).getLayoutParams();
        params_flip1.width = scaler.scaleIntByHeight(314);
        params_flip1.height = scaleHeight(223);

        FrameLayout.LayoutParams params_flip2 = (FrameLayout.LayoutParams) activeDialog.findViewById(R.id.s_img2_mini).getLayoutParams();
        params_flip2.width = scaler.scaleIntByHeight(314);
        params_flip2.height = scaleHeight(223);

        FrameLayout infoFrm = activeDialog.findViewById(R.id.info_frm);

        LinearLayout.LayoutParams params_girl = (LinearLayout.LayoutParams) activeDialog.findViewById(R.id.info_girl).getLayoutParams();
        params_girl.width = scaler.scaleIntByHeight(289);
        params_girl.height = scaleHeight(421);

        LinearLayout.LayoutParams params_rel = (LinearLayout.LayoutParams) activeDialog.findViewById(R.id.info_rel).getLayoutParams();
        params_rel.width = scaler.scaleIntByHeight(672);
        params_rel.height = scaleHeight(358);
        params_rel.leftMargin = scaler.scaleIntByHeight(-100);
        params_rel.bottomMargin = scaleHeight(20);

        RelativeLayout.LayoutParams params_tooll = (RelativeLayout.LayoutParams) activeDialog.findViewById(R.id.tooltip_rel_info).getLayoutParams();
        params_tooll.leftMargin = scaler.scaleIntByHeight(80);
        params_tooll.rightMargin = scaler.scaleIntByHeight(40);

        TextView txt_mid = activeDialog.findViewById(R.id.info_title);
        RelativeLayout.LayoutParams params_mids = (RelativeLayout.LayoutParams) txt_mid.getLayoutParams();
        params_mids.height = scaleHeight(60);
        params_mids.leftMargin = params_mids.rightMargin = scaler.scaleIntByHeight(20);
        txt_mid.setTypeface(AppFonts.mainFont);
        txt_mid.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));

        RecyclerView info_rec = activeDialog.findViewById(R.id.recycle_info);

        // Everything that depends on the message runs inside this try. If a key is missing
        // partway, the steps after it are skipped, but the dialog is still shown below with
        // whatever was set before the failure.
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject obj = jsonObject.getJSONObject("data");
            // getJSONObject("spindata") is called twice on the same object, once for the index and
            // once for the spinner array.
            spinnerIndex = obj.getJSONObject("spindata").getInt("spinner_index");
            // The spinner array is turned back into a string and given to Gson with a TypeToken.
            // This keeps the generic element type, so Gson builds Dashboard.Minireward items
            // instead of generic maps.
            minirewards = new Gson().fromJson(obj.getJSONObject("spindata").getJSONArray("spinner").toString(),
                    new TypeToken<ArrayList<Dashboard.Minireward>>() {
                    }.getType());

            // equals is called on the "en" string, so this line throws JSONException if "en" is
            // missing, before any artwork is chosen.
            isMiniGame = jsonObject.getString("en").equals("MGE") ? true : false;
            // Every branch from here chooses between two fixed resources or strings, based on
            // isMiniGame only.
            view_bg.setBackgroundResource(isMiniGame ? R.drawable.bg_minigame_rw : R.drawable.bg_freegold_rw);
            txt_mid.setText(isMiniGame ? "How to Earn MiniGame Reward Point ?" : "How to Earn FreeGold Reward Point ?");

            FrameLayout.LayoutParams params_img = (FrameLayout.LayoutParams) bonusImage.getLayoutParams();
            // The two icons have different shapes: MiniGame uses 47 by 50 and FreeGold uses 58 by
            // 44. Width is scaled with scaleIntByHeight and height with scaleHeight.
            params_img.width = scaler.scaleIntByHeight(isMiniGame ? 47 : 58);
            params_img.height = scaleHeight(isMiniGame ? 50 : 44);
            params_img.leftMargin = scaler.scaleIntByHeight(-40);

            bonusImage.setBackgroundResource(isMiniGame ? R.drawable.ic_free_minigame : R.drawable.ic_free_goldevent);
            // The spin image is enabled only when ispin is exactly 1. Zero or any other number
            // disables it.
            avatarImage2.setEnabled(obj.getInt("ispin") == 1 ? true : false);

            // Listeners are attached only after the JSON has been read this far, so a parse
            // failure above leaves these buttons without handlers. infoFrm is passed to both the
            // show and hide handlers so they act on the same frame.
            btn_intro.setOnClickListener(v -> showSideLayout(infoFrm, v));
            btn_feedback.setOnClickListener(v -> onRewardClick(v));
            infoFrm.setOnClickListener(v -> hideOptionsLayout(infoFrm, v));
            btn_close.setOnClickListener(v -> closeSpinnerDialog(v));
            play_btn.setOnClickListener(v -> onMiniGameClick(v));

            // The intro list scrolls horizontally and its order is not reversed.
            info_rec.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // The gradient decoration with two colors and the value 6 is added only for FreeGold.
            // MiniGame lists get no decoration.
            if (!isMiniGame)
                info_rec.addItemDecoration(new GradientItemDecoration("#F15B0C", "#853F19", 6));
            // A new k_2 instance calls b on the intro list before the adapter is set.
            new k_2().b(info_rec);
            // The adapter receives the activity twice, the shared loader and controller, the mode
            // flag, and the wingold and point values as longs. A missing wingold or point throws
            // here, after the listeners are already attached.
            info_rec.setAdapter(new RewardIntroAdapter(activity, activity, loader, isMiniGame, controller, obj.getLong("wingold"), obj.getLong("point")));

            // applySpinData is called on the same "data" object as the refresh path, so a newly
            // built dialog and a refreshed one get their spin data in the same way.
            applySpinData(obj);
            spinButton.setOnClickListener(v -> startSpin(v));
            // Unlike params_img above, both chip dimensions go through scaleHeight. For example,
            // MiniGame gives scaleHeight(47) by scaleHeight(50).
            width = (scaleHeight(isMiniGame ? 47 : 58));
            height = scaleHeight(isMiniGame ? 50 : 44);

            // One LayoutParams object is shared by every chip icon, so changing its fields later
            // resizes all icons at once.
            FrameLayout.LayoutParams params_coin = new FrameLayout.LayoutParams(width, height);

            // dashboard.chipIcons is refilled with new ImageViews built on the application
            // context. Its length sets how many icons are added, and the earlier entries are
            // replaced.
            for (int i = 0; i < dashboard.chipIcons.length; i++) {
                dashboard.chipIcons[i] = new ImageView(activity.getApplicationContext());
                dashboard.chipIcons[i].setLayoutParams(params_coin);
                dashboard.chipIcons[i].setBackgroundResource(isMiniGame ? R.drawable.ic_free_minigame : R.drawable.ic_free_goldevent);
                chipLayout.addView(dashboard.chipIcons[i]);
                // Icons are added invisible, so they take their place in chipLayout without being
                // drawn until another method shows them.
                dashboard.chipIcons[i].setVisibility(View.INVISIBLE);
            }

            // The claim button gets its handler last, so it stays without one if any earlier step
            // in this block throws.
            claimButton.setOnClickListener(v -> claimMinireward(v));
        } catch (JSONException e) {
            // Failures go to EventSender.reportExceptionAsync with a label for this method, then
            // are printed. The method then goes on to show the dialog.
            EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "Method-MiniGameRewardDialog", e);
            e.printStackTrace();
        }
        // show() runs whether or not parsing succeeded, always on the new dialog built on this
        // path.
        activeDialog.show();
    }

}
