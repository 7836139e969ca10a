/*
 * Turns a Uri into a GlRouterParams with the fixed value 38. The string comes from one query
 * parameter, and the full Uri text is kept in extStr1. afterParse only runs the base step. The
 * Object overloads cast to Uri and delegate, and each method defers to a Robust patch in
 * changeQuickRedirect when one handles it.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SchemeColumnAdapter extends AbsSchemeAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void afterParse(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81764, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        super.afterParse(uri);
    }

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81763, new Class[]{Uri.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        String str;
        try {
            // Android's getQueryParameter returns null for an absent key and throws
            // UnsupportedOperationException for an opaque Uri. Only the thrown case becomes an
            // empty string here, so a missing key still passes null on.
            str = uri.getQueryParameter(Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        GlRouterParams glRouterParams = new GlRouterParams(38, str);
        // The whole Uri is stored alongside the single extracted value.
        glRouterParams.setExtStr1(uri.toString());
        return glRouterParams;
    }

    @Override
    public void afterParse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81765, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException for a non-Uri argument.
        afterParse((Uri) obj);
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81766, new Class[]{Object.class}, GlRouterParams.class);
        return proxyResult.isSupported ? (GlRouterParams) proxyResult.result : parse((Uri) obj);
    }
}
