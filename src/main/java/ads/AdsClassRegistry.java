package ads;

import java.util.HashMap;

/**
 * The request extras a loader passes on, keyed by name, each with the class its value must have.
 */
public final class AdsClassRegistry {
    public static final HashMap<String, Class<?>> classes = new HashMap<>();

    static {
        // A native ad layout chooser set on a loader (NativeStyleLayout).
        classes.put("admob_native_res", Object.class);
    }

    private AdsClassRegistry() {
    }
}
