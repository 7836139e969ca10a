/*
 * Maps a scheme Uri to router params under type code 11, using one query parameter as the value
 * and setting no ext fields. parse(Object) only casts and forwards to parse(Uri) when the hotfix
 * hook does not supply a result.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SchemeOpenGameAdapter extends AbsSchemeAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        // Robust hotfix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81896, new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // The value is null when the query lacks this key, and it is passed to GlRouterParams
        // unchecked.
        String value = uri.getQueryParameter(Util.d(""));
        return new GlRouterParams(11, value);
    }

    @Override
    public GlRouterParams parse(Object input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 81897, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // The input must be a Uri, since other types throw ClassCastException here.
        return parse((Uri) input);
    }
}
