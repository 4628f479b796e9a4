/*
 * Collects the app's Compose color constants in one object, with shadowLow kept at top level. Hex
 * literals are ARGB with the alpha byte first, while the blackAlpha values give alpha as a 0 to 1
 * float. Several names hold equal values, such as blue and accentBlue or primary and darkGreen.
 * Each is still its own val, so editing one leaves the others unchanged. background feeds both
 * static color schemes in Theme.kt.
 */
package com.welrivo.smart.alban.function.theme

import androidx.compose.ui.graphics.Color

object ThemeColors {
    val purple80 = Color(0xFFD0BCFF)
    val purpleGrey80 = Color(0xFFCCC2DC)
    val pink80 = Color(0xFFEFB8C8)
    val transparent = Color.Transparent
    val purpleGrey40 = Color(0xFF625B71)
    val pink40 = Color(0xFF7D5260)
    val background = Color(0xFFF7EEEA)
    val lightYellow = Color(0xFFF3FF8A)
    /**
     * Alpha 0 with white channels, unlike transparent, which is transparent black; blending toward
     * transparent black can darken the midpoint of a fade.
     */
    val transparentWhite = Color(0x00FFFFFF)
    val white = Color(0xFFFFFFFF)
    val clearWhite = Color(0x00FFFFFF)

    // White with hex alpha
    val white1A = Color(0x1AFFFFFF)
    val white26 = Color(0x26FFFFFF)
    val white29 = Color(0x29FFFFFF)
    val white4C = Color(0x4CFFFFFF)
    val white66 = Color(0x66FFFFFF)
    val white69 = Color(0x69FFFFFF)
    val white80 = Color(0x80FFFFFF)
    val whiteCC = Color(0xCCFFFFFF)
    val whiteE5 = Color(0xE5FFFFFF)
    val whiteDB = Color(0xDBFFFFFF)
    val white99 = Color(0x99FFFFFF)
    /**
     * 0x10 is 16 of 255, about 6 percent, so this is fainter than white1A.
     */
    val white10 = Color(0x10FFFFFF)
    val whiteA8 = Color(0xA8FFFFFF)

    // Black with alpha percentage
    val blackAlpha10 = Color(0f, 0f, 0f, 0.1f)
    val blackAlpha12 = Color(0f, 0f, 0f, 0.12f)
    val blackAlpha08 = Color(0f, 0f, 0f, 0.08f)
    val blackAlpha04 = Color(0f, 0f, 0f, 0.04f)
    val blackAlpha06 = Color(0f, 0f, 0f, 0.06f)
    val blackAlpha20 = Color(0f, 0f, 0f, 0.2f)
    val blackAlpha23 = Color(0f, 0f, 0f, 0.23f)
    val blackAlpha25 = Color(0f, 0f, 0f, 0.25f)
    val blackAlpha26 = Color(0f, 0f, 0f, 0.26f)
    val blackAlpha30 = Color(0f, 0f, 0f, 0.3f)
    val blackAlpha40 = Color(0f, 0f, 0f, 0.4f)
    val blackAlpha45 = Color(0f, 0f, 0f, 0.45f)
    val blackAlpha50 = Color(0f, 0f, 0f, 0.5f)
    val blackAlpha60 = Color(0f, 0f, 0f, 0.6f)
    val blackAlpha70 = Color(0f, 0f, 0f, 0.7f)
    val blackAlpha75 = Color(0f, 0f, 0f, 0.75f)
    val blackAlpha77 = Color(0f, 0f, 0f, 0.77f)
    val blackAlpha85 = Color(0f, 0f, 0f, 0.85f)
    /**
     * Uses the hex form instead: 0xCC is 204 of 255, about 80 percent.
     */
    val blackCC = Color(0xCC000000)
    val blackAlpha90 = Color(0f, 0f, 0f, 0.9f)
    val blackAlpha100 = Color(0f, 0f, 0f, 1.0f)

    val grayF8 = Color(0xFFF8FAF9)
    val mintCC = Color(0xCC75FFEC)
    val clearCyan = Color(0x005CF3DE)
    val teal = Color(0xFF27D0B0)
    val green = Color(0xFF1EE458)
    val orange = Color(0xFFFF7D00)
    val amber = Color(0xFFFFBC01)
    val gray33 = Color(0xFF333333)
    val gray22 = Color(0xFF222222)
    val grayF4 = Color(0xFFF4F2F2)
    val blue = Color(0xFF133EFF)
    val grayF3 = Color(0xFFF3F3F3)
    val accentBlue = Color(0xFF133EFF)
    val red = Color(0xFFFF494B)
    val grayF5 = Color(0xFFF5F5F5)
    val navy = Color(0xFF010930)
    val darkSlate = Color(0xFF292F3D)
    val gray99 = Color(0xFF999999)
    val cyan = Color(0xFF2CEFFF)
    val slate = Color(0xFF333946)

    // Semantic colours of the screens
    val darkGreen = Color(0xFF0B2A27)
    val onPrimary = Color(0xFFFFFFFF)
    val primary = Color(0xFF0B2A27)
    val tealAccent = Color(0xFF27D0B0)
    val cyanAccent = Color(0xFF2CEFFF)
    val blueAccent = Color(0xFF133EFF)
    val indigoAccent = Color(0xFF4B5BFF)
    val redAccent = Color(0xFFFF494B)
    val orangeAccent = Color(0xFFFF7D00)
    /**
     * The red accent channels at alpha 0x33, which is 51 of 255 or 20 percent.
     */
    val errorTint = Color(0x33FF494B)
    val outlineStrong = Color(0x99FFFFFF)
    val outlineSoft = Color(0x29FFFFFF)
    val surface = Color(0x00FFFFFF)
    val scrim = Color(0x1AFFFFFF)
    val shadowMid = Color(0x33000000)
    val shadowHigh = Color(0xB3000000)
}

/** Light shadow used by text-field borders. */
val shadowLow = Color(0x1A000000)
