/*
 * Loads a banner by taking the InMobiBanner from the given BannerAdHolder, setting on it the
 * extras and keyword that EventTracker.collect builds from the context, the tag "c_admob" and the
 * mediation extras, and then calling load. The configuration held by BannerAdapterBase must be
 * non-null when loadAd runs.
 */
package app.mediation;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.inmobi.ads.InMobiBanner;

import java.util.HashMap;

import app.adformat.BannerAdapterBase;
import app.banner.BannerAdHolder;
import app.http.InfoHolder;
import app.tracker.EventTracker;

public final class InMobiBannerAdapter extends BannerAdapterBase {
    @Override
    public final void loadAd(BannerAdHolder holder) {
        MediationAdConfiguration configuration = this.configuration;
        InfoHolder keywordAndMap = EventTracker.collect(configuration.getContext(), "c_admob", configuration.getMediationExtras());
        HashMap map = (HashMap) keywordAndMap.extras;
        // The banner comes from the holder, so the holder must already contain a banner before
        // this method is called.
        InMobiBanner ad = holder.banner;
        ad.setExtras(map);
        ad.setKeywords((String) keywordAndMap.keyword);
        ad.load();
    }

    protected InMobiBannerAdapter() {
        super(null, null, null, null);
    }
}
