package com.welrivo.smart.alban.function.files.ui

import background.BackgroundTask
import functions.LaunchCallback

/**
 * Runs once the result page is open: the list behind it drops the deleted files
 * ([DeleteFilesCallback]) off the main thread.
 */
class DeleteFiles2Callback(private val activity: MaxCFileManagerActivity) : LaunchCallback {
    override fun invoke() {
        BackgroundTask.run(DeleteFilesCallback(activity))
    }
}
