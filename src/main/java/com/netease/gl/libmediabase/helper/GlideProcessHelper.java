package com.netease.gl.libmediabase.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import model.HeaderSet;
import model.UrlWithHeaders;

import okhttp3.Request;

public class GlideProcessHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String GLListenProcess = "GL-ListenProcess";

    public static boolean ifListenProcess(Request request) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean z = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect2, true, 79529, new Class[]{Request.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (request != null) {
            z = Util.decode("").equals(request.d(Util.decode("")));
        }
        return z;
    }

    public static UrlWithHeaders makeGlideUrl(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect2, true, 79530, new Class[]{String.class}, UrlWithHeaders.class);
        if (result.isSupported) {
            return (UrlWithHeaders) result.result;
        }
        return new UrlWithHeaders(str, new HeaderSet.Builder().addHeader(Util.decode(""), Util.decode("")).build());
    }
}
