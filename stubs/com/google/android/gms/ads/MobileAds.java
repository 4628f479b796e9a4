// Stand-in for the Google Mobile Ads SDK: MobileAds. Initialization completes at once; no network is reached.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration();

    private MobileAds() {
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls the listener at once; the real SDK calls it after asynchronous adapter
        // initialization.
        if (listener != null) listener.onInitializationComplete(new InitializationStatus());
    }
}
