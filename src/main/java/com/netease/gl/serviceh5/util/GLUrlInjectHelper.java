/*
 * Rewrites URLs loaded in a Tencent WebView. interceptAndReload may reload a page once with a
 * device-info rewrite, or with the user id added as a query parameter when the URL starts with one
 * of two encoded prefixes; clearInjectParam strips that parameter again. isInjectUrl is the shared
 * prefix test both rely on.
 */
package com.netease.gl.serviceh5.util;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.UriUtils;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicenet.http.DeviceInfoInterceptor;
import com.netease.xcrash.Util;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class GLUrlInjectHelper {

    private static final String SURVEY_URL = "https://survey.example";
    private static final String SURVEY_URL2 = "https://research.example";
    private static final String SURVEY_PARAM_UID = "uid";
    // Robust hot-patch redirect; when a patch handles a call, its result is used instead
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void interceptAndReload(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, null, changeQuickRedirect, true, 112407,
                new Class[]{WebView.class, String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // When the interceptor returns a different URL, the current load is stopped and the
        // rewritten one loaded, and the uid step is skipped for this pass.
        String xiaomiUrl = DeviceInfoInterceptor.process(url);
        if (xiaomiUrl != null && !xiaomiUrl.equals(url)) {
            webView.stopLoading();
            webView.loadUrl(xiaomiUrl);
            return;
        }

        if (isInjectUrl(url)) {
            // injectUrl显示加载时需要添加URL参数
            final String key = Util.d("");
            // The contains check stops a reload loop: the reloaded URL already holds the key, so
            // the next call loads nothing more. With no uid nothing is appended.
            if (!url.contains(key)
                    && !TextUtils.isEmpty(RepoHelper.getUid())) {
                String urlNew = UriUtils.appendQuery(url, key, RepoHelper.getUid());
                webView.stopLoading();
                webView.loadUrl(urlNew);
            }
        }
    }

    private static boolean isInjectUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 112409,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The URL must be non-null; both callers check for emptiness first.
        return url.startsWith(Util.d("")) || url.startsWith(Util.d(""));
    }

    public static String clearInjectParam(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 112408,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(url) || !isInjectUrl(url)) {
            return url;
        }

        final String key = Util.d("");
        // contains is a plain substring test over the whole URL, so the key appearing anywhere
        // lets the rebuild run.
        if (!url.contains(key)) {
            return url;
        }

        // The query is cleared and every remaining parameter re-added; if parseQuery returns null
        // the result has no query at all.
        Map<String, String> params = UriUtils.parseQuery(url);
        Uri.Builder builder = Uri.parse(url).buildUpon().clearQuery();
        if (params != null) {
            params.remove(key);
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }
}
