/*
 * Pairs two ModifierBg values, one named press and one named cancel, in an immutable value object
 * with field-by-field equality.
 */
package com.welrivo.smart.alban.function.util.compose;

import kotlin.jvm.internal.Intrinsics;

public final class BgSelector {
    public final ModifierBg cancel;
    public final ModifierBg press;

    public BgSelector(ModifierBg press, ModifierBg cancel) {
        this.press = press;
        this.cancel = cancel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BgSelector)) {
            return false;
        }
        BgSelector bgSelector = (BgSelector) other;
        if (!Intrinsics.areEqual(this.press, bgSelector.press)) {
            return false;
        }
        return Intrinsics.areEqual(this.cancel, bgSelector.cancel);
    }

    @Override
    public final int hashCode() {
        // Computes press hash times 31 plus cancel hash, from the same two fields that equals
        // compares, so equal selectors hash alike.
        return this.cancel.hashCode() + (this.press.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BgSelector(press=" + this.press + ", cancel=" + this.cancel + ")";
    }
}
