package com.welrivo.smart.alban;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not a unit test; surefire's default includes skip it):
 * mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * Robolectric is the phone: it creates the manifest's application, the launcher's intent for the
 * package opens the launcher activity, the window gets focus, and the clock runs. Each activity the
 * app starts is opened the same way. It prints which activity is showing and writes a PNG of each
 * screen to target/app-start (or -Dappstart.out=DIR), until no new screen comes for 15 s of clock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final long STEP_MS = 250;
    private static final long SETTLE_MS = 15_000;
    private static final long LIMIT_MS = 120_000;

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // A phone has a shared storage volume; Robolectric lists none until one is added.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        // Its size (64 GiB in 4 KiB blocks, 24 GiB free) and memory (6 GiB, 2 GiB free): Robolectric reports 0.
        for (File volume : new File[] {android.os.Environment.getExternalStorageDirectory(), android.os.Environment.getDataDirectory()}) {
            org.robolectric.shadows.ShadowStatFs.registerStats(volume, 16 << 20, 6 << 20, 6 << 20);
        }
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.totalMem = 6L << 30;
        memory.availMem = 2L << 30;
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setMemoryInfo(memory);
        System.out.println("[app-start] application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new AssertionError("the manifest has no MAIN/LAUNCHER activity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File out = new File(System.getProperty("appstart.out", "target/app-start"));
        out.mkdirs();

        int screen = 0;
        Activity current = open(intent);
        long sinceChange = 0;
        for (long clock = 0; clock < LIMIT_MS && sinceChange < SETTLE_MS; clock += STEP_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            sinceChange += STEP_MS;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                shot(current, out, ++screen, "before " + next.getComponent().getShortClassName());
                current = open(next);
                sinceChange = 0;
                System.out.println("[app-start] " + clock + " ms: started " + current.getClass().getName());
            }
        }
        shot(current, out, ++screen, "settled");
        System.out.println("[app-start] showing: " + current.getClass().getName()
                + (current.isFinishing() ? " (finishing)" : ""));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controller.windowFocusChanged(true);
        System.out.println("[app-start] showing: " + type.getName());
        return controller.get();
    }

    private static void shot(Activity activity, File dir, int n, String when) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[app-start] screenshot (" + when + "): " + file.getAbsolutePath());
    }
}
