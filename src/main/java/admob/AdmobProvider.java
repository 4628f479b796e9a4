package admob;

import android.app.Application;

import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The AdMob network of the ad SDK: its config and whether its one-time initialization was started
 * or finished.
 */
public class AdmobProvider {
    public final Application application;
    public final UniAdsProto.AdsProviderParams config;
    public final AtomicBoolean initCalled = new AtomicBoolean(false);
    public boolean initializing;
    public boolean initialized;

    public AdmobProvider(Application application, UniAdsProto.AdsProviderParams config) {
        this.application = application;
        this.config = config;
    }
}
