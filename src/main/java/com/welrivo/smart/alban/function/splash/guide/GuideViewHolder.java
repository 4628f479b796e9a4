/*
 * Holds one guide row's binding and the adapter that made it.
 */
package com.welrivo.smart.alban.function.splash.guide;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemGuideBinding;

public final class GuideViewHolder extends RecyclerView.ViewHolder {

    public final GuideAdapter adapter;
    public final ItemGuideBinding binding;

    public GuideViewHolder(GuideAdapter adapter, ItemGuideBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * Null until the first onBindViewHolder. GuideAdapter treats null as not scanning.
     */
    public NoobGuideBean bean;
}
