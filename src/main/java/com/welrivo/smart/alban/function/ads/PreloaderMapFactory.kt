package com.welrivo.smart.alban.function.ads

import w5.AdsLoader

private object PreloaderMapFactory : (() -> HashMap<String?, AdsLoader?>) {
    /**
     * Returns a fresh empty map that accepts null keys and values.
     */
    override fun invoke(): HashMap<String?, AdsLoader?> {
        return HashMap()
    }
}
