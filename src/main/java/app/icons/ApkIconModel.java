package app.icons;

/**
 * The image model of an APK file's icon: the archive's path.
 */
public final class ApkIconModel {
    public final String path;

    public ApkIconModel(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ApkIconModel && ((ApkIconModel) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "ApkIconModel(" + path + ")";
    }
}
