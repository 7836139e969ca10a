/*
 * Recognises circle links by testing the URL against two regular expressions, either of which
 * counts as a hit. parse passes the full URL to router parameters of kind 30, so unlike the CC
 * adapters it needs nothing stored by hit. A null params or URL is a miss.
 */
package com.netease.gl.router.adapter.link;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

import java.util.regex.Pattern;

/**
 * 访问圈子首页
 */
public class LinkCircleAdapter extends AbsLinkAdapter {

    /**
     * Matches an https URL with optional dev. and m. host prefixes and an action=circle query; the
     * escaped question mark is matched literally.
     */
    private static final String REGEX_0 = "https://(dev.)?(m.)?app.example/\\?action=circle";
    /**
     * The second group captures the squareId, one or more word characters.
     */
    private static final String REGEX_1 = "https://(dev.)?app.example/webapp/share/square/\\?squareId=(\\w+)";

    private boolean matchRegex(LinkParams params, String regex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, regex}, this, changeQuickRedirect, false, 81530, new Class[]{LinkParams.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String url = params.getUrl();
        // The pattern is compiled anew on each call, and find succeeds on a match anywhere in the
        // URL, so for example the pattern "a" matches "xay"; getUrl must not be null, which hit
        // checks first.
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(url).find();
    }

    public boolean hit(LinkParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 81529, new Class[]{LinkParams.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (params != null && params.getUrl() != null) {
            // The second pattern is tried only when the first one fails.
            if (matchRegex(params, Util.d("")) || matchRegex(params, Util.d(""))) return true;
        }
        return false;
    }

    @Override
    public boolean hit(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81533, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return hit((LinkParams) obj);
    }

    public GlRouterParams parse(LinkParams result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 81531, new Class[]{LinkParams.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        // The URL is passed through unchanged rather than a value derived from it.
        return new GlRouterParams(30, result.getUrl());
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81532, new Class[]{Object.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        return parse((LinkParams) obj);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
