/*
 * Maps a URI to GlRouterParams with type code 32. The data is one query parameter and the extra
 * string is the full URI string. afterParse then records a share-page log source through the
 * service log SDK.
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

public class SchemeFriendAdapter extends AbsSchemeAdapter {

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        String data = uri.getQueryParameter(Util.d(""));
        int type = 32;
        GlRouterParams params = new GlRouterParams(type, data);
        params.setExtStr1(uri.toString());
        return params;
    }

    @Override
    public GlRouterParams parse(Object obj) {
        return parse((Uri) obj);
    }

    @Override
    public void afterParse(Uri uri) {
        super.afterParse(uri);
        // The log payload is a two-entry map, the full URI and a fixed Util.d value, serialized by
        // JsonUtil. The callback passed to resetLogSource asks the log helper to update public log
        // info.
        Map<String, String> paramMap = new HashMap<>();

        paramMap.put(Util.d(""), uri.toString());
        paramMap.put(Util.d(""), Util.d(""));

        String json = JsonUtil.toJsonString(paramMap);

        Sdks.getServiceLogSdk().commonHelper().resetLogSource(LogSource.LOG_SOURCE_SHARE_PAGE, json, () -> Sdks.getServiceLogSdk().commonHelper().updatePublicLogInfo());
    }

    @Override
    public void afterParse(Object obj) {
        afterParse((Uri) obj);
    }
}
