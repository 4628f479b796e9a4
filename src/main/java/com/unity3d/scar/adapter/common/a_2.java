package com.unity3d.scar.adapter.common;

import ads.scar.model.AdConfig;

/**
 * The app's merged helpers in this package: the error reported when a SCAR ad is shown before it
 * loaded.
 */
public final class a_2 {
    private a_2() {
    }

    public static String a(AdConfig config) {
        return "Cannot show ad that is not loaded for placement " + config.adUnitId;
    }
}
