/*
 * Serves as the app's Application object and as a static store for player settings, balances,
 * counters and tutorial flags kept in one private SharedPreferences file. onCreate opens that file
 * into the static preferences and editor fields, which every getter and setter then uses, so none
 * of them may run before it; each setter commits at once. The class also registers itself for
 * activity callbacks, remembering the last started activity, and as a process lifecycle observer
 * so that coming back to the foreground can show an app-open ad on that activity. Static helpers
 * show or dismiss dialogs, check connectivity, format numbers and store the FCM token.
 */
package com.drarirel.mindi.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.EventKnockOut;
import com.drarirel.mindi.activity.LeagueMaster;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.Tournament;
import com.drarirel.mindi.model.ThemeModel;

import java.text.NumberFormat;
import java.util.Locale;

import ads.AppOpenAdManager;
import app.socket.EventSender;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class PrefrenceManager extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Public flag changed only by markSessionActive and markSessionInactive; it starts false in
     * each new process.
     */
    public static boolean sessionActive = false;
    /**
     * Opened in onCreate under the name "MindiPrefrence" and null until then, so a static getter
     * called earlier throws NullPointerException.
     */
    static SharedPreferences preferences;
    /**
     * One editor shared by every setter; each put is followed by commit(), which writes
     * synchronously on the calling thread, so the value is on disk when the setter returns.
     */
    static SharedPreferences.Editor editor;
    /**
     * Obtained from GameHelper.getInstance() in onCreate, where it is asked to compute the display
     * size.
     */
    GameHelper lifecycleHelper;
    /**
     * Read by dismissLoadingDialog, which checks it for null and for showing before dismissing.
     */
    static Dialog loadingDialog;
    /**
     * Target activity for the app-open ad; set in onActivityStarted, and null if no activity
     * started while the ad manager existed.
     */
    private Activity currentActivity;

    /**
     * Dismisses only when this cannot hit a dead window: if the dialog's base context is an
     * Activity, that activity must be neither finishing nor destroyed and the dialog must be
     * showing; other base contexts only need the dialog to be showing. A null dialog, or a context
     * that is not a ContextWrapper, throws inside the outer try and is printed, so nothing
     * escapes.
     */
    public static void dismissSafely(final Dialog dialog) {
        try {
            // Only one level is unwrapped, so the activity check looks at the direct base of the
            // dialog's context.
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity) {
                Activity activity = (Activity) baseContext;
                if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context attached, so it follows the super call and runs
        // before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    /**
     * Returns true when the active network exists and is connected, whatever its transport; any
     * failure in the lookup, including a null service, returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isWiFiConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
                isWiFiConnected = true;
            }
            return isWiFiConnected;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Completion listener for the token fetch started in registerFcmToken.
     */
    private static void handleFcmToken(Task task) {
        // A failed fetch is only logged, so the stored token keeps its earlier value.
        if (!task.isSuccessful()) {
            DebugLog.log(">>APPLICATION  Fetching FCM registration token failed " + task.getException());
            return;
        }
        String token = (String) task.getResult();
        // Stored first so that getFirebaseToken below returns this new token.
        setFirebaseToken(token);
        DebugLog.log(">>APPLICATION  Firebase Token " + token);
        // The server is sent the token only while GameHelper.isDialogShown is set; otherwise it is
        // just kept locally.
        if (GameHelper.isDialogShown) {
            EventSender.sendUpdateFcmToken(getFirebaseToken());
        }
    }

    // Formats large amounts as "1.5 M", "2 B", "3 T"; values below a million use grouped digits.
    public static String formatCompact(long number) {
        String symbol;
        try {
            // Negative values are formatted by magnitude and prefixed, so -1,500,000 gives "-1.5
            // M".
            if (number < 0) {
                return "-" + formatCompact(Math.abs(number));
            }
            // value stays 0.0 for amounts from 1,000 to 999,999, and that zero is what later
            // selects the grouped form.
            double value = 0.0d;
            // Thresholds run from largest down so each number takes the biggest unit it reaches;
            // 2,500,000,000 takes "B" with value 2.5.
            if (number >= 1_000_000_000_000L) {
                symbol = "T";
                value = number / 1_000_000_000_000.0d;
            } else if (number >= 1_000_000_000) {
                symbol = "B";
                value = number / 1_000_000_000.0d;
            } else if (number >= 1_000_000) {
                symbol = "M";
                value = number / 1_000_000.0d;
            } else if (number >= 1_000) {
                // No unit in this range; symbol is never used because value stays zero.
                symbol = null;
            } else {
                // Below 1,000, zero included, the plain digits are returned: 999 gives "999".
                return String.valueOf(number);
            }
            // Whole-unit values: 2,000,000,000 gives value 2.0, 20.0 % 10.0 is 0, and the double
            // concatenates as "2.0 B".
            if (value != 0.0d && (value * 10.0d) % 10.0d == 0.0d) {
                return ((value * 10.0d) / 10.0d) + " " + symbol;
            } else if (value == 0.0d) {
                // Reached only for 1,000 to 999,999: 123456 gives "1,23,456" with English-India
                // grouping.
                return formatLongIndian(number);
            } else {
                // Fractional units: 1,500,000 gives value 1.5, 15.0 % 10.0 is 5, so the result is
                // what roundTwoDecimals returns for 1.5, followed by " M".
                return roundTwoDecimals(value) + " " + symbol;
            }
        } catch (Exception e) {
            // Any failure falls back to the full grouped number.
            e.printStackTrace();
            return formatLongIndian(number);
        }
    }

    public static void dismissLoadingDialog() {
        // A null field or a dialog that is not showing is left alone.
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Serializes the theme to JSON with Jackson under "PurchaseTheme", which getPurchaseTheme
     * returns as the raw string; if serialization fails nothing is written and the previous value
     * stays.
     */
    public static void savePurchaseTheme(ThemeModel themeModel) {
        try {
            editor.putString("PurchaseTheme", new ObjectMapper().writeValueAsString(themeModel)).commit();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of dismissSafely: shows only if the dialog is not already showing and, when its base
     * context is an Activity, only while that activity is neither finishing nor destroyed; every
     * exception is caught and printed.
     */
    public static void showSafely(final Dialog dialog) {
        try {
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity) {
                Activity activity = (Activity) baseContext;
                if (!activity.isFinishing() && !activity.isDestroyed() && !dialog.isShowing()) {
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Records the started activity only while the dashboard's ad manager exists and is not
        // showing, so activities started during an ad do not replace the target; before the
        // manager exists nothing is recorded.
        AppOpenAdManager adManager = Dashboard.bannerLoader;
        if (adManager != null && !adManager.showing) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DebugLog.log(">>APPLICATION  onConfigurationChanged called.");
        // Only logs; the change itself is left to the superclass.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        // Runs before any activity is created, which makes it the place where the shared
        // preference handles are set up.
        super.onCreate();
        // Opened first because the helper calls below and every static accessor depend on these
        // two fields.
        preferences = getSharedPreferences("MindiPrefrence", Context.MODE_PRIVATE);
        editor = preferences.edit();
        lifecycleHelper = GameHelper.getInstance();
        lifecycleHelper.calculateDisplaySize(this);
        DebugLog.log(">>APPLICATION  Prefrence Manager called");
        // From here on, each activity start reaches onActivityStarted.
        registerActivityLifecycleCallbacks(this);
        // Observes the whole process lifecycle; its ON_START events reach onMoveToForeground
        // through PrefrenceManager_LifecycleAdapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Keys are used exactly as written, including spellings that differ from the method names such
     * as "CentralMuesume"; changing a key string means earlier saved values are no longer found.
     * Boolean flags like this default to false until set.
     */
    public static boolean isCentralMusume() {
        return preferences.getBoolean("CentralMuesume", false);
    }

    public static void setCentralMusume(Boolean CentralMuesume) {
        editor.putBoolean("CentralMuesume", CentralMuesume).commit();
    }

    public static boolean isThemeIntro() {
        return preferences.getBoolean("ThemeIntro", false);
    }

    public static void setThemeIntro(Boolean ThemeIntro) {
        editor.putBoolean("ThemeIntro", ThemeIntro).commit();
    }

    public static boolean isChampionTutorial() {
        return preferences.getBoolean("Champion_Tutorial", false);
    }

    public static void setChampionTutorial(boolean Champion_Tutorial) {
        editor.putBoolean("Champion_Tutorial", Champion_Tutorial).commit();
    }

    public static boolean isLuckySpinTutorial() {
        return preferences.getBoolean("Lucky_Spin_Tutorial", false);
    }

    public static void setLuckySpinTutorial(boolean Lucky_Spin_Tutorial) {
        editor.putBoolean("Lucky_Spin_Tutorial", Lucky_Spin_Tutorial).commit();
    }

    public static boolean isFreeGoldTutorial() {
        return preferences.getBoolean("Free_Gold_Tutorial", false);
    }

    public static void setFreeGoldTutorial(boolean Free_Gold_Tutorial) {
        editor.putBoolean("Free_Gold_Tutorial", Free_Gold_Tutorial).commit();
    }

    public static boolean isEventTutorial() {
        return preferences.getBoolean("Event_Tutorial", false);
    }

    public static void setEventTutorial(boolean Event_Tutorial) {
        editor.putBoolean("Event_Tutorial", Event_Tutorial).commit();
    }

    public static boolean isThreeDeckTutorial() {
        return preferences.getBoolean("Three_Deck_Tutorial", false);
    }

    public static void setThreeDeckTutorial(boolean Three_Deck_Tutorial) {
        editor.putBoolean("Three_Deck_Tutorial", Three_Deck_Tutorial).commit();
    }

    public static void setTwoDeckTutorial(boolean Two_Deck_Tutorial) {
        editor.putBoolean("Two_Deck_Tutorial", Two_Deck_Tutorial).commit();
    }

    public static void setOneDeckTutorial(boolean One_Deck_Tutorial) {
        editor.putBoolean("One_Deck_Tutorial", One_Deck_Tutorial).commit();
    }

    public static boolean isMindiMasterTutorial() {
        return preferences.getBoolean("Mindi_Master_Tutorial", false);
    }

    public static void setMindiMasterTutorial(boolean Mindi_Master_Tutorial) {
        editor.putBoolean("Mindi_Master_Tutorial", Mindi_Master_Tutorial).commit();
    }

    public static boolean isMindiFatherTutorial() {
        return preferences.getBoolean("Mindi_Father_Tutorial", false);
    }

    public static void setMindiFatherTutorial(boolean Mindi_Father_Tutorial) {
        editor.putBoolean("Mindi_Father_Tutorial", Mindi_Father_Tutorial).commit();
    }

    public static boolean isMiniGameTutorial() {
        return preferences.getBoolean("Mini_Game_Tutorial", false);
    }

    public static void setMiniGameTutorial(boolean Mini_Game_Tutorial) {
        editor.putBoolean("Mini_Game_Tutorial", Mini_Game_Tutorial).commit();
    }

    public static void setPrivateTableTutorial(boolean Private_Table_Tutorial) {
        editor.putBoolean("Private_Table_Tutorial", Private_Table_Tutorial).commit();
    }

    public static boolean isCommunityJoin() {
        return preferences.getBoolean("Community_Join", false);
    }

    public static void setCommunityJoin(boolean Community_Join) {
        editor.putBoolean("Community_Join", Community_Join).commit();
    }

    public static String getDId() {
        // String values default to an empty string when nothing has been stored.
        return preferences.getString("D_ID", "");
    }

    public static void setDId(String D_ID) {
        editor.putString("D_ID", D_ID).commit();
    }

    public static long getCards() {
        // Numeric values default to 0 when the key is absent.
        return preferences.getLong("CARDS", 0);
    }

    public static long getGems() {
        return preferences.getLong("GEMS", 0);
    }

    public static void setGems(long GEMS) {
        editor.putLong("GEMS", GEMS).commit();
    }

    public static long getGold() {
        // Gold starts at 100,000 for a player with nothing stored, while the other balances here
        // start at 0.
        return preferences.getLong("GOLD", 100000);
    }

    public static void setGold(long GOLD) {
        editor.putLong("GOLD", GOLD).commit();
    }

    public static String getToken() {
        return preferences.getString("TOKEN", "");
    }

    public static void setToken(String TOKEN) {
        editor.putString("TOKEN", TOKEN).commit();
    }

    public static long getCurrentLevel() {
        return preferences.getLong("CURRENTLEVEL", 0);
    }

    public static void setCurrentLevel(long CURRENTLEVEL) {
        editor.putLong("CURRENTLEVEL", CURRENTLEVEL).commit();
    }

    public static String getThemeName() {
        // Defaults to "Default" before any theme name is stored.
        return preferences.getString("ThemeName", "Default");
    }

    public static void setThemeName(String ThemeName) {
        editor.putString("ThemeName", ThemeName).commit();
    }

    public static String getPurchaseTheme() {
        return preferences.getString("PurchaseTheme", "");
    }

    public static String getPurchaseId() {
        return preferences.getString("PurchaseId", "");
    }

    public static void setPurchaseId(String PurchaseId) {
        editor.putString("PurchaseId", PurchaseId).commit();
    }

    public static String getTutorialLanguage() {
        // Defaults to "en" and is kept apart from the "LANGUAGECODE" key read by getLanguageCode.
        return preferences.getString("TUTORIALLANGUAGE", "en");
    }

    public static String getRflCode() {
        return preferences.getString("RFL_CODE", "");
    }

    public static void setRflCode(String RFL_CODE) {
        editor.putString("RFL_CODE", RFL_CODE).commit();
    }

    public static void setTutorialLanguage(String TUTORIALLANGUAGE) {
        editor.putString("TUTORIALLANGUAGE", TUTORIALLANGUAGE).commit();
    }

    public static String getCountryCode() {
        return preferences.getString("COUNTRYCODE", "");
    }

    public static void setCountryCode(String COUNTRYCODE) {
        editor.putString("COUNTRYCODE", COUNTRYCODE).commit();
    }

    /**
     * Stones are stored as ints, unlike the long balances; an entry written with putLong under the
     * same key would make getInt throw ClassCastException.
     */
    public static int getRedstone() {
        return preferences.getInt("REDSTONE", 0);
    }

    public static void setRedstone(int REDSTONE) {
        editor.putInt("REDSTONE", REDSTONE).commit();
    }

    public static int getGreenStone() {
        return preferences.getInt("GreenStone", 0);
    }

    public static void setGreenStone(int GreenStone) {
        editor.putInt("GreenStone", GreenStone).commit();
    }

    public static int getBlueStone() {
        return preferences.getInt("BlueStone", 0);
    }

    public static void setBlueStone(int BlueStone) {
        editor.putInt("BlueStone", BlueStone).commit();
    }

    public static String getRfcCode() {
        return preferences.getString("RFC_CODE", "");
    }

    public static void setRfcCode(String RFC_CODE) {
        editor.putString("RFC_CODE", RFC_CODE).commit();
    }

    public static String getUniqueId() {
        return preferences.getString("unique_id", "");
    }

    public static void setUniqueId(String unique_id) {
        editor.putString("unique_id", unique_id).commit();
    }

    public static String getUid() {
        return preferences.getString("UID", "");
    }

    public static void setUid(String UID) {
        editor.putString("UID", UID).commit();
    }

    public static long getGender() {
        // Read as an int and widened to long, so the stored "GENDER" entry must be an int.
        return (long) preferences.getInt("GENDER", 0);
    }

    public static String getType() {
        return preferences.getString("TYPE", "");
    }

    public static void setType(String TYPE) {
        editor.putString("TYPE", TYPE).commit();
    }

    public static String getLanguageCode() {
        return preferences.getString("LANGUAGECODE", "en");
    }

    public static void setLanguageCode(String LANGUAGECODE) {
        editor.putString("LANGUAGECODE", LANGUAGECODE).commit();
    }

    public static long getLeaf() {
        return preferences.getLong("LEAF", 0);
    }

    public static void setLeaf(long LEAF) {
        editor.putLong("LEAF", LEAF).commit();
    }

    public static String getFid() {
        return preferences.getString("FID", "");
    }

    public static void setFid(String FID) {
        editor.putString("FID", FID).commit();
    }

    public static String getFemail() {
        return preferences.getString("FEMAIL", "");
    }

    public static void setFemail(String FEMAIL) {
        editor.putString("FEMAIL", FEMAIL).commit();
    }

    public static String getFname() {
        return preferences.getString("FNAME", "");
    }

    public static void setFname(String FNAME) {
        editor.putString("FNAME", FNAME).commit();
    }

    public static String getFimg() {
        return preferences.getString("FIMG", "");
    }

    public static void setFimg(String FIMG) {
        editor.putString("FIMG", FIMG).commit();
    }

    public static String getGid() {
        return preferences.getString("GID", "");
    }

    public static void setGid(String GID) {
        editor.putString("GID", GID).commit();
    }

    /**
     * Sound, vibration, ads, tracking, notification and challenge flags default to true, unlike
     * the intro and tutorial flags.
     */
    public static boolean isSound() {
        return preferences.getBoolean("SOUND", true);
    }

    public static void setSound(boolean SOUND) {
        editor.putBoolean("SOUND", SOUND).commit();
    }

    public static boolean isVibrate() {
        return preferences.getBoolean("VIBRATE", true);
    }

    public static void setVibrate(boolean VIBRATE) {
        editor.putBoolean("VIBRATE", VIBRATE).commit();
    }

    /**
     * One of the conditions in onMoveToForeground; storing false stops the foreground ad.
     */
    public static boolean isShowAd() {
        return preferences.getBoolean("ISHOWADD", true);
    }

    public static void setShowAd(boolean ISHOWADD) {
        editor.putBoolean("ISHOWADD", ISHOWADD).commit();
    }

    public static boolean isTrackUser() {
        return preferences.getBoolean("ISTRACKUSER", true);
    }

    public static boolean isRated() {
        return preferences.getBoolean("IS_RATED", false);
    }

    public static void setRated(boolean IS_RATED) {
        editor.putBoolean("IS_RATED", IS_RATED).commit();
    }

    public static boolean isNotification() {
        return preferences.getBoolean("NOTIFICATION", true);
    }

    public static void setNotification(boolean NOTIFICATION) {
        editor.putBoolean("NOTIFICATION", NOTIFICATION).commit();
    }

    public static boolean isCandyClick() {
        return preferences.getBoolean("CandyClick", false);
    }

    public static void setCandyClick(Boolean CandyClick) {
        editor.putBoolean("CandyClick", CandyClick).commit();
    }

    public static boolean isStarPlayerIntro() {
        return preferences.getBoolean("STARPLAYERINTRO", false);
    }

    public static void setStarPlayerIntro(Boolean STARPLAYERINTRO) {
        editor.putBoolean("STARPLAYERINTRO", STARPLAYERINTRO).commit();
    }

    public static boolean isLaborartyIntro() {
        return preferences.getBoolean("LaborartyIntro", false);
    }

    public static void setLaborartyIntro(Boolean LaborartyIntro) {
        editor.putBoolean("LaborartyIntro", LaborartyIntro).commit();
    }

    public static boolean isChallenge() {
        return preferences.getBoolean("CHALLANGE", true);
    }

    public static void setChallenge(boolean CHALLANGE) {
        editor.putBoolean("CHALLANGE", CHALLANGE).commit();
    }

    /**
     * Written by handleFcmToken each time a token fetch succeeds.
     */
    public static String getFirebaseToken() {
        return preferences.getString("Firebase_Token", "");
    }

    public static void setFirebaseToken(String Firebase_Token) {
        editor.putString("Firebase_Token", Firebase_Token).commit();
    }

    public static boolean isHouseOfLuck() {
        return preferences.getBoolean("HouseOfLuck", false);
    }

    public static void setHouseOfLuck(Boolean HouseOfLuck) {
        editor.putBoolean("HouseOfLuck", HouseOfLuck).commit();
    }

    public static boolean isDailyBonus() {
        return preferences.getBoolean("IsDailyBonus", false);
    }

    public static void setDailyBonus(Boolean IsDailyBonus) {
        editor.putBoolean("IsDailyBonus", IsDailyBonus).commit();
    }

    /**
     * Day, weekly and session counters are only stored and read here; this class holds no reset
     * logic, so callers set them back themselves.
     */
    public static int getDayGamePlayCount() {
        return preferences.getInt("SetDayGamePlayCount", 0);
    }

    public static void setDayGamePlayCount(int SetDayGamePlayCount) {
        editor.putInt("SetDayGamePlayCount", SetDayGamePlayCount).commit();
    }

    public static int getWeeklyGamePlayCount() {
        return preferences.getInt("SetWeeklyGamePlayCount", 0);
    }

    public static void setWeeklyGamePlayCount(int SetWeeklyGamePlayCount) {
        editor.putInt("SetWeeklyGamePlayCount", SetWeeklyGamePlayCount).commit();
    }

    public static int getSessionGamePlayCount() {
        return preferences.getInt("SetSessionGamePlayCount", 0);
    }

    public static void setSessionGamePlayCount(int SetSessionGamePlayCount) {
        editor.putInt("SetSessionGamePlayCount", SetSessionGamePlayCount).commit();
    }

    public static int getDayWatchVideoCount() {
        return preferences.getInt("SetDayWatchVideoCount", 0);
    }

    public static void setDayWatchVideoCount(int SetDayWatchVideoCount) {
        editor.putInt("SetDayWatchVideoCount", SetDayWatchVideoCount).commit();
    }

    public static int getWeeklyWatchVideoCount() {
        return preferences.getInt("SetWeeklyWatchVideoCount", 0);
    }

    public static void setWeeklyWatchVideoCount(int SetWeeklyWatchVideoCount) {
        editor.putInt("SetWeeklyWatchVideoCount", SetWeeklyWatchVideoCount).commit();
    }

    public static int getSessionWatchVideoCount() {
        return preferences.getInt("SetSessionWatchVideoCount", 0);
    }

    public static void setSessionWatchVideoCount(int SetSessionWatchVideoCount) {
        editor.putInt("SetSessionWatchVideoCount", SetSessionWatchVideoCount).commit();
    }

    /**
     * Total video and full-ad counts are longs while the per-period counts are ints; each key must
     * be read with the type it was written with.
     */
    public static long getTotalWatchVideoCount() {
        return preferences.getLong("SetTotalWatchVideoCount", 0);
    }

    public static void setTotalWatchVideoCount(long SetTotalWatchVideoCount) {
        editor.putLong("SetTotalWatchVideoCount", SetTotalWatchVideoCount).commit();
    }

    public static int getDayUserRepeatCount() {
        return preferences.getInt("SetDayUserRepeatCount", 0);
    }

    public static void setDayUserRepeatCount(int SetDayUserRepeatCount) {
        editor.putInt("SetDayUserRepeatCount", SetDayUserRepeatCount).commit();
    }

    public static int getWeeklyUserRepeatCount() {
        return preferences.getInt("SetWeeklyUserRepeatCount", 0);
    }

    public static void setWeeklyUserRepeatCount(int SetWeeklyUserRepeatCount) {
        editor.putInt("SetWeeklyUserRepeatCount", SetWeeklyUserRepeatCount).commit();
    }

    public static long getTotalFullAds() {
        return preferences.getLong("SetTotalFullAds", 0);
    }

    public static void setTotalFullAds(long SetTotalFullAds) {
        editor.putLong("SetTotalFullAds", SetTotalFullAds).commit();
    }

    /**
     * Stored as ints rather than booleans, so these tutorial entries can hold more than two
     * states.
     */
    public static int getLottolandTutorial() {
        return preferences.getInt("LOTTOLANDTUTORIAL", 0);
    }

    public static void setLottolandTutorial(int Lottoland_Tutorial) {
        editor.putInt("LOTTOLANDTUTORIAL", Lottoland_Tutorial).commit();
    }

    public static int getPotLimitTutorial() {
        return preferences.getInt("PotLimitTUTORIAL", 0);
    }

    public static void setPotLimitTutorial(int PotLimit) {
        editor.putInt("PotLimitTUTORIAL", PotLimit).commit();
    }

    public static void setGoldLeaderboard(Boolean GoldLeaderboard) {
        editor.putBoolean("GoldLeaderboard", GoldLeaderboard).commit();
    }

    public static void setSilverLeaderboard(Boolean SilverLeaderboard) {
        editor.putBoolean("SilverLeaderboard", SilverLeaderboard).commit();
    }

    public static void setTournamentTblIntro(Boolean TOURNAMENTTBLINTRO) {
        editor.putBoolean("TOURNAMENTTBLINTRO", TOURNAMENTTBLINTRO).commit();
    }

    public static boolean isModeIntro() {
        return preferences.getBoolean("MODEINTRO", false);
    }

    public static void setModeIntro(Boolean MODEINTRO) {
        editor.putBoolean("MODEINTRO", MODEINTRO).commit();
    }

    public static void setEmojiIntro(Boolean EmojiIntro) {
        editor.putBoolean("EmojiIntro", EmojiIntro).commit();
    }

    public static void setFreeGoldDialogIntro(Boolean FreeGoldDialogIntro) {
        editor.putBoolean("FreeGoldDialogIntro", FreeGoldDialogIntro).commit();
    }

    public static String getGoogleSplash() {
        return preferences.getString("Google_Splash", "");
    }

    public static void setGoogleSplash(String Google_Splash) {
        editor.putString("Google_Splash", Google_Splash).commit();
    }

    public static String getFacebookSplash() {
        return preferences.getString("Facebook_Splash", "");
    }

    public static void setFacebookSplash(String Facebook_Splash) {
        editor.putString("Facebook_Splash", Facebook_Splash).commit();
    }

    /**
     * A boolean with its own key, separate from the two splash strings above.
     */
    public static boolean getFbGoogleSplash() {
        return preferences.getBoolean("Fb_Google_Splash", false);
    }

    public static void setFbGoogleSplash(boolean Fb_Google_Splash) {
        editor.putBoolean("Fb_Google_Splash", Fb_Google_Splash).commit();
    }

    public static long getNotes() {
        return preferences.getLong("Notes", 0);
    }

    public static void setNotes(long Notes) {
        editor.putLong("Notes", Notes).commit();
    }

    public static void setLiveTblIntro(Boolean LIVETBLINTRO) {
        editor.putBoolean("LIVETBLINTRO", LIVETBLINTRO).commit();
    }

    public static long getCandy() {
        return preferences.getLong("Candy", 0);
    }

    public static void setCandy(long Candy) {
        editor.putLong("Candy", Candy).commit();
    }

    public static String getPromoBanner() {
        return preferences.getString("PromoBanner", "");
    }

    public static void setPromoBanner(String PromoBanner) {
        editor.putString("PromoBanner", PromoBanner).commit();
    }

    public static void setPurchase(String purchase) {
        editor.putString("purchase", purchase).commit();
    }

    public static String getShareText() {
        return preferences.getString("ShareText", "");
    }

    public static void setShareText(String ShareText) {
        editor.putString("ShareText", ShareText).commit();
    }

    public static String getInviteText() {
        return preferences.getString("InviteText", "");
    }

    public static void setInviteText(String InviteText) {
        editor.putString("InviteText", InviteText).commit();
    }

    public static boolean isSocialClicked() {
        return preferences.getBoolean("SocialClicked", false);
    }

    public static void setSocialClicked(boolean SocialClicked) {
        editor.putBoolean("SocialClicked", SocialClicked).commit();
    }

    /**
     * Starts an asynchronous token fetch; the result arrives later in handleFcmToken through the
     * task's completion listener, on the main thread.
     */
    public static void registerFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(PrefrenceManager::handleFcmToken);
    }

    /**
     * US grouping: 1234567 gives "1,234,567".
     */
    public static String formatNumber(int number) {
        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }

    /**
     * Delegates to GameHelper; formatCompact uses it for fractional units.
     */
    public static double roundTwoDecimals(double value) {
        return GameHelper.roundTwoDecimals(value);
    }

    /**
     * English-India grouping: 12345678 gives "1,23,45,678".
     */
    public static String formatLongIndian(long numberVal) {
        return NumberFormat.getNumberInstance(new Locale("en", "in")).format(numberVal);
    }

    /**
     * Sets the shared sessionActive flag; markSessionInactive clears it.
     */
    public static void markSessionActive() {
        sessionActive = true;
    }

    public static void markSessionInactive() {
        sessionActive = false;
    }

    // Called when the app process comes to the foreground; shows the ad only while no game screen is open.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Shows the ad only when the ad manager exists, GameHelper.isNotificationOn is off,
        // GameHelper.isReady is set, ads are enabled in preferences and none of the Playing,
        // Tournament, EventKnockOut or LeagueMaster handlers is set; any one failing skips the ad.
        if (!(Dashboard.bannerLoader == null || GameHelper.isNotificationOn || !GameHelper.isReady || !isShowAd() || Playing.animationHandler != null || Tournament.messageHandler != null || EventKnockOut.mainHandler != null || LeagueMaster.uiHandler != null)) {
            // currentActivity is the last activity recorded by onActivityStarted and may still be
            // null.
            Dashboard.bannerLoader.showAd(this.currentActivity, PrefrenceManager::onForegroundReady);
        }
    }

    /**
     * Passed to showAd as its callback; the body is empty, so no further step follows here.
     */
    private static void onForegroundReady() {
    }
}
