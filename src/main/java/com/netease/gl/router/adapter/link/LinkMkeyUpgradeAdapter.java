/*
 * Recognises one exact link and routes it as type 86. hit rejects null input and calls matchUri,
 * which stores the parsed URL back into the LinkParams as its value and compares it with a single
 * expected string. parse then builds GlRouterParams from that stored value, so it depends on hit
 * having run first on the same object. Each method defers to an installed Robust patch when one
 * supports it.
 */
package com.netease.gl.router.adapter.link;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

/**
 * mkey升级链接适配器
 */

public class LinkMkeyUpgradeAdapter extends AbsLinkAdapter{

    // 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean matchUri(LinkParams params) {
        // Uri校验
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params},this,changeQuickRedirect,false,81587,new Class[]{LinkParams.class},Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Uri uri = Uri.parse(params.getUrl());
        // The whole re-serialised URL becomes the value, and it is stored before the comparison,
        // so a miss still overwrites the previous value.
        String value = String.valueOf(uri);
        params.setValue(value);

        // TextUtils.equals is an exact, case-sensitive comparison; any extra query or fragment on
        // the link makes it fail.
        return TextUtils.equals(value, Util.d(""));

    }

    public boolean hit(LinkParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params},this,changeQuickRedirect,false,81586,new Class[]{LinkParams.class},Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (params == null || params.getUrl() == null) return false;

        return matchUri(params);
    }

    /**
     * A null argument passes the cast and is then rejected by the null check in hit, while any
     * other type throws ClassCastException.
     */
    @Override
    public boolean hit(Object param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param},this,changeQuickRedirect,false,81590,new Class[]{Object.class},Boolean.TYPE);
        return result.isSupported
                ? ((Boolean) result.result).booleanValue()
                : hit((LinkParams) param);
    }

    public GlRouterParams parse(LinkParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params},this,changeQuickRedirect,false,81588,new Class[]{LinkParams.class},GlRouterParams.class);
        return result.isSupported
                ? (GlRouterParams) result.result
                : new GlRouterParams(86, params.getValue());
    }

    @Override
    public GlRouterParams parse(Object param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param},this,changeQuickRedirect,false,81589,new Class[]{Object.class},GlRouterParams.class);
        return result.isSupported
                ? (GlRouterParams) result.result
                : parse((LinkParams) param);
    }
}
