package kotlinx.coroutines.channels;

/** A channel end values are sent into (merged helper). */
public interface p_2 {
    /** Sends value without suspending; false when the channel is closed or full. */
    boolean a(Object value);
}
