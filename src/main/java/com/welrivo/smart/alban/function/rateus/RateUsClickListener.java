/*
 * Serves clicks on the rate-us screen, branching on the type given at construction. Type 0 reads
 * the rating bar: exactly five stars opens the app's Play Store page, and any other rating shows a
 * toast. Either way, the rating is then passed to d.U under "star" and the activity finishes. Any
 * other type only finishes the activity.
 */
package com.welrivo.smart.alban.function.rateus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.google.common.reflect.s_2;
import com.welrivo.smart.alban.MCApp;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.util.AppUtil;

import kotlin.Lazy;

import support.KotlinSupport;

import utils.ActivityUtils;

import viewbinding.RateUsBinding;

public final class RateUsClickListener implements View.OnClickListener {

    /**
     * 0 selects the rating path; every other value just closes the screen.
     */
    public final int type;

    public final MaxCRateUsActivity activity;

    public RateUsClickListener(MaxCRateUsActivity maxCRateUsActivity, int i) {
        this.type = i;
        this.activity = maxCRateUsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.type;
        MaxCRateUsActivity maxCRateUsActivity = this.activity;
        switch (i) {
            case 0:
                KotlinSupport.checkNotNullParameter(maxCRateUsActivity, "this$0");
                RateUsBinding rateUsBinding = maxCRateUsActivity.binding;
                if (rateUsBinding == null) {
                    // Thrown when binding was never set; the throw null after it is never reached.
                    KotlinSupport.throwUninitializedProperty("binding");
                    throw null;
                }
                // Exact float match: 4.5 or any lower value takes the toast branch, and only 5.0
                // goes to the store.
                boolean fiveStars = ((RatingBar) rateUsBinding.ratingBar).getRating() == 5.0f;
                if (fiveStars) {
                    // Five stars: open the store page of this app
                    s_2.t();
                    Context applicationContext = maxCRateUsActivity.getApplicationContext();
                    // Without an application context the store launch is skipped, but the rating
                    // is still reported and the screen closed.
                    if (applicationContext != null) {
                        Uri parse = Uri.parse("market://details?id=" + applicationContext.getPackageName());
                        Intent intent = new Intent("android.intent.action.VIEW", parse);
                        // Limits the VIEW intent to the Play Store app, and NEW_TASK lets it start
                        // as its own task.
                        intent.setPackage("com.android.vending");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If no app handles the intent, the exception is only printed and the flow
                        // still reaches the report and finish below.
                        try {
                            maxCRateUsActivity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Lazy app = MCApp.baseUrl;
                    AppUtil.showToast(R.string.g1, ActivityUtils.getAppContext());
                }
                RateUsBinding rateUsBinding2 = maxCRateUsActivity.binding;
                if (rateUsBinding2 == null) {
                    KotlinSupport.throwUninitializedProperty("binding");
                    throw null;
                }
                com.google.firebase.crashlytics.internal.common.d.U("event_praise_guide_click", "star",
                        ((RatingBar) rateUsBinding2.ratingBar).getRating());
                // Reached for every rating, so the screen never stays open after a type 0 click.
                maxCRateUsActivity.finish();
                return;
            default:
                KotlinSupport.checkNotNullParameter(maxCRateUsActivity, "this$0");
                maxCRateUsActivity.finish();
                return;
        }
    }
}
