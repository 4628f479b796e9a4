package com.welrivo.smart.alban.function.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Composes managerPageComposable with whatsAppsCleanItem and a MainViewModel supplied through
 * LocalViewModel.
 */
@Composable
fun Preview() {
    val cleanItem = whatsAppsCleanItem
    CompositionLocalProvider(
        MaxCMainActivity.LocalViewModel provides viewModel<MainViewModel>()
    ) {
        managerPageComposable(cleanItem)
    }
}
