// Stand-in for AppLovin MAX (com.applovin.mediation.MaxAd): the type only; no network here.
package com.applovin.mediation;

public interface MaxAd {
}
