// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardItem: the reward a
// rewarded ad grants to its OnUserEarnedRewardListener.
package com.google.android.gms.ads.rewarded;

public class RewardItem {

    RewardItem() {
    }
}
