/*
 * Posts all stored media of type 16 to provider.documentFiles, then passes the same list to
 * postDerived, in that order.
 */
package com.welrivo.smart.alban.function.files.core.control

import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils

internal class LoadDocumentFileAction(private val provider: FileDataProvider)
    : () -> Unit {

    override fun invoke() {
        val mediaByType =
            FileMediaUtils.mediumDao(provider.app!!)
                .getByType(16)
        provider.documentFiles.postValue(mediaByType)
        provider.postDerived(mediaByType)
    }
}
