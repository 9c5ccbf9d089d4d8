// Stand-in for the Firebase instance id client (not the real library): without the push service
// no token is ever issued, so getToken() answers null ("no token yet").
package com.google.firebase.iid;

/** The app instance's push identity. */
public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The push token, or null while none has been issued. */
    public String getToken() {
        return null;
    }
}
