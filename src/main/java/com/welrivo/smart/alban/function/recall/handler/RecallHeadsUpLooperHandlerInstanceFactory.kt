/*
 * Builds a new RecallHeadsUpLooperHandlerP2 bound to the application instance on each call.
 */
package com.welrivo.smart.alban.function.recall.handler

import com.welrivo.smart.alban.MCApp

class RecallHeadsUpLooperHandlerInstanceFactory : () -> RecallHeadsUpLooperHandlerP2 {

    override fun invoke(): RecallHeadsUpLooperHandlerP2 =
        RecallHeadsUpLooperHandlerP2(MCApp.instance)
}
