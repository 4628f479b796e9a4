/*
 * Does the same bookkeeping as InteractionStateCollector with the list typed as SnapshotStateList
 * of Interaction. Collecting an interaction flow into it leaves the list holding the presses and
 * drags that have begun and not yet ended or been cancelled.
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
public final class InteractionStateTracker implements FlowCollector {
    public final SnapshotStateList<Interaction> interactions;

    public InteractionStateTracker(SnapshotStateList<Interaction> interactions) {
        this.interactions = interactions;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Interaction interaction = (Interaction) obj;
        // Each end event carries its start event, so only that one entry is removed even while
        // several presses are active.
        if (interaction instanceof PressInteraction.Press) {
            interactions.add(interaction);
        } else if (interaction instanceof PressInteraction.Release) {
            interactions.remove(((PressInteraction.Release) interaction).getPress());
        } else if (interaction instanceof PressInteraction.Cancel) {
            interactions.remove(((PressInteraction.Cancel) interaction).getPress());
        } else if (interaction instanceof DragInteraction.Start) {
            interactions.add(interaction);
        } else if (interaction instanceof DragInteraction.Stop) {
            interactions.remove(((DragInteraction.Stop) interaction).getStart());
        } else if (interaction instanceof DragInteraction.Cancel) {
            interactions.remove(((DragInteraction.Cancel) interaction).getStart());
        }
        // Interactions of any other kind reach this return without touching the list.
        return Unit.INSTANCE;
    }
}
