package consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import prefs.PreferenceFactory;

/**
 * The user's ad consent through UMP. "key_bypass_ump" in the default preference page skips it.
 */
public final class ConsentManager {
    private static volatile ConsentManager instance;

    public static ConsentManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (ConsentManager.class) {
            if (instance == null || instance.context != app) instance = new ConsentManager(app);
            return instance;
        }
    }

    public final Context context;
    public final ConsentInformation consentInformation;
    public final SharedPreferences prefs;

    private ConsentManager(Context context) {
        this.context = context;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
        this.prefs = PreferenceFactory.get(context).getDefault();
    }

    public boolean canRequestAds() {
        return prefs.getBoolean("key_bypass_ump", false) || consentInformation.canRequestAds();
    }

    /** True when no consent form has to be shown now: consent is settled or bypassed. */
    public boolean canShowForm() {
        return canRequestAds();
    }

    /** The consent status as its name, for events. */
    public String statusName() {
        switch (consentInformation.getConsentStatus()) {
            case ConsentInformation.ConsentStatus.NOT_REQUIRED: return "NOT_REQUIRED";
            case ConsentInformation.ConsentStatus.REQUIRED: return "REQUIRED";
            case ConsentInformation.ConsentStatus.OBTAINED: return "OBTAINED";
            default: return "UNKNOWN";
        }
    }

    /** Updates the consent info, shows the form if it is required, then tells the listener. */
    public void showForm(Activity activity, ConsentFormListener listener) {
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        formError -> listener.onConsentFormDismissed(formError, statusName())),
                formError -> listener.onConsentFormDismissed(formError, statusName()));
    }

    public void requestConsent(Activity activity, ConsentFormListener listener) {
        showForm(activity, listener);
    }
}
