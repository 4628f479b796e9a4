/*
 * Sets the provider's flags from initializing to initialized when the Mobile Ads initialization
 * callback fires.
 */
package admob;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zenralix.uniads.proto.nano.UniAdsProto;

/**
 * Marks the AdMob provider initialized once Mobile Ads reports it.
 */
public final class AdmobInitListener implements OnInitializationCompleteListener {
    public final AdmobProvider provider;
    public final UniAdsProto.AdmobProviderParams params;

    public AdmobInitListener(AdmobProvider provider, UniAdsProto.AdmobProviderParams params) {
        this.provider = provider;
        this.params = params;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Both flags change under the provider's own lock, so code holding that lock sees them
        // change together.
        synchronized (provider) {
            provider.initializing = false;
            provider.initialized = true;
        }
    }
}
