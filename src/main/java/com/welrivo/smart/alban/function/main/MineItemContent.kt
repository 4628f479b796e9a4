/*
 * Holds a title, an icon resource and a click handler, and renders them as a FuncMineItem when
 * invoked during composition.
 */
package com.welrivo.smart.alban.function.main

import androidx.compose.runtime.Composable

class MineItemContent(
    private val title: Int,
    private val iconRes: Int,
    private val click: () -> Unit
) {
    @Composable
    operator fun invoke() {
        FuncMineItem(title = title, icon = iconRes, click = click)
    }
}
