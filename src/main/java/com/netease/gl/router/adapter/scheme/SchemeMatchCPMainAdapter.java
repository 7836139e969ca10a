/*
 * Returns a GlRouterParams built with 60 and a null value, reading nothing from the Uri and
 * leaving ExtStr1 unset. A loaded Robust patch may replace either parse result.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SchemeMatchCPMainAdapter extends AbsSchemeAdapter {
    // Robust hot-patch redirect, set when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81863, new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // Since the uri argument is not read, every call that reaches this line produces equal
        // params.
        return new GlRouterParams(60, null);
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81864, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // The cast still throws ClassCastException for a non-Uri argument, even though the Uri
        // goes unused.
        return parse((Uri) obj);
    }
}
