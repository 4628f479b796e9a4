/*
 * Maps each Adjust attribution to the owner's retried self-attribution result and emits it
 * downstream, which may be null.
 */
package com.zenralix.attribute

import com.adjust.sdk.AdjustAttribution
import kotlinx.coroutines.flow.FlowCollector

class AttributionMapper(
    val upstream: FlowCollector<AttributionInfo?>,
    val attributionOwner: AttributionUtils
) : FlowCollector<AdjustAttribution> {
    override suspend fun emit(value: AdjustAttribution) {
        value.toString()
        upstream.emit(attributionOwner.getSelfAttributeWithRetry(value))
    }
}
