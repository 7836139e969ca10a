/*
 * Maps a scheme Uri to router parameters of action type 52, handled by VoiceRoomHandler. Unlike
 * the other scheme adapters, it builds no JSON. One query parameter becomes the params value, a
 * second becomes the ext string, and the full Uri goes into ext string 1.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SchemeVoiceRoomAdapter extends AbsSchemeAdapter{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        // A Robust patch for this method, if installed, returns its own result here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 71026,
                new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // The value is null when the parameter is absent. VoiceRoomHandler treats an empty value
        // as the cue to launch by the ext string instead.
        String roomId = uri.getQueryParameter(Util.d(""));

        String roomUinValue = uri.getQueryParameter(Util.d(""));

        GlRouterParams routerParams = new GlRouterParams(52, roomId);
        routerParams.setExtStr(roomUinValue);
        routerParams.setExtStr1(uri.toString());
        return routerParams;
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 71027,
                new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // Only Uri arguments are accepted; other types throw on this cast.
        return parse((Uri) obj);
    }
}
