// Stand-in for the Facebook core SDK: AppEventsConstants (the parameter name the app uses).
package com.facebook.appevents;

public final class AppEventsConstants {
    public static final String EVENT_PARAM_CURRENCY = "fb_currency";

    private AppEventsConstants() {
    }
}
