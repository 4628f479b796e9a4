/*
 * Builds a click callback that opens GARBAGE_CLEAN through vm, doing nothing when activity is
 * null.
 */
package com.welrivo.smart.alban.function.main

import com.welrivo.smart.alban.function.base.FunctionType

internal fun onGarbageCleanClick(activity: MaxCMainActivity?, vm: MainViewModel): () -> Unit = {
    if (activity != null) {
        vm.openFunction(activity, FunctionType.GARBAGE_CLEAN)
    }
}
