// Stand-in for the Google Mobile Ads SDK: RequestConfiguration (kept as given; nothing is configured here).
package com.google.android.gms.ads;

public class RequestConfiguration {
    public Builder toBuilder() {
        return new Builder();
    }

    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
