package com.welrivo.smart.alban.function.recall.manager

/** The recall manager MCApp's triggers reach: RecallAlertManager's single instance. */
object RecallManager {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val lazyInstance: Lazy<RecallAlertManager> = RecallAlertManager.sInstance as Lazy<RecallAlertManager>
}
