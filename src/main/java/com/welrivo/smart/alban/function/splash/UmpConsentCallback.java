/*
 * Handles the end of the UMP consent form on the splash screen: it logs one "event_ump_result"
 * event and then resumes the waiting coroutine. The elapsed time is measured from startTime, which
 * the creator supplies. The resumed value is whether the activity's ConsentManager now allows ad
 * requests.
 */
package com.welrivo.smart.alban.function.splash;

import app.tracker.EventTracker;

import androidx.compose.runtime.ProvidableCompositionLocal;

import checks.NullChecks;

import com.google.android.ump.FormError;

import consent.ConsentFormListener;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class UmpConsentCallback implements ConsentFormListener {

    public final SplashActivity activity;
    public final long startTime;
    public final CancellableContinuation continuation;

    public UmpConsentCallback(SplashActivity activity, long startTime, CancellableContinuation continuation) {
        this.activity = activity;
        this.startTime = startTime;
        this.continuation = continuation;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError, String status) {
        // Elapsed milliseconds since startTime; a start at 1000 and a dismissal at 3500 give 2500.
        long requestTime = System.currentTimeMillis() - this.startTime;
        ProvidableCompositionLocal localFragmentManager = SplashActivity.localFragmentManager;
        SplashActivity splashActivity = this.activity;
        splashActivity.getClass();
        // LinkedHashMap keeps the keys in insertion order: source, status, time, then the optional
        // error fields.
        Map params = new LinkedHashMap();
        params.put("source", "splash");
        params.put("ump_status", status);
        params.put("ump_request_time", Long.valueOf(requestTime));
        // Error code and message are added only when the form reported an error; a null message
        // fails the check below.
        if (formError != null) {
            params.put("ump_error_code", Integer.valueOf(formError.getErrorCode()));
            String message = formError.getMessage();
            NullChecks.checkExpressionNotNull(message, "getMessage(...)");
            params.put("ump_error_msg", message);
        }
        EventTracker.of(splashActivity).logEvent("event_ump_result", params);
        // The event is logged before resuming, so it is recorded even if the coroutine moves on
        // right away.
        this.continuation.resumeWith(Boolean.valueOf(splashActivity.getConsentManager().canRequestAds()));
    }
}
