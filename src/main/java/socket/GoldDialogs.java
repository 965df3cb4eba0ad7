package socket;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.EmojiSoundAdapter;
import app.net.SocketClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.drarirel.mindi.model.SpecialOfferData;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import java.lang.reflect.Type;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static and shared by the whole process. Any screen or thread that reads these
 * fields sees the values the socket events last wrote.
 */
public abstract class GoldDialogs {
    public static Context appContext;
    public static Activity currentActivity2;
    public static SocketClient socket;
    public static Dialog extraDialog;
    /**
     * onComplete is called once a first SP has been routed. A repeat SP does not call it.
     */
    public static LoadingDialog callback;
    public static ArrayList cards = new ArrayList<>();
    public static RecyclerView recyclerView;
    public static ImageView[] goldImages = new ImageView[5];
    public static ImageView bannerImage;
    public static Dialog confirmDialog2;
    public static String cryptoSecret = "";
    public static Dialog confirmDialog;
    public static EmojiSoundAdapter cardAdapter;
    public static LinearLayout buttonLayout;
    public static ImageView[] bottomIcons = new ImageView[5];
    public static int rewardCount = 0;
    public static SeekBar progressBar;
    public static TextView messageText;
    static SoundManager soundManager;
    /**
     * Set to true by SR, and only once both tbid and si have been parsed. Nothing in this class
     * resets it.
     */
    static boolean serverRestarted = false;
    /**
     * Reset to 0 when a first SP is handled.
     */
    static int retryCount = 0;
    public static Activity alertActivity;
    public static Dialog alertDialog;
    public static Animator animator;
    public static Activity resultActivity;
    /**
     * Reset to 0 whenever GTI arrives, in the foreground and in the background.
     */
    static int coinDeficit = 0;
    public static Activity activeActivity;
    public static Dialog messageDialog;
    /**
     * Cancelled when a first SP is handled, if it was set.
     */
    public static CountDownTimer bonusTimer;
    private static byte[] cryptoKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static long lastClickTime = 0L;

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
                    currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);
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
                    currentActivity2.startActivity(eventIntent);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);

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
                                        GameHelper.isNetworkOn = false;
                                        GameHelper.isConnected = false;
                                        GameHelper.isRejoinChecked = false;
                                        GameHelper.isConnecting = false;
                                        GameHelper.rejoinJson = "";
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
                    GameHelper.isNetworkOn = false;
                    GameHelper.isConnected = false;
                    GameHelper.isRejoinChecked = false;
                    GameHelper.isConnecting = false;
                    try {
                        root = new JSONObject(message.obj.toString()).getJSONObject("data");
                        if (root.getString("UID").equals(PrefrenceManager.getUid())
                                && root.getInt("auto") == 1) {
                            GameHelper.rejoinJson = "";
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
                    Intent intent1 = new Intent(currentActivity2, LeagueMaster.class);
                    intent1.putExtra("data", data);
                    currentActivity2.startActivity(intent1);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, 0);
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
                    GameHelper.gameHandler.postDelayed(() -> forwardDataToPlaying(data), 1000L);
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
                currentActivity2.overridePendingTransition(R.anim.transition_in, 0);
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
                currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);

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
                    currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);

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
                // return skips the flag resets and the callback below.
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
                GameHelper.isNetworkOn = false;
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
                if (SplashScreen.handler != null) {
                    DebugLog.log(">>SOCKET  SplashScreen.handler ");
                    SplashScreen.handler.sendMessage(message);
                } else if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message);
                    if (GoldStore.messageHandler != null) {
                        GoldStore.messageHandler.sendEmptyMessage(1097);
                    }
                }
                // callback is completed only after a first SP has been routed. The repeat path
                // returns before reaching this.
                if (callback != null) {
                    callback.onComplete();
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
                if (!GameHelper.rejoinJson.equals("")) {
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
                GameHelper.isNetworkOn = false;
                GameHelper.isConnected = true;
                GameHelper.rejoinJson = data;
                // The Tournament screen is started only in the foreground. In the background the
                // payload stays in rejoinJson for later use.
                if (PrefrenceManager.sessionActive) {
                    GameHelper.isSocketOpen = false;
                    Intent tournamentIntent = new Intent(appContext, Tournament.class);
                    tournamentIntent.putExtra("data", data);
                    appContext.startActivity(tournamentIntent);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, 0);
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
                        if (offer.getOfferType().equals("Stock")) {
                            DebugLog.log(">>SOCKET  Stock update");
                            offer.setUseStock(root.getInt("usestock"));
                            if (offer.getUsedStock() == offer.getTotalStock()) {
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
                        currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);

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
                    Intent intent1 = new Intent(appContext, GoldStore.class);
                    intent1.putExtra("data", data);
                    appContext.startActivity(intent1);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);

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
                            Intent intent = new Intent(currentActivity2, EmojiSoundFeature.class);
                            intent.putExtra("data", data);
                            currentActivity2.startActivity(intent);
                            currentActivity2.overridePendingTransition(R.anim.transition_in, 0);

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
                    Intent intent = new Intent(currentActivity2, GameFeature.class);
                    intent.putExtra("data", data);
                    currentActivity2.startActivity(intent);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, 0);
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
                    Intent intent1 = new Intent(appContext, LottoLandScreen.class);
                    intent1.putExtra("data", data);
                    appContext.startActivity(intent1);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, 0);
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
                    Intent fatherIntent = new Intent(currentActivity2, MindiFatherEvent.class);
                    fatherIntent.putExtra("data", data);
                    currentActivity2.startActivity(fatherIntent);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, 0);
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
                    currentActivity2.startActivity(intent);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);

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
                        GameHelper.isNetworkOn = true;
                        GameHelper.isConnected = false;
                        DebugLog.log(">>SOCKET  activity visible che k nai " + PrefrenceManager.sessionActive);

                        // Only a payload with data.table stores that table as rejoinJson. Without
                        // it, only isRejoinChecked is set.
                        if (joinedTable.has("table")) {

                            GameHelper.rejoinJson = joinedTable.getJSONObject("table").toString();
                            // Build.VERSION_CODES.O is API 26, so this branch needs API 27 or
                            // higher. It sits inside the sessionActive-false branch, so on API 26
                            // and lower the table is stored and isRejoinChecked keeps its value.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && !PrefrenceManager.sessionActive) {
                                DebugLog.log(">>SOCKET  Return from background case. 10+");
                                GameHelper.isRejoinChecked = true;
                            } else if (PrefrenceManager.sessionActive) {
                                DebugLog.log(">>SOCKET  Return from background case. 10-");
                                GameHelper.isRejoinChecked = false;
                                currentActivity2.startActivity(new Intent(currentActivity2, Playing.class));
                                currentActivity2.overridePendingTransition(R.anim.transition_in, 0);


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
                        Intent intent1 = new Intent(currentActivity2, ThemeStore.class);
                        intent1.putExtra("data", data);
                        currentActivity2.startActivity(intent1);
                        currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);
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
                    GameHelper.isNetworkOn = true;
                    GameHelper.isConnected = false;
                    GameHelper.rejoinJson = data;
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
                    GameHelper.isNetworkOn = true;
                    GameHelper.isConnecting = true;
                    GameHelper.isConnected = false;
                    GameHelper.rejoinJson = data;
                    if (PrefrenceManager.sessionActive) {
                        Intent playingIntent = new Intent(appContext, Playing.class);
                        appContext.startActivity(playingIntent);
                        currentActivity2.overridePendingTransition(R.anim.transition_in, 0);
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
                    currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);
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
                    Intent intent1 = new Intent(appContext, LeaderBoard.class);
                    intent1.putExtra("data", data);
                    currentActivity2.startActivity(intent1);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);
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
                currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);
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
                    currentActivity2.startActivity(questIntent);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);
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
                currentActivity2.overridePendingTransition(R.anim.transition_in, 0);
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
                currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);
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
                    Intent starPlayer = new Intent(currentActivity2, StarPlayer.class);
                    starPlayer.putExtra("data", data);
                    appContext.startActivity(starPlayer);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, 0);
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
                currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);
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
                    Message finalMsg1 = message;
                    GameHelper.gameHandler.postDelayed(() -> forwardToPlaying(finalMsg1), 1000L);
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

                Intent intent = new Intent(currentActivity2, VipLevel.class);
                intent.putExtra("data", data);
                currentActivity2.startActivity(intent);
                currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);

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
                Intent friendsIntent = new Intent(currentActivity2, BuddiesScreen.class);
                friendsIntent.putExtra("data", data);
                currentActivity2.startActivity(friendsIntent);
                currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);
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
                    GameHelper.gameHandler.postDelayed(() -> deliverToPlaying(finalM), 1000L);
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
                currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);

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
                    GoldDialogs.onChallengeReceived(new JSONObject(data).getJSONObject("data").toString());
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
                    Intent intent1 = new Intent(appContext, LottoLandScreen.class);
                    intent1.putExtra("data", data);
                    appContext.startActivity(intent1);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, 0);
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
                    // the isAdBlocked latch and sends a leave-league request.
                    if (!PrefrenceManager.sessionActive) {
                        Dashboard.uiHandler.sendEmptyMessage(1054);
                        GameHelper.isAdBlocked = false;
                        EventSender.sendLeaveLeague();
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
                            Intent liveIntent = new Intent(currentActivity2, LiveTable.class);
                            liveIntent.putExtra("data", data);
                            appContext.startActivity(liveIntent);
                            currentActivity2.overridePendingTransition(R.anim.transition_in, 0);
                        } else {
                            EventSender.sendLeaveLeague();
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
                GameHelper.isNetworkOn = false;
                GameHelper.rejoinJson = "";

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
                    GameHelper.isNetworkOn = true;
                    GameHelper.isConnected = false;
                    GameHelper.isRejoinChecked = false;
                    GameHelper.rejoinJson = data;
                    DebugLog.log(">>SOCKET  handler ne msg gyo nathi " + PrefrenceManager.sessionActive);

                    if (PrefrenceManager.sessionActive) {
                        Intent intent = new Intent(appContext, Playing.class);
                        appContext.startActivity(intent);
                        currentActivity2.overridePendingTransition(R.anim.transition_in, 0);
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
                if (QuestScreen.handler != null) {
                    QuestScreen.handler.sendMessage(message);
                } else if (MiniGame.uiHandler != null) {
                    MiniGame.uiHandler.sendMessage(message);
                } else {
                    // Dashboard.uiHandler here, and gameHandler below, are used without a null
                    // check.
                    Dashboard.uiHandler.sendEmptyMessage(1054);
                    Intent intent = new Intent(currentActivity2, MiniGame.class);
                    intent.putExtra("data", message.obj.toString());
                    currentActivity2.startActivity(intent);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);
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
                if (QuestScreen.handler != null) {
                    QuestScreen.handler.sendMessage(message);
                } else if (MiniGame.uiHandler != null) {
                    MiniGame.uiHandler.sendMessage(message);
                } else {
                    Intent intent = new Intent(currentActivity2, MiniGame.class);
                    intent.putExtra("data", message.obj.toString());
                    currentActivity2.startActivity(intent);
                    currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);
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
                    Message finalMsg12 = message;
                    GameHelper.gameHandler.postDelayed(() -> forwardToPlayingHandler(finalMsg12), 1000L);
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
                } else if (Dashboard.uiHandler != null) {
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
                        currentActivity2.overridePendingTransition(R.anim.transition_in, R.anim.none);
                    } else {
                        // The background path clears the connection state and rejoinJson, and
                        // tells an open Playing to 1055, before reading the result.
                        GameHelper.isNetworkOn = false;
                        GameHelper.isConnected = false;
                        GameHelper.isConnecting = false;
                        GameHelper.rejoinJson = "";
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
