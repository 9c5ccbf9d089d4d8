// Stand-in for the AdMob client (not the real library): a banner view that stays empty,
// because no ad loads without the ad service.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner slot, created in code or from a layout; it never shows an ad. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for a banner; none comes, as when offline. */
    public void loadAd(AdRequest request) {
    }
}
