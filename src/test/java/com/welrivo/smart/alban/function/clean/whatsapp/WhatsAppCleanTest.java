/*
 * Runs the WhatsApp cleaning flow on files written under the WhatsApp media and cache folders:
 * images, video and documents media plus one cache file, with MIME mappings added for jpg and mp4.
 * After routing to MaxCCleanActivity it waits for the display fragment's view, checks the grouped
 * sizes held by its view model, unticks the video row in the file group, taps Clean, and checks
 * which files were deleted and the total size reported afterwards.
 */
package com.welrivo.smart.alban.function.clean.whatsapp;

import static com.welrivo.smart.alban.function.clean.garbage.JunkCleanTest.waitFor;
import static com.welrivo.smart.alban.function.clean.garbage.JunkCleanTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity;
import com.welrivo.smart.alban.function.main.utils.FunctionRouteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import model.CleanGroup;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppCleanTest {

    @Test
    public void scanGroupsWhatsAppFilesAndDeletesTheCheckedGroups() throws Exception {
        // The phone's shared storage volume.
        ShadowEnvironment.addExternalDir("emulated/0");
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        // The shadow MimeTypeMap starts empty, so jpg and mp4 are mapped here; pdf is left
        // unmapped.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        File ext = Environment.getExternalStorageDirectory();
        File media = new File(ext, "Android/media/com.whatsapp/WhatsApp/Media");
        File photo = write(new File(media, "WhatsApp Images"), "p.jpg", 3000);
        File video = write(new File(media, "WhatsApp Video"), "v.mp4", 5000);
        File doc = write(new File(media, "WhatsApp Documents"), "d.pdf", 700);
        File cache = write(new File(ext, "Android/data/com.whatsapp/cache"), "c.tmp", 200);

        FunctionRouteHelper.startFunctionPage(app, FunctionType.WHAT_APPS_CLEAN, "home", false, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The router marks the WhatsApp function with clean_type 3.
        assertEquals(3, intent.getIntExtra("clean_type", 0));
        MaxCCleanActivity activity = Robolectric.buildActivity(MaxCCleanActivity.class, intent).setup().get();

        WhatsAppDisplayFragment shown = waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Waits until the fragment's view exists, because the binding and list are read
                // from it next.
                if (f instanceof WhatsAppDisplayFragment && f.getView() != null) {
                    return (WhatsAppDisplayFragment) f;
                }
            }
            return null;
        });
        WhatsAppCleanViewModel viewModel = shown.getViewModel();
        assertEquals("The selected files will be deleted", shown.getBinding().tvTip.getText().toString());
        // Group index 0 holds the cache file, and index 1 holds the media files as children in the
        // order photo, video, document, matching the sizes 3000, 5000 and 700.
        CleanGroup cacheGroup = viewModel.getGroups().get(shown.findGroupIndex(0));
        CleanGroup files = viewModel.getGroups().get(shown.findGroupIndex(1));
        assertEquals(200, cacheGroup.getSize());
        assertEquals(3000, files.getChildren().get(0).getSize());
        assertEquals(5000, files.getChildren().get(1).getSize());
        assertEquals(700, files.getChildren().get(2).getSize());

        // Show the file group and untick its videos row, then Clean.
        shown.selectGroup(1);
        RecyclerView list = shown.getView().findViewById(R.id.pt);
        // Idling lets the RecyclerView lay out the new rows; without it
        // findViewHolderForAdapterPosition would return null.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the video row, as the check on child 1 after the click confirms.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(files.getChildren().get(1).getChecked());
        shown.getView().findViewById(R.id.ve).performClick();

        waitFor(() -> photo.exists() || doc.exists() || cache.exists() ? null : Boolean.TRUE);
        assertTrue(video.exists());
        // 3900 = 3000 + 700 + 200, the photo, document and cache that were deleted; the unticked
        // 5000-byte video is left out.
        assertEquals(3900, viewModel.getTotalSize());
    }
}
