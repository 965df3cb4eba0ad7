package app.socket;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.EmojiSoundAdapter;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.HollywoodTable;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BoosterDialog {

    private static CountDownTimer dismissTimer;
    private static long lastClickTime = 0L;
    public static Activity activity;
    public static Activity activeActivity;
    public static TextView[] headerTexts = new TextView[3];
    public static Activity lobbyActivity;
    public static Activity resultActivity;
    public static Dialog challengeDialog;
    public static Dialog buyGoldDialog;
    public static Dialog boosterDialog;
    public static Dialog confirmDialog;
    public static Dialog confirmDialog2;
    public static Dialog messageDialog;
    public static Dialog alertDialog;
    public static LoadingDialog callback;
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
    public static Dialog alertDialog2;
    public static Dialog alertDialog3;
    public static Activity alertActivity;
    public static Activity currentActivity;
    static GameHelper scaler = GameHelper.getInstance();
    static boolean serverRestarted = false;
    static int retryCount = 0;
    static CountDownTimer iAmHereTimer;
    static CardData activeCard;
    static Dialog pendingDialog;
    static SoundManager soundManager;
    static ArrayList playingCodes = new ArrayList<>();
    static ArrayList ignoredEvents = new ArrayList<>();
    static int coinDeficit = 0;
    public static Activity currentActivity2;
    public static ImageView[] goldImages = new ImageView[5];
    public static ImageView[] bottomIcons = new ImageView[5];
    public static Context appContext;
    public static TextView[] goldValueTexts = new TextView[5];
    public static RecyclerView recyclerView;
    public static EmojiSoundAdapter emojiSoundAdapter;
    public static int rewardCount = 0;
    public static boolean active = true;
    static String[] ignoreCodes = {"OFC", "SP", "AFGI",};
    public static long lastPingTime = 0L;
    static String[] messageCodes = {"GTI", "JT", "en", "EG", "SMC", "UTS",
            "TCOD", "WIN", "TE", "GST", "SDC", "CBV", "UG",
    };
    public static Rect bounds = new Rect();
    private static byte[] cryptoKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static String decryptMessage(String msg) {
        try {

            return new String(Crypto.decrypt(cryptoKey, cryptoSecret.getBytes("UTF-8"), Base64.decode(msg.getBytes("UTF-8"), Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "decrypt", e);
            e.printStackTrace();
        }
        return msg;
    }

    private static void startRewardGlow() {
        lastClickTime = SystemClock.elapsedRealtime();
        zoomRewardDialog(goldImages[rewardCount - 1], rewardLayout, rewardCount, cards);
    }

    private static void dismissConnectionLoader() {
        try {
            if (callback != null) {
                DebugLog.log(">>SOCKET Dismisloader called");
                callback.dismiss();
                if (!socket.z()) {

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
            return Base64.encodeToString(Crypto.encrypt(cryptoKey, cryptoSecret.getBytes("UTF-8"), msg.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            EventSender.reportExceptionAsync(appContext, ">>SOCKET ", "encrypt", e);
            e.printStackTrace();
        }
        return msg;
    }

    public static Emitter.Listener socketListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            currentActivity2.runOnUiThread(() -> {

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
                                if (callback != null) {
                                    DebugLog.log(">>SOCKET  loader not null called");
                                    callback.dismiss();
                                }
                                if (errCode == 3005 && !eventCode.equals("JTOFC")) {
                                    coinDeficit = 0;
                                    GameHelper.isInterstitialShown = false;
                                    showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, currentActivity2);
                                    return;
                                }
                                if (eventCode.equals("JTOF")) {
                                    if (dismissTimer != null) {
                                        dismissTimer.cancel();
                                    }
                                    if (challengeDialog != null && challengeDialog.isShowing() && !currentActivity2.isFinishing()) {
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
                                    GameHelper.rejoinJson = "";
                                    GameHelper.isNetworkOn = false;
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

            currentActivity2.runOnUiThread(new Runnable() {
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
    public static ArrayList cards = new ArrayList<>();

    private static void showVideoBonusDialog(Activity activity2, boolean playSound) {
        videoBonusDialog = new Dialog(activity2, R.style.DailogTheme);
        videoBonusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        videoBonusDialog.setContentView(R.layout.video_bonus_dialog);
        videoBonusDialog.setCancelable(false);
        videoBonusDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        TextView textView = (TextView) videoBonusDialog.findViewById(R.id.screen_header);
        FrameLayout.LayoutParams frameLayoutParam = (FrameLayout.LayoutParams) textView.getLayoutParams();
        frameLayoutParam.width = scaler.scaleIntByHeight(846);
        frameLayoutParam.height = scale(181);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(activity2.getString(R.string.hdr_video_notes), Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(activity2.getString(R.string.hdr_video_notes)));
        }
        textView.setPadding(0, scale(30), 0, 0);
        textView.setTypeface(AppFonts.regular);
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
        rewardBonusText.setTypeface(AppFonts.regular);
        rewardBonusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        for (int i = 0; i < bottomIcons.length; i++) {
            Dialog dialog = videoBonusDialog;
            Resources resources = activity2.getResources();
            layout = dialog.findViewById(resources.getIdentifier("box" + (i + 1), "id", activity2.getPackageName()));
            LinearLayout.LayoutParams boxParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            boxParams.width = scaler.scaleIntByHeight(198);
            boxParams.height = scale(258);
            boxParams.leftMargin = scaler.scaleIntByHeight(i == 0 ? 0 : 10);
            boxParams.topMargin = scale(20);
            goldImages[i] = videoBonusDialog.findViewById(activity2.getResources().getIdentifier("gold_img" + (i + 1), "id", activity2.getPackageName()));
            FrameLayout.LayoutParams img = (FrameLayout.LayoutParams) goldImages[i].getLayoutParams();
            img.width = scaler.scaleIntByHeight(160);
            img.height = scale(133);
            img.topMargin = scale(-30);
            goldValueTexts[i] = videoBonusDialog.findViewById(activity2.getResources().getIdentifier("gold_value" + (i + 1), "id", activity2.getPackageName()));
            FrameLayout.LayoutParams t = (FrameLayout.LayoutParams) goldValueTexts[i].getLayoutParams();
            t.bottomMargin = scale(30);
            goldValueTexts[i].setTypeface(AppFonts.regular);
            goldValueTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
            bottomIcons[i] = videoBonusDialog.findViewById(activity2.getResources().getIdentifier("complete_img" + (i + 1), "id", activity2.getPackageName()));
            goldImages[i].setBackgroundResource(activity2.getResources().getIdentifier("video_reward_" + ((StoreData.Card) cards.get(i)).getRewardType(), "drawable", activity2.getPackageName()));
            goldValueTexts[i].setText((((StoreData.Card) cards.get(i)).getAmount() == 0 ? "" : PrefrenceManager.formatCompact(((StoreData.Card) cards.get(i)).getAmount())) + " " + ((StoreData.Card) cards.get(i)).getRewardType());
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
        t.setTypeface(AppFonts.regular);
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
        messageText.setTypeface(AppFonts.regular);
        claimButton = (TextView) videoBonusDialog.findViewById(R.id.claim_btn_reward);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) claimButton.getLayoutParams();
        params1.height = scale(90);
        claimButton.setPadding(0, 0, 0, scale(16));
        claimButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        claimButton.setTypeface(AppFonts.regular);
        imageView.setOnClickListener(v -> onRewardCancel(v));
        buttonLayout.setOnClickListener(v -> onRewardClaim(v));
        rewardLayout.setOnClickListener(v -> onRewardNext(v));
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


        if (callback == null || !callback.isShowing) {
            callback = new LoadingDialog(currentActivity2);
            callback.show();
            callback.setMessage(appContext.getString(R.string.reconnecting_msg));
        } else {
            if (!callback.getMessage().equals(appContext.getString(R.string.reconnecting_msg))) {
                callback.setMessage(appContext.getString(R.string.reconnecting_msg));
            }
        }


    }

}
