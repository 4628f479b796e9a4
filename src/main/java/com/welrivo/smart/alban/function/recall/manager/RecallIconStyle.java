/*
 * Base for the icon styles. Each subclass fixes one drawable resource id as iconRes.
 */
package com.welrivo.smart.alban.function.recall.manager;

public abstract class RecallIconStyle {
    public final int iconRes;

    public RecallIconStyle(int iconRes) {
        this.iconRes = iconRes;
    }
}
