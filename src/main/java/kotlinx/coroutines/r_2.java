package kotlinx.coroutines;

/** Resumes a suspended coroutine with a value (merged helper around CancellableContinuation). */
public final class r_2 implements q_2 {
    @SuppressWarnings("rawtypes")
    public final CancellableContinuation continuation;

    @SuppressWarnings("rawtypes")
    public r_2(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void W(Object value) {
        if (continuation.isActive()) {
            continuation.resumeWith(value);
        }
    }
}
