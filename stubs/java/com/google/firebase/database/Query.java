/* Stand-in for the Firebase client over a local JSON file, not the real library. */
package com.google.firebase.database;

import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

import java.util.LinkedHashMap;
import java.util.Map;

/** A read of a location, optionally only the children whose child at orderBy equals a value. */
public class Query {
    final Firebase ref;
    private final String orderBy;
    private final String equalTo;

    Query(Firebase ref, String orderBy, String equalTo) {
        this.ref = ref;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String path) {
        return new Query(ref, path, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(ref, orderBy, value);
    }

    /** Hears the (filtered) current value once, on the main looper. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        ref.addListenerForSingleValueEvent(new com.firebase.client.ValueEventListener() {
            @Override
            public void onDataChange(com.firebase.client.DataSnapshot snapshot) {
                listener.onDataChange(new DataSnapshot(filter(snapshot)));
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    private com.firebase.client.DataSnapshot filter(com.firebase.client.DataSnapshot snapshot) {
        if (orderBy == null || equalTo == null) {
            return snapshot;
        }
        Map<String, Object> kept = new LinkedHashMap<>();
        for (com.firebase.client.DataSnapshot child : snapshot.getChildren()) {
            if (equalTo.equals(child.child(orderBy).getValue())) {
                kept.put(child.getKey(), child.getValue());
            }
        }
        return new com.firebase.client.DataSnapshot(snapshot.getKey(), kept.isEmpty() ? null : kept);
    }
}
