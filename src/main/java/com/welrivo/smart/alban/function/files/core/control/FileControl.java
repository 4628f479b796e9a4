package com.welrivo.smart.alban.function.files.core.control;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class FileControl {
    /**
     * One shared instance, created on first access under a lock.
     */
    public static final Lazy instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, FileManagerDataProvider$Companion$instance$2.INSTANCE);

    public final MutableLiveData fileListLiveData = new MutableLiveData();
}
