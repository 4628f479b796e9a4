/*
 * Receives the similar-photo scan results as a scan callback and runs deletions on the IO
 * dispatcher within the view model's scope. onScanSuccess first posts whether the list is empty,
 * then hands the list to SimilarPhotoViewModel$onScanSuccess$1; deleteSelect does the same for the
 * chosen items with the application context.
 */
package com.welrivo.smart.alban.function.similarphoto;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.ralrobex.similarphoto.ScanCallback;
import com.ralrobex.similarphoto.SimilarPhotoManager;
import com.google.common.reflect.s_2;
import com.welrivo.smart.alban.function.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

public final class SimilarPhotoViewModel extends BaseViewModel implements ScanCallback {
    public final MutableLiveData groups = new MutableLiveData();
    /**
     * Null until the first onScanSuccess, then true or false.
     */
    public final MutableLiveData<Boolean> empty = new MutableLiveData<Boolean>(null);

    @Override
    public final void onScanStart() {
    }

    @Override
    public final void onScanStopped() {
    }

    @Override
    public final void onScanSuccess(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // postValue, not setValue, so the callback may arrive off the main thread.
        this.empty.postValue(Boolean.valueOf(list.isEmpty()));
        f.e_2.W(ViewModelKt.getViewModelScope(this), null, null, new SimilarPhotoViewModel$onScanSuccess$1(this, list, null), 3);
    }

    public final void deleteSelect(MaxCSimilarPhotoActivity maxCSimilarPhotoActivity, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(maxCSimilarPhotoActivity, "context");
        // The application context is passed instead of the activity, so the background work keeps
        // no reference to the screen.
        Context applicationContext = maxCSimilarPhotoActivity.getApplicationContext();
        f.e_2.W(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null, new SimilarPhotoViewModel$deleteSelect$1(arrayList, applicationContext, this, null), 2);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        SimilarPhotoManager manager = s_2.v();
        // Unregisters from the manager's callback list so a cleared view model gets no further
        // scan events.
        manager.callbacks.remove(this);
    }
}
