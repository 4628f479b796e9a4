/*
 * Reacts to preference changes, with the branch picked by type. Type 0 watches only
 * "key_fsi_app_env_filter": it reads that int again from the "page_recall" group, defaulting to 0,
 * and stores a boolean derived from it in d.b_3.
 */
package com.welrivo.smart.alban.function.recall;

import android.content.SharedPreferences;

import com.welrivo.smart.alban.MCApp;
import com.welrivo.smart.alban.function.recall.manager.RecallPolicyParser;

import kotlin.Lazy;

import prefs.PreferenceFactory;

import support.KotlinSupport;

import utils.ActivityUtils;

public final class RecallPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final int type;

    public RecallPreferenceListener(int i) {
        this.type = i;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (this.type) {
            case 0:
                // The constant comes first, so a null key, which Android passes after a clear, is
                // just unequal and is never dereferenced.
                if (KotlinSupport.areEqual("key_fsi_app_env_filter", key)) {
                    Lazy app = MCApp.baseUrl;
                    int i = PreferenceFactory.get(ActivityUtils.getAppContext()).getGroup("page_recall")
                            .getInt("key_fsi_app_env_filter", 0);
                    com.bumptech.glide.d.b_3 = (i & 0) == 0;
                }
                break;
            default:
                Lazy parser = RecallPolicyParser.sInstance;
                KotlinSupport.areEqual("scenes", key);
                break;
        }
    }
}
