// Stand-in for the AdMob client (not the real library): the rewarded-ad callbacks that the app
// implements. The stand-in ad only ever calls onRewardedVideoAdFailedToLoad.
package com.google.android.gms.ads.reward;

/** Callbacks of a rewarded video ad. */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();
}
