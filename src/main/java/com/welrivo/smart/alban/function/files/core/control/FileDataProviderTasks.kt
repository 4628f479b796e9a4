/*
 * Each function captures its arguments and returns a suspend lambda with a CoroutineScope
 * receiver; the provider's scan starts only when that lambda runs, not when it is built.
 */
package com.welrivo.smart.alban.function.files.core.control

import android.net.Uri
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import com.welrivo.smart.alban.function.files.core.control.scanFilesByUri as scanFilesByUriPages

// The coroutine bodies FileDataProvider launches on its dispatcher.

internal fun scanAndroidPathTask(provider: FileDataProvider, counter: AtomicInteger?): suspend CoroutineScope.() -> Unit =
    { provider.scanAndroidPath(counter) }

internal fun scanDirectoryTask(provider: FileDataProvider, directory: File, counter: AtomicInteger?): suspend CoroutineScope.() -> Unit =
    { provider.scanDirectoryEntry(directory, counter) }

/**
 * scanFilesByUriPages is scanFilesByUri imported under another name.
 */
internal fun scanFilesByUriTask(provider: FileDataProvider, uri: Uri, type: Int): suspend CoroutineScope.() -> Unit =
    { provider.scanFilesByUriPages(uri, type) }
