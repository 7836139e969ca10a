package com.netease.gl.serviceh5.js;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.BattleNetHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntityHelper;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.OpenUrlItem;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenDownloadUrl;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGameRoleBindingPage;
import com.netease.gl.serviceh5.ui.NormalWebFragment;
import com.netease.gl.serviceh5.util.WebDownloadInterceptHelper;
import com.netease.gl.serviceh5.util.WebLaunchUtil;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.gl.serviceh5.webview.InvokeType;
import com.netease.gl.serviceh5.webview.JsInvokeRoleInterface;
import com.netease.gl.serviceh5.webview.ServerTypeExtProvider;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RegisterHandlerHelper implements IRegisterHandlerHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    final Activity context;
    private final X5JsWebView targetCompatWebView;
    private Disposable openDownloadUrlDisposable;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private String skipGameRoleBindBeforeUrl;

    public RegisterHandlerHelper registerOpenDownloadUrl(Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111519, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (!proxyResult.isSupported) {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.decode("")) {
                @Override
                public void handle(String data, CallBackFunction callBackFunction) {
                    if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111654, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    final Request<RequestOpenDownloadUrl> request = X5WebUtils.string2Request(data, RequestOpenDownloadUrl.REQUEST_TYPE_TOKEN);
                    if (request != null && request.data != null && !TextUtils.isEmpty(request.data.getUrl())) {
                        final String url = request.data.getUrl();
                        final String tempCurrentUrl;
                        final String tempOriginalUrl;
                        tempCurrentUrl = targetCompatWebView.getUrl();
                        tempOriginalUrl = targetCompatWebView.getOriginalUrl();
                        if (openDownloadUrlDisposable != null)
                            openDownloadUrlDisposable.dispose();
                        // Resolve the real download url, then let the interceptors decide; if none handles it, the url is opened in a web page
                        openDownloadUrlDisposable = Rx2Creator.createObservable(() -> {
                            PatchProxyResult realUrlResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 111661, new Class[]{String.class}, String.class);
                            if (realUrlResult.isSupported)
                                return (String) realUrlResult.result;
                            final String result;
                            result = Sdks.serviceGameCenterSdk.gameAppPackagerStatusHelper().getRealUrl(url);
                            return result;
                        })
                            .flatMap(result -> {
                                return WebDownloadInterceptHelper.interceptRx(context, tempCurrentUrl, tempOriginalUrl, result)
                                    .onErrorReturn(throwable -> {
                                        PatchProxyResult errorResult = PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 111660, new Class[]{Throwable.class}, Boolean.class);
                                        if (errorResult.isSupported) {
                                            return (Boolean) errorResult.result;
                                        }
                                        return Boolean.FALSE;
                                    })
                                    .map(interceptRetOfIntercept -> {
                                        PatchProxyResult interceptResult = PatchProxy.proxy(new Object[]{tempCurrentUrl, tempOriginalUrl, result, interceptRetOfIntercept}, this, changeQuickRedirect, false, 111659, new Class[]{String.class, String.class, String.class, Boolean.class}, Boolean.class);
                                        if (interceptResult.isSupported) {
                                            return (Boolean) interceptResult.result;
                                        }
                                        boolean interceptRet;
                                        if (!interceptRetOfIntercept) {
                                            interceptRet = WebDownloadInterceptHelper.intercept(context, tempCurrentUrl, tempOriginalUrl, result);
                                        } else {
                                            interceptRet = interceptRetOfIntercept.booleanValue();
                                        }
                                        return interceptRet;
                                    })
                                    .map(interceptRetOfIntercept -> {
                                        PatchProxyResult apkResult = PatchProxy.proxy(new Object[]{result, interceptRetOfIntercept}, this, changeQuickRedirect, false, 111658, new Class[]{String.class, Boolean.class}, Boolean.class);
                                        if (apkResult.isSupported) {
                                            return (Boolean) apkResult.result;
                                        }
                                        boolean interceptRet;
                                        if (!interceptRetOfIntercept) {
                                            interceptRet = WebDownloadInterceptHelper.apkIntercept(context, result);
                                        } else {
                                            interceptRet = interceptRetOfIntercept.booleanValue();
                                        }
                                        return interceptRet;
                                    });
                            })
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(intercept -> {
                                if (PatchProxy.proxy(new Object[]{url, callBackFunction, intercept}, this, changeQuickRedirect, false, 111656, new Class[]{String.class, CallBackFunction.class, Boolean.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (!intercept) {
                                    WebLaunchUtil.getInstance().launch(context, url);
                                }
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(intercept), new TypeToken<Result<String>>() {
                                }));
                            }, throwable -> {
                                if (!PatchProxy.proxy(new Object[]{url, throwable}, this, changeQuickRedirect, false, 111655, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                                    WebLaunchUtil.getInstance().launch(context, url);
                                }
                            });
                        mCompositeDisposable.add(openDownloadUrlDisposable);
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.decode(""), ""), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
            return this;
        }
        return (RegisterHandlerHelper) proxyResult.result;
    }

    public IRegisterHandlerHelper registerOpenGameRoleBindingPage(JsInvokeRoleInterface jsInvokeRoleInterface, IWebViewContainer webViewContainer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsInvokeRoleInterface, webViewContainer}, this, changeQuickRedirect, false, 111462, new Class[]{JsInvokeRoleInterface.class, IWebViewContainer.class}, IRegisterHandlerHelper.class);
        if (!proxyResult.isSupported) {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.decode("")) {
                @SuppressLint("CheckResult")
                @Override
                public void handle(String data, CallBackFunction callBackFunction) {
                    Request<RequestOpenGameRoleBindingPage> request;
                    if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111556, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        request = X5WebUtils.string2Request(data, RequestOpenGameRoleBindingPage.REQUEST_TYPE_TOKEN);
                        if (request == null || request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                    }
                    boolean onlyCurrentAccount = request.data.onlyCurrentAccount;
                    String appKey = request.data.gameCode;
                    String channel = request.data.channel;
                    final String serverType = request.data.serverType;
                    if (jsInvokeRoleInterface != null) {
                        jsInvokeRoleInterface.invokeRoleMethod(request.data.disableRefresh ? InvokeType.CALLBACK : InvokeType.RELOAD, callBackFunction);
                    }
                    Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(appKey)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(appInfo -> {
                            if (PatchProxy.proxy(new Object[]{appKey, serverType, webViewContainer, Byte.valueOf(onlyCurrentAccount ? (byte) 1 : (byte) 0), channel, appInfo}, this, changeQuickRedirect, false, 111558, new Class[]{String.class, String.class, IWebViewContainer.class, Boolean.TYPE, String.class, AppInfoEntity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // 当前应用支持战网登录的话，直接链接跳转到战网界面
                            if (AppInfoEntityHelper.isSupportBattleNet(appInfo)) {
                                skipGameRoleBindBeforeUrl = targetCompatWebView.getUrl();
                                WebLaunchUtil.getInstance().launch(context, BattleNetHelper.getBattleLoginUrl(appKey), "", new ServerTypeExtProvider(serverType));
                                if (webViewContainer instanceof NormalWebFragment) {
                                    ((NormalWebFragment) webViewContainer).notShowMoreMenu();
                                }
                            } else {
                                if (!RepoHelper.isLogined()) {
                                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                                } else if (onlyCurrentAccount) {
                                    Sdks.serviceAccountSdk.ui().startSelectGameActivityForCurrAccount(
                                        context,
                                        appKey, Util.decode(""), targetCompatWebView.getUrl(), serverType);
                                } else if (AppInfoEntityHelper.isSupportChanelBindRole(appInfo, channel)) {
                                    Sdks.serviceAccountSdk.ui().startSelectGameActivityForChannel(
                                        context,
                                        appKey, 2, Util.decode(""), targetCompatWebView.getUrl());
                                } else if (AppInfoEntityHelper.isSupportExtAccountBindRole(appInfo, channel)) {
                                    Sdks.serviceAccountSdk.ui().startSelectGameActivityForChannel(
                                        context,
                                        appKey, 3, Util.decode(""), targetCompatWebView.getUrl());
                                } else {
                                    Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(
                                        context,
                                        appKey, Util.decode(""), targetCompatWebView.getUrl(), serverType);
                                }
                            }
                        }, throwable -> {
                            if (PatchProxy.proxy(new Object[]{Byte.valueOf(onlyCurrentAccount ? (byte) 1 : (byte) 0), appKey, serverType, throwable}, this, changeQuickRedirect, false, 111557, new Class[]{Boolean.TYPE, String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            throwable.printStackTrace();
                            if (onlyCurrentAccount) {
                                if (!RepoHelper.isLogined()) {
                                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                                } else {
                                    Sdks.serviceAccountSdk.ui().startSelectGameActivityForCurrAccount(
                                        context,
                                        appKey, Util.decode(""), targetCompatWebView.getUrl(), serverType);
                                }
                            } else {
                                Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(
                                    context,
                                    appKey, Util.decode(""), targetCompatWebView.getUrl(), serverType);
                            }
                        });
                }
            });
            return this;
        }
        return (IRegisterHandlerHelper) proxyResult.result;
    }

    public RegisterHandlerHelper registerOpenSystemAppSettings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111463, new Class[0], RegisterHandlerHelper.class);
        if (!proxyResult.isSupported) {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.decode("")) {
                @Override
                public void handle(String data, CallBackFunction callBackFunction) {
                    if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111562, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    final Request<Void> request = X5WebUtils.string2Request(data);
                    if (request != null) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Util.decode(""));
                            intent.setData(Uri.fromParts(Util.decode(""), context.getApplicationContext().getPackageName(), null));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
            return this;
        }
        return (RegisterHandlerHelper) proxyResult.result;
    }

    public RegisterHandlerHelper registerOpenUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111460, new Class[0], RegisterHandlerHelper.class);
        if (!proxyResult.isSupported) {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.decode("")) {
                @Override
                public void handle(String data, CallBackFunction callBackFunction) {
                    Request<OpenUrlItem> request;
                    if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111554, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        request = X5WebUtils.string2Request(data, OpenUrlItem.REQUEST_TYPE_TOKEN);
                        if (request == null || request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                    }
                    OpenUrlItem item = request.data;
                    if (!TextUtils.isEmpty(item.url)) {
                        // 0: current web view, 1: new web page, 2: system handler
                        switch (item.target) {
                            case 0:
                                targetCompatWebView.loadUrl(item.url);
                                break;
                            case 1:
                                WebLaunchUtil.getInstance().launch(context, item.url, "");
                                break;
                            case 2:
                                Uri uri = Uri.parse(item.url);
                                Intent intent = new Intent(Util.decode(""), uri);
                                context.startActivity(intent);
                                break;
                        }
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            });
            return this;
        }
        return (RegisterHandlerHelper) proxyResult.result;
    }

}
