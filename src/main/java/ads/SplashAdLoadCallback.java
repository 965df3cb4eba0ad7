/*
 * Handles the AdMob splash load result for AdmobInterstitialManager. A loaded ad is stored in
 * splashAd. Dismissal and a failed show both call GameHelper.splashAdCloseListener and then clear
 * isFbAdFailed, and a shown ad is dropped from splashAd so it is not shown again. A failed load
 * keeps splashAd null without retrying, so showSplash then calls the close listener at once.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;

class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdmobInterstitialManager.splashAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {

                DebugLog.log(">>>ADS  SPLASH-onAdDismissedFullScreenContent");
                // The listener runs before the flag is cleared, so code it reaches still sees
                // isFbAdFailed true.
                GameHelper.splashAdCloseListener.onClose();
                GameHelper.isFbAdFailed = false;

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                DebugLog.log(">>>ADS  SPLASH-onAdFailedToShowFullScreenContent");
                GameHelper.splashAdCloseListener.onClose();
                GameHelper.isFbAdFailed = false;

            }

            @Override
            public void onAdShowedFullScreenContent() {
                DebugLog.log(">>>ADS  SPLASH-onAdShowedFullScreenContent");
                AdmobInterstitialManager.splashAd = null;
                GameHelper.isFbAdFailed = true;

            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // No retry follows, so splashAd stays null until preloadSplash runs again.
        AdmobInterstitialManager.splashAd = null;

        DebugLog.log(">>>ADS  Splash-onAdFailedToLoad " + loadAdError.toString());

    }

}
