/*
 * Lazily creates the single shared TikTokCleanManager on first access, under lazy's synchronized
 * default.
 */
package com.welrivo.smart.alban.function.clean.tiktok

internal val sInstance by lazy { TikTokCleanManager() }
