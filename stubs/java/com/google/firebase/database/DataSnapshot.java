/* Stand-in for the Firebase client over a local JSON file, not the real library. */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/** An unchanging copy of one node of the local database, over the com.firebase.client snapshot. */
public class DataSnapshot {
    private final com.firebase.client.DataSnapshot snapshot;

    DataSnapshot(com.firebase.client.DataSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public boolean exists() {
        return snapshot.exists();
    }

    /** A Map, List, String, Long, Double or Boolean; null where the node does not exist. */
    public Object getValue() {
        return snapshot.getValue();
    }

    public DataSnapshot child(String pathString) {
        return new DataSnapshot(snapshot.child(pathString));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (com.firebase.client.DataSnapshot child : snapshot.getChildren()) {
            children.add(new DataSnapshot(child));
        }
        return children;
    }
}
