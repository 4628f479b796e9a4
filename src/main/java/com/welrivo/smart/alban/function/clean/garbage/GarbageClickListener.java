/*
 * One click listener for the garbage display fragment, with kind choosing the action. Kind 0 is
 * the main result button: when the host is a BaseFunctionActivity it reports a click event with
 * the function's track source and its recall and finish flags. It then either opens the main
 * screen and finishes the activity when there is no garbage, or starts the view model's clean.
 * Kinds 2 to 6 open group details 0 to 4. Kind 1 toggles group 4, kinds 7 to 9 toggle groups 0 to
 * 2, and every other value toggles group 3.
 */
package com.welrivo.smart.alban.function.clean.garbage;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.welrivo.smart.alban.function.base.BaseFunctionActivity;

import utils.ActivityUtils;

import java.util.LinkedHashMap;

public final class GarbageClickListener implements View.OnClickListener {
    public final int kind;
    public final GarbageDisplayFragment fragment;

    @Override
    public final void onClick(View view) {
        GarbageDisplayFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "v");
                // Reports the result click with where the scan was started from.
                if (fragment.getActivity() instanceof BaseFunctionActivity) {
                    BaseFunctionActivity activity = (BaseFunctionActivity) fragment.getActivity();
                    String trackSource = activity.getFunctionType().getTrackSource();
                    Intrinsics.checkNotNullParameter(trackSource, "source");
                    LinkedHashMap map = new LinkedHashMap<>();
                    map.put("source", trackSource);
                    map.put("from_recall", activity.fromRecall);
                    map.put("from_finish", activity.fromFinish);
                    com.google.firebase.crashlytics.internal.common.d.S(null, "event_scan_result_click", map);
                }
                Long totalSize = (Long) fragment.getViewModel().getTotalSize2().getValue();
                // With nothing to clean, the button goes to the main screen instead of running an
                // empty clean, and the current activity is finished so it leaves the back stack.
                if (fragment.isGarbageEmpty()) {
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    ActivityUtils.launchMain(context);
                    Activity current = fragment.getActivity();
                    if (current != null) {
                        current.finish();
                    }
                } else {
                    fragment.getViewModel().clean();
                }
                return;
            case 1:
                fragment.toggleGroupChecked(4);
                return;
            case 2:
                fragment.showGroupDetail(0);
                return;
            case 3:
                fragment.showGroupDetail(1);
                return;
            case 4:
                fragment.showGroupDetail(2);
                return;
            case 5:
                fragment.showGroupDetail(3);
                return;
            case 6:
                fragment.showGroupDetail(4);
                return;
            case 7:
                fragment.toggleGroupChecked(0);
                return;
            case 8:
                fragment.toggleGroupChecked(1);
                return;
            case 9:
                fragment.toggleGroupChecked(2);
                return;
            // Catches kind 10 and every larger or negative kind, and all of them toggle group 3.
            default:
                fragment.toggleGroupChecked(3);
        }
    }

    public GarbageClickListener(GarbageDisplayFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
