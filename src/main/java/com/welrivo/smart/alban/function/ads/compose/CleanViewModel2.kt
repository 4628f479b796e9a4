package com.welrivo.smart.alban.function.ads.compose

import android.view.View

/**
 * Posted when an ad view is placed in Compose: after delayMs it asks the hosting
 * AndroidComposeView to lay out again, so the ad's late size is picked up (mode 0).
 */
internal class CleanViewModel2(private val view: View, private val delayMs: Long, private val mode: Int) : Runnable {
    override fun run() {
        view.postDelayed({ findAndroidComposeView(view.parent)?.requestLayout() }, delayMs)
    }
}
