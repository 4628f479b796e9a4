package com.welrivo.smart.alban.function.ads

import ads.AdsListener
import ads.AdsResult

/**
 * Told when the splash loader finishes its next load (loaded or not): then every page preloads.
 */
internal class ForegroundPreloadTask(private val control: AdsLoaderControl, private val mode: Int) : AdsListener {
    override fun onSuccess(result: AdsResult?) {
        control.preloadAll()
    }

    override fun onFailure() {
        control.preloadAll()
    }
}
