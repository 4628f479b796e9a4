/*
 * Captures a page and activity so that the page's ContentWidget composable can run later.
 */
package com.welrivo.smart.alban.function.simplify

import androidx.compose.runtime.Composable

internal class ContentWidgetLambda(val page: CommSimplifyFunPage, val activity: MaxCCommSimplifyFunActivity) {
    @Composable
    operator fun invoke() {
        page.ContentWidget(activity)
    }
}
