package com.netease.gl.serviceh5.js;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.BattleNetHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.event.AuthCallbackGameRoleBindingPageEvent;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAddKeyChain;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAuthCallbackGameRoleBindingPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCaptureScreenshot;
import com.netease.gl.serviceh5.ui.NormalWebFragment;
import com.netease.gl.serviceh5.util.JsCaptureWebviewHelper;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.serviceh5.webview.InvokeType;
import com.netease.gl.serviceh5.webview.JsInvokeRoleInterface;
import com.netease.gl.serviceipc.IGlProviderHelper;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import java.util.concurrent.Callable;

// Registers the JavaScript bridge handlers of the web views.
public class RegisterHandlerHelper implements IRegisterHandlerHelper {

    private final Handler mainHandle = new Handler(Looper.getMainLooper());

    final Activity context;
    private final X5JsWebView targetCompatWebView;
    private final String originUrl;

    private String skipGameRoleBindBeforeUrl;
    private CallBackFunction mCallbackFunctionCertifyAlipay;

    private String mCertifyAlipayData;

    public RegisterHandlerHelper registerAddKeyChain(final Fragment fragment) {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, final CallBackFunction function) {
                final Request<RequestAddKeyChain> jsParams =
                        X5WebUtils.string2Request(data, RequestAddKeyChain.REQUEST_TYPE_TOKEN);
                if (jsParams != null
                        && jsParams.data != null
                        && fragment instanceof NormalWebFragment) {
                    final RequestAddKeyChain requestData = jsParams.data;
                    if (TextUtils.equals(requestData.key, Util.d(""))
                            && requestData.value != null) {
                        Rx2Creator.createObservable(new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                String tokenValue = JsonUtil.toJsonString(requestData.value);

                                IGlProviderHelper clearHelper = Sdks.serviceIpcSdk.glProviderHelper();
                                Context clearContext = GLAppProfile.getContext();
                                Sdks.serviceIpcSdk.glProviderHelper();
                                String tokenKey = Util.d("");
                                clearHelper.clearLogToken(clearContext, tokenKey);
                                IGlProviderHelper writeHelper = Sdks.serviceIpcSdk.glProviderHelper();
                                Context writeContext = GLAppProfile.getContext();
                                Sdks.serviceIpcSdk.glProviderHelper();
                                writeHelper.writeLogToken(writeContext, tokenKey, tokenValue);
                                return true;

                            }
                        })
                                .compose(Rx2Schedulers.observableIoToMain())
                                .O0(new io.reactivex.observers.DisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(@NonNull Boolean aBoolean) {
                                        function.onCallBack(
                                                X5WebUtils.result2String(Result.SUCCESS(),
                                                        new TypeToken<Result<String>>() {
                                                        }));
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        e.printStackTrace();
                                        function.onCallBack(
                                                X5WebUtils.result2String(Result.ERROR(40002,
                                                        e.getMessage()),
                                                        new TypeToken<Result<Result<String>>>() {
                                                        }));

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40002,
                                Util.d("")),
                                new TypeToken<Result<String>>() {
                                }));
                    }

                } else {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(),
                            new TypeToken<Result<String>>() {
                            }));
                }
            }
        });
        return this;
    }

    @Override
    public IRegisterHandlerHelper registerAuthCallbackGameRoleBindingPage(
            final JsInvokeRoleInterface jsInvokeRoleInterface) {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestAuthCallbackGameRoleBindingPage> jsParams = X5WebUtils
                        .string2Request(data, RequestAuthCallbackGameRoleBindingPage.REQUEST_TYPE_TOKEN);
                if (jsParams == null || jsParams.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(),
                            new TypeToken<Result<String>>() {
                            }));
                    return;
                }
                if (jsInvokeRoleInterface != null) {
                    jsInvokeRoleInterface.invokeRoleMethod(InvokeType.RELOAD, null);
                }
                if (jsParams.data.ext != null
                        && jsParams.data.ext.code == 200
                        && !TextUtils.isEmpty(jsParams.data.ext.appKey)
                        && !TextUtils.isEmpty(jsParams.data.ext.bnAccessToken)) {
                    if (BattleNetHelper.isTypeForUpdateAccount()) {
                        Sdks.serviceAccountSdk.ui()
                                .startSelectGameActivityBattleNetAddRole(context,
                                        jsParams.data.ext.appKey,
                                        jsParams.data.ext.bnAccessToken);
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(jsParams.data),
                                RequestAuthCallbackGameRoleBindingPage.REQUEST_TYPE_TOKEN));

                        Activity activity = ActivityUtils.scanForActivity(context);
                        if (activity != null) {
                            activity.finish();
                        }
                    } else if (BattleNetHelper.isTypeForSelectAccount()
                            || BattleNetHelper.isTypeForSwitchAccount()) {
                        // 2: switch account, 1: select account
                        int type = BattleNetHelper.isTypeForSwitchAccount() ? 2 : 1;
                        EventbusUtil.post(new AuthCallbackGameRoleBindingPageEvent(type,
                                jsParams.data.ext.appKey, jsParams.data.ext.bnAccessToken));
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(jsParams.data),
                                RequestAuthCallbackGameRoleBindingPage.REQUEST_TYPE_TOKEN));

                        Activity activity = ActivityUtils.scanForActivity(context);
                        if (activity != null) {
                            activity.finish();
                        }

                    } else {
                        Sdks.serviceAccountSdk.ui()
                                .startSelectGameActivityBattleNetAddRole(context,
                                        jsParams.data.ext.appKey,
                                        jsParams.data.ext.bnAccessToken);
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(jsParams.data),
                                RequestAuthCallbackGameRoleBindingPage.REQUEST_TYPE_TOKEN));
                        openUrl(RegisterHandlerHelper.this, skipGameRoleBindBeforeUrl);
                        skipGameRoleBindBeforeUrl = null;
                    }
                } else {
                    ToastUtil.showToast(context,
                            jsParams.data.ext != null && !TextUtils.isEmpty(jsParams.data.ext.msg)
                                    ? jsParams.data.ext.msg
                                    : Util.d(""));
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(),
                            new TypeToken<Result<String>>() {
                            }));
                    openUrl(RegisterHandlerHelper.this, originUrl);
                }
            }
        });
        return this;
    }

    @Override
    public RegisterHandlerHelper registerCaptureScreenshot() {
        this.registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, final CallBackFunction function) {
                Request<RequestCaptureScreenshot> jsParams = X5WebUtils
                        .string2Request(data, RequestCaptureScreenshot.REQUEST_TYPE_TOKEN);
                if (jsParams == null || jsParams.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(),
                            new TypeToken<Result<String>>() {
                            }));
                    return;
                }
                if (jsParams.data.isShowProgressTips()) {
                    try {
                        DialogMaker.showLoadingDialog(context);
                    } catch (Throwable ignore) {
                    }
                }

                mainHandle.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        JsCaptureWebviewHelper.capture(targetCompatWebView, jsParams.data, function,
                                context);
                        try {
                            DialogMaker.dismissProgressDialog();
                        } catch (Throwable ignore) {
                        }
                    }
                }, 600);

            }
        });
        return this;
    }

    @Override
    public RegisterHandlerHelper registerCaptureScreenshotToSandbox() {
        this
                .registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                    @Override
                    public void handle(String data, final CallBackFunction function) {
                        Request<RequestCaptureScreenshot> jsParams =
                                X5WebUtils.string2Request(data,
                                        RequestCaptureScreenshot.REQUEST_TYPE_TOKEN);
                        if (jsParams == null || jsParams.data == null) {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(),
                                    new TypeToken<Result<String>>() {
                                    }));
                            return;
                        }
                        if (jsParams.data.isShowProgressTips()) {
                            try {
                                DialogMaker.showLoadingDialog(context);
                            } catch (Throwable ignore) {
                            }
                        }

                        mainHandle.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                JsCaptureWebviewHelper
                                        .captureToSandbox(targetCompatWebView, jsParams.data,
                                                function,
                                                context);
                                try {
                                    DialogMaker.dismissProgressDialog();
                                } catch (Throwable ignore) {
                                }
                            }
                        }, 600);

                    }
                });
        return this;
    }

    public RegisterHandlerHelper registerCertifyAlipay(@NonNull final Activity activity,
            final Fragment fragment) {
        this.registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                mCallbackFunctionCertifyAlipay = function;
                mCertifyAlipayData = data;
                if (!RepoHelper.getAuthRepo().isLogined()) {
                    if (fragment instanceof NormalWebFragment) {
                        ((NormalWebFragment) fragment).requestSkipReload();
                        Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder
                                .with(fragment).setOriginPageClass(activity.getClass()), 86);
                    }
                } else {
                    alipayCertify(activity);
                }
            }
        });
        return this;
    }
}
