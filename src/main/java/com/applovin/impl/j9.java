package com.applovin.impl;

import com.google.android.ump.ConsentInformation;
import com.welrivo.smart.alban.function.main.MineStateHolder;

import consent.ConsentManager;

/**
 * The app's merged consent-update success callbacks, picked by kind. Kind 7 (the mine page's
 * privacy options check): shows the entry when privacy options are required.
 */
public final class j9 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    private final ConsentManager consentManager;
    private final int kind;
    private final Object owner;
    private final Object target;

    public j9(ConsentManager consentManager, int kind, Object owner, Object target) {
        this.consentManager = consentManager;
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (kind == 7) {
            ((MineStateHolder) target).updateState(consentManager.consentInformation.getPrivacyOptionsRequirementStatus()
                    == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
        }
    }
}
