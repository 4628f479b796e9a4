/*
 * Holds an app row's binding together with its owning FlowAdapter. The adapter lets binding read
 * the full item list to choose this row's background and divider.
 */
package com.welrivo.smart.alban.function.flowmonitor;

import androidx.recyclerview.widget.RecyclerView;

import layoutbinding.ItemFlowAppBinding;

public final class FlowAppViewHolder extends RecyclerView.ViewHolder {
    public final FlowAdapter adapter;
    public final ItemFlowAppBinding binding;

    public FlowAppViewHolder(FlowAdapter flowAdapter, ItemFlowAppBinding appBinding) {
        super(appBinding.getRoot());
        this.adapter = flowAdapter;
        this.binding = appBinding;
    }
}
