/*
 * Forwards to the wrapped collector only events whose trigger equals 2048.
 */
package com.welrivo.smart.alban

import kotlinx.coroutines.flow.FlowCollector

class EqualsFilterFlow(
    val upstream: FlowCollector<TriggerEvent?>,
) : FlowCollector<TriggerEvent?> {
    override suspend fun emit(value: TriggerEvent?) {
        // A null event fails this assertion with NullPointerException.
        if (value!!.trigger == 2048) {
            upstream.emit(value)
        }
    }
}
