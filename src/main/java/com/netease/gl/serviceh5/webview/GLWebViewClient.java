/*
 * Handles navigation, resource loading, page lifecycle and error callbacks for a web view.
 * Navigations enter through the shouldOverrideUrlLoading overloads into handleOverrideUrl. It
 * offers each URL in turn to the app router, the URL interceptor, a web-page branch (full-screen
 * relaunch, menu, status bar and orientation updates), a phone-call branch and a custom-scheme
 * branch (login and ticket exchange, payment, or an external intent). onPageStarted and
 * onPageFinished record mCurrentUrl, which the shouldInterceptRequest overloads read to decide
 * whether resource interception applies. An SSL error records its host in the static sslErrorHost
 * list and reloads the page, so later resource requests to that host are refetched through an
 * OkHttp client using OnlyHttpDns.
 */
package com.netease.gl.serviceh5.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.epay.sdk.base.event.EpayEvent;
import com.netease.epay.sdk.core.EpayCallBack;
import com.netease.epay.sdk.core.EpayHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.LocalDnsUtil;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.callback.WebViewCallback;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.component.ServiceH5Router;
import com.netease.gl.serviceh5.js.JsHandlerConfigHelper;
import com.netease.gl.serviceh5.log.WebLogHelper;
import com.netease.gl.serviceh5.ui.NormalWebFragment;
import com.netease.gl.serviceh5.util.GLUrlInjectHelper;
import com.netease.gl.serviceh5.util.GLWebSchemeManager;
import com.netease.gl.serviceh5.util.GlUrlInterceptorHelper;
import com.netease.gl.serviceh5.util.GodLikeResourceIdInterceptor;
import com.netease.gl.serviceh5.util.WebLaunchUtil;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.http.OnlyHttpDns;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.xcrash.Util;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GLWebViewClient extends WebViewClient {
    private static final String TAG = "GLWebViewClient";
    /**
     * Every method first passes its arguments, its own number and its signature to
     * PatchProxy.proxy along with this field; when the returned result reports isSupported, that
     * result (or nothing, for void methods) is used and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only the three-argument constructor builds this; the one-argument constructor leaves it
     * null, in which case the refetch in interceptResourceWithHttpDns ends in its catch block and
     * returns null.
     */
    private OkHttpClient requestClient;
    private Context mContext;
    /**
     * Fragment-specific behaviour (full-screen relaunch, status bar, more-menu and orientation)
     * runs only when this is a NormalWebFragment; any other fragment, or null, skips those steps.
     */
    private Fragment mFragment;
    /**
     * Passed unchanged to the app router with every navigation so it can compare the new URL
     * against the page this client was created for.
     */
    private String mOriginUrl;
    /**
     * Written by onPageStarted and onPageFinished and read by the shouldInterceptRequest
     * overloads, which can run off the UI thread; volatile makes the latest write visible to those
     * readers.
     */
    private volatile String mCurrentUrl;
    private final String EPAY_SCHEME = Util.d("");
    private final String EPAY_REDIRECT = Util.d("");
    /**
     * One-shot flag: set through setNeedClearHistory and consumed by the next
     * doUpdateVisitedHistory call, which resets it.
     */
    private boolean mNeedClearHistory;
    private WebViewCallback mWebViewCallback;
    /**
     * mIsError, mErrorCode and mErrorDesc carry error details from the onReceivedError and
     * onReceivedHttpError callbacks to onPageFinished, which reports them and then clears
     * mIsError.
     */
    private boolean mIsError;
    private int mErrorCode;
    private String mErrorDesc;
    /**
     * Static, so it is shared by every instance and every web view in the process. Hosts are added
     * by onReceivedSslError, without a duplicate check, and are never removed in this class, so a
     * host stays listed for the life of the process.
     */
    private static final List<String> sslErrorHost = new ArrayList<>();

    /**
     * Minimal constructor: it sets no fragment, no origin URL and no requestClient, so only the
     * context-based handling is available.
     */
    public GLWebViewClient(Context context) {
        mContext = context;
    }

    @SuppressWarnings("WeakerAccess")
    public GLWebViewClient(Context context, Fragment fragment, String originUrl) {
        mContext = context;
        mOriginUrl = originUrl;
        mFragment = fragment;
        // newBuilder keeps the core client's configuration but swaps its resolver for OnlyHttpDns;
        // the interceptResourceWithHttpDns overloads use this client to refetch resources for
        // hosts that raised SSL errors.
        requestClient = GLClient.core().newBuilder().dns(new OnlyHttpDns()).build();
    }

    /**
     * Blocking diagnostic run from onReceivedSslError on the io scheduler. It resolves the host
     * with the system resolver, sends a synchronous GET built from the current time and that IP,
     * and takes the fourth field of the response body as userSign. It then tracks an event with
     * the IP, the sign, the URL and every system DNS server. Resolution and network failures
     * propagate as IOException to the caller's task.
     */
    @WorkerThread
    private void checkUserDns(String httpUrl) throws IOException {
        if (PatchProxy.proxy(new Object[]{httpUrl}, this, changeQuickRedirect, false, 112723, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        //check userDNS
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // A fresh client with default settings is used instead of requestClient, so this request
        // resolves names with OkHttp's default system DNS and not OnlyHttpDns; the timeouts are 60
        // seconds each for connect and read.
        okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpBuilder.build();

        URL url = new URL(httpUrl);
        String host = url.getHost();
        // Resolution through the system resolver; an unresolvable host throws
        // UnknownHostException, which is an IOException and ends the method before any event is
        // tracked.
        String currentIp = InetAddress.getByName(host).getHostAddress();

        StringBuilder stringBuilder = new StringBuilder();

        // The millisecond timestamp becomes part of the request URL built below, together with the
        // resolved IP.
        long now = System.currentTimeMillis();
        stringBuilder.append("");
        stringBuilder.append(now);

        String userSign = "";
        // execute() is synchronous and holds the calling thread for up to the timeouts, which is
        // why the method is marked @WorkerThread.
        Response response = okHttpClient.newCall(new Request.Builder().url(Util.d("") + stringBuilder.toString() + Util.d("") + currentIp + Util.d("")).build()).execute();
        // A non-200 status, a missing body or an empty body leaves userSign at its initial value,
        // and the event is still tracked.
        if (response.code() == 200) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                String bodyValue = responseBody.string();
                if (!TextUtils.isEmpty(bodyValue)) {
                    String[] array = bodyValue.split(Util.d(""));
                    // At least four pieces are required; for example, a body that splits into five
                    // pieces yields the piece at index 3, while one that splits into three leaves
                    // userSign unchanged.
                    if (array != null && array.length > 3) {
                        userSign = array[3];
                    }
                }
            }
        }

        List<String> systemNsList = LocalDnsUtil.INSTANCE.getDnsServers(AppProfile.getContext());
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put(Util.d(""), currentIp);
        eventMap.put(Util.d(""), userSign);
        eventMap.put(Util.d(""), httpUrl);

        // Each DNS server is stored under the same key prefix followed by its position; with two
        // servers the keys end in 0 and 1.
        int index = 0;
        for (String currentNs : systemNsList) {
            eventMap.put(Util.d("") + index, currentNs);
            index++;
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventMap);
    }

    /**
     * Returns true when the URL matched either of two prefixes and was consumed: the first starts
     * a payment, and the second loads a web URL taken from a query parameter. Returns false for
     * null or any other URL so the caller can try startUrl instead.
     */
    private boolean handleEpayUrl(WebView view, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 112732, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (url == null) {
            return false;
        } else if (url.startsWith(Util.d(""))) {
            //处理支付逻辑
            Sdks.compMKeySdk.setEpayUtilsEpayFlag(true);
            // Runs when the payment finishes. It clears the flag set just above on every result,
            // including success, so the flag is only true while a payment is in progress.
            EpayCallBack epayCallBack = new EpayCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void result(EpayEvent event) {
                    if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 112755, new Class[]{EpayEvent.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.compMKeySdk.setEpayUtilsEpayFlag(false);
                    // A null event or a successful one ends here without a message.
                    if (event == null || event.isSucc) return;

                    // Failures show the generic failure toast, except for business types 912 and
                    // 803, which end silently.
                    if (event.biztype != 912 && event.biztype != 803) {
                        ToastUtil.showToast(AppProfile.getContext(), R.string.epay_result_fail);
                    }
                }
            };
            EpayHelper.uePay(mContext, url, Util.d(""), epayCallBack);
            return true;
        } else if (url.startsWith(Util.d(""))) {
            //页面跳转
            Uri uri = Uri.parse(url);
            // The target comes from a query parameter and is loaded only if isWebUrl accepts it.
            // The method returns true either way, so a redirect with a missing or non-web target
            // is consumed and nothing loads.
            String originUrl = uri.getQueryParameter(Util.d(""));
            if (isWebUrl(originUrl)) {
                view.loadUrl(originUrl);
            }
            return true;
        }
        return false;
    }

    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Returns true only when the URL was relaunched in a new page through WebLaunchUtil; otherwise
     * it applies the status-bar parameter and returns false so the URL loads in place. Any
     * exception, such as a malformed URL, is printed and yields false.
     */
    private boolean handleFullScreenWebView(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 112728, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (mFragment instanceof NormalWebFragment) {
            try {
                // A URL equal to the page already shown is never relaunched, so reloading the
                // current page stays in place.
                boolean repeat = TextUtils.equals(mCurrentUrl, url);
                Uri uri = Uri.parse(url);
                String fullscreen = uri.getQueryParameter(Util.d(""));
                boolean isFullscreen = ((NormalWebFragment) mFragment).isFullScreen();
                // True when the query parameter is absent and the fragment is already full screen,
                // when it equals the first checked value while the fragment is not full screen, or
                // when it equals the second checked value while the fragment is full screen.
                boolean needFullscreen = (TextUtils.isEmpty(fullscreen) && isFullscreen)
                        || (!TextUtils.isEmpty(fullscreen) && TextUtils.equals(fullscreen, Util.d("")) && !isFullscreen)
                        || (!TextUtils.isEmpty(fullscreen) && TextUtils.equals(fullscreen, Util.d("")) && isFullscreen);
                // Pages in the floating H5 style are never relaunched, even when a full-screen
                // change is needed.
                if (!repeat && needFullscreen && !((NormalWebFragment) mFragment).isH5FloatStyle()) {
                    URL url1 = new URL(url);
                    String host = url1.getHost();
                    // Relaunching also requires that JsHandlerConfigHelper allows this capability
                    // for the URL's host; otherwise the URL loads in the current page.
                    if (JsHandlerConfigHelper.getInstance().isSupport(host, Util.d(""))) {
                        WebLaunchUtil.getInstance().launch(mContext, url);
                        return true;
                    }
                }

                // Status-bar handling: when the parameter is absent, the default style value is
                // applied; when it equals one of the two recognised values, that value is applied;
                // any other value leaves the status bar unchanged.
                String statusbar = uri.getQueryParameter(Util.d(""));
                String statusbar_light = Util.d("");
                if (statusbar == null) {
                    ((NormalWebFragment) mFragment).updateStatusBarView(statusbar_light);
                } else if (TextUtils.equals(statusbar, Util.d("")) || TextUtils.equals(statusbar, statusbar_light)) {
                    ((NormalWebFragment) mFragment).updateStatusBarView(statusbar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Precedence is router, internal interceptor, web-page prefixes, phone prefix, then every
     * other URL. True means the web view must not load the URL. The web-page branch returns false
     * after updating the fragment so the web view loads it itself. Every URL reaching the final
     * else branch returns true, whether or not a scheme matched.
     */
    private boolean handleOverrideUrl(WebView view, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 112727, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (ServiceH5Router.INSTANCE.getRouter().glRouterHandleOverrideUrl(mContext, url, mOriginUrl)) {
            return true;
        } else if (GlUrlInterceptorHelper.getInstance().interceptInternal(mContext, url)) {
            return true;
        } else if (url != null && (url.startsWith(Util.d(""))
                || url.startsWith(Util.d("")))) {
            // A full-screen relaunch takes precedence; menu and orientation updates apply only
            // when the page loads in the current view.
            if (handleFullScreenWebView(url)) {
                return true;
            } else {
                updateShareBtnIfNeed(url);
                resetOrientationIfNeed();
            }
        } else if (url != null && url.startsWith(Util.d(""))) {
            // The permission request inside handleTelUrl is asynchronous, so the URL is consumed
            // right away whether or not the call ends up being placed.
            handleTelUrl(url);
            return true;
        } else {
            // A URL that matches no known scheme launches nothing, yet still reaches the return
            // true below, so the web view never tries to load it.
            if (GLWebSchemeManager.getInstance().matchScheme(url)) {
                if (GLWebSchemeManager.getInstance().matchAuthScheme(url)) {
                    Uri uri = Uri.parse(url);
                    // Auth-scheme URLs with this query value need a ticket from the logged-in
                    // account; other auth-scheme URLs are opened directly by startIntent.
                    if (TextUtils.equals(uri.getQueryParameter(Util.d("")), Util.d(""))) {
                        // When the user is not logged in, the login screen is started and the
                        // original URL is dropped; the page must trigger it again after login.
                        if (!RepoHelper.isLogined()) {
                            //暂未登录
                            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(mContext));
                            return true;
                        } else {
                            AuthEntity authEntity = RepoHelper.getAuthRepo().getLoggedInEntity();
                            if (authEntity != null) {
                                // The ticket target is one of two fixed URLs, chosen by whether
                                // the incoming URL starts with the first one.
                                String h5Url = Util.d("");
                                if (!url.startsWith(h5Url)) {
                                    h5Url = Util.d("");
                                }
                                // The ticket request is asynchronous: handleOverrideUrl has
                                // already returned true before onSuccess builds jumpUrl from the
                                // original URL, the ticket, the masked account name and the source
                                // app type derived from the URL's scheme.
                                RepoHelper.getAuthRepo().reqTokenForTicket(authEntity.getUrsAuthedToken(), h5Url, new AuthRepo.RequestCallback<String>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(String result) {
                                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 112751, new Class[]{String.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        String jumpUrl = String.format(Util.d(""),
                                                url,
                                                result,
                                                Sdks.serviceAccountSdk.accountHelper().desensitizationAccount(authEntity.getAccount()),
                                                Sdks.serviceAccountSdk.accountHelper().getSourceAppType(uri.getScheme()));
                                        startIntent(jumpUrl);
                                    }

                                    @Override
                                    public void onFailed(int code) {

                                    }

                                    @Override
                                    public void onException(Throwable throwable) {

                                    }
                                });
                            }
                        }
                    } else {
                        startIntent(url);
                    }
                } else {
                    // Non-auth schemes go to the payment and redirect handlers first; only a URL
                    // those decline is handed to startUrl as an external view intent.
                    if (!handleEpayUrl(view, url)) {
                        startUrl(url);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Asks for the permission listed below with an explanation string, and places the intent only
     * after the permission is granted. When inject returns null, no request is made and nothing
     * happens.
     */
    private void handleTelUrl(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 112730, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String[] permissions = new String[]{Util.d("")};
        PermissionConfig permissionConfig = new PermissionConfig.Builder()
                .addPermission(permissions)
                .setExplanation(AppProfile.getContext().getString(R.string.base_permission_call_phone_introduce))
                .build();
        RxPermissions rxPermissions = GLPermissionManager.get().inject(mContext);
        if (rxPermissions != null) {
            rxPermissions.request(new SimpleResultCall() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void granted() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112753, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        // Drops the first four characters of the URL and joins the remainder to
                        // another prefix; for a URL "xxxx12345" the remainder is "12345".
                        String str = url.substring(4);
                        Intent intent = new Intent(Util.d(""));
                        intent.setData(Uri.parse(Util.d("") + str));
                        // resolveActivity returning null means no app can handle the intent, so
                        // startActivity is skipped rather than throwing ActivityNotFoundException.
                        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                            mContext.startActivity(intent);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void denied(boolean forever) {
                    if (PatchProxy.proxy(new Object[]{new Byte(forever ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112754, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only a permanent denial shows a toast; a denial that can still be asked
                    // again ends silently.
                    if (forever) {
                        ToastUtil.showToast(mContext, Util.d(""));
                    }
                }
            }, permissionConfig);
        }
    }

    /**
     * Acts only for hosts listed in sslErrorHost. It refetches the request with requestClient,
     * copying the web view's headers and adding one more header that carries the host. A 200
     * response with a body becomes a WebResourceResponse. Any other status, or any exception, is
     * tracked and yields null, leaving the caller to decide.
     */
    private WebResourceResponse interceptResourceWithHttpDns(final WebView view, final WebResourceRequest request) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 112745, new Class[]{WebView.class, WebResourceRequest.class}, WebResourceResponse.class);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }
        WebResourceResponse result = null;
        String url = request.getUrl().getHost();
        if (url != null && sslErrorHost.contains(url)) {
            String urlStr = request.getUrl().toString();
            Response httpResponse = null;
            try {
                Request.Builder builder = new Request.Builder().url(urlStr);
                // Copies every header the web view supplied, so the refetch sends what the web
                // view would have sent itself.
                for (Map.Entry<String, String> entry : request.getRequestHeaders().entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }

                builder.addHeader(Util.d(""), url);
                Request httpRequest = builder.build();

                httpResponse = requestClient.newCall(httpRequest).execute();
                if (httpResponse.code() == 200 && httpResponse.body() != null) {
                    // Reads the header into contentType with a default when it is absent. mimeType
                    // is the first piece of the split. charset starts at a default and becomes the
                    // value part of the first parameter whose trimmed, lower-cased form starts
                    // with the marker.
                    String contentType = httpResponse.header(Util.d(""), Util.d(""));
                    String mimeType = contentType.split(Util.d(""))[0];
                    String charset = Util.d("");
                    for (String param : contentType.split(Util.d(""))) {
                        if (param.trim().toLowerCase().startsWith(Util.d(""))) {
                            charset = param.split(Util.d(""))[1].trim();
                            break;
                        }
                    }

                    // The body stream is handed to the web view, which reads it after this method
                    // returns.
                    result = new WebResourceResponse(mimeType, charset, httpResponse.body().byteStream());
                    Map<String, String> headers = new HashMap<>();
                    // Response.header(key) returns the last value for a repeated header name, so
                    // multi-valued headers reach the web view as a single value.
                    for (String key : httpResponse.headers().names()) {
                        headers.put(key, httpResponse.header(key));
                    }
                    result.setResponseHeaders(headers);

                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), urlStr);
                } else {
                    // For failed statuses the body is read in full so its text can be included in
                    // the tracked event.
                    String bodyValue = httpResponse.body() != null ? httpResponse.body().string() : Util.d("");
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), urlStr, Util.d(""), String.valueOf(httpResponse.code()), Util.d(""), bodyValue);
                }
            } catch (Exception e) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), urlStr, Util.d(""), Util.d(""), Util.d(""), e.getMessage());
                result = null;
            }
        }
        return result;
    }

    /**
     * String-based overload for the legacy intercept callback. Unlike the request overload, it
     * parses the URL itself, and a MalformedURLException lands in the catch block, is tracked, and
     * yields null. With no original headers available, only the host header is added.
     */
    private WebResourceResponse interceptResourceWithHttpDns(final WebView view, final String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 112746, new Class[]{WebView.class, String.class}, WebResourceResponse.class);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }
        URL httpUrl = null;
        WebResourceResponse result = null;
        Response httpResponse = null;
        try {
            httpUrl = new URL(url);
            String host = httpUrl.getHost();
            // Hosts that never raised an SSL error fall straight through with a null result.
            if (host != null && sslErrorHost.contains(host)) {
                Request.Builder builder = new Request.Builder().url(httpUrl);
                builder.addHeader(Util.d(""), host);
                Request httpRequest = builder.build();

                httpResponse = requestClient.newCall(httpRequest).execute();
                if (httpResponse.code() == 200 && httpResponse.body() != null) {
                    String contentType = httpResponse.header(Util.d(""), Util.d(""));
                    String mimeType = contentType.split(Util.d(""))[0];
                    String charset = Util.d("");
                    for (String param : contentType.split(Util.d(""))) {
                        if (param.trim().toLowerCase().startsWith(Util.d(""))) {
                            charset = param.split(Util.d(""))[1].trim();
                            break;
                        }
                    }

                    result = new WebResourceResponse(mimeType, charset, httpResponse.body().byteStream());
                    Map<String, String> headers = new HashMap<>();
                    for (String key : httpResponse.headers().names()) {
                        headers.put(key, httpResponse.header(key));
                    }
                    result.setResponseHeaders(headers);

                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), url);
                } else {
                    String bodyValue = httpResponse.body() != null ? httpResponse.body().string() : Util.d("");
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), url, Util.d(""), String.valueOf(httpResponse.code()), Util.d(""), bodyValue);
                }
            }
        } catch (Exception e) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), url, Util.d(""), Util.d(""), Util.d(""), e.getMessage());
            result = null;
        }
        return result;
    }

    /**
     * Forces portrait only when the activity requested exactly SCREEN_ORIENTATION_LANDSCAPE. Other
     * orientations, including sensor and reverse landscape, are left as they are, and any
     * exception is printed and ignored.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void resetOrientationIfNeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mFragment instanceof NormalWebFragment) {
            try {
                Activity activity = mFragment.getActivity();
                if (activity != null) {
                    int orientation = activity.getRequestedOrientation();
                    if (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE == orientation) {
                        ((NormalWebFragment) mFragment).setOrientationPortrait();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the URL as an intent with FLAG_ACTIVITY_NEW_TASK, which startActivity needs when
     * mContext is not an Activity. Returns false if startActivity throws, for example when no app
     * handles the URL.
     */
    private boolean startIntent(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 112734, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean flag = false;
        try {
            Intent intent = new Intent(Util.d(""), Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            flag = true;
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * Same as startIntent but adds FLAG_ACTIVITY_SINGLE_TOP, so an existing top instance of the
     * target activity receives the intent instead of a new one being stacked.
     */
    private boolean startUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 112733, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean flag = false;
        try {
            Intent intent = new Intent(Util.d(""), Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mContext.startActivity(intent);
            flag = true;
        } catch (Exception e) {
            //此处try-catch异常为没有可处理此url的APP异常
        }
        return flag;
    }

    /**
     * Reads a query parameter into the variable statusbar. When it is absent and the fragment is
     * not set to always hide, or when it equals the first value, the more-menu is shown. The
     * second value hides the menu with false and the third with true. Any other value leaves the
     * menu unchanged.
     */
    private void updateShareBtnIfNeed(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 112729, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mFragment instanceof NormalWebFragment) {
            try {
                Uri uri = Uri.parse(url);
                String statusbar = uri.getQueryParameter(Util.d(""));
                if ((statusbar == null && !((NormalWebFragment) mFragment).isAlwaysHide()) || TextUtils.equals(statusbar, Util.d(""))) {
                    ((NormalWebFragment) mFragment).onShowMoreMenu();
                } else if (TextUtils.equals(statusbar, Util.d(""))) {
                    ((NormalWebFragment) mFragment).onHideMoreMenu(false);
                } else if (TextUtils.equals(statusbar, Util.d(""))) {
                    ((NormalWebFragment) mFragment).onHideMoreMenu(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * super runs first so the new entry is recorded before view.clearHistory(). The flag is reset
     * before clearing, so one setNeedClearHistory(true) clears history exactly once.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (PatchProxy.proxy(new Object[]{view, url, new Byte(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112726, new Class[]{WebView.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.doUpdateVisitedHistory(view, url, isReload);
        if (mNeedClearHistory) {
            mNeedClearHistory = false;
            view.clearHistory();
        }
    }

    /**
     * Null until the first onPageStarted; afterwards it holds the URL from the latest start or
     * finish callback.
     */
    @SuppressWarnings("WeakerAccess")
    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    /**
     * Returns an empty string for a null or empty URL; otherwise it returns Uri's host, which is
     * null for URLs without an authority.
     */
    @SuppressWarnings("WeakerAccess")
    public String getHost(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 112744, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        return uri.getHost();
    }

    /**
     * Splits the whole URL on the separator and returns everything after the first '=' of the
     * first piece whose key matches paramStr exactly, with case sensitivity; for example, the
     * piece "a=b=c" with key "a" gives "b=c". Returns null when either input is empty or no piece
     * matches.
     */
    @SuppressWarnings("WeakerAccess")
    public String getUrlParam(String url, String paramStr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, paramStr}, this, changeQuickRedirect, false, 112743, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramStr)) {
            return null;
        } else {
            String param = null;
            String[] params = url.split(Util.d(""));
            for (int n = 0; n < params.length; n++) {
                String keyValue = params[n];
                int index = keyValue.indexOf('=');
                if (index != -1) {
                    String key = keyValue.substring(0, index);
                    if (key.equals(paramStr)) {
                        return keyValue.substring(keyValue.indexOf('=') + 1);
                    }
                }
            }
            return param;
        }
    }

    /**
     * The renderer process is gone: the web view's owner is told (it drops or rebuilds the view)
     * and the app goes on. Other web views keep the default handling.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (view instanceof GlWebViewBase) {
            ((GlWebViewBase) view).notifyRenderProcessGone();
            return true;
        }
        return super.onRenderProcessGone(view, detail);
    }

    /**
     * mCurrentUrl is updated before the callback and the view are told, so they see the finished
     * URL. The error flag is reported as the failure state and then cleared, so an error on one
     * load does not mark the next one.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 112738, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPageFinished(view, url);
        LogUtil.d(Util.d(""), Util.d("") + url);
        mCurrentUrl = url;
        if (mWebViewCallback != null) {
            mWebViewCallback.onPageFinished(mIsError, url);
        }
        if (view instanceof GlWebViewBase) {
            ((GlWebViewBase) view).notifyPageLoaded(!mIsError);
        }
        if (mIsError) {
            mIsError = false;
            // Logging happens only for loads that recorded an error, using the code and
            // description stored by the last error callback.
            WebLogHelper.logNetWorkError(url, mErrorCode, mErrorDesc);
        }
    }

    /**
     * Records the starting URL, then lets GLUrlInjectHelper inspect the URL and possibly reload
     * the view, before the callback is told that the page has started.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 112739, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPageStarted(view, url, favicon);
        LogUtil.d(Util.d(""), Util.d("") + url);
        mCurrentUrl = url;
        GLUrlInjectHelper.interceptAndReload(view, url);
        if (mWebViewCallback != null) {
            mWebViewCallback.onPageStarted(view, url);
        }
    }

    /**
     * Marks the page as failed for any failing request, not only the main frame. The code and
     * description are updated only when both error and request are non-null; otherwise the
     * previous values remain.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 112735, new Class[]{WebView.class, WebResourceRequest.class, WebResourceError.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedError(view, request, error);
        mIsError = true;
        if (error != null && request != null) {
            mErrorCode = error.getErrorCode();
            mErrorDesc = error.getDescription().toString();
            Log.d(Util.d(""), String.format(Util.d(""), mErrorCode, mErrorDesc, request.getUrl()));
        }
    }

    /**
     * Legacy overload: it always overwrites the code and description with the values passed in.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 112736, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.d(Util.d(""), String.format(Util.d(""), errorCode, description, failingUrl));
        mIsError = true;
        mErrorCode = errorCode;
        mErrorDesc = description;
    }

    /**
     * Only a main-frame HTTP error marks the page as failed; failing sub-resources, such as a
     * missing image, do not affect mIsError.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (PatchProxy.proxy(new Object[]{view, request, errorResponse}, this, changeQuickRedirect, false, 112737, new Class[]{WebView.class, WebResourceRequest.class, WebResourceResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame()) {
            mIsError = true;
            mErrorCode = errorResponse.getStatusCode();
            mErrorDesc = errorResponse.getReasonPhrase();
            Log.d(Util.d(""), String.format(Util.d(""), mErrorCode, mErrorDesc, request.getUrl()));
        }
    }

    /**
     * The SSL error is cancelled, never proceeded with, so nothing loads over the failing
     * connection. The DNS diagnostic is handed to Rx2Creator on the io scheduler. The host is
     * recorded before loadUrl so the reload's resource requests for that host go to the HTTP-DNS
     * refetch in shouldInterceptRequest.
     */
    @Override
    public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
        if (PatchProxy.proxy(new Object[]{webView, sslErrorHandler, sslError}, this, changeQuickRedirect, false, 112722, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE).isSupported) {
            return;
        }
        sslErrorHandler.cancel();
        Rx2Creator.createObservableTask(new Callable<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Void call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112749, new Class[0], Void.class);
                if (proxyResult.isSupported) {
                    return (Void) proxyResult.result;
                }

                checkUserDns(sslError.getUrl());
                return null;
            }
        }, Schedulers.io());
        sslErrorHost.add(Uri.parse(sslError.getUrl()).getHost());
        webView.loadUrl(sslError.getUrl());
    }

    @SuppressWarnings("WeakerAccess")
    public void setNeedClearHistory(boolean needClearHistory) {
        mNeedClearHistory = needClearHistory;
    }

    @SuppressWarnings("WeakerAccess")
    public void setWebViewCallback(WebViewCallback webViewCallback) {
        mWebViewCallback = webViewCallback;
    }

    /**
     * Interception runs only when the current page's host, not the requested resource's host,
     * passes isHostRuleSupport. The chain is the resource-id interceptor, then the HTTP-DNS
     * refetch, then a blocking response for SSL-error hosts, and finally the default handling.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 112741, new Class[]{WebView.class, WebResourceRequest.class}, WebResourceResponse.class);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }
        WebResourceResponse webResourceResponse = null;
        if (!JsHandlerConfigHelper.getInstance().isHostRuleSupport(getHost(getCurrentUrl()), Util.d(""))) {
            webResourceResponse = super.shouldInterceptRequest(view, request);
        } else {
            webResourceResponse = GodLikeResourceIdInterceptor.shouldInterceptRequest(view, request, null);
            if (webResourceResponse == null) {
                webResourceResponse = interceptResourceWithHttpDns(view, request);
                if (webResourceResponse == null) {
                    if (sslErrorHost.contains(request.getUrl().getHost())) {
                        // A response with no data stream is returned for an SSL-error host whose
                        // refetch failed, so the web view does not fetch from that host directly.
                        return new WebResourceResponse("", "", null);
                    }
                    webResourceResponse = super.shouldInterceptRequest(view, request);
                }
            }
        }
        return webResourceResponse;
    }

    /**
     * Same chain as the request-only overload; the bundle is forwarded to the resource-id
     * interceptor and to super.
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request, Bundle bundle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, request, bundle}, this, changeQuickRedirect, false, 112740, new Class[]{WebView.class, WebResourceRequest.class, Bundle.class}, WebResourceResponse.class);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }
        WebResourceResponse webResourceResponse = null;
        if (!JsHandlerConfigHelper.getInstance().isHostRuleSupport(getHost(getCurrentUrl()), Util.d(""))) {
            webResourceResponse = super.shouldInterceptRequest(view, request, bundle);
        } else {
            webResourceResponse = GodLikeResourceIdInterceptor.shouldInterceptRequest(view, request, bundle);
            if (webResourceResponse == null) {
                webResourceResponse = interceptResourceWithHttpDns(view, request);
                if (webResourceResponse == null) {
                    if (sslErrorHost.contains(request.getUrl().getHost())) {
                        return new WebResourceResponse("", "", null);
                    }
                    webResourceResponse = super.shouldInterceptRequest(view, request, bundle);
                }
            }
        }
        return webResourceResponse;
    }

    /**
     * URL-string overload. The host check parses the URL with java.net.URL; a malformed URL skips
     * the blocking response and goes to the default handling.
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 112742, new Class[]{WebView.class, String.class}, WebResourceResponse.class);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }
        WebResourceResponse webResourceResponse = null;
        if (!JsHandlerConfigHelper.getInstance().isHostRuleSupport(getHost(getCurrentUrl()), Util.d(""))) {
            webResourceResponse = super.shouldInterceptRequest(view, url);
        } else {
            webResourceResponse = GodLikeResourceIdInterceptor.shouldInterceptRequest(view, url);
            if (webResourceResponse == null) {
                webResourceResponse = interceptResourceWithHttpDns(view, url);
                if (webResourceResponse == null) {
                    try {
                        URL urlhost = new URL(url);
                        if (sslErrorHost.contains(urlhost.getHost())) {
                            return new WebResourceResponse("", "", null);
                        }
                    } catch (MalformedURLException e) {
                        //ignore
                    }
                    webResourceResponse = super.shouldInterceptRequest(view, url);
                }
            }
        }
        return webResourceResponse;
    }

    /**
     * handleOverrideUrl decides first. Its result is reported to mWebViewCallback before
     * returning, whether or not the URL was consumed. A false result defers to the default
     * handling.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 112724, new Class[]{WebView.class, WebResourceRequest.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        LogUtil.d(Util.d(""), Util.d("") + request.getUrl().toString());
        boolean supported = handleOverrideUrl(view, request.getUrl().toString());
        if (mWebViewCallback != null) {
            mWebViewCallback.onHandleOverrideUrl(supported);
        }
        if (supported) {
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * String overload with the same steps as the request overload: the URL is logged, handled,
     * reported to the callback, and passed to super when not consumed.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 112725, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        LogUtil.d(Util.d(""), Util.d("") + url);
        boolean supported = handleOverrideUrl(view, url);
        if (mWebViewCallback != null) {
            mWebViewCallback.onHandleOverrideUrl(supported);
        }
        if (supported) {
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
