package app.http;

/**
 * The facts InfoCollector gathered; deviceId, userGroupId (-1 = not read yet) and netCarrier are
 * filled in by their first reader.
 */
public final class CollectedInfo {
    public final InfoCollector owner;
    public String channel;
    public String installer;
    public int versionCode;
    public String packageName;
    public String versionName;
    public long firstUseTime;
    public String osType;
    public String osVersion;
    public String deviceId;
    public int userGroupId = -1;
    public String netCarrier;
    public int networkType;
    public String vendor;
    public String model;
    public String product;
    public String brand;
    public String fingerprint;
    public int width;
    public int height;
    public String uniqueId;
    public String gaid;
    public String languageCode;
    public String countryCode;

    public CollectedInfo(InfoCollector owner) {
        this.owner = owner;
    }
}
