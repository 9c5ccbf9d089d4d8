/* Stand-in for the Firebase client over a local JSON file, not the real library. */
package com.google.firebase.database;

import com.firebase.client.Firebase;

/** The local database under a URL; it shares one tree with com.firebase.client (see LocalTree there). */
public class FirebaseDatabase {
    private final Firebase root;

    private FirebaseDatabase(Firebase root) {
        this.root = root;
    }

    /** The URL's path picks the node that getReference() returns; the host is never contacted. */
    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase(new Firebase(url));
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root);
    }
}
