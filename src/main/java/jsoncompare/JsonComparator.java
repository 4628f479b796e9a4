package jsoncompare;

import org.json.JSONException;
import org.json.JSONObject;
import org.skyscreamer.jsonassert.JSONCompareMode;
import org.skyscreamer.jsonassert.comparator.DefaultComparator;

/**
 * Compares two JSON objects in the given mode (jsonassert's comparison); compare's result says
 * whether they matched.
 */
public final class JsonComparator extends DefaultComparator {
    public JsonComparator(JSONCompareMode mode) {
        super(mode);
    }

    public Result compare(JSONObject expected, JSONObject actual) throws JSONException {
        return new Result(compareJSON(expected, actual).passed());
    }

    public static final class Result {
        public final boolean passed;

        public Result(boolean passed) {
            this.passed = passed;
        }
    }
}
