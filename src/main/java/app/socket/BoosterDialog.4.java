package app.socket;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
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
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Maintenance;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.SplashScreen;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.SocketClient;

// Socket-driven popups and their button handlers, the active booster and reconnect flows,
// the reward timer and the challenge-popup intake.
public abstract class BoosterDialog {

    public static Dialog challengeDialog,alertDialog,boosterDialog,reconnectDialog,messageDialog,alertDialog2,alertDialog3;
    static CardData activeCard;

    public static Context appContext;
    private static long lastClickTime = 0;
    public static TextView rewardBonusText,infoText;
    public static ImageView bannerImage,networkImage;
    public static TextView[] textViews = new TextView[5];

    public static SocketClient socket;
    public static Activity currentActivity2,alertActivity;
    public static LoadingDialog callback;
    static SoundManager soundManager;
    static GameHelper scaler = GameHelper.getInstance();
    /**
     * Milliseconds left on the reward wait. The reward timer counts it down and shows it in
     * rewardBonusText.
     */
    public static long lastPingTime = 0;

    public static CountDownTimer countDownTimer;
    public static int rewardCount = 0;
    public static boolean active = true,connected;

    private static void onSocketAccept(String streamType, String streamId,int joinMode,View view) {
        DebugLog.log(">>SOCKET  accept click.");
        GameHelper.gameHandler.sendEmptyMessage(1078);
        GameHelper.isBannerShown = true;
        // The join offer is tagged "noti" and carries the mode from the challenge.
        EventSender.sendJoinTableOffer(streamType, streamId,"noti",joinMode,false);

        challengeDialog.dismiss();

        // Sound HIT after
        try {
            // The sound plays after the action, so a failing sound player cannot block the join or
            // dismiss. Its exception is reported and swallowed.
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-Null-Challenge-bclick",e);
            e.printStackTrace();
        }

    }

    private static void onSocketDismiss(String streamType, String streamId, View view) {
        challengeDialog.dismiss();
        // The dialog is closed before the server is told, so the popup goes away even if sending
        // is slow.
        EventSender.sendRequestNotificationId(streamType, streamId);

        // Sound HIT after
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-Null-Challenge-bclick",e);
            e.printStackTrace();
        }

    }

    private static void onChallengeNever(View view) {
        // Never take challenge
        JSONObject obj1 = new JSONObject();
        try {
            // The opt-out is sent to the server and also stored locally. If building the update
            // fails, nothing is sent and the popup stays open.
            obj1.put("_ch",1);
            EventSender.sendUpdateUserProfile(obj1);
            PrefrenceManager.setChallenge(false);
            challengeDialog.dismiss();
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "ChallangeDialog never",e);
            e.printStackTrace();
        }

        // Sound HIT after
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-Null-Challenge-bclick",e);
            e.printStackTrace();
        }
    }

    private static void onChallengeClose(View view) {
        challengeDialog.dismiss();

        // Sound HIT after
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-Null-Challenge-bclick",e);
            e.printStackTrace();
        }
    }

    private static void onPrivateAccept(String streamType, String streamId, int joinMode, View view) {
        GameHelper.gameHandler.sendEmptyMessage(1078);
        GameHelper.isBannerShown = true;
        EventSender.sendJoinTableOffer(streamType, streamId,"noti",joinMode,false);

        challengeDialog.dismiss();

        // Sound HIT after
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-Null-ChallengePrivate-BClick",e);
            e.printStackTrace();
        }
    }

    private static void onPrivateDismiss(String streamType, String streamId, View view) {
        challengeDialog.dismiss();
        EventSender.sendRequestNotificationId(streamType, streamId);

        // Sound HIT after
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-Null-ChallengePrivate-BClick",e);
            e.printStackTrace();
        }
    }

    private static void onPrivateNever(View view) {
        // Never take challenge
        JSONObject obj1 = new JSONObject();
        try {
            // Same opt-out as the public popup. If building the update fails, nothing is sent and
            // the popup stays open.
            obj1.put("_ch",1);
            EventSender.sendUpdateUserProfile(obj1);
            PrefrenceManager.setChallenge(false);
            challengeDialog.dismiss();
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "ChallangeDialogPrivate never",e);
            e.printStackTrace();
        }

        // Sound HIT after
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-Null-ChallengePrivate-BClick",e);
            e.printStackTrace();
        }
    }

    private static void onPrivateClose(View view) {
        challengeDialog.dismiss();

        // Sound HIT after
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-Null-ChallengePrivate-BClick",e);
            e.printStackTrace();
        }
    }


    private static void showReconnecting( boolean show)
    {
        if (show)
        {
            try
            {

                // Any earlier loader is closed first, so repeated reconnect attempts never stack
                // loaders.
                if (callback != null)
                    callback.dismiss();

                DebugLog.log(">>SOCKET Reconnecting loader show");
                callback = new LoadingDialog(currentActivity2);
                callback.setMessage(appContext.getString(com.drarirel.mindi.R.string.reconnecting_msg));
                callback.show();
            }
            catch (Exception ex)
            {
                EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "ConnectToSocket 1",ex);
                ex.printStackTrace();
            }
        }
    }

    private static void onSocketConnected(String EVENT_CONNECT, Object[] arg0) {
        DebugLog.log(">>SOCKET socket connected "+EVENT_CONNECT+" "+arg0+" "+GameHelper.isSplashShown);
        connected = true;
        // A leftover alert is closed on reconnect, unless the ad-failure flag is set.
        if(alertDialog3!= null && alertDialog3.isShowing() && !GameHelper.isGoogleAdFailed) {
            PrefrenceManager.dismissSafely(BoosterDialog.alertDialog3);
        }

        // The loader is closed and message 1054 is sent only when the splash screen is not
        // showing.
        if (!GameHelper.isSplashShown)
        {
            if (callback != null){
                callback.dismiss();
            }


            if (GameHelper.gameHandler != null)
                GameHelper.gameHandler.sendEmptyMessage(1054);
        }

        if(SplashScreen.mainHandler != null){
            SplashScreen.mainHandler.sendEmptyMessage(1090);
        }
        // A pong goes out on every connect, including reconnects.
        EventSender.sendPong();
    }

    private static void onSocketDisconnect(Object[] objArray) {
        // This reads objArray[0], so the disconnect event must carry at least one argument.
        DebugLog.log(">>SOCKET EVENT_DISCONNECT is isNetworkAvailable "+ PrefrenceManager.isNetworkAvailable(appContext)+" args "+objArray[0].toString());
        DebugLog.log(">>SOCKET EVENT_DISCONNECT "+objArray[0].toString()+" flag "+GameHelper.isGoogleAdFailed+" handler "+(Maintenance.uiHandler==null));
        // No reconnect is tried while the ad-failure flag is set or while the maintenance screen's
        // handler exists.
        if (!GameHelper.isGoogleAdFailed && Maintenance.uiHandler==null)
            handleReconnect();
    }

    public static void showActiveBooster(int slotType,Activity activity, Context context,String cardName){
        DebugLog.log(">>SOCKET  ActiveBooster called :: " + cardName);
        // && binds tighter than ||. So this returns when the slot is locked, or when a booster
        // dialog already exists and is showing.
        if (!Dashboard.isSlotPUnlocked || boosterDialog!= null && boosterDialog.isShowing()){
        DebugLog.log(">>SOCKET  ActiveBooster called return...");
            return;
        }
        GameHelper.isTableJoined =true;

        // The first card whose name matches wins. If none matches, activeCard keeps whatever it
        // held before.
        for (int i=0;i<Dashboard.availableCards.size();i++){
            if (((CardData) Dashboard.availableCards.get(i)).getName().equals(cardName)){
                activeCard = (CardData) Dashboard.availableCards.get(i);
                break;
            }
        }
         // The dialog is built on the activity's UI thread, because this method can be called from
         // the socket thread.
         activity.runOnUiThread( () -> showBoosterDialog(context,activity,slotType,cardName));
    }

    private static void onRestartClick(View view) {

        Intent intent = new Intent(appContext, SplashScreen.class);
        // Delete Nav stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        appContext.startActivity(intent);

        // Ending the process drops all the static state held in this class. The app comes back
        // through SplashScreen, which was started just above.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);


        currentActivity2.finish();

        currentActivity2.overridePendingTransition(com.drarirel.mindi.R.anim.transition_in, 0);
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e){
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound null",e);
            e.printStackTrace();
        }
    }

    public static void startRewardTimer(long  time){
        DebugLog.log(">>SOCKET  AllVideoNoteTimer called "+time);
        // The old timer is cancelled first so only one timer counts down lastPingTime. With two
        // running, the value would fall 2000 ms per second.
        if (countDownTimer != null)
            countDownTimer.cancel();

        // The total length only limits how many ticks happen, and onFinish does nothing. If time
        // is shorter than lastPingTime, the countdown stops before it reaches 0.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long milliSecondsUntilDone) {
                // The countdown runs on lastPingTime, not on the timer's own remaining time. Each
                // tick takes off 1000 ms and stops at 0. For example, 5000 reaches 0 after five
                // ticks and stays there, and from then on every tick sets isVideoAdOnly again.
                lastPingTime = lastPingTime > 0? lastPingTime-1000 :0;
                if (lastPingTime == 0){
                    Dashboard.isVideoAdOnly  = true;
                }
                if(rewardBonusText != null)
                {
                    // The flags overload of Html.fromHtml needs API 24, so older devices use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= 24)
                        rewardBonusText.setText(Html.fromHtml(currentActivity2.getString(com.drarirel.mindi.R.string.reward_video_bonus,formatElapsed(lastPingTime)), Html.FROM_HTML_MODE_COMPACT|Html.FROM_HTML_MODE_COMPACT));
                    else
                        rewardBonusText.setText(Html.fromHtml(currentActivity2.getString(com.drarirel.mindi.R.string.reward_video_bonus,formatElapsed(lastPingTime))));
                }

            }

            public void onFinish() {
            }
        }.start();
    }
    private static void showAlertPopup(String btnText)
    {
        alertDialog2 = new Dialog(currentActivity2, com.drarirel.mindi.R.style.DailogTheme);
        //setting custom layout to dialog
        alertDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog2.setContentView(com.drarirel.mindi.R.layout.alert_popup);
        alertDialog2.setCancelable(false);

        alertDialog2.getWindow().getAttributes().windowAnimations = com.drarirel.mindi.R.style.PauseDialogAnimation;

        // Remembers which activity owns this alert.
        alertActivity = currentActivity2;

        View popupLayout = alertDialog2.findViewById(com.drarirel.mindi.R.id.background);
        FrameLayout.LayoutParams ParamPlayButton = (FrameLayout.LayoutParams) popupLayout.getLayoutParams();
        ParamPlayButton.width = scaler.scaleWidth(711);
        ParamPlayButton.height = scale(394);

        TextView titleText = (TextView)alertDialog2.findViewById(com.facebook.R.id.title);
        FrameLayout.LayoutParams titleTextPara =  (FrameLayout.LayoutParams) titleText.getLayoutParams();
        titleTextPara.topMargin = scale(16);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(42f));
        titleText.setTypeface(AppFonts.typeface);

        ImageView ok = (ImageView)alertDialog2.findViewById(com.drarirel.mindi.R.id.close);
        FrameLayout.LayoutParams paramOk = (FrameLayout.LayoutParams) ok.getLayoutParams();
        paramOk.width = scale(86);
        paramOk.height = scale(90);
        paramOk.topMargin = scale(-16);
        paramOk.rightMargin = scaler.scaleWidth(-16);

        View centerButtonlayout = alertDialog2.findViewById(com.drarirel.mindi.R.id.center_linear);
        FrameLayout.LayoutParams ParamsCenterlayout = (FrameLayout.LayoutParams) centerButtonlayout.getLayoutParams();
        ParamsCenterlayout.topMargin = scale(70);
        ParamsCenterlayout.width = scaler.scaleWidth(670);



        TextView txt = (TextView)alertDialog2.findViewById(com.drarirel.mindi.R.id.msg);
        LinearLayout.LayoutParams  paramText = (LinearLayout.LayoutParams) txt.getLayoutParams();
        paramText.height = scale(200);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(28f));
        txt.setTypeface(AppFonts.typeface);

        TextView cancelButton = (TextView)alertDialog2.findViewById(com.drarirel.mindi.R.id.no);
        LinearLayout.LayoutParams ParamsCancelButton = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
        ParamsCancelButton.width = scaler.scaleWidth(161);
        ParamsCancelButton.height = scale(72);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30f));
        cancelButton.setTypeface(AppFonts.typeface);
        cancelButton.setPadding(0,0,0,scale(6));

        TextView playButton = (TextView)alertDialog2.findViewById(com.drarirel.mindi.R.id.yes);
        LinearLayout.LayoutParams ParamPlayButton1 = (LinearLayout.LayoutParams) playButton.getLayoutParams();
        ParamPlayButton1.width = scaler.scaleWidth(185);
        ParamPlayButton1.height = scale(72);
        playButton.setTypeface(AppFonts.typeface);
        playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(28f));
        playButton.setText(btnText);
        playButton.setPadding(0,0,0,scale(6));
        ImageView icon = alertDialog2.findViewById(com.drarirel.mindi.R.id.icon_popup);

        // The text is chosen by comparing btnText with the localized i_am_here string. Any other
        // button text gets the no-internet message and title.
        txt.setText(btnText.equals(appContext.getString(com.drarirel.mindi.R.string.i_am_here))? appContext.getString(com.drarirel.mindi.R.string.ideal_msg):appContext.getString(com.drarirel.mindi.R.string.no_internet_msg));
        titleText.setText(btnText.equals(appContext.getString(com.drarirel.mindi.R.string.i_am_here))? appContext.getString(com.drarirel.mindi.R.string.ideal_title):  appContext.getString(com.drarirel.mindi.R.string.no_internat));

        // The icon is set only for i_am_here or retry. Any other text leaves the icon as the
        // layout defines it.
        if (btnText.equals(appContext.getString(com.drarirel.mindi.R.string.i_am_here))) {

            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(com.drarirel.mindi.R.drawable.ic_knock);
            RelativeLayout.LayoutParams knockParam = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            knockParam.width = scaler.scaleWidth( 267);
            knockParam.height = scale(218);

        }
        else if (btnText.equals(appContext.getString(com.drarirel.mindi.R.string.retry))) {

            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(com.drarirel.mindi.R.drawable.ic_network);
            RelativeLayout.LayoutParams knockParam = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            knockParam.width = scaler.scaleWidth(  221);
            knockParam.height = scale(234);
        }

        // Whatever the label says, the button restarts the app.
        playButton.setOnClickListener(v -> onRestartClick(v));


        //show dialog
        alertDialog2.show();
    }

    // Lift, wiggle and drop the image, then repeat forever
    private static void startShakeAnimation(final ImageView image) {

        AnimationSet animation=new AnimationSet(true);
        // The lift is 10 units on a 720-unit reference height, using integer math. For example, a
        // height of 1080 gives -15 px, and 1440 gives -20 px.
        Animation animation0=new TranslateAnimation(0, 0, 0, GameHelper.displayHeightRef*-10/720);
        animation0.setDuration(500);
        animation0.setInterpolator(new LinearInterpolator());
        animation0.setFillAfter(false);
        Animation animation1=new RotateAnimation(0,15,Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
        animation1.setDuration(200);
        animation1.setStartOffset(500);
        animation1.setRepeatMode(2);
        animation1.setInterpolator(new LinearInterpolator());
        animation1.setFillAfter(false);
        Animation animation2=new RotateAnimation(0,-15,Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
        animation2.setDuration(200);
        animation2.setStartOffset(700);
        animation2.setRepeatMode(2);
        animation2.setInterpolator(new LinearInterpolator());
        animation2.setFillAfter(false);
        Animation animation3=new TranslateAnimation(0, 0, GameHelper.displayHeightRef*-10/720, 0);
        animation3.setDuration(500);
        animation3.setStartOffset(900);
        animation3.setInterpolator(new LinearInterpolator());
        animation3.setFillAfter(false);
        // Timeline: lift 0–500 ms, tilt +15° 500–700 ms, tilt -15° 700–900 ms, then drop back
        // 900–1400 ms.
        animation.addAnimation(animation0);
        animation.addAnimation(animation1);
        animation.addAnimation(animation2);
        animation.addAnimation(animation3);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each cycle starts a fresh set when the previous one ends, so the shake loops as
                // long as the image is animating.
                startShakeAnimation(image);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        image.startAnimation(animation);
    }

    private static void onXpClick(View view) {

        PrefrenceManager.dismissSafely(BoosterDialog.alertDialog);
        // Clears the joined flag that showActiveBooster sets.
        GameHelper.isTableJoined = false;
        // Sound HIT after
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-Null-XP-BClick",e);
            e.printStackTrace();
        }
    }

    private static void onChallengeReceived(String livestreamChallenged){
        // While the Playing screen's handler exists, the raw challenge text goes to it as message
        // 1139 and no popup is built here.
        if (Playing.animationHandler != null)
        {
            Message msg = new Message();
            msg.what = 1139;
            msg.obj = livestreamChallenged;
            Playing.animationHandler.sendMessage(msg);
            return;
        }


        // Skipped when dialogs are marked dismissed, or when a session is open and over its limit.
        // For example, limit 3 with count 4 is skipped, but count 3 still shows.
        if ((GameHelper.isDialogDismissed || ( GameHelper.isSessionOpen && GameHelper.sessionLimit < GameHelper.sessionCount)))
            return;

        try {
            // Every key below is required. If one is missing or has the wrong type, a
            // JSONException is thrown and reported, and no popup is shown.
            JSONObject obj = new JSONObject(livestreamChallenged);
            String streamType = obj.getString("s");

            String streamId = obj.getString("tbid");
            String joinMode = obj.getString("mode");
            long buyin = obj.getLong("bv");
            String name = obj.getString("msg");
            String challenger = obj.getString("un");
            String profilePic = obj.getString("pp");
            boolean isKingPass = obj.getInt("iskingpass") == 1;
            int userId = obj.getInt("si");
            boolean isStreamGame = obj.getBoolean("isstargame");
            int isPrivate = obj.getInt("ip");

            // Only "ip" equal to 1 opens the private popup. Any other value opens the public one.
            if (isPrivate == 1) {
                showPrivateChallengePopup(challenger, profilePic, buyin, name, streamId, streamType, joinMode, userId,isStreamGame, isKingPass);
            }
            else {
                showChallengePopup(challenger, profilePic, buyin, name, streamId, streamType, joinMode, userId, isKingPass);
            }
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "ChallaneGot",e);
            e.printStackTrace();
        }
    }




    private static void onStartClick(View view) {
        // Taps less than 1000 ms after the last accepted tap are ignored. elapsedRealtime keeps
        // counting through wall-clock changes, so a clock change cannot reopen the window.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }

        // The time is stored only for accepted taps, so the one-second window always runs from the
        // last tap that got through.
        lastClickTime = SystemClock.elapsedRealtime();
        if (GameHelper.gameHandler != null)
            GameHelper.gameHandler.sendEmptyMessage(1078);

        GameHelper.isHandActive = true;
        GameHelper.showVideo();
        // Sound HIT after
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-Null-XP-BClick",e);
            e.printStackTrace();
        }
    }



}
