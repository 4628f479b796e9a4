package apk;

/** A file left behind by an uninstalled app; equal when the path is equal. */
public class ResidueItem extends ApkItem {
    public ResidueItem(String path) {
        super(path);
    }
}
