package com.netease.gl.serviceh5.js;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.callback.SupportMenu;
import com.netease.callback.SupportShareMenu;
import com.netease.gl.glbase.common.toast.GLToast;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.bridge.GLActivityBridgeHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowConfirm;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowToast;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestUploadImage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestUploadImageSecurity;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestWebViewHalfToFullScreen;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowConfirm;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceh5.ui.NormalWebFragment;
import com.netease.gl.serviceh5.util.JsPictureUploadHelper;
import com.netease.gl.serviceh5.webview.IBridgeHandler;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.gl.serviceh5.webview.JsInvokeRoleInterface;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class RegisterHandlerHelper implements IRegisterHandlerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    final Activity context;
    private final X5JsWebView targetCompatWebView;

    // 半屏转全屏请求的回调
    private CallBackFunction mCallbackFunctionHalfToFullScreen;

    public RegisterHandlerHelper registerShowConfirm() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111468, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new RegisterHandlerHelper.GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(final String data, final CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111571, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestShowConfirm> request = X5WebUtils.string2Request(data, RequestShowConfirm.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null) {
                            GLActivityBridgeHelper.tryRunSafeForPlugin(RegisterHandlerHelper.this.context, function, RegisterHandlerHelper.this.targetCompatWebView, (activity) -> {
                                if (!PatchProxy.proxy(new Object[]{request, function, activity}, this, changeQuickRedirect, false, 111572, new Class[]{Request.class, CallBackFunction.class, FragmentActivity.class}, Void.TYPE).isSupported) {
                                    final ResultShowConfirm showConfirm = new ResultShowConfirm();
                                    final CommonDialog commonDialog = new CommonDialog(activity);
                                    commonDialog.setContent(((RequestShowConfirm)request.data).content);
                                    commonDialog.setRightAction(TextUtils.isEmpty(((RequestShowConfirm)request.data).confirmButtonText) ? ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_determine) : ((RequestShowConfirm)request.data).confirmButtonText, new View.OnClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onClick(View v) {
                                            ViewClickTracker.trackClick(v);
                                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 111573, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                ResultShowConfirm confirm = showConfirm;
                                                confirm.actionType = Util.d("");
                                                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(showConfirm), new TypeToken<Result<ResultShowConfirm>>() {
                                                }));
                                                commonDialog.dismiss();
                                            }
                                        }
                                    });
                                    commonDialog.setLeftAction(TextUtils.isEmpty(((RequestShowConfirm)request.data).cancelButtonText) ? ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_cancel) : ((RequestShowConfirm)request.data).cancelButtonText, new View.OnClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onClick(View v) {
                                            ViewClickTracker.trackClick(v);
                                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 111574, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                ResultShowConfirm confirm = showConfirm;
                                                confirm.actionType = Util.d("");
                                                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(showConfirm), new TypeToken<Result<ResultShowConfirm>>() {
                                                }));
                                                commonDialog.dismiss();
                                            }
                                        }
                                    });
                                    commonDialog.setCanceledOnTouchOutside(true);
                                    commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 111575, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                                ResultShowConfirm confirm = showConfirm;
                                                confirm.actionType = Util.d("");
                                                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(showConfirm), new TypeToken<Result<ResultShowConfirm>>() {
                                                }));
                                            }
                                        }
                                    });
                                    commonDialog.show();
                                }
                            });
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
            return this;
        }
    }

    public RegisterHandlerHelper registerShowLoading() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111474, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new RegisterHandlerHelper.GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111585, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<String> request = X5WebUtils.string2Request(data);
                        if (request != null) {
                            DialogMaker.showLoadingDialog(RegisterHandlerHelper.this.context);
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
            return this;
        }
    }

    public IRegisterHandlerHelper registerShowMenuButton(final SupportMenu supportMenu) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{supportMenu}, this, changeQuickRedirect, false, 111465, new Class[]{SupportMenu.class}, IRegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (IRegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new RegisterHandlerHelper.GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111564, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<String> request = X5WebUtils.string2Request(data);
                        if (request != null) {
                            if (supportMenu != null) {
                                supportMenu.onShowMenuBtn();
                            }

                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }

                    }
                }
            });
            return this;
        }
    }

    public IRegisterHandlerHelper registerShowShareMenu(final SupportShareMenu supportShareMenu) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{supportShareMenu}, this, changeQuickRedirect, false, 111469, new Class[]{SupportShareMenu.class}, IRegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (IRegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new RegisterHandlerHelper.GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111576, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<String> request = X5WebUtils.string2Request(data);
                        if (request != null) {
                            if (supportShareMenu != null) {
                                supportShareMenu.onShowShareMenu();
                            }

                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }

                    }
                }
            });
            return this;
        }
    }

    public RegisterHandlerHelper registerShowToast() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111466, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new RegisterHandlerHelper.GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111565, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestShowToast> request = X5WebUtils.string2Request(data, RequestShowToast.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null) {
                            String content = ((RequestShowToast)request.data).content;
                            int duration = ((RequestShowToast)request.data).duration;
                            if (Util.d("").equals(((RequestShowToast)request.data).position)) {
                                try {
                                    GLToast toast = GLToast.makeText(RegisterHandlerHelper.this.context, content, duration);
                                    toast.setGravity(17, 0, 0);
                                    toast.show();
                                } catch (Exception e) {
                                    ToastUtil.showToast(RegisterHandlerHelper.this.context, content, duration);
                                }
                            } else {
                                ToastUtil.showToast(RegisterHandlerHelper.this.context, content, duration);
                            }

                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
            return this;
        }
    }

    public RegisterHandlerHelper registerUploadImage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111470, new Class[0], RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new RegisterHandlerHelper.GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111577, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestUploadImage> request = X5WebUtils.string2Request(data, RequestUploadImage.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null) {
                            (new JsPictureUploadHelper(RegisterHandlerHelper.this.context, (RequestUploadImage)request.data, function)).startUpload();
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
            return this;
        }
    }

    public RegisterHandlerHelper registerUploadImageSecurity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111471, new Class[0], RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new RegisterHandlerHelper.GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111578, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestUploadImageSecurity> request = X5WebUtils.string2Request(data, RequestUploadImageSecurity.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null) {
                            (new JsPictureUploadHelper(RegisterHandlerHelper.this.context, (RequestUploadImageSecurity)request.data, function)).startUpload();
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
            return this;
        }
    }

    /**
     * 浮层样式的页面收到请求时展开为全屏，其他页面直接返回结果
     */
    public RegisterHandlerHelper registerWebViewHalfToFullScreen(Fragment topTabPager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{topTabPager}, this, changeQuickRedirect, false, 111521, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new RegisterHandlerHelper.GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111663, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    } else if (topTabPager instanceof NormalWebFragment) {
                        NormalWebFragment normalWebFragment = (NormalWebFragment)topTabPager;
                        if (normalWebFragment.isH5FloatStyle()) {
                            RegisterHandlerHelper.this.mCallbackFunctionHalfToFullScreen = function;
                            Request<RequestWebViewHalfToFullScreen> request = X5WebUtils.string2Request(data, RequestWebViewHalfToFullScreen.REQUEST_TYPE_TOKEN);
                            boolean isRefreshH5 = false;
                            if (request != null && request.data != null) {
                                Boolean isRefresh = ((RequestWebViewHalfToFullScreen)request.data).isRefresh();
                                if (isRefresh != null) {
                                    isRefreshH5 = isRefresh;
                                }
                            }

                            normalWebFragment.floatExpand(isRefreshH5);
                            return;
                        }

                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
            return this;
        }
    }

    // 按容器提供的能力注册对应的 JS 方法
    @Override
    public void registerWithContainer(IWebViewContainer container) {
        if (!PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 111437, new Class[]{IWebViewContainer.class}, Void.TYPE).isSupported
                && container != null) {
            OnShareParams shareParams = container.getShareParams();
            if (shareParams != null) {
                this.registerOnShareMenu(shareParams);
                this.registerSetPassphrase(shareParams);
                this.registerDeletePassphrase(shareParams);
            }

            SupportMenu menu = container.getSupportMenu();
            if (menu != null) {
                this.registerHideMenuButton(menu);
                this.registerShowMenuButton(menu);
            }

            SupportShareMenu shareMenu = container.getSupportShareMenu();
            if (shareMenu != null) {
                this.registerShowShareMenu(shareMenu);
            }

            this.registerSharePicture(container.getSupportShareMenuForSharePicture());
            JsInvokeRoleInterface jsInvokeRole = container.getListenerRoleInvokeByJs();
            if (jsInvokeRole != null) {
                this.registerOpenGameRoleBindingPage(jsInvokeRole, container);
                this.registerAuthCallbackGameRoleBindingPage(jsInvokeRole);
            }

            IBridgeHandler bridgeHandler = container.getBridgeHandler();
            if (bridgeHandler != null) {
                this.registerGetStatusTabBarHeight(bridgeHandler);
                this.registerSetTopTabBarStyle(bridgeHandler);
            }

            this.registerSetTransparentFullWebviewVisible(container);
        }
    }
}
