package w5;

import android.app.Activity;

import ads.AdRecord;

/**
 * A full-screen (standalone) ad: show it over the activity.
 */
public interface AdsPresenter extends AdRecord {
    void show(Activity activity);
}
