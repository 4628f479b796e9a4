/*
 * Exposes the dialog's NotificationContent as a composable call that runs with the dialog as its
 * receiver.
 */
package com.welrivo.smart.alban.function.dialog

import androidx.compose.runtime.Composable

class NotificationPermissionComposable(val dialog: NotificationPermissionDialog) {
    @Composable
    operator fun invoke() = with(dialog) { NotificationContent() }
}
