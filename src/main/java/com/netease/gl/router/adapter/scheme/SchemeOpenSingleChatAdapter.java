/*
 * Reads two query parameters from a scheme Uri and returns router params of type 85. The params
 * hold the full Uri string as the value and a JSON object of the two parameters as the ext string.
 * Each key is kept in a local, so the same string serves as the query name for lookup and as the
 * JSON field name.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class SchemeOpenSingleChatAdapter extends AbsSchemeAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        // Robust hotfix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81916, new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        final String firstKey = Util.d("");
        String firstValue = uri.getQueryParameter(firstKey);
        final String secondKey = Util.d("");
        String secondValue = uri.getQueryParameter(secondKey);
        GlRouterParams params = new GlRouterParams(85, uri.toString());
        // A parameter missing from the query is stored with a null value rather than being left
        // out. How that null is written depends on JsonUtil.toJsonString.
        Map<String, String> m = new HashMap<>();
        m.put(firstKey, firstValue);
        m.put(secondKey, secondValue);
        params.setExtStr(JsonUtil.toJsonString(m));
        return params;
    }

    @Override
    public GlRouterParams parse(Object input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 81917, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // Casting here means only Uri input is accepted, and a null input fails at uri.toString()
        // in parse(Uri).
        return parse((Uri) input);
    }
}
