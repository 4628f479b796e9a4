// Stand-in for the in-app billing SDK helper (Play billing cannot be had here). Unpaid: there is
// never a purchase to restore unless a test records one with setPurchased.
package com.welrivo.smart.alban.function.main;

import android.util.Log;

import java.util.function.Consumer;

public final class InAppBilling {
    private static boolean purchased;

    /** Test hook: whether a subscription was bought. */
    public static void setPurchased(boolean value) {
        purchased = value;
    }

    /** Whether the billing UI (the restore row) can be shown: billing answers, so yes. */
    public static Flag canShowUI() {
        return new Flag(true);
    }

    /** Looks for a purchase to restore and reports whether one was found. */
    public static void restorePurchases(Consumer<Boolean> result) {
        Log.i("billing", "restore requested, purchased: " + purchased);
        result.accept(purchased);
    }

    /** A value delivered once to each subscriber. */
    public static final class Flag {
        private final boolean value;

        Flag(boolean value) {
            this.value = value;
        }

        public AutoCloseable subscribe(Consumer<Boolean> consumer) {
            consumer.accept(value);
            return () -> { };
        }
    }
}
