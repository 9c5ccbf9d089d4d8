/* Stand-in for the Firebase client over a local JSON file, not the real library. */
package com.google.firebase.database;

import com.firebase.client.Firebase;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A location in the local database, written through the com.firebase.client stand-in. */
public class DatabaseReference extends Query {
    DatabaseReference(Firebase ref) {
        super(ref, null, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(ref.child(pathString));
    }

    /** A new child under a key that sorts after the keys pushed before it. */
    public DatabaseReference push() {
        return new DatabaseReference(ref.push());
    }

    public String getKey() {
        return ref.getKey();
    }

    /** Writes at once; the task is already successful, and its listeners run on the main looper. */
    public Task<Void> setValue(Object value) {
        ref.setValue(value);
        return Tasks.forResult(null);
    }

    /** Removes at once; the task is already successful, and its listeners run on the main looper. */
    public Task<Void> removeValue() {
        ref.removeValue();
        return Tasks.forResult(null);
    }
}
