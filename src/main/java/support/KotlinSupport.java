package support;

import f.e_2;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.x1_2;

/** The Kotlin checks and launch under their readable names; f.e_2 does the work. */
public final class KotlinSupport {
    private KotlinSupport() {
    }

    public static boolean areEqual(Object first, Object second) {
        return e_2.q(first, second);
    }

    public static void checkNotNull(Object value) {
        e_2.v(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        e_2.x(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        e_2.y(value, paramName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        e_2.l0(propertyName);
    }

    @SuppressWarnings("rawtypes")
    public static x1_2 launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return e_2.W(scope, context, start, block, mask);
    }
}
