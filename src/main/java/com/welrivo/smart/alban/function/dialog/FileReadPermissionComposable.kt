/*
 * Exposes the dialog's PermissionContent as a composable call that runs with the dialog as its
 * receiver.
 */
package com.welrivo.smart.alban.function.dialog

import androidx.compose.runtime.Composable

class FileReadPermissionComposable(val dialog: FileReadPermissionDialog) {
    @Composable
    operator fun invoke() = with(dialog) { PermissionContent() }
}
