/*
 * Moves the provider from initializing to initialized when the AppLovin SDK calls back, locking on
 * the provider so code that synchronizes on it sees both flags change together.
 */
package applovin;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * Marks the AppLovin provider initialized once the SDK reports it.
 */
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final AppLovinProvider provider;

    public AppLovinInitListener(AppLovinProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        synchronized (provider) {
            provider.initializing = false;
            provider.initialized = true;
        }
    }
}
