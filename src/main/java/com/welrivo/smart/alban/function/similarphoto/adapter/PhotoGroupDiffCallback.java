/*
 * Diffs the list of photo groups: two entries are the same group when their groupId matches, and
 * unchanged when they hold the same number of photos.
 */
package com.welrivo.smart.alban.function.similarphoto.adapter;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class PhotoGroupDiffCallback extends DiffUtil.Callback {
    public final List<PhotoGroup> newList;
    public final List<PhotoGroup> oldList;

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        // Only the size is compared, so a selection change inside a group is not seen as a content
        // change here.
        if (((PhotoGroup) this.oldList.get(i)).photos.size() == ((PhotoGroup) this.newList.get(i2)).photos.size()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        if (((PhotoGroup) this.oldList.get(i)).groupId == ((PhotoGroup) this.newList.get(i2)).groupId) {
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

    public PhotoGroupDiffCallback(ArrayList arrayList, List list) {
        Intrinsics.checkNotNullParameter(list, "cur");
        this.oldList = arrayList;
        this.newList = list;
    }
}
