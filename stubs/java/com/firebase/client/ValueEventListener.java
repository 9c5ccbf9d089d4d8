/* Stand-in for the Firebase client over a local JSON file, not the real library. */
package com.firebase.client;

/** Hears the value of a node of the local tree. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    /** Never called by the stand-in: the local tree has no access rules that could refuse a read. */
    void onCancelled(FirebaseError firebaseError);
}
