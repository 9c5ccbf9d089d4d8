/* Stand-in for the Firebase client over a local JSON file, not the real library. */
package com.firebase.client;

/** Thrown for a URL that names no database location, or a value that cannot be written. */
public class FirebaseException extends RuntimeException {
    public FirebaseException(String message) {
        super(message);
    }
}
