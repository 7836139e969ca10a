/*
 * Recognizes game-center detail links and routes them with code 35. hit rejects a null params or
 * URL and calls matchRegex, which stores the third capture group as the params' value and reports
 * whether that group is non-empty. parse builds a GlRouterParams from the stored value, so hit
 * must run on the same object first. Each method returns the Robust PatchProxy result instead of
 * running its own body when the proxy reports support, and the Object overloads cast and forward.
 */
package com.netease.gl.router.adapter.link;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 游戏详情页链接
 */
public class LinkGameDetailsAdapter extends AbsLinkAdapter {

    /**
     * Groups 1 and 2 are the optional host prefixes, which is why the id is read from group 3.
     */
    private static final String REGEX = "https://(m.)?(dev.)?portal.example/game-center/(\\w+)";
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean matchRegex(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = LinkGameDetailsAdapter.changeQuickRedirect;
        boolean matched = false;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = LinkParams.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 81550, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        String url = linkParams.getUrl();
        // The pattern is compiled on each call, and find() accepts a match anywhere inside the
        // URL.
        Matcher matcher = Pattern.compile(Util.d("")).matcher(url);
        if (matcher.find()) {
            String gameId = matcher.group(3);
            // Written before the emptiness check, so even an empty id replaces the earlier value.
            linkParams.setValue(gameId);
            if (!TextUtils.isEmpty(gameId)) {
                matched = true;
            }
            return matched;
        }
        return false;
    }

    public boolean hit(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = LinkGameDetailsAdapter.changeQuickRedirect;
        boolean matched = false;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = LinkParams.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 81549, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Without this guard, getUrl in matchRegex would feed null to the matcher, which throws
        // NullPointerException.
        if (linkParams != null && linkParams.getUrl() != null) {
            matched = matchRegex(linkParams);
        }
        return matched;
    }

    @Override
    public boolean hit(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = LinkGameDetailsAdapter.changeQuickRedirect;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = Object.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81553, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A non-LinkParams argument throws ClassCastException; null passes the cast and hit
        // returns false.
        return hit((LinkParams) obj);
    }

    public GlRouterParams parse(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = LinkGameDetailsAdapter.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 81551, new Class[]{LinkParams.class}, GlRouterParams.class);
        if (patchProxyResult.isSupported) {
            return (GlRouterParams) patchProxyResult.result;
        }
        // Uses the value stored by hit; a null linkParams throws NullPointerException.
        return new GlRouterParams(35, linkParams.getValue());
    }

    @Override
    public GlRouterParams parse(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = LinkGameDetailsAdapter.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81552, new Class[]{Object.class}, GlRouterParams.class);
        if (patchProxyResult.isSupported) {
            return (GlRouterParams) patchProxyResult.result;
        }
        return parse((LinkParams) obj);
    }
}
