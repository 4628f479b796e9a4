/*
 * Recycler adapter that shows the garbage entries in items, one row each with an icon, a formatted
 * size, a name and a check mark. onCreateViewHolder inflates each row through data binding, and
 * onBindViewHolder fills it in. The icon is chosen by the item's concrete type, with a default
 * drawable when the item carries none. Each row's click listener is built from the adapter and
 * that row's position.
 */
package com.welrivo.smart.alban.function.clean.garbage;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import bean.GarbageItemBean;

import callbacks.GarbageCallbacks;

import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.util.AppUtil;

import apk.ApkFileInfo;
import apk.AppCacheItem;
import apk.AppIconItem;

import layoutbinding.ItemGarbageDisplayBinding;

import java.util.ArrayList;

public final class GarbageAdapter extends RecyclerView.Adapter {
    public int selectedIndex;
    public GarbageCallbacks callback;
    /**
     * Raw list whose entries are cast to GarbageItemBean on bind, so any other element type throws
     * ClassCastException.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GarbageViewHolder viewHolder = (GarbageViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        GarbageItemBean item = (GarbageItemBean) this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "itemBean");
        ItemGarbageDisplayBinding binding = viewHolder.binding;
        Drawable icon;
        // App icon items fall back to one default drawable, while cache items, APK files and any
        // other bean fall back to a different one.
        if (item instanceof AppIconItem) {
            icon = ((AppIconItem) item).icon;
            if (icon != null) {
                binding.icon.setImageDrawable(icon);
            } else {
                binding.icon.setImageResource(R.drawable.kr);
            }
        } else if (item instanceof AppCacheItem) {
            icon = ((AppCacheItem) item).icon;
            if (icon != null) {
                binding.icon.setImageDrawable(icon);
            } else {
                binding.icon.setImageResource(R.drawable.lj);
            }
        } else if (item instanceof ApkFileInfo) {
            icon = ((ApkFileInfo) item).appIcon;
            if (icon != null) {
                binding.icon.setImageDrawable(icon);
            } else {
                binding.icon.setImageResource(R.drawable.lj);
            }
        } else {
            binding.icon.setImageResource(R.drawable.lj);
        }

        binding.sizeText.setText(AppUtil.formatSizeDecimal(item.size, true));
        // Both branches set the check image because a recycled row would otherwise keep the image
        // from its previous item.
        if (item.selected) {
            binding.checkView.setImageResource(R.drawable.l6);
        } else {
            binding.checkView.setImageResource(R.drawable.l8);
        }

        binding.nameText.setText(item.name);
        // The listener captures the position passed to this bind, not a position looked up at
        // click time.
        binding.itemLayout.setOnClickListener(new androidx.navigation.c(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view itself.
        ItemGarbageDisplayBinding binding = DataBindingUtil.inflate(inflater, R.layout.cl, parent, false,
                DataBindingUtil.getDefaultComponent());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new GarbageViewHolder(this, binding);
    }
}
