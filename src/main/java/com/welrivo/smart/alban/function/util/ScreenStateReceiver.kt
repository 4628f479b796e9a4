package com.welrivo.smart.alban.function.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Tells onChange whether the screen went on (true) or off (false). */
class ScreenStateReceiver(private val onChange: (Boolean) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> onChange(true)
            Intent.ACTION_SCREEN_OFF -> onChange(false)
        }
    }
}
