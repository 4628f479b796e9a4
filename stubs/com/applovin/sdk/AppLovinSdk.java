// Stand-in for the AppLovin SDK: AppLovinSdk. Initialization completes at once; no network is
// reached.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    public boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        initialized = true;
        // Calls the listener at once, unlike the real SDK, which initializes asynchronously.
        if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }
}
