/*
 * Loads the stored attribution into the owner at start and then keeps it current. In the main
 * process, the Adjust flow is mapped on IO, and each result is saved through MultiSink. In other
 * processes, the value is reloaded whenever the shared preferences change.
 */
package com.zenralix.attribute

import android.app.ActivityManager
import android.app.Application
import android.os.Build
import android.text.TextUtils
import coil.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class AttributionSetup(private val owner: AttributionUtils) {
  suspend fun run() {
    // Must come first, because every later step reads currentAttribute.
    owner.currentAttribute = AttributionInfo(owner.getPreferences())
    // A stored source that is non-empty and not organic goes to a_2.F right away, but only when
    // the owner has a cache.
    if (!TextUtils.isEmpty(owner.currentAttribute.mediaSource)) {
        if (!"organic".equals(
                owner.currentAttribute.mediaSource,
                ignoreCase = true
            )
        ) {
            if (owner.cache != null) a_2.F(owner.currentAttribute)
        }
    }

    val packageName = owner.context.packageName
    val app = owner.application

    // Before P, the process is found by matching its pid in the running list. Any failure,
    // including first() finding no match, falls back to the package name, so the process is then
    // treated as main.
    val processName =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else try {
            val mActivityManager = app.getSystemService("activity") as ActivityManager
            val mypid = android.os.Process.myPid()
            mActivityManager.runningAppProcesses.first { it.pid == mypid }.processName
        } catch (e: Throwable) {
            app.packageName
        }

    // Only the main process listens to Adjust; other processes follow the stored attribution.
    if (TextUtils.equals(packageName, processName)) {
        // Reading the lazy value builds the Adjust flow in the main process only.
        val adjustFlow = owner.adjustFlowLazy.value
        flow<AttributionInfo?> {
            adjustFlow.collect(AttributionMapper(this, owner))
        }.flowOn(Dispatchers.IO).collect(MultiSink(owner, 0))
    } else {
        owner.getPreferences()
            .registerOnSharedPreferenceChangeListener { sharedPreferences, _ ->
                sharedPreferences?.let {
                    val attr = AttributionInfo(it)
                    // Only a differing value replaces currentAttribute and reaches a_2.F.
                    if (attr != owner.currentAttribute) {
                        owner.currentAttribute = attr
                        if (owner.cache != null) a_2.F(owner.currentAttribute)
                    }
                }
            }
    }
  }
}
