package app.adformat;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;

import app.adcallback.MediationCallback;

/**
 * Base of an AdMob mediation adapter for native ads: the configuration AdMob gives, the load
 * callback and the two network objects it works with.
 */
public abstract class NativeAdapterBase {
    public MediationAdConfiguration configuration;
    public Object loadCallback;
    public Object network;
    public Object extra;

    protected NativeAdapterBase(MediationAdConfiguration configuration, Object loadCallback, Object network, Object extra) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
        this.network = network;
        this.extra = extra;
    }

    public abstract void loadAd(MediationCallback holder);
}
