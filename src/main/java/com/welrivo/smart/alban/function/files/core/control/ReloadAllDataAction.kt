/*
 * Re-reads every category from the media DAO on the calling thread and republishes it: the audio,
 * video, photo, download, document, small-photo, large-file and type 129 lists, then the MD5-based
 * duplicate groups, and finally the derived data for photos, videos and documents. It queries only
 * stored rows and starts no new scan.
 */
package com.welrivo.smart.alban.function.files.core.control

import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import com.welrivo.smart.alban.function.files.core.models.Medium
import digest.FileDigest
import java.io.File

internal class ReloadAllDataAction(private val provider: FileDataProvider)
    : () -> Unit {

    override fun invoke() {

        // audio
        FileMediaUtils.mediumDao(provider.app!!)
            .getByType(8).let {
                provider.audioFiles.postValue(it)
            }

        //video
        val videos = FileMediaUtils.mediumDao(provider.app!!)
            .getByType(2)
        provider.videoFiles.postValue(videos)

        //photo
        val photos = FileMediaUtils.mediumDao(provider.app!!)
            .getByType(1)
        provider.photoFiles.postValue(photos)

        //download
        val downloadMedia =
            FileMediaUtils.mediumDao(provider.app!!)
                .getDownloadMedia()
        provider.downloadFiles.postValue(downloadMedia)

        //document
        val documents = FileMediaUtils.mediumDao(provider.app!!)
            .getByType(16)
        provider.documentFiles.postValue(documents)

        //smallPhoto
        FileMediaUtils.mediumDao(provider.app!!)
            .getSmallImageMedia().let {
            provider.smallPhotoFiles.postValue(it)
            }

        //big data
        FileMediaUtils.mediumDao(provider.app!!)
            .getLargeFiles().let {
                provider.bigDataFiles.postValue(it)
            }

        //apk
        FileMediaUtils.mediumDao(provider.app)
            .getByType(129).let {
                // APKs are selected here by type code 129, not by the ".apk" path suffix that
                // LoadApkFileAction uses.
                provider.apkFiles.postValue(it)
            }

        // Duplicate grouping works as in LoadDuplicateMd5MediasAction but without its try block. A
        // hashing failure therefore propagates out of invoke after the category lists above have
        // already been posted, and the duplicate and derived posts are skipped.
        val medias = FileMediaUtils.mediumDao(provider.app!!)
            .allMedia()
        val map = LinkedHashMap<String, ArrayList<Medium>>()
        for (medium in medias) {
            val path = medium.path
            val path2 = FileDigest.md5(File(path))
            if (map.containsKey(path2)) {
                map[path2]!!.add(medium)
            } else {
                val al = ArrayList<Medium>()
                al.add(medium)
                map.put(path2, al)
            }
        }

        val duplicates = FileDataProvider.buildDuplicateFiles(provider, LinkedHashMap(
            map.filterValues {
                it.size > 1 }
        ))
        provider.duplicateFiles.postValue(duplicates)
        provider.postDuplicates(duplicates)
        provider.postDerived(photos)
        provider.postDerived(videos)
        provider.postDerived(
            documents
        )
    }
}
