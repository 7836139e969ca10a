/*
 * Maps a URI to GlRouterParams with type code 58, using one query parameter as data, which is null
 * when absent. No extra string is set.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SchemeGiftCenterAdapter extends AbsSchemeAdapter {

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        String data = uri.getQueryParameter(Util.d(""));
        int type = 58;
        return new GlRouterParams(type, data);
    }

    @Override
    public GlRouterParams parse(Object obj) {
        return parse((Uri) obj);
    }
}
