/*
 * Keeps the comment input, the text below it and the submit view in step with the rating bar. A
 * rating of zero or less calls e_2.c on all three and disables submit, while any positive rating
 * calls e_2.d on them and enables submit. The five-star branch and the branch for ratings between
 * zero and five make the same calls, so the split only matters for zero. The fromUser flag is
 * ignored, so changes set from code take the same path as changes made by the user.
 */
package com.welrivo.smart.alban.function.rateus;

import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import support.KotlinSupport;

import viewbinding.RateUsBinding;

public final class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {

    /**
     * Activity whose binding holds every view touched here; it must be bound before the first
     * rating change.
     */
    public final MaxCRateUsActivity activity;

    public RatingBarChangeListener(MaxCRateUsActivity maxCRateUsActivity) {
        this.activity = maxCRateUsActivity;
    }

    /**
     * Runs on each rating change; every view is reached again through activity.binding, and a null
     * binding throws at the first access.
     */
    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        MaxCRateUsActivity this$0 = this.activity;
        KotlinSupport.checkNotNullParameter(this$0, "this$0");
        // Example: clearing the bar to 0.0 lands here, so submit is disabled and e_2.c is applied
        // to the input, the text below it and submit.
        if (rating <= 0.0f) {
            RateUsBinding rateUsBinding = this$0.binding;
            if (rateUsBinding == null) {
                KotlinSupport.throwUninitializedProperty("binding");
                throw null;
            }
            EditText etInput = (EditText) rateUsBinding.etInput;
            KotlinSupport.checkNotNullExpressionValue(etInput, "etInput");
            com.bumptech.glide.e_2.c(etInput);
            RateUsBinding rateUsBinding2 = this$0.binding;
            if (rateUsBinding2 == null) {
                KotlinSupport.throwUninitializedProperty("binding");
                throw null;
            }
            TextView tvCommentBelow = (TextView) rateUsBinding2.tvCommentBelow;
            KotlinSupport.checkNotNullExpressionValue(tvCommentBelow, "tvCommentBelow");
            com.bumptech.glide.e_2.c(tvCommentBelow);
            // Submit is disabled before e_2.c is applied to it, so it takes no clicks while no
            // stars are set.
            RateUsBinding rateUsBinding3 = this$0.binding;
            if (rateUsBinding3 == null) {
                KotlinSupport.throwUninitializedProperty("binding");
                throw null;
            }
            ((TextView) rateUsBinding3.tvSubmit).setEnabled(false);
            RateUsBinding rateUsBinding4 = this$0.binding;
            if (rateUsBinding4 == null) {
                KotlinSupport.throwUninitializedProperty("binding");
                throw null;
            }
            TextView tvSubmit = (TextView) rateUsBinding4.tvSubmit;
            KotlinSupport.checkNotNullExpressionValue(tvSubmit, "tvSubmit");
            com.bumptech.glide.e_2.c(tvSubmit);
        } else if (rating >= 5.0f) {
            // Reached for 5.0 and above; the calls here match the middle branch below exactly.
            RateUsBinding rateUsBinding5 = this$0.binding;
            if (rateUsBinding5 == null) {
                KotlinSupport.throwUninitializedProperty("binding");
                throw null;
            }
            EditText etInput2 = (EditText) rateUsBinding5.etInput;
            KotlinSupport.checkNotNullExpressionValue(etInput2, "etInput");
            com.bumptech.glide.e_2.d(etInput2);
            RateUsBinding rateUsBinding6 = this$0.binding;
            if (rateUsBinding6 == null) {
                KotlinSupport.throwUninitializedProperty("binding");
                throw null;
            }
            TextView tvCommentBelow2 = (TextView) rateUsBinding6.tvCommentBelow;
            KotlinSupport.checkNotNullExpressionValue(tvCommentBelow2, "tvCommentBelow");
            com.bumptech.glide.e_2.d(tvCommentBelow2);
            // Submit is enabled again here, undoing the zero-rating branch.
            RateUsBinding rateUsBinding7 = this$0.binding;
            if (rateUsBinding7 == null) {
                KotlinSupport.throwUninitializedProperty("binding");
                throw null;
            }
            ((TextView) rateUsBinding7.tvSubmit).setEnabled(true);
            RateUsBinding rateUsBinding8 = this$0.binding;
            if (rateUsBinding8 == null) {
                KotlinSupport.throwUninitializedProperty("binding");
                throw null;
            }
            TextView tvSubmit2 = (TextView) rateUsBinding8.tvSubmit;
            KotlinSupport.checkNotNullExpressionValue(tvSubmit2, "tvSubmit");
            com.bumptech.glide.e_2.d(tvSubmit2);
        } else {
            // Ratings strictly between 0 and 5, for example 3.5, land here: the input and the text
            // below get e_2.d, and submit is enabled, as for five stars.
            RateUsBinding rateUsBinding9 = this$0.binding;
            if (rateUsBinding9 == null) {
                KotlinSupport.throwUninitializedProperty("binding");
                throw null;
            }
            EditText etInput3 = (EditText) rateUsBinding9.etInput;
            KotlinSupport.checkNotNullExpressionValue(etInput3, "etInput");
            com.bumptech.glide.e_2.d(etInput3);
            RateUsBinding rateUsBinding10 = this$0.binding;
            if (rateUsBinding10 == null) {
                KotlinSupport.throwUninitializedProperty("binding");
                throw null;
            }
            TextView tvCommentBelow3 = (TextView) rateUsBinding10.tvCommentBelow;
            KotlinSupport.checkNotNullExpressionValue(tvCommentBelow3, "tvCommentBelow");
            com.bumptech.glide.e_2.d(tvCommentBelow3);
            // Re-enabling matters after an earlier drop to zero, which left submit disabled.
            RateUsBinding rateUsBinding11 = this$0.binding;
            if (rateUsBinding11 == null) {
                KotlinSupport.throwUninitializedProperty("binding");
                throw null;
            }
            ((TextView) rateUsBinding11.tvSubmit).setEnabled(true);
            RateUsBinding rateUsBinding12 = this$0.binding;
            if (rateUsBinding12 == null) {
                KotlinSupport.throwUninitializedProperty("binding");
                throw null;
            }
            TextView tvSubmit3 = (TextView) rateUsBinding12.tvSubmit;
            KotlinSupport.checkNotNullExpressionValue(tvSubmit3, "tvSubmit");
            com.bumptech.glide.e_2.d(tvSubmit3);
        }
    }
}
