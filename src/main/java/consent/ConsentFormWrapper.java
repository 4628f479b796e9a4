package consent;

import com.google.android.ump.FormError;

/**
 * Passes a form result on to the callback with the manager's current consent status.
 */
public final class ConsentFormWrapper implements ConsentFormListener {
    public final ConsentManager consentManager;
    public final ConsentFormListener callback;

    public ConsentFormWrapper(ConsentManager consentManager, ConsentFormListener callback) {
        this.consentManager = consentManager;
        this.callback = callback;
    }

    @Override
    public void onConsentFormDismissed(FormError formError, String status) {
        callback.onConsentFormDismissed(formError, status != null ? status : consentManager.statusName());
    }
}
