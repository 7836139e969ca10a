/*
 * Hosts an SDK web page inside a fragment. It wires a BaseWebView to its own page client and
 * chrome client, and loads the start address either as a URL or as inline HTML. Before that it
 * installs login and trace cookies, and asks the server for a cookie by token when none is at
 * hand. Navigation to non-web schemes goes to outside apps, or to SDK commands that close the page
 * or exit the SDK. Load, HTTP and SSL failures are reported through SWBuilder and PacManHelper,
 * and the host must call initView before loadUrl and the lifecycle methods.
 */
package com.netease.epay.sdk.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.SdkExitKeeper;
import com.netease.epay.sdk.base.core.UserCredentialsInternal;
import com.netease.epay.sdk.base.error.MappingErrorCode;
import com.netease.epay.sdk.base.hybrid.Hybrid;
import com.netease.epay.sdk.base.hybrid.common.JSEventHelper;
import com.netease.epay.sdk.base.model.CustomerDataBus;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.qconfig.WebviewOutWhiteSchemeConfig;
import com.netease.epay.sdk.base.simpleimpl.BaseNetCallBack;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.view.BaseWebView;
import com.netease.epay.sdk.base.view.ErrorView;
import com.netease.epay.sdk.base.view.SwebProgressBar;
import com.netease.epay.sdk.base0.R;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.datac.soldier.Watch;
import com.netease.epay.sdk.model.JsonBuilder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the service interface itself with empty hooks that subclasses override for page
 * start, page finish and HTTP errors. Title, back-icon and action-menu changes are forwarded to
 * the wrapped service. The clients call the delegate's hooks, not the service's, except for
 * history updates, which go straight to the service.
 */
public class WebViewFragmentDelegate implements IWebViewFragmentService {
    /**
     * Action name shared by every error event this class reports, whether network, HTTP or SSL.
     */
    private static final String ACTION_WEBVIEW_ERROR = "WebViewError";

    /**
     * Matched with startsWith against navigation URLs; each value ends in a colon, so only the
     * scheme part of a URL can match.
     */
    public static final String SCHEME_ALIPAYS = "alipays:";
    public static final String SCHEME_BOC = "bocpay:";
    public static final String SCHEME_CCB = "mbspay:";
    public static final String PKG_NAME_CCB = "com.chinamworld.main";
    public static final String SCHEME_MARKET = "market:";
    public static final String SCHEME_INTENT = "intent:";

    /**
     * Unlike the other prefixes this one has no colon, so any URL whose text begins with these
     * letters is caught.
     */
    public static final String SCHEME_EPAY_APP = "epay163";
    public static final String SCHEME_NEPAY_SDK = "nepaysdk:";

    /**
     * Set by initView; loadUrl() and showErrorPage use it without a null check, so initView must
     * run before them.
     */
    protected BaseWebView webView;

    protected ErrorView webErrorView;

    protected SwebProgressBar progressBar;

    protected Fragment fragment;

    /**
     * Start address; also the base for epay cookie URLs and the 'init' entry in error reports.
     */
    protected String postUrl;

    /**
     * Either inline HTML or a URL; checkForFormData decides which, and it is only consulted when
     * isLogin is false.
     */
    protected String postFormData;

    /**
     * Given at construction; loadUrl replaces the name and value with the bus credentials when
     * present, and queryCookie replaces them with the server's answer.
     */
    private String cookieKey;

    private String cookie;

    /**
     * When true, loadUrl loads postUrl directly and skips every cookie step and the form data.
     */
    private boolean isLogin;

    /**
     * Receiver of title, back-icon, menu and history callbacks; every forward checks it for null
     * first.
     */
    private IWebViewFragmentService service;

    /**
     * Read once at construction; a null result skips the whitelist step in
     * shouldOverrideUrlLoading.
     */
    private WebviewOutWhiteSchemeConfig outWhiteSchemeConfig;

    /**
     * The chrome client hands it JS prompts and progress reports, and the page client hands it
     * finished pages.
     */
    protected Hybrid hybrid;

    /**
     * 需要交给外部App打开的scheme
     */
    private static boolean isTargetScheme(String url) {
        return url.startsWith(SCHEME_CCB) || url.startsWith(SCHEME_BOC) || url.startsWith(SCHEME_ALIPAYS) || url.startsWith(SCHEME_MARKET);
    }

    /**
     * Only stores the values; the views arrive later through initView.
     */
    public WebViewFragmentDelegate(IWebViewFragmentService webViewService, String url, String formData, String cookKey, String cookieValue, boolean isLogin) {
        this.service = webViewService;
        this.postUrl = url;
        this.postFormData = formData;
        this.cookieKey = cookKey;
        this.cookie = cookieValue;
        this.isLogin = isLogin;
        this.outWhiteSchemeConfig = WebviewOutWhiteSchemeConfig.query();
        hybrid = new Hybrid();
    }

    private boolean checkForFormData(String formData) {
        return !TextUtils.isEmpty(formData) && !formData.startsWith("http") && !formData.startsWith("https") && !formData.startsWith("file");
    }

    /**
     * 判断title是否为url形式的字符串
     */
    private boolean isAbnormalTitle(String title) {
        return !TextUtils.isEmpty(title) && (title.startsWith("https://") || title.startsWith("http://"));
    }

    /**
     * Builds a two-layer drawable: a light grey background and a left-anchored ClipDrawable in the
     * SDK button colour. Tagging the layers with android.R.id.background and android.R.id.progress
     * lets ProgressBar find them and set the clip level from the progress value. Does nothing when
     * progressBar is null, so initView must assign it first.
     */
    private void initProgressBar(Context context) {
        Drawable progressDrawable = null;
        if (progressBar != null) {
            Drawable bgDrawable = new ColorDrawable(Color.parseColor("#f7f7f7"));
            Drawable progressDrawable2 = new ClipDrawable(
                    new ColorDrawable(context.getResources().getColor(R.color.epaysdk_button_bg)),
                    Gravity.LEFT,
                    ClipDrawable.HORIZONTAL);
            Drawable[] progressDrawables = new Drawable[2];
            progressDrawables[0] = bgDrawable;
            progressDrawables[1] = progressDrawable2;
            progressDrawable = new LayerDrawable(progressDrawables);

            ((LayerDrawable) progressDrawable).setId(0, android.R.id.background);
            ((LayerDrawable) progressDrawable).setId(1, android.R.id.progress);
            progressBar.setProgressDrawable(progressDrawable);
        }
    }

    /**
     * Must run before webView.setWebChromeClient, since webChromeClient stays null until this
     * assigns it.
     */
    private void initWebChromeClient(Fragment fragment) {
        webChromeClient = new SdkWebChromeClient(fragment) {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                LogUtil.d("hybrid:" + defaultValue + ":" + message);
                // A prompt the Hybrid bridge handles is answered here; returning true tells
                // WebView the prompt was dealt with, so no dialog is shown.
                if (hybrid != null && hybrid.handlePrompt(view, message, defaultValue, result)) {
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (hybrid != null) {
                    // Called on every progress report, before the bar is updated.
                    hybrid.initJSBridge(view, newProgress);
                }
                // Only a visible bar is animated; shouldOverrideUrlLoading makes it visible again
                // for each ordinary web navigation.
                if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                    int currentProgress = progressBar.getProgress();
                    // The first report of 100 with no animation running jumps to 100 and starts
                    // the dismiss animation, and setAnimStart(true) keeps later 100 reports from
                    // starting it again. Any other value, say 60 after 30, animates from the
                    // current 30 to 60.
                    if (newProgress >= 100 && !progressBar.isAnimStart()) {
                        progressBar.setAnimStart(true);
                        progressBar.setProgress(newProgress);
                        progressBar.startDismissAnimation(progressBar.getProgress());
                    } else {
                        progressBar.startProgressAnimation(newProgress, currentProgress);
                    }
                }

                super.onProgressChanged(view, newProgress);
                // Subclass hook, called after the bar has been updated.
                WebViewFragmentDelegate.this.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtil.i("onReceivedTitle: %s", title);
                // Goes through the delegate's setTitleText, which drops URL-like titles.
                setTitleText(title);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The delegate hook returns false by default, which tells WebView no new window
                // was created.
                return WebViewFragmentDelegate.this.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
        };
    }

    protected boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    protected void onProgressChanged(WebView webView, int newProgress) {

    }



    /**
     * Page client set by initView; each callback does its own work and then calls the matching
     * delegate hook or the service.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (service != null) {
                service.doUpdateVisitedHistory(view, url, isReload);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Reads the title from the field rather than the view argument; both are the same
            // WebView once initView has attached this client.
            String title = webView.getTitle();
            setTitleText(title);
            // Fires the page-finished JS event, then updates the back icon, lets Hybrid check the
            // page, and finally calls the subclass hook.
            JSEventHelper.onWebViewDidFinishLoad(view, null);
            changeBackIcon(view);
            if (hybrid != null) {
                hybrid.checkByH5Js(view, url);
            }
            WebViewFragmentDelegate.this.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            // Resets the action-menu listeners for each new page, before the subclass hook runs.
            restoreActionMenu();
            super.onPageStarted(view, url, favicon);
            WebViewFragmentDelegate.this.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Legacy callback, also reached for main-frame errors because the stock implementation
            // of the newer onReceivedError forwards them here; this is what swaps the page for the
            // error view.
            showErrorPage(errorCode, description);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // super is kept: it is what routes a main-frame error to the legacy callback and so to
            // the error view.
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {  //只上报主页面的错误
                String currentUrl = view.getUrl();
                String requestUrl = request.getUrl().toString();
                // The report carries the mapped error code, the raw code, its name from
                // errorCodeToString and the description; the three URLs are also added split apart
                // under init, current and request.
                SWBuilder builder = new SWBuilder();
                builder.action(ACTION_WEBVIEW_ERROR)
                        .errorCode(MappingErrorCode.Common.WebView.webResourceError(error.getErrorCode()))
                        .actionURL(requestUrl)
                        .errorDes(error.getDescription().toString())
                        .extra("ResourceErrorCode", String.valueOf(error.getErrorCode()))
                        .extra("ErrorType", errorCodeToString(error.getErrorCode()))
                        .extra("Description", error.getDescription().toString())//页面内部的错误描述
                        .extra("HOSTURL", currentUrl);
                builder.addTearApartUrl("init", postUrl)
                        .addTearApartUrl("current", currentUrl)
                        .addTearApartUrl("request", requestUrl);

                PacManHelper.eat(builder.build());
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Unlike network errors, HTTP errors are reported for every frame, with the frame flag
            // recorded as an extra.
            boolean isForMainFrame = request.isForMainFrame();
            String currentUrl = view.getUrl();
            String requestUrl = request.getUrl().toString();

            SWBuilder builder = new SWBuilder();
            // errorDes is the reason phrase from httpErrorCodeToString; e.g. status 503 gives
            // 'Service Unavailable'.
            builder.action(ACTION_WEBVIEW_ERROR)
                    .errorCode(MappingErrorCode.Common.WebView.webHttpError(errorResponse.getStatusCode()))
                    .actionURL(requestUrl)
                    .errorDes(httpErrorCodeToString(errorResponse.getStatusCode()))
                    .extra("isForMainFrame", String.valueOf(isForMainFrame))
                    .extra("requestUrl", requestUrl)
                    .extra("currentUrl", currentUrl)
                    .extra("initUrl", postUrl)
                    .extra("HttpStatusCode", String.valueOf(errorResponse.getStatusCode()))
                    .extra("HOSTURL", currentUrl);
            Map<String, String> responseHeaders = errorResponse.getResponseHeaders();
            // Each kept header becomes an extra prefixed 'H_'; e.g. 'Content-Type' (12 chars) is
            // added as 'H_Content-Type', while 'Set-Cookie' in any letter case, or a 30-character
            // name, is skipped.
            if (responseHeaders != null && !responseHeaders.isEmpty()) {
                for (String key : responseHeaders.keySet()) {
                    if (!key.equalsIgnoreCase("Set-Cookie") && key.length() <= 25) {//过滤cookie和过长的header
                        builder.extra("H_" + key, responseHeaders.get(key));
                    }
                }
            }

            // Subclass extras from getSentryExtra are added after the headers; a null map is
            // skipped.
            HashMap<String, String> extra = getSentryExtra();
            if (extra != null) {
                for (String key : extra.keySet()) {
                    builder.extra(key, extra.get(key));
                }
            }

            builder.addTearApartUrl("init", postUrl)
                    .addTearApartUrl("current", currentUrl)
                    .addTearApartUrl("request", requestUrl);

            PacManHelper.eat(builder.build());

            // Subclass hook runs only after the report has been sent.
            WebViewFragmentDelegate.this.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // super is the stock WebViewClient handler, which cancels the load; this override only
            // adds the report.
            super.onReceivedSslError(view, handler, error);
            reportReceivedWebViewError(error, MappingErrorCode.Common.WebView.sslError(error.getPrimaryError()), error.getUrl(), error.toString());
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // A subclass may serve the request itself; a null answer falls back to the default,
            // which lets WebView fetch it.
            WebResourceResponse webResourceResponse = WebViewFragmentDelegate.this.shouldInterceptRequest(view, request);
            if (webResourceResponse == null) {
                return super.shouldInterceptRequest(view, request);
            }
            return webResourceResponse;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Prefers the fragment's activity as the context for opening outside apps, falling
            // back to the view's own context when no fragment is set.
            Context context;
            if (fragment == null) {
                context = view.getContext();
            } else {
                context = fragment.getActivity();
            }
            // Checks run in order and the first match wins: intent and tel links, then epay163,
            // then the bank and market schemes, then nepaysdk commands, then the configured
            // whitelist. Each of these cases that returns true stops WebView from loading the URL
            // itself.
            if (url.startsWith(SCHEME_INTENT) || url.startsWith("tel:")) {
                AppUtils.openOuterApp(context, url, true);

                return true;
            } else if (url.startsWith(SCHEME_EPAY_APP)) {
                // Swallowed: returning true stops the load without opening anything.
                return true;
            } else if (isTargetScheme(url)) {
                AppUtils.openOuterApp(context, url, true);

                return true;
            } else if (url.startsWith(SCHEME_NEPAY_SDK)) {
                return handleSdkScheme(view, url);
            }
            // 白名单中的scheme交给外部App打开
            else if (outWhiteSchemeConfig != null && outWhiteSchemeConfig.isSupportScheme(url)) {
                AppUtils.openOuterApp(context, url, true);
                return true;
            }
            // A normal web URL shows the progress bar again and is left to WebView through the
            // default, which returns false.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        private boolean handleSdkScheme(WebView view, String url) {
            boolean intercepted = false;
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host != null) {
                // h5通过nepaysdk scheme关闭页面或退出SDK
                if ("closeWebView".equals(host)) {
                    // finish dereferences its fragment at once, so this command needs the fragment
                    // set by initView.
                    finish(fragment);
                    intercepted = true;
                } else if ("sdkExit".equals(host)) {
                    String code = uri.getQueryParameter("code");
                    if (TextUtils.isEmpty(code)) {
                        code = "FC0000";
                    }
                    String message = uri.getQueryParameter("message");
                    if (TextUtils.isEmpty(message)) {
                        message = "用户手动退出该业务";
                    }
                    SdkExitKeeper.callExitFailed(code, message);

                    intercepted = true;
                }
            }

            return intercepted;
        }
    };

    protected WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    /**
     * Hides the WebView and shows the error view in its place; both views must have been set by
     * initView.
     */
    protected void showErrorPage(int errorCode, String description) {
        webView.setVisibility(View.GONE);
        webErrorView.setErrorInfo(errorCode, description);
        webErrorView.setVisibility(View.VISIBLE);
    }

    WebChromeClient webChromeClient = null;

    /**
     * Must be called before any load, since it stores the views and attaches both clients.
     * progressBar is assigned before initProgressBar because that method skips a null bar, and
     * fragment.getContext() supplies the resources for the bar colour.
     */
    public void initView(Fragment fragment, BaseWebView webView, ErrorView webErrorView, SwebProgressBar progressBar) {
        this.fragment = fragment;
        this.webView = webView;
        webView.setWebViewClient(webViewClient);
        initWebChromeClient(fragment);
        webView.setWebChromeClient(webChromeClient);
        webView.setBackgroundColor(Color.WHITE);
        this.webErrorView = webErrorView;
        this.progressBar = progressBar;
        initProgressBar(fragment.getContext());
    }

    boolean isInited = false;

    /**
     * The first onStart only marks the page as started; each later one, such as on returning from
     * another screen, fires the JS appear event.
     */
    public void onStart() {
        if (isInited) {
            JSEventHelper.onWebViewDidAppear(webView, null);
        }
        isInited = true;
    }

    public void onStop() {
        // Fires the disappear event on every call, so appear and disappear pair up from the second
        // start onward.
        JSEventHelper.onWebViewDidDisappear(webView, null);
    }

    /**
     * 重置系统ActionBar菜单按钮的点击监听事件
     */
    @Override
    public void restoreActionMenu() {
        if (service != null) {
            service.restoreActionMenu();
        }
    }

    /**
     * 根据不同的webview条件改变返回键的icon图标
     */
    @Override
    public void changeBackIcon(WebView webView) {
        if (service != null) {
            service.changeBackIcon(webView);
        }
    }

    @Override
    public void setTitleText(String title) {
        if (service != null && !isAbnormalTitle(title)) {
            service.setTitleText(title);
        }
    }

    /**
     * 关闭页面，有关闭提示信息时先弹窗确认
     */
    public void finish(final Fragment fragment) {
        // The activity is read before any dialog so both branches finish the same one; a null or
        // already finishing activity is left alone.
        final Activity activity = fragment.getActivity();

        final String pageClosePromptInfo = webView != null ? webView.getPageClosePromptInfo() : null;

        // With prompt text from the page, a two-button dialog shows it and only the right-hand
        // close button finishes the activity; without it, the activity is finished at once.
        if (!TextUtils.isEmpty(pageClosePromptInfo)) {
            TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
                @Override
                public String getRight() {
                    return "关闭";
                }

                @Override
                public void rightClick() {
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }

                @Override
                public String getMsg() {
                    return pageClosePromptInfo;
                }
            }).show(fragment.getFragmentManager(), "exitConfirm");
        } else {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Subclass hook for extras merged into HTTP and SSL error reports; the default empty map adds
     * nothing.
     */
    protected HashMap<String, String> getSentryExtra() {
        return new HashMap<>();
    }


    /**
     * When true, loadUrl leaves existing cookies in place and loads without asking the server for
     * one.
     */
    protected boolean keepPreviousPageCookies() {
        return false;
    }

    /**
     * 注入特殊cookie keyword
     */
    protected void injectSpecialCookie(String keyword) {
        if (webView == null || TextUtils.isEmpty(postUrl)) {
            return;
        }
        String url = webView.rebuildUrl(postUrl);
        webView.setEpayCookie(url, keyword);
    }

    /**
     * When true, loadUrl loads at once even with no cookie at hand.
     */
    protected boolean needInjectSpecialCookie() {
        return false;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

    }

    @Override
    public void onPageFinished(WebView webView, String url) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    /**
     * 加载url地址(没有携带数据)
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Chooses between a direct load and the cookie path. Example: isLogin false, bus credentials
     * with an empty cookie, no epayCookie and no overrides make the final condition false, so
     * queryCookie fetches a cookie before loading.
     */
    public void loadUrl() {
        if (isLogin) {
            webView.loadUrl(postUrl);
        } else {
            CustomerDataBus bus = BaseData.getBus();
            // Credentials on the global bus win over the constructor values; without them the
            // constructor cookie is used.
            if (bus != null && bus.userCredentials != null) {
                cookieKey = bus.userCredentials.cookieType;
                cookie = bus.userCredentials.cookie;
            }
            if (!keepPreviousPageCookies()) {
                webView.setUserCookie(cookieKey, cookie);
            }
            String epayCookie = null;
            // epayCookie stays null when cookies are kept or the bus is missing; the keep case
            // still loads directly through the first term of the condition below.
            if (bus != null && !keepPreviousPageCookies()) {
                epayCookie = bus.epayCookie;
                String url = webView.rebuildUrl(postUrl);
                webView.setEpayCookie(url, epayCookie);
                webView.setNTESCookie("EPAY_CrosId", BaseData.getCrosId());
            }
            // The trace cookie is set on every non-login load, even when cookies are kept.
            webView.setNTESCookie("EPAY_TID", BaseData.traceId);

            if (keepPreviousPageCookies() || needInjectSpecialCookie() || !TextUtils.isEmpty(cookie) || !TextUtils.isEmpty(epayCookie)) {
                loadUrlAndData();
            } else {
                queryCookie();
            }
        }
    }

    /**
     * Form data that is not a URL is loaded as HTML with loadData; anything else, including null,
     * loads postUrl.
     */
    private void loadUrlAndData() {
        if (checkForFormData(postFormData)) {
            webView.loadData(postFormData, "text/html", "UTF-8");

        } else {
            loadUrl(postUrl);
        }
    }

    /**
     * Passes activity results to the chrome client; the instanceof check also covers a client
     * still null before initView.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (webChromeClient instanceof SdkWebChromeClient) {
            ((SdkWebChromeClient) webChromeClient).onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Takes the login values from the top bus in ControllerRouter, not from BaseData's bus, and
     * loads at once when it has no credentials.
     */
    private void queryCookie() {
        final CustomerDataBus bus = ControllerRouter.getTopBus();
        if (bus == null || bus.userCredentials == null) {
            loadUrlAndData();
            return;
        }
        JSONObject object = new JsonBuilder().bus(bus).addNoSession().build();
        LogicUtil.jsonPut(object, "loginId", bus.userCredentials.loginId);
        LogicUtil.jsonPut(object, "loginToken", bus.userCredentials.loginToken);
        LogicUtil.jsonPut(object, "loginKey", bus.userCredentials.loginKey);

        // When the callback receives a failure response it can parse, the page still loads, just
        // without a fetched cookie.
        HttpClient.startRequest("get_cookie_by_token.htm", object, false, fragment.getActivity(), new BaseNetCallBack() {

            @Override
            public Object onBodyJson(String body) {
                // A non-empty cookie from the body updates both the bus credentials and this
                // delegate; a missing cookie or a JSON error leaves them unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String cookieType = jsonObject.optString("cookieType");
                    String cookie = jsonObject.optString("cookie");

                    if (!TextUtils.isEmpty(cookie)) {
                        if (bus != null) {
                            UserCredentialsInternal userCredentials = bus.userCredentials;
                            if (userCredentials != null) {
                                userCredentials.cookie = cookie;
                                userCredentials.cookieType = cookieType;
                            }
                        }

                        WebViewFragmentDelegate.this.cookie = cookie;
                        WebViewFragmentDelegate.this.cookieKey = cookieType;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A non-null placeholder is returned as the result object; success does not read
                // it.
                return new Object();
            }

            @Override
            public boolean parseFailureBySelf(NewBaseResponse newBaseResponse) {
                loadUrlAndData();
                return true;
            }

            @Override
            public void success(FragmentActivity activity, Object pojo) {
                // Sets whatever cookie is held now, either the fetched one or the earlier value if
                // the body had none, and then loads.
                webView.setUserCookie(cookieKey, cookie);

                loadUrlAndData();
            }

        });

    }

    /**
     * Clients are cleared first so no callback reaches this delegate while the view is torn down;
     * the view is removed from its parent before destroy, so it must still sit inside a ViewGroup.
     */
    public void onDestroy() {
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Sends nothing when detail is empty. Otherwise the primary error is named for the report,
     * e.g. SSL_EXPIRED gives 'SSL_EXPIRED' and an unlisted 42 gives 'SSL_UNKNOWN(42)', and
     * subclass extras are added as for HTTP errors.
     */
    private void reportReceivedWebViewError(SslError error, String errorCode, String requestUrl, String detail) {
        if (!TextUtils.isEmpty(detail)) {
            String primaryError = "SSL_UNKNOWN";
            switch (error.getPrimaryError()) {
                case SslError.SSL_NOTYETVALID:
                    primaryError = "SSL_NOTYETVALID";
                    break;
                case SslError.SSL_EXPIRED:
                    primaryError = "SSL_EXPIRED";
                    break;
                case SslError.SSL_IDMISMATCH:
                    primaryError = "SSL_IDMISMATCH";
                    break;
                case SslError.SSL_UNTRUSTED:
                    primaryError = "SSL_UNTRUSTED";
                    break;
                case SslError.SSL_DATE_INVALID:
                    primaryError = "SSL_DATE_INVALID";
                    break;
                case SslError.SSL_INVALID:
                    primaryError = "SSL_INVALID";
                    break;
                case SslError.SSL_MAX_ERROR:
                    primaryError = "SSL_MAX_ERROR";
                    break;
                default:
                    primaryError = "SSL_UNKNOWN(" + error.getPrimaryError() + ")";
                    break;
            }

            Watch.Builder builder = new SWBuilder();
            builder.action(ACTION_WEBVIEW_ERROR)
                    .errorCode(errorCode)
                    .errorDes(primaryError)
                    .actionURL(requestUrl)
                    .extra("detail", detail);
            HashMap<String, String> extra = getSentryExtra();
            if (extra != null) {
                for (String key : extra.keySet()) {
                    builder.extra(key, extra.get(key));
                }
            }

            PacManHelper.eat(builder.build());
        }
    }

    /**
     * Turns an HTTP status into its standard reason phrase for the report's description, e.g. 404
     * gives 'Not Found'; an unlisted code such as 599 gives 'Unrecognized httpCode: 599'.
     */
    private static String httpErrorCodeToString(int httpCode) {
        String errorCode = "";
        switch (httpCode) {
            case 100:
                errorCode = "Continue";
                break;
            case 101:
                errorCode = "Switching Protocols";
                break;
            case 102:
                errorCode = "Processing";
                break;
            case 103:
                errorCode = "Early Hints";
                break;
            case 200:
                errorCode = "OK";
                break;
            case 201:
                errorCode = "Created";
                break;
            case 202:
                errorCode = "Accepted";
                break;
            case 203:
                errorCode = "Non-Authoritative Information";
                break;
            case 204:
                errorCode = "No Content";
                break;
            case 205:
                errorCode = "Reset Content";
                break;
            case 206:
                errorCode = "Partial Content";
                break;
            case 207:
                errorCode = "Multi-Status";
                break;
            case 208:
                errorCode = "Already Reported";
                break;
            case 226:
                errorCode = "IM Used";
                break;
            case 300:
                errorCode = "Multiple Choices";
                break;
            case 301:
                errorCode = "Moved Permanently";
                break;
            case 302:
                errorCode = "Found";
                break;
            case 303:
                errorCode = "See Other";
                break;
            case 304:
                errorCode = "Not Modified";
                break;
            case 305:
                errorCode = "Use Proxy";
                break;
            case 307:
                errorCode = "Temporary Redirect";
                break;
            case 308:
                errorCode = "Permanent Redirect";
                break;
            case 400:
                errorCode = "Bad Request";
                break;
            case 401:
                errorCode = "Unauthorized";
                break;
            case 402:
                errorCode = "Payment Required";
                break;
            case 403:
                errorCode = "Forbidden";
                break;
            case 404:
                errorCode = "Not Found";
                break;
            case 405:
                errorCode = "Method Not Allowed";
                break;
            case 406:
                errorCode = "Not Acceptable";
                break;
            case 407:
                errorCode = "Proxy Authentication Required";
                break;
            case 408:
                errorCode = "Request Timeout";
                break;
            case 409:
                errorCode = "Conflict";
                break;
            case 410:
                errorCode = "Gone";
                break;
            case 411:
                errorCode = "Length Required";
                break;
            case 412:
                errorCode = "Precondition Failed";
                break;
            case 413:
                errorCode = "Payload Too Large";
                break;
            case 414:
                errorCode = "URI Too Long";
                break;
            case 415:
                errorCode = "Unsupported Media Type";
                break;
            case 416:
                errorCode = "Range Not Satisfiable";
                break;
            case 417:
                errorCode = "Expectation Failed";
                break;
            case 418:
                errorCode = "I'm a teapot";
                break;
            case 421:
                errorCode = "Misdirected Request";
                break;
            case 422:
                errorCode = "Unprocessable Entity";
                break;
            case 423:
                errorCode = "Locked";
                break;
            case 424:
                errorCode = "Failed Dependency";
                break;
            case 425:
                errorCode = "Too Early";
                break;
            case 426:
                errorCode = "Upgrade Required";
                break;
            case 428:
                errorCode = "Precondition Required";
                break;
            case 429:
                errorCode = "Too Many Requests";
                break;
            case 431:
                errorCode = "Request Header Fields Too Large";
                break;
            case 451:
                errorCode = "Unavailable For Legal Reasons";
                break;
            case 500:
                errorCode = "Internal Server Error";
                break;
            case 501:
                errorCode = "Not Implemented";
                break;
            case 502:
                errorCode = "Bad Gateway";
                break;
            case 503:
                errorCode = "Service Unavailable";
                break;
            case 504:
                errorCode = "Gateway Timeout";
                break;
            case 505:
                errorCode = "HTTP Version Not Supported";
                break;
            case 506:
                errorCode = "Variant Also Negotiates";
                break;
            case 507:
                errorCode = "Insufficient Storage";
                break;
            case 508:
                errorCode = "Loop Detected";
                break;
            case 510:
                errorCode = "Not Extended";
                break;
            case 511:
                errorCode = "Network Authentication Required";
                break;
            default:
                errorCode = String.format(Locale.getDefault(), "Unrecognized httpCode: %d", httpCode);
                break;
        }
        return errorCode;
    }

    /**
     * Names a WebViewClient ERROR_ constant for the 'ErrorType' extra, e.g. ERROR_TIMEOUT gives
     * 'timeout'; any other value gives 'Unrecognized errorCode: ' followed by the number.
     */
    private String errorCodeToString(int code) {
        String errorCode = "";
        switch (code) {
            case WebViewClient.ERROR_AUTHENTICATION:
                errorCode = "authentication";
                break;
            case WebViewClient.ERROR_BAD_URL:
                errorCode = "badUrl";
                break;
            case WebViewClient.ERROR_CONNECT:
                errorCode = "connect";
                break;
            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                errorCode = "failedSslHandshake";
                break;
            case WebViewClient.ERROR_FILE:
                errorCode = "file";
                break;
            case WebViewClient.ERROR_FILE_NOT_FOUND:
                errorCode = "fileNotFound";
                break;
            case WebViewClient.ERROR_HOST_LOOKUP:
                errorCode = "hostLookup";
                break;
            case WebViewClient.ERROR_IO:
                errorCode = "io";
                break;
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                errorCode = "proxyAuthentication";
                break;
            case WebViewClient.ERROR_REDIRECT_LOOP:
                errorCode = "redirectLoop";
                break;
            case WebViewClient.ERROR_TIMEOUT:
                errorCode = "timeout";
                break;
            case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                errorCode = "tooManyRequests";
                break;
            case WebViewClient.ERROR_UNKNOWN:
                errorCode = "unknown";
                break;
            case WebViewClient.ERROR_UNSAFE_RESOURCE:
                errorCode = "unsafeResource";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                errorCode = "unsupportedAuthScheme";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                errorCode = "unsupportedScheme";
                break;
            default:
                errorCode = String.format(Locale.getDefault(), "Unrecognized errorCode: %d", code);
                break;
        }
        return errorCode;
    }
}
