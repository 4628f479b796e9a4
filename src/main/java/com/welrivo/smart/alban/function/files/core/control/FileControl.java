/*
 * Holds one process-wide FileControl, created on first access under a lock, whose LiveData carries
 * the current list of SelectItem entries for observers to watch.
 */
package com.welrivo.smart.alban.function.files.core.control;

import androidx.lifecycle.MutableLiveData;

import com.welrivo.smart.alban.function.files.core.models.SelectItem;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class FileControl {
    public static final Lazy<FileControl> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, FileControl::new);

    public final MutableLiveData<List<SelectItem>> fileListLiveData = new MutableLiveData<>();
}
