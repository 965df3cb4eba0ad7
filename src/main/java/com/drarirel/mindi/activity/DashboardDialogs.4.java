/*
 * Builds and shows the laboratory dialog for the dashboard. It is a single Dialog whose layout
 * stacks several panels: a card cupboard, an active-booster list, stone balances, an activation
 * panel, a how-it-works panel and a not-enough-stones panel. showLaboratoryDialog inflates the
 * layout and resizes nearly every view from design units through the GameHelper scaler. It binds
 * three RecyclerViews to adapters fed from Dashboard's static card and booster lists, fills the
 * stone balances from PrefrenceManager, and routes clicks to handler methods of this class. Views
 * that those handlers change later are kept in fields, and the dialog itself sits in a static
 * field that blocks a second copy while one is showing.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.GradientItemDecoration;
import com.drarirel.mindi.util.PrefrenceManager;
import app.adapter.CardAdapter;
import app.adapter.CouponAdapter;
import app.adapter.LabInfoAdapter;

/**
 * Keeps the dashboard, its activity and the scaler, plus references to laboratory-dialog views
 * that outlive the build method so click handlers can reach them.
 */
public class DashboardDialogs {

    Dashboard dashboard;
    Activity activity;
    GameHelper scaler;

    /**
     * Static, so every instance sees the same open dialog; showLaboratoryDialog checks it first
     * and returns if a copy is already on screen.
     */
    public static Dialog bonusDialog3;

    private final String tag;

    TextView claimRewardButton, boosterTimerTxt, closeTxt;
    ImageView bannerImg, couponImg;
    LinearLayout boosterTimerLayout;

    public int selectedIndex;

    FrameLayout bannerFrame;
    RelativeLayout bootLayout;

    LinearLayout activateStoneLayout;
    TextView activateTitle, activateDescTxt, activateBtn;
    ImageView activateStoneImgs1[];
    TextView activateStoneTxts[];
    FrameLayout activateFrame;
    ImageView showCoupon;

    /**
     * Cupboard adapter, created anew on every build over Dashboard.availableCards and
     * Dashboard.activeBoosters together with the dashboard.
     */
    CardAdapter apiClient;
    /**
     * Adapter for the active-booster list, created anew on every build over
     * Dashboard.activeBoosters.
     */
    CouponAdapter countdownTracker;
    public Dialog feedbackDialog, confirmDialog, confirmDialog4, infoDialog2, secondDialog, dashboardDialog;

    long lastClickTime2 = 0;

    boolean isAnimating = false;

    /**
     * Stone balance labels in red, green, blue order; the build loop writes indexes 0 to 2, so the
     * array must hold at least three slots before it runs.
     */
    TextView[] labelTexts;

    /**
     * Inflates laboratary_dialog, scales each view, binds the lists and listeners, then shows the
     * dialog; widths go through scaler.scaleIntByHeight and heights through scaleHeight, all from
     * design units.
     */
    public void showLaboratoryDialog() {
        // A second call while the dialog is visible does nothing, so tapping twice never stacks
        // two dialogs or rebuilds the adapters underneath the open one.
        if (bonusDialog3 != null && bonusDialog3.isShowing()) return;

        // The flag is raised before any view work and again after show() at the end of the method.
        GameHelper.isTableJoined = true;

        View viewInfo, viewBgLeave, viewLabButton, viewImg;
        FrameLayout.LayoutParams p2;

        bonusDialog3 = new Dialog(activity, R.style.DailogTheme);
        bonusDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bonusDialog3.setContentView(R.layout.laboratary_dialog);
        // Back presses and outside touches do not dismiss it; closing goes through the click
        // handlers wired near the end.
        bonusDialog3.setCancelable(false);

        // The animation style is assigned on the window's attribute object in place.
        WindowManager.LayoutParams withdarw = bonusDialog3.getWindow().getAttributes();
        withdarw.windowAnimations = R.style.PauseDialogAnimation;

        viewBgLeave = bonusDialog3.findViewById(R.id.background);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) viewBgLeave.getLayoutParams();
        // Main background is 876 by 576 design units; close_stone's background below uses the same
        // size so the not-enough panel covers it exactly.
        p.width = scaler.scaleIntByHeight(876);
        p.height = scaleHeight(576);

        // viewBgLeave is reused for several views; params are edited in place without
        // setLayoutParams, which takes effect because the dialog has not been laid out yet.
        viewBgLeave = bonusDialog3.findViewById(R.id.txt);
        p2 = (FrameLayout.LayoutParams) viewBgLeave.getLayoutParams();
        p2.width = scaler.scaleIntByHeight(268);
        p2.height = scaleHeight(54);
        p2.topMargin = scaleHeight(20);

        ImageView cross = bonusDialog3.findViewById(R.id.close);
        p2 = (FrameLayout.LayoutParams) cross.getLayoutParams();
        p2.width = p2.height = scaleHeight(78);

        // Info and feedback buttons are both 78 square with left margins 10 and 100, so feedback
        // starts 90 units right of info, leaving a 12-unit gap (100 - 10 - 78).
        viewLabButton = bonusDialog3.findViewById(R.id.info);
        p2 = (FrameLayout.LayoutParams) viewLabButton.getLayoutParams();
        p2.width = p2.height = scaleHeight(78);
        p2.topMargin = scaleHeight(10);
        p2.leftMargin = scaler.scaleIntByHeight(10);

        View viewFeedback = bonusDialog3.findViewById(R.id.feedback);
        p2 = (FrameLayout.LayoutParams) viewFeedback.getLayoutParams();
        p2.width = p2.height = scaleHeight(78);
        p2.topMargin = scaleHeight(10);
        p2.leftMargin = scaler.scaleIntByHeight(100);

        // Inner panel is 834 by 413, 42 units narrower and 163 shorter than the 876 by 576
        // background.
        viewInfo = bonusDialog3.findViewById(R.id.bg_frm);
        p2 = (FrameLayout.LayoutParams) viewInfo.getLayoutParams();
        p2.width = scaler.scaleIntByHeight(834);
        p2.height = scaleHeight(413);
        p2.topMargin = scaleHeight(6);

        viewInfo = bonusDialog3.findViewById(R.id.girl);
        RelativeLayout.LayoutParams p5 = (RelativeLayout.LayoutParams) viewInfo.getLayoutParams();
        // Negative margin pulls the figure 70 units past its parent's left edge; the cupboard
        // below does the same by 50.
        p5.leftMargin = scaler.scaleIntByHeight(-70);
        p5.width = scaler.scaleIntByHeight(289);
        p5.height = scaleHeight(421);

        viewInfo = bonusDialog3.findViewById(R.id.cupbord);
        p5 = (RelativeLayout.LayoutParams) viewInfo.getLayoutParams();
        p5.width = scaler.scaleIntByHeight(130);
        p5.height = scaleHeight(394);
        p5.leftMargin = scaler.scaleIntByHeight(-50);

        RecyclerView recyclerView = bonusDialog3.findViewById(R.id.cupboard_recycle);
        p2 = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        p2.topMargin = scaleHeight(20);
        // Both shared lists go to the cupboard adapter, so it sees the available cards and which
        // boosters are already active.
        apiClient = new CardAdapter(activity, Dashboard.availableCards, Dashboard.activeBoosters, dashboard);
        recyclerView.setAdapter(apiClient);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Kept in a field so code outside this method can reach the booster list frame.
        bannerFrame = bonusDialog3.findViewById(R.id.info_recycle_frm);
        p5 = (RelativeLayout.LayoutParams) bannerFrame.getLayoutParams();
        p5.leftMargin = scaler.scaleIntByHeight(10);
        p5.topMargin = scaleHeight(14);

        RecyclerView infoRecycle = bonusDialog3.findViewById(R.id.info_recycle);
        countdownTracker = new CouponAdapter(activity, Dashboard.activeBoosters);
        infoRecycle.setAdapter(countdownTracker);
        infoRecycle.setLayoutManager(new LinearLayoutManager(activity));

        bootLayout = bonusDialog3.findViewById(R.id.row_item);
        p5 = (RelativeLayout.LayoutParams) bootLayout.getLayoutParams();
        p5.width = scaler.scaleIntByHeight(506);
        p5.height = scaleHeight(103);
        p5.leftMargin = scaler.scaleIntByHeight(10);
        p5.topMargin = scaleHeight(14);

        // Placeholder row is shown only while no booster is active
        bootLayout.setVisibility(Dashboard.activeBoosters.size() != 0 ? View.GONE : View.VISIBLE);

        // bg_base and bg_base_activate further down share the 90-unit square size.
        viewBgLeave = bonusDialog3.findViewById(R.id.bg_base);

        p5 = (RelativeLayout.LayoutParams) viewBgLeave.getLayoutParams();
        p5.width = p5.height = scaleHeight(90);
        p5.leftMargin = scaler.scaleIntByHeight(6);

        TextView couponText = bonusDialog3.findViewById(R.id.desc_txt);
        // Text sizes use scaleByDisplayX in raw pixels, unlike view sizes that scale by height;
        // COMPLEX_UNIT_PX keeps Android from applying density scaling a second time.
        couponText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
        couponText.setTypeface(AppFonts.typeface);

        p5 = (RelativeLayout.LayoutParams) bonusDialog3.findViewById(R.id.timer_lin).getLayoutParams();
        p5.bottomMargin = scaleHeight(10);

        viewImg = bonusDialog3.findViewById(R.id.time_icon);
        LinearLayout.LayoutParams p7 = (LinearLayout.LayoutParams) viewImg.getLayoutParams();
        p7.width = p7.height = scaleHeight(22);

        // This variable is reused for you_have_txt below; the timer view keeps its size and margin
        // after the reference moves on.
        TextView couponContinueBtn = bonusDialog3.findViewById(R.id.timer);
        couponContinueBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
        couponContinueBtn.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams p8 = (LinearLayout.LayoutParams) (couponContinueBtn.getLayoutParams());
        p8.leftMargin = scaler.scaleIntByHeight(6);

        p2 = (FrameLayout.LayoutParams) bonusDialog3.findViewById(R.id.stone_lin).getLayoutParams();
        p2.bottomMargin = scaleHeight(16);

        couponContinueBtn = bonusDialog3.findViewById(R.id.you_have_txt);
        couponContinueBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        couponContinueBtn.setTypeface(AppFonts.typeface);

        // Stone views are numbered stone1..stone3 and looked up by resource name
        ImageView[] stoneImgs = new ImageView[3];
        // Stone views are resolved by name at run time, so i = 0 gives stone1 and stone_txt1; the
        // first icon gets no left margin and the others 20, spacing three icons in a row.
        for (int i = 0; i < 3; i++) {

            stoneImgs[i] = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone" + (i + 1), "id", activity.getPackageName()));

            p7 = (LinearLayout.LayoutParams) stoneImgs[i].getLayoutParams();
            p7.width = p7.height = scaleHeight(54);
            p7.leftMargin = scaler.scaleIntByHeight((i > 0 ? 20 : 0));

            labelTexts[i] = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone_txt" + (i + 1), "id", activity.getPackageName()));

            p8 = (LinearLayout.LayoutParams) (labelTexts[i].getLayoutParams());
            p8.leftMargin = scaler.scaleIntByHeight(6);

            labelTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
            labelTexts[i].setTypeface(AppFonts.typeface);

            // Index picks the currency: 0 red, 1 green, 2 blue, each read from PrefrenceManager
            // once here and shown in compact form.
            switch (i) {
                case 0:
                    labelTexts[i].setText(PrefrenceManager.formatCompact(PrefrenceManager.getRedstone()));
                    break;
                case 1:

                    labelTexts[i].setText(PrefrenceManager.formatCompact(PrefrenceManager.getGreenStone()));

                    break;
                case 2:
                    labelTexts[i].setText(PrefrenceManager.formatCompact(PrefrenceManager.getBlueStone()));
                    break;
            }


        }

        // Stored in a field; a tap on this frame goes to hideCouponLayout.
        activateFrame = bonusDialog3.findViewById(R.id.activate_frm);

        // The activation panel uses the same geometry as the info panel below: a 310 by 387 figure
        // and a 672 by 358 box overlapping it by 100 units.
        LinearLayout.LayoutParams lp14 = (LinearLayout.LayoutParams) bonusDialog3.findViewById(R.id.activate_girl).getLayoutParams();
        lp14.width = scaler.scaleIntByHeight(310);
        lp14.height = scaleHeight(387);

        lp14 = (LinearLayout.LayoutParams) bonusDialog3.findViewById(R.id.activate_rel).getLayoutParams();
        lp14.width = scaler.scaleIntByHeight(672);
        lp14.height = scaleHeight(358);
        lp14.leftMargin = scaler.scaleIntByHeight(-100);
        lp14.bottomMargin = scaleHeight(20);

        RelativeLayout.LayoutParams lp5 = (RelativeLayout.LayoutParams) bonusDialog3.findViewById(R.id.tooltip_rel).getLayoutParams();
        lp5.leftMargin = scaler.scaleIntByHeight(40);

        activateTitle = bonusDialog3.findViewById(R.id.activate_title);
        // Only horizontal padding of 20 units is set; vertical padding is zeroed.
        activateTitle.setPadding(scaler.scaleIntByHeight(20), 0, scaler.scaleIntByHeight(20), 0);
        activateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        activateTitle.setTypeface(AppFonts.typeface);

        lp5 = (RelativeLayout.LayoutParams) bonusDialog3.findViewById(R.id.desc_rel).getLayoutParams();
        lp5.width = scaler.scaleIntByHeight(520);
        lp5.height = scaleHeight(140);

        lp5 = (RelativeLayout.LayoutParams) bonusDialog3.findViewById(R.id.booster_rel).getLayoutParams();
        lp5.rightMargin = scaler.scaleIntByHeight(40);

        viewBgLeave = bonusDialog3.findViewById(R.id.bg_base_activate);

        p5 = (RelativeLayout.LayoutParams) viewBgLeave.getLayoutParams();
        p5.width = p5.height = scaleHeight(90);

        // Kept in a field along with the timer views below so the activation panel can be updated
        // after the build.
        showCoupon = bonusDialog3.findViewById(R.id.coupon_activate);
        p2 = (FrameLayout.LayoutParams) showCoupon.getLayoutParams();
        p2.width = scaler.scaleIntByHeight(54);
        p2.height = scaleHeight(74);

        boosterTimerLayout = bonusDialog3.findViewById(R.id.timer_rel_booster);
        p5 = (RelativeLayout.LayoutParams) boosterTimerLayout.getLayoutParams();
        p5.topMargin = scaleHeight(8);
        p5.width = scaler.scaleIntByHeight(111);
        p5.height = scaleHeight(25);


        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) bonusDialog3.findViewById(R.id.timer_icon).getLayoutParams();
        ll.width = scaler.scaleIntByHeight(17);
        ll.height = scaleHeight(26);

        boosterTimerTxt = bonusDialog3.findViewById(R.id.booster_timer);
        p8 = (LinearLayout.LayoutParams) (boosterTimerTxt.getLayoutParams());
        p8.leftMargin = scaler.scaleIntByHeight(4);

        boosterTimerTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));
        boosterTimerTxt.setTypeface(AppFonts.typeface);

        activateDescTxt = bonusDialog3.findViewById(R.id.desc_txt_activate);
        activateDescTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));
        activateDescTxt.setTypeface(AppFonts.typeface);

        lp5 = (RelativeLayout.LayoutParams) bonusDialog3.findViewById(R.id.require_stone_rel).getLayoutParams();
        lp5.width = scaler.scaleIntByHeight(520);
        lp5.bottomMargin = scaleHeight(16);

        // Holds the three required-stone entries of the activation panel.
        activateStoneLayout = bonusDialog3.findViewById(R.id.activate_stone_lin);

        // Loop length comes from activateStoneImgs1, and activateStoneTxts is indexed in step, so
        // it must be at least as long; ids follow stone_activate1 and stone_activate_value1 and so
        // on. Only size and font are set here, and no amounts are written in this method.
        for (int i = 0; i < activateStoneImgs1.length; i++) {
            activateStoneImgs1[i] = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone_activate" + (i + 1), "id", activity.getPackageName()));

            LinearLayout.LayoutParams pm = (LinearLayout.LayoutParams) activateStoneImgs1[i].getLayoutParams();
            pm.width = pm.height = scaleHeight(54);
            pm.leftMargin = scaler.scaleIntByHeight((i > 0 ? 20 : 0));

            activateStoneTxts[i] = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone_activate_value" + (i + 1), "id", activity.getPackageName()));

            pm = (LinearLayout.LayoutParams) activateStoneTxts[i].getLayoutParams();
            pm.leftMargin = scaler.scaleIntByHeight(4);

            activateStoneTxts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
            activateStoneTxts[i].setTypeface(AppFonts.typeface);
        }

        activateBtn = bonusDialog3.findViewById(R.id.activate);
        p5 = (RelativeLayout.LayoutParams) activateBtn.getLayoutParams();
        p5.width = scaler.scaleIntByHeight(170);
        p5.height = scaleHeight(70);

        // The 4-unit bottom padding lifts the label inside the 170 by 70 button.
        activateBtn.setPadding(0, 0, 0, scaleHeight(4));
        activateBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        activateBtn.setTypeface(AppFonts.typeface);

        // Local, but captured by the info button and frame listeners below.
        FrameLayout infoFrame = bonusDialog3.findViewById(R.id.info_frm);

        LinearLayout.LayoutParams llInfo = (LinearLayout.LayoutParams) bonusDialog3.findViewById(R.id.info_girl).getLayoutParams();
        llInfo.width = scaler.scaleIntByHeight(310);
        llInfo.height = scaleHeight(387);

        llInfo = (LinearLayout.LayoutParams) bonusDialog3.findViewById(R.id.info_rel).getLayoutParams();
        llInfo.width = scaler.scaleIntByHeight(672);
        llInfo.height = scaleHeight(358);
        llInfo.leftMargin = scaler.scaleIntByHeight(-100);
        llInfo.bottomMargin = scaleHeight(20);

        // Horizontal list of how-it-works entries with 80 units of margin on the left and 40 on
        // the right.
        RecyclerView howToWorkRecycle = bonusDialog3.findViewById(R.id.how_to_work_recycle);
        p5 = (RelativeLayout.LayoutParams) howToWorkRecycle.getLayoutParams();
        p5.leftMargin = scaler.scaleIntByHeight(80);
        p5.rightMargin = scaler.scaleIntByHeight(40);

        howToWorkRecycle.setAdapter(new LabInfoAdapter(activity));
        howToWorkRecycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        // Both calls act on the list after its adapter and layout manager are in place; the
        // decoration gets two hex colour strings and 6.
        howToWorkRecycle.i(new GradientItemDecoration("#F15B0C", "#853F19", 6));
        new k_2().b(howToWorkRecycle);


        // Not-enough-stones panel; its close button hides this panel through hideDialogLayout
        // rather than closing the dialog.
        FrameLayout viewNotEnough = bonusDialog3.findViewById(R.id.not_enough_notes);

        viewInfo = bonusDialog3.findViewById(R.id.bg_stone);
        FrameLayout.LayoutParams p3 = (FrameLayout.LayoutParams) viewInfo.getLayoutParams();
        p3.width = scaler.scaleIntByHeight(876);
        p3.height = scaleHeight(576);

        ImageView crossCoupon = bonusDialog3.findViewById(R.id.close_stone);
        p3 = (FrameLayout.LayoutParams) crossCoupon.getLayoutParams();
        p3.width = p3.height = scaleHeight(78);

        // The 44-unit title is the largest text in the dialog.
        TextView titleText = bonusDialog3.findViewById(R.id.no_stone_title);
        FrameLayout.LayoutParams p6 = (FrameLayout.LayoutParams) titleText.getLayoutParams();
        p6.topMargin = scaleHeight(10);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(44));
        titleText.setTypeface(AppFonts.typeface);

        p3 = (FrameLayout.LayoutParams) bonusDialog3.findViewById(R.id.stone_bg).getLayoutParams();
        p3.width = scaler.scaleIntByHeight(834);
        p3.height = scaleHeight(413);

        titleText = bonusDialog3.findViewById(R.id.title_txt);
        RelativeLayout.LayoutParams p4 = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        p4.topMargin = scaleHeight(20);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        titleText.setTypeface(AppFonts.typeface);

        p4 = (RelativeLayout.LayoutParams) bonusDialog3.findViewById(R.id.not_enough_lin).getLayoutParams();
        p4.topMargin = scaleHeight(40);

        // Three columns resolved by name: stone_lin, stone_not_enough and stone_value with
        // suffixes 1 to 3. Columns after the first are offset 80 units, icons are 158 square, and
        // value labels are 160 by 52, 2 units wider than the icon above. No amounts are written
        // here.
        LinearLayout[] viewsNotEnough = new LinearLayout[3];
        TextView[] textNotEnough = new TextView[3];

        for (int i = 0; i < viewsNotEnough.length; i++) {

            viewsNotEnough[i] = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone_lin" + (i + 1), "id", activity.getPackageName()));

            LinearLayout.LayoutParams ll5 = (LinearLayout.LayoutParams) viewsNotEnough[i].getLayoutParams();
            ll5.leftMargin = scaler.scaleIntByHeight((i > 0 ? 80 : 0));

            viewInfo = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone_not_enough" + (i + 1), "id", activity.getPackageName()));

            ll5 = (LinearLayout.LayoutParams) viewInfo.getLayoutParams();
            ll5.width = ll5.height = scaleHeight(158);

            textNotEnough[i] = bonusDialog3.findViewById(activity.getResources().getIdentifier(
                    "stone_value" + (i + 1), "id", activity.getPackageName()));

            ll5 = (LinearLayout.LayoutParams) textNotEnough[i].getLayoutParams();
            ll5.width = scaler.scaleIntByHeight(160);
            ll5.height = scaleHeight(52);
            ll5.topMargin = scaleHeight(40);

            textNotEnough[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
            textNotEnough[i].setTypeface(AppFonts.typeface);
        }

        p3 = (FrameLayout.LayoutParams) bonusDialog3.findViewById(R.id.notes_lin).getLayoutParams();
        p3.bottomMargin = scaleHeight(8);

        // Only a top margin is set on this label; its size and font come from the layout.
        TextView continueBtn = bonusDialog3.findViewById(R.id.buy_now_txt);
        LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) (continueBtn.getLayoutParams());
        ll1.topMargin = scaleHeight(10);

        // Same 170 by 70 size as the activate button; tapping it calls onCloseClicked.
        LinearLayout viewGetNow = bonusDialog3.findViewById(R.id.note_frm);
        LinearLayout.LayoutParams lp16 = (LinearLayout.LayoutParams) viewGetNow.getLayoutParams();
        lp16.width = scaler.scaleIntByHeight(170);
        lp16.height = scaleHeight(70);
        lp16.leftMargin = scaler.scaleIntByHeight(10);

        viewImg = bonusDialog3.findViewById(R.id.notes_img);
        lp16 = (LinearLayout.LayoutParams) viewImg.getLayoutParams();
        lp16.width = scaler.scaleIntByHeight(49);
        lp16.height = scaleHeight(39);

        // Text view beside the notes icon, with a 10-unit gap from it.
        TextView fbBtn = bonusDialog3.findViewById(R.id.note_txt);
        lp16 = (LinearLayout.LayoutParams) (fbBtn.getLayoutParams());
        lp16.leftMargin = scaler.scaleIntByHeight(10);

        fbBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        fbBtn.setTypeface(AppFonts.typeface);

        // Each lambda passes the tapped view to its handler; the info frame and the not-enough
        // panel are passed as well because they are locals, not fields.
        infoFrame.setOnClickListener(v -> hideLayout(infoFrame, v));
        activateFrame.setOnClickListener(v -> hideCouponLayout(v));
        cross.setOnClickListener(v -> onRewardDialogClosed(v));
        // The info button opens the how-it-works list inside infoFrame, and tapping infoFrame
        // itself hides it again.
        viewLabButton.setOnClickListener(v -> {
            showRecycler(howToWorkRecycle, infoFrame, v);
        });
        // The feedback button's click goes to onLaboratoryClicked.
        viewFeedback.setOnClickListener(v -> onLaboratoryClicked(v));

        activateBtn.setOnClickListener(v -> onCouponApplyClicked(v));

        viewGetNow.setOnClickListener(v -> onCloseClicked(v));
        crossCoupon.setOnClickListener(v -> hideDialogLayout(viewNotEnough, v));

        // Shown only after every size and listener is set, so the first layout pass already uses
        // the scaled dimensions.
        bonusDialog3.show();

        // The flag is raised again after show(), matching the value set at the start.
        GameHelper.isTableJoined = true;

    }

}
