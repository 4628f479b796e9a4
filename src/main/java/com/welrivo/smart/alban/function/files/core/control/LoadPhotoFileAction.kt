/*
 * Posts stored media of type 1 to photoFiles and postDerived. Then, if kotlin.reflect.full.a_2.d
 * accepts the current context, it rescans MediaStore images, which posts the type 1 list to
 * photoFiles again when done.
 */
package com.welrivo.smart.alban.function.files.core.control

import utils.ActivityUtils
import android.provider.MediaStore
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils

internal class LoadPhotoFileAction(private val provider: FileDataProvider)
    : () -> Unit {

    override fun invoke() {
        val mediaByType =
            FileMediaUtils.mediumDao(provider.app!!)
                .getByType(1)
        provider.photoFiles.postValue(mediaByType)
        provider.postDerived(mediaByType)

        if (
            kotlin.reflect.full.a_2.d(ActivityUtils.currentContext())) {
            provider.scanFilesByUri(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1
            )
        }
    }
}
