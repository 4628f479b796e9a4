/*
 * Recycler adapter for CleanItem rows. convert shows each item's checked flag and loads its file
 * as a thumbnail through a Coil request. The bottom button's text reflects how many items are
 * checked. mImageLoader, mImageRequestBlock and mBottomBtn must be assigned before any row binds
 * or the button refreshes, because reading an unset one throws. New lists go through h, which
 * applies selectAll to every item and then recounts.
 */
package com.welrivo.smart.alban.function.clean.tiktok;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import coil.i_2;
import coil.request.ImageRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrivo.smart.alban.MCApp;
import com.welrivo.smart.alban.R;

import config.RemoteConfig;

import java.util.Iterator;
import java.util.List;

import model.CleanItem;

import w7.l_2;

public class TikTokCleanAdapter extends BaseQuickAdapter<CleanItem, BaseViewHolder> {
    public i_2 mImageLoader;
    public l_2 mImageRequestBlock;
    /**
     * Starts as true, so a freshly set list comes up fully checked unless a caller flips this
     * first.
     */
    public boolean selectAll;
    public TextView mBottomBtn;
    public ImageView imageViewGlide1;
    public int totalSize;

    public TikTokCleanAdapter() {
        super(R.layout.al);
        this.selectAll = true;
        setOnItemClickListener(new androidx.core.view.inputmethod.a_2(this, 23));
    }

    // Binds one item: its selection state and its thumbnail.
    @Override
    protected final void convert(BaseViewHolder holder, CleanItem o) {
        CleanItem item = (CleanItem) o;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // The item's checked flag is mirrored into this view's selected state, so a changed flag
        // only shows once the row is bound again.
        holder.getView(R.id.jw).setSelected(item.checked);
        ImageView imageView = (ImageView) holder.getView(R.id.jz);
        i_2 imageLoader = this.mImageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageLoader");
            throw null;
        }
        l_2 requestBlock = this.mImageRequestBlock;
        if (requestBlock == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageRequestBlock");
            throw null;
        }
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        builder.data(item.file);
        builder.target(imageView);
        // Runs after data and target are set and right before build, so every thumbnail request
        // passes through this shared builder customization.
        requestBlock.invoke(builder);
        imageLoader.b(builder.build());
    }

    /**
     * Sets every item in data to selectAll, then recounts. Pass the adapter's own list, because
     * the recount reads getData(), not this argument.
     */
    public final void setAllChecked(List data) {
        if (this.selectAll) {
            Iterator iterator = ((Iterable) data).iterator();
            while (iterator.hasNext()) {
                ((CleanItem) iterator.next()).checked = true;
            }
        } else {
            Iterator iterator = ((Iterable) data).iterator();
            while (iterator.hasNext()) {
                ((CleanItem) iterator.next()).checked = false;
            }
        }
        updateBottomState();
    }

    public final void h(List list) {
        super.setList(list);
        if (list != null) {
            // This runs after the new list is passed on, so the count built in updateBottomState
            // reads the new list. A null list skips the reset.
            setAllChecked(list);
        }
    }

    public final void updateBottomState() {
        TextView textView = this.mBottomBtn;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomBtn");
            throw null;
        }
        System.out.println((Object) ("changeBottomState: totalSize:" + this.totalSize));
        // When totalSize is zero or below and the remote flag is on, the button shows the fixed be
        // text and no count. Otherwise the count is used: for example, five items with three
        // checked show the ok string formatted with 3.
        if (this.totalSize <= 0) {
            kotlin.Lazy appInstance = MCApp.lazyInstance;
            if (RemoteConfig.getInstance().isEnabled()) {
                textView.setText(R.string.be);
                return;
            }
        }
        int selectCount = 0;
        for (CleanItem cleanItem : getData()) {
            if (cleanItem.checked) {
                selectCount++;
            }
        }
        // Uses the recycler view's context, so the adapter must be attached to a RecyclerView when
        // this runs.
        Context context = getRecyclerView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
        textView.setText(context.getString(R.string.ok, Integer.valueOf(selectCount)));
    }
}
