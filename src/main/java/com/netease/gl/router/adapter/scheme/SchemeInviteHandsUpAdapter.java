/*
 * Converts an incoming scheme Uri into router parameters of action type 56's neighbour, type 55,
 * which InviteHandsUpHandler returns from actionType(). The params value keeps the whole Uri
 * string. The channel and uid query parameters are stored as a JSON map in the ext string, which
 * the handler later parses back. The Object overload only casts and forwards to the Uri overload.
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

public class SchemeInviteHandsUpAdapter extends AbsSchemeAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        // A Robust patch for this method, when present, supplies the return value and the body is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 70880,
                new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        GlRouterParams routerParams = new GlRouterParams(55, uri.toString());

        String channelName = Util.d("");
        String channelNameValue = uri.getQueryParameter(channelName);

        String stringUID = Util.d("");
        String stringUIDValue = uri.getQueryParameter(stringUID);

        // The JSON map is written only when both parameters exist; otherwise the params reach the
        // handler with just the Uri value.
        if (channelNameValue != null && stringUIDValue != null) {
            Map<String, String> param = new HashMap<>();
            param.put(channelName, channelNameValue);
            param.put(stringUID, stringUIDValue);

            routerParams.setExtStr(JsonUtil.toJsonString(param));
        }
        return routerParams;
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 70881,
                new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // Anything other than a Uri fails this cast with ClassCastException.
        return parse((Uri) obj);
    }
}
