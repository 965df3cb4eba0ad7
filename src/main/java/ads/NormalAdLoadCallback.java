/*
 * Handles the result of loading the AdMob interstitial at one adQueue position. A loaded ad goes
 * into AdmobInterstitialManager.oldAd with full-screen callbacks that call the stored close
 * listener and, if reloadOnClose is set, restart from the first queue entry. A failed load moves
 * on to the next position. With three entries, failures at 0 and 1 lead to loads of 1 and 2, and a
 * failure at 2 stops the chain with oldAd null.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

class NormalAdLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Position in GameHelper.adQueue of the unit this callback loads.
     */
    final int retryIndex;
    NormalAdLoadCallback(int adIndex){
        retryIndex = adIndex;
    }
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdmobInterstitialManager.oldAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {

                DebugLog.log(">>>ADS  Old-Ads-onAdDismissedFullScreenContent");
                GameHelper.isFbAdFailed = false;
                AdmobInterstitialManager.closeListener.onClose();
                if(AdmobInterstitialManager.reloadOnClose) {
                    AdmobInterstitialManager.scheduleAd(0, GameHelper.adQueue.get(0));
                }

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                DebugLog.log(">>>ADS  Old-Ads-onAdFailedToShowFullScreenContent");
                GameHelper.isFbAdFailed = false;
                AdmobInterstitialManager.closeListener.onClose();

                if(AdmobInterstitialManager.reloadOnClose) {
                    AdmobInterstitialManager.scheduleAd(0, GameHelper.adQueue.get(0));
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                DebugLog.log(">>>ADS  Old-Ads-onAdShowedFullScreenContent");
                // Cleared once shown so showAd cannot show the same ad twice; a new load starts
                // only on dismissal or a failed show.
                AdmobInterstitialManager.oldAd = null;
                GameHelper.isFbAdFailed = true;
                // Adds one to the stored total of shown interstitials.
                PrefrenceManager.setTotalFullAds(PrefrenceManager.getTotalFullAds() + 1L);
                Dashboard.runInBackground();




            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        DebugLog.log(">>>ADS  onAdFailedToLoad");
        AdmobInterstitialManager.oldAd = null;
        // Retries only while a next entry exists, and each retry still passes scheduleAd's ad
        // checks.
        if (retryIndex + 1 < GameHelper.adQueue.size()) {
            AdmobInterstitialManager.scheduleAd(retryIndex + 1,GameHelper.adQueue.get(retryIndex + 1));
        }
    }
}
