package com.welrivo.smart.alban.function.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Builds AppTypography's type scale for the Java side, which cannot call the Compose constructors
 * that take inline-class (TextUnit) arguments. Only bodyLarge is supplied; the rest are defaults.
 */
object TypographyFactory {
    @JvmStatic
    fun withBodyLarge(family: FontFamily, weight: FontWeight, size: Float, lineHeight: Float, spacing: Float): Typography {
        val bodyLarge = TextStyle(
            fontSize = TextUnit(size, androidx.compose.ui.unit.TextUnitType.Sp),
            fontWeight = weight,
            fontFamily = family,
            letterSpacing = TextUnit(spacing, androidx.compose.ui.unit.TextUnitType.Sp),
            lineHeight = TextUnit(lineHeight, androidx.compose.ui.unit.TextUnitType.Sp)
        )
        return Typography(bodyLarge = bodyLarge)
    }
}
