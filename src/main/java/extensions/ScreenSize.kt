package extensions

import android.content.Context

/** The screen's width and height in pixels. */
fun Context.getScreenSize(): IntArray {
    val metrics = resources.displayMetrics
    return intArrayOf(metrics.widthPixels, metrics.heightPixels)
}
