/*
 * Holds the state a guide scan screen observes. It has LiveData for scan start, progress, results,
 * clean state, error flag, title and image, plus a GarbageScanner and the current bean list. The
 * constructor only creates these holders. items starts as Kotlin's shared empty list, and only the
 * title and image LiveData start with a value.
 */
package com.welrivo.smart.alban.function.splash.guide;

import androidx.lifecycle.MutableLiveData;

import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.base.BaseViewModel;

import java.util.List;

import kotlin.collections.EmptyList;

public final class NoobGuideViewModel extends BaseViewModel {

    public final com.ralrobex.garbagescanner.scanner.GarbageScanner scanner = new com.ralrobex.garbagescanner.scanner.GarbageScanner(1);

    public final MutableLiveData<androidx.fragment.app.Fragment> startScan = new MutableLiveData<>();

    public final MutableLiveData<com.welrivo.smart.alban.function.util.StorageUsage> scanProgress = new MutableLiveData<>();

    public final MutableLiveData<List<NoobGuideBean>> scanResults;

    public final long delayMillis = 500;

    public final MutableLiveData<Integer> titleRes;

    public final MutableLiveData<Integer> imageRes;

    public List<NoobGuideBean> items;
    public final GuideBeanList beanList;
    public final MutableLiveData<NoobGuideBean> cleanState;
    public final MutableLiveData<Boolean> errorMessage;

    public NoobGuideViewModel() {
        scanResults = new MutableLiveData();
        // EmptyList is read-only, so items has to be replaced with a new list rather than added
        // to.
        items = (List) EmptyList.INSTANCE;
        beanList = new GuideBeanList();
        cleanState = new MutableLiveData();
        errorMessage = new MutableLiveData();
        // Because they start with a value, titleRes and imageRes deliver it to an observer as soon
        // as it subscribes. The other LiveData deliver nothing until they are set.
        titleRes = new MutableLiveData(R.string.k4);
        imageRes = new MutableLiveData(R.drawable.od);
    }
}
