/*
 * Puts Android calls behind static methods that take Object and cast it to the Android type, so a
 * wrong argument fails with ClassCastException at the cast. The storage helpers choose by API
 * level: Android 11 and later use all-files access, and earlier versions use the write-storage
 * runtime permission. Both request paths start with request code 0, so the answer reaches the
 * calling activity under that code.
 */
package f;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * The Android work of the app's helpers in kotlin.* packages (kotlin.jvm.internal.p_2,
 * kotlin.reflect.full.a_2, kotlin.reflect.jvm.internal.impl.load.java.g_2), called through
 * kotlin.jvm.internal.AndroidBridge.
 */
public final class KotlinAndroid {
    private KotlinAndroid() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void pressFeedback(Object target) {
        View view = (View) target;
        // Replaces any earlier touch listener on the view. The listener dims the view to 0.6 on
        // press and restores 1 on release or cancel. Returning false leaves the touch unconsumed,
        // so the view's click handling still runs.
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.6f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    // t_2.d(): a SupervisorJob made by the loader that loads the coroutines library
    public static Object supervisorJob() {
        // A null parent makes this a root job, and a failing child of a supervisor job does not
        // cancel its siblings.
        return kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
    }

    public static void checkNotMainThread() {
        // Compares loopers, so a thread with no looper of its own (myLooper null) passes, as does
        // any background thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("called on the main thread");
        }
    }

    public static boolean hasFileAccess(Object context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return hasWritePermission(context);
    }

    public static void requestFileAccess(Object activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestManageStorage(activity);
        } else {
            ActivityCompat.requestPermissions((Activity) activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    public static int byteCount(Object bitmap) {
        return ((Bitmap) bitmap).getAllocationByteCount();
    }

    public static long getLong(Object cursor, String column) {
        Cursor c = (Cursor) cursor;
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, rather
        // than returning -1.
        return c.getLong(c.getColumnIndexOrThrow(column));
    }

    public static void openAppSettings(Object activity, int requestCode) {
        Activity a = (Activity) activity;
        // The package: URI opens this app's own details screen, and the result returns to the
        // activity under requestCode.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", a.getPackageName(), null));
        a.startActivityForResult(intent, requestCode);
    }

    public static boolean hasReadPermission(Object context) {
        Context c = (Context) context;
        // All-files access also covers reads, so it answers true before any runtime permission is
        // checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            return true;
        }
        // From Android 13, READ_EXTERNAL_STORAGE no longer grants media reads, so images are
        // checked through READ_MEDIA_IMAGES instead.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        return ContextCompat.checkSelfPermission(c, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasWritePermission(Object context) {
        return ContextCompat.checkSelfPermission((Context) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestManageStorage(Object activity) {
        Activity a = (Activity) activity;
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.fromParts("package", a.getPackageName(), null));
        // For a result: the page's onActivityResult starts the scan once access is granted.
        try {
            a.startActivityForResult(intent, 0);
        } catch (android.content.ActivityNotFoundException e) {
            // Used when no activity handles the per-app screen: it opens the general all-files
            // access list instead.
            a.startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 0);
        }
    }

    public static boolean permanentlyDenied(Object activity, List<String> permissions) {
        for (String permission : permissions) {
            // One permission that would still show a rationale is enough to answer false, and an
            // empty list returns true. The rationale check is also false for a permission that was
            // never requested, so the answer means something only after a denial.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) activity, permission)) {
                return false;
            }
        }
        return true;
    }
}
