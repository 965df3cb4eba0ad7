/*
 * Listens to the Facebook splash interstitial, passing only dismissal on to
 * GameHelper.splashAdCloseListener and keeping isFbAdFailed true while the splash is displayed. A
 * load error only clears the flag. The splash close listener then runs through showSplash, which
 * calls it at once when no splash is loaded.
 */
package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;

class FacebookSplashListener implements InterstitialAdListener {

    @Override
    public void onError(Ad ad, AdError adError) {
        DebugLog.log(FacebookInterstitialManager.logTag+"onError splash called."+adError.getErrorMessage()+" "+adError.getErrorCode());
        GameHelper.isFbAdFailed = false;


    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        DebugLog.log(FacebookInterstitialManager.logTag+"onInterstitialDismissed splash called.");
            // splashAdCloseListener runs before the flag is cleared, so code reached from it still sees
            // true.
            GameHelper.splashAdCloseListener.onClose();
            GameHelper.isFbAdFailed = false;



    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        DebugLog.log(FacebookInterstitialManager.logTag+"onInterstitialDisplayed splash called.");
        // Set on display so AdMob showAd skips its interstitial until dismissal clears the flag.
        GameHelper.isFbAdFailed = true;
    }

    @Override
    public void onAdClicked(Ad ad) {
        DebugLog.log(FacebookInterstitialManager.logTag+"onAdClicked splash called.");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        DebugLog.log(FacebookInterstitialManager.logTag+"onAdLoaded splash called.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        DebugLog.log(FacebookInterstitialManager.logTag+"onLoggingImpression splash called.");
    }


}
