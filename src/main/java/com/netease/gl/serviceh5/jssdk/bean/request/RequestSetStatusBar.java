/*
 * Carries the status bar color string from a jssdk request, with checks that compare it against
 * two strings taken from Util.d.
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

public class RequestSetStatusBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeToken<Request<RequestSetStatusBar>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestSetStatusBar>>() {
    };

    @SerializedName("color")
    public String color;

    /**
     * The two checks are independent; a color matching neither makes both return false, and the
     * caller must handle that case.
     */
    public boolean isWhite() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111864, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return TextUtils.equals(this.color, Util.d(""));
        }
    }

    /**
     * Compared with the color on the right, unlike the orientation checks, but TextUtils.equals is
     * symmetric, so the order does not change the result.
     */
    public boolean isBlack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111865, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return TextUtils.equals(this.color, Util.d(""));
        }
    }
}
