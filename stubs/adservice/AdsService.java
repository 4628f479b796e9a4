// Stand-in for the ad mediation SDK core: AdsService. It keeps the ads configuration it is given
// (applied on its own main-thread handler, message 1) and the app's ad listeners; it loads no ads.
package adservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import adsdk.AdsSdk;

public class AdsService {
    public final Context context;
    public final Handler handler;
    public final List<Object> adListeners = new ArrayList<>();
    /** The bytes of the last UniAdsProto.AdsConfiguration applied. */
    public volatile byte[] configuration;

    public AdsService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                applyConfiguration((byte[]) msg.obj);
                return true;
            }
            return false;
        });
        handler.post(() -> {
            List<Object> callbacks;
            synchronized (AdsSdk.class) {
                callbacks = new ArrayList<>(AdsSdk.initCallbacks);
            }
            for (Object callback : callbacks) {
                if (callback instanceof AdsSdk.InitCallback) ((AdsSdk.InitCallback) callback).onInitialized(this);
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public void applyConfiguration(byte[] data) {
        configuration = data;
        Log.i("AdsService-stub", "configuration applied, " + data.length + " bytes");
    }

    public static boolean isClassPresent(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
