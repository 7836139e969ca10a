package com.netease.gl.serviceh5.js;

import android.app.Activity;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.component.ServiceH5Router;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSendIMCard;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetMenuButtonIcon;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetNavigationBar;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetStatusBar;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetTopTabBarStyle;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetWebViewFullScreen;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestTransparentFullWebViewVisible;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceh5.ui.NormalWebFragment;
import com.netease.gl.serviceh5.webview.IBridgeHandler;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.gl.serviceim.business.cbg.attach.KolSellerAttachment;
import com.netease.gl.serviceim.entity.IMInfo;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterHandlerHelper implements IRegisterHandlerHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    final Activity context;
    private final X5JsWebView targetCompatWebView;
    private IMInfo imInfo;

    public RegisterHandlerHelper registerSendIMCard() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111515, new Class[0], RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111648, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSendIMCard> request = (Request<RequestSendIMCard>) X5WebUtils.string2Request(data, RequestSendIMCard.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null || TextUtils.isEmpty(request.data.type) || !Util.d("").equals(request.data.type)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    KolSellerAttachment sellerInfoPojo = JsonUtil.fromJson(request.data.params, KolSellerAttachment.class);
                    if (sellerInfoPojo != null && targetCompatWebView != null) {
                        sellerInfoPojo.setFromUrl(targetCompatWebView.getUrl());
                    }
                    if (imInfo != null) {
                        IMMessage customMessage = CustomMessageBuilder.createCustomMessage(imInfo.getSessionId(), SessionTypeEnum.typeOfValue(imInfo.getSessionType()), sellerInfoPojo);
                        Sdks.serviceImSdk.forwardDialogHelper().doForwardAttachment(context, imInfo.getSessionId(), imInfo.getSessionType(), customMessage, sellerInfoPojo, null);
                    } else {
                        ServiceH5Router.router.startChatSelectActivity(context, sellerInfoPojo, 777);
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
        return this;
    }

    public RegisterHandlerHelper registerSetMenuButtonIcon(Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111500, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111619, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSetMenuButtonIcon> req = (Request<RequestSetMenuButtonIcon>) X5WebUtils.string2Request(data, RequestSetMenuButtonIcon.REQUEST_TYPE_TOKEN);
                RequestSetMenuButtonIcon requestSetMenuButtonIcon = req.data;
                if (requestSetMenuButtonIcon == null || !(fragment instanceof NormalWebFragment)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    ((NormalWebFragment) fragment).setMenuButtonIcon(requestSetMenuButtonIcon.iconUrl, requestSetMenuButtonIcon.text, requestSetMenuButtonIcon.color);
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
        return this;
    }

    public RegisterHandlerHelper registerSetNavigationBar(Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111490, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111607, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSetNavigationBar> req = (Request<RequestSetNavigationBar>) X5WebUtils.string2Request(data, RequestSetNavigationBar.REQUEST_TYPE_TOKEN);
                RequestSetNavigationBar requestSetNavigationBar = req.data;
                if (requestSetNavigationBar == null || !(fragment instanceof NormalWebFragment)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    ((NormalWebFragment) fragment).setNavigationBar(requestSetNavigationBar.title, requestSetNavigationBar.color, requestSetNavigationBar.backgroundImage, requestSetNavigationBar.backgroundColor, requestSetNavigationBar.reset);
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
        return this;
    }

    public IRegisterHandlerHelper registerSetPassphrase(final OnShareParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 111501, new Class[]{OnShareParams.class}, IRegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (IRegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                String paramsKey = Util.d("");
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111620, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject req = new JSONObject(data);
                        if (req.has(paramsKey)) {
                            JSONObject params1 = req.getJSONObject(paramsKey);

                            String command = params1.optString(Util.d(""));
                            if (!TextUtils.isEmpty(command)) {
                                params.setCommand(command);
                                String cmdSuccessTip = params1.optString(Util.d(""));
                                if (!TextUtils.isEmpty(command)) {
                                    params.setCmdSuccessTip(cmdSuccessTip);
                                }
                            }
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return this;
    }

    public RegisterHandlerHelper registerSetStatusBar(Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111507, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111633, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSetStatusBar> req = (Request<RequestSetStatusBar>) X5WebUtils.string2Request(data, RequestSetStatusBar.REQUEST_TYPE_TOKEN);
                if (req == null || req.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    RequestSetStatusBar requestSetStatusBar = req.data;

                    if (fragment instanceof NormalWebFragment) {
                        if (requestSetStatusBar.isBlack()) {
                            ((NormalWebFragment) fragment).checkStatusBarColor(true);
                        } else if (requestSetStatusBar.isWhite()) {
                            ((NormalWebFragment) fragment).checkStatusBarColor(false);
                        }
                    }

                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
        return this;
    }

    public IRegisterHandlerHelper registerSetTopTabBarStyle(final IBridgeHandler bridgeHandler) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bridgeHandler}, this, changeQuickRedirect, false, 111479, new Class[]{IBridgeHandler.class}, IRegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (IRegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111596, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSetTopTabBarStyle> req = (Request<RequestSetTopTabBarStyle>) X5WebUtils.string2Request(data, RequestSetTopTabBarStyle.REQUEST_TYPE_TOKEN);

                if (req.data != null && bridgeHandler != null) {
                    final String statusColor = req.data.getStatusColor();
                    final String iconColor = req.data.getIconColor();
                    final String textColor = req.data.getTextColor();
                    final String highlightTextColor = req.data.getHighlightTextColor();

                    bridgeHandler.setTopTabBarStyle(statusColor, iconColor, textColor, highlightTextColor);

                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    if (bridgeHandler == null) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            }
        });

        return this;
    }

    public IRegisterHandlerHelper registerSetTransparentFullWebviewVisible(final IWebViewContainer webViewContainer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webViewContainer}, this, changeQuickRedirect, false, 111480, new Class[]{IWebViewContainer.class}, IRegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (IRegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111597, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestTransparentFullWebViewVisible> req = (Request<RequestTransparentFullWebViewVisible>) X5WebUtils.string2Request(data, RequestTransparentFullWebViewVisible.REQUEST_TYPE_TOKEN);

                boolean visible = false;
                if (req != null && req.data != null) {
                    if (req.data.getVisible()) {
                        visible = true;
                    }
                }

                webViewContainer.onTransparentFullWebViewVisible(visible);

                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
        return this;
    }

    public RegisterHandlerHelper registerSetWebViewFullScreen(Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111504, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111624, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a NormalWebFragment can be switched; other hosts get no callback
                if (!(fragment instanceof NormalWebFragment)) {
                    return;
                }
                Request<RequestSetWebViewFullScreen> req = (Request<RequestSetWebViewFullScreen>) X5WebUtils.string2Request(data, RequestSetWebViewFullScreen.REQUEST_TYPE_TOKEN);
                RequestSetWebViewFullScreen requestSetWebViewFullScreen = null;
                if (req != null) {
                    requestSetWebViewFullScreen = req.data;
                }
                if (requestSetWebViewFullScreen == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    ((NormalWebFragment) fragment).updateFullScreenView(requestSetWebViewFullScreen.isFullScreen);
                    if (targetCompatWebView.getBackground() != null) {
                        if (requestSetWebViewFullScreen.isTransparent) {
                            targetCompatWebView.getBackground().setAlpha(0);
                        } else {
                            targetCompatWebView.getBackground().setAlpha(255);
                        }
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });

        return this;
    }
}
