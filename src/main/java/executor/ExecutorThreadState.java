package executor;

/** Marks the threads of an executor: isExecutorThread is a ThreadLocal set to true on them. */
public final class ExecutorThreadState {
    public final Object isExecutorThread = new ThreadLocal<Boolean>();
}
