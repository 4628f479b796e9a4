// Stand-in for the Unity Ads SDK: what its SCAR ad handlers share; records the notices they get.
package com.unity3d.services.ads.gmascar.handlers;

import com.unity3d.scar.adapter.common.e_2;

import java.util.ArrayList;
import java.util.List;

public class ScarAdHandlerRecorder implements e_2 {
    public final List<String> events = new ArrayList<>();

    @Override
    public void onAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onAdFailedToLoad(int code, String message) {
        events.add("failed");
    }

    @Override
    public void onAdOpened() {
        events.add("opened");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }
}
