// Stand-in for the ad mediation SDK core: AdsService. It keeps the ads configuration it is given
// (applied on its own main-thread handler, message 1), whose pages name their placements, and the
// app's ad listeners, which core.AdEvents asks before each load and tells of each ad event.
package adservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.zenralix.uniads.proto.nano.UniAdsProto;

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

    /** The first placement the applied configuration gives the page, or null when it gives none. */
    public UniAdsProto.AdsPlacement placementOf(String pageName) {
        byte[] data = configuration;
        if (data == null) return null;
        try {
            for (UniAdsProto.AdsPage page : UniAdsProto.AdsConfiguration.parseFrom(data).pages) {
                if (page.name.equals(pageName) && page.placements.length > 0) return page.placements[0];
            }
        } catch (InvalidProtocolBufferNanoException e) {
            Log.w("AdsService-stub", "configuration unreadable", e);
        }
        return null;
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
