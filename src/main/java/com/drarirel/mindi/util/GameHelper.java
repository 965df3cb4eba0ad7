/*
 * Holds the game's shared, process-wide state as public static fields, so any class can read and
 * change it. Static helpers format chip counts and times, build image URLs, open store and social
 * pages with fallbacks, log Firebase Analytics events, and pick an interstitial or rewarded-video
 * source from adProvider. A rejoin helper reads stored table JSON and asks EventSender to re-enter
 * the player's seat, and another dismisses any open BoosterDialog dialogs. The log helpers need
 * firebaseAnalytics assigned first, and the scale methods read the sizes that calculateDisplaySize
 * stores.
 */
package com.drarirel.mindi.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.model.BootModel;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.model.ThemeModel;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import app.socket.BoosterDialog;
import app.socket.EventSender;

import ads.AdCloseListener;
import ads.AdmobInterstitialManager;
import ads.FacebookInterstitialManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All data lives in static fields. The object returned by getInstance has no fields of its own; it
 * only gives access to the display-scaling and storage-path methods.
 */
public class GameHelper {
    public static StoreData storeData;
    /**
     * Receives message 1253 or 1071 from showVideo whenever no rewarded video is shown; while it
     * is null, those fallback paths change no flags and send nothing.
     */
    public static Handler gameHandler;
    public static ArrayList leaderboardList;
    public static JSONObject configData;
    public static JSONObject profileData;
    /**
     * Every log method calls logEvent on this directly, so it has to be assigned before the first
     * event; a null here throws NullPointerException.
     */
    public static FirebaseAnalytics firebaseAnalytics;
    public static ThemeModel selectedTheme;
    /**
     * Set once by initInstance and then reused by getInstance.
     */
    public static GameHelper instance;
    public static ArrayList tableList = new ArrayList<>();
    public static boolean isAppInForeground = false;
    public static boolean isSocketConnected = false;
    public static int maxRetryCount = 5;
    public static String userName = "";
    public static String userId = "";
    public static String userImageUrl = "";
    public static String authToken = "";
    public static String deviceId = "";
    public static String referralCode = "";
    public static long userChips = 0L;
    public static ArrayList cachedItems = null;
    public static boolean isMusicEnabled = false;
    public static boolean isSoundEnabled = false;
    public static String appVersion = "";
    public static String countryCode = "";
    /**
     * Prefix added by getImageUrl to relative image paths.
     */
    public static String baseUrl = "";
    public static int selectedModeIndex = 0;
    public static int selectedTableIndex = 0;
    public static boolean isVibrationEnabled = false;
    public static boolean isNotificationEnabled = false;
    /**
     * Starts at 720 until calculateDisplaySize runs. After that it holds the 16:9 height derived
     * from screenWidth, not the physical short side.
     */
    public static int screenHeight = 720;
    /**
     * Keeps the physical short side of the display after calculateDisplaySize; scaleByDisplayX
     * scales against this value instead of screenHeight.
     */
    public static int baseScreenHeight = 720;
    public static int screenWidth = 1280;
    public static long animationDelay = 100L;
    public static ArrayList lobbyList = new ArrayList<>();
    public static ArrayList tournamentList = new ArrayList<>();
    public static boolean isStoreLoaded = false;
    public static boolean isThemeLoaded = false;
    public static ArrayList avatarList = new ArrayList<>();
    public static ArrayList frameList = new ArrayList<>();
    public static ArrayList deckList = new ArrayList<>();
    public static ArrayList tableThemeList = new ArrayList<>();
    public static ArrayList emojiList = new ArrayList<>();
    public static ArrayList chatList = new ArrayList<>();
    public static ArrayList giftList = new ArrayList<>();
    public static ArrayList bonusList = new ArrayList<>();
    public static String shareMessage = "";
    public static boolean isTutorialShown = false;
    public static String tableId = "";
    public static String seatId = "";
    public static String gameModeName = "";
    public static boolean isGameRunning = false;
    public static boolean isPrivateTable = false;
    public static String privateTableCode = "";
    public static String inviteCode = "";
    public static boolean isReconnecting = false;
    public static int playedGameCount = 0;
    /**
     * getUnlockFeatureName compares this against the points still missing for the next level.
     */
    public static int videoCounter = 0;
    public static int selectedDeck = 1;
    /**
     * Prefix for log lines and the tag for Log.d calls in this class.
     */
    private static String logTag = "SIZE";
    public static boolean isDashboardVisible = false;
    public static boolean isStoreVisible = false;
    public static boolean isSettingVisible = false;
    public static boolean isProfileVisible = false;
    public static long cardAnimationDelay = 100L;
    public static long dealAnimationDelay = 600L;
    public static long lastAdTime = 0L;
    public static long lastVideoTime = 0L;
    public static long lastBonusTime = 0L;
    public static long serverTimeOffset = 0L;
    public static int adShowCount = 0;
    public static boolean isInterstitialLoaded = false;
    public static boolean isRewardedLoaded = false;
    public static boolean isBannerLoaded = false;
    public static boolean isAdsRemoved = false;
    public static boolean isFirstLaunch = false;
    public static boolean isAdEnabled = true;
    public static boolean isSplashAdShown = false;
    public static boolean isAdShowing = false;
    public static boolean isVideoShowing = false;
    /**
     * Only read by showInterstitial when adProvider is neither 0 nor 1: true picks the Facebook
     * manager, false picks AdMob.
     */
    public static boolean useFacebookInterstitial = false;
    public static boolean isInternetAvailable = true;
    /**
     * Only read by showVideo when adProvider is neither 0 nor 1, and only used when
     * Dashboard.secondaryAdLoader is also present.
     */
    public static boolean useFacebookRewarded = false;
    public static boolean isRateDialogShown = false;
    public static String facebookId = "";
    public static String instagramId = "";
    public static String telegramId = "";
    public static String playStoreLink = "";
    public static ArrayList pendingRewardList = new ArrayList<>();
    public static ArrayList claimedRewardList = new ArrayList<>();
    public static boolean isLevelUp = false;
    public static boolean dialogDismissed = false;
    public static boolean isMiniGameOpen = false;
    public static boolean isSpinOpen = false;
    public static boolean isScratchOpen = false;
    public static boolean isDailyBonusOpen = false;
    public static boolean isOfferOpen = false;
    public static boolean isMessageOpen = false;
    public static boolean isLeaderboardOpen = false;
    public static boolean isFirstGame = true;
    public static boolean isChatOpen = false;
    public static boolean isEmojiOpen = false;
    /**
     * Starts at -1 before any seat is chosen.
     */
    public static int selectedSeat = -1;
    /**
     * This flag and the round flags below, from timerRunning to seatOpen, are all reset together
     * with dialogDismissed in every showVideo branch that skips the video.
     */
    public static boolean timerRunning = false;
    public static boolean timerPaused = false;
    public static boolean timerDone = false;
    public static boolean gameStarted = false;
    public static boolean gameOver = false;
    public static boolean roundWon = false;
    public static boolean roundLost = false;
    public static boolean handActive = false;
    public static boolean handDone = false;
    public static boolean betPlaced = false;
    public static boolean betLocked = false;
    public static boolean dealt = false;
    public static boolean shuffled = false;
    public static boolean cardsShown = false;
    public static boolean cardsHidden = false;
    public static boolean chipsMoved = false;
    public static boolean chipsCollected = false;
    public static boolean potShown = false;
    public static boolean potClaimed = false;
    public static boolean seatOpen = false;
    public static boolean seatTaken = false;
    public static boolean dealerSet = false;
    public static boolean isGameExit = false;
    public static long lastPlayTime = 0L;
    public static ArrayList historyList = new ArrayList<>();
    public static boolean isHistoryLoaded = false;
    public static int winCount = 0;
    public static int lossCount = 0;
    public static String loginType = "";
    /**
     * Login type values; compared against loginType elsewhere.
     */
    public static String loginTypeFacebook = "FB";
    public static String loginTypeGuest = "guest";
    public static String loginTypeGoogle = "google";
    public static String socialId = "";
    public static String socialName = "";
    public static String socialEmail = "";
    public static String socialPicture = "";
    public static long frameDelay = 33L;
    public static int currentScreen = 0;
    public static int currentPage = 1;
    public static int pageCount = 0;
    public static long connectionTimeout = 5000L;
    public static long retryDelay = 2500L;
    public static long splashDelay = 5000L;
    public static long socketTimeout = 10000L;
    public static String lastErrorMessage = "";
    public static boolean isRejoinDialogShown = false;
    public static boolean isLeaveRequested = false;
    public static boolean isSwitchTable = false;
    public static boolean isStandUp = false;
    /**
     * checkRejoinTable clears this first, whether or not a seat is found.
     */
    public static boolean rejoinRequested = false;
    /**
     * JSON text for checkRejoinTable: it expects data._id and a data.pi array whose non-empty
     * entries carry ui.uid and ui.si. An empty string means there is nothing to rejoin.
     */
    public static String rejoinTableData = "";
    public static Boolean isWaitingForResult = Boolean.FALSE;
    public static String currentTableId = "";
    public static String goldKey = "gold";
    public static String idKey = "_id";
    public static int turnIndex = 0;
    public static int dealerIndex = -1;
    public static long turnTimeSeconds = 180L;
    public static int maxWarningCount = 3;
    public static int warningCount = 0;
    public static int maxVideoPerDay = 25;
    public static int watchedVideoCount = 0;
    public static String pendingDeepLink = "";
    /**
     * Provider selector for showInterstitial and showVideo: 0 and 1 each pick a fixed source. Any
     * other value, including the default -1, leaves the choice to useFacebookInterstitial or
     * useFacebookRewarded.
     */
    public static int adProvider = -1;
    public static ArrayList notificationList = new ArrayList<>();
    public static boolean isPurchasePending = false;
    public static boolean isPurchaseDone = false;
    public static boolean isPromoApplied = false;
    public static int interstitialInterval = 5;
    public static int rewardedInterval = 5;
    public static int gameCountSinceAd = 0;
    public static int sessionGameCount = 0;
    public static int sessionVideoCount = 0;
    public static int dailyGameCount = 0;
    public static int weeklyGameCount = 0;
    public static int dailyVideoCount = 0;
    public static ArrayList promoAppList = new ArrayList<>();
    public static boolean isAdBlocked = false;
    public static boolean isAdLoaded = false;
    public static boolean isAdRequested = false;
    public static boolean isAvatarChanged = false;
    public static boolean isAvatarShown = false;
    public static boolean isBannerShown = false;
    public static boolean isBlindSet = false;
    public static boolean isChipsCleared = false;
    public static boolean isConnected = false;
    public static boolean isConnecting = false;
    public static boolean isDashboardLoaderShown = false;
    public static boolean isDashboardVideo = false;
    public static boolean isDebugMode = false;
    public static boolean isDialogOpen = false;
    public static boolean isDialogShown = false;
    public static boolean isFbAdFailed = false;
    // The maintenance flag: set from the config timers and the Remote Config "maintanance" key.
    public static boolean isFbAdLoaded = false;
    public static boolean isGoogleAdFailed = false;
    public static boolean isGoogleAdLoaded = false;
    public static boolean isGoogleEnabled = false;
    public static boolean isGuest = false;
    public static boolean isInterstitialShown = false;
    public static boolean isInvitePending = false;
    public static boolean isKingPass = false;
    public static boolean isLiveTable = false;
    public static boolean isLoggedIn = false;
    public static boolean isNewLottoland = false;
    public static boolean isNewUser = false;
    public static boolean isNotificationOn = false;
    public static boolean isPaused = false;
    public static boolean isPromoActive = false;
    public static boolean isRate = false;
    public static boolean isReady = false;
    public static boolean isRejoinChecked = false;
    public static boolean isRejoinPending = false;
    public static boolean isRejoinReady = false;
    public static boolean isRestoreDone = false;
    public static boolean isRewardVideoRequested = false;
    public static boolean isSessionOpen = false;
    public static boolean isSocketOpen = false;
    public static boolean isSoundOn = false;
    public static boolean isSplashShown = false;
    public static boolean isTableInfoPending = false;
    public static boolean isTableJoined = false;
    public static boolean isTableRequestPending = false;
    public static boolean isTargetInvitePending = false;
    public static boolean isTournament = false;
    public static boolean isVibrateOn = false;
    public static boolean isVideoAvailable = false;
    public static boolean isVideoFromReward = false;
    public static boolean isVideoPlaying = false;
    public static boolean isVipUser = false;
    public static boolean isWaitingForSignup = false;
    public static boolean hasPendingReward = false;
    public static boolean miniBonusVideo = false;
    public static int adCounter = 0;
    public static int bonusCount = 0;
    public static int coinCount = 0;
    public static int dailyLimit = 0;
    public static int dayIndex = 0;
    public static int levelCount = 0;
    public static int maxRejoinCount = 0;
    public static int pollCount = 0;
    public static int pollStep = 0;
    public static int repeatCount = 0;
    public static int retryCount = 0;
    public static int seatIndex = 0;
    public static int sessionCount = 0;
    public static int sessionLimit = 0;
    public static int tableCount = 0;
    public static int tableLimit = 0;
    public static int weeklyLimit = 0;
    public static int weeklyPlayCount = 0;
    public static int weeklyVideoCount = 0;
    public static long fbGold = 0L;
    public static long guestGold = 0L;
    public static long lastRewardTime = 0L;
    public static long lastSyncTime = 0L;
    public static long levelUpBonus = 0L;
    public static long maxAdDelay = 0L;
    public static long minAdDelay = 0L;
    public static long requestTimeout = 0L;
    public static long sessionMaxSeconds = 0L;
    public static long sessionStart = 0L;
    public static long shortTimeout = 0L;
    public static String adUnitBanner = "";
    public static String adUnitFb = "";
    public static String adUnitGoogle = "";
    public static String adUnitVideo = "";
    public static String authEmail = "";
    public static String authId = "";
    public static String authName = "";
    public static String fbPromoCode;
    public static String lastError = "";
    public static String lastMessage = "";
    public static String moreGame = "";
    public static String promoCode = "";
    public static String promoLink = "";
    public static String promoPackage = "";
    public static String sessionKey = "";
    public static String sessionLabel = "";
    public static String sessionToken = "";
    public static String shareText = "";
    public static String signupData = "";
    public static String tableSeat = "";
    public static String targetInviteId = "";
    public static String userLocale = "";
    public static String userToken = "";
    public static String webBaseUrl = "";
    public static JSONObject houseOfLuckJson;
    public static JSONObject userJson;
    public static ArrayList<String> adHistory = new ArrayList<>();
    public static ArrayList<String> adQueue = new ArrayList<>();
    public static ArrayList<Integer> blockedList = new ArrayList<>();
    public static ArrayList<String> dataItems = new ArrayList<>();
    public static ArrayList<Long> friendList = new ArrayList<>();
    public static ArrayList<String> inviteList = new ArrayList<>();
    public static ArrayList<BootModel> pendingItems;
    public static ArrayList<String> requestList = new ArrayList<>();
    public static ArrayList<Integer> rewardList = new ArrayList<>();
    public static ArrayList<Long> sessionList = new ArrayList<>();
    public static ArrayList specialOffers = new ArrayList<>();
    public static ArrayList<Integer> tableEntries = new ArrayList<>();
    public static ArrayList<String> themeList = new ArrayList<>();
    /**
     * Created with the class. Closing the splash ad logs and then notifies
     * EventSender.sendDashboardBannerEvent (the "MDB" daily-bonus request).
     */
    public static AdCloseListener splashAdCloseListener = () -> handleSplashAdClose();

    private static void handleSplashAdClose() {
        DebugLog.log(logTag + " Splash ads close");
        EventSender.sendDashboardBannerEvent();
    }

    public static void logEmpty(String tag) {
    }

    // Telegram app if installed, otherwise the web link
    static Intent getTelegramIntent(final Context context) {
        // The first Telegram client package is checked first, then a second client package. Only
        // when getPackageInfo throws NameNotFoundException for both does the method fall back to
        // the web link.
        try {
            context.getPackageManager().getPackageInfo("org.telegram.messenger", 0);
        } catch (PackageManager.NameNotFoundException e) {
            try {
                context.getPackageManager().getPackageInfo("org.thunderdog.challegram", 0);
                DebugLog.log((GameHelper.logTag + "get telegram packegae ") + context.getPackageManager().getPackageInfo("org.thunderdog.challegram", 0));
            } catch (PackageManager.NameNotFoundException e2) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.telegram.me/mindionlinegame"));
                // The toast appears as soon as the web link is chosen. openTelegram shows a second
                // one if no activity can open that link either.
                Toast.makeText(context, "Telegram not Installed", Toast.LENGTH_SHORT).show();
                return intent;
            }
        }
        // Reached when either client package is installed. Both get the same app-scheme resolve
        // intent, with no package set on it.
        return new Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=mindionlinegame"));
    }

    /**
     * Takes milliseconds, drops the seconds, and does not wrap hours at 24. For example, 3723000
     * ms is 3723 s, giving "01H 02M", and 90000000 ms gives "25H 00M".
     */
    public static String formatRemainingTime(long millis) {
        long seconds = millis / 1000L;
        String minutes = twoDigits(seconds / 60L % 60L);
        return twoDigits(seconds / 3600L) + "H " + minutes + "M";
    }

    /**
     * Takes seconds, not milliseconds, and returns an empty string under one hour. For example,
     * 7200 gives "02H", while 3599 gives "00" and so "".
     */
    public static String formatHours(long seconds) {
        String hours = twoDigits(seconds / 3600L);
        return hours.equals("00") ? "" : hours + "H";
    }

    public static String getPendingMessage() {
        return lastErrorMessage;
    }

    // Relative paths are prefixed with the image base url
    public static String getImageUrl(String path) {
        // A substring test: any path containing "https" anywhere passes through unchanged, and
        // anything else is appended to baseUrl. For example, "a/1.png" becomes baseUrl +
        // "a/1.png". A null path throws NullPointerException.
        return !path.contains("https") ? baseUrl + path : path;
    }

    /**
     * Pads values below 10 with a leading zero: 7 becomes "07", while 123 stays "123".
     */
    private static String twoDigits(long value) {
        if (value < 10L) {
            return "0" + value;
        }
        return "" + value;
    }

    /**
     * Looks for the local player's seat in the stored table JSON and, when found, sends a rejoin
     * invite for that table and seat. rejoinTableData itself is left unchanged.
     */
    public static void checkRejoinTable() {
        DebugLog.log(logTag + " CalledRejoinTable called ");
        // Cleared before the empty check, so even a missing or broken payload ends the pending
        // rejoin request.
        rejoinRequested = false;
        if (rejoinTableData.equals("")) {
            DebugLog.log(logTag + " CalledRejoinTable called empty data");
            return;
        }
        DebugLog.log(logTag + rejoinTableData);
        try {
            // Any missing key or malformed text throws JSONException, which is caught below, so no
            // invite is sent in that case.
            JSONObject data = new JSONObject(rejoinTableData).getJSONObject("data");
            JSONArray pi = data.getJSONArray("pi");
            DebugLog.log(logTag + pi.length());
            for (int i = 0; i < pi.length(); i++) {
                // Entries with no keys are skipped before their "ui" object is read.
                if (pi.getJSONObject(i).length() != 0) {
                    JSONObject ui = pi.getJSONObject(i).getJSONObject("ui");
                    DebugLog.log(logTag + "PrefrenceManager.GetUserId() " + PrefrenceManager.getUid() + " ui.getString(\"uid\") " + ui.getString("uid"));
                    // Matches by the uid stored in PrefrenceManager. Only the first matching entry
                    // is used, because the method returns right after sending.
                    if (PrefrenceManager.getUid().equals(ui.getString("uid"))) {
                        DebugLog.log(logTag + " You in Rejoing true");
                        // Passes the table's _id and the seat string "si" from the matched entry,
                        // with the flag set to true.
                        EventSender.sendRoomGameTableInvite(data.getString("_id"),
                                ui.getString("si"), true);
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            // Parse failures are only printed; the caller gets no signal that the rejoin was not
            // sent.
            e.printStackTrace();
        }
    }

    /**
     * Divides by the largest unit reached and formats through doubleDotTenNumberCheck. For
     * example, 1500 gives "1.5K", 1234567 gives "1.23M", and 2999000 gives 2.999, which rounds to
     * "3.0M". Whole results keep that helper's trailing space, so 2000 gives "2 K". Values below
     * 1000, including negatives, are printed unchanged.
     */
    public static String formatChips(long chips) {
        Log.d(logTag, "value " + chips);
        try {
            if (chips >= 1000000000) {
                double billions = ((double) chips) / 1.0E9d;
                return doubleDotTenNumberCheck(billions) + "B";
            } else if (chips >= 1000000) {
                double millions = ((double) chips) / 1000000.0d;
                return doubleDotTenNumberCheck(millions) + "M";
            } else if (chips >= 1000) {
                // chips is below 1,000,000 in this branch, so the int cast keeps the value.
                double thousands = ((double) ((int) chips)) / 1000.0d;
                return doubleDotTenNumberCheck(thousands) + "K";
            } else {
                // No unit suffix below 1000, so 999 stays "999".
                return chips + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return chips + "";
        }
    }

    /**
     * Tries the market: scheme first. When no app handles it, the web store page opens through a
     * chooser titled with R.string.open_in.
     */
    public static void openPlayStore(Activity activity, String pkgname) {
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkgname)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + pkgname)), activity.getString(R.string.open_in)));
        }
    }

    // Whole values print without decimals, the rest with up to two
    private static String doubleDotTenNumberCheck(double d) {
        // Multiplies by 10 and checks the remainder. For 3.0, 30 % 10 is 0, so the result is "3 "
        // with a trailing space. For 3.05, the remainder is 0.5, so it goes to roundTwoDecimals
        // and gives "3.05". For 2.999, the remainder is 9.99, and roundTwoDecimals turns it into
        // 3.0, which prints as "3.0".
        double d2 = 10.0d * d;
        if (d2 % 10.0d == 0.0d) {
            return ((int) (d2 / 10.0d)) + " ";
        }
        return roundTwoDecimals(d) + "";
    }

    /**
     * Logs a SELECT_CONTENT event whose only parameter is ITEM_NAME.
     */
    public static void logGetKeyFromFirebase() {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString(FirebaseAnalytics.Param.ITEM_NAME, "GetKeyFromFirebace");
        //Logging the event with firebase
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, b1);
    }

    /**
     * getApplicationInfo only confirms that the Facebook app is installed. The intent itself has
     * no package set, so Android chooses what opens it. A missing app only shows a toast.
     */
    public static void openFacebookPage(String facebookId, Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://fb.me/" + facebookId)));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(context, "Facebook not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the Facebook helper, this one does not check the package first; it relies on
     * startActivity failing.
     */
    public static void openInstagramPage(String instagramId, Context context) {
        Uri uri = Uri.parse("http://instagram.com/_u/" + instagramId);
        Intent likeIng = new Intent("android.intent.action.VIEW", uri);
        // Setting the package limits the intent to the Instagram app, so without it startActivity
        // throws ActivityNotFoundException. The toast is then the only result, with no browser
        // fallback.
        likeIng.setPackage("com.instagram.android");
        try {
            context.startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Instagram not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans Dashboard.avatarModels in list order and, within each, its unlock names. It returns
     * the first listed feature whose model level is exactly currentLevel + 1 and whose missing
     * points, nextLevelPoints - currentLevelPoints, are at most videoCounter.
     */
    public static String getUnlockFeatureName(){
        String unlockFeature = "";
        DebugLog.log(logTag+" GetUnlockFeatureName called");
        // A null or empty model list skips the scan and returns "".
        if(Dashboard.avatarModels!=null &&!Dashboard.avatarModels.isEmpty()) {
            for(int i=0;i<Dashboard.avatarModels.size();i++){
                for(int j=0;j<Dashboard.avatarModels.get(i).getUnlock().size();j++){
                    String tempUnlock = Dashboard.avatarModels.get(i).getUnlock().get(j);
                    switch (tempUnlock){
                        case "private table":{
                            // The "greater than" test plus an absolute difference of 1 together
                            // mean level == currentLevel + 1. For example, with currentLevel 4, a
                            // model at level 5, nextLevelPoints 100, currentLevelPoints 95 and
                            // videoCounter 5, the check is 5 <= 5, so this name is returned. All
                            // nine cases repeat this same test.
                            if(Dashboard.avatarModels.get(i).getLevel()>Dashboard.currentLevel&&Math.abs(Dashboard.avatarModels.get(i).getLevel()-Dashboard.currentLevel)==1&&(Dashboard.nextLevelPoints-Dashboard.currentLevelPoints)<=videoCounter){
                               return tempUnlock;
                            }
                            break;
                        }
                        case "House of luck":{
                            if(Dashboard.avatarModels.get(i).getLevel()>Dashboard.currentLevel&&Math.abs(Dashboard.avatarModels.get(i).getLevel()-Dashboard.currentLevel)==1&&(Dashboard.nextLevelPoints-Dashboard.currentLevelPoints)<=videoCounter){
                                return tempUnlock;
                            }
                            break;
                        }
                        case "Tournament":{
                            if(Dashboard.avatarModels.get(i).getLevel()>Dashboard.currentLevel&&Math.abs(Dashboard.avatarModels.get(i).getLevel()-Dashboard.currentLevel)==1&&(Dashboard.nextLevelPoints-Dashboard.currentLevelPoints)<=videoCounter){
                                return tempUnlock;
                            }
                            break;
                        }
                        case "Laboratory":{
                            if(Dashboard.avatarModels.get(i).getLevel()>Dashboard.currentLevel&&Math.abs(Dashboard.avatarModels.get(i).getLevel()-Dashboard.currentLevel)==1&&(Dashboard.nextLevelPoints-Dashboard.currentLevelPoints)<=videoCounter){
                                return tempUnlock;
                            }
                            break;
                        }
                        case "Central musuem":{
                            if(Dashboard.avatarModels.get(i).getLevel()>Dashboard.currentLevel&&Math.abs(Dashboard.avatarModels.get(i).getLevel()-Dashboard.currentLevel)==1&&(Dashboard.nextLevelPoints-Dashboard.currentLevelPoints)<=videoCounter){
                                return tempUnlock;
                            }
                            break;
                        }

                        case "deck2":{
                            if(Dashboard.avatarModels.get(i).getLevel()>Dashboard.currentLevel&&Math.abs(Dashboard.avatarModels.get(i).getLevel()-Dashboard.currentLevel)==1&&(Dashboard.nextLevelPoints-Dashboard.currentLevelPoints)<=videoCounter){
                                return tempUnlock;
                            }
                            break;
                        }
                        case "deck3":{
                            if(Dashboard.avatarModels.get(i).getLevel()>Dashboard.currentLevel&&Math.abs(Dashboard.avatarModels.get(i).getLevel()-Dashboard.currentLevel)==1&&(Dashboard.nextLevelPoints-Dashboard.currentLevelPoints)<=videoCounter){
                                return tempUnlock;
                            }
                            break;
                        }
                        case "Star player":{
                            if(Dashboard.avatarModels.get(i).getLevel()>Dashboard.currentLevel&&Math.abs(Dashboard.avatarModels.get(i).getLevel()-Dashboard.currentLevel)==1&&(Dashboard.nextLevelPoints-Dashboard.currentLevelPoints)<=videoCounter){
                                return tempUnlock;
                            }
                            break;
                        }
                        case "LiveTable":{
                            if(Dashboard.avatarModels.get(i).getLevel()>Dashboard.currentLevel&&Math.abs(Dashboard.avatarModels.get(i).getLevel()-Dashboard.currentLevel)==1&&(Dashboard.nextLevelPoints-Dashboard.currentLevelPoints)<=videoCounter){
                                return tempUnlock;
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Reached when no listed name passes, or when unlock names don't exactly match a case
        // label, since the String switch is case-sensitive.
        return unlockFeature;
    }

    /**
     * Keeps at most two fraction digits and drops trailing zeros. DecimalFormat's default
     * HALF_EVEN rounding applies, so 1.2345 gives 1.23 and 1.125 gives 1.12.
     */
    public static double roundTwoDecimals(double mMessage) {
        // US symbols force '.' as the decimal separator, which Double.parseDouble needs; a comma
        // separator from another locale would make the parse throw. The pattern has no grouping,
        // so large values print without separators.
        return Double.parseDouble(new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(mMessage));
    }

    /**
     * Chooses the interstitial manager from adProvider and forwards the close listener. The
     * caller's forceShow flag is only passed through in the provider 1 branch; every other branch
     * passes true.
     */
    public static void showInterstitial(boolean forceShow, AdCloseListener listener) {
        int provider = adProvider;
        if (provider == 0) {
            DebugLog.log(logTag + " FB ni Ads Show Karvani che");
            // The Facebook-first path passes true as the third argument, while the single-provider
            // path below passes false.
            FacebookInterstitialManager.showAd(true, listener, true);
        } else if (provider == 1) {
            DebugLog.log(logTag + " Google Mediation ni Ads Show Karvani che");
            AdmobInterstitialManager.showAd(forceShow, listener);
        } else {
            DebugLog.log(logTag + " Only FB or Only Google ni Ads Show Karvani che");
            // Used when adProvider is neither 0 nor 1, including its default of -1.
            if (useFacebookInterstitial) {
                FacebookInterstitialManager.showAd(true, listener, false);
            } else {
                AdmobInterstitialManager.showAd(true, listener);
            }
        }
    }

    /**
     * The caller's source label is sent under the "FROM" key.
     */
    public static void logWatchVideo(String from) {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString("FROM", from);
        //Logging the event with firebase
        firebaseAnalytics.logEvent("WatchVideo", b1);
    }

    /**
     * Sends amount under "Ammount", cust_id under "from" and gold under "key". String.valueOf on a
     * null amount sends the text "null".
     */
    public static void logChipsPurchased(String id, long gold, String ammount, String cust_id) {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString("Ammount", String.valueOf(ammount));
        b1.putString("from", cust_id);
        b1.putString("key", String.valueOf(gold));
        //Logging the event with firebase
        firebaseAnalytics.logEvent("ChipsPurchased", b1);
    }

    public static void logDay2CollectBonus() {
        Bundle b1 = new Bundle();
        firebaseAnalytics.logEvent("Day2CollectBonus", b1);
    }

    public static void logDay4CollectBonus() {
        Bundle b1 = new Bundle();
        firebaseAnalytics.logEvent("Day4CollectBonus", b1);
    }

    /**
     * Like most per-day and per-week loggers, this sends its count as a string under a single key
     * named after the event.
     */
    public static void logPerDayGamePlay(int dayIndex) {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString("DayGamePlay", String.valueOf(dayIndex));
        //Logging the event with firebase
        firebaseAnalytics.logEvent("PerDayGamePlayed", b1);
    }

    public static void logPerDayRepeatUser(int dailyPlayCount) {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString("DayRepeatUser", String.valueOf(dailyPlayCount));
        //Logging the event with firebase
        firebaseAnalytics.logEvent("PerDayRepeatUser", b1);
    }

    public static void logPerDayWatchVideo(int dailyVideoCount) {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString("DayWatchVideo", String.valueOf(dailyVideoCount));
        //Logging the event with firebase
        firebaseAnalytics.logEvent("PerDayWatchVideoed", b1);
    }

    /**
     * The argument is sent under "SessionGamePlay" whatever the caller counts.
     */
    public static void logPerSessionGamePlay(int adCount) {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString("SessionGamePlay", String.valueOf(adCount));
        //Logging the event with firebase
        firebaseAnalytics.logEvent("PerSessionGamePlayed", b1);
    }

    /**
     * The parameter shadows the static videoCounter, so the bundle carries the argument, not the
     * field.
     */
    public static void logPerSessionWatchVideo(int videoCounter) {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString("SessionWatchVideo", String.valueOf(videoCounter));
        //Logging the event with firebase
        firebaseAnalytics.logEvent("PerSessionWatchVideoed", b1);
    }

    /**
     * Takes the same weeklyPlayCount name as logPerWeeklyGamePlay, but sends it under a different
     * event and key.
     */
    public static void logPerWeekRepeatUser(int weeklyPlayCount) {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString("WeekRepeatUser", String.valueOf(weeklyPlayCount));
        //Logging the event with firebase
        firebaseAnalytics.logEvent("PerWeekRepeatUser", b1);
    }

    public static void logPerWeeklyGamePlay(int weeklyPlayCount) {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString("PerWeeklyGamePlayed", String.valueOf(weeklyPlayCount));
        //Logging the event with firebase
        firebaseAnalytics.logEvent("PerWeeklyGamePlayed", b1);
    }

    public static void logPerWeekWatchVideo(int weeklyVideoCount) {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString("WeekWatchVideo", String.valueOf(weeklyVideoCount));
        //Logging the event with firebase
        firebaseAnalytics.logEvent("PerWeekWatchVideoed", b1);
    }

    /**
     * The chip text is sent as-is; a null argument becomes the text "null".
     */
    public static void logSpadesHeartWon(String chips) {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString("Chips", String.valueOf(chips));
        //Logging the event with firebase
        firebaseAnalytics.logEvent("SpadesHeartWon", b1);
    }

    public static void logPlaying(long gold, String mode) {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString("mode", mode);
        b1.putString("Gold", String.valueOf(gold));
        //Logging the event with firebase
        firebaseAnalytics.logEvent("Playing", b1);
    }

    public static void logDailyBonusCollect(long day) {
        Bundle b1 = new Bundle();
        //Logging the event with firebase
        firebaseAnalytics.logEvent("DailyBonusCollect", b1);
    }

    public static void logPromoApp(String promoCode) {
        Bundle b1 = new Bundle();
        //Adding the tag event
        b1.putString("AppLink", promoCode);
        //Logging the event with firebase
        firebaseAnalytics.logEvent("PromoApp", b1);
    }

    public static void logPurchaseCancel() {
        Bundle b1 = new Bundle();
        //Logging the event with firebase
        firebaseAnalytics.logEvent("PurchaseCancel", b1);
    }

    /**
     * The milestone events carry no parameters; the threshold is encoded only in the event name.
     */
    public static void logTotal15VideoWatch() {
        Bundle b1 = new Bundle();
        //Logging the event with firebase
        firebaseAnalytics.logEvent("Total15VideoWatch", b1);
    }

    public static void logTotal25VideoWatch() {
        Bundle b1 = new Bundle();
        //Logging the event with firebase
        firebaseAnalytics.logEvent("Total25VideoWatch", b1);
    }

    public static void logTotal40VideoWatch() {
        Bundle b1 = new Bundle();
        //Logging the event with firebase
        firebaseAnalytics.logEvent("Total40VideoWatch", b1);
    }

    public static void logTotal50VideoWatch() {
        Bundle b1 = new Bundle();
        //Logging the event with firebase
        firebaseAnalytics.logEvent("Total50VideoWatch", b1);
    }

    /**
     * Same pattern for full-screen ads: one parameterless event per milestone.
     */
    public static void logTotal15FullAds() {
        Bundle b1 = new Bundle();
        //Logging the event with firebase
        firebaseAnalytics.logEvent("Total15FullAds", b1);
    }

    public static void logTotal25FullAds() {
        Bundle b1 = new Bundle();
        //Logging the event with firebase
        firebaseAnalytics.logEvent("Total25FullAds", b1);
    }

    public static void logTotal40FullAds() {
        Bundle b1 = new Bundle();
        //Logging the event with firebase
        firebaseAnalytics.logEvent("Total40FullAds", b1);
    }

    public static void logTotal50FullAds() {
        Bundle b1 = new Bundle();
        //Logging the event with firebase
        firebaseAnalytics.logEvent("Total50FullAds", b1);
    }

    public static void logCodeClaim() {
        Bundle b1 = new Bundle();
        firebaseAnalytics.logEvent("CodeClaim", b1);
    }

    public static void logShareClick() {
        Bundle b1 = new Bundle();
        firebaseAnalytics.logEvent("ShareClick", b1);
    }

    /**
     * Picks the rewarded video source by adProvider. When the chosen source has no video object,
     * the round flags are cleared and message 1071 is sent so the flow goes on without a video.
     * With no gameHandler, nothing happens at all.
     */
    public static void showVideo() {
        // While Dashboard.lockTimerRunning is set and a handler exists, no ad source is tried at
        // all. The flags are reset and message 1253 is sent instead.
        DebugLog.log(logTag + " ShowVideo called " + adProvider);
        // Clear the pending states and let the handler continue without a video
        if (Dashboard.lockTimerRunning && gameHandler != null) {
            dealt = false;
            betLocked = false;
            betPlaced = false;
            gameOver = false;
            timerPaused = false;
            timerDone = false;
            timerRunning = false;
            gameStarted = false;
            handActive = false;
            handDone = false;
            roundWon = false;
            roundLost = false;
            cardsShown = false;
            shuffled = false;
            chipsCollected = false;
            potShown = false;
            cardsHidden = false;
            dealerSet = false;
            seatTaken = false;
            chipsMoved = false;
            potClaimed = false;
            seatOpen = false;
            dialogDismissed = false;
            // This path sends 1253 rather than the 1071 sent by the fallbacks below.
            gameHandler.sendEmptyMessage(1253);
            return;
        }
        // Provider 0 only tries the Facebook loader and provider 1 only the Google loader. If that
        // loader is null, they go straight to the flag reset without trying the other source.
        if (adProvider == 0) {
            if (Dashboard.secondaryAdLoader != null) {
                DebugLog.log(logTag + " ShowVideo called - FB First");
                Dashboard.secondaryAdLoader.showVideo(true);
                return;
            }
            if (gameHandler != null) {
                // Each of the four reset blocks in this method clears the same 23 flags, so a
                // change to one list belongs in all of them.
                dealt = false;
                betLocked = false;
                betPlaced = false;
                gameOver = false;
                timerPaused = false;
                timerDone = false;
                timerRunning = false;
                gameStarted = false;
                handActive = false;
                handDone = false;
                roundWon = false;
                roundLost = false;
                cardsShown = false;
                shuffled = false;
                chipsCollected = false;
                potShown = false;
                cardsHidden = false;
                dealerSet = false;
                seatTaken = false;
                chipsMoved = false;
                potClaimed = false;
                seatOpen = false;
                dialogDismissed = false;
                // sendEmptyMessage queues the message, so its handler runs after the flags above
                // are already cleared.
                gameHandler.sendEmptyMessage(1071);
            }
        } else if (adProvider == 1) {
            // Google mediation path: the primary loader shows the video.
            if (Dashboard.primaryAdLoader != null) {
                DebugLog.log(logTag + " ShowVideo called - Google- Mediation");
                Dashboard.primaryAdLoader.showVideoAd();
                return;
            }
            if (gameHandler != null) {
                dealt = false;
                betLocked = false;
                betPlaced = false;
                gameOver = false;
                timerPaused = false;
                timerDone = false;
                timerRunning = false;
                gameStarted = false;
                handActive = false;
                handDone = false;
                roundWon = false;
                roundLost = false;
                cardsShown = false;
                shuffled = false;
                chipsCollected = false;
                potShown = false;
                cardsHidden = false;
                dealerSet = false;
                seatTaken = false;
                chipsMoved = false;
                potClaimed = false;
                seatOpen = false;
                dialogDismissed = false;
                gameHandler.sendEmptyMessage(1071);
            }
        } else if (useFacebookRewarded && Dashboard.secondaryAdLoader != null) {
            // The secondary loader gets false here, while the provider 0 path passes true.
            DebugLog.log(logTag + " ShowVideo called - FB");
            Dashboard.secondaryAdLoader.showVideo(false);
        } else if (Dashboard.primaryAdLoader != null) {
            // Here a missing or unchosen Facebook loader falls through to the Google loader,
            // unlike the fixed provider branches.
            DebugLog.log(logTag + " ShowVideo called - Google");
            Dashboard.primaryAdLoader.showVideoAd();
        } else if (gameHandler != null) {
            // Reached only when neither loader exists; with no handler either, the method ends
            // having done nothing beyond the log line.
            dealt = false;
            betLocked = false;
            betPlaced = false;
            gameOver = false;
            timerPaused = false;
            timerDone = false;
            timerRunning = false;
            gameStarted = false;
            handActive = false;
            handDone = false;
            roundWon = false;
            roundLost = false;
            cardsShown = false;
            shuffled = false;
            chipsCollected = false;
            potShown = false;
            cardsHidden = false;
            dealerSet = false;
            seatTaken = false;
            chipsMoved = false;
            potClaimed = false;
            seatOpen = false;
            dialogDismissed = false;
            gameHandler.sendEmptyMessage(1071);
        }
    }

    /**
     * getTelegramIntent may already have shown a toast and returned the web link. If no activity
     * can open that either, this catch shows a second toast.
     */
    public static void openTelegram(final Context context) {
        try {
            context.startActivity(getTelegramIntent(context));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Telegram not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes each BoosterDialog dialog that is showing, but only when its owning activity
     * reference is set and not finishing. eventName is used only in the exception report.
     */
    public static void dismissActiveDialogs(final Context context, final String eventName) {
        try {
            // One try wraps every step, so an exception from any dismiss skips the remaining
            // dialogs.
            if (BoosterDialog.challengeActivity != null && !BoosterDialog.challengeActivity.isFinishing() && BoosterDialog.challengeDialog != null && BoosterDialog.challengeDialog.isShowing()) {
                BoosterDialog.challengeDialog.dismiss();
            }
            // alertActivity guards two dialogs: this one and the connection-lost dialog below.
            if (BoosterDialog.alertActivity != null && !BoosterDialog.alertActivity.isFinishing() && BoosterDialog.okAlertDialog != null && BoosterDialog.okAlertDialog.isShowing()) {
                BoosterDialog.okAlertDialog.dismiss();
            }
            if (BoosterDialog.alertActivity != null && !BoosterDialog.alertActivity.isFinishing() && BoosterDialog.connectionLostDialog != null && BoosterDialog.connectionLostDialog.isShowing()) {
                BoosterDialog.connectionLostDialog.dismiss();
            }
            if (BoosterDialog.resultActivity != null && !BoosterDialog.resultActivity.isFinishing() && BoosterDialog.messageDialog != null && BoosterDialog.messageDialog.isShowing()) {
                BoosterDialog.messageDialog.dismiss();
            }
            if (BoosterDialog.activity != null && !BoosterDialog.activity.isFinishing() && BoosterDialog.boosterDialog != null && BoosterDialog.boosterDialog.isShowing()) {
                BoosterDialog.boosterDialog.dismiss();
            }
            if (BoosterDialog.lobbyActivity != null && !BoosterDialog.lobbyActivity.isFinishing() && BoosterDialog.buyGoldDialog != null && BoosterDialog.buyGoldDialog.isShowing()) {
                BoosterDialog.buyGoldDialog.dismiss();
            }
        } catch (Exception ex) {
            // Any failure is reported with the caller's event name and a fixed label, then
            // printed.
            EventSender.reportExceptionAsync(context,
                    eventName,
                    "FINSH-ActiveBoosterDialog",
                    ex);
            ex.printStackTrace();
        }
    }

    public GameHelper() {
    }

    /**
     * The first call creates the shared instance through initInstance, and later calls return that
     * same object.
     */
    public static GameHelper getInstance() {
        if (instance == null) {
            if(instance ==null){
                initInstance();
            }
        }
        return instance;
    }

    /**
     * Does nothing once an instance exists, so repeated calls keep the first object.
     */
    public static void initInstance(){
        if(instance ==null){
            instance = new GameHelper();
        }
    }

    /**
     * Stores the long side as screenWidth and the short side as baseScreenHeight in either
     * orientation, then sets screenHeight to 9/16 of the width. For example, a 1080x2340 portrait
     * display gives width 2340, base 1080 and screenHeight 1316. On screens wider than 16:9, that
     * is taller than the physical side.
     */
    public void calculateDisplaySize(Context context) {
        Log.d(logTag, "CalculateDisplaySize called");
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        baseScreenHeight = screenHeight;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Portrait metrics are swapped so later scaling always treats the layout as landscape.
        if (screenHeight > screenWidth) {
            screenWidth = context.getResources().getDisplayMetrics().heightPixels;
            screenHeight = context.getResources().getDisplayMetrics().widthPixels;
            baseScreenHeight = screenHeight;
        }
        // The greatest common divisor is only logged; nothing else uses it.
        Log.d(logTag, "GCD of the tag " + gcd(screenWidth, screenHeight));
        // Height follows a 16:9 ratio of the width
        screenHeight = (int) (((double) screenWidth) * 0.5625d);
        Log.d("SIZE", "height " + screenHeight + " width " + screenWidth);
    }

    /**
     * Scales a 720-based size by the physical short side. For example, with baseScreenHeight 1080,
     * a size of 10 becomes 15.
     */
    public float scaleByDisplayX(float size) {
        // A zero value is replaced with 720 in the shared static field itself, not just for this
        // call.
        if (baseScreenHeight == 0)
            baseScreenHeight = 720;
        return (size * baseScreenHeight) / 720.0f;

    }

    /**
     * Scales by the derived 16:9 height rather than the physical one. For example, with
     * screenHeight 1316, 10 becomes about 18.28.
     */
    public float scaleByDisplayWidth(float size) {
        if (screenHeight == 0)
            screenHeight = 720;
        return (size * screenHeight) / 720.0f;

    }

    /**
     * Integer version of the 16:9-height scaling; the division truncates. For example, 10 * 1316 /
     * 720 gives 18. A very large size can overflow int in the multiplication.
     */
    public int scaleIntByW(int size) {
        if (screenHeight == 0)
            screenHeight = 720;
        return (size * screenHeight) / 720;
    }

    /**
     * Scales a 1280-based size by the long side, truncating. For example, with screenWidth 2340,
     * 10 * 2340 / 1280 gives 18.
     */
    public int scaleIntByHeight(int size) {
        if (screenWidth == 0)
            screenWidth = 1280;
        return (size * screenWidth) / 1280;

    }

    /**
     * Euclid's recursion: gcd(2340, 1080) → gcd(1080, 180) → gcd(180, 0) = 180.
     */
    private int gcd(int i1, int i2) {
        if (i2 == 0) {
            return i1;
        }
        return gcd(i2, i1 % i2);
    }

    /**
     * Returns the app-specific external folder, which Android may give as null when external
     * storage is unavailable.
     */
    public File getExternalDir(Context context, String folder) {
        File outDir = context.getExternalFilesDir(folder);
        try {
            // A null result makes isDirectory throw; the exception is swallowed and the folder is
            // requested once more below.
            if (outDir.isDirectory())
                return outDir;

        } catch (Exception ex) {
        }
        // The second result can still be null. The path getters below catch the failure from
        // getAbsolutePath.
        return context.getExternalFilesDir(folder);

    }

    /**
     * Returns the absolute path of the "Banner" folder, or "" on any failure, without reporting
     * it.
     */
    public String getBannerPath(Context mContext) {

        try {
            return getExternalDir(mContext,
                    "Banner").getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same lookup for any folder name, but a failure is also reported through EventSender before
     * "" is returned.
     */
    public String getAppDataPath(Context mContext, String path) {
        try {

            return getExternalDir(mContext,
                    path).getAbsolutePath();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(mContext,
                    "AppData",
                    "PATH",
                    e);
            return "";
        }
    }
}
