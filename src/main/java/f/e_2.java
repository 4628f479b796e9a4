package f;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The app's merged Kotlin helpers: the coroutine launch builder.
 */
public final class e_2 {
    /** The application context, once ActivityUtils has seen it. */
    public static Context a_5;

    private e_2() {
    }

    /**
     * launch with defaults: bit 1 of mask leaves the context empty, bit 2 starts at once.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job W(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0 || start == null) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }
}
