/*
 * Wraps LazyKt.lazy in an anonymous g_2. Both methods forward to the wrapped Lazy, so the
 * initializer runs on the first getValue and its result is then reused.
 */
package kotlin;

import kotlin.jvm.functions.Function0;

/** Builds lazily computed values (merged helper over LazyKt.lazy). */
public final class i_2 {
    private i_2() {
    }

    /** lazy(initializer), synchronized. */
    public static <T> g_2<T> d(Function0<? extends T> initializer) {
        final Lazy<T> lazy = LazyKt.lazy(initializer);
        return new g_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
