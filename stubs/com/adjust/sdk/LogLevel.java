// Stand-in for the Adjust attribution SDK (com.adjust.sdk): records the calls in memory and logs
// them; once the app starts Adjust, it reports an organic install's attribution to the app.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS
}
