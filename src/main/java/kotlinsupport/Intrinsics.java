/*
 * Stateless static forwarders for Java callers.
 */
package kotlinsupport;

import f.e_2;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** The Kotlin checks and launch under their readable names; Kotlin's Intrinsics and f.e_2 do the work. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNull(Object value) {
        // The fully qualified name is required because this class is also named Intrinsics; an
        // unqualified call would call itself forever.
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    @SuppressWarnings("rawtypes")
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        // Identical to CoroutineSupport.launch: both hand the same arguments to f.e_2.W.
        return e_2.W(scope, context, start, block, mask);
    }
}
