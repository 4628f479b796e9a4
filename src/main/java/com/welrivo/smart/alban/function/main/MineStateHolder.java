/*
 * Wraps a Compose mutable state so that a boolean privacy-options result can be handed, together
 * with that state, to the companion handler.
 */
package com.welrivo.smart.alban.function.main;

import androidx.compose.runtime.MutableState;

public final class MineStateHolder {
    public final MutableState state;

    public MineStateHolder(MutableState state) {
        this.state = state;
    }

    public final void updateState(boolean value) {
        PrivacyOptionsCheck.Companion.onPrivacyOptionsResult(this.state, value);
    }

}
