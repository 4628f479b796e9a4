/*
 * Wraps each delete action in a suspend lambda with a CoroutineScope receiver, so a launch call
 * can take it directly. The action is built and invoked only when the coroutine body runs, not
 * when the lambda is created.
 */
package com.welrivo.smart.alban.function.files.ui.util

import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile
import com.welrivo.smart.alban.function.files.core.models.SelectItem
import kotlinx.coroutines.CoroutineScope

// The coroutine bodies FileDeleteUtils launches on its service scope.

internal fun deleteFilesTask(files: ArrayList<SelectItem>, app: MCApp): suspend CoroutineScope.() -> Unit =
    { DeleteFilesAction(files, app)() }

internal fun deleteDuplicateFilesTask(files: ArrayList<DuplicateFile>, app: MCApp): suspend CoroutineScope.() -> Unit =
    { DeleteDuplicateFilesAction(files, app)() }
