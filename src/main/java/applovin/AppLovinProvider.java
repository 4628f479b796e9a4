package applovin;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The AppLovin MAX network of the ad SDK: its params (the SDK key as appId), its SDK instance and
 * whether its one-time initialization was started or finished.
 */
public class AppLovinProvider {
    public final Application application;
    public final UniAdsProto.AdsProviderParams params;
    public final AtomicBoolean initCalled = new AtomicBoolean(false);
    public boolean initializing;
    public boolean initialized;
    public AppLovinSdk sdk;

    public AppLovinProvider(Application application, UniAdsProto.AdsProviderParams params) {
        this.application = application;
        this.params = params;
    }
}
