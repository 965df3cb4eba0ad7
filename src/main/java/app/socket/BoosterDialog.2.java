package app.socket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.util.AppGlobals;
import com.drarirel.mindi.util.LogUtil;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import app.net.SocketClient;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Shared static state and helpers for socket sends and the booster and reward dialogs. Every
 * member is static, so all callers see one socket, one dialog set and one animation at a time.
 */
public abstract class BoosterDialog {
    /**
     * Clicks on collect that come within this many milliseconds of the last accepted click are
     * dropped.
     */
    private static final long COLLECT_CLICK_TIMEOUT_MS = 1000L;
    public static ImageView networkImage;
    public static Context appContext;
    public static Activity currentActivity2;
    public static Dialog boosterDialog, alertDialog, alertDialog2, alertDialog3,alertDialog4;
    public static Activity alertActivity;
    static SoundManager soundManager;
    public static boolean active = true;
    public static String lastEvent = "";
    public static SocketClient socket;

    /**
     * Starts at 0, so the first click after boot passes the debounce.
     */
    private static long lastClickTime = 0L;
    public static CountDownTimer countDownTimer;
    static CardData activeCard;

    /**
     * Sends an encrypted "req" event. When the socket is missing or disconnected, the payload is
     * neither emitted nor kept. Only UI messages are posted to the handlers.
     */
    public static void sendEvent(JSONObject spinPayload, String eventName) {

        LogUtil.log(">>SOCKET event sent " + spinPayload.toString());

        boolean isInternet = isInternetConnected(appContext);
        if (isInternet) {
            // Online but the socket is down. Events in ignoredEvents, or any event while
            // serverRestarted is set, raise no connection-lost UI.
            if (socket == null || !socket.connected()) {

                if (!ignoredEvents.contains(eventName) && !serverRestarted) {
                    LogUtil.log(">>SOCKET  isSRRGTI " + (!serverRestarted));
                    // A socket exists and alertDialog2 is not up: post 1079. Otherwise show the
                    // connection-lost message and post 1054.
                    if (socket != null && (alertDialog2 == null || !alertDialog2.isShowing())) {
                        if (AppGlobals.mainHandler != null)
                            AppGlobals.mainHandler.sendEmptyMessage(1079);
                    } else {
                        try {
                            onConnectionLost(appContext.getString(R.string.i_am_here));
                        } catch (Exception e) {
                            EventSender.reportExceptionAsync(appContext,  ">>SOCKET " , "sendData1", e);
                            // Fallback text, used when reading the string resource throws.
                            onConnectionLost("I am here");
                            LogUtil.log(">>SOCKET  Exception  " + e.getMessage());
                            e.printStackTrace();

                        }

                        if (AppGlobals.mainHandler != null)
                            AppGlobals.mainHandler.sendEmptyMessage(1054);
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
                    LogUtil.log(">>SOCKET reconnect dialog null 1");
                }


            } else {

                // While isSplashShown is set and no dialog is shown, only the "SP" event is sent
                if (!AppGlobals.isSplashShown || AppGlobals.isDialogShown || eventName.equals("SP")) {

                    try {

                        // The payload goes out as an encrypted string, unlike sendPing, which
                        // emits its JSON as is.
                        socket.emit("req", encryptMessage(spinPayload.toString()));
                    } catch (Exception e) {
                        EventSender.reportExceptionAsync(appContext,  ">>SOCKET " , "sendData2", e);
                        e.printStackTrace();
                    }

                    LogUtil.log(">>SOCKET SOCKET IS CONNECTED ");

                } else {
                    AppGlobals.mainHandler.sendEmptyMessage(1054);
                    LogUtil.log(">>SOCKET  sp ni event got nathi thai.");
                    if (AppGlobals.mainHandler != null)
                        AppGlobals.mainHandler.sendEmptyMessage(1079);

                }
            }
        } else {

            // This uses contains, not equals. Offline, any event name that includes "SP" anywhere
            // does nothing at all.
            if (!eventName.contains("SP")) {
                if (!ignoredEvents.contains(eventName) && !serverRestarted) {
                    LogUtil.log(">>SOCKET  Socket disconnect che " + (socket == null) + " popup " + (alertDialog2 != null && alertDialog2.isShowing()));
                    // Offline, a missing socket or a visible alertDialog2 ends the call after the
                    // connection-lost message. Otherwise the flag is cleared and 1079 posted.
                    if (socket == null || (alertDialog2 != null && alertDialog2.isShowing())) {
                        try {
                            onConnectionLost(appContext.getString(R.string.i_am_here));

                        } catch (Exception e) {
                            onConnectionLost("I am here");
                            LogUtil.log(">>SOCKET  Exception  " + e.getMessage());
                            e.printStackTrace();

                        }

                        if (AppGlobals.mainHandler != null)
                            AppGlobals.mainHandler.sendEmptyMessage(1054);
                        return;
                    }
                }

                serverRestarted = false;
                if (AppGlobals.mainHandler != null)
                    AppGlobals.mainHandler.sendEmptyMessage(1079);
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
        LogUtil.log(">>SOCKET sendReconnectEvent called");
        LogUtil.log(">>SOCKET maintanance flag " + AppGlobals.isMaintenance);
        if (AppGlobals.isMaintenance) {
            return;
        }
        // Nothing is shown during maintenance. currentActivity2 must be set, and the loader is
        // shown on its UI thread.
        currentActivity2.runOnUiThread(() -> showReconnectingLoader());
    }

    /**
     * Like sendEvent, but emits "reqack" with ackListener. The offline branch acts only while
     * alertDialog2 is showing.
     */
    public static void sendEventWithAck(JSONObject reqPayload, String eventName) {

        LogUtil.log(">>SOCKET event sent ACQ " + reqPayload.toString());

        boolean isInternet = isInternetConnected(appContext);
        if (isInternet) {
            if (socket == null || !socket.connected()) {

                LogUtil.log(">>SOCKET Socket disconnect che "+serverRestarted);
                if (!ignoredEvents.contains(eventName) && !serverRestarted) {
                    LogUtil.log(">>SOCKET  mSocket " + (socket == null) + " no internet open " + (alertDialog2 != null && alertDialog2.isShowing()));
                    if (socket != null && (alertDialog2 == null || !alertDialog2.isShowing())) {
                        if (AppGlobals.mainHandler != null)
                            AppGlobals.mainHandler.sendEmptyMessage(1079);
                    } else {
                        try {

                            onConnectionLost(appContext.getString(R.string.i_am_here));
                        } catch (Exception e) {
                            EventSender.reportExceptionAsync(appContext,  ">>SOCKET " , "sendDataReqAcq", e);
                            onConnectionLost("I am here");
                            LogUtil.log(">>SOCKET  Exception  " + e.getMessage());
                            e.printStackTrace();

                        }

                        if (AppGlobals.mainHandler != null)
                            AppGlobals.mainHandler.sendEmptyMessage(1054);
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
                    LogUtil.log(">>SOCKET reconnect dialog null 2");
                }


            } else {

                // While isSplashShown is set and no dialog is shown, only the "SP" event is sent
                if (!AppGlobals.isSplashShown || AppGlobals.isDialogShown || eventName.equals("SP")) {

                    try {

                        socket.emit("reqack", encryptMessage(reqPayload.toString()), ackListener);
                        LogUtil.log(">>SOCKET reqack ->"+reqPayload.toString());
                    } catch (Exception e) {
                        EventSender.reportExceptionAsync(appContext,  ">>SOCKET " , "sendDataReqAcq2", e);
                        e.printStackTrace();
                    }

                } else {
                    AppGlobals.mainHandler.sendEmptyMessage(1054);
                    LogUtil.log(">>SOCKET  sp ni event got nathi thai.");
                    if (AppGlobals.mainHandler != null)
                        AppGlobals.mainHandler.sendEmptyMessage(1079);

                }
            }
        } else {

            if (!eventName.contains("SP")) {

                // Offline with alertDialog2 hidden, a non-"SP" event does nothing at all.
                if (alertDialog2 != null && alertDialog2.isShowing()) {
                    if (!ignoredEvents.contains(eventName) && !serverRestarted) {
                        LogUtil.log(">>SOCKET  Socket disconnect che " + (socket == null) + " popup " + (alertDialog2 != null && alertDialog2.isShowing()));

                        // alertDialog2 is showing here, so this test always holds. A non-ignored
                        // event, while serverRestarted is false, always reports connection lost
                        // and returns.
                        if (socket == null || (alertDialog2 != null && alertDialog2.isShowing())) {
                            try {
                                onConnectionLost(appContext.getString(R.string.i_am_here));

                            } catch (Exception e) {
                                onConnectionLost("I am here");
                                LogUtil.log(">>SOCKET  Exception  " + e.getMessage());
                                e.printStackTrace();

                            }

                            if (AppGlobals.mainHandler != null)
                                AppGlobals.mainHandler.sendEmptyMessage(1054);
                            return;
                        }
                    }

                    serverRestarted = false;
                    if (AppGlobals.mainHandler != null)
                        AppGlobals.mainHandler.sendEmptyMessage(1079);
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

        LogUtil.log(">>SOCKET zoomRewardDialge called");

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
        int drawableID = currentActivity2.getResources().getIdentifier("chest_reward_"+(card.get(boxID-1).getType()),
               "drawable", currentActivity2.getPackageName());
        networkImage.setBackgroundResource(drawableID);
        messageText.setText(PrefrenceManager.formatCompact(card.get(boxID-1).getAmount())+"  "+(card.get(boxID-1).getType()));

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
                if (AppGlobals.mainHandler != null)
                    AppGlobals.mainHandler.sendEmptyMessage(1078);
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

                if (AppGlobals.mainHandler != null)
                    AppGlobals.mainHandler.sendEmptyMessage(1078);

                ///Collect Normal card
                EventSender.sendCouponTableChange(activeCard.getRed(),activeCard.getGreen(),
                        activeCard.getBlue(),activeCard.getName(),"Active_Booster_Screen");

            }
        }
    }
    /**
     * Set elsewhere. The next disconnected send skips the connection-lost UI once, then clears it.
     */
    static boolean serverRestarted = false;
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

    public static Animator animator;
    public static float rewardProgress;
    public static TextView messageText;
    static int coinDeficit = 0;

    /**
     * Raw list compared with equals. Names in it never trigger connection-lost UI while
     * disconnected.
     */
    static ArrayList ignoredEvents = new ArrayList();
    public static Rect bounds = new Rect();
    static Dialog pendingDialog;
    public static int rewardCount = 0;
    public static ImageView bannerImage;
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



}
