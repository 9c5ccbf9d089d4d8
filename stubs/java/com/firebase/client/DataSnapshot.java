/* Stand-in for the Firebase client over a local JSON file, not the real library. */
package com.firebase.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An unchanging copy of one node of the local tree, made when a listener is told. */
public class DataSnapshot {
    private final String key;
    private final Object value;

    /** A snapshot of value (in LocalTree's form: Map, List, String, Long, Double, Boolean or null). */
    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A Map, List, String, Long, Double or Boolean; null where the node does not exist. */
    public Object getValue() {
        return value;
    }

    public boolean exists() {
        return value != null;
    }

    /** The node at a relative slash-separated path; it does not exist when nothing is there. */
    public DataSnapshot child(String pathString) {
        String childKey = key;
        Object node = value;
        for (String segment : Firebase.split(pathString)) {
            childKey = segment;
            node = LocalTree.children(node).get(segment);
        }
        return new DataSnapshot(childKey, node);
    }

    /** The children in the tree's order (file order, then order of writing). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> entry : LocalTree.children(value).entrySet()) {
            children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
        }
        return children;
    }

    public long getChildrenCount() {
        return LocalTree.children(value).size();
    }
}
