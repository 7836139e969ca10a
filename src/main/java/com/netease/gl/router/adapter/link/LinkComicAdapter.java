/*
 * Recognizes vertical-comic share links and turns them into a router target. hit rejects a null
 * params or URL, then tries two patterns in turn through matchRegex, which writes the formatted
 * comic and user segments into the params' value as a side effect. parse later reads that stored
 * value and wraps it with route code 27, so hit must run on the same LinkParams before parse.
 * Every method first offers its call to the Robust PatchProxy and returns the patched result when
 * the proxy reports support. The Object overloads cast and delegate to the typed ones.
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
 * 竖版漫画链接
 */
public class LinkComicAdapter extends AbsLinkAdapter {

    /**
     * In this layout groups 1 and 2 are the optional host prefixes, group 3 is the user segment
     * and group 4 the comic segment, the same indices hit passes for its first pattern.
     */
    private static final String REGEX_0 = "https://(m.)?(dev.)?portal.example/user/(\\w+)/vertical-comic/(\\w+)";
    /**
     * Here the prefix is the only optional group, so the user segment is group 2 and the comic
     * segment group 3, matching the indices of hit's second call.
     */
    private static final String REGEX_1 = "https://(dev.)?portal.example/webapp/share/users/(\\w+)/verticalComics/(\\w+)";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * err and doc are capture-group indices, not ids; an index above the pattern's group count
     * makes Matcher.group throw IndexOutOfBoundsException.
     */
    private boolean matchRegex(LinkParams params, String regex, int err, int doc) {
        ChangeQuickRedirect changeQuickRedirect = LinkComicAdapter.changeQuickRedirect;
        boolean matched = false;
        // Boxed only so the ints fit in the Object array handed to the proxy.
        Integer errValue = new Integer(err);
        Integer docValue = new Integer(doc);
        Class[] paramTypes = new Class[4];
        paramTypes[0] = LinkParams.class;
        paramTypes[1] = String.class;
        paramTypes[2] = int.class;
        paramTypes[3] = int.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{params, regex, errValue, docValue}, this, changeQuickRedirect, false, 81535, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        String url = params.getUrl();
        Matcher matcher = Pattern.compile(regex).matcher(url);
        // find() accepts a match anywhere in the URL, so extra text before or after the link still
        // counts.
        if (matcher.find()) {
            String errGroup = matcher.group(err);
            String docGroup = matcher.group(doc);
            String format = Util.d("");
            // The value is written before the null check, so a match with a missing group still
            // overwrites the params' value, and String.format renders a null group as the text
            // null. The doc segment is the first format argument and the err segment the second.
            params.setValue(String.format(format, new Object[]{docGroup, errGroup}));
            if (errGroup != null && docGroup != null) {
                matched = true;
            }
            return matched;
        }
        return matched;
    }

    public boolean hit(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = LinkComicAdapter.changeQuickRedirect;
        boolean matched = false;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = LinkParams.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 81534, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Guards the getUrl call inside matchRegex, because the matcher would throw
        // NullPointerException on a null URL.
        if (linkParams == null || linkParams.getUrl() == null) {
            return false;
        }
        String firstRegex = Util.d("");
        // A hit on the first pattern returns at once and keeps its value; only a miss lets the
        // second pattern overwrite it.
        if (matchRegex(linkParams, firstRegex, 3, 4)) {
            return true;
        }
        String secondRegex = Util.d("");
        if (matchRegex(linkParams, secondRegex, 2, 3)) {
            matched = true;
        }
        return matched;
    }

    @Override
    public boolean hit(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = LinkComicAdapter.changeQuickRedirect;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = Object.class;
        Class returnType = Boolean.TYPE;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81538, paramTypes, returnType);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Throws ClassCastException if obj is neither null nor a LinkParams; null passes the cast
        // and hit returns false.
        return hit((LinkParams) obj);
    }

    public GlRouterParams parse(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = LinkComicAdapter.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 81536, new Class[]{LinkParams.class}, GlRouterParams.class);
        if (patchProxyResult.isSupported) {
            return (GlRouterParams) patchProxyResult.result;
        }
        // Reads the value stored by an earlier hit; a null linkParams throws NullPointerException
        // here.
        return new GlRouterParams(27, linkParams.getValue());
    }

    @Override
    public GlRouterParams parse(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = LinkComicAdapter.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81537, new Class[]{Object.class}, GlRouterParams.class);
        if (patchProxyResult.isSupported) {
            return (GlRouterParams) patchProxyResult.result;
        }
        return parse((LinkParams) obj);
    }
}
