/*
 * Keeps a single instance over the files_config preferences, with an in-memory ordered copy of the
 * folder_paths string set that refresh reloads and addFolderPath writes back. Methods touching
 * that copy are synchronized, and its getters hand out new collections, so callers cannot change
 * the cached set. The flag getters read preferences directly and return 0 when a key is absent.
 */
package com.welrivo.smart.alban.function.files.core.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The file manager's settings: folder flags, included folders and the folders known to hold files.
 */
public final class FilesConfig {
    private static volatile FilesConfig instance;

    public final SharedPreferences prefs;
    private final Set<String> folderPaths = new LinkedHashSet<>();

    private FilesConfig(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("files_config", Context.MODE_PRIVATE);
        refresh();
    }

    public static FilesConfig get(Context context) {
        if (instance == null) {
            synchronized (FilesConfig.class) {
                if (instance == null) {
                    instance = new FilesConfig(context);
                }
            }
        }
        return instance;
    }

    // Reloads the stored folder paths
    public synchronized void refresh() {
        folderPaths.clear();
        folderPaths.addAll(prefs.getStringSet("folder_paths", new HashSet<>()));
    }

    public synchronized void addFolderPath(String path) {
        // Set.add returns false for a path already present, so a duplicate causes no write; apply
        // saves asynchronously, and the stored HashSet copy keeps no order.
        if (folderPaths.add(path)) {
            prefs.edit().putStringSet("folder_paths", new HashSet<>(folderPaths)).apply();
        }
    }

    public synchronized Set<String> getFolderPathSet() {
        return new LinkedHashSet<>(folderPaths);
    }

    public synchronized ArrayList<String> getFolderPathList() {
        return new ArrayList<>(folderPaths);
    }

    public Set<String> getIncludedFolders() {
        return prefs.getStringSet("included_folders", new HashSet<>());
    }

    public int getGlobalFlags() {
        return prefs.getInt("filter_media", 0);
    }

    public int getFolderFlags(String path) {
        // The key lower-cases the path, so paths differing only in case share one flag.
        return prefs.getInt("folder_flags_" + path.toLowerCase(), 0);
    }

    public int getPathFlags(String path) {
        return prefs.getInt("path_flags_" + path.toLowerCase(), 0);
    }
}
