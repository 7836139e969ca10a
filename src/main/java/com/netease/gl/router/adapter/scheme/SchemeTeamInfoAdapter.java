/*
 * Routes a team deep link to GlRouterParams of type 21, with the team id as target, a second query
 * parameter in extStr and the full Uri in extStr1. After the superclass step, afterParse resets
 * the service-log source to the share page with a JSON map that records the Uri. It then refreshes
 * public log info when that reset calls back.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.servicelog.interfaces.LogSource;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class SchemeTeamInfoAdapter extends AbsSchemeAdapter {
    // Robust 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    @Override
    public GlRouterParams parse(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81963,
                new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        String teamId = uri.getQueryParameter(Util.d(""));
        String initCode = uri.getQueryParameter(Util.d(""));
        GlRouterParams params = new GlRouterParams(21, teamId);
        params.setExtStr(initCode);
        params.setExtStr1(uri.toString());
        return params;
    }

    @Override
    public void afterParse(Uri uri) {
        if (!PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81964,
                new Class[]{Uri.class}, void.class).isSupported) {
            super.afterParse(uri);
            Map<String, String> fieldMap = new HashMap<>();
            fieldMap.put(Util.d(""), uri.toString());
            fieldMap.put(Util.d(""), Util.d(""));
            // The two-entry map, the Uri string plus one fixed value, is flattened into a single
            // JSON string for the log SDK.
            String fieldJson = JsonUtil.toJsonString(fieldMap);
            Sdks.getServiceLogSdk().commonHelper()
                    .resetLogSource(LogSource.LOG_SOURCE_SHARE_PAGE, fieldJson, () -> {
                        // The callback makes its own patch check, as a static call with a null
                        // instance, before it updates the public log info.
                        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81967,
                                new Class[0], void.class).isSupported) {
                            Sdks.getServiceLogSdk().commonHelper().updatePublicLogInfo();
                        }
                    });
        }
    }
}
