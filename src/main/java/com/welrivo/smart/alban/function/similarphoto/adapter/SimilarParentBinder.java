/*
 * Drives the parent rows of a two-level photo grid, where each row is a PhotoGroup and holds its
 * own nested RecyclerView of PhotoEntity items. bindItem builds or reuses a SimilarPhotoAdapter
 * per row and feeds it the group's photos, index and count. A click on the registered child view
 * toggles the whole group: it clears every checked photo, or checks every photo that is neither
 * checked nor best. After such a toggle the row's checked flag is refreshed and the activity held
 * in activityRef is told to update its selection state. activityRef and selectionState are shared
 * with every child adapter this binder creates.
 */
package com.welrivo.smart.alban.function.similarphoto.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import layoutbinding.AdsHolder;

import checks.NullChecks;

import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.base.BaseItemBinder;
import com.welrivo.smart.alban.function.similarphoto.MaxCSimilarPhotoActivity;
import com.welrivo.smart.alban.function.similarphoto.SimilarPhotoActivityRef;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

public final class SimilarParentBinder extends BaseItemBinder {
    /**
     * Created on the first adapter setup and then reused, so every child RecyclerView gets the
     * same decoration instance.
     */
    public SpacingItemDecoration childDecoration;

    /**
     * Holds the SimilarPhotoActivityRef used to reach the activity after a group toggle; while it
     * is unset, that update is skipped.
     */
    public final MutableLiveData activityRef = new MutableLiveData<>();

    /**
     * Passed unchanged to each SimilarPhotoAdapter built in bindItem, so all rows share one
     * selection LiveData.
     */
    public final MutableLiveData selectionState = new MutableLiveData<>();

    public SimilarParentBinder() {
        super(R.layout.aj);
        int selectAllViewId = (new int[]{R.id.xl})[0];
        // Only this view id gets child clicks, so only it triggers the group toggle.
        addChildClickViewIds(selectAllViewId);
        setOnItemChildClickListener((adapter, view, position) -> onChildViewClick(this, adapter, view, position));
    }

    /**
     * Toggles one group as a unit: any checked photo means clear all, otherwise select all
     * non-best photos. For example, with photos [best, unchecked, unchecked] nothing is checked,
     * so indices 1 and 2 become checked and the best photo stays unchecked.
     */
    public static void onChildViewClick(SimilarParentBinder this$0, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        NullChecks.checkParameterNotNull(this$0, "this$0");
        NullChecks.checkParameterNotNull(view, "<anonymous parameter 1>");
        boolean changed = false;
        if (((PhotoGroup) this$0.getItem(position)).hasCheckedPhoto()) {
            PhotoGroup photoGroup = (PhotoGroup) this$0.getItem(position);
            // Kotlin Lazy runs its initializer at most once and only when getValue is first
            // called, so the child-adapter lookup happens only if some photo actually changes.
            Lazy childAdapter = LazyKt.lazy(new ChangeChildStatusToUnselectAdapter(this$0, position));
            Iterator it = CollectionsKt.withIndex(photoGroup.photos).iterator();
            while (it.hasNext()) {
                IndexedValue indexedPhoto = (IndexedValue) it.next();
                PhotoEntity photoEntity = (PhotoEntity) indexedPhoto.getValue();
                if (photoEntity.isChecked) {
                    photoEntity.isChecked = false;
                    SimilarPhotoAdapter similarPhotoAdapter = (SimilarPhotoAdapter) childAdapter.getValue();
                    // The adapter can be null when the row has no child adapter to reach; the
                    // model is still changed, and the next bind shows it.
                    if (similarPhotoAdapter != null) {
                        similarPhotoAdapter.notifyItemChanged(indexedPhoto.getIndex());
                    }
                    changed = true;
                }
            }
        } else {
            PhotoGroup photoGroup = (PhotoGroup) this$0.getItem(position);
            Lazy childAdapter = LazyKt.lazy(new ChangeChildStatusToSelectAdapter(this$0, position));
            Iterator it = CollectionsKt.withIndex(photoGroup.photos).iterator();
            while (it.hasNext()) {
                IndexedValue indexedPhoto = (IndexedValue) it.next();
                PhotoEntity photoEntity = (PhotoEntity) indexedPhoto.getValue();
                // Best photos are never auto-selected, so the select-all path leaves them
                // untouched.
                if (!photoEntity.isChecked && !photoEntity.isBest) {
                    photoEntity.isChecked = true;
                    SimilarPhotoAdapter similarPhotoAdapter = (SimilarPhotoAdapter) childAdapter.getValue();
                    if (similarPhotoAdapter != null) {
                        similarPhotoAdapter.notifyItemChanged(indexedPhoto.getIndex());
                    }
                    changed = true;
                }
            }
        }
        // When nothing changed, for example a group whose only photo is the best one, no refresh
        // or activity update is sent.
        if (changed) {
            this$0.refreshItem(position);
            SimilarPhotoActivityRef ref = (SimilarPhotoActivityRef) this$0.activityRef.getValue();
            if (ref != null) {
                MaxCSimilarPhotoActivity.Companion companion = MaxCSimilarPhotoActivity.Companion;
                ref.activity.updateSelectionState();
            }
        }
    }

    @Override // com.welrivo.smart.alban.function.base.BaseItemBinder
    public final void bindItem(ViewDataBinding binding, Object o) {
        AdsHolder vb = (AdsHolder) binding;
        PhotoGroup item = (PhotoGroup) o;
        NullChecks.checkParameterNotNull(item, "item");
        // A recycled row view keeps its child adapter, so one is built only the first time this
        // view is bound.
        RecyclerView recyclerView = vb.rvChild;
        NullChecks.checkExpressionNotNull(recyclerView, "rvChild");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        SimilarPhotoAdapter similarPhotoAdapter = adapter instanceof SimilarPhotoAdapter ? (SimilarPhotoAdapter) adapter : null;
        if (similarPhotoAdapter == null) {
            Context context = recyclerView.getContext();
            NullChecks.checkExpressionNotNull(context, "getContext(...)");
            similarPhotoAdapter = new SimilarPhotoAdapter(context, this.activityRef, this.selectionState);
            recyclerView.setAdapter(similarPhotoAdapter);
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            DefaultItemAnimator defaultItemAnimator = itemAnimator instanceof DefaultItemAnimator ? (DefaultItemAnimator) itemAnimator : null;
            if (defaultItemAnimator != null) {
                // Turning off change animations lets the per-photo notifyItemChanged calls redraw
                // the checkbox in place without the default crossfade.
                defaultItemAnimator.setSupportsChangeAnimations(false);
            }
            Context decorationContext = recyclerView.getContext();
            NullChecks.checkExpressionNotNull(decorationContext, "getContext(...)");
            SpacingItemDecoration spacingItemDecoration = this.childDecoration;
            if (spacingItemDecoration == null) {
                spacingItemDecoration = new SpacingItemDecoration(decorationContext);
                this.childDecoration = spacingItemDecoration;
            }
            // This runs only inside the new-adapter branch, so the decoration is added once per
            // child RecyclerView and spacing does not stack on rebinds.
            recyclerView.addItemDecoration(spacingItemDecoration);
        }
        List photos = item.photos;
        similarPhotoAdapter.setList(photos);
        // indexOf matches with equals and returns the first match, or -1 if the item is not in the
        // data.
        similarPhotoAdapter.groupIndex = getData().indexOf(item);
        // The count is formatted into R.string.nc; a group of 4 photos passes 4.
        vb.tvCount.setText(vb.tvCount.getContext().getString(R.string.nc, Integer.valueOf(photos.size())));
        vb.setChecked(item.hasCheckedPhoto());
    }

    /**
     * Finds the live child adapter for a parent layout position. It returns null if that row has
     * no view holder, no data binding, or an adapter of another type.
     */
    public final SimilarPhotoAdapter getChildAdapter(int position) {
        View view;
        RecyclerView parentRecyclerView = getRecyclerView();
        RecyclerView.ViewHolder viewHolder = parentRecyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder != null) {
            view = viewHolder.itemView;
        } else {
            view = null;
        }
        if (view == null) {
            return null;
        }
        AdsHolder vb = (AdsHolder) DataBindingUtil.getBinding(view);
        RecyclerView recyclerView = vb != null ? vb.rvChild : null;
        RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
        if (adapter instanceof SimilarPhotoAdapter) {
            return (SimilarPhotoAdapter) adapter;
        }
        return null;
    }

    /**
     * Updates only the bound checked flag of a row that has a view holder; rows without one get
     * the right value on their next bind.
     */
    public final void refreshItem(int position) {
        RecyclerView parentRecyclerView = getRecyclerView();
        RecyclerView.ViewHolder viewHolder = parentRecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder == null) {
            return;
        }
        AdsHolder binding = (AdsHolder) DataBindingUtil.getBinding(viewHolder.itemView);
        if (binding == null) {
            return;
        }
        binding.setChecked(((PhotoGroup) getItem(position)).hasCheckedPhoto());
    }
}
