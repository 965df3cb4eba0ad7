/*
 * Loads and shows AdMob interstitials through static state shared with NormalAdLoadCallback and
 * SplashAdLoadCallback. The constructor stores the handler, context and activity, then either
 * preloads the splash ad or schedules the first unit in GameHelper.adQueue. The static methods
 * rely on those fields, so a manager must be constructed before they are called. Loads are posted
 * to the handler, and the load callbacks fill oldAd or splashAd. showAd and showSplash display a
 * held ad or call the close listener at once, so the caller resumes either immediately or when the
 * ad ends.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

public class AdmobInterstitialManager  {

    /**
     * The load callbacks write both fields and set them back to null once the ad is shown or fails
     * to load, so a non-null value means an unshown ad is ready.
     */
    public static InterstitialAd oldAd, splashAd;
    static Handler handler;
    static Context context;
    static Activity activity;
    /**
     * Stored by showAd and read by NormalAdLoadCallback's full-screen callbacks when the ad closes
     * or fails to show.
     */
    static AdCloseListener closeListener;
    static boolean reloadOnClose = true;

    public AdmobInterstitialManager(Activity activity, Context context, boolean isPreload, Handler handler) {
        AdmobInterstitialManager.handler = handler;
        AdmobInterstitialManager.context = context;
        AdmobInterstitialManager.activity = activity;
        if (isPreload) {
            preloadSplash();
        } else {
            scheduleAd(0, GameHelper.adQueue.get(0));
        }
    }


    /**
     * index is the adQueue position of token; NormalAdLoadCallback uses it to try the next entry
     * if this load fails.
     */
    private static void loadAdUnit(String token, int index) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, token, adRequest, new NormalAdLoadCallback(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void loadSplashAd() {

        try {

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, PrefrenceManager.getGoogleSplash(), adRequest, new SplashAdLoadCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when ads are off or removed, so a chain of failed loads also stops here.
     */
    static void scheduleAd(int count, String adUnitId) {
        if (PrefrenceManager.isShowAd() && !GameHelper.isAdsRemoved) {
            handler.post(() -> loadAdUnit(adUnitId, count));
        }
    }

    public static void preloadSplash() {
        // Returns only when ads are off and Google is disabled as well; with ads off but
        // isGoogleEnabled true, the splash ad still loads.
        if (!PrefrenceManager.isShowAd() || GameHelper.isAdsRemoved) {
            if (!GameHelper.isGoogleEnabled) {
                return;
            }
        }
        DebugLog.log(">>>ADS loadAddSplash ");
        handler.post(AdmobInterstitialManager::loadSplashAd);
    }

    public static void showAd(boolean isReload, AdCloseListener listener) {
        DebugLog.log(">>>ADD " + isReload + " " + PrefrenceManager.isShowAd() + " ISADSOPEN " + GameHelper.isFbAdFailed);
        // Reaching sessionLimit exactly also skips the ad, and the listener still runs so the
        // caller continues.
        if (!PrefrenceManager.isShowAd() || GameHelper.isAdsRemoved || GameHelper.coinCount == GameHelper.sessionLimit) {
            listener.onClose();
            DebugLog.log(">>>ADS showAds return ");
            return;
        }

        // Saved before the branch because the shown ad's dismiss callback reads them later.
        closeListener = listener;
        reloadOnClose = isReload;

        // A true isFbAdFailed, which the managers set while another full-screen ad is on screen,
        // also skips the ad here.
        if (oldAd == null || GameHelper.isFbAdFailed) {
            DebugLog.log(">>>ADS show ads 2");
            listener.onClose();
            if (isReload) {
                scheduleAd(0, GameHelper.adQueue.get(0));
            }
        } else {
            DebugLog.log(">>>ADS show ads 1");
            oldAd.show(activity);
        }
    }

    public static void showSplash(Activity splashActivity) {
        DebugLog.log(">>>ADS  showSplash " + PrefrenceManager.isShowAd() + GameHelper.isAdsRemoved + GameHelper.isGoogleEnabled);
        // Unlike preloadSplash, any single one of these conditions skips the splash, including a
        // disabled Google flag.
        if (!PrefrenceManager.isShowAd() || GameHelper.isAdsRemoved || !GameHelper.isGoogleEnabled || GameHelper.coinCount == GameHelper.sessionLimit) {
            GameHelper.splashAdCloseListener.onClose();
        } else if (splashAd != null) {
            splashAd.show(splashActivity);
            // Set right after show so AdMob showAd calls made while the splash is up skip their
            // ad; SplashAdLoadCallback clears it on dismissal.
            GameHelper.isFbAdFailed = true;
        } else {
            GameHelper.splashAdCloseListener.onClose();
        }
    }



}
