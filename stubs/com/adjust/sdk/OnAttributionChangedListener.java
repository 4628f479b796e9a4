// Stand-in for the Adjust attribution SDK (com.adjust.sdk): records the calls in memory and logs
// them; the attribution is whatever a test sets (none by default).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
