/*
 * Loads and shows rewarded video ads from the Google Mobile Ads SDK, trying the ad unit ids in
 * GameHelper.adHistory in order or handing loading to a secondary loader when configured.
 * requestLoad gates every load on GameHelper.isAdsRemoved and the provider setting, then posts
 * loadAd on the supplied Handler. The RewardLoadCallback stores the ad and attaches a
 * FullScreenCallback. showVideoAd shows and drops the stored ad, and the SDK then reports showing,
 * reward and dismissal, so rewardEarned is cleared on show, set by onReward and read on dismissal.
 * Dismissal tells the RewardListener of a reward or resets shared GameHelper flags, messages game
 * handlers and reloads from the first unit id.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.EventKnockOut;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;

public class RewardedAdManager {

    RewardListener listener;
    /**
     * Whether the current showing granted its reward; cleared when an ad starts showing and set by
     * onReward, so dismissal sees only this showing's result.
     */
    boolean rewardEarned = false;
    /**
     * Prepended to every log line from this class so its entries can be filtered together.
     */
    static String logPrefix = ">>>VIDEO ";
    Activity activity;
    Context context;
    /**
     * Loads are posted through this handler rather than started directly, so the SDK load call
     * runs on the handler's thread whichever callback asked for it.
     */
    Handler handler;

    public RewardedAdManager(Activity activity, Context context, RewardListener listener, Handler handler) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.handler = handler;
        // With an empty adHistory this class never requests a load, because every reload path here
        // checks the size or index bound first.
        if (GameHelper.adHistory.size() > 0) {
            requestLoad(false, GameHelper.adHistory.get(0), 0);
        }
    }

    /**
     * The loaded ad waiting to be shown, or null; at most one is held, replaced by each successful
     * load and cleared on show or on load failure.
     */
    RewardedAd rewardedAd;

    private void loadAd(String ad, int index) {
        // The callback carries index, the ad's position in adHistory, so a failure knows which
        // unit to try next.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, ad, adRequest, new RewardLoadCallback(this, index));
    }

    class RewardLoadCallback extends RewardedAdLoadCallback {


        RewardedAdManager manager;
        int adIndex = 0;

        RewardLoadCallback(RewardedAdManager rewardedAdManager, int index) {
            manager = rewardedAdManager;
            adIndex = index;
        }

        @Override
        public void onAdLoaded(RewardedAd ad) {
            super.onAdLoaded(ad);
            DebugLog.log(logPrefix + " OnLoaded called");
            // Overwrites any earlier ad and raises the shared availability flag for code that
            // checks whether a video can be offered.
            manager.rewardedAd = ad;
            GameHelper.isVideoAvailable = true;
            // Attached per loaded ad, so each showing reports its close or failure back to this
            // manager.
            ad.setFullScreenContentCallback(new FullScreenCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // With rewardedAd null, showVideoAd falls through to the secondary loader or the reset
            // path.
            manager.rewardedAd = null;
            manager.rewardEarned = false;
            DebugLog.log(logPrefix + " onAdFailedToLoad called " + loadAdError.toString());
            GameHelper.isVideoAvailable = false;
            // Fall back to the next ad unit in the list
            if (adIndex + 1 < GameHelper.adHistory.size()) {
                // The chain stops after the last unit. With three ids, failures at 0 and 1 request
                // 1 and 2, and a failure at 2 requests nothing. Each step goes back through
                // requestLoad, so the ads-removed and provider checks apply again.
                manager.requestLoad(false, GameHelper.adHistory.get(adIndex + 1), adIndex + 1);
            }
        }

        class FullScreenCallback extends FullScreenContentCallback {

            /**
             * Gives access to the owning manager, whose rewardEarned, listener and requestLoad
             * this callback uses.
             */
            RewardLoadCallback loadCallback;

            FullScreenCallback(RewardLoadCallback loadCallback) {
                this.loadCallback = loadCallback;

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                DebugLog.log(logPrefix + " onAdDismissedFullScreenContent " + loadCallback.manager.rewardEarned);
                // A true value here was set by onReward during this showing, since
                // onAdShowedFullScreenContent cleared it.
                if (loadCallback.manager.rewardEarned) {
                    loadCallback.manager.listener.onAdRewarded();
                } else {
                    // Without a reward the listener is not called; every shared game flag is reset
                    // to false and EventKnockOut.mainHandler, if set, gets message 1207.
                    GameHelper.dealt = false;
                    GameHelper.betLocked = false;
                    GameHelper.betPlaced = false;
                    GameHelper.gameOver = false;
                    GameHelper.timerPaused = false;
                    GameHelper.timerDone = false;
                    GameHelper.timerRunning = false;
                    GameHelper.gameStarted = false;
                    GameHelper.handActive = false;
                    GameHelper.handDone = false;
                    GameHelper.roundWon = false;
                    GameHelper.roundLost = false;
                    GameHelper.cardsShown = false;
                    GameHelper.shuffled = false;
                    GameHelper.chipsCollected = false;
                    GameHelper.potShown = false;
                    GameHelper.cardsHidden = false;
                    GameHelper.dealerSet = false;
                    GameHelper.seatTaken = false;
                    GameHelper.chipsMoved = false;
                    GameHelper.potClaimed = false;
                    GameHelper.seatOpen = false;
                    GameHelper.dialogDismissed = false;
                    if (EventKnockOut.mainHandler != null) {
                        EventKnockOut.mainHandler.sendEmptyMessage(1207);
                    }
                }
                // Both branches then reload from the first unit id, because showVideoAd already
                // dropped the shown ad; message 1054 then goes to the game handler if one is set.
                if (GameHelper.adHistory.size() > 0) {
                    loadCallback.manager.requestLoad(false, GameHelper.adHistory.get(0), 0);
                }
                if (GameHelper.gameHandler != null) {
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                DebugLog.log(logPrefix + " onAdFailedToShowFullScreenContent " + adError.toString());
                // A show failure resets the same flags as an unrewarded close, but sends 1071 to
                // the game handler instead and never tells the listener or EventKnockOut.
                GameHelper.dealt = false;
                GameHelper.betLocked = false;
                GameHelper.betPlaced = false;
                GameHelper.gameOver = false;
                GameHelper.timerPaused = false;
                GameHelper.timerDone = false;
                GameHelper.timerRunning = false;
                GameHelper.gameStarted = false;
                GameHelper.handActive = false;
                GameHelper.handDone = false;
                GameHelper.roundWon = false;
                GameHelper.roundLost = false;
                GameHelper.cardsShown = false;
                GameHelper.shuffled = false;
                GameHelper.chipsCollected = false;
                GameHelper.potShown = false;
                GameHelper.cardsHidden = false;
                GameHelper.dealerSet = false;
                GameHelper.seatTaken = false;
                GameHelper.chipsMoved = false;
                GameHelper.potClaimed = false;
                GameHelper.seatOpen = false;
                GameHelper.dialogDismissed = false;
                if (GameHelper.gameHandler != null) {
                    GameHelper.gameHandler.sendEmptyMessage(1071);
                }
                if (GameHelper.adHistory.size() > 0) {
                    loadCallback.manager.requestLoad(false, GameHelper.adHistory.get(0), 0);
                }
                // Cleared last, after the reload request has been made.
                GameHelper.isVideoAvailable = false;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                DebugLog.log(logPrefix + " onAdShowedFullScreenContent ");
                // Reset here rather than on dismissal, so a reward left true by an earlier showing
                // cannot carry into this one.
                loadCallback.manager.rewardEarned = false;
            }
        }

    }


    /**
     * Only records the reward; the RewardListener is told later, when the ad is dismissed.
     */
    private void onReward(RewardItem item) {
        DebugLog.log(logPrefix + " onUserEarnedReward ");
        rewardEarned = true;
    }

    /**
     * ad and index are used only when the load is posted; on the secondary-loader path they are
     * ignored. forcedLoad true always takes the posted path.
     */
    public void requestLoad(boolean forcedLoad, String ad, int index) {
        DebugLog.log(logPrefix + " loadAdd called");
        // With ads removed, this returns before any load, whichever path would apply.
        if (GameHelper.isAdsRemoved) {
            return;
        }
        // Provider 0 with a secondary loader present hands loading to the secondary manager's
        // scheduleLoad instead of loading the given unit.
        if (!forcedLoad && GameHelper.adProvider == 0 && Dashboard.secondaryAdLoader != null) {
            DebugLog.log(logPrefix + " Facebook First than google.");
            FacebookRewardedManager.scheduleLoad();
        } else {
            handler.post(() -> {
                loadAd(ad, index);
            });
        }
    }


    public void showVideoAd() {

        DebugLog.log(logPrefix + " showVideoAdd called " + (rewardedAd != null));
        // The SDK ad is used whenever ads are not removed and one is loaded. Otherwise the
        // secondary loader is tried, and the reset path runs only when neither is available.
        if (!GameHelper.isAdsRemoved && rewardedAd != null) {
            rewardedAd.show(activity, item -> {
                onReward(item);
            });
            // Dropped right after show, so the same ad object is never shown twice; a new one
            // arrives only through a later load.
            rewardedAd = null;
        } else if (Dashboard.secondaryAdLoader != null) {
            DebugLog.log(logPrefix + " ShowVideo called - FB First");
            // A load of the first unit is requested right after the secondary video is shown.
            Dashboard.secondaryAdLoader.showVideo(false);
            if (GameHelper.adHistory.size() > 0) {
                requestLoad(false, GameHelper.adHistory.get(0), 0);
            }
        } else {
            // Without a game handler this branch does nothing: no flags change and no reload is
            // requested.
            if (GameHelper.gameHandler != null) {
                GameHelper.dealt = false;
                GameHelper.betLocked = false;
                GameHelper.betPlaced = false;
                GameHelper.gameOver = false;
                GameHelper.timerPaused = false;
                GameHelper.timerDone = false;
                GameHelper.timerRunning = false;
                GameHelper.gameStarted = false;
                GameHelper.handActive = false;
                GameHelper.handDone = false;
                GameHelper.roundWon = false;
                GameHelper.roundLost = false;
                GameHelper.cardsShown = false;
                GameHelper.shuffled = false;
                GameHelper.chipsCollected = false;
                GameHelper.potShown = false;
                GameHelper.cardsHidden = false;
                GameHelper.dealerSet = false;
                GameHelper.seatTaken = false;
                GameHelper.chipsMoved = false;
                GameHelper.potClaimed = false;
                GameHelper.dialogDismissed = false;
                GameHelper.seatOpen = false;
                // Sends 1071, the same message as a show failure, then reloads from the first
                // unit.
                GameHelper.gameHandler.sendEmptyMessage(1071);
                if (GameHelper.adHistory.size() > 0) {
                    requestLoad(false, GameHelper.adHistory.get(0), 0);
                }
            }
        }
    }
}
