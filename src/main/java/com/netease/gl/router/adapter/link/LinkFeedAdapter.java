/*
 * Recognizes text-card share links and routes them with code 2. hit tries two patterns in order
 * through matchRegex and passes, for each, the capture-group indices of the user and feed
 * segments. matchRegex formats the feed and user segments into the params' value, and parse wraps
 * that stored value, so hit has to run on the same LinkParams before parse. Every method first
 * consults the Robust PatchProxy and returns its result when supported, and the Object overloads
 * cast and delegate.
 */
package com.netease.gl.router.adapter.link;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字卡片链接
 */
public class LinkFeedAdapter extends AbsLinkAdapter {

    /**
     * In this layout group 1 is the optional prefix, group 2 the user segment and group 3 the feed
     * segment, the indices hit passes for its first pattern.
     */
    private static final String REGEX_0 = "https://(dev.)?portal.example/webapp/share/users/(\\w+)/details/(\\w+)";
    /**
     * The user part sits in an optional group, so in a URL without it groups 3 and 4 are null
     * while group 5 still holds the feed id; hit passes 4 and 5 for this layout.
     */
    private static final String REGEX_1 = "https://(m.)?(dev.)?portal.example/(user/(\\w+)/)?feed/(\\w+)";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * userId and feedId are group indices, not ids; an index above the group count makes
     * Matcher.group throw IndexOutOfBoundsException.
     */
    private boolean matchRegex(LinkParams linkParams, String regex, int userId, int feedId) {
        ChangeQuickRedirect changeQuickRedirect = LinkFeedAdapter.changeQuickRedirect;
        boolean matched = false;
        Class[] paramTypes = {LinkParams.class, String.class, Integer.TYPE, Integer.TYPE};
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams, regex, new Integer(userId), new Integer(feedId)}, this, changeQuickRedirect, false, 81545, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        String url = linkParams.getUrl();
        Matcher matcher = Pattern.compile(regex).matcher(url);
        if (matcher.find()) {
            String userValue = matcher.group(userId);
            String feedValue = matcher.group(feedId);
            String format = Util.d("");
            // The feed segment is the first format argument and the user segment the second, and a
            // null user group is formatted as the text null. The value is set before the check
            // below, so it is written even when the method returns false.
            linkParams.setValue(String.format(format, new Object[]{feedValue, userValue}));
            if (feedValue != null) {
                matched = true;
            }
            return matched;
        }
        return matched;
    }

    public boolean hit(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = LinkFeedAdapter.changeQuickRedirect;
        boolean matched = false;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = LinkParams.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 81544, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (linkParams == null || linkParams.getUrl() == null) {
            return false;
        }
        String firstRegex = Util.d("");
        // The first pattern wins and its value stays; only when it misses does the second call run
        // and overwrite the value.
        if (matchRegex(linkParams, firstRegex, 2, 3)) {
            return true;
        }
        String secondRegex = Util.d("");
        if (matchRegex(linkParams, secondRegex, 4, 5)) {
            matched = true;
        }
        return matched;
    }

    @Override
    public boolean hit(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = LinkFeedAdapter.changeQuickRedirect;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = Object.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81548, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A non-LinkParams argument throws ClassCastException; null casts and makes hit return
        // false.
        return hit((LinkParams) obj);
    }

    public GlRouterParams parse(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = LinkFeedAdapter.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 81546, new Class[]{LinkParams.class}, GlRouterParams.class);
        if (patchProxyResult.isSupported) {
            return (GlRouterParams) patchProxyResult.result;
        }
        // Reads the value written by hit; a null linkParams throws NullPointerException.
        return new GlRouterParams(2, linkParams.getValue());
    }

    @Override
    public GlRouterParams parse(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = LinkFeedAdapter.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81547, new Class[]{Object.class}, GlRouterParams.class);
        if (patchProxyResult.isSupported) {
            return (GlRouterParams) patchProxyResult.result;
        }
        return parse((LinkParams) obj);
    }
}
