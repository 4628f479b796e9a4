/*
 * Returns the system ConnectivityManager from the application context each time the object is
 * invoked as a function.
 */
package com.welrivo.smart.alban.function.fcm

import android.net.ConnectivityManager
import utils.ActivityUtils

object ConnectivityManagerProvider : () -> ConnectivityManager {
    override operator fun invoke(): ConnectivityManager {
        return ActivityUtils.getAppContext().getSystemService("connectivity") as ConnectivityManager
    }
}
