/*
 * Captures the activity, view model and modifier up front, so MinePage can be emitted later by
 * invoking this object inside a composable.
 */
package com.welrivo.smart.alban.function.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MinePageContent(
    private val activity: MaxCMainActivity,
    private val viewModel: MainViewModel,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        MinePage(activity = activity, viewModel = viewModel, modifier = modifier)
    }
}
