/*
 * Builds one Material 3 Typography when the class is first loaded and shares it through a static
 * final field.
 */
package com.welrivo.smart.alban.function.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppTypography {

    public static final Typography typography;

    static {
        SystemFontFamily family = FontFamily.Companion.getDefault();
        FontWeight weight = FontWeight.Companion.getNormal();
        // These sp values match the plain floats passed to the factory below: 16 for size, 24 for
        // line height and 0.5 for spacing.
        long size = TextUnitKt.getSp(16);
        long lineHeight = TextUnitKt.getSp(24);
        long spacing = TextUnitKt.getSp(0.5);
        // The trailing int masks mark which constructor arguments take their defaults
        typography = TypographyFactory.withBodyLarge(family, weight, 16f, 24f, 0.5f);
    }
}
