package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** The global scope (merged helper). */
public final class a1_2 implements c0_2 {
    public static final a1_2 a = new a1_2();

    private a1_2() {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
