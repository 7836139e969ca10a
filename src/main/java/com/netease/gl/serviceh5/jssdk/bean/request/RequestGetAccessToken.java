/*
 * Holds a page's access-token request: an app id, a redirect URL and an optional account-filter
 * flag, parsed by Gson through REQUEST_TYPE_TOKEN. isAccountFilter() checks the patch hook and
 * then resolves the flag against a default supplied by the caller.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestGetAccessToken {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<Request<RequestGetAccessToken>> REQUEST_TYPE_TOKEN
            = new TypeToken<Request<RequestGetAccessToken>>() {};

    @SerializedName("appId")
    private String appId;
    @SerializedName("redirectUrl")
    private String redirectUrl;
    /**
     * Boxed so that an absent key stays null rather than becoming false.
     */
    @SerializedName("accountFilter")
    private Boolean accountFilter;

    public String getAppId() {
        return appId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public boolean isAccountFilter(boolean defaultValue) {
        // boolean arguments are handed to the patch as a Byte
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 111813, new Class[]{boolean.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The parameter is overwritten only when the page sent a value: with no key, a default of
        // false returns false, while "accountFilter": true returns true whatever the default.
        if(accountFilter != null){
            defaultValue = accountFilter;
        }
        return defaultValue;
    }
}
