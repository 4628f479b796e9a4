package listener;

import apk.ScanGroup;

import bean.GarbageItemBean;

/** Receives each item as a scanner finds it and each scanner's group when it is done. */
public interface ScanResultListener {
    void onGroupFound(ScanGroup scanGroup);

    void onItemFound(GarbageItemBean item);
}
