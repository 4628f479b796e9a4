/*
 * Media kinds for TikTok cleaning, and VIDEO is the only one.
 */
package com.welrivo.smart.alban.function.clean.tiktok

enum class TikTokType {
  VIDEO
}
