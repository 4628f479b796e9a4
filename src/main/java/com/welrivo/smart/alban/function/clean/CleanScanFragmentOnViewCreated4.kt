/*
 * Accepts a string and takes no action when invoked.
 */
package com.welrivo.smart.alban.function.clean

object CleanScanFragmentOnViewCreated4 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
