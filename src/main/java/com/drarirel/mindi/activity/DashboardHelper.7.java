/*
 * Builds and shows the dashboard's pop-up dialogs (central museum, community share, leaderboard
 * unlock) and starts the dashboard's looping icon rotations. Each dialog method follows one
 * sequence: return if its dialog field is already showing, create a non-cancelable Dialog, resize
 * views through the scaler and scaleHeight, wire click listeners to handler methods of this class,
 * then call show(). The museum dialog and updateMuseumData share one way of grouping the "album"
 * JSON into rows. The museumAdapter created by the dialog is the one that later updates reach.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.MuesumModel;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.AppLog;
import com.drarirel.mindi.util.ClickLogger;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.GradientItemDecoration;
import com.drarirel.mindi.util.ProgressLoader;
import java.util.ArrayList;
import java.util.List;
import app.socket.EventSender;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.InfoAdapter;
import app.adapter.MuseumAdapter;

// Members used here but declared elsewhere in this class:
//   private void hideChipLayout(FrameLayout layout, View view)
//   private void onExitCancel(View view)
//   private void onMuseumClick(View view)
//   private void onSocialShareClick(int index, View view)
//   private void onShareCancel(View view)
//   private void onDismissTreasure(ImageView[] views, View view)
//   private int scaleHeight(int value)
//   private static void showFrame(FrameLayout layout, View view)
public class DashboardHelper {
    // ========================================================================
    // FIELDS
    // ========================================================================
    private final String tag;

    /**
     * Host used to create the community and leaderboard dialogs and to resolve view ids by name
     * with getIdentifier.
     */
    Activity activity;
    /**
     * Host of the museum dialog, and owner of the luckySpinFlare and coinIcon views that
     * spinDashboardIcons rotates.
     */
    Dashboard dashboard;
    /**
     * Turns design values into pixels: scaleIntByHeight for widths and margins, scaleByDisplayX
     * for text sizes.
     */
    GameHelper scaler;
    /**
     * Static, so every instance shares it and the isShowing guard in showCentralMuseumDialog holds
     * across them.
     */
    public static Dialog alertDialog2;
    /**
     * Every dialog is kept in a field so that a second request made while it is on screen returns
     * early and does not stack a duplicate.
     */
    public Dialog confirmDialog, rewardDialog, infoDialog, activeDialog, adDialog, feedbackDialog, confirmDialog4;
    public int pendingCount, selectedIndex, playMode;

    TextView infoText, activateDescTxt, activateBtn, statusText, boosterTimerTxt;
    FrameLayout[] boxImages;
    ImageView[] highlightIcons;
    CheckBox[] checkBoxes;
    ImageView couponImg, exitYesBtn, backgroundImage;
    CountDownTimer countDownTimer2;
    LinearLayout activateStoneLayout, boosterTimerLayout;

    int[] deckCounts;
    int nextSpinner;
    /**
     * Assigned only when showCentralMuseumDialog parses its payload; until then updateMuseumData
     * has nowhere to send new rows.
     */
    MuseumAdapter museumAdapter;
    /**
     * The InfoAdapter receives the current value of lastClickTime as a long. Later changes to this
     * field do not reach an adapter that already exists.
     */
    long lastClickTime2;
    boolean isBonusPending;
    long lastClickTime;
    ClickLogger controller;
    ProgressLoader loader;

    /**
     * Shows the central museum dialog: sizes its views, sets up the info carousel and
     * groups the "album" entries of the JSON payload into rows for the museum list.
     *
     * @param jsonMserialize JSON payload holding the "album" array.
     */
    public void showCentralMuseumDialog(String jsonMserialize) {
        AppLog.log("CentralMuesumeDialog");
        // Re-entry guard: while the museum dialog is visible, further calls do nothing, and
        // GameHelper.isTableJoined is left untouched.
        if (alertDialog2 != null && alertDialog2.isShowing()) return;
        // Set before the dialog is built, so it is already true if anything below throws.
        GameHelper.isTableJoined = true;

        alertDialog2 = new Dialog(dashboard, R.style.DailogTheme);
        // Android requires window features to be requested before setContentView, or it throws.
        alertDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog2.setContentView(R.layout.central_muesum_dialoge);
        // The back key cannot dismiss the dialog. The close button, through onExitCancel, is the
        // exit that is wired here.
        alertDialog2.setCancelable(false);
        alertDialog2.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        RelativeLayout background = alertDialog2.findViewById(R.id.background);
        // The LayoutParams object is edited in place before show(). The first layout pass picks up
        // these sizes without a setLayoutParams call.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) background.getLayoutParams();
        params.width = scaler.scaleIntByHeight(1041);
        params.height = scaleHeight(619);

        ImageView title = alertDialog2.findViewById(R.id.txt_title);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        titleParams.topMargin = scaleHeight(20);
        titleParams.width = scaler.scaleIntByHeight(390);
        titleParams.height = scaleHeight(44);

        ImageView close = alertDialog2.findViewById(R.id.close);
        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) close.getLayoutParams();
        closeParams.topMargin = scaleHeight(10);
        closeParams.rightMargin = scaler.scaleIntByHeight(40);
        closeParams.width = closeParams.height = scaleHeight(66);

        ImageView btnIntro = alertDialog2.findViewById(R.id.btn_intro);
        RelativeLayout.LayoutParams shareBtnParams = (RelativeLayout.LayoutParams) btnIntro.getLayoutParams();
        shareBtnParams.topMargin = scaleHeight(10);
        shareBtnParams.leftMargin = scaler.scaleIntByHeight(40);
        shareBtnParams.width = shareBtnParams.height = scaleHeight(66);

        ImageView feedback = alertDialog2.findViewById(R.id.feedback);
        RelativeLayout.LayoutParams shareBtn1Params = (RelativeLayout.LayoutParams) feedback.getLayoutParams();
        shareBtn1Params.topMargin = scaleHeight(12);
        shareBtn1Params.leftMargin = scaler.scaleIntByHeight(10);
        shareBtn1Params.width = shareBtn1Params.height = scaleHeight(66);

        RecyclerView recyclerMuesum = alertDialog2.findViewById(R.id.recycler_muesum);
        RelativeLayout.LayoutParams recycParams = (RelativeLayout.LayoutParams) recyclerMuesum.getLayoutParams();
        recycParams.width = scaler.scaleIntByHeight(797);
        recycParams.height = scaleHeight(440);
        recycParams.topMargin = scaleHeight(156);
        // Despite the variable name, this is a plain vertical LinearLayoutManager; each adapter
        // item is one grouped row of album entries.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(dashboard);
        recyclerMuesum.setLayoutManager(gridLayoutManager);

        FrameLayout infoFrm = alertDialog2.findViewById(R.id.info_frm);

        View girlCenter = alertDialog2.findViewById(R.id.info_girl);
        LinearLayout.LayoutParams girlParams = (LinearLayout.LayoutParams) girlCenter.getLayoutParams();
        girlParams.width = scaler.scaleIntByHeight(289);
        girlParams.height = scaleHeight(415);

        View parentInfo = alertDialog2.findViewById(R.id.info_rel);
        LinearLayout.LayoutParams parentInfoParms = (LinearLayout.LayoutParams) parentInfo.getLayoutParams();
        parentInfoParms.width = scaler.scaleIntByHeight(672); // Width size
        parentInfoParms.height = scaleHeight(358); // Height size
        // The negative left margin pulls the info panel left inside its LinearLayout, so it
        // overlaps the view laid out before it.
        parentInfoParms.leftMargin = scaler.scaleIntByHeight(-100);
        parentInfoParms.bottomMargin = scaleHeight(20);

        View parentSub = alertDialog2.findViewById(R.id.tooltip_rel_info);
        RelativeLayout.LayoutParams parentInfoSubParms = (RelativeLayout.LayoutParams) parentSub.getLayoutParams();
        parentInfoSubParms.leftMargin = scaler.scaleIntByHeight(80);
        parentInfoSubParms.rightMargin = scaler.scaleIntByHeight(40);

        TextView title2 = alertDialog2.findViewById(R.id.info_title);
        RelativeLayout.LayoutParams title2Parms = (RelativeLayout.LayoutParams) title2.getLayoutParams();
        title2Parms.height = scaleHeight(60);
        title2Parms.leftMargin = title2Parms.rightMargin = scaler.scaleIntByHeight(20);
        // COMPLEX_UNIT_PX makes the scaled value a raw pixel size, so it bypasses the system
        // font-size setting.
        title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        title2.setTypeface(AppFonts.typeface);

        RecyclerView infoRecycler = alertDialog2.findViewById(R.id.recycle_info);
        RelativeLayout.LayoutParams infoRecyclerParms = (RelativeLayout.LayoutParams) infoRecycler.getLayoutParams();
        infoRecyclerParms.bottomMargin = scaleHeight(20);
        infoRecycler.setAdapter(new InfoAdapter(dashboard, loader, lastClickTime));
        // A horizontal list, so the info cards scroll sideways as a carousel.
        infoRecycler.setLayoutManager(new LinearLayoutManager(dashboard, LinearLayoutManager.HORIZONTAL, false));
        infoRecycler.i(new GradientItemDecoration("#F15B0C", "#853F19", 6));

        // Attach the snap helper to the info carousel
        k_2 snapHelper = new k_2();
        snapHelper.b(infoRecycler);

        // A tap anywhere on the info frame hands the frame to hideChipLayout. The intro button
        // below shows it again through showFrame.
        infoFrm.setOnClickListener(v -> hideChipLayout(infoFrm, v));


        try {
            JSONObject scorejson = new JSONObject(jsonMserialize);
            // The array is read back to a string and parsed again by Gson into MuesumModel
            // objects. A missing "album" key throws JSONException here.
            ArrayList<MuesumModel> templist = new Gson().fromJson(String.valueOf(scorejson.getJSONArray("album")), new TypeToken<List<MuesumModel>>() {
            }.getType());
            ArrayList<ArrayList<MuesumModel>> pageList = new ArrayList<>();
            // Collects the entries of the current row until an entry closes it.
            ArrayList<MuesumModel> pageItemsList = new ArrayList<>();
            // A row is closed by the item whose column is 4 (mod 5)
            for (int i = 0; i < templist.size(); i++) {
                // Columns 0,1,2,3,4,5,6 give one row [0..4]; 5 and 6 stay in pageItemsList and are
                // never added to pageList. Column 9 also closes a row, since 9 % 5 == 4. A
                // negative column never does, because Java's % keeps the sign.
                if (templist.get(i).getColumn() % 5 == 4) {
                    pageItemsList.add(templist.get(i));
                    pageList.add(pageItemsList);
                    pageItemsList = new ArrayList<>();
                } else
                    pageItemsList.add(templist.get(i));
            }
            // The adapter gets the application context, not the dialog's context, along with the
            // shared loader, controller and scaler.
            museumAdapter = new MuseumAdapter(pageList, activity.getApplicationContext(), loader, controller, scaler);
            recyclerMuesum.setAdapter(museumAdapter);

        } catch (JSONException e) {
            // On bad JSON the failure is reported and the dialog still opens, with no adapter on
            // the museum list. Only JSONException is caught here.
            EventSender.reportExceptionAsync(dashboard, ">>DashbordDialog ", "Method-CentralMuesumeDialog", e);
            e.printStackTrace();
        }
        // These listeners are set after the try block, so they are wired even when parsing fails.
        close.setOnClickListener(v -> onExitCancel(v));

        btnIntro.setOnClickListener(v -> showFrame(infoFrm, v));

        feedback.setOnClickListener(v -> onMuseumClick(v));

        // Shown last, after every view has been sized and wired.
        alertDialog2.show();
    }

    /**
     * Shows the community dialog. Of its three buttons only the one at index {@code type} is visible.
     *
     * @param type Index of the button to show.
     */
    public void showCommunityDialog(int type) {
        AppLog.log(">>DashbordDialog type of dialog :: " + type);
        // Same re-entry guard as the museum dialog, using adDialog.
        if (adDialog != null && adDialog.isShowing()) return;
        adDialog = new Dialog(activity, R.style.DailogTheme);
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setContentView(R.layout.community_dialog);
        adDialog.setCancelable(false);
        adDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View bg = adDialog.findViewById(R.id.bg);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bg.getLayoutParams();
        params.width = scaler.scaleIntByHeight(728);
        params.height = scaleHeight(402);

        ImageView close = adDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) close.getLayoutParams();
        closeParams.width = closeParams.height = scaleHeight(70);
        closeParams.topMargin = scaleHeight(4);
        closeParams.rightMargin = scaler.scaleIntByHeight(6);

        TextView title = adDialog.findViewById(R.id.title);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        titleParams.topMargin = scaleHeight(14);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34));
        title.setTypeface(AppFonts.typeface);

        View centerLayout = adDialog.findViewById(R.id.center_lin);
        RelativeLayout.LayoutParams centralLayout = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
        centralLayout.topMargin = centralLayout.bottomMargin = scaleHeight(20);
        centralLayout.rightMargin = centralLayout.leftMargin = scaler.scaleIntByHeight(20);

        View linearLayout = adDialog.findViewById(R.id.btn_lin);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        linearParams.topMargin = scaleHeight(20);

        // Two message views and three buttons are looked up by the names msg_txt1–2 and btn1–3, so
        // the layout must define those ids.
        final TextView[] AdMessage = new TextView[2];
        ImageView[] buttons = new ImageView[3];
        for (int e = 0; e < 3; e++) {
            if (e < 2) {
                // getIdentifier resolves the id by name at run time; a missing name yields 0, and
                // the call on the null view then throws.
                AdMessage[e] = adDialog.findViewById(activity.getResources().getIdentifier("msg_txt" + (e + 1), "id", activity.getPackageName()));
                AdMessage[e].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
                AdMessage[e].setTypeface(AppFonts.typeface);
            }

            buttons[e] = adDialog.findViewById(activity.getResources().getIdentifier("btn" + (e + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams ad_params = (LinearLayout.LayoutParams) buttons[e].getLayoutParams();
            ad_params.width = scaler.scaleIntByHeight(230);
            ad_params.height = scaleHeight(78);
            // Only the button whose index equals type stays visible. With type 1, btn2 shows and
            // btn1 and btn3 are GONE; a type outside 0..2 hides all three.
            buttons[e].setVisibility(e == type ? View.VISIBLE : View.GONE);
            // The lambda needs an effectively final copy of the loop index, so each button reports
            // its own index to onSocialShareClick.
            int finalI = e;
            buttons[e].setOnClickListener(v -> onSocialShareClick(finalI, v));
        }
        // Reads AdMessage[1], which the loop filled when e was 1.
        LinearLayout.LayoutParams line_a_params = (LinearLayout.LayoutParams) AdMessage[1].getLayoutParams();
        line_a_params.bottomMargin = line_a_params.topMargin = scaleHeight(20);

        // Handle cancel button
        close.setOnClickListener(v -> onShareCancel(v));
        // The close button has been wired to onShareCancel just above.
        adDialog.show();
    }

    /**
     * Shows the leaderboard unlock dialog: two tier badges and names chosen from
     * {@code Dashboard.currentLevel}, with an arrow between them and spinning glows behind them.
     */
    public void showLeaderboardUnlockDialog() {
        // Re-entry guard on confirmDialog4. The layout reused here is the private-table unlock
        // screen, with a leaderboard background set on its text.
        if (confirmDialog4 != null && confirmDialog4.isShowing()) return;
        confirmDialog4 = new Dialog(activity, R.style.DailogTheme);
        confirmDialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog4.setContentView(R.layout.private_table_unlock);
        confirmDialog4.setCancelable(false);
        confirmDialog4.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView txt = confirmDialog4.findViewById(R.id.unlock_txt);
        FrameLayout.LayoutParams txtParms = (FrameLayout.LayoutParams) txt.getLayoutParams();
        txtParms.width = scaler.scaleIntByHeight(1187);
        txtParms.height = scaleHeight(82);
        txtParms.topMargin = scaleHeight(100);
        txt.setBackgroundResource(R.drawable.txt_leaderboard_upgrader);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(35));
        txt.setTypeface(AppFonts.typeface);

        ImageView close = confirmDialog4.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) close.getLayoutParams();
        closeParams.width = scaleHeight(88);
        closeParams.height = scaleHeight(92);
        closeParams.topMargin = closeParams.rightMargin = scaleHeight(16);

        FrameLayout[] frmParent = new FrameLayout[2];
        ImageView[] treasures = new ImageView[2];
        ImageView[] glows = new ImageView[2];
        TextView[] leaderBoardTxt = new TextView[2];
        for (int i = 0; i < 2; i++) {
            // Each of the two slots looks up four views by name (lock_frmN, tableN, glowN, nameN),
            // with N being 1 or 2.
            frmParent[i] = confirmDialog4.findViewById(activity.getResources().getIdentifier("lock_frm" + (i + 1), "id", activity.getPackageName()));
            treasures[i] = confirmDialog4.findViewById(activity.getResources().getIdentifier("table" + (i + 1), "id", activity.getPackageName()));
            glows[i] = confirmDialog4.findViewById(activity.getResources().getIdentifier("glow" + (i + 1), "id", activity.getPackageName()));
            leaderBoardTxt[i] = confirmDialog4.findViewById(activity.getResources().getIdentifier("name" + (i + 1), "id", activity.getPackageName()));

            FrameLayout.LayoutParams glowsParams = (FrameLayout.LayoutParams) glows[i].getLayoutParams();
            glowsParams.width = glowsParams.height = scaleHeight(512);

            FrameLayout.LayoutParams treasuresParams = (FrameLayout.LayoutParams) treasures[i].getLayoutParams();
            treasuresParams.width = scaleHeight(228);
            treasuresParams.height = scaleHeight(237);

            LinearLayout.LayoutParams frmParentParams = (LinearLayout.LayoutParams) frmParent[i].getLayoutParams();
            // Only the outer edges get the 40-unit margin: left on the first slot, right on the
            // second.
            frmParentParams.leftMargin = scaler.scaleIntByHeight(i == 0 ? 40 : 0);
            frmParentParams.rightMargin = scaler.scaleIntByHeight(i == 0 ? 0 : 40);
            // The slots and the arrow row are made visible here, whatever their visibility is in
            // the layout.
            frmParent[i].setVisibility(View.VISIBLE);


            leaderBoardTxt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(35));
            leaderBoardTxt[i].setTypeface(AppFonts.typeface);
        }

        LinearLayout v = confirmDialog4.findViewById(R.id.arrow);
        LinearLayout.LayoutParams vParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        vParams.leftMargin = vParams.rightMargin = scaler.scaleIntByHeight(30);
        v.setVisibility(View.VISIBLE);

        ImageView[] arrows = new ImageView[3];
        for (int i = 0; i < 3; i++) {

            arrows[i] = confirmDialog4.findViewById(activity.getResources().getIdentifier("arrow" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrows[i].getLayoutParams();
            // The three arrows grow in steps, 53×83, 64×100 and 83×128, so the chevrons get larger
            // toward the second badge.
            switch (i) {
                case 0:
                    arrowParams.width = scaler.scaleIntByHeight(53);
                    arrowParams.height = scaleHeight(83);
                    break;
                case 1:
                    arrowParams.width = scaler.scaleIntByHeight(64);
                    arrowParams.height = scaleHeight(100);
                    break;
                case 2:
                    arrowParams.width = scaler.scaleIntByHeight(83);
                    arrowParams.height = scaleHeight(128);
                    break;
            }
        }

        // The close handler receives the glow views that the rotation below runs on.
        close.setOnClickListener(v1 -> onDismissTreasure(glows, v1));

        // Traced: when currentLevel equals level2Threshold, the first badge is bronze and the
        // second silver. When it equals goldLeaderboardLevel, the first is silver and the second
        // gold. Any other level takes the last branch of each expression.
        treasures[0].setBackgroundResource(Dashboard.currentLevel == Dashboard.level2Threshold ? R.drawable.leader_up_bronze : Dashboard.currentLevel == Dashboard.goldLeaderboardLevel ? R.drawable.leader_up_silver : R.drawable.leader_up_gold);
        treasures[1].setBackgroundResource(Dashboard.currentLevel == Dashboard.goldLeaderboardLevel ? R.drawable.leader_up_gold : R.drawable.leader_up_silver);

        // The names follow the same comparisons, so with currentLevel at level2Threshold the texts
        // read Bronze and then Silver.
        leaderBoardTxt[0].setText(Dashboard.currentLevel == Dashboard.level2Threshold ? "Bronze LeaderBoard" : Dashboard.currentLevel == Dashboard.goldLeaderboardLevel ? "Silver LeaderBoard" : "Gold LeaderBoard");
        leaderBoardTxt[1].setText(Dashboard.currentLevel == Dashboard.level2Threshold ? "Silver LeaderBoard" : "Gold LeaderBoard");

        // The dialog is shown before the rotation starts, so the glow views are already attached
        // to the window when they begin animating.
        confirmDialog4.show();

        // The pivot is the centre of each view (0.5 of its own size), giving one full turn every
        // 3600 ms, repeated without end at a constant speed.
        Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(false);
        animation.setDuration(3600);
        // Both glows share one Animation instance and stay in step.
        glows[0].startAnimation(animation);
        glows[1].startAnimation(animation);
    }

    /**
     * Starts endless rotations on the dashboard's spin flare (clockwise) and coin icon (counter-clockwise).
     */
    public void spinDashboardIcons() {

        // One clockwise turn every 7200 ms about the view's centre, repeated without end.
        Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(7200);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(false);
        animation.setInterpolator(new LinearInterpolator());
        dashboard.luckySpinFlare.startAnimation(animation);

        // The same period with an end angle of -360, so the coin icon turns the opposite way.
        Animation animation2 = new RotateAnimation(0.0f, -360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(7200);
        animation2.setRepeatCount(Animation.INFINITE);
        animation2.setFillAfter(false);
        animation2.setInterpolator(new LinearInterpolator());
        dashboard.coinIcon.startAnimation(animation2);
    }

    /**
     * Regroups the "album" entries of the payload into rows and hands them to the museum adapter, if one exists.
     *
     * @param currentAlbumData JSON payload holding the "album" array.
     */
    public void updateMuseumData(String currentAlbumData) {
        // Groups the entries exactly as showCentralMuseumDialog does. For example, columns 3,4,8,9
        // become the rows [3,4] and [8,9].
        try {
            JSONObject scorejson = new JSONObject(currentAlbumData);
            ArrayList<MuesumModel> templist = new Gson().fromJson(String.valueOf(scorejson.getJSONArray("album")), new TypeToken<List<MuesumModel>>() {
            }.getType());
            ArrayList<ArrayList<MuesumModel>> pageList = new ArrayList<>();
            ArrayList<MuesumModel> pageItemsList = new ArrayList<>();
            // A row is closed by the item whose column is 4 (mod 5)
            for (int i = 0; i < templist.size(); i++) {
                if (templist.get(i).getColumn() % 5 == 4) {
                    pageItemsList.add(templist.get(i));
                    pageList.add(pageItemsList);
                    pageItemsList = new ArrayList<>();
                } else
                    pageItemsList.add(templist.get(i));
            }
            // Before the museum dialog has built an adapter, the parsed rows are discarded.
            if (museumAdapter != null)
                museumAdapter.updateItems(pageList);
        } catch (JSONException e) {
            // Failures are reported with the activity as context. The existing adapter keeps its
            // earlier rows.
            EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "Method-UpdateMuesuemData", e);
            e.printStackTrace();
        }
    }
}
