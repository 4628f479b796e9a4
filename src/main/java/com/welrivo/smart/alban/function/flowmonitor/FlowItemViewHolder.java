/*
 * Holds a header row's binding, so that onBindViewHolder can set its FlowRecord and flush pending
 * bindings right away.
 */
package com.welrivo.smart.alban.function.flowmonitor;

import androidx.recyclerview.widget.RecyclerView;

import layoutbinding.ItemFlowHeaderBinding;

public final class FlowItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemFlowHeaderBinding binding;

    public FlowItemViewHolder(ItemFlowHeaderBinding headerBinding) {
        super(headerBinding.getRoot());
        this.binding = headerBinding;
    }
}
