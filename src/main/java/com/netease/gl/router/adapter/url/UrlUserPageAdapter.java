/*
 * Turns a user-page URL into router parameters: parse(Object) casts its argument to UrlParams and
 * delegates to parse(UrlParams), which reads one query value from the URL and wraps it with type
 * code 6 in a GlRouterParams. Both methods first ask the Robust PatchProxy and return the patch's
 * result instead when it reports support.
 */
package com.netease.gl.router.adapter.url;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class UrlUserPageAdapter extends AbsUrlAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String pathType() {
        return Util.d("");
    }

    public GlRouterParams parse(@NonNull UrlParams params) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult patchProxySupport = PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 82021, new Class[]{UrlParams.class}, GlRouterParams.class);
        if(patchProxySupport.isSupported) {
            return (GlRouterParams) patchProxySupport.result;
        }
        String uid = getUrlParam(
            params.getUrl(),
            Util.d("")
        );
        return new GlRouterParams(6, uid);
    }

    @Override
    public GlRouterParams parse(@NonNull Object params) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult patchProxySupport = PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 82022, new Class[]{Object.class}, GlRouterParams.class);
        // Any argument that is not a UrlParams fails this cast with a ClassCastException.
        return patchProxySupport.isSupported ? (GlRouterParams) patchProxySupport.result : parse((UrlParams) params);
    }
}
