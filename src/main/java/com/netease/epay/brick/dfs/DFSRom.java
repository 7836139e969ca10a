/*
 * Holds the global DFS configuration and device info in public static fields. init stores a Config
 * and turns on DFSLog when its debug flag is set. getDfsConfig never returns null, falling back to
 * an empty Config. Config is a chainable settings object, and Request is the network interface the
 * embedding app supplies.
 */
package com.netease.epay.brick.dfs;

import android.content.Context;

import org.json.JSONObject;

public class DFSRom {
    public static Config dfsConfig = null;
    public static JSONObject deviceInfo = null;

    public static Config getDfsConfig() {
        // The fallback is a new Config on every call and is not stored, so changes made to it are
        // lost.
        return dfsConfig == null ? new Config() : dfsConfig;
    }

    public static void init(Config config) {
        // init(null) clears the stored config; logging that was already enabled stays enabled.
        dfsConfig = config;
        if (config != null && config.debug) {
            DFSLog.enable();
        }
    }

    /**
     * 配置类
     */
    public static class Config {
        public String sdkVersion;
        public Request dfsRequest;
        public boolean debug;
        public boolean useLite;

        public Config() {
        }

        /**
         * Each setter returns this, so calls can be chained, e.g. new
         * Config().setDebug(true).useLite(false).
         */
        public Config setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Config useLite(boolean lite) {
            this.useLite = lite;
            return this;
        }

        public Config setDfsRequest(Request dfsRequest) {
            this.dfsRequest = dfsRequest;
            return this;
        }

        public Config setSdkVersion(String version) {
            sdkVersion = version;
            return this;
        }
    }

    /**
     * 常量类
     */
    public interface Constants {
        String URL_REPLACE_DEVICE_ID = "replace_device_id.htm";
    }

    /**
     * 外部使用DFSRom时需要实现的网络请求接口
     */
    public interface Request {
        interface ParamsCallback {
            JSONObject getJsonObject();
        }

        interface NetCallback<T> {
            void success(T response);

            void error(String tag, String reason);
        }

        <T> void startRequest(Context context, String additionUrl, ParamsCallback paramsCallback, NetCallback<T> callback);
    }

}
