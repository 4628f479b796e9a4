/*
 * Diffs two lists of photo tiles for RecyclerView: tiles are the same item when their file paths
 * match, and unchanged when both the checked and best flags match, so a toggled check redraws one
 * tile instead of replacing it.
 */
package com.welrivo.smart.alban.function.similarphoto.adapter;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class PhotoDiffCallback extends DiffUtil.Callback {
    public final List<PhotoEntity> newList;
    public final List<PhotoEntity> oldList;

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        PhotoEntity photoEntity = (PhotoEntity) this.oldList.get(i);
        PhotoEntity photoEntity2 = (PhotoEntity) this.newList.get(i2);
        if (photoEntity.isChecked == photoEntity2.isChecked && photoEntity.isBest == photoEntity2.isBest) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        // Path equality uses Intrinsics.areEqual, so two null paths also count as the same photo.
        if (Intrinsics.areEqual(((PhotoEntity) this.oldList.get(i)).info.path, ((PhotoEntity) this.newList.get(i2)).info.path)) {
            return true;
        }
        return false;
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }

    /**
     * The old list comes first; only the new list is null-checked.
     */
    public PhotoDiffCallback(ArrayList arrayList, List list) {
        Intrinsics.checkNotNullParameter(list, "current");
        this.oldList = arrayList;
        this.newList = list;
    }
}
