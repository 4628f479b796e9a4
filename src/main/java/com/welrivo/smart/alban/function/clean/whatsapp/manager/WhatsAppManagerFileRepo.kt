/*
 * Recursively collects every regular file under WhatsApp-related folders and turns each into a
 * ScanFile, reporting progress through LiveData. getAllFile walks the tree and posts each visited
 * path on the main thread. The other two methods pick their start folders from WhatsAppPaths and
 * convert what the walk returns.
 */
package com.welrivo.smart.alban.function.clean.whatsapp.manager

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ScanFile

class WhatsAppManagerFileRepo {

    suspend fun getAllFile(
        data: MutableLiveData<Any>,
        directory: File?
    ): List<File>? {
        // A missing start folder, a plain file, or an unreadable or empty listing gives null;
        // nested calls turn that null into an empty list, so only the top-level caller sees null.
        if (directory == null || !directory.exists() || directory.isFile) return null

        val files = directory.listFiles() ?: return null
        if (files.isEmpty()) return null

        // Folders are posted as well as files, before being descended into: for a.txt and
        // sub/b.txt listed in that order, this posts a.txt, sub and sub/b.txt, and returns [a.txt,
        // sub/b.txt].
        return files.flatMap { file ->
            // Publish the entry being scanned on the main thread
            withContext(Dispatchers.Main) {
                data.value = file.absolutePath
            }
            if (file.isFile) {
                listOf(file)
            } else {
                val nestedFiles = getAllFile(data, file)
                nestedFiles?.takeIf { it.isNotEmpty() } ?: emptyList()
            }
        }
    }

    suspend fun getAllWhatsAppCache(data: MutableLiveData<Any>): List<ScanFile> {
        return getAllFile(
            data,
            File(WhatsAppPaths.cacheDir),
        )?.map { file ->
            ScanFile(
                fileName = file.name,
                fileSize = file.length(),
                fileUri = Uri.fromFile(file),
                filePath = file.absolutePath,
                fileType = com.bumptech.glide.d.p(file.absolutePath)
            )
        }?.toMutableList() ?: ArrayList()
    }

    suspend fun getAllWhatsAppFiles(data: MutableLiveData<Any>): List<ScanFile> {
        // Each prefix yields another path by rewriting every "WhatsApp" in basePath, and rootDir
        // is added last; folders that don't exist contribute nothing.
        val whatsAppDirs = WhatsAppPaths.prefixes.map { prefix ->
            "${WhatsAppPaths.basePath}".replace("WhatsApp", "${prefix}WhatsApp")
                .also { println("whatsApp: $it") }
        }.toMutableList().also {
            it.add("${WhatsAppPaths.rootDir}${File.separator}")
        }

        return whatsAppDirs.flatMap { dir ->
            getAllFile(data, File(dir))?.map { file ->
                ScanFile(
                    fileName = file.name,
                    fileSize = file.length(),
                    fileUri = Uri.fromFile(file),
                    filePath = file.absolutePath,
                    fileType = com.bumptech.glide.d.p(file.absolutePath)
                )
            } ?: emptyList()
        }
    }

}
