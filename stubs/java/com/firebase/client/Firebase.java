/* Stand-in for the Firebase client over a local JSON file, not the real library. */
package com.firebase.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A location in the local database. The path of the URL picks the node; the host is never
 * contacted, so every host names the same tree (see LocalTree).
 */
public class Firebase {
    private final List<String> path;

    /** Points at the node that the URL's path names; a URL without scheme and host is refused. */
    public Firebase(String url) {
        int start = url.indexOf("://");
        int slash = url.indexOf('/', start + 3);
        if (start <= 0 || slash == start + 3) {
            throw new FirebaseException("Invalid Firebase url specified: " + url);
        }
        path = slash < 0 ? Collections.<String>emptyList() : split(url.substring(slash).split("[?#]")[0]);
    }

    private Firebase(List<String> path) {
        this.path = path;
    }

    /** The non-empty segments of a slash-separated path. */
    static List<String> split(String pathString) {
        List<String> segments = new ArrayList<>();
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    /** Nothing to set up: the tree is read from a file, not through Android. */
    public static void setAndroidContext(Context context) {
    }

    /** Nothing to do: the local tree is always current. */
    public void keepSynced(boolean keepSynced) {
    }

    public Firebase child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(split(pathString));
        return new Firebase(childPath);
    }

    /** A new child under a key that sorts after the keys pushed before it. */
    public Firebase push() {
        return child(LocalTree.pushKey());
    }

    /** The last segment of the path, or null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Replaces the node's value; null removes it. Listeners above or under it hear the change. */
    public void setValue(Object value) {
        LocalTree.set(path, value);
    }

    public void removeValue() {
        LocalTree.set(path, null);
    }

    /** Hears the current value on the main looper now and again after every change; returns the listener. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        LocalTree.listen(path, listener, false);
        return listener;
    }

    /** Hears the current value once, on the main looper. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        LocalTree.listen(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        LocalTree.unlisten(path, listener);
    }
}
