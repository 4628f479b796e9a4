/*
 * Feeds a newly observed list of SelectItem entries into the preview activity's pager and moves
 * the pager to the requested start page. The observer holds the activity and a start position.
 * Each onChanged replaces the adapter's items, refreshes the pager, picks a page and then calls
 * updatePage, so the activity's page display matches the pager. A null or empty list closes the
 * activity instead.
 */
package com.welrivo.smart.alban.function.files.ui;

import androidx.lifecycle.Observer;

import kotlinsupport.Intrinsics;
import layoutbinding.ActivityFilePreviewBinding;

import java.util.List;
import java.util.Objects;

public final class FileListObserver implements Observer {
    public final MaxCFileManagerPreviewActivity activity;
    public final int position;

    public FileListObserver(MaxCFileManagerPreviewActivity maxCFileManagerPreviewActivity, int i) {
        this.activity = maxCFileManagerPreviewActivity;
        this.position = i;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object o) {
        List list = (List) o;
        int defaultPosition = MaxCFileManagerPreviewActivity.defaultPosition;
        Objects.toString(list);
        MaxCFileManagerPreviewActivity maxCFileManagerPreviewActivity = this.activity;
        // finish() does not leave this method, so return right after it instead of handing an
        // empty list to the adapter below.
        if (list == null || list.isEmpty()) {
            maxCFileManagerPreviewActivity.finish();
            return;
        }
        PreviewPagerAdapter previewAdapter = maxCFileManagerPreviewActivity.pagerAdapter;
        Intrinsics.checkNotNull(previewAdapter);
        Intrinsics.checkNotNull(list);
        // The list reference is stored as is, and notifyDataSetChanged makes the pager rebuild its
        // pages from it.
        previewAdapter.items = list;
        previewAdapter.notifyDataSetChanged();
        int startPosition = this.position;
        if (startPosition < list.size()) {
            ActivityFilePreviewBinding previewBinding = maxCFileManagerPreviewActivity.binding;
            Intrinsics.checkNotNull(previewBinding);
            // Passing false jumps straight to the page with no smooth-scroll animation.
            previewBinding.viewPager.setCurrentItem(startPosition, false);
            maxCFileManagerPreviewActivity.currentPage = startPosition;
        } else {
            // A start position at or past the end of the list falls back to page 0, and
            // currentPage is left unchanged here. For example, position 5 with a 3-item list goes
            // to page 0.
            ActivityFilePreviewBinding previewBinding2 = maxCFileManagerPreviewActivity.binding;
            Intrinsics.checkNotNull(previewBinding2);
            previewBinding2.viewPager.setCurrentItem(0, false);
        }
        // Runs after the pager has moved. On the in-range path, currentPage was just set to the
        // start position.
        MaxCFileManagerPreviewActivity.updatePage(maxCFileManagerPreviewActivity, maxCFileManagerPreviewActivity.currentPage);
    }
}
