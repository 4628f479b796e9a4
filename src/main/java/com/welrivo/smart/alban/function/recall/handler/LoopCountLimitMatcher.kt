/*
 * Reports whether a loop entry has reached the maximum loop count.
 */
package com.welrivo.smart.alban.function.recall.handler

class LoopCountLimitMatcher(
    private val maxLoopCount: Int,
) : (LoopInfo) -> Boolean {

    override fun invoke(it: LoopInfo): Boolean = it.loopCount >= maxLoopCount
}
