package com.welrivo.smart.alban.function.files.core.utils

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

/** A small thread pool for file work; the junk clean closes it when its screen is gone. */
object DispatcherHolder {
    @JvmField
    val dispatcher: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(4).asCoroutineDispatcher()
}
