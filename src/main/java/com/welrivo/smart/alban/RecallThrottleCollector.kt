/*
 * Hands each collected trigger event to a callback, spacing out non-2048 triggers. Those triggers
 * are held back until a configured minimum interval has passed since the previous hand-off. The
 * time of that hand-off is kept in a caller-supplied Ref.
 */
package com.welrivo.smart.alban

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import prefs.PreferenceFactory

internal class RecallThrottleCollector(val app: MCApp, val lastEmitTime: Ref.LongRef, val callback: (TriggerEvent) -> Unit) : FlowCollector<TriggerEvent?> {

    suspend fun emitThrottled(trigger: TriggerEvent) {
        // Read again on every event from the page_recall store, defaulting to 5000 ms.
        val minInterval =
            PreferenceFactory.getInstance(app).getStore("page_recall").getLong("recall_min_interval", 5 * 1000L)
        val now = System.currentTimeMillis()
        val elapsed = abs(now - lastEmitTime.element)
        // Triggers other than 2048 wait until the minimum interval since the last one has passed
        if (elapsed < minInterval && trigger.trigger != 2048) {
            // Example: interval 5000 and the last hand-off 1000 ms ago, so a non-2048 trigger
            // waits 4000 ms while a 2048 trigger goes at once.
            delay(minInterval - elapsed)
        }
        // Stamped after any delay, so the next wait counts from this actual hand-off.
        lastEmitTime.element = System.currentTimeMillis()
        callback(trigger)
    }

    override suspend fun emit(value: TriggerEvent?) {
        emitThrottled(value!!)
    }
}
