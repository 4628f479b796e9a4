package model

import android.net.Uri

/**
 * One file found by the WhatsApp scan; fileType is its MIME type ("" when unknown).
 */
class ScanFile(
    val fileName: String,
    val fileSize: Long,
    val fileUri: Uri,
    val filePath: String,
    val fileType: String?,
) {
    val path: String get() = filePath
    val size: Long get() = fileSize
    val mimeType: String get() = fileType ?: ""
}
