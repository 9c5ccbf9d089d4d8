// Stand-in for the AVLoadingIndicatorView library (not the real library, which no registry
// serves): a loading indicator, here the platform's spinning ProgressBar. The app shows and
// hides it through setVisibility.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A spinning loading indicator. */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
