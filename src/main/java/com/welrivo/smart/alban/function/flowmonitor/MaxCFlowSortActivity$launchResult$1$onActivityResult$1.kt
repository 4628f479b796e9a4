package com.welrivo.smart.alban.function.flowmonitor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The coroutine FlowMonitorResultCallback starts once usage access is granted: the scan-finish ad
 * after 1.5 s, as the activity's own result callback does.
 */
@Suppress("ClassName")
class `MaxCFlowSortActivity$launchResult$1$onActivityResult$1`(
    private val activity: MaxCFlowSortActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1500)
        MaxCFlowSortActivity.showScanFinishAd(activity)
    }
}
