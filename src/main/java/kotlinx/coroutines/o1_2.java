package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

/** A cancellable job handle (merged helper). */
public interface o1_2 {
    void cancel(CancellationException cause);
}
