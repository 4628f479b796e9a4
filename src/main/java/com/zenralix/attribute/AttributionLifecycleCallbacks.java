/*
 * Bridges activity lifecycle events to the Adjust SDK, and hands Adjust's attribution to a channel
 * while no media source is stored yet. Every pause and resume is forwarded to Adjust.onPause and
 * Adjust.onResume, and the other callbacks only check their arguments for null. On resume, the
 * attribution read from Adjust goes to the channel only while holder.currentAttribute has an empty
 * mediaSource, so once a media source is stored, resumes stop sending. holder.currentAttribute
 * must be assigned before any resume at which Adjust already has an attribution.
 */
package com.zenralix.attribute;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;

import kotlinx.coroutines.channels.p_2;

public final class AttributionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final AttributionUtils holder;
    public final p_2 channel;

    public AttributionLifecycleCallbacks(AttributionUtils attributionUtils, p_2 channel) {
        this.holder = attributionUtils;
        this.channel = channel;
    }

    /**
     * Only validates its arguments: a null activity or bundle throws, and nothing is saved.
     */
    public final void checkSaveState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activit");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Adjust.onPause();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Adjust.onResume();
        // Adjust.getAttribution is read here and again below, and a null result skips the
        // stored-attribute check entirely.
        if (Adjust.getAttribution() != null) {
            AttributionInfo attributionInfo = this.holder.currentAttribute;
            if (attributionInfo == null) {
                // currentAttribute is unassigned, so this throws and the resume stops after
                // Adjust.onResume has already run.
                Intrinsics.throwUninitializedPropertyAccessException("currentAttribute");
                throw null;
            }
            // Only publish the Adjust attribution while the stored one is still empty.
            if (TextUtils.isEmpty(attributionInfo.mediaSource)) {
                AdjustAttribution attribution = Adjust.getAttribution();
                Intrinsics.checkNotNullExpressionValue(attribution, "getAttribution()");
                ((kotlinx.coroutines.channels.g_2) this.channel).a(attribution);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        checkSaveState(activity, bundle);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
