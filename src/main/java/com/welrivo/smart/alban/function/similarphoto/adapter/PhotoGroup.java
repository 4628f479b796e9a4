/*
 * One group of similar photos with a numeric id; the photo list is stored as given and is edited
 * in place, for example when a deleted photo is removed.
 */
package com.welrivo.smart.alban.function.similarphoto.adapter;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class PhotoGroup {
    public final int groupId;
    public final List<PhotoEntity> photos;

    public final boolean hasCheckedPhoto() {
        // Returns at the first checked photo; an empty group reports false.
        for (PhotoEntity photoEntity : this.photos) {
            if (photoEntity.isChecked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupPhotoEntity(list=");
        sb.append(this.photos);
        sb.append(", groupId=");
        return androidx.compose.animation.a_2.t(sb, this.groupId, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoGroup)) {
            return false;
        }
        PhotoGroup photoGroup = (PhotoGroup) obj;
        if (Intrinsics.areEqual(this.photos, photoGroup.photos) && this.groupId == photoGroup.groupId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Depends on the mutable photo list, so the hash changes whenever photos are removed or
        // toggled.
        return Integer.hashCode(this.groupId) + (this.photos.hashCode() * 31);
    }

    public PhotoGroup(ArrayList arrayList, int i) {
        this.photos = arrayList;
        this.groupId = i;
    }
}
