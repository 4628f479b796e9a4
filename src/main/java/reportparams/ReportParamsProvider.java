package reportparams;

import java.util.Map;

/**
 * Adds parameters to each ad report.
 */
public interface ReportParamsProvider {
    void addParams(Map<String, Object> params);
}
