/*
 * Converts a scheme Uri into a GlRouterParams built with 5. Its main value is two query parameters
 * combined through String.format, and the full Uri string goes into ExtStr1. afterParse runs the
 * base class's step, then resets the share-page log source with a JSON map holding the Uri, a
 * fixed entry and one query parameter. It also passes a callback that refreshes public log info.
 * Every method defers to a Robust patch when one handles the call.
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

public class SchemeLongTextAdapter extends AbsSchemeAdapter {
    // Robust hot-patch redirect, set when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    @Override
    public void afterParse(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81855, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        super.afterParse(uri);
        HashMap hashMap = new HashMap();
        hashMap.put(Util.d(""), uri.toString());
        hashMap.put(Util.d(""), Util.d(""));
        String queryParameter = uri.getQueryParameter(Util.d(""));
        // Substituting an empty string keeps a null value out of the log map when the query
        // parameter is missing.
        String str = queryParameter == null ? "" : queryParameter;
        hashMap.put(Util.d(""), str);
        String logInfo = JsonUtil.toJsonString(hashMap);
        Sdks.getServiceLogSdk().commonHelper().resetLogSource(LogSource.LOG_SOURCE_SHARE_PAGE, logInfo, () -> refreshPublicLogInfo());
    }

    private static void refreshPublicLogInfo() {
        // As a static method, it gives the patch proxy a null receiver and the static flag true.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.getServiceLogSdk().commonHelper().updatePublicLogInfo();
    }

    @Override
    public void afterParse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81856, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        afterParse((Uri) obj);
    }

    public GlRouterParams parse(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81854, new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // A missing parameter reaches String.format as a null argument, and the pattern itself
        // comes from Util.d.
        String format = String.format(Util.d(""), uri.getQueryParameter(Util.d("")), uri.getQueryParameter(Util.d("")));
        GlRouterParams glRouterParams = new GlRouterParams(5, format);
        glRouterParams.setExtStr1(uri.toString());
        return glRouterParams;
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81857, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // The cast throws ClassCastException for any argument that is not a Uri.
        return parse((Uri) obj);
    }
}
