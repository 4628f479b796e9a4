/*
 * Immutable snapshot of the storage use, total and free amounts, each a StorageItem, plus an
 * integer field named useProgressIn100. Equality and hashCode cover all four fields, so two
 * snapshots that differ only in that progress value are unequal. toString prints the label Storage
 * rather than the class name.
 */
package com.welrivo.smart.alban.function.util;

import java.util.Objects;

public final class StorageUsage {
    public final StorageItem use;
    public final StorageItem total;
    public final StorageItem free;
    public final int useProgressIn100;

    public StorageUsage(StorageItem use, StorageItem total, StorageItem free, int useProgressIn100) {
        this.use = use;
        this.total = total;
        this.free = free;
        this.useProgressIn100 = useProgressIn100;
    }

    @Override
    public final String toString() {
        return "Storage(use=" + use + ", total=" + total + ", free=" + free + ", useProgressIn100=" + useProgressIn100 + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StorageUsage)) return false;
        StorageUsage that = (StorageUsage) other;
        if (!Objects.equals(use, that.use)) return false;
        if (!Objects.equals(total, that.total)) return false;
        if (!Objects.equals(free, that.free)) return false;
        return useProgressIn100 == that.useProgressIn100;
    }

    @Override
    public final int hashCode() {
        // The nested StorageItem and FormattedSize hashes feed in, so the result depends on every
        // field down to each unit string.
        int result = use.hashCode();
        result = 31 * result + total.hashCode();
        result = 31 * result + free.hashCode();
        result = 31 * result + Integer.hashCode(useProgressIn100);
        return result;
    }
}
