/*
 * Decides whether a link points to a long-text article and turns it into router parameters. hit
 * runs matchRegex with two patterns in turn, and the first one that finds an article id writes a
 * formatted value into the LinkParams. parse later wraps that stored value in a GlRouterParams of
 * type 5, so the same LinkParams object must pass through hit before parse. Every method first
 * lets an installed Robust patch supply the result instead of its own body.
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
 * 长文链接适配器
 */

public class LinkLongTextAdapter extends AbsLinkAdapter{

    private static final String REGEX_0 = "https://(dev.)?portal.example/webapp/share/users/(\\w+)/articles/(\\w+)";

    private static final String REGEX_1 = "https://(m.)?(dev.)?portal.example/(user/(\\w+)/)?article/(\\w+)";

    // 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean matchRegex(LinkParams params, String regex, int userIdPos, int longTextIdPos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params,regex,new Integer(userIdPos),new Integer(longTextIdPos)},this,changeQuickRedirect,false,81571,new Class[]{LinkParams.class,String.class,Integer.TYPE,Integer.TYPE},Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String url = params.getUrl();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        // find accepts a match anywhere inside the URL, not only the whole string, and the pattern
        // is compiled again on every call.
        if (matcher.find()) {
            // 获取用户id
            String userId = matcher.group(userIdPos);
            // 获取长文id
            String longTextId = matcher.group(longTextIdPos);
            String value = String.format(Util.d(""), longTextId, userId);
            params.setValue(value);
            // The value is stored even when the article id group is null, but only a non-null
            // article id counts as a hit; a null user id goes into the format unchanged.
            return longTextId != null;
        }
        return false;
    }

    public boolean hit(LinkParams params) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{params},this,changeQuickRedirect,false,81570,new Class[]{LinkParams.class},Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (params == null || params.getUrl() == null) return false;

        // Order matters: once the first pattern hits, the second never runs, so its groups cannot
        // overwrite the stored value.
        if (matchRegex(params, Util.d(""), 2, 3)) return true;
        if (matchRegex(params, Util.d(""), 4, 5)) return true;
        return false;
    }

    /**
     * The cast means a non-LinkParams argument throws ClassCastException rather than returning
     * false.
     */
    @Override
    public boolean hit(Object param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param},this,changeQuickRedirect,false,81574,new Class[]{Object.class},Boolean.TYPE);
        return result.isSupported
                ? ((Boolean) result.result).booleanValue()
                : hit((LinkParams) param);
    }

    /**
     * The value is read without a check, so this relies on a prior successful hit on the same
     * object.
     */
    public GlRouterParams parse(LinkParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params},this,changeQuickRedirect,false,81572,new Class[]{LinkParams.class},GlRouterParams.class);
        return result.isSupported
                ? (GlRouterParams) result.result
                : new GlRouterParams(5, params.getValue());
    }

    @Override
    public GlRouterParams parse(Object param) {
       PatchProxyResult result = PatchProxy.proxy(new Object[]{param},this,changeQuickRedirect,false,81573,new Class[]{Object.class},GlRouterParams.class);
       return result.isSupported
                ? (GlRouterParams) result.result
               : parse((LinkParams) param);
    }
}
