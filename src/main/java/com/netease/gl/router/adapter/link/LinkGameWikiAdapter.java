/*
 * Recognizes guide-column links and routes them with code 20. hit guards against a null params or
 * URL and calls matchRegex, which stores capture group 3 as the params' value. parse turns that
 * stored value into both the route argument and an attached AppConfigEntity, so hit must run on
 * the same object beforehand. Each method yields to the Robust PatchProxy when the proxy reports a
 * patched result, and the Object overloads cast and delegate.
 */
package com.netease.gl.router.adapter.link;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 游戏攻略详情链接
 */
public class LinkGameWikiAdapter extends AbsLinkAdapter {

    /**
     * Groups 1 and 2 are the optional host prefixes, so the column id is group 3, the index
     * matchRegex reads.
     */
    private static final String REGEX = "https://(m.)?(dev.)?portal.example/guidecolumn/(\\w+)";
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean matchRegex(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = LinkGameWikiAdapter.changeQuickRedirect;
        boolean matched = false;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = LinkParams.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 81555, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        String url = linkParams.getUrl();
        // The pattern is compiled on each call, and find() lets the link match inside a longer
        // string.
        Matcher matcher = Pattern.compile(Util.d("")).matcher(url);
        if (matcher.find()) {
            String columnId = matcher.group(3);
            // Set before the emptiness check, so an empty id still replaces any earlier value.
            linkParams.setValue(columnId);
            if (!TextUtils.isEmpty(columnId)) {
                matched = true;
            }
            return matched;
        }
        return false;
    }

    public boolean hit(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = LinkGameWikiAdapter.changeQuickRedirect;
        boolean matched = false;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = LinkParams.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 81554, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A null params or URL returns false and leaves the stored value untouched.
        if (linkParams != null && linkParams.getUrl() != null) {
            matched = matchRegex(linkParams);
        }
        return matched;
    }

    @Override
    public boolean hit(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = LinkGameWikiAdapter.changeQuickRedirect;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = Object.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81558, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Throws ClassCastException for a non-LinkParams argument; null casts and makes hit return
        // false.
        return hit((LinkParams) obj);
    }

    public GlRouterParams parse(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = LinkGameWikiAdapter.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 81556, new Class[]{LinkParams.class}, GlRouterParams.class);
        if (patchProxyResult.isSupported) {
            return (GlRouterParams) patchProxyResult.result;
        }
        // A null linkParams throws NullPointerException here.
        GlRouterParams glRouterParams = new GlRouterParams(20, linkParams.getValue());
        // The same stored value also goes into an AppConfigEntity attached as the extension
        // object, so code reading either the route argument or the extension object sees the same
        // column id.
        AppConfigEntity appConfigEntity = new AppConfigEntity();
        appConfigEntity.value = linkParams.getValue();
        glRouterParams.setExtObj(appConfigEntity);
        return glRouterParams;
    }

    @Override
    public GlRouterParams parse(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = LinkGameWikiAdapter.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81557, new Class[]{Object.class}, GlRouterParams.class);
        if (patchProxyResult.isSupported) {
            return (GlRouterParams) patchProxyResult.result;
        }
        return parse((LinkParams) obj);
    }
}
