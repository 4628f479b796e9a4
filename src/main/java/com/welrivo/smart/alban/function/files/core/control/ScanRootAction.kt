/*
 * Runs provider.scanRoot on provider.rootPath, then prints and swallows any exception it throws.
 */
package com.welrivo.smart.alban.function.files.core.control

internal class ScanRootAction(private val provider: FileDataProvider) : () -> Unit {

    override fun invoke() {
        try {
            provider.scanRoot(provider.rootPath)
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }
}
