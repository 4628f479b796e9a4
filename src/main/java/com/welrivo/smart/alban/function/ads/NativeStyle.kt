/*
 * Style choices passed to loadNativeAd, which wraps one in NativeStyleLayout.
 */
package com.welrivo.smart.alban.function.ads

enum class NativeStyle {
    CUSTOM_CORNER,
    CUSTOM_BOTTOM_CORNER
}
