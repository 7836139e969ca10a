package com.netease.epay.sdk.base.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.netease.epay.sdk.base.core.BaseConstants;
import com.netease.epay.sdk.base.qconfig.CookieClearConfig;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The pay pages' cookies in the shared WebView cookie store, under the pay site's address: the
 * ones the SDK sets are remembered and expired when the SDK leaves, and the host app's own values
 * are put back.
 */
public final class CookieUtil {
    private static final Set<String> epayCookieNames = new LinkedHashSet<>();

    private CookieUtil() {
    }

    private static String siteUrl() {
        Uri uri = Uri.parse(BaseConstants.EPAY_H5_LOGIN_URL);
        return uri.getScheme() + "://" + uri.getHost();
    }

    private static String cookie(String name, String value, String domain) {
        StringBuilder sb = new StringBuilder(name).append('=').append(value == null ? "" : value).append("; path=/");
        if (!TextUtils.isEmpty(domain)) {
            sb.append("; domain=").append(domain);
        }
        return sb.toString();
    }

    /** Sets a cookie of the pay site that lives as long as the SDK's session. */
    public static void setEpayCookie(Context context, WebView webView, String name, String value) {
        CookieManager manager = CookieManager.getInstance();
        if (webView != null) {
            manager.setAcceptThirdPartyCookies(webView, true);
        }
        manager.setCookie(siteUrl(), cookie(name, value, null));
        synchronized (epayCookieNames) {
            epayCookieNames.add(name);
        }
        manager.flush();
    }

    /** Sets a cookie for url (the pay site when null), in domain when one is given. */
    public static void setCookie(String url, String domain, String name, String value) {
        CookieManager manager = CookieManager.getInstance();
        manager.setCookie(TextUtils.isEmpty(url) ? siteUrl() : url, cookie(name, value, domain));
        manager.flush();
    }

    /** Expires the pay site's cookies left from an earlier session, except the reserved names. */
    public static void clearPreviousEpayCookie(CookieClearConfig config) {
        CookieManager manager = CookieManager.getInstance();
        String cookies = manager.getCookie(siteUrl());
        if (TextUtils.isEmpty(cookies)) {
            return;
        }
        for (String pair : cookies.split(";")) {
            String name = pair.split("=", 2)[0].trim();
            if (!TextUtils.isEmpty(name) && (config == null || !config.reservedCookieNames.contains(name))) {
                manager.setCookie(siteUrl(), name + "=; path=/; max-age=0");
            }
        }
        manager.flush();
    }

    /** Expires the cookies this session set. */
    public static void clearH5cCookie() {
        CookieManager manager = CookieManager.getInstance();
        synchronized (epayCookieNames) {
            for (String name : epayCookieNames) {
                manager.setCookie(siteUrl(), name + "=; path=/; max-age=0");
            }
            epayCookieNames.clear();
        }
        manager.flush();
    }
}
