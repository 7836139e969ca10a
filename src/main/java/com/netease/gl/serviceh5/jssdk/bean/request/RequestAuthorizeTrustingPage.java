/*
 * Holds the parameters Gson parses from a page's authorization request: an account id, error and
 * redirect URLs, and an optional account-filter flag. REQUEST_TYPE_TOKEN gives Gson the full
 * Request<RequestAuthorizeTrustingPage> type, so the wrapper's payload is built as this class.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestAuthorizeTrustingPage {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The anonymous subclass captures the full generic type, which a plain Class object would lose
     * to erasure.
     */
    public static final TypeToken<Request<RequestAuthorizeTrustingPage>> REQUEST_TYPE_TOKEN
            = new TypeToken<Request<RequestAuthorizeTrustingPage>>() {};

    /**
     * A boxed Boolean, so a missing key stays null and can be told apart from an explicit false.
     */
    @SerializedName("accountFilter")
    private Boolean accountFilter;
    @SerializedName("accountId")
    private String accountId;
    @SerializedName("errorUrl")
    private String errorUrl;
    @SerializedName("redirectUrl")
    private String redirectUrl;

    public String getAccountId() {
        return accountId;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public boolean isAccountFilter(boolean defaultValue) {
        // boolean arguments are handed to the patch as a Byte
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 111806, new Class[]{boolean.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // For example, with no accountFilter key, isAccountFilter(true) returns true, while
        // "accountFilter": false returns false whatever the default. The null check also keeps the
        // unboxing from throwing.
        if(accountFilter != null){
            return accountFilter;
        }
        return defaultValue;}
}
