package com.welrivo.smart.alban.function.util.compose;

import androidx.compose.ui.unit.TextUnit;

public final class InnerMetrics {
    public final long fontSize;
    public final long lineHeight;

    /**
     * Both values are packed TextUnit longs, so equality and hashing use TextUnit's helpers. Two
     * metrics are equal only when font size and line height each match.
     */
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
        if (!TextUnit.equals_impl0(this.fontSize, innerMetrics.fontSize)) {
            return false;
        }
        return TextUnit.equals_impl0(this.lineHeight, innerMetrics.lineHeight);
    }

    @Override
    public final int hashCode() {
        return TextUnit.hashCode_impl(this.lineHeight) + (TextUnit.hashCode_impl(this.fontSize) * 31);
    }

    @Override
    public final String toString() {
        return "InnerMetrics(fontSize=" + TextUnit.toString_impl(this.fontSize) + ", lineHeight=" + TextUnit.toString_impl(this.lineHeight) + ")";
    }
}
