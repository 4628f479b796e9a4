/*
 * Reads all stored media of type 8, the code scanFilesByUri also maps to audioFiles, and posts the
 * list to provider.audioFiles.
 */
package com.welrivo.smart.alban.function.files.core.control

import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils

internal class LoadAudioFileAction(private val provider: FileDataProvider) : () -> Unit {

    override fun invoke() {
        val helper =
            FileMediaUtils.mediumDao(provider.app!!)
        val mediaByType =
            helper
                .getByType(8)
        provider.audioFiles.postValue(mediaByType)
    }
}
