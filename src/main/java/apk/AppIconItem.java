package apk;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import bean.GarbageItemBean;

/** The ad-garbage paths found for one installed app, shown with the app's icon. */
public class AppIconItem extends GarbageItemBean {
    public final String packageName;
    public final List<String> paths;
    public final Drawable icon;

    public AppIconItem(String packageName, List<String> paths, Drawable icon) {
        this.packageName = packageName;
        // A copy: the scanner clears and refills the list it passes for the next app.
        this.paths = new ArrayList<>(paths);
        this.icon = icon;
    }
}
