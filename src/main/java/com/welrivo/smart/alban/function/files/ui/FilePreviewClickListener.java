/*
 * Handles every click on the file preview screen with one listener class, choosing the behaviour
 * by an integer action code. Code 0 closes the screen and 1 toggles selection of the current
 * page's item. Code 2 opens a delete confirmation when at least one item is checked. Code 3
 * deletes, and any other code (4 is the one created here) only calls d.U with a cancel event name.
 * The delete dialog gets two new instances of this class, with codes 3 and 4, as its button
 * listeners. All paths read the activity's pagerAdapter, currentPage, binding and mediaType.
 */
package com.welrivo.smart.alban.function.files.ui;

import android.view.View;

import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.files.core.models.SelectItem;
import com.welrivo.smart.alban.function.files.core.utils.FastClickChecker;

import utils.ActivityUtils;
import kotlinsupport.Intrinsics;
import layoutbinding.ActivityFilePreviewBinding;
import util.log.DebugLog;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FilePreviewClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and chosen once per click in onClick. Codes above 3 all take the
     * default branch.
     */
    public final int action;
    public final MaxCFileManagerPreviewActivity activity;

    public FilePreviewClickListener(MaxCFileManagerPreviewActivity maxCFileManagerPreviewActivity, int i) {
        this.action = i;
        this.activity = maxCFileManagerPreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        boolean noneChecked = true;
        MaxCFileManagerPreviewActivity maxCFileManagerPreviewActivity = this.activity;
        switch (action) {
            case 0: {
                int defaultPosition = MaxCFileManagerPreviewActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(maxCFileManagerPreviewActivity, "this$0");
                maxCFileManagerPreviewActivity.finish();
                return;
            }
            case 1: {
                int defaultPosition = MaxCFileManagerPreviewActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(maxCFileManagerPreviewActivity, "this$0");
                try {
                    PreviewPagerAdapter previewAdapter = maxCFileManagerPreviewActivity.pagerAdapter;
                    Intrinsics.checkNotNull(previewAdapter);
                    int currentPage = maxCFileManagerPreviewActivity.currentPage;
                    List list = previewAdapter.items;
                    // Reads the item under the pager's current page. An index outside the list
                    // throws and lands in the catch below, so the click is dropped.
                    SelectItem selectItem = list != null ? (SelectItem) list.get(currentPage) : null;
                    Intrinsics.checkNotNull(selectItem);
                    boolean checked = selectItem.getChecked();
                    // d.U is called only when the item goes from unchecked to checked, not when it
                    // is cleared.
                    if (!checked) {
                        com.google.firebase.crashlytics.internal.common.d.U("event_file_selected_click", "type", maxCFileManagerPreviewActivity.mediaType.getTrackSource());
                    }
                    // The new state is written to the item and to the binding, so the model and
                    // the check mark in the layout stay the same.
                    selectItem.setChecked(!checked);
                    ActivityFilePreviewBinding previewBinding = maxCFileManagerPreviewActivity.binding;
                    Intrinsics.checkNotNull(previewBinding);
                    previewBinding.setChecked(!checked);
                    // Runs last so that the selection UI is rebuilt from the already updated item.
                    maxCFileManagerPreviewActivity.refreshSelectionUi();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                int defaultPosition = MaxCFileManagerPreviewActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(maxCFileManagerPreviewActivity, "this$0");
                PreviewPagerAdapter previewAdapter = maxCFileManagerPreviewActivity.pagerAdapter;
                // A missing adapter or an empty item list makes the click do nothing.
                if (previewAdapter != null) {
                    List list2 = previewAdapter.items;
                    if (!(list2 != null && list2.isEmpty())) {
                        FastClickChecker clickChecker = ActivityUtils.getFastClickChecker();
                        Intrinsics.checkNotNull(clickChecker);
                        // A click too soon after the previous one on the same view is dropped, so
                        // repeated taps cannot stack dialogs.
                        if (clickChecker.isFastClick(view)) {
                            return;
                        }
                        PreviewPagerAdapter previewAdapter2 = maxCFileManagerPreviewActivity.pagerAdapter;
                        Intrinsics.checkNotNull(previewAdapter2);
                        List list3 = previewAdapter2.items;
                        Intrinsics.checkNotNull(list3);
                        Iterable iterable = (Iterable) list3;
                        // Scans for the first checked item and stops there. If nothing is checked,
                        // noneChecked stays true and no dialog appears.
                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                            Iterator it = iterable.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    if (((SelectItem) it.next()).getChecked()) {
                                        noneChecked = false;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        if (noneChecked) {
                            return;
                        }
                        com.google.firebase.crashlytics.internal.common.d.U("event_file_delete_click", "type", maxCFileManagerPreviewActivity.mediaType.getTrackSource());
                        com.google.firebase.crashlytics.internal.common.d.U("event_file_delete_dialog_show", "type", maxCFileManagerPreviewActivity.mediaType.getTrackSource());
                        PreviewPagerAdapter previewAdapter3 = maxCFileManagerPreviewActivity.pagerAdapter;
                        Intrinsics.checkNotNull(previewAdapter3);
                        List list4 = previewAdapter3.items;
                        Intrinsics.checkNotNull(list4);
                        Iterator it2 = ((Iterable) list4).iterator();
                        // Counts every checked item for the dialog text. For example, 3 checked
                        // out of 10 passes 3 to R.string.dy.
                        int checkedCount = 0;
                        while (it2.hasNext()) {
                            if (((SelectItem) it2.next()).getChecked()) {
                                checkedCount++;
                            }
                        }
                        // The dialog gets fresh listeners with codes 3 and 4, which come back into
                        // this same onClick.
                        ConfirmDialog.showConfirmDialog(maxCFileManagerPreviewActivity, maxCFileManagerPreviewActivity.getString(R.string.dy, Integer.valueOf(checkedCount)), maxCFileManagerPreviewActivity.getString(R.string.dx), new FilePreviewClickListener(maxCFileManagerPreviewActivity, 3), new FilePreviewClickListener(maxCFileManagerPreviewActivity, 4));
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                int defaultPosition = MaxCFileManagerPreviewActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(maxCFileManagerPreviewActivity, "this$0");
                DebugLog.log();
                com.google.firebase.crashlytics.internal.common.d.U("event_file_delete_dialog_confirm", "type", maxCFileManagerPreviewActivity.mediaType.getTrackSource());
                try {
                    // deleteFiles2 runs only after the confirm button. Its exceptions are printed
                    // and swallowed, so the screen stays open.
                    maxCFileManagerPreviewActivity.deleteFiles2();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            // Used for code 4, the dialog's second listener. It only calls d.U with the cancel
            // event name and the media type's track source.
            default: {
                int defaultPosition = MaxCFileManagerPreviewActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(maxCFileManagerPreviewActivity, "this$0");
                com.google.firebase.crashlytics.internal.common.d.U("event_file_delete_dialog_cancel", "type", maxCFileManagerPreviewActivity.mediaType.getTrackSource());
                return;
            }
        }
    }
}
