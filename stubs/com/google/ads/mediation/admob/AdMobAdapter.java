// Stand-in for the Google Mobile Ads SDK: AdMobAdapter (the key of AdMob's own network extras).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
