package consent;

import com.google.android.ump.FormError;

/**
 * Told when the consent form step is over: the form error (null when none) and the consent status
 * name. Implementers override one of the two; each passes on to the other.
 */
public interface ConsentFormListener {
    default void onConsentFormDismissed(FormError formError, String status) {
        onConsentFormError(formError, status);
    }

    default void onConsentFormError(FormError formError, String status) {
        onConsentFormDismissed(formError, status);
    }
}
