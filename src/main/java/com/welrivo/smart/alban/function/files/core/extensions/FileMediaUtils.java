package com.welrivo.smart.alban.function.files.core.extensions;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import com.welrivo.smart.alban.function.files.core.databases.CleanDatabase;
import com.welrivo.smart.alban.function.files.core.helpers.FilesConfig;
import com.welrivo.smart.alban.function.files.core.models.Medium;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.media.Directory;
import app.media.Section;
import app.media.db.MediumDao;
import dao.DirectoryDao;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The file manager's helpers on a Context: the media database, its settings, and keeping the
 * database and MediaStore in step with the files.
 */
public final class FileMediaUtils {
    private FileMediaUtils() {
    }

    public static MediumDao mediumDao(Context context) {
        return CleanDatabase.getInstance(context).mediumDao();
    }

    public static DirectoryDao directoryDao(Context context) {
        return CleanDatabase.getInstance(context).directoryDao();
    }

    public static FilesConfig config(Context context) {
        return FilesConfig.get(context);
    }

    // Hands the stored directories to the callback
    public static void scanAll(Context context, Function1<ArrayList<Directory>, Unit> callback) {
        callback.invoke(directoryDao(context).getAll());
    }

    // Hands the stored media of one folder to the callback
    public static void loadStoredMedia(Context context, String path, Function1<ArrayList<Section>, Unit> callback) {
        callback.invoke(new ArrayList<Section>(mediumDao(context).getByParentPath(path)));
    }

    // A directory summing up its media: first file as thumbnail, newest dates, total size, all types
    public static Directory createDirectory(Context context, String path, ArrayList<Medium> media, List<String> folderPaths,
            String thumbnail, Set<String> pathSet, boolean countSize, List<String> extras) {
        String tmb = media.isEmpty() ? thumbnail : media.get(0).getPath();
        long modified = 0L;
        long taken = 0L;
        long size = 0L;
        int types = 0;
        for (Medium medium : media) {
            modified = Math.max(modified, medium.getModified());
            taken = Math.max(taken, medium.getTaken());
            if (countSize) {
                size += medium.getSize();
            }
            types |= medium.getType();
        }
        String name = new File(path).getName();
        int location = com.simplemobiletools.commons.extensions.a_2.j(context, path) ? 2
                : com.simplemobiletools.commons.extensions.a_2.i(context, path) ? 3 : 1;
        return new Directory(path, tmb, name, media.size(), modified, taken, size, location, types,
                getSortKey(context, media, path, name, size));
    }

    // Directories sort by name, ignoring case
    public static String getSortKey(Context context, ArrayList<Medium> media, String path, String name, long size) {
        return name == null ? "" : name.toLowerCase();
    }

    public static void updateDirectory(Context context, Directory directory) {
        directoryDao(context).insert(directory);
    }

    // Records the folder as one that holds files
    public static void insertPath(Context context, String path) {
        config(context).addFolderPath(path);
    }

    public static void deleteMediumPath(Context context, String path) {
        mediumDao(context).deleteMediumPath(path);
    }

    public static void removeMedia(Context context, String path) {
        deleteMediumPath(context, path);
    }

    public static void removeFromMediaStore(Context context, String path) {
        try {
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data = ?", new String[]{path});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A deleted file leaves the database and MediaStore
    public static void notifyFileDeleted(Context context, String path) {
        deleteMediumPath(context, path);
        removeFromMediaStore(context, path);
    }

    // Drops the stored media of the folder whose files are gone
    public static void removeFolderMedia(Context context, String parentPath) {
        MediumDao dao = mediumDao(context);
        for (Object item : dao.getByParentPath(parentPath)) {
            Medium medium = (Medium) item;
            if (!new File(medium.getPath()).exists()) {
                dao.deleteMediumPath(medium.getPath());
            }
        }
    }

    // Drops the folder's vanished files and asks the media scanner to look at the folder again
    public static void rescanFolder(Context context, String parentPath) {
        removeFolderMedia(context, parentPath);
        MediaScannerConnection.scanFile(context, new String[]{parentPath}, null, null);
    }
}
