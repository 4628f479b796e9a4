/*
 * Static wrappers that pass each null or equality check straight to Kotlin's Intrinsics, giving
 * Java callers readable names; the private constructor keeps the class from being instantiated.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** The Kotlin null and equality checks under their readable names; f.e_2 does the work. */
public final class NullChecks {
    private NullChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Always throws, so code after a call to it never runs.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
