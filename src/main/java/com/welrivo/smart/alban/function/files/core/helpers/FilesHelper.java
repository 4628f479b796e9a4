package com.welrivo.smart.alban.function.files.core.helpers;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.welrivo.smart.alban.function.files.core.models.Medium;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Fetches media for the directory scan: the folders that hold files and the files of one folder.
 */
public final class FilesHelper {
    public final Context context;

    public FilesHelper(Context context) {
        this.context = context;
    }

    // Parent folders of every file in MediaStore's Files table, plus the folders already recorded
    public LinkedHashSet<String> getFolderPaths() {
        LinkedHashSet<String> folders = new LinkedHashSet<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_data"}, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    int slash = path == null ? -1 : path.lastIndexOf('/');
                    if (slash > 0) {
                        folders.add(path.substring(0, slash));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        folders.addAll(FilesConfig.get(context).getFolderPathSet());
        return folders;
    }

    /**
     * The files directly in the folder as media typed by extension (1 image, 2 video, 8 audio,
     * 16 document, 32 other). Hidden files count only with includeHidden; onlyMedia drops type 32.
     */
    public ArrayList<Medium> getMediaInFolder(String folder, boolean includeHidden, boolean onlyMedia, boolean withSize,
            ArrayList<String> seenPaths, HashMap<String, Long> dateTakens, HashMap<String, Long> lastModifieds) {
        ArrayList<Medium> media = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return media;
        }
        for (File file : files) {
            String name = file.getName();
            if (!file.isFile() || name.equals(".nomedia") || (!includeHidden && name.startsWith("."))) {
                continue;
            }
            String path = file.getAbsolutePath();
            int type = com.bumptech.glide.c.z(path) ? 1 : com.bumptech.glide.c.C(path) ? 2
                    : com.bumptech.glide.c.x(path) ? 8 : com.bumptech.glide.c.y(path) ? 16 : 32;
            if (onlyMedia && type == 32) {
                continue;
            }
            long modified = file.lastModified();
            Long taken = dateTakens.get(path);
            lastModifieds.put(path, modified);
            seenPaths.add(path);
            media.add(new Medium(null, name, path, folder, modified, taken != null ? taken : modified,
                    withSize ? file.length() : 0L, type, 0, false, 0L, ""));
        }
        return media;
    }
}
