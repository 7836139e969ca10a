/*
 * Builds the OkHttp interceptor for the encrypted request channel, or returns null when the
 * channel should stay off. securityChannelInterceptor gets its config from getSecurityConfig,
 * which first requires that only the host app may run the code. It then checks a stored marker
 * that SecurityInterceptor.reset writes when it switches itself off. If that marker starts with
 * the current SDK version the channel stays off; otherwise the marker is cleared. The URL list
 * comes from the app-side config query and is turned into JSON for updateByConfig on a new
 * interceptor.
 */
package com.netease.epay.sdk.base.network.security;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import okhttp3.Interceptor;
import com.netease.epay.sdk.base.qconfig.ConfigQuery;
import com.netease.epay.sdk.base.qconfig.ConfigResponseFromApp;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SharedPreferencesUtil;

import java.util.List;

public class SecurityChannelUtil {
    /**
     * 安全通道的配置标识
     */
    public static final String FUN_NAME = "SecurityChannel";

    /**
     * 获取安全通道的设置
     */
    private static JsonObject getSecurityConfig(Application application) {
        // Outside the permitted app context no config is produced, so no interceptor is built at
        // all.
        if (!LogicUtil.canOnlyAppExecuteCode(application)) {
            return null;
        }
        String readSecuritySdkVersion = SharedPreferencesUtil.readString(application, "epaysdk_security_channel", "");
        if (!TextUtils.isEmpty(readSecuritySdkVersion)) {
            // The marker has the form version:millis, so a prefix match means this same SDK
            // version already disabled the channel; a marker from a different version does not
            // match and is erased below, giving the channel a new try.
            if (readSecuritySdkVersion.startsWith(SecurityInterceptor.SDK_VERSION)) {
                ExceptionUtil.uploadSentry("EP0136_P", "与宿主版本一致，关闭安全通道");
                return null;
            }
            SharedPreferencesUtil.writeString(application, "epaysdk_security_channel", "");
        }

        ConfigResponseFromApp configResponseFromApp = ConfigQuery.queryConfigFromApp(application, FUN_NAME);
        // No config, a null list or an empty list all mean no interceptor, since shouldSecure
        // would never secure anything with an empty list.
        if (configResponseFromApp == null || configResponseFromApp.securityUrls == null || configResponseFromApp.securityUrls.isEmpty()) {
            return null;
        }
        JsonObject res = new JsonObject();
        JsonArray params = new JsonArray();
        // URLs are copied in order into the array that applyConfig reads back; an entry of "*" is
        // treated by shouldSecure as matching every URL.
        for (String url : configResponseFromApp.securityUrls) {
            params.add(url);
        }
        res.add(SecurityInterceptor.PROP_SECURITY_LIST, params);
        // Always true here, so the enabled check that follows passes for any config built by this
        // method.
        res.addProperty(SecurityInterceptor.PROP_USE_SECURITY, true);
        return res;
    }

    private static boolean isSecurityEnabled(JsonObject jsonObject) {
        return jsonObject != null && jsonObject.getAsJsonPrimitive(SecurityInterceptor.PROP_USE_SECURITY).getAsBoolean();
    }

    public static Interceptor securityChannelInterceptor(Application application) {
        JsonObject jsonObject = getSecurityConfig(application);
        SecurityInterceptor securityInterceptor = null;
        // Returns null whenever no config is available, so callers must handle a null interceptor.
        if (jsonObject != null && isSecurityEnabled(jsonObject)) {
            securityInterceptor = new SecurityInterceptor(application);
            securityInterceptor.updateByConfig(jsonObject);
        }
        return securityInterceptor;
    }
}
