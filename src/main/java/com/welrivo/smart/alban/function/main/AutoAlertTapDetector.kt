/*
 * Installs a long-press handler on a Compose pointer scope that passes the given activity to
 * AppUtil.autoAlert once a string gate passes.
 */
package com.welrivo.smart.alban.function.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.welrivo.smart.alban.function.util.AppUtil
import java.util.Locale

suspend fun PointerInputScope.detectAutoAlertTap(activity: MaxCMainActivity) {
    detectTapGestures(
        onLongPress = {
            if ("B1".uppercase(Locale.getDefault()) !in arrayOf("B0", "B1000")) return@detectTapGestures
            AppUtil.autoAlert(activity)
        }
    )
}
