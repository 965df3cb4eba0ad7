/*
 * Loads and shows one Facebook rewarded video at a time and reports through RewardListener and
 * GameHelper.gameHandler messages. The constructor stores context, callback and handler in static
 * fields, creates the video for GameHelper.adUnitVideo and schedules the first load, and each load
 * attaches a new listener. showVideo shows a loaded video, hands over to
 * Dashboard.primaryAdLoader, or resets a fixed set of GameHelper flags. The same reset runs when a
 * video closes without a reward or fails under another provider. The rewarded flag links the
 * impression, completion and close callbacks.
 */
package ads;

import android.content.Context;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;

public class FacebookRewardedManager {
    /**
     * Static, so the callback from the latest construction receives every event.
     */
    static RewardListener rewardCallback;
    static Context context;
    static RewardedVideoAd rewardedAd;
    private static String logTag = "VIDEOFB ";
    /**
     * Cleared at impression, set at completion and read at close.
     */
    static boolean rewarded;
    static Handler handler;


    public FacebookRewardedManager(Context context, RewardListener callback, Handler handler) {
        DebugLog.log(logTag+" facebook reward initialize.");

        FacebookRewardedManager.context = context;
        rewardCallback = callback;
        FacebookRewardedManager.handler = handler;
        rewardedAd = new RewardedVideoAd(context, GameHelper.adUnitVideo);
        scheduleLoad();
    }


    /**
     * isGoogleFailed allows the fallback to Dashboard.primaryAdLoader when no Facebook video is
     * loaded.
     */
    public void showVideo(boolean isGoogleFailed) {

        DebugLog.log(logTag+" showVideoAdd called " + rewardedAd.isAdLoaded() + " GoogleFailed " + isGoogleFailed);
        // With ads removed no video is shown: message 1071 goes to gameHandler, the flags are
        // reset, and the method returns before message 1054 is sent.
        if (GameHelper.isAdsRemoved) {
            if (GameHelper.gameHandler != null) {
                GameHelper.gameHandler.sendEmptyMessage(1071);
            }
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
            return;
        }
        // Set before choosing a path; the reset in the last branch puts it back to false.
        GameHelper.dialogDismissed = true;
        if (rewardedAd.isAdLoaded()) {
            rewardedAd.show();
        } else if (isGoogleFailed && Dashboard.primaryAdLoader != null) {
            Dashboard.primaryAdLoader.showVideoAd();
        } else {
            if (GameHelper.gameHandler != null) {
                GameHelper.gameHandler.sendEmptyMessage(1071);
            }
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
            // After the reset a fresh load is queued, so a later showVideo call can find a video.
            scheduleLoad();
        }
        // Sent after every path except ads removed, including the show and fallback paths.
        if (GameHelper.gameHandler != null) {
            GameHelper.gameHandler.sendEmptyMessage(1054);
        }

    }



    private static void loadRewardedAd() {

        RewardedVideoAdListener listener = new RewardedVideoAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                DebugLog.log(logTag+" onAdLoaded called.");

                // Each successful load calls onAdClosed on the callback and sets isAvatarShown
                // true.
                rewardCallback.onAdClosed();
                GameHelper.isAvatarShown = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
                DebugLog.log(logTag+" onAdClicked called.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                DebugLog.log(logTag+" onLoggingImpression called.");
                // Clearing here keeps a completion from an earlier video from counting for this
                // one.
                rewarded = false;
                if (GameHelper.gameHandler != null) {
                    GameHelper.gameHandler.sendEmptyMessage(1054);
                }
            }


            @Override
            public void onRewardedVideoClosed() {
                DebugLog.log(logTag+" onRewardedVideoClosed called. " + rewarded);

                // Example: impression sets rewarded false, completion sets it true, and close then
                // calls onAdRewarded and clears it; closing before completion leaves it false and
                // resets the game flags instead.
                if (rewarded) {
                    rewarded = false;
                    rewardCallback.onAdRewarded();
                } else {
                    // Same flag list as the resets in showVideo and onError; a change to one list
                    // needs mirroring in the others.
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
                }

                // Runs on both branches, so another video starts loading after every close.
                scheduleLoad();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                DebugLog.log(logTag+" onError called. " + adError.getErrorCode() + " msg " + adError.getErrorMessage());
                // Hands over to primaryAdLoader using the first adHistory entry, if any;
                // no Facebook reload is scheduled after an error.
                if (GameHelper.adProvider == 0 && Dashboard.primaryAdLoader != null) {
                    if (GameHelper.adHistory.size() > 0) {
                        Dashboard.primaryAdLoader.requestLoad(true, GameHelper.adHistory.get(0), 0);
                    }
                } else {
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
                }
                // Cleared on every error, in either branch.
                GameHelper.isAvatarShown = false;
            }

            @Override
            public void onRewardedVideoCompleted() {
                DebugLog.log(logTag+" onRewardedVideoCompleted called.");
                rewarded = true;
                GameHelper.isAvatarShown = true;
            }

        };

        rewardedAd.loadAd(
                rewardedAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    /**
     * Posts on the handler stored by the constructor, so a manager must exist before this is
     * called.
     */
    public static void scheduleLoad() {
        handler.post(FacebookRewardedManager::loadRewardedAd);
    }
}
