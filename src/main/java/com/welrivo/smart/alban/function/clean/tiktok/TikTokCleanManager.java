/*
 * Keeps a fixed list of package and path pairs and walks directory trees, collecting matching
 * video files as CleanItem entries. Finished lists go to the registered ScanResultDispatcher
 * listeners. Both notifyListeners and listVideoFiles iterate the listeners while locking the same
 * "scan" string literal, so the two iterations never overlap.
 */
package com.welrivo.smart.alban.function.clean.tiktok;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.i_2;
import kotlin.text.h_2;
import kotlin.text.s_2;

import model.CleanItem;

public final class TikTokCleanManager {
    public static final kotlin.g_2 sInstance = i_2.d(TikTokCleanManagerSInstance2Kt::getSInstance);
    /**
     * Static, so it is shared by every instance. It is filled once at class load with five pairs:
     * four under android/data and one camera folder.
     */
    public static final ArrayList<CleanPath> cleanPaths = new ArrayList<>();
    /**
     * A LinkedHashSet keeps listeners in registration order and ignores re-adding the same object,
     * because ScanResultDispatcher keeps identity equality.
     */
    public final LinkedHashSet<ScanResultDispatcher> scanListeners = new LinkedHashSet<>();
    public final LinkedHashSet<TikTokCleanConstants> callbacks = new LinkedHashSet<>();

    static {
        cleanPaths.clear();
        cleanPaths.add(new CleanPath("com.ss.android.ugc.trill", "android/data/com.ss.android.ugc.trill/cache"));
        cleanPaths.add(new CleanPath("com.zhiliaoapp.musically", "android/data/com.zhiliaoapp.musically/files/localvideos"));
        cleanPaths.add(new CleanPath("com.zhiliaoapp.musically", "android/data/com.zhiliaoapp.musically/cache"));
        cleanPaths.add(new CleanPath("com.zhiliaoapp.musically", "android/data/com.zhiliaoapp.musically/files"));
        cleanPaths.add(new CleanPath("com.zhiliaoapp.musically", "/DCIM/Camera"));
    }

    public static final void notifyListeners(TikTokCleanManager manager, ArrayList<CleanItem> list) {
        manager.getClass();
        // String literals are interned, so every block that locks "scan" shares one monitor. Each
        // listener's dispatch runs while this lock is held.
        synchronized ("scan") {
            Iterator it = manager.scanListeners.iterator();
            while (it.hasNext()) {
                ((ScanResultDispatcher) it.next()).dispatch(list);
            }
        }
    }

    /**
     * Walks depth-first: a directory recurses into each child, and one whose listFiles returns
     * null adds nothing. A plain file becomes a VIDEO item, with its absolute path and length,
     * only when its name passes the s_2.Y check against ".mp4".
     */
    public final void listVideoFiles(File file, ArrayList videoFiles) {
        System.out.println((Object) ("tikTok: listVideoFile: " + file));
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File child : listFiles) {
                    Intrinsics.checkNotNull(child);
                    listVideoFiles(child, videoFiles);
                }
            }
            return;
        }
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        if (s_2.Y(name, ".mp4", false)) {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            CleanItem item = new CleanItem(TikTokType.VIDEO, absolutePath, file, file.length());
            // files/localvideos lies inside files, so its videos are reached twice; each is listed once.
            if (!videoFiles.contains(item)) videoFiles.add(item);
            // For each video found, every listener only gets the thread-local tag and the
            // empty-argument call. The list itself reaches listeners through notifyListeners.
            synchronized ("scan") {
                Iterator it = this.scanListeners.iterator();
                while (it.hasNext()) {
                    ((ScanResultDispatcher) it.next()).getClass();
                    h_2[] loggers = i9.a_2.a;
                    for (h_2 logger : loggers) {
                        ((ThreadLocal) logger.b).set("TitTokCleanViewModel");
                    }
                    h_2 debugLogger = i9.a_2.b;
                    Object[] args = new Object[0];
                    debugLogger.getClass();
                    h_2.c(args);
                }
            }
        }
    }
}
