package apk;

import android.graphics.drawable.Drawable;

import bean.GarbageItemBean;

/** The cache of one installed app; its size is the cache size and its name the app name. */
public class AppCacheItem extends GarbageItemBean {
    public final String packageName;
    public final Drawable icon;

    public AppCacheItem(String packageName, Drawable icon) {
        this.packageName = packageName;
        this.icon = icon;
    }

    public long getCacheSize() {
        return size;
    }

    public void setCacheSize(long cacheSize) {
        this.size = cacheSize;
    }

    public String getAppName() {
        return name;
    }

    public void setAppName(String appName) {
        this.name = appName;
    }
}
