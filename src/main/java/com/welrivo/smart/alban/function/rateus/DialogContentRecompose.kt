/*
 * Composable lambda object that renders the fragment's DialogContent each time it is invoked.
 */
package com.welrivo.smart.alban.function.rateus

import androidx.compose.runtime.Composable

class DialogContentRecompose(private val f: RateUsDialogFragment): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        f.DialogContent()
    }
}
