/*
 * Posts stored media of type 2 to videoFiles and postDerived. Then, if kotlin.reflect.full.a_2.d
 * accepts the current context, it rescans MediaStore videos, whose final step posts the refreshed
 * type 2 list to both again.
 */
package com.welrivo.smart.alban.function.files.core.control

import utils.ActivityUtils
import android.provider.MediaStore
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils

internal class LoadVideoFileAction(private val provider: FileDataProvider)
    : () -> Unit {

    override fun invoke() {
        val mediaByType =
            FileMediaUtils.mediumDao(provider.app!!)
                .getByType(2)
        provider.videoFiles.postValue(mediaByType)
        provider.postDerived(mediaByType)

        if (
            kotlin.reflect.full.a_2.d(ActivityUtils.currentContext())) {
            provider.scanFilesByUri(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2
            )
        }
    }
}
