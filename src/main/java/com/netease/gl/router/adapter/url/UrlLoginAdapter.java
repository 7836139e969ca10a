/*
 * Produces router kind 26 for URLs whose last path segment equals this adapter's pathType. The id
 * is one URL-decoded query value, and the full URL is carried in ExtStr. An exception while
 * reading or decoding the value is printed and leaves the id empty. The Object overload casts to
 * UrlParams.
 */
package com.netease.gl.router.adapter.url;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.UrlUtils;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class UrlLoginAdapter extends AbsUrlAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GlRouterParams parse(UrlParams urlParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlParams}, this, changeQuickRedirect, false, 82013, new Class[]{UrlParams.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // Fallback id if reading or decoding the parameter throws.
        String str = "";
        try {
            str = UrlUtils.getURLDecode(getUrlParam(urlParams.getUrl(), Util.d("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlRouterParams glRouterParams = new GlRouterParams(26, str);
        // ExtStr holds the URL from getUrl, unlike UrlSelectGameAdapter, which stores
        // getOriginUrl.
        glRouterParams.setExtStr(urlParams.getUrl());
        return glRouterParams;
    }

    /**
     * Casts to UrlParams; other types raise ClassCastException.
     */
    @Override // com.netease.gl.router.GlRouterAdapter
    public GlRouterParams parse(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 82014, new Class[]{Object.class}, GlRouterParams.class);
        return result.isSupported ? (GlRouterParams) result.result : parse((UrlParams) obj);
    }

    /**
     * Segment compared by AbsUrlAdapter.hit to route login URLs here.
     */
    @Override // com.netease.gl.router.adapter.url.AbsUrlAdapter
    String pathType() {
        return Util.d("");
    }
}
