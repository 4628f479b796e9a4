/*
 * Lazily collects, once per process, the String values of RecallConfig.UiTemplate's declared
 * fields that start with "dialog" or "notification", giving the enabled dialog and notification
 * style lists.
 */
package com.welrivo.smart.alban.function.recall.manager

import java.lang.Exception

internal object RecallUtil {
    // String constants of RecallConfig.UiTemplate that name dialog templates
    val mDialogEnableStyle by lazy {
        val list = ArrayList<String>()
        try {
            val fields = RecallConfig.UiTemplate::class.java.declaredFields
            for (item in fields) {
                // get(null) works only for static fields; any exception is caught below, ending
                // the scan and keeping only the values gathered so far.
                val value = item.get(null)
                if (value is String && value.startsWith("dialog")) list.add(value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        list
    }

    // String constants of RecallConfig.UiTemplate that name notification templates
    val mNotificationEnableStyle by lazy {
        val list = ArrayList<String>()
        try {
            val fields = RecallConfig.UiTemplate::class.java.declaredFields
            for (item in fields) {
                val value = item.get(null)
                if (value is String && value.startsWith("notification")) list.add(value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        list
    }
}
