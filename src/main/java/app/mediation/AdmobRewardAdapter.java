/*
 * Loads a rewarded ad in the same way as the other mediation adapters. EventTracker.collect builds
 * extras and a keyword from the context, the tag "c_admob" and the mediation extras, and these are
 * set on the callback before load is called. The configuration held by RewardedAdapterBase must be
 * non-null when loadAd runs.
 */
package app.mediation;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;

import java.util.HashMap;

import app.adcallback.MediationCallback;
import app.adformat.RewardedAdapterBase;
import app.http.InfoHolder;
import app.tracker.EventTracker;

public final class AdmobRewardAdapter extends RewardedAdapterBase {
    @Override
    public final void loadAd(MediationCallback callback) {
        MediationAdConfiguration mediationAdConfiguration = this.configuration;
        InfoHolder keywordAndMap = EventTracker.collect(mediationAdConfiguration.getContext(), "c_admob", mediationAdConfiguration.getMediationExtras());
        callback.setExtras((HashMap) keywordAndMap.extras);
        callback.setKeywords((String) keywordAndMap.keyword);
        callback.load();
    }

    protected AdmobRewardAdapter() {
        // The base receives only nulls here; loadAd depends on the configuration being set later.
        super(null, null, null, null);
    }
}
