/*
 * Describes a background as a colour held in a long plus a shape, which the only constructor
 * always sets to the rectangle shape.
 */
package com.welrivo.smart.alban.function.util.compose;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

public final class ModifierBg {
    public final long color;
    public final Shape shape;

    public ModifierBg(long color) {
        // With the shape always rectangular, two instances differ in practice only by colour, yet
        // equals and hashCode still include the shape.
        Shape rectangleShape = RectangleShapeKt.getRectangleShape();
        this.color = color;
        this.shape = rectangleShape;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModifierBg)) {
            return false;
        }
        ModifierBg modifierBg = (ModifierBg) other;
        if (this.color != modifierBg.color) {
            return false;
        }
        return Intrinsics.areEqual(this.shape, modifierBg.shape);
    }

    @Override
    public final int hashCode() {
        return this.shape.hashCode() + (Long.hashCode(this.color) * 31);
    }

    @Override
    public final String toString() {
        // Shows the colour as hex of the raw long rather than as separate channels.
        return "ModifierBg(color=" + Long.toHexString(this.color) + ", shape=" + this.shape + ")";
    }
}
