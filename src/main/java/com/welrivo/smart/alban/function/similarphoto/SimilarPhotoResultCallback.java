/*
 * Applies a delete confirmed on the detail screen to the similar-photo list. Given the anchor from
 * SimilarPhotoDetailContract, it looks up the photo, asks the view model to delete it and passes
 * it on through launchToResult. It then removes the photo from the adapter data: the whole group
 * row when it was the group's last photo, otherwise just the tile in that group's child adapter
 * plus the group header's count and checked state. It ends by recomputing the total size and the
 * selection state from the remaining groups; a null anchor does nothing.
 */
package com.welrivo.smart.alban.function.similarphoto;

import kotlin.collections.CollectionsKt;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.similarphoto.adapter.ImageAnchor;
import com.welrivo.smart.alban.function.similarphoto.adapter.PhotoEntity;
import com.welrivo.smart.alban.function.similarphoto.adapter.PhotoGroup;
import com.welrivo.smart.alban.function.similarphoto.adapter.SimilarParentBinder;

import layoutbinding.AdsHolder;

import photo.SimilarPhotoItem;

import java.util.List;

public final class SimilarPhotoResultCallback implements ActivityResultCallback {
    public final MaxCSimilarPhotoActivity activity;

    @Override
    public final void onActivityResult(Object obj) {
        ImageAnchor imageAnchor = (ImageAnchor) obj;
        if (imageAnchor != null) {
            MaxCSimilarPhotoActivity maxCSimilarPhotoActivity = this.activity;
            int i = imageAnchor.groupIndex;
            int i2 = imageAnchor.childIndex;
            // The entity is read before any removal, while the indexes still point at it.
            PhotoEntity photoEntity = (PhotoEntity) ((PhotoGroup) maxCSimilarPhotoActivity.adapter.getItem(i)).photos.get(i2);
            SimilarPhotoViewModel similarPhotoViewModel = maxCSimilarPhotoActivity.getViewModel();
            similarPhotoViewModel.deleteSelect(maxCSimilarPhotoActivity, CollectionsKt.arrayListOf(new SimilarPhotoItem[]{photoEntity.info}));
            maxCSimilarPhotoActivity.launchToResult(CollectionsKt.arrayListOf(new SimilarPhotoItem[]{photoEntity.info}));
            SimilarParentBinder parentAdapter = maxCSimilarPhotoActivity.adapter;
            if (((PhotoGroup) parentAdapter.getItem(i)).photos.size() == 1) {
                // the group only held this photo, so the whole group goes
                if (i < parentAdapter.getData().size()) {
                    // The data is removed before notifyItemRemoved so the adapter's size already
                    // matches the change it is told about.
                    parentAdapter.getData().remove(i);
                    parentAdapter.notifyItemRemoved(i);
                    if (parentAdapter.getData().size() == 0) {
                        parentAdapter.notifyDataSetChanged();
                    }
                    // Rebinds the rows that moved up; for example five groups with index 1 removed
                    // leave four, so positions 1 to 3 are refreshed.
                    parentAdapter.notifyItemRangeChanged(i, parentAdapter.getData().size() - i);
                }
            } else {
                RecyclerView.Adapter childAdapter = parentAdapter.getChildAdapter(i);
                PhotoGroup photoGroup = (PhotoGroup) parentAdapter.getData().get(i);
                photoGroup.photos.remove(i2);
                List<PhotoEntity> photos = photoGroup.photos;
                if (photoEntity.isBest) {
                    com.bumptech.glide.e_2.m(photos);
                }
                if (childAdapter != null) {
                    childAdapter.notifyItemRemoved(i2);
                }
                if (childAdapter != null) {
                    // Same shift for the tiles: four photos minus index 1 leaves three, so
                    // positions 1 and 2 rebind.
                    childAdapter.notifyItemRangeChanged(i2, photos.size() - i2);
                }
                // Only a group row that is currently laid out has a view holder; when it has none,
                // the header update below is skipped.
                RecyclerView.ViewHolder findViewHolderForLayoutPosition = parentAdapter.getRecyclerView().findViewHolderForLayoutPosition(i);

                AdsHolder adsHolder = null;
                View itemView;
                if (findViewHolderForLayoutPosition != null) {
                    itemView = findViewHolderForLayoutPosition.itemView;
                } else {
                    itemView = null;
                }
                if (itemView != null) {
                    adsHolder = (AdsHolder) DataBindingUtil.getBinding(itemView);
                }
                if (adsHolder != null) {
                    TextView textView = adsHolder.countText;
                    textView.setText(textView.getContext().getString(R.string.nc, Integer.valueOf(photos.size())));
                    adsHolder.setHasChecked(photoGroup.hasCheckedPhoto());
                }
            }
            maxCSimilarPhotoActivity.calcTotalSize((List) parentAdapter.getData());
            maxCSimilarPhotoActivity.updateSelectionState();
        }
    }

    public SimilarPhotoResultCallback(MaxCSimilarPhotoActivity maxCSimilarPhotoActivity) {
        this.activity = maxCSimilarPhotoActivity;
    }
}
