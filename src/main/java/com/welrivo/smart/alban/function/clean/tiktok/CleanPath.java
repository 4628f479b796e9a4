/*
 * Immutable value pairing an Android package name with a storage path for that package. Two
 * instances are equal only when both strings match, and the hash combines both strings, so
 * instances work as keys in hash-based collections.
 */
package com.welrivo.smart.alban.function.clean.tiktok;

import kotlin.jvm.internal.Intrinsics;

public final class CleanPath {
    public final String pkgName;
    public final String path;

    public CleanPath(String pkgName, String path) {
        this.pkgName = pkgName;
        this.path = path;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CleanPath(pkgName=");
        sb.append(this.pkgName);
        sb.append(", path=");
        return androidx.compose.animation.a_2.u(sb, this.path, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CleanPath)) {
            return false;
        }
        CleanPath other = (CleanPath) obj;
        return Intrinsics.areEqual(this.pkgName, other.pkgName) && Intrinsics.areEqual(this.path, other.path);
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × pkgName hash + path hash, which is consistent with equals. Unlike
        // equals, this needs both fields to be non-null.
        return this.path.hashCode() + (this.pkgName.hashCode() * 31);
    }
}
