/*
 * Pairs a font size and a line height, each stored as a raw long, in an immutable value object
 * compared field by field.
 */
package com.welrivo.smart.alban.function.util.compose;

import androidx.compose.ui.unit.TextUnit;

public final class InnerMetrics {
    public final long fontSize;
    public final long lineHeight;

    public InnerMetrics(long fontSize, long lineHeight) {
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InnerMetrics)) {
            return false;
        }
        InnerMetrics innerMetrics = (InnerMetrics) other;
        if (this.fontSize != innerMetrics.fontSize) {
            return false;
        }
        return this.lineHeight == innerMetrics.lineHeight;
    }

    @Override
    public final int hashCode() {
        // Computes fontSize hash times 31 plus lineHeight hash, from the same fields that equals
        // compares.
        return Long.hashCode(this.lineHeight) + (Long.hashCode(this.fontSize) * 31);
    }

    @Override
    public final String toString() {
        // Prints both longs as hex rather than as readable units.
        return "InnerMetrics(fontSize=" + Long.toHexString(this.fontSize) + ", lineHeight=" + Long.toHexString(this.lineHeight) + ")";
    }
}
