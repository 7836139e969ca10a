/*
 * Produces router params with type code 99, storing the complete Uri string both as the value and
 * in the second ext field. No query parameter is read, so params from two Uris differ only in that
 * string. The Object overload casts to Uri and delegates.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SchemeOpenGameRechargePageAdapter extends AbsSchemeAdapter{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        // Robust hotfix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81900, new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // uri.toString() is evaluated twice, so both fields receive identical text, and a null uri
        // throws at this first call.
        GlRouterParams params = new GlRouterParams(99, uri.toString());
        params.setExtStr1(uri.toString());
        return params;
    }

    @Override
    public GlRouterParams parse(Object input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 81901, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return parse((Uri) input);
    }
}
