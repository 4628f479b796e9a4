/*
 * A background job that scans from provider.rootPath via scanRoot; exceptions are printed and not
 * rethrown. CheckLastMediaChangedAction queues it on its timed path.
 */
package com.welrivo.smart.alban.function.files.core.control

internal class ScanRootFallbackAction(private val provider: FileDataProvider) : () -> Unit {

    override fun invoke() {
        try {
            provider.scanRoot(provider.rootPath)
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }
}
