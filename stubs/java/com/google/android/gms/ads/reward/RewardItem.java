// Stand-in for the AdMob client (not the real library): the reward of a rewarded ad. None is ever
// granted here, since no rewarded ad loads.
package com.google.android.gms.ads.reward;

/** A reward that a watched ad grants. */
public interface RewardItem {
}
