/*
 * Converts a scheme Uri into router parameters of kind 6 and, once parsing is done, resets the
 * service-log source to the share-page source with a JSON description of the link. The Object
 * overloads of parse and afterParse cast to Uri and delegate to the typed overloads, so anything
 * other than a Uri fails with a ClassCastException. Each method first asks the Robust patch hook
 * whether a patch replaces it, and returns the patch's result if so. actionType supplies this
 * adapter's value to the scheme base class.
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

public class SchemeUserPageAdapter extends AbsSchemeAdapter {
    /**
     * Robust hot-patch hook; every PatchProxy.proxy call in this class passes it so an installed
     * patch can take over that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    @Override
    public void afterParse(Uri uri) {
        // When a patch claims this method, the base afterParse and the log-source reset below are
        // both skipped.
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81991, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        super.afterParse(uri);
        // Holds three entries: the full Uri text, a fixed value, and one query parameter; the map
        // is serialized to JSON as the new log-source payload.
        HashMap hashMap = new HashMap();
        hashMap.put(Util.d(""), uri.toString());
        hashMap.put(Util.d(""), Util.d(""));
        String queryParameter = uri.getQueryParameter(Util.d(""));
        // getQueryParameter returns null when the parameter is absent; substituting an empty
        // string keeps the key present in the JSON.
        if (queryParameter == null) {
            queryParameter = "";
        }
        hashMap.put(Util.d(""), queryParameter);
        // The listener refreshes the public log info when the helper calls back into it.
        Sdks.getServiceLogSdk().commonHelper().resetLogSource(LogSource.LOG_SOURCE_SHARE_PAGE, JsonUtil.toJsonString(hashMap), new ILogCommonHelper.UpdateListener() {
            @Override
            public final void updatePublicInfo() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81994, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Sdks.getServiceLogSdk().commonHelper().updatePublicLogInfo();
            }
        });
    }

    @Override // com.netease.gl.router.GlRouterAdapter
    public void afterParse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81992, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        afterParse((Uri) obj);
    }

    /**
     * The id comes from one query parameter and may be null if that parameter is absent; ExtStr
     * takes a second parameter and ExtStr1 takes the whole Uri text.
     */
    public GlRouterParams parse(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81990, new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        String queryParameter = uri.getQueryParameter(Util.d(""));
        GlRouterParams glRouterParams = new GlRouterParams(6, queryParameter);
        glRouterParams.setExtStr(uri.getQueryParameter(Util.d("")));
        glRouterParams.setExtStr1(uri.toString());
        return glRouterParams;
    }

    /**
     * Casts to Uri; a caller passing another type gets a ClassCastException.
     */
    @Override // com.netease.gl.router.GlRouterAdapter
    public GlRouterParams parse(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81993, new Class[]{Object.class}, GlRouterParams.class);
        return result.isSupported ? (GlRouterParams) result.result : parse((Uri) obj);
    }
}
