/*
 * Composable lambda object that renders the fragment's DialogContent, with the same body as
 * DialogContentRecompose.
 */
package com.welrivo.smart.alban.function.rateus

import androidx.compose.runtime.Composable

class OnCreateViewContent(private val f: RateUsDialogFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        f.DialogContent()
    }
}
