// Stand-in for the AdMob client (not the real library): an ad request that carries nothing,
// since no ad is ever fetched here.
package com.google.android.gms.ads;

/** An ad request; the stand-in ads answer every one with a network failure. */
public final class AdRequest {

    /** The code that listeners hear when loading fails: no ad network can be reached. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    /** Builds an empty request. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
