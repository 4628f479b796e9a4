/*
 * Builds a new main-looper Handler on each call, so its messages run on the main thread.
 */
package com.welrivo.smart.alban.function.recall.manager

import android.os.Handler
import android.os.Looper

internal object TrackHandlerCreator : () -> Handler {

    override fun invoke(): Handler {

        return Handler(Looper.getMainLooper())
    }
}
