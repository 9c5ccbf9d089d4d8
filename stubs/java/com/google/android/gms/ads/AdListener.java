// Stand-in for the AdMob client (not the real library): the ad callbacks that the app overrides.
// The stand-in ads only ever call onAdFailedToLoad.
package com.google.android.gms.ads;

/** Callbacks of an ad; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
