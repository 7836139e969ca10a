package exposure;

import java.util.HashMap;
import java.util.Map;

/**
 * The exposure parameters of a page or list: the page name that exposure logs of the views under it
 * carry, and extra key/values ("data_source" ...) added to each log.
 */
public class ExposureParams {

    private final String pageName;
    private final Map<String, String> extras = new HashMap<>();

    public ExposureParams(String pageName) {
        this.pageName = pageName == null ? "" : pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /** Replaces the extras with {@code map}. */
    public void setExtras(Map<String, String> map) {
        extras.clear();
        addParams(map);
    }

    public void setExtra(Map<String, String> map) {
        setExtras(map);
    }

    public void setExtraParams(Map<String, String> map) {
        setExtras(map);
    }

    public void setParams(Map<String, String> map) {
        setExtras(map);
    }

    /** Adds {@code map} to the extras. */
    public void addParams(Map<String, String> map) {
        if (map != null) {
            extras.putAll(map);
        }
    }
}
