/*
 * Gson maps the tab value of a JSON request onto this class, and isLike and isCollection each
 * compare it with a string from Util.d. Both methods first let a Robust patch in
 * changeQuickRedirect decide through PatchProxy.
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

public class RequestOpenLikeCollectionPage {

    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<Request<RequestOpenLikeCollectionPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenLikeCollectionPage>>() {};

    private static final String TAB_LIKE = "like";
    private static final String TAB_COLLECTION = "collection";

    @SerializedName("tab")
    public String tab;

    /**
     * True only when tab equals the string returned by Util.d; a null tab does not throw.
     */
    public boolean isLike() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111846,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(tab, Util.d(""));
    }

    /**
     * Same null-safe check on tab, against its own Util.d result.
     */
    public boolean isCollection() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111847,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(tab, Util.d(""));
    }
}
