/*
 * Immutable pair of a value string and a unit string that prints as the two joined with no
 * separator, so "1.5" and "GB" print as "1.5GB". Two instances are equal when both strings match.
 */
package com.welrivo.smart.alban.function.util;

import java.util.Objects;

public final class FormattedSize {
    public final String value;
    public final String unit;

    public FormattedSize(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public final String toString() {
        return value + unit;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FormattedSize)) return false;
        FormattedSize that = (FormattedSize) other;
        if (!Objects.equals(value, that.value)) return false;
        if (!Objects.equals(unit, that.unit)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields with the usual 31 multiplier, matching the fields equals compares.
        int result = value.hashCode();
        result = 31 * result + unit.hashCode();
        return result;
    }
}
