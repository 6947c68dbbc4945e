/*
 * Stand-in for FirebaseApp (firebase-common), which is not served here in a version that fits the
 * support library: initializing only makes the one app object of the process; nothing is reached.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
