// Stand-in for Firebase core: FirebaseApp. Records initialisation only.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
            Log.i("Firebase-stub", "initializeApp");
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        return instance;
    }
}
