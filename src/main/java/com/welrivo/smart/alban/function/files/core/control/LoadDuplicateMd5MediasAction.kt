/*
 * Groups every stored medium by the MD5 of its file content. Groups holding more than one file are
 * published as duplicate sections, both to provider.duplicateFiles and through postDuplicates.
 */
package com.welrivo.smart.alban.function.files.core.control

import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import com.welrivo.smart.alban.function.files.core.models.Medium
import digest.FileDigest
import java.io.File
import util.log.DebugLog

internal class LoadDuplicateMd5MediasAction(private val provider: FileDataProvider)
    : () -> Unit {

    override fun invoke() {
        // Any exception, including one from hashing a single file, ends the whole run, and nothing
        // is posted.
        try {
            System.currentTimeMillis()
            val all = FileMediaUtils.mediumDao(provider.app!!)
                .allMedia()
            // The LinkedHashMap keeps groups in the order their first member was read. For files
            // a, b, c where a and c share a digest, the result keeps the group [a, c] and drops
            // b's single-entry group.
            val map = LinkedHashMap<String, ArrayList<Medium>>()
            for (medium in all) {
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
            System.currentTimeMillis()
            DebugLog.log()
            val buildDuplicateSections = FileDataProvider.buildDuplicateFiles(provider, LinkedHashMap(map.filterValues { al -> al.size > 1 }))

            provider.duplicateFiles.postValue(buildDuplicateSections)
            System.currentTimeMillis()
            DebugLog.log()
            provider.postDuplicates(buildDuplicateSections)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
