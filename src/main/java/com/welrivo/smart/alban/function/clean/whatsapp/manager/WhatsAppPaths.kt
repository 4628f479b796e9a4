package com.welrivo.smart.alban.function.clean.whatsapp.manager

import android.os.Environment

/**
 * Where WhatsApp keeps its files on shared storage: its cache, its media folder (also under the
 * prefixed names of WhatsApp variants) and the older root folder.
 */
object WhatsAppPaths {
    private val external: String
        get() = Environment.getExternalStorageDirectory().absolutePath

    val cacheDir: String
        get() = "$external/Android/data/com.whatsapp/cache"

    val prefixes = listOf("", "GB")

    val basePath: String
        get() = "$external/Android/media/com.whatsapp/WhatsApp"

    val rootDir: String
        get() = "$external/WhatsApp"
}
