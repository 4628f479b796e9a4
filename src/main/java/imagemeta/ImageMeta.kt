package imagemeta

import android.media.MediaScannerConnection
import android.net.Uri
import exifutils.ImageMsgUtils
import java.io.File
import java.io.InputStream

/** The tags com.bumptech.glide.c.removeLocationInfo strips: ImageMsgUtils.exifTags. */
val EXIF_TAGS: Array<String> = ImageMsgUtils.exifTags

/** Logs the media scanner's answer for a rewritten photo. */
class ScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        println("scan completed: $path -> $uri")
    }
}

object StreamFiles {
    /** Copies the stream into the file; false when writing fails. */
    @JvmStatic
    fun writeToFile(file: File, stream: InputStream): Boolean = try {
        file.outputStream().use { stream.copyTo(it) }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
