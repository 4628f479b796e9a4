/*
 * Matches loop entries whose notifyId equals the given id.
 */
package com.welrivo.smart.alban.function.recall.handler

class ShowNotificationIdMatcher(
    private val notifyId: Int
) : (LoopInfo) -> Boolean {

    override fun invoke(it: LoopInfo): Boolean = it.notifyId == notifyId
}
