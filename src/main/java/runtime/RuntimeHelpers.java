/*
 * Static wrappers that let Java code use Kotlin's null checks and equality, the launch builder and
 * withContext. Each one forwards its arguments unchanged and returns what the callee returns.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;
import f.e_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** The Kotlin checks, launch and withContext under readable names; Kotlin's Intrinsics does the checks. */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    /**
     * Equality that accepts null: two nulls are equal, one null is not, and otherwise
     * first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Throws when value is null, naming the expression in the message.
     */
    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Throws when value is null, with no name given.
     */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Throws when the parameter is null, naming it in the message.
     */
    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    @SuppressWarnings("rawtypes")
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        // Passes scope, context, start, block and mask unchanged to e_2.W and returns its Job.
        return e_2.W(scope, context, start, block, mask);
    }

    /** withContext: runs block in context and returns its result, or COROUTINE_SUSPENDED. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        // Must be called from suspending code with its continuation; on COROUTINE_SUSPENDED the
        // result arrives later through that continuation.
        return BuildersKt.withContext(context, block, continuation);
    }
}
