/*
 * Installs a long-press handler that launches MaxCRecallTestActivity from the main activity with
 * fixed Intent flags, but only after a string gate passes.
 */
package com.welrivo.smart.alban.function.main

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.welrivo.smart.alban.function.recall.MaxCRecallTestActivity
import java.util.Locale

suspend fun PointerInputScope.detectRecallTestTap(activity: MaxCMainActivity) {
    // The gate upper-cases the literal using the device locale and returns early unless the result
    // is one of the listed values.
    detectTapGestures(
        onLongPress = {
            if ("B1".uppercase(Locale.getDefault()) !in arrayOf("B0", "B1000")) return@detectTapGestures
            val context: Context = activity
            val intent = Intent(context, MaxCRecallTestActivity::class.java)
            intent.flags = 335544320
            context.startActivity(intent)
        }
    )
}
