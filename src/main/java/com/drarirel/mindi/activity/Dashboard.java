package com.drarirel.mindi.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.AvatarModel;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import ads.AdmobInterstitialManager;
import ads.AppOpenAdManager;
import ads.FacebookRewardedManager;
import ads.RewardedAdManager;
import app.socket.BoosterDialog;

/**
 * The lobby. Its dialogs are built by {@link DashboardHelper}, kept in {@code dialogs}; the socket
 * dispatcher reaches it through the static {@code uiHandler}.
 */
public class Dashboard extends Activity {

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
    DashboardHelper dialogs;

    // Zoom animation state shared with the helper's zoom in/out.
    Animator activeAnimator;
    Rect hitRect = new Rect();
    float zoomScale;
    long animDuration;

    View rewardView;
    long rewardAmount;
    ImageView[] chipIcons;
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
    String lastMessage = "";
    boolean isCouponOpen;
    boolean canReward;
    boolean canExit;
    boolean videoTaskDone;
    int pendingRank;
    ShareDialog shareDialog;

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
            case 1062:
                dialogs.showTableUnlockDialog((String) msg.obj);
                break;
            case 1203:
                dialogs.showRewardDialog2((String) msg.obj);
                break;
            case 1313:
                dialogs.showRewardDialog((String) msg.obj);
                break;
            case 1302:
                dialogs.showHouseOfLuck((String) msg.obj);
                break;
            case 1294:
                dialogs.showLaboratoryDialog();
                break;
            case 1037:
                dialogs.showMagicBonusDialog();
                break;
            case 1092:
                dialogs.showDialog();
                break;
            case 1140:
                // The coupon tapped in CouponAdapter, as Gson JSON.
                selectedCard = new Gson().fromJson((String) msg.obj, CardData.class);
                dialogs.activateFrame.setVisibility(View.VISIBLE);
                break;
        }
        return false;
    }

    public static void runInBackground() {
    }

    int scaleToScreen(int value) {
        return value * GameHelper.baseScreenHeight / 720;
    }

    void animateChipsGain(long amount) {
    }

    void showRewardAnimation() {
    }

    void stratUpDownAnimation(View view) {
    }

    void restoreZoomedView() {
    }

    public void showActivation(int type, CardData card) {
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
        dialogs = new DashboardHelper(appData, this, soundPlayer, loadingDialog, this);
        uiHandler = new Handler(this::handleMessage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameHelper.gameHandler = uiHandler;
        BoosterDialog.currentActivity2 = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = uiHandler;
        BoosterDialog.currentActivity2 = this;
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

        public String getType2() {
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
