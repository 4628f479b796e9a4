/*
 * Wraps a call to the fragment's CustomTextField as a composable lambda object; the value, change
 * handler, modifier and placeholder are fixed at construction and passed unchanged on every
 * invocation.
 */
package com.welrivo.smart.alban.function.rateus

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class CustomTextFieldRecompose(
    private val f: RateUsDialogFragment,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val modifier: Modifier,
    private val placeholder: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        f.CustomTextField(
            value,
            onValueChange,
            modifier,
            placeholder
        )
    }
}
