/*
 * Collects a flow of Compose interactions into a caller-supplied SnapshotStateList. Reading that
 * list in composition makes the UI recompose whenever a press or drag begins or ends.
 */
package com.welrivo.smart.alban.function.util.compose;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

// Keeps the list of currently active press and drag interactions.
public final class InteractionStateCollector implements FlowCollector {
    /**
     * The caller creates and owns this list; the collector only adds and removes entries.
     */
    public final SnapshotStateList interactions;

    public InteractionStateCollector(SnapshotStateList snapshotStateList) {
        this.interactions = snapshotStateList;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Interaction interaction = (Interaction) obj;
        boolean isPress = interaction instanceof PressInteraction.Press;
        SnapshotStateList snapshotStateList = this.interactions;
        // Start events are stored as objects, and end events remove their matching start by
        // equality through getPress or getStart. A Release whose Press was never added leaves the
        // list unchanged, and hover, focus and other kinds fall through every branch.
        if (isPress) {
            snapshotStateList.add(interaction);
        } else if (interaction instanceof PressInteraction.Release) {
            snapshotStateList.remove(((PressInteraction.Release) interaction).getPress());
        } else if (interaction instanceof PressInteraction.Cancel) {
            snapshotStateList.remove(((PressInteraction.Cancel) interaction).getPress());
        } else if (interaction instanceof DragInteraction.Start) {
            snapshotStateList.add(interaction);
        } else if (interaction instanceof DragInteraction.Stop) {
            snapshotStateList.remove(((DragInteraction.Stop) interaction).getStart());
        } else if (interaction instanceof DragInteraction.Cancel) {
            snapshotStateList.remove(((DragInteraction.Cancel) interaction).getStart());
        }
        // Returns Unit at once without suspending, so the flow moves on to its next emission
        // straight away.
        return Unit.INSTANCE;
    }
}
