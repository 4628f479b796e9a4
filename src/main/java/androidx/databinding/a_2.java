package androidx.databinding;

import java.util.HashMap;

/**
 * The app's merged helpers used by its data-binding mapper.
 */
public final class a_2 {
    private a_2() {
    }

    /** prefix followed by the value's text. */
    public static String m(String prefix, Object value) {
        return prefix + value;
    }

    /** Puts four layout tags with their ids: the first id, the map, then tag, id, tag, ... */
    public static void t(int id1, HashMap<String, Integer> map, String tag1, int id2, String tag2,
            int id3, String tag3, int id4, String tag4) {
        map.put(tag1, id1);
        map.put(tag2, id2);
        map.put(tag3, id3);
        map.put(tag4, id4);
    }

    /** A new map holding the one entry key = value (the analytics tracker's preset properties). */
    public static HashMap q(String key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** The value as it is (an ad's optional "reward_verify" parameter). */
    public static Object x(Object value) {
        return value;
    }
}
