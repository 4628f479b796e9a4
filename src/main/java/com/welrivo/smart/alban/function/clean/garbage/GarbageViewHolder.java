/*
 * Row holder for GarbageAdapter that keeps the row's data binding and the adapter that created it.
 * The binding's item layout becomes the holder's item view, which RecyclerView recycles.
 */
package com.welrivo.smart.alban.function.clean.garbage;

import androidx.recyclerview.widget.RecyclerView;

import layoutbinding.ItemGarbageDisplayBinding;

public final class GarbageViewHolder extends RecyclerView.ViewHolder {
    public final GarbageAdapter adapter;
    public final ItemGarbageDisplayBinding binding;

    public GarbageViewHolder(GarbageAdapter adapter, ItemGarbageDisplayBinding binding) {
        super(binding.itemLayout);
        this.adapter = adapter;
        this.binding = binding;
    }
}
