/*
 * Callbacks for a rewarded video ad's outcome: reward earned, or closed.
 */
package ads;

public interface RewardListener {

    void onAdRewarded();

    void onAdClosed();

}
