package kotlin.reflect.full;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.internal.AndroidBridge;

/**
 * The app's merged helpers for the storage permissions and the gzip body of server requests. The
 * Android work runs in f.KotlinAndroid (see AndroidBridge).
 */
public final class a_2 {
    private a_2() {
    }

    /** Opens the app's system settings page, for a result with requestCode. */
    public static void a(Object activity, int requestCode) {
        AndroidBridge.call("openAppSettings", activity, requestCode);
    }

    /** True when the app may read the media files. */
    public static boolean d(Object context) {
        return (Boolean) AndroidBridge.call("hasReadPermission", context);
    }

    /** True when the app holds the legacy write-storage permission. */
    public static boolean e(Object context) {
        return (Boolean) AndroidBridge.call("hasWritePermission", context);
    }

    /** Opens the system page that grants access to all files. */
    public static void p(Object activity) {
        AndroidBridge.call("requestManageStorage", activity);
    }

    /** Unzips a gzip body. */
    public static byte[] i(byte[] data) {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Gzips a body. */
    public static byte[] j(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
