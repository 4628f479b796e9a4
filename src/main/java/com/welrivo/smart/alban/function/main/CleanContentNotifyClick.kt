/*
 * Builds a click callback that opens NOTIFY_CLEAN through vm, doing nothing unless the context is
 * a FragmentActivity.
 */
package com.welrivo.smart.alban.function.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.welrivo.smart.alban.function.base.FunctionType

internal fun onNotifyCleanClick(context: Context, vm: MainViewModel): () -> Unit = {
    if (context is FragmentActivity) {
        vm.openFunction(context, FunctionType.NOTIFY_CLEAN)
    }
}
