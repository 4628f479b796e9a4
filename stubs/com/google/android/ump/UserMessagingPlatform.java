// Stand-in for Google's User Messaging Platform (UMP) SDK: UserMessagingPlatform. Consent is not
// required, so no form is ever shown; listeners are called at once with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class UserMessagingPlatform {
    /**
     * Fixed answers here: consent not required, ads allowed, updates succeed at once; the real SDK
     * fetches status from Google's servers and the user's stored choice.
     */
    private static final ConsentInformation INFO = new ConsentInformation() {
        @Override public int getConsentStatus() { return ConsentStatus.NOT_REQUIRED; }
        @Override public boolean canRequestAds() { return true; }
        @Override public boolean isConsentFormAvailable() { return false; }
        @Override public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
        @Override public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
            success.onConsentInfoUpdateSuccess();
        }
        @Override public void reset() { }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        Log.i("UMP-stub", "consent not required, no form shown");
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        Log.i("UMP-stub", "privacy options not required, no form shown");
        listener.onConsentFormDismissed(null);
    }
}
