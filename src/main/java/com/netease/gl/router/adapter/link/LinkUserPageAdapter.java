/*
 * Recognises user home page links by host and routes the user id as type 6. hit rejects null
 * input, matchUri requires the whole host to match a pattern, and parseValue takes the path
 * segment following a marker segment. It looks for that marker only when the path passes two
 * containment checks or has exactly two segments. The id is stored in the LinkParams for parse to
 * read, so hit must come first on the same object. Each method yields to an installed Robust
 * patch.
 */
package com.netease.gl.router.adapter.link;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.regex.Pattern;

/**
 *
 * 用户主页链接适配器
 *
 */

public class LinkUserPageAdapter extends AbsLinkAdapter{

    private static final String REGEX_HOST = "";

    // 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean matchUri(LinkParams params) {
        // Uri校验
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params},this,changeQuickRedirect,false,81630,new Class[]{LinkParams.class},Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Uri uri = Uri.parse(params.getUrl());
        // A null host, as for a relative URL, skips the pattern and ends in a miss.
        String host = uri.getHost();

        if (host != null && Pattern.compile(Util.d("")).matcher(host).matches()) {
            String value = parseValue(uri);
            // The value is stored even when null or empty, so a host match without an id still
            // replaces the previous value.
            params.setValue(value);
            return !TextUtils.isEmpty(value);
        }
        return false;
    }

    private String parseValue(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri},this,changeQuickRedirect,false,81631,new Class[]{Uri.class},String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String value = null;
        // 参数获取
        String path = uri.getPath();
        if (path == null) return value;
        // 取路径中标记段的下一段
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null) return value;
        // -1 marks "no marker"; indexOf also returns -1 when the marker is absent, and both cases
        // leave the value null.
        int i = -1;
        // Both path checks must pass before the marker segment is searched; otherwise only a path
        // of exactly two segments is considered, and anything else stays at -1.
        if (path.contains(Util.d("")) && path.contains(Util.d(""))) {
            i = pathSegments.indexOf(Util.d(""));
        } else if (pathSegments.size() == 2) {
            i = pathSegments.indexOf(Util.d(""));
        }

        // Example: segments ["M","u7"] with the marker at index 0 give "u7"; ["u7","M"] gives
        // index 1, size 2 is not greater than 2, and the value stays null.
        if (i >= 0 && pathSegments.size() > i + 1) {
            value = pathSegments.get(i + 1);
        }

        return value;
    }

    public boolean hit(LinkParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params},this,changeQuickRedirect,false,81629,new Class[]{LinkParams.class},Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (params == null || params.getUrl() == null) return false;

        return matchUri(params);
    }

    @Override
    public boolean hit(Object param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param},this,changeQuickRedirect,false,81634,new Class[]{Object.class},Boolean.TYPE);
        return result.isSupported
                ? ((Boolean) result.result).booleanValue()
                : hit((LinkParams) param);
    }

    /**
     * The type-6 parameters carry whatever hit stored, without checking it again.
     */
    public GlRouterParams parse(LinkParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params},this,changeQuickRedirect,false,81632,new Class[]{LinkParams.class},GlRouterParams.class);
        return result.isSupported
                ? (GlRouterParams) result.result
                : new GlRouterParams(6, params.getValue());
    }

    @Override
    public GlRouterParams parse(Object param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param},this,changeQuickRedirect,false,81633,new Class[]{Object.class},GlRouterParams.class);
        return result.isSupported
                ? (GlRouterParams) result.result
                : parse((LinkParams) param);
    }
}
