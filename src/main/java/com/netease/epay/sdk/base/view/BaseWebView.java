package com.netease.epay.sdk.base.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.netease.epay.sdk.base.core.SdkConfig;

/**
 * The SDK's web view: the settings its hybrid pages need, and the cookies (the user's login
 * cookie, the pay session cookie, the SDK's trace cookies) set for the page before it loads.
 */
public class BaseWebView extends WebView {
    protected boolean isDestroy;
    private String pageClosePromptInfo;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    /** Script, DOM storage and cookies on, as the hybrid bridge needs. */
    public void setHyBridConfigs() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(this, true);
    }

    /** As setHyBridConfigs(), for a page that is about to load url. */
    public void setHyBridConfigs(String url) {
        setHyBridConfigs();
    }

    /** The url that cookies for the page at url are set on: its scheme and host. */
    public String rebuildUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return url;
        }
        return uri.getScheme() + "://" + uri.getHost() + "/";
    }

    /** Sets the pay session cookie (a whole "name=value..." cookie) on url. */
    public void setEpayCookie(String url, String cookie) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cookie)) {
            CookieManager.getInstance().setCookie(url, cookie);
            CookieManager.getInstance().flush();
        }
    }

    /** Sets the user's login cookie, named by its type, on the SDK's host. */
    public void setUserCookie(String cookieType, String cookie) {
        setNTESCookie(cookieType, cookie);
    }

    /** Sets the cookie name=value on the SDK's host. */
    public void setNTESCookie(String name, String value) {
        if (TextUtils.isEmpty(name) || value == null) {
            return;
        }
        String url = rebuildUrl(SdkConfig.getUrl());
        CookieManager.getInstance().setCookie(url, name + "=" + value + "; path=/");
        CookieManager.getInstance().flush();
    }

    public void loadUrlWithCookie(String url, String cookieType, String cookie) {
        setUserCookie(cookieType, cookie);
        loadUrl(url);
    }

    /** The text to confirm before the page is closed; none (null) unless the page set one. */
    public String getPageClosePromptInfo() {
        return pageClosePromptInfo;
    }

    @Override
    public void destroy() {
        isDestroy = true;
        super.destroy();
    }
}
