/*
 * Gson maps a JSON request onto these fields, and isSingle and isGroup classify the request by
 * comparing its type string. Both checks first let a Robust patch in changeQuickRedirect answer
 * through PatchProxy.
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

public class RequestOpenChatPage {

    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<Request<RequestOpenChatPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenChatPage>>() {
    };

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("text")
    public String text;

    @SerializedName("showKeyboard")
    public boolean showKeyboard;

    @SerializedName("isCbgMsg")
    public boolean isCbgMsg;

    /**
     * Returns true when type equals the string from Util.d; a null type does not throw.
     */
    public boolean isSingle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111825,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(type, Util.d(""));
    }

    /**
     * Compares type the same null-safe way, against the string returned by Util.d.
     */
    public boolean isGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111826,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(type, Util.d(""));
    }
}
