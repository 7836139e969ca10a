package com.netease.epay.sdk.datac;

import com.netease.epay.sdk.datac.soldier.Watch;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event with expanded fields besides the usual pairs (an exception's type, name, stack and
 * the controller chain); the Sentry interceptor turns them into tags or extras.
 */
public class ExpandWatch extends Watch {

    private final Map<String, Object> expandMap;

    protected ExpandWatch(ExpandBuilder builder) {
        super(builder);
        this.expandMap = new LinkedHashMap<>(builder.expandMap);
    }

    public Map<String, Object> getExpandMap() {
        return expandMap;
    }

    public static class ExpandBuilder extends SWBuilder {

        private final Map<String, Object> expandMap = new LinkedHashMap<>();

        public ExpandBuilder expand(String key, Object value) {
            if (key != null) {
                expandMap.put(key, value);
            }
            return this;
        }

        @Override
        protected Watch createWatch() {
            return new ExpandWatch(this);
        }
    }
}
