package com.simplemobiletools.commons.extensions;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Storage places of the device: every storage directory, SD card and OTG checks for a path.
 */
public final class a_2 {
    private a_2() {
    }

    // The roots of every mounted storage volume, e.g. "/storage/emulated/0/", "/storage/ABCD-1234/"
    public static ArrayList<String> g(Context context) {
        ArrayList<String> dirs = new ArrayList<>();
        File[] files = context.getExternalFilesDirs(null);
        if (files != null) {
            for (File file : files) {
                if (file == null) {
                    continue;
                }
                String path = file.getAbsolutePath();
                int index = path.indexOf("/Android/data");
                dirs.add((index > 0 ? path.substring(0, index) : path) + "/");
            }
        }
        return dirs;
    }

    // True when the path lies on a removable volume other than the primary storage (SD card)
    public static boolean j(Context context, String path) {
        String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (String dir : g(context)) {
            String root = dir.endsWith("/") ? dir.substring(0, dir.length() - 1) : dir;
            if (!root.equals(primary) && path.startsWith(root)) {
                return true;
            }
        }
        return false;
    }

    // True when the path lies under the OTG path the file manager stored
    public static boolean i(Context context, String path) {
        String otg = com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils.config(context).prefs.getString("otg_real_path_2", "");
        return otg != null && !otg.isEmpty() && path.startsWith(otg);
    }
}
