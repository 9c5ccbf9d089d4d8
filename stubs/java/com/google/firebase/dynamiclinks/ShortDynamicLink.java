// Stand-in for the Firebase Dynamic Links client (not the real library): a built link. Without
// the link service nothing is shortened, so both links are the long link as given.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** The result of DynamicLink.Builder.buildShortDynamicLink. */
public final class ShortDynamicLink {

    private final Uri link;

    ShortDynamicLink(Uri link) {
        this.link = link;
    }

    public Uri getShortLink() {
        return link;
    }

    public Uri getPreviewLink() {
        return link;
    }
}
