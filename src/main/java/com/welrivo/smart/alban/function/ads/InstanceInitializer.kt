/*
 * Function object that creates a new AdsLoaderControl on every invocation.
 */
package com.welrivo.smart.alban.function.ads

private object InstanceInitializer : (() -> AdsLoaderControl?) {
    override fun invoke(): AdsLoaderControl {
        return AdsLoaderControl()
    }
}
