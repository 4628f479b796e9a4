/*
 * A click handler for the empty-files dialog that closes the screen that showed it. It reads the
 * dialog's listener as an ActionDispatcher and branches on its type. For type 2 the host is a
 * MaxCPhotoPrivacyActivity and is only finished. For types 0, 1 and any other value, the host is
 * cast to the matching activity, the main screen is launched and the host is finished.
 */
package com.welrivo.smart.alban.function.dialog

import android.app.Activity
import com.welrivo.smart.alban.function.clean.ActionDispatcher
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerActivity
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerDuplicateFileActivity
import com.welrivo.smart.alban.function.photoprivacy.MaxCPhotoPrivacyActivity
import com.welrivo.smart.alban.function.similarphoto.MaxCSimilarPhotoActivity
import utils.ActivityUtils

class EmptyFilesAction(private val dialog: EmptyFilesDialog) : () -> Unit {
    override fun invoke() {
        val listener = dialog.listener
        // A null listener makes the tap do nothing. A listener that is not an ActionDispatcher, or
        // a host of the wrong class, throws ClassCastException.
        if (listener != null) {
            val dispatcher = listener as ActionDispatcher
            val host = dispatcher.host
            when (dispatcher.type) {
                0 -> {
                    val activity: Activity = host as MaxCFileManagerActivity
                    ActivityUtils.launchMain(activity)
                    activity.finish()
                }

                1 -> {
                    val activity: Activity = host as MaxCFileManagerDuplicateFileActivity
                    ActivityUtils.launchMain(activity)
                    activity.finish()
                }

                2 -> (host as MaxCPhotoPrivacyActivity).finish()

                else -> {
                    val activity: Activity = host as MaxCSimilarPhotoActivity
                    ActivityUtils.launchMain(activity)
                    activity.finish()
                }
            }
        }
    }
}
