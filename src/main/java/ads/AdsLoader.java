package ads;

/**
 * The loader of one ad page: requestLoad answers the listener once, with a loaded ad or a failure.
 */
public interface AdsLoader {
    void requestLoad(AdsListener listener);
}
