/*
 * Builds router kind 2 for URLs whose last path segment matches this adapter's pathType. It reads
 * two query values with getUrlParam and combines them through one format string into the id. The
 * Object overload casts to UrlParams.
 */
package com.netease.gl.router.adapter.url;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class UrlFeedAdapter extends AbsUrlAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getUrlParam returns null for a missing parameter, and that null is handed to String.format
     * unchanged.
     */
    public GlRouterParams parse(@NonNull UrlParams param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 82009, new Class[]{UrlParams.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        String secondParam = getUrlParam(param.getUrl(), Util.d(""));
        String firstParam = getUrlParam(param.getUrl(), Util.d(""));
        // The value read second is the first format argument; swapping them changes the id string.
        String format = String.format(Util.d(""), new Object[]{firstParam, secondParam});
        return new GlRouterParams(2, format);
    }

    /**
     * Casts to UrlParams; other types raise ClassCastException.
     */
    @Override // com.netease.gl.router.GlRouterAdapter
    public GlRouterParams parse(@NonNull Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 82010, new Class[]{Object.class}, GlRouterParams.class);
        return result.isSupported ? (GlRouterParams) result.result : parse((UrlParams) obj);
    }

    /**
     * Last path segment that AbsUrlAdapter.hit requires before this adapter is used.
     */
    @Override // com.netease.gl.router.adapter.url.AbsUrlAdapter
    String pathType() {
        return Util.d("");
    }
}
