/*
 * Attaches one extra request header, whose name and value come from Util.decode, to an image URL
 * by wrapping it in a Glide GlideUrl. It also tests whether an OkHttp Request carries a header
 * whose value equals a decoded constant. Each method first gives PatchProxy the chance to supply
 * the result.
 */
package com.netease.gl.libmediabase.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Request;

public class GlideProcessHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String GLListenProcess = "GL-ListenProcess";

    public static boolean ifListenProcess(Request request) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean listenProcess = false;
        // When PatchProxy reports isSupported, its result replaces the whole body; otherwise the
        // method falls through to its own check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect2, true, 79529, new Class[]{Request.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (request != null) {
            // The decoded constant is the receiver of equals, so a missing header, which OkHttp
            // reports as null, yields false rather than throwing; a null request also stays false.
            listenProcess = Util.decode("").equals(request.header(Util.decode("")));
        }
        return listenProcess;
    }

    public static GlideUrl makeGlideUrl(String url) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect2, true, 79530, new Class[]{String.class}, GlideUrl.class);
        if (result.isSupported) {
            return (GlideUrl) result.result;
        }
        // The URL string stays the GlideUrl's identity, and the decoded header travels with it
        // through LazyHeaders to whatever fetcher loads the model.
        return new GlideUrl(url, new LazyHeaders.Builder().addHeader(Util.decode(""), Util.decode("")).build());
    }
}
