/*
 * Handles the clicks of the similar-photo detail screen, with one class serving four actions
 * picked by the code passed to the constructor. Action 0 closes the screen, 1 flips the photo's
 * selection, and 2 opens a delete confirmation whose confirm button is a new listener with action
 * 3. Any other code ends the screen with result code 10 and a copy of its launch intent, which
 * SimilarPhotoDetailContract.parseResult turns back into an ImageAnchor.
 */
package com.welrivo.smart.alban.function.similarphoto;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.view.View;

import com.google.firebase.crashlytics.internal.common.d;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.dialog.CancelAction;
import com.welrivo.smart.alban.function.files.ui.ConfirmDialog;

import layoutbinding.DetailActivityBinding;

public final class DetailClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value above 2 takes the default confirm-delete branch.
     */
    public final int action;
    public final MaxCSimilarPhotoDetailActivity activity;

    public DetailClickListener(MaxCSimilarPhotoDetailActivity maxCSimilarPhotoDetailActivity, int i) {
        this.action = i;
        this.activity = maxCSimilarPhotoDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MaxCSimilarPhotoDetailActivity maxCSimilarPhotoDetailActivity = this.activity;
        switch (i) {
            case 0:
                maxCSimilarPhotoDetailActivity.finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(maxCSimilarPhotoDetailActivity, "this$0");
                DetailActivityBinding detailActivityBinding = maxCSimilarPhotoDetailActivity.binding;
                if (detailActivityBinding != null) {
                    // The new state is the opposite of what the binding shows, so the tracking
                    // call below runs only when a photo becomes selected, not when it is cleared.
                    boolean z = !detailActivityBinding.checked;
                    if (z) {
                        d.U("event_file_selected_click", "type", MaxCSimilarPhotoActivity.trackSource);
                    }
                    maxCSimilarPhotoDetailActivity.updateSelection(z);
                    return;
                }
                // Reached only when the activity's binding was never set; it throws instead of
                // toggling.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                Intrinsics.checkNotNullParameter(maxCSimilarPhotoDetailActivity, "this$0");
                String str = MaxCSimilarPhotoActivity.trackSource;
                d.U("event_file_delete_dialog_show", "type", str);
                // The detail screen deletes a single photo, so the confirmation message is
                // formatted with a count of 1.
                int i2 = 1;
                ConfirmDialog.showConfirmDialog(maxCSimilarPhotoDetailActivity, maxCSimilarPhotoDetailActivity.getString(R.string.dy, new Object[]{Integer.valueOf(i2)}), maxCSimilarPhotoDetailActivity.getString(R.string.dx), new DetailClickListener(maxCSimilarPhotoDetailActivity, 3), new CancelAction(3));
                d.U("event_file_delete_click", "type", str);
                return;
            default:
                Intrinsics.checkNotNullParameter(maxCSimilarPhotoDetailActivity, "this$0");
                d.U("event_file_delete_dialog_confirm", "type", MaxCSimilarPhotoActivity.trackSource);
                // Result code 10 and the copied extras are what parseResult requires; the close
                // action sets no result, so it yields no anchor and no deletion.
                maxCSimilarPhotoDetailActivity.setResult(10, new Intent(maxCSimilarPhotoDetailActivity.getIntent()));
                maxCSimilarPhotoDetailActivity.finish();
                return;
        }
    }
}
