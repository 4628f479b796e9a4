/*
 * Declares an empty package-private marker type with no members.
 */
package com.welrivo.smart.alban.function.clean.tiktok;

final class TikTokCleanMarker {}
