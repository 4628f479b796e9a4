package helpers;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Scope builder under a readable name. */
public final class KotlinHelpers {
    private KotlinHelpers() {
    }

    /** CoroutineScope(context): adds a Job when the context has none. */
    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
