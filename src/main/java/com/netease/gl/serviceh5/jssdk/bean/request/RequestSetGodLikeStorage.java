/*
 * Holds a key and value that a jssdk request asks to store, read by Gson through
 * REQUEST_TYPE_TOKEN, and checks that the pair is usable before the caller stores it.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestSetGodLikeStorage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeToken<Request<RequestSetGodLikeStorage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestSetGodLikeStorage>>() {
    };

    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public String value;

    /**
     * Requires a non-empty key but accepts an empty value: key "a" with value "" passes, while a
     * null value fails.
     */
    public boolean isParamValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111863, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.isEmpty(this.key) || this.value == null) {
            return false;
        }
        return true;
    }

    /**
     * Gives "" for a null value, so callers can skip their own null check.
     */
    public String getValueCompat() {
        return this.value == null ? "" : this.value;
    }

}
