/*
 * Maps a matching Uri to route type 77, using one query parameter as the path and the full Uri
 * string as extStr1. The path is null when that parameter is absent, and the inherited afterParse
 * is used unchanged.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SchemeAntiAddictionAdapter extends AbsSchemeAdapter {
    @Override
    String actionType() {
        return Util.d("");
    }

    @Override
    public GlRouterParams parse(Object data) {
        return parse((Uri) data);
    }

    public GlRouterParams parse(Uri uri) {
        String type = uri.getQueryParameter(
                Util.d(""));
        GlRouterParams params = new GlRouterParams(77, type);
        params.setExtStr1(uri.toString());
        return params;
    }
}
