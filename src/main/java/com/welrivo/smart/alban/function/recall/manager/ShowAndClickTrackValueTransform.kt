/*
 * Identity mapping: returns the launchStyle string unchanged as a CharSequence.
 */
package com.welrivo.smart.alban.function.recall.manager

internal object ShowAndClickTrackValueTransform : (String) -> CharSequence {
    override fun invoke(launchStyle: String): CharSequence {
        return launchStyle
    }
}
