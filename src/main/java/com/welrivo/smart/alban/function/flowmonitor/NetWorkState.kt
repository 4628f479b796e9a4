/*
 * Lists the connection kinds: Wi-Fi, cellular, or no network.
 */
package com.welrivo.smart.alban.function.flowmonitor

    enum class NetWorkState {
        WIFI,
        CELLULAR,
        NONE
    }
