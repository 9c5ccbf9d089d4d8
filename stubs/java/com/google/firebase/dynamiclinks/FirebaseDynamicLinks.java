// Stand-in for the Firebase Dynamic Links client (not the real library): the link service can't
// be reached, so building a short link gives back the long link as given, and reading a link
// from an intent gives the deep link that the intent's data carries in its "link" parameter (or
// the data itself when it has none).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Entry point for building and reading shared links. */
public final class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /** The link that opened this intent, or a null result when the intent carries none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri link = intent.getData();
        if (link != null && link.getQueryParameter("link") != null) {
            link = Uri.parse(link.getQueryParameter("link"));
        }
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }
}
