package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

/** The handle of a launched coroutine (merged helper around its Job). */
public final class x1_2 implements o1_2 {
    public final Job job;

    public x1_2(Job job) {
        this.job = job;
    }

    /** cancel() without a cause (TrafficSpeedMonitor's job). */
    public void cancel() {
        job.cancel(null);
    }

    @Override
    public void cancel(CancellationException cause) {
        job.cancel(cause);
    }

    public boolean isActive() {
        return job.isActive();
    }
}
