// Stand-in for the Firebase Dynamic Links client (not the real library): the link that opened
// the app, read from the intent's data.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** A received link. */
public final class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
