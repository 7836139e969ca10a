/*
 * Hosts a hybrid payment page on top of the shared web-view delegate: it swaps in a MoltHybrid
 * bridge, rewrites the user agent and cookies, and may trade the start URL for a server-supplied
 * redirect before loading it. Every loadUrl call goes through exchangeRealUrl and then
 * showNativeLoading, which can raise a native loading dialog that onProgressChanged later
 * dismisses. shouldInterceptRequest derives an offline-package name from each main-document
 * request and answers GET requests from the shared web turbo when it returns a response. The hit
 * fields it maintains feed offlinePkgHitInfo and the performance tracker in onPageFinished. Error
 * pages also start a network check whose result is uploaded with the scene and error details.
 */
package com.netease.epay.sdk.h5c.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.hybrid.common.JSEventHelper;
import com.netease.epay.sdk.base.hybrid.molt.MoltHybrid;
import com.netease.epay.sdk.base.model.DemoteCfgData;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.LoadingHandler;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.qconfig.CookieClearConfig;
import com.netease.epay.sdk.base.theme.LightDarkSupport;
import com.netease.epay.sdk.base.ui.IWebViewFragmentService;
import com.netease.epay.sdk.base.ui.WebViewFragmentDelegate;
import com.netease.epay.sdk.base.util.CookieUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.view.BaseWebView;
import com.netease.epay.sdk.base.view.ErrorView;
import com.netease.epay.sdk.base.view.SwebProgressBar;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.AbsWebTurbo;
import com.netease.epay.sdk.h5c.H5CController;
import com.netease.epay.sdk.h5c.R;
import com.netease.epay.sdk.h5c.http.HttpUtil;
import com.netease.epay.sdk.h5c.model.ReplaceInitUrlModel;
import com.netease.epay.sdk.h5c.util.H5PerformanceTracker;
import com.netease.epay.sdk.h5c.view.H5cWebView;
import com.netease.epay.sdk.model.JsonBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * h5c的委托类，实现H5C的特定业务逻辑，如原生和h5之间的通信等
 */
public class H5CWebViewDelegate extends WebViewFragmentDelegate {
    /**
     * Supplies the HTML posted as form data, the pageInitDta JSON read for cookie options, and the
     * controller id passed to pop-up windows.
     */
    private final H5cPageConfig pageConfig;

    /**
     * Milliseconds after setup at which the progress bar is hidden whether or not the page has
     * finished.
     */
    private final long MAX_PROGRESS_TIME = 5000;

    /**
     * Set when a native loading dialog is shown and cleared once progress reaches 90, so the
     * delayed dismiss is scheduled once per dialog.
     */
    private boolean hasInitLoading = false;

    public H5CWebViewDelegate(IWebViewFragmentService service, String url, H5cPageConfig config) {
        // The base hybrid is replaced with MoltHybrid, so the instanceof check in onPageStarted
        // holds for pages hosted by this delegate.
        super(service, url, null, null, null, false);
        this.hybrid = new MoltHybrid();
        this.pageConfig = config;
        this.postFormData = pageConfig.html;
    }

    private void exchangeRealUrl(final String url) {
        String realUrlRequired = Uri.parse(url).getQueryParameter("requestReplaceInitUrl");
        if (TextUtils.isEmpty(realUrlRequired)) {
            // showNativeLoading方法会自动根据showNativeLoading参数添加原生loading
            showNativeLoading(url);
            return;
        }

        JSONObject params = new JsonBuilder().build();
        LogicUtil.jsonPut(params, "queryUrl", url);
        H5CController h5CController = (H5CController) ControllerRouter.getController("h5c");
        if (h5CController != null) {
            String h5cScene = h5CController.getH5cScene();
            if (!TextUtils.isEmpty(h5cScene)) {
                LogicUtil.jsonPut(params, "h5cScene", h5cScene);
            }
        }
        // Posts queryUrl and the scene when one is set; a non-empty redirectUrl is loaded instead
        // of the original, and a parse failure or empty answer falls back to the original url.
        HttpClient.startRequest("redirect_cashier.htm", params, false, fragment.getActivity(), new NetCallback<ReplaceInitUrlModel>() {
            @Override
            public boolean parseFailureBySelf(NewBaseResponse response) {
                showNativeLoading(url);
                return true;
            }

            @Override
            public void success(FragmentActivity activity, ReplaceInitUrlModel data) {
                if (data != null && !TextUtils.isEmpty(data.redirectUrl)) {
                    showNativeLoading(data.redirectUrl);
                } else {
                    showNativeLoading(url);
                }
            }

        });

    }

    private void forbidWebViewCacheIfNeed(WebSettings setting) {
        // No-cache mode is applied only when config data is present and the gray check on its
        // disable flag passes; otherwise the default cache mode is kept.
        if (BaseData.sCfgData != null && DemoteCfgData.isGray(BaseData.sCfgData.disableH5cWebViewCacheConfig)) {
            setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    private void forceHideProgressBar() {
        if (progressBar != null) {
            // The null check is repeated inside the runnable because it runs MAX_PROGRESS_TIME
            // later and reads the field again at that time.
            progressBar.postDelayed(() -> {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }, MAX_PROGRESS_TIME);
        }
    }

    /**
     * Returns the first path segment for URLs containing the fixed host string, else null;
     * "/cashier/pay" splits into "", "cashier", "pay" and gives "cashier", while a path of "/"
     * splits to an empty array, so the index throws and the caught error yields null.
     */
    private String getH5AppName(Uri uri){
        String sdkName = null;
        if (uri == null || TextUtils.isEmpty(uri.toString())){
            return null;
        }
        try {
            if (uri.toString().contains("epay.163.com")){
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path)){
                    sdkName = path.split("/")[1];
                }
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C47");
        }
        return sdkName;
    }

    private String getOfflinePkgDocUrl(Uri uri){
        String docUrl = null;
        if (uri == null || TextUtils.isEmpty(uri.toString())){
            return null;
        }
        try {
            String sdkName = getH5AppName(uri);
            if (!TextUtils.isEmpty(sdkName)) {
                docUrl = uri.getScheme() + "://" + uri.getHost() + "/" + sdkName + "/index.html";
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C48");
        }
        return docUrl;
    }

    private boolean isRequestDocument(Map<String, String> headers){
        if (headers == null || headers.isEmpty()){
            return false;
        }
        // Only the exact "Accept" key is read, and any value containing text/html marks a document
        // request.
        String contentType = headers.get("Accept");
        if (!TextUtils.isEmpty(contentType)){
            return contentType.contains("text/html");
        }
        return false;
    }

    private void setupCookieDeviceId() {
        // Uses the same session id that setupUserAgent appends as the epayH5CDID token, so cookie
        // and agent carry one identifier.
        CookieUtil.setEpayCookie(webView.getContext(), webView, "epayH5CDID", BaseData.getBus().sessionId);
    }

    private void setupH5c() {
        //设置hybird
        hybrid.initJSBridge(webView, -1);

        //设置cookie
        if (!BaseData.isPreviousEPayCookieUnset) {
            CookieUtil.clearPreviousEpayCookie(CookieClearConfig.query());
            BaseData.isPreviousEPayCookieUnset = true;
        }

        //设置agent
        setupUserAgent();

        //设置自定义cookie的deviceId字段
        setupCookieDeviceId();

        //隐藏进度条
        forceHideProgressBar();
    }

    private void setupUserAgent() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportMultipleWindows(true);
        String defaultUA = webSettings.getUserAgentString();
        // Example: a default agent ending in "epay163SDK/x" becomes "...epay163H5C/x
        // epayH5CDID/<sessionId> epayOSType/Android", with " epayH5CScene/<scene>" appended when a
        // scene is set.
        String ua = defaultUA.replace("epay163SDK", "epay163H5C")
                + " " + "epayH5CDID/" + BaseData.getBus().sessionId + " epayOSType/Android";

        // 设置h5cScene
        H5CController h5CController = (H5CController) ControllerRouter.getController("h5c");
        if (h5CController != null) {
            String h5cScene = h5CController.getH5cScene();
            if (!TextUtils.isEmpty(h5cScene)) {
                ua = ua + " epayH5CScene/" + h5cScene;
            }
        }

        // The same string is handed to HttpUtil, so its requests report the agent the web view
        // uses.
        HttpUtil.setH5cUserAgent(ua);
        webSettings.setUserAgentString(ua);
        forbidWebViewCacheIfNeed(webSettings);
    }

    private boolean shouldShowNativeLoading(String url) {
        try {
            // Any present value counts, including an empty one from "?showNativeLoading", because
            // only null means absent; a URL that fails to parse gives false.
            return !TextUtils.isEmpty(url) && Uri.parse(url).getQueryParameter("showNativeLoading") != null;
        } catch (Exception e) {
            return false;
        }
    }

    private void showNativeLoading(String urlToBeLoaded) {
        if (shouldShowNativeLoading(urlToBeLoaded) && fragment != null) {
            LoadingHandler.getInstance().showLoading(fragment.getActivity(), urlToBeLoaded);
            hasInitLoading = true;
        }
        // Calls the base loadUrl directly, since this class's loadUrl override would send the URL
        // back through exchangeRealUrl.
        super.loadUrl(urlToBeLoaded);
    }

    /**
     * 发送给Sentry的一些额外信息
     */
    @Override
    protected HashMap<String, String> getSentryExtra() {
        // Adds the scene, the initial URL and every calling parameter with a "CP" prefix, e.g. key
        // "orderId" becomes "CPorderId".
        HashMap<String, String> extra = super.getSentryExtra();

        H5CController h5CController = (H5CController) ControllerRouter.getController("h5c");
        if (h5CController != null) {
            extra.put("h5cScene", h5CController.getH5cScene());
            extra.put("initUrl", h5CController.getInitUrl());

            JSONObject callingParam = h5CController.getCallingParams();
            if (callingParam != null) {
                Iterator<String> i = callingParam.keys();
                while (i.hasNext()) {
                    String key = i.next();
                    extra.put("CP" + key, callingParam.optString(key));
                }
            }
        }
        return extra;
    }

    @Override
    public void initView(Fragment fragment, BaseWebView webView, ErrorView webErrorView, SwebProgressBar spb) {
        super.initView(fragment, webView, webErrorView, spb);
        // A fresh tracker is created per initView; the page callbacks check it for null before
        // use.
        h5PerformanceTracker = new H5PerformanceTracker();
        // Only an H5cWebView gets a back-reference to this delegate; other views still receive the
        // hybrid setup below.
        if (webView instanceof H5cWebView) {
            ((H5cWebView) webView).attachH5CWebViewDelegate(this);
        }
        webView.setHyBridConfigs();
        setupH5c();
    }

    @Override
    protected boolean keepPreviousPageCookies() {
        boolean keep = false;
        // Reads keepPreviousCookies from the page init JSON; an absent value, empty data or
        // unparseable JSON all give false, the last also being reported.
        if (!TextUtils.isEmpty(pageConfig.pageInitDta)) {
            try {
                JSONObject pageInitData = new JSONObject(pageConfig.pageInitDta);
                keep = pageInitData.optBoolean("keepPreviousCookies", false);
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP5C83");
            }
        }
        return keep;
    }

    @Override
    public void loadUrl(String url) {
        // Every load, including the first, goes through the redirect exchange rather than the base
        // loader.
        exchangeRealUrl(url);
    }

    @Override
    protected boolean needInjectSpecialCookie() {
        // 将“newH5cCookies”中的cookie注入H5C
        boolean hasSpecialCookie = false;

        if (!TextUtils.isEmpty(pageConfig.pageInitDta)) {
            try {
                JSONObject pageInitData = new JSONObject(pageConfig.pageInitDta);
                JSONArray cookies = pageInitData.optJSONArray("newH5cCookies");
                // Each entry of newH5cCookies is injected in array order, and true is returned
                // only for a non-empty array; an empty or missing array or unparseable JSON leaves
                // the result false.
                if (cookies != null && cookies.length() != 0) {
                    for (int i = 0; i < cookies.length(); i++) {
                        String cookie = cookies.optString(i);
                        injectSpecialCookie(cookie);
                    }

                    hasSpecialCookie = true;
                }
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP5C20");
            }

        }

        return hasSpecialCookie;
    }

    public String offlinePkgHitInfo(){
        // Formats name_hits_oldHits_Y/N, e.g. "cashier_3_1_Y" when the entry document was served
        // offline; without a name or with both counts zero it returns the Chinese text for "not
        // hit".
        if (!TextUtils.isEmpty(offlinePkgName) && (offlineSourceHitTimes > 0 || offlineOldSourceHitTimes > 0)){
            StringBuilder sb = new StringBuilder().append(offlinePkgName).append("_").append(offlineSourceHitTimes)
                    .append("_").append(offlineOldSourceHitTimes).append("_").append(offlineSourceEntryHit ? "Y" : "N");
            return sb.toString();
        }
        return "未命中";
    }

    @Override
    protected boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The target URL comes from the view's hit-test result rather than resultMsg; non-network
        // URLs, including null, return false, and network ones open in a new page under the same
        // controller id.
        WebView.HitTestResult result = view.getHitTestResult();
        String url = result.getExtra();
        if (!URLUtil.isNetworkUrl(url)){
            return false;
        }
        Context context = view.getContext();
        //进行拦截
        H5CWebViewActivity.launch(pageConfig.getH5cControllerId(), context, url, H5cPageConfig.DEFAULT_TITLE);
        return true;
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        super.onPageFinished(webView, url);
        if (h5PerformanceTracker != null) {
            // Reports the new and old source hit counts as one sum together with the entry-hit
            // flag.
            h5PerformanceTracker.setOfflinePkgInfo(offlinePkgName, offlineSourceHitTimes + offlineOldSourceHitTimes, offlineSourceEntryHit);
            h5PerformanceTracker.getPerformance((H5cWebView) webView);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // The local bridge is injected on every page start, so each navigation gets it again.
        if (hybrid instanceof MoltHybrid) {
            ((MoltHybrid) hybrid).injectLocalBridge(webView);
        }
        if (h5PerformanceTracker != null) {
            h5PerformanceTracker.injectPerformanceJS((H5cWebView) webView);
        }
    }

    @Override
    protected void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Once progress reaches 90 the dialog is dismissed after a 10 second delay and the flag is
        // cleared so this runs once.
        if (hasInitLoading && newProgress >= 90 && fragment != null) {
            LoadingHandler.getInstance().dismissDelayed(fragment.getActivity(), 10 * 1000L);
            hasInitLoading = false;
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Only main-frame HTTP errors replace the page with the error view; sub-resource errors
        // get only the base handling.
        if (request.isForMainFrame()){
            showErrorPage(errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
        }
    }

    /**
     * Left empty so the base start and stop handling does not run for these pages.
     */
    @Override
    public void onStart() {
        //doesn't deal with it for H5c
    }

    @Override
    public void onStop() {
        //doesn't deal with it for H5c
    }

    /**
     * These forward native navigation, pause and resume events to the page through JSEventHelper
     * with no extra data.
     */
    public void onWebViewNavClick() {
        JSEventHelper.onWebViewNavClick(webView, null);
    }

    public void onWebViewPause() {
        JSEventHelper.onWebViewPause(webView, null);
    }

    public void onWebViewResume() {
        JSEventHelper.onWebViewResume(webView, null);
    }

    private static final String REQUEST_METHOD_GET = "GET";
    private H5PerformanceTracker h5PerformanceTracker;
    /**
     * Name of the offline app for the current main document; it is reset along with the hit fields
     * whenever that name changes.
     */
    private String offlinePkgName;
    public boolean offlineSourceEntryHit = false;
    /**
     * Public counters read by offlinePkgHitInfo and onPageFinished; within this class they are
     * only reset to zero.
     */
    public int offlineSourceHitTimes = 0;
    public int offlineOldSourceHitTimes = 0;

    @Override
    protected WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request){
        Uri uri = request.getUrl();
        // Returning null here bypasses both the offline lookup and the base interception, so the
        // web view loads the request normally.
        if (H5CController.testExitError(view, uri)) {
            return null;
        }
        // A request counts as the main document only when it is for the main frame and its Accept
        // header asks for HTML.
        boolean isRequestMainFrame = request.isForMainFrame() && isRequestDocument(request.getRequestHeaders());
        String sourceUrl = uri.toString();
        if (isRequestMainFrame){
            String appName = getH5AppName(uri);
            // Navigations within the same app keep their counts; a URL outside the fixed host
            // yields a null name, which clears the package and disables offline lookup.
            if (!TextUtils.equals(offlinePkgName, appName)){
                offlinePkgName = appName;
                offlineSourceHitTimes = 0;
                offlineOldSourceHitTimes = 0;
                offlineSourceEntryHit = false;
            }
            // The entry URL replaces the real document URL for the lookup, so any document path of
            // an app is served from its index.html.
            sourceUrl = getOfflinePkgDocUrl(uri);
        }

        // Only GET requests are looked up, and only when a package name is set.
        if (!TextUtils.isEmpty(offlinePkgName) && request.getMethod().equalsIgnoreCase(REQUEST_METHOD_GET)){
            AbsWebTurbo webTurbo = BaseData.h5cWebTurbo;
            if (webTurbo != null){
                WebResourceResponse response = webTurbo.interceptRequest(view, offlinePkgName, sourceUrl);
                if (response != null){
                    // The entry flag marks a main-document hit only; sub-resource hits leave it
                    // unchanged.
                    if (isRequestMainFrame){
                        offlineSourceEntryHit = true;
                    }
                    LogUtil.d("OfflinePkgRecord", "命中离线包资源：" + sourceUrl);
                    return response;
                }

            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    protected void showErrorPage(int code, String desc) {
        super.showErrorPage(code, desc);
        if (webErrorView != null) {
            // The error view background follows the theme's light or dark color, with the bundled
            // color as fallback.
            int defColor = LightDarkSupport.getColor(webView.getContext(), "epaysdk_bg", R.color.epaysdk_bg);
            webErrorView.setBackgroundColor(defColor);
        }

        H5CController h5CController = (H5CController) ControllerRouter.getController("h5c");
        if (h5CController == null || webView == null) {
            return;
        }

        String h5cScene = h5CController.getH5cScene();
        final int errorCode = code;
        final String description = desc;
        // The check result arrives asynchronously; when the map is non-null it is filled with the
        // scene, check code and error and uploaded, and a null map uploads nothing.
        NsTools.check(new NsTools.CheckCallback() {
            @Override
            public void onData(int i, Map<String, String> map) {
                if (map != null) {
                    map.put("h5cScene", h5cScene);
                    map.put("checkCode", i + "");
                    map.put("errorCode", errorCode + "");
                    map.put("errorDesc", description);
                    ExceptionUtil.uploadSentry("EP5C85", h5cScene + "网络检测异常", map);
                }
            }
        });

    }

}
