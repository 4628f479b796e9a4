/*
 * Opens the clean result screen. launch starts CleanResultActivity at once when the result step is
 * 0; otherwise it runs launchWithAds first and starts the activity from that callback. In both
 * paths the caller's callback runs right after the activity is started. launchWithAds shows a
 * standalone ad behind a loading dialog when the function's ad config names a finish page and ads
 * are allowed for it, and otherwise continues straight away. startResultActivity packs the
 * function type, header, step and the recall and recommend flags into intent extras.
 */
package com.welrivo.smart.alban.function.clean.result;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import functions.LaunchCallback;

import com.google.common.reflect.s_2;
import com.welrivo.smart.alban.function.ads.AdsHelper;
import com.welrivo.smart.alban.function.ads.AdsLoaderControl;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.dialog.LoadingDialog;

import helpers.CompositionHelper;

public final class CleanResultLauncher {

    /**
     * Always passes step 0, so the result page opens at once with no ad.
     */
    public static void launchWithoutStep(@NonNull final FragmentActivity activity, @NonNull final FunctionType functionType, @NonNull final CleanResultTextHeader header, final boolean fromRecall, final boolean fromRecommend, @NonNull final LaunchCallback launchCallback) {
        launch(activity, functionType, header, fromRecall, fromRecommend, 0, launchCallback);
    }

    public static void launch(@NonNull final FragmentActivity context, @NonNull final FunctionType functionType, @NonNull final CleanResultHeader cleanResultHeader, final boolean fromRecall, final boolean fromRecommend, final int resultStep, @NonNull final LaunchCallback launchCallBack) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(functionType, "functionType");
        Intrinsics.checkNotNullParameter(cleanResultHeader, "cleanResultHeader");
        Intrinsics.checkNotNullParameter(launchCallBack, "launchCallBack");

        if (resultStep == 0) {
            startResultActivity(context, functionType, cleanResultHeader, fromRecall, fromRecommend, resultStep);
            // Runs after startActivity returns, not after the result screen has appeared.
            launchCallBack.invoke();
        } else {
            launchWithAds(context, functionType, () -> {
                startResultActivity(context, functionType, cleanResultHeader, fromRecall, fromRecommend, resultStep);
                launchCallBack.invoke();
            });
        }
    }

    // Shows the finish ad for the function's page when allowed, otherwise continues right away.
    public static void launchWithAds(@NonNull final FragmentActivity context, @NonNull FunctionType functionType, @NonNull LaunchCallback launchCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(functionType, "functionType");

        String pageName = functionType.getAdConfig().cleanFinishStandalone;
        // A config value "x" becomes the page "main_x"; a missing value stays null, which skips
        // the ad.
        pageName = pageName == null ? null : ("main_" + pageName);
        String message = CompositionHelper.concat("finish pageName ", pageName);
        System.out.println(message);

        if (pageName != null && AdsHelper.isAdsAllowed(null, pageName)) {
            LoadingDialog loadingDialog = s_2.I(context, pageName);

            // Both hiding the loading dialog and continuing wait for the ad's completion callback.
            AdsLoaderControl.showStandaloneAd(s_2.B(), context, pageName, () -> {
                loadingDialog.hideLoading();
                launchCallback.invoke();
                return kotlin.Unit.INSTANCE;
            });
        } else {
            launchCallback.invoke();
            System.out.println("lbe-sec remark2");
        }
    }

    public static void startResultActivity(FragmentActivity context, FunctionType functionType, CleanResultHeader cleanResultHeader, boolean fromRecall, boolean fromRecommend, int resultStep) {
        Intent intent = new Intent(context, CleanResultActivity.class);
        // These keys must match the ones CleanResultActivity reads; the header travels as a
        // Parcelable.
        intent.putExtra("key_is_from_recall", fromRecall);
        intent.putExtra("key_is_from_recommend", fromRecommend);
        intent.putExtra("function_type", functionType);
        intent.putExtra("clean_result_header", cleanResultHeader);
        intent.putExtra("result_step", resultStep);

        Activity current = context instanceof Activity ? (Activity) context : null;
        if (current != null) {
            current.overridePendingTransition(0, 0);
        }

        context.startActivity(intent);
    }
}
