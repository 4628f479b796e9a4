/*
 * Keeps the preview activity in step with pager swipes. On each page selection it calls updatePage
 * with the new index and then stores that index in currentPage. Because of this order, updatePage
 * still sees the previous value in the currentPage field.
 */
package com.welrivo.smart.alban.function.files.ui;

import androidx.viewpager.widget.ViewPager;

public final class PreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MaxCFileManagerPreviewActivity activity;

    public PreviewPageChangeListener(MaxCFileManagerPreviewActivity maxCFileManagerPreviewActivity) {
        this.activity = maxCFileManagerPreviewActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        MaxCFileManagerPreviewActivity maxCFileManagerPreviewActivity = this.activity;
        MaxCFileManagerPreviewActivity.updatePage(maxCFileManagerPreviewActivity, i);
        maxCFileManagerPreviewActivity.currentPage = i;
    }
}
