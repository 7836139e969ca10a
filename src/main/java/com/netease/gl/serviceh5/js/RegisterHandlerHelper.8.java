package com.netease.gl.serviceh5.js;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.SensorManagerHelper;
import com.netease.gl.service.base.componnet.ServiceBaseRouter;
import com.netease.gl.service.sdk.base.ScreenshotListener;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOnCaptureScreenshot;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOnShareMenu;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnShareMenu;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceh5.util.ScreenshotMarkHelper;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

public class RegisterHandlerHelper implements IRegisterHandlerHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final X5JsWebView targetCompatWebView;
    final Activity context;
    private CallBackFunction mOnWindowCloseFunction;
    private CallBackFunction mOnClickShareMenuBtnFunction;
    private CallBackFunction mOnClickSharePostBtnFunction;
    private SensorManagerHelper mSensorManagerHelper;
    private CallBackFunction mCallBackFunctionForLongClick;
    private CallBackFunction mOnLiveMiniWindowCloseFunction;

    public RegisterHandlerHelper registerOnShake() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111483, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111483, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111599, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111599, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                        return;
                    }
                    Request request = X5WebUtils.string2Request(data);
                    if (request != null) {
                        if (mSensorManagerHelper != null) {
                            mSensorManagerHelper.stop();
                        }
                        mSensorManagerHelper = new SensorManagerHelper(context);
                        mSensorManagerHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onShake() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111600, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 111600, new Class[0], Void.TYPE);
                                    return;
                                }
                                // 获取到摇一摇事件
                                if (context != null && !context.isFinishing()) {
                                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                    }));
                                }
                            }
                        });
                        mSensorManagerHelper.start();
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
            return this;
        }
    }

    public RegisterHandlerHelper registerOnClickMenuButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111494, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111494, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111612, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        mOnClickShareMenuBtnFunction = function;
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111612, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                }
            });
            return this;
        }
    }

    public RegisterHandlerHelper registerOffClickMenuButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111496, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111496, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111614, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        mOnClickShareMenuBtnFunction = null;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111614, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                }
            });
            return this;
        }
    }

    public RegisterHandlerHelper registerOnShareMenuScreenshotClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111495, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111495, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111613, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        mOnClickSharePostBtnFunction = function;
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111613, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                }
            });
            return this;
        }
    }

    public RegisterHandlerHelper registerOffShareMenuScreenshotClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111497, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111497, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111615, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111615, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                        return;
                    }
                    mOnClickSharePostBtnFunction = null;
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            });
            return this;
        }
    }

    public RegisterHandlerHelper registerOnLongClickSaveImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111457, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111457, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111548, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111548, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                        return;
                    }
                    Request request = X5WebUtils.string2Request(data);
                    if (request != null) {
                        mCallBackFunctionForLongClick = function;
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
            return this;
        }
    }

    public IRegisterHandlerHelper registerOnShareMenu(OnShareParams onShareParams) {
        if (PatchProxy.isSupport(new Object[]{onShareParams}, this, changeQuickRedirect, false, 111459, new Class[]{OnShareParams.class}, IRegisterHandlerHelper.class)) {
            return (IRegisterHandlerHelper) PatchProxy.accessDispatch(new Object[]{onShareParams}, this, changeQuickRedirect, false, 111459, new Class[]{OnShareParams.class}, IRegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111553, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111553, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                        return;
                    }
                    Request<RequestOnShareMenu> request = X5WebUtils.string2Request(data, RequestOnShareMenu.REQUEST_TYPE_TOKEN);
                    if (request != null && request.data != null && onShareParams != null) {
                        ResultOnShareMenu share = new ResultOnShareMenu();
                        onShareParams.setTitle(request.data.title);
                        onShareParams.setDesc(request.data.desc);
                        onShareParams.setLink(request.data.link);
                        onShareParams.setImgUrl(request.data.imgUrl);
                        onShareParams.setActId(request.data.actId);
                        onShareParams.setRefer(request.data.refer);
                        onShareParams.setShowScreenshotButton(request.data.showScreenshotButton);
                        if (!TextUtils.isEmpty(request.data.squareId)) {
                            onShareParams.setSquareId(request.data.squareId);
                        }
                        onShareParams.setImgLocalPath("");

                        onShareParams.setCallBackFunction(function);
                        onShareParams.setShare(share);
                        onShareParams.setPanelConfig(request.data.sharePanelConfigs);
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
            return this;
        }
    }

    public RegisterHandlerHelper registerOnCaptureScreenshot() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111516, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111516, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111650, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111650, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                        return;
                    }
                    final Request<RequestOnCaptureScreenshot> jsParams = X5WebUtils.string2Request(data, RequestOnCaptureScreenshot.REQUEST_TYPE_TOKEN);
                    if (jsParams == null || jsParams.data == null || !jsParams.data.isParamValid()) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    try {
                        if (!GLPermissionUtils.check(context, new String[]{Util.d(""), Util.d("")})) {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40014, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }

                        ServiceBaseRouter.router.getScreenshotHelper().registerScreenshotListener(context, Util.d(""), new ScreenshotListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onScreenshotEvent(String filePath) {
                                if (PatchProxy.isSupport(new Object[]{filePath}, this, changeQuickRedirect, false, 111651, new Class[]{String.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{filePath}, this, changeQuickRedirect, false, 111651, new Class[]{String.class}, Void.TYPE);
                                    return;
                                }
                                // 不拼接水印
                                if (jsParams.data.getNoSplice()) {
                                    ServiceBaseRouter.router.getScreenshotHelper().unRegisterScreenListener(context, Util.d(""));
                                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                    }));
                                } else {
                                    ScreenshotMarkHelper.INSTANCE.getBitmap(context, filePath, jsParams.data, function);
                                }

                            }


                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return this;
        }
    }

    public RegisterHandlerHelper registerOnLiveMiniWindowClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111498, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111498, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111617, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        mOnLiveMiniWindowCloseFunction = function;
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111617, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                }
            });
            return this;
        }
    }

    public RegisterHandlerHelper registerOffLiveMiniWindowClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111499, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111499, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111618, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111618, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                        return;
                    }
                    mOnLiveMiniWindowCloseFunction = null;
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            });
            return this;
        }
    }

    public RegisterHandlerHelper registerOnWindowClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111489, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111489, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111606, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        mOnWindowCloseFunction = function;
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111606, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                }
            });
            return this;
        }
    }

}
