/* Stand-in for the Firebase client over a local JSON file, not the real library. */
package com.google.firebase.database;

/** Why a listener was cancelled; the stand-in never cancels one, so none is ever made. */
public class DatabaseError {
    private DatabaseError() {
    }
}
