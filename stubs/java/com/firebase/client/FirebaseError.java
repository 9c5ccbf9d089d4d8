/* Stand-in for the Firebase client over a local JSON file, not the real library. */
package com.firebase.client;

/** Why a listener was cancelled; the stand-in never cancels one, so none is ever made. */
public class FirebaseError {
    private final String message;

    private FirebaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
