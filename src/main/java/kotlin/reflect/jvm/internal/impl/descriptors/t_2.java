package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.AndroidBridge;

/** The app's merged job builder. */
public final class t_2 {
    private t_2() {
    }

    /** SupervisorJob(): a failing child does not cancel the others (built by f.KotlinAndroid, see AndroidBridge). */
    public static CoroutineContext d() {
        return (CoroutineContext) AndroidBridge.call("supervisorJob");
    }
}
