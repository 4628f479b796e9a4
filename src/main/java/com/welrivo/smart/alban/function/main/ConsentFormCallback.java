/*
 * Forwards a consent-form error and its message unchanged to the companion handler for
 * privacy-form dismissal.
 */
package com.welrivo.smart.alban.function.main;

import com.google.android.ump.FormError;

import consent.ConsentFormListener;

public final class ConsentFormCallback implements ConsentFormListener {
    @Override
    public final void onConsentFormError(FormError error, String message) {
        ConsentFormClick.Companion.onPrivacyFormDismissed(error, message);
    }

}
