/*
 * Static table from ids 0 to 4 to five name strings, filled once when the class loads; id 0 maps
 * to _all.
 */
package com.welrivo.smart.alban;

import android.util.SparseArray;

public abstract class BindingKeys {
    public static final SparseArray<String> keys = new SparseArray<>(5);

    static {
        keys.put(0, "_all");
        keys.put(1, "childHasSelect");
        keys.put(2, "data");
        keys.put(3, "select");
        keys.put(4, "selectAll");
    }

}
