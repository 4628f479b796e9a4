package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

/** The app's CoroutineScope type (merged helper). */
public interface c0_2 extends CoroutineScope {
    /** Wraps a scope so it can be handed to code that expects this type. */
    static c0_2 of(CoroutineScope scope) {
        if (scope instanceof c0_2) {
            return (c0_2) scope;
        }
        CoroutineContext context = scope.getCoroutineContext();
        return () -> context;
    }
}
