package app.socket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.Html;
import android.util.Base64;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.EmojiSoundAdapter;
import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.BuddiesScreen;
import com.drarirel.mindi.activity.ChipsHistory;
import com.drarirel.mindi.activity.DailyBonus;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.EmojiSoundFeature;
import com.drarirel.mindi.activity.EventKnockOut;
import com.drarirel.mindi.activity.GameFeature;
import com.drarirel.mindi.activity.GemsConverter;
import com.drarirel.mindi.activity.GoldStore;
import com.drarirel.mindi.activity.HollywoodTable;
import com.drarirel.mindi.activity.InviteToPlay;
import com.drarirel.mindi.activity.LeaderBoard;
import com.drarirel.mindi.activity.LeagueMaster;
import com.drarirel.mindi.activity.LiveTable;
import com.drarirel.mindi.activity.LottoLandScreen;
import com.drarirel.mindi.activity.Maintenance;
import com.drarirel.mindi.activity.MessageScreen;
import com.drarirel.mindi.activity.MindiFatherEvent;
import com.drarirel.mindi.activity.MiniGame;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.ProfileScreen;
import com.drarirel.mindi.activity.QuestScreen;
import com.drarirel.mindi.activity.SevanslotMachine;
import com.drarirel.mindi.activity.SplashScreen;
import com.drarirel.mindi.activity.StarPlayer;
import com.drarirel.mindi.activity.ThemeStore;
import com.drarirel.mindi.activity.Tournament;
import com.drarirel.mindi.activity.VipLevel;
import com.drarirel.mindi.activity.WeeklyWinner;
import com.drarirel.mindi.activity.WinnerScreen;
import com.drarirel.mindi.model.BootModel;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.model.SpecialOfferData;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import de.hdodenhof.circleimageview.CircleImageView;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared static state and helpers for socket sends and the booster and reward dialogs. Every
 * member is static, so all callers see one socket, one dialog set and one animation at a time.
 * screenActivity and appContext must be set before connectSocket, which uses both immediately.
 * Any screen or thread that reads these fields sees the values the socket events last wrote.
 */
public abstract class BoosterDialog {

    private static CountDownTimer dismissTimer;
    /**
     * Starts at 0, so the first click after boot passes the debounce.
     */
    private static long lastClickTime = 0L;
    public static Activity activity;
    public static Activity activeActivity;
    public static TextView[] stoneTexts = new TextView[3];
    public static Activity lobbyActivity;
    public static Activity resultActivity;
    public static Dialog challengeDialog;
    public static Dialog buyGoldDialog;
    public static Dialog boosterDialog;
    public static Dialog confirmDialog;
    public static Dialog emojiFeatureDialog;
    public static Dialog messageDialog;
    public static Dialog alertDialog;
    /**
     * Dismissed once a first SP has been routed. A repeat SP does not dismiss it.
     */
    public static LoadingDialog connectionLoader;
    public static SeekBar progressBar;
    public static float rewardProgress;
    public static Dialog videoBonusDialog;
    public static TextView rewardBonusText;
    public static String cryptoSecret = "";
    public static String eventData = "";
    public static Socket socket;
    public static boolean connected;
    public static CountDownTimer countDownTimer;
    public static CountDownTimer rewardTimer;
    public static Dialog connectionLostDialog;
    public static Dialog okAlertDialog;
    public static Activity alertActivity;
    public static Activity challengeActivity;
    /**
     * Set once when the class loads and replaced in handleReconnect. The dialog builders assume it
     * is not null.
     */
    static GameHelper scaler = GameHelper.getInstance();
    /**
     * Set to true by SR, once both tbid and si have been parsed. The next disconnected send skips
     * the connection-lost UI once, then clears it.
     */
    static boolean serverRestarted = false;
    /**
     * Reset to 0 when a first SP is handled.
     */
    static int retryCount = 0;
    static CountDownTimer iAmHereTimer;
    static CardData activeCard;
    static Dialog pendingDialog;
    static SoundManager soundManager;
    static ArrayList playingCodes = new ArrayList<>();
    /**
     * Raw list compared with equals. Names in it never trigger connection-lost UI while
     * disconnected.
     */
    static ArrayList ignoredEvents = new ArrayList();
    /**
     * Reset to 0 whenever GTI arrives, in the foreground and in the background.
     */
    static int coinDeficit = 0;
    public static Activity screenActivity;
    public static ImageView[] goldImages = new ImageView[5];
    public static ImageView[] bottomIcons = new ImageView[5];
    /**
     * Used for string lookup instead of the Activity passed to showDialog, so it must be set
     * before any dialog is built.
     */
    public static Context appContext;
    /**
     * These arrays have a fixed length of 5, and each slot is null until it is assigned.
     */
    public static TextView[] goldValueTexts = new TextView[5];
    public static RecyclerView recyclerView;
    public static EmojiSoundAdapter emojiSoundAdapter;
    public static int rewardCount = 0;
    public static boolean active = true;
    /**
     * Copied into ignoredEvents on every connectSocket call, in the same way as messageCodes.
     */
    static String[] ignoreCodes = {"OFC", "SP", "AFGI"};
    /**
     * Milliseconds left on the reward wait. The reward timer counts it down and shows it in
     * rewardBonusText.
     */
    public static long rewardTimeLeft = 0;
    /**
     * Copied into playingCodes on every connectSocket call. Editing this array affects only
     * connections made afterwards.
     */
    static String[] messageCodes = {"GTI", "JT", "en", "EG", "SMC", "UTS", "TCOD", "WIN", "TE", "GST", "SDC", "CBV", "UG"};
    public static Rect bounds = new Rect();
    private static byte[] cryptoIv = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static String decryptMessage(String msg) {
        try {

            return new String(Crypto.decrypt(cryptoIv, cryptoSecret.getBytes("UTF-8"), Base64.decode(msg.getBytes("UTF-8"), Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "decrypt", e);
            e.printStackTrace();
        }
        return msg;
    }

    private static void showMagicBox(String data) {
        if (Dashboard.uiHandler != null) {
            Message message = new Message();
            message.what = 1037;
            message.obj = data;
            Dashboard.uiHandler.sendMessage(message);
        }
    }

    private static void startRewardGlow() {
        lastClickTime = SystemClock.elapsedRealtime();
        zoomRewardDialog(goldImages[rewardCount - 1], rewardLayout, rewardCount, cards);
    }

    private static void dismissConnectionLoader() {
        try {
            if (connectionLoader != null) {
                DebugLog.log(">>SOCKET Dismisloader called");
                connectionLoader.dismiss();
                if (!socket.connected()) {

                    disconnectSocket();
                }
            } else {
                DebugLog.log(">>SOCKET Socket loader Null");
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "dismissConnectionLoader", e);
            e.printStackTrace();
        }

    }

    public static String encryptMessage(String msg) {
        try {
            return Base64.encodeToString(Crypto.encrypt(cryptoIv, cryptoSecret.getBytes("UTF-8"), msg.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "encrypt", e);
            e.printStackTrace();
        }
        return msg;
    }
    public static Emitter.Listener socketListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            screenActivity.runOnUiThread(() -> {

                try {

                    String msgFromServer = decryptMessage(args[0].toString());
                    JSONObject response = new JSONObject(msgFromServer);
                    String eventCode = response.getString("en");
                    if (!eventCode.equals("PONG")) {
                        DebugLog.log(">>SOCKET response " + msgFromServer);
                    }

                    if (eventCode.equals("PONG")) {
                        EventSender.sendPong();
                    } else {
                        if (!eventCode.equals("OFC")) {
                            if (iAmHereTimer != null) {
                                iAmHereTimer.cancel();
                                handleIdealState(GameHelper.maxAdDelay);
                            } else {
                                handleIdealState(GameHelper.maxAdDelay);
                            }
                        }

                        if (response.has("flag")) {
                            if (response.getBoolean("flag")) {
                                int errCode = response.getInt("errcode");

                                if (errCode == 7007) {
                                    startDeadlockTimer(msgFromServer);
                                    return;
                                }

                                if (errCode == 3007) {
                                    if (GameHelper.gameHandler != null)
                                        GameHelper.gameHandler.sendEmptyMessage(1078);
                                    EventSender.sendUserProfile(0);
                                    return;
                                }
                                GameHelper.isDebugMode = false;
                                if (GameHelper.gameHandler != null)
                                    GameHelper.gameHandler.sendEmptyMessage(1054);
                                if (connectionLoader != null) {
                                    DebugLog.log(">>SOCKET  loader not null called");
                                    connectionLoader.dismiss();
                                }
                                if (errCode == 3005 && !eventCode.equals("JTOFC")) {
                                    coinDeficit = 0;
                                    GameHelper.isInterstitialShown = false;
                                    showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, screenActivity);
                                    return;
                                }
                                if (eventCode.equals("JTOF")) {
                                    if (dismissTimer != null) {
                                        dismissTimer.cancel();
                                    }
                                    if (challengeDialog != null && challengeDialog.isShowing() && !screenActivity.isFinishing()) {
                                        try {
                                            challengeDialog.dismiss();
                                        } catch (Exception e) {
                                            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "ResponseFromServer", e);
                                            e.printStackTrace();
                                        }
                                    }
                                    DebugLog.log(">>SOCKET  JTOF ma msg call thase");
                                    handleErrorMessage(eventCode, response);
                                    return;
                                } else if (playingCodes.contains(eventCode)) {
                                    if (Playing.animationHandler != null) {
                                        Playing.animationHandler.sendEmptyMessage(1063);
                                        Message message = new Message();
                                        message.what = 1066;
                                        message.obj = response;
                                        if (Dashboard.uiHandler != null)
                                            Dashboard.uiHandler.sendMessage(message);
                                        return;
                                    }
                                } else if (eventCode.equals("RGTI") || eventCode.equals("TRGTI")) {
                                    GameHelper.rejoinTableData = "";
                                    GameHelper.rejoinRequested = false;
                                    GameHelper.isConnected = false;

                                    if (Playing.animationHandler != null) {
                                        Playing.animationHandler.sendEmptyMessage(1055);
                                    }

                                } else if (eventCode.equals("TA")) {

                                    if (HollywoodTable.messageHandler != null) {
                                        HollywoodTable.messageHandler.sendEmptyMessage(1289);
                                    }

                                }
                                handleErrorMessage(eventCode, response);
                            } else {
                                handleEvent(eventCode, msgFromServer);

                            }
                        } else {
                            handleEvent(eventCode, msgFromServer);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            });

        }
    };
    public static Ack ackListener = new Ack() {
        @Override
        public void call(Object... args) {

            screenActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String msgFromServer = decryptMessage(args[0].toString());
                        DebugLog.log(">>SOCKET reqack response->" + msgFromServer);
                        JSONObject response = new JSONObject(msgFromServer);

                        String eventCode = response.getString("en");

                        if (!eventCode.equals("OFC")) {
                            if (iAmHereTimer != null) {
                                iAmHereTimer.cancel();
                                handleIdealState(GameHelper.maxAdDelay);
                            } else {
                                handleIdealState(GameHelper.maxAdDelay);
                            }
                        }


                        if (response.has("flag")) {
                            if (response.getBoolean("flag")) {
                                handleErrorMessage(eventCode, response);
                            } else {
                                handleEvent(eventCode, msgFromServer);
                            }
                        } else {
                            handleEvent(eventCode, msgFromServer);

                        }
                    } catch (JSONException e) {
                        EventSender.reportExceptionAsync(appContext, ">>SOCKET ", " Ack ack  - call", e);
                        DebugLog.log("Send data to server Error" + e.getMessage());
                    }

                }
            });

        }
    };
    public static ImageView bannerImage;
    public static ImageView networkImage;
    public static TextView messageText;
    public static TextView claimButton;
    public static LinearLayout rewardLayout;
    public static LinearLayout buttonLayout;
    public static Animator animator;
    public static ArrayList<StoreData.Card> cards = new ArrayList<>();

    private static void showVideoBonusDialog(Activity activity, boolean playSound) {
        videoBonusDialog = new Dialog(activity, R.style.DailogTheme);
        videoBonusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        videoBonusDialog.setContentView(R.layout.video_bonus_dialog);
        videoBonusDialog.setCancelable(false);
        videoBonusDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        TextView textView = (TextView) videoBonusDialog.findViewById(R.id.screen_header);
        FrameLayout.LayoutParams frameLayoutParam = (FrameLayout.LayoutParams) textView.getLayoutParams();
        frameLayoutParam.width = scaler.scaleIntByHeight(846);
        frameLayoutParam.height = scale(181);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(activity.getString(R.string.hdr_video_notes), Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(activity.getString(R.string.hdr_video_notes)));
        }
        textView.setPadding(0, scale(30), 0, 0);
        textView.setTypeface(AppFonts.typeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40));
        ImageView imageView = (ImageView) videoBonusDialog.findViewById(R.id.close);
        frameLayoutParam = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        frameLayoutParam.width = scale(90);
        frameLayoutParam.height = scale(90);
        frameLayoutParam.rightMargin = scaler.scaleIntByHeight(10);
        frameLayoutParam.topMargin = scale(10);
        View layout = videoBonusDialog.findViewById(R.id.background);
        frameLayoutParam = (FrameLayout.LayoutParams) layout.getLayoutParams();
        frameLayoutParam.width = scaler.scaleIntByHeight(1080);
        frameLayoutParam.height = scale(508);
        frameLayoutParam.topMargin = scale(20);
        rewardBonusText = (TextView) videoBonusDialog.findViewById(R.id.reward_timer);
        RelativeLayout.LayoutParams relativeLayoutParam = (RelativeLayout.LayoutParams) rewardBonusText.getLayoutParams();
        relativeLayoutParam.topMargin = scale(20);
        rewardBonusText.setTypeface(AppFonts.typeface);
        rewardBonusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        for (int i = 0; i < bottomIcons.length; i++) {
            Dialog dialog = videoBonusDialog;
            Resources resources = activity.getResources();
            layout = dialog.findViewById(resources.getIdentifier("box" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams boxParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            boxParams.width = scaler.scaleIntByHeight(198);
            boxParams.height = scale(258);
            boxParams.leftMargin = scaler.scaleIntByHeight(i == 0 ? 0 : 10);
            boxParams.topMargin = scale(20);
            goldImages[i] = videoBonusDialog.findViewById(activity.getResources().getIdentifier("gold_img" + (i + 1), "id", activity.getPackageName()));
            FrameLayout.LayoutParams img = (FrameLayout.LayoutParams) goldImages[i].getLayoutParams();
            img.width = scaler.scaleIntByHeight(160);
            img.height = scale(133);
            img.topMargin = scale(-30);
            goldValueTexts[i] = videoBonusDialog.findViewById(activity.getResources().getIdentifier("gold_value" + (i + 1), "id", activity.getPackageName()));
            FrameLayout.LayoutParams t = (FrameLayout.LayoutParams) goldValueTexts[i].getLayoutParams();
            t.bottomMargin = scale(30);
            goldValueTexts[i].setTypeface(AppFonts.typeface);
            goldValueTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
            bottomIcons[i] = videoBonusDialog.findViewById(activity.getResources().getIdentifier("complete_img" + (i + 1), "id", activity.getPackageName()));
            goldImages[i].setBackgroundResource(activity.getResources().getIdentifier("video_reward_" + ((StoreData.Card) cards.get(i)).getName(), "drawable", activity.getPackageName()));
            goldValueTexts[i].setText((((StoreData.Card) cards.get(i)).getGold() == 0 ? "" : PrefrenceManager.formatCompact(((StoreData.Card) cards.get(i)).getGold())) + " " + ((StoreData.Card) cards.get(i)).getName());
            bottomIcons[i].setVisibility(i < rewardCount ? View.VISIBLE : View.GONE);
        }
        progressBar = (SeekBar) videoBonusDialog.findViewById(R.id.seekBar);
        relativeLayoutParam = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        relativeLayoutParam.width = scaler.scaleIntByHeight(827);
        relativeLayoutParam.height = scale(20);
        relativeLayoutParam.topMargin = scale(30);
        progressBar.setOnTouchListener((view, event) -> blockTouchEvent(view, event));
        buttonLayout = videoBonusDialog.findViewById(R.id.btn_lin);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
        params.width = scaler.scaleIntByHeight(156);
        params.height = scale(66);
        params.topMargin = scale(20);
        params.leftMargin = scaler.scaleIntByHeight(rewardCount == 0 ? -820 : rewardCount == 1 ? -380 : rewardCount == 3 ? 400 : rewardCount == 4 ? 840 : 0);
        ImageView clk = videoBonusDialog.findViewById(R.id.ic_video);
        params = (LinearLayout.LayoutParams) clk.getLayoutParams();
        params.width = scaler.scaleIntByHeight(61);
        params.height = scale(60);
        params.leftMargin = scaler.scaleIntByHeight(-15);
        TextView t = videoBonusDialog.findViewById(R.id.VideoBonustxt);
        params = (LinearLayout.LayoutParams) t.getLayoutParams();
        params.bottomMargin = scale(3);
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));
        t.setTypeface(AppFonts.typeface);
        t.setText("Watch\nVideo");
        rewardLayout = videoBonusDialog.findViewById(R.id.fram_reward);
        bannerImage = (ImageView) videoBonusDialog.findViewById(R.id.reward_glow);
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) bannerImage.getLayoutParams();
        frameLayoutParams.height = scale(602);
        frameLayoutParams.width = frameLayoutParams.height;
        networkImage = (ImageView) videoBonusDialog.findViewById(R.id.reward_img);
        frameLayoutParams = (FrameLayout.LayoutParams) networkImage.getLayoutParams();
        frameLayoutParams.width = scaler.scaleIntByHeight(187);
        frameLayoutParams.height = scale(175);
        messageText = (TextView) videoBonusDialog.findViewById(R.id.stone_value_reward);
        frameLayoutParams = (FrameLayout.LayoutParams) messageText.getLayoutParams();
        frameLayoutParams.width = scaler.scaleIntByHeight(224);
        frameLayoutParams.height = scale(56);
        frameLayoutParams.topMargin = scale(80);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        messageText.setTypeface(AppFonts.typeface);
        claimButton = (TextView) videoBonusDialog.findViewById(R.id.claim_btn_reward);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) claimButton.getLayoutParams();
        params1.height = scale(90);
        claimButton.setPadding(0, 0, 0, scale(16));
        claimButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        claimButton.setTypeface(AppFonts.typeface);
        imageView.setOnClickListener(v -> onRewardCloseClick(v));
        buttonLayout.setOnClickListener(v -> onRewardVideoClick(v));
        rewardLayout.setOnClickListener(v -> onRewardShrinkClick(v));
        buttonLayout.setVisibility(Dashboard.isVideoAdOnly ? View.GONE : View.VISIBLE);
        progressBar.setProgress(getRewardPercent(rewardCount));
        if (active) {
            startShakeAnimation(clk);
        }
        if (playSound) {
            lastClickTime = SystemClock.elapsedRealtime();
            new Handler().postDelayed(() -> {
                startRewardGlow();
            }, 500);
        }
        videoBonusDialog.show();
    }

    private static void showReconnectingLoader() {


        if (connectionLoader == null || !connectionLoader.isShowing()) {
            connectionLoader = new LoadingDialog(screenActivity);
            connectionLoader.show();
            connectionLoader.setMessage(appContext.getString(R.string.reconnecting_msg));
        } else {
            if (!connectionLoader.getMessage().equals(appContext.getString(R.string.reconnecting_msg))) {
                connectionLoader.setMessage(appContext.getString(R.string.reconnecting_msg));
            }
        }


    }
    /**
     * Clicks on collect that come within this many milliseconds of the last accepted click are
     * dropped.
     */
    private static final long COLLECT_CLICK_TIMEOUT_MS = 1000L;
    public static Dialog alertDialog4;
    public static String lastEvent = "";

    /**
     * Sends an encrypted "req" event. When the socket is missing or disconnected, the payload is
     * neither emitted nor kept. Only UI messages are posted to the handlers.
     */
    public static void sendEvent(JSONObject spinPayload, String eventName) {

        DebugLog.log(">>SOCKET event sent " + spinPayload.toString());

        boolean isInternet = isInternetConnected(appContext);
        if (isInternet) {
            // Online but the socket is down. Events in ignoredEvents, or any event while
            // serverRestarted is set, raise no connection-lost UI.
            if (socket == null || !socket.connected()) {

                if (!ignoredEvents.contains(eventName) && !serverRestarted) {
                    DebugLog.log(">>SOCKET  isSRRGTI " + (!serverRestarted));
                    // A socket exists and connectionLostDialog is not up: post 1079. Otherwise show the
                    // connection-lost message and post 1054.
                    if (socket != null && (connectionLostDialog == null || !connectionLostDialog.isShowing())) {
                        if (GameHelper.gameHandler != null)
                            GameHelper.gameHandler.sendEmptyMessage(1079);
                    } else {
                        try {
                            onConnectionLost(appContext.getString(R.string.i_am_here));
                        } catch (Exception e) {
                            EventSender.reportExceptionAsync(appContext,  ">>SOCKET " , "sendData1", e);
                            // Fallback text, used when reading the string resource throws.
                            onConnectionLost("I am here");
                            DebugLog.log(">>SOCKET  Exception  " + e.getMessage());
                            e.printStackTrace();

                        }

                        if (GameHelper.gameHandler != null)
                            GameHelper.gameHandler.sendEmptyMessage(1054);
                    }
                }

                // serverRestarted suppresses only one disconnected send. It is cleared here
                // whether or not it was set.
                serverRestarted = false;
                // A visible pendingDialog is closed and 1053 is posted to Dashboard, ending this
                // call.
                if (pendingDialog != null && pendingDialog.isShowing()) {

                    dismissConnectionLoader();
                    if (Dashboard.uiHandler != null) {
                        Dashboard.uiHandler.sendEmptyMessage(1053);
                    }

                    return;

                } else {
                    DebugLog.log(">>SOCKET reconnect dialog null 1");
                }


            } else {

                // While isSplashShown is set and no dialog is shown, only the "SP" event is sent
                if (!GameHelper.isSplashShown || GameHelper.isDialogShown || eventName.equals("SP")) {

                    try {

                        // The payload goes out as an encrypted string, unlike sendPing, which
                        // emits its JSON as is.
                        socket.emit("req", encryptMessage(spinPayload.toString()));
                    } catch (Exception e) {
                        EventSender.reportExceptionAsync(appContext,  ">>SOCKET " , "sendData2", e);
                        e.printStackTrace();
                    }

                    DebugLog.log(">>SOCKET SOCKET IS CONNECTED ");

                } else {
                    DebugLog.log(">>SOCKET  sp ni event got nathi thai.");
                    if (GameHelper.gameHandler != null) {
                        GameHelper.gameHandler.sendEmptyMessage(1054);
                        GameHelper.gameHandler.sendEmptyMessage(1079);
                    }

                }
            }
        } else {

            // This uses contains, not equals. Offline, any event name that includes "SP" anywhere
            // does nothing at all.
            if (!eventName.contains("SP")) {
                if (!ignoredEvents.contains(eventName) && !serverRestarted) {
                    DebugLog.log(">>SOCKET  Socket disconnect che " + (socket == null) + " popup " + (connectionLostDialog != null && connectionLostDialog.isShowing()));
                    // Offline, a missing socket or a visible connectionLostDialog ends the call after the
                    // connection-lost message. Otherwise the flag is cleared and 1079 posted.
                    if (socket == null || (connectionLostDialog != null && connectionLostDialog.isShowing())) {
                        try {
                            onConnectionLost(appContext.getString(R.string.i_am_here));

                        } catch (Exception e) {
                            onConnectionLost("I am here");
                            DebugLog.log(">>SOCKET  Exception  " + e.getMessage());
                            e.printStackTrace();

                        }

                        if (GameHelper.gameHandler != null)
                            GameHelper.gameHandler.sendEmptyMessage(1054);
                        return;
                    }
                }

                serverRestarted = false;
                if (GameHelper.gameHandler != null)
                    GameHelper.gameHandler.sendEmptyMessage(1079);
            }
        }
    }

    // Formats a duration in milliseconds as hh:mm:ss
    public static String formatDuration(long millis) {
        // Example: 3,725,000 ms gives 3725 s, which formats as "01:02:05". Millis below 1000 give
        // "00:00:00".
        long totalSeconds = millis / 1000L;
        long seconds = totalSeconds % 60L;
        String minutes = padTwoDigits(totalSeconds / 60L % 60L);
        // Hours do not wrap, so 100 hours gives "100:00:00". Expects millis >= 0.
        return padTwoDigits(totalSeconds / 3600L) + ":" + minutes + ":" + padTwoDigits(seconds);
    }

    public static String padTwoDigits(long value) {
        // Only 0 to 9 get a leading zero. 10 and above are returned unchanged.
        if (value < 10L) {
            return "0" + value;
        }
        return "" + value;
    }

    public static void sendPing(JSONObject jsonObject) {

        if (socket == null) return;

        // Emitted even when the socket is not connected. Only a null socket stops it.
        socket.emit("PING", jsonObject);

    }

    public static boolean isInternetConnected(Context ctx) {

        try {
            ConnectivityManager connectivityMgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);


            // A null context or any other exception is reported and counted as offline.
            return connectivityMgr.getActiveNetworkInfo() != null
                    && connectivityMgr.getActiveNetworkInfo().isConnected();


        } catch (Exception e) {

            EventSender.reportExceptionAsync(ctx,  ">>SOCKET " , "isInternetConnected", e);
            e.printStackTrace();
            return false;
        }


    }

    public static void sendReconnectEvent() {
        DebugLog.log(">>SOCKET sendReconnectEvent called");
        DebugLog.log(">>SOCKET maintanance flag " + GameHelper.isFbAdLoaded);
        if (GameHelper.isFbAdLoaded) {
            return;
        }
        // Nothing is shown during maintenance. screenActivity must be set, and the loader is
        // shown on its UI thread.
        screenActivity.runOnUiThread(() -> showReconnectingLoader());
    }

    /**
     * Like sendEvent, but emits "reqack" with ackListener. The offline branch acts only while
     * connectionLostDialog is showing.
     */
    public static void sendEventWithAck(JSONObject reqPayload, String eventName) {

        DebugLog.log(">>SOCKET event sent ACQ " + reqPayload.toString());

        boolean isInternet = isInternetConnected(appContext);
        if (isInternet) {
            if (socket == null || !socket.connected()) {

                DebugLog.log(">>SOCKET Socket disconnect che "+serverRestarted);
                if (!ignoredEvents.contains(eventName) && !serverRestarted) {
                    DebugLog.log(">>SOCKET  mSocket " + (socket == null) + " no internet open " + (connectionLostDialog != null && connectionLostDialog.isShowing()));
                    if (socket != null && (connectionLostDialog == null || !connectionLostDialog.isShowing())) {
                        if (GameHelper.gameHandler != null)
                            GameHelper.gameHandler.sendEmptyMessage(1079);
                    } else {
                        try {

                            onConnectionLost(appContext.getString(R.string.i_am_here));
                        } catch (Exception e) {
                            EventSender.reportExceptionAsync(appContext,  ">>SOCKET " , "sendDataReqAcq", e);
                            onConnectionLost("I am here");
                            DebugLog.log(">>SOCKET  Exception  " + e.getMessage());
                            e.printStackTrace();

                        }

                        if (GameHelper.gameHandler != null)
                            GameHelper.gameHandler.sendEmptyMessage(1054);
                    }

                }

                serverRestarted = false;
                if (pendingDialog != null && pendingDialog.isShowing()) {

                    dismissConnectionLoader();
                    if (Dashboard.uiHandler != null) {
                        Dashboard.uiHandler.sendEmptyMessage(1053);
                    }

                    return;

                } else {
                    DebugLog.log(">>SOCKET reconnect dialog null 2");
                }


            } else {

                // While isSplashShown is set and no dialog is shown, only the "SP" event is sent
                if (!GameHelper.isSplashShown || GameHelper.isDialogShown || eventName.equals("SP")) {

                    try {

                        socket.emit("reqack", encryptMessage(reqPayload.toString()), ackListener);
                        DebugLog.log(">>SOCKET reqack ->"+reqPayload.toString());
                    } catch (Exception e) {
                        EventSender.reportExceptionAsync(appContext,  ">>SOCKET " , "sendDataReqAcq2", e);
                        e.printStackTrace();
                    }

                } else {
                    DebugLog.log(">>SOCKET  sp ni event got nathi thai.");
                    if (GameHelper.gameHandler != null) {
                        GameHelper.gameHandler.sendEmptyMessage(1054);
                        GameHelper.gameHandler.sendEmptyMessage(1079);
                    }

                }
            }
        } else {

            if (!eventName.contains("SP")) {

                // Offline with connectionLostDialog hidden, a non-"SP" event does nothing at all.
                if (connectionLostDialog != null && connectionLostDialog.isShowing()) {
                    if (!ignoredEvents.contains(eventName) && !serverRestarted) {
                        DebugLog.log(">>SOCKET  Socket disconnect che " + (socket == null) + " popup " + (connectionLostDialog != null && connectionLostDialog.isShowing()));

                        // connectionLostDialog is showing here, so this test always holds. A non-ignored
                        // event, while serverRestarted is false, always reports connection lost
                        // and returns.
                        if (socket == null || (connectionLostDialog != null && connectionLostDialog.isShowing())) {
                            try {
                                onConnectionLost(appContext.getString(R.string.i_am_here));

                            } catch (Exception e) {
                                onConnectionLost("I am here");
                                DebugLog.log(">>SOCKET  Exception  " + e.getMessage());
                                e.printStackTrace();

                            }

                            if (GameHelper.gameHandler != null)
                                GameHelper.gameHandler.sendEmptyMessage(1054);
                            return;
                        }
                    }

                    serverRestarted = false;
                    if (GameHelper.gameHandler != null)
                        GameHelper.gameHandler.sendEmptyMessage(1079);
                }
            }
        }


    }

    /**
     * Zooms zoomedView from the source view's on-screen rect to its own layout rect. boxID is
     * 1-based: box 1 reads card.get(0).
     */
    public static void zoomRewardDialog(
            final View source, final View zoomedView,int boxID,ArrayList<StoreData.Card> card) {

        DebugLog.log(">>SOCKET zoomRewardDialge called");

        final Animation anim = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(3600);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());

        // The cancel must come before setVisibility(VISIBLE) below. Cancelling a running shrink
        // calls its onAnimationCancel, which sets the view to GONE.
        if (animator != null) {
            animator.cancel();
        }

        Rect bounds = new Rect();
        Point globalOffset = new Point();
        // The local bounds shadows the static field. BoosterDialog.bounds holds the start rect and
        // stays set for shrinkRewardDialog. The local holds the end rect. Both are made relative
        // to adFrameLayout's origin.
        source.getGlobalVisibleRect(BoosterDialog.bounds);
        Dashboard.adFrameLayout.getGlobalVisibleRect(bounds, globalOffset);
        BoosterDialog.bounds.offset(-globalOffset.x, -globalOffset.y);
        bounds.offset(-globalOffset.x, -globalOffset.y);

        float finalScale;
        // Widens or heightens the start rect to match the end rect's aspect ratio, so the scale
        // does not stretch. Example: start 100x100, end 400x200. The end ratio 2 exceeds 1, so
        // finalScale = 100/200 = 0.5. startWidth is 200 and delta is 50, so the start rect becomes
        // 200x100.
        if ((float) bounds.width() / bounds.height() >
                (float) BoosterDialog.bounds.width() / BoosterDialog.bounds.height()) {
            // Extend start bounds horizontally
            finalScale = (float) BoosterDialog.bounds.height() / bounds.height();
            float startWidth = finalScale * bounds.width();
            float deltaWidth = (startWidth - BoosterDialog.bounds.width()) / 2;
            BoosterDialog.bounds.left -= deltaWidth;
            BoosterDialog.bounds.right += deltaWidth;
        } else {
            // Extend start bounds vertically
            finalScale = (float) BoosterDialog.bounds.width() / bounds.width();
            float startHeight = finalScale * bounds.height();
            float deltaHeight = (startHeight - BoosterDialog.bounds.height()) / 2;
            BoosterDialog.bounds.top -= deltaHeight;
            BoosterDialog.bounds.bottom += deltaHeight;
        }



        source.setAlpha(1);
        zoomedView.bringToFront();
        zoomedView.setVisibility(View.VISIBLE);
        bannerImage.startAnimation(anim);
        // getIdentifier returns 0 when no "chest_reward_<type>" drawable exists.
        // setBackgroundResource(0) then clears the background.
        int drawableID = screenActivity.getResources().getIdentifier("chest_reward_"+(card.get(boxID-1).getName()),
               "drawable", screenActivity.getPackageName());
        networkImage.setBackgroundResource(drawableID);
        messageText.setText(PrefrenceManager.formatCompact(card.get(boxID-1).getGold())+"  "+(card.get(boxID-1).getName()));

        // Set the pivot point for SCALE_X and SCALE_Y transformations to the top-left corner of
        // the zoomed-in view (the default is the center of the view).
        zoomedView.setPivotX(0f);
        zoomedView.setPivotY(0f);

        // Construct and run the parallel animation of the four translation and scale properties
        // (X, Y, SCALE_X, and SCALE_Y).
        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(zoomedView, View.X, BoosterDialog.bounds.left,
                        bounds.left))
                .with(ObjectAnimator.ofFloat(zoomedView, View.Y, BoosterDialog.bounds.top,
                        bounds.top))
                .with(ObjectAnimator.ofFloat(zoomedView, View.SCALE_X, finalScale, 1f))
                .with(ObjectAnimator.ofFloat(zoomedView, View.SCALE_Y, finalScale, 1f));
        set.setDuration(1000);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // animation is not needed after it ends
                animator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // animation is not needed after it gets cancelled
                animator = null;
            }
        });
        set.start();
        animator = set;
         // Saves the start scale so shrinkRewardDialog can scale back to it.
         rewardProgress = finalScale;
    }

    private static void collectBooster(Context context, View v) {

        // elapsedRealtime is monotonic, so wall-clock changes do not affect the debounce.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < COLLECT_CLICK_TIMEOUT_MS) {
            return; // Ignore rapid clicks
        }

        // Stamped before any check, so a click that only shows an alert still starts the cooldown.
        lastClickTime = SystemClock.elapsedRealtime();

        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(context,  ">>SOCKET " , "Sound-ActiveBoosterDialog-Collect", e);
            e.printStackTrace();
        }

        // count > 0 means the card is held. A positive lefttime means a booster is already
        // running, and only one may run.
        if (activeCard.getCount() >0) {
            if(activeCard.getLefttime()>0){
                showAlert("Alert!!!", "Only one Booster is activate at one time. It is already activate.", "OK", "");
            }else {
                if (GameHelper.gameHandler != null)
                    GameHelper.gameHandler.sendEmptyMessage(1078);
                ///Collect Brend card
                EventSender.sendSaveCardEvent(activeCard.getName(),"Active_Booster_Screen");
            }



        } else {

            // If any single stone colour is short, the shortage dialog is shown with the full
            // required amounts.
            if ((activeCard.getRed() > PrefrenceManager.getRedstone()) ||
                    (activeCard.getGreen() > PrefrenceManager.getGreenStone()) ||
                    (activeCard.getBlue() > PrefrenceManager.getBlueStone())) {
                showStoneShortage(activeCard.getRed(), activeCard.getGreen(), activeCard.getBlue(),
                        "Buy the Stones to make Booster.");
            } else {

                if (GameHelper.gameHandler != null)
                    GameHelper.gameHandler.sendEmptyMessage(1078);

                ///Collect Normal card
                EventSender.sendCouponTableChange(activeCard.getRed(),activeCard.getGreen(),
                        activeCard.getBlue(),activeCard.getName(),"Active_Booster_Screen");

            }
        }
    }
    /**
     * Reverses zoomRewardDialog after a one-second delay. It uses BoosterDialog.bounds and
     * rewardProgress, so it needs a prior zoom.
     */
    public static void shrinkRewardDialog(final View zoomedView) {
        if (animator != null) {
            animator.cancel();
        }
        // Animate the four positioning and sizing properties in parallel, back to their
        // original values.
        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(1000);
        set
                .play(ObjectAnimator.ofFloat(zoomedView, View.X, bounds.left))
                .with(ObjectAnimator.ofFloat(zoomedView, View.Y, bounds.top))
                .with(ObjectAnimator.ofFloat(zoomedView, View.SCALE_X, rewardProgress))
                .with(ObjectAnimator.ofFloat(zoomedView, View.SCALE_Y, rewardProgress));
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden on both end and cancel, so an interrupted shrink still leaves the view
                // gone.
                zoomedView.setVisibility(View.GONE);
                animator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                zoomedView.setVisibility(View.GONE);
                animator = null;
            }
        });
        set.start();
        animator = set;
    }
    private static void dismissBoosterDialog(Context context, View v) {
        // The dialog is dismissed first, so a failing click sound cannot keep it open.
        boosterDialog.dismiss();
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(context,  ">>SOCKET " , "Sound-ActiveBoosterDialog-CClick", e);
            e.printStackTrace();
        }
    }

    /**
     * Builds, sizes and shows the booster dialog for activeCard. viewId picks both the
     * "active_booster_linear" + viewId block to reveal and the title text; cases 1 to 7 are
     * handled. shopId is read only when viewId is 6, and then it must not be null because equals
     * is called on it. Every call replaces the static boosterDialog and activity and refills
     * stoneTexts, so only the most recent dialog is reachable through these fields.
     */
    private static void showBoosterDialog(final Context context, Activity activity, final int viewId, String shopId) {
        // With no active card the method returns before any dialog is created. boosterDialog keeps
        // whatever dialog an earlier call left in it.
        if (activeCard==null){
            DebugLog.log(">>SOCKET Booster data null malya....");
            return;
        }
        boosterDialog = new Dialog(context, R.style.DailogTheme);
        boosterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        boosterDialog.setContentView(R.layout.booster_active_dialog);
        // Not cancelable, so back and outside touches leave it open. The close image and the claim
        // button are the only exits wired here.
        boosterDialog.setCancelable(false);
        Window window = boosterDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.PauseDialogAnimation;
        BoosterDialog.activity = activity;
        // All layout params below are changed before the dialog is shown, so the first layout pass
        // picks them up without a requestLayout call. Each cast must match the view's parent type
        // in booster_active_dialog. If a parent is changed in the XML, the cast throws
        // ClassCastException at runtime.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) boosterDialog.findViewById(R.id.background).getLayoutParams();
        layoutParams.width = scaler.scaleIntByHeight(728);
        layoutParams.height = scale(438);
        TextView view = (TextView) boosterDialog.findViewById(R.id.booster_active_title);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams2.topMargin = scale(10);
        // COMPLEX_UNIT_PX makes the scaled value a raw pixel size, so no sp or density factor is
        // applied on top of it.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40));
        view.setTypeface(AppFonts.typeface);
        ImageView closeButton = (ImageView) boosterDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        layoutParams3.width   = scale(78);
        layoutParams3.height= scale(78);
        layoutParams3.topMargin = scale(-20);
        layoutParams3.rightMargin = scaler.scaleIntByHeight(-20);
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(R.id.booster_info).getLayoutParams();
        layoutParams4.topMargin = scale(20);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.bg_booster_img).getLayoutParams();
        layoutParams5.width = scaler.scaleIntByHeight(90);
        layoutParams5.height= scale(100);
        ImageView boosterImage = (ImageView) boosterDialog.findViewById(R.id.booster_img);
        FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) boosterImage.getLayoutParams();
        layoutParams6.width = scaler.scaleIntByHeight(56);
        layoutParams6.height= scale(74);
        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.booster_data).getLayoutParams();
        layoutParams7.leftMargin = scaler.scaleIntByHeight(30);
        layoutParams7.topMargin = scale(10);
        TextView claimText = (TextView) boosterDialog.findViewById(R.id.claim);
        FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams)claimText.getLayoutParams();
        layoutParams8.width  = scaler.scaleIntByHeight(156);
        layoutParams8.height = scale(56);
        // One value is written to both the top and the bottom margin of the claim button.
        layoutParams8.topMargin = layoutParams8.bottomMargin = scale(10);
        // Bottom-only padding moves the claim label up inside the button.
        claimText.setPadding(0, 0, 0, scale(8));
        claimText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));
        claimText.setTypeface(AppFonts.typeface);
        RelativeLayout.LayoutParams layoutParams9 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(R.id.bg_booster_info).getLayoutParams();
        layoutParams9.width = scaler.scaleIntByHeight(680);
        layoutParams9.height = scale(170);
        layoutParams9.topMargin = scale(20);
        TextView boosterNameText = (TextView) boosterDialog.findViewById(R.id.booster_name_txt);
        boosterNameText.setPadding(0, scale(8), 0, 0);
        boosterNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        boosterNameText.setTypeface(AppFonts.typeface);
        TextView activeText = (TextView) boosterDialog.findViewById(R.id.active_txt);
        activeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
        activeText.setTypeface(AppFonts.typeface);
        // Hidden by default. It is shown only when activeCard has a positive count, further down.
        activeText.setVisibility(View.GONE);

        // The arrays sized 3 cover rows with three slots. The arrays sized 2 cover rows with only
        // two, and they are filled only while i < 2. holly_boosterInfoTxt2 and
        // minigame_boosterInfoTxt2 are sized 3 but also filled only for i < 2, so index 2 stays
        // null.
        ImageView[]stones=new ImageView[3];
        TextView[]boosterInfoTxt1=new TextView[3];
        TextView[]boosterInfoTxt2=new TextView[3];
        TextView[]holly_boosterInfoTxt1=new TextView[3];
        TextView[]holly_boosterInfoTxt2=new TextView[3];
        TextView[]levelup_boosterInfoTxt1=new TextView[2];
        TextView[]levelup_boosterInfoTxt2=new TextView[2];
        TextView[]lottoInfoTxt1=new TextView[3];
        TextView[]minigame_boosterInfoTxt1=new TextView[3];
        TextView[]minigame_boosterInfoTxt2=new TextView[3];
        TextView[]staractivation_boosterInfoTxt1=new TextView[2];
        TextView[]staractivation_boosterInfoTxt2=new TextView[2];
        ImageView[]starImage=new ImageView[2];
        TextView[]questgame_boosterInfoTxt1=new TextView[2];
        TextView[]questgame_boosterInfoTxt2=new TextView[2];
        // i runs 0 to 2 and index 1 to 3, matching the numeric suffixes of the layout ids. Ids are
        // looked up by name through getIdentifier, so a renamed or missing id fails at runtime
        // rather than at compile time.
        for(int i=0;i<3;i++){
            int index=i+1;
            stones[i]=(ImageView) boosterDialog.findViewById(context.getResources().getIdentifier("stone"+(index),"id",context.getPackageName()));
            LinearLayout.LayoutParams layoutParamsStone = (LinearLayout.LayoutParams) stones[i].getLayoutParams();
            layoutParamsStone.width  = scale(30);
            layoutParamsStone.height = scale(30);
            // Only the first stone gets no left margin. The second and third are spaced 20 from
            // the one before.
            layoutParamsStone.leftMargin = scaler.scaleIntByHeight(i!=0?20:0);
            // Stones and their counts start hidden. Only colors with a nonzero value on activeCard
            // are shown again below.
            stones[i].setVisibility(View.GONE);
            stoneTexts[i]  = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("stone_txt"+(index),"id",context.getPackageName()));
            LinearLayout.LayoutParams layoutParamsStoneTxt = (LinearLayout.LayoutParams) stoneTexts[i].getLayoutParams();
            layoutParamsStoneTxt.leftMargin = scaler.scaleIntByHeight(6);
            stoneTexts[i].setVisibility(View.GONE);

            stoneTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
            stoneTexts[i].setTypeface(AppFonts.typeface);
            LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
            layoutParams10.leftMargin = scaler.scaleIntByHeight(i!=0?30:0);
            LinearLayout.LayoutParams layoutParams30 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("booster_linear"+(index),"id",context.getPackageName())).getLayoutParams();
            layoutParams30.leftMargin = scaler.scaleIntByHeight(30);
            RelativeLayout.LayoutParams layoutParams11 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("info_lin_img"+(index),"id",context.getPackageName())).getLayoutParams();
            // Image size per slot. The last slot of most rows uses 56 by 74, the same size given
            // to booster_img above.
            switch (i){
                case 0:
                    layoutParams11.width   = scaler.scaleIntByHeight(57);
                    layoutParams11.height  = scale(36);
                    layoutParams11.bottomMargin=scale(20);
                    break;
                case 1:
                    layoutParams11.width   = scaler.scaleIntByHeight(46);
                    layoutParams11.height  = scale(36);
                    layoutParams11.bottomMargin=scale(20);
                    break;
                case 2:
                    layoutParams11.width   = scaler.scaleIntByHeight(56);
                    layoutParams11.height  = scale(74);
                    layoutParams11.bottomMargin=scale(10);
                    break;
            }
            boosterInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("info_lin_txt"+(index),"id",context.getPackageName()));
            RelativeLayout.LayoutParams layoutParams12 = (RelativeLayout.LayoutParams)boosterInfoTxt1[i].getLayoutParams();
            layoutParams12.bottomMargin= scale(8);
            boosterInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
            boosterInfoTxt1[i].setTypeface(AppFonts.typeface);

            boosterInfoTxt2[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("booster_txt"+(index),"id",context.getPackageName()));
            RelativeLayout.LayoutParams layoutParams13 = (RelativeLayout.LayoutParams)boosterInfoTxt2[i].getLayoutParams();
            layoutParams13.bottomMargin= scale(8);
            // Only the third booster text in this row gets the larger size of 30; the other two
            // use 20.
            boosterInfoTxt2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(i == 2 ? 30 : 20));
            boosterInfoTxt2[i].setTypeface(AppFonts.typeface);

            LinearLayout.LayoutParams layoutParams14 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("holly_booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
            layoutParams14.leftMargin = scaler.scaleIntByHeight(i!=0?25:0);
            RelativeLayout.LayoutParams layoutParams15 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("holly_info_lin_img"+(index),"id",context.getPackageName())).getLayoutParams();
            switch (i){
                case 0:
                    layoutParams15.width   = scaler.scaleIntByHeight(68);
                    layoutParams15.height  = scale(63);
                    layoutParams15.bottomMargin=scale(10);
                    break;
                case 1:
                    layoutParams15.width   = scaler.scaleIntByHeight(80);
                    layoutParams15.height  = scale(63);
                    layoutParams15.bottomMargin=scale(10);
                    break;
                case 2:
                    layoutParams15.width   = scaler.scaleIntByHeight(56);
                    layoutParams15.height  = scale(74);
                    layoutParams15.bottomMargin=scale(10);
                    break;
            }
            holly_boosterInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("holly_info_lin_txt"+(index),"id",context.getPackageName()));
            RelativeLayout.LayoutParams layoutParams16 = (RelativeLayout.LayoutParams)holly_boosterInfoTxt1[i].getLayoutParams();
            layoutParams16.bottomMargin= scale(8);
            holly_boosterInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
            holly_boosterInfoTxt1[i].setTypeface(AppFonts.typeface);

            // The holly row has booster text ids only for slots 1 and 2, so this block is skipped
            // on the third pass.
            if (i<2){
                LinearLayout.LayoutParams layoutParams17 = (LinearLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("holly_booster_linear" + (index), "id", context.getPackageName())).getLayoutParams();
                layoutParams17.leftMargin = scaler.scaleIntByHeight(25);
                holly_boosterInfoTxt2[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("holly_booster_txt" + (index), "id", context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams18 = (RelativeLayout.LayoutParams) holly_boosterInfoTxt2[i].getLayoutParams();
                // The first entry gets a top margin of 30 and no bottom margin. The second gets no
                // top margin and a bottom margin of 8.
                layoutParams18.topMargin = scale(i == 0 ? 30 : 0);
                layoutParams18.bottomMargin = scale(i == 0 ? 0 : 8);
                holly_boosterInfoTxt2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(i == 1 ? 30 : 20));
                holly_boosterInfoTxt2[i].setTypeface(AppFonts.typeface);
            }

            // The level-up and quest rows have only two slots, so their ids exist only for
            // suffixes 1 and 2.
            if (i<2){
                LinearLayout.LayoutParams layoutParams17 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("levelup_booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
                layoutParams17.leftMargin = scaler.scaleIntByHeight(i!=0?30:0);
                LinearLayout.LayoutParams layoutParams31 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("levelup_booster_linear"+(index),"id",context.getPackageName())).getLayoutParams();
                layoutParams31.leftMargin = scaler.scaleIntByHeight(30);
                RelativeLayout.LayoutParams layoutParams18 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("levelup_info_lin_img"+(index),"id",context.getPackageName())).getLayoutParams();
                switch (i){
                    case 0:
                        layoutParams18.width   = scaler.scaleIntByHeight(115);
                        layoutParams18.height  = scale(64);
                        layoutParams18.bottomMargin=scale(10);
                        break;
                    case 1:
                        layoutParams18.width   = scaler.scaleIntByHeight(56);
                        layoutParams18.height  = scale(74);
                        layoutParams18.bottomMargin=scale(10);
                        break;
                }
                levelup_boosterInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("levelup_info_lin_txt"+(index),"id",context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams19 = (RelativeLayout.LayoutParams)levelup_boosterInfoTxt1[i].getLayoutParams();
                layoutParams19.bottomMargin= scale(8);
                levelup_boosterInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));
                levelup_boosterInfoTxt1[i].setTypeface(AppFonts.typeface);

                levelup_boosterInfoTxt2[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("levelup_booster_txt"+(index),"id",context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams20 = (RelativeLayout.LayoutParams)levelup_boosterInfoTxt2[i].getLayoutParams();
                layoutParams20.bottomMargin= scale(8);
                levelup_boosterInfoTxt2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(i == 2 ? 30 : 18));
                levelup_boosterInfoTxt2[i].setTypeface(AppFonts.typeface);

                LinearLayout.LayoutParams layoutParams24 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("quest_booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
                layoutParams24.leftMargin = scaler.scaleIntByHeight(i!=0?30:0);
                LinearLayout.LayoutParams layoutParams35 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("quest_booster_linear"+(index),"id",context.getPackageName())).getLayoutParams();
                layoutParams35.leftMargin = scaler.scaleIntByHeight(30);
                RelativeLayout.LayoutParams layoutParams25 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("quest_info_lin_img"+(index),"id",context.getPackageName())).getLayoutParams();
                switch (i){
                    case 0:
                        layoutParams25.width   = scaler.scaleIntByHeight(258);
                        layoutParams25.height  = scale(52);
                        layoutParams25.bottomMargin=scale(10);
                        break;
                    case 1:
                        layoutParams25.width   = scaler.scaleIntByHeight(56);
                        layoutParams25.height  = scale(74);
                        layoutParams25.bottomMargin=scale(10);
                        break;
                }
                questgame_boosterInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("quest_info_lin_txt"+(index),"id",context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams26 = (RelativeLayout.LayoutParams)questgame_boosterInfoTxt1[i].getLayoutParams();
                layoutParams26.bottomMargin= scale(8);
                questgame_boosterInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(17));
                questgame_boosterInfoTxt1[i].setTypeface(AppFonts.typeface);

                questgame_boosterInfoTxt2[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("quest_booster_txt"+(index),"id",context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams27 = (RelativeLayout.LayoutParams)questgame_boosterInfoTxt2[i].getLayoutParams();
                layoutParams27.bottomMargin= scale(8);
                questgame_boosterInfoTxt2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(17));
                questgame_boosterInfoTxt2[i].setTypeface(AppFonts.typeface);
            }
            LinearLayout.LayoutParams layoutParams21 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("lotto_booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
            layoutParams21.leftMargin = scaler.scaleIntByHeight(i!=0?25:0);
            RelativeLayout.LayoutParams layoutParams22 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("lotto_info_lin_img"+(index),"id",context.getPackageName())).getLayoutParams();
            switch (i){
                case 0:
                    layoutParams22.width   = scaler.scaleIntByHeight(65);
                    layoutParams22.height  = scale(68);
                    layoutParams22.bottomMargin=scale(10);
                    break;
                case 1:
                    layoutParams22.width   = scaler.scaleIntByHeight(62);
                    layoutParams22.height  = scale(66);
                    layoutParams22.bottomMargin=scale(10);
                    break;
                case 2:
                    layoutParams22.width   = scaler.scaleIntByHeight(232);
                    layoutParams22.height  = scale(60);
                    layoutParams22.bottomMargin=scale(10);
                    break;
            }
            lottoInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("lotto_info_lin_txt"+(index),"id",context.getPackageName()));
            RelativeLayout.LayoutParams layoutParams23 = (RelativeLayout.LayoutParams)lottoInfoTxt1[i].getLayoutParams();
            layoutParams23.bottomMargin= scale(8);
            lottoInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
            lottoInfoTxt1[i].setTypeface(AppFonts.typeface);

            LinearLayout.LayoutParams layoutParams28 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("mini_booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
            layoutParams28.leftMargin = scaler.scaleIntByHeight(i!=0?25:0);
            RelativeLayout.LayoutParams layoutParams29 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("mini_info_lin_img"+(index),"id",context.getPackageName())).getLayoutParams();
            switch (i){
                case 0:
                    layoutParams29.width   = scaler.scaleIntByHeight(82);
                    layoutParams29.height  = scale(61);
                    layoutParams29.bottomMargin=scale(10);
                    break;
                case 1:
                    layoutParams29.width   = scaler.scaleIntByHeight(55);
                    layoutParams29.height  = scale(65);
                    layoutParams29.bottomMargin=scale(10);
                    break;
                case 2:
                    layoutParams29.width   = scaler.scaleIntByHeight(56);
                    layoutParams29.height  = scale(74);
                    layoutParams29.bottomMargin=scale(10);
                    break;
            }
            minigame_boosterInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("mini_info_lin_txt"+(index),"id",context.getPackageName()));
            RelativeLayout.LayoutParams layoutParams32 = (RelativeLayout.LayoutParams)minigame_boosterInfoTxt1[i].getLayoutParams();
            layoutParams32.bottomMargin= scale(8);
            minigame_boosterInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
            minigame_boosterInfoTxt1[i].setTypeface(AppFonts.typeface);

            // The mini-game row, like the holly row, has booster text ids only for slots 1 and 2.
            if (i<2){
                LinearLayout.LayoutParams layoutParams33 = (LinearLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("mini_booster_linear" + (index), "id", context.getPackageName())).getLayoutParams();
                layoutParams33.leftMargin = scaler.scaleIntByHeight(25);
                minigame_boosterInfoTxt2[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("mini_booster_txt" + (index), "id", context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams34 = (RelativeLayout.LayoutParams) minigame_boosterInfoTxt2[i].getLayoutParams();
                layoutParams34.topMargin = scale(i == 0 ? 30 : 0);
                layoutParams34.bottomMargin = scale(i == 0 ? 0 : 8);
                minigame_boosterInfoTxt2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(i == 1 ? 30 : 20));
                minigame_boosterInfoTxt2[i].setTypeface(AppFonts.typeface);
            }

            // The star row has two slots.
            if (i<2){
                LinearLayout.LayoutParams layoutParams33 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("star_booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
                layoutParams33.leftMargin = scaler.scaleIntByHeight(i!=0?20:0);
                LinearLayout.LayoutParams layoutParams36 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("star_booster_linear"+(index),"id",context.getPackageName())).getLayoutParams();
                layoutParams36.leftMargin = scaler.scaleIntByHeight(25);
                // The star image is stored in starImage while its params are read. Case 6 below
                // replaces its background based on shopId.
                RelativeLayout.LayoutParams layoutParams34 = (RelativeLayout.LayoutParams) (starImage[i]=(ImageView) boosterDialog.findViewById(context.getResources().getIdentifier("star_info_lin_img"+(index),"id",context.getPackageName()))).getLayoutParams();
                switch (i){
                    case 0:
                        layoutParams34.width   = scale(81);
                        layoutParams34.height  = scale(80);
                        layoutParams34.bottomMargin=scale(10);
                        break;
                    case 1:
                        layoutParams34.width   = scaler.scaleIntByHeight(56);
                        layoutParams34.height  = scale(74);
                        layoutParams34.bottomMargin=scale(10);
                        break;
                }
                staractivation_boosterInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("star_info_lin_txt"+(index),"id",context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams35 = (RelativeLayout.LayoutParams)staractivation_boosterInfoTxt1[i].getLayoutParams();
                layoutParams35.bottomMargin= scale(8);
                staractivation_boosterInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
                staractivation_boosterInfoTxt1[i].setTypeface(AppFonts.typeface);

                staractivation_boosterInfoTxt2[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("star_booster_txt"+(index),"id",context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams37 = (RelativeLayout.LayoutParams)staractivation_boosterInfoTxt2[i].getLayoutParams();
                layoutParams37.topMargin= scale(i == 0 ? 30 : 0);
                layoutParams37.bottomMargin= scale(i == 0 ? 0 : 8);
                staractivation_boosterInfoTxt2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(i == 2 ? 30 : 20));
                staractivation_boosterInfoTxt2[i].setTypeface(AppFonts.typeface);
            }
        }
        // The total block for the first row (viewId 1). Each section after it repeats the same
        // pattern with its own id prefix and text sizes.
        LinearLayout.LayoutParams layoutParams36 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.total_linear).getLayoutParams();
        layoutParams36.leftMargin = scaler.scaleIntByHeight(30);
        TextView oldValueText = (TextView) boosterDialog.findViewById(R.id.old_value);
        RelativeLayout.LayoutParams layoutParams37 = (RelativeLayout.LayoutParams)oldValueText.getLayoutParams();
        layoutParams37.bottomMargin= scale(8);
        oldValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(25));
        oldValueText.setTypeface(AppFonts.typeface);
        View totalValue = boosterDialog.findViewById(R.id.total_value);
        RelativeLayout.LayoutParams layoutParams38 = (RelativeLayout.LayoutParams)totalValue.getLayoutParams();
        layoutParams38.bottomMargin= scale(8);
        View totalIcon = boosterDialog.findViewById(R.id.total_icon);
        LinearLayout.LayoutParams layoutParams39 = (LinearLayout.LayoutParams) totalIcon.getLayoutParams();
        layoutParams39.width  = scale(27);
        layoutParams39.height = scale(27);
        TextView totalText = (TextView) boosterDialog.findViewById(R.id.total_txt);
        LinearLayout.LayoutParams layoutParams40 = (LinearLayout.LayoutParams) totalText.getLayoutParams();
        layoutParams40.leftMargin = scaler.scaleIntByHeight(6);
        totalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        totalText.setTypeface(AppFonts.typeface);
//Hollywood
        LinearLayout.LayoutParams layoutParams41 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.holly_total_linear).getLayoutParams();
        layoutParams41.leftMargin = scaler.scaleIntByHeight(25);
        TextView hollyOldValueText = (TextView) boosterDialog.findViewById(R.id.holly_old_value);
        RelativeLayout.LayoutParams layoutParams42 = (RelativeLayout.LayoutParams)hollyOldValueText.getLayoutParams();
        layoutParams42.bottomMargin= scale(8);
        hollyOldValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(25));
        hollyOldValueText.setTypeface(AppFonts.typeface);
        View hollyTotalValue = boosterDialog.findViewById(R.id.holly_total_value);
        RelativeLayout.LayoutParams layoutParams43 = (RelativeLayout.LayoutParams)hollyTotalValue.getLayoutParams();
        layoutParams43.bottomMargin= scale(8);
        View hollyTotalIcon = boosterDialog.findViewById(R.id.holly_total_icon);
        LinearLayout.LayoutParams layoutParams44 = (LinearLayout.LayoutParams) hollyTotalIcon.getLayoutParams();
        layoutParams44.width  = scale(27);
        layoutParams44.height = scale(27);
        TextView hollyTotalText = (TextView) boosterDialog.findViewById(R.id.holly_total_txt);
        LinearLayout.LayoutParams layoutParams45 = (LinearLayout.LayoutParams) hollyTotalText.getLayoutParams();
        layoutParams45.leftMargin = scaler.scaleIntByHeight(6);
        hollyTotalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        hollyTotalText.setTypeface(AppFonts.typeface);
//LevelUp

        LinearLayout.LayoutParams layoutParams46 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.levelup_total_linear).getLayoutParams();
        layoutParams46.leftMargin = scaler.scaleIntByHeight(30);
        TextView levelupOldValueText = (TextView) boosterDialog.findViewById(R.id.levelup_old_value);
        RelativeLayout.LayoutParams layoutParams47 = (RelativeLayout.LayoutParams)levelupOldValueText.getLayoutParams();
        layoutParams47.bottomMargin= scale(8);
        levelupOldValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
        levelupOldValueText.setTypeface(AppFonts.typeface);
        View levelupTotalValue = boosterDialog.findViewById(R.id.levelup_total_value);
        RelativeLayout.LayoutParams layoutParams48 = (RelativeLayout.LayoutParams)levelupTotalValue.getLayoutParams();
        layoutParams48.bottomMargin= scale(8);
        View levelupTotalIcon = boosterDialog.findViewById(R.id.levelup_total_icon);
        LinearLayout.LayoutParams layoutParams49 = (LinearLayout.LayoutParams) levelupTotalIcon.getLayoutParams();
        layoutParams49.width  = scale(27);
        layoutParams49.height = scale(27);
        TextView levelupTotalText = (TextView) boosterDialog.findViewById(R.id.levelup_total_txt);
        LinearLayout.LayoutParams layoutParams50 = (LinearLayout.LayoutParams) levelupTotalText.getLayoutParams();
        layoutParams50.leftMargin = scaler.scaleIntByHeight(6);
        levelupTotalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        levelupTotalText.setTypeface(AppFonts.typeface);
//Lotto
        LinearLayout.LayoutParams layoutParams66 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.lotto_booster_linear1).getLayoutParams();
        layoutParams66.leftMargin = scaler.scaleIntByHeight(30);
        TextView lottoBoosterText = (TextView) boosterDialog.findViewById(R.id.lotto_booster_txt1);
        RelativeLayout.LayoutParams layoutParams55 = (RelativeLayout.LayoutParams) lottoBoosterText.getLayoutParams();
        layoutParams55.topMargin = scale(20);
        lottoBoosterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
        lottoBoosterText.setTypeface(AppFonts.typeface);
//Mini Game
        LinearLayout.LayoutParams layoutParams56 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.mini_total_linear).getLayoutParams();
        layoutParams56.leftMargin = scaler.scaleIntByHeight(25);
        TextView miniOldValueText = (TextView) boosterDialog.findViewById(R.id.mini_old_value);
        RelativeLayout.LayoutParams layoutParams58 = (RelativeLayout.LayoutParams)miniOldValueText.getLayoutParams();
        layoutParams58.bottomMargin= scale(8);
        miniOldValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(25));
        miniOldValueText.setTypeface(AppFonts.typeface);
        View miniTotalValue = boosterDialog.findViewById(R.id.mini_total_value);
        RelativeLayout.LayoutParams layoutParams59 = (RelativeLayout.LayoutParams)miniTotalValue.getLayoutParams();
        layoutParams59.bottomMargin= scale(8);
        View miniTotalIcon = boosterDialog.findViewById(R.id.mini_total_icon);
        LinearLayout.LayoutParams layoutParams60 = (LinearLayout.LayoutParams) miniTotalIcon.getLayoutParams();
        layoutParams60.width  = scale(27);
        layoutParams60.height = scale(27);
        TextView miniTotalText = (TextView) boosterDialog.findViewById(R.id.mini_total_txt);
        LinearLayout.LayoutParams layoutParams61 = (LinearLayout.LayoutParams) miniTotalText.getLayoutParams();
        layoutParams61.leftMargin = scaler.scaleIntByHeight(6);
        miniTotalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        miniTotalText.setTypeface(AppFonts.typeface);
//Star Game
        LinearLayout.LayoutParams layoutParams67 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.star_total_linear).getLayoutParams();
        layoutParams67.leftMargin = scaler.scaleIntByHeight(25);
        TextView starOldValueText = (TextView) boosterDialog.findViewById(R.id.star_old_value);
        RelativeLayout.LayoutParams layoutParams68 = (RelativeLayout.LayoutParams)starOldValueText.getLayoutParams();
        layoutParams68.bottomMargin= scale(8);
        starOldValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(25));
        starOldValueText.setTypeface(AppFonts.typeface);
        LinearLayout starTotalValue = (LinearLayout) boosterDialog.findViewById(R.id.star_total_value);
        RelativeLayout.LayoutParams layoutParams69 = (RelativeLayout.LayoutParams)starTotalValue.getLayoutParams();
        layoutParams69.bottomMargin= scale(8);
        View starTotalIcon = boosterDialog.findViewById(R.id.star_total_icon);
        LinearLayout.LayoutParams layoutParams70 = (LinearLayout.LayoutParams) starTotalIcon.getLayoutParams();
        layoutParams70.width  = scale(27);
        layoutParams70.height = scale(27);
        TextView starTotalText = (TextView) boosterDialog.findViewById(R.id.star_total_txt);
        LinearLayout.LayoutParams layoutParams71 = (LinearLayout.LayoutParams) starTotalText.getLayoutParams();
        layoutParams71.leftMargin = scaler.scaleIntByHeight(6);
        starTotalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        starTotalText.setTypeface(AppFonts.typeface);
        // Free-games label for the star section. Case 6 shows it in place of the old and total
        // values when shopId is "starplaying_coupon".
        TextView starFreeGamesText = (TextView) boosterDialog.findViewById(R.id.star_free_games);
        RelativeLayout.LayoutParams layoutParams72 = (RelativeLayout.LayoutParams)starFreeGamesText.getLayoutParams();
        layoutParams72.bottomMargin= scale(8);
        starFreeGamesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        starFreeGamesText.setTypeface(AppFonts.typeface);
//Quest Game
        LinearLayout.LayoutParams layoutParams62 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.quest_total_linear).getLayoutParams();
        layoutParams62.leftMargin = scaler.scaleIntByHeight(30);
        TextView questOldValueText = (TextView) boosterDialog.findViewById(R.id.quest_old_value);
        RelativeLayout.LayoutParams layoutParams63 = (RelativeLayout.LayoutParams)questOldValueText.getLayoutParams();
        layoutParams63.bottomMargin= scale(8);
        questOldValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
        questOldValueText.setTypeface(AppFonts.typeface);
        View questTotalValue = boosterDialog.findViewById(R.id.quest_total_value);
        RelativeLayout.LayoutParams layoutParams64 = (RelativeLayout.LayoutParams)questTotalValue.getLayoutParams();
        layoutParams64.bottomMargin= scale(8);
        View questTotalIcon = boosterDialog.findViewById(R.id.quest_total_icon);
        LinearLayout.LayoutParams layoutParams65 = (LinearLayout.LayoutParams) questTotalIcon.getLayoutParams();
        layoutParams65.width  = scale(27);
        layoutParams65.height = scale(27);
        TextView questTotalText = (TextView) boosterDialog.findViewById(R.id.quest_total_txt);
        LinearLayout.LayoutParams layoutParams66a = (LinearLayout.LayoutParams) questTotalText.getLayoutParams();
        layoutParams66a.leftMargin = scaler.scaleIntByHeight(6);
        questTotalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        questTotalText.setTypeface(AppFonts.typeface);

        // The close image is the only control wired to dismissBoosterDialog.
        closeButton.setOnClickListener((v) -> dismissBoosterDialog(context, v));



        (boosterDialog.findViewById(context.getResources().getIdentifier("active_booster_linear"+viewId,"id",context.getPackageName()))).setVisibility(View.VISIBLE);
        // The drawable is resolved by name from activeCard.getName() + "_big". getIdentifier
        // returns 0 for an unknown name, and setBackgroundResource(0) clears the background rather
        // than throwing.
        boosterImage.setBackgroundResource(context.getResources().getIdentifier(activeCard.getName()+"_big","drawable",context.getPackageName()));
        // A color is shown only when the card's value for it is nonzero. The text turns "#FF0000"
        // only when the card value is strictly greater than the stored value from
        // PrefrenceManager. Example: card red 5 with stored 3 gives "#FF0000"; stored 5 or more
        // gives "#0cd510".
        if (activeCard.getRed()!=0){
            stoneTexts[0].setText(activeCard.getRed()+"");
            stones[0].setVisibility(View.VISIBLE);
            stoneTexts[0].setVisibility(View.VISIBLE);
            stoneTexts[0].setTextColor(activeCard.getRed()>PrefrenceManager.getRedstone()?Color.parseColor("#FF0000"):Color.parseColor("#0cd510"));
        }
        // Same rule for green, compared against PrefrenceManager.getGreenStone().
        if (activeCard.getGreen()!=0){
            stoneTexts[1].setText(activeCard.getGreen()+"");
            stones[1].setVisibility(View.VISIBLE);
            stoneTexts[1].setVisibility(View.VISIBLE);
            stoneTexts[1].setTextColor(activeCard.getGreen()>PrefrenceManager.getGreenStone()?Color.parseColor("#FF0000"):Color.parseColor("#0cd510"));
        }
        // Same rule for blue, compared against PrefrenceManager.getBlueStone().
        if (activeCard.getBlue()!=0){
            stoneTexts[2].setText(activeCard.getBlue()+"");
            stones[2].setVisibility(View.VISIBLE);
            stoneTexts[2].setVisibility(View.VISIBLE);
            stoneTexts[2].setTextColor(activeCard.getBlue()>PrefrenceManager.getBlueStone()?Color.parseColor("#FF0000"):Color.parseColor("#0cd510"));
        }
        // A viewId outside 1 to 7 leaves booster_name_txt with its layout text.
        switch (viewId){
            case 1:
                boosterNameText.setText("Gems To Gold Convert Booster Benifits");
                break;
            case 2:boosterNameText.setText("Hollywood Table Booster Benefits");
                break;
            case 3:boosterNameText.setText("Level Up Booster Benefits");
                break;
            case 4:boosterNameText.setText("Lotto Draw Ticket Booster Benefits");
                break;
            case 5:boosterNameText.setText("Mini Game Booster Benefits");
                break;
            case 6:boosterNameText.setText("Star Player Booster Benefits");
                // shopId "starplaying_coupon" switches the star section to its free-games wording.
                // Any other shopId gets the 1.5x gold wording.
                staractivation_boosterInfoTxt1[0].setText(shopId.equals("starplaying_coupon")?"Play Now":"Win Amount");
                staractivation_boosterInfoTxt1[1].setText(shopId.equals("starplaying_coupon")?"40 Game":"1.5x Gold");
                staractivation_boosterInfoTxt2[0].setText(shopId.equals("starplaying_coupon")?"Activate booster\nGet Free 40 Games":"Activate booster\nGet 1.5x Gold");
                // The free-games variant hides the total value and the old value and shows
                // star_free_games. The gold variant does the reverse.
                starTotalValue.setVisibility(shopId.equals("starplaying_coupon")?View.GONE:View.VISIBLE);
                starOldValueText.setVisibility(shopId.equals("starplaying_coupon")?View.GONE:View.VISIBLE);
                starFreeGamesText.setVisibility(shopId.equals("starplaying_coupon")?View.VISIBLE:View.GONE);
                // The second star image comes from shopId + "_big". As with the card image, an
                // unknown name clears the background.
                starImage[1].setBackgroundResource(context.getResources().getIdentifier(shopId+"_big","drawable",context.getPackageName()));
                break;
            case 7:boosterNameText.setText("Quest Game Booster Benefits");
                break;
        }
        // With a positive count, the stone row is hidden and the count message is shown in its
        // place. A count of 0 or less leaves the stone row as set above.
        if (activeCard.getCount()>0){
            boosterDialog.findViewById(R.id.stone_lin).setVisibility(View.GONE);
            activeText.setText("You Have "+activeCard.getCount()+" Boosters.");
            activeText.setVisibility(View.VISIBLE);
        }
        // The claim button hands off to collectBooster. This method does not dismiss the dialog on
        // claim.
        claimText.setOnClickListener((v)->{collectBooster(context,v);});

        // An IllegalStateException while showing is caught and printed, so the caller continues.
        // In that case boosterDialog still points at the dialog that was not shown.
        try {
            PrefrenceManager.showSafely(boosterDialog);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static Dialog reconnectDialog;
    public static TextView infoText;
    public static TextView[] textViews = new TextView[5];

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
        JSONObject profileUpdate = new JSONObject();
        try {
            // The opt-out is sent to the server and also stored locally. If building the update
            // fails, nothing is sent and the popup stays open.
            profileUpdate.put("_ch",1);
            EventSender.sendUpdateUserProfile(profileUpdate);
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
        JSONObject profileUpdate = new JSONObject();
        try {
            // Same opt-out as the public popup. If building the update fails, nothing is sent and
            // the popup stays open.
            profileUpdate.put("_ch",1);
            EventSender.sendUpdateUserProfile(profileUpdate);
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
                if (connectionLoader != null)
                    connectionLoader.dismiss();

                DebugLog.log(">>SOCKET Reconnecting loader show");
                connectionLoader = new LoadingDialog(screenActivity);
                connectionLoader.setMessage(appContext.getString(com.drarirel.mindi.R.string.reconnecting_msg));
                connectionLoader.show();
            }
            catch (Exception ex)
            {
                EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "ConnectToSocket 1",ex);
                ex.printStackTrace();
            }
        }
    }

    private static void onSocketConnected(String url, Object[] args) {
        DebugLog.log(">>SOCKET socket connected "+url+" "+args+" "+GameHelper.isSplashShown);
        connected = true;
        // A leftover alert is closed on reconnect, unless the ad-failure flag is set.
        if(okAlertDialog!= null && okAlertDialog.isShowing() && !GameHelper.isGoogleAdFailed) {
            PrefrenceManager.dismissSafely(BoosterDialog.okAlertDialog);
        }

        // The loader is closed and message 1054 is sent only when the splash screen is not
        // showing.
        if (!GameHelper.isSplashShown)
        {
            if (connectionLoader != null){
                connectionLoader.dismiss();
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


        screenActivity.finish();

        screenActivity.overridePendingTransition(com.drarirel.mindi.R.anim.transition_in, 0);
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e){
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound null",e);
            e.printStackTrace();
        }
    }

    public static void startRewardTimer(long  time){
        DebugLog.log(">>SOCKET  AllVideoNoteTimer called "+time);
        // The old timer is cancelled first so only one timer counts down rewardTimeLeft. With two
        // running, the value would fall 2000 ms per second.
        if (countDownTimer != null)
            countDownTimer.cancel();

        // The total length only limits how many ticks happen, and onFinish does nothing. If time
        // is shorter than rewardTimeLeft, the countdown stops before it reaches 0.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long milliSecondsUntilDone) {
                // The countdown runs on rewardTimeLeft, not on the timer's own remaining time. Each
                // tick takes off 1000 ms and stops at 0. For example, 5000 reaches 0 after five
                // ticks and stays there, and from then on every tick sets isVideoAdOnly again.
                rewardTimeLeft = rewardTimeLeft > 0? rewardTimeLeft-1000 :0;
                if (rewardTimeLeft == 0){
                    Dashboard.isVideoAdOnly  = true;
                }
                if(rewardBonusText != null)
                {
                    // The flags overload of Html.fromHtml needs API 24, so older devices use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        rewardBonusText.setText(Html.fromHtml(screenActivity.getString(com.drarirel.mindi.R.string.reward_video_bonus,formatDuration(rewardTimeLeft)), Html.FROM_HTML_MODE_COMPACT|Html.FROM_HTML_MODE_COMPACT));
                    else
                        rewardBonusText.setText(Html.fromHtml(screenActivity.getString(com.drarirel.mindi.R.string.reward_video_bonus,formatDuration(rewardTimeLeft))));
                }

            }

            public void onFinish() {
            }
        }.start();
    }
    private static void showAlertPopup(String btnText)
    {
        connectionLostDialog = new Dialog(screenActivity, com.drarirel.mindi.R.style.DailogTheme);
        //setting custom layout to dialog
        connectionLostDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connectionLostDialog.setContentView(com.drarirel.mindi.R.layout.alert_popup);
        connectionLostDialog.setCancelable(false);

        connectionLostDialog.getWindow().getAttributes().windowAnimations = com.drarirel.mindi.R.style.PauseDialogAnimation;

        // Remembers which activity owns this alert.
        alertActivity = screenActivity;

        View popupLayout = connectionLostDialog.findViewById(com.drarirel.mindi.R.id.background);
        FrameLayout.LayoutParams ParamPlayButton = (FrameLayout.LayoutParams) popupLayout.getLayoutParams();
        ParamPlayButton.width = scaler.scaleIntByHeight(711);
        ParamPlayButton.height = scale(394);

        TextView titleText = (TextView)connectionLostDialog.findViewById(com.drarirel.mindi.R.id.title);
        FrameLayout.LayoutParams titleTextPara =  (FrameLayout.LayoutParams) titleText.getLayoutParams();
        titleTextPara.topMargin = scale(16);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(42f));
        titleText.setTypeface(AppFonts.typeface);

        ImageView ok = (ImageView)connectionLostDialog.findViewById(com.drarirel.mindi.R.id.close);
        FrameLayout.LayoutParams paramOk = (FrameLayout.LayoutParams) ok.getLayoutParams();
        paramOk.width = scale(86);
        paramOk.height = scale(90);
        paramOk.topMargin = scale(-16);
        paramOk.rightMargin = scaler.scaleIntByHeight(-16);

        View centerButtonlayout = connectionLostDialog.findViewById(com.drarirel.mindi.R.id.center_linear);
        FrameLayout.LayoutParams ParamsCenterlayout = (FrameLayout.LayoutParams) centerButtonlayout.getLayoutParams();
        ParamsCenterlayout.topMargin = scale(70);
        ParamsCenterlayout.width = scaler.scaleIntByHeight(670);



        TextView txt = (TextView)connectionLostDialog.findViewById(com.drarirel.mindi.R.id.msg);
        LinearLayout.LayoutParams  paramText = (LinearLayout.LayoutParams) txt.getLayoutParams();
        paramText.height = scale(200);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28f));
        txt.setTypeface(AppFonts.typeface);

        TextView cancelButton = (TextView)connectionLostDialog.findViewById(com.drarirel.mindi.R.id.no);
        LinearLayout.LayoutParams ParamsCancelButton = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
        ParamsCancelButton.width = scaler.scaleIntByHeight(161);
        ParamsCancelButton.height = scale(72);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));
        cancelButton.setTypeface(AppFonts.typeface);
        cancelButton.setPadding(0,0,0,scale(6));

        TextView playButton = (TextView)connectionLostDialog.findViewById(com.drarirel.mindi.R.id.yes);
        LinearLayout.LayoutParams ParamPlayButton1 = (LinearLayout.LayoutParams) playButton.getLayoutParams();
        ParamPlayButton1.width = scaler.scaleIntByHeight(185);
        ParamPlayButton1.height = scale(72);
        playButton.setTypeface(AppFonts.typeface);
        playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28f));
        playButton.setText(btnText);
        playButton.setPadding(0,0,0,scale(6));
        ImageView icon = connectionLostDialog.findViewById(com.drarirel.mindi.R.id.icon_popup);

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
            knockParam.width = scaler.scaleIntByHeight( 267);
            knockParam.height = scale(218);

        }
        else if (btnText.equals(appContext.getString(com.drarirel.mindi.R.string.retry))) {

            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(com.drarirel.mindi.R.drawable.ic_network);
            RelativeLayout.LayoutParams knockParam = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            knockParam.width = scaler.scaleIntByHeight(  221);
            knockParam.height = scale(234);
        }

        // Whatever the label says, the button restarts the app.
        playButton.setOnClickListener(v -> onRestartClick(v));


        //show dialog
        connectionLostDialog.show();
    }

    // Lift, wiggle and drop the image, then repeat forever
    private static void startShakeAnimation(final ImageView image) {

        AnimationSet animation=new AnimationSet(true);
        // The lift is 10 units on a 720-unit reference height, using integer math. For example, a
        // height of 1080 gives -15 px, and 1440 gives -20 px.
        Animation animation0=new TranslateAnimation(0, 0, 0, GameHelper.baseScreenHeight*-10/720);
        animation0.setDuration(500);
        animation0.setInterpolator(new LinearInterpolator());
        animation0.setFillAfter(false);
        Animation animation1=new RotateAnimation(0,15,Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
        animation1.setDuration(200);
        animation1.setStartOffset(500);
        animation1.setRepeatMode(Animation.REVERSE);
        animation1.setInterpolator(new LinearInterpolator());
        animation1.setFillAfter(false);
        Animation animation2=new RotateAnimation(0,-15,Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
        animation2.setDuration(200);
        animation2.setStartOffset(700);
        animation2.setRepeatMode(Animation.REVERSE);
        animation2.setInterpolator(new LinearInterpolator());
        animation2.setFillAfter(false);
        Animation animation3=new TranslateAnimation(0, 0, GameHelper.baseScreenHeight*-10/720, 0);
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
        if ((GameHelper.dialogDismissed || ( GameHelper.isSessionOpen && GameHelper.sessionLimit < GameHelper.sessionCount)))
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

        GameHelper.handActive = true;
        GameHelper.showVideo();
        // Sound HIT after
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-Null-XP-BClick",e);
            e.printStackTrace();
        }
    }
    public static Dialog ackDialog = null;

    public static void showChallengePopup(String name, String avatar, long points,
                                          String titleText, String roomId,
                                          String token, String roomName, int variation, boolean isKingPass) {
        DebugLog.log(">>SOCKET challange popup "+PrefrenceManager.isChallenge()+" "+
                GameHelper.isTableJoined+" "+GameHelper.isPurchaseDone+" "+GameHelper.dialogDismissed +
                " "+ LoadingDialog.isLoaderVisible);

        // Shows nothing if a challenge popup is already up, if challenges are turned off in
        // preferences, or if a table join, purchase, dismissed dialog, visible loader or tutorial
        // is active. challengeDialog is one shared slot, so this check keeps a second popup from
        // replacing the first.
        if(((challengeDialog != null && challengeDialog.isShowing())) || !PrefrenceManager.isChallenge() ||
        GameHelper.isTableJoined || GameHelper.isPurchaseDone || GameHelper.dialogDismissed || LoadingDialog.isLoaderVisible || Dashboard.tutorialShowing){
            DebugLog.log(">>SOCKET  challenge return.");
            return;
        }


        // The dialog cannot be closed by back or outside touch. It closes only through its buttons
        // or the timer.
        challengeDialog = new Dialog(appContext, R.style.DailogTheme);
        challengeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        challengeDialog.setContentView(R.layout.challange_popup);
        challengeDialog.setCancelable(false);
        challengeDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        // The popup's activity is taken from screenActivity each time a popup is built.
        challengeActivity = screenActivity;

        // Background
        View backgroundView = challengeDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
        backgroundParams.width = scaler.scaleIntByHeight(871);
        backgroundParams.height = scale(530);

        // Title
        TextView titleTextView = challengeDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleTextView.getLayoutParams();
        titleParams.topMargin = scale(26);
        // COMPLEX_UNIT_PX uses the scaled value as raw pixels without further density scaling.
        // The same holds for every setTextSize call below.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(44));
        titleTextView.setTypeface(AppFonts.typeface);

        // Close button
        ImageView closeButton = challengeDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = scale(86);
        closeParams.height = scale(90);
        // The negative margins here and on the next line pull the close button 16 units past the
        // top-right corner of the dialog.
        closeParams.topMargin = scale(-16);
        closeParams.rightMargin = scaler.scaleIntByW(-16);

        // Center layout
        View centerLayout = challengeDialog.findViewById(R.id.center_main_linear);
        FrameLayout.LayoutParams centerParams = (FrameLayout.LayoutParams) centerLayout.getLayoutParams();
        centerParams.topMargin = scale(120);

        // Avatar background
        FrameLayout avatarBackground = challengeDialog.findViewById(R.id.user_back);
        LinearLayout.LayoutParams avatarBackgroundParams = (LinearLayout.LayoutParams) avatarBackground.getLayoutParams();
        // The king pass frame is 150 wide instead of 130 while the height stays 130. It goes with
        // the bg_user_kingpass background set below.
        avatarBackgroundParams.width = scale(isKingPass ? 150 : 130);
        avatarBackgroundParams.height = scale(130);

        // Avatar image
        CircleImageView avatarImage = challengeDialog.findViewById(R.id.user_img);
        FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams) avatarImage.getLayoutParams();
        // One assignment sets both sides, keeping the avatar square at 120.
        avatarParams.width = avatarParams.height = scale(120);
        avatarParams.bottomMargin = scale(4);

        // User shield (king marker)
        ImageView userShield = challengeDialog.findViewById(R.id.user_shield);
        FrameLayout.LayoutParams shieldParams = (FrameLayout.LayoutParams) userShield.getLayoutParams();
        shieldParams.width = scale(28);
        shieldParams.height = scale(30);
        shieldParams.bottomMargin = scale(-5);

        // Username text
        View userInfoLayout = challengeDialog.findViewById(R.id.text_linear);
        LinearLayout.LayoutParams userInfoParams = (LinearLayout.LayoutParams) userInfoLayout.getLayoutParams();
        userInfoParams.leftMargin = scaler.scaleIntByHeight(20);

        TextView userNameTextView = challengeDialog.findViewById(R.id.user_name);
        userNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40));
        userNameTextView.setTypeface(AppFonts.typeface);

        // Invitation text
        TextView inviteText = challengeDialog.findViewById(R.id.invite_txt);
        LinearLayout.LayoutParams inviteParams = (LinearLayout.LayoutParams) inviteText.getLayoutParams();
        inviteParams.topMargin = scale(4);
        inviteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        inviteText.setTypeface(AppFonts.typeface);

        // Boot amount box
        View bootAmountBox = challengeDialog.findViewById(R.id.boot_linear);
        LinearLayout.LayoutParams bootAmountParams = (LinearLayout.LayoutParams) bootAmountBox.getLayoutParams();
        bootAmountParams.width = scaler.scaleIntByHeight(220);
        bootAmountParams.height = scale(92);

        TextView bootAmountLabel = challengeDialog.findViewById(R.id.boot_ammount_txt);
        bootAmountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        bootAmountLabel.setTypeface(AppFonts.typeface);

        TextView bootAmountText = challengeDialog.findViewById(R.id.boot_ammount);
        bootAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        bootAmountText.setTypeface(AppFonts.typeface);

        // Type box
        View typeBox = challengeDialog.findViewById(R.id.type_linear);
        LinearLayout.LayoutParams typeParams = (LinearLayout.LayoutParams) typeBox.getLayoutParams();
        typeParams.width = scaler.scaleIntByHeight(220);
        typeParams.height = scale(92);
        typeParams.leftMargin = scaler.scaleIntByHeight(20);

        TextView typeLabel = challengeDialog.findViewById(R.id.table_type_txt);
        typeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        typeLabel.setTypeface(AppFonts.typeface);

        TextView tableNameText = challengeDialog.findViewById(R.id.table_name);
        tableNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        tableNameText.setTypeface(AppFonts.typeface);

        // Row margins
        View row1 = challengeDialog.findViewById(R.id.row1);
        LinearLayout.LayoutParams row1Params = (LinearLayout.LayoutParams) row1.getLayoutParams();
        row1Params.bottomMargin = scaler.scaleIntByW(20);

        View row3 = challengeDialog.findViewById(R.id.row3);
        LinearLayout.LayoutParams row3Params = (LinearLayout.LayoutParams) row3.getLayoutParams();
        row3Params.topMargin = scaler.scaleIntByW(30);

        // Buttons (accept, reject, never)
        TextView acceptButton = challengeDialog.findViewById(R.id.btn_accept);
        TextView rejectButton = challengeDialog.findViewById(R.id.btn_reject);
        TextView neverButton = challengeDialog.findViewById(R.id.btn_never);

        LinearLayout.LayoutParams acceptParams = (LinearLayout.LayoutParams) acceptButton.getLayoutParams();
        acceptParams.width = scaler.scaleIntByHeight(193);
        acceptParams.height = scale(77);
        acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        acceptButton.setTypeface(AppFonts.typeface);
        // Bottom padding lifts the label 10 units within the button. The reject and never buttons
        // below use the same padding.
        acceptButton.setPadding(0, 0, 0, scale(10));

        LinearLayout.LayoutParams rejectParams = (LinearLayout.LayoutParams) rejectButton.getLayoutParams();
        rejectParams.width = scaler.scaleIntByHeight(193);
        rejectParams.height = scale(77);
        // The reject and never buttons are each spaced 10 units from the button to their left.
        rejectParams.leftMargin = scaler.scaleIntByHeight(10);
        rejectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        rejectButton.setTypeface(AppFonts.typeface);
        rejectButton.setPadding(0, 0, 0, scale(10));

        LinearLayout.LayoutParams neverParams = (LinearLayout.LayoutParams) neverButton.getLayoutParams();
        neverParams.width = scaler.scaleIntByHeight(193);
        neverParams.height = scale(77);
        neverParams.leftMargin = scaler.scaleIntByHeight(10);
        neverButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        neverButton.setTypeface(AppFonts.typeface);
        neverButton.setPadding(0, 0, 0, scale(10));

        // Populate views with data
        tableNameText.setText(roomName);
        // Points are shown in compact form rather than as the full number.
        bootAmountText.setText(PrefrenceManager.formatCompact(points));
        inviteText.setText(titleText);
        userNameTextView.setText(name);
        // The shield appears only for king pass players and takes no space otherwise.
        userShield.setVisibility(isKingPass ? View.VISIBLE:View.GONE);
        avatarBackground.setBackgroundResource(isKingPass ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);

        // Load avatar image
        Glide.with(appContext)
                .load(GameHelper.getImageUrl(avatar))
                .placeholder(isKingPass ? R.drawable.bg_user_kw : R.drawable.bg_user)
                .into(avatarImage);

        // Set click listeners
        acceptButton.setOnClickListener(v -> onSocketAccept(roomId, token, variation, v));
        rejectButton.setOnClickListener(v -> onSocketDismiss(token, roomId, v));
        neverButton.setOnClickListener(v -> onChallengeNever(v));
        closeButton.setOnClickListener(v -> onChallengeClose(v));

        // Show the dialog
        challengeDialog.show();
        // The popup closes itself after 5 seconds if the user does not respond.
        startDismissTimer(5);

        try {
            // soundManager is static and may not be set yet. A failure is reported under its own
            // tag, and the popup, which is already shown, stays up.
            soundManager.playChallengeSound();
        }catch (Exception e){
            EventSender.reportExceptionAsync(appContext,">>SOCKET ","Sound-Null-Challenge",e);
            e.printStackTrace();
        }
    }

    public static void showPrivateChallengePopup(String name, String avatar, long points,
                                                 String titleText, String roomId,
                                                 String token, String roomName, int variation,
                                                 boolean isBestOffer,boolean isKingPass) {
        DebugLog.log(">>SOCKET challange popup " + !PrefrenceManager.isChallenge() +
                " " + GameHelper.isTableJoined + " " + GameHelper.isPurchaseDone + "  NoChallageWhileLoader "+LoadingDialog.isLoaderVisible+"  "+isBestOffer);
        // The private popup also gives way to okAlertDialog. Unlike the public popup, it does not
        // check GameHelper.dialogDismissed.
        if (okAlertDialog != null && okAlertDialog.isShowing()) return;
        if (((challengeDialog != null && challengeDialog.isShowing())) || !PrefrenceManager.isChallenge() ||
                GameHelper.isTableJoined || GameHelper.isPurchaseDone || LoadingDialog.isLoaderVisible || Dashboard.tutorialShowing) {
            DebugLog.log(">>SOCKET  Return Challange private ");
            return;
        }


        // This overwrites the shared slot that the guard above and the dismiss timer both read.
        challengeDialog = new Dialog(appContext, R.style.DailogTheme);
        challengeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        challengeDialog.setContentView(R.layout.challange_popup_private);
        challengeDialog.setCancelable(false);
        challengeDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        challengeActivity = screenActivity;

        // Background
        View backgroundView = challengeDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
        backgroundParams.width = scaler.scaleIntByHeight(871);
        backgroundParams.height = scale(530);

        // Title
        TextView titleTextView = challengeDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleTextView.getLayoutParams();
        titleParams.topMargin = scale(26);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(44));
        titleTextView.setTypeface(AppFonts.typeface);

        // Close button
        ImageView closeButton = challengeDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = scale(86);
        closeParams.height = scale(90);
        closeParams.topMargin = scale(-16);
        closeParams.rightMargin = scaler.scaleIntByW(-16);

        // Center layout
        View centerLayout = challengeDialog.findViewById(R.id.center_main_linear);
        FrameLayout.LayoutParams centerParams = (FrameLayout.LayoutParams) centerLayout.getLayoutParams();
        centerParams.width = scale(780);
        centerParams.height = scale(380);
        centerParams.topMargin = scaler.scaleIntByW(60);

        // Avatar
        CircleImageView avatarImage = challengeDialog.findViewById(R.id.user_img);
        FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams) avatarImage.getLayoutParams();
        avatarParams.width = scale(120);
        avatarParams.height = scale(120);
        FrameLayout userIconFrame = challengeDialog.findViewById(R.id.user_back);
        LinearLayout.LayoutParams userFrameParams = (LinearLayout.LayoutParams) userIconFrame.getLayoutParams();
        userFrameParams.width = scale(isKingPass ? 150 : 130);
        userFrameParams.height = scale(130);

        // User shield (king)
        ImageView userShield = challengeDialog.findViewById(R.id.user_shield);
        FrameLayout.LayoutParams shieldParams = (FrameLayout.LayoutParams) userShield.getLayoutParams();
        shieldParams.width = scale(28);
        shieldParams.height = scale(30);
        shieldParams.bottomMargin = scale(-5);

        // Text linear layout
        View textLinear = challengeDialog.findViewById(R.id.text_linear);
        LinearLayout.LayoutParams textLinearParams = (LinearLayout.LayoutParams) textLinear.getLayoutParams();
        textLinearParams.leftMargin = scaler.scaleIntByHeight(20);

        // User name
        TextView userName = challengeDialog.findViewById(R.id.user_name);
        userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36));
        userName.setTypeface(AppFonts.typeface);

        // Invitation text
        TextView inviteText = challengeDialog.findViewById(R.id.invite_txt);
        LinearLayout.LayoutParams inviteParams = (LinearLayout.LayoutParams) inviteText.getLayoutParams();
        inviteParams.topMargin = scaler.scaleIntByW(10);
        inviteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        inviteText.setTypeface(AppFonts.typeface);

        // Row2
        View row2 = challengeDialog.findViewById(R.id.row2);
        RelativeLayout.LayoutParams row2Params = (RelativeLayout.LayoutParams) row2.getLayoutParams();
        row2Params.topMargin = scale(24);
        row2Params.leftMargin = row2Params.rightMargin = scaler.scaleIntByHeight(20);

        // Boxes "pack1" and "pack2", looked up by resource name
        for (int i = 0; i < 2; i++) {
            // The ids are looked up by name, so the private layout must define pack1 and pack2.
            // getIdentifier returns 0 for an unknown name, and the cast on the next line would
            // then fail on a null view.
            View linear = challengeDialog.findViewById(appContext.getResources().getIdentifier("pack" + (i + 1), "id", appContext.getPackageName()));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear.getLayoutParams();
            layoutParams.width = scale(220);
            layoutParams.height = scale(92);
            // The first box sits flush and the second is offset 30 units from it.
            layoutParams.leftMargin = scaler.scaleIntByHeight(i != 0 ? 30 : 0);
        }

        TextView bootAmountLabel = challengeDialog.findViewById(R.id.boot_ammount_txt);
        bootAmountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        bootAmountLabel.setTypeface(AppFonts.typeface);

        TextView bootAmountText = challengeDialog.findViewById(R.id.boot_ammount);
        bootAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        bootAmountText.setTypeface(AppFonts.typeface);

        TextView typeLabel = challengeDialog.findViewById(R.id.table_type_txt);
        typeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        typeLabel.setTypeface(AppFonts.typeface);

        TextView tableNameText = challengeDialog.findViewById(R.id.table_name);
        tableNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        tableNameText.setTypeface(AppFonts.typeface);
        tableNameText.setText(roomName);

        // Row3
        View row3 = challengeDialog.findViewById(R.id.row3);
        RelativeLayout.LayoutParams row3Params = (RelativeLayout.LayoutParams) row3.getLayoutParams();
        row3Params.bottomMargin = scale(30);

        // Buttons (accept, reject, never)
        TextView acceptButton = challengeDialog.findViewById(R.id.btn_accept);
        TextView rejectButton = challengeDialog.findViewById(R.id.btn_reject);
        TextView neverButton = challengeDialog.findViewById(R.id.btn_never);

        LinearLayout.LayoutParams acceptParams = (LinearLayout.LayoutParams) acceptButton.getLayoutParams();
        acceptParams.width = scaler.scaleIntByHeight(193);
        acceptParams.height = scale(77);
        acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        acceptButton.setTypeface(AppFonts.typeface);
        acceptButton.setPadding(0, 0, 0, scale(10));

        LinearLayout.LayoutParams rejectParams = (LinearLayout.LayoutParams) rejectButton.getLayoutParams();
        rejectParams.width = scaler.scaleIntByHeight(193);
        rejectParams.height = scale(77);
        rejectParams.leftMargin = scaler.scaleIntByHeight(10);
        rejectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        rejectButton.setTypeface(AppFonts.typeface);
        rejectButton.setPadding(0, 0, 0, scale(10));

        LinearLayout.LayoutParams neverParams = (LinearLayout.LayoutParams) neverButton.getLayoutParams();
        neverParams.width = scaler.scaleIntByHeight(193);
        neverParams.height = scale(77);
        neverParams.leftMargin = scaler.scaleIntByHeight(10);
        neverButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(32));
        neverButton.setTypeface(AppFonts.typeface);
        neverButton.setPadding(0, 0, 0, scale(10));

        // Set content
        bootAmountText.setText(PrefrenceManager.formatCompact(points));
        inviteText.setText(titleText);
        userName.setText(name);
        userShield.setVisibility(isKingPass ? View.VISIBLE:View.GONE);
        userIconFrame.setBackgroundResource(isKingPass ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);

        // Unlike the public popup, there is no placeholder, so the view stays empty until the
        // image loads.
        Glide.with(appContext).load(GameHelper.getImageUrl(avatar)).into(avatarImage);

        // Star player
        ImageView starPlayer = challengeDialog.findViewById(R.id.star_player);
        FrameLayout.LayoutParams starParams = (FrameLayout.LayoutParams) starPlayer.getLayoutParams();
        starParams.width = scaler.scaleIntByHeight(261);
        starParams.height = scale(63);
        starParams.topMargin = scale(80);
        // The star banner appears only for a best offer and takes no space otherwise.
        starPlayer.setVisibility(isBestOffer ? View.VISIBLE : View.GONE);

        // Click listeners
        acceptButton.setOnClickListener(v -> onPrivateAccept(roomId, token, variation, v));
        rejectButton.setOnClickListener(v -> onPrivateDismiss(token, roomId, v));
        neverButton.setOnClickListener(v -> onPrivateNever(v));
        closeButton.setOnClickListener(v -> onPrivateClose(v));

        // Show dialog
        challengeDialog.show();
        // The private popup shares the public popup's five-second auto-dismiss and its timer.
        startDismissTimer(5);

        try {
            // Same guard as the public popup, reported under the private tag.
            soundManager.playChallengeSound();
        }catch (Exception e){
            EventSender.reportExceptionAsync(appContext,">>SOCKET ","Sound-Null-Challenge-Private",e);
            e.printStackTrace();
        }
    }


    private static void onDeclineClicked(View view) {

        // This is a one-second debounce based on elapsedRealtime, which wall-clock changes do not
        // affect. lastClickTime is shared with onDismissClicked, so a click on either one blocks
        // the other for a second.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Message 1078 is sent only when a handler exists. The flag and showVideo below still run
        // when it is null.
        if (GameHelper.gameHandler != null)
            GameHelper.gameHandler.sendEmptyMessage(1078);

        GameHelper.handActive = true;
        GameHelper.showVideo();
    }

    /**
     * Only one countdown exists at a time. Starting a new one cancels the previous one, so a popup
     * that replaces an earlier one gets its own full duration.
     */
    private static void startDismissTimer(long durationInSeconds) {
        if(dismissTimer != null) dismissTimer.cancel();
        // The total and the interval are in milliseconds, so 5 seconds becomes 5000 ms with a tick
        // every 1000 ms. Ticks are ignored and only onFinish matters.
        dismissTimer = new CountDownTimer(durationInSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) { }

            public void onFinish() {
                // This runs five seconds after the latest popup is shown. It dismisses only if
                // that popup is still showing and the host activity is not finishing.
                // screenActivity must be set before then, because it is dereferenced here
                // without a null check.
                if (challengeDialog != null && challengeDialog.isShowing() &&  !screenActivity.isFinishing()) {
                    challengeDialog.dismiss();
                }
            }
        }.start();
    }


    private static void onDismissClicked(View view) {

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (GameHelper.gameHandler != null)
            GameHelper.gameHandler.sendEmptyMessage(1078);

        GameHelper.handActive = true;
        GameHelper.showVideo();
    }

    private static void saveUserName(String response) {
        try {
            // This expects a response shaped like {"data":{"name":...}}. Malformed JSON or a
            // missing key is caught, and the stored theme name is left unchanged.
            JSONObject user = new JSONObject(response).getJSONObject("data");
            String userName = user.getString("name");
            PrefrenceManager.setThemeName(userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This handler has no debounce, unlike the decline and dismiss handlers.
     */
    private static void onCancelPrivateClicked(View view) {
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This closes alertDialog, not challengeDialog. Clearing isTableJoined afterwards lifts
        // one of the conditions that blocks both challenge popups.
        PrefrenceManager.dismissSafely(alertDialog);
        GameHelper.isTableJoined = false;
    }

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
        TextView title = alertDialog.findViewById(R.id.title);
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
    public static Dialog extraDialog;

    public static void connectSocket(boolean ignoreNetworkCheck, final String url) {
        DebugLog.log(">>SOCKET ConnectToSocket called "+url);
        connectionLoader = new LoadingDialog(screenActivity);
        soundManager = SoundManager.getInstance(appContext);

        // UI changes are posted to the UI thread because connectSocket may be called from
        // elsewhere.
        screenActivity.runOnUiThread(() -> showReconnecting(ignoreNetworkCheck));

        try {
            socket = IO.socket(url);

            DebugLog.log(">>SOCKET <<<<<<<<IIIIIIIIIII:"+url);

            // The "res" listener is attached before connect(), so it is in place before that call
            // runs.
            socket.on("res", socketListener);
            socket.io().reconnection(true);
            socket.io().reconnectionAttempts(5);
            socket.io().reconnectionDelay(5000L);
            socket.io().reconnectionDelayMax(5000L);
            socket.connect();

            // Both lists are cleared before refilling, so repeated connects do not stack duplicate
            // codes.
            playingCodes.clear();
            playingCodes.addAll(Arrays.asList(messageCodes));

            ignoredEvents.clear();
            ignoredEvents.addAll(Arrays.asList(ignoreCodes));
        } catch (URISyntaxException e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "ConnectToSocket 2", e);
            e.printStackTrace();
        }

        socket.on("connect", args -> onSocketConnected(url, args));

        socket.on("connect_error", args -> onConnectError(args));

        socket.on("disconnect", args -> onSocketDisconnect(args));
    }

    private static void onEmojiDialogClick(View view) {
        // Dismiss comes first, so a failure in the click sound cannot keep the dialog open.
        emojiFeatureDialog.dismiss();
        try {
            soundManager.playButtonClickSound();
        } catch (Exception em) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "Sound-EmojiFeatureDialog-MainBgRel", em);
            em.printStackTrace();
        }
    }

    public static void onConnectionLost(String reason) {
        DebugLog.log(">>SOCKET  ConnectionLoss "+connected);
        // Any popup already showing is dismissed before the new one is posted. The method
        // continues either way.
        if (connectionLostDialog != null && connectionLostDialog.isShowing()) {
            DebugLog.log(">>SOCKET  ConnectionLoss return ");
            connectionLostDialog.dismiss();
        }
        // Only the first non-null handler in this order receives 1119; the others are not
        // notified.
        if (EventKnockOut.mainHandler != null) {
            EventKnockOut.mainHandler.sendEmptyMessage(1119);
        } else if (LeagueMaster.uiHandler != null) {
            LeagueMaster.uiHandler.sendEmptyMessage(1119);
        } else if (MindiFatherEvent.gameHandler != null) {
            MindiFatherEvent.gameHandler.sendEmptyMessage(1119);
        }
        try {
            screenActivity.runOnUiThread(() -> showAlertPopup(reason));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is dropped silently if the dashboard handler is null at send time.
     */
    private static void sendDashboardMessage(String data) {
        if (Dashboard.uiHandler != null) {
            Message msg = new Message();
            msg.what = 1036;
            msg.obj = data;
            Dashboard.uiHandler.sendMessage(msg);
        }
    }

    /**
     * coinDeficit counts delayed join retries. Below 2, each call schedules one more attempt. At
     * 2, the counter resets to 0, retry mode ends, and the server's "msg" is shown instead. Must
     * be called on a thread with a Looper because the Handler binds to the calling thread.
     */
    public static void startDeadlockTimer(final String json) {
        DebugLog.log(">>SOCKET  DeadLockRemoveTimer remove "+coinDeficit);
        if (coinDeficit != 2) {
            GameHelper.isDebugMode = true;
            // Retries the join request after a delay, at most twice
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonData = new JSONObject(json);
                        final JSONObject jsonObject = jsonData.getJSONObject("data");

                        DebugLog.log(">>SOCKET  deadlock no call lago."+GameHelper.isSplashShown+" count "+coinDeficit);
                        // Re-checked after the 2000 ms delay, because the splash state or the
                        // counter may have changed since scheduling. If either check fails, only
                        // message 1054 is sent and no join is retried.
                        if (!GameHelper.isSplashShown && coinDeficit != 2) {
                            // Incremented before the switch, so an "en" value matching no case
                            // still uses up a retry.
                            coinDeficit++;
                            switch (jsonData.getString("en")) {
                                case "JTOGR":
                                    EventSender.sendJoinTableOfGame(jsonObject.getString("tbid"), jsonObject.getString("type"), jsonObject.getInt("si"));
                                    break;
                                case "JTOF":
                                    EventSender.sendJoinTableOffer(jsonObject.getString("tbid"), jsonObject.getString("s"), jsonObject.getString("type"), jsonObject.getInt("si"),false);
                                    break;
                                case "HN":
                                    EventSender.sendJoinTableOffer(jsonObject.getString("tbid"), jsonObject.getString("s"), "noti", jsonObject.getInt("si"),false);
                                    break;
                                case "JTOFC":
                                    EventSender.sendJoinTableOfferCode(jsonObject.getString("code"));
                                    break;
                            }
                        } else {
                            if (GameHelper.gameHandler != null) {
                                GameHelper.gameHandler.sendEmptyMessage(1054);
                            }
                        }
                    } catch (JSONException e) {
                        EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "DeadLockRemoveTimer 1", e);
                        e.printStackTrace();
                    }

                }
            }, 2000L);
        } else {
            DebugLog.log(">>SOCKET  Dealock no call no lago else "+coinDeficit);
            // The counter is reset here, so the next call to startDeadlockTimer begins a new cycle
            // of up to two retries.
            GameHelper.isAdEnabled = true;
            coinDeficit = 0;
            GameHelper.isDebugMode = false;
            if (GameHelper.gameHandler != null) {
                GameHelper.gameHandler.sendEmptyMessage(1054);
            }
            try {
                JSONObject jsonData = new JSONObject(json);
                showAlert(appContext.getString(R.string.alert), jsonData.getString("msg"),
                        appContext.getString(R.string.btn_ok), "");

            } catch (JSONException e) {
                EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "DeadLockRemoveTimer 2", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * The message is dropped silently if Playing's animation handler is null.
     */
    private static void sendPlayingRefresh(String data) {
        if (Playing.animationHandler != null) {
            Message msg = new Message();
            msg.what = 1321;
            msg.obj = data;
            Playing.animationHandler.sendMessage(msg);
        }
    }

    public static void disconnectSocket() {
        DebugLog.log(">>SOCKET  DisconnectSocket called");
        // Flags and rejoinJson are cleared before teardown, so they are reset even if teardown
        // throws.
        GameHelper.isConnected = false;
        GameHelper.rejoinRequested = false;
        GameHelper.rejoinTableData = "";
        try {
            // Teardown runs for any non-null socket, connected or still retrying. socket is
            // nulled last, so an exception partway through leaves the old reference in place.
            if (socket != null) {
                socket.off("res", socketListener);
                socket.disconnect();
                new OkHttpClient().dispatcher().executorService().shutdown();
                socket.close();
                socket = null;
            }
            // Dashboard is told 1067 even when there was no socket to close.
            if (Dashboard.uiHandler != null) {
                Dashboard.uiHandler.sendEmptyMessage(1067);
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "DisconnectSocket", e);
            e.printStackTrace();
        }
    }

    private static void sendPlayingUpdate(String data) {
        if (Playing.animationHandler != null) {
            Message msg = new Message();
            msg.what = 1224;
            msg.obj = data;
            Playing.animationHandler.sendMessage(msg);
        }
    }

    /**
     * Returns without showing anything while alertDialog is visible, so repeated calls do not
     * stack dialogs.
     */
    public static void showAlertDialog(Activity activity, String message, long delay, boolean isLogout) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }

        activity.runOnUiThread(() -> showDialog(activity, message));
    }

    private static void forwardToPlaying(Message msg) {
        if (Playing.animationHandler != null) {
            Playing.animationHandler.sendMessage(msg);
        }
    }

    public static void showEmojiFeatureDialog(String fullCardJson, Activity activity, LoadingDialog mCallback) {
        // When the dialog is already open, the existing RecyclerView gets a fresh adapter instead
        // of a second dialog being created. This happens only if emojiSoundAdapter is non-null;
        // otherwise the call does nothing.
        if (emojiFeatureDialog != null && emojiFeatureDialog.isShowing()) {
            if (emojiSoundAdapter != null) {
                JSONArray fullCard;
                try {
                    JSONObject jsonObject = new JSONObject(fullCardJson);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                    fullCard = jsonObject2.getJSONArray("data");

                    emojiSoundAdapter = new EmojiSoundAdapter(activity, fullCard, true, mCallback);
                    recyclerView.setAdapter(emojiSoundAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    emojiSoundAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        DebugLog.log(">>SOCKET  EmojiFeatureDialog called.");
        JSONArray fullCard;
        emojiFeatureDialog = new Dialog(activity, R.style.DailogTheme);
        emojiFeatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        emojiFeatureDialog.setContentView(R.layout.emoji_feature_dialog);
        // Back press cannot close this dialog. Only the main_bg_rel click handler dismisses it.
        emojiFeatureDialog.setCancelable(false);
        emojiFeatureDialog.getWindow().getAttributes().windowAnimations = R.style.TopAnimation;

        RelativeLayout rlmain = emojiFeatureDialog.findViewById(R.id.main_bg_rel);
        RelativeLayout topBg = emojiFeatureDialog.findViewById(R.id.top_bg);

        RelativeLayout.LayoutParams topBgParam = (RelativeLayout.LayoutParams) topBg.getLayoutParams();
        topBgParam.height = scale(204);
        topBg.setPadding(0, 0, 0, scale(10));

        recyclerView = emojiFeatureDialog.findViewById(R.id.theme_item_recycle);

        TextView closeBtn = emojiFeatureDialog.findViewById(R.id.close_playing_store);

        RelativeLayout.LayoutParams binParam = (RelativeLayout.LayoutParams) closeBtn.getLayoutParams();
        binParam.width = scaler.scaleIntByHeight(63);
        binParam.height = scale(31);
        binParam.topMargin = scale(-15);
        closeBtn.setPadding(scaler.scaleIntByHeight(2), 0, 0, scale(4));
        closeBtn.setTypeface(AppFonts.typeface);
        closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18.0F));

        rlmain.setOnClickListener(view -> onEmojiDialogClick(view));

        // The expected payload has a "data" object holding a "data" array. On a parse error the
        // dialog is still shown, but without an adapter.
        try {
            JSONObject jsonObject = new JSONObject(fullCardJson);
            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
            fullCard = jsonObject2.getJSONArray("data");

            emojiSoundAdapter = new EmojiSoundAdapter(activity, fullCard, true, mCallback);
            recyclerView.setAdapter(emojiSoundAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        } catch (JSONException se) {
            EventSender.reportExceptionAsync(activity, ">>SOCKET ", "prepareData-method-Theme", se);
            se.printStackTrace();
        }

        emojiFeatureDialog.show();
    }

    private static void forwardToPlayingHandler(Message msg) {
        if (Playing.animationHandler != null) {
            Playing.animationHandler.sendMessage(msg);
        }
    }
    public static ImageView dialogIcon;
    private static long lastButtonClickTime = 0L;

    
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

        // The dialog's views are created and shown on the UI thread of screenActivity.
        screenActivity.runOnUiThread(() -> buildStoneDialog(msg, r, g, b));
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
        params.width=scaler.scaleIntByHeight(676);
        params.height=scale(446);
        TextView titleTxt=buyGoldDialog.findViewById(R.id.title);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(34));
        titleTxt.setTypeface(AppFonts.typeface);
        titleTxt.setText(title);

        ImageView closeBtn=buyGoldDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams closeParam=(RelativeLayout.LayoutParams)closeBtn.getLayoutParams();
        closeParam.width=closeParam.height=scale(78);

        View bgFrm=buyGoldDialog.findViewById(R.id.bg_frm);
        RelativeLayout.LayoutParams bgFrmParam=(RelativeLayout.LayoutParams)bgFrm.getLayoutParams();
        bgFrmParam.width=scaler.scaleIntByHeight(634);
        bgFrmParam.height=scale(283);

        TextView descTxt=buyGoldDialog.findViewById(R.id.desc_txt);
        RelativeLayout.LayoutParams descTxtParam=(RelativeLayout.LayoutParams)descTxt.getLayoutParams();
        descTxtParam.topMargin=scale(20);
        descTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(28));
        descTxt.setTypeface(AppFonts.typeface);
        descTxt.setText(msg);

        buyGoldDialog.findViewById(R.id.stone_lin).setVisibility(View.GONE);
        buyGoldDialog.findViewById(R.id.note_icon_frm).setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams noteIconParam=(FrameLayout.LayoutParams)buyGoldDialog.findViewById(R.id.note_icon).getLayoutParams();
        noteIconParam.width=scaler.scaleIntByHeight(348);
        noteIconParam.height=scale(258);
        // Messages containing "exceed" get a smaller bottom margin under the icon.
        noteIconParam.bottomMargin=msg.contains("exceed")?scale(10):scale(20);

        buyGoldDialog.findViewById(R.id.note_icon).setBackgroundResource(flag==0? R.drawable.not_enough_gold:
                flag==1? R.drawable.not_enough_gems: R.drawable.not_enough_notes);

        buyGoldDialog.findViewById(R.id.buy_note_lin).setVisibility(View.GONE);

        final TextView goToStore=buyGoldDialog.findViewById(R.id.go_to_store);
        RelativeLayout.LayoutParams gotoStoreParam=(RelativeLayout.LayoutParams)goToStore.getLayoutParams();
        gotoStoreParam.width=(scaler.scaleIntByHeight(230));
        gotoStoreParam.height=scale(72);
        gotoStoreParam.bottomMargin=scale(10);
        goToStore.setPadding(0,0,0,scale(4));
        goToStore.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(28));
        goToStore.setTypeface(AppFonts.typeface);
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
        if (videoBonusDialog != null && videoBonusDialog.isShowing()) {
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
                buttonParams.leftMargin = scaler.scaleIntByHeight(rewardCount == 0 ? -820 : rewardCount == 1 ? -380 : rewardCount == 3 ? 400 : rewardCount == 4 ? 840 : 0);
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
            showBuyGoldDialog("Not Enough Notes!","Would You Like To Add More Notes?",2,screenActivity);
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
        resultActivity=screenActivity;
        View noteEnough_lin=messageDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)noteEnough_lin.getLayoutParams();
        params.width=scaler.scaleIntByHeight(876);
        params.height=scale(576);
        TextView titleTxt=messageDialog.findViewById(R.id.title);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(40));
        titleTxt.setTypeface(AppFonts.typeface);

        ImageView closeBtn=messageDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams closeParam=(RelativeLayout.LayoutParams)closeBtn.getLayoutParams();
        closeParam.width=closeParam.height=scale(78);

        View bgFrm=messageDialog.findViewById(R.id.bg_frm);
        RelativeLayout.LayoutParams bgFrmParam=(RelativeLayout.LayoutParams)bgFrm.getLayoutParams();
        bgFrmParam.width=scaler.scaleIntByHeight(834);
        bgFrmParam.height=scale(413);

        TextView descTxt=messageDialog.findViewById(R.id.desc_txt);
        RelativeLayout.LayoutParams descTxtParam=(RelativeLayout.LayoutParams)descTxt.getLayoutParams();
        descTxtParam.topMargin=scale(20);
        descTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(40));
        descTxt.setTypeface(AppFonts.typeface);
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
            linParam.leftMargin=scaler.scaleIntByHeight(i==0?0:80);
            switch(i){
                case 0:
                    if (r == 0)
                        lin[i].setVisibility(View.GONE);
                    break;
                case 1:
                    if (r == 0)
                        linParam.leftMargin = scaler.scaleIntByHeight(0);
                    if (g == 0)
                        lin[i].setVisibility(View.GONE);
                    break;
                case 2:
                    if (r == 0 && g == 0)
                        linParam.leftMargin = scaler.scaleIntByHeight(0);
                    if (b == 0)
                        lin[i].setVisibility(View.GONE);
                    break;
            }

            stone[i]=(ImageView)messageDialog.findViewById(appContext.getResources().getIdentifier("stone"+(i+1), "id", appContext.getPackageName()));
            LinearLayout.LayoutParams stoneParam=(LinearLayout.LayoutParams)stone[i].getLayoutParams();
            stoneParam.width=stoneParam.height=scale(158);


            stoneVal[i]=(TextView)messageDialog.findViewById(appContext.getResources().getIdentifier("stone_value"+(i+1), "id", appContext.getPackageName()));
            LinearLayout.LayoutParams stoneValParam=(LinearLayout.LayoutParams)stoneVal[i].getLayoutParams();
            stoneValParam.width=scaler.scaleIntByHeight(160);
            stoneValParam.height=scale(52);
            stoneValParam.topMargin=scale(20);
            stoneVal[i].setPadding(0,0,0,scale(8));
            stoneVal[i].setTypeface(AppFonts.typeface);
            stoneVal[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(40));
        }

        View buyNoteLay=messageDialog.findViewById(R.id.buy_note_lin);
        RelativeLayout.LayoutParams buyNoteParam=(RelativeLayout.LayoutParams)buyNoteLay.getLayoutParams();
        buyNoteParam.bottomMargin=scale(4);

        TextView buyTxt=messageDialog.findViewById(R.id.buy_now_txt);
        buyTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(40));
        buyTxt.setTypeface(AppFonts.typeface);

        LinearLayout buyBtnLin=(LinearLayout)messageDialog.findViewById(R.id.buy_btn_lin);
        LinearLayout.LayoutParams buyBtnLinParam=(LinearLayout.LayoutParams)buyBtnLin.getLayoutParams();
        buyBtnLinParam.width=scaler.scaleIntByHeight(170);
        buyBtnLinParam.height=scale(70);

        ImageView noteImg=messageDialog.findViewById(R.id.note_img);
        LinearLayout.LayoutParams noteImgParam=(LinearLayout.LayoutParams)noteImg.getLayoutParams();
        noteImgParam.width=scaler.scaleIntByHeight(49);
        noteImgParam.height=scale(39);

        TextView noteValTxt=messageDialog.findViewById(R.id.note_value);
        LinearLayout.LayoutParams noteValTxtParam=(LinearLayout.LayoutParams)noteValTxt.getLayoutParams();
        noteValTxtParam.leftMargin=scaler.scaleIntByHeight(10);
        noteValTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(30));
        noteValTxt.setTypeface(AppFonts.typeface);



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
        videoBonusDialog.dismiss();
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
        GameHelper.showVideo();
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
     * before dividing so integer division doesn't drop the fraction early: with displayHeightRef
     * 1080, scale(78) = 1080*78/720 = 117.
     */
    private static int scale(int dim){
        return (GameHelper.baseScreenHeight*dim)/720;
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
    public static Activity mainActivity;
    public static EmojiSoundAdapter emojiAdapter;
    public static Dialog infoDialog;
    public static boolean isRunning;
    public static CountDownTimer gameTimer;
    /**
     * Cancelled when a first SP is handled, if it was set.
     */
    public static CountDownTimer bonusTimer;

    private static void sendToPlaying(Message message) {
        if (Playing.animationHandler != null)
            Playing.animationHandler.sendMessage(message);
    }

    /**
     * Called with the event name that failed and the server error body. Every call clears the
     * restore flag and the coin deficit and re-enables ads, even when no popup follows. If "msg"
     * or "errcode" is missing, the JSONException is only reported and no alert appears.
     */
    public static void handleErrorMessage(String eventName, JSONObject jsonObject) {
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
            if (eventName.equals("RGTI") && errcode == 9000) {
                GameHelper.rejoinTableData = "";
            }
            // Not enough gold when buying in (PBC/3005) shows the buy-gold popup instead of the
            // generic alert, so it returns before the alert below.
            if (eventName.equals("PBC") && errcode == 3005) {
                if (GameHelper.gameHandler != null)
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                if (Dashboard.uiHandler != null) Dashboard.uiHandler.sendEmptyMessage(1054);
                showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, screenActivity);
                return;
            }
            // FFBU replaces the server text with the local string. Only one screen is told:
            // BuddiesScreen if its handler exists, otherwise InviteToPlay.
            if (eventName.equals("FFBU")) {
                errmsg = appContext.getString(R.string.FFBU_ERROR_MSG);
                if (BuddiesScreen.handler != null) {
                    BuddiesScreen.handler.sendEmptyMessage(1107);
                } else if (InviteToPlay.handler != null) {
                    InviteToPlay.handler.sendEmptyMessage(1107);
                }
            } else if (eventName.equals("SP")) {
                // SP only stops the pending reconnect timer; it still falls through to the generic
                // alert.
                if (bonusTimer != null) bonusTimer.cancel();
            } else if (eventName.equals("UHT")) {
                // the hourly bonus not due yet: its dialog, which has no close of its own, closes under the alert
                if (Dashboard.uiHandler != null) Dashboard.uiHandler.sendEmptyMessage(1291);
            } else if (eventName.equals("OTN")) {
                if (LottoLandScreen.messageHandler != null)
                    LottoLandScreen.messageHandler.sendEmptyMessage(1316);
                if (GameHelper.gameHandler != null)
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                return;
            } else if (eventName.equals("OFC")) {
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
            showAlert(appContext.getString(R.string.alert), errmsg, appContext.getString(R.string.btn_ok), eventName);
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "HandleErroMsg", e);
            e.printStackTrace();
        }
    }

    private static void sendToPlayingHandler(Message message) {
        if (Playing.animationHandler != null)
            Playing.animationHandler.sendMessage(message);
    }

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
                if (Playing.animationHandler == null) {
                    GameHelper.isGoogleAdFailed = true;
                    dismissConnectionLoader();
                    disconnectSocket();
                    try {
                        String msg = appContext.getString(R.string.i_am_here);
                        BoosterDialog.onConnectionLost(msg);
                    } catch (Exception e) {
                        // The literal text is the fallback if the string resource lookup throws.
                        BoosterDialog.onConnectionLost("I Am Here");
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
        if (Playing.animationHandler != null)
            Playing.animationHandler.sendMessage(message);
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
        GameHelper.rejoinTableData = "";
        GameHelper.isConnected = false;
        GameHelper.rejoinRequested = false;
        // isSplashShown doubles as "waiting for the server after reconnect". The timer below polls
        // it, and some other path must clear it to end the wait.
        GameHelper.isSplashShown = true;
        GameHelper.isGoogleAdFailed = true;
        GameHelper.isDialogShown = false;
        GameHelper.gameStarted = false;
        GameHelper.gameOver = false;
        GameHelper.timerPaused = false;
        GameHelper.timerDone = false;
        GameHelper.timerRunning = false;
        GameHelper.cardsHidden = false;
        GameHelper.potShown = false;
        GameHelper.seatOpen = false;
        GameHelper.chipsCollected = false;
        GameHelper.dialogDismissed = false;
        GameHelper.roundWon = false;
        GameHelper.seatTaken = false;
        GameHelper.dealerSet = false;
        GameHelper.isChipsCleared = false;
        GameHelper.handDone = false;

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
        screenActivity.runOnUiThread(new Thread(new Runnable() {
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
                                    BoosterDialog.handleIdealState(GameHelper.maxAdDelay);
                                }
                            }
                        }
                    }

                    public void onFinish() {
                        DebugLog.log(">>SOCKET  isSPGOT " + GameHelper.isDialogShown);

                        // If a dialog was already shown during the wait, the loader is dismissed
                        // and the connection is kept.
                        if (GameHelper.isDialogShown == true) {
                            if (connectionLoader != null)
                                connectionLoader.dismiss();
                            return;
                        }
                        // After 25 s with no response: disconnect, offer Retry, stop the idle
                        // timer and clear the waiting flag.
                        disconnectSocket();
                        try {
                            String msg = appContext.getString(R.string.retry);
                            BoosterDialog.onConnectionLost(msg);
                        } catch (Exception e) {
                            BoosterDialog.onConnectionLost("Retry");
                            DebugLog.log(">>SOCKET  Exception  " + e.getMessage());

                            e.printStackTrace();
                        }

                        if (iAmHereTimer != null) {
                            iAmHereTimer.cancel();
                        }
                        if (connectionLoader != null)
                            connectionLoader.dismiss();
                        GameHelper.isSplashShown = false;
                    }
                }.start();
            }
        }));

    }

    /**
     * tag is the tag passed as the fourth argument of showAlert, usually the event name.
     */
    private static void onJustOkClicked(String tag, View view) {
        okAlertDialog.dismiss();


        // These tags also send 1055 to the game handler when the alert is acknowledged.
        if (tag.equals("ED") || tag.equals("RJOIN") || tag.equals("GMF") || tag.equals("LI")) {
            if (GameHelper.gameHandler != null)
                GameHelper.gameHandler.sendEmptyMessage(1055);
        }
        try {
            // Timer, challenge dialog and sound failures are reported and never block closing the
            // alert.
            if (dismissTimer != null) dismissTimer.cancel();
            if (challengeDialog != null && challengeDialog.isShowing() && !screenActivity.isFinishing())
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
    public static void showAlert(String title, String message, String buttonText, String tag) {
        if (okAlertDialog != null && okAlertDialog.isShowing()) {
            DebugLog.log(">>SOCKET  Just ok returm thayu ");
            return;
        }
        // The argument order changes here: button text, tag, title, message.
        screenActivity.runOnUiThread(() -> showAlertDialog(buttonText, tag, title, message));
    }

    // Builds and shows the single-button alert popup; the button text decides the icon and sizes.
    private static void showAlertDialog(String buttonText, String tag, String title, String message) {

        okAlertDialog = new Dialog(appContext, R.style.DailogTheme);
        okAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        okAlertDialog.setContentView(R.layout.alert_popup);
        okAlertDialog.setCancelable(false);
        okAlertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        alertActivity = screenActivity;
        View fl_popup = okAlertDialog
                .findViewById(R.id.background);
        FrameLayout.LayoutParams popup_flP = (FrameLayout.LayoutParams) fl_popup
                .getLayoutParams();
        popup_flP.width = scaler.scaleIntByHeight(711);
        popup_flP.height = scale(394);

        TextView header = (TextView) okAlertDialog
                .findViewById(R.id.title);
        FrameLayout.LayoutParams header_flP = (FrameLayout.LayoutParams) header
                .getLayoutParams();
        header_flP.topMargin = scale(16);
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(42));
        header.setTypeface(AppFonts.typeface);

        ImageView btn_close = (ImageView) okAlertDialog
                .findViewById(R.id.close);
        FrameLayout.LayoutParams btn_close_flP = (FrameLayout.LayoutParams) btn_close
                .getLayoutParams();
        btn_close_flP.width = scale(86);
        btn_close_flP.height = scale(90);
        btn_close_flP.topMargin = scale(-16);
        btn_close_flP.rightMargin = scaler.scaleIntByHeight(-16);


        View ll = okAlertDialog
                .findViewById(R.id.center_linear);
        FrameLayout.LayoutParams ll_flP = (FrameLayout.LayoutParams) ll
                .getLayoutParams();
        ll_flP.topMargin = scale(70);
        ll_flP.width = scaler.scaleIntByHeight(670);

        TextView msg = (TextView) okAlertDialog.findViewById(R.id.msg);
        LinearLayout.LayoutParams msg_llP = (LinearLayout.LayoutParams) msg
                .getLayoutParams();
        msg_llP.height = scale(200);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(28));
        msg.setTypeface(AppFonts.typeface);


        TextView no_button = (TextView) okAlertDialog.findViewById(R.id.no);
        LinearLayout.LayoutParams button_no_llP = (LinearLayout.LayoutParams) no_button
                .getLayoutParams();
        button_no_llP.width = scaler.scaleIntByHeight(161);
        button_no_llP.height = scale(72);
        no_button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(30));
        no_button.setTypeface(AppFonts.typeface);
        no_button.setPadding(0, 0, 0, scale(6));

        int s = buttonText.equals(appContext.getString(R.string.i_am_back))
                || buttonText.equals(appContext.getString(R.string.i_am_here)) ? 25 : 30;

        TextView yes_button = (TextView) okAlertDialog.findViewById(R.id.yes);
        LinearLayout.LayoutParams button_yes_llP = (LinearLayout.LayoutParams) yes_button
                .getLayoutParams();
        int h = buttonText.equals(appContext.getString(R.string.i_am_back))
                || buttonText.equals(appContext.getString(R.string.i_am_here)) ? 185 : 161;
        button_yes_llP.width = scaler.scaleIntByHeight(h);
        // Every branch ends in scale(72), so the height does not depend on the label.
        button_yes_llP.height = buttonText.equals(appContext.getString(R.string.i_am_back)) ? scale(72)
                : buttonText.equals(appContext.getString(R.string.i_am_here)) ? scale(72) : scale(72);
        yes_button.setTypeface(AppFonts.typeface);
        yes_button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleByDisplayX(s));
        yes_button.setText(buttonText);
        yes_button.setPadding(0, 0, 0, scale(6));

        ImageView iv = (ImageView) okAlertDialog.findViewById(R.id.icon_popup);
        if (buttonText.equals(appContext.getString(R.string.i_am_here))) {
            iv.setVisibility(View.VISIBLE);
            iv.setBackgroundResource(R.drawable.ic_knock);
            RelativeLayout.LayoutParams iv_llP = (RelativeLayout.LayoutParams) iv
                    .getLayoutParams();
            iv_llP.width = scaler.scaleIntByHeight(267);
            iv_llP.height = scale(218);
        } else if (buttonText.equals(appContext.getString(R.string.retry))) {
            iv.setVisibility(View.VISIBLE);
            iv.setBackgroundResource(R.drawable.ic_network);
            RelativeLayout.LayoutParams iv_llP = (RelativeLayout.LayoutParams) iv
                    .getLayoutParams();
            iv_llP.width = scaler.scaleIntByHeight(221);
            iv_llP.height = scale(234);
        }

        yes_button.setOnClickListener(view -> onJustOkClicked(tag, view));
        header.setText(title);
        msg.setText(message);


        try {

            // A failure to show is only logged, and okAlertDialog still points to the dialog that
            // did not open.
            okAlertDialog.show();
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
        screenActivity.runOnUiThread(new Runnable() {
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
                ll_mainP.topMargin = 10 * GameHelper.baseScreenHeight / 720;

                TextView msg = (TextView) confirmDialog.findViewById(R.id.msg);
                msg.setPadding(scaler.scaleIntByHeight(20), 0, scaler.scaleIntByHeight(20), 0);
                msg.setTypeface(AppFonts.typeface);
                msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(50));

                TextView btn_share_yes = (TextView) confirmDialog.findViewById(R.id.yes);
                LinearLayout.LayoutParams btn_share_yesP = (LinearLayout.LayoutParams) btn_share_yes.getLayoutParams();
                btn_share_yesP.width = scaler.scaleIntByHeight(290);
                btn_share_yesP.height = 100 * GameHelper.baseScreenHeight / 720;
                btn_share_yesP.topMargin = 60 * GameHelper.baseScreenHeight / 720;
                btn_share_yes.setTypeface(AppFonts.typeface);
                btn_share_yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34));
                // The only action restarts the app from SplashScreen and kills this process.
                btn_share_yes.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {

                        PrefrenceManager.setType("");
                        PrefrenceManager.setTutorialLanguage("en");
                        Intent i = new Intent(appContext,
                                SplashScreen.class);
                        appContext.startActivity(i);
                        Process.killProcess(Process.myPid());
                        System.exit(0);
                        screenActivity.overridePendingTransition(
                                R.anim.transition_in,
                                0);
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
    public static void showBuyGoldDialog(String title, String message, int packid, Activity activity) {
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
        screenActivity.runOnUiThread(() -> showNoteDialog(activity, title, message, packid));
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

    // ============================================================
    // Event Dispatcher
    // ============================================================

    // Routes a socket event to the handler of whichever screen is open, or opens the screen.
    private static void handleEvent(String event, String data) {
        // In each case a handler field that is null counts as that screen not being open. The
        // event is then dropped, retried after a delay, or used to start that screen with the
        // payload in the "data" extra.
        DebugLog.log(">>SOCKET event data " + data);
        Message message = null;
        JSONObject root;
        // A switch on a String calls hashCode and equals on it, so a null event throws
        // NullPointerException before any case runs.
        switch (event) {

            case "PAYTHEME":
                // The stored purchase and purchase id are cleared first, so they are cleared even
                // when ThemeStore is not open.
                PrefrenceManager.setPurchase("");
                PrefrenceManager.setPurchaseId("");
                message = new Message();
                message.what = 1236;
                message.obj = data;
                if (ThemeStore.uiHandler != null) {
                    ThemeStore.uiHandler.sendMessage(message);
                }
                break;
            case "PTHEME": {
                PrefrenceManager.setPurchase("");
                PrefrenceManager.setPurchaseId("");
                message = new Message();
                message.what = 1233;
                message.obj = data;

                try {
                    JSONObject obj = new JSONObject(data);
                    // bonusCount is stored before ThemeStore is notified. A payload without
                    // data.isfreetheme throws, so ThemeStore is not sent 1233, although the stored
                    // purchase was already cleared.
                    GameHelper.bonusCount = obj.getJSONObject("data").getInt("isfreetheme");
                    if (ThemeStore.uiHandler != null) {
                        ThemeStore.uiHandler.sendMessage(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }
            case "STHEME":
                message = new Message();
                message.what = 1235;
                message.obj = data;
                if (ThemeStore.uiHandler != null) {
                    ThemeStore.uiHandler.sendMessage(message);
                }
                // saveUserName runs after the forward, whether or not ThemeStore is open.
                saveUserName(data);
                break;
            case "UserTurnBB":
                DebugLog.log(">>SOCKET USERTURNBB data " + data);
                message = new Message();
                message.what = 1047;
                message.obj = data;
                if (MiniGame.uiHandler != null) {
                    MiniGame.uiHandler.sendMessage(message);
                }
                break;
            case "EXTHEME":
                message = new Message();
                message.what = 1234;
                message.obj = data;
                if (ThemeStore.uiHandler != null) {
                    ThemeStore.uiHandler.sendMessage(message);
                }
                break;
            case "UserTurn":
                DebugLog.log(">>SOCKET USERTURN data " + data);
                message = new Message();
                message.what = 1044;
                message.obj = data;
                if (MiniGame.uiHandler != null) {
                    MiniGame.uiHandler.sendMessage(message);
                }
                break;
            case "AC":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1300;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "AL":

                DebugLog.log(">>SOCKET AVATARLIST data " + data);
                if (ProfileScreen.uiHandler != null) {
                    message = new Message();
                    message.what = 1038;
                    message.obj = data;
                    ProfileScreen.uiHandler.sendMessage(message);
                }
                break;
            case "AS": {
                DebugLog.log(">>SOCKET  AddStone " + data);
                message = new Message();
                message.what = 1298;
                message.obj = data;
                if (QuestScreen.handler != null) {
                    // An android.os.Message can be enqueued only once. A second handler therefore
                    // needs its own instance, and copyFrom is taken here before the original goes
                    // to Dashboard.
                    Message msg = new Message();
                    msg.copyFrom(message);
                    QuestScreen.handler.sendMessage(msg);

                }
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }

                break;
            }
            case "BH": {
                DebugLog.log(">>SOCKET BUDDIES data " + data);
                message = new Message();
                message.obj = data;
                message.what = 1027;
                if (BuddiesScreen.handler != null) {
                    DebugLog.log(">>SOCKET condition 1");
                    BuddiesScreen.handler.sendMessage(message);
                } else {
                    DebugLog.log(">>SOCKET condition 4");
                    Intent buddiesIntent = new Intent(appContext, BuddiesScreen.class);
                    buddiesIntent.putExtra("data", data);
                    appContext.startActivity(buddiesIntent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                }
                if (Dashboard.uiHandler != null) {
                    DebugLog.log(">>SOCKET  Loader close");
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }
                break;
            }
            case "BU":
                DebugLog.log(">>SOCKET BLOCKUSER data " + data);
                // ProfileScreen takes precedence over BuddiesScreen. Only one of them receives
                // 1026.
                if (ProfileScreen.uiHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1026;
                    ProfileScreen.uiHandler.sendMessage(message);
                } else if (BuddiesScreen.handler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1026;
                    BuddiesScreen.handler.sendMessage(message);
                }
                break;
            case "DO":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1137;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "ED": {
                if (EventKnockOut.mainHandler != null) {
                    message = new Message();
                    message.what = 1205;
                    message.obj = data;
                    EventKnockOut.mainHandler.sendMessage(message);
                } else {
                    Intent eventIntent = new Intent(appContext, EventKnockOut.class);
                    eventIntent.putExtra("data", data);
                    screenActivity.startActivity(eventIntent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);

                    if (GameHelper.gameHandler != null)
                        GameHelper.gameHandler.sendEmptyMessage(1054);
                }
                break;
            }
            case "EG": {
                DebugLog.log(">>SOCKET  socket exit game");
                message = new Message();
                message.what = 1004;
                message.obj = data;
                DebugLog.log(">>SOCKET  Playing.handler" + (Playing.animationHandler != null)
                        + " AppData.myHandle " + (GameHelper.gameHandler != null));
                if (Playing.animationHandler != null) {
                    DebugLog.log(">>SOCKET  socket exit game playing");
                    Playing.animationHandler.sendMessage(message);
                } else if (GameHelper.gameHandler != null) {
                    // The anonymous Runnable can capture only effectively final locals. message is
                    // reassigned in many cases, so it is copied into a final local here.
                    final Message exitMessage = message;
                    // If Playing registers within 1000 ms, it still gets the exit. Otherwise the
                    // exit is applied here, and only for this user's automatic exit.
                    GameHelper.gameHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DebugLog.log(">>SOCKET  AppData.myHandler != null");
                            if (Playing.animationHandler != null) {
                                Playing.animationHandler.sendMessage(exitMessage);
                            } else {
                                DebugLog.log(">>SOCKET  APlaying.handler.sendMessage(finalM)else");
                                try {
                                    JSONObject exitData = new JSONObject(exitMessage.obj.toString())
                                            .getJSONObject("data");
                                    DebugLog.log(">>SOCKET  UID "
                                            + exitData.getString("UID").equals(PrefrenceManager.getUid()));
                                    // Both data.UID equal to this user's uid and data.auto == 1
                                    // are needed. An exit for another player, or a manual one,
                                    // leaves the state untouched.
                                    if (exitData.getString("UID").equals(PrefrenceManager.getUid())
                                            && exitData.getInt("auto") == 1) {
                                        DebugLog.log(">>SOCKET  message gyo ");
                                        GameHelper.rejoinRequested = false;
                                        GameHelper.isConnected = false;
                                        GameHelper.isRejoinChecked = false;
                                        GameHelper.isConnecting = false;
                                        GameHelper.rejoinTableData = "";
                                        if (Dashboard.uiHandler != null) {
                                            Dashboard.uiHandler.sendEmptyMessage(1054);
                                            Dashboard.uiHandler.sendEmptyMessage(1069);
                                        }
                                        if (GameHelper.gameHandler != null) {
                                            GameHelper.gameHandler.sendEmptyMessage(1055);
                                        }
                                    }
                                } catch (JSONException e) {
                                    EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "EVENT EXITGAME 1", e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, 1000L);
                } else {
                    // Without gameHandler, the connection flags are cleared for any exit.
                    // rejoinJson is cleared, and Dashboard sent 1069, only for this user's
                    // automatic exit. Dashboard.uiHandler is used here without a null check.
                    GameHelper.rejoinRequested = false;
                    GameHelper.isConnected = false;
                    GameHelper.isRejoinChecked = false;
                    GameHelper.isConnecting = false;
                    try {
                        root = new JSONObject(message.obj.toString()).getJSONObject("data");
                        if (root.getString("UID").equals(PrefrenceManager.getUid())
                                && root.getInt("auto") == 1) {
                            GameHelper.rejoinTableData = "";
                            Dashboard.uiHandler.sendEmptyMessage(1069);
                        }
                    } catch (JSONException e) {
                        EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "EVENT EXITGAME 2", e);
                        e.printStackTrace();
                    }
                }
                // WinnerScreen gets the exit as well, whichever branch above ran, through its own
                // Message instance.
                if (WinnerScreen.handler != null) {
                    DebugLog.log(">>SOCKET  socket exit game result screen");
                    Message msg = new Message();
                    msg.what = 1004;
                    msg.obj = data;
                    WinnerScreen.handler.sendMessage(msg);
                }
                break;
            }
            case "EO":
                DebugLog.log(">>SOCKET  EXTRAOFFER data " + data);
                if (GoldStore.messageHandler != null) {
                    message = new Message();
                    message.what = 1092;
                    message.obj = data;
                    GoldStore.messageHandler.sendMessage(message);

                }
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1092;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "FB": {
                DebugLog.log(">>SOCKET FEEDBACK data " + data);
                message = new Message();
                message.what = 1048;
                message.obj = data;
                if (ProfileScreen.uiHandler != null) {
                    // Only one of ProfileScreen or Dashboard receives FB. ProfileScreen takes
                    // precedence.
                    Message msg = new Message();
                    msg.copyFrom(message);
                    ProfileScreen.uiHandler.sendMessage(msg);

                } else if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            }
            case "IS":
                DebugLog.log(">>SOCKET INDEXSCREEN data " + data);
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1033);
                }
                if (MessageScreen.messageHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1033;
                    MessageScreen.messageHandler.sendMessage(message);

                }

                break;
            case "JT":
                DebugLog.log(">>SOCKET JT in SOCKET " + data);
                message = new Message();
                message.what = 1003;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                    // Delivering JT to an open Playing clears isRejoinChecked.
                    GameHelper.isRejoinChecked = false;
                } else if (Dashboard.uiHandler != null) {
                    DebugLog.log(">>SOCKET  Background ma che check karo " + PrefrenceManager.sessionActive);

                    // In the background path, a JT whose data.ui.ui.uid is another player's sets
                    // isRejoinChecked. Dashboard still gets the 1003 either way.
                    if (!PrefrenceManager.sessionActive) {
                        try {
                            root = new JSONObject(data).getJSONObject("data")
                                    .getJSONObject("ui").getJSONObject("ui");
                            if (!root.getString("uid").equals(PrefrenceManager.getUid())) {
                                DebugLog.log(">>SOCKET  Ane rejoin no call marvano che ");
                                GameHelper.isRejoinChecked = true;
                            }

                        } catch (JSONException e) {
                            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "EVENT JT", e);
                            e.printStackTrace();
                        }

                    }
                    message = new Message();
                    message.what = 1003;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }

                break;
            case "LD":
                DebugLog.log(">>SOCKET  LABORATORYDATA " + data);
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1294;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "LE":
                DebugLog.log(">>SOCKET  LEAGUEEND " + data);
                // Exactly one of Playing, LeagueMaster and EventKnockOut gets 1110, and Dashboard
                // also gets its own instance.
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1110;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);

                } else if (LeagueMaster.uiHandler != null) {
                    message = new Message();
                    message.what = 1110;
                    message.obj = data;
                    LeagueMaster.uiHandler.sendMessage(message);

                } else if (EventKnockOut.mainHandler != null) {
                    message = new Message();
                    message.what = 1110;
                    message.obj = data;
                    EventKnockOut.mainHandler.sendMessage(message);

                }
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1110;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "LI": {
                try {
                    // The lb array is parsed only for the log. A parse failure does not stop the
                    // forwarding below.
                    JSONArray list = new JSONObject(data).getJSONObject("data").getJSONArray("lb");
                    DebugLog.log(">>SOCKET  LEAGUEINFO " + list.length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (LeagueMaster.uiHandler != null) {
                    message = new Message();
                    message.what = 1111;
                    message.obj = data;
                    LeagueMaster.uiHandler.sendMessage(message);
                } else {
                    Intent intent = new Intent(screenActivity, LeagueMaster.class);
                    intent.putExtra("data", data);
                    screenActivity.startActivity(intent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, 0);
                }
                if (GameHelper.gameHandler != null) {
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                }
                break;
            }
            case "LR":
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1115;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);
                } else {
                    // The no-argument Handler constructor binds to the calling thread's Looper.
                    // This path needs handleEvent to run on a thread that has one, or the
                    // constructor throws.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After 1000 ms Playing is checked again. If it is still not open, LR
                            // is dropped.
                            if (Playing.animationHandler != null) {
                                Message msg = new Message();
                                msg.what = 1115;
                                msg.obj = data;
                                Playing.animationHandler.sendMessage(msg);
                            }
                        }
                    }, 1000L);
                }
                break;
            case "LS":
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1321;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);
                } else {
                    // LS retries after 1000 ms through gameHandler, which is used here without a
                    // null check.
                    GameHelper.gameHandler.postDelayed(() -> sendPlayingRefresh(data), 1000L);
                }
                break;
            case "LT": {
                DebugLog.log(">>SOCKET  LISTOFTOURNAMENT " + data);
                if (WinnerScreen.handler != null) {
                    WinnerScreen.handler.sendEmptyMessage(1055);
                }
                if (Tournament.messageHandler != null) {
                    message = new Message();
                    message.what = 1084;
                    message.obj = data;
                    Tournament.messageHandler.sendMessage(message);
                    // An open Tournament takes the list, and the break skips starting a new
                    // Tournament and the Dashboard 1054.
                    break;
                }
                Intent tournamentListIntent = new Intent(appContext, Tournament.class);
                tournamentListIntent.putExtra("data", data);
                appContext.startActivity(tournamentListIntent);
                screenActivity.overridePendingTransition(R.anim.transition_in, 0);
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }
                break;
            }
            case "MB":
                DebugLog.log(">>SOCKET MAGICBOX data " + data);
                // MB is handled 500 ms later on a new Handler bound to the calling thread's
                // Looper, not right away.
                new Handler().postDelayed(() -> showMagicBox(data), 500L);
                break;
            case "MI":
                message = new Message();
                message.what = 1195;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "MM":
                DebugLog.log(">>SOCKET MANAGEMAINTANACE dataMANAGEMAINTANACE data");
                // Maintenance counts down MM's time, as it does the config's RemoveAfterTimer
                try {
                    GameHelper.lastBonusTime = new JSONObject(data).getJSONObject("data").getLong("time");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1060;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                // MM goes to both Dashboard and Playing, each with its own Message.
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1060;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);
                }

                break;
            case "MP": {
                DebugLog.log(">>SOCKET myprofile data " + data + " PrefrenceManager.activityVisible " + PrefrenceManager.sessionActive);
                Intent profileIntent = new Intent(appContext, ProfileScreen.class);
                profileIntent.putExtra("data", data);
                appContext.startActivity(profileIntent);
                screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);

                if (GameHelper.gameHandler != null) {
                    GameHelper.gameHandler.sendEmptyMessage(1054);

                }
                break;
            }
            case "NC":
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1021;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);
                }
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1021;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "ND": {
                DebugLog.log(">>SOCKET notification " + PrefrenceManager.sessionActive + " data " + data);
                // ND is ignored entirely while MiniGame is open. Neither MessageScreen nor the
                // loader is touched.
                if (MiniGame.uiHandler != null) {
                    break;
                }
                if (MessageScreen.messageHandler == null) {
                    Intent intent = new Intent(appContext, MessageScreen.class);
                    intent.putExtra("data", data);
                    appContext.startActivity(intent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);

                    if (Dashboard.uiHandler != null) {
                        Dashboard.uiHandler.sendEmptyMessage(1054);
                    }
                } else {
                    DebugLog.log(">>SOCKET  notification data null na malo.");

                    message = new Message();
                    message.obj = data;
                    message.what = 1022;
                    MessageScreen.messageHandler.sendMessage(message);
                }
                break;
            }
            case "OP":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1329;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "PA":
                DebugLog.log(">>SOCKET PURCHASEDAVATAR data " + data);
                if (ProfileScreen.uiHandler != null) {
                    message = new Message();
                    message.what = 1043;
                    message.obj = data;
                    ProfileScreen.uiHandler.sendMessage(message);

                }
                break;
            case "PB":
                DebugLog.log(">>SOCKET Promo Banner =>>>>>>>>>>>>>>>>>>>>>>>>>>>" + data);
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1126;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);

                }
                break;
            case "PC":
                DebugLog.log(">>SOCKET PERSONALCHAT data " + data);
                if (ProfileScreen.uiHandler != null) {
                    message = new Message();
                    message.what = 1030;
                    message.obj = data;
                    ProfileScreen.uiHandler.sendMessage(message);
                } else if (MessageScreen.messageHandler != null) {
                    message = new Message();
                    message.what = 1030;
                    message.obj = data;
                    MessageScreen.messageHandler.sendMessage(message);

                }
                break;
            case "QC":
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1226;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);
                }
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1226;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "QD":
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1224;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);
                } else {
                    // QD waits 2000 ms, twice the delay the other Playing-bound events use, on a
                    // new Handler bound to the calling thread's Looper.
                    new Handler().postDelayed(() -> sendPlayingUpdate(data), 2000L);
                }

                break;
            case "QI":
                // Playing and one of QuestScreen or HollywoodTable can both receive 1225, each
                // through its own Message.
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1225;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);

                }
                if (QuestScreen.handler != null) {
                    DebugLog.log("QUESTINCREAMENT " + data);
                    message = new Message();
                    message.what = 1225;
                    message.obj = data;
                    QuestScreen.handler.sendMessage(message);
                } else if (HollywoodTable.messageHandler != null) {

                    message = new Message();
                    message.what = 1225;
                    message.obj = data;
                    HollywoodTable.messageHandler.sendMessage(message);
                }
                break;
            case "QU":
                DebugLog.log(">>SOCKET QUESTUPDATE data " + data);
                message = new Message();
                message.obj = data;
                message.what = 1222;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }

                break;
            case "RF":
                DebugLog.log(">>SOCKET REMOVEFRIEND data " + data);
                if (ProfileScreen.uiHandler != null) {
                    message = new Message();
                    message.what = 1023;
                    message.obj = data;
                    ProfileScreen.uiHandler.sendMessage(message);
                }
                break;
            case "SC":
                // Only the first open screen in this order receives 1214. Dashboard is the last
                // fallback.
                if (GemsConverter.postHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1214;
                    GemsConverter.postHandler.sendMessage(message);
                } else if (HollywoodTable.messageHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1214;
                    HollywoodTable.messageHandler.sendMessage(message);
                } else if (LottoLandScreen.messageHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1214;
                    LottoLandScreen.messageHandler.sendMessage(message);
                } else if (MiniGame.uiHandler != null) {

                    message = new Message();
                    message.obj = data;
                    message.what = 1214;
                    MiniGame.uiHandler.sendMessage(message);
                } else if (StarPlayer.starHandler != null) {

                    message = new Message();
                    message.obj = data;
                    message.what = 1214;
                    StarPlayer.starHandler.sendMessage(message);
                } else if (QuestScreen.handler != null) {

                    message = new Message();
                    message.obj = data;
                    message.what = 1214;
                    QuestScreen.handler.sendMessage(message);
                } else if (Dashboard.uiHandler != null) {

                    message = new Message();
                    message.obj = data;
                    message.what = 1214;
                    Dashboard.uiHandler.sendMessage(message);
                }

                break;
            case "SD":
                message = new Message();
                message.what = 1011;
                message.obj = data;
                // In the background with Playing not open, SD is not delivered. Only
                // isRejoinChecked is set.
                if (!PrefrenceManager.sessionActive && Playing.animationHandler == null) {
                    DebugLog.log(">>SOCKET SELECTDEALER  bg ma chhe and rjti no call lagse ");
                    GameHelper.isRejoinChecked = true;
                } else if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            case "SP":
                // isDialogShown makes the full SP handling run once. A repeat SP is forwarded to
                // Dashboard only when data.isfrom is exactly "GL", and it still gets 1054. The
                // return skips the flag resets and the connectionLoader below.
                if (GameHelper.isDialogShown) {
                    DebugLog.log(">>SOCKET  singup mali gai bhaila sorry");
                    try {
                        if (new JSONObject(data).getJSONObject("data").getString("isfrom").equals("GL")) {
                            message = new Message();
                            message.what = 1001;
                            message.obj = data;
                            if (Dashboard.uiHandler != null) {
                                Dashboard.uiHandler.sendMessage(message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (Dashboard.uiHandler != null) {
                        Dashboard.uiHandler.sendEmptyMessage(1054);
                    }
                    return;
                }
                // This sets the guard before anything else, so an SP that arrives while this one
                // is still being handled takes the repeat path above.
                GameHelper.isDialogShown = true;
                GameHelper.isWaitingForSignup = false;
                GameHelper.isSplashShown = false;
                GameHelper.rejoinRequested = false;
                GameHelper.isConnected = false;
                if (bonusTimer != null) {
                    bonusTimer.cancel();
                }
                // retryCount is reset and bonusTimer is cancelled only on a first SP, never on a
                // repeat.
                retryCount = 0;
                DebugLog.log(">>SOCKET  MyHandler Dismiss Called SP ");
                // The extra 1054 goes to gameHandler only when it is a different handler from
                // Dashboard's. When they are the same, Dashboard receives the 1001 below instead.
                if (GameHelper.gameHandler != null && GameHelper.gameHandler != Dashboard.uiHandler) {
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                }
                message = new Message();
                message.what = 1001;
                message.obj = data;
                // signupData keeps the raw payload even when neither SplashScreen nor Dashboard is
                // open to receive the 1001.
                GameHelper.signupData = data;
                // SplashScreen takes precedence. GoldStore gets 1097 only on the Dashboard path.
                if (SplashScreen.mainHandler != null) {
                    DebugLog.log(">>SOCKET  SplashScreen.mainHandler ");
                    SplashScreen.mainHandler.sendMessage(message);
                } else if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                    if (GoldStore.messageHandler != null) {
                        GoldStore.messageHandler.sendEmptyMessage(1097);
                    }
                }
                // connectionLoader is dismissed only after a first SP has been routed. The repeat path
                // returns before reaching this.
                if (connectionLoader != null) {
                    connectionLoader.dismiss();
                }
                break;
            case "SR": {
                DebugLog.log(">>SOCKET  ServerRestart isSINGUPGOT " + GameHelper.isDialogShown + " " + (Dashboard.uiHandler != null));
                JSONObject srData;
                String tbId;
                String si;
                try {
                    // getString throws when tbid or si is missing. The catch takes any Exception,
                    // so isNotificationOn and serverRestarted change only when both keys parse.
                    srData = new JSONObject(data).getJSONObject("data");
                    tbId = srData.getString("tbid");
                    si = srData.getString("si");
                    GameHelper.isNotificationOn = false;
                    serverRestarted = true;
                    // Before the first SP is handled, or without Dashboard, tbid and si are kept
                    // in GameHelper for later. Otherwise the invite is sent at once.
                    if (!GameHelper.isDialogShown || Dashboard.uiHandler == null) {
                        GameHelper.isVipUser = true;
                        GameHelper.shareText = tbId;
                        GameHelper.sessionKey = si;

                    } else {
                        EventSender.sendRoomGameTableInvite(tbId, si, true);
                    }

                } catch (Exception e) {
                    EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "SERVERRESTART", e);

                    DebugLog.log(">>SOCKET  SR Errror " + e.getMessage());
                }
                break;
            }
            case "SU":
                DebugLog.log(">>SOCKET  UPDATESETTING");
                message = new Message();
                message.what = 1038;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }

                break;
            case "TA":
                if (HollywoodTable.messageHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1288;
                    HollywoodTable.messageHandler.sendMessage(message);

                }
                break;
            case "TD": {
                DebugLog.log(">>SOCKET  TOURNAMENTDATA " + data);
                if (!GameHelper.rejoinTableData.equals("")) {
                    DebugLog.log(">>SOCKET  TD-gtidata return from here ");
                    return;
                }
                if (Tournament.messageHandler != null) {
                    DebugLog.log(">>SOCKET  tournament handler null nathi.");
                    message = new Message();
                    message.what = 1081;
                    message.obj = data;
                    Tournament.messageHandler.sendMessage(message);
                    break;
                }
                DebugLog.log(">>SOCKET  tournament handler null che. " + PrefrenceManager.sessionActive);
                // This path runs only when Tournament is not open. It records the payload as the
                // pending rejoin and marks the connection as established before any screen is
                // started.
                GameHelper.rejoinRequested = false;
                GameHelper.isConnected = true;
                GameHelper.rejoinTableData = data;
                // The Tournament screen is started only in the foreground. In the background the
                // payload stays in rejoinJson for later use.
                if (PrefrenceManager.sessionActive) {
                    GameHelper.isSocketOpen = false;
                    Intent tournamentIntent = new Intent(appContext, Tournament.class);
                    tournamentIntent.putExtra("data", data);
                    appContext.startActivity(tournamentIntent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, 0);
                }
                if (GameHelper.gameHandler != null) {
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                    GameHelper.gameHandler.sendEmptyMessage(1055);
                }
                break;
            }
            case "TJ":
                DebugLog.log(">>SOCKET  TOURNAMENTJOIN " + data);
                if (Tournament.messageHandler != null) {
                    message = new Message();
                    message.what = 1082;
                    message.obj = data;
                    Tournament.messageHandler.sendMessage(message);
                } else if (GameHelper.gameHandler != null) {
                    // The 500 ms retry is scheduled only when gameHandler exists, and after the
                    // delay TJ is delivered only if Tournament has opened.
                    GameHelper.gameHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Tournament.messageHandler != null) {
                                Message msg = new Message();
                                msg.what = 1082;
                                msg.obj = data;
                                Tournament.messageHandler.sendMessage(msg);
                            }
                        }
                    }, 500L);
                }
                break;
            case "UG":
                if (GameHelper.gameHandler != null) {
                    message = new Message();
                    message.what = 1020;
                    message.obj = data;
                    GameHelper.gameHandler.sendMessage(message);
                }
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1020;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);
                }
                if (LeagueMaster.uiHandler != null) {
                    message = new Message();
                    message.what = 1020;
                    message.obj = data;
                    LeagueMaster.uiHandler.sendMessage(message);
                }
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1020;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "US":
                if (MessageScreen.messageHandler != null) {
                    message = new Message();
                    message.what = 1120;
                    message.obj = data;
                    MessageScreen.messageHandler.sendMessage(message);
                    break;
                }
                // Stock is updated only when MessageScreen is not open. An open MessageScreen
                // receives 1120 and the offers list is not changed.
                try {
                    root = new JSONObject(data).getJSONObject("data");
                    // Only the first offer whose type is "Stock" is updated. The break follows
                    // whether or not that offer is removed.
                    for (int i = 0; i < GameHelper.specialOffers.size(); i++) {
                        SpecialOfferData offer = (SpecialOfferData) GameHelper.specialOffers.get(i);
                        if (offer.getOffer().equals("Stock")) {
                            DebugLog.log(">>SOCKET  Stock update");
                            offer.setUsestock(root.getInt("usestock"));
                            if (offer.getUsestock() == offer.getStock()) {
                                // ArrayList.remove(int) removes by index. The break right after it
                                // means the shifted indices are never visited.
                                GameHelper.specialOffers.remove(i);
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "UPDATESTOCK", e);
                    e.printStackTrace();
                }
                break;
            case "ATC":
                message = new Message();
                message.what = 1210;
                message.obj = data;
                // The first Message goes to at most one of Playing or WinnerScreen. Dashboard is
                // given a fresh instance, because the first one may already be enqueued.
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                } else if (WinnerScreen.handler != null) {
                    WinnerScreen.handler.sendMessage(message);
                }

                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1210;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }

                break;
            case "CBV":
                message = new Message();
                message.what = 1015;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            case "CDB":
                DebugLog.log(">>SOCKET COLLECTDAILYBONUS data " + data);
                if (DailyBonus.uiHandler != null) {
                    message = new Message();
                    message.what = 1041;
                    message.obj = data;
                    DailyBonus.uiHandler.sendMessage(message);
                }
                break;
            case "CLT":
                message = new Message();
                message.what = 1240;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            case "CMB":
                DebugLog.log(">>SOCKET COLLECTMAGICBOX data " + data);
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1037;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "CMR":
                message = new Message();
                message.what = 1198;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "COT":
                message = new Message();
                message.what = 1029;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            case "CRC":
                message = new Message();
                message.what = 1307;
                message.obj = data;
                if (StarPlayer.starHandler != null) {
                    StarPlayer.starHandler.sendMessage(message);
                }
                break;
            case "CVB":
            // CVB and VBN share this handling, including the same 1326 code.
            case "VBN":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1326;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "CWA":
            // CWA and CWABB share this handling. Only an open MiniGame receives them.
            case "CWABB":
                DebugLog.log(">>SOCKET STARTSPADEANDHEARTGAME data " + data);
                message = new Message();
                message.what = 1050;
                message.obj = data;
                if (MiniGame.uiHandler != null) {
                    MiniGame.uiHandler.sendMessage(message);
                }
                break;
            case "DTS": {
                DebugLog.log(">>SOCKET  DECLARETRUMPSUIT " + data);
                message = new Message();
                message.what = 1013;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                } else if (GameHelper.gameHandler != null) {
                    DebugLog.log(">>SOCKET DECLARETRUMPSUIT delay thi event send thai");
                    // The lambda needs an effectively final local. message is reassigned across
                    // cases, so the instance is captured through finalM.
                    Message finalM = message;
                    GameHelper.gameHandler.postDelayed(() -> sendToPlayingQueue(finalM), 1000L);
                }
                break;
            }
            case "DWL":
            case "NWWL":
                DebugLog.log(">>SOCKET WEEKLYWINNERLIST data " + data);
                try {
                    root = new JSONObject(data);
                    // A data.isfrom of "SCREEN", matched case-insensitively, or a missing
                    // Dashboard opens WeeklyWinner. Any other value goes to Dashboard as 1246.
                    if (!root.getJSONObject("data").getString("isfrom").equalsIgnoreCase("SCREEN")
                            && Dashboard.uiHandler != null) {
                        message = new Message();
                        message.what = 1246;
                        message.obj = data;
                        Dashboard.uiHandler.sendMessage(message);

                    } else {
                        Intent intent = new Intent(appContext, WeeklyWinner.class);
                        intent.putExtra("data", data);
                        appContext.startActivity(intent);
                        screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);

                        if (Dashboard.uiHandler != null) {
                            DebugLog.log(">>SOCKET  Loader close");
                            Dashboard.uiHandler.sendEmptyMessage(1054);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "EGT":
                DebugLog.log(">>SOCKET  EXITTOURNAMENT " + data);
                if (Tournament.messageHandler != null) {
                    message = new Message();
                    message.what = 1086;
                    message.obj = data;
                    Tournament.messageHandler.sendMessage(message);
                }
                break;
            case "FGE":
            case "MGE":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1203;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "FGS": {
                DebugLog.log(">>SOCKET GOLDSTORE data ");
                // With Playing open, GoldStore is not started. gameHandler gets 1054 in both
                // cases.
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1238;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);
                } else {
                    Intent intent = new Intent(appContext, GoldStore.class);
                    intent.putExtra("data", data);
                    appContext.startActivity(intent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);

                }
                if (GameHelper.gameHandler != null) {
                    DebugLog.log(">>SOCKET  Background ma che app loader remove karo 10 up ma");
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                }

                break;
            }
            case "GCB":
                DebugLog.log(">>SOCKET  GetCodeBonus data " + data);
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1098;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "GEF":
            case "SEF": {
                message = new Message();
                message.what = 1239;
                message.obj = data;
                try {
                    JSONObject obj = new JSONObject(data);
                    // isDialog is read from the first element of data.data. An empty array or a
                    // missing key throws, and since all sending is inside the try, the event then
                    // reaches no screen, Playing included.
                    int isDialog = obj.getJSONObject("data").getJSONArray("data").getJSONObject(0).getInt("isDialog");

                    // Playing takes precedence whatever isDialog is. Outside Playing, isDialog 0
                    // goes to EmojiSoundFeature (opening it if needed), and any other value goes
                    // to Dashboard.
                    if (Playing.animationHandler != null) {
                        Playing.animationHandler.sendMessage(message);
                    } else if (isDialog == 0) {
                        if (EmojiSoundFeature.uiHandler != null) {
                            EmojiSoundFeature.uiHandler.sendMessage(message);

                        } else {
                            Intent intent = new Intent(screenActivity, EmojiSoundFeature.class);
                            intent.putExtra("data", data);
                            screenActivity.startActivity(intent);
                            screenActivity.overridePendingTransition(R.anim.transition_in, 0);

                        }
                    } else {
                        if (Dashboard.uiHandler != null) {
                            Dashboard.uiHandler.sendMessage(message);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "GGC":
                message = new Message();
                message.what = 1256;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "GGD":
                DebugLog.log(">>SOCKET GETGIFTDATA data " + data);
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1039;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            case "GGF":
            case "SGF": {
                message = new Message();
                message.what = 1237;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                } else if (GameFeature.uiHandler != null) {
                    GameFeature.uiHandler.sendMessage(message);
                } else {
                    Intent intent = new Intent(screenActivity, GameFeature.class);
                    intent.putExtra("data", data);
                    screenActivity.startActivity(intent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, 0);
                }


                break;
            }
            case "GHL":
                message = new Message();
                message.what = 1302;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }

                break;
            case "GLL": {
                DebugLog.log(">>SOCKET  Get Lotto List " + data);

                if (LottoLandScreen.messageHandler != null) {
                    message = new Message();
                    message.what = 1215;
                    message.obj = data;
                    LottoLandScreen.messageHandler.sendMessage(message);
                } else {
                    Intent intent = new Intent(appContext, LottoLandScreen.class);
                    intent.putExtra("data", data);
                    appContext.startActivity(intent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, 0);
                }
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }

                break;
            }
            case "GLS":
                DebugLog.log(">>SOCKET GETLUVKYSPIN response" + (Dashboard.uiHandler != null));
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1319;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "GMF": {
                message = new Message();
                message.what = 1247;
                message.obj = data;
                if (MindiFatherEvent.gameHandler != null) {
                    MindiFatherEvent.gameHandler.sendMessage(message);
                } else {
                    Intent fatherIntent = new Intent(screenActivity, MindiFatherEvent.class);
                    fatherIntent.putExtra("data", data);
                    screenActivity.startActivity(fatherIntent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, 0);
                }
                break;
            }
            case "GQD": {
                // An open Playing takes GQD, and QuestScreen then gets nothing even if it is open.
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1221;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);


                } else if (QuestScreen.handler == null) {
                    Intent intent = new Intent(appContext, QuestScreen.class);
                    intent.putExtra("data", data);
                    screenActivity.startActivity(intent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);

                    if (Dashboard.uiHandler != null) {
                        DebugLog.log(">>SOCKET  Loader close");
                        Dashboard.uiHandler.sendEmptyMessage(1054);
                    }
                } else {
                    message = new Message();
                    message.what = 1221;
                    message.obj = data;
                    if (QuestScreen.handler != null) {
                        QuestScreen.handler.sendMessage(message);
                    }
                }
                break;
            }
            case "GST":
                message = new Message();
                message.what = 1010;
                message.obj = data;
                DebugLog.log(">>SOCKET  GAMESTARTTIMER called " + PrefrenceManager.sessionActive);
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                } else if (Tournament.messageHandler != null) {
                    Tournament.messageHandler.sendMessage(message);
                    // When Tournament is open, GST goes only there. The return also skips the
                    // WinnerScreen forwarding below.
                    return;
                } else if (!PrefrenceManager.sessionActive) {
                    DebugLog.log(">>SOCKET  Ane rejoin no call marvano che ");
                    JSONObject joinedTable;
                    try {
                        joinedTable = new JSONObject(message.obj.toString()).getJSONObject("data");
                        GameHelper.rejoinRequested = true;
                        GameHelper.isConnected = false;
                        DebugLog.log(">>SOCKET  activity visible che k nai " + PrefrenceManager.sessionActive);

                        // Only a payload with data.table stores that table as rejoinJson. Without
                        // it, only isRejoinChecked is set.
                        if (joinedTable.has("table")) {

                            GameHelper.rejoinTableData = joinedTable.getJSONObject("table").toString();
                            // Build.VERSION_CODES.O is API 26, so this branch needs API 27 or
                            // higher. It sits inside the sessionActive-false branch, so on API 26
                            // and lower the table is stored and isRejoinChecked keeps its value.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && !PrefrenceManager.sessionActive) {
                                DebugLog.log(">>SOCKET  Return from background case. 10+");
                                GameHelper.isRejoinChecked = true;
                            } else if (PrefrenceManager.sessionActive) {
                                DebugLog.log(">>SOCKET  Return from background case. 10-");
                                GameHelper.isRejoinChecked = false;
                                screenActivity.startActivity(new Intent(screenActivity, Playing.class));
                                screenActivity.overridePendingTransition(R.anim.transition_in, 0);


                            }
                        } else if (!PrefrenceManager.sessionActive) {
                            GameHelper.isRejoinChecked = true;
                        }


                    } catch (JSONException e) {
                        EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "EVENT GAMESTARTTIMER", e);

                        e.printStackTrace();
                    }

                }


                // A fresh Message is built, because the one above may already be enqueued to
                // Playing. WinnerScreen gets GST in addition to Playing, or to the background
                // handling.
                message = new Message();
                message.what = 1010;
                message.obj = data;
                if (WinnerScreen.handler != null) {
                    WinnerScreen.handler.sendMessage(message);
                }
                break;
            case "GTD": {
                message = new Message();
                message.what = 1232;
                message.obj = data;

                try {
                    JSONObject obj = new JSONObject(data);
                    // getInt throws when data.type is missing. Its value is not used, but a
                    // payload without it does not update bonusCount or reach ThemeStore.
                    obj.getJSONObject("data").getInt("type");
                    GameHelper.bonusCount = obj.getJSONObject("data").getInt("isfreetheme");

                    if (ThemeStore.uiHandler != null) {
                        ThemeStore.uiHandler.sendMessage(message);
                    } else {
                        Intent intent = new Intent(screenActivity, ThemeStore.class);
                        intent.putExtra("data", data);
                        screenActivity.startActivity(intent);
                        screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }
            case "GTI":
                // GTI resets coinDeficit and the pending table-info flag before either path, so
                // both the background and foreground cases start from these values.
                coinDeficit = 0;
                GameHelper.isTableInfoPending = false;
                GameHelper.isSocketOpen = true;
                DebugLog.log(">>SOCKET flag -" + GameHelper.isPurchaseDone + " mini-" + GameHelper.isMiniGameOpen
                        + " Dashloader " + GameHelper.isDashboardLoaderShown + " Activityvisible "
                        + PrefrenceManager.sessionActive);
                // In the background path the payload is only kept in rejoinJson, and forwarded if
                // Playing happens to be open. The return skips starting Playing, the 1055 and the
                // isPurchaseDone update.
                if (!PrefrenceManager.sessionActive) {
                    DebugLog.log(">>SOCKET  Return from background case.");
                    GameHelper.rejoinRequested = true;
                    GameHelper.isConnected = false;
                    GameHelper.rejoinTableData = data;
                    if (Playing.animationHandler != null) {
                        DebugLog.log(">>SOCKET  Playing open che ane background ma gti avo moklo playing ma");
                        message = new Message();
                        message.what = 1002;
                        message.obj = data;
                        Playing.animationHandler.sendMessage(message);
                    }
                    return;
                }
                DebugLog.log(">>SOCKET  AppData.myHandler-" + (GameHelper.gameHandler != null)
                        + " minigame Open-" + GameHelper.isMiniGameOpen
                        + " Playing.handler == null -" + (Playing.animationHandler == null)
                        + " AppData.CURRENTLYINPLAYING-" + GameHelper.isPurchaseDone
                        + " AppData.DASHBOARDSHOWLOADER-" + !GameHelper.isDashboardLoaderShown);
                message = new Message();
                message.what = 1002;
                message.obj = data;
                // In the foreground, an open Playing gets 1002 directly. Otherwise the table is
                // stored as rejoinJson and Playing is started to pick it up.
                if (Playing.animationHandler != null) {
                    DebugLog.log(">>SOCKET  Playing open chhe ");
                    Playing.animationHandler.sendMessage(message);
                } else {
                    DebugLog.log(">>SOCKET  Intent called GTI " + PrefrenceManager.sessionActive);
                    GameHelper.rejoinRequested = true;
                    GameHelper.isConnecting = true;
                    GameHelper.isConnected = false;
                    GameHelper.rejoinTableData = data;
                    if (PrefrenceManager.sessionActive) {
                        Intent playingIntent = new Intent(appContext, Playing.class);
                        appContext.startActivity(playingIntent);
                        screenActivity.overridePendingTransition(R.anim.transition_in, 0);
                    }
                }
                // Example: with gameHandler set, the mini game closed, isPurchaseDone false and no
                // dashboard loader shown, 1055 is sent. With the mini game open and Playing also
                // open, it is not sent.
                if (GameHelper.gameHandler != null
                        && (!GameHelper.isMiniGameOpen || Playing.animationHandler == null)
                        && !GameHelper.isPurchaseDone && !GameHelper.isDashboardLoaderShown) {
                    DebugLog.log(">>SOCKET AppData.myHandler -> FINISH  ");
                    GameHelper.gameHandler.sendEmptyMessage(1055);
                }
                // GTI sets isPurchaseDone last, after the 1055 check above has read the old value.
                // Once it is true, LOPT is ignored and a later foreground GTI skips the 1055,
                // until something else clears the flag. The background path returns before this
                // line, so a GTI that arrives in the background does not set it.
                GameHelper.isPurchaseDone = true;
                break;
            case "HPG":
                DebugLog.log(">>SOCKET HANDLEPAYMENTGOLD data");
                // The stored purchase, purchase id, promoLink and adCounter are reset before
                // routing, whichever screen receives 1058.
                PrefrenceManager.setPurchase("");
                PrefrenceManager.setPurchaseId("");
                GameHelper.promoLink = "";
                GameHelper.adCounter = 0;
                // Exactly one screen gets 1058, in this order: MessageScreen, GoldStore,
                // EventKnockOut, MindiFatherEvent, LeagueMaster, Dashboard.
                if (MessageScreen.messageHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1058;
                    MessageScreen.messageHandler.sendMessage(message);
                } else if (GoldStore.messageHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1058;
                    GoldStore.messageHandler.sendMessage(message);

                } else if (EventKnockOut.mainHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1058;
                    EventKnockOut.mainHandler.sendMessage(message);

                } else if (MindiFatherEvent.gameHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1058;
                    MindiFatherEvent.gameHandler.sendMessage(message);

                } else if (LeagueMaster.uiHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1058;
                    LeagueMaster.uiHandler.sendMessage(message);

                } else if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1058;
                    Dashboard.uiHandler.sendMessage(message);

                }
                // Dashboard gets 1054 even when it was also the screen that received 1058.
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }

                break;
            case "JSP":
                message = new Message();
                message.what = 1304;
                message.obj = data;
                if (StarPlayer.starHandler != null) {
                    StarPlayer.starHandler.sendMessage(message);
                } else if (WinnerScreen.handler != null) {
                    WinnerScreen.handler.sendMessage(message);
                }
                break;
            case "LLA":
                if (LeagueMaster.uiHandler != null) {
                    message = new Message();
                    message.what = 1113;
                    message.obj = data;
                    LeagueMaster.uiHandler.sendMessage(message);
                }
                break;
            case "LLW":
                message = new Message();
                message.what = 1135;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "LSE": {
                message = new Message();
                message.what = 1323;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    // The copy for Dashboard is made before the original is sent to Playing, so
                    // both carry what 1323 and the payload.
                    Message msg = new Message();
                    msg.copyFrom(message);
                    Dashboard.uiHandler.sendMessage(msg);
                }
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            }
            case "LSI":
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1333;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            case "LST": {
                message = new Message();
                message.what = 1322;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    // The copy is made before the original goes to Playing, because a Message
                    // instance can be enqueued only once.
                    Message msg = new Message();
                    msg.copyFrom(message);
                    Dashboard.uiHandler.sendMessage(msg);

                }
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            }
            case "LTD":
                DebugLog.log(">>SOCKET  Get Lotto details " + data);
                if (LottoLandScreen.messageHandler != null) {
                    message = new Message();
                    message.what = 1100;
                    message.obj = data;
                    LottoLandScreen.messageHandler.sendMessage(message);
                }
                break;
            case "LUP":
                DebugLog.log(">>SOCKET LEVELUP data " + data);
                message = new Message();
                message.what = 1045;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "LWU":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1244;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "MBV":
                DebugLog.log(">>SOCKET  MYBOOTVALUE " + data);
                try {
                    JSONArray bootData = new JSONObject(data).getJSONArray("data");
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type ArrayList<BootModel>
                    // at runtime. Without it, Gson could not tell what element type to build.
                    Type listType = new TypeToken<ArrayList<BootModel>>() {
                    }.getType();
                    GameHelper.pendingItems = gson.fromJson(bootData.toString(), listType);

                    // The 1245 notifications carry no payload, so pendingItems must be assigned
                    // before they are sent. Only the first open screen of LiveTable, StarPlayer
                    // and Dashboard is notified.
                    if (LiveTable.messageHandler != null) {
                        LiveTable.messageHandler.sendEmptyMessage(1245);
                    } else if (StarPlayer.starHandler != null) {
                        StarPlayer.starHandler.sendEmptyMessage(1245);
                    } else if (Dashboard.uiHandler != null) {
                        Dashboard.uiHandler.sendEmptyMessage(1245);
                    }


                    if (GameHelper.gameHandler != null) {

                        GameHelper.gameHandler.sendEmptyMessage(1054);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "MCR":
                message = new Message();
                message.what = 1293;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "MDB": {
                DebugLog.log(">>SOCKET MYDAILYBONUS data " + data);
                // The payload is stored in promoCode and marked active before the screen check. An
                // already open DailyBonus is sent nothing here.
                GameHelper.promoCode = data;
                GameHelper.isPromoActive = true;

                if (DailyBonus.uiHandler == null) {
                    Intent intent = new Intent(appContext, DailyBonus.class);
                    intent.putExtra("data", data);
                    appContext.startActivity(intent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                }

                if (Dashboard.uiHandler != null) {
                    DebugLog.log(">>SOCKET  Loader close");
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }
                break;
            }
            case "MIA":
                message = new Message();
                message.what = 1197;
                message.obj = data;
                if (StarPlayer.starHandler != null) {
                    StarPlayer.starHandler.sendMessage(message);
                }
                break;
            case "NLB": {
                DebugLog.log(">>SOCKET LEADERBOARD data " + data);
                if (GameHelper.gameHandler != null)
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                if (LeaderBoard.handler != null) {

                    message = new Message();
                    message.what = 1028;
                    message.obj = data;
                    LeaderBoard.handler.sendMessage(message);

                } else {
                    Intent intent = new Intent(appContext, LeaderBoard.class);
                    intent.putExtra("data", data);
                    screenActivity.startActivity(intent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                }
                if (Dashboard.uiHandler != null) {
                    DebugLog.log(">>SOCKET  Loader close");
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }
                break;
            }
            case "ODL":
                DebugLog.log(">>SOCKET  OLDDATALOST");
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1053);
                }
                // Order: Dashboard gets 1053, then the multi-login dialog is shown, isSplashShown
                // is set, and only then is the socket disconnected.
                showMultiLoginDialog();
                GameHelper.isSplashShown = true;
                disconnectSocket();

                break;
            case "OFC":
                DebugLog.log(">>SOCKET ONLINEFRIENDCOUNTER data " + data);
                message = new Message();
                message.what = 1052;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "OHC": {
                message = new Message();
                message.what = 1012;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                } else if (GameHelper.gameHandler != null) {
                    DebugLog.log(">>SOCKET  delay thi event send thai");
                    // The same capture rule applies as in DTS. The delayed send runs only when
                    // gameHandler exists, and is otherwise dropped.
                    Message finalM = message;
                    GameHelper.gameHandler.postDelayed(() -> sendToPlayingHandler(finalM), 1000L);
                }

                break;
            }
            case "OTC":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1211;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);

                }
                break;
            case "OTM": {
                message = new Message();
                message.what = 1315;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                } else if (MindiFatherEvent.gameHandler != null) {
                    MindiFatherEvent.gameHandler.sendMessage(message);
                } else if (LottoLandScreen.messageHandler != null) {
                    LottoLandScreen.messageHandler.sendMessage(message);
                } else if (MiniGame.uiHandler != null) {
                    MiniGame.uiHandler.sendMessage(message);
                } else if (SevanslotMachine.handler != null) {
                    SevanslotMachine.handler.sendMessage(message);
                } else if (HollywoodTable.messageHandler != null) {
                    HollywoodTable.messageHandler.sendMessage(message);
                } else if (GemsConverter.postHandler != null) {
                    GemsConverter.postHandler.sendMessage(message);
                }
                if (Dashboard.uiHandler != null) {
                    // One screen from the priority chain above gets the original, and Dashboard
                    // always gets a separate copy, because the same Message cannot be enqueued
                    // twice.
                    Message msg = new Message();
                    msg.copyFrom(message);
                    Dashboard.uiHandler.sendMessage(msg);
                }
                break;
            }
            case "OTN":
                DebugLog.log(">>SOCKET  Get OpenTicketNumber " + data);
                if (LottoLandScreen.messageHandler != null) {
                    message = new Message();
                    message.what = 1101;
                    message.obj = data;
                    LottoLandScreen.messageHandler.sendMessage(message);

                }


                break;
            case "OUP": {
                DebugLog.log(">>SOCKET Opponentuserprofile data " + data);
                if (GameHelper.gameHandler != null) {
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                }
                Intent opponentIntent = new Intent(appContext, ProfileScreen.class);
                opponentIntent.putExtra("data", data);
                appContext.startActivity(opponentIntent);
                screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                if (GameHelper.gameHandler != null) {
                    DebugLog.log(">>SOCKET  Loader close");
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                }
                break;
            }
            case "QDU":
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendEmptyMessage(1227);
                } else if (QuestScreen.handler != null) {
                    QuestScreen.handler.sendEmptyMessage(1227);
                }

                break;
            case "QUD": {
                DebugLog.log(">>SOCKET QUESTUSERDATA data " + data);
                // MessageScreen is sent 1055 before QuestScreen is opened or updated.
                if (MessageScreen.messageHandler != null) {
                    MessageScreen.messageHandler.sendEmptyMessage(1055);
                }
                if (QuestScreen.handler == null) {
                    Intent questIntent = new Intent(appContext, QuestScreen.class);
                    questIntent.putExtra("data", data);
                    screenActivity.startActivity(questIntent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                } else {
                    message = new Message();
                    message.obj = data;
                    message.what = 1221;
                    if (QuestScreen.handler != null) {
                        QuestScreen.handler.sendMessage(message);
                    }
                }
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }
                break;
            }
            case "RGR":
                DebugLog.log(">>SOCKET  REMOVEGLOBALROOM ");
                // Only one of LiveTable or StarPlayer gets 1096, with LiveTable first.
                if (LiveTable.messageHandler != null)
                    LiveTable.messageHandler.sendEmptyMessage(1096);
                else if (StarPlayer.starHandler != null)
                    StarPlayer.starHandler.sendEmptyMessage(1096);


                break;
            case "SCR":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1212;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "SDC":
                message = new Message();
                message.what = 1014;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            case "SFR":
                DebugLog.log(">>SOCKET SENDFRIENDREQUEST data " + data);
                message = new Message();
                message.what = 1057;
                message.obj = data;
                if (ProfileScreen.uiHandler != null) {
                    ProfileScreen.uiHandler.sendMessage(message);
                } else if (BuddiesScreen.handler != null) {
                    BuddiesScreen.handler.sendMessage(message);
                }
                break;
            case "SHG": {
                Intent hollywoodIntent = new Intent(appContext, HollywoodTable.class);
                hollywoodIntent.putExtra("data", data);
                appContext.startActivity(hollywoodIntent);
                screenActivity.overridePendingTransition(R.anim.transition_in, 0);
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }
                break;
            }
            case "SLD": {
                DebugLog.log(">>SOCKET SLOTEDATA ");
                Intent slotIntent = new Intent(appContext, SevanslotMachine.class);
                slotIntent.putExtra("data", data);
                appContext.startActivity(slotIntent);
                screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }
                break;
            }
            case "SMC":
                message = new Message();
                message.what = 1005;
                message.obj = data;
                DebugLog.log(">>SOCKET   " + (Playing.animationHandler != null) + "activityVisible " + !PrefrenceManager.sessionActive);

                if (Playing.animationHandler != null) {
                    DebugLog.log(">>SOCKET Playing ma gayo ");
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            case "SMI":
                DebugLog.log(">>SOCKET SMI ");
                if (SevanslotMachine.handler != null) {
                    DebugLog.log(">>SOCKET SevenSlotSMI ");
                    message = new Message();
                    message.what = 1142;
                    message.obj = data;
                    SevanslotMachine.handler.sendMessage(message);
                }
                break;
            case "SPG": {
                if (StarPlayer.starHandler != null) {
                    message = new Message();
                    message.what = 1216;
                    message.obj = data;
                    StarPlayer.starHandler.sendMessage(message);
                } else {
                    Intent starPlayer = new Intent(screenActivity, StarPlayer.class);
                    starPlayer.putExtra("data", data);
                    appContext.startActivity(starPlayer);
                    screenActivity.overridePendingTransition(R.anim.transition_in, 0);
                }
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }
                break;
            }
            case "SPW":
                message = new Message();
                message.what = 1305;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            case "STC":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1141;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "TCL":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1208;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "TMD":
                DebugLog.log(">>SOCKET  MINDIMASTER " + data);
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1313;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "TMP": {
                DebugLog.log(">>SOCKET  MINDIMASTERPOINT " + data);

                // isFrom stays "" when parsing fails. Dashboard is then not sent anything, but
                // Playing or WinnerScreen still get the event.
                String isFrom = "";

                try {
                    JSONObject obj = new JSONObject(data);
                    isFrom = obj.getJSONObject("data").getString("isfrom");
                    if (Dashboard.uiHandler != null) {
                        message = new Message();
                        message.what = 1314;
                        message.obj = data;
                        Dashboard.uiHandler.sendMessage(message);
                    }
                    // This break leaves the switch, not just the try. A "Tournament" payload is
                    // kept in Dashboard.tournamentPayload and never reaches Playing or
                    // WinnerScreen.
                    if (isFrom.equals("Tournament")) {
                        Dashboard.tournamentPayload = data;
                        break;
                    }
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "TMP", e);

                    e.printStackTrace();
                }


                // A "Quest" payload reaches only Dashboard. Anything else goes to Playing, or to
                // WinnerScreen when Playing is not open.
                if (Playing.animationHandler != null && !isFrom.equals("Quest")) {
                    message = new Message();
                    message.what = 1314;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);
                } else if (WinnerScreen.handler != null && !isFrom.equals("Quest")) {
                    message = new Message();
                    message.what = 1314;
                    message.obj = data;
                    WinnerScreen.handler.sendMessage(message);
                }
                break;
            }
            case "TMS":
                DebugLog.log(">>SOCKET  TONKMASTERSTART " + data);
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1312;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "UBU":
                DebugLog.log(">>SOCKET UNBLOCKUSER data " + data);
                if (ProfileScreen.uiHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1025;
                    ProfileScreen.uiHandler.sendMessage(message);
                } else if (BuddiesScreen.handler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1025;
                    BuddiesScreen.handler.sendMessage(message);
                }
                break;
            case "UGE": {
                message = new Message();
                message.what = 1292;
                message.obj = data;
                if (GameHelper.gameHandler != null) {
                    GameHelper.gameHandler.sendMessage(message);
                }
                if (LottoLandScreen.messageHandler != null) {
                    Message msg = new Message();
                    msg.what = 1292;
                    msg.obj = data;
                    LottoLandScreen.messageHandler.sendMessage(msg);
                }
                if (Dashboard.uiHandler != null) {
                    Message msg = new Message();
                    msg.what = 1292;
                    msg.obj = data;
                    Dashboard.uiHandler.sendMessage(msg);
                }
                break;
            }
            case "UGH": {
                DebugLog.log(">>SOCKET USERGOLDHISTORY data " + data);
                Intent historyIntent = new Intent(appContext, ChipsHistory.class);
                historyIntent.putExtra("data", data);
                appContext.startActivity(historyIntent);
                screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }
                if (Dashboard.uiHandler != null) {
                    DebugLog.log(">>SOCKET  Loader close");
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }
                break;
            }
            case "UHT":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1291;
                    Dashboard.uiHandler.sendMessage(message);
                }

                break;
            case "ULC":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1286;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "ULE": {
                message = new Message();
                message.what = 1301;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }
                if (MiniGame.uiHandler != null) {
                    // Dashboard gets the original and MiniGame a copy, so both can be notified
                    // without reusing one Message.
                    Message msg = new Message();
                    msg.copyFrom(message);
                    MiniGame.uiHandler.sendMessage(msg);
                }
                break;
            }
            case "UTS": {
                message = new Message();
                message.what = 1006;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                } else if (GameHelper.gameHandler != null) {
                    // The message is captured through a final local for the lambda. Without
                    // gameHandler and without Playing, UTS is dropped.
                    Message finalMessage = message;
                    GameHelper.gameHandler.postDelayed(() -> forwardToPlaying(finalMessage), 1000L);
                }

                break;
            }
            case "UUC":
                message = new Message();
                message.what = 1196;
                message.obj = data;
                if (StarPlayer.starHandler != null) {
                    StarPlayer.starHandler.sendMessage(message);
                }
                break;
            case "UUN": {
                DebugLog.log(">>SOCKET  UPDATEUSERNOTES " + data);
                message = new Message();
                message.what = 1303;
                message.obj = data;
                if (GoldStore.messageHandler != null) {
                    // GoldStore gets a copy taken before the original is sent. The original then
                    // goes to exactly one screen in the chain below.
                    Message msg = new Message();
                    msg.copyFrom(message);
                    GoldStore.messageHandler.sendMessage(msg);
                }
                if (StarPlayer.starHandler != null) {
                    StarPlayer.starHandler.sendMessage(message);
                } else if (EventKnockOut.mainHandler != null) {
                    EventKnockOut.mainHandler.sendMessage(message);
                } else if (MindiFatherEvent.gameHandler != null) {
                    MindiFatherEvent.gameHandler.sendMessage(message);
                } else if (LeagueMaster.uiHandler != null) {
                    LeagueMaster.uiHandler.sendMessage(message);
                } else if (ThemeStore.uiHandler != null) {
                    ThemeStore.uiHandler.sendMessage(message);
                } else if (EmojiSoundFeature.uiHandler != null) {
                    EmojiSoundFeature.uiHandler.sendMessage(message);
                }
                if (Dashboard.uiHandler != null) {
                    // Dashboard gets its own copy, because the original may already have been
                    // enqueued to a screen in the chain above.
                    Message m = new Message();
                    m.copyFrom(message);
                    Dashboard.uiHandler.sendMessage(m);
                }
                break;
            }
            case "UUP":
                DebugLog.log(">>SOCKET UPDATEUSERPROFILE data " + data);
                if (ProfileScreen.uiHandler != null) {
                    message = new Message();
                    message.what = 1042;
                    message.obj = data;
                    ProfileScreen.uiHandler.sendMessage(message);
                } else if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1042;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "UVL":
                DebugLog.log(">>SOCKET UPDATEVIPLEVEL " + data);
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1062;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "VCD": {
                DebugLog.log(">>SOCKET VIPCLUBDATA " + data);
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }

                Intent intent = new Intent(screenActivity, VipLevel.class);
                intent.putExtra("data", data);
                screenActivity.startActivity(intent);
                screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);

                if (Dashboard.uiHandler != null) {
                    DebugLog.log(">>SOCKET  Loader close");
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }
                break;
            }
            case "WIN":
                if (Playing.animationHandler != null) {
                    DebugLog.log(">>SOCKET  winner ma open karo.");
                    message = new Message();
                    message.what = 1009;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            case "WWV":
                DebugLog.log(">>SOCKET WEEKLYWINNERVIEW data " + data);
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1034;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }

                break;
            case "CLSB":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1325;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "FFBU":
                DebugLog.log(">>SOCKET FINDFRIENDBYUNIQUEID data " + data);
                // InviteToPlay takes precedence over BuddiesScreen. Only one of them receives
                // 1024.
                if (InviteToPlay.handler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1024;
                    InviteToPlay.handler.sendMessage(message);
                } else if (BuddiesScreen.handler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1024;
                    BuddiesScreen.handler.sendMessage(message);
                }
                break;
            case "GMAM":
                DebugLog.log(">>SOCKET GETMYALLMSG data " + data);
                if (MessageScreen.messageHandler != null) {
                    message = new Message();
                    message.what = 1032;
                    message.obj = data;
                    MessageScreen.messageHandler.sendMessage(message);
                } else if (ProfileScreen.uiHandler != null) {
                    message = new Message();
                    message.what = 1032;
                    message.obj = data;
                    ProfileScreen.uiHandler.sendMessage(message);
                }
                break;
            case "GSEO":
                if (GoldStore.messageHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1099;
                    GoldStore.messageHandler.sendMessage(message);
                }
                break;
            case "GSFL": {
                if (BuddiesScreen.handler != null) {
                    message = new Message();
                    message.what = 1258;
                    message.obj = data;
                    BuddiesScreen.handler.sendMessage(message);
                    // An open BuddiesScreen takes the list. Otherwise BuddiesScreen is started
                    // with it.
                    break;
                }
                Intent friendsIntent = new Intent(screenActivity, BuddiesScreen.class);
                friendsIntent.putExtra("data", data);
                screenActivity.startActivity(friendsIntent);
                screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                break;
            }
            case "HTUL":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1290;
                    Dashboard.uiHandler.sendMessage(message);

                }
                break;
            case "HWIN": {
                message = new Message();
                message.what = 1008;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                } else if (GameHelper.gameHandler != null) {
                    DebugLog.log(">>SOCKET  delay thi event send thai");
                    // The message is captured through a final local for the lambda. Without
                    // gameHandler and without Playing, HWIN is dropped.
                    Message finalM = message;
                    GameHelper.gameHandler.postDelayed(() -> forwardToPlaying(finalM), 1000L);
                }
                break;
            }
            case "ITPL": {
                DebugLog.log(">>SOCKET data in handler " + data);
                // An open Playing is sent 1054 both before and after InviteToPlay is started.
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendEmptyMessage(1054);
                }
                Intent inviteIntent = new Intent(appContext, InviteToPlay.class);
                inviteIntent.putExtra("data", data);
                appContext.startActivity(inviteIntent);
                screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);

                if (Playing.animationHandler != null) {
                    DebugLog.log(">>SOCKET  Loader close");
                    Playing.animationHandler.sendEmptyMessage(1054);
                }

                break;
            }
            case "ITPP":
                DebugLog.log(">>SOCKET INVITETOPLAYINGPOPUP data " + data);
                try {
                    // Only the inner data object, serialised back to a string, is passed on, not
                    // the whole payload.
                    BoosterDialog.onChallengeReceived(new JSONObject(data).getJSONObject("data").toString());
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "EVENT INVITETOPLAYINGPOPUP", e);
                    e.printStackTrace();
                }

                break;
            case "JTFL":
                DebugLog.log(">>SOCKET  JTFL " + data);
                if (LeagueMaster.uiHandler != null) {
                    message = new Message();
                    message.what = 1109;
                    message.obj = data;
                    LeagueMaster.uiHandler.sendMessage(message);

                } else if (EventKnockOut.mainHandler != null) {
                    message = new Message();
                    message.what = 1109;
                    message.obj = data;
                    EventKnockOut.mainHandler.sendMessage(message);

                } else if (MindiFatherEvent.gameHandler != null) {
                    message = new Message();
                    message.what = 1109;
                    message.obj = data;
                    MindiFatherEvent.gameHandler.sendMessage(message);

                }

                break;
            case "LLTI": {
                DebugLog.log(">>SOCKET  Get LOTTOLANDTABLEINFO " + data);
                if (LottoLandScreen.messageHandler != null) {
                    message = new Message();
                    message.what = 1102;
                    message.obj = data;
                    LottoLandScreen.messageHandler.sendMessage(message);

                } else {
                    Intent intent = new Intent(appContext, LottoLandScreen.class);
                    intent.putExtra("data", data);
                    appContext.startActivity(intent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, 0);
                }
                break;
            }
            case "LOPT":
                DebugLog.log(">>SOCKET  flag " + GameHelper.isConnecting + " Playing " + GameHelper.isPurchaseDone + " \nLISTOFPLAYINGTABLE data " + data);
                // LOPT is handled only while no connection is in progress and no foreground GTI
                // has set isPurchaseDone. Otherwise it is dropped without touching the loader or
                // isAdBlocked.
                if (!GameHelper.isConnecting && !GameHelper.isPurchaseDone) {
                    // An open LiveTable takes the update directly, and the break skips the latch
                    // and the extra loader message below.
                    if (LiveTable.messageHandler != null) {
                        message = new Message();
                        message.what = 1095;
                        message.obj = data;
                        LiveTable.messageHandler.sendMessage(message);
                        break;
                    }
                    DebugLog.log(">>SOCKET  check activity upper FLAG " + PrefrenceManager.sessionActive + " flag " + GameHelper.isAdBlocked);
                    // In the background path (sessionActive false), LOPT closes out instead of
                    // opening a screen. It sends 1054 to Dashboard without a null check, resets
                    // the isAdBlocked latch and leaves the live tables (RGR).
                    if (!PrefrenceManager.sessionActive) {
                        Dashboard.uiHandler.sendEmptyMessage(1054);
                        GameHelper.isAdBlocked = false;
                        EventSender.sendReadyGameRequest();
                        return;
                    }
                    DebugLog.log(">>SOCKET  check activity upper LOPT " + PrefrenceManager.sessionActive + " flag " + GameHelper.isAdBlocked);
                    // isAdBlocked works as a one-shot latch. The first LOPT that gets here sets it
                    // and may open LiveTable, and later ones only send 1054 to Dashboard. The
                    // background branch above is the only place in this method that clears it.
                    if (!GameHelper.isAdBlocked) {
                        GameHelper.isAdBlocked = true;
                        try {
                            root = new JSONObject(data).getJSONObject("data");
                            // A payload without "table" sends 1054 and returns with isAdBlocked
                            // still true. Later LOPT events therefore will not open LiveTable
                            // until the latch is cleared.
                            if (!root.has("table")) {
                                DebugLog.log(">>SOCKET  LOPT ma table ket no mali");
                                if (Dashboard.uiHandler != null) {
                                    Dashboard.uiHandler.sendEmptyMessage(1054);
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "EVENT LISTOFPLAYINGTABLE", e);

                            e.printStackTrace();
                        }
                        DebugLog.log(">>SOCKET  LOPT ma activity " + PrefrenceManager.sessionActive);
                        if (PrefrenceManager.sessionActive) {
                            Intent liveIntent = new Intent(screenActivity, LiveTable.class);
                            liveIntent.putExtra("data", data);
                            appContext.startActivity(liveIntent);
                            screenActivity.overridePendingTransition(R.anim.transition_in, 0);
                        } else {
                            EventSender.sendReadyGameRequest();
                        }
                    }

                    if (Dashboard.uiHandler != null) {
                        Dashboard.uiHandler.sendEmptyMessage(1054);
                    }
                }
                break;
            case "LOTS":
                if (LiveTable.messageHandler != null) {
                    message = new Message();
                    message.what = 1085;
                    message.obj = data;
                    LiveTable.messageHandler.sendMessage(message);
                }
                break;
            case "RGTI": {
                DebugLog.log(">>SOCKET REJOINTABLE data " + data);
                // Only the first open screen of Tournament, LeagueMaster, EventKnockOut and
                // MindiFatherEvent receives 1055.
                if (Tournament.messageHandler != null) {
                    Tournament.messageHandler.sendEmptyMessage(1055);
                } else if (LeagueMaster.uiHandler != null) {
                    LeagueMaster.uiHandler.sendEmptyMessage(1055);

                } else if (EventKnockOut.mainHandler != null) {
                    EventKnockOut.mainHandler.sendEmptyMessage(1055);
                } else if (MindiFatherEvent.gameHandler != null) {
                    MindiFatherEvent.gameHandler.sendEmptyMessage(1055);
                }
                // Connection state and rejoinJson are cleared before parsing, so they stay cleared
                // even when parsing fails.
                GameHelper.isConnected = false;
                GameHelper.rejoinRequested = false;
                GameHelper.rejoinTableData = "";

                try {
                    root = new JSONObject(data).getJSONObject("data");
                    // A tournament table whose t_status is "FWinnerDeclared" or "WinnerDeclared"
                    // is not rejoined. Only a result is reported to Dashboard before the return
                    // below.
                    if (root.getBoolean("tou") && (root.getString("t_status").equals("FWinnerDeclared")
                            || root.getString("t_status").equals("WinnerDeclared"))) {
                        JSONArray players = root.getJSONArray("pi");
                        // Seat index of this user at the table, -1 when not found
                        int mySeat = -1;
                        // The search stops at the first entry whose ui.uid matches this user.
                        // mySeat stays -1 when no entry matches.
                        for (int i = 0; i < players.length(); i++) {
                            if (players.getJSONObject(i).getJSONObject("ui").getString("uid")
                                    .equals(PrefrenceManager.getUid())) {
                                mySeat = players.getJSONObject(i).getJSONObject("ui").getInt("si");
                                break;
                            }
                        }
                        DebugLog.log(">>SOCKET  MYSI " + mySeat + " status " + root.getInt("status"));
                        if (GameHelper.gameHandler != null) {
                            GameHelper.gameHandler.sendEmptyMessage(1054);
                        }
                        // The outcome depends on the seat and the team flags. Seat 0 with
                        // eventeam.iswin true gives 1078. Seat 2 with eventeam.iswin false gives
                        // 1094 "0". Seat 1 with oddteam.iswin false gives 1094 "0". mySeat -1
                        // follows the same path as seat 0.
                        if ((mySeat != 1 && mySeat != 3) || root.getJSONObject("oddteam").getBoolean("iswin")) {
                            if (!root.getJSONObject("eventeam").getBoolean("iswin")) {
                                DebugLog.log(">>SOCKET  inner called-2");
                                message = new Message();
                                message.what = 1094;
                                // Here obj is the string "0", not the socket payload. WINTOUR uses
                                // the same 1094 code with "1" or "0".
                                message.obj = "0";
                                if (Dashboard.uiHandler != null) {
                                    Dashboard.uiHandler.sendMessage(message);
                                }
                            } else if (root.getJSONObject("oddteam").getBoolean("iswin")
                                    || root.getJSONObject("eventeam").getBoolean("iswin")) {
                                if (Dashboard.uiHandler != null) {
                                    Dashboard.uiHandler.sendEmptyMessage(1078);
                                }
                            }
                        } else {
                            DebugLog.log(">>SOCKET  inner called-1");
                            message = new Message();
                            message.what = 1094;
                            message.obj = "0";
                            if (Dashboard.uiHandler != null) {
                                Dashboard.uiHandler.sendMessage(message);
                            }
                        }
                        if (Playing.animationHandler != null) {
                            Playing.animationHandler.sendEmptyMessage(1055);
                        }
                        // A finished tournament never reaches the Playing or rejoin handling
                        // below. Playing is only sent 1055.
                        return;
                    }
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "EVENT REJOINTABLE", e);
                    e.printStackTrace();
                }

                if (Playing.animationHandler != null) {
                    DebugLog.log(">>SOCKET  handler ne msg gyo");
                    message = new Message();
                    message.obj = data;
                    message.what = 1035;
                    Playing.animationHandler.sendMessage(message);
                } else {
                    GameHelper.rejoinRequested = true;
                    GameHelper.isConnected = false;
                    GameHelper.isRejoinChecked = false;
                    GameHelper.rejoinTableData = data;
                    DebugLog.log(">>SOCKET  handler ne msg gyo nathi " + PrefrenceManager.sessionActive);

                    if (PrefrenceManager.sessionActive) {
                        Intent intent = new Intent(appContext, Playing.class);
                        appContext.startActivity(intent);
                        screenActivity.overridePendingTransition(R.anim.transition_in, 0);
                    } else {
                        GameHelper.isRejoinChecked = true;
                    }
                }
                break;
            }
            case "SBBG": {
                DebugLog.log(">>SOCKET STARBALLOONBLAST data " + data);
                message = new Message();
                message.what = 1073;
                message.obj = data;
                if (MiniGame.uiHandler != null) {
                    MiniGame.uiHandler.sendMessage(message);
                } else {
                    // Dashboard.uiHandler here, and gameHandler below, are used without a null
                    // check.
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                    Intent intent = new Intent(screenActivity, MiniGame.class);
                    intent.putExtra("data", message.obj.toString());
                    screenActivity.startActivity(intent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                }
                GameHelper.gameHandler.sendEmptyMessage(1054);
                break;
            }
            case "SFMG": {
                DebugLog.log(">>SOCKET STARTSPADEANDHEARTGAME data " + data);
                message = new Message();
                message.what = 1046;
                message.obj = data;
                // SFMG is ignored while Playing is open. The return also skips the gameHandler
                // message at the end.
                if (Playing.animationHandler != null) {
                    return;
                }
                if (MiniGame.uiHandler != null) {
                    MiniGame.uiHandler.sendMessage(message);
                } else {
                    Intent intent = new Intent(screenActivity, MiniGame.class);
                    intent.putExtra("data", message.obj.toString());
                    screenActivity.startActivity(intent);
                    screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                }
                GameHelper.gameHandler.sendEmptyMessage(1054);
                break;
            }
            case "SGIF":
                message = new Message();
                message.what = 1241;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            case "SGTU":
                DebugLog.log(">>SOCKET SENDGIFTTOUSER data " + data);
                if (Playing.animationHandler != null) {
                    message = new Message();
                    message.what = 1040;
                    message.obj = data;
                    Playing.animationHandler.sendMessage(message);
                }
                break;
            case "SMGC":
                message = new Message();
                message.what = 1257;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "SRJU":
                DebugLog.log(">>SOCKET  SECONDROUNDJOINTUSER " + data);
                if (Tournament.messageHandler != null) {
                    message = new Message();
                    message.what = 1087;
                    message.obj = data;
                    Tournament.messageHandler.sendMessage(message);
                } else {
                    DebugLog.log(">>SOCKET  SRJU ma hold devanu che.");
                    // SRJU waits 500 ms for Tournament on a new Handler bound to the calling
                    // thread's Looper, and is dropped if Tournament is still not open.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 1087;
                            msg.obj = data;
                            if (Tournament.messageHandler != null)
                                Tournament.messageHandler.sendMessage(msg);
                        }
                    }, 500L);

                }
                break;
            case "TCOD": {
                message = new Message();
                message.what = 1007;
                message.obj = data;
                if (Playing.animationHandler != null) {
                    Playing.animationHandler.sendMessage(message);
                } else if (GameHelper.gameHandler != null) {
                    // The message is captured through a final local for the lambda. Without
                    // gameHandler and without Playing, TCOD is dropped.
                    Message finalMessage = message;
                    GameHelper.gameHandler.postDelayed(() -> forwardToPlayingHandler(finalMessage), 1000L);
                }
                break;
            }
            case "TCST":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1213;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "TOCS":
            case "UNTC":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1209;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }

                break;
            case "UENG":
                DebugLog.log(">>SOCKET  UPDATEeNTRYGOLD ");
                message = new Message();
                message.what = 1080;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "ULSF":
                message = new Message();
                message.what = 1295;
                message.obj = data;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "URMC":
                DebugLog.log(">>SOCKET UNREADMESSAGECOUNT data " + data);
                if (MessageScreen.messageHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1031;
                    MessageScreen.messageHandler.sendMessage(message);
                }
                // the lobby's Messages entry counts it too, also while the inbox is open
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1031;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "UVLP":
                DebugLog.log(">>SOCKET  UPDATEVIPLEVELPOINT " + data);
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1065;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "GTIFL":
                DebugLog.log(">>SOCKET  GTIFL " + data);
                if (LeagueMaster.uiHandler != null) {
                    message = new Message();
                    message.what = 1108;
                    message.obj = data;
                    LeagueMaster.uiHandler.sendMessage(message);

                } else if (EventKnockOut.mainHandler != null) {
                    message = new Message();
                    message.what = 1108;
                    message.obj = data;
                    EventKnockOut.mainHandler.sendMessage(message);

                } else if (MindiFatherEvent.gameHandler != null) {
                    message = new Message();
                    message.what = 1108;
                    message.obj = data;
                    MindiFatherEvent.gameHandler.sendMessage(message);

                }

                break;
            case "LINFO":
                DebugLog.log(">>SOCKET LINFO data " + data);
                message = new Message();
                message.what = 1049;
                message.obj = data;

                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                }

                break;
            case "LOPST":
                message = new Message();
                message.what = 1306;
                message.obj = data;
                if (StarPlayer.starHandler != null) {
                    StarPlayer.starHandler.sendMessage(message);
                }
                break;
            case "TIMER":
                DebugLog.log(">>SOCKET  TIMERTOURNAMENT " + data);
                if (Tournament.messageHandler != null) {
                    message = new Message();
                    message.what = 1083;
                    message.obj = data;
                    Tournament.messageHandler.sendMessage(message);
                } else if (GameHelper.gameHandler != null) {
                    // TD has just started Tournament: the timer waits for it 500 ms, as TJ does
                    GameHelper.gameHandler.postDelayed(() -> {
                        if (Tournament.messageHandler != null) {
                            Tournament.messageHandler.sendMessage(Message.obtain(Tournament.messageHandler, 1083, data));
                        }
                    }, 500L);
                }
                break;
            case "GCTGEMS":
                DebugLog.log(">>SOCKET  GOLDCONVERTTOGEMS " + data);
                if (GemsConverter.postHandler != null) {
                    message = new Message();
                    message.what = 1287;
                    message.obj = data;
                    GemsConverter.postHandler.sendMessage(message);
                }


                break;
            case "HPNOTES":
                // Only the purchase is cleared here, not the purchase id. Exactly one screen gets
                // 1328, in the order of the chain.
                PrefrenceManager.setPurchase("");
                if (GoldStore.messageHandler != null) {
                    message = new Message();
                    message.what = 1328;
                    message.obj = data;
                    GoldStore.messageHandler.sendMessage(message);
                } else if (EventKnockOut.mainHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1328;
                    EventKnockOut.mainHandler.sendMessage(message);
                } else if (MindiFatherEvent.gameHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1328;
                    MindiFatherEvent.gameHandler.sendMessage(message);
                } else if (LeagueMaster.uiHandler != null) {
                    message = new Message();
                    message.what = 1328;
                    message.obj = data;
                    LeagueMaster.uiHandler.sendMessage(message);
                } else if (Playing.animationHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1328;
                    Playing.animationHandler.sendMessage(message);
                } else if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1328;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }
                break;
            case "PlaySPIN":
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.obj = data;
                    message.what = 1320;
                    Dashboard.uiHandler.sendMessage(message);
                }

                break;
            case "WINTOUR":
                DebugLog.log(">>SOCKET  WINTOURNAMENT " + data);


                message = new Message();
                message.what = 1088;
                message.obj = data;
                // Tournament takes the result when it is open. Otherwise the foreground opens
                // Tournament with it, and the background settles the state here.
                if (Tournament.messageHandler != null) {
                    Tournament.messageHandler.sendMessage(message);
                } else {
                    DebugLog.log(">>SOCKET  activity visible WinTour " + PrefrenceManager.sessionActive);

                    if (PrefrenceManager.sessionActive) {
                        Intent tourIntent = new Intent(appContext, Tournament.class);
                        tourIntent.putExtra("data", data);
                        appContext.startActivity(tourIntent);
                        screenActivity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                    } else {
                        // The background path clears the connection state and rejoinJson, and
                        // tells an open Playing to 1055, before reading the result.
                        GameHelper.rejoinRequested = false;
                        GameHelper.isConnected = false;
                        GameHelper.isConnecting = false;
                        GameHelper.rejoinTableData = "";
                        if (Playing.animationHandler != null) {
                            Playing.animationHandler.sendEmptyMessage(1055);
                        }
                        try {
                            root = new JSONObject(data);
                            JSONArray fininshedPlayer = root.getJSONArray("data");
                            // Example: with exactly 2 entries in the data array, a match on this
                            // user's uid sends 1094 "1" and returns, and no match sends 1094 "0".
                            // Any other length sends nothing.
                            if (fininshedPlayer.length() == 2) {
                                for (int j = 0; j < fininshedPlayer.length(); j++) {
                                    if (fininshedPlayer.getJSONObject(j).getString("uid").equals(PrefrenceManager.getUid())) {
                                        if (Dashboard.uiHandler != null) {
                                            message = new Message();
                                            message.what = 1094;
                                            message.obj = "1";
                                            Dashboard.uiHandler.sendMessage(message);
                                        }

                                        return;
                                    }
                                }

                                if (Dashboard.uiHandler != null) {
                                    message = new Message();
                                    message.what = 1094;
                                    message.obj = "0";
                                    Dashboard.uiHandler.sendMessage(message);
                                }
                            }
                        } catch (JSONException e) {
                            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "EVENT LISTOFPLAYINGTABLE", e);

                            e.printStackTrace();
                        }
                    }


                }
                break;
            case "HPLEAF":
                PrefrenceManager.setPurchase("");
                if (Dashboard.uiHandler != null) {
                    message = new Message();
                    message.what = 1330;
                    message.obj = data;
                    Dashboard.uiHandler.sendMessage(message);
                }

                break;
            // Unknown event names are ignored without logging beyond the line above.
            default:
                break;
        }

    }

}
