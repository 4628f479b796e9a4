package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** The app's merged job builder. */
public final class t_2 {
    private t_2() {
    }

    /** SupervisorJob(): a failing child does not cancel the others. */
    public static CompletableJob d() {
        return SupervisorKt.SupervisorJob(null);
    }
}
