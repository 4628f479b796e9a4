/*
 * Gives out the app's Context, with a fallback for calls made before it is set, and one
 * RecallScheduler created lazily and shared by the whole process.
 */
package runtime;

import android.content.Context;

import holder.ContextHolder;

/**
 * The app's context and its long-lived helpers.
 */
public final class AppRuntime {
    private static RecallScheduler recallScheduler;

    private AppRuntime() {
    }

    public static Context getContext() {
        Context context = ContextHolder.context;
        if (context != null) return context;
        // Before MCApp.onCreate has run: the process's application.
        try {
            // Asks the platform's ActivityThread for the current application by reflection; a
            // reflection failure gives null, so callers must handle null.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one scheduler; it keeps the context
     * that was current at that first call.
     */
    public static synchronized RecallScheduler getRecallScheduler() {
        if (recallScheduler == null) recallScheduler = new RecallScheduler(getContext());
        return recallScheduler;
    }
}
