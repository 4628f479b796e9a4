/*
 * Immutable value holder for four Compose colors of a button. Equality compares the four colors
 * one by one. hashCode and toString also include a fixed circle resource that has no field of its
 * own.
 */
package com.welrivo.smart.alban.function.main;

import androidx.compose.ui.graphics.Color;

import com.welrivo.smart.alban.R;

public final class ButtonResources {
    /**
     * Each color is a Compose Color in its packed long form, which is why comparing, hashing and
     * printing go through the Color helpers rather than plain long operations.
     */
    public final long btnColor;
    public final long unavailableBtnColor;
    public final long bgColor;
    public final long txtColor;

    public ButtonResources(long btnColor, long unavailableBtnColor, long bgColor, long txtColor) {
        this.btnColor = btnColor;
        this.unavailableBtnColor = unavailableBtnColor;
        this.bgColor = bgColor;
        this.txtColor = txtColor;
    }

    @Override
    public final int hashCode() {
        // Combines btnColor, unavailableBtnColor, the constant raw circle resource, bgColor and
        // txtColor in that order, with factor 31 at each step.
        return Color.hashCode_impl(this.txtColor) + androidx.compose.material.a_2.b(this.bgColor, androidx.compose.animation.a_2.c(R.raw.light_circle_blue, androidx.compose.material.a_2.b(this.unavailableBtnColor, Color.hashCode_impl(this.btnColor) * 31, 31), 31), 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonResources)) {
            return false;
        }
        ButtonResources other = (ButtonResources) obj;
        return Color.equals_impl0(this.btnColor, other.btnColor) && Color.equals_impl0(this.unavailableBtnColor, other.unavailableBtnColor) && Color.equals_impl0(this.bgColor, other.bgColor) && Color.equals_impl0(this.txtColor, other.txtColor);
    }

    @Override
    public final String toString() {
        return "BtnRes(btnColor=" + Color.toString_impl(this.btnColor) + ", unavailableBtnColor=" + Color.toString_impl(this.unavailableBtnColor) + ", btnCircleRes=2131820556, bgColor=" + Color.toString_impl(this.bgColor) + ", txtColor=" + Color.toString_impl(this.txtColor) + ")";
    }

}
