/*
 * Builds a click callback that opens TIKTOK_CLEAN through vm and then, 200 ms later in the given
 * scope, sets tikTokVisible to false.
 */
package com.welrivo.smart.alban.function.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.welrivo.smart.alban.function.base.FunctionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun onTikTokClick(context: Context, vm: MainViewModel, scope: CoroutineScope): () -> Unit = {
    if (context is FragmentActivity) {
        vm.openFunction(context, FunctionType.TIKTOK_CLEAN)
        // If scope is cancelled during the delay, tikTokVisible keeps its value.
        scope.launch {
            delay(200)
            vm.tikTokVisible.value = false
        }
    }
}
