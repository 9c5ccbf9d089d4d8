// Stand-in for the Firebase Dynamic Links client (not the real library): the link builder.
// The domain prefix is ignored, since no link service shortens the link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A shared link. */
public final class DynamicLink {

    private DynamicLink() {
    }

    /** Collects the parts of a link. */
    public static final class Builder {

        private Uri longLink;

        Builder() {
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            return this;
        }

        /** Succeeds at once with the long link standing for the short one. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            return Tasks.forResult(new ShortDynamicLink(longLink));
        }
    }
}
