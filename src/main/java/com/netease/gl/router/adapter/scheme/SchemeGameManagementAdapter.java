/*
 * Maps a URI to GlRouterParams with type code 64, with one query parameter as data and no extra
 * string. afterParse only defers to the base class.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SchemeGameManagementAdapter extends AbsSchemeAdapter {

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        int type = 64;
        // The empty default is what is returned when reading the parameter throws, so parse still
        // yields params instead of failing.
        String data = "";
        try {
            data = uri.getQueryParameter(Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GlRouterParams(type, data);
    }

    @Override
    public GlRouterParams parse(Object obj) {
        return parse((Uri) obj);
    }

    @Override
    public void afterParse(Uri uri) {
        super.afterParse(uri);
    }

    @Override
    public void afterParse(Object obj) {
        afterParse((Uri) obj);
    }
}
