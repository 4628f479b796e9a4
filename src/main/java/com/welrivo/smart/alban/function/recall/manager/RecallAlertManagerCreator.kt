/*
 * Factory that builds a new RecallAlertManager from the application context on every call.
 */
package com.welrivo.smart.alban.function.recall.manager

import com.welrivo.smart.alban.MCApp

internal object RecallAlertManagerCreator : () -> RecallAlertManager {

    override fun invoke(): RecallAlertManager {

        return RecallAlertManager(MCApp.instance.applicationContext)
    }
}
