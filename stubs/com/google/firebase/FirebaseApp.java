// Stand-in for Firebase core: FirebaseApp. Records initialisation and keeps the app's context.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    private static FirebaseApp instance;
    private Context applicationContext;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
            Log.i("Firebase-stub", "initializeApp");
        }
        instance.applicationContext = context.getApplicationContext();
        return instance;
    }

    /**
     * Gives null before initializeApp in this stub, unlike Firebase, which throws
     * IllegalStateException.
     */
    public static synchronized FirebaseApp getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
