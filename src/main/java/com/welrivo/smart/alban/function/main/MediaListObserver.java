/*
 * Observer for media lists of the main view model. The index fixed at construction says which
 * category a list belongs to. Indexes 0 to 4 hand the list to MainViewModel.handleMedia with a
 * category key (video, image, audio, doc, big file) and a per-category value. Any other index
 * hands a duplicate-file coroutine body to f.e_2.W with the view model's scope.
 */
package com.welrivo.smart.alban.function.main;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

public final class MediaListObserver implements Observer {
    public final MainViewModel viewModel;
    public final int index;

    public MediaListObserver(MainViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    /**
     * Routes by this.index, not by list content, so one observer instance always feeds the same
     * category.
     */
    public final void handleMediaList(List list) {
        int index = this.index;
        MainViewModel viewModel = this.viewModel;
        switch (index) {
            case 0:
                // A null emission throws here before reaching the view model; every branch begins
                // with the same check.
                Intrinsics.checkNotNull(list);
                MainViewModel.handleMedia(viewModel, "media_type_video", list, 2);
                return;
            case 1:
                Intrinsics.checkNotNull(list);
                MainViewModel.handleMedia(viewModel, "media_type_image", list, 1);
                return;
            case 2:
                Intrinsics.checkNotNull(list);
                MainViewModel.handleMedia(viewModel, "media_type_audio", list, 8);
                return;
            case 3:
                Intrinsics.checkNotNull(list);
                MainViewModel.handleMedia(viewModel, "media_type_doc", list, "null");
                return;
            case 4:
                Intrinsics.checkNotNull(list);
                MainViewModel.handleMedia(viewModel, "media_type_bigfile", list, "null");
                return;
            // Any index outside 0 to 4, such as 5, is treated as the duplicate-file list.
            default:
                Intrinsics.checkNotNull(list);
                f.e_2.W(ViewModelKt.getViewModelScope(viewModel), null, null,
                        new MainViewModel$handDuplicate$1(viewModel, list, "media_type_duplicate_file", null), 3);
                return;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Each branch forwards the same way, so the index only matters inside handleMediaList.
        switch (this.index) {
            case 0:
                handleMediaList((List) obj);
                return;
            case 1:
                handleMediaList((List) obj);
                return;
            case 2:
                handleMediaList((List) obj);
                return;
            case 3:
                handleMediaList((List) obj);
                return;
            case 4:
                handleMediaList((List) obj);
                return;
            default:
                handleMediaList((List) obj);
                return;
        }
    }
}
