/*
 * Builds the app's Material 3 theme: it picks a color scheme, sets the status-bar color from a
 * resource, and wraps the content in MaterialTheme with AppTypography. The two static schemes
 * share a transparent primary and ThemeColors.background, and differ only in the light or dark
 * defaults they start from.
 */
package com.welrivo.smart.alban.function.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.welrivo.smart.alban.R

val DarkColorScheme = darkColorScheme(
    primary = Color.Transparent,
    background = ThemeColors.background,
)

val LightColorScheme = lightColorScheme(
    primary = Color.Transparent,
    background = ThemeColors.background,
)

@Composable
fun CleanMasterTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // On Android 12 (API 31) and up with dynamicColor set, colors come from the system and both
    // static schemes are ignored; otherwise darkTheme picks one.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // Skipped in edit mode, such as IDE previews, which have no real window to change.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the bar color is applied again on
        // each recomposition; the cast below requires an Activity context.
        SideEffect {
            val window = (view.context as Activity).window
            val barColor = view.context.getColor(R.color.ab)
            window.statusBarColor = barColor
            // true gives dark status-bar icons, so dark icons are used exactly when the
            // R.color.ab bar color is light.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars =
                Color(barColor).luminance() > 0.5f
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography.typography,
        content = content
    )
}
