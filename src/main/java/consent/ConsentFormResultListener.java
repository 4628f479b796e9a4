package consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * UMP's dismissed listener for a form requested at startTime; passes the result with the consent
 * status on to the listener.
 */
public final class ConsentFormResultListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager consentManager;
    public final long startTime;
    public final ConsentFormListener listener;

    public ConsentFormResultListener(ConsentManager consentManager, long startTime, ConsentFormListener listener) {
        this.consentManager = consentManager;
        this.startTime = startTime;
        this.listener = listener;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        listener.onConsentFormDismissed(formError, consentManager.statusName());
    }
}
