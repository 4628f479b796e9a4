package i3;

import com.welrivo.smart.alban.function.clean.tiktok.TikTokCleanManager;

/**
 * The TikTok cleaner's part of the app's ActivityUtils: the shared TikTokCleanManager. Kept apart
 * from utils.ActivityUtils so that class builds without the cleaner.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static TikTokCleanManager getTikTokCleanManager() {
        return (TikTokCleanManager) TikTokCleanManager.sInstance.getValue();
    }
}
