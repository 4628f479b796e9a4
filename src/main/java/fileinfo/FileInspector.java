package fileinfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A short description of a file for the duplicate list: its folder and last change date.
 */
public final class FileInspector {
    private FileInspector() {
    }

    public static String inspect(File file) {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(file.lastModified()));
        return file.getParent() + " · " + date;
    }
}
