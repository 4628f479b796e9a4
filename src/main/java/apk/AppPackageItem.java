/*
 * Holds one folder-to-app row, with the folder kept under two field names and the app name stored
 * in the inherited name field.
 */
package apk;

import java.util.Objects;

import bean.GarbageItemBean;

/** A row of the ad-garbage table: a folder (filePath) that belongs to an app (packageName). */
public class AppPackageItem extends GarbageItemBean {
    public final String filePath;
    public final String path;
    public final String packageName;
    public final long id;

    public AppPackageItem(String filePath, String packageName, long id) {
        this.filePath = filePath;
        this.path = filePath;
        this.packageName = packageName;
        this.id = id;
    }

    public String getAppName() {
        return name;
    }

    public void setAppName(String appName) {
        this.name = appName;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AppPackageItem)) {
            return false;
        }
        AppPackageItem item = (AppPackageItem) other;
        // The id and app name are left out, so rows for the same folder and package are equal even
        // with different ids, and sets keep only one of them. hashCode uses the same two fields.
        return Objects.equals(filePath, item.filePath) && Objects.equals(packageName, item.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(filePath, packageName);
    }
}
