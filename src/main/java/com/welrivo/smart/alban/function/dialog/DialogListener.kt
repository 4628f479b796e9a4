package com.welrivo.smart.alban.function.dialog

/** Hears the shared dialogs: the empty-files button, and a confirm/decline result. */
interface DialogListener {
    /** The empty-files button leaves the host screen (EmptyFilesAction). */
    fun onEmptyFilesClick(dialog: EmptyFilesDialog) {
        EmptyFilesAction(dialog).invoke()
    }

    fun onDialogResult(confirmed: Boolean)
}
