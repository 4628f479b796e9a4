/*
 * Turns a consent-form dismissal into a resumed coroutine whose Boolean result says whether ads
 * may be requested.
 */
package com.welrivo.smart.alban.function.simplify;


import kotlin.jvm.internal.Intrinsics;
import com.google.android.ump.FormError;

import consent.ConsentFormListener;
import consent.ConsentManager;


import kotlinx.coroutines.CancellableContinuation;

public final class ConsentResultCallback implements ConsentFormListener {

    public final CancellableContinuation consentDismissed;
    public final MaxCCommSimplifyFunActivity activity;

    public ConsentResultCallback(CancellableContinuation continuation, MaxCCommSimplifyFunActivity activity) {
        this.consentDismissed = continuation;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError, String status) {
        ConsentManager consentManager = this.activity.consentManager;
        if (consentManager != null) {
            this.consentDismissed.resumeWith(Boolean.valueOf(consentManager.canRequestAds()));
        } else {
            // consentManager must be set before the form is dismissed, or this throws
            // UninitializedPropertyAccessException instead of resuming.
            Intrinsics.throwUninitializedPropertyAccessException("consentManager");
            throw null;
        }
    }
}
