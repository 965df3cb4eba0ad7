package app.socket;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.Process;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.EmojiSoundAdapter;
import app.net.SocketClient;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.BuddiesScreen;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.InviteToPlay;
import com.drarirel.mindi.activity.LiveTable;
import com.drarirel.mindi.activity.LottoLandScreen;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.SplashScreen;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GoldDialogs {
    public static Dialog buyGoldDialog;
    public static TextView[] goldValueTexts = new TextView[5];
    public static ImageView bannerImage;
    public static Dialog alertDialog;
    static int retryCount = 0;
    public static Activity alertActivity, activeActivity;
    public static Dialog alertDialog3;
    public static TextView messageText;
    public static Activity currentActivity, mainActivity;
    static int coinDeficit = 0;
    public static Dialog confirmDialog;
    public static Dialog challengeDialog;
    private static CountDownTimer dismissTimer;
    public static RecyclerView recyclerView;
    public static EmojiSoundAdapter emojiAdapter;
    public static Dialog infoDialog;
    public static SocketClient socketClient;
    public static boolean isRunning;
    public static Context appContext;
    public static CountDownTimer gameTimer;
    public static LoadingDialog callback;
    public static Animator animator;
    static SoundManager soundManager;
    public static CountDownTimer bonusTimer;

    private static void sendToPlaying(Message message) {
        if (Playing.delayHandler != null)
            Playing.delayHandler.sendMessage(message);
    }

    /**
     * Called with the event name that failed and the server error body. Every call clears the
     * restore flag and the coin deficit and re-enables ads, even when no popup follows. If "msg"
     * or "errcode" is missing, the JSONException is only reported and no alert appears.
     */
    public static void handleErrorMessage(String str, JSONObject jsonObject) {
        DebugLog.log(">>SOCKET  HandleErroMsg called.");
        GameHelper.isRestoreDone = false;
        GameHelper.isAdEnabled = true;
        coinDeficit = 0;
        try {
            String errmsg = jsonObject.getString("msg");
            int errcode = jsonObject.getInt("errcode");
            // Error 3009 clears the stored auth email whatever the event was.
            if (errcode == 3009) {
                GameHelper.authEmail = "";
            }
            if (str.equals("RGTI") && errcode == 9000) {
                GameHelper.rejoinJson = "";
            }
            // Not enough gold when buying in (PBC/3005) shows the buy-gold popup instead of the
            // generic alert, so it returns before the alert below.
            if (str.equals("PBC") && errcode == 3005) {
                if (GameHelper.gameHandler != null)
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                if (Dashboard.uiHandler != null) Dashboard.uiHandler.sendEmptyMessage(1054);
                showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, currentActivity);
                return;
            }
            // FFBU replaces the server text with the local string. Only one screen is told:
            // BuddiesScreen if its handler exists, otherwise InviteToPlay.
            if (str.equals("FFBU")) {
                errmsg = appContext.getString(R.string.FFBU_ERROR_MSG);
                if (BuddiesScreen.handler != null) {
                    BuddiesScreen.handler.sendEmptyMessage(1107);
                } else if (InviteToPlay.handler != null) {
                    InviteToPlay.handler.sendEmptyMessage(1107);
                }
            } else if (str.equals("SP")) {
                // SP only stops the pending reconnect timer; it still falls through to the generic
                // alert.
                if (bonusTimer != null) bonusTimer.cancel();
            } else if (str.equals("OTN")) {
                if (LottoLandScreen.messageHandler != null)
                    LottoLandScreen.messageHandler.sendEmptyMessage(1316);
                if (GameHelper.gameHandler != null)
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                return;
            } else if (str.equals("OFC")) {
                if (GameHelper.gameHandler != null)
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                // OFC stays silent when "flag" is true. A missing "flag" throws here and is
                // reported like any other parse failure.
                boolean offlineflag = jsonObject.getBoolean("flag");
                if (offlineflag == true) {
                    return;
                }
            }
            if (GameHelper.gameHandler != null)
                GameHelper.gameHandler.sendEmptyMessage(1054);
            if (Dashboard.uiHandler != null) Dashboard.uiHandler.sendEmptyMessage(1054);
            // The event name goes along as the alert tag, so onJustOkClicked can react to specific
            // events.
            showAlert(appContext.getString(R.string.alert), errmsg, appContext.getString(R.string.btn_ok), str);
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "HandleErroMsg", e);
            e.printStackTrace();
        }
    }

    private static void sendToPlayingHandler(Message message) {
        if (Playing.delayHandler != null)
            Playing.delayHandler.sendMessage(message);
    }

    static CountDownTimer iAmHereTimer;

    /**
     * maxAdDelay is in seconds. For example, 30 gives a 30000 ms countdown with 1 s ticks that do
     * nothing.
     */
    private static void handleIdealState(long maxAdDelay) {
        DebugLog.log(">>SOCKET HandleIdealState called");
        iAmHereTimer = new CountDownTimer(maxAdDelay * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (Playing.delayHandler == null) {
                    GameHelper.isGoogleAdFailed = true;
                    dismissConnectionLoader();
                    disconnectSocket();
                    try {
                        String msg = appContext.getString(R.string.i_am_here);
                        GoldDialogs.onConnectionLost(msg);
                    } catch (Exception e) {
                        // The literal text is the fallback if the string resource lookup throws.
                        GoldDialogs.onConnectionLost("I Am Here");
                        EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "HandleIdealState", e);
                        DebugLog.log(">>SOCKET  Exception  " + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    // While Playing is alive the timer rearms itself with the current
                    // GameHelper.maxAdDelay rather than the value it was started with.
                    handleIdealState(GameHelper.maxAdDelay);
                    DebugLog.log(">>SOCKET  Tournament Chalu che");
                }


            }
        }.start();

    }
    private static void sendToPlayingQueue(Message message) {
        if (Playing.delayHandler != null)
            Playing.delayHandler.sendMessage(message);
    }
    /**
     * Skipped while the session is open and sessionCount is still below sessionLimit.
     */
    private static void handleReconnect() {
        DebugLog.log(">>SOCKET  HandleReconnect called " + GameHelper.isSessionOpen);
        if (GameHelper.isSessionOpen && GameHelper.sessionCount < GameHelper.sessionLimit) {
            DebugLog.log(">>SOCKET  HandleReconnect return CURRENTUSERVERSION" + GameHelper.sessionCount + " PLAYSTORE" + GameHelper.sessionLimit);
            return;
        }

        NotificationManager nManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            nManager.cancelAll();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "HandleReconnect", e);
            e.printStackTrace();
        }
        GameHelper.rejoinJson = "";
        GameHelper.isConnected = false;
        GameHelper.isNetworkOn = false;
        // isSplashShown doubles as "waiting for the server after reconnect". The timer below polls
        // it, and some other path must clear it to end the wait.
        GameHelper.isSplashShown = true;
        GameHelper.isGoogleAdFailed = true;
        GameHelper.isDialogShown = false;
        GameHelper.isGameStarted = false;
        GameHelper.isGameOver = false;
        GameHelper.isTimerPaused = false;
        GameHelper.isTimerDone = false;
        GameHelper.isTimerRunning = false;
        GameHelper.isCardsHidden = false;
        GameHelper.isPotShown = false;
        GameHelper.isSeatOpen = false;
        GameHelper.isChipsCollected = false;
        GameHelper.isDialogDismissed = false;
        GameHelper.isRoundWon = false;
        GameHelper.isSeatTaken = false;
        GameHelper.isDealerSet = false;
        GameHelper.isChipsCleared = false;
        GameHelper.isHandDone = false;

        // Refreshed so that the popups built after reconnect use the current scaling instance.
        scaler = GameHelper.getInstance();
        sendReconnectEvent();
        // Any earlier reconnect timer is cancelled before bonusTimer is overwritten, so two
        // countdowns never run at once.
        if (bonusTimer != null) bonusTimer.cancel();
        if (GameHelper.gameHandler != null)
            GameHelper.gameHandler.sendEmptyMessage(1059);
        if (Dashboard.uiHandler != null) Dashboard.uiHandler.sendEmptyMessage(1056);
        // The Thread is only used as a Runnable. Its run() executes on the UI thread and no new
        // thread is started, so the CountDownTimer gets the main looper.
        currentActivity.runOnUiThread(new Thread(new Runnable() {
            public void run() {
                bonusTimer = new CountDownTimer(25000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // retryCount is static and is reset only on the success path, so a timeout
                        // leaves it counting into the next attempt.
                        retryCount++;
                        DebugLog.log(">>SOCKET counter " + retryCount);
                        // Resends the profile request roughly every 5th tick (about every 5 s) for
                        // as long as the wait lasts.
                        if (retryCount % 5 == 0 && GameHelper.isSplashShown) {
                            EventSender.sendUserProfile(0);
                        } else {
                            // The wait has ended, so polling stops. The idle timer is restarted
                            // only if one already existed.
                            if (GameHelper.isSplashShown == false) {
                                bonusTimer.cancel();
                                retryCount = 0;
                                if (iAmHereTimer != null) {
                                    iAmHereTimer.cancel();
                                    GoldDialogs.handleIdealState(GameHelper.maxAdDelay);
                                }
                            }
                        }
                    }

                    public void onFinish() {
                        DebugLog.log(">>SOCKET  isSPGOT " + GameHelper.isDialogShown);

                        // If a dialog was already shown during the wait, the loader is dismissed
                        // and the connection is kept.
                        if (GameHelper.isDialogShown == true) {
                            if (callback != null)
                                callback.dismiss();
                            return;
                        }
                        // After 25 s with no response: disconnect, offer Retry, stop the idle
                        // timer and clear the waiting flag.
                        disconnectSocket();
                        try {
                            String msg = appContext.getString(R.string.retry);
                            GoldDialogs.onConnectionLost(msg);
                        } catch (Exception e) {
                            GoldDialogs.onConnectionLost("Retry");
                            DebugLog.log(">>SOCKET  Exception  " + e.getMessage());

                            e.printStackTrace();
                        }

                        if (iAmHereTimer != null) {
                            iAmHereTimer.cancel();
                        }
                        if (callback != null)
                            callback.dismiss();
                        GameHelper.isSplashShown = false;
                    }
                }.start();
            }
        }));

    }

    /**
     * str is the tag passed as the fourth argument of showAlert, usually the event name.
     */
    private static void onJustOkClicked(String str, View view) {
        alertDialog3.dismiss();


        // These tags also send 1055 to the game handler when the alert is acknowledged.
        if (str.equals("ED") || str.equals("RJOIN") || str.equals("GMF") || str.equals("LI")) {
            if (GameHelper.gameHandler != null)
                GameHelper.gameHandler.sendEmptyMessage(1055);
        }
        try {
            // Timer, challenge dialog and sound failures are reported and never block closing the
            // alert.
            if (dismissTimer != null) dismissTimer.cancel();
            if (challengeDialog != null && challengeDialog.isShowing() && !currentActivity.isFinishing())
                challengeDialog.dismiss();
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "JustOK yes", e);
            e.printStackTrace();
        }
    }

    /**
     * Only one alert at a time: a second call while one is showing is dropped, not queued.
     * Arguments are title, message, button text and tag.
     */
    public static void showAlert(String str, String str2, String str3, String str4) {
        if (alertDialog3 != null && alertDialog3.isShowing()) {
            DebugLog.log(">>SOCKET  Just ok returm thayu ");
            return;
        }
        // The argument order changes here: button text, tag, title, message.
        currentActivity.runOnUiThread(() -> showAlertDialog(str3, str4, str, str2));
    }

    // Builds and shows the single-button alert popup; the button text decides the icon and sizes.
    private static void showAlertDialog(String str3, String str4, String str, String str2) {

        alertDialog3 = new Dialog(appContext, R.style.DailogTheme);
        alertDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog3.setContentView(R.layout.alert_popup);
        alertDialog3.setCancelable(false);
        alertDialog3.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        alertActivity = currentActivity;
        View fl_popup = alertDialog3
                .findViewById(R.id.background);
        FrameLayout.LayoutParams popup_flP = (FrameLayout.LayoutParams) fl_popup
                .getLayoutParams();
        popup_flP.width = scaler.scaleIntByHeight(711);
        popup_flP.height = scale(394);

        TextView header = (TextView) alertDialog3
                .findViewById(com.facebook.R.id.title);
        FrameLayout.LayoutParams header_flP = (FrameLayout.LayoutParams) header
                .getLayoutParams();
        header_flP.topMargin = scale(16);
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(42));
        header.setTypeface(AppFonts.typeface);

        ImageView btn_close = (ImageView) alertDialog3
                .findViewById(R.id.close);
        FrameLayout.LayoutParams btn_close_flP = (FrameLayout.LayoutParams) btn_close
                .getLayoutParams();
        btn_close_flP.width = scale(86);
        btn_close_flP.height = scale(90);
        btn_close_flP.topMargin = scale(-16);
        btn_close_flP.rightMargin = scaler.scaleIntByHeight(-16);


        View ll = alertDialog3
                .findViewById(R.id.center_linear);
        FrameLayout.LayoutParams ll_flP = (FrameLayout.LayoutParams) ll
                .getLayoutParams();
        ll_flP.topMargin = scale(70);
        ll_flP.width = scaler.scaleIntByHeight(670);

        TextView msg = (TextView) alertDialog3.findViewById(R.id.msg);
        LinearLayout.LayoutParams msg_llP = (LinearLayout.LayoutParams) msg
                .getLayoutParams();
        msg_llP.height = scale(200);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(28));
        msg.setTypeface(AppFonts.typeface);


        TextView no_button = (TextView) alertDialog3.findViewById(R.id.no);
        LinearLayout.LayoutParams button_no_llP = (LinearLayout.LayoutParams) no_button
                .getLayoutParams();
        button_no_llP.width = scaler.scaleIntByHeight(161);
        button_no_llP.height = scale(72);
        no_button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(30));
        no_button.setTypeface(AppFonts.typeface);
        no_button.setPadding(0, 0, 0, scale(6));

        int s = str3.equals(appContext.getString(R.string.i_am_back))
                || str3.equals(appContext.getString(R.string.i_am_here)) ? 25 : 30;

        TextView yes_button = (TextView) alertDialog3.findViewById(R.id.yes);
        LinearLayout.LayoutParams button_yes_llP = (LinearLayout.LayoutParams) yes_button
                .getLayoutParams();
        int h = str3.equals(appContext.getString(R.string.i_am_back))
                || str3.equals(appContext.getString(R.string.i_am_here)) ? 185 : 161;
        button_yes_llP.width = scaler.scaleIntByHeight(h);
        // Every branch ends in scale(72), so the height does not depend on the label.
        button_yes_llP.height = str3.equals(appContext.getString(R.string.i_am_back)) ? scale(72)
                : str3.equals(appContext.getString(R.string.i_am_here)) ? scale(72) : scale(72);
        yes_button.setTypeface(AppFonts.typeface);
        yes_button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(s));
        yes_button.setText(str3);
        yes_button.setPadding(0, 0, 0, scale(6));

        ImageView iv = (ImageView) alertDialog3.findViewById(R.id.icon_popup);
        if (str3.equals(appContext.getString(R.string.i_am_here))) {
            iv.setVisibility(View.VISIBLE);
            iv.setBackgroundResource(R.drawable.ic_knock);
            RelativeLayout.LayoutParams iv_llP = (RelativeLayout.LayoutParams) iv
                    .getLayoutParams();
            iv_llP.width = scaler.scaleIntByHeight(267);
            iv_llP.height = scale(218);
        } else if (str3.equals(appContext.getString(R.string.retry))) {
            iv.setVisibility(View.VISIBLE);
            iv.setBackgroundResource(R.drawable.ic_network);
            RelativeLayout.LayoutParams iv_llP = (RelativeLayout.LayoutParams) iv
                    .getLayoutParams();
            iv_llP.width = scaler.scaleIntByHeight(221);
            iv_llP.height = scale(234);
        }

        yes_button.setOnClickListener(view -> onJustOkClicked(str4, view));
        header.setText(str);
        msg.setText(str2);


        try {

            // A failure to show is only logged, and alertDialog3 still points to the dialog that
            // did not open.
            alertDialog3.show();
        } catch (Exception e) {
            DebugLog.log(">>SOCKET   Error " + e.getMessage());
        }

    }

    /**
     * Only one multi-login popup at a time; later calls return while it is showing.
     */
    private static void showMultiLoginDialog() {
        if (confirmDialog != null && confirmDialog.isShowing())
            return;
        DebugLog.log(">>SOCKET  Multilogin open ");
        currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                confirmDialog = new Dialog(appContext,
                        R.style.DailogTheme);
                confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmDialog.setContentView(R.layout.multilogin_popup);
                confirmDialog.setCancelable(false);
                confirmDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

                View ll_title = confirmDialog.findViewById(R.id.header);
                LinearLayout.LayoutParams ll_titleP = (LinearLayout.LayoutParams) ll_title.getLayoutParams();
                ll_titleP.height = scaler.scaleIntByW(120);

                TextView txtView_title = (TextView) confirmDialog.findViewById(R.id.invite_play_txt);
                FrameLayout.LayoutParams txtView_title_flP = (FrameLayout.LayoutParams) txtView_title.getLayoutParams();
                txtView_title_flP.height = scale(181);
                txtView_title_flP.width = scaler.scaleIntByHeight(846);
                txtView_title.setPadding(0, scale(28), 0, 0);
                txtView_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(46));
                txtView_title.setTypeface(AppFonts.typeface);

                ImageView btn_share_close = (ImageView) confirmDialog.findViewById(R.id.close);
                FrameLayout.LayoutParams btn_share_closeP = (FrameLayout.LayoutParams) btn_share_close.getLayoutParams();
                btn_share_closeP.width = scale(88);
                btn_share_closeP.height = scale(92);
                btn_share_closeP.topMargin = scale(10);
                btn_share_closeP.rightMargin = scaler.scaleIntByHeight(10);


                View ll_main = confirmDialog.findViewById(R.id.center_main_linear);
                LinearLayout.LayoutParams ll_mainP = (LinearLayout.LayoutParams) ll_main.getLayoutParams();
                // Integer math against a 720 px reference height. For example, a displayHeightRef
                // of 1080 gives a 15 px margin, and the button below gets a height of 150 and a
                // margin of 90.
                ll_mainP.topMargin = 10 * GameHelper.displayHeightRef / 720;

                TextView msg = (TextView) confirmDialog.findViewById(R.id.msg);
                msg.setPadding(scaler.scaleIntByHeight(20), 0, scaler.scaleIntByHeight(20), 0);
                msg.setTypeface(AppFonts.typeface);
                msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(50));

                TextView btn_share_yes = (TextView) confirmDialog.findViewById(R.id.yes);
                LinearLayout.LayoutParams btn_share_yesP = (LinearLayout.LayoutParams) btn_share_yes.getLayoutParams();
                btn_share_yesP.width = scaler.scaleIntByHeight(290);
                btn_share_yesP.height = 100 * GameHelper.displayHeightRef / 720;
                btn_share_yesP.topMargin = 60 * GameHelper.displayHeightRef / 720;
                btn_share_yes.setTypeface(AppFonts.typeface);
                btn_share_yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34));
                // The only action restarts the app from SplashScreen and kills this process.
                btn_share_yes.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {

                        Intent i = new Intent(appContext,
                                SplashScreen.class);
                        appContext.startActivity(i);
                        Process.killProcess(Process.myPid());
                        System.exit(0);
                        currentActivity.overridePendingTransition(
                                R.anim.transition_in,
                                0);
                        PrefrenceManager.setType("");
                        PrefrenceManager.setTutorialLanguage("en");
                        PrefrenceManager.showSafely(confirmDialog);
                        try {
                            soundManager.playButtonClickSound();
                        } catch (Exception e) {
                            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-Null-MultiLogin", e);
                            e.printStackTrace();
                        }
                    }
                });
                ImageView btn_close = (ImageView) confirmDialog
                        .findViewById(R.id.close);
                // The close button is hidden, so the confirm button is the only way out of this
                // popup.
                btn_close.setVisibility(View.GONE);
                PrefrenceManager.showSafely(confirmDialog);

            }
        });
    }

    private static void onGoToStoreClicked(int packid, Activity activity, View view) {
        if (GameHelper.gameHandler != null)
            GameHelper.gameHandler.sendEmptyMessage(1078);
        EventSender.sendFreeGameSpin(packid);
        // The ready-game request is sent only while the LiveTable screen has a handler.
        if (LiveTable.messageHandler != null)
            EventSender.sendReadyGameRequest();
        buyGoldDialog.dismiss();
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(activity, ">>SOCKET ", "Sound-NotEnoughGold-GotoStore", e);
            e.printStackTrace();
        }
    }

    /**
     * The challenge popup and its countdown are closed first so they never overlap the buy-gold
     * popup. packid is passed through to the store button.
     */
    public static void showBuyGoldDialog(String str, String s3, int packid, Activity activity) {
        if(dismissTimer != null)
            dismissTimer.cancel();
        if (challengeDialog != null && challengeDialog.isShowing()) {
            try {
                challengeDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When the popup is already up, only the ad flag is set again; no second popup is built.
        if (buyGoldDialog != null && buyGoldDialog.isShowing()) {
            GameHelper.isAdEnabled = true;
            return;
        }
        GameHelper.isAdEnabled = true;
        DebugLog.log(">>SOCKET  BuyGoldDialog inner gyu.");
        currentActivity.runOnUiThread(() -> showBuyGoldPopup(activity, str, s3, packid));
    }

    private static void onBuyGoldCloseClicked(Activity activity, View view) {
        buyGoldDialog.dismiss();
        // Closing without buying clears the table-joined flag.
        GameHelper.isTableJoined = false;
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(activity, ">>SOCKET ", "Sound-NotEnoughGold-Close", e);
            e.printStackTrace();
        }
    }

    /**
     * Set once when the class loads and replaced in handleReconnect. The dialog builders assume it
     * is not null.
     */
    static GameHelper scaler = GameHelper.getInstance();

}
