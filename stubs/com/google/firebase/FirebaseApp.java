// Stand-in for Firebase's FirebaseApp.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    /**
     * Returns a new object on each call and reads no configuration, whereas the real method gives
     * the shared default app, or null when options are missing.
     */
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
