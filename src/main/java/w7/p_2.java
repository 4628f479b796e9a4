package w7;

/** The network speed callback: bytes per second received (up) and sent (down) in the last sample. */
public interface p_2 {
    void a(long up, long down);
}
