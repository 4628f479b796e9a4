/*
 * Posts the DAO's small-image media list to provider.smallPhotoFiles as read, with no rescan or
 * further processing.
 */
package com.welrivo.smart.alban.function.files.core.control

import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils

internal class LoadSmallPhotosFileAction(private val provider: FileDataProvider)
    : () -> Unit {

    override fun invoke() {
        val smallImages = FileMediaUtils.mediumDao(provider.app!!)
            .getSmallImageMedia()
        provider.smallPhotoFiles.postValue(smallImages)
    }
}
