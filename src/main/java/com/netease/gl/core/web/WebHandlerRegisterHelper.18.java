package com.netease.gl.core.web;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.medal.helper.MedalUserHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.widget.CommonWebPopupDialog;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequesFollowUser;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCircleRedPacketSwitch;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenComposePage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowMedalDetailPopup;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowPicker;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowPopup;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowQuickReply;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCircleRedPacketSwitch;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowPicker;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowPopup;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultUserFollow;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.ui.widget.PickerDialog;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.Map;

public class WebHandlerRegisterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 显示勋章详情弹窗
     */
    private void registerShowMedalDetailPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71495, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestShowMedalDetailPopup> request = (Request) X5WebUtils.string2Request(data, RequestShowMedalDetailPopup.REQUEST_TYPE_TOKEN);
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    RequestShowMedalDetailPopup requestShowMedalDetailPopup = request.data;
                    MedalUserHelper.showHonorMedalDialog(activity, supportFragmentManager, requestShowMedalDetailPopup.uid, requestShowMedalDetailPopup.medalId, callBackFunction, "");
                }
            }
        });
    }

    /**
     * 显示Picker弹窗
     */
    private void registerShowPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71473, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestShowPicker> request = (Request) X5WebUtils.string2Request(data, RequestShowPicker.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    PickerDialog pickerDialog = new PickerDialog(activity, request.data);
                    pickerDialog.setCallback(resultShowPicker -> callBackPickerResult(callBackFunction, resultShowPicker));
                    pickerDialog.show();
                }
            }

            private static void callBackPickerResult(CallBackFunction callBackFunction, ResultShowPicker resultShowPicker) {
                if (PatchProxy.proxy(new Object[]{callBackFunction, resultShowPicker}, null, changeQuickRedirect, true, 71474, new Class[]{CallBackFunction.class, ResultShowPicker.class}, Void.TYPE).isSupported) {
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultShowPicker), ResultShowPicker.RESULT_TYPE_TOKEN));
            }
        });
    }

    /**
     * 显示通用弹窗
     */
    private void registerShowPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71568, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                final Request<RequestShowPopup> jsParams = X5WebUtils.string2Request(data, RequestShowPopup.REQUEST_TYPE_TOKEN);
                if (jsParams == null || jsParams.data == null || !Sdks.serviceH5Sdk.isNormalWebActivity(activity)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                final CommonWebPopupDialog commonWebPopupDialog = new CommonWebPopupDialog(activity, jsParams.data);
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put(Util.d(""), jsParams.data.buttonText);
                hashMap.put(Util.d(""), webView.getUrl());
                hashMap.put(Util.d(""), PageUtils.findPageId(activity));
                Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), hashMap);
                commonWebPopupDialog.show();
                commonWebPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 71569, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        String d;
                        Map<String, String> hashMap2 = new HashMap<>();
                        hashMap2.put(Util.d(""), jsParams.data.buttonText);
                        hashMap2.put(Util.d(""), webView.getUrl());
                        hashMap2.put(Util.d(""), PageUtils.findPageId(activity));
                        if (commonWebPopupDialog.isConfirm()) {
                            hashMap2.put(Util.d(""), Util.d(""));
                            d = Util.d("");
                        } else {
                            if (commonWebPopupDialog.isOutsideCancel()) {
                                hashMap2.put(Util.d(""), Util.d(""));
                            } else {
                                hashMap2.put(Util.d(""), Util.d(""));
                            }
                            d = Util.d("");
                        }
                        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), hashMap2);
                        ResultShowPopup resultShowPopup = new ResultShowPopup();
                        resultShowPopup.action = d;
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultShowPopup), new TypeToken<Result<ResultShowPopup>>() {
                        }));
                    }
                });
            }
        });
    }

    /**
     * 显示快速回复弹窗
     */
    private void registerShowQuickReply() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71572, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestShowQuickReply> request = (Request) X5WebUtils.string2Request(data, RequestShowQuickReply.REQUEST_TYPE_TOKEN);
                RequestShowQuickReply requestShowQuickReply = request == null ? null : request.data;
                if (requestShowQuickReply == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else if (RepoHelper.getAuthRepo() != null && !RepoHelper.getAuthRepo().isLogined()) {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                } else {
                    Sdks.compFeedCbgSdk.showCbgReplyDialog(activity, requestShowQuickReply.uid, requestShowQuickReply.fid, requestShowQuickReply.text, requestShowQuickReply.placeholder, requestShowQuickReply.linkCard, webView.getUrl(), ((RequestShowQuickReply) request.data).isCbgMsg, callBackFunction);
                    if (((RequestShowQuickReply) request.data).isCbgMsg) {
                        Sdks.getServiceImSdk().cbgMessageHelper().addCbgContact(((RequestShowQuickReply) request.data).uid);
                    }
                }
            }
        });
    }

    /**
     * 广场红包提醒开关
     */
    private void registerToggleSquareRedPacketReminder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71608, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestCircleRedPacketSwitch> request = (Request) X5WebUtils.string2Request(data, RequestCircleRedPacketSwitch.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                RequestCircleRedPacketSwitch requestCircleRedPacketSwitch = (RequestCircleRedPacketSwitch) request.data;
                if (TextUtils.isEmpty(requestCircleRedPacketSwitch.getSquareId()) || requestCircleRedPacketSwitch.getEnabled() == null || !RepoHelper.isLogined()) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                try {
                    boolean toggleEnableState = Sdks.compFeedSdk.circleRedPacketHelper().toggleEnableState(requestCircleRedPacketSwitch.getSquareId(), requestCircleRedPacketSwitch.getEnabled());
                    ResultCircleRedPacketSwitch resultCircleRedPacketSwitch = new ResultCircleRedPacketSwitch();
                    resultCircleRedPacketSwitch.setEnabled(toggleEnableState);
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultCircleRedPacketSwitch), ResultCircleRedPacketSwitch.RESULT_TYPE_TOKEN));
                } catch (Exception unused) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
    }

    /**
     * 取消关注用户
     */
    private void registerUnFollowUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;
            private Disposable mUnFollowDisposable;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71471, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request request = (Request) X5WebUtils.string2Request(data, RequesFollowUser.REQUEST_TYPE_TOKEN);
                RequesFollowUser requesFollowUser = (RequesFollowUser) request.data;
                if (requesFollowUser == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                String str = requesFollowUser.uid;
                if (TextUtils.isEmpty(str)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                if (!RepoHelper.isLogined()) {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                Disposable disposable = this.mUnFollowDisposable;
                if (disposable != null && !disposable.isDisposed()) {
                    this.mUnFollowDisposable.dispose();
                }
                this.mUnFollowDisposable = RepoHelper.getFollowRepo().unfollowRx(str).v(Rx2Schedulers.observableIoToMain()).U0(result -> callBackUnfollowResult(callBackFunction, result));
                getCompositeDisposable().c(this.mUnFollowDisposable);
            }

            private static void callBackUnfollowResult(CallBackFunction callBackFunction, GLProtoResult gLProtoResult) throws Exception {
                if (PatchProxy.proxy(new Object[]{callBackFunction, gLProtoResult}, null, changeQuickRedirect, true, 71472, new Class[]{CallBackFunction.class, GLProtoResult.class}, Void.TYPE).isSupported || gLProtoResult == null) {
                    return;
                }
                callBackFunction.onCallBack(JsonUtil.toJsonString(new ResultUserFollow(gLProtoResult.getCode(), gLProtoResult.getMessage())));
            }
        });
    }

    private void setGameRoleIfBound(FeedDraftEntity feedDraftEntity, RequestOpenComposePage.GameRole gameRole) {
        if (PatchProxy.proxy(new Object[]{feedDraftEntity, gameRole}, this, changeQuickRedirect, false, 71269, new Class[]{FeedDraftEntity.class, RequestOpenComposePage.GameRole.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feedDraftEntity == null || gameRole == null || RepoHelper.getUInfoRepo() == null) {
            return;
        }
        RoleEntity isRoleBinding = RepoHelper.getUInfoRepo().isRoleBinding(gameRole.gameCode, gameRole.server, gameRole.roleId);
        if (isRoleBinding != null) {
            feedDraftEntity.setRoleEntity(isRoleBinding);
        }
    }

    public boolean isCbgHost(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 71337, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                if (uri != null && !TextUtils.isEmpty(uri.getHost())) {
                    return uri.getHost().endsWith(Util.d("")) || uri.getHost().endsWith(Util.d(""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
