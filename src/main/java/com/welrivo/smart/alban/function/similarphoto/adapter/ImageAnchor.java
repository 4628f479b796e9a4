/*
 * Value pair naming one photo by its group position in the list and its position inside that
 * group; it is the input and output of the detail-screen contract.
 */
package com.welrivo.smart.alban.function.similarphoto.adapter;

public final class ImageAnchor {
    public final int childIndex;
    public final int groupIndex;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageAnchor(groupIndex=");
        sb.append(this.groupIndex);
        sb.append(", childIndex=");
        return androidx.compose.animation.a_2.t(sb, this.childIndex, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageAnchor)) {
            return false;
        }
        ImageAnchor imageAnchor = (ImageAnchor) obj;
        if (this.groupIndex != imageAnchor.groupIndex) {
            return false;
        }
        if (this.childIndex != imageAnchor.childIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: group 2, child 5 gives 5 + 2 * 31 = 67, since Integer.hashCode returns the
        // value itself.
        return Integer.hashCode(this.childIndex) + (Integer.hashCode(this.groupIndex) * 31);
    }

    public ImageAnchor(int i, int i2) {
        this.groupIndex = i;
        this.childIndex = i2;
    }
}
