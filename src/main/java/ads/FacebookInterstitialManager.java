/*
 * Holds a main and a splash Facebook interstitial in static fields, preloads one of them and shows
 * them on request. The constructor stores the handler and context and builds both ad objects, so
 * it must run before the static methods, which post loads to that handler and read the ad objects.
 * Each load attaches a fresh FacebookAdListener or FacebookSplashListener, which read
 * closeListener and reloadOnClose when an ad closes. showAd can hand a request to
 * AdmobInterstitialManager when no main ad is loaded.
 */
package ads;

import android.content.Context;
import android.os.Handler;

import com.facebook.ads.InterstitialAd;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

public class FacebookInterstitialManager {

    static String logTag=">>FACEBOOK ";
    public static InterstitialAd splashAd, mainAd;
    static Handler handler;
    static Context context;
    static AdCloseListener closeListener;
    static boolean reloadOnClose = true;

    public FacebookInterstitialManager(Context context, boolean isSplash, Handler handler) {
        FacebookInterstitialManager.handler = handler;
        FacebookInterstitialManager.context = context;
        DebugLog.log(logTag+" Constructor "+PrefrenceManager.getFacebookSplash());
        // Each construction replaces both static ads, so an ad loaded through an earlier instance
        // is no longer reachable here; the main unit id comes from GameHelper.adUnitGoogle.
        mainAd = new InterstitialAd(context, GameHelper.adUnitGoogle);
        splashAd = new InterstitialAd(context, PrefrenceManager.getFacebookSplash());
        if (isSplash) {
            preloadSplash();
        } else {
            preloadMain();
        }
    }


    private static void fetchSplashAd() {
        FacebookSplashListener splashListener = new FacebookSplashListener();
        splashAd.loadAd(
                splashAd.buildLoadAdConfig()
                        .withAdListener(splashListener)
                        .build());
    }

    private static void fetchMainAd() {
        FacebookAdListener mainListener = new FacebookAdListener();
        mainAd.loadAd(
                mainAd.buildLoadAdConfig()
                        .withAdListener(mainListener)
                        .build());
    }

    public static void preloadSplash() {
        // Same rule as the AdMob splash preload: returns only when ads are off and Google is
        // disabled as well.
        if (!PrefrenceManager.isShowAd() || GameHelper.isAdsRemoved) {
            if (!GameHelper.isGoogleEnabled) {
                DebugLog.log(logTag+" return from facebook");
                return;
            }
        }
        DebugLog.log(logTag+" Ads loadAddSplash");

        handler.post(FacebookInterstitialManager::fetchSplashAd);
    }

    /**
     * Unlike preloadSplash, this ignores isGoogleEnabled.
     */
    private static void preloadMain() {
        if (!PrefrenceManager.isShowAd() || GameHelper.isAdsRemoved) {
            return;
        }
        handler.post(FacebookInterstitialManager::fetchMainAd);
    }

    public static void showAd(boolean isReload, AdCloseListener listener, boolean isAdmobFallback) {
        DebugLog.log(logTag+isReload + " " + PrefrenceManager.isShowAd());
        if (!PrefrenceManager.isShowAd() || GameHelper.isAdsRemoved) {
            listener.onClose();
            return;
        }
        // Saved even on the AdMob fallback path, where AdmobInterstitialManager stores its own
        // copies.
        closeListener = listener;
        reloadOnClose = isReload;

        if (mainAd == null || !mainAd.isAdLoaded()) {
            // With the fallback, AdmobInterstitialManager.showAd becomes responsible for calling
            // the listener.
            if (isAdmobFallback) {
                DebugLog.log(logTag+"show ads 2");
                AdmobInterstitialManager.showAd(isReload, listener);
            } else {
                DebugLog.log(logTag+"show ads 2");
                listener.onClose();
                if(isReload) {
                    preloadMain();
                }
            }
        } else {
            DebugLog.log(logTag+"show ads 1");
            mainAd.show();
        }
    }

    public static void showSplash() {
        DebugLog.log(logTag+" showSplash " + PrefrenceManager.isShowAd());

        // Unlike AdmobInterstitialManager.showSplash, there is no sessionLimit check.
        if (!PrefrenceManager.isShowAd() || GameHelper.isAdsRemoved || !GameHelper.isGoogleEnabled) {
            GameHelper.splashAdCloseListener.onClose();
        } else if (splashAd != null && splashAd.isAdLoaded()) {
            splashAd.show();
            GameHelper.isFbAdFailed = true;
        } else {
            GameHelper.splashAdCloseListener.onClose();
        }
    }


    /**
     * Entry point for FacebookAdListener after dismissal; it goes through the same checks as
     * preloadMain.
     */
    static void reloadAd() {
        preloadMain();
    }
}
