/*
 * Gson maps a JSON request onto these public fields, and the query methods turn the raw values
 * into yes/no answers. Each query method first lets a Robust patch held in changeQuickRedirect
 * supply its result through PatchProxy, and only otherwise reads the parsed fields.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.xcrash.Util;

public class RequestOpenAccountManagePage {

    public static final String VALID_TYPE_MAIL = "mail";
    public static final String VALID_TYPE_MOBILE = "mobile";

    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The anonymous subclass keeps the full generic type Request<RequestOpenAccountManagePage> at
     * runtime, so Gson can parse the wrapper with this class as its payload.
     */
    public static final TypeToken<Request<RequestOpenAccountManagePage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenAccountManagePage>>() {
    };


    @SerializedName("toggleLoginAccount")
    public boolean toggleLoginAccount;

    @SerializedName("hideInvalidType")
    public boolean hideInvalidType;

    @SerializedName("loginedTipType")
    public int loginedTipType;

    @SerializedName("title")
    public String title;

    @SerializedName("tip")
    public String tip;

    @SerializedName("validType")
    public String validType;

    /**
     * Boxed so that a request without this key leaves it null, which lets isAccountFilter tell a
     * missing value from an explicit false.
     */
    @SerializedName("accountFilter")
    private Boolean accountFilter;

    /**
     * Returns the sent value when the key was present, else def; with def true, a request lacking
     * accountFilter yields true, while "accountFilter": false yields false.
     */
    public boolean isAccountFilter(boolean def) {
        // The boolean argument is handed to PatchProxy boxed as a Byte, 1 for true and 0 for
        // false, while boolean.class gives its declared parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(def ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 111823, new Class[]{boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (accountFilter != null) {
            return accountFilter;
        }
        return def;
    }

    public boolean isMobileValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111821,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.equals does not throw on a null validType and counts two nulls as equal, so an
        // absent validType is compared like any other value.
        return TextUtils.equals(validType, Util.d(""));
    }

    public boolean isMailValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111822,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Uses the same null-safe comparison of validType against the string returned by Util.d.
        return TextUtils.equals(validType, Util.d(""));
    }
}
