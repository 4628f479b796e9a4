// Stand-in for the Google Mobile Ads SDK: FullScreenContentCallback (full-screen ad notices).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
