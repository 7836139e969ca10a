/*
 * Turns a deep link into GlRouterParams of type 106, using one query parameter as the target and
 * the full Uri string as extStr1. Without an afterParse override, it keeps AbsSchemeAdapter's
 * post-parse behaviour.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SchemeU5MapCollectAdapter extends AbsSchemeAdapter {
    // Robust 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    @Override
    public GlRouterParams parse(Uri uri) {
        // When the Robust patch reports a supported result, that result is returned and none of
        // the parsing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81980,
                new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        String cid = uri.getQueryParameter(Util.d(""));
        GlRouterParams params = new GlRouterParams(106, cid);
        params.setExtStr1(uri.toString());
        return params;
    }
}
