package com.welrivo.smart.alban.function.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/** A bottom-bar tab: icons and label colours for the unselected and selected states. */
data class TabItem(
    @DrawableRes val iconUncheck: Int,
    @DrawableRes val iconChecked: Int,
    val colorUncheck: Color,
    val colorChecked: Color,
    @StringRes val title: Int,
)
