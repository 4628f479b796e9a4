/*
 * Composable content that fills the whole available space with the theme's onPrimary color and
 * centers MainManagerPage on top of it.
 */
package com.welrivo.smart.alban.function.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welrivo.smart.alban.function.theme.ThemeColors

val ManagerPageLambda1: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.onPrimary),
        contentAlignment = Alignment.Center,
    ) { MainManagerPage() }
}
