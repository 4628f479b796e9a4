/*
 * Handles clicks on one group's photo tiles, with a separate instance registered for each of the
 * adapter's two listeners. A click on the check view flips the photo's selection and redraws the
 * tile, and when an activity reference is set it also refreshes that group's row and the overall
 * selection state. A click on the tile itself launches the detail screen with an ImageAnchor built
 * from the adapter's groupIndex and the tile position.
 */
package com.welrivo.smart.alban.function.similarphoto.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.firebase.crashlytics.internal.common.d;
import com.welrivo.smart.alban.function.similarphoto.MaxCSimilarPhotoActivity;
import com.welrivo.smart.alban.function.similarphoto.SimilarPhotoActivityRef;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class PhotoAdapterListener implements OnItemChildClickListener, OnItemClickListener {
    public final SimilarPhotoAdapter adapter;

    public PhotoAdapterListener(SimilarPhotoAdapter similarPhotoAdapter) {
        this.adapter = similarPhotoAdapter;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int i) {
        SimilarPhotoAdapter similarPhotoAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(similarPhotoAdapter, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        PhotoEntity photoEntity = (PhotoEntity) similarPhotoAdapter.getItem(i);
        // The entity is changed in place, so the group and the activity read the new state from
        // the same object.
        photoEntity.isChecked = !photoEntity.isChecked;
        if (photoEntity.isChecked) {
            d.U("event_file_selected_click", "type", MaxCSimilarPhotoActivity.trackSource);
        }
        similarPhotoAdapter.notifyItemChanged(i);
        // The LiveData may hold no value yet; then only the tile is redrawn.
        SimilarPhotoActivityRef similarPhotoActivityRef = (SimilarPhotoActivityRef) similarPhotoAdapter.selectChangeListener.getValue();
        if (similarPhotoActivityRef != null) {
            int i2 = similarPhotoAdapter.groupIndex;
            MaxCSimilarPhotoActivity maxCSimilarPhotoActivity = similarPhotoActivityRef.activity;
            maxCSimilarPhotoActivity.adapter.refreshItem(i2);
            maxCSimilarPhotoActivity.updateSelectionState();
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
        SimilarPhotoAdapter similarPhotoAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(similarPhotoAdapter, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        d.U("event_file_preview_click", "type", MaxCSimilarPhotoActivity.trackSource);
        ActivityResultLauncher activityResultLauncher = (ActivityResultLauncher) similarPhotoAdapter.imageClickLauncher.getValue();
        if (activityResultLauncher != null) {
            // groupIndex must be this group's position in the parent list for the anchor to
            // resolve in createIntent.
            activityResultLauncher.launch(new ImageAnchor(similarPhotoAdapter.groupIndex, i));
        }
    }
}
