/*
 * Collects one preference setting in mutable fields and turns it into a PreferenceItem whose
 * valueType selects which typed field holds the value. build copies page, key, type and overwrite
 * across, then casts value to match the type. value must therefore already have a matching Java
 * type, or a ClassCastException follows.
 */
package prefitem;

import com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem;
import com.zenralix.mpsp.nano.PreferenceProto.TimeIntervalValue;

import java.util.Collection;

/**
 * Builds one PreferenceItem; value is put into the field that valueType names.
 */
public final class PreferenceItemBuilder {
    /** The item's origin: 0 for the app's own settings, 1 for an SDK's. */
    public final int origin;
    public String page = "";
    public String key = "";
    public int valueType;
    public Object value;
    /**
     * Defaults to true, so a built item replaces a value the page already holds unless this is
     * cleared.
     */
    public boolean overwrite = true;

    public PreferenceItemBuilder(int origin) {
        this.origin = origin;
    }

    public PreferenceItem build() {
        PreferenceItem item = new PreferenceItem();
        item.page = page;
        item.key = key;
        item.valueType = valueType;
        item.overwrite = overwrite;
        switch (valueType) {
            case PreferenceItem.TYPE_BOOLEAN: item.boolValue = (Boolean) value; break;
            // Any Number is accepted for the numeric types and converted. An Integer 7 for a long
            // field becomes 7L, and a Double 2.9 for an int field becomes 2.
            case PreferenceItem.TYPE_INT: item.intValue = ((Number) value).intValue(); break;
            case PreferenceItem.TYPE_LONG: item.longValue = ((Number) value).longValue(); break;
            case PreferenceItem.TYPE_FLOAT: item.floatValue = ((Number) value).floatValue(); break;
            case PreferenceItem.TYPE_STRING: item.stringValue = (String) value; break;
            case PreferenceItem.TYPE_BYTES: item.bytesValue = (byte[]) value; break;
            case PreferenceItem.TYPE_STRING_ARRAY:
                item.stringArrayValue = value instanceof Collection
                        ? ((Collection<?>) value).toArray(new String[0]) : (String[]) value;
                break;
            case PreferenceItem.TYPE_TIME_INTERVAL:
                item.timeIntervalValue = new TimeIntervalValue();
                item.timeIntervalValue.interval = ((Number) value).longValue();
                break;
            default:
                throw new IllegalArgumentException("unknown value type " + valueType);
        }
        return item;
    }
}
