/*
 * View holder for footer rows. It keeps only the footer binding's root view, not the binding
 * itself.
 */
package com.welrivo.smart.alban.function.flowmonitor;

import androidx.recyclerview.widget.RecyclerView;

import layoutbinding.ItemFlowFooterBinding;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public SummaryViewHolder(ItemFlowFooterBinding footerBinding) {
        super(footerBinding.getRoot());
    }
}
