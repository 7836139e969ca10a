package com.netease.gl.serviceh5.js;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.handler.GlShowCommentBridgeHandlerWrapper;
import com.netease.gl.serviceh5.handler.GlShowObjectCommentBridgeHandlerWrapper;
import com.netease.gl.serviceh5.helper.IJsSelectPictureHelper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.function.WxSubscribeAuthFunctionWrapper;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCertifyAlipay;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultTokenGetTicket;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.AlipayCertifyResult;
import com.netease.gl.servicewallet.viewmodel.IWalletViewModel;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegisterHandlerHelper implements IRegisterHandlerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<GlBridgeHandler> handlerList = new ArrayList<>();
    private final X5JsWebView targetCompatWebView;
    private final IJsSelectPictureHelper selectPictureHelper;
    private CallBackFunction mCallbackFunctionCertifyAlipay;
    private String mCertifyAlipayData;
    private CallBackFunction mCallbackFunctionHalfToFullScreen;
    private CallBackFunction mOnWindowCloseFunction;
    private CallBackFunction mCallBackFunctionForLongClick;
    private WxSubscribeAuthFunctionWrapper mWxSubscribeAuthFunctionWrapper;
    private CallBackFunction mOnLiveMiniWindowCloseFunction;
    private CallBackFunction mOnClickShareMenuBtnFunction;
    private CallBackFunction mOnClickSharePostBtnFunction;
    public static final HashMap<String, GlBridgeHandlerWrapper> handlers = new HashMap<>();

    public CallBackFunction getWelfareRewardBagFunction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111436, new Class[0], CallBackFunction.class)) {
            return (CallBackFunction) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111436, new Class[0], CallBackFunction.class);
        }
        GlBridgeHandlerWrapper glBridgeHandlerWrapper = handlers.get(Util.d(""));
        if (glBridgeHandlerWrapper == null) {
            return null;
        }
        return (CallBackFunction) glBridgeHandlerWrapper.getCallBackFunction().get();
    }

    public CallBackFunction getShowObjectCommentFunction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111435, new Class[0], CallBackFunction.class)) {
            return (CallBackFunction) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111435, new Class[0], CallBackFunction.class);
        }
        GlBridgeHandlerWrapper glBridgeHandlerWrapper = handlers.get(Util.d(""));
        if (glBridgeHandlerWrapper == null) {
            return null;
        }
        return (CallBackFunction) glBridgeHandlerWrapper.getCallBackFunction().get();
    }

    public CallBackFunction getShowComposeCommentFunction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111434, new Class[0], CallBackFunction.class)) {
            return (CallBackFunction) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111434, new Class[0], CallBackFunction.class);
        }
        GlBridgeHandlerWrapper glBridgeHandlerWrapper = handlers.get(Util.d(""));
        if (glBridgeHandlerWrapper == null) {
            return null;
        }
        return (CallBackFunction) glBridgeHandlerWrapper.getCallBackFunction().get();
    }

    public FeedEntity getCommentFeedEntity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111488, new Class[0], FeedEntity.class)) {
            return (FeedEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111488, new Class[0], FeedEntity.class);
        }
        GlShowCommentBridgeHandlerWrapper glShowCommentBridgeHandlerWrapper = (GlShowCommentBridgeHandlerWrapper) handlers.get(Util.d(""));
        return glShowCommentBridgeHandlerWrapper.getCommentFeedEntity();
    }

    public int getPostCommentEventId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111486, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111486, new Class[0], Integer.TYPE)).intValue();
        }
        GlShowCommentBridgeHandlerWrapper glShowCommentBridgeHandlerWrapper = (GlShowCommentBridgeHandlerWrapper) handlers.get(Util.d(""));
        return glShowCommentBridgeHandlerWrapper.getPostCommentEventId();
    }

    public int getPostObjectCommentEventId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111487, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111487, new Class[0], Integer.TYPE)).intValue();
        }
        GlShowObjectCommentBridgeHandlerWrapper glShowObjectCommentBridgeHandlerWrapper = (GlShowObjectCommentBridgeHandlerWrapper) handlers.get(Util.d(""));
        return glShowObjectCommentBridgeHandlerWrapper.getPostCommentEventId();
    }

    public WxSubscribeAuthFunctionWrapper getWxSubscribeAuthFunctionWrapper() {
        return this.mWxSubscribeAuthFunctionWrapper;
    }

    @Override
    public IJsSelectPictureHelper getSelectPictureHelper() {
        return this.selectPictureHelper;
    }

    public CallBackFunction getWebViewHalfToFullScreenFunction() {
        return this.mCallbackFunctionHalfToFullScreen;
    }

    public CallBackFunction getOnWindowCloseFunction() {
        return this.mOnWindowCloseFunction;
    }

    public CallBackFunction getLongClickCallBackFunction() {
        return this.mCallBackFunctionForLongClick;
    }

    public CallBackFunction getOnClickSharePostBtnFunction() {
        return this.mOnClickSharePostBtnFunction;
    }

    public CallBackFunction getOnClickShareMenuBtnFunction() {
        return this.mOnClickShareMenuBtnFunction;
    }

    public String getHarryPotterFamilyTestUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111493, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111493, new Class[0], String.class);
        }
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return Util.d("");
        }
        return Util.d("");
    }

    public CallBackFunction getOnLiveMiniWindowCloseFunction() {
        return this.mOnLiveMiniWindowCloseFunction;
    }

    public String getVerifyTokenAccount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111444, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111444, new Class[0], String.class);
        }
        return handlers.get(Util.d("")).getCustomData().toString();
    }

    public Dialog getObjectCommentDialogV2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111442, new Class[0], Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111442, new Class[0], Dialog.class);
        }
        GlShowObjectCommentBridgeHandlerWrapper glShowObjectCommentBridgeHandlerWrapper = (GlShowObjectCommentBridgeHandlerWrapper) handlers.get(Util.d(""));
        return glShowObjectCommentBridgeHandlerWrapper.getFeedCommentDialogV2();
    }

    public Dialog getFeedCommentDialogV2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111440, new Class[0], Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111440, new Class[0], Dialog.class);
        }
        GlShowCommentBridgeHandlerWrapper glShowCommentBridgeHandlerWrapper = (GlShowCommentBridgeHandlerWrapper) handlers.get(Util.d(""));
        return glShowCommentBridgeHandlerWrapper.getFeedCommentDialogV2();
    }

    public void getTicket(CallBackFunction callBackFunction) {
        if (PatchProxy.isSupport(new Object[]{callBackFunction}, this, changeQuickRedirect, false, 111503, new Class[]{CallBackFunction.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBackFunction}, this, changeQuickRedirect, false, 111503, new Class[]{CallBackFunction.class}, Void.TYPE);
        } else if (RepoHelper.getAuthRepo() != null && RepoHelper.getAuthRepo().getLoggedInEntity() != null) {
            AuthEntity loggedInEntity = RepoHelper.getAuthRepo().getLoggedInEntity();
            LiveData liveData = RepoHelper.getAuthRepo().aquireWebTicket(this.targetCompatWebView.getUrl(), Util.d(""), Util.d(""), loggedInEntity.getUrsAuthedToken());
            liveData.observeForever(new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Object obj) {
                    if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 111623, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 111623, new Class[]{Object.class}, Void.TYPE);
                        return;
                    }
                    onChanged((String) obj);
                }

                public void onChanged(String ticket) {
                    if (PatchProxy.isSupport(new Object[]{ticket}, this, changeQuickRedirect, false, 111622, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{ticket}, this, changeQuickRedirect, false, 111622, new Class[]{String.class}, Void.TYPE);
                        return;
                    }
                    liveData.removeObserver(this);
                    if (!TextUtils.isEmpty(ticket)) {
                        ResultTokenGetTicket ticketResult = new ResultTokenGetTicket(Sdks.serviceAccountSdk.URS().getProduct(), ticket);
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(ticketResult), ResultTokenGetTicket.RESULT_TYPE_TOKEN));
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d(""), ""), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        } else {
            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {
            }));
        }
    }

    public void hookPickerImage(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 111441, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 111441, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            ((GlShowCommentBridgeHandlerWrapper) handlers.get(Util.d(""))).hookPickerImage(requestCode, resultCode, intent);
        }
    }

    public void hookObjectCommentPickerImage(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 111443, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 111443, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            ((GlShowObjectCommentBridgeHandlerWrapper) handlers.get(Util.d(""))).hookPickerImage(requestCode, resultCode, intent);
        }
    }

    public CallBackFunction getCallbackFunctionCertifyAlipay() {
        return this.mCallbackFunctionCertifyAlipay;
    }

    public void alipayCertify(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 111511, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 111511, new Class[]{Activity.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(this.mCertifyAlipayData)) {
            Request request = X5WebUtils.string2Request(this.mCertifyAlipayData, RequestCertifyAlipay.REQUEST_TYPE_TOKEN);
            this.mCertifyAlipayData = null;
            if (request != null && request.data != null) {
                IWalletViewModel walletViewModel = Sdks.serviceWalletSdk.newWalletViewModel(activity);
                final MutableLiveData alipayApiResult = walletViewModel.observeAlipayCertifyResult();
                alipayApiResult.observeForever(new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(Object obj) {
                        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 111638, new Class[]{Object.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 111638, new Class[]{Object.class}, Void.TYPE);
                            return;
                        }
                        onChanged((GLResult) obj);
                    }

                    public void onChanged(GLResult<AlipayCertifyResult> result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 111637, new Class[]{GLResult.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 111637, new Class[]{GLResult.class}, Void.TYPE);
                            return;
                        }
                        alipayApiResult.removeObserver(this);
                        if (result == null || result.getResult() == null) {
                            RegisterHandlerHelper.this.responseAlipayCertifyResult(new GLResult(GLProtoResult.UNKNOWN, null));
                            return;
                        }
                        if (result.getSpecific() == null) {
                            RegisterHandlerHelper.this.responseAlipayCertifyResult(result);
                            return;
                        }
                        AlipayCertifyResult specific = result.getSpecific();
                        // 9000 means the Alipay certification finished; the certify id is then queried
                        if (specific.getResultStatusCode() == 9000 && !TextUtils.isEmpty(specific.getCertifyId())) {
                            walletViewModel.queryCertifyResult(specific.getCertifyId());
                        } else {
                            RegisterHandlerHelper.this.responseAlipayCertifyResult(result);
                        }
                    }
                });
                final MutableLiveData certifyQueryResult = walletViewModel.observeQueryCertifyResult();
                certifyQueryResult.observeForever(new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(Object obj) {
                        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 111640, new Class[]{Object.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 111640, new Class[]{Object.class}, Void.TYPE);
                            return;
                        }
                        onChanged((GLResult) obj);
                    }

                    public void onChanged(GLResult<String> result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 111639, new Class[]{GLResult.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 111639, new Class[]{GLResult.class}, Void.TYPE);
                            return;
                        }
                        certifyQueryResult.removeObserver(this);
                        if (result == null || result.getResult() == null) {
                            RegisterHandlerHelper.this.responseAlipayCertifyResult(new GLResult(GLProtoResult.UNKNOWN, null));
                        } else {
                            RegisterHandlerHelper.this.responseAlipayCertifyResult(result);
                        }
                    }
                });
                walletViewModel.certify(((RequestCertifyAlipay) request.data).certName, ((RequestCertifyAlipay) request.data).certNo);
            }
        }
    }

    @Override
    public boolean handleAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 111531, new Class[]{Context.class, Fragment.class, Integer.TYPE, Integer.TYPE, Intent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 111531, new Class[]{Context.class, Fragment.class, Integer.TYPE, Integer.TYPE, Intent.class}, Boolean.TYPE)).booleanValue();
        }
        GlBridgeHandler handler = ListUtils.find(this.handlerList,
                candidate -> _lambda$handleAsyncResult$0(context, fragment, requestCode, resultCode, intent, candidate));
        if (handler != null) {
            handler.resetCallBackFunction();
        }
        return handler != null;
    }
}
