/*
 * Runs the similar-photo feature with a fake media store and three photo files: two look-alikes,
 * "sharp" and "soft", and one "other". It goes from the function router through the file scan
 * screen to the page. It then checks that the page forms one group of the two look-alikes, with
 * sharp first and marked best, and that a tap on a photo opens its detail page. Select all must
 * toggle every photo but the best. Deleting the checked soft photo, once the dialog's confirm is
 * enabled, must open the clean result and remove only that file. Each waitFor lambda returns null
 * to mean "not yet".
 */
package com.welrivo.smart.alban.function.similarphoto;

import static com.welrivo.smart.alban.function.clean.garbage.JunkCleanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.ralrobex.similarphoto.SimilarPhotoManagerTest;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.clean.result.CleanResultActivity;
import com.welrivo.smart.alban.function.files.FakeMediaStore;
import com.welrivo.smart.alban.function.files.ui.MaxCFileScanActivity;
import com.welrivo.smart.alban.function.main.utils.FunctionRouteHelper;
import com.welrivo.smart.alban.function.similarphoto.adapter.PhotoGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The similar-photo page from the router groups look-alikes, marks the best, deletes the rest. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotoPageTest {

    @Test
    public void pageShowsGroupWithBestAndDeletesPickedPhoto() throws Exception {
        // The fake media store is installed before the photo files are written and before any scan
        // runs.
        FakeMediaStore.install();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both the storage permissions and the all-files-access app op are granted, so neither
        // access check stops the scan or the delete.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Sharp and soft share the first flag and differ only in the second; other differs in the
        // first.
        File sharp = SimilarPhotoManagerTest.photo("sharp.jpg", true, false);
        File soft = SimilarPhotoManagerTest.photo("soft.jpg", true, true);
        File other = SimilarPhotoManagerTest.photo("other.jpg", false, false);

        // The router is called from a screen (main screen, result page), as the app does
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The router starts the file scan screen, and that screen, once built, starts the
        // similar-photo page. Each started Intent is taken from the app's queue and built by hand.
        FunctionRouteHelper.startFunctionPage(home, FunctionType.SIMILAR_PHOTO, "home", false, false);
        Robolectric.buildActivity(MaxCFileScanActivity.class, waitFor(() -> shadowOf(app).getNextStartedActivity())).setup();
        Intent page = waitFor(() -> shadowOf(app).getNextStartedActivity());
        MaxCSimilarPhotoActivity activity = Robolectric.buildActivity(MaxCSimilarPhotoActivity.class, page).setup().get();
        RecyclerView groups = activity.findViewById(R.id.sp_groups);

        // One group of the two look-alikes; the sharp one is first and marked best
        RecyclerView photos = waitFor(() -> {
            RecyclerView.ViewHolder row = groups.findViewHolderForAdapterPosition(0);
            RecyclerView child = row == null ? null : row.itemView.findViewById(R.id.sp_group_photos);
            return child != null && child.getChildCount() == 2 ? child : null;
        });
        assertEquals(1, activity.adapter.getData().size());
        // The group's photo order puts sharp first; the best mark is checked by position, so it
        // depends on this order.
        assertEquals(sharp.getAbsolutePath(), ((PhotoGroup) activity.adapter.getData().get(0)).photos.get(0).info.path);
        assertEquals(View.VISIBLE, photos.getChildAt(0).findViewById(R.id.sp_photo_best).getVisibility());
        assertEquals(View.GONE, photos.getChildAt(1).findViewById(R.id.sp_photo_best).getVisibility());

        // Tapping a photo opens its detail page
        photos.getChildAt(0).performClick();
        // The detail page is only checked as started, not built.
        assertEquals(MaxCSimilarPhotoDetailActivity.class.getName(), waitFor(() -> shadowOf(app).getNextStartedActivity()).getComponent().getClassName());

        // Select all picks every photo but the best; a second tap clears them
        View selectAll = activity.findViewById(R.id.sp_select);
        // The first tap checks soft and leaves sharp, the best, unchecked. The second tap clears
        // the whole group.
        selectAll.performClick();
        PhotoGroup group = (PhotoGroup) activity.adapter.getData().get(0);
        assertFalse(group.photos.get(0).isChecked);
        assertTrue(group.photos.get(1).isChecked);
        selectAll.performClick();
        assertFalse(group.hasCheckedPhoto());

        // Check the other photo, delete, confirm once the countdown ends
        photos.getChildAt(1).findViewById(R.id.ju).performClick();
        activity.findViewById(R.id.sp_delete).performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.fm_dialog_confirm);
        // Confirm starts disabled while the dialog counts down; the click only counts once it is
        // enabled.
        waitFor(() -> confirm.isEnabled() ? true : null);
        confirm.performClick();
        Intent result = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        // The file may still exist when the result page starts, so this polls until soft is gone
        // before checking that the other two remain.
        waitFor(() -> soft.exists() ? null : true);
        assertTrue(sharp.exists());
        assertTrue(other.exists());
    }

}
