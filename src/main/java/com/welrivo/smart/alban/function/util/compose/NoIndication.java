/*
 * Supplies an Indication whose rememberUpdatedInstance returns coil.a_2.g for every interaction
 * source, with one shared NoIndication kept in the instance field.
 */
package com.welrivo.smart.alban.function.util.compose;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationInstance;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class NoIndication implements Indication {
    public static final NoIndication instance = new NoIndication();

    @Override
    public final IndicationInstance rememberUpdatedInstance(InteractionSource interactionSource, Composer composer, int changed) {
        composer.startReplaceableGroup(-1186764627);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1186764627, changed, -1, "com.welrivo.smart.alban.function.util.compose.NoIndication.rememberUpdatedInstance (Composable.kt:159)");
        }
        // interactionSource is never read, so presses and other interactions never change what is
        // returned; the group and trace calls only bracket this lookup for the composer.
        IndicationInstance indicationInstance = coil.a_2.g;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return indicationInstance;
    }
}
