/*
 * Maps a medal-list deep link to GlRouterParams of type 48, whose target is a string formatted
 * from three query parameters, with the whole Uri kept in extStr1. afterParse only defers to the
 * superclass unless a Robust patch takes the call.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

/**
 * 勋章列表页
 */
public class SchemeSquareMedalsAdapter extends AbsSchemeAdapter {

    public static final String TAB_ALL = "all";
    public static final String TAB_PERSONAL = "personal";
    // Robust 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    @Override
    public GlRouterParams parse(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81953,
                new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // There is no try block here, so a Uri that cannot be queried, such as a non-hierarchical
        // one, makes parse throw to its caller.
        String defaultTab = uri.getQueryParameter(Util.d(""));
        if (defaultTab == null) {
            defaultTab = "";
        }
        // Only the tab value gets a default; a missing ciid or puid reaches String.format as null.
        String ciid = uri.getQueryParameter(Util.d(""));
        String puid = uri.getQueryParameter(Util.d(""));
        String targetWithParam = String.format(Util.d(""), defaultTab, ciid, puid);
        GlRouterParams params = new GlRouterParams(48, targetWithParam);
        params.setExtStr1(uri.toString());
        return params;
    }

    @Override
    public void afterParse(Uri uri) {
        if (!PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81954,
                new Class[]{Uri.class}, void.class).isSupported) {
            super.afterParse(uri);
        }
    }
}
