/*
 * Forwards to the wrapped collector every event whose trigger is not 2048, the complement of
 * EqualsFilterFlow.
 */
package com.welrivo.smart.alban

import kotlinx.coroutines.flow.FlowCollector

class NotEqualsFilterFlow(
    val upstream: FlowCollector<TriggerEvent?>,
) : FlowCollector<TriggerEvent?> {
    override suspend fun emit(value: TriggerEvent?) {
        // A null event fails this assertion with NullPointerException.
        if (value!!.trigger != 2048) {
            upstream.emit(value)
        }
    }
}
