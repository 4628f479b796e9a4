/*
 * Value holder for one star: a fixed index and a mutable selection flag, both of which take part
 * in equals and hashCode.
 */
package com.welrivo.smart.alban.function.rateus;

import helpers.CompositionHelper;

public final class StarEntity {

    public final int index;
    /**
     * Starts false; changing it alters hashCode, so an instance must not be changed while it is
     * held in a hash-based collection.
     */
    public boolean selectStatus;

    public StarEntity(int i) {
        this.index = i;
        this.selectStatus = false;
    }

    @Override
    public final String toString() {
        return CompositionHelper.appendAndClose(
                new StringBuilder("StarEntity(index=").append(this.index).append(", selectStatus="),
                this.selectStatus, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StarEntity)) {
            return false;
        }
        StarEntity starEntity = (StarEntity) other;
        return this.index == starEntity.index && this.selectStatus == starEntity.selectStatus;
    }

    @Override
    public final int hashCode() {
        // Example: index 2 selected gives 2 * 31 + 1 = 63, and index 2 unselected gives 62.
        int iHashCode = Integer.hashCode(this.index) * 31;
        int select = this.selectStatus ? 1 : 0;
        return iHashCode + (select != 0 ? 1 : select);
    }
}
