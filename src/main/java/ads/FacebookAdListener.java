/*
 * Listens to the Facebook main interstitial and acts on FacebookInterstitialManager's static
 * state. An error with adProvider 0 switches to AdMob by building a non-preloading
 * AdmobInterstitialManager. Dismissal calls the stored close listener and may reload, while
 * display sets isFbAdFailed, which dismissal clears.
 */
package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;

class FacebookAdListener implements InterstitialAdListener {

    @Override
    public void onError(Ad ad, AdError adError) {
        DebugLog.log(FacebookInterstitialManager.logTag+"onError called."+adError.getErrorMessage()+" "+adError.getErrorCode());
        // With isPreload false the constructor schedules the first adQueue unit, so the next
        // interstitial can come from AdMob; other providers get no reload here.
        if (GameHelper.adProvider == 0) {
            Dashboard.rewardedLoader = new AdmobInterstitialManager(Dashboard.currentActivity, FacebookInterstitialManager.context, false, FacebookInterstitialManager.handler);
        }

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        DebugLog.log(FacebookInterstitialManager.logTag+"onInterstitialDismissed called.");

            GameHelper.isFbAdFailed = false;
            FacebookInterstitialManager.closeListener.onClose();
            // reloadOnClose is the isReload value saved by the latest showAd call.
            if (FacebookInterstitialManager.reloadOnClose) {
                FacebookInterstitialManager.reloadAd();
            }


    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        DebugLog.log(FacebookInterstitialManager.logTag+"onInterstitialDisplayed called.");
        GameHelper.isFbAdFailed = true;
    }

    @Override
    public void onAdClicked(Ad ad) {
        DebugLog.log(FacebookInterstitialManager.logTag+"onAdClicked called.");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        DebugLog.log(FacebookInterstitialManager.logTag+"onAdLoaded called.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        DebugLog.log(FacebookInterstitialManager.logTag+"onLoggingImpression called.");
    }
}
