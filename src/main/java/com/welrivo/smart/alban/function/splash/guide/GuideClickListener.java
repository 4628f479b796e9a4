package com.welrivo.smart.alban.function.splash.guide;

import android.view.View;

import com.google.common.reflect.s_2;

import f.e_2;
import usersettings.UserSettingsStore;

/**
 * One listener class serves two buttons: action 0 is skip, and any other value is get started.
 */
public final class GuideClickListener implements View.OnClickListener {

    public final int action;
    public final NoobGuideScanFragment fragment;

    public GuideClickListener(NoobGuideScanFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        int action = this.action;
        NoobGuideScanFragment fragment = this.fragment;
        // Both branches pass the same "has_show_guide" value and call finishGuide. They differ
        // only in the event name sent before the guide closes.
        switch (action) {
            case 0:
                int defaultIndex = NoobGuideScanFragment.DEFAULT_INDEX;
                e_2.y(fragment, "this$0");
                UserSettingsStore store = appsettings.AppSettings.userSettings;
                s_2.H("has_show_guide", false);
                com.google.firebase.crashlytics.internal.common.d.T("event_new_guide_skip_click");
                fragment.finishGuide();
                return;
            default:
                defaultIndex = NoobGuideScanFragment.DEFAULT_INDEX;
                e_2.y(fragment, "this$0");
                UserSettingsStore store2 = appsettings.AppSettings.userSettings;
                s_2.H("has_show_guide", false);
                com.google.firebase.crashlytics.internal.common.d.T("event_new_guide_get_started_click");
                fragment.finishGuide();
                return;
        }
    }

}
