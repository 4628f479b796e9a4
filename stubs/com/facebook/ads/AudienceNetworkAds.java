// Stand-in for the Facebook Audience Network SDK: AudienceNetworkAds. Initialization succeeds at
// once; no network is reached.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static final class InitResult {
        public boolean isSuccess() {
            return true;
        }
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Runs the listener at once with success, unlike the real SDK, whose initialization
         * finishes asynchronously.
         */
        public void initialize() {
            initialized = true;
            if (listener != null) listener.onInitialized(new InitResult());
        }
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }
}
