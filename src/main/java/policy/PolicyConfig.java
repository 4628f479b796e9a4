package policy;

import java.util.HashMap;

/**
 * How PolicyManager asks for the policy: the URL, the timeout, the parameters sent along, and the
 * debug / forced-update switches. The copy constructor takes a snapshot for PolicyManager.
 */
public final class PolicyConfig {
    public String url;
    public boolean domestic;
    public long timeoutMillis;
    public Object parser;
    public boolean debug;
    public boolean forceUpdate;
    public final HashMap<String, String> params = new HashMap<>();

    public PolicyConfig() {
    }

    public PolicyConfig(PolicyConfig other) {
        this.url = other.url;
        this.domestic = other.domestic;
        this.timeoutMillis = other.timeoutMillis;
        this.parser = other.parser;
        this.debug = other.debug;
        this.forceUpdate = other.forceUpdate;
        this.params.putAll(other.params);
    }

    /** Adds a parameter; a null value is sent as "". */
    public PolicyConfig addParam(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }
}
