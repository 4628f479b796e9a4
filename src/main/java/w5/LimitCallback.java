package w5;

/**
 * The verdict of the ad limits check: block with the reason, or allow.
 */
public interface LimitCallback {
    void block(String reason);

    void allow();
}
