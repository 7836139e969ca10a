package com.netease.gl.serviceh5.js;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.callback.SupportShareMenu;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.bridge.GLActivityBridgeHelper;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetWebViewOrientation;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePic;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePicture;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowAlert;
import com.netease.gl.serviceh5.share.ShareImageOption;
import com.netease.gl.serviceh5.ui.NormalWebFragment;
import com.netease.gl.serviceh5.ui.ShareImageActivity;
import com.netease.gl.serviceh5.ui.ShareWebImgDialogFragment;
import com.netease.gl.serviceh5.util.JsLocalFileHelper;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.io.File;

import kotlin.Unit;

/**
 * 用于{@link com.netease.gl.serviceh5.jssdk.X5JsWebView}类型的{@link com.netease.jsbridge.BridgeHandler}注册
 */
public class RegisterHandlerHelper implements IRegisterHandlerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final X5JsWebView targetCompatWebView;

    final Activity context;

    public RegisterHandlerHelper registerShowAlert() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111467, new Class[0], RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            GlBridgeHandler handler = new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111566, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Request<RequestShowAlert> request = X5WebUtils.string2Request(data, RequestShowAlert.REQUEST_TYPE_TOKEN);
                    if (request == null || request.data == null) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }

                    Context context = RegisterHandlerHelper.this.targetCompatWebView.getContext();
                    if (RegisterHandlerHelper.this.isEraDDialogStyle(context)) {
                        new AlertDialog.Builder(context)
                                .setMessage(request.data.content)
                                .setPositiveButton(TextUtils.isEmpty(request.data.buttonText) ? ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_determine) : request.data.buttonText, new DialogInterface.OnClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 111568, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                        }));
                                        dialog.dismiss();
                                    }
                                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 111567, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                                        }));
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        CommonDialog commonDialog = new CommonDialog(context);
                        commonDialog.buildAsAlerter(
                                request.data.content,
                                TextUtils.isEmpty(request.data.buttonText) ? ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_determine) : request.data.buttonText,
                                true,
                                new View.OnClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onClick(View v) {
                                        ViewClickTracker.track(v);
                                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 111569, new Class[]{View.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                        }));
                                        commonDialog.dismiss();
                                    }
                                },
                                new DialogInterface.OnCancelListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 111570, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                                        }));
                                    }
                                });
                        commonDialog.show();
                    }
                }
            };
            registerHandler(handler);
            return this;
        }
    }

    public RegisterHandlerHelper registerSetWebViewOrientation(Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111509, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        GlBridgeHandler handler = new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111635, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSetWebViewOrientation> request = X5WebUtils.string2Request(data, RequestSetWebViewOrientation.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null && fragment instanceof NormalWebFragment) {
                    try {
                        if (request.data.isAuto()) {
                            ((NormalWebFragment) (fragment)).setOrientationAuto();
                        } else if (request.data.isLandscape()) {
                            ((NormalWebFragment) (fragment)).setOrientationLandscape();
                        } else if (request.data.isPortrait()) {
                            ((NormalWebFragment) (fragment)).setOrientationPortrait();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                }));
            }
        };
        registerHandler(handler);
        return this;
    }

    public RegisterHandlerHelper registerSharePic() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111491, new Class[0], RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            GlBridgeHandler handler = new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111608, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Request<RequestSharePic> request = X5WebUtils.string2Request(data, RequestSharePic.Companion.getREQUEST_TYPE_TOKEN());
                    if (request == null || request.data == null) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    String localPath = JsLocalFileHelper.INSTANCE.queryLocalPath(request.data.getLocalId());
                    if (TextUtils.isEmpty(localPath)) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }

                    final File file = new File(localPath);
                    if (!file.exists() || !file.canRead()) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }

                    String businessName = !TextUtils.isEmpty(request.data.getLink()) && RegisterHandlerHelper.this.getHarryPotterFamilyTestUrl().equals(request.data.getLink())
                            ? Util.d("") : Util.d("");
                    String webUrl = RegisterHandlerHelper.this.targetCompatWebView != null ? RegisterHandlerHelper.this.targetCompatWebView.getUrl() : "";
                    GLActivityBridgeHelper.tryRunUseGLActivity(RegisterHandlerHelper.this.context, function, RegisterHandlerHelper.this.targetCompatWebView, (activity) -> {
                        if (PatchProxy.proxy(new Object[]{localPath, request, function, businessName, webUrl, activity}, null, changeQuickRedirect, true, 111609, new Class[]{String.class, Request.class, CallBackFunction.class, String.class, String.class, FragmentActivity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ShareWebImgDialogFragment.startForJsReq(activity.getSupportFragmentManager(), localPath, request.data, function, businessName, webUrl);
                    });
                }
            };
            registerHandler(handler);
            return this;
        }
    }

    public RegisterHandlerHelper registerSharePicture(SupportShareMenu supportShareMenu) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{supportShareMenu}, this, changeQuickRedirect, false, 111492, new Class[]{SupportShareMenu.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }
        GlBridgeHandler handler = new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111610, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSharePicture> request = X5WebUtils.string2Request(data, RequestSharePicture.Companion.getREQUEST_TYPE_TOKEN());
                if (request == null || request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                String localPath = JsLocalFileHelper.INSTANCE.queryLocalPath(request.data.getLocalId());
                if (TextUtils.isEmpty(localPath)) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }

                final File file = new File(localPath);
                if (!file.exists() || !file.canRead()) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }

                String shareType = null;
                String ticket = null;
                String channelId = null;
                String squareId = null;
                if (TextUtils.equals(request.data.getBusinessType(), RequestSharePicture.BusinessType.RANKING_FISSION.getValue()) && request.data.getExt() != null) {
                    squareId = request.data.getExt().get(Util.d(""));
                    ticket = request.data.getExt().get(Util.d(""));
                    channelId = request.data.getExt().get(Util.d(""));
                    shareType = request.data.getExt().get(Util.d(""));
                }

                //如果为榜单分享则特殊处理
                if (TextUtils.equals(request.data.getBusinessType(), RequestSharePicture.BusinessType.RANKING_FISSION.getValue()) && !TextUtils.isEmpty(squareId)) {
                    final String finalShareType = shareType;
                    final String finalTicket = ticket;
                    final String finalChannelId = channelId;
                    final String finalSquareId = squareId;
                    Sdks.compFeedSdk.scoreRankWatermarkHelper().createWatermarkedImage(RegisterHandlerHelper.this.context, localPath, request.data.getLink(), imagePathNew -> {
                        PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[]{finalShareType, finalTicket, finalChannelId, finalSquareId, localPath, function, supportShareMenu, imagePathNew}, this, changeQuickRedirect, false, 111611, new Class[]{String.class, String.class, String.class, String.class, String.class, CallBackFunction.class, SupportShareMenu.class, String.class}, Unit.class);
                        if (lambdaResult.isSupported) {
                            return (Unit) lambdaResult.result;
                        }
                        final ShareImageOption shareImageOption = ShareImageOption.CREATOR.forScoreRankFission(finalShareType, finalTicket, null, finalChannelId);
                        shareImageOption.setSquareId(finalSquareId);
                        shareImageOption.setImagePath(localPath);
                        shareImageOption.setMoreShareType(Util.d(""));
                        shareImageOption.setWithQrCodeImagePath(imagePathNew);
                        if (RegisterHandlerHelper.this.context instanceof AppCompatActivity) {
                            ShareImageActivity.start(RegisterHandlerHelper.this.context, function, shareImageOption, supportShareMenu);
                        }
                        return null;
                    });
                    return;
                }
                final ShareImageOption shareImageOption = ShareImageOption.CREATOR.forNormal();
                shareImageOption.setImagePath(localPath);
                shareImageOption.setMoreShareType(Util.d(""));
                if (RegisterHandlerHelper.this.context instanceof AppCompatActivity) {
                    ShareImageActivity.start(RegisterHandlerHelper.this.context, function, shareImageOption, supportShareMenu);
                }
            }
        };
        registerHandler(handler);
        return this;
    }
}
