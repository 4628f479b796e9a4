/*
 * Posts the stored download media to provider.downloadFiles. Then, only when
 * kotlin.reflect.full.a_2.d accepts the current context, it queues a background rescan of the
 * Download folder through ScanDownloadAction.
 */
package com.welrivo.smart.alban.function.files.core.control

import utils.ActivityUtils
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import background.BackgroundTask

internal class LoadDownloadFileAction(private val provider: FileDataProvider)
    : () -> Unit {

    override fun invoke() {
        val downloadMedia = FileMediaUtils.mediumDao(provider.app!!)
            .getDownloadMedia()
        provider.downloadFiles.postValue(downloadMedia)

        if (kotlin.reflect.full.a_2.d(ActivityUtils.currentContext())) {
            BackgroundTask.run(ScanDownloadAction(provider))
        }
    }
}
