/*
 * Identity mapping: hands back the given string unchanged as a CharSequence.
 */
package com.welrivo.smart.alban.function.recall.manager

internal object LaunchTrackValueTransform : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return it
    }
}
