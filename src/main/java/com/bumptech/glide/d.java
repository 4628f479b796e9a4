package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.welrivo.smart.alban.function.base.FunctionType;

import java.util.Locale;

/**
 * The app's merged statics: the application context, the recall-debug flag, and the extras of
 * a function page's intent.
 */
public final class d {
    /** The application context, set by the app at start. */
    public static Context a;
    /** Set by the recall test settings. */
    public static boolean b_3;

    private d() {
    }

    /** The last segment of a path, e.g. "Camera" for "/storage/emulated/0/DCIM/Camera". */
    public static String n(String path) {
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    /** The function type the page was opened for. */
    public static FunctionType o(Activity activity) {
        return (FunctionType) activity.getIntent().getSerializableExtra("key_function_type");
    }

    /** The MIME type of the file's extension, or "" when unknown. */
    public static String p(String path) {
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
        return mime == null ? "" : mime;
    }

    /** An intent that opens target from context. */
    public static Intent s(Context context, Class<?> target) {
        return new Intent(context, target);
    }

    /** The page name the page was opened from, or "". */
    public static String u(Activity activity) {
        String name = activity.getIntent().getStringExtra("key_is_from_page_name");
        return name == null ? "" : name;
    }

    /** True when the page was opened from a recall notification. */
    public static boolean v(Activity activity) {
        return activity.getIntent().getBooleanExtra("key_is_from_recall", false);
    }

    /** True when the page was opened from a result page's recommendation. */
    public static boolean w(Activity activity) {
        return activity.getIntent().getBooleanExtra("key_is_from_recommend", false);
    }
}
