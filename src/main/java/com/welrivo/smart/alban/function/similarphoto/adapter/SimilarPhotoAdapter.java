/*
 * Binds one group's photo tiles: each tile shows the best label when the photo is the group's
 * best, a checked or unchecked icon, and the photo from its path with rounded corners. Clicks go
 * to PhotoAdapterListener. The adapter reaches the activity only through two LiveData holders, one
 * for the selection-change target and one for the detail launcher, and either may be empty.
 */
package com.welrivo.smart.alban.function.similarphoto.adapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.base.BaseItemBinder;
import com.welrivo.smart.alban.function.similarphoto.SimilarPhotoActivityRef;

import imagetransform.RoundCornerTransformation;

import layoutbinding.SimilarPhotoItemBinding;

import kotlin.collections.t_2;

import kotlinx.coroutines.e0_2;

public final class SimilarPhotoAdapter extends BaseItemBinder {
    public final MutableLiveData<ActivityResultLauncher<ImageAnchor>> imageClickLauncher;
    /**
     * Position of the shown group in the parent list; it is copied into every ImageAnchor and
     * refresh call, so it has to match the group's current position.
     */
    public int groupIndex;
    public final MutableLiveData<SimilarPhotoActivityRef> selectChangeListener;
    /**
     * Computed once in the constructor from the value 10 and the context, and used for each tile's
     * corner rounding.
     */
    public final int cornerRadius;

    @Override
    public final void bindItem(ViewDataBinding viewDataBinding, Object obj) {
        SimilarPhotoItemBinding binding = (SimilarPhotoItemBinding) viewDataBinding;
        PhotoEntity photoEntity = (PhotoEntity) obj;
        Intrinsics.checkNotNullParameter(photoEntity, "item");
        boolean z2 = photoEntity.isBest;
        View bestView = binding.tvBest;
        if (z2) {
            Intrinsics.checkNotNullExpressionValue(bestView, "tvBest");
            // GONE below, so the tile takes no space for the best label when the photo is not the
            // best.
            bestView.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.checkNotNullExpressionValue(bestView, "tvBest");
            bestView.setVisibility(View.GONE);
        }
        ImageView imageView2 = binding.ivCheck;
        if (photoEntity.isChecked) {
            // R.drawable.l6 marks a checked photo and R.drawable.l9 an unchecked one.
            imageView2.setImageResource(R.drawable.l6);
        } else {
            imageView2.setImageResource(R.drawable.l9);
        }
        ImageView imageView3 = binding.ivImg;
        Intrinsics.checkNotNullExpressionValue(imageView3, "ivImg");
        String str = photoEntity.info.path;
        coil.i_2 imageLoader = coil.a_2.C(imageView3.getContext());
        coil.request.h_2 request = new coil.request.h_2(imageView3.getContext());
        // The request targets ivImg and carries a one-element transformation list with the shared
        // cornerRadius.
        request.c = str;
        request.b(imageView3);
        int i = this.cornerRadius;
        request.m = CollectionsKt.toList(t_2.I0(new RoundCornerTransformation[]{new RoundCornerTransformation(i)}));
        imageLoader.b(request.a());
    }

    public SimilarPhotoAdapter(Context context, MutableLiveData<SimilarPhotoActivityRef> mutableLiveData, MutableLiveData<ActivityResultLauncher<ImageAnchor>> mutableLiveData2) {
        super(R.layout.ak);
        Intrinsics.checkNotNullParameter(mutableLiveData, "mSelectChangeListener");
        Intrinsics.checkNotNullParameter(mutableLiveData2, "mImageClickLauncher");
        this.selectChangeListener = mutableLiveData;
        this.imageClickLauncher = mutableLiveData2;
        this.cornerRadius = (int) e0_2.m(10, context);
        // R.id.ju is the only child view registered, so only that view triggers onItemChildClick;
        // the rest of the tile goes to onItemClick.
        addChildClickViewIds(R.id.ju);
        setOnItemChildClickListener(new PhotoAdapterListener(this));
        setOnItemClickListener(new PhotoAdapterListener(this));
    }
}
