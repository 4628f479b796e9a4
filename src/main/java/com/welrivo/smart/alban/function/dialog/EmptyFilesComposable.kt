/*
 * Wraps the dialog's EmptyFilesContent as a composable call that runs with the dialog as its
 * receiver.
 */
package com.welrivo.smart.alban.function.dialog

import androidx.compose.runtime.Composable

class EmptyFilesComposable(val dialog: EmptyFilesDialog) {
    @Composable
    operator fun invoke() = with(dialog) { EmptyFilesContent() }
}
