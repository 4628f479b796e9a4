package com.welrivo.smart.alban.function.ads

import adsdk.AdsSdk
import adservice.AdsService

/**
 * Once the ad SDK's service exists, the ad manager rebuilds its loaders and starts preloading.
 */
class AdsInitListener : AdsSdk.InitCallback {
    override fun onInitialized(service: AdsService) {
        AdsLoaderControl.instance.refresh()
    }
}
