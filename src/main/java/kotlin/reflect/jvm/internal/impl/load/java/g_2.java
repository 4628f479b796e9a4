package kotlin.reflect.jvm.internal.impl.load.java;

import java.util.List;

import kotlin.jvm.internal.AndroidBridge;

/** The app's merged permission helper. The Android work runs in f.KotlinAndroid. */
public final class g_2 {
    private g_2() {
    }

    /**
     * True when the system will not explain any of the permissions again (the user refused them
     * for good), so only the settings page can grant them.
     */
    public static boolean L(Object activity, List<String> permissions) {
        return (Boolean) AndroidBridge.call("permanentlyDenied", activity, permissions);
    }
}
