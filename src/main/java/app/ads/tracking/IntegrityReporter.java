package app.ads.tracking;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import app.http.ProtoHttp;
import integrity.TokenProvider;

/**
 * Gets an integrity token once per start and posts it to the integrity-report URL. Message 16
 * asks the provider for a token; failures are retried by CallbackListener with backoff.
 */
public final class IntegrityReporter {
    public final Application application;
    public final String url;
    public final AtomicBoolean fetching = new AtomicBoolean(false);
    public int retryCount;
    public TokenProvider tokenProvider;
    public final Handler handler;

    public IntegrityReporter(Application application, String url) {
        this.application = application;
        this.url = url;
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 16 && tokenProvider != null) {
                tokenProvider.request(new CallbackListener(this, 2), new CallbackListener(this, 3));
                return true;
            }
            return false;
        });
    }

    public void start() {
        if (fetching.compareAndSet(false, true)) {
            TokenProvider.prepare(application, new CallbackListener(this, 1), new CallbackListener(this, 0));
        }
    }

    /** Posts the token (run on its own thread). */
    public void report(String token) {
        try {
            ProtoHttp.postBytes(url, token.getBytes(StandardCharsets.UTF_8), null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            fetching.set(false);
        }
    }
}
