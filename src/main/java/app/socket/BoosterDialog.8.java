package app.socket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import java.util.ArrayList;

/**
 * All state is static, so at most one dialog of each kind is tracked at a time. Opening a new one
 * replaces the stored reference.
 */
public abstract class BoosterDialog {

    public static Activity currentActivity2 = null;
    public static Activity resultActivity = null;
    public static Activity lobbyActivity=null;
    static GameHelper scaler = GameHelper.getInstance();
    static SoundManager soundManager = null;
    public static Context appContext = null;

    public static Dialog messageDialog = null;
    public static Dialog buyGoldDialog = null;

    public static Dialog rewardDialog=null;
    public static String lastEvent="";

    public static ImageView dialogIcon;
    public static SeekBar progressBar;
    public static LinearLayout buttonLayout;
    public static LinearLayout rewardLayout;
    private static long lastButtonClickTime = 0L;
    public static ArrayList<StoreData.Card> cards = new ArrayList<>();
    public static ImageView[] goldImages = new ImageView[5];
    public static ImageView[] bottomIcons = new ImageView[5];
    public static TextView[] goldValueTexts = new TextView[5];
    public static int rewardCount = 0;

    
    public static void showStoneShortage(int redstone, int greenstone, int bluestone,String msg) {
        // Returns early so a second stone dialog is never stacked over the one already showing.
        if (messageDialog != null && messageDialog.isShowing()) {
            // already showing this dialog, do not create a new one.
            return;
        }
        int rsNeed = 0;
        int gsNeed = 0;
        int bsNeed = 0;
        // Each shortfall is counted only when the balance is below the request, so none of the
        // values is ever negative.
        if (PrefrenceManager.getRedstone() < redstone)
            rsNeed = redstone - PrefrenceManager.getRedstone();
        if (PrefrenceManager.getGreenStone() < greenstone)
            gsNeed = greenstone - PrefrenceManager.getGreenStone();
        if (PrefrenceManager.getBlueStone() < bluestone)
            bsNeed = bluestone - PrefrenceManager.getBlueStone();

        GameHelper.isTableJoined=true;
        // rsNeed, gsNeed and bsNeed are reassigned above, so the lambda below needs these final
        // copies.
        final int r = rsNeed;
        final int g = gsNeed;
        final int b= bsNeed;

        // The dialog's views are created and shown on the UI thread of currentActivity2.
        currentActivity2.runOnUiThread(() -> buildStoneDialog(msg, r, g, b));
    }

    /**
     * flag selects the artwork: 0 is gold, 1 is gems, any other value is notes.
     */
    private static void showNoteDialog(Activity activity,String title,String msg,int flag){
        buyGoldDialog = new Dialog(activity, R.style.DailogTheme);
        buyGoldDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buyGoldDialog.setContentView(R.layout.note_enough_stone);
        buyGoldDialog.setCancelable(false);
        buyGoldDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        lobbyActivity=activity;
        View noteEnough_lin=buyGoldDialog.findViewById(R.id.background);
        // These casts assume the parent layout types defined in note_enough_stone. A different
        // parent would throw ClassCastException.
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)noteEnough_lin.getLayoutParams();
        params.width=scaler.getWidthPerHeight(676);
        params.height=(int)scale(446);
        TextView titleTxt=buyGoldDialog.findViewById(com.facebook.R.id.title);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.getWidthPerDimen(34));
        titleTxt.setTypeface(AppFonts.mainTypeface);
        titleTxt.setText(title);

        ImageView closeBtn=buyGoldDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams closeParam=(RelativeLayout.LayoutParams)closeBtn.getLayoutParams();
        closeParam.width=closeParam.height=(int)scale(78);

        View bgFrm=buyGoldDialog.findViewById(R.id.bg_frm);
        RelativeLayout.LayoutParams bgFrmParam=(RelativeLayout.LayoutParams)bgFrm.getLayoutParams();
        bgFrmParam.width=scaler.getWidthPerHeight(634);
        bgFrmParam.height=(int)scale(283);

        TextView descTxt=buyGoldDialog.findViewById(R.id.desc_txt);
        RelativeLayout.LayoutParams descTxtParam=(RelativeLayout.LayoutParams)descTxt.getLayoutParams();
        descTxtParam.topMargin=(int)scale(20);
        descTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.getWidthPerDimen(28));
        descTxt.setTypeface(AppFonts.mainTypeface);
        descTxt.setText(msg);

        buyGoldDialog.findViewById(R.id.stone_lin).setVisibility(View.GONE);
        buyGoldDialog.findViewById(R.id.note_icon_frm).setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams noteIconParam=(FrameLayout.LayoutParams)buyGoldDialog.findViewById(R.id.note_icon).getLayoutParams();
        noteIconParam.width=scaler.getWidthPerHeight(348);
        noteIconParam.height=(int)scale(258);
        // Messages containing "exceed" get a smaller bottom margin under the icon.
        noteIconParam.bottomMargin=msg.contains("exceed")?(int)scale(10):(int)scale(20);

        buyGoldDialog.findViewById(R.id.note_icon).setBackgroundResource(flag==0? R.drawable.not_enough_gold:
                flag==1? R.drawable.not_enough_gems: R.drawable.not_enough_notes);

        buyGoldDialog.findViewById(R.id.buy_note_lin).setVisibility(View.GONE);

        final TextView goToStore=buyGoldDialog.findViewById(R.id.go_to_store);
        RelativeLayout.LayoutParams gotoStoreParam=(RelativeLayout.LayoutParams)goToStore.getLayoutParams();
        gotoStoreParam.width=(scaler.getWidthPerHeight(230));
        gotoStoreParam.height=(int)scale(72);
        gotoStoreParam.bottomMargin=(int)scale(10);
        goToStore.setPadding(0,0,0,(int)scale(4));
        goToStore.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.getWidthPerDimen(28));
        goToStore.setTypeface(AppFonts.mainTypeface);
        goToStore.setVisibility(View.VISIBLE);
        goToStore.setOnClickListener(v -> onGoToStoreClicked(flag, activity, v));


        closeBtn.setOnClickListener(v -> onBuyGoldCloseClicked(activity, v));

        buyGoldDialog.show();
    }
    public static void showVideoReward(Activity activity, boolean isReceive, boolean flag) {
        // The click time is recorded before either path runs, including when the dialog is updated
        // in place.
        Dashboard.lastClickTime = SystemClock.elapsedRealtime();
        // If the reward dialog is already up, it is updated in place rather than rebuilt. When
        // isReceive is false, nothing changes.
        if (rewardDialog != null && rewardDialog.isShowing()) {
            if(isReceive) {
                // When isReceive is true, rewardCount must be 1 to 5, because it indexes
                // goldImages at rewardCount - 1.
                zoomRewardDialog(goldImages[rewardCount - 1], rewardLayout, rewardCount, cards);
                buttonLayout.setVisibility(Dashboard.isVideoAdOnly?View.GONE:View.VISIBLE);
                progressBar.setProgress(getRewardPercent(rewardCount));

                // The loop runs bottomIcons.length (5) times, so cards must hold at least five
                // entries. Only icons with an index below rewardCount stay visible.
                for (int i = 0; i < bottomIcons.length; i++) {
                    // The drawable is looked up by the name "video_reward_" plus the card name.
                    // getIdentifier returns 0 when no drawable has that name.
                    goldImages[i].setBackgroundResource(activity.getResources().getIdentifier("video_reward_" + cards.get(i).getName(), "drawable", activity.getPackageName()));
                    // A card with zero gold shows only a leading space and its name.
                    goldValueTexts[i].setText((cards.get(i).getGold() != 0 ? PrefrenceManager.formatCompact(cards.get(i).getGold()) : "") + " " + cards.get(i).getName());
                    bottomIcons[i].setVisibility(i < rewardCount ? View.VISIBLE : View.GONE);
                }
                LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
                // Shifts the buttons toward the current reward slot. A count of 2, or any value
                // not listed, gives margin 0.
                buttonParams.leftMargin = scaler.getWidthPerHeight(rewardCount == 0 ? -820 : rewardCount == 1 ? -380 : rewardCount == 3 ? 400 : rewardCount == 4 ? 840 : 0);
            }
            return;
        }
        GameHelper.isTableJoined=true;
        activity.runOnUiThread(() -> showVideoBonusDialog(activity, isReceive));
    }

    private static void onBooster(int totalNotes, int rsCount, int gsCount, int bsCount, View v) {
        // Custom settings are sent only when the notes balance covers the price. Otherwise the
        // notes purchase dialog (flag 2) opens and the stone dialog stays up.
        if(totalNotes<=PrefrenceManager.getNotes()) {
            if(GameHelper.gameHandler!=null)
                GameHelper.gameHandler.sendEmptyMessage(1078);
            EventSender.sendCustomTableSettings(rsCount,gsCount,bsCount,totalNotes);
            messageDialog.dismiss();
        }else
            showBuyGoldDialog("Not Enough Notes!","Would You Like To Add More Notes?",2,currentActivity2);
        // The click sound plays on both paths. Sound failures are reported and do not propagate.
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-NotEnoughStone-BuyBtnLin", e);
            e.printStackTrace();
        }
    }
    private static void onCloseClick(View v) {
        // The dialog is dismissed before the sound plays, so a sound failure cannot leave it open.
        messageDialog.dismiss();
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-NotEnoughStone-Close", e);
            e.printStackTrace();
        }
    }
    private static void buildStoneDialog(String msg, int r, int g, int b) {
        messageDialog = new Dialog(appContext, R.style.DailogTheme);
        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageDialog.setContentView(R.layout.note_enough_stone);
        messageDialog.setCancelable(false);
        messageDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // resultActivity keeps the activity that was current when this dialog was built. The
        // dialog itself is created on appContext.
        resultActivity=currentActivity2;
        View noteEnough_lin=messageDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)noteEnough_lin.getLayoutParams();
        params.width=scaler.getWidthPerHeight(876);
        params.height=(int)scale(576);
        TextView titleTxt=messageDialog.findViewById(com.facebook.R.id.title);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.getWidthPerDimen(40));
        titleTxt.setTypeface(AppFonts.mainTypeface);

        ImageView closeBtn=messageDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams closeParam=(RelativeLayout.LayoutParams)closeBtn.getLayoutParams();
        closeParam.width=closeParam.height=(int)scale(78);

        View bgFrm=messageDialog.findViewById(R.id.bg_frm);
        RelativeLayout.LayoutParams bgFrmParam=(RelativeLayout.LayoutParams)bgFrm.getLayoutParams();
        bgFrmParam.width=scaler.getWidthPerHeight(834);
        bgFrmParam.height=(int)scale(413);

        TextView descTxt=messageDialog.findViewById(R.id.desc_txt);
        RelativeLayout.LayoutParams descTxtParam=(RelativeLayout.LayoutParams)descTxt.getLayoutParams();
        descTxtParam.topMargin=(int)scale(20);
        descTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.getWidthPerDimen(40));
        descTxt.setTypeface(AppFonts.mainTypeface);
        descTxt.setText(msg);

        LinearLayout[] lin=new LinearLayout[3];
        ImageView[] stone=new ImageView[3];
        TextView[] stoneVal=new TextView[3];
        // Row views are looked up by name (lin1..3, stone1..3, stone_value1..3). Index i matches
        // r, g, b in that order.
        for(int i=0;i<lin.length;i++){
            lin[i]=(LinearLayout)messageDialog.findViewById(appContext.getResources().getIdentifier("lin"+(i+1), "id", appContext.getPackageName()));
            LinearLayout.LayoutParams linParam=(LinearLayout.LayoutParams)lin[i].getLayoutParams();
            // Every row after the first gets an 80-unit gap. A row set to GONE takes up no space.
            linParam.leftMargin=scaler.getWidthPerHeight(i==0?0:80);
            switch(i){
                case 0:
                    if (r == 0)
                        lin[i].setVisibility(View.GONE);
                    break;
                case 1:
                    if (g == 0) {
                        if (r == 0)
                            linParam.leftMargin = scaler.getWidthPerHeight(0);
                        lin[i].setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (b == 0) {
                        if (r == 0 && g == 0)
                            linParam.leftMargin = scaler.getWidthPerHeight(0);
                        lin[i].setVisibility(View.GONE);
                    }
                    break;
            }

            stone[i]=(ImageView)messageDialog.findViewById(appContext.getResources().getIdentifier("stone"+(i+1), "id", appContext.getPackageName()));
            LinearLayout.LayoutParams stoneParam=(LinearLayout.LayoutParams)stone[i].getLayoutParams();
            stoneParam.width=stoneParam.height=(int)scale(158);


            stoneVal[i]=(TextView)messageDialog.findViewById(appContext.getResources().getIdentifier("stone_value"+(i+1), "id", appContext.getPackageName()));
            LinearLayout.LayoutParams stoneValParam=(LinearLayout.LayoutParams)stoneVal[i].getLayoutParams();
            stoneValParam.width=scaler.getWidthPerHeight(160);
            stoneValParam.height=(int)scale(52);
            stoneValParam.topMargin=(int)scale(20);
            stoneVal[i].setPadding(0,0,0,(int)scale(8));
            stoneVal[i].setTypeface(AppFonts.mainTypeface);
            stoneVal[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.getWidthPerDimen(40));
        }

        View buyNoteLay=messageDialog.findViewById(R.id.buy_note_lin);
        RelativeLayout.LayoutParams buyNoteParam=(RelativeLayout.LayoutParams)buyNoteLay.getLayoutParams();
        buyNoteParam.bottomMargin=(int)scale(4);

        TextView buyTxt=messageDialog.findViewById(R.id.buy_now_txt);
        buyTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.getWidthPerDimen(40));
        buyTxt.setTypeface(AppFonts.mainTypeface);

        LinearLayout buyBtnLin=(LinearLayout)messageDialog.findViewById(R.id.buy_btn_lin);
        LinearLayout.LayoutParams buyBtnLinParam=(LinearLayout.LayoutParams)buyBtnLin.getLayoutParams();
        buyBtnLinParam.width=scaler.getWidthPerHeight(170);
        buyBtnLinParam.height=(int)scale(70);

        ImageView noteImg=messageDialog.findViewById(R.id.note_img);
        LinearLayout.LayoutParams noteImgParam=(LinearLayout.LayoutParams)noteImg.getLayoutParams();
        noteImgParam.width=scaler.getWidthPerHeight(49);
        noteImgParam.height=(int)scale(39);

        TextView noteValTxt=messageDialog.findViewById(R.id.note_value);
        LinearLayout.LayoutParams noteValTxtParam=(LinearLayout.LayoutParams)noteValTxt.getLayoutParams();
        noteValTxtParam.leftMargin=scaler.getWidthPerHeight(10);
        noteValTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.getWidthPerDimen(30));
        noteValTxt.setTypeface(AppFonts.mainTypeface);



        stoneVal[0].setText(String.valueOf(r));
        stoneVal[1].setText(String.valueOf(g));
        stoneVal[2].setText(String.valueOf(b));

        // Price of the shortfall: each missing stone count times its per-stone price in
        // tableEntries (index 0 red, 1 green, 2 blue). For example r=2, b=1 with prices 100, 200,
        // 300 gives 2*100 + 1*300 = 500. tableEntries must hold at least three Integer values.
        int totalNotes=(r * (Integer) GameHelper.tableEntries.get(0)) + (g * (Integer) GameHelper.tableEntries.get(1)) + (b * (Integer) GameHelper.tableEntries.get(2));
        noteValTxt.setText(PrefrenceManager.formatCompact(totalNotes));

        buyBtnLin.setOnClickListener(v -> onBooster(totalNotes,r,g,b, v));

        closeBtn.setOnClickListener(v -> onCloseClick(v));

        try {
           // An IllegalStateException from showing is caught and printed, so a failed show does
           // not crash the caller.
           PrefrenceManager.showSafely(messageDialog);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private static void onRewardCloseClick(View v) {
        soundManager.playButtonClickSound();
        rewardDialog.dismiss();
        // Closing the reward dialog clears the flag that showVideoReward set.
        GameHelper.isTableJoined=false;
    }

    private static void onRewardVideoClick(View v) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastButtonClickTime < 1000L) {
            return;
        }
        lastButtonClickTime = SystemClock.elapsedRealtime();
        soundManager.playButtonClickSound();
        Handler handler = GameHelper.gameHandler;
        if (handler != null) {
            handler.sendEmptyMessage(1078);
        }
        // The request flag is set before the video is requested.
        GameHelper.isRewardVideoRequested = true;
        GameHelper.requestRewardVideo();
    }

    private static void onRewardShrinkClick(View v) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastButtonClickTime < 1000L) {
            return;
        }
        lastButtonClickTime = SystemClock.elapsedRealtime();
        soundManager.playButtonClickSound();
        shrinkRewardDialog(rewardLayout);
    }

    private static void onConnectError(Object[] args) {
        // args must be non-empty and args[0] non-null.
        DebugLog.log(">>SOCKET EVENT_CONNECT_ERROR " + args[0].toString());
    }
    /**
     * Converts a size designed for a 720-pixel-tall screen to the real height. It multiplies
     * before dividing so integer division doesn't drop the fraction early: with unscaledHeight
     * 1080, scale(78) = 1080*78/720 = 117.
     */
    private static int scale(int dim){
        return (GameHelper.unscaledHeight*dim)/720;
    }



    /**
     * Returning true consumes the touch, so views underneath never receive it.
     */
    private static boolean blockTouch(View v, MotionEvent m) {
        return true;
    }

    public static int getRewardPercent(int rewardCount){
        // Maps the number of rewards collected to a progress value: 0→2, 1→27, 2→51, 3→76. Any
        // other count, including 4, 5 or a negative value, gives 100.
        return rewardCount==0?2:rewardCount==1?27:rewardCount==2?51:rewardCount==3?76:100;
    }

    /**
     * @return true if event is handled
    *this is use to disable touch events
     */
    private static boolean blockTouchEvent(View v, MotionEvent m) {
        return true;
    }
}
