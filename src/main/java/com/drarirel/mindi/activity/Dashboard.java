package com.drarirel.mindi.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.AvatarModel;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.model.ChestModel;
import com.drarirel.mindi.model.MsgModel;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.KillNotificationsService;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ads.AdmobInterstitialManager;
import ads.AppOpenAdManager;
import ads.FacebookInterstitialManager;
import ads.FacebookRewardedManager;
import ads.RewardListener;
import ads.RewardedAdManager;
import app.adapter.ChestInfoAdapter;
import app.adapter.GlobalChatAdapter;
import app.download.BannerDownloader;
import app.download.FileDownloader;
import app.socket.BoosterDialog;
import app.socket.EventSender;

/**
 * The lobby. Its dialogs are built by {@link DashboardHelper}, kept in {@code dialogs}; the socket
 * dispatcher reaches it through the static {@code uiHandler}.
 */
public class Dashboard extends Activity implements RewardListener {

    /**
     * The one lobby handler: set in onCreate, cleared in onDestroy, published as
     * GameHelper.gameHandler while the lobby is in front.
     */
    public static Handler uiHandler;
    /** Kept after onDestroy: SplashScreen checks isDestroyed()/isFinishing() on it. */
    public static Activity currentActivity;

    // Player level and the levels that unlock lobby features.
    public static int currentLevel;
    public static int currentLevelPoints;
    public static int nextLevelPoints;
    public static int level2Threshold;
    public static int goldLeaderboardLevel;
    public static int houseOfLuckLevel;
    public static int centralMuseumLevel;
    public static int dailyWinnerLevel;
    /** The level that opens the table chests (the config's unlock.Chest); chestUnlocked is the player's level against it. */
    public static int chestLevel;
    public static int weeklyWinnerLevel;
    public static int themeLevel;
    public static int pendingGameMode;
    public static int activeGameType;
    public static int leagueType;

    public static ArrayList<AvatarModel> avatarModels = new ArrayList<>();
    public static ArrayList<CardData> availableCards = new ArrayList<>();
    public static ArrayList<CardData> activeBoosters = new ArrayList<>();
    public static ArrayList<CardData> activatedCoupons = new ArrayList<>();

    public static boolean houseOfLuckUnlocked;
    public static boolean houseOfLuckUnlocked2;
    public static boolean centralMuseumUnlocked;
    public static boolean centralMuseumUnlocked2;
    public static boolean centralMuseumLoading;
    public static boolean chestUnlocked;
    public static boolean freeGoldUnlocked;
    public static boolean dailyWinnerUnlocked;
    public static boolean isSlotAUnlocked;
    public static boolean isSlotNUnlocked;
    public static boolean isSlotPUnlocked;
    public static boolean isSlotSUnlocked;
    public static boolean isSpinAvailable;
    public static boolean isScreenAvailable;
    public static boolean isVideoAdOnly;
    public static boolean isDeck7Enabled;
    public static boolean isNewVersion;
    public static boolean isBusy;
    public static boolean tutorialShowing;
    public static boolean dialogOpen;
    public static boolean boosterEnded;
    public static boolean lockTimerRunning;

    // Remaining coupon times, in seconds.
    public static long bumperCouponTime;
    public static long converterCouponTime;
    public static long dailyGrandCouponTime;
    public static long doubleXpCouponTime;
    public static long hintCouponTime;
    public static long hollywoodCouponTime;
    public static long jackpotCouponTime;
    public static long lottoTexasCouponTime;
    public static long megaCouponTime;
    public static long miniGameCouponTime;
    public static long playingCouponTime;
    public static long questCouponTime;
    public static long starPlaying2xCouponTime;

    public static long lastTapTime;
    public static long offerTimeMillis;
    // Tap throttles shared by the lobby and the screens it opens.
    public static long lastClickTime;
    public static long lastClickTime2;
    public static long lastSocialClickTime;
    public static long modeClickTime;

    public static BillingClient billingClient;
    public static String purchaseSource;
    public static AppOpenAdManager bannerLoader;
    public static AdmobInterstitialManager rewardedLoader;
    public static RewardedAdManager primaryAdLoader;
    public static FacebookRewardedManager secondaryAdLoader;
    public static View adFrameLayout;
    /** Tournament payload that arrives while the lobby is open. */
    public static String tournamentPayload;

    GameHelper appData;
    SoundManager soundPlayer;
    LoadingDialog loadingDialog;
    public DashboardHelper dialogs;

    // Zoom animation state shared with the helper's zoom in/out.
    Animator activeAnimator;
    Rect hitRect = new Rect();
    float zoomScale;
    long animDuration;

    View rewardView;
    long rewardAmount;
    ImageView[] chipIcons = new ImageView[5];
    ImageView luckySpinFlare;
    ImageView coinIcon;
    View boardOverlay;
    View boardLayout;
    View chestPopup;
    View chestPopupLabel;
    ImageView[] chestSlots;
    TextView bonusLabel;
    TextView levelText2;
    TextView chipText;
    ImageView chestBigImage;
    View chestRewardActivationSurpriseLayout;
    ImageView redStoneIcon;
    ImageView greenStoneIcon;
    ImageView blueStoneIcon;
    TextView redStoneCount;
    TextView greenStoneCount;
    TextView blueStoneCount;
    ImageView[] rewardButtonIcons;
    CardData selectedCard;
    ProductDetails otherPackSkuDetails;
    /** The special deals (DO) that sell leaves, by id: their purchase is HPLEAF. */
    final List<String> leafDeals = new ArrayList<>();
    String lastMessage = "";
    boolean isCouponOpen;
    boolean canReward;
    boolean canExit;
    boolean videoTaskDone;
    /** The Practice entry waits for the boot list before it offers the practice game at the first table. */
    boolean practiceIntroPending;
    int pendingRank;
    /** The player's chests, one a slot, as the server keeps them (TCL, ATC and the slots' replies). */
    ArrayList<ChestModel> chests = new ArrayList<>();
    TextView[] chestTimes;
    /** Rewards picked from the open chest: SCR's isagain after the first. */
    int chestPicks;
    ShareDialog shareDialog;

    // The lobby's own views: who the player is, the wallet, and the global chat.
    TextView userName;
    ImageView userPic;
    TextView levelText;
    TextView goldText;
    TextView gemsText;
    TextView notesText;
    RecyclerView chatList;
    ArrayList<MsgModel> chatMessages = new ArrayList<>();

    /**
     * Routes socket and lobby messages; codes with a DashboardHelper builder go straight to it.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1054:
                loadingDialog.dismiss();
                break;
            case 1056:
            case 1078:
                loadingDialog.show();
                break;
            case 1003: {
                Intent intent = new Intent(this, Playing.class);
                intent.putExtra("data", (String) msg.obj);
                startActivity(intent);
                break;
            }
            case 1060:
                startActivity(new Intent(this, Maintenance.class));
                break;
            case 1110:
                // LE with the knockout's reward: its screen, closed when the table opened, shows the end
                try {
                    if (EventKnockOut.mainHandler == null && new JSONObject((String) msg.obj).getJSONObject("data").has("gold")) {
                        startActivity(new Intent(this, EventKnockOut.class).putExtra("ended", (String) msg.obj));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1062:
                dialogs.showTableUnlockDialog((String) msg.obj);
                break;
            case 1203:
                loadingDialog.dismiss();
                dialogs.showRewardDialog2((String) msg.obj);
                break;
            case 1313:
                // TMD: the Mindi-master event; while its dialog is open, the answer to its claim: the reward is shown
                loadingDialog.dismiss();
                if (dialogs.chipsDialog != null && dialogs.chipsDialog.isShowing()) {
                    showMasterReward((String) msg.obj);
                } else {
                    dialogs.showRewardDialog((String) msg.obj);
                }
                break;
            case 1314:
                // TMP: the player's Mindi-master points, on the event's dialog if it is open
                try {
                    int points = new JSONObject((String) msg.obj).getJSONObject("data").getInt("tmp");
                    if (dialogs.chipsDialog != null && dialogs.chipsDialog.isShowing()) {
                        dialogs.progressBar.setProgress(points);
                        dialogs.amountLabel.setText(points + "/" + dialogs.progressBar.getMax());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1302:
                // GHL: the player's leaves are kept, as a pick checks them
                try {
                    PrefrenceManager.setLeaf(new JSONObject((String) msg.obj).getJSONObject("data").getLong("leaf"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialogs.showHouseOfLuck((String) msg.obj);
                break;
            case 1294:
            case 1214:
                // LD: the boosters the laboratory makes ("cards") and those running ("UserCard"); SC: those running; a booster dialog that asked for either is done
                loadingDialog.dismiss();
                PrefrenceManager.dismissSafely(BoosterDialog.boosterDialog);
                try {
                    JSONObject lab = new JSONObject((String) msg.obj).getJSONObject("data");
                    if (lab.has("cards")) {
                        availableCards.clear();
                        availableCards.addAll(new Gson().<List<CardData>>fromJson(lab.getJSONArray("cards").toString(), new CardDataListToken(this).getType()));
                    }
                    activeBoosters.clear();
                    activeBoosters.addAll(new Gson().<List<CardData>>fromJson(lab.getJSONArray("UserCard").toString(), new CardDataListToken(this).getType()));
                    setCouponTimes();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (DashboardDialogs.bonusDialog3 != null && DashboardDialogs.bonusDialog3.isShowing()) {
                    dialogs.apiClient.notifyDataSetChanged();
                    dialogs.countdownTracker.notifyDataSetChanged();
                    dialogs.bootLayout.setVisibility(activeBoosters.size() != 0 ? View.GONE : View.VISIBLE);
                    // the stones a booster took (AS came first)
                    dialogs.labelTexts[0].setText(PrefrenceManager.formatCompact(PrefrenceManager.getRedstone()));
                    dialogs.labelTexts[1].setText(PrefrenceManager.formatCompact(PrefrenceManager.getGreenStone()));
                    dialogs.labelTexts[2].setText(PrefrenceManager.formatCompact(PrefrenceManager.getBlueStone()));
                } else if (msg.what == 1294) {
                    dialogs.showLaboratoryDialog();
                }
                break;
            case 1037:
                // MB, CMB: the magic box's six golds, the box reached today and whether it is claimed
                try {
                    JSONObject box = new JSONObject((String) msg.obj).getJSONObject("data");
                    JSONArray gold = box.getJSONArray("magic");
                    dialogs.goldValues = new ArrayList<Long>();
                    for (int i = 0; i < gold.length(); i++) {
                        dialogs.goldValues.add(gold.getLong(i));
                    }
                    dialogs.selectedIndex = box.getInt("box");
                    dialogs.claimed = box.getBoolean("claimed");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadingDialog.dismiss();
                dialogs.showMagicBonusDialog();
                break;
            case 1326:
                // CVB, VBN: the video bonus' cards won today (VBN: none, a new day); the bonus moves to the last one won
                try {
                    BoosterDialog.rewardCount = new JSONObject((String) msg.obj).getJSONObject("data").getInt("count");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (BoosterDialog.rewardCount > 0) {
                    BoosterDialog.showVideoReward(this, true, false);
                }
                break;
            case 1295:
                // ULSF: House of Luck or the central museum bought open with gold; it opens
                loadingDialog.dismiss();
                try {
                    if (new JSONObject((String) msg.obj).getJSONObject("data").has("ishouesoflucklock")) {
                        houseOfLuckUnlocked = houseOfLuckUnlocked2 = true;
                        dialogs.showHouseOfLuck();
                    } else {
                        centralMuseumUnlocked = centralMuseumUnlocked2 = true;
                        EventSender.sendMyInfoEvent();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1198:
                // CMR: a shelf's reward claimed; the album comes back
                loadingDialog.dismiss();
                try {
                    lastMessage = new JSONObject((String) msg.obj).getJSONObject("data").toString();
                    dialogs.updateMuseumData(lastMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1195:
                // MI: the central museum's album, kept for the next visit; its pieces' pictures (Museum.zip, from the
                // config's zipurl) are downloaded before it first opens
                try {
                    lastMessage = new JSONObject((String) msg.obj).getJSONObject("data").toString();
                    File museum = new File(appData.getAppDataPath(this, "Museum"));
                    if (!centralMuseumLoading && !new File(museum, "Museum").exists()) {
                        centralMuseumLoading = true;
                        loadingDialog.show();
                        File zip = new File(museum, "Museum.zip");
                        FileDownloader.downloadMuseumFile(GameHelper.tableSeat + "Museum.zip", zip.getAbsolutePath(), 4096, zip,
                                museum.getAbsolutePath(), this, loadingDialog, () -> {
                                    centralMuseumLoading = false;
                                    loadingDialog.dismiss();
                                    dialogs.showCentralMuseumDialog(lastMessage);
                                });
                    } else if (!centralMuseumLoading) {
                        loadingDialog.dismiss();
                        dialogs.showCentralMuseumDialog(lastMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1291:
                // UHT: the hourly bonus went into the gold (none when it was refused)
                PrefrenceManager.dismissSafely(dialogs.hourlyBonusDialog);
                if (msg.obj != null) updateWallet(1020, (String) msg.obj);
                break;
            case 1126:
                // PB: a promo banner and the place it leads to
                try {
                    JSONObject promo = new JSONObject((String) msg.obj).getJSONObject("data");
                    dialogs.showPromoDialog(promo.getString("url"), promo.getString("type"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1045:
                // LUP: the new level, its points so far and needed, and its rewards
                try {
                    JSONObject level = new JSONObject((String) msg.obj).getJSONObject("data");
                    currentLevel = level.getInt("clvl");
                    currentLevelPoints = level.getInt("xp");
                    nextLevelPoints = level.getInt("nlvp");
                    dailyWinnerUnlocked = currentLevel >= dailyWinnerLevel;
                    chestUnlocked = currentLevel >= chestLevel;
                    // the leaderboard tier the level has reached (1 bronze, 2 silver, 3 gold), whose tab the leaderboard unlocks
                    GameHelper.dayIndex = currentLevel >= goldLeaderboardLevel ? 3 : currentLevel >= level2Threshold ? 2 : 1;
                    dialogs.showLevelUp(level.getLong("gold"), level.getLong("gems"), currentLevel, level.getLong("vbonus"));
                    showWallet();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1312:
                // TMS: seconds left in the Mindi-master event and its type (3 free gold, 2 mini game: the free-chips panels)
                try {
                    JSONObject master = new JSONObject((String) msg.obj).getJSONObject("data");
                    activeGameType = master.getInt("type");
                    dialogs.startTimer(master.getLong("time"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1315:
                // OTM: the Mindi-master event is over; the board that TMS started stops and hides, and its message shows
                if (dialogs.countDownTimer2 != null) {
                    dialogs.countDownTimer2.cancel();
                }
                boardOverlay.clearAnimation();
                boardOverlay.setVisibility(View.GONE);
                bonusLabel.setVisibility(View.GONE);
                // and the free-chips dialog's panel of the event with it
                activeGameType = 0;
                // its message, as the lobby shows a server's text
                try {
                    dialogs.showPopup(getString(R.string.alert), new JSONObject((String) msg.obj).getJSONObject("data").getString("msg"), getString(R.string.btn_ok), "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1092:
                // EO: the offer the popup shows, with its pack's product details from Play billing (its Buy and price)
                loadingDialog.dismiss();
                GameHelper.storeData = new Gson().fromJson(JsonParser.parseString((String) msg.obj).getAsJsonObject().get("data"), StoreData.class);
                billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.from(
                                QueryProductDetailsParams.Product.newBuilder().setProductType("inapp").setProductId(GameHelper.storeData.getId()).build())).build(),
                        (result, list) -> runOnUiThread(() -> {
                            otherPackSkuDetails = list == null || list.isEmpty() ? null : list.get(0);
                            dialogs.showDialog();
                        }));
                break;
            case 1058:
            case 1135:
            case 1034:
            case 1246:
                showServerPopup(msg.what, (String) msg.obj);
                break;
            case 1137:
                showSpecialDeals((String) msg.obj);
                break;
            case 1140:
                // The coupon tapped in CouponAdapter, as Gson JSON.
                selectedCard = new Gson().fromJson((String) msg.obj, CardData.class);
                dialogs.activateFrame.setVisibility(View.VISIBLE);
                break;
            case 1208:
            case 1209:
            case 1210:
            case 1211:
            case 1212:
            case 1213:
                // the table chests: TCL the slots, UNTC a timer started, ATC a chest won, OTC opened, SCR a reward, TCST a slot
                onChestMessage(msg.what, (String) msg.obj);
                break;
            case 1053:
            case 1067:
            case 1069:
                loadingDialog.dismiss();
                break;
            case 1001:
                initLobby((String) msg.obj);
                break;
            case 1020:
            case 1292:
            case 1303:
            case 1328:
            case 1330:
            case 1298:
            case 1042:
            case 1038:
                updateWallet(msg.what, (String) msg.obj);
                break;
            case 1245:
                // The boot list came: the dialog that asked for it is built now. showModeSelection
                // stamps modeClickTime with the helper's click time, showTableDialog only the latter.
                if (dialogs.loadPending) {
                    if (modeClickTime == dialogs.lastClickTime) {
                        dialogs.showModeSelection(dialogs.checkedState, dialogs.deckNumber, dialogs.tableIndex);
                    } else {
                        dialogs.showTableDialog();
                    }
                } else if (practiceIntroPending) {
                    practiceIntroPending = false;
                    showPracticeIntro();
                }
                break;
            case 1048:
                // FB: the feedback was saved
                loadingDialog.dismiss();
                PrefrenceManager.dismissSafely(dialogs.feedbackDialog);
                dialogs.showPopup(getString(R.string.report_title), getString(R.string.report_msg), getString(R.string.btn_ok), "");
                break;
            case 1071:
            case 1253:
                loadingDialog.dismiss();
                dialogs.showPopup(getString(R.string.alert), getString(msg.what == 1071 ? R.string.video_load_fail_err_msg
                        : R.string.video_available_msg), getString(R.string.btn_ok), "");
                break;
            case 1256:
                // GGC: the global chat so far.
                try {
                    chatMessages = new Gson().fromJson(new JSONObject((String) msg.obj).getJSONArray("data").toString(),
                            new MsgListToken(this).getType());
                    chatList.setAdapter(new GlobalChatAdapter(this, chatMessages, appData));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1254:
                // SplashScreen: a launch link's table code; the private table it names is joined
                joinLinkedTable();
                break;
            case 1066:
                // the server refused a table request while the table was open (obj the refusal): its text
                dialogs.showPopup(getString(R.string.alert), ((JSONObject) msg.obj).optString("msg"), getString(R.string.btn_ok), "");
                break;
            case 1031:
                // URMC: the unread messages, counted on the Messages entry
                try {
                    int unread = new JSONObject((String) msg.obj).getJSONObject("data").getInt("count");
                    ((TextView) findViewById(R.id.lobby_messages)).setText(unread > 0 ? getString(R.string.lobby_messages_unread, unread)
                            : getString(R.string.lobby_messages));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1226:
            case 1228:
            case 1223:
                // QC or a claimable quest row: the Quests entry shows it; a row whose chests are all claimed, or the quests opened, clears it
                ((TextView) findViewById(R.id.lobby_quests)).setText(msg.what == 1226 ? R.string.lobby_quests_claimable : R.string.lobby_quests);
                break;
            case 1257:
                // SMGC: one new chat message.
                try {
                    chatMessages.add(new Gson().fromJson(new JSONObject((String) msg.obj).getJSONObject("data").toString(),
                            new MsgToken(this).getType()));
                    chatList.getAdapter().notifyItemInserted(chatMessages.size() - 1);
                    chatList.scrollToPosition(chatMessages.size() - 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * HPG: the purchase summary (initial, promo and VIP gold, the total, gems, cards and notes bought);
     * LLW: the Lottoland winner popup; WWV: the weekly winner popup; DWL: the mode selection's daily winners.
     */
    private void showServerPopup(int what, String body) {
        try {
            JSONObject data = new JSONObject(body).getJSONObject("data");
            if (what == 1058) {
                // packs 1 to 3 as MindiFatherEvent titles them on the same layout: purchase (initgold), VIP club, extra (promo)
                dialogs.showGoldPurchase(data.getLong("promogold"), data.getLong("VIPGold"), data.getLong("initgold"),
                        data.getLong("totoalgold"), data.getLong("totolgems"), new Gson().fromJson(data.getJSONArray("card")
                                .toString(), new TypeToken<ArrayList<StoreData.Card>>() {}.getType()), data.getLong("totalnotes"));
            } else if (what == 1135) {
                dialogs.showLottolandWinnerDialog(data);
            } else if (what == 1034) {
                dialogs.showWeeklyWinnerDialog(data.getInt("rank"), data.getLong("wg"), data.getString("pp"), data.getString("pn"));
            } else {
                dialogs.showCwlUsers(data);
            }
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>Dashboard ", "POPUP " + what, e);
            e.printStackTrace();
        }
    }

    /**
     * DO: the day's special deals; their products (the deals' ids, as the purchase records them) are asked of Play
     * billing, and the dialog shows the deals with the products in the same order.
     */
    private void showSpecialDeals(String body) {
        ArrayList<StoreData> deals = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"),
                new TypeToken<ArrayList<StoreData>>() {}.getType());
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (StoreData deal : deals) {
            if (deal.getLeaf() > 0) {
                leafDeals.add(deal.getId());
            }
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductType("inapp").setProductId(deal.getId()).build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, list) -> runOnUiThread(() -> dialogs.showSpecialDealDialog(deals, new ArrayList(list))));
    }

    /** The Mindi-master reward collected: the dialog's reward panel shows it while it scales in, then goes. */
    private void showMasterReward(String body) {
        try {
            JSONObject reward = new JSONObject(body).getJSONObject("data").getJSONObject("task").getJSONObject("reward");
            dialogs.boosterLayout.setVisibility(View.VISIBLE);
            ScaleAnimation reveal = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            reveal.setDuration(2000);
            reveal.setAnimationListener(new RewardAnimationListener(this, reward));
            dialogs.bonusFrame.startAnimation(reveal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** TCL: the slots' chests; any other: one slot's chest (ATC added, UNTC its timer started, TCST its state, OTC, SCR). */
    private void onChestMessage(int what, String body) {
        loadingDialog.dismiss();
        try {
            JSONObject data = new JSONObject(body).getJSONObject("data");
            if (what == 1208) {
                chests = new Gson().fromJson(data.getJSONArray("chests").toString(), new TypeToken<ArrayList<ChestModel>>() {}.getType());
            } else {
                int index = data.getInt("index");
                ChestModel chest = new Gson().fromJson(data.getJSONObject("chest").toString(), ChestModel.class);
                if (index < chests.size()) {
                    if (chests.get(index).getIsopen() == 0 && chest.getIsopen() == 1) {
                        soundPlayer.playChestTimeCompleteSound();
                    }
                    chests.set(index, chest);
                } else {
                    chests.add(chest);
                }
                if (what == 1211) {
                    openChest(index);
                } else if (what == 1212) {
                    showChestReward(chest, data.getJSONObject("reward"), data.getJSONObject("card"));
                }
            }
            showChests();
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>Dashboard ", "CHEST " + what, e);
            e.printStackTrace();
        }
    }

    /** Each slot's chest and its time left; when no chest's timer runs, the first that waits is started (UNTC). */
    private void showChests() {
        findViewById(R.id.lobby_chest_slots).setVisibility(chestUnlocked ? View.VISIBLE : View.GONE);
        boolean running = false;
        int waiting = -1;
        for (int i = 0; i < chestTimes.length; i++) {
            ChestModel chest = i < chests.size() ? chests.get(i) : null;
            chestSlots[i].setVisibility(chest == null ? View.INVISIBLE : View.VISIBLE);
            if (chest == null) {
                chestTimes[i].setText(R.string.chest_empty);
                continue;
            }
            chestSlots[i].setBackgroundResource(chestImage(chest));
            showChestTime(i);
            running |= chest.getUnlock() == 1 && chest.getIsopen() == 0 && chest.getIsclaim() == 0;
            if (waiting < 0 && chest.getUnlock() == 0 && chest.getIsclaim() == 0) {
                waiting = i;
            }
        }
        if (!running && waiting >= 0) {
            EventSender.sendUnlockNextTableChest(waiting);
        }
    }

    private void showChestTime(int i) {
        ChestModel chest = chests.get(i);
        long left = chest.getLefttime();
        chestTimes[i].setText(chest.getIsclaim() == 1 ? getString(R.string.chest_pick_on) : chest.getIsopen() == 1 ? getString(R.string.chest_open)
                : getString(R.string.chest_waiting, String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60), chestPrice(chest)));
    }

    /** The running chest's timer, a second at a time; at its end the server is asked the chest's state (TCST). */
    private final Runnable chestTick = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < chests.size() && i < chestTimes.length; i++) {
                ChestModel chest = chests.get(i);
                if (chest.getUnlock() == 1 && chest.getIsopen() == 0 && chest.getIsclaim() == 0 && chest.getLefttime() > 0) {
                    chest.setLefttime(chest.getLefttime() - 1);
                    showChestTime(i);
                    if (chest.getLefttime() == 0) {
                        EventSender.sendTableChestState(i);
                    }
                }
            }
            if (uiHandler != null && !isDestroyed()) {
                uiHandler.postDelayed(this, 1000);
            }
        }
    };

    static int chestImage(ChestModel chest) {
        return chest.getChestname().equals("gold") ? R.drawable.chest_info3 : chest.getChestname().equals("silver") ? R.drawable.chest_info2 : R.drawable.chest_info1;
    }

    /** The gems that open a locked chest now: the first of pay's steps whose seconds cover its time left. */
    static int chestPrice(ChestModel chest) {
        for (Object step : chest.getPay()) {
            if (((ChestModel.Pay) step).getS() >= chest.getLefttime()) {
                return ((ChestModel.Pay) step).getGems();
            }
        }
        return chest.getGems();
    }

    /** A slot tapped: an unlocked chest opens free, a locked one for its gems (with too few, the offer to buy gems). */
    private void onChestSlotClick(int index) {
        if (index >= chests.size() || SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        soundPlayer.playButtonClickSound();
        ChestModel chest = chests.get(index);
        if (chest.getIsclaim() == 1) {
            openChest(index);
            return;
        }
        int gems = chest.getIsopen() == 1 ? 0 : chestPrice(chest);
        if (PrefrenceManager.getGems() < gems) {
            BoosterDialog.showBuyGoldDialog("Not Enough Gems", "Would You Like To Add More Gems?", 1, this);
            return;
        }
        loadingDialog.show();
        EventSender.sendOpenTableChest(index, gems, 0);
    }

    /** The opened chest flies from its slot (ChestAnimationListener), and the popup offers its rewards face down. */
    private void openChest(int index) {
        pendingRank = index;
        chestPicks = 0;
        ChestModel chest = chests.get(index);
        ((TextView) chestPopupLabel).setText(getString(R.string.chest_pick, chest.getChestname(), chest.getAgainopen()));
        for (int i = 0; i < rewardButtonIcons.length - 1; i++) {
            rewardButtonIcons[i].setVisibility(i < chest.getAgainopen() ? View.VISIBLE : View.GONE);
        }
        rewardButtonIcons[rewardButtonIcons.length - 1].setVisibility(View.INVISIBLE);
        chestRewardActivationSurpriseLayout.setVisibility(View.GONE);
        findViewById(R.id.lobby_chest_collect).setVisibility(chest.getAgainopen() == 0 ? View.VISIBLE : View.GONE);
        ImageView fly = chestSlots[chestSlots.length - 1];
        fly.setBackgroundResource(chestImage(chest));
        fly.setVisibility(View.VISIBLE);
        int[] from = new int[2];
        int[] to = new int[2];
        chestSlots[index].getLocationOnScreen(from);
        fly.getLocationOnScreen(to);
        TranslateAnimation move = new TranslateAnimation(from[0] - to[0], 0, from[1] - to[1], 0);
        move.setDuration(500);
        move.setAnimationListener(new ChestAnimationListener(this, index, index));
        fly.startAnimation(move);
    }

    private void onChestRewardClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime2 < 1000) {
            return;
        }
        lastClickTime2 = SystemClock.elapsedRealtime();
        soundPlayer.playButtonClickSound();
        v.setVisibility(View.INVISIBLE);
        loadingDialog.show();
        EventSender.sendSelectChestReward(chests.get(pendingRank).getChestname(), pendingRank, chestPicks++ > 0);
    }

    /** SCR: the picked reward's card turns (SurpriseChestAnimationListener fills it); Collect shows once none is left. */
    private void showChestReward(ChestModel chest, JSONObject reward, JSONObject card) throws JSONException {
        ((TextView) chestPopupLabel).setText(getString(R.string.chest_reward, reward.getInt("value"), reward.getString("type"), chest.getAgainopen()));
        chestRewardActivationSurpriseLayout.setVisibility(View.GONE);
        findViewById(R.id.lobby_chest_collect).setVisibility(chest.getAgainopen() == 0 ? View.VISIBLE : View.GONE);
        ImageView face = rewardButtonIcons[rewardButtonIcons.length - 1];
        face.setVisibility(View.VISIBLE);
        ScaleAnimation turn = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1000);
        turn.setAnimationListener(new SurpriseChestAnimationListener(this, reward.getString("type"), reward, card));
        face.startAnimation(turn);
    }

    /** Collect: the popup closes and the chest is redeemed (RTC), which empties its slot. */
    private void onChestCollectClick(View v) {
        soundPlayer.playButtonClickSound();
        chestPopup.setVisibility(View.GONE);
        EventSender.sendRedeemTableChest(pendingRank);
    }

    /** Sets the lobby from an SP reply: who the player is, what the wallet holds and which slots are open. */
    private void initLobby(String spData) {
        try {
            JSONObject data = new JSONObject(spData).getJSONObject("data");
            PrefrenceManager.setFname(data.getString("pn"));
            PrefrenceManager.setFimg(data.getString("pp"));
            PrefrenceManager.setGold(data.getLong("gold"));
            PrefrenceManager.setGems(data.getLong("gems"));
            PrefrenceManager.setNotes(data.getLong("notes"));
            PrefrenceManager.setLeaf(data.getLong("leaf"));
            PrefrenceManager.setRedstone(data.getInt("red"));
            PrefrenceManager.setGreenStone(data.getInt("green"));
            PrefrenceManager.setBlueStone(data.getInt("blue"));
            currentLevel = data.getInt("clvl");
            PrefrenceManager.setCurrentLevel(currentLevel);
            isSlotAUnlocked = data.getBoolean("slotA");
            isSlotNUnlocked = data.getBoolean("slotN");
            isSlotPUnlocked = data.getBoolean("slotP");
            isSpinAvailable = isSlotSUnlocked = data.getBoolean("slotS");
            // the features bought open stay open (as ULSF answers them); a feature's box offers it from its level on
            houseOfLuckUnlocked = data.getInt("ishouesoflucklock") == 1;
            centralMuseumUnlocked = data.getInt("iscentralmuseumlock") == 1;
            houseOfLuckUnlocked2 = houseOfLuckUnlocked || currentLevel >= GameHelper.houseOfLuckJson.getInt("level");
            centralMuseumUnlocked2 = centralMuseumUnlocked || currentLevel >= GameHelper.userJson.getInt("level");
            // the laboratory's boosters, as LD sends them: the booster dialogs need them before the laboratory is opened
            availableCards.clear();
            availableCards.addAll(new Gson().<List<CardData>>fromJson(data.getJSONArray("cards").toString(), new CardDataListToken(this).getType()));
            dailyWinnerUnlocked = currentLevel >= dailyWinnerLevel;
            chestUnlocked = currentLevel >= chestLevel;
            GameHelper.dayIndex = currentLevel >= goldLeaderboardLevel ? 3 : currentLevel >= level2Threshold ? 2 : 1;
            // the free-chips dialog's timed panels (and Lottoland's) are open to this player
            freeGoldUnlocked = data.getBoolean("freegold");
            // the promo banners are saved on the device, where the promo dialog looks first
            new BannerDownloader(data.getJSONArray("bannerlinklist").toString(), appData);
            // the level's points so far and needed (the XP prompt's bar), and each level's unlocks (the level-up's icons)
            currentLevelPoints = data.getInt("xp");
            nextLevelPoints = data.getInt("nlvp");
            avatarModels = new Gson().fromJson(data.getJSONArray("lvlunlock").toString(), new TypeToken<ArrayList<AvatarModel>>() {}.getType());
            showWallet();
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>Dashboard ", "SP", e);
            e.printStackTrace();
        }
    }

    /** Each running booster's time left (UserCard's lefttime, seconds), by its type, as QuestScreen's 1214 reads it; 0 when not running. */
    private static void setCouponTimes() {
        bumperCouponTime = converterCouponTime = dailyGrandCouponTime = doubleXpCouponTime = hintCouponTime = hollywoodCouponTime = 0;
        jackpotCouponTime = lottoTexasCouponTime = megaCouponTime = miniGameCouponTime = playingCouponTime = questCouponTime = 0;
        starPlaying2xCouponTime = 0;
        for (CardData card : activeBoosters) {
            long left = card.getLefttime();
            switch (card.getType()) {
                case "bumper_coupon":
                    bumperCouponTime = left;
                    break;
                case "convetor_coupon":
                    converterCouponTime = left;
                    break;
                case "dailygrand_coupon":
                    dailyGrandCouponTime = left;
                    break;
                case "double_xp_coupon":
                    doubleXpCouponTime = left;
                    break;
                case "hint_coupon":
                    hintCouponTime = left;
                    break;
                case "hollywood_coupon":
                    hollywoodCouponTime = left;
                    break;
                case "jackpot_coupon":
                    jackpotCouponTime = left;
                    break;
                case "lottotexas_coupon":
                    lottoTexasCouponTime = left;
                    break;
                case "mega_coupon":
                    megaCouponTime = left;
                    break;
                case "minigame_coupon":
                    miniGameCouponTime = left;
                    break;
                case "playing_coupon":
                    playingCouponTime = left;
                    break;
                case "quest_coupon":
                    questCouponTime = left;
                    break;
                case "starplaying2x_coupon":
                    starPlaying2xCouponTime = left;
                    break;
            }
        }
    }

    /**
     * The table code a launch link brought (GameHelper.authId, SplashScreen): its private table is joined, once, unless
     * the player is at a table already (a splash opened by a link over the lobby reads the link twice).
     */
    private void joinLinkedTable() {
        if (GameHelper.authId != null && !GameHelper.authId.isEmpty() && GameHelper.rejoinTableData.isEmpty()) {
            EventSender.sendJoinTableOfferCode(GameHelper.authId);
            GameHelper.authId = "";
        }
    }

    /** UG, UGE, UUN, AS, UUP, SU, HPNOTES and HPLEAF: the server's new value replaces the one the lobby shows. */
    private void updateWallet(int what, String body) {
        loadingDialog.dismiss();
        try {
            JSONObject data = new JSONObject(body).getJSONObject("data");
            switch (what) {
                case 1020:
                    PrefrenceManager.setGold(data.getLong("gold"));
                    break;
                case 1292:
                    PrefrenceManager.setGems(data.getLong("gems"));
                    break;
                case 1303:
                case 1328:
                    PrefrenceManager.setNotes(data.getLong("notes"));
                    break;
                case 1330:
                    PrefrenceManager.setLeaf(data.getLong("leaf"));
                    break;
                case 1298:
                    PrefrenceManager.setRedstone(data.getInt("red"));
                    PrefrenceManager.setGreenStone(data.getInt("green"));
                    PrefrenceManager.setBlueStone(data.getInt("blue"));
                    break;
                case 1042:
                    PrefrenceManager.setFname(data.getString("pn"));
                    PrefrenceManager.setFimg(data.getString("pp"));
                    if (data.has("_ch")) {
                        // the settings' challenge toggle: 1 takes no challenges
                        PrefrenceManager.setChallenge(data.getInt("_ch") == 0);
                    }
                    break;
                case 1038:
                    PrefrenceManager.setNotification(data.getBoolean("_ispush"));
                    break;
            }
            showWallet();
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>Dashboard ", "WALLET " + what, e);
            e.printStackTrace();
        }
    }

    private void showWallet() {
        userName.setText(PrefrenceManager.getFname());
        Glide.with(this).load(GameHelper.getImageUrl(PrefrenceManager.getFimg())).into(userPic);
        levelText.setText(getString(R.string.lobby_level, currentLevel));
        goldText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
        gemsText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGems()));
        notesText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
        ((TextView) findViewById(R.id.lobby_red_stone)).setText(String.valueOf(PrefrenceManager.getRedstone()));
        ((TextView) findViewById(R.id.lobby_green_stone)).setText(String.valueOf(PrefrenceManager.getGreenStone()));
        ((TextView) findViewById(R.id.lobby_blue_stone)).setText(String.valueOf(PrefrenceManager.getBlueStone()));
    }

    /** A lobby entry whose place opens when the server answers its request. */
    private void openPlace(Runnable request) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        soundPlayer.playButtonClickSound();
        loadingDialog.show();
        loadingDialog.setMessage(getString(R.string.loader_msg));
        request.run();
    }

    /** As DashboardHelper.onMenuAction: a private table needs 200 gold, else the buy-gold dialog. */
    private void onPrivateTableClick(View v) {
        soundPlayer.playButtonClickSound();
        if (PrefrenceManager.getGold() < 200) {
            BoosterDialog.showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, this);
        } else {
            dialogs.showTableDialog();
        }
    }

    /**
     * The Practice Room: the mode selection in its practice form (no gold or gems asked, a practice game). A player
     * who has had no mode introduction is first offered a practice game at the first table ("Yes,Sure", which
     * needs the boot list) or to skip the introductions ("I am King").
     */
    private void onPracticeClick(View v) {
        soundPlayer.playButtonClickSound();
        if (PrefrenceManager.isModeIntro()) {
            dialogs.autoBoot = true;
            dialogs.showModeSelection(false, 1, 4);
        } else if (GameHelper.pendingItems == null) {
            practiceIntroPending = true;
            loadingDialog.show();
            EventSender.sendMoreBannerVideo();
        } else {
            showPracticeIntro();
        }
    }

    private void showPracticeIntro() {
        dialogs.showPopup(getString(R.string.practice_title), getString(R.string.practice_intro), getString(R.string.practice_yes),
                getString(R.string.practice_king));
    }

    /**
     * The special features: the panel's tutorial runs for the first feature whose intro the player has not had
     * (the flags the panel logs and its tutorial sets), as the unlock when the player's level has reached the
     * feature's; after the three intros the panel opens plainly.
     */
    private void onFeaturesClick(View v) {
        soundPlayer.playButtonClickSound();
        int step = !PrefrenceManager.isLaborartyIntro() ? 0 : !PrefrenceManager.isHouseOfLuck() ? 1 : !PrefrenceManager.isCentralMusume() ? 2 : -1;
        try {
            boolean unlock = step == 1 && GameHelper.houseOfLuckJson.getInt("level") <= currentLevel
                    || step == 2 && GameHelper.userJson.getInt("level") <= currentLevel;
            dialogs.showSpecialFeatureDialog(step >= 0, step, unlock);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onMiniGamesClick(View v) {
        soundPlayer.playButtonClickSound();
        startActivity(new Intent(this, MiniGame.class));
        overridePendingTransition(R.anim.transition_in, R.anim.none);
    }

    private void onChatSendClick(View v) {
        EditText text = findViewById(R.id.lobby_chat_text);
        if (text.getText().length() > 0) {
            EventSender.sendSendMessageChat(text.getText().toString());
            text.setText("");
        }
    }

    /**
     * A paid purchase goes to the server, which credits it; a flow that ends without one (the stand-in billing
     * answers unpaid) drops the loader and says so.
     */
    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        loadingDialog.dismiss();
        PrefrenceManager.setPurchase("");
        purchaseSource = null;
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            runOnUiThread(() -> Toast.makeText(this, R.string.purchase_not_paid, Toast.LENGTH_LONG).show());
        } else if (purchases != null && !purchases.isEmpty()) {
            sendPurchase(BoosterDialog.screenActivity, purchases.get(0));
        }
    }

    /**
     * The purchase as the kind the screen in front sells, for the id it saved: ThemeStore a theme (PAYTHEME, with the
     * saved theme), the table notes (HPNOTES), LeagueMaster's shop notes or gems (HPNOTES, HPGEMS) beside its gold
     * offer, a lobby deal of leaves HPLEAF; any other gold (HPG, with the offer's isextra).
     */
    private void sendPurchase(Activity screen, Purchase purchase) {
        String packId = PrefrenceManager.getPurchaseId();
        String inapp = purchase.getProducts().get(0);
        LeagueMaster league = screen instanceof LeagueMaster ? (LeagueMaster) screen : null;
        boolean leagueShop = league != null && (league.leagueOffer == null || !packId.equals(league.leagueOffer.getId()));
        if (screen instanceof ThemeStore) {
            EventSender.sendPayTheme(packId, inapp, purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId(),
                    PrefrenceManager.getPurchaseTheme());
        } else if (screen instanceof Playing || leagueShop && league.selectedOfferTab == 0) {
            EventSender.sendPurchaseNotes(packId, inapp, purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId());
        } else if (leagueShop) {
            EventSender.sendPurchaseGems(packId, inapp, purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId());
        } else if (screen == this && leafDeals.contains(packId)) {
            EventSender.sendHalfPurchaseLeaf(packId, inapp, purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId());
        } else {
            EventSender.sendPurchasePack(packId, inapp, purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId(),
                    GameHelper.adCounter, "", 0);
        }
    }

    /**
     * Grants what the screen asked the video for: each screen sets its round flag before
     * GameHelper.showVideo, and the reward consumes it. Videos without one are the lobby's video bonus.
     */
    @Override
    public void onAdRewarded() {
        if (GameHelper.chipsCollected) {
            // ThemeStore / ThemeItemAdapter: the selected theme, free once by video
            GameHelper.chipsCollected = false;
            EventSender.sendPurchaseTheme(GameHelper.selectedTheme, 1);
        } else if (GameHelper.dealerSet) {
            // EmojiSoundAdapter: the pack its notes path buys, as a video purchase
            GameHelper.dealerSet = false;
            EventSender.sendExitFeedback(GameHelper.weeklyPlayCount, GameHelper.weeklyVideoCount, GameHelper.repeatCount, 0, 1);
        } else if (GameHelper.seatOpen) {
            // GameFeature: the feature its free offer starts
            GameHelper.seatOpen = false;
            EventSender.sendShowGameFeedback(GameHelper.weeklyPlayCount, GameHelper.weeklyVideoCount, GameHelper.repeatCount);
        } else if (GameHelper.roundWon) {
            // LeagueMaster: 1112 starts the free league game
            GameHelper.roundWon = false;
            if (LeagueMaster.uiHandler != null) {
                LeagueMaster.uiHandler.sendEmptyMessage(1112);
            }
        } else if (GameHelper.isVideoFromReward) {
            // The magic bonus, claimed as a video claim
            GameHelper.isVideoFromReward = false;
            GameHelper.miniBonusVideo = true;
            EventSender.sendClaimMiniBonus();
            GameHelper.miniBonusVideo = false;
        } else if (GameHelper.handActive) {
            // The XP dialogs: "Get videoCounter XP by watch video"
            GameHelper.handActive = false;
            EventSender.sendVideoReward("xp", GameHelper.videoCounter);
        } else if (GameHelper.gameStarted) {
            // The level-up dialog's video bonus: what its label shows (levelUpBonus, set by showLevelUp), as VR's level-up claim
            GameHelper.gameStarted = false;
            GameHelper.isLevelUp = true;
            EventSender.sendVideoRewardLevel(false, 0);
            GameHelper.isLevelUp = false;
        } else if (GameHelper.timerRunning) {
            // The scratch cards: Lotto Land's can be scratched now; the lobby's chips are won and its button collects them
            GameHelper.timerRunning = false;
            if (LottoLandScreen.messageHandler != null) {
                LottoLandScreen.resetAfterReward();
            } else {
                DashboardDialogs.canCollectReward = true;
                EventSender.sendVideoReward("scratch", DashboardDialogs.animDelay);
            }
        } else {
            GameHelper.isRewardVideoRequested = false;
            EventSender.sendCheckVideoBonus();
        }
    }

    @Override
    public void onAdClosed() {
        loadingDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // The exit confirm: the rate-us prompt first, whose close asks to exit (onExitClicked).
        dialogs.isActive = true;
        dialogs.showRateUsDialog();
    }

    /** A full-screen ad is up: the lobby runs in the background until it resumes. */
    public static void runInBackground() {
        PrefrenceManager.markSessionInactive();
    }

    int scaleToScreen(int value) {
        return value * GameHelper.baseScreenHeight / 720;
    }

    /** The gold label counts up the amount just won, to the gold the server has paid. */
    void animateChipsGain(long amount) {
        soundPlayer.playConvertChipsSound();
        long gold = PrefrenceManager.getGold();
        ValueAnimator count = ValueAnimator.ofFloat(1f, 0f);
        count.setDuration(1000);
        count.addUpdateListener(a -> goldText.setText(PrefrenceManager.formatCompact(gold - (long) (amount * (Float) a.getAnimatedValue()))));
        count.start();
    }

    /** The rewards collected since the last one shown go into the gold label. */
    void showRewardAnimation() {
        animateChipsGain(rewardAmount);
        rewardAmount = 0;
    }

    /** Bobs the view up and down until it is cleared, as the video icons do. */
    void stratUpDownAnimation(View view) {
        TranslateAnimation bounce = new TranslateAnimation(0, 0, 0, scaleToScreen(-10));
        bounce.setInterpolator(new BounceInterpolator());
        bounce.setDuration(1000);
        bounce.setRepeatCount(Animation.INFINITE);
        bounce.setRepeatMode(Animation.REVERSE);
        view.startAnimation(bounce);
    }

    /** The spinner's reward frame, zoomed out of the lobby, goes back to its place. */
    void restoreZoomedView() {
        if (dialogs.animatedFrame != null && dialogs.animatedFrame.getVisibility() == View.VISIBLE) {
            dialogs.animateToDashboard();
        }
    }

    /** A laboratory booster pressed: type 1 when three run already, else its panel to make or activate it. */
    public void showActivation(int type, CardData card) {
        if (type == 1) {
            dialogs.showPopup("Alert!", "Your total Boosters activation slot has exceeded. First you have to end any one. You can activate 3 Boosters at a time.", "Ok-Fine", "");
            return;
        }
        selectedCard = card;
        dialogs.activateTitle.setText(card.getTitle());
        dialogs.activateDescTxt.setText(card.getDetail());
        dialogs.activateStoneTxts[0].setText(String.valueOf(card.getRed()));
        dialogs.activateStoneTxts[1].setText(String.valueOf(card.getGreen()));
        dialogs.activateStoneTxts[2].setText(String.valueOf(card.getBlue()));
        dialogs.activateFrame.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        if (savedInstanceState != null) {
            finishAffinity();
            Intent intent = new Intent(this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Process.killProcess(Process.myPid());
            System.exit(0);
            finish();
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        }
        currentActivity = this;
        appData = GameHelper.getInstance();
        soundPlayer = SoundManager.getInstance(this);
        loadingDialog = new LoadingDialog(this);
        animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Bound, then started: it keeps running so that onTaskRemoved clears the notifications.
        bindService(new Intent(this, KillNotificationsService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                startService(new Intent(Dashboard.this, KillNotificationsService.class));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);
        dialogs = new DashboardHelper(appData, this, soundPlayer, loadingDialog, this);
        uiHandler = new Handler(this::handleMessage);

        userName = findViewById(R.id.lobby_user_name);
        userPic = findViewById(R.id.lobby_user_pic);
        levelText = findViewById(R.id.lobby_level);
        levelText2 = levelText;
        goldText = findViewById(R.id.lobby_gold);
        gemsText = findViewById(R.id.lobby_gems);
        chipText = gemsText;
        notesText = findViewById(R.id.lobby_notes);
        // the chest reward card's activation: the booster's picture and the stones it takes
        redStoneIcon = findViewById(R.id.lobby_chest_red_stone_icon);
        greenStoneIcon = findViewById(R.id.lobby_chest_green_stone_icon);
        blueStoneIcon = findViewById(R.id.lobby_chest_blue_stone_icon);
        redStoneCount = findViewById(R.id.lobby_chest_red_stone);
        greenStoneCount = findViewById(R.id.lobby_chest_green_stone);
        blueStoneCount = findViewById(R.id.lobby_chest_blue_stone);
        chestBigImage = findViewById(R.id.lobby_chest_big);
        chestRewardActivationSurpriseLayout = findViewById(R.id.lobby_chest_activate);
        chestPopup = findViewById(R.id.lobby_chest_open);
        chestPopupLabel = findViewById(R.id.lobby_chest_open_label);
        // the four slots, then the chest that flies from its slot to the open chest's popup
        chestSlots = new ImageView[]{findViewById(R.id.lobby_chest_slot1), findViewById(R.id.lobby_chest_slot2),
                findViewById(R.id.lobby_chest_slot3), findViewById(R.id.lobby_chest_slot4), findViewById(R.id.lobby_chest_fly)};
        chestTimes = new TextView[]{findViewById(R.id.lobby_chest_time1), findViewById(R.id.lobby_chest_time2),
                findViewById(R.id.lobby_chest_time3), findViewById(R.id.lobby_chest_time4)};
        // the rewards to pick, face down, then the picked reward's card
        rewardButtonIcons = new ImageView[]{findViewById(R.id.lobby_chest_reward1), findViewById(R.id.lobby_chest_reward2),
                findViewById(R.id.lobby_chest_reward3), findViewById(R.id.lobby_chest_reward4), findViewById(R.id.lobby_chest_reward5),
                findViewById(R.id.lobby_chest_card)};
        for (int i = 0; i < chestTimes.length; i++) {
            int slot = i;
            chestSlots[i].setOnClickListener(v -> onChestSlotClick(slot));
        }
        for (int i = 0; i < rewardButtonIcons.length - 1; i++) {
            rewardButtonIcons[i].setOnClickListener(this::onChestRewardClick);
        }
        findViewById(R.id.lobby_chest_collect).setOnClickListener(this::onChestCollectClick);
        rewardView = goldText;
        adFrameLayout = findViewById(android.R.id.content);
        boardLayout = findViewById(R.id.lobby_board);
        boardOverlay = findViewById(R.id.lobby_master);
        bonusLabel = findViewById(R.id.lobby_master_timer);
        initLobby(getIntent().getStringExtra("SPDATA"));
        if (GameHelper.isVipUser) {
            // SR came before the lobby: its table and seat were kept, and the table is rejoined now
            GameHelper.isVipUser = false;
            EventSender.sendRoomGameTableInvite(GameHelper.shareText, GameHelper.sessionKey, true);
        }
        // a link that came before the lobby opened
        joinLinkedTable();
        if (GameHelper.sessionLimit < GameHelper.sessionCount) {
            // APPUPDATE's vcode is newer than this build: the update prompt, with no "no" when isforce
            dialogs.showAppUpdateDialog(GameHelper.isSessionOpen);
        }

        findViewById(R.id.lobby_play).setOnClickListener(v -> dialogs.showModeSelection(false, 1, 4));
        findViewById(R.id.lobby_private_table).setOnClickListener(this::onPrivateTableClick);
        findViewById(R.id.lobby_profile).setOnClickListener(v -> openPlace(EventSender::sendMyProfileEvent));
        findViewById(R.id.lobby_buddies).setOnClickListener(v -> openPlace(EventSender::sendBonusHistory));
        findViewById(R.id.lobby_messages).setOnClickListener(v -> openPlace(EventSender::sendNextDeal));
        findViewById(R.id.lobby_leaderboard).setOnClickListener(v -> openPlace(() -> EventSender.sendNewLeaderboard(0, GameHelper.dayIndex)));
        findViewById(R.id.lobby_league).setOnClickListener(v -> openPlace(EventSender::sendLeaderboardInfo));
        findViewById(R.id.lobby_lotto).setOnClickListener(v -> openPlace(EventSender::sendGetLeagueList));
        findViewById(R.id.lobby_quests).setOnClickListener(v -> openPlace(EventSender::sendGetQuestDetails));
        // below its level the themes open as the shop shows them: locked, with the level
        findViewById(R.id.lobby_themes).setOnClickListener(v -> {
            if (isSpinAvailable) {
                openPlace(() -> EventSender.sendGetTableDetails(0));
            } else {
                dialogs.showShopDialog(false, 0);
            }
        });
        findViewById(R.id.lobby_store).setOnClickListener(v -> openPlace(() -> EventSender.sendFreeGameSpin(0)));
        findViewById(R.id.lobby_daily_bonus).setOnClickListener(v -> openPlace(EventSender::sendDashboardBannerEvent));
        findViewById(R.id.lobby_mini_games).setOnClickListener(this::onMiniGamesClick);
        findViewById(R.id.lobby_tournaments).setOnClickListener(v -> openPlace(EventSender::sendLeagueTable));
        findViewById(R.id.lobby_live_tables).setOnClickListener(v -> openPlace(EventSender::sendLoadOptions));
        findViewById(R.id.lobby_vip).setOnClickListener(v -> openPlace(EventSender::sendVideoCompleteDialog));
        findViewById(R.id.lobby_events).setOnClickListener(v -> openPlace(() -> EventSender.sendExitDialogEvent(false)));
        findViewById(R.id.lobby_father).setOnClickListener(v -> openPlace(EventSender::sendGetMoreFreeEvent));
        findViewById(R.id.lobby_winners).setOnClickListener(v -> openPlace(() -> EventSender.sendDownloadEvent("SCREEN")));
        findViewById(R.id.lobby_practice).setOnClickListener(this::onPracticeClick);
        findViewById(R.id.lobby_offer).setOnClickListener(v -> openPlace(EventSender::sendExitOfferEvent));
        findViewById(R.id.lobby_settings).setOnClickListener(v -> dialogs.showSettingsDialog());
        findViewById(R.id.lobby_free_chips).setOnClickListener(v -> dialogs.showFreeChipsDialog(this));
        findViewById(R.id.lobby_shop).setOnClickListener(v -> dialogs.showShopDialog(false, 0));
        findViewById(R.id.lobby_history).setOnClickListener(v -> openPlace(EventSender::sendUpdateGameHistory));
        findViewById(R.id.lobby_features).setOnClickListener(this::onFeaturesClick);
        findViewById(R.id.lobby_hourly).setOnClickListener(v -> dialogs.showHourlyBonus());
        findViewById(R.id.lobby_spinner).setOnClickListener(v -> openPlace(EventSender::sendMiniGameEvent));
        findViewById(R.id.lobby_community).setOnClickListener(v -> dialogs.showCommunityDialog(1));
        findViewById(R.id.lobby_video).setOnClickListener(v -> dialogs.showVideoTutorialDialog());
        boardOverlay.setOnClickListener(v -> openPlace(EventSender::sendTournamentDetails));
        findViewById(R.id.lobby_chest_info).setOnClickListener(v -> findViewById(R.id.lobby_chest_popup).setVisibility(View.VISIBLE));
        findViewById(R.id.lobby_chest_close).setOnClickListener(v -> findViewById(R.id.lobby_chest_popup).setVisibility(View.GONE));
        findViewById(R.id.lobby_chat_send).setOnClickListener(this::onChatSendClick);

        RecyclerView chestPages = findViewById(R.id.lobby_chest_pages);
        chestPages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        chestPages.setAdapter(new ChestInfoAdapter(this));
        chatList = findViewById(R.id.lobby_chat_list);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(new GlobalChatAdapter(this, chatMessages, appData));
        EventSender.sendGetGemsCount();
        // the chest slots: every slot's chest (TCL), and their timers counted down
        EventSender.sendTableChestState(-1);
        uiHandler.postDelayed(chestTick, 1000);

        billingClient = BillingClient.newBuilder(this).setListener(this::onPurchasesUpdated).enablePendingPurchases().build();
        // The splash's preloaded interstitial, before the lobby's own loaders replace it; its close asks for MDB.
        if (PrefrenceManager.getFbGoogleSplash()) {
            FacebookInterstitialManager.showSplash();
        } else {
            AdmobInterstitialManager.showSplash(this);
        }
        if (GameHelper.adProvider == 0) {
            new FacebookInterstitialManager(this, false, uiHandler);
        } else {
            rewardedLoader = new AdmobInterstitialManager(this, this, false, uiHandler);
        }
        primaryAdLoader = new RewardedAdManager(this, this, this, uiHandler);
        secondaryAdLoader = new FacebookRewardedManager(this, this, uiHandler);
        bannerLoader = new AppOpenAdManager(this, uiHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PrefrenceManager.markSessionInactive();
        GameHelper.gameHandler = uiHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrefrenceManager.markSessionActive();
        // the wallet may have changed on the screen the player comes back from
        showWallet();
        GameHelper.gameHandler = uiHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHandler = null;
    }

    /** Gson target for one slot of the spinner ("spindata.spinner"). */
    public static class Minireward {
        private String type;
        private String name;
        private String color;
        private long gold;
        private long gems;
        private long candy;
        private long leaf;
        private long notes;
        private int stone;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public long getGold() {
            return gold;
        }

        public long getGems() {
            return gems;
        }

        public long getCandy() {
            return candy;
        }

        public long getLeaf() {
            return leaf;
        }

        public long getNotes() {
            return notes;
        }

        public int getStone() {
            return stone;
        }
    }

    /** Lists the game rules, one text row each. */
    public static class MiniGameAdapter extends RecyclerView.Adapter<MiniGameAdapter.ViewHolder> {
        ArrayList<String> rules;
        Activity activity;
        GameHelper scaler;

        public MiniGameAdapter(ArrayList<String> rules, Activity activity, GameHelper scaler) {
            this.rules = rules;
            this.activity = activity;
            this.scaler = scaler;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_game_rule, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.ruleText.setText(rules.get(position));
        }

        @Override
        public int getItemCount() {
            return rules.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView ruleText;

            ViewHolder(View itemView) {
                super(itemView);
                ruleText = itemView.findViewById(R.id.rule_txt);
            }
        }
    }
}
