package com.ralrobex.garbagescanner.scanner

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Marks the coroutines a scanner launches; id tells the scanners apart. */
class ScanContextElement(val id: Int) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<ScanContextElement>
}
