/*
 * Immutable pair of an ad scene name and its loaded AdsResult, with value equality on both fields.
 */
package com.welrivo.smart.alban.function.splash;

import ads.AdsResult;

import checks.NullChecks;

public final class AdResult {

    public final String adSceneName;

    public final AdsResult ads;

    public AdResult(String adSceneName, AdsResult ads) {
        // Both fields are required, so equals and hashCode never meet a null field.
        NullChecks.checkParameterNotNull(adSceneName, "adSceneName");
        NullChecks.checkParameterNotNull(ads, "ads");
        this.adSceneName = adSceneName;
        this.ads = ads;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdResult)) {
            return false;
        }
        AdResult adResult = (AdResult) other;
        if (!NullChecks.areEqual(this.adSceneName, adResult.adSceneName) || !NullChecks.areEqual(this.ads, adResult.ads)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same as 31 * nameHash + adsHash, and it uses the same two fields as equals, which keeps
        // the two consistent.
        return this.ads.hashCode() + (this.adSceneName.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "AdResult(adSceneName=" + this.adSceneName + ", ads=" + this.ads + ")";
    }
}
