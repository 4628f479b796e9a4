// Stand-in for the ad mediation SDK core: UniAds, its enums of ad types, providers and API styles.
package com.zenralix.uniads;

/**
 * The ad SDK's enums: what kind of ad a page serves, which network filled it, and whether a loader
 * hands out views (express) or full-screen ads (standalone). value is the stored code, name the
 * reported text.
 */
public final class UniAds {
    private UniAds() {
    }

    public enum AdsType {
        SPLASH(0, "splash"),
        REWARD_VIDEO(1, "reward_video"),
        FULLSCREEN_VIDEO(2, "fullscreen_video"),
        NATIVE_EXPRESS(3, "native_express"),
        DRAW_EXPRESS(4, "draw_express"),
        INTERSTITIAL_EXPRESS(5, "interstitial_express"),
        EXT_INTERSTITIAL_EXPRESS(6, "ext_interstitial_express"),
        BANNER_EXPRESS(7, "banner_express");

        public final int value;
        public final String name;

        AdsType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        /** Null for a code no constant has. */
        public static AdsType valueOf(int value) {
            for (AdsType type : values()) {
                if (type.value == value) return type;
            }
            return null;
        }
    }

    public enum AdsProvider {
        NONE(0, "none"),
        ADMOB(1, "admob"),
        INMOBI(2, "inmobi"),
        UNITY(3, "unity"),
        TRADPLUS(4, "tradplus"),
        APPLOVIN(5, "applovin"),
        FACEBOOK(6, "facebook");

        public final int value;
        public final String name;

        AdsProvider(int value, String name) {
            this.value = value;
            this.name = name;
        }

        /** Null for a code no constant has. */
        public static AdsProvider valueOf(int value) {
            for (AdsProvider provider : values()) {
                if (provider.value == value) return provider;
            }
            return null;
        }
    }

    public enum AdsApiStyle {
        EXPRESS_ADS,
        STANDALONE_ADS
    }
}
