/*
 * A stateless static entry point; the private constructor keeps it from being instantiated.
 */
package kotlinsupport;

import f.e_2;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** launch under its readable name; f.e_2 does the work. */
public final class CoroutineSupport {
    private CoroutineSupport() {
    }

    @SuppressWarnings("rawtypes")
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        // All five arguments, mask included, pass through in order, and the Job comes back
        // unchanged.
        return e_2.W(scope, context, start, block, mask);
    }
}
