package com.netease.gl.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.db.entity.CheckUserFollowStateEntity;
import com.netease.gl.service.base.helper.MarketChannelHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCheckCpsMarketChannel;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCheckFollowState;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckCpsChannelEntrance;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckFollowStateList;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckNotification;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.servicewallet.entity.AlipayAuthResult;
import com.netease.gl.servicewallet.viewmodel.IWalletViewModel;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the web bridge handlers.
 */
public class WebHandlerRegisterHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private void registerBindAlipay() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean stashCallback() {
                return true;
            }

            @Override
            public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestStr, @NonNull CallBackFunction callback) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class};
                Class cls = Void.TYPE;
                if (!PatchProxy.proxy(new Object[]{view, activity, fragment, requestStr, callback}, this, changeQuickRedirect2, false, 71514, clsArr, cls).isSupported) {
                    if (!RepoHelper.getAuthRepo().isLogined()) {
                        Sdks.serviceH5Sdk.requestSkipReload(fragment, activity);
                        if (fragment != null) {
                            Sdks.getServiceAccount().ui().startLoginForResult(LoginIntentBuilder.with(fragment), 85);
                        } else {
                            Sdks.getServiceAccount().ui().startLoginForResult(LoginIntentBuilder.with(activity).setOriginPageClass(Sdks.serviceH5Sdk.normalWebActivityClass()), 85);
                        }
                    } else {
                        bindAlipay(activity, callback);
                    }
                }
            }

            private void bindAlipay(Activity activity, CallBackFunction callback) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (!PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect2, false, 71516, new Class[]{Activity.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    IWalletViewModel walletViewModel = Sdks.getServiceWalletSdk().newWalletViewModel(activity);
                    MutableLiveData<GLResult<AlipayAuthResult>> bindResult = walletViewModel.observeAlipayAuthResult();
                    bindResult.observeForever(new Observer() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(Object obj) {
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 71520, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                onChanged((GLResult<AlipayAuthResult>) obj);
                            }
                        }

                        public void onChanged(GLResult<AlipayAuthResult> result) {
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect2, false, 71519, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                bindResult.removeObserver(this);
                                if (result == null) {
                                    callback.onCallBack(X5WebUtils.result2String(new Result<>(GLProtoResult.UNKNOWN.getCode(), GLProtoResult.UNKNOWN.getMessage(), ""), new TypeToken<Result<String>>() {
                                    }));
                                } else {
                                    callback.onCallBack(X5WebUtils.result2String(new Result<>(result.getResult().getCode(), result.getResult().getMessage(), ""), new TypeToken<Result<String>>() {
                                    }));
                                }
                            }
                        }
                    });
                    walletViewModel.aliPayAuth(activity);
                }
            }

            @Override
            public boolean onAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, @Nullable Intent result, @Nullable CallBackFunction callback) {
                Integer valueOf = new Integer(requestCode);
                Integer valueOf2 = new Integer(resultCode);
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {Context.class, Fragment.class, Integer.TYPE, Integer.TYPE, Intent.class, CallBackFunction.class};
                Class cls = Boolean.TYPE;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, fragment, valueOf, valueOf2, result, callback}, this, changeQuickRedirect2, false, 71515, clsArr, cls);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (requestCode != 85) {
                    return false;
                }
                if (callback == null) {
                    return false;
                }
                if (resultCode == -1) {
                    IWalletViewModel walletViewModel = Sdks.getServiceWalletSdk().newWalletViewModel((Activity) context);
                    MutableLiveData<GLResult<AlipayAuthResult>> bindResult = walletViewModel.observeAlipayAuthResult();
                    bindResult.observeForever(new Observer() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(Object obj) {
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 71518, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                onChanged((GLResult<AlipayAuthResult>) obj);
                            }
                        }

                        public void onChanged(GLResult<AlipayAuthResult> result) {
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect2, false, 71517, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                bindResult.removeObserver(this);
                                if (result == null) {
                                    callback.onCallBack(X5WebUtils.result2String(new Result<>(GLProtoResult.UNKNOWN.getCode(), GLProtoResult.UNKNOWN.getMessage(), ""), new TypeToken<Result<String>>() {
                                    }));
                                } else {
                                    callback.onCallBack(X5WebUtils.result2String(new Result<>(result.getResult().getCode(), result.getResult().getMessage(), ""), new TypeToken<Result<String>>() {
                                    }));
                                }
                            }
                        }
                    });
                    walletViewModel.aliPayAuth((Activity) context);
                } else {
                    Sdks.serviceH5Sdk.resetSkipReload(fragment, context);
                    callback.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {
                    }));
                }
                return true;
            }
        });
    }

    private void registerBindWeixin() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71314, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestStr, @NonNull CallBackFunction callback) {
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = {X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class};
                    Class cls = Void.TYPE;
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, requestStr, callback}, this, changeQuickRedirect2, false, 71507, clsArr, cls).isSupported) {
                        if (!RepoHelper.isLogined()) {
                            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                            callback.onCallBack(X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        String appId = Util.d("");
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
                        if (!api.isWXAppInstalled()) {
                            ToastUtil.showToast(activity, activity.getString(R.string.wechat_uninstall_tips));
                            return;
                        }
                        api.registerApp(appId);
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = Util.d("");
                        req.state = Util.d("");
                        api.sendReq(req);
                        callback.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerCcWebViewEmptyFuction() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71336, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new NoImplementedHandlerWrapper(Util.d("")));
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new NoImplementedHandlerWrapper(Util.d("")));
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new NoImplementedHandlerWrapper(Util.d("")));
        }
    }

    private void registerCheckCPSChannelEntranceForbided() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71322, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestStr, @NonNull CallBackFunction callback) {
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = {X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class};
                    Class cls = Void.TYPE;
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, requestStr, callback}, this, changeQuickRedirect2, false, 71540, clsArr, cls).isSupported) {
                        Request<RequestCheckCpsMarketChannel> request = X5WebUtils.string2Request(requestStr, RequestCheckCpsMarketChannel.REQUEST_TYPE_TOKEN);
                        if (request == null || request.data == null) {
                            callback.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        callback.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckCpsChannelEntrance(MarketChannelHelper.hideGameCenter(request.data.entrance))), ResultCheckCpsChannelEntrance.RESULT_TYPE_TOKEN));
                    }
                }
            });
        }
    }

    private void registerCheckMyUserFollowState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71312, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestStr, @NonNull CallBackFunction callback) {
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = {X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class};
                    Class cls = Void.TYPE;
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, requestStr, callback}, this, changeQuickRedirect2, false, 71503, clsArr, cls).isSupported) {
                        Request<RequestCheckFollowState> request = X5WebUtils.string2Request(requestStr, RequestCheckFollowState.REQUEST_TYPE_TOKEN);
                        if (request == null || request.data == null) {
                            callback.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        final RequestCheckFollowState requestBody = request.data;
                        final List<CheckUserFollowStateEntity> checkUserFollowStateEntityList = new ArrayList<>();
                        if (CollectionUtil.isEmpty(requestBody.uidList)) {
                            callback.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckFollowStateList(checkUserFollowStateEntityList)), ResultCheckFollowStateList.RESULT_TYPE_TOKEN));
                            return;
                        }
                        final Map<String, CheckUserFollowStateEntity> resultMap = new HashMap<>();
                        if (CollectionUtil.isNoEmpty(requestBody.uidList)) {
                            for (String item : requestBody.uidList) {
                                CheckUserFollowStateEntity checkUserFollowStateEntity = new CheckUserFollowStateEntity(item, false, false);
                                checkUserFollowStateEntityList.add(checkUserFollowStateEntity);
                                resultMap.put(item, checkUserFollowStateEntity);
                            }
                        }
                        if (!RepoHelper.isLogined()) {
                            callback.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckFollowStateList(checkUserFollowStateEntityList)), ResultCheckFollowStateList.RESULT_TYPE_TOKEN));
                            return;
                        }
                        final LiveData followingLiveData = RepoHelper.getFollowRepo().getFollowed();
                        followingLiveData.observeForever(new Observer() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onChanged(Object obj) {
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 71505, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    onChanged((List<FollowInfo>) obj);
                                }
                            }

                            public void onChanged(List<? extends FollowInfo> data) {
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect2, false, 71504, new Class[]{List.class}, Void.TYPE).isSupported) {
                                    followingLiveData.removeObserver(this);
                                    if (CollectionUtil.isNoEmpty((List) data) && CollectionUtil.isNoEmpty(requestBody.uidList)) {
                                        for (FollowInfo info : data) {
                                            if (info.getUinfo() != null && requestBody.uidList.contains(info.getUinfo().getUid())) {
                                                ((CheckUserFollowStateEntity) resultMap.get(info.getUinfo().getUid())).setFollowing(true);
                                                ((CheckUserFollowStateEntity) resultMap.get(info.getUinfo().getUid())).setEachFollow(info.getFollow().isEachFollow());
                                            }
                                        }
                                    }
                                    callback.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckFollowStateList(checkUserFollowStateEntityList)), ResultCheckFollowStateList.RESULT_TYPE_TOKEN));
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private void registerCheckNotification() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71253, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestStr, @NonNull CallBackFunction callback) {
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = {X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class};
                    Class cls = Void.TYPE;
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, requestStr, callback}, this, changeQuickRedirect2, false, 71496, clsArr, cls).isSupported) {
                        if (X5WebUtils.string2Request(requestStr) != null) {
                            callback.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckNotification(NotificationManagerCompat.from(activity).areNotificationsEnabled())), ResultCheckNotification.TYPE_TOKEN));
                        } else {
                            callback.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
        }
    }

}
