/*
 * Builds and shows two modal popups on the host Activity: a lottoland winner popup filled from a
 * JSON payload, and a six-box gold bonus popup driven by the goldValues, selectedIndex and claimed
 * fields. Each show method returns early while its dialog is already showing, inflates a fixed
 * layout, resizes its views through the scaler, and wires clicks to handler methods of this class.
 * The winner popup also parses the payload with Gson, adds up the user's reward and sends a
 * profile update through EventSender. The bonus popup needs goldValues, choiceTexts and
 * selectedIndex set up before it is called. While the bonus is unclaimed, it keeps a shake
 * animation looping on its video icon until the dialog closes or claimed turns true.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.socket.EventSender;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the dialogs and the views they share as fields, so one instance keeps track of which popup
 * is open and lets other methods reach views created by the show methods.
 */
public class DashboardDialogs {

    private final String tag;
    Activity activity;
    GameHelper scaler;
    /**
     * confirmDialog is replaced on every showLottolandWinnerDialog call that passes its guard, so
     * it always refers to the most recent winner popup.
     */
    public Dialog confirmDialog,confirmDialog4,infoDialog,infoDialog2,bonusDialog2;
    TextView titleView;
    LinearLayout buttonLayout;
    TextView timerText;
    /**
     * Holds the latest bonus popup. playShakeAnimation checks it to decide whether to keep
     * looping.
     */
    public Dialog magicBonusDialog;
    ImageView[]cardImages;
    /**
     * Never allocated in the shown code; showMagicBonusDialog writes indices 0 to 5 into it, so it
     * must already hold at least six slots.
     */
    TextView[]choiceTexts;
    LinearLayout contentLinear;
    ImageView backgroundImage;
    ImageView lottolandIcon;
    TextView claimButton;
    ImageView bonusIcon;
    TextView playAgainText;
    TextView statusText;

    /**
     * Raw list read with a (long) cast, so each of its first six elements must be a Long; an
     * Integer there would throw ClassCastException.
     */
    public ArrayList goldValues;
    /**
     * Boxes before this index are drawn as complete, and this index's value goes on the claim
     * button, so it must be between 0 and 5.
     */
    public int selectedIndex;

    public int pendingCount;
    /**
     * When true, the bonus popup hides its buttons and the collect tooltip, and the shake loop
     * stops at its next end.
     */
    public boolean claimed;
    /**
     * Assigned from the video icon in showMagicBonusDialog; playShakeAnimation animates it, so
     * that method needs this method to have run first.
     */
    ImageView backgroundIcon;

    public void showLottolandWinnerDialog(JSONObject data){
        DebugLog.log(">>DashbordDialog  LottolandDialog called "+data);
        // Prevents a second winner popup from stacking on one that is still visible. A dismissed
        // dialog fails isShowing, so a new one gets built.
        if (confirmDialog != null && confirmDialog.isShowing()) return;

        confirmDialog = new Dialog(activity, R.style.DailogTheme);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.lottoland_winner_declare);
        confirmDialog.setCancelable(false);
        confirmDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View mainFrm = confirmDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams mainP = (FrameLayout.LayoutParams) mainFrm.getLayoutParams();
        // Each size is a fixed number passed through the scaler methods. The LayoutParams objects
        // are edited in place before the dialog is shown, so the new sizes take effect at the
        // first layout.
        mainP.width=scaler.scaleIntByHeight(806); mainP.height = scaleHeight(453);


        TextView dialog_title = confirmDialog.findViewById(R.id.title);
        dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36));
        dialog_title.setTypeface(AppFonts.typeface);

        TextView msg = confirmDialog.findViewById(R.id.msg);
        RelativeLayout.LayoutParams msgPar = (RelativeLayout.LayoutParams) msg.getLayoutParams();
        msgPar.topMargin = scaleHeight(50);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        msg.setTypeface(AppFonts.typeface);

        View ticketFrm = confirmDialog.findViewById(R.id.base);
        RelativeLayout.LayoutParams baseP = (RelativeLayout.LayoutParams) ticketFrm.getLayoutParams();
        baseP.width=scaler.scaleIntByHeight(726); baseP.height = scaleHeight(136);


        // The layout has five ticket slots. Their views are found by building names from the
        // index, so slot i uses title(i+1), frm(i+1), you_won(i+1) and ticket(i+1).
        TextView titleTicket[] = new TextView[5];
        TextView roundeTextView[] = new TextView[5];
        ImageView youwonIcon[] = new ImageView[5];
        for (int i=0 ; i<5  ; i++) {
            // getIdentifier resolves a view id from its name at run time. A name missing from the
            // layout gives id 0, so findViewById returns null and the cast or call that follows
            // throws.
            titleTicket[i] = confirmDialog.findViewById(activity.getResources().getIdentifier("title"+(i+1),"id",activity.getPackageName()));

            View container = confirmDialog.findViewById(activity.getResources().getIdentifier("frm"+(i+1),"id",activity.getPackageName()));
            LinearLayout.LayoutParams containerPar = (LinearLayout.LayoutParams) container.getLayoutParams();
            containerPar.width=scaler.scaleIntByHeight(67); containerPar.height = scaleHeight(50);
            containerPar.topMargin = scaleHeight(10);

            youwonIcon[i] = confirmDialog.findViewById(activity.getResources().getIdentifier("you_won"+(i+1),"id",activity.getPackageName()));
            LinearLayout.LayoutParams imgPar = (LinearLayout.LayoutParams) youwonIcon[i].getLayoutParams();
            imgPar.width=scaler.scaleIntByHeight(106); imgPar.height = scaleHeight(32);
            imgPar.topMargin = scaleHeight(6);
            // Every won marker starts hidden; only slots the user won are made visible after the
            // payload is read.
            youwonIcon[i].setVisibility(View.INVISIBLE);

            roundeTextView[i] = confirmDialog.findViewById(activity.getResources().getIdentifier("ticket"+(i+1),"id",activity.getPackageName()));
            FrameLayout.LayoutParams ticketP = (FrameLayout.LayoutParams) roundeTextView[i].getLayoutParams();
            ticketP.width=scaler.scaleIntByHeight(56); ticketP.height = scaleHeight(38);
            roundeTextView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
            roundeTextView[i].setTypeface(AppFonts.typeface);
        }

        View buttonLiner = confirmDialog.findViewById(R.id.button_linear);
        RelativeLayout.LayoutParams buttonP = (RelativeLayout.LayoutParams) buttonLiner.getLayoutParams();
        buttonP.topMargin = scaleHeight(40);

        TextView cancel = confirmDialog.findViewById(R.id.cancel);
        LinearLayout.LayoutParams cancelP = (LinearLayout.LayoutParams) cancel.getLayoutParams();
        cancelP.width=scaler.scaleIntByHeight(166); cancelP.height = scaleHeight(76);
        cancel.setPadding(0,0,0,scaleHeight(16));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        cancel.setTypeface(AppFonts.typeface);


        TextView buy_ticket = confirmDialog.findViewById(R.id.buy_ticket);
        LinearLayout.LayoutParams buyP = (LinearLayout.LayoutParams) buy_ticket.getLayoutParams();
        buyP.width=scaler.scaleIntByHeight(166); buyP.height = scaleHeight(76); buyP.leftMargin = scaler.scaleIntByHeight(20);
        buy_ticket.setPadding(0,0,0,scaleHeight(16));
        buy_ticket.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        buy_ticket.setTypeface(AppFonts.typeface);

        // The dialog is shown before the payload is parsed. The ticket numbers, markers and
        // message are filled into views that are already on screen.
        confirmDialog.show();
        DebugLog.log(">>DashbordDialog  LottoLand Winner declared Dialog");

        // Declared outside the try so the click handlers can use it. If parsing fails before the
        // second loop, the buttons receive 0.
        int totalPoint = 0;
        try {
            // Both arrays are parsed into CardData lists. alllotoland gives every drawn entry;
            // lottoland gives only the entries the user won.
            ArrayList<CardData> lottomachine = new Gson().fromJson(data.getJSONArray("alllotoland").toString(),
                    new TypeToken<List<CardData>>() {}.getType());
            ArrayList<CardData> userlotoland = new Gson().fromJson(data.getJSONArray("lottoland").toString(),
                    new TypeToken<List<CardData>>() {}.getType());
            ArrayList<String> lottomachineTitle = new ArrayList<>();

            // Slot i shows the winning number of entry i, so the payload is expected to carry at
            // most five entries. The names are kept in the same order to map the user's wins back
            // to slots.
            for(int i=0 ; i<lottomachine.size(); i++){
                roundeTextView[i].setText(String.valueOf(lottomachine.get(i).getWinno()));
                lottomachineTitle.add(lottomachine.get(i).getName());
            }
            for(int i=0 ; i<userlotoland.size(); i++){
                // Matches a won entry to its slot by name. For example, if alllotoland names are
                // A, B, C and the user won C, position is 2 and you_won3 is shown.
                int position = lottomachineTitle.indexOf(userlotoland.get(i).getName());
                youwonIcon[position].setVisibility(View.VISIBLE);
                // The reward is the sum of getTM over the user's won entries. For example, wins
                // worth 100 and 250 give a total of 350.
                totalPoint = totalPoint+userlotoland.get(i).getTM();
            }
            DebugLog.log(">>DashbordDialog  Point Of Winner "+totalPoint);

            // The string resource is formatted with the payload's date and rendered as HTML, so
            // markup in the resource shows as styled text.
            msg.setText(Html.fromHtml(activity.getString(R.string.lottoland_winner_date,data.getString("date"))));
            JSONObject params = new JSONObject();
            JSONObject se=new JSONObject();
            // Sends an llw key with an empty object as the profile update. It runs only after the
            // payload has parsed and the message is set.
            params.put("llw", se);
            EventSender.sendUpdateUserProfile(params);

        } catch (JSONException e) {
            // Only JSONException is caught here, from a missing key or array. It is reported
            // asynchronously and the popup stays open with whatever was filled in.
            EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "Lottoland-popup", e);
            e.printStackTrace();
        }
        // Copied into a local that is never reassigned, because lambdas can only capture
        // effectively final variables and totalPoint is changed in the loop.
        int finaltotReward = totalPoint;
        cancel.setOnClickListener(v -> claimChipsReward(finaltotReward, v));

        // Both buttons receive the same total and the clicked view; what each does with them is
        // decided in claimChipsReward and requestReload.
        buy_ticket.setOnClickListener(v -> requestReload(finaltotReward,v));



    }

    public void showMagicBonusDialog() {

        // Same re-entry guard as the winner popup: a visible bonus popup is left as it is, with no
        // rebuild and no second shake loop.
        if (magicBonusDialog != null && magicBonusDialog.isShowing()) return;

        magicBonusDialog = new Dialog(activity, R.style.DailogTheme);
        magicBonusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        magicBonusDialog.setContentView(R.layout.magicbonus_dialog);
        magicBonusDialog.setCancelable(false);

        magicBonusDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View mainFrm = magicBonusDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams mainP = (FrameLayout.LayoutParams) mainFrm.getLayoutParams();
        mainP.width=scaler.scaleIntByHeight(948); mainP.height = scaleHeight(404);

        ImageView close = magicBonusDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams closeP = (RelativeLayout.LayoutParams) close.getLayoutParams();
        closeP.width=scaleHeight(66); closeP.height = scaleHeight(67); closeP.topMargin = scaleHeight(5);
        closeP.rightMargin = scaler.scaleIntByHeight(10);


        TextView magicbox_title = magicBonusDialog.findViewById(R.id.magicbox_title);
        RelativeLayout.LayoutParams titleP = (RelativeLayout.LayoutParams) magicbox_title.getLayoutParams();
        titleP.topMargin = scaleHeight(10);
        magicbox_title.setTypeface(AppFonts.typeface);
        magicbox_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(44));

        View box_lin = magicBonusDialog.findViewById(R.id.box_lin);
        RelativeLayout.LayoutParams boxlinP = (RelativeLayout.LayoutParams) box_lin.getLayoutParams();
        boxlinP.topMargin = scaleHeight(50);

        ImageView box[] = new ImageView[6];
        TextView gold_value[] = new TextView[6];

        // Six boxes are found by index-built names, as in the winner popup. Each one's size, gold
        // text, completion overlay and tooltip are set here.
        for (int i=0 ; i<6  ; i++) {

            View container = magicBonusDialog.findViewById(activity.getResources().getIdentifier("box"+(i+1),"id",activity.getPackageName()));
            LinearLayout.LayoutParams containerPar = (LinearLayout.LayoutParams) container.getLayoutParams();
            containerPar.width=scaler.scaleIntByHeight(135); containerPar.height = scaleHeight(164);
            // Only boxes after the first get a left gap, so the row has five gaps of 16 scaled
            // units in total.
            containerPar.leftMargin = scaler.scaleIntByHeight(i==0 ? 0 :16 );


            View magicCoinLinearLay = magicBonusDialog.findViewById(activity.getResources().getIdentifier("gold_img"+(i+1),"id",activity.getPackageName()));
            FrameLayout.LayoutParams magicCoinP = (FrameLayout.LayoutParams) magicCoinLinearLay.getLayoutParams();
            magicCoinP.width=scaler.scaleIntByHeight(166); magicCoinP.height = scaleHeight(119);


            View goldDisplayBackground = magicBonusDialog.findViewById(activity.getResources().getIdentifier("magic_coin_lin"+(i+1),"id",activity.getPackageName()));
            FrameLayout.LayoutParams goldDisPlayBackgP = (FrameLayout.LayoutParams) goldDisplayBackground.getLayoutParams();
            goldDisPlayBackgP.bottomMargin = scaleHeight(6);


            View gold_container = magicBonusDialog.findViewById(activity.getResources().getIdentifier("gold_icon"+(i+1),"id",activity.getPackageName()));
            LinearLayout.LayoutParams goldcontainerPar = (LinearLayout.LayoutParams) gold_container.getLayoutParams();
            goldcontainerPar.width=scaleHeight(27); goldcontainerPar.height = scaleHeight(27);



            gold_value[i] = magicBonusDialog.findViewById(activity.getResources().getIdentifier("gold_value"+(i+1),"id",activity.getPackageName()));
            gold_value[i].setTypeface(AppFonts.typeface);
            gold_value[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
            gold_value[i].setPadding(scaler.scaleIntByHeight(8),0,0,0);

            box[i] = magicBonusDialog.findViewById(activity.getResources().getIdentifier("complete_img"+(i+1),"id",activity.getPackageName()));
            FrameLayout.LayoutParams boxfrmP = (FrameLayout.LayoutParams) box[i].getLayoutParams();
            boxfrmP.width=scaler.scaleIntByHeight(144); boxfrmP.height = scaleHeight(165);

            // Writes into the shared choiceTexts field rather than a local array, so the tooltip
            // views stay reachable after this method returns.
            choiceTexts[i] = magicBonusDialog.findViewById(activity.getResources().getIdentifier("tooltip_collect"+(i+1),"id",activity.getPackageName()));
            FrameLayout.LayoutParams tooltipcollectP = (FrameLayout.LayoutParams) choiceTexts[i].getLayoutParams();
            tooltipcollectP.width=scaler.scaleIntByHeight(106); tooltipcollectP.height = scaleHeight(54);
            tooltipcollectP.topMargin = scaleHeight(-30);
            choiceTexts[i].setPadding(0,scaleHeight(5),0,0);
            choiceTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
            choiceTexts[i].setTypeface(AppFonts.typeface);




            // Each box's gold amount comes from goldValues at the same index and is shown in
            // compact form by PrefrenceManager.formatCompact.
            long  magic1 = (long) goldValues.get(i);
            gold_value[i].setText(PrefrenceManager.formatCompact(magic1));

            // The completion overlay marks boxes already passed. For example, selectedIndex 2
            // shows it on boxes 0 and 1 and removes it from boxes 2 to 5.
            if(i< selectedIndex)
                box[i].setVisibility(View.VISIBLE);
            else {
                box[i].setVisibility(View.GONE);
            }

            // Every tooltip is hidden here; after the loop, only the one at selectedIndex may be
            // shown again.
            choiceTexts[i].setVisibility(View.GONE);

        }

        // Clicks on the close icon go to onDialogCancel. The dialog is not cancelable, so this and
        // the action buttons are the only ways the code offers to leave it.
        close.setOnClickListener(v -> this.onDialogCancel(v));



        buttonLayout = magicBonusDialog.findViewById(R.id.btn_lin);
        RelativeLayout.LayoutParams buttonLayoutP = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
        buttonLayoutP.bottomMargin = scaleHeight(20);

        RelativeLayout testLin = magicBonusDialog.findViewById(R.id.double_video_rel);
        LinearLayout.LayoutParams testP = (LinearLayout.LayoutParams) testLin.getLayoutParams();
        testP.width=scaler.scaleIntByHeight(166); testP.height = scaleHeight(76);


        backgroundIcon = magicBonusDialog.findViewById(R.id.video_icon);
        RelativeLayout.LayoutParams videoP = (RelativeLayout.LayoutParams) backgroundIcon.getLayoutParams();
        videoP.width=scaleHeight(68); videoP.height = scaleHeight(66); videoP.leftMargin = scaler.scaleIntByHeight(-20);


        TextView watch_video_txt = magicBonusDialog.findViewById(R.id.watch_video_txt);
        RelativeLayout.LayoutParams watchP = (RelativeLayout.LayoutParams) watch_video_txt.getLayoutParams();
        watchP.leftMargin = scaler.scaleIntByHeight(-15); watchP.bottomMargin = scaleHeight(10);
        watch_video_txt.setTypeface(AppFonts.typeface);
        watch_video_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));


        ImageView orTextIcon = magicBonusDialog.findViewById(R.id.or_txt);
        LinearLayout.LayoutParams orTextIconP = (LinearLayout.LayoutParams) orTextIcon.getLayoutParams();
        orTextIconP.width=scaleHeight(39); orTextIconP.height = scaleHeight(24); orTextIconP.leftMargin = orTextIconP.rightMargin = scaler.scaleIntByHeight(20);


        FrameLayout claim_now_frm = magicBonusDialog.findViewById(R.id.claim_now_frm);
        LinearLayout.LayoutParams claimFrmP = (LinearLayout.LayoutParams) claim_now_frm.getLayoutParams();
        claimFrmP.width=scaler.scaleIntByHeight(166); claimFrmP.height = scaleHeight(76);


        TextView claim_now = magicBonusDialog.findViewById(R.id.claim_now);
        LinearLayout.LayoutParams claimNQP = (LinearLayout.LayoutParams) claim_now.getLayoutParams();
        claimNQP.topMargin = scaleHeight(-15);
        claim_now.setTypeface(AppFonts.typeface);
        claim_now.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));


        LinearLayout claim_price_frm = magicBonusDialog.findViewById(R.id.claim_price_frm);
        LinearLayout.LayoutParams claimPriceFrmP = (LinearLayout.LayoutParams) claim_price_frm.getLayoutParams();
        claimPriceFrmP.width=scaler.scaleIntByHeight(71); claimPriceFrmP.height = scaleHeight(20);


        View claimPriceIcon = magicBonusDialog.findViewById(R.id.chip_icon);
        LinearLayout.LayoutParams claimPriceIconP = (LinearLayout.LayoutParams) claimPriceIcon.getLayoutParams();
        claimPriceIconP.width=scaleHeight(17); claimPriceIconP.height = scaleHeight(18);


        TextView claim_chip = magicBonusDialog.findViewById(R.id.claim_chip);
        LinearLayout.LayoutParams claimChipP = (LinearLayout.LayoutParams) claim_chip.getLayoutParams();
        claimChipP.leftMargin = scaler.scaleIntByHeight(-4);
        claim_chip.setTypeface(AppFonts.typeface);
        claim_chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16));

        contentLinear = magicBonusDialog.findViewById(R.id.time_lin);
        RelativeLayout.LayoutParams contentLinearP = (RelativeLayout.LayoutParams) contentLinear.getLayoutParams();
        contentLinearP.height=scaleHeight(76); contentLinearP.width = scaler.scaleIntByHeight(166); contentLinearP.bottomMargin = scaleHeight(20);


        ImageView timeIcon = magicBonusDialog.findViewById(R.id.time_icon);
        LinearLayout.LayoutParams timeIconP = (LinearLayout.LayoutParams) timeIcon.getLayoutParams();
        timeIconP.width=scaleHeight(30); timeIconP.height = scaleHeight(33);
        timeIconP.leftMargin = scaler.scaleIntByHeight(20); timeIconP.bottomMargin = scaleHeight(5);


        timerText = magicBonusDialog.findViewById(R.id.timer_txt);
        LinearLayout.LayoutParams timePara = (LinearLayout.LayoutParams) timerText.getLayoutParams();
        timePara.leftMargin = scaler.scaleIntByHeight(-15); timerText.setPadding(0,0,0,scaleHeight(5));
        timerText.setTypeface(AppFonts.typeface);
        timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));

        // The claim button shows the gold value of the current box, the one at selectedIndex.
        claim_chip.setText(PrefrenceManager.formatCompact((long) goldValues.get(selectedIndex)));


        // Once claimed, the video and claim buttons and the current tooltip are removed, leaving
        // only the boxes and the close icon.
        buttonLayout.setVisibility(claimed ? View.GONE : View.VISIBLE);
        choiceTexts[selectedIndex].setVisibility(claimed ? View.GONE : View.VISIBLE);

        // Two shared listeners: every part of the video button goes to onVideoClick, and every
        // part of the claim button goes to onRetryClick, so a tap anywhere on either group has the
        // same effect.
        View.OnClickListener onClick = v-> this.onVideoClick(v);
        View.OnClickListener onClick1 = v -> this.onRetryClick(v);

        testLin.setOnClickListener(onClick);
        backgroundIcon.setOnClickListener(onClick);
        watch_video_txt.setOnClickListener(onClick);

        claim_chip.setOnClickListener(onClick1);
        claim_price_frm.setOnClickListener(onClick1);
        claim_now.setOnClickListener(onClick1);
        claim_now_frm.setOnClickListener(onClick1);


        // The shake starts only for an unclaimed bonus, since its end callback would stop it
        // straight away once claimed is true.
        if(!claimed) playShakeAnimation();

        magicBonusDialog.show();
    }

    /**
     * One cycle takes 1400 ms: it rises for 500 ms, tilts right and then left for 200 ms each, and
     * drops back over the last 500 ms. At the end it restarts itself while the bonus popup is open
     * and unclaimed.
     */
    public void playShakeAnimation(){

        // 1. MOVE UP
        AnimationSet set = new AnimationSet(true);
        // A negative y delta moves the icon up by 10 scaled units. slideDown later starts from the
        // same offset and returns to 0.
        TranslateAnimation slideUp = new TranslateAnimation(0, 0, 0, scaleHeight(-10));
        slideUp.setDuration(500);
        slideUp.setInterpolator(new LinearInterpolator());
        slideUp.setFillAfter(false);

        // 2.  MOVE RIGHT (Tilt)
        RotateAnimation rotateRight = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateRight.setDuration(200);
        // The offset delays the tilt until the rise ends at 500 ms. Each tilt pivots on the icon's
        // own centre, 0.5 of its width and height.
        rotateRight.setStartOffset(500);
        rotateRight.setRepeatMode(Animation.REVERSE);
        rotateRight.setInterpolator(new LinearInterpolator());
        rotateRight.setFillAfter(false);


        RotateAnimation rotateLeft = new RotateAnimation(0, -15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateLeft.setDuration(200);
        // Starts at 700 ms, just as the right tilt ends, so the two tilts run one after the other
        // rather than together.
        rotateLeft.setStartOffset(700);
        rotateLeft.setRepeatMode(Animation.REVERSE);
        rotateLeft.setInterpolator(new LinearInterpolator());
        rotateLeft.setFillAfter(false);


        TranslateAnimation slideDown = new TranslateAnimation(0, 0, scaleHeight(-10), 0);
        slideDown.setDuration(500);
        // Starts at 900 ms, after both tilts, so the whole set ends at 900 + 500 = 1400 ms.
        slideDown.setStartOffset(900);
        slideDown.setInterpolator(new LinearInterpolator());
        slideDown.setFillAfter(false);


        // The children are added with their own start offsets, so the order of these calls does
        // not set the timing; the offsets above do.
        set.addAnimation(slideUp);
        set.addAnimation(rotateRight);
        set.addAnimation(rotateLeft);
        set.addAnimation(slideDown);


        // Restarting from onAnimationEnd runs on the UI thread each time and does not build up a
        // call stack. Each cycle builds a new AnimationSet and listener.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // Keep shaking while the dialog is open and the bonus is unclaimed
                if (magicBonusDialog != null && magicBonusDialog.isShowing()&& claimed==false)
                    playShakeAnimation();
            }
        });

        // Uses the backgroundIcon field, so it animates the video icon of the most recently built
        // bonus popup.
        backgroundIcon.startAnimation(set);
    }

}
