/*
 * Recognises a link whose host matches a pattern and whose path contains a marker, provided a
 * given query parameter is non-empty, and routes it as type 13 carrying the whole URL. hit guards
 * against null params and URL, then matchUri checks the host and asks parseValue for the
 * parameter. Nothing is stored on the params, so the extracted value serves only as a presence
 * test. parse wraps params.getUrl() directly and needs no earlier call. Each method lets
 * PatchProxy answer first.
 */
package com.netease.gl.router.adapter.link;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

import java.util.regex.Pattern;

public class LinkWelfareCenterAdapter extends AbsLinkAdapter {

    private static final String REGEX_HOST = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean matchUri(LinkParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 81649, new Class[]{LinkParams.class}, Boolean.TYPE);
        if(result.isSupported){
            return (boolean) result.result;
        }
        Uri uri = Uri.parse(params.getUrl());
        String host = uri.getHost();
        // The whole host must match the pattern; a URL without a host returns false before its
        // path is examined.
        if (host != null && Pattern.compile(Util.d("")).matcher(host).matches()) {
            String value = parseValue(uri);
            // The value itself is discarded and only its non-emptiness decides the hit; for
            // example, a matching path whose parameter is an empty string returns false.
            return !TextUtils.isEmpty(value);
        }
        return false;
    }

    private String parseValue(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81650, new Class[]{Uri.class}, String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        String path = uri.getPath();
        // contains is a substring test, so the marker may sit anywhere in the path, even inside a
        // longer segment; a null path yields null.
        if (path != null && path.contains(Util.d(""))) {
            return uri.getQueryParameter(Util.d(""));
        }
        return null;
    }

    public boolean hit(LinkParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 81648, new Class[]{LinkParams.class}, Boolean.TYPE);
        if(result.isSupported){
            return (boolean) result.result;
        }
        // Null params or a null URL return false before Uri.parse is reached.
        return params != null && params.getUrl() != null && matchUri(params);
    }

    @Override
    public boolean hit(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 81653, new Class[]{Object.class}, Boolean.TYPE);
        if(result.isSupported){
            return (boolean) result.result;
        }
        return hit((LinkParams) o);
    }

    public GlRouterParams parse(LinkParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 81651, new Class[]{LinkParams.class}, GlRouterParams.class);
        if(result.isSupported){
            return (GlRouterParams) result.result;
        }
        // The full original URL is passed on rather than the query value, so the receiver sees
        // every parameter; this works even if hit was never called, though then nothing has
        // checked the URL.
        return new GlRouterParams(13, params.getUrl());
    }

    @Override
    public GlRouterParams parse(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 81652, new Class[]{Object.class}, GlRouterParams.class);
        if(result.isSupported){
            return (GlRouterParams) result.result;
        }
        return parse((LinkParams) o);
    }
}
