package com.netease.gl.serviceh5.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.utils.FloatContentParent;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.helper.IJsSelectPictureHelper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCheckAppInstalled;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCheckSystemAppPermission;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckAppInstalled;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckIsDevelopment;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckLogined;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckSystemPermission;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckSystemPermissionW;
import com.netease.gl.serviceh5.ui.NormalWebFragment;
import com.netease.gl.serviceh5.webview.GLWebViewTransparent;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import java.util.HashMap;
import java.util.Map;

// Registers the JS bridge handlers that a web page can call on its web view.
public class RegisterHandlerHelper implements IRegisterHandlerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final HashMap<String, GlBridgeHandlerWrapper> handlers = new HashMap<>();

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    final Activity context;

    private final X5JsWebView targetCompatWebView;

    private final IJsSelectPictureHelper selectPictureHelper;


    public RegisterHandlerHelper registerCheckAppInstalled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111452, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111668, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request request = X5WebUtils.string2Request(data, RequestCheckAppInstalled.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {
                    RequestCheckAppInstalled requestData = (RequestCheckAppInstalled) request.data;
                    final String targetPackage = requestData.androidPackageName;
                    boolean isAppInstalled = InstallUtil.isAppInstalled(RegisterHandlerHelper.this.context, targetPackage);
                    if (isAppInstalled) {
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckAppInstalled(true)), ResultCheckAppInstalled.RESULT_TYPE_TOKEN));
                    } else {
                        // Falls back to checking whether any activity can handle the app's scheme
                        if (TextUtils.isEmpty(requestData.androidSchemeProtocol) || RegisterHandlerHelper.this.context == null ||
                                CollectionUtil.isEmpty(RegisterHandlerHelper.this.context.getPackageManager().queryIntentActivities(new Intent(Util.d(""), Uri.parse(requestData.androidSchemeProtocol)), 0))) {
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckAppInstalled(false)), ResultCheckAppInstalled.RESULT_TYPE_TOKEN));
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckAppInstalled(true)), ResultCheckAppInstalled.RESULT_TYPE_TOKEN));
                        }
                    }
                } else {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
        return this;
    }

    public RegisterHandlerHelper registerCheckIsDevelopment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111447, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111601, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request request = X5WebUtils.string2Request(data);

                if (request == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    boolean isTestLogin = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckIsDevelopment(isTestLogin)), new TypeToken<Result<ResultCheckIsDevelopment>>() {
                    }));
                }
            }
        });
        return this;
    }

    public RegisterHandlerHelper registerCheckLogined() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111450, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111649, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request request = X5WebUtils.string2Request(data);

                if (request == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    boolean isLoginLegal = RepoHelper.getAuthRepo().isLogined();
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckLogined(isLoginLegal)), ResultCheckLogined.RESULT_TYPE_TOKEN));
                }
            }
        });
        return this;
    }

    public RegisterHandlerHelper registerCheckSystemAppPermission() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111514, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111647, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request request = X5WebUtils.string2Request(data, RequestCheckSystemAppPermission.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    String permission = ((RequestCheckSystemAppPermission) request.data).type;
                    String errorMsg = Util.d("");
                    if (TextUtils.isEmpty(permission)) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, errorMsg), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    ResultCheckSystemPermission resultCheckSystemPermission = new ResultCheckSystemPermission();
                    ResultCheckSystemPermissionW resultCheckSystemPermissionW = new ResultCheckSystemPermissionW();
                    if (permission.equals(Util.d(""))) {
                        resultCheckSystemPermission.open = GLPermissionUtils.check(RegisterHandlerHelper.this.context, Util.d(""));
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultCheckSystemPermission), ResultCheckSystemPermission.RESULT_TYPE_TOKEN));
                    } else if (permission.equals(Util.d(""))) {
                        // Read and write access are reported separately; open if either is granted
                        resultCheckSystemPermissionW.read = GLPermissionUtils.check(RegisterHandlerHelper.this.context, Util.d(""));
                        resultCheckSystemPermissionW.write = GLPermissionUtils.check(RegisterHandlerHelper.this.context, Util.d(""));
                        resultCheckSystemPermissionW.open = resultCheckSystemPermissionW.read || resultCheckSystemPermissionW.write;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultCheckSystemPermissionW), ResultCheckSystemPermissionW.RESULT_TYPE_TOKEN));
                    } else if (permission.equals(Util.d(""))) {
                        resultCheckSystemPermissionW.read = GLPermissionUtils.check(RegisterHandlerHelper.this.context, Util.d(""));
                        resultCheckSystemPermissionW.write = GLPermissionUtils.check(RegisterHandlerHelper.this.context, Util.d(""));
                        resultCheckSystemPermissionW.open = resultCheckSystemPermissionW.read || resultCheckSystemPermissionW.write;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultCheckSystemPermissionW), ResultCheckSystemPermissionW.RESULT_TYPE_TOKEN));
                    } else if (permission.equals(Util.d(""))) {
                        resultCheckSystemPermission.open = Sdks.servicePushSdk.pushPermissionHelper().isNotificationEnabled(RegisterHandlerHelper.this.context);
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultCheckSystemPermission), ResultCheckSystemPermission.RESULT_TYPE_TOKEN));
                    } else if (permission.equals(Util.d(""))) {
                        resultCheckSystemPermission.open = GLPermissionUtils.check(RegisterHandlerHelper.this.context, Util.d(""));
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultCheckSystemPermission), ResultCheckSystemPermission.RESULT_TYPE_TOKEN));
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, errorMsg), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            }
        });
        return this;
    }

    public RegisterHandlerHelper registerCloseWindow(final Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111461, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111555, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request request = X5WebUtils.string2Request(data);
                if (request == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    if (fragment instanceof NormalWebFragment) {
                        FloatContentParent floatContentParent = ((NormalWebFragment) fragment).getFloatParent();
                        if (floatContentParent != null) {
                            // The floating parent handles the close instead of the whole page finishing
                            floatContentParent.onBackProcess();
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                    }
                    Activity activity = ActivityUtils.scanForActivity(RegisterHandlerHelper.this.context);
                    if (activity != null) {
                        activity.finish();
                    }
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
        return this;
    }

    public RegisterHandlerHelper registerCommonHandlers(Activity activity, @Nullable Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, fragment}, this, changeQuickRedirect, false, 111445, new Class[]{Activity.class, Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        // Binds every globally registered handler wrapper to this web view
        for (Map.Entry<String, GlBridgeHandlerWrapper> wrapper : handlers.entrySet()) {
            registerHandler(new GlBridgeHandler(targetCompatWebView, wrapper.getValue().getName()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111559, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    wrapper.getValue().compositeDisposable = RegisterHandlerHelper.this.mCompositeDisposable;
                    wrapper.getValue().selectPictureHelper = RegisterHandlerHelper.this.selectPictureHelper;
                    wrapper.getValue().handleInternal(RegisterHandlerHelper.this.targetCompatWebView, RegisterHandlerHelper.this.context, fragment, data, function);
                }

                @Override
                public boolean stashCallback() {
                    PatchProxyResult stashResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111560, new Class[]{}, Boolean.TYPE);
                    if (stashResult.isSupported) {
                        return (Boolean) stashResult.result;
                    } else {
                        return wrapper.getValue().stashCallback();
                    }
                }

                @Override
                public boolean onAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data, CallBackFunction callback) {
                    PatchProxyResult asyncResult = PatchProxy.proxy(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), data, callback}, this, changeQuickRedirect, false, 111561, new Class[]{Context.class, Fragment.class, Integer.TYPE, Integer.TYPE, Intent.class, CallBackFunction.class}, Boolean.TYPE);
                    if (asyncResult.isSupported) {
                        return (Boolean) asyncResult.result;
                    } else {
                        return wrapper.getValue().onAsyncResult(context, fragment, requestCode, resultCode, data, callback);
                    }
                }
            });
        }

        RegisterHandlerHelper helper = registerGetSupportHandlers()
                .registerCheckIsDevelopment()
                .registerGetAppTheme(getAppThemeStr())
                .registerGetGodlikeInfo()
                .registerCheckLogined()
                .registerGetNetworkType()
                .registerCheckAppInstalled()
                .registerLaunchApp()
                .registerDoCopy()
                .registerDoShare()
                .registerOpenUrl()
                .registerCloseWindow(fragment)
                .registerOpenSystemAppSettings()
                .registerShowToast()
                .registerShowAlert()
                .registerShowConfirm()
                .registerShowLoading()
                .registerHideLoading()
                .registerUploadImage()
                .registerUploadImageSecurity()
                .registerDownloadImage()
                .registerGetLocalImageData()
                .registerOnLongClickSaveImage()
                .registerGetLogField()
                .registerGetGetMethodSignatures()
                .registerGetPostMethodSignatures()
                .registerGetClipboardData()
                .registerOnShake()
                .registerCaptureScreenshot()
                .registerOnWindowClose()
                .registerSetNavigationBar(fragment)
                .registerSharePic()
                .registerOnClickMenuButton()
                .registerOffClickMenuButton()
                .registerOnLiveMiniWindowClose()
                .registerOffLiveMiniWindowClose()
                .registerSetMenuButtonIcon(fragment)
                .registerSetWebViewFullScreen(fragment)
                .registerGetBrowserHistory(activity)
                .registerGetStatusNavigationBarHeight(activity)
                .registerSetStatusBar(fragment)
                .registerGetStatusBarStyle(activity)
                .registerSetWebViewOrientation(fragment)
                .registerAddKeyChain(fragment)
                .registerCertifyAlipay(activity, fragment)
                .registerSendIMCard()
                .registerCheckSystemAppPermission()
                .registerOnCaptureScreenshot()
                .registerOffCaptureScreenshot()
                .registerNotifySdkReady()
                .registerOpenDownloadUrl(fragment)
                .registerWebViewHalfToFullScreen(fragment)
                .registerWxSubscribeAuth()
                .registerCloseWindowAndOpenUrl(fragment)
                .registerDoVibratesPhone(activity)
                .registerGetDeviceInfo()
                .registerOnShareMenuScreenshotClick()
                .registerOffShareMenuScreenshotClick()
                .registerCaptureScreenshotToSandbox();

        if (targetCompatWebView instanceof GLWebViewTransparent) {
            helper.registerVideoHandler((GLWebViewTransparent) targetCompatWebView);
        }

        return helper;
    }
}
