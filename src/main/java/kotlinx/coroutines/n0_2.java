package kotlinx.coroutines;

import dispatch.DefaultDispatcher;

/** The dispatchers (merged helper): a = Default, c = IO. */
public final class n0_2 {
    public static final DefaultDispatcher a = DefaultDispatcher.INSTANCE;
    public static final CoroutineDispatcher c = Dispatchers.getIO();

    private n0_2() {
    }
}
