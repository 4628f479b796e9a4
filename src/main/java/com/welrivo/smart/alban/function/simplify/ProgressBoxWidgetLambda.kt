/*
 * Captures a page, activity and modifier so that the page's ProgressBoxWidget composable can be
 * invoked later.
 */
package com.welrivo.smart.alban.function.simplify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ProgressBoxWidgetLambda(val page: CommSimplifyFunPage, val activity: MaxCCommSimplifyFunActivity, val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        page.ProgressBoxWidget(activity, modifier)
    }
}
