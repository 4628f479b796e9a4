package com.zenralix.uniads.tradplus;

/**
 * Resources of the TradPlus ad adapter (its layouts live in the app's resources).
 */
public final class R {
    private R() {
    }

    public static final class layout {
        public static final int tp_native_ad_list_item = com.welrivo.smart.alban.R.layout.tp_native_ad_list_item;

        private layout() {
        }
    }
}
