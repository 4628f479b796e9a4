// Stand-in for Google's User Messaging Platform (UMP) SDK: ConsentInformation. Here consent is
// not required: the status is NOT_REQUIRED, ads may be requested, no form is available.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    int getConsentStatus();
    boolean canRequestAds();
    boolean isConsentFormAvailable();
    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure);
    void reset();
}
