/*
 * Turns a Uri into a GlRouterParams with the fixed value 27, whose string is formatted from two
 * query parameters, and keeps the whole Uri in extStr1. afterParse runs the base step, then logs a
 * share-page source. It builds a JSON map of the Uri text, a fixed value and one query parameter,
 * and sends it to the service-log helper with a listener that refreshes public log info. The
 * Object overloads cast to Uri and delegate, and any method can be replaced by a Robust patch in
 * changeQuickRedirect.
 */
package com.netease.gl.router.adapter.scheme;

import com.netease.gl.servicelog.interfaces.ILogCommonHelper;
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

public class SchemeComicAdapter extends AbsSchemeAdapter {
    /**
     * Robust patch hook. Each method checks it by number before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.netease.gl.router.adapter.scheme.AbsSchemeAdapter
    public void afterParse(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81772, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base step completes before any log data is gathered.
        super.afterParse(uri);
        Map hashMap = new HashMap();
        // The first two entries are the Uri text and a constant from Util.d, each under a key from
        // Util.d.
        hashMap.put(Util.d(""), uri.toString());
        hashMap.put(Util.d(""), Util.d(""));
        String queryParameter = uri.getQueryParameter(Util.d(""));
        // An absent parameter is stored as an empty string, so this entry is never null. For
        // example, a Uri without that query key contributes "".
        if (queryParameter == null) {
            queryParameter = "";
        }
        hashMap.put(Util.d(""), queryParameter);
        final String jsonString = JsonUtil.toJsonString(hashMap);
        // The map is sent as JSON under LOG_SOURCE_SHARE_PAGE. The listener forwards
        // updatePublicInfo to refreshPublicLogInfo.
        Sdks.getServiceLogSdk().commonHelper().resetLogSource(LogSource.LOG_SOURCE_SHARE_PAGE, jsonString, new ILogCommonHelper.UpdateListener() {
            @Override
            public final void updatePublicInfo() {
                SchemeComicAdapter.refreshPublicLogInfo();
            }
        });
    }

    /**
     * Static so the listener can call it. The proxy therefore gets a null receiver and the static
     * flag true.
     */
    private static void refreshPublicLogInfo() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.getServiceLogSdk().commonHelper().updatePublicLogInfo();
    }

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81771, new Class[]{Uri.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        // Both parameters are read from the same uri and substituted, in order, into the format
        // string from Util.d. A parameter that is absent is passed as null.
        GlRouterParams glRouterParams = new GlRouterParams(27, String.format(Util.d(""), uri.getQueryParameter(Util.d("")), uri.getQueryParameter(Util.d(""))));
        glRouterParams.setExtStr1(uri.toString());
        return glRouterParams;
    }

    @Override // com.netease.gl.router.adapter.scheme.AbsSchemeAdapter
    public void afterParse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81773, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException when obj is not a Uri.
        afterParse((Uri) obj);
    }

    @Override // com.netease.gl.router.adapter.scheme.AbsSchemeAdapter
    public GlRouterParams parse(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81774, new Class[]{Object.class}, GlRouterParams.class);
        return proxyResult.isSupported ? (GlRouterParams) proxyResult.result : parse((Uri) obj);
    }
}
