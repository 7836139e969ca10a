/*
 * Extracts a debate id from a link and routes it as type 7. hit rejects null input and calls
 * matchRegex, which finds the third capture group of a pattern, stores it in the LinkParams and
 * reports a hit only when it is non-empty. parse then reads that stored value, so it must follow
 * hit on the same object. When a Robust patch is installed for a method, its result replaces the
 * method's own body.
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
 *
 * 辩论链接适配器
 *
 */

public class LinkOpinionPkAdapter extends AbsLinkAdapter{

    private static final String REGEX = "https://(m.)?(dev.)?portal.example/debate/(\\w+)";

    // 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean matchRegex(LinkParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params},this,changeQuickRedirect,false,81592,new Class[]{LinkParams.class},Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String url = params.getUrl();

        Pattern pattern = Pattern.compile(Util.d(""));
        Matcher matcher = pattern.matcher(url);

        // find matches anywhere in the URL, so a longer link that contains the pattern still
        // qualifies.
        if (matcher.find()) {
            // The group is stored even when null or empty, so a found match without an id still
            // replaces the previous value.
            String value = matcher.group(3);
            params.setValue(value);
            return !TextUtils.isEmpty(value);
        }
        return false;
    }

    public boolean hit(LinkParams params) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{params},this,changeQuickRedirect,false,81591,new Class[]{LinkParams.class},Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (params == null || params.getUrl() == null) return false;

        return matchRegex(params);
    }

    @Override
    public boolean hit(Object param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param},this,changeQuickRedirect,false,81595,new Class[]{Object.class},Boolean.TYPE);
        return result.isSupported
                ? ((Boolean) result.result).booleanValue()
                : hit((LinkParams) param);
    }

    /**
     * No emptiness check here; a value left by a failed hit is passed through as it is.
     */
    public GlRouterParams parse(LinkParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params},this,changeQuickRedirect,false,81593,new Class[]{LinkParams.class},GlRouterParams.class);
        return result.isSupported
                ? (GlRouterParams) result.result
                : new GlRouterParams(7, params.getValue());
    }

    @Override
    public GlRouterParams parse(Object param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param},this,changeQuickRedirect,false,81594,new Class[]{Object.class},GlRouterParams.class);
        return result.isSupported
                ? (GlRouterParams) result.result
                : parse((LinkParams) param);
    }
}
