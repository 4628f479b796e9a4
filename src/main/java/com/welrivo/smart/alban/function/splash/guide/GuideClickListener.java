/*
 * Handles clicks in the guide scan fragment. The action chosen at construction changes only which
 * event name goes to d.T. Both paths then call the fragment's loadSkipAd.
 */
package com.welrivo.smart.alban.function.splash.guide;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.google.common.reflect.s_2;

/**
 * One listener class serves two buttons: action 1 is skip, and any other value is get started.
 */
public final class GuideClickListener implements View.OnClickListener {

    /**
     * Only 1 is tested for, so every other value, including 0 or a negative, takes the default
     * path.
     */
    public final int action;
    public final NoobGuideScanFragment fragment;

    public GuideClickListener(NoobGuideScanFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        int action = this.action;
        NoobGuideScanFragment fragment = this.fragment;
        switch (action) {
            case 1:
                // A null fragment throws here, before any other step runs.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                s_2.H("has_show_guide", false);
                com.google.firebase.crashlytics.internal.common.d.T("event_new_guide_skip_click");
                fragment.loadSkipAd();
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                s_2.H("has_show_guide", false);
                // The steps match case 1 in the same order, and only the event name differs.
                com.google.firebase.crashlytics.internal.common.d.T("event_new_guide_get_started_click");
                fragment.loadSkipAd();
                return;
        }
    }

}
