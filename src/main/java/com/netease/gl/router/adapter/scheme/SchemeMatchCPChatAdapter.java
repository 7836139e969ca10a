/*
 * Builds a GlRouterParams with 61 from a scheme Uri, taking one query parameter as the value and
 * keeping the full Uri string in ExtStr1. A Robust patch, when loaded and handling the call,
 * replaces either parse result.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SchemeMatchCPChatAdapter extends AbsSchemeAdapter {
    // Robust hot-patch redirect, set when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81861, new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // An absent parameter yields null, which the params take unchanged.
        String queryParameter = uri.getQueryParameter(Util.d(""));
        GlRouterParams glRouterParams2 = new GlRouterParams(61, queryParameter);
        glRouterParams2.setExtStr1(uri.toString());
        return glRouterParams2;
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81862, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // The cast rejects non-Uri arguments with ClassCastException.
        return parse((Uri) obj);
    }
}
