package com.welrivo.smart.alban.function.util

/** Binary-unit size text, e.g. 1536 gives "1.5KB" (see AppUtil.formatSizeBinary). */
fun formatSizeBinary(bytes: Long, integerMode: Boolean): String = AppUtil.formatSizeBinary(bytes, integerMode)
