/*
 * One LiveData Observer class serves three screens, and kind chooses both the branch taken and
 * what target must be. Kind 0 passes a changed size on to the display fragment. Kind 1 rebuilds
 * the duplicate-file list while keeping earlier selections. Any other kind finds the group whose
 * md5 matches the preview activity's fileMd5 and shows it, closing the activity when none matches.
 * onChanged only routes the value, and handleFiles switches on kind again to do the list work.
 */
package com.welrivo.smart.alban.function.clean.whatsapp;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.k_2;
import com.bumptech.glide.m_2;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.clean.ActionDispatcher;
import com.welrivo.smart.alban.function.dialog.EmptyFilesDialog;
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile;
import com.welrivo.smart.alban.function.files.core.models.SelectItem;
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerDuplicateFileActivity;
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerDuplicatePreActivity;

import databinding.PreviewItemBinding;
import databinding.ToolbarBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class FileListObserver implements Observer {
    /**
     * Kind 0 needs the display fragment as target, kind 1 a MaxCFileManagerDuplicateFileActivity,
     * and any other kind a MaxCFileManagerDuplicatePreActivity. A mismatch fails with a
     * ClassCastException at the first cast.
     */
    public final int kind;
    public final Object target;

    public FileListObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a Number. Its long value becomes the fragment's total size only
                // when canCleanFree returns false; otherwise it is dropped.
                long longValue = ((Number) obj).longValue();
                WhatsAppDisplayFragment fragment = (WhatsAppDisplayFragment) this.target;
                int defaultIndex = WhatsAppDisplayFragment.defaultIndex;
                if (!fragment.canCleanFree()) {
                    WhatsAppDisplayFragment whatsAppDisplayFragment = fragment;
                    whatsAppDisplayFragment.setTotalSize(longValue);
                }
                return;
            }
            // Kind 1 and every other kind share handleFiles, which branches on kind a second time.
            case 1: {
                handleFiles((List) obj);
                return;
            }
            default: {
                handleFiles((List) obj);
                return;
            }
        }
    }

    public final void handleFiles(List list) {
        switch (this.kind) {
            case 1: {
                i9.a_2.a();
                // Only a non-null empty list opens the empty-files dialog. The dialog field stops
                // repeated empty results from opening a second one, and the list is still rebuilt
                // below.
                if (list != null && list.isEmpty()) {
                    MaxCFileManagerDuplicateFileActivity maxCFileManagerDuplicateFileActivity = (MaxCFileManagerDuplicateFileActivity) this.target;
                    if (maxCFileManagerDuplicateFileActivity.dialog == null) {
                        EmptyFilesDialog emptyFilesDialog = new EmptyFilesDialog();
                        maxCFileManagerDuplicateFileActivity.dialog = emptyFilesDialog;
                        emptyFilesDialog.setListener(new ActionDispatcher(maxCFileManagerDuplicateFileActivity, 1));
                        emptyFilesDialog.show(maxCFileManagerDuplicateFileActivity.getSupportFragmentManager(), "EmptyFilesDialog");
                    }
                }
                // Both the previous groups and the paths of checked items are copied before the
                // clear below, because the loop compares the new list against them.
                ArrayList arrayList = new ArrayList();
                MaxCFileManagerDuplicateFileActivity maxCFileManagerDuplicateFileActivity2 = (MaxCFileManagerDuplicateFileActivity) this.target;
                arrayList.addAll(maxCFileManagerDuplicateFileActivity2.duplicateFiles);
                HashSet hashSet = new HashSet();
                ArrayList selectedItems = maxCFileManagerDuplicateFileActivity2.selectedItems;
                for (SelectItem selectItem : (ArrayList<SelectItem>) selectedItems) {
                    if (selectItem.getChecked()) {
                        hashSet.add(selectItem.getItem().getPath());
                    }
                }
                // Cleared after the snapshot is taken. selectedItems is refilled in the loop from
                // the new list only.
                maxCFileManagerDuplicateFileActivity2.duplicateFiles.clear();
                selectedItems.clear();
                boolean currentFileFound = false;
                // Example: previous groups have md5 A and B, and the new list has A and C. A ends
                // checked and C unchecked. Only A's mediums whose path was checked before are
                // re-checked and put back into selectedItems.
                for (DuplicateFile duplicateFile : (List<DuplicateFile>) list) {
                    // A file stays checked if it was among the previously listed files
                    boolean wasListed = false;
                    // There is no early exit, so every previous group is compared. The result is
                    // the same as stopping at the first md5 match.
                    for (DuplicateFile previousFile : (ArrayList<DuplicateFile>) arrayList) {
                        if (Intrinsics.areEqual(previousFile.getMd5(), duplicateFile.getMd5())) {
                            wasListed = true;
                        }
                    }
                    duplicateFile.setChecked(wasListed);
                    if (duplicateFile.getChecked()) {
                        // Mediums whose path was not checked keep whatever flag they already
                        // carry; they are just not added to selectedItems.
                        for (SelectItem mediumItem : duplicateFile.getMediums()) {
                            if (hashSet.contains(mediumItem.getItem().getPath())) {
                                mediumItem.setChecked(true);
                                selectedItems.add(mediumItem);
                            }
                        }
                    }
                    // Tracks whether the open group survives. If no new group shares its md5,
                    // currentFile is cleared after the loop.
                    DuplicateFile currentFile = maxCFileManagerDuplicateFileActivity2.currentFile;
                    if (currentFile != null && Intrinsics.areEqual(currentFile.getMd5(), duplicateFile.getMd5())) {
                        currentFileFound = true;
                    }
                }
                if (!currentFileFound) {
                    maxCFileManagerDuplicateFileActivity2.currentFile = null;
                }
                // The adapter and binding must exist by now; a null one fails its checkNotNull
                // with an exception.
                com.drakeet.multitype.MultiTypeAdapter adapter = maxCFileManagerDuplicateFileActivity2.adapter;
                Intrinsics.checkNotNull(adapter);
                adapter.setItems(list);
                ToolbarBinding toolbarBinding = maxCFileManagerDuplicateFileActivity2.binding;
                Intrinsics.checkNotNull(toolbarBinding);
                // The count label is the e8 string formatted with the number of groups, for
                // example 3 for a three-group list.
                String string = maxCFileManagerDuplicateFileActivity2.getString(R.string.e8, Integer.valueOf(list.size()));
                toolbarBinding.tvCount.setText(string);
                RecyclerView.Adapter recyclerAdapter = maxCFileManagerDuplicateFileActivity2.adapter;
                Intrinsics.checkNotNull(recyclerAdapter);
                // Does a full data-set refresh, because group and medium flags may have changed
                // anywhere in the list.
                recyclerAdapter.notifyDataSetChanged();
                // Runs last, after the list and selectedItems have been rebuilt.
                maxCFileManagerDuplicateFileActivity2.updateTotalSize();
                return;
            }
            default: {
                Object[] objArr2 = new Object[1];
                MaxCFileManagerDuplicatePreActivity maxCFileManagerDuplicatePreActivity = (MaxCFileManagerDuplicatePreActivity) this.target;
                String str = maxCFileManagerDuplicatePreActivity.fileMd5;
                // fileMd5 must be set before any list arrives. If it is unset, this throws an
                // uninitialized-property error named file_md5.
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("file_md5");
                    throw null;
                }
                objArr2[0] = str;
                i9.a_2.a(objArr2);
                // Unlike kind 1, this branch throws on a null list before searching it.
                Intrinsics.checkNotNull(list);
                DuplicateFile duplicateFile = null;
                // The loop never breaks, so when several groups share fileMd5 the last one wins.
                for (DuplicateFile candidate : (List<DuplicateFile>) list) {
                    String md5 = candidate.getMd5();
                    String str2 = maxCFileManagerDuplicatePreActivity.fileMd5;
                    if (str2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("file_md5");
                        throw null;
                    }
                    if (Intrinsics.areEqual(md5, str2)) {
                        duplicateFile = candidate;
                    }
                }
                if (duplicateFile != null) {
                    for (SelectItem selectItem : duplicateFile.getMediums()) {
                        selectItem.getItem().getSize();
                    }
                    // The rows are the group as a header followed by all of its mediums. Checked
                    // mediums are also appended to selectedItems.
                    ArrayList arrayList4 = new ArrayList();
                    arrayList4.add(duplicateFile);
                    Iterator<SelectItem> it6 = duplicateFile.getMediums().iterator();
                    int index = 0;
                    while (it6.hasNext()) {
                        Object next5 = it6.next();
                        int nextIndex = index + 1;
                        // index is only checked for int overflow and is otherwise unused. A
                        // negative value means the count wrapped around.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        SelectItem selectItem4 = (SelectItem) next5;
                        if (selectItem4.getChecked()) {
                            maxCFileManagerDuplicatePreActivity.selectedItems.add(selectItem4);
                        }
                        arrayList4.add(selectItem4);
                        index = nextIndex;
                    }
                    // Icons are chosen by dicType. Types 1 and 2 load the file itself, 8 shows sm,
                    // and 128 shows sh. Type 16 and any other value, such as 4, show si.
                    if (duplicateFile.getDicType() != 2 && duplicateFile.getDicType() != 1) {
                        if (duplicateFile.getDicType() == 8) {
                            k_2 apply3 = com.bumptech.glide.b.c(maxCFileManagerDuplicatePreActivity).c(maxCFileManagerDuplicatePreActivity).j(R.drawable.sm);
                            PreviewItemBinding previewItemBinding3 = maxCFileManagerDuplicatePreActivity.binding;
                            Intrinsics.checkNotNull(previewItemBinding3);
                            apply3.w(previewItemBinding3.ivIcon);
                        } else if (duplicateFile.getDicType() == 16) {
                            k_2 j = com.bumptech.glide.b.c(maxCFileManagerDuplicatePreActivity).c(maxCFileManagerDuplicatePreActivity).j(R.drawable.si);
                            PreviewItemBinding previewItemBinding4 = maxCFileManagerDuplicatePreActivity.binding;
                            Intrinsics.checkNotNull(previewItemBinding4);
                            j.w(previewItemBinding4.ivIcon);
                        } else if (duplicateFile.getDicType() == 128) {
                            k_2 j2 = com.bumptech.glide.b.c(maxCFileManagerDuplicatePreActivity).c(maxCFileManagerDuplicatePreActivity).j(R.drawable.sh);
                            PreviewItemBinding previewItemBinding5 = maxCFileManagerDuplicatePreActivity.binding;
                            Intrinsics.checkNotNull(previewItemBinding5);
                            j2.w(previewItemBinding5.ivIcon);
                        } else {
                            k_2 j3 = com.bumptech.glide.b.c(maxCFileManagerDuplicatePreActivity).c(maxCFileManagerDuplicatePreActivity).j(R.drawable.si);
                            PreviewItemBinding previewItemBinding6 = maxCFileManagerDuplicatePreActivity.binding;
                            Intrinsics.checkNotNull(previewItemBinding6);
                            j3.w(previewItemBinding6.ivIcon);
                        }
                    } else {
                        // Types 1 and 2 show a preview of the file itself
                        m_2 requestManager = com.bumptech.glide.b.c(maxCFileManagerDuplicatePreActivity).c(maxCFileManagerDuplicatePreActivity);
                        File previewFile = new File(duplicateFile.getPath());
                        requestManager.getClass();
                        k_2 apply = new k_2(requestManager.a, requestManager, Drawable.class, requestManager.b_3).y(previewFile);
                        PreviewItemBinding previewItemBinding = maxCFileManagerDuplicatePreActivity.binding;
                        Intrinsics.checkNotNull(previewItemBinding);
                        apply.w(previewItemBinding.ivIcon);
                    }
                    PreviewItemBinding previewItemBinding7 = maxCFileManagerDuplicatePreActivity.binding;
                    Intrinsics.checkNotNull(previewItemBinding7);
                    previewItemBinding7.tvName.setText(duplicateFile.getName());
                    com.drakeet.multitype.MultiTypeAdapter adapter = maxCFileManagerDuplicatePreActivity.adapter;
                    Intrinsics.checkNotNull(adapter);
                    // The header-plus-mediums rows replace the adapter's items and are redrawn in
                    // full.
                    adapter.setItems(arrayList4);
                    RecyclerView.Adapter recyclerAdapter = maxCFileManagerDuplicatePreActivity.adapter;
                    Intrinsics.checkNotNull(recyclerAdapter);
                    recyclerAdapter.notifyDataSetChanged();
                    // Both helpers run only after the adapter holds the new rows and selectedItems
                    // is filled.
                    MaxCFileManagerDuplicatePreActivity.updateSelectionInfo(maxCFileManagerDuplicatePreActivity);
                    MaxCFileManagerDuplicatePreActivity.updateGroupChecked(maxCFileManagerDuplicatePreActivity);
                }
                // With no group matching fileMd5, nothing is shown and the preview activity
                // finishes.
                if (duplicateFile == null) {
                    maxCFileManagerDuplicatePreActivity.finish();
                }
                return;
            }
        }
    }
}
