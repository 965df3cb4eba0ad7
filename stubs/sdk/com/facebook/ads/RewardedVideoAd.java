// Stand-in for the Facebook Audience Network's com.facebook.ads.RewardedVideoAd. loadAd answers on the
// main looper: onAdLoaded, or onError (1001 "No fill") when the System property "stub.ads.fail" is
// "true" (read at load time). show() on a loaded ad reports its impression, the video completed (the
// reward) and closed, each on the main looper; the ad must be loaded again before the next show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        loaded = false;
        boolean fail = Boolean.getBoolean("stub.ads.fail");
        mainHandler.post(() -> {
            if (fail) {
                listener.onError(this, new AdError(1001, "No fill"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        mainHandler.post(() -> listener.onLoggingImpression(this));
        mainHandler.post(() -> listener.onRewardedVideoCompleted());
        mainHandler.post(() -> listener.onRewardedVideoClosed());
        return true;
    }

    public class RewardedVideoAdLoadConfigBuilder {

        private RewardedVideoAdListener listener;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    public static class RewardedVideoLoadAdConfig {

        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
