/*
 * Singleton no-argument callback whose invoke does nothing.
 */
package com.welrivo.smart.alban.function.ads

private object LoadBannerAdCallback : (() -> Unit) {
    override fun invoke() {
    }
}
