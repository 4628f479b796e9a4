/*
 * Shows a full-width dialog whose own dismiss requests do nothing, and when it enters composition
 * it starts loadAndShowAd with the caller's onDismissRequest.
 */
package com.welrivo.smart.alban.function.ads

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun MiddleAdDialog(activity: Activity, pageName: String, onDismissRequest: () -> Unit) {
    Dialog(
        onDismissRequest = { /* 点击背景不关闭弹窗 */ },
        properties = DialogProperties(
            dismissOnClickOutside = false, // 设置为 false，防止点击外部关闭 Dialog
            usePlatformDefaultWidth = false // 不使用平台默认宽度
        )
    ) {
        AdLoadingLayout(activity, pageName, onDismissRequest)
    }
}

@Composable
fun AdLoadingLayout(activity: Activity, pageName: String, onDismissRequest: () -> Unit) {
    // 进入时加载并展示广告
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the load starts once when the layout enters composition and not on
        // each recomposition.
        loadAndShowAd(activity, pageName, onDismissRequest)
    }
}
