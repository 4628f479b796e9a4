package com.welrivo.smart.alban.function.clean.tiktok

/**
 * The TikTok cleaner's delete listener, told once the picked videos are deleted. The view model
 * reads the result itself when performClean returns, so nothing more is done here.
 */
class TikTokCleanConstants {
    fun onDelete() {
        println("tikTok: delete finished")
    }
}
