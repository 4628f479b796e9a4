package com.welrivo.smart.alban.function.simplify;

import checks.NullChecks;

import com.google.android.ump.FormError;

import consent.ConsentFormListener;
import consent.ConsentManager;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Resumes the waiting coroutine with whether ads may be requested once the consent form closes.
 * formError and status are not used here.
 */
public final class ConsentResultCallback implements ConsentFormListener {

    public final CancellableContinuation consentDismissed;
    public final MaxCCommSimplifyFunActivity activity;

    public ConsentResultCallback(CancellableContinuationImpl continuation, MaxCCommSimplifyFunActivity activity) {
        this.consentDismissed = continuation;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError, String status) {
        ConsentManager consentManager = this.activity.consentManager;
        if (consentManager != null) {
            this.consentDismissed.resumeWith(Result.constructor_impl(Boolean.valueOf(consentManager.canRequestAds())));
        } else {
            // consentManager must be assigned before the form can be dismissed. Otherwise this
            // throws and the continuation is never resumed.
            NullChecks.throwUninitialized("consentManager");
            throw null;
        }
    }
}
