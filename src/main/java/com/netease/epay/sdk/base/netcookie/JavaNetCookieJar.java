package com.netease.epay.sdk.base.netcookie;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The SDK's HTTP cookies, kept in the system's web view cookie store so that its requests and its
 * web pages share one session.
 */
public class JavaNetCookieJar implements CookieJar {

    private static CookieManager cookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (Exception e) {
            // No web view provider (no WebView package installed): no cookies are kept.
            return null;
        }
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        CookieManager manager = cookieManager();
        if (manager == null) {
            return;
        }
        for (Cookie cookie : cookies) {
            manager.setCookie(url.toString(), cookie.toString());
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        CookieManager manager = cookieManager();
        String header = manager == null ? null : manager.getCookie(url.toString());
        if (TextUtils.isEmpty(header)) {
            return Collections.emptyList();
        }
        List<Cookie> cookies = new ArrayList<>();
        for (String pair : header.split(";")) {
            Cookie cookie = Cookie.parse(url, pair.trim());
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
