/*
 * Turns a Uri into a GlRouterParams with the fixed value 30, whose string and extStr1 both hold
 * the full Uri text. After parsing it marks the share-page log source. afterParse runs the base
 * step first. It then puts the Uri text and a fixed value from Util.d into a map, serialises the
 * map to JSON and passes it, with a refresh listener, to the service-log helper. The Object
 * overloads cast to Uri and delegate to the Uri ones, and every method yields to a Robust patch
 * when changeQuickRedirect handles it.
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

public class SchemeCircleAdapter extends AbsSchemeAdapter {
    /**
     * Robust patch hook shared across instances. Methods consult it by number before running their
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.netease.gl.router.adapter.scheme.AbsSchemeAdapter
    public void afterParse(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81755, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base step runs before the map is built and the log source is reset.
        super.afterParse(uri);
        Map hashMap = new HashMap();
        // Both entries use keys from Util.d. The first holds the full Uri text and the second a
        // constant value.
        hashMap.put(Util.d(""), uri.toString());
        hashMap.put(Util.d(""), Util.d(""));
        final String jsonString = JsonUtil.toJsonString(hashMap);
        // The JSON is passed under LOG_SOURCE_SHARE_PAGE. The listener only forwards
        // updatePublicInfo to refreshPublicLogInfo.
        Sdks.getServiceLogSdk().commonHelper().resetLogSource(LogSource.LOG_SOURCE_SHARE_PAGE, jsonString, new ILogCommonHelper.UpdateListener() {
            @Override
            public final void updatePublicInfo() {
                SchemeCircleAdapter.refreshPublicLogInfo();
            }
        });
    }

    /**
     * Static helper so the anonymous listener can reach it. The proxy call therefore uses a null
     * receiver and the static flag true.
     */
    private static void refreshPublicLogInfo() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.getServiceLogSdk().commonHelper().updatePublicLogInfo();
    }

    @Override // com.netease.gl.router.adapter.scheme.AbsSchemeAdapter
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81754, new Class[]{Uri.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        // The same Uri text goes into the constructor and into extStr1. Readers of either field
        // see the whole link, query included.
        GlRouterParams glRouterParams = new GlRouterParams(30, uri.toString());
        glRouterParams.setExtStr1(uri.toString());
        return glRouterParams;
    }

    @Override // com.netease.gl.router.adapter.scheme.AbsSchemeAdapter
    public void afterParse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81756, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if obj is not a Uri.
        afterParse((Uri) obj);
    }

    @Override // com.netease.gl.router.adapter.scheme.AbsSchemeAdapter
    public GlRouterParams parse(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81757, new Class[]{Object.class}, GlRouterParams.class);
        return proxyResult.isSupported ? (GlRouterParams) proxyResult.result : parse((Uri) obj);
    }
}
