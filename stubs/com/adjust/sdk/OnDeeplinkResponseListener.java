// Stand-in for the Adjust attribution SDK (com.adjust.sdk): records the calls in memory and logs
// them; the attribution is whatever a test sets (none by default).
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
