package dispatch;

import java.util.ArrayDeque;

/**
 * Holds tasks until dispatch runs them in order; idle is set by the dispatching runnable when
 * nothing is pending.
 */
public final class PendingDispatcher {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int pending;
    public boolean idle;

    public synchronized void post(Runnable task) {
        queue.add(task);
        pending = queue.size();
        idle = false;
    }

    /** Runs the queued tasks, oldest first. */
    public void dispatch() {
        while (true) {
            Runnable task;
            synchronized (this) {
                task = queue.poll();
                pending = queue.size();
                if (task == null) {
                    return;
                }
            }
            task.run();
        }
    }
}
