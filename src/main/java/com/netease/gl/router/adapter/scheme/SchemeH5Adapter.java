/*
 * Turns an incoming scheme Uri into a GlRouterParams built with 4. The params carry one query
 * parameter as the main value, up to two more query parameters as JSON in ExtStr, and the whole
 * Uri string in ExtStr1. After parsing, afterParse stores the Uri as share-page log-source info
 * and gives the log SDK a callback that refreshes public log info. Every method first asks
 * Robust's PatchProxy whether a loaded patch handles the call, and if one does, uses the patch's
 * result instead of its own body.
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

public class SchemeH5Adapter extends AbsSchemeAdapter {
    // Robust hot-patch redirect, set when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    @Override
    public void afterParse(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81841, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class's afterParse runs before this adapter replaces the log source.
        super.afterParse(uri);
        HashMap hashMap = new HashMap();
        hashMap.put(Util.d(""), uri.toString());
        hashMap.put(Util.d(""), Util.d(""));
        String logInfo = JsonUtil.toJsonString(hashMap);
        // The lambda is only handed to resetLogSource, so refreshPublicLogInfo runs when the log
        // SDK invokes it, not here.
        Sdks.getServiceLogSdk().commonHelper().resetLogSource(LogSource.LOG_SOURCE_SHARE_PAGE, logInfo, () -> refreshPublicLogInfo());
    }

    private static void refreshPublicLogInfo() {
        // Because the method is static, it passes null as the receiver and true as the static flag
        // to the patch proxy.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.getServiceLogSdk().commonHelper().updatePublicLogInfo();
    }

    @Override
    public void afterParse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81842, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // An argument that is not a Uri fails here with a ClassCastException.
        afterParse((Uri) obj);
    }

    public GlRouterParams parse(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81840, new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // getQueryParameter returns null for an absent parameter, so the main value can be null,
        // and it throws UnsupportedOperationException on a non-hierarchical Uri.
        String queryParameter = uri.getQueryParameter(Util.d(""));
        GlRouterParams glRouterParams2 = new GlRouterParams(4, queryParameter);
        String d = Util.d("");
        String queryParameter2 = uri.getQueryParameter(d);
        String d2 = Util.d("");
        String queryParameter3 = uri.getQueryParameter(d2);
        HashMap hashMap = new HashMap();
        // Absent parameters are left out of the map rather than stored as null, so if neither is
        // present an empty map is serialized.
        if (queryParameter2 != null) {
            hashMap.put(d, queryParameter2);
        }
        if (queryParameter3 != null) {
            hashMap.put(d2, queryParameter3);
        }
        glRouterParams2.setExtStr(JsonUtil.toJsonString(hashMap));
        glRouterParams2.setExtStr1(uri.toString());
        return glRouterParams2;
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81843, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return parse((Uri) obj);
    }
}
