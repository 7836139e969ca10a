/*
 * Converts an auth-login Uri into route type 47. Its path is a format template filled with two
 * URL-encoded query parameters, and the original Uri is kept in extStr1. parse itself posts a
 * UtmSchemeEvent before building the params, so each parse call reports once in addition to
 * whatever the inherited afterParse reports.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.service.base.util.TraceInstallUtils;
import com.netease.xcrash.Util;

public class SchemeAuthLoginAdapter extends AbsSchemeAdapter {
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
        final String APP_ON_SCHEME_UTM = Util.d("");
        // This event is posted on every parse call, regardless of the foreground-time window that
        // the base afterParse checks.
        EventbusUtil.post(new UtmSchemeEvent(APP_ON_SCHEME_UTM, TraceInstallUtils.getTraceInstallJson(uri)));

        String authUrl = Util.d("");
        String type = uri.getQueryParameter(Util.d(""));
        String state = uri.getQueryParameter(Util.d(""));
        // Each parameter is percent-encoded before insertion, so reserved characters in the values
        // cannot change the structure of the resulting path.
        String path = String.format(authUrl, Uri.encode(type), Uri.encode(state));
        GlRouterParams params = new GlRouterParams(47, path);
        params.setExtStr1(uri.toString());
        return params;
    }
}
