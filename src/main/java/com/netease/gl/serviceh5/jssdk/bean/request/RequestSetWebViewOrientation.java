/*
 * Holds the orientation a jssdk request asks the web view to use, read by Gson through
 * REQUEST_TYPE_TOKEN. The three predicates each compare the orientation with a string taken from
 * Util.d and do not depend on one another, so an unrecognised value makes all three return false.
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

public class RequestSetWebViewOrientation {
    /**
     * Public names for the orientation values; the predicates below compare with Util.d results
     * rather than these fields.
     */
    public static final String AUTO = "auto";
    public static final String LANDSCAPE = "landscape";
    public static final String PORTRAIT = "portrait";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeToken<Request<RequestSetWebViewOrientation>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestSetWebViewOrientation>>() {
    };
    @SerializedName("orientation")
    public String orientation;

    /**
     * Its PatchProxy id sits one above isAuto's, so each method keeps its own id whatever order
     * the methods appear in.
     */
    public boolean isPortrait() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111867, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return TextUtils.equals(Util.d(""), this.orientation);
        }
    }

    public boolean isLandscape() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111868, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return TextUtils.equals(Util.d(""), this.orientation);
        }
    }

    /**
     * Callers that test portrait and landscape first reach this check last; a null or unknown
     * orientation still fails it.
     */
    public boolean isAuto() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111866, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return TextUtils.equals(Util.d(""), this.orientation);
        }
    }
}
