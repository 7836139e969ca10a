/*
 * Carries the key of a stored entry that a page asks to delete, parsed by Gson through
 * REQUEST_TYPE_TOKEN, and checks that the key is usable.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestDeleteGodLikeStorage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<Request<RequestDeleteGodLikeStorage>> REQUEST_TYPE_TOKEN
            = new TypeToken<Request<RequestDeleteGodLikeStorage>>() { };

    @SerializedName("key")
    public String key;

    public boolean isParamValid(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111810, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing key fails, while a key made
        // only of spaces still passes.
        return !TextUtils.isEmpty(key);
    }
}
