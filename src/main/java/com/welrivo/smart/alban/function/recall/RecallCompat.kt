/*
 * Holds the mode values one to four, built on first use.
 */
package com.welrivo.smart.alban.function.recall

object RecallCompat {
    private val mEnableMode by lazy { listOf(1, 2, 3, 4) }
}
