/*
 * Immutable value holding a raw size together with two FormattedSize forms named format1000 and
 * format1024. Equality compares the size and both formatted values. hashCode mixes the same three
 * fields with the usual 31 multiplier, and toString lists them in declaration order.
 */
package com.welrivo.smart.alban.function.util;

import java.util.Objects;

public final class StorageItem {
    public final long size;
    public final FormattedSize format1000;
    public final FormattedSize format1024;

    public StorageItem(long size, FormattedSize format1000, FormattedSize format1024) {
        this.size = size;
        this.format1000 = format1000;
        this.format1024 = format1024;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StorageItem)) return false;
        StorageItem that = (StorageItem) other;

        if (size != that.size) return false;
        if (!Objects.equals(format1000, that.format1000)) return false;
        if (!Objects.equals(format1024, that.format1024)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(size);
        result = 31 * result + format1000.hashCode();
        result = 31 * result + format1024.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // The nested items print through FormattedSize.toString, so each shows as its value joined
        // to its unit.
        return "StorageItem(size=" + size + ", format1000=" + format1000 + ", format1024=" + format1024 + ")";
    }
}
