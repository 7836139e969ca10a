/*
 * Turns a deep-link Uri into GlRouterParams of type 101, with one query parameter as the target,
 * and leaves post-parse work to AbsSchemeAdapter. Each overridden method first offers the call to
 * the Robust patch proxy and runs its own body only when no patch handles it.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SchemeSelectNavTabAdapter extends AbsSchemeAdapter {
    // Robust 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    /**
     * 解析Uri
     */
    @Override
    public GlRouterParams parse(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81937,
                new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // The empty default survives only if getQueryParameter throws, as Android does for a
        // non-hierarchical Uri. An absent parameter yields null instead.
        String module = "";
        try {
            module = uri.getQueryParameter(Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GlRouterParams(101, module);
    }

    @Override
    public void afterParse(Uri uri) {
        if (!PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81938,
                new Class[]{Uri.class}, void.class).isSupported) {
            super.afterParse(uri);
        }
    }
}
