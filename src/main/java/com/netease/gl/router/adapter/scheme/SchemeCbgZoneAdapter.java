/*
 * Builds route type 79 from a Uri by filling a URL template with three percent-encoded query
 * parameters. Each value starts as "" and is then replaced by its query lookup. Unlike its sibling
 * adapters, it sets no extStr1.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SchemeCbgZoneAdapter extends AbsSchemeAdapter {
    @Override
    String actionType() {
        return Util.d("");
    }

    @Override
    public void afterParse(Uri uri) {
        super.afterParse(uri);
    }

    @Override
    public GlRouterParams parse(Object data) {
        return parse((Uri) data);
    }

    @Override
    public void afterParse(Object data) {
        afterParse((Uri) data);
    }

    public GlRouterParams parse(Uri uri) {
        String roleId = "";
        String gameid = "";
        String equip = "";
        // getQueryParameter throws UnsupportedOperationException on an opaque Uri; the catch
        // prints the trace, and any lookup not yet done keeps its "" default. A parameter that is
        // merely absent returns null and overwrites the default.
        try {
            roleId = uri.getQueryParameter(Util.d(""));
            gameid = uri.getQueryParameter(Util.d(""));
            equip = uri.getQueryParameter(Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String crossZoneUrl = Util.d("");
        String authUrl = String.format(crossZoneUrl, Uri.encode(roleId), Uri.encode(gameid), Uri.encode(equip));
        return new GlRouterParams(79, authUrl);
    }
}
