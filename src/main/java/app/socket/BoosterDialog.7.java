package app.socket;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.EventKnockOut;
import com.drarirel.mindi.activity.LeagueMaster;
import com.drarirel.mindi.activity.MindiFatherEvent;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;

import app.adapter.EmojiSoundAdapter;

import gb.x_2;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.b_2;
import app.net.e_2;

/**
 * Holds socket and dialog state in static fields shared across activities. currentActivity and
 * appContext must be set before connectSocket, which uses both immediately.
 */
public abstract class BoosterDialog {

    public static Activity currentActivity;
    public static LoadingDialog callback;
    static SoundManager soundManager;

    public static Context appContext;

    static GameHelper gameHelper = GameHelper.getInstance();
    /**
     * Copied into playingCodes on every connectSocket call. Editing this array affects only
     * connections made afterwards.
     */
    static String[] messageCodes = {"GTI", "JT", "en", "EG", "SMC", "UTS", "TCOD", "WIN", "TE", "GST", "SDC", "CBV", "UG"};

    static ArrayList<String> playingCodes = new ArrayList<>();

    static ArrayList<String> ignoredEvents = new ArrayList<>();
    /**
     * Copied into ignoredEvents on every connectSocket call, in the same way as messageCodes.
     */
    static String[] ignoreCodes = {"OFC", "SP", "AFGI"};
    static int coinDeficit = 0;

    public static TextView messageText;
    public static LinearLayout rewardLayout;
    public static float rewardProgress;
    public static Dialog extraDialog;
    public static CountDownTimer countDownTimer;

    public static Animator animator;
    public static long lastPingTime = 0L;
    public static Rect bounds = new Rect();

    public static e_2 socket;
    public static boolean connected;

    public static Dialog alertDialog;
    public static Dialog alertDialog2;
    public static Dialog confirmDialog2;

    public static RecyclerView recyclerView;
    public static EmojiSoundAdapter cardAdapter;

    public static void connectSocket(boolean ignoreNetworkCheck, final String url) {
        DebugLog.log(">>SOCKET ConnectToSocket called "+url);
        callback = new LoadingDialog(currentActivity);
        soundManager = SoundManager.getInstance(appContext);

        // UI changes are posted to the UI thread because connectSocket may be called from
        // elsewhere.
        currentActivity.runOnUiThread(() -> updateConnectingUi(ignoreNetworkCheck));

        try {
            socket = b_2.a(url);

            DebugLog.log(">>SOCKET <<<<<<<<IIIIIIIIIII:"+url);

            // The "res" listener is attached before y(), so it is in place before that call runs.
            socket.e("res", socketListener);
            socket.E().b0(true);
            socket.E().c0(5);
            socket.E().e0(5000L);
            socket.E().i0(5000L);
            socket.y();

            // Both lists are cleared before refilling, so repeated connects do not stack duplicate
            // codes.
            playingCodes.clear();
            playingCodes.addAll(Arrays.asList(messageCodes));

            ignoredEvents.clear();
            ignoredEvents.addAll(Arrays.asList(ignoreCodes));
        } catch (URISyntaxException e) {
            EventSender.logException(appContext, ">>SOCKET ", "ConnectToSocket 2", e);
            e.printStackTrace();
        }

        socket.e("connect", args -> onSocketConnected(url, args));

        socket.e("connect_error", args -> onConnectError(args));

        socket.e("disconnect", args -> onSocketDisconnect(args));
    }

    private static void onEmojiDialogClick(View view) {
        // Dismiss comes first, so a failure in the click sound cannot keep the dialog open.
        confirmDialog2.dismiss();
        try {
            soundManager.playClickSound();
        } catch (Exception em) {
            EventSender.logException(appContext, ">>SOCKET ", "Sound-EmojiFeatureDialog-MainBgRel", em);
            em.printStackTrace();
        }
    }

    public static void onConnectionLost(String reason) {
        DebugLog.log(">>SOCKET  ConnectionLoss "+connected);
        // Any popup already showing is dismissed before the new one is posted. The method
        // continues either way.
        if (alertDialog2 != null && alertDialog2.isShowing()) {
            DebugLog.log(">>SOCKET  ConnectionLoss return ");
            alertDialog2.dismiss();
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
            currentActivity.runOnUiThread(() -> showAlertPopup(reason));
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
                                    EventSender.rejoinTable(jsonObject.getString("tbid"), jsonObject.getString("type"), jsonObject.getInt("si"));
                                    break;
                                case "JTOF":
                                    EventSender.joinTable(jsonObject.getString("tbid"), jsonObject.getString("s"), jsonObject.getString("type"), jsonObject.getInt("si"),false);
                                    break;
                                case "HN":
                                    EventSender.joinTable(jsonObject.getString("tbid"), jsonObject.getString("s"), "noti", jsonObject.getInt("si"),false);
                                    break;
                                case "JTOFC":
                                    EventSender.joinTableByCode(jsonObject.getString("code"));
                                    break;
                            }
                        } else {
                            if (GameHelper.gameHandler != null) {
                                GameHelper.gameHandler.sendEmptyMessage(1054);
                            }
                        }
                    } catch (JSONException e) {
                        EventSender.logException(appContext, ">>SOCKET ", "DeadLockRemoveTimer 1", e);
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
                EventSender.logException(appContext, ">>SOCKET ", "DeadLockRemoveTimer 2", e);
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
        GameHelper.isNetworkOn = false;
        GameHelper.rejoinJson = "";
        try {
            // Teardown runs only for a non-null socket for which z() holds. socket is nulled last,
            // so an exception partway through leaves the old reference in place.
            if (socket != null && socket.z()) {
                socket.d("res", socketListener);
                socket.B();
                new x_2().p().d().shutdown();
                socket.x();
                socket = null;
            }
            // Dashboard is told 1067 even when there was no socket to close.
            if (Dashboard.uiHandler != null) {
                Dashboard.uiHandler.sendEmptyMessage(1067);
            }
        } catch (Exception e) {
            EventSender.logException(appContext, ">>SOCKET ", "DisconnectSocket", e);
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
        // of a second dialog being created. This happens only if cardAdapter is non-null;
        // otherwise the call does nothing.
        if (confirmDialog2 != null && confirmDialog2.isShowing()) {
            if (cardAdapter != null) {
                JSONArray fullCard;
                try {
                    JSONObject jsonObject = new JSONObject(fullCardJson);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                    fullCard = jsonObject2.getJSONArray("data");

                    cardAdapter = new EmojiSoundAdapter(activity, fullCard, true, mCallback);
                    recyclerView.setAdapter(cardAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    cardAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        DebugLog.log(">>SOCKET  EmojiFeatureDialog called.");
        JSONArray fullCard;
        confirmDialog2 = new Dialog(activity, R.style.DailogTheme);
        confirmDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog2.setContentView(R.layout.emoji_feature_dialog);
        // Back press cannot close this dialog. Only the main_bg_rel click handler dismisses it.
        confirmDialog2.setCancelable(false);
        confirmDialog2.getWindow().getAttributes().windowAnimations = R.style.TopAnimation;

        RelativeLayout rlmain = confirmDialog2.findViewById(R.id.main_bg_rel);
        RelativeLayout topBg = confirmDialog2.findViewById(R.id.top_bg);

        RelativeLayout.LayoutParams topBgParam = (RelativeLayout.LayoutParams) topBg.getLayoutParams();
        topBgParam.height = getRewardPercent(204);
        topBg.setPadding(0, 0, 0, getRewardPercent(10));

        recyclerView = confirmDialog2.findViewById(R.id.theme_item_recycle);

        TextView closeBtn = confirmDialog2.findViewById(R.id.close_playing_store);

        RelativeLayout.LayoutParams binParam = (RelativeLayout.LayoutParams) closeBtn.getLayoutParams();
        binParam.width = gameHelper.scaleIntByHeight(63);
        binParam.height = getRewardPercent(31);
        binParam.topMargin = getRewardPercent(-15);
        closeBtn.setPadding(gameHelper.scaleIntByHeight(2), 0, 0, getRewardPercent(4));
        closeBtn.setTypeface(AppFonts.typeface);
        closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameHelper.scaleByDisplayX(18.0F));

        rlmain.setOnClickListener(view -> onEmojiDialogClick(view));

        // The expected payload has a "data" object holding a "data" array. On a parse error the
        // dialog is still shown, but without an adapter.
        try {
            JSONObject jsonObject = new JSONObject(fullCardJson);
            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
            fullCard = jsonObject2.getJSONArray("data");

            cardAdapter = new EmojiSoundAdapter(activity, fullCard, true, mCallback);
            recyclerView.setAdapter(cardAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        } catch (JSONException se) {
            EventSender.logException(activity, ">>SOCKET ", "prepareData-method-Theme", se);
            se.printStackTrace();
        }

        confirmDialog2.show();
    }

    private static void forwardToPlayingHandler(Message msg) {
        if (Playing.animationHandler != null) {
            Playing.animationHandler.sendMessage(msg);
        }
    }

}
