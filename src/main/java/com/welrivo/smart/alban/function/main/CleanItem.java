/*
 * Immutable description of one cleaning entry: icon and text resource ids, the function type it
 * opens, and whether it needs storage. All four fields take part in equals, hashCode and toString,
 * so two items built from the same values compare equal and hash alike.
 */
package com.welrivo.smart.alban.function.main;

import com.welrivo.smart.alban.function.base.FunctionType;

public final class CleanItem {
    public final FunctionType type;
    public final int icResId;
    public final int contentResId;
    public final boolean needStorage;

    public CleanItem(int icResId, int contentResId, FunctionType type, boolean needStorage) {
        this.icResId = icResId;
        this.contentResId = contentResId;
        this.type = type;
        this.needStorage = needStorage;
    }

    @Override
    public final int hashCode() {
        // Folds icResId, contentResId and type with factor 31, then adds 1 when needStorage is
        // true and 0 when false.
        return (this.needStorage ? 1 : 0) + ((this.type.hashCode() + androidx.compose.animation.a_2.c(this.contentResId, Integer.hashCode(this.icResId) * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CleanItem(icResId=");
        sb.append(this.icResId);
        sb.append(", contentResId=");
        sb.append(this.contentResId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", needStorage=");
        return a.a_2.t(sb, this.needStorage, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CleanItem)) {
            return false;
        }
        CleanItem other = (CleanItem) obj;
        return this.icResId == other.icResId && this.contentResId == other.contentResId && this.type == other.type && this.needStorage == other.needStorage;
    }

}
