package com.welrivo.smart.alban.function.files.core.control

import com.welrivo.smart.alban.function.files.core.models.Medium

/**
 * Stores the APKs the scanner found and posts them as the APK category.
 */
internal class ApkScanDone(private val provider: FileDataProvider) : (ArrayList<Medium>) -> Unit {

    override fun invoke(apks: ArrayList<Medium>) {
        provider.insertAllMedia(apks)
        provider.apkFiles.postValue(apks)
    }
}
