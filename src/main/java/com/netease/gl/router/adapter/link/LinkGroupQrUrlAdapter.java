/*
 * Recognizes group-chat QR links by their host and a query check rather than by a whole-URL
 * pattern, and routes them with code 21. hit rejects a null params or URL and calls matchUri,
 * which parses the URL, requires the host to match a pattern in full, then asks parseValue for a
 * query parameter and stores it as the params' value. parse wraps that stored value, so hit must
 * run first on the same object. Every method defers to the Robust PatchProxy when the proxy
 * reports a patched result.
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

/**
 * 玩家群聊二维码链接
 */
public class LinkGroupQrUrlAdapter extends AbsLinkAdapter {
    private static final String REGEX_HOST = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean matchUri(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = LinkGroupQrUrlAdapter.changeQuickRedirect;
        boolean matched = false;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = LinkParams.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 81565, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Uri.parse does no validation; a URL without an authority gives a null host, which the
        // next check rejects.
        Uri uri = Uri.parse(linkParams.getUrl());
        String host = uri.getHost();
        // matches() needs the whole host to fit the pattern, unlike a find() search, so a host
        // with extra text around the expected part fails.
        if (host == null || !Pattern.compile(Util.d("")).matcher(host).matches()) {
            return false;
        }
        String parseValue = parseValue(uri);
        // Set even when null, so a host match followed by a failed query check clears any earlier
        // value.
        linkParams.setValue(parseValue);
        if (!TextUtils.isEmpty(parseValue)) {
            matched = true;
        }
        return matched;
    }

    /**
     * Reads query parameters only from a URI that has already passed the host check in matchUri.
     */
    private String parseValue(Uri uri) {
        ChangeQuickRedirect changeQuickRedirect = LinkGroupQrUrlAdapter.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81566, new Class[]{Uri.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Returns one query parameter only when another parameter equals an expected string,
        // otherwise null, which makes matchUri return false; TextUtils.equals compares
        // null-safely.
        return TextUtils.equals(uri.getQueryParameter(Util.d("")), Util.d("")) ? uri.getQueryParameter(Util.d("")) : null;
    }

    public boolean hit(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = LinkGroupQrUrlAdapter.changeQuickRedirect;
        boolean matched = false;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = LinkParams.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 81564, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // The null guard keeps Uri.parse from receiving a null URL.
        if (linkParams != null && linkParams.getUrl() != null) {
            matched = matchUri(linkParams);
        }
        return matched;
    }

    @Override
    public boolean hit(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = LinkGroupQrUrlAdapter.changeQuickRedirect;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = Object.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81569, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A non-LinkParams argument throws ClassCastException; null passes the cast and hit
        // returns false.
        return hit((LinkParams) obj);
    }

    public GlRouterParams parse(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = LinkGroupQrUrlAdapter.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 81567, new Class[]{LinkParams.class}, GlRouterParams.class);
        if (patchProxyResult.isSupported) {
            return (GlRouterParams) patchProxyResult.result;
        }
        // Reads the value stored by hit; a null linkParams throws NullPointerException.
        return new GlRouterParams(21, linkParams.getValue());
    }

    @Override
    public GlRouterParams parse(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = LinkGroupQrUrlAdapter.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81568, new Class[]{Object.class}, GlRouterParams.class);
        if (patchProxyResult.isSupported) {
            return (GlRouterParams) patchProxyResult.result;
        }
        return parse((LinkParams) obj);
    }
}
