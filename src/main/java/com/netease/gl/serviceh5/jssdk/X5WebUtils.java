package com.netease.gl.serviceh5.jssdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.ProcessTag;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.webview.IWebViewUaProvider;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web views' helpers: the JSON of bridge calls and their results, the views' settings and user
 * agent, and the X5 engine's start, cookies and release of a view.
 */
public final class X5WebUtils {

    private static final Gson GSON = new Gson();

    private X5WebUtils() {
    }

    /** The result as the page reads it. */
    public static String result2String(Result<?> result) {
        return GSON.toJson(result);
    }

    /** The result as the page reads it, its data written as the token's type says. */
    public static String result2String(Result<?> result, TypeToken<?> typeToken) {
        return typeToken == null ? GSON.toJson(result) : GSON.toJson(result, typeToken.getType());
    }

    /** A call with no parameters that need reading; null when the text is no JSON object. */
    public static Request<Void> string2Request(String data) {
        try {
            return TextUtils.isEmpty(data) ? null : GSON.fromJson(data, new TypeToken<Request<Void>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The call with its parameters read as the token's type; null when the text can't be read so. T follows
     * from the token (a TypeToken of Request of the parameters' class), or is given by the caller.
     */
    @SuppressWarnings("unchecked")
    public static <T> Request<T> string2Request(String data, TypeToken<? extends Request<? extends T>> typeToken) {
        try {
            return TextUtils.isEmpty(data) ? null : (Request<T>) GSON.fromJson(data, typeToken.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /** The host of the page the view shows, or "". */
    public static String getHost(WebView webView) {
        String url = webView == null ? null : webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    public static void setDefaultWebViewSetting(WebView webView) {
        setDefaultWebViewSetting(webView, null);
    }

    /** The settings the app's pages need; the provider's marks are added to the user agent. */
    public static void setDefaultWebViewSetting(WebView webView, IWebViewUaProvider provider) {
        WebSettings settings = webView == null ? null : webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        if (provider != null) {
            String ua = provider.genUaString();
            String current = settings.getUserAgentString();
            if (!TextUtils.isEmpty(ua) && (current == null || !current.contains(ua))) {
                settings.setUserAgentString(current == null ? ua : current + " " + ua);
            }
        }
    }

    /** Swaps the marks of one provider in the user agent for those of another. */
    public static void replaceGodLikeUA(WebView webView, IWebViewUaProvider from, IWebViewUaProvider to) {
        WebSettings settings = webView == null ? null : webView.getSettings();
        if (settings == null || to == null) {
            return;
        }
        String ua = settings.getUserAgentString() == null ? "" : settings.getUserAgentString();
        String oldPart = from == null ? "" : from.genUaString();
        String newPart = to.genUaString();
        if (!TextUtils.isEmpty(oldPart) && ua.contains(oldPart)) {
            ua = ua.replace(oldPart, newPart);
        } else if (!TextUtils.isEmpty(newPart) && !ua.contains(newPart)) {
            ua = ua + " " + newPart;
        }
        settings.setUserAgentString(ua.trim());
    }

    /** Lets the page's videos play full screen in the X5 player. */
    public static void enableFullScreenVideo(WebView webView) {
        IX5WebViewExtension extension = webView == null ? null : webView.getX5WebViewExtension();
        if (extension == null) {
            return;
        }
        Bundle data = new Bundle();
        data.putBoolean("standardFullScreen", false);
        data.putBoolean("supportLiteWnd", false);
        data.putInt("DefaultVideoScreen", 2);
        extension.invokeMiscMethod("setVideoParams", data);
    }

    /** The X5 video surface needs a translucent window to show. */
    public static void compatVideoPlay(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }
    }

    /** Stops the view, takes it off its parent and frees it. */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    public static void clearCookies(Context context) {
        CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookies(null);
        manager.flush();
    }

    /** Starts the X5 engine in the background. */
    public static void initX5Webkit(Context context) {
        QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
            }
        });
    }

    /** Each process other than the main one keeps its web data in a folder of its own. */
    public static void handleMultiProcess(String processTag) {
        if (!TextUtils.isEmpty(processTag) && !ProcessTag.isMainProcess(processTag)) {
            try {
                WebView.setDataDirectorySuffix(processTag.replace(':', '_'));
            } catch (Exception ignored) {
            }
        }
    }

    /** The version name of an installed package, or "". */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
