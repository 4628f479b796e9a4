/*
 * Builds a new RecallHeadsUpLoopHandler bound to the application instance on each call.
 */
package com.welrivo.smart.alban.function.recall.handler

import com.welrivo.smart.alban.MCApp

class RecallLoopHandlerInstanceFactory : () -> RecallHeadsUpLoopHandler {

    override fun invoke(): RecallHeadsUpLoopHandler =
        RecallHeadsUpLoopHandler(MCApp.instance)
}
