package app.banner;

import com.inmobi.ads.InMobiBanner;

/**
 * The InMobi banner an AdMob mediation adapter loads.
 */
public final class BannerAdHolder {
    public final InMobiBanner banner;

    public BannerAdHolder(InMobiBanner banner) {
        this.banner = banner;
    }
}
