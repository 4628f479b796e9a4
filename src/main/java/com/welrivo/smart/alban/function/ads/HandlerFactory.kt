/*
 * Function object that creates a new Handler on the main Looper each time it is invoked.
 */
package com.welrivo.smart.alban.function.ads

import android.os.Handler
import android.os.Looper

private object HandlerFactory : (() -> Handler?) {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
