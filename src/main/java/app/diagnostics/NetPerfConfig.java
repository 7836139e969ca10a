/*
 * Holds remotely queried settings that decide whether network performance monitoring runs for this
 * app. getInstance asks ConfigQuery to fill a new config under one key, and json copies three
 * string lists from the lower-case "aos" object. shouldMonitor requires the package whitelist to
 * match and a fixed SDK version string to be absent from the blacklist. h5cFocusApiList is exposed
 * as a public field.
 */
package app.diagnostics;

import android.content.Context;

import com.netease.epay.sdk.base.qconfig.ConfigQuery;
import com.netease.epay.sdk.base.qconfig.IConfigFromJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetPerfConfig implements IConfigFromJson {

    /**
     * Set only when a queried config came back enabled; reset clears it so the next getInstance
     * queries again.
     */
    private static NetPerfConfig instance;

    private List<String> pkgWhiteList;

    private List<String> sdkVersionBlackList;

    public List<String> h5cFocusApiList;

    private boolean enabled;

    /**
     * Without a cached instance, every call builds and queries a new config and returns it even
     * when it is disabled.
     */
    public static NetPerfConfig getInstance() {
        if (instance == null) {

            NetPerfConfig config = new NetPerfConfig();
            ConfigQuery.getInstance().queryCfg("NEPNetPerformanceMonitorConfig", config);
            if (config.enabled) {
                instance = config;
            }

            return config;
        } else {
            return instance;
        }
    }

    /**
     * A null context or list gives false and "*" matches any package; otherwise the exact package
     * name must be listed, so an empty list matches nothing.
     */
    private boolean isPackageWhite(Context context) {
        if (context == null || pkgWhiteList == null) return false;

        if (pkgWhiteList.contains("*")) {
            return true;
        } else {
            return pkgWhiteList.contains(context.getPackageName());
        }
    }

    private boolean isSdkVersionBlack(String sdkVersion) {
        if (sdkVersionBlackList == null || sdkVersion == null) return false;
        return sdkVersionBlackList.contains(sdkVersion);
    }


    public static void reset() {
        instance = null;
    }

    /**
     * With a matching package, monitoring is turned off only when the version string
     * "android7.12.28" is on the blacklist.
     */
    public boolean shouldMonitor(Context context) {
        return isPackageWhite(context) && !isSdkVersionBlack("android7.12.28");
    }

    /**
     * A non-null object sets enabled even if "aos" is missing; each list is replaced only when its
     * array is present.
     */
    @Override
    public IConfigFromJson json(JSONObject rdc) {
        if (rdc != null) {
            enabled = true;
            JSONObject aos = rdc.optJSONObject("aos");
            if (aos != null) {
                //表示包名白名单
                JSONArray whiteList = aos.optJSONArray("pkgWhiteList");
                if (whiteList != null) {
                    pkgWhiteList = new ArrayList<>();
                    for (int i = 0; i < whiteList.length(); i++) {
                        pkgWhiteList.add(whiteList.optString(i));
                    }
                }

                //SDK版本黑名单
                JSONArray blackList = aos.optJSONArray("sdkVersionBlackList");
                if (blackList != null) {
                    sdkVersionBlackList = new ArrayList<>();
                    for (int i = 0; i < blackList.length(); i++) {
                        sdkVersionBlackList.add(blackList.optString(i));
                    }
                }

                //关注的H5C接口
                JSONArray focusApiList = aos.optJSONArray("h5cFocusApiList");
                if (focusApiList != null) {
                    h5cFocusApiList = new ArrayList<>();
                    for (int i = 0; i < focusApiList.length(); i++) {
                        h5cFocusApiList.add(focusApiList.optString(i));
                    }
                }
            }
        }
        return this;
    }

}
