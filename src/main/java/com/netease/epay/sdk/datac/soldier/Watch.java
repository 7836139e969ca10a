package com.netease.epay.sdk.datac.soldier;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One event the SDK reports (PacManHelper.eat): its main pairs (action, error code and
 * description, order and device), its extra pairs, and the parameters that only an interceptor
 * reads (the level, a caught exception). The interceptor sees the event before it is sent and
 * may consume it.
 */
public class Watch {

    /**
     * Sees an event before it is sent; true consumes it.
     */
    public interface Interceptor {
        boolean intercept(Watch watch);
    }

    /**
     * The free pairs of an event, sent as its "extraInfo" object.
     */
    public static class Extra {
        public final Map<String, String> extraPairs = new LinkedHashMap<>();

        public void add(String key, String value) {
            if (key != null) {
                extraPairs.put(key, value);
            }
        }
    }

    private static final String INTERCEPT_LEVEL = "hz_sentry_interceptor_level";

    private final Map<String, String> mainPairs;
    public Extra extraInfo;
    public Interceptor interceptor;
    private final HashMap<String, Object> interceptParams;

    protected Watch(Builder builder) {
        this.mainPairs = new LinkedHashMap<>(builder.mainPairs());
        this.extraInfo = new Extra();
        this.extraInfo.extraPairs.putAll(builder.extra.extraPairs);
        this.interceptor = builder.interceptor;
        this.interceptParams = builder.interceptParams == null ? new HashMap<String, Object>() : new HashMap<>(builder.interceptParams);
    }

    public Map<String, String> getMainPairs() {
        return mainPairs;
    }

    public Extra getExtraInfo() {
        return extraInfo;
    }

    public HashMap<String, Object> getInterceptParams() {
        return interceptParams;
    }

    /**
     * The main pairs with the extra pairs under "extraInfo"; empty values are left out.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> e : mainPairs.entrySet()) {
                if (!TextUtils.isEmpty(e.getValue())) {
                    json.put(e.getKey(), e.getValue());
                }
            }
            JSONObject extra = new JSONObject();
            if (extraInfo != null) {
                for (Map.Entry<String, String> e : extraInfo.extraPairs.entrySet()) {
                    extra.put(e.getKey(), e.getValue());
                }
            }
            json.put("extraInfo", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String toJsonString() {
        return toJson().toString();
    }

    /**
     * Builds an event. Subclasses fill the protected fields with what every event carries.
     */
    public static class Builder {
        protected String longitude;
        protected String latitude;
        protected String appChannel;
        protected String sdkChannel;
        protected String hostAppVer;
        protected String hostAppId;
        protected String deviceModel;
        protected String sdkVer;
        protected String netWorkType;
        protected String orderPID;
        protected Interceptor interceptor;
        protected HashMap<String, Object> interceptParams;

        private String action;
        private String actionUrl;
        private String errorCode;
        private String errorDes;
        private String sessionId;
        private String orderId;
        private String timeStamp;
        private String userName;
        private final Extra extra = new Extra();

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder actionURL(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public Builder errorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder errorDes(String errorDes) {
            this.errorDes = errorDes;
            return this;
        }

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder orderID(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder timeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder extra(String key, String value) {
            extra.add(key, value);
            return this;
        }

        /**
         * 0 debug, 1 info, 2 warning, 3 error (the default); the interceptor reads it.
         */
        public Builder setLevel(int level) {
            if (interceptParams == null) {
                interceptParams = new HashMap<>();
            }
            interceptParams.put(INTERCEPT_LEVEL, level);
            return this;
        }

        Map<String, String> mainPairs() {
            Map<String, String> main = new LinkedHashMap<>();
            main.put("action", action);
            main.put("actionUrl", actionUrl);
            main.put("errorCode", errorCode);
            main.put("errorDes", errorDes);
            main.put("orderPID", orderPID);
            main.put("orderId", orderId);
            main.put("sessionId", sessionId);
            main.put("timeStamp", timeStamp);
            main.put("userName", userName);
            main.put("hostAppId", hostAppId);
            main.put("hostAppVer", hostAppVer);
            main.put("appChannel", appChannel);
            main.put("sdkChannel", sdkChannel);
            main.put("sdkVer", sdkVer);
            main.put("sysVer", String.valueOf(Build.VERSION.SDK_INT));
            main.put("deviceModel", deviceModel);
            main.put("netWorkType", netWorkType);
            main.put("longitude", longitude);
            main.put("latitude", latitude);
            return main;
        }

        public Watch build() {
            return createWatch();
        }

        /**
         * The event this builder makes; a builder of a richer event returns its own kind.
         */
        protected Watch createWatch() {
            return new Watch(this);
        }
    }
}
