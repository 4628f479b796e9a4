// Stand-in for the Adjust attribution SDK (com.adjust.sdk): records the calls in memory and logs
// them; once the app starts Adjust, it reports an organic install's attribution to the app.
package com.adjust.sdk;

import java.util.Map;

public final class Util {
    /** Here an uninstall-detection push is one that carries the key "adjust_uninstall_detection". */
    public static boolean isAdjustUninstallDetectionPayload(Map<String, String> data) {
        return data != null && data.containsKey("adjust_uninstall_detection");
    }
}
