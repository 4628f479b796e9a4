/*
 * Runs the TikTok cleaning flow on files written to Robolectric's external storage: it installs a
 * package with the TikTok package name, writes videos and a text file under its cache and a draft
 * video under files/localvideos, and starts the function through the router. It then drives
 * MaxCCleanActivity until the display fragment lists the videos, unpicks one, taps Clean, and
 * waits for the picked files to be gone and a result intent carrying a count header. The write and
 * waitFor helpers come from JunkCleanTest; waitFor is used here to poll a supplier until it
 * returns a non-null value, which it passes back.
 */
package com.welrivo.smart.alban.function.clean.tiktok;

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

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.clean.CleanScanFragment;
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity;
import com.welrivo.smart.alban.function.clean.result.CleanResultCountHeader;
import com.welrivo.smart.alban.function.main.utils.FunctionRouteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

import model.CleanItem;

@RunWith(RobolectricTestRunner.class)
public class TikTokCleanTest {

    @Test
    public void scanListsTikTokVideosAndDeletesOnlyThePickedOnes() throws Exception {
        // The phone's shared storage volume.
        ShadowEnvironment.addExternalDir("emulated/0");
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo tikTok = new PackageInfo();
        tikTok.packageName = "com.zhiliaoapp.musically";
        // Registers the package with the shadow package manager so lookups for that package name
        // find it.
        shadowOf(app.getPackageManager()).installPackage(tikTok);
        File dir = new File(Environment.getExternalStorageDirectory(), "android/data/com.zhiliaoapp.musically/cache/v");
        File first = write(dir, "a.mp4", 1000);
        File kept = write(dir, "b.mp4", 2000);
        File third = write(dir, "c.mp4", 3000);
        // A ten-byte text file in the same folder; it is expected to be neither listed nor
        // deleted, since the list holds four items and the file still exists at the end.
        File note = write(dir, "note.txt", 10);
        // Listed, deleted and counted once, though both files/localvideos and files are scanned.
        File draft = write(new File(Environment.getExternalStorageDirectory(), "android/data/com.zhiliaoapp.musically/files/localvideos"), "draft.mp4", 500);

        FunctionRouteHelper.startFunctionPage(app, FunctionType.TIKTOK_CLEAN, "home", false, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The router marks the TikTok function with clean_type 2; a missing extra would read as 0
        // and fail here.
        assertEquals(2, intent.getIntExtra("clean_type", 0));
        MaxCCleanActivity activity = Robolectric.buildActivity(MaxCCleanActivity.class, intent).setup().get();

        // The scan screen plays its animation while the scan runs. Robolectric leaves the window's
        // visibility GONE, so the animation's drawable is shown here as a phone's window shows it.
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof CleanScanFragment) {
                    LottieAnimationView animation = ((CleanScanFragment<?>) f).getBinding().animationView;
                    if (animation.getDrawable() != null) animation.getDrawable().setVisible(true, false);
                    if (animation.isAnimating()) return Boolean.TRUE;
                }
            }
            return null;
        });
        // Waits for at least four entries: a.mp4, b.mp4, c.mp4 and the draft; the text file does
        // not count.
        TikTokCleanDisplayFragment shown = waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TikTokCleanDisplayFragment && ((TikTokCleanDisplayFragment) f).getAdapter().getData().size() >= 4) {
                    return (TikTokCleanDisplayFragment) f;
                }
            }
            return null;
        });
        List<CleanItem> items = shown.getAdapter().getData();
        // Exactly four shows the draft was listed once even though two scanned folders contain it.
        assertEquals(4, items.size());
        int keptIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            // Every item starts picked; the loop also finds where the kept video sits in the list.
            assertTrue(items.get(i).checked);
            if (items.get(i).file.equals(kept)) {
                keptIndex = i;
            }
        }
        // A tap on the kept video unpicks it; then Clean.
        shown.getAdapter().getOnItemClickListener().onItemClick(shown.getAdapter(), null, keptIndex);
        assertFalse(items.get(keptIndex).checked);
        shown.getView().findViewById(com.welrivo.smart.alban.R.id.tiktok_tv_clean).performClick();

        // Waits until all three picked videos, including the draft, are gone from disk.
        waitFor(() -> first.exists() || third.exists() || draft.exists() ? null : Boolean.TRUE);
        assertTrue(kept.exists());
        Intent result = waitFor(() -> shadowOf(app).getNextStartedActivity());
        // The count is 3: a.mp4, c.mp4 and the draft; the unpicked b.mp4 is not counted.
        assertEquals(3, ((CleanResultCountHeader) result.getParcelableExtra("clean_result_header")).count);
        assertTrue(note.exists());
    }
}
