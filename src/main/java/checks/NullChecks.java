package checks;

import f.e_2;

/** The Kotlin null and equality checks under their readable names; f.e_2 does the work. */
public final class NullChecks {
    private NullChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return e_2.q(first, second);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        e_2.x(value, expression);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        e_2.y(value, paramName);
    }

    public static void throwUninitialized(String propertyName) {
        e_2.l0(propertyName);
    }
}
