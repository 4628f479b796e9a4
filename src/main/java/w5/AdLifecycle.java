package w5;

/**
 * Show and close notices an ad gets from its network.
 */
public interface AdLifecycle {
    void onShow();

    void onClose();
}
