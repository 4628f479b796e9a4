/*
 * Fetches the DAO's large-file list and posts it unchanged to provider.bigDataFiles, with no
 * filtering or rescan of its own.
 */
package com.welrivo.smart.alban.function.files.core.control

import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils

internal class LoadBigDataFileAction(private val provider: FileDataProvider)
    : () -> Unit {

    override fun invoke() {
        val largeFiles = FileMediaUtils.mediumDao(provider.app!!)
            .getLargeFiles()
        provider.bigDataFiles.postValue(largeFiles)
    }
}
