/*
 * Turns a scheme Uri into router params of type 7, with one query parameter as the value and the
 * full Uri string as the second ext field. After parsing, it resets the service log source to the
 * share-page source. afterParse first runs the base-class step. It then passes a JSON map holding
 * the Uri string and a second fixed entry to resetLogSource, together with a callback that
 * refreshes the public log info. Each Object overload casts to Uri and forwards to its Uri
 * counterpart.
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

public class SchemeOpinionPkAdapter extends AbsSchemeAdapter{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        // Robust hotfix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81918, new Class[]{Uri.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // The value is null if this query parameter is absent, and nothing here rejects that case.
        String value = uri.getQueryParameter(Util.d(""));
        GlRouterParams params = new GlRouterParams(7, value);
        String newParams = uri.toString();
        params.setExtStr1(newParams);
        return params;
    }

    @Override
    public GlRouterParams parse(Object input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 81921, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return parse((Uri) input);
    }

    /**
     * Each call pushes a new log source, so a Uri handled twice resets the source twice.
     */
    @Override
    public void afterParse(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81919, new Class[]{Uri.class}, void.class).isSupported) {
            return;
        }
        super.afterParse(uri);
        Map<String, String> m = new HashMap<>();
        // The first entry records the whole Uri. The second pairs two values from Util.d, and
        // neither value is taken from the Uri.
        m.put(Util.d(""), uri.toString());
        m.put(Util.d(""), Util.d(""));
        String info = JsonUtil.toJsonString(m);
        // The lambda is handed to resetLogSource, so updatePublicLogInfo runs only if and when
        // that call invokes it.
        Sdks.getServiceLogSdk().commonHelper().resetLogSource(LogSource.LOG_SOURCE_SHARE_PAGE, info, () -> onLogSourceReset());
    }

    /**
     * This method is static, so its hotfix hook passes null as the target and true as the static
     * flag.
     */
    private static void onLogSourceReset() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81922, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.getServiceLogSdk().commonHelper().updatePublicLogInfo();
    }

    @Override
    public void afterParse(Object input) {
        if (PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 81920, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // A non-Uri input throws ClassCastException here before any log source is touched.
        afterParse((Uri) input);
    }
}
