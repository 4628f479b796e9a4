/*
 * Converts between dp and pixels inside a composition by reading the current LocalDensity from the
 * Composer. Each function opens a replaceable group, consumes the density and closes the group
 * before returning. The start and end calls must stay paired.
 */
package com.welrivo.smart.alban.function.util.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

public abstract class DensityConverter {
    public static final float dpToPx(float dp, Composer composer) {
        composer.startReplaceableGroup(-1427401928);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1427401928, 6, -1, "com.welrivo.smart.alban.function.util.compose.dpToPx (Common.kt:24)");
        }
        // Multiplies by the density factor: 16 dp at density 2.75 gives 44 px.
        float px = composer.consume(CompositionLocalsKt.getLocalDensity()).getDensity() * dp;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return px;
    }

    public static final float pxToDp(int px, Composer composer, int changed) {
        composer.startReplaceableGroup(1690950279);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1690950279, changed, -1, "com.welrivo.smart.alban.function.util.compose.pxToDp (Common.kt:21)");
        }
        // Integer pixels are divided as float, so 44 px at density 2.75 gives 16.0 dp and 45 px
        // gives about 16.36.
        float dp = px / composer.consume(CompositionLocalsKt.getLocalDensity()).getDensity();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return dp;
    }
}
