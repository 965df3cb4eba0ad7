/*
 * Writes an app open ad load result into the manager's package-visible fields. Both outcomes clear
 * loading so the next loadAd can request again, and a failure leaves appOpenAd unchanged.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.drarirel.mindi.util.DebugLog;

class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final AppOpenAdManager manager;
    AppOpenLoadCallback(AppOpenAdManager manager){
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        DebugLog.log(manager.logTag + "Ad was loaded.");
        manager.appOpenAd = ad;
        manager.loading = false;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error.
        DebugLog.log(manager.logTag + loadAdError.getMessage());
        manager.loading = false;
    }
}
