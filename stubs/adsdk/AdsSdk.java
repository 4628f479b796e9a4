// Stand-in for the ad mediation SDK core: AdsSdk, the holder of the one AdsService. Callbacks that
// implement InitCallback are told once the service exists.
package adsdk;

import java.util.ArrayList;
import java.util.List;

import adservice.AdsService;

public final class AdsSdk {
    public static volatile AdsService service;
    public static final List<Object> initCallbacks = new ArrayList<>();

    public interface InitCallback {
        void onInitialized(AdsService service);
    }

    private AdsSdk() {
    }
}
