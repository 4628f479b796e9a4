/*
 * Function object returning a new, empty HashMap of String keys to AdsLoader values on every call.
 */
package com.welrivo.smart.alban.function.ads

import ads.AdsLoader

private object PreloaderMapFactory : (() -> HashMap<String?, AdsLoader?>) {
    override fun invoke(): HashMap<String?, AdsLoader?> {
        return HashMap()
    }
}
