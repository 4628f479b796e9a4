/*
 * Wraps one GarbageViewModel reference in a final field so it can be passed as a single holder.
 */
package com.welrivo.smart.alban.function.clean.garbage;

public final class GarbageModelHolder {
    public final GarbageViewModel viewModel;

    public GarbageModelHolder(GarbageViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
