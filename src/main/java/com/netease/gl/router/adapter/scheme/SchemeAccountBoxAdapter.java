/*
 * Routes matching Uris to route type 36, using the full Uri string both as the path and as
 * extStr1. After the inherited UTM reporting runs, afterParse serializes a two-entry map (the Uri
 * string plus a fixed value) to JSON and resets the log source to the share-page source with that
 * JSON.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.servicelog.interfaces.LogSource;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class SchemeAccountBoxAdapter extends AbsSchemeAdapter {
    @Override
    String actionType() {
        return Util.d("");
    }

    @Override
    public void afterParse(Uri uri) {
        super.afterParse(uri);
        Map<String, String> data = new HashMap<>();
        data.put(Util.d(""), uri.toString());
        data.put(Util.d(""), Util.d(""));
        String value = JsonUtil.toJsonString(data);
        // updatePublicLogInfo is passed as the reset's callback rather than called directly, so
        // the refresh is left to resetLogSource after it handles the new source.
        Sdks.getServiceLogSdk().commonHelper().resetLogSource(
                LogSource.LOG_SOURCE_SHARE_PAGE,
                value,
                () -> {
                    Sdks.getServiceLogSdk().commonHelper().updatePublicLogInfo();
                }
        );
    }

    /**
     * These overrides repeat the base's cast-to-Uri-and-delegate behavior.
     */
    @Override
    public GlRouterParams parse(Object data) {
        return parse((Uri) data);
    }

    @Override
    public void afterParse(Object data) {
        afterParse((Uri) data);
    }

    public GlRouterParams parse(Uri uri) {
        GlRouterParams params = new GlRouterParams(36, uri.toString());
        params.setExtStr1(uri.toString());
        return params;
    }
}
