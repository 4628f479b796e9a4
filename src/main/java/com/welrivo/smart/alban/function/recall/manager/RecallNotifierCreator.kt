/*
 * Factory that builds a new RecallNotifier from the application context on every call.
 */
package com.welrivo.smart.alban.function.recall.manager

import com.welrivo.smart.alban.MCApp

internal object RecallNotifierCreator : () -> RecallNotifier {

    override fun invoke(): RecallNotifier {

        return RecallNotifier(MCApp.instance.applicationContext)
    }
}
