package app.socket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;

/**
 * All state here is static, so only one of these dialogs is tracked at a time.
 */
public abstract class BoosterDialog {

    private static void showDialog(Activity context, String msg) {
        // Each call builds a new Dialog and overwrites the shared static reference. Only the
        // latest dialog is reachable through alertDialog.
        alertDialog = new Dialog(context, R.style.DailogTheme);
        // requestWindowFeature has to come before setContentView. Android rejects window features
        // once content is set.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.xp_reward_dialog);
        // Back and outside taps do not dismiss the dialog, so it closes only through the click
        // handlers set below.
        alertDialog.setCancelable(false);
        // These LayoutParams, and all the ones below, are changed in place without calling
        // setLayoutParams. That works only because the dialog has not been shown yet, so all edits
        // must stay before show().
        WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.PauseDialogAnimation;
        RelativeLayout background = alertDialog.findViewById(R.id.background);
        // This cast requires the background's parent in xp_reward_dialog to be a FrameLayout. A
        // different parent type would throw ClassCastException here.
        FrameLayout.LayoutParams background_params = (FrameLayout.LayoutParams) background.getLayoutParams();
        // Widths are scaled by screen height and heights use scale, so the panel keeps its
        // designed 676 x 466 proportions on any screen.
        background_params.width = scaler.scaleIntByHeight(676);
        background_params.height = scale(466);
        TextView title_txt = alertDialog.findViewById(R.id.title_txt);
        RelativeLayout.LayoutParams title_txt_params = (RelativeLayout.LayoutParams) title_txt.getLayoutParams();
        title_txt_params.topMargin = scale(15);
        // The scaled size is already in pixels, so COMPLEX_UNIT_PX stops Android from applying sp
        // scaling a second time.
        title_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40.0F));
        title_txt.setTypeface(AppFonts.typeface);
        ImageView close = alertDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams close_params = (RelativeLayout.LayoutParams) close.getLayoutParams();
        close_params.width = scale(67);
        close_params.height = scale(67);
        close_params.rightMargin = scaler.scaleIntByHeight(20);
        TextView title_reward = alertDialog.findViewById(R.id.title_reward);
        LinearLayout.LayoutParams title_reward_params = (LinearLayout.LayoutParams) title_reward.getLayoutParams();
        title_reward_params.width = scaler.scaleIntByHeight(600);
        title_reward.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26.0F));
        title_reward.setTypeface(AppFonts.typeface);
        View or_icon = alertDialog.findViewById(R.id.xp_icon);
        LinearLayout.LayoutParams or_icon_params = (LinearLayout.LayoutParams) or_icon.getLayoutParams();
        or_icon_params.width = scaler.scaleIntByHeight(334);
        or_icon_params.height = scale(216);
        // Equal negative top and bottom margins let the icon overlap the views above and below it
        // by the same amount.
        or_icon_params.topMargin = scale(-25);
        or_icon_params.bottomMargin = scale(-25);
        TextView earn_xp_txt = alertDialog.findViewById(R.id.earn_xp_txt);
        LinearLayout.LayoutParams earn_xp_txt_params = (LinearLayout.LayoutParams) earn_xp_txt.getLayoutParams();
        earn_xp_txt_params.width = scaler.scaleIntByHeight(150);
        earn_xp_txt_params.height = scale(41);
        earn_xp_txt_params.bottomMargin = scale(7);
        earn_xp_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28.0F));
        earn_xp_txt.setTypeface(AppFonts.typeface);
        earn_xp_txt.setText("Get " + GameHelper.videoCounter + " XP");
        title_reward.setText("Get " + GameHelper.videoCounter + " XP by watch video. It will help you to faster level up.");
        close.setOnClickListener(v -> onXpClick(v));

        LinearLayout btn_lin = alertDialog.findViewById(R.id.btn_lin);
        RelativeLayout.LayoutParams video_btn_params = (RelativeLayout.LayoutParams) btn_lin.getLayoutParams();
        video_btn_params.width = scaler.scaleIntByHeight(230);
        video_btn_params.height = scale(70);
        video_btn_params.bottomMargin = scale(10);
        ImageView ic_video = alertDialog.findViewById(R.id.ic_video);
        LinearLayout.LayoutParams ic_video_params = (LinearLayout.LayoutParams) ic_video.getLayoutParams();
        ic_video_params.width = scaler.scaleIntByHeight(68);
        ic_video_params.height = scale(66);
        ic_video_params.leftMargin = scaler.scaleIntByHeight(-15);
        TextView txt = alertDialog.findViewById(R.id.txt);
        LinearLayout.LayoutParams txt_params = (LinearLayout.LayoutParams) txt.getLayoutParams();
        txt_params.bottomMargin = scale(6);
        txt_params.rightMargin = scaler.scaleIntByHeight(10);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26.0F));
        txt.setTypeface(AppFonts.typeface);
        btn_lin.setOnClickListener(v -> onStartClick(v));

        // The icon moves only vertically, from its resting place to scale(-10) pixels, which is
        // upward.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, scale(-10));
        Interpolator interpolator = new BounceInterpolator();
        anim.setInterpolator(interpolator);
        anim.setDuration(1000);
        // With fillAfter false the icon returns to its laid-out position whenever the animation is
        // cleared.
        anim.setFillAfter(false);
        // INFINITE with REVERSE makes it bounce up and back without stopping. Each leg takes 1000
        // ms, so a full cycle takes 2 seconds.
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        ic_video.startAnimation(anim);

        RelativeLayout special_back = alertDialog.findViewById(R.id.special_back);
        FrameLayout.LayoutParams special_back_params = (FrameLayout.LayoutParams) special_back.getLayoutParams();
        special_back_params.width = scaler.scaleIntByHeight(781);
        special_back_params.height = scale(468);
        special_back.setPadding(scaler.scaleIntByHeight(30), 0, scaler.scaleIntByHeight(30), 0);
        TextView title = alertDialog.findViewById(com.facebook.R.id.title);
        RelativeLayout.LayoutParams title_params = (RelativeLayout.LayoutParams) title.getLayoutParams();
        title_params.topMargin = scale(26);
        title.setPadding(0, 0, 0, scale(20));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32.0F));
        title.setTypeface(AppFonts.typeface);
        ImageView closeBtn = alertDialog.findViewById(R.id.close_xpd);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closeBtn.getLayoutParams();
        // The chained assignment keeps the close button square at scale(70) on both sides.
        params.width = params.height = scale(70);
        params.topMargin = scale(15);
        // A negative right margin pushes the close button partly past the panel's right edge.
        params.rightMargin = scaler.scaleIntByHeight(-10);
        View center_rel = alertDialog.findViewById(R.id.center_rel);
        RelativeLayout.LayoutParams center_rel_params = (RelativeLayout.LayoutParams) center_rel.getLayoutParams();
        center_rel_params.topMargin = scale(20);
        FrameLayout frm1 = alertDialog.findViewById(R.id.frm1);
        RelativeLayout.LayoutParams frm1_params = (RelativeLayout.LayoutParams) frm1.getLayoutParams();
        frm1_params.width = scaler.scaleIntByHeight(277);
        frm1_params.height = scale(310);
        frm1_params.leftMargin = scaler.scaleIntByHeight(10);
        ImageView icon_deck_1 = alertDialog.findViewById(R.id.icon_deck_1);
        FrameLayout.LayoutParams icon_deck_1_params = (FrameLayout.LayoutParams) icon_deck_1.getLayoutParams();
        icon_deck_1_params.width = scaler.scaleIntByHeight(160);
        icon_deck_1_params.height = scale(160);
        icon_deck_1_params.topMargin = scale(-5);
        ImageView txt_deck_1 = alertDialog.findViewById(R.id.txt_deck_1);
        FrameLayout.LayoutParams txt_deck_1_params = (FrameLayout.LayoutParams) txt_deck_1.getLayoutParams();
        txt_deck_1_params.width = scaler.scaleIntByHeight(150);
        txt_deck_1_params.height = scale(43);
        TextView unlock_title = alertDialog.findViewById(R.id.unlock_title);
        LinearLayout.LayoutParams unlock_title_params = (LinearLayout.LayoutParams) unlock_title.getLayoutParams();
        unlock_title_params.bottomMargin = scale(20);
        unlock_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26.0F));
        unlock_title.setTypeface(AppFonts.typeface);
        // Html.FROM_HTML_MODE_COMPACT only exists from API 24, so older devices use the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The first format argument is the number of points still needed, for example 5000 -
            // 3200 = 1800, which goes to formatCompact. The feature name is passed twice to fill
            // two placeholders in the string. This line runs for every msg, including the empty
            // one, so appContext must already be set.
            unlock_title.setText(Html.fromHtml(appContext.getString(R.string.unlock_bet_title, PrefrenceManager.formatCompact(Dashboard.nextLevelPoints - Dashboard.currentLevelPoints), msg, msg), Html.FROM_HTML_MODE_COMPACT));
        } else {
            unlock_title.setText(Html.fromHtml(appContext.getString(R.string.unlock_bet_title, PrefrenceManager.formatCompact(Dashboard.nextLevelPoints - Dashboard.currentLevelPoints), msg, msg)));
        }
        TextView you_have = alertDialog.findViewById(R.id.you_have);
        you_have.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        you_have.setTypeface(AppFonts.typeface);
        ImageView xp_img = alertDialog.findViewById(R.id.xp_img);
        LinearLayout.LayoutParams xp_img_params = (LinearLayout.LayoutParams) xp_img.getLayoutParams();
        xp_img_params.width = scale(40);
        xp_img_params.height = scale(30);
        xp_img_params.topMargin = scale(-4);
        xp_img_params.rightMargin = scaler.scaleIntByHeight(10);
        TextView you_have_xp = alertDialog.findViewById(R.id.you_have_xp);
        you_have_xp.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24.0F));
        you_have_xp.setTypeface(AppFonts.typeface);
        View xp_frm_seekbar = alertDialog.findViewById(R.id.xp_frm_seekbar);
        LinearLayout.LayoutParams xp_frm_seekbar_params = (LinearLayout.LayoutParams) xp_frm_seekbar.getLayoutParams();
        xp_frm_seekbar_params.topMargin = scale(20);
        SeekBar seekbar_xp = alertDialog.findViewById(R.id.seekbar_xp);
        FrameLayout.LayoutParams seekbar_xp_params = (FrameLayout.LayoutParams) seekbar_xp.getLayoutParams();
        seekbar_xp_params.width = scaler.scaleIntByHeight(356);
        seekbar_xp_params.height = scale(26);
        // Touches on this bar go to blockTouch. Its progress comes from the level points set
        // below.
        seekbar_xp.setOnTouchListener((v, event) -> blockTouch(v, event));
        TextView txt_per = alertDialog.findViewById(R.id.txt_per);
        txt_per.setTypeface(AppFonts.typeface);
        txt_per.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18.0F));
        RelativeLayout level_video_rel = alertDialog.findViewById(R.id.level_video_rel);
        LinearLayout.LayoutParams level_video_rel_params = (LinearLayout.LayoutParams) level_video_rel.getLayoutParams();
        level_video_rel_params.width = scaler.scaleIntByHeight(208);
        level_video_rel_params.height = scale(78);
        level_video_rel_params.topMargin = scale(40);
        ImageView video_img = alertDialog.findViewById(R.id.video_img);
        RelativeLayout.LayoutParams video_img_params = (RelativeLayout.LayoutParams) video_img.getLayoutParams();
        video_img_params.width = scaler.scaleIntByHeight(68);
        video_img_params.height = scale(66);
        View line_level_up_double = alertDialog.findViewById(R.id.line_level_up_double);
        RelativeLayout.LayoutParams line_level_up_double_params = (RelativeLayout.LayoutParams) line_level_up_double.getLayoutParams();
        line_level_up_double_params.width = scaler.scaleIntByHeight(141);
        line_level_up_double_params.height = scale(27);
        line_level_up_double_params.topMargin = scale(8);
        line_level_up_double_params.rightMargin = scaler.scaleIntByHeight(4);
        View get_txt = alertDialog.findViewById(R.id.get_txt);
        LinearLayout.LayoutParams get_txt_params = (LinearLayout.LayoutParams) get_txt.getLayoutParams();
        get_txt_params.width = scaler.scaleIntByHeight(41);
        get_txt_params.height = scale(19);
        View double_gold_img = alertDialog.findViewById(R.id.double_gold_img);
        LinearLayout.LayoutParams double_gold_img_params = (LinearLayout.LayoutParams) double_gold_img.getLayoutParams();
        double_gold_img_params.width = scale(36);
        double_gold_img_params.height = scale(28);
        TextView level_up_double_gold = alertDialog.findViewById(R.id.level_up_double_gold);
        level_up_double_gold.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20.0F));
        level_up_double_gold.setTypeface(AppFonts.typeface);
        TextView watch_video_txt = alertDialog.findViewById(R.id.watch_video_txt);
        RelativeLayout.LayoutParams watch_video_txt_params = (RelativeLayout.LayoutParams) watch_video_txt.getLayoutParams();
        watch_video_txt_params.width = scaler.scaleIntByHeight(152);
        watch_video_txt_params.height = scale(24);
        watch_video_txt.setTypeface(AppFonts.typeface);
        watch_video_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22.0F));

        FrameLayout box_img = alertDialog.findViewById(R.id.box_img);
        RelativeLayout.LayoutParams box_img_params = (RelativeLayout.LayoutParams) box_img.getLayoutParams();
        box_img_params.width = scaler.scaleIntByHeight(228);
        box_img_params.height = scale(300);
        box_img_params.leftMargin = scaler.scaleIntByHeight(16);
        MagicTextView title1 = alertDialog.findViewById(R.id.title1);
        FrameLayout.LayoutParams title_txt1_params = (FrameLayout.LayoutParams) title1.getLayoutParams();
        title_txt1_params.topMargin = scale(20);
        title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28.0F));
        title1.setTypeface(AppFonts.typeface);
        View center_frm = alertDialog.findViewById(R.id.center_frm);
        FrameLayout.LayoutParams center_frm_params = (FrameLayout.LayoutParams) center_frm.getLayoutParams();
        center_frm_params.topMargin = scale(20);
        ImageView center_icon = alertDialog.findViewById(R.id.center_icon);
        FrameLayout.LayoutParams center_icon_params = (FrameLayout.LayoutParams) center_icon.getLayoutParams();
        center_icon_params.width = scaler.scaleIntByHeight(202);
        center_icon_params.height = scale(183);
        ImageView high_light_icon = alertDialog.findViewById(R.id.high_light_icon);
        FrameLayout.LayoutParams high_light_icon_params = (FrameLayout.LayoutParams) high_light_icon.getLayoutParams();
        high_light_icon_params.width = scale(78);
        high_light_icon_params.height = scale(87);

        // box_img starts hidden. Only the three box-style cases make it visible.
        box_img.setVisibility(View.GONE);

        btn_lin.setOnClickListener(v -> onDeclineClicked(v));
        level_video_rel.setOnClickListener(v -> onDismissClicked(v));

        // An empty feature name shows the plain XP reward panel, otherwise the unlock panel
        background.setVisibility(msg.equals("") ? View.VISIBLE : View.GONE);
        // Exactly one of the two panels is visible for any msg.
        special_back.setVisibility(!msg.equals("") ? View.VISIBLE : View.GONE);
        // This reads as current over next level points, for example "3200/5000".
        txt_per.setText(Dashboard.currentLevelPoints + "/" + Dashboard.nextLevelPoints);
        // Max is set before progress because a SeekBar clamps progress to its current max, which
        // starts at 100. In the other order, 3200 points would be clamped to 100 and then show as
        // full on a 5000 bar.
        seekbar_xp.setMax(Dashboard.nextLevelPoints);
        seekbar_xp.setProgress(Dashboard.currentLevelPoints);
        // Appending "" makes this a String. Passing the bare int to setText would be read as a
        // string resource id.
        you_have_xp.setText(Dashboard.currentLevelPoints + "");
        level_up_double_gold.setText(GameHelper.videoCounter + " XP");
        // frm1 is made visible for every call. The House of luck, Laboratory and Central musuem
        // cases then swap it for box_img.
        frm1.setVisibility(View.VISIBLE);
        if (!msg.equals("")) {
            // Labels must match these cases exactly, including case and spelling. Any other
            // non-empty msg falls to default and keeps the deck panel with the sizes set above.
            switch (msg) {
                case "House of luck":
                    // INVISIBLE rather than GONE keeps frm1's space in the layout, so box_img
                    // takes its place without shifting the neighbouring views.
                    frm1.setVisibility(View.INVISIBLE);
                    box_img.setVisibility(View.VISIBLE);
                    title1.setText("House Of Luck");
                    center_icon.setBackgroundResource(R.drawable.ic_hol);
                    high_light_icon.setBackgroundResource(R.drawable.pin_hol);
                    break;

                case "Tournament":
                    title.setText("Unlock Tournament?");
                    icon_deck_1.setBackgroundResource(R.drawable.ic_tournament);
                    txt_deck_1.setBackgroundResource(R.drawable.txt_tournament);

                    box_img.setVisibility(View.GONE);
                    // Each deck-style case overrides the default icon size of 160 x 160 and the
                    // text image size set above, to fit its own artwork.
                    icon_deck_1_params.width = scaler.scaleIntByHeight(158);
                    icon_deck_1_params.height = scale(158);
                    icon_deck_1_params.topMargin = scale(-8);
                    txt_deck_1_params.width = scaler.scaleIntByHeight(198);
                    txt_deck_1_params.height = scale(29);
                    txt_deck_1_params.topMargin = scale(50);
                    break;
                case "Laboratory":
                    frm1.setVisibility(View.INVISIBLE);
                    box_img.setVisibility(View.VISIBLE);
                    title1.setText("Laboratory");
                    center_icon.setBackgroundResource(R.drawable.ic_laboratory);
                    high_light_icon.setBackgroundResource(R.drawable.pin_laboratory);
                    break;
                case "deck3":
                    title.setText("Play With 3 Deck?");
                    icon_deck_1.setBackgroundResource(R.drawable.ic_3deck);
                    txt_deck_1.setBackgroundResource(R.drawable.txt_3_deck);

                    box_img.setVisibility(View.GONE);
                    icon_deck_1_params.width = scaler.scaleIntByHeight(201);
                    icon_deck_1_params.height = scale(156);
                    icon_deck_1_params.topMargin = scale(10);
                    txt_deck_1_params.width = scaler.scaleIntByHeight(159);
                    txt_deck_1_params.height = scale(49);
                    txt_deck_1_params.topMargin = scale(43);
                    break;
                case "deck2":
                    title.setText("Play With 2 Deck?");
                    icon_deck_1.setBackgroundResource(R.drawable.ic_2deck);
                    txt_deck_1.setBackgroundResource(R.drawable.txt_2_deck);

                    box_img.setVisibility(View.GONE);
                    icon_deck_1_params.width = scaler.scaleIntByHeight(181);
                    icon_deck_1_params.height = scale(158);
                    icon_deck_1_params.topMargin = scale(10);
                    txt_deck_1_params.width = scaler.scaleIntByHeight(153);
                    txt_deck_1_params.height = scale(43);
                    txt_deck_1_params.topMargin = scale(43);
                    break;
                case "Star player":
                    title.setText("Play With Star Player?");
                    icon_deck_1.setBackgroundResource(R.drawable.ic_star);
                    box_img.setVisibility(View.GONE);
                    // Star player has no text image, so txt_deck_1 is removed and only the larger
                    // icon is shown.
                    txt_deck_1.setVisibility(View.GONE);
                    icon_deck_1_params.width = scaler.scaleIntByHeight(202);
                    icon_deck_1_params.height = scale(181);
                    icon_deck_1_params.topMargin = scale(-5);
                    break;
                case "Central musuem":
                    frm1.setVisibility(View.INVISIBLE);
                    box_img.setVisibility(View.VISIBLE);
                    title1.setText(context.getString(R.string.central_museum));
                    center_icon.setBackgroundResource(R.drawable.ic_central);
                    high_light_icon.setBackgroundResource(R.drawable.pic_central);
                    break;
                case "LiveTable":
                    title.setText("Unlock Live Table?");
                    icon_deck_1.setBackgroundResource(R.drawable.ic_live_table);
                    txt_deck_1.setBackgroundResource(R.drawable.txt_live_table);

                    box_img.setVisibility(View.GONE);
                    icon_deck_1_params.width = scaler.scaleIntByHeight(166);
                    icon_deck_1_params.height = scale(155);
                    icon_deck_1_params.topMargin = scale(10);
                    txt_deck_1_params.width = scaler.scaleIntByHeight(159);
                    txt_deck_1_params.height = scale(70);
                    txt_deck_1_params.topMargin = scale(43);
                    break;
                case "private table":
                    title.setText("Play with Friends?");
                    icon_deck_1.setBackgroundResource(R.drawable.ic_private_table);
                    txt_deck_1.setBackgroundResource(R.drawable.txt_private_table);

                    box_img.setVisibility(View.GONE);
                    icon_deck_1_params.width = scaler.scaleIntByHeight(138);
                    icon_deck_1_params.height = scale(140);
                    icon_deck_1_params.topMargin = scale(-8);
                    txt_deck_1_params.width = scaler.scaleIntByHeight(188);
                    txt_deck_1_params.height = scale(72);
                    txt_deck_1_params.topMargin = scale(43);
                    break;
                default:
                    break;
            }
        }
        // The close button on the unlock panel uses its own handler, separate from the close
        // button on the XP panel.
        closeBtn.setOnClickListener(v -> onCancelPrivateClicked(v));

        // show() can throw, for example when the Activity's window is no longer valid. The failure
        // is reported and printed instead of crashing, and alertDialog still holds the unshown
        // dialog.
        try {
            alertDialog.show();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "DoubleXpDialog", e);
            e.printStackTrace();
        }
    }

    public static Dialog alertDialog;
    /**
     * Used for string lookup instead of the Activity passed to showDialog, so it must be set
     * before any dialog is built.
     */
    public static Context appContext;
    /**
     * The scaler is fetched once when the class loads and shared by every dialog.
     */
    static GameHelper scaler = GameHelper.getInstance();

}
