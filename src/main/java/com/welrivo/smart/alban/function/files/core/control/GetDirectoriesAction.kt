/*
 * Refreshes the directory list after a media scan. Each known directory is re-read through the
 * provider's filesHelper. Changed entries are rewritten in storage and their stale media rows
 * purged, empty ones are deleted, and folders the fetcher knows but the list lacks are added.
 * Follow-up work for each directory goes to the shared TaskExecutor and is counted through
 * provider.runningTasks, and the method blocks until that counter drops to zero. Only then does it
 * save the newest media IDs (unless any step failed), refresh totals, and chain the per-type
 * MediaStore scans and the APK scan.
 */
package com.welrivo.smart.alban.function.files.core.control

import android.provider.MediaStore
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import com.welrivo.smart.alban.function.files.core.utils.TaskExecutor
import java.util.concurrent.Executor
import util.log.DebugLog
import app.media.Directory
import prefstore.PreferenceStoreEditor
import settings.AppSettings
import callbacks.MultiTaskRunnable

/**
 * SetupLatestMediaIdAction passes this as the callback to FileMediaUtils.scanAll. The whole
 * refresh runs on whichever thread invokes it, and that thread blocks until all counted tasks
 * finish.
 */
internal class GetDirectoriesAction(private val provider: FileDataProvider) :
    (ArrayList<Directory>) -> Unit {

    override fun invoke(
        p1: ArrayList<Directory>
    ) {
        var directories = p1
        val app = provider.app!!
        val tempFolderPath = FileMediaUtils.config(app).prefs
            .getString("temp_folder_path", "")!!
        // A non-empty "temp_folder_path" adds a placeholder Directory for that path ahead of the
        // incoming entries. A new list is built, so p1 itself is not modified.
        if (tempFolderPath.length > 0) {
            directories = ArrayList()
            val tempFolder = Directory(
                tempFolderPath, "", com.bumptech.glide.d.n(tempFolderPath), 0, 0L, 0L, 0L,
                if (com.simplemobiletools.commons.extensions.a_2.j(app, tempFolderPath)) 2
                else if (com.simplemobiletools.commons.extensions.a_2.i(app, tempFolderPath)) 3 else 1,
                0, ""
            )
            directories.add(tempFolder)
            directories.addAll(p1)
        }
        val taskCount = provider.runningTasks
        val mediaFetcher = provider.filesHelper
        val allDirectories = ArrayList<Directory>()
        allDirectories.addAll(directories)
        // The same three shared collections are handed to every getMediaInFolder call in both
        // passes, so any state the fetcher keeps in them is shared across folders.
        val sharedFileMap = HashMap<String, Long>()
        val context = provider.app!!
        val pathSet = FileMediaUtils.config(context).getFolderPathSet()
        val sharedPaths = ArrayList<String>()
        val sharedDateMap = HashMap<String, Long>()
        val tempPath = FileMediaUtils.config(context).prefs
            .getString("temp_folder_path", "")!!
        val emptyDirPaths = ArrayList<String>()
        val directoryExtras = ArrayList<String>()
        val folderPathList = FileMediaUtils.config(context).getFolderPathList()
        var refreshFailed = false
        try {
            for (directory in allDirectories) {
                // This inner try isolates each directory: a failure marks refreshFailed, but the
                // loop goes on with the next one.
                try {
                val folderFlags = FileMediaUtils.config(context).getFolderFlags(directory.path)
                val pathFlags = FileMediaUtils.config(context).getPathFlags(directory.path)
                // A filter is switched on if any of its bits is set in the global, folder or path
                // flags. For example, pathFlags 0x44 has both 0x04 and 0x40 set, so both filters
                // are true.
                val useFirstFilter = (FileMediaUtils.config(context).getGlobalFlags() and 8) != 0 ||
                    (folderFlags and 8) != 0 || (pathFlags and 4) != 0 || (pathFlags and 0x80) != 0
                val useSecondFilter = (FileMediaUtils.config(context).getGlobalFlags() and 2) != 0 ||
                    (folderFlags and 2) != 0 || (pathFlags and 2) != 0 || (pathFlags and 0x40) != 0
                val media = mediaFetcher!!.getMediaInFolder(
                    directory.path, useFirstFilter, useSecondFilter, true,
                    sharedPaths, sharedDateMap, sharedFileMap
                )
                val newDirectory: Directory
                // An empty folder keeps its old entry and is marked for deletion, except the temp
                // folder, which is kept even when empty.
                if (media.isEmpty()) {
                    if (directory.path != tempPath) {
                        emptyDirPaths.add(directory.path)
                    }
                    newDirectory = directory
                } else {
                    newDirectory = FileMediaUtils.createDirectory(
                        context, directory.path, media, folderPathList, "", pathSet, true, directoryExtras
                    )
                }
                // When media is empty, newDirectory is the same object, so this branch runs only
                // if its copy compares unequal to it. Otherwise nothing is written for that
                // folder.
                if (directory.copy() != newDirectory) {
                    directory.thumbnail = newDirectory.thumbnail
                    directory.name = newDirectory.name
                    directory.mediaCount = newDirectory.mediaCount
                    directory.modified = newDirectory.modified
                    directory.taken = newDirectory.taken
                    directory.size = newDirectory.size
                    directory.types = newDirectory.types
                    // The sort key is computed after the name and size have been replaced, so it
                    // reflects the rebuilt values.
                    directory.sortKey = FileMediaUtils.getSortKey(
                        context, media, directory.path, directory.name, directory.size
                    )
                    FileMediaUtils.updateDirectory(context, directory)
                    if (directory.path != "recycle_bin") {
                        // Every increment of taskCount here and in the second pass must be matched
                        // by a decrement in the submitted work, or the wait loop below never ends.
                        DebugLog.log(taskCount.incrementAndGet())
                        // The executor is created on first need. The second null check inside the
                        // lock stops a caller that waited on the lock from replacing an instance
                        // another caller has just made.
                        if (TaskExecutor.instance == null) {
                            synchronized(TaskExecutor::class.java) {
                                if (TaskExecutor.instance == null) {
                                    TaskExecutor.instance = TaskExecutor()
                                }
                            }
                        }
                        val executorHolder = TaskExecutor.instance
                        if (executorHolder != null) {
                            val executor = executorHolder.executor
                            executor?.execute(MultiTaskRunnable(26, provider, media))
                        }
                    }
                    if (directory.path != "recycle_bin") {
                        // The stored media for this path is loaded and handed to
                        // GotDirectoriesAction, which deletes rows missing from the freshly
                        // fetched list. The recycle bin is skipped.
                        FileMediaUtils.loadStoredMedia(
                            context, directory.path,
                            GotDirectoriesAction(provider, media)
                        )
                    }
                }
                } catch (e: Exception) {
                    refreshFailed = true
                    e.printStackTrace()
                }
            }
            // Empty directories are collected first and removed afterwards, so allDirectories is
            // not modified while it is iterated. Each one is also deleted from the directory table
            // by path.
            if (!emptyDirPaths.isEmpty()) {
                val emptyDirectories = ArrayList<Directory>()
                for (directory in allDirectories) {
                    if (emptyDirPaths.contains(directory.path)) {
                        emptyDirectories.add(directory)
                    }
                }
                for (directory in emptyDirectories) {
                    FileMediaUtils.directoryDao(context).deleteByPath(directory.path)
                }
                allDirectories.removeAll(emptyDirectories)
            }
        } catch (e: Exception) {
            // A failure here ends the removal of empty directories, but the fetcher pass below
            // still runs.
            refreshFailed = true
            e.printStackTrace()
        }
        // In the second pass, any folder path the fetcher reports that is not already in
        // allDirectories is scanned with both filters off. Only folders with at least one medium
        // become new Directory entries.
        val folderPaths = mediaFetcher!!.getFolderPaths()
        for (directory in allDirectories) {
            folderPaths.remove(directory.path)
        }
        for (folderPath in folderPaths) {
            val media = mediaFetcher.getMediaInFolder(
                folderPath!!, false, false, true,
                sharedPaths, sharedDateMap, sharedFileMap
            )
            media.toString()
            DebugLog.log()
            if (media.isEmpty()) {
                continue
            }
            val newDirectory = FileMediaUtils.createDirectory(
                context, folderPath, media, ArrayList(), "", pathSet, true, directoryExtras
            )
            allDirectories.add(newDirectory)
            DebugLog.log(taskCount.incrementAndGet())
            if (TaskExecutor.instance == null) {
                synchronized(TaskExecutor::class.java) {
                    if (TaskExecutor.instance == null) {
                        TaskExecutor.instance = TaskExecutor()
                    }
                }
            }
            val executorHolder = TaskExecutor.instance
            val executor: Executor? = if (executorHolder != null) executorHolder.executor else null
            executor!!.execute(com.applovin.impl.m8_2(provider, newDirectory, folderPath, media, 15))
        }
        // Wait until all background tasks started above have finished
        while (taskCount.get() != 0) {
            // The loop polls every 100 ms, so the wait can run up to 100 ms past the moment the
            // last counted task finishes.
            Thread.sleep(100L)
        }
        val usedSeconds = (System.currentTimeMillis() - provider.scanStartTime) / 1000
        DebugLog.log()
        val prefs = AppSettings.prefs
        val editor = PreferenceStoreEditor(prefs)
        // The IDs captured by SetupLatestMediaIdAction are persisted only after a failure-free
        // pass. After any failure the stored values stay unchanged, so the next check sees a
        // mismatch and runs this refresh again.
        if (!refreshFailed) {
            editor.putLong(provider.lastMediaId, "last_media_id")
            editor.putLong(provider.lastMediaDateId, "last_media_date_id")
            editor.save()
        }
        // After the directory refresh, the video (2), audio (8) and image (1) MediaStore scans run
        // one after another on this thread. The APK scan follows, and its completion goes to
        // ApkScanDone.
        provider.refreshTotals()
        provider.scanFilesByUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2)
        provider.scanFilesByUri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 8)
        provider.scanFilesByUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        provider.apkFileScanner.value.scan(provider.app, ApkScanDone(provider))
    }
}
