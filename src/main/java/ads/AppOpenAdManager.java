/*
 * Keeps at most one app open ad, loading it through the handler and showing it on request. loadAd
 * starts a request only when none is pending and no ad is held; AppOpenLoadCallback stores the
 * result and clears loading. showAd calls the listener at once when an ad is already showing,
 * SplashScreen.mainHandler is set, or no ad is ready. Otherwise it shows the ad and calls the
 * listener on dismissal or a failed show, after which the held ad is dropped and the next load
 * starts.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.drarirel.mindi.activity.SplashScreen;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;

public class AppOpenAdManager {

    String logTag = ">>>OPENADS ";
    /**
     * Written by AppOpenLoadCallback; null means nothing is ready to show.
     */
    AppOpenAd appOpenAd = null;
    /**
     * True from loadAd until the load callback returns, which blocks duplicate requests.
     */
    public boolean loading = false;
    public boolean showing = false;
    Context context;
    Handler handler;

    public AppOpenAdManager(Context context, Handler mainHandler) {
        this.context = context;
        this.handler = mainHandler;
        loadAd(context);
    }

    private void fetchAd(Context context) {
        AdRequest request = new AdRequest.Builder().build();
        // The ad unit id is taken from GameHelper.userToken.
        AppOpenAd.load(context, GameHelper.userToken, request, 2, new AppOpenLoadCallback(this));
    }

    public void loadAd(Context context) {
        DebugLog.log(logTag + " LoadAds Called");
        // Makes repeat calls harmless; the dismissal, failed-show and not-ready paths all call
        // this.
        if (loading || isAdReady()) {
            return;
        }
        loading = true;
        handler.post(() -> fetchAd(context));
    }


    public void showAd(Activity activity, AdCloseListener loader) {
        // A non-null SplashScreen.mainHandler blocks the ad the same way as one already showing.
        if (showing || SplashScreen.mainHandler != null) {
            DebugLog.log(logTag + "The app open ad is already showing.");
            loader.onClose();
            return;
        }
        if (!isAdReady()) {
            DebugLog.log(logTag + "The app open ad is not ready yet.");
            // No ad will be shown, so the caller is told now and a load starts for the next
            // attempt.
            loader.onClose();
            loadAd(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        super.onAdDismissedFullScreenContent();

                        DebugLog.log(logTag + "Ad dismissed fullscreen content.");
                        // A shown ad is not reused, so isAdReady stays false until the next load
                        // finishes.
                        appOpenAd = null;
                        showing = false;
                        GameHelper.isFbAdFailed = false;
                        loader.onClose();
                        loadAd(activity);


                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        super.onAdFailedToShowFullScreenContent(adError);

                        DebugLog.log(logTag + adError.getMessage());
                        appOpenAd = null;
                        showing = false;
                        GameHelper.isFbAdFailed = false;
                        loader.onClose();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        super.onAdShowedFullScreenContent();

                        DebugLog.log(logTag + "Ad showed fullscreen content.");
                        // Stays true until dismissal or a failed show resets it, which makes AdMob
                        // showAd skip its ad meanwhile.
                        GameHelper.isFbAdFailed = true;


                    }
                });

        // Set before show so a second showAd call during display returns at once.
        showing = true;
        appOpenAd.show(activity);
    }


    private boolean isAdReady() {
        return appOpenAd != null;
    }
}
