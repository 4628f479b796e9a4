package policy;

import android.content.Context;
import android.util.Log;

import com.global.ads.internal.RequestResult;
import com.zenralix.matrix.nano.MatrixProto;
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.http.ProtoHttp;
import prefs.PreferenceFactory;
import prefs.PreferenceHub;
import t0.RequestTiming;

/**
 * Fetches the remote config (the policy) from config.url and hands a new policy to the preferences
 * (PreferenceFactory.updateStorage), whose listeners apply it. Each init or parameter change asks
 * again; the server answers 100 when the stored version is current.
 */
public final class PolicyManager {
    private static final String TAG = "PolicyManager";
    private static PolicyManager instance;

    private final Context context;
    private volatile PolicyConfig config;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private PolicyManager(Context context, PolicyConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }

    public static synchronized void init(Context context, PolicyConfig config) {
        if (instance == null) {
            instance = new PolicyManager(context, config);
        } else {
            instance.config = config;
        }
        instance.requestUpdate();
    }

    public static synchronized PolicyManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PolicyManager.init was not called");
        }
        return instance;
    }

    /** The version of the stored policy. */
    public long getVersion() {
        return PreferenceHub.getInstance(context).getVersion();
    }

    /** Adds parameters to the request and asks again. */
    public void updateParams(Map<String, String> params) {
        PolicyConfig copy = new PolicyConfig(config);
        copy.params.putAll(params);
        config = copy;
        requestUpdate();
    }

    /** Queues one request; the Future lets a caller wait for it. */
    public java.util.concurrent.Future<?> requestUpdate() {
        return executor.submit(this::fetch);
    }

    /** Asks for the policy once; true when a new policy was stored. */
    public boolean fetch() {
        PolicyConfig current = config;
        if (current.url == null) {
            return false;
        }
        MatrixProto.PolicyRequest request = new MatrixProto.PolicyRequest();
        // A forced update asks as if nothing were stored.
        request.version = current.forceUpdate ? -1L : getVersion();
        request.params.putAll(current.params);
        try {
            RequestResult result = ProtoHttp.requestWithContext(context, current.url, request, PreferenceStorage.class, new RequestTiming());
            if (result.code != 0 || result.body == null) {
                if (current.debug) Log.d(TAG, "policy unchanged: " + result.message);
                return false;
            }
            PreferenceFactory.get(context).updateStorage((PreferenceStorage) result.body);
            if (current.debug) Log.d(TAG, "policy updated to " + getVersion());
            return true;
        } catch (Exception e) {
            Log.w(TAG, "policy request failed", e);
            return false;
        }
    }
}
