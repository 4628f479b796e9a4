package y5;

/**
 * One paid (revenue) event of an ad: value in 1/100000 of the currency unit, the network's
 * precision (0 unknown, 1 estimated, 2 publisher provided, 3 precise) and where it came from.
 */
public final class AdPaidInfo {
    public long value;
    public String currency = "USD";
    public int precision;
    public String source;
    public String format;
    public String unitName;
}
