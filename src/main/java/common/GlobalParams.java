package common;

import java.util.HashMap;

/**
 * Process-wide parameters sent with the app's reports, such as "key_channel".
 */
public final class GlobalParams {
    public static final HashMap<String, Object> params = new HashMap<>();

    private GlobalParams() {
    }
}
